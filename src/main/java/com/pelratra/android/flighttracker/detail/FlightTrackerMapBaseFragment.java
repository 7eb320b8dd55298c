/*
 * Fills three info text views for a plane: speed, altitude, and an estimated-location notice.
 * findViews binds the views from the fragment's layout, and after that fillMapTextViews shows or
 * hides each view based on the flight's status and which values it has. Subclasses supply the map
 * itself through getMap.
 */
package com.pelratra.android.flighttracker.detail;

import android.view.View;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.text.NumberFormat;

/**
 * Base fragment supplying shared functionality to display a map and the plane's info.
 */
public abstract class FlightTrackerMapBaseFragment extends BaseFragment implements MapProvider {

    protected TextView altitude;
    protected TextView speed;
    protected TextView estimatedLocation;

    /**
     * Altitude is shown only for an ACTIVE flight that reports a value. A landed or scheduled
     * flight hides it even if a value is present.
     */
    private boolean isPlaneAltitudeAvailable(FlightTrackerResponse flight) {
        return flight.getStatusType() == FlightTrackerResponse.FlightStatusType.ACTIVE && flight.getAltitude() != null;
    }

    /**
     * The location counts as real only when both coordinates are present and the flight is not
     * flagged for extrapolation. In every other case the estimated-location notice is shown.
     */
    private boolean isPlaneLocationAvailable(FlightTrackerResponse flight) {
        return flight.getAirplaneLatitude() != null &&
                flight.getAirplaneLongitude() != null &&
                !flight.isExtrapolateFlightLocation();
    }

    private boolean isPlaneSpeedAvailable(FlightTrackerResponse flight) {
        return flight.getStatusType() == FlightTrackerResponse.FlightStatusType.ACTIVE && flight.getSpeed() != null;
    }


    /**
     * findViews must run first, or the three text view fields are still null here.
     */
    protected void fillMapTextViews(FlightTrackerResponse flight) {
        // The visibility logic is inverted on purpose: the notice is visible exactly when a real
        // plane location is not available.
        estimatedLocation.setVisibility(isPlaneLocationAvailable(flight) ? View.GONE : View.VISIBLE);

        if (isPlaneSpeedAvailable(flight)) {
            // The number is formatted with the default locale, so 12000 becomes "12,000" in an
            // English locale before it is put into the localized string.
            String properSpeed = NumberFormat.getInstance().format(flight.getSpeed());
            this.speed.setText(getString(R.string.FLIGHT_TRACKER_MAP_FLIGHT_SPEED, properSpeed));
            this.speed.setVisibility(View.VISIBLE);
        } else {
            this.speed.setVisibility(View.GONE);
        }

        if (isPlaneAltitudeAvailable(flight)) {
            String properAltitude = NumberFormat.getInstance().format(flight.getAltitude());
            this.altitude.setText(getString(R.string.FLIGHT_TRACKER_MAP_FLIGHT_ALTITUDE, properAltitude));
            this.altitude.setVisibility(View.VISIBLE);
        } else {
            this.altitude.setVisibility(View.GONE);
        }

    }


    /**
     * Looks up views in the inflated root, so it must run after the layout has been inflated.
     */
    protected void findViews() {
        speed = (TextView) findViewById(R.id.speed);
        altitude = (TextView) findViewById(R.id.altitude);
        estimatedLocation = (TextView) findViewById(R.id.estimatedLocation);
    }

    @Override
    public abstract void getMap(MapProvider.MapReadyListener listener);
}
