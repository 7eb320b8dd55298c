/*
 * Shows one stay location full-screen as a static map. showFullScreenMapActivity packs the
 * coordinates, a title text, an optional result position, a result id and an optional tap source
 * into an Intent. onCreate reads these into fields, onResume registers a MarkerStaticMapTarget at
 * ZOOM_LEVEL on the map ImageView, and onStart reports the view to the result-details tracker
 * together with the tap source. The coordinates are kept in a field because the map target is
 * built in onResume, which runs after onCreate has filled it.
 */
package com.pelratra.android.maps.googlestatic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelratra.android.appbase.tracking.ResultDetailsTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource;
import com.pelratra.android.core.vestigo.service.ActivityMonitorState;
import org.koin.java.KoinJavaComponent;

public class HotelStaticMapActivity extends BaseDrawerActivity {

    public static final String EXTRA_TITLE_STRING = "HotelSearchResultDetailsStaticMapActivity.EXTRA_TITLE_STRING";
    public static final String EXTRA_COORDINATES = "HotelSearchResultDetailsStaticMapActivity.EXTRA_COORDINATES";
    public static final String EXTRA_VESTIGO_RESULT_POSITION = "HotelStaticMapActivity.EXTRA_VESTIGO_RESULT_POSITION";
    public static final String EXTRA_RESULT_ID = "HotelStaticMapActivity.EXTRA_RESULT_ID";
    public static final String EXTRA_VESTIGO_TAP_SOURCE = "HotelStaticMapActivity.EXTRA_VESTIGO_TAP_SOURCE";


    public static final int ZOOM_LEVEL = 14;
    public static final int ZOOM_LEVEL_HI = 17;

    private final ResultDetailsTracker vestigoSearchDetailsTracker;
    private final ActivityMonitorState vestigoActivityMonitor;

    private Integer vestigoResultPosition;
    private String resultId;
    private VestigoStayResultDetailsTapSource tapSource;

    /**
     * Both are set in onCreate and then read again in onResume.
     */
    private ImageView map;
    private LatLng latLng;

    public static String getMarkerUrl(Context context) {
        String markerName = context.getString(R.string.STATIC_MAP_MARKER_HOTELS);
        return ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerImageUrl(markerName);
    }

    /**
     * Unlike the car screen, the title is passed here as text rather than as a resource id.
     */
    public static void showFullScreenMapActivity(Context context, LatLng position, String addressTitle, Integer vestigoResultPosition, String resultId, VestigoStayResultDetailsTapSource tapSource) {
        Intent intent = new Intent(context, HotelStaticMapActivity.class);
        intent.putExtra(EXTRA_TITLE_STRING, addressTitle);
        intent.putExtra(EXTRA_COORDINATES, position);
        if (vestigoResultPosition != null) {
            intent.putExtra(EXTRA_VESTIGO_RESULT_POSITION, vestigoResultPosition.intValue());
        }
        intent.putExtra(EXTRA_RESULT_ID, resultId);

        if (tapSource != null) {
            // The enum travels as its name and is turned back into a value with valueOf in
            // onCreate; when tapSource is null, no extra is written.
            intent.putExtra(EXTRA_VESTIGO_TAP_SOURCE, tapSource.name());
        }

        context.startActivity(intent);
    }

    public HotelStaticMapActivity() {
        super();
        vestigoSearchDetailsTracker = (ResultDetailsTracker) KoinJavaComponent.get(ResultDetailsTracker.class);
        vestigoActivityMonitor = (ActivityMonitorState) KoinJavaComponent.get(ActivityMonitorState.class);
        vestigoResultPosition = null;
        resultId = null;
        tapSource = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is absent, the position stays null; the -1 is unreachable because hasExtra
        // is checked first.
        this.vestigoResultPosition = getIntent().hasExtra(EXTRA_VESTIGO_RESULT_POSITION) ?
                getIntent().getIntExtra(EXTRA_VESTIGO_RESULT_POSITION, -1) : null;
        this.resultId = getIntent().getStringExtra(EXTRA_RESULT_ID);
        this.tapSource = null;
        // valueOf throws NullPointerException when the extra is absent and
        // IllegalArgumentException for a name not in the enum. Both are caught, so the tracker
        // receives null.
        try {
            this.tapSource = VestigoStayResultDetailsTapSource.valueOf(getIntent().getStringExtra(EXTRA_VESTIGO_TAP_SOURCE));
        } catch (Exception ex) {
            // missing or unknown tap source stays null
        }

        setContentView(R.layout.hotelsearch_details_staticmap_activity);

        String addressTitle = getIntent().getStringExtra(EXTRA_TITLE_STRING);
        getSupportActionBar().setTitle(addressTitle);

        latLng = getIntent().getParcelableExtra(EXTRA_COORDINATES);
        map = (ImageView) findViewById(R.id.map_image);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume registers a fresh target built from the latLng read in onCreate. With one
        // marker, the builder centers on it at ZOOM_LEVEL 14.
        map = (ImageView) findViewById(R.id.map_image);
        String markerUrl = getMarkerUrl(this);
        MarkerStaticMapTarget markerStaticMapTarget = new MarkerStaticMapTarget(map, latLng, markerUrl, ZOOM_LEVEL);

        map.getViewTreeObserver().addOnGlobalLayoutListener(markerStaticMapTarget);
    }

    @Override
    protected void onStart() {
        super.onStart();

        String className = this.getClass().getName();
        String lastPausedActivity = vestigoActivityMonitor.getLastPausedActivity();
        // Tracking is skipped only when the monitor reports this class as the last paused
        // activity. tapSource is passed along and may be null.
        if (lastPausedActivity == null || !lastPausedActivity.equals(className)) {
            // Don't log the same activity twice
            vestigoSearchDetailsTracker.trackStaysDetailsMap(resultId, vestigoResultPosition, tapSource);
        }
    }
}
