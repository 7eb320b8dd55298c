/*
 * Shows the intro screen with a header. A tap anywhere on the main layout opens the flight status
 * home screen, logs the visit and finishes the intro. A static field holds the most recently
 * constructed instance and is cleared on destroy.
 */
package com.pelratra.android.flightstatus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;

public class FlightStatusIntroActivity extends BaseActivity {

	
    private LinearLayout mainLayout;
    private static FlightStatusIntroActivity activity;
    
    public FlightStatusIntroActivity() {
        activity = this;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only clears the field if it still points here, so an older instance destroyed after a
		// newer one was built leaves the newer reference in place.
		if (activity == this) {
			activity = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.flightstatus_introscreen);
		mainLayout = (LinearLayout) findViewById(R.id.mainView);
		mainLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				goFlightStatusHomeActivity(); 
			}
		});

        Utilities.fillNewHeader(this, getString(R.string.TRACK_A_FLIGHT), getString(R.string.nav_item_home_screen_title));
	}

	public void goFlightStatusHomeActivity() {

        // Picks the tablet home class when amISpecialOrTablet is true, and the plain home class
        // otherwise.
        Intent fh = new Intent(FlightStatusIntroActivity.this,
        		Utilities.amISpecialOrTablet(FlightStatusIntroActivity.this) ?
                		FlightStatusHomeActivityTab.class : FlightStatusHomeActivity.class);
		
		startActivity(fh);
		
		// The tracker is obtained with the application context before netLog records the path.
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(this,"/home/flighttracker");		
		forceFinish();
	}
}
