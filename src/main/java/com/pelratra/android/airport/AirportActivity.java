/*
 * Hosts an AirportFragment and, when the inherited isSpecialMod flag is set outside landscape,
 * also manages the amenities fragment tagged "airportamenitiesfragment" by hiding and showing it.
 * onCreate chooses the container, adds the AirportFragment only on a fresh start, and on
 * recreation hides the amenities fragment again if it was not showing. getAmenitiesBackStack
 * decides what "showing" means; both onSaveInstanceState and onBackPressed rely on it. The options
 * menu shows the settings item only while the amenities fragment is visible.
 */
package com.pelratra.android.airport;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.R;
import com.pelratra.android.airport.tab.AirportAmenitiesFragmentFilterable;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.lang.ref.WeakReference;

public class AirportActivity extends BaseFragmentActivity {

	/**
	 * A weak reference, so the static field does not keep a destroyed activity alive; it is set at
	 * the end of onCreate, so getCurrentInstance returns null before then or after collection.
	 */
	private static WeakReference<AirportActivity> activity;

	public static AirportActivity getCurrentInstance() {
		return (activity != null ?  activity.get() : null);
	}

	private int fragmentId;
	/**
	 * Read once in onCreate; getAmenitiesBackStack compares against this stored value.
	 */
	private int orientation;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		orientation = getResources().getConfiguration().orientation;
		
		// Without the flag the fragment goes straight into the window content; with it, the empty
		// layout supplies its own container.
		if (!isSpecialMod) {
			fragmentId = android.R.id.content;
		} else {
			setContentView(R.layout.empty);
			fragmentId = R.id.activity_empty;
		}	

		FragmentManager fm = getSupportFragmentManager();

		// The bundle is only null on a fresh start; on recreation the fragment manager restores
		// its fragments, so adding again would duplicate the AirportFragment.
		if (savedInstanceState == null) {
			fm.beginTransaction().add(fragmentId, new AirportFragment()).commit();
		} else {

			if (isSpecialMod && orientation == Configuration.ORIENTATION_PORTRAIT) {
				// The key is written by onSaveInstanceState; false means no visible amenities
				// fragment at save time, so the restored one is hidden again.
				if (!savedInstanceState.getBoolean("showAmenities")) {
					Fragment amenitiesFragment = fm.findFragmentByTag("airportamenitiesfragment");
					if (amenitiesFragment != null) {
						fm.beginTransaction().hide(amenitiesFragment).commit();
					}
				}
			}
		}
		activity = new WeakReference<AirportActivity>(this);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores true only when a visible amenities fragment exists under the current mode and
		// orientation.
		outState.putBoolean("showAmenities", getAmenitiesBackStack() != null);
	}

	@Override
	public void onBackPressed() {
		Fragment amenitiesBackStack = getAmenitiesBackStack();
		if (amenitiesBackStack == null) {
			super.onBackPressed();
		} else {
			// Back hides the amenities fragment rather than leaving the activity; the next back
			// press then finds it hidden and falls through to the default.
			getSupportFragmentManager().beginTransaction().hide(amenitiesBackStack).commit();
		}
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
		// NOT APPLICABLE
	}

	@Override
	protected Handler getHandler() {
		// NOT APPLICABLE
		return null;
	}

	@Override
	protected void nullifier() {
		// NOT APPLICABLE
	}

	/**
	 * Returns the amenities fragment only when isSpecialMod is set, the orientation is not
	 * landscape, the tag is found and the fragment is not hidden; for example, in landscape it is
	 * always null.
	 */
	private AirportAmenitiesFragmentFilterable getAmenitiesBackStack() {
		AirportAmenitiesFragmentFilterable amenitiesFragment = null;
		if (isSpecialMod && orientation != Configuration.ORIENTATION_LANDSCAPE) {
			amenitiesFragment = (AirportAmenitiesFragmentFilterable)getSupportFragmentManager().findFragmentByTag("airportamenitiesfragment");
			if (amenitiesFragment != null && amenitiesFragment.isHidden()) {
				amenitiesFragment = null;
			}
		}
		return amenitiesFragment;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_airport, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		FragmentManager fm = getSupportFragmentManager();		
		if (fm.findFragmentByTag("airportamenitiesfragment") != null &&
			fm.findFragmentByTag("airportamenitiesfragment").isVisible()) {
			// The settings item is offered only while the amenities fragment is found and visible.
			menu.findItem(R.id.menu_airport_settings).setVisible(true);
		} else {
			menu.findItem(R.id.menu_airport_settings).setVisible(false);
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_airport_settings) {
			// Looks up whatever sits in the container chosen in onCreate and casts it, relying on
			// that being the AirportFragment added there.
			AirportFragment fragment = (AirportFragment)getSupportFragmentManager().findFragmentById(fragmentId);
			String uri = "Airport " + fragment.airportCode;
			// Passes zero coordinates together with a text query such as "Airport " followed by
			// the code.
			Utilities.goGoogleMapsOrBrowser(this, 0.0, 0.0, uri);
			return true;
		} else if (item.getItemId() == R.id.menu_airport_flight_info) {
			Utilities.openGateGuru(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
