/*
 * Works out where the origin airport, destination airport and an estimated airplane position sit,
 * from either a flight tracker response or a transit segment, then draws a route line and markers
 * on a GoogleMap and frames the camera around them. The map arrives asynchronously through
 * onMapAvailable, which stores it and applies padding. ensureMapSetUp must follow before drawing,
 * because the Momondo drawing path needs the styles it creates. All drawing, camera and click
 * methods read the shared origin, destination and airplane fields, so a setFlight overload has to
 * run before populateMap. Camera framing depends on the container view already having a measured
 * size.
 */
package com.pelratra.android.flighttracker.detail;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.appbase.ui.component.styles.MapRouteStyles;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.MapUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.flighttracker.FlightTrackerStatus;
import com.pelratra.android.maps.googlestatic.AirportMarkersTarget;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.dates.TripDateUtils;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.maps.android.SphericalUtil;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import org.koin.java.KoinJavaComponent;

/**
 * Creates the flight tracker's map route and markers.
 * Usage:
 *     - Create an instance of this class
 *     - Call {@link #populateMap(Context)}
 *
 * It also takes care of setting up map's padding.
 *
 * Note: you should be making sure that the map container view is laid out prior to setting the default camera position
 */
public class FlightTrackerMapController implements MapProvider.MapReadyListener {

    /**
     * Bundle key that saveInstanceState writes and restoreCameraPosition reads.
     */
    private static final String KEY_CAMERA_POSITION = "com.pelratra.android.flighttracker.detail.CAMERA_POSITION";
    private static final int MAP_PADDING_DP = 42;
    /**
     * Padding around the framed bounds in getDefaultCameraPosition, computed as 42 dp times
     * display density (density 2.0 gives 84 px). Only the Context constructor sets it; other
     * constructors leave it 0.
     */
    private int mapPaddingPx;

    /**
     * Set only by the Context constructor; getDefaultCameraPosition reads its measured size.
     */
    private View mapContainer;
    /**
     * Null until onMapAvailable runs; populateMap, click setup, makeMapStatic and
     * saveInstanceState call it directly, so they need it set first.
     */
    private GoogleMap map;
    private LatLng origin;
    private LatLng destination;
    /**
     * Stays null when the status has no estimated position; drawing then uses a two-point route
     * and no plane marker.
     */
    private LatLng airplane;

    private FlightTrackerResponse flight;
    private MapRouteStyles assets;

    /**
     * The map is delivered later through onMapAvailable, not returned here.
     */
    public FlightTrackerMapController(Context context, MapProvider mapProvider, View mapContainer) {
        this.mapContainer = mapContainer;
        this.mapPaddingPx = (int) (42 * context.getResources().getDisplayMetrics().density);
        mapProvider.getMap(this);
    }

    public FlightTrackerMapController(FlightTrackerResponse flight) {
        setFlight(flight);
    }

    public FlightTrackerMapController(TransitTravelSegment segment) {
        setFlight(segment);
    }

    /**
     * Origin and destination are replaced only when both coordinates are present; otherwise they
     * keep their earlier values. Live coordinates are used as-is, extrapolated toward the
     * destination, or replaced by an estimate from origin when no live position exists.
     */
    public void setFlight(FlightTrackerResponse flightResponse) {
        this.flight = flightResponse;

        if (flight.getDepartureAirportLatitude() != null && flight.getDepartureAirportLongitude() != null) {
            origin = new LatLng(flight.getDepartureAirportLatitude(), flight.getDepartureAirportLongitude());
        }

        if (flight.getArrivalAirportLatitude() != null && flight.getArrivalAirportLongitude() != null) {
            destination = new LatLng(flight.getArrivalAirportLatitude(), flight.getArrivalAirportLongitude());
        }

        if (flight.getAirplaneLatitude() != null && flight.getAirplaneLongitude() != null) {
            // Extrapolate the position from the last known location when requested
            if (flight.isExtrapolateFlightLocation()) {
                // Extrapolation reads destination, so the arrival block above must run first.
                airplane = getAirplaneMarkerPositionFromPreviousLocation();
            } else {
                airplane = new LatLng(flight.getAirplaneLatitude(), flight.getAirplaneLongitude());
            }
        } else {
            // Interpolates from origin using whole-flight progress; this needs origin and
            // destination, which are set above.
            airplane = getAirplaneMarkerPositionFromOriginDestination();
        }
    }

    /**
     * Progress is 0 if departure is still after the current time at the departure zone, 100 if
     * arrival is already before the current time at the arrival zone, and otherwise elapsed
     * seconds over scheduled duration. This overload does not set the flight field.
     */
    public void setFlight(TransitTravelSegment segment) {
        Place departurePlace = segment.getDeparturePlace();
        Place arrivalPlace = segment.getArrivalPlace();
        LocalDateTime departureTs = TripDateUtils.parseLocalDateTime(segment.getDepartureTimestamp());
        LocalDateTime arrivalTs = TripDateUtils.parseLocalDateTime(segment.getArrivalTimestamp());

        LocalDateTime deptForProgress = DateTimeUtils.getZonedLocalDateTime(departurePlace.getTimeZoneIdForArithmetic());
        LocalDateTime arrForProgress = DateTimeUtils.getZonedLocalDateTime(arrivalPlace.getTimeZoneIdForArithmetic());

        int tripProgressPercent;
        if (departureTs.isAfter(deptForProgress)) {
            tripProgressPercent = 0;
        } else if (arrivalTs.isBefore(arrForProgress)) {
            tripProgressPercent = 100;
        } else {
            int durationInSeconds = segment.getDurationMinutes() * 60;
            int timeFromDeptToNow = (int) ChronoUnit.SECONDS.between(departureTs, deptForProgress);
            // Multiplying by 100f avoids integer division; the cast truncates. For example, 1800 s
            // elapsed of 120 minutes (7200 s) gives 25.
            tripProgressPercent = (int) (timeFromDeptToNow * 100f / durationInSeconds);
        }

        origin = new LatLng(departurePlace.getLatitude(), departurePlace.getLongitude());
        destination = new LatLng(arrivalPlace.getLatitude(), arrivalPlace.getLongitude());

        // airplane
        if (tripProgressPercent <= 0) {
            // Airplane then shares the origin object, which createMomondoMarker's identity checks
            // see.
            airplane = origin;
        } else if (tripProgressPercent >= 100) {
            airplane = destination;
        } else {
            // For a 1000 km route at 25 percent, the airplane is placed 250 km from origin along
            // the initial heading to destination.
            float distanceCovered = getDistanceCovered(origin, destination, tripProgressPercent);
            airplane = getLatLngFromDistanceCovered(origin, destination, distanceCovered);
        }
    }

    /**
     * Does nothing until the map is available. The Momondo path draws nothing while assets is
     * null, so this must run before populateMap.
     */
    public void ensureMapSetUp(FragmentActivity activity) {
        if (map != null) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            MapUtils.initMapUIWithoutZoom(map);

            map.setInfoWindowAdapter(new FlightMarkerInfoWindowAdapter(activity));

            assets = new MapRouteStyles(activity);
        }
    }

    /**
     * Any exception while reading the visible region is logged and leaves the bounds null, so the
     * camera stays put.
     */
    public void ensureMarkersVisible() {
        LatLngBounds visibleBounds = null;
        try {
            visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }
        if (visibleBounds != null) {
            // reset the camera if any of the existing markers is outside the visible region
            if (isMapLaidOut(visibleBounds) && origin != null && destination != null && airplane != null
                    && (isOriginOrDestinationHidden(visibleBounds) || isPlaneHidden(visibleBounds))) {
                // Resets only when the map has a real region and all three positions are known.
                setDefaultCameraPosition();
            }
        }
    }

    public void makeMapStatic() {
        map.getUiSettings()
                .setAllGesturesEnabled(false);
    }

    private boolean isPlaneHidden(LatLngBounds bounds) {
        return (!bounds.contains(airplane));
    }

    private boolean isOriginOrDestinationHidden(LatLngBounds bounds) {
        return (!bounds.contains(origin) || !bounds.contains(destination));
    }

    // a visible region collapsed to a single point means the map isn't laid out yet
    private boolean isMapLaidOut(LatLngBounds bounds) {
        return !(bounds.northeast.equals(bounds.southwest));
    }

    private LatLng getAirplaneMarkerPositionFromOriginDestination() {
        // Starts from origin using progress for the whole flight.
        return getApproximateAirplaneMarkerPosition(origin, destination, flight.getFlightProgressPercent());
    }

    private LatLng getAirplaneMarkerPositionFromPreviousLocation() {
        // Starts from the last reported plane position and moves toward destination using progress
        // measured from that point.
        return getApproximateAirplaneMarkerPosition(new LatLng(flight.getAirplaneLatitude(), flight.getAirplaneLongitude()), destination, flight.getProgressPercentFromLastKnownLocation());
    }

    /**
     * Returns null for statuses other than the three listed, which leaves airplane null. At 100
     * percent or more it returns destination instead of moving past it.
     */
    private LatLng getApproximateAirplaneMarkerPosition(LatLng position1, LatLng position2, int progressPercent) {
        switch (flight.getStatusType()) {
            case ACTIVE:
            case LANDED:
            case SCHEDULED:
                // Interpolate the airplane marker's position between the two positions using the current progress of the trip
                if (progressPercent < 100) {
                    return getLatLngFromDistanceCovered(position1, position2, getDistanceCovered(position1, position2, progressPercent));
                } else {
                    return destination;
                }
            default:
                return null;
        }
    }

    private float getDistanceBetween(LatLng point1, LatLng point2) {
        Location origin = new Location("Origin");
        origin.setLatitude(point1.latitude);
        origin.setLongitude(point1.longitude);
        Location destination = new Location("Destination");
        destination.setLatitude(point2.latitude);
        destination.setLongitude(point2.longitude);
        // Distance in meters, as Location.distanceTo returns.
        return origin.distanceTo(destination);
    }

    private float getDistanceCovered(LatLng origin, LatLng destination, float tripProgressPercent) {
        // For an 800000 m route at 40 percent, the result is 800000 × 0.4 = 320000 m.
        return getDistanceBetween(origin, destination) * (tripProgressPercent / 100);
    }

    private LatLng getLatLngFromDistanceCovered(LatLng origin, LatLng destination, float distanceCovered) {
        // Heading is in degrees from north at origin; computeOffset moves distanceCovered meters
        // along the great circle starting on that heading, so the point lies on the geodesic
        // route.
        double direction = SphericalUtil.computeHeading(origin, destination);
        return SphericalUtil.computeOffset(origin, distanceCovered, direction);
    }

    public void populateMap(Context context) {
        // The flavor comes from the Koin container and picks the drawing style.
        if (KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
            populateMapForMomondo(context);
        } else {
            populateMapForKayak(context);
        }
    }

    public void setMapClickListener(final Context context) {
        // Map taps and marker taps both open the full-screen map for the current flight.
        map.setOnMapClickListener(latLng -> FlightTrackerMapActivity.showMapActivity(context, flight));
        map.setOnMarkerClickListener(marker -> {
            FlightTrackerMapActivity.showMapActivity(context, flight);
            // Returning true consumes the tap, so the default marker behaviour of centering and
            // toggling the info window does not run.
            return true;
        });
    }

    public void removeMarkerClickListener() {
        // Consumes marker taps without any action, which keeps the default centering and info
        // window from running.
        map.setOnMarkerClickListener(marker -> true);
    }

    public void setDefaultCameraPosition() {
        CameraUpdate defaultCameraPosition = getDefaultCameraPosition();
        if (defaultCameraPosition != null) {
            // Jumps without animation; it is a no-op when the container isn't measured yet.
            map.moveCamera(defaultCameraPosition);
        }
    }

    protected void animateDefaultCameraPosition() {
        CameraUpdate defaultCameraPosition = getDefaultCameraPosition();
        if (defaultCameraPosition != null) {
            map.animateCamera(defaultCameraPosition);
        }
    }

    private CameraUpdate getDefaultCameraPosition() {
        // newLatLngBounds with an explicit size needs real dimensions; a zero width or height
        // means the view isn't laid out, so the call is logged and null returned.
        if (mapContainer.getMeasuredWidth() != 0 && mapContainer.getMeasuredHeight() != 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder()
                    .include(origin)
                    .include(destination);
            // Origin and destination are always included; the airplane only when it has a
            // position.
            if (airplane != null) {
                builder.include(airplane);
            }
            return CameraUpdateFactory.newLatLngBounds(builder.build(),
                    mapContainer.getMeasuredWidth(), mapContainer.getMeasuredHeight(), mapPaddingPx);
        } else {
            KayakLogger.crashlytics(new IllegalStateException("Attempt to update GoogleMap while its container view is not laid out yet"));
            return null;
        }
    }

    public void showStaticMap(ImageView staticMapImage) {
        staticMapImage.getViewTreeObserver()
                .addOnGlobalLayoutListener(new AirportMarkersTarget(staticMapImage, origin, airplane, destination));
    }

    @Override
    public void onMapAvailable(GoogleMap googleMap) {
        map = googleMap;
        // The map must be stored before padding; setupPadding receives it directly.
        setupPadding(googleMap);
    }

    protected void saveInstanceState(Bundle outState) {
        // Needs the map to be available.
        outState.putParcelable(KEY_CAMERA_POSITION, map.getCameraPosition());
    }

    protected void restoreCameraPosition(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA_POSITION)) {
            CameraPosition cameraPosition = savedInstanceState.getParcelable(KEY_CAMERA_POSITION);
            CameraUpdate cameraUpdateFactory = CameraUpdateFactory.newCameraPosition(cameraPosition);
            // Restores the exact saved zoom, bearing and target rather than reframing the markers.
            map.moveCamera(cameraUpdateFactory);
        } else {
            // if map camera position hasn't been preserved, fall back to the default
            setDefaultCameraPosition();
        }
    }

    private void setupPadding(GoogleMap googleMap) {
        if (KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
            if (mapContainer != null) {
                // Bottom padding of half the gradient height shrinks the area the camera frames
                // and centers on. This applies only to the Momondo flavor and only when a
                // container exists.
                int bottomPadding = mapContainer.getContext().getResources().getDimensionPixelSize(R.dimen.flight_tracker_map_gradient_height) / 2;
                googleMap.setPadding(0, 0, 0, bottomPadding);
            }
        }
    }

    /**
     * Supplies one fixed info-window layout for every marker. Because getInfoWindow is non-null,
     * the map never asks for getInfoContents.
     */
    public class FlightMarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        private FragmentActivity activity;

        private FlightMarkerInfoWindowAdapter(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return activity.getLayoutInflater().inflate(R.layout.flight_tracker_map_marker_info_layout, null);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    private void populateMapForKayak(Context context) {
        // Clears earlier polylines and markers so repeated calls don't stack copies.
        map.clear();
        PolylineOptions routeFromOriginToDestination = new PolylineOptions()
                .color(ContextCompat.getColor(context, R.color.transparent_white_percent_95))
                .geodesic(true)
                .zIndex(1);
        if (airplane != null) {
            // Routing through the airplane makes the line pass under the plane marker; geodesic
            // segments follow great circles.
            routeFromOriginToDestination.add(origin, airplane, destination);
        } else {
            routeFromOriginToDestination.add(origin, destination);
        }
        map.addPolyline(routeFromOriginToDestination);

        final MarkerOptions originMarker = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(getLocationMarkerId()))
                .position(origin)
                .anchor(0.5f, 0.5f)
                .zIndex(0f);
        MarkerOptions destinationMarker = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(getLocationMarkerId()))
                .position(destination)
                .anchor(0.5f, 0.5f)
                .zIndex(0f);
        map.addMarker(originMarker);
        map.addMarker(destinationMarker);
        if (airplane != null) {
            MarkerOptions airplaneMarker = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.flight_tracker_airplane_marker))
                    .position(airplane)
                    .rotation(getPlaneHeading(airplane))
                    .anchor(0.5f, 0.5f)
                    .rotation(getPlaneHeading(airplane))
                    .zIndex(1f);
            // Opens the plane's info window, using the adapter's fixed layout.
            map.addMarker(airplaneMarker)
                    .showInfoWindow();
        }
    }

    private void populateMapForMomondo(Context context) {
        map.clear();
        if (assets != null) {
            PolylineOptions routeFromOriginToDestination = new PolylineOptions();
            routeFromOriginToDestination.geodesic(true);
            routeFromOriginToDestination.color(assets.getResources().getRouteStrokeColor());
            // The fields themselves are passed, because createMomondoMarker picks the icon by
            // object identity.
            MarkerOptions original = createMomondoMarker(context, origin, 0f);
            MarkerOptions destination = createMomondoMarker(context, this.destination, 0f);
            if (airplane != null) {
                routeFromOriginToDestination.add(origin, airplane, this.destination);
                MarkerOptions airplaneMarker = createMomondoMarker(context, airplane, 1f);
                map.addMarker(airplaneMarker).showInfoWindow();
            } else {
                routeFromOriginToDestination.add(origin, this.destination);
            }
            map.addMarker(original);
            // The polyline has no z-index here, so markers with z-index 0 and 1 decide the
            // overlap.
            map.addPolyline(routeFromOriginToDestination);
            map.addMarker(destination);
        }
    }

    private MarkerOptions createMomondoMarker(Context context, LatLng position, float zIndex) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(position);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.zIndex(zIndex);
        // Reference comparison, not equals. When setFlight(segment) puts airplane at origin
        // (progress 0), the two share one object, and this first branch gives the plane marker the
        // neutral pin.
        if (position == origin) {
            markerOptions.icon(MapUtils.drawableToBitmap(AppCompatResources.getDrawable(context, assets.getResources().getRouteNeutralPin())));
        } else if (position == airplane) {
            markerOptions.icon(MapUtils.drawableToBitmap(AppCompatResources.getDrawable(context, assets.getResources().getRouteStatusPin())));
        } else {
            markerOptions.icon(MapUtils.drawableToBitmap(AppCompatResources.getDrawable(context, getLocationMarkerId())));
        }
        return markerOptions;
    }

    private int getLocationMarkerId() {
        // Flight is null when data came from a TransitTravelSegment, so the neutral pin is used.
        if (flight == null) {
            return assets.getResources().getRouteNeutralPin();
        } else {
            // Converts the response status to FlightTrackerStatus by enum name; valueOf throws
            // IllegalArgumentException if no constant matches.
            return FlightTrackerStatus.valueOf(flight.getStatusType().name()).getLocationMarkerId(flight, assets);
        }
    }

    private int getPlaneHeading(LatLng currentLocation) {
        // An airplane at the destination has no meaningful heading toward it, so that case is
        // handled separately below.
        boolean planeArrived = currentLocation.equals(destination);
        boolean planeReachedDestination = flight != null && flight.getFlightProgressPercent() == 100;

        double heading;

        if (planeArrived || planeReachedDestination) {
            // At the destination, use the heading of the last stretch of the route towards it
            LatLng backwardsPoint = getLatLngFromDistanceCovered(origin, destination, getDistanceBetween(origin, destination) * 0.95f);
            heading = SphericalUtil.computeHeading(backwardsPoint, destination);
        } else {
            heading = SphericalUtil.computeHeading(currentLocation, destination);
        }

        // computeHeading returns degrees in the range -180 to 180; the cast drops the fraction.
        return (int) heading;
    }

}
