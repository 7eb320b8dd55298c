/*
 * Shows the current trip on an osmdroid MapView with a Bing tile source. onCreate restores any
 * saved zoom, sets up the map, attaches a touch listener that re-applies the tile source,
 * schedules a MapZoomer 250 ms later, and shows a one-time help overlay. The zoom level is kept in
 * mapZoomLevel on configuration changes and saved under "mapzoomlevel", so a recreated activity
 * passes it back to MapZoomer. showEventInfo fills the info panel for a MapSubevent, and
 * openGoogleMap hands its place to an external map. A static reference to the latest instance is
 * exposed through getInstance.
 */
package com.pelratra.android.fastertrips;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelratra.android.car.TransientDialog;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.handlers.TripMapUiHandler;
import com.pelratra.android.fastertrips.maps.MapInitializer;
import com.pelratra.android.fastertrips.maps.MapZoomer;
import com.pelratra.android.fastertrips.model.ApiV2EventTypeAttributes;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralSubevent;
import com.pelratra.android.fastertrips.util.MapSubevent;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.common.ApiObjectUtils;
import com.r9.trips.jsonv2.common.ApiV2EventType;

import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.views.MapView;

public class TripMapActivity extends AbstractFragmentActivity implements TransientDialog.DialogListener {

	private static TripMapActivity instance;

	public TripMapActivity() {
		instance = this;
		// The handler is built in the constructor, so getHandler is non-null even before onCreate.
		handler = new TripMapUiHandler(this);
	}

	public static TripMapActivity getInstance() {
		return instance;
	}

	private class TripMapTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Each touch passes the current zoom to forceSwapImagery and then sets the tile source
			// on the map again.
			Utilities.forceSwapImagery(mapView.getZoomLevel(), mapTileSource);

			mapView.setTileSource(mapTileSource);

			return false; // allow any other touch event behaviour
		}

	}

	private TripMapUiHandler handler;
	private MapView mapView;
	private ViewGroup eventInfo;
	private ImageView eventIcon;
	private BingMapTileSource mapTileSource;

	/**
	 * Null means no zoom level has been remembered; it is handed to MapZoomer as is.
	 */
	Integer mapZoomLevel;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.trip_map_activity);

		// -1 marks a missing saved zoom level.
		int pos = savedInstanceState != null ? savedInstanceState.getInt("mapzoomlevel", -1) : -1;
		if (pos != -1) {
			mapZoomLevel = pos;
		}

		initializeFields();
		setMapTouchListener();
		scheduleZoomAndOverlays();

		showHelpDialog();
	}

	private void showHelpDialog() {
		// The overlay is added until onDismiss stores the seen flag in the same preferences file.
		SharedPreferences settings = getSharedPreferences("TripsMapPrefs", MODE_PRIVATE);
		boolean dialogSeen = settings.getBoolean("TripsMapDialogSeen", false);
		if (!dialogSeen) {
			RelativeLayout relativeLayout = ((RelativeLayout) findViewById(R.id.tripDetailsRoot));
			relativeLayout.addView(new TransientDialog(LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.tap_layout, null), this).getView());
		}
	}

	private void initializeFields() {
		mapView = (MapView) findViewById(R.id.map_view);
		MapInitializer mapInitializer = new MapInitializer(this, mapView);
		// The returned tile source is the one the touch listener re-applies.
		mapTileSource = mapInitializer.initialize();
		eventInfo = (ViewGroup) findViewById(R.id.event_info);
		eventIcon = (ImageView) findViewById(R.id.event_icon);
	}

	private void setMapTouchListener() {
		TripMapTouchListener tripMapTouchListener = new TripMapTouchListener();
		mapView.setOnTouchListener(tripMapTouchListener);
	}

	private void scheduleZoomAndOverlays() {
		TripDetails trip = TripsContext.getTrip();
		// A focused subevent is used only when the noFocusedEvent extra is not set and
		// TripsContext has a subevent; otherwise the zoomer gets null.
		BehavioralSubevent behavioralSubevent = !getBooleanExtra("com.pelratra.android.fastertrips.noFocusedEvent")
				&& TripsContext.hasSubevent() ? TripsContext.getBehavioralSubevent() : null;

		MapZoomer runnable = new MapZoomer(this, mapView, trip, behavioralSubevent, mapZoomLevel);
		// The zoomer is posted only when shouldRun says so, 250 ms later on the looper of the
		// thread running onCreate.
		if (runnable.shouldRun()) {
			Handler handler = new Handler();
			handler.postDelayed(runnable, 250);
		}
	}

	@Override
	public TripMapUiHandler getHandler() {
		return handler;
	}

	public void showEventInfo(MapSubevent mapSubevent) {
		eventInfo.setVisibility(View.VISIBLE);

		ApiV2EventType type = mapSubevent.getType();
		int iconResourceId = ApiV2EventTypeAttributes.getDarkIconDrawableId(type);
		eventIcon.setBackgroundResource(iconResourceId);

		// The fields are made visible first because a previous call may have hidden them.
		ViewUtils.makeVisible(eventInfo, R.id.event_info_title);
		ViewUtils.makeVisible(eventInfo, R.id.event_info_placename);
		ViewUtils.makeVisible(eventInfo, R.id.event_info_address);

		ViewUtils.setTextOrMakeGone(eventInfo, R.id.event_info_title, mapSubevent.getTitle());
		ViewUtils.setTextOrMakeGone(eventInfo, R.id.event_info_placename, mapSubevent.getPlace()
				.getName());
		ViewUtils.setTextOrMakeGone(eventInfo, R.id.event_info_address, mapSubevent.getPlace()
				.getRawAddress());

		// The place name is hidden when it equals the title, so the same text is not shown twice.
		if (ApiObjectUtils.eq(mapSubevent.getTitle(), mapSubevent.getPlace().getName())) {
			ViewUtils.makeGone(eventInfo, R.id.event_info_placename);
		}
	}

	public void openGoogleMap(MapSubevent mapSubevent) {
		// The label passed with the coordinates is the place name, a space, then the raw address.
		Utilities.goGoogleMapsOrBrowser(this, mapSubevent.getPlace().getLatitude(), mapSubevent
				.getPlace().getLongitude(), mapSubevent.getPlace().getName() + " "
				+ mapSubevent.getPlace().getRawAddress());
	}

	// remembers that the dialog has been dismissed
	@Override
	public void onDismiss(Parcelable data) {
		SharedPreferences settings = getSharedPreferences("TripsMapPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("TripsMapDialogSeen", true);
		// commit writes synchronously, so the flag is stored before this method returns.
		editor.commit();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Captures the current zoom before the configuration change so onSaveInstanceState can
		// store it.
		int zoomLevel = mapView.getZoomLevel();
		mapZoomLevel = new Integer(zoomLevel);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (mapZoomLevel != null) {
			// The zoom is saved only once a level is known, matching the -1 check in onCreate.
			outState.putInt("mapzoomlevel", (int) mapZoomLevel);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
