/*
 * Displays one Place from the intent on an embedded Google map, with a marker and a toolbar title.
 * onCreate parses the place into latLng and title, restores any saved camera position, then
 * creates or reuses the map fragment. The fragment's async callback onMapReady styles the map and,
 * for places with coordinates, adds the marker and positions the camera. The camera position is
 * tracked on every move and saved with the instance state, and getIntentString feeds the inherited
 * external-map action.
 */
package com.pelratra.android.trips;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.util.TripsMapUtils;
import org.koin.java.KoinJavaComponent;

public class TripsGoogleMapActivity extends MapIntentActivity implements OnMapReadyCallback {

    public static final String KEY_PLACE_INTENT_EXTRA = "Location";
    private static final String KEY_CAMERA_POSITION = "KEY_CAMERA_POSITION";
    private static final int CAMERA_ZOOM_DEFAULT = 14;

    private CameraPosition cameraPosition;
    private String title;
    private LatLng latLng;

    /**
     * Position and title are set only when known. onMapReady adds the marker only for a place with
     * coordinates.
     */
    private void addMarker(GoogleMap googleMap) {
        MarkerOptions markerOptions = new MarkerOptions();

        if (latLng != null) {
            markerOptions.position(latLng);
        }
        if (title != null) {
            markerOptions.title(title);
        }
        googleMap.addMarker(markerOptions);
    }

    private void createMapFragment() {
        // Looking up the tagged fragment first means a recreated activity reuses the map fragment
        // restored by the fragment manager instead of stacking a second one.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag("GoogleMapFragment");
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.google_map_frame, mapFragment, "GoogleMapFragment").commit();
        }
        // This is called for both new and reused fragments, since each new activity instance must
        // register itself to receive onMapReady.
        mapFragment.getMapAsync(this);
    }

    private void moveCamera(GoogleMap googleMap) {
        // A restored position takes precedence, so recreation keeps the user's pan and zoom; only
        // the first display centers on latLng at CAMERA_ZOOM_DEFAULT.
        if (cameraPosition == null) {
            cameraPosition = new CameraPosition.Builder().zoom(CAMERA_ZOOM_DEFAULT).target(latLng).build();
        }
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // Keeping the field current on each camera change is what makes onSaveInstanceState store
        // the latest view rather than the initial one.
        googleMap.setOnCameraChangeListener(cameraPosition -> this.cameraPosition = cameraPosition);
    }

    /**
     * Without a place extra the activity finishes. latLng stays null for places without
     * coordinates, even those flagged mappable. The title prefers the place name and falls back to
     * the raw address.
     */
    private void parseIntent(Intent intent) {
        Place place = intent.getParcelableExtra(KEY_PLACE_INTENT_EXTRA);
        if (place != null) {
            if (TripsMapUtils.hasLatLng(place)) {
                latLng = new LatLng(place.getLatitude(), place.getLongitude());
            }
            if (!TextUtils.isEmpty(place.getName())) {
                title = place.getName();
            } else if (!TextUtils.isEmpty(place.getRawAddress())) {
                title = place.getRawAddress();
            }
        } else {
            finish();
        }
    }

    private void restoreInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cameraPosition = savedInstanceState.getParcelable(KEY_CAMERA_POSITION);
        }
    }

    /**
     * Builds "lat,lng(title)", e.g. "48.85,2.35(Louvre)". A place without coordinates is looked up
     * by its URI-encoded title, e.g. "Main%20St%201", or by nothing when it has no title.
     */
    @Override
    protected String getIntentString() {
        if (latLng == null) {
            return title == null ? "" : Uri.encode(title);
        }
        return latLng.latitude + "," + latLng.longitude + "(" + title + ")";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trips_google_map_activity);

        parseIntent(getIntent());
        // This runs after parseIntent, and a restored position makes moveCamera skip building its
        // default one.
        restoreInstance(savedInstanceState);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // With neither a name nor a raw address, the toolbar keeps its default title.
        if (title != null) {
            toolbar.setTitle(title);
        }

        createMapFragment();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapStyleApplier mapStyleApplier = KoinJavaComponent.get(MapStyleApplier.class);
        mapStyleApplier.applyDarkOrLightStyle(this, googleMap);
        // A place without coordinates has no point to mark or to center the camera on.
        if (latLng != null) {
            addMarker(googleMap);
            moveCamera(googleMap);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // cameraPosition stays null when the map never became ready or the place lacked
        // coordinates; restoring that null leads back to the default camera.
        outState.putParcelable(KEY_CAMERA_POSITION, cameraPosition);
    }
}
