/*
 * Layout section for an event place that shows the distance from the user and wires two actions:
 * opening a map app for directions, and starting the taxi screen for the place's address. A host
 * feeds in the device location through onLocationFetched, toggles the loading indicator around the
 * fetch, and supplies a LocationRequestListener for asking for a location. Directions appear only
 * when config allows location services and the place has coordinates or a raw address; the taxi
 * row appears only when the raw address is non-empty.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.appbase.MapLaunchers;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.trips.TaxiViewActivity;
import com.pelratra.android.trips.common.LocationRequestListener;
import com.pelratra.android.trips.events.editing.views.VerticalLinearLayout;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.tracking.TripEventTracking;
import com.pelratra.android.trips.util.TripsMapUtils;
import com.pelratra.android.trips.util.TripsPlaceAddress;

import com.google.maps.android.SphericalUtil;
import org.koin.java.KoinJavaComponent;

public class DirectionsTaxiLayout extends VerticalLinearLayout {

    /**
     * Statute mile in meters, used to turn the spherical distance into miles.
     */
    public static final double METERS_PER_MILE = 1609.344;
    protected LocationRequestListener locationFinder;

    public DirectionsTaxiLayout(Context context) {
        super(context);

        inflateView(context);
    }

    public DirectionsTaxiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    /**
     * Measures great-circle distance with the Maps utility library and formats it: under 1000 m
     * gives the nearby label, otherwise kilometers or miles depending on the unit setting. For
     * 5000 m that is 5000/1000 = 5 km, or 5000/1609.344 ≈ 3.11 miles.
     */
    private String getDistanceString(LatLng origin, LatLng destination) {
        double meters = SphericalUtil.computeDistanceBetween(
                new com.google.android.gms.maps.model.LatLng(origin.getLatitude(), origin.getLongitude()),
                new com.google.android.gms.maps.model.LatLng(destination.getLatitude(), destination.getLongitude()));

        String str;
        if (meters < 1000) {
            str = getContext().getString(R.string.TRIPS_EVENT_DETAILS_NEARBY);
        } else if (AppSettings.isMetricUnits()) {
            str = getContext().getString(R.string.OPENTABLE_DISTANCE_KILOMETERS, meters / 1000);
        } else {
            str = getContext().getString(R.string.OPENTABLE_DISTANCE_MILES, meters / METERS_PER_MILE);
        }
        return str;
    }

    public void hideLoadingLocation() {
        findViewById(R.id.trips_event_place_distance_loading).setVisibility(View.GONE);
    }

    public void inflateView(Context context) {
        inflate(context, R.layout.trips_event_place_directions_layout, this);
    }

    public void initTaxiView(final Place place, EventType eventType) {
        initTaxiView(place, eventType, null);
    }

    /**
     * Fills the distance views first and only then hides the loading indicator.
     */
    public void onLocationFetched(final Location myLocation, final Place place, EventType eventType) {
        setupDistanceViews(myLocation, place, eventType);
        hideLoadingLocation();
    }

    public void setLocationFinder(LocationRequestListener locationFinder) {
        this.locationFinder = locationFinder;
    }

    public void setupDistanceViews(Location myLocation, Place place, EventType eventType) {
        View getDirectionsContainer = findViewById(R.id.trips_event_place_get_directions_container);

        // Config is fetched from the Koin container on each call.
        AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
        final boolean canGetDirections = appConfig.isLocationServicesAllowed()
                && (TripsMapUtils.hasLatLng(place) || StringUtils.hasText(place.getRawAddress()));
        if (canGetDirections) {
            TextView distance = (TextView) findViewById(R.id.trips_event_place_distance);

            // Stays null when the place lacks coordinates; the map launcher then gets only the raw
            // address.
            final LatLng destination = (TripsMapUtils.hasLatLng(place))
                    ? new LatLng(place.getLatitude(), place.getLongitude()) : null;

            if (TripsMapUtils.hasLatLng(place)) {
                // Distance text is set only when both the place and the device location have
                // coordinates; a place with only an address leaves the text as it was.
                if (TripsMapUtils.hasLatLng(myLocation)) {
                    distance.setText(getDistanceString(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), destination));
                } else {
                    distance.setText("");
                    getDirectionsContainer.setOnClickListener(view -> locationFinder.onRequestLocation());
                }
            }

            // Each click records a map-open tracking event before launching the map app with the
            // destination and the raw address.
            getDirectionsContainer.setOnClickListener(view -> {
                TripEventTracking.onMapOpenedEvent("event-details", eventType);
                MapLaunchers.launchMapApplication(getContext(), destination, place.getRawAddress());
            });
            getDirectionsContainer.setVisibility(View.VISIBLE);
        } else {
            getDirectionsContainer.setVisibility(View.GONE);
        }
    }

    public void showLoadingLocation() {
        findViewById(R.id.trips_event_place_distance_loading).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the taxi row only for a non-empty raw address. A click records a tracking event and
     * starts the taxi activity with an address built from the place and the loyalty id, which the
     * two-argument overload passes as null.
     */
    public void initTaxiView(final Place place, EventType eventType, String loyaltyId) {
        View container = findViewById(R.id.trips_place_show_driver);
        if (TextUtils.isEmpty(place.getRawAddress())) {
            container.setVisibility(LinearLayout.GONE);
        } else {
            container.setVisibility(LinearLayout.VISIBLE);
            container.setOnClickListener(view -> {
                TripEventTracking.onTaxiOpenedEvent("event-details", eventType);
                getContext().startActivity(TaxiViewActivity.newIntent(getContext(), new TripsPlaceAddress(place, loyaltyId)));
            });
        }
    }
}
