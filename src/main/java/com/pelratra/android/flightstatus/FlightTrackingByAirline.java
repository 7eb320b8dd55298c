/*
 * Activity whose only content is a FlightTrackingByAirlineFragment placed in android.R.id.content
 * under a fixed tag; the base-class hooks it overrides do nothing.
 */
package com.pelratra.android.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.pelratra.android.common.view.tab.BaseFragmentActivity;

public class FlightTrackingByAirline extends BaseFragmentActivity{
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Any fragment already held under this tag, such as one the fragment manager restored on
		// recreation, is removed in the same transaction, so only one copy is shown.
		Fragment prevFragment = getSupportFragmentManager().findFragmentByTag("flighttrackingbyairline");
		if (prevFragment != null) {
			ft.remove(prevFragment);
		}
		FlightTrackingByAirlineFragment flightTrackingByAirlineFragment = new FlightTrackingByAirlineFragment();
		ft.add(android.R.id.content, flightTrackingByAirlineFragment, "flighttrackingbyairline");
		ft.commit();
		
	}


	

	
	@Override
	protected void setAllListeners(boolean toBeSet) {	
		
	}
	
	
	
	@Override
	protected Handler getHandler() {
		// No Handler is supplied to the base class.
		return null;
	}


	@Override
	protected void nullifier() {
	}
}
