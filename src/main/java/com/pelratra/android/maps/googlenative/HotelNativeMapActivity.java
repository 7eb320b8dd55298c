/*
 * Full-screen map for a stay, built like the car-agency map but with a literal title string and a
 * tap source that names how the user reached it. The tap source travels as the enum's name()
 * string and is rebuilt with valueOf. The result position is only added when it is present.
 * onStart tracks a stay-details map view with the id, position and tap source, unless the monitor
 * names this class as last paused.
 */
package com.pelratra.android.maps.googlenative;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.appbase.tracking.ResultDetailsTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource;
import com.pelratra.android.core.vestigo.service.ActivityMonitorState;
import org.koin.java.KoinJavaComponent;

public class HotelNativeMapActivity extends NativeMapActivity {

	public static final String EXTRA_TITLE_STRING = "HotelSearchResultDetailsMapActivity.EXTRA_TITLE_STRING";
	public static final String EXTRA_VESTIGO_RESULT_POSITION = "HotelNativeMapActivity.EXTRA_VESTIGO_RESULT_POSITION";
	public static final String EXTRA_VESTIGO_TAP_SOURCE = "HotelNativeMapActivity.EXTRA_VESTIGO_TAP_SOURCE";
    public static final String EXTRA_RESULT_ID = "HotelNativeMapActivity.EXTRA_RESULT_ID";
	public static final String EXTRA_USE_NAVER = "HotelNativeMapActivity.EXTRA_USE_NAVER";

	/**
	 * appConfig decides which explanation text is used, and the other two fields drive tracking.
	 * All three come from Koin when the object is constructed.
	 */
	private final ExtendedAppConfig appConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
	private final ResultDetailsTracker vestigoSearchDetailsTracker = (ResultDetailsTracker) KoinJavaComponent.get(ResultDetailsTracker.class);
	private final ActivityMonitorState vestigoActivityMonitor = (ActivityMonitorState) KoinJavaComponent.get(ActivityMonitorState.class);
	/**
	 * Position, id and tap source are null until onCreate reads them from the Intent.
	 */
	private Integer vestigoResultPosition = null;
    private String resultId = null;
	private VestigoStayResultDetailsTapSource tapSource = null;

	public static void showFullScreenMapActivity(Context context, LatLng latLng, String title, String address, Integer vestigoResultPosition,
            String resultId, VestigoStayResultDetailsTapSource tapSource, boolean useNaver) {
		Intent mapActivity = new Intent(context, HotelNativeMapActivity.class);
		mapActivity.putExtra(EXTRA_TITLE_STRING, title);
		mapActivity.putExtra("SearchResultDetailsMapActivity.EXTRA_COORDINATES", latLng);
		mapActivity.putExtra("SearchResultDetailsMapActivity.EXTRA_ADDRESS", address);
		if (vestigoResultPosition != null) {
			mapActivity.putExtra(EXTRA_VESTIGO_RESULT_POSITION, vestigoResultPosition.intValue());
		}
		mapActivity.putExtra(EXTRA_RESULT_ID, resultId);
		// The enum is stored by name, so renaming a constant breaks intents built before the
		// change.
		if (tapSource != null) {
			mapActivity.putExtra(EXTRA_VESTIGO_TAP_SOURCE, tapSource.name());
		}
		mapActivity.putExtra(EXTRA_USE_NAVER, useNaver);
		context.startActivity(mapActivity);
	}

	@Override
	protected String getExplanationString() {
		// When the stay-renaming feature is on, the property wording is used; otherwise the hotel
		// wording is used. Either way the brand name is passed as the format argument.
		int id = appConfig.Feature_Stay_Renaming() ? R.string.LOCATION_EXPLANATION_PROPERTY_DIRECTIONS : R.string.LOCATION_EXPLANATION_HOTEL_DIRECTIONS;
		return getString(id, getString(R.string.BRAND_NAME));
	}

	@Override
	protected String getToolbarTitle() {
		// Returns null if the starter gave no title.
		return getIntent().getStringExtra(EXTRA_TITLE_STRING);
	}

	@Override
	protected boolean isUseNaver() {
		return getIntent().getBooleanExtra(EXTRA_USE_NAVER, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the position null when absent, so -1 is never reported.
		vestigoResultPosition = null;
		if (getIntent().hasExtra(EXTRA_VESTIGO_RESULT_POSITION)) {
			vestigoResultPosition = getIntent().getIntExtra(EXTRA_VESTIGO_RESULT_POSITION, -1);
		}
        resultId = getIntent().getStringExtra(EXTRA_RESULT_ID);
		// valueOf throws NullPointerException when the extra is missing and
		// IllegalArgumentException for an unknown name. Both are caught, so either case leaves
		// tapSource null.
		tapSource = null;
		try {
			tapSource = VestigoStayResultDetailsTapSource.valueOf(getIntent().getStringExtra(EXTRA_VESTIGO_TAP_SOURCE));
		} catch (Exception e) {
			/* If it isn't present, we get an exception. Default to null to indicate that */
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		String localClassName = this.getClass().getName();
		String lastPausedActivityName = vestigoActivityMonitor.getLastPausedActivity();
		// Skips tracking only when the last paused activity has this exact class name.
		if (lastPausedActivityName == null || !lastPausedActivityName.equals(localClassName)) {
			vestigoSearchDetailsTracker.trackStaysDetailsMap(resultId, vestigoResultPosition, tapSource);

		}
	}

}
