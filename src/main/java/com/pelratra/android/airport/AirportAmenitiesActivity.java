/*
 * Builds a screen with a header, a terminals container and an amenities container, using the
 * airport code and name from the launching intent. On a fresh start it starts the terminals
 * fragment for the AIRPORT_AMENITIES type, adds the amenities fragment with the code and name as
 * arguments, and hides the terminals fragment. showTerminals and showAmenities only toggle the
 * terminals fragment's visibility. onSaveInstanceState records that visibility so onCreate can
 * restore it, and finish removes the amenities fragment before closing.
 */
package com.pelratra.android.airport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.R;
import com.pelratra.android.airport.controller.AirportTerminalsType;
import com.pelratra.android.airport.tab.AirportAmenitiesFragmentFilterable;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.lang.ref.WeakReference;

public class AirportAmenitiesActivity extends BaseFragmentActivity {
	
	private static WeakReference<AirportAmenitiesActivity> activity;

	public static AirportAmenitiesActivity getCurrentInstance() {
		return (activity != null ?  activity.get() : null);
	}
	
	Fragment terminalsFragment;
	private ViewGroup header;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// Read before the fragments are created because both the terminals fragment and the
		// amenities arguments need it; the menu query also uses it later.
		airportCode = intent.getStringExtra("code");
				
		FragmentManager fm = getSupportFragmentManager();

		setContentView(R.layout.multi_container);
		header = (ViewGroup)findViewById(R.id.header);		
		terminalsContainer  = (ViewGroup)findViewById(R.id.terminals_container);

		if (savedInstanceState != null) {
			// On recreation the existing terminals fragment is fetched rather than started again,
			// so that only its visibility needs restoring.
			terminalsFragment = AirportTerminalsFragment.getInstance(fm);
			if (savedInstanceState.getBoolean("showAmenities")) {
				showAmenities();
			} else {
				showTerminals();
			}
		} else {

			terminalsFragment = AirportTerminalsFragment.start(fm, R.id.terminals_container, AirportTerminalsType.AIRPORT_AMENITIES, airportCode);
			// The terminals fragment is started and then immediately hidden, so the amenities list
			// is what shows first.
			showAmenities();
			
			AirportAmenitiesFragmentFilterable airportAmenitiesFragment = new AirportAmenitiesFragmentFilterable();
			// The capacity of 2 matches the two keys put below.
			Bundle bundle = new Bundle(2);
			bundle.putString("code", airportCode);
			bundle.putString("name", intent.getStringExtra("name"));
			airportAmenitiesFragment.setArguments(bundle);
			// This tag must match the one that AirportActivity and finish look up.
			fm.beginTransaction().add(R.id.amenities_container, airportAmenitiesFragment, "airportamenitiesfragment").commit();
			// The container is made visible while the terminals fragment inside it stays hidden
			// until showTerminals is called.
			terminalsContainer.setVisibility(View.VISIBLE);
		}
		activity = new WeakReference<AirportAmenitiesActivity>(this);

	}

	String airportCode;
	private ViewGroup terminalsContainer;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A hidden terminals fragment means amenities were showing, which is the case onCreate
		// reads as true.
		outState.putBoolean("showAmenities", terminalsFragment.isHidden());
	}

	public void showTerminals() {
		getSupportFragmentManager().beginTransaction().show(terminalsFragment).commit();
	}	
	
	public void showAmenities() {
		getSupportFragmentManager().beginTransaction().hide(terminalsFragment).commit();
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_airport, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_airport_settings) {
			// Builds the text query from the intent's code; a missing code becomes the text "null"
			// through string concatenation.
			String uri = "Airport " + airportCode;
			Utilities.goGoogleMapsOrBrowser(this, 0.0, 0.0, uri);
			return true;
		} else if (item.getItemId() == R.id.menu_airport_flight_info) {
			Utilities.openGateGuru(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void finish() {
		FragmentManager fm = getSupportFragmentManager();
		// Removes the amenities fragment before the activity finishes, so the tag no longer
		// resolves to it.
		fm.beginTransaction().remove(fm.findFragmentByTag("airportamenitiesfragment")).commit();
		super.finish();
	}
}
