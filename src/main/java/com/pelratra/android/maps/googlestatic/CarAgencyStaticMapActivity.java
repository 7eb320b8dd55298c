/*
 * Shows one car rental location full-screen as a static map. showFullScreenMapActivity packs the
 * coordinates, a title string resource, an optional result position and a result id into an
 * Intent. onCreate unpacks them and registers a MarkerStaticMapTarget on the ImageView, which
 * requests the map once the view has its size. onStart reports the view to the result-details
 * tracker. The tracker and the activity monitor come from Koin in the constructor, so they exist
 * before any lifecycle callback runs.
 */
package com.pelratra.android.maps.googlestatic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.pelratra.android.appbase.tracking.ResultDetailsTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.vestigo.service.ActivityMonitorState;
import org.koin.java.KoinJavaComponent;

public class CarAgencyStaticMapActivity extends BaseDrawerActivity {

    public static final String EXTRA_TITLE_STRING_ID = "com.pelratra.android.cars.staticmap.EXTRA_TITLE_STRING_ID";
    public static final String EXTRA_COORDINATES = "com.pelratra.android.cars.staticmap.EXTRA_COORDINATES";
    public static final String EXTRA_VESTIGO_RESULT_POSITION = "CarAgencyStaticMapActivity.EXTRA_VESTIGO_RESULT_POSITION";
    public static final String EXTRA_RESULT_ID = "CarAgencyStaticMapActivity.EXTRA_RESULT_ID";

    public static final int ZOOM_LEVEL = 13;

    private final ResultDetailsTracker vestigoSearchDetailsTracker;
    private final ActivityMonitorState vestigoActivityMonitor;

    private Integer vestigoResultPosition;
    private String resultId;

    /**
     * Defaults to the drop-off icon, exactly like getMarkerUrl(context, true).
     */
    public static String getMarkerUrl(Context context) {
        return getMarkerUrl(context, true);
    }

    @NonNull
    public static String getMarkerUrl(Context context, boolean isDropOff) {
        // true picks STATIC_MAP_MARKER_CARS and false picks the alternate marker; the string's
        // value is a marker name that AppConfig.getServerImageUrl turns into the icon URL.
        String markerName = isDropOff ? context.getString(R.string.STATIC_MAP_MARKER_CARS) : context.getString(R.string.STATIC_MAP_MARKER_CARS_ALTERNATE);
        return ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerImageUrl(markerName);
    }

    public static void showFullScreenMapActivity(Context context, LatLng position, @StringRes int addressTitle, Integer vestigoResultPosition, String resultId) {
        Intent intent = new Intent(context, CarAgencyStaticMapActivity.class);
        intent.putExtra(EXTRA_TITLE_STRING_ID, addressTitle);
        intent.putExtra(EXTRA_COORDINATES, position);
        // The position is written only when present, so onCreate can use hasExtra to tell an
        // absent position from a real one.
        if (vestigoResultPosition != null) {
            intent.putExtra(EXTRA_VESTIGO_RESULT_POSITION, vestigoResultPosition.intValue());
        }
        intent.putExtra(EXTRA_RESULT_ID, resultId);
        context.startActivity(intent);
    }

    public CarAgencyStaticMapActivity() {
        super();
        vestigoSearchDetailsTracker = (ResultDetailsTracker) KoinJavaComponent.get(ResultDetailsTracker.class);
        vestigoActivityMonitor = (ActivityMonitorState) KoinJavaComponent.get(ActivityMonitorState.class);
        vestigoResultPosition = null;
        resultId = null;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The -1 default is never returned because hasExtra is checked first; an absent extra
        // leaves the field null for the tracker.
        this.vestigoResultPosition = getIntent().hasExtra(EXTRA_VESTIGO_RESULT_POSITION) ?
                getIntent().getIntExtra(EXTRA_VESTIGO_RESULT_POSITION, -1) : null;
        this.resultId = getIntent().getStringExtra(EXTRA_RESULT_ID);

        setContentView(R.layout.carsearch_details_staticmap);

        // The title arrives as a string resource id, not as text, so it goes through
        // setTitle(int).
        int addressTitle = getIntent().getIntExtra(EXTRA_TITLE_STRING_ID, -1);
        getSupportActionBar().setTitle(addressTitle);
        getToolbarWidget().setTitleTextColor(ContextCompat.getColor(this, R.color.text_black));

        ImageView imageView = findViewById(R.id.map);
        LatLng coordinates = getIntent().getParcelableExtra(EXTRA_COORDINATES);

        String markerUrl = getMarkerUrl(this);
        MarkerStaticMapTarget markerStaticMapTarget = new MarkerStaticMapTarget(imageView, coordinates, markerUrl, ZOOM_LEVEL);
        // Registering as a global layout listener defers the map request until the ImageView is
        // measured. With its single marker the builder adds center and zoom, so ZOOM_LEVEL 13
        // takes effect.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(markerStaticMapTarget);
    }

    @Override
    protected void onStart() {
        super.onStart();

        String className = this.getClass().getName();
        // Tracking happens unless the monitor's last paused activity is this same class; when no
        // paused activity is recorded (null), it always tracks.
        String lastPausedActivity = vestigoActivityMonitor.getLastPausedActivity();
        if (lastPausedActivity == null || !lastPausedActivity.equals(className)) {
            // Don't log the same activity twice
            vestigoSearchDetailsTracker.trackCarsDetailsMap(resultId, vestigoResultPosition);
        }
    }
}
