/*
 * Shows a location name and address, read from intent extras, in the taxi_view layout, passing
 * each one to setTextOrMakeGone for its own field. Like the other activities, it keeps a static
 * reference to the latest instance, which getInstance returns until onDestroy clears it.
 */
package com.pelratra.android.fastertrips;

import android.os.Bundle;
import android.view.View;

import com.pelratra.android.fastertrips.util.ViewUtils;

public class TaxiViewActivity extends AbstractFragmentActivity {

	private static TaxiViewActivity instance;

	public TaxiViewActivity() {
		instance = this;
	}

	public static TaxiViewActivity getInstance() {
		return instance;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxi_view);
		final String locationName = getStringExtra("com.pelratra.android.fastertrips.locationName");
		final String locationAddress = getStringExtra("com.pelratra.android.fastertrips.locationAddress");
		final View taxiView = findViewById(R.id.taxi_view);
		ViewUtils.setTextOrMakeGone(taxiView, R.id.taxi_view_locationname, locationName);
		ViewUtils.setTextOrMakeGone(taxiView, R.id.taxi_view_locationaddress, locationAddress);
	}

	@Override
	public void onDestroy() {
		// Only clears the static if no newer instance has replaced it.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
