/*
 * Activity that hosts OptionSelectorDialog when the dialog is opened from an activity rather than
 * a fragment. onCreate passes its intent extras on as the dialog's arguments and adds the dialog
 * to the content view; with no extras it finishes at once.
 */
package com.pelratra.android.common.uicomponents.optionselector;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.pelratra.android.common.view.tab.BaseFragmentActivity;

public class OptionSelectorFragmentActivity extends BaseFragmentActivity
{


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		if(b != null)
		{
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	        // A fragment with the same tag, such as one restored after recreation, is removed
	        // first so only one copy is shown.
	        Fragment prevFragment = getSupportFragmentManager().findFragmentByTag("OptionSelectorDialog");
	        if (prevFragment != null) 
	        {
	            ft.remove(prevFragment);
	        }
	        
	        OptionSelectorDialog osDialog = new OptionSelectorDialog();
	        osDialog.setArguments(b);
	        ft.add(android.R.id.content, osDialog, "OptionSelectorDialog");
	        ft.commit();
		}
		else
		{
			finish();
		}
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}
	
	@Override
	protected Handler getHandler() {
		//Dummy implementation
		return null;
	}
	
	@Override
	protected void nullifier() {
	}

}
