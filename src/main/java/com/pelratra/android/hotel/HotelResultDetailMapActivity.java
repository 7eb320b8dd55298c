/*
 * Shows one hotel on an osmdroid map in its own screen, using the latitude, longitude, name and
 * address from the launching intent. onCreate inflates the layout, sets up the map and its zoom
 * listener through MapViewInitializer, then posts a MapDelayedLoader to a Handler so the markers
 * and content load 50 ms later instead of inside onCreate. A help overlay is added until the
 * "HotelMapDialogSeen" flag in "HotelMapPrefs" is true, and onDismiss writes that flag. setupMap
 * must run before setupDelayedLoader, because the loader is built with mMapView.
 */
package com.pelratra.android.hotel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelratra.android.car.TransientDialog;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.hotel.map.MapDelayedLoader;
import com.pelratra.android.hotel.map.MapViewInitializer;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class HotelResultDetailMapActivity extends BaseActivity implements TransientDialog.DialogListener {

	/**
	 * MapView containing the map.
	 */
	MapView mMapView;

	/**
	 * Current zoom level of the map.
	 */
	private int mZoomLevel = 0;

	/**
	 * Min zoom level of the map.
	 */
	private int mMinZoomLevel = 1;

	/**
	 * Max zoom level of the map.
	 */
	private int mMaxZoomLevel = 16;

	/**
	 * BingMapTileSource instance.
	 */
	private BingMapTileSource mBingMapTileSource = null;

	/**
	 * runnable with map loading
	 */
	private Runnable mMapLoader;

	private Handler mMapHandler;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set first, because setupMap and showMapHelp look up their views in
		// it.
		setContentView(R.layout.base_map_layout);
		// setup the map
		setupMap();
		setupDelayedLoader();
		showMapHelp();
		setActionBarBackMode(getString(R.string.BACK_TO_HOTEL_DETAILS));

	}

	private void showMapHelp() {

		SharedPreferences settings = getSharedPreferences("HotelMapPrefs", Context.MODE_PRIVATE);
		// The flag defaults to false, so the overlay appears on the first launch and on each later
		// launch until onDismiss stores true.
		boolean helpDialogShown = settings.getBoolean("HotelMapDialogSeen", false);
		if (!helpDialogShown) {
			// The overlay is added to the map's RelativeLayout so it sits over the map, and this
			// activity is passed as its listener so a dismissal reaches onDismiss.
			RelativeLayout lay = (RelativeLayout) findViewById(R.id.hotel_detail_map);
			TransientDialog dialog = new TransientDialog(LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.transient_dialog, null), this);
			lay.addView(dialog.getView());
		}

	}

	/**
	 * Initialize the {@link MapView} and set all appropriate listeners.
	 */
	private void setupMap() {
		mMapView = (MapView) findViewById(R.id.hotel_result_detail_osmmap);

		MapViewInitializer mapInit = new MapViewInitializer(this, mMapView);
		// The tile source is kept so the zoom listener can switch its imagery and apply it again.
		mBingMapTileSource = mapInit.getTileSource();

		setMapListeners();

	}

	private void setMapListeners() {
		mMapView.setMapListener(new MapListener() {

			@Override
			public boolean onZoom(final ZoomEvent arg0) {
				// Each zoom stores the new level and may swap the imagery. With limits 1 and 16,
				// level 1 passes only the first test, 16 only the second, and a level such as 10
				// passes both, so both blocks run.
				mZoomLevel = arg0.getZoomLevel();
				if (mZoomLevel < mMaxZoomLevel) {
					Utilities.forceSwapImagery(mZoomLevel, mBingMapTileSource);
					mMapView.setTileSource(mBingMapTileSource);
				}

				if (mZoomLevel > mMinZoomLevel) {
					Utilities.forceSwapImagery(mZoomLevel, mBingMapTileSource);
					mMapView.setTileSource(mBingMapTileSource);

				}

				// Both callbacks return false for zoom and scroll events.
				return false;
			}

			@Override
			public boolean onScroll(final ScrollEvent arg0) {
				return false;
			}
		});

	}

	/**
	 * Setup the delayed loader.
	 * 
	 * @see MapDelayedLoader
	 */
	private void setupDelayedLoader() {
		Intent intent = getIntent();
		// Missing extras fall back to 0.0 for the coordinates and null for the name and address.
		mMapLoader = new MapDelayedLoader(this, mMapView, new GeoPoint(intent.getDoubleExtra("lat", 0),
				intent.getDoubleExtra("lon", 0)), intent.getStringExtra("name"), intent.getStringExtra("address"));

		mMapHandler = new Handler();
		// The Handler is created in onCreate on the main thread, so the loader runs there after
		// the 50 ms delay.
		mMapHandler.postDelayed(mMapLoader, 50);
	}

	@Override
	public void onDismiss(final Parcelable token) {
		// store that the user has dismissed the help dialog
		// save a boolean shared preference so we dont draw the dialog again
		SharedPreferences settings = getSharedPreferences("HotelMapPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// commit writes the flag synchronously before returning.
		editor.putBoolean("HotelMapDialogSeen", true);
		// commit the changes
		editor.commit();
	}

}
