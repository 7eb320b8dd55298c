/*
 * Hosts one FlightStatusTrackSelectionFragment in the content view, tagged with the fragment's
 * class name so the back-key handler can find it again. A first back press is handed to the
 * fragment's updateHomeScreen and consumed, and other keys go to the base class. The base-class
 * hooks for nullifying, listeners and the handler are left empty or return null.
 */
package com.pelratra.android.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.pelratra.android.common.view.tab.BaseFragmentActivity;

public class FlightStatusTrackSelectionActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

        // don't re-add the fragment when restoring
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            String tag = FlightStatusTrackSelectionFragment.class.getName();

            // Removes any fragment already under this tag, so only one selection fragment is
            // added.
            Fragment oldFrag = getSupportFragmentManager().findFragmentByTag(tag);
            
            if(oldFrag != null) {
                ft.remove(oldFrag);
            }
            FlightStatusTrackSelectionFragment fragment = new FlightStatusTrackSelectionFragment();
            ft.add(android.R.id.content, fragment, tag).commit();
        }
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// A repeat count of 0 limits this to the first back event of a key press, not
		// auto-repeats.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			String tag = FlightStatusTrackSelectionFragment.class.getName();
			// Relies on the fragment that onCreate added under the same tag.
			FlightStatusTrackSelectionFragment frag = (FlightStatusTrackSelectionFragment) getSupportFragmentManager().findFragmentByTag(tag);
			frag.updateHomeScreen();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void nullifier() {
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	@Override
	protected Handler getHandler() {
		return null;
	}

}
