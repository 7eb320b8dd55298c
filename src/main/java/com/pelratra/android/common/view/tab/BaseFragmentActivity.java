/*
 * Base activity that sets up the action bar, either as a dropdown list of app sections or in
 * standard mode, and registers itself with Utilities as the current activity. The dropdown index
 * is worked out in onCreate from the launching intent and selected again in onResume. Subclasses
 * supply a Handler for sendMessage. They attach listeners in setAllListeners(false) from
 * onPostCreate and detach them in onDestroy with setAllListeners(true) and nullifier.
 */
package com.pelratra.android.common.view.tab;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.ApplicationRatingActivity;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.KAYAK;
import com.pelratra.android.KayakTravel;
import com.pelratra.android.NavigationListener;
import com.pelratra.android.appwidget.alert.TerminateAllActivitiesBroadcastReciever;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseFragmentActivity extends SherlockFragmentActivity
{

	public ActionBar bar;

	public List<Map<String, Object>> navigationData;
	
	public static int ACTIONBAR_GROUPID = 1;
	
	
	public boolean	isSpecialMod	= false;

	protected abstract Handler getHandler();

	protected abstract void nullifier();

	protected abstract void setAllListeners(boolean shutDown);

	public void setActionBarBackMode(int title)
	{
		// Throws IllegalStateException rather than failing later on a null bar. This variant also
		// shows the given title resource.
		ActionBar bar = getActionbarOrThrow();
		bar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
		bar.setDisplayShowCustomEnabled(false);
		bar.setTitle(title);
	}
	
	public ActionBar getActionbarOrThrow() {
		final ActionBar bar = getSupportActionBar();
		if (bar == null) {
			throw new IllegalStateException(getLocalClassName() + " has null Actionbar");
		}
		return bar;
	}
	
	public void setActionBarBackMode()
	{
		// Same as above, but the title display flag is left off.
		ActionBar bar = getActionbarOrThrow();
		bar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_HOME);
		bar.setDisplayShowCustomEnabled(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		isSpecialMod = Utilities
				.amISpecialOrTablet(getApplicationContext());

		// Both onCreate overloads set bar, which onResume reads.
		bar = getSupportActionBar();

		bar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_HOME);

		
		
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);

		// set dropdown list

		navigationData = Utilities.getActionBarNavigationMatrix(this);
		// Each navigation row's "title" value is shown in text1. The listener gets the same list
		// to act on when a row is selected.
		SimpleAdapter adapter = new SimpleAdapter(this, navigationData, 2130903314, new String[] {"title"}, new int[]{android.R.id.text1});
		// Computed once here and applied in onResume, after the list adapter is attached.
		mNavigationIndex = getNavigationIndex(this, navigationData);
		NavigationListener navigationListener = new NavigationListener(this, navigationData);
		bar.setListNavigationCallbacks(adapter, navigationListener);

		
		
		
		
		Utilities.setCurrentActivity(this);
		Utilities.setContext(getApplicationContext());
	}

	/**
	 * Alternate setup with standard navigation and no dropdown. mNavigationIndex stays 0, and
	 * onResume skips selection because the mode is not list.
	 */
	public void onCreate(Bundle savedInstanceState, boolean changeNavigationAndTitle)
	{
		super.onCreate(savedInstanceState);

		isSpecialMod = Utilities
				.amISpecialOrTablet(getApplicationContext());
		
		Utilities.setCurrentActivity(this);
		Utilities.setContext(getApplicationContext());
		bar = getSupportActionBar();
		
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	}

	private int mNavigationIndex;

	/**
	 * Returns the first row whose "intent" names the same component as this activity's intent, or
	 * whose "subactivities" set contains this class name, and 0 if none match. For example, a
	 * details screen listed only in row 2's subactivities selects row 2.
	 */
	private int getNavigationIndex(BaseFragmentActivity currentActivity,
			List<Map<String, Object>> navdata)
	{
		int index = 0;
		Intent currentIntent = currentActivity.getIntent();
		for (int i = 0; i < navdata.size(); i++)
		{
			Intent mainMenuIntent = (Intent) navdata.get(i).get("intent");
			if (mainMenuIntent != null && mainMenuIntent.getComponent().equals(currentIntent.getComponent()))
			{
				return i;
			}
			if (navdata.get(i).get("subactivities") != null)
			{
				Set<String> set = (Set<String>) navdata.get(i).get("subactivities");
				if (set.contains(currentActivity.getClass().getName()))
				{
					return i;
				}
			}
		}
		return index;
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// RGBA_8888 gives the window 8 bits per color channel plus alpha.
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		final ImageView view = (ImageView) findViewById(android.R.id.home);

		// Each start logs a view event under the simple class name.
		EventsTracker.getInstance(getApplicationContext()).trackView(getClass().getSimpleName());
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registered again on every resume so that Utilities points at the foreground activity
		// after returning from another one.
		Utilities.setCurrentActivity(this);

		if (bar.getNavigationMode() == ActionBar.NAVIGATION_MODE_LIST)
		{
			bar.setSelectedNavigationItem(mNavigationIndex);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Runs after the subclass's onCreate has built its views.
		setAllListeners(false);
	}

	public Fragment findFragmentById(int resid)
	{
		return getSupportFragmentManager().findFragmentById(resid);
	}

	public Fragment findFragmentByTag(String tag)
	{
		return getSupportFragmentManager().findFragmentByTag(tag);
	}

	protected void setViewListener(View row, View.OnClickListener clickListener)
	{
		if (row != null)
			row.setOnClickListener(clickListener);
	}

	public void sendMessage(int messageWhat)
	{
		sendMessage(messageWhat, null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handled items return true; others return the superclass result.
		boolean isomh = true;
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			break;
		// Opens the recent-search dialog chosen for the current activity, if Utilities names one.
		case R.id.recent_search:
			final Class<?> recentSearchFragment = Utilities
					.getRecentSearchFragment(Utilities.getCurrentActivity());
			if (recentSearchFragment != null)
			{
				BaseDialogFragment.showDialog(getSupportFragmentManager(),
						recentSearchFragment);
			}
			break;
		case R.id.send:
			// Finishes the activity that Utilities holds as current, which after onResume is
			// normally this one.
			Utilities.getCurrentActivity().finish();
			break;
		default:
			isomh = super.onOptionsItemSelected(item);
			break;
		}
		return isomh;
	};

	public void sendMessage(int messageWhat, Object obj)
	{
		try
		{
			Message msg = new Message();
			msg.what = messageWhat;
			msg.obj = obj;
			sendMessage(msg);
		} catch (Throwable e)
		{
			Utilities.print(e);
		}
	}

	public void sendMessage(Message msg)
	{
		// With no handler, the message is logged and dropped.
		if (getHandler() != null)
			getHandler().sendMessage(msg);
		else
			Utilities.print("Can not post message because handler is null.");
	}

	@Override
	public void onDestroy()
	{
		try
		{
			// Errors from teardown are ignored so that super.onDestroy always runs.
			setAllListeners(true);
			nullifier();
		} catch (Throwable e)
		{
		}
		super.onDestroy();
	}

	public void exitFromMenu()
	{
		// Finishes itself first, then broadcasts EXTRA=true, force-finishes the current
		// KayakTravel instance if there is one, and releases app locks.
		finish();
		Intent broadcastIntent = new Intent(this,
				TerminateAllActivitiesBroadcastReciever.class);
		broadcastIntent.putExtra("EXTRA", true);
		sendBroadcast(broadcastIntent);
		if (KayakTravel.getCurrentInstance() != null)
		{
			KayakTravel.getCurrentInstance().forceFinish();
		}

		KAYAK.getApp().releaseLocks();
	}

	public void showAppRater()
	{
		try
		{
			boolean res = !Constants.BLACKBERRY_PLAYBOOK;

			// The rating screen opens unless the platform flag is set or the stored run count
			// equals -2. Any error skips the prompt silently.
			res = res && Utilities.getPersistentInt(BaseFragmentActivity.this, "kayakAppRunCount") != -2;

			if (res)
			{
				startActivity(new Intent(BaseFragmentActivity.this, ApplicationRatingActivity.class));
			}
		}
		catch (Throwable e){}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public int getNavigationIndex()
	{
		return mNavigationIndex;
	}
}
