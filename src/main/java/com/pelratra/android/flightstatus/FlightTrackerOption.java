/*
 * Hosts FlightTrackerOptionFragment as the whole content of an activity, which is how the option
 * screen appears outside dialog mode; the listener, handler and cleanup hooks do nothing.
 */
package com.pelratra.android.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelratra.android.common.view.tab.BaseFragmentActivity;

public class FlightTrackerOption extends BaseFragmentActivity
{

	@Override
	protected void setAllListeners( boolean isToNullify )
	{

	}

	@Override
	protected Handler getHandler()
	{
		return null;
	}

	@Override
	protected void nullifier()
	{

	}

	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Removing any fragment already under the tag in the same transaction as the add keeps a
		// recreated activity from holding two copies.
		Fragment prevFragment = getSupportFragmentManager().findFragmentByTag( "flighttrackeroption" );
		if( prevFragment != null )
		{
			ft.remove( prevFragment );
		}

		FlightTrackerOptionFragment flightTrackerOptionFragment = new FlightTrackerOptionFragment();
		ft.add( android.R.id.content, flightTrackerOptionFragment, "flighttrackeroption" );
		ft.commit();
	}
}
