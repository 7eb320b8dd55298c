/*
 * Activity that holds a single FlightTrackingByArrivalDepFragment filling the content view, under
 * a fixed tag. Its listener, handler and cleanup hooks do nothing.
 */
package com.pelratra.android.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.pelratra.android.common.view.tab.BaseFragmentActivity;

public class FlightTrackingByArrivalDep extends BaseFragmentActivity {
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Any fragment already held under the tag, such as one restored after recreation, is
		// removed in the same transaction, so only the new fragment stays.
		Fragment prev = getSupportFragmentManager().findFragmentByTag("flightTrackerByArrivalDeparture");
		 if (prev != null) {
		 	ft.remove(prev);
		 }

		 FlightTrackingByArrivalDepFragment flightTrackingByArrivalDepFragment = new FlightTrackingByArrivalDepFragment();
		 ft.add(android.R.id.content, flightTrackingByArrivalDepFragment , "flightTrackerByArrivalDeparture");
		 ft.commit();
	}

    @Override
    protected void setAllListeners(boolean isToNullify) {

    }

    @Override
    protected Handler getHandler() {
        return null;
    }

    @Override
    protected void nullifier() {

    }
}
