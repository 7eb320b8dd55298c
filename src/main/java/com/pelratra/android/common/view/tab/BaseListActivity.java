package com.pelratra.android.common.view.tab;

import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;

/**
 * Base of the older list screens, the list counterpart of BaseFragmentActivity. onActivityResult
 * is public so that dialogs and fragments can forward a result to the hosting activity.
 */
public abstract class BaseListActivity extends SherlockListActivity
{

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void setActionBarBackMode(int title)
	{
		ActionBar bar = getSupportActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
		bar.setDisplayShowCustomEnabled(false);
		bar.setTitle(title);
	}
}
