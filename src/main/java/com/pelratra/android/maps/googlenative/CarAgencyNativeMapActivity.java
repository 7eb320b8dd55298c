/*
 * Full-screen map for a car agency location. A static helper puts the title resource id,
 * coordinates, address, optional result position, result id and a Naver flag into an Intent. The
 * activity reads them back to build its text and tracking data. onCreate restores the position and
 * id. Then onStart sends a tracking event unless the activity monitor names this class as the last
 * paused one.
 */
package com.pelratra.android.maps.googlenative;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.appbase.tracking.ResultDetailsTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.vestigo.service.ActivityMonitorState;
import org.koin.java.KoinJavaComponent;

public class CarAgencyNativeMapActivity extends NativeMapActivity {

	public static final String EXTRA_TITLE_STRING_ID = "com.pelratra.android.cars.googlemap.EXTRA_TITLE_STRING_ID";
	public static final String EXTRA_VESTIGO_RESULT_POSITION = "CarAgencyNativeMapActivity.EXTRA_VESTIGO_RESULT_POSITION";
    public static final String EXTRA_RESULT_ID = "CarAgencyNativeMapActivity.EXTRA_RESULT_ID";
	public static final String EXTRA_USE_NAVER = "CarAgencyNativeMapActivity.EXTRA_USE_NAVER";

	/**
	 * Both are resolved from Koin when the instance is created, so they must be registered before
	 * the activity is created.
	 */
	private final ResultDetailsTracker vestigoSearchDetailsTracker = (ResultDetailsTracker) KoinJavaComponent.get(ResultDetailsTracker.class);
	private final ActivityMonitorState vestigoActivityMonitor = (ActivityMonitorState) KoinJavaComponent.get(ActivityMonitorState.class);
	private Integer vestigoResultPosition = null;
    private String resultId = null;

	public static void showFullScreenMapActivity(Context context, LatLng latLng, int mapTitle, String addressString, Integer vestigoResultPosition,
            String resultId, boolean useNaver) {
		Intent mapActivity = new Intent(context, CarAgencyNativeMapActivity.class);
		mapActivity.putExtra(EXTRA_TITLE_STRING_ID, mapTitle);
		// These two keys are plain string literals rather than constants of this class, so they
		// must stay identical to the keys the reader uses.
		mapActivity.putExtra("SearchResultDetailsMapActivity.EXTRA_COORDINATES", latLng);
		mapActivity.putExtra("SearchResultDetailsMapActivity.EXTRA_ADDRESS", addressString);

		// The position is added only when it is non-null, so onCreate can tell "absent" from a
		// real value with hasExtra.
		if (vestigoResultPosition != null) {
			mapActivity.putExtra(EXTRA_VESTIGO_RESULT_POSITION, vestigoResultPosition.intValue());
		}
		mapActivity.putExtra(EXTRA_RESULT_ID, resultId);
		mapActivity.putExtra(EXTRA_USE_NAVER, useNaver);
		context.startActivity(mapActivity);
	}

	@Override
	protected String getExplanationString() {
		// Fills the explanation format with the brand name.
		return getString(R.string.LOCATION_EXPLANATION_CAR_DIRECTIONS, getString(R.string.BRAND_NAME));
	}

	@Override
	protected String getToolbarTitle() {
		return getString(getIntent().getIntExtra(EXTRA_TITLE_STRING_ID, -1));
	}

	@Override
	protected boolean isUseNaver() {
		return getIntent().getBooleanExtra(EXTRA_USE_NAVER, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Null means no position was passed. It is tracked as such and not as -1.
		vestigoResultPosition = null;
		if (getIntent().hasExtra(EXTRA_VESTIGO_RESULT_POSITION)) {
			vestigoResultPosition = getIntent().getIntExtra(EXTRA_VESTIGO_RESULT_POSITION, -1);
		}
		resultId = getIntent().getStringExtra(EXTRA_RESULT_ID);
	}

	@Override
	protected void onStart() {
		super.onStart();

		String localClassName = this.getClass().getName();
		String lastPausedActivityName = vestigoActivityMonitor.getLastPausedActivity();
		// A null report counts as a new visit. If the monitor names this exact class, the view is
		// not tracked again.
		if (lastPausedActivityName == null || !lastPausedActivityName.equals(localClassName)) {
			vestigoSearchDetailsTracker.trackCarsDetailsMap(resultId, vestigoResultPosition);
		}
	}
}
