/*
 * Shows one destination on a map and, once the user's location is known, adds driving and walking
 * routes to it along with a card giving their times and distances. The subclass picks which map
 * implementation to use. onCreate builds the map facade and a ready listener, onPostCreate
 * attaches the map fragment and asks for the map, and onMapReady runs that listener. The listener
 * places the pin, restores or sets the camera, then asks for location. Each location fix starts a
 * driving request, and a successful driving result chains a walking request. Routes, texts and
 * camera go into instance state and are replayed by the ready listener.
 */
package com.pelratra.android.maps.googlenative;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.pelratra.android.appbase.MapLaunchers;
import com.pelratra.android.appbase.ui.component.styles.MarkerIconStyles;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.common.PermissionHelper;
import com.pelratra.android.common.PermissionsRequestBundle;
import com.pelratra.android.common.location.LocationStatus;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.location.LocationConverter;
import com.pelratra.android.core.map.CameraPosition;
import com.pelratra.android.core.map.CameraUpdate;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.map.LatLngBounds;
import com.pelratra.android.core.map.LatLngBoundsBuilder;
import com.pelratra.android.core.map.MapFacade;
import com.pelratra.android.core.map.MarkerIcon;
import com.pelratra.android.core.map.MapMarkerOptions;
import com.pelratra.android.core.map.MarkerHandle;
import com.pelratra.android.core.map.impl.GoogleMapAdapter;
import com.pelratra.android.core.map.impl.NaverMapImpl;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.dialogs.LocationDisabledDialog;
import com.pelratra.android.mappins.RouteDistanceHelper;
import com.pelratra.android.directions.service.DirectionsService;
import com.pelratra.android.maps.api.model.DirectionsResponse;
import com.pelratra.android.maps.api.model.Leg;
import com.pelratra.android.maps.api.model.Route;
import com.pelratra.android.maps.api.model.Step;
import com.pelratra.android.maps.api.model.TextValuePair;
import com.pelratra.android.maps.api.model.TravelMode;
import com.pelratra.android.preferences.AppSettings;

import app.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.koin.java.KoinJavaComponent;

/**
 * Subclasses supply three hooks: whether to use the NaverMapImpl facade, the action bar title, and
 * the explanation text shown when location permission is requested.
 */
public abstract class NativeMapActivity extends BaseDrawerActivity {
    /**
     * Used both for the initial camera and for the reset menu item, so both show the destination
     * at the same scale.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 13;

    /**
     * Intent extras read in onCreate: the destination as a parcelable LatLng and its address
     * string, which is shown on the duration card.
     */
    public static final String EXTRA_COORDINATES = "SearchResultDetailsMapActivity.EXTRA_COORDINATES";
    public static final String EXTRA_ADDRESS = "SearchResultDetailsMapActivity.EXTRA_ADDRESS";

    /**
     * Bundle keys that are written only in onSaveInstanceState and read back only inside the
     * map-ready listener built in onCreate.
     */
    private static final String KEY_CAMERA_POSITION = "SearchResultDetailsMapActivity.KEY_CAMERA_POSITION";
    private static final String KEY_DRIVING_ROUTES = "SearchResultDetailsMapActivity.KEY_DRIVING_ROUTES";
    private static final String KEY_WALKING_ROUTES = "SearchResultDetailsMapActivity.KEY_WALKING_ROUTES";
    private static final String KEY_CURRENT_COORDINATES = "SearchResultDetailsMapActivity.KEY_CURRENT_COORDINATES";
    private static final String KEY_DRIVING_DURATION = "SearchResultDetailsMapActivity.KEY_DRIVING_DURATION";
    private static final String KEY_DRIVING_DISTANCE = "SearchResultDetailsMapActivity.KEY_DRIVING_DISTANCE";
    private static final String KEY_WALKING_DURATION = "SearchResultDetailsMapActivity.KEY_WALKING_DURATION";
    private static final String KEY_WALKING_DISTANCE = "SearchResultDetailsMapActivity.KEY_WALKING_DISTANCE";

    /**
     * Lets onPostCreate find a map fragment left by an earlier instance of the activity and remove
     * it before adding the new one.
     */
    private static final String FRAGMENT_TAG = "NativeMapActivity.FRAGMENT_TAG";

    /**
     * Supplies the io scheduler for the directions request and the main scheduler for its result.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Built in onCreate and invoked by onMapReady, so restore and pin logic run only once a usable
     * map exists.
     */
    private Action1<MapFacade> mapReadyListener;
    /**
     * Created in onCreate so that onPostCreate can take its fragment, then replaced in onMapReady
     * by the instance the ready callback delivers.
     */
    private MapFacade map;
    private LatLng location;
    private String address;
    /**
     * Null until a location fix arrives or a saved value is restored; fetchDirections,
     * adjustCamera and drawPath read it.
     */
    private LatLng currentLocation;
    /**
     * Display texts from the directions responses; an empty walkingDistance makes
     * updateDurationView use the driving-only string.
     */
    private String drivingDuration;
    private String drivingDistance;
    private String walkingDuration;
    private String walkingDistance;
    /**
     * Kept as ArrayList so onSaveInstanceState can store them with putParcelableArrayList; null
     * means no route of that mode was received.
     */
    private ArrayList<Route> drivingRoutes;
    private ArrayList<Route> walkingRoutes;
    /**
     * Polylines drawn per mode, so a later drawPath for the same mode can remove the earlier lines
     * instead of stacking them.
     */
    private final Map<TravelMode, List<Polyline>> routeLines = new EnumMap<>(TravelMode.class);
    /**
     * Handle to the single current-location marker; drawPath removes it before adding the next
     * one.
     */
    private MarkerHandle currentLocationMarker;
    private PermissionHelper permissionsDelegate;
    private MarkerIconStyles mapAssets;

    protected abstract boolean isUseNaver();

    protected abstract String getToolbarTitle();

    protected abstract String getExplanationString();

    /**
     * Chooses between the raster and vector icon factories depending on the style's resource type.
     * The 0.5/1.0 anchor puts the icon's bottom centre on the coordinate, so the pin's tip marks
     * the destination.
     */
    private void addPin() {
        MarkerIcon markerIcon;
        if (mapAssets.getResources().isUnselectedPinResIdRaster()) {
            markerIcon = map.getMarkerIconFactory().generateMarkerIconFromDrawableResource(
                    mapAssets.getResources().getUnselectedPinResId());
        } else {
            markerIcon = map.getMarkerIconFactory().generateMarkerIconFromVectorDrawableResource(
                    this, mapAssets.getResources().getUnselectedPinResId());
        }
        MapMarkerOptions markerOptions = map.createMarkerOptions();
        markerOptions.setIcon(markerIcon);
        markerOptions.setPosition(location);
        markerOptions.setAnchorU(0.5f);
        markerOptions.setAnchorV(1.0f);
        map.addMarker(markerOptions);
    }

    /**
     * Centres the destination at DEFAULT_ZOOM_LEVEL without animation; used when there is no saved
     * state.
     */
    private void moveCameraToDefault() {
        CameraUpdate defaultUpdate = map.getCameraUpdateFactory().newLatLngZoom(location, DEFAULT_ZOOM_LEVEL);
        map.moveCamera(defaultUpdate);
    }

    /**
     * Frames both the user and the destination with 16dp padding. This needs currentLocation, so
     * it is called only after a driving result, and those requests start from onLocationFetched.
     */
    private void adjustCamera() {
        LatLngBounds bounds = new LatLngBoundsBuilder().include(currentLocation).include(location).build();
        CameraUpdate cameraUpdate = map.getCameraUpdateFactory().newLatLngBounds(
                bounds,
                (int) TextViewUtils.dpToPx(16)
        );
        map.animateCamera(cameraUpdate);
    }

    /**
     * Does nothing when the app setting disallows location services. If device location is on, it
     * runs the observer once permission is granted, and every fix it then receives starts a new
     * driving request. If device location is off, it queues the disabled-location dialog through
     * addPendingAction instead of showing it at once.
     */
    void checkUserLocation() {
        boolean isLocationServicesAllowed = applicationSettings.isLocationServicesAllowed();
        if (isLocationServicesAllowed) {
            LocationStatus locationStatus = KoinJavaComponent.get(LocationStatus.class);
            if (locationStatus.hasLocationTurnedOn()) {
                permissionsDelegate.doWithLocationPermission(this,
                        () -> locationLiveData.observe(this, location -> onLocationFetched(location)),
                        getExplanationString()
                );
            } else {
                addPendingAction(() -> new LocationDisabledDialog().show(getSupportFragmentManager(), "LocationDisabledDialog.TAG"));
            }
        }
    }

    /**
     * A null position happens when state was saved before the map was initialized; the camera is
     * then left where it is.
     */
    private void moveCameraToPosition(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            CameraUpdate cameraUpdate = map.getCameraUpdateFactory().newCameraPosition(cameraPosition);
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Only driving is requested here; walking is requested from the driving callback.
     */
    private void onLocationFetched(Location location) {
        currentLocation = LocationConverter.toLatLng(location);
        fetchDirections(TravelMode.DRIVING);
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, so the reset item becomes visible
     * now that the map is initialized.
     */
    void onMapReady(final MapFacade map) {
        this.map = map;

        MapStyleApplier styleApplier = KoinJavaComponent.get(MapStyleApplier.class);
        styleApplier.applyDarkOrLightStyle(this, this.map);
        this.map.setIndoorEnabled(false);

        invalidateOptionsMenu();

        if (mapReadyListener != null) {
            mapReadyListener.call(map);
        }
    }

    /**
     * Bottom padding is the card height plus its margin, so framing and controls stay clear of the
     * card. For example, a 100px card with a 16px margin gives 116px of bottom padding.
     */
    private void updateDurationView() {
        int additionalBottomPadding = getResources().getDimensionPixelSize(R.dimen.map_distance_card_height) +
                getResources().getDimensionPixelSize(R.dimen.map_distance_card_bottom_margin);

        map.setPaddingInPixels((int) TextViewUtils.dpToPx(16), (int) TextViewUtils.dpToPx(24),
                (int) TextViewUtils.dpToPx(16), additionalBottomPadding);

        findViewById(R.id.durationLayout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.address)).setText(address);

        // The combined string is used once walking data exists; before the walking result arrives
        // only the driving pair is shown.
        String text;
        if (TextUtils.isEmpty(walkingDistance)) {
            text = getString(R.string.ROUTE_TIME_DISTANCE_DRIVING, drivingDuration, drivingDistance);
        } else {
            text = getString(R.string.ROUTE_TIME_DISTANCE_DRIVING_AND_WALKING,
                    drivingDuration, drivingDistance, walkingDuration, walkingDistance);
        }
        ((TextView) findViewById(R.id.duration)).setText(text);

        // Hands the destination to MapLaunchers through addPendingAction, rather than launching
        // directly from the click.
        View.OnClickListener listener = v -> addPendingAction(() -> MapLaunchers.startGoogleMapActivity(this, location));
        findViewById(R.id.getDirections).setOnClickListener(listener);
    }

    /**
     * Converts a leg into native Google LatLngs for a polyline: the first step's start followed by
     * every step's end. Steps A→B and B→C give [A, B, C].
     */
    private List<com.google.android.gms.maps.model.LatLng> legToLatLngs(Leg leg) {
        List<com.google.android.gms.maps.model.LatLng> latLngs = new ArrayList<>();

        List<Step> legSteps = leg.getSteps();
        // Records the step count in the crash log before step 0 is read.
        KayakLogger.crashlyticsLogExtra("NativeMapActivity", "Route leg has "+legSteps.size()+" steps");

        // The path starts at the first step's start and then follows every step's end
        final Step mostLeftStep = legSteps.get(0);
        latLngs.add(new com.google.android.gms.maps.model.LatLng(mostLeftStep.getStartLocation().getLatitude(), mostLeftStep.getStartLocation().getLongitude()));

        for (int j = 0; j < legSteps.size(); j++) {
            Step step = legSteps.get(j);
            latLngs.add(new com.google.android.gms.maps.model.LatLng(step.getEndLocation().getLatitude(), step.getEndLocation().getLongitude()));
        }

        return latLngs;
    }

    public void drawPath(List<Route> routeSet, TravelMode travelMode) {

        // Route lines are drawn only on the Google adapter; on Naver only the current-location
        // marker is added. The mode's earlier lines and the earlier marker are taken off first, so
        // a new location fix replaces them.
        if(map instanceof GoogleMapAdapter) {
            List<Polyline> lines = new ArrayList<>();
            // put returns the mode's previous list, whose lines are removed from the map here; the
            // new empty list is filled below.
            List<Polyline> oldLines = routeLines.put(travelMode, lines);
            if (oldLines != null) {
                for (Polyline line : oldLines) {
                    line.remove();
                }
            }

            // One options object carries the mode's width and colour for every line, and each leg
            // of each route gets its own polyline; two routes of two legs each give four lines.
            PolylineOptions polyOptions = new PolylineOptions();
            polyOptions.width(travelMode.getRoutePolylineWidth());
            polyOptions.color(travelMode.getRoutePolylineColor());

            for (Route route : routeSet) {
                final List<Leg> routeLegs = route.getLegs();
                for (int i = 0; i < routeLegs.size(); i++) {
                    Leg leg = routeLegs.get(i);

                    List<com.google.android.gms.maps.model.LatLng> latLngs = legToLatLngs(leg);

                    // Unwraps the adapter to reach the native Google map, because polylines are
                    // not part of the MapFacade calls used here.
                    Polyline line = ((GoogleMapAdapter) map).getMap().addPolyline(polyOptions);
                    line.setPoints(latLngs);
                    lines.add(line);
                }
            }
        }

        // Same raster-or-vector choice as addPin, using the current-location resources.
        MarkerIcon markerIcon;
        if (mapAssets.getResources().isCurrentLocationResIdRaster()) {
            markerIcon = map.getMarkerIconFactory().generateMarkerIconFromDrawableResource(
                    mapAssets.getResources().getCurrentLocationResId());
        } else {
            markerIcon = map.getMarkerIconFactory().generateMarkerIconFromVectorDrawableResource(
                    this, mapAssets.getResources().getCurrentLocationResId());
        }

        MapMarkerOptions markerOptions = map.createMarkerOptions();
        markerOptions.setIcon(markerIcon);
        markerOptions.setPosition(currentLocation);
        markerOptions.setAnchorU(0.5f);
        markerOptions.setAnchorV(1.0f);
        // Removing the previous marker before adding keeps at most one current-location marker as
        // fixes repeat.
        if (currentLocationMarker != null) {
            currentLocationMarker.remove();
        }
        currentLocationMarker = map.addMarker(markerOptions);
    }

    /**
     * Sends the origin and destination as "lat,lng" text, the mode's API key, metric or imperial
     * from the app setting, and the configuration locale's language. The request runs on the io
     * scheduler and its result is delivered on main, so the callback can touch views. The returned
     * subscription is registered through addSubscription.
     */
    public void fetchDirections(TravelMode travelMode) {
        String origin = currentLocation.getLatitude() + "," + currentLocation.getLongitude();
        String destination = location.getLatitude() + "," + location.getLongitude();
        String mode = travelMode.getApiKey();
        String units = AppSettings.isMetricUnits() ? "metric" : "imperial";
        String lang = getResources().getConfiguration().locale.getLanguage();
        addSubscription(DirectionsService.newService()
                .getDirections(origin, destination, mode, units, lang)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribeWith(new DirectionsCallback(travelMode)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before the ready listener runs, because addPin and drawPath read its
        // resources.
        mapAssets = new MarkerIconStyles(this);

        setContentView(R.layout.search_result_details_map_activity);

        permissionsDelegate = KoinJavaComponent.get(PermissionHelper.class);

        Intent intent = getIntent();
        Parcelable parcelable = intent.getParcelableExtra(EXTRA_COORDINATES);

        location = (LatLng) parcelable;
        address = intent.getStringExtra(EXTRA_ADDRESS);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getToolbarTitle());
        }

        // The subclass decides the implementation; drawPath draws route lines only when this is a
        // GoogleMapAdapter.
        if(isUseNaver()) {
            map = new NaverMapImpl();
        } else {
            map = new GoogleMapAdapter();
        }

        // Once the map is ready, restore routes and camera from the saved state or start fresh
        mapReadyListener = map -> {
            map.initMapUIWithoutZoom();
            addPin();
            // Routes and texts are restored only if at least one route list was saved. The texts
            // are put back before drawing, and the camera comes from the saved position rather
            // than the default.
            if (savedInstanceState != null) {
                drivingRoutes = savedInstanceState.getParcelableArrayList(KEY_DRIVING_ROUTES);
                walkingRoutes = savedInstanceState.getParcelableArrayList(KEY_WALKING_ROUTES);
                if (drivingRoutes != null || walkingRoutes != null) {
                    currentLocation = savedInstanceState.getParcelable(KEY_CURRENT_COORDINATES);
                    drivingDuration = savedInstanceState.getString(KEY_DRIVING_DURATION);
                    drivingDistance = savedInstanceState.getString(KEY_DRIVING_DISTANCE);
                    walkingDuration = savedInstanceState.getString(KEY_WALKING_DURATION);
                    walkingDistance = savedInstanceState.getString(KEY_WALKING_DISTANCE);
                    updateDurationView();
                    if (drivingRoutes != null) {
                        drawPath(drivingRoutes, TravelMode.DRIVING);
                    }
                    if (walkingRoutes != null) {
                        drawPath(walkingRoutes, TravelMode.WALKING);
                    }
                }
                moveCameraToPosition((CameraPosition) savedInstanceState.getParcelable(KEY_CAMERA_POSITION));
            } else {
                moveCameraToDefault();
            }
            // Runs on both paths, so a restored screen still requests location and redraws with a
            // fresh fix.
            checkUserLocation();
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_car_detail_agency_map, menu);
        // The reset item stays hidden until the map is initialized; onMapReady triggers this
        // method again.
        menu.findItem(R.id.reset).setVisible(map != null && map.isInitialized());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Animates back to the destination at the default zoom, undoing the user's panning or
            // the route framing.
            case R.id.reset:
                CameraUpdate cameraUpdate = map.getCameraUpdateFactory().newLatLngZoom(location,
                        DEFAULT_ZOOM_LEVEL);

                if(map != null) {
                    map.animateCamera(cameraUpdate);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Replaces any leftover map fragment with the new facade's fragment.
        // executePendingTransactions attaches it synchronously so getMap is called on an added
        // fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment f = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if(f != null) {
            transaction.remove(f);
        }
        transaction.add(R.id.map, map.getFragment(), FRAGMENT_TAG);
        transaction.commit();
        fragmentManager.executePendingTransactions();

        // The callback returns null to satisfy its functional type; only onMapReady matters.
        map.getMap(readyMap -> {
            onMapReady(readyMap);
            return null;
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The bundle carries checkUserLocation as the action the delegate may run for this
        // permission result.
        PermissionsRequestBundle requestBundle = new PermissionsRequestBundle(() -> {
            checkUserLocation();
            return null;
        }, requestCode, permissions, grantResults);
        permissionsDelegate.onRequestPermissionsResult(this, requestBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        permissionsDelegate.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The camera is saved only from an initialized map; the other values are saved even when
        // null, and null route lists make the restore skip route drawing.
        if (map != null && map.isInitialized()) {
            outState.putParcelable(KEY_CAMERA_POSITION, map.getCameraPosition());
        }
        outState.putParcelable(KEY_CURRENT_COORDINATES, currentLocation);
        outState.putParcelableArrayList(KEY_DRIVING_ROUTES, drivingRoutes);
        outState.putParcelableArrayList(KEY_WALKING_ROUTES, walkingRoutes);
        outState.putString(KEY_DRIVING_DURATION, drivingDuration);
        outState.putString(KEY_DRIVING_DISTANCE, drivingDistance);
        outState.putString(KEY_WALKING_DURATION, walkingDuration);
        outState.putString(KEY_WALKING_DISTANCE, walkingDistance);
        super.onSaveInstanceState(outState);
    }

    /**
     * One observer per request, remembering which mode it was for so onSuccess fills that mode's
     * fields and lines.
     */
    private class DirectionsCallback extends io.reactivex.rxjava3.observers.DisposableSingleObserver<DirectionsResponse> {

        private final TravelMode travelMode;

        DirectionsCallback(TravelMode travelMode) {
            this.travelMode = travelMode;
        }

        @Override
        public void onError(Throwable t) {
            // Failures are only logged; the card and lines keep whatever they showed before.
            KayakLogger.crashlytics(t);
        }

        @Override
        public void onSuccess(DirectionsResponse response) {
            if (response.isSuccessful()) {
                TextValuePair distance = RouteDistanceHelper.getDistanceFromSingleLegRoute(response.getRoutes());
                TextValuePair duration = RouteDistanceHelper.getDurationFromSingleLegRoute(response.getRoutes());
                // A result rejected by travelMode.distanceFitsLimits, or one without a duration,
                // is ignored and leaves that mode's fields unchanged.
                if (travelMode.distanceFitsLimits(distance) && duration != null) {
                    if (travelMode == TravelMode.DRIVING) {
                        // Copied into an ArrayList so it can be saved in the bundle.
                        drivingRoutes = new ArrayList<>(response.getRoutes());
                        drivingDistance = distance.getText();
                        drivingDuration = duration.getText();
                        drawPath(drivingRoutes, travelMode);
                        updateDurationView();
                        adjustCamera();
                        // Walking is requested only after a driving result passes the checks, so
                        // walking data never appears without driving data.
                        fetchDirections(TravelMode.WALKING);
                    } else {
                        walkingDistance = distance.getText();
                        walkingDuration = duration.getText();
                        walkingRoutes = new ArrayList<>(response.getRoutes());
                        drawPath(walkingRoutes, travelMode);
                        updateDurationView();
                    }
                }
            } else if (!response.resultsNotFound()) {
                KayakLogger.crashlyticsNoContext(new Throwable("Google Maps Directions API error. Status: " + response.getStatus()));
            }
        }
    }
}
