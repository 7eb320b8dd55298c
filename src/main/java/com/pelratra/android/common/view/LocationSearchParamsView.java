/*
 * Shows a search location as an optional short code next to a display name. The source can be a
 * flight airport, a list of multi-city legs, a hotel location or a car location. The constructor
 * reads label, hint and margin attributes, inflates the child layout and then looks up the views,
 * and the display methods depend on those lookups. Each display overload writes both views: the
 * code view is visible only when its code has text, and the name view gets the built text.
 * clearDisplay and display(int) clear and hide the code view and then empty or replace the name.
 */
package com.pelratra.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.hotels.model.HotelSearchLocationParams;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;

import java.util.List;
import java.util.Objects;

public class LocationSearchParamsView extends LinearLayout {

    private TextView airportCode;
    private TextView displayName;

    public LocationSearchParamsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray customAttributes = context.obtainStyledAttributes(attributeSet, AppStyleables.Styleable.LocationParamsLayout);
        // attribute indexes within LocationParamsLayout: 2 = label, 0 = hint, 1 = display name right margin
        String label = customAttributes.getString(2);
        String hint = customAttributes.getString(0);
        // Falls back to 0 pixels when the attribute is not set.
        int marginRight = customAttributes.getDimensionPixelSize(1, 0);
        // A recycled TypedArray must not be read, so every value is pulled out before this call.
        customAttributes.recycle();

        inflate(context, R.layout.searchparams_location_layout, this);

        TextView labelTextView = (TextView) findViewById(R.id.label);
        airportCode = (TextView) findViewById(R.id.airportCode);
        displayName = (TextView) findViewById(R.id.displayName);

        labelTextView.setText(label);
        // The cast relies on the name view's parent being a LinearLayout. setLayoutParams is
        // called again so that the changed margin is applied.
        LayoutParams layoutParams = (LayoutParams) displayName.getLayoutParams();
        layoutParams.rightMargin = marginRight;
        displayName.setLayoutParams(layoutParams);

        displayName.setHint(hint);
    }

    /**
     * Returns the plain name unless nearby airports are included; in that case the name is
     * formatted into the nearby-airports string.
     */
    private String buildAirportText(FlightSearchAirportParams airport) {
        String fullAirportName = airport.getDisplayName();
        if (airport.isIncludeNearbyAirports()) {
            return getContext().getString(R.string.AIRPORT_DISPLAY_WITH_NEARBY, fullAirportName);
        } else {
            return fullAirportName;
        }
    }

    /**
     * Builds one route line from the legs' codes and writes an origin only when it differs from
     * the previous destination. For the legs A→B, B→C and D→E the result is "A → B → C, D → E". An
     * empty list gives an empty string.
     */
    private static String buildMulticityAirportsText(List<StreamingFlightSearchRequestLeg> legs) {
        StringBuilder builder = new StringBuilder();
        String lastDestCode = null;
        for (StreamingFlightSearchRequestLeg leg : legs) {
            String origCode = leg.getOrigin().getAirportCode();
            String destCode = leg.getDestination().getAirportCode();
            // A null value marks the first leg, whose origin always starts the text.
            if (lastDestCode == null) {
                builder.append(origCode);
            } else if (!origCode.equals(lastDestCode)) {
                builder.append(", ").append(origCode);
            }

            builder.append(" \u2192 ").append(destCode);

            lastDestCode = destCode;
        }
        return builder.toString();
    }

    public void clearDisplay() {
        airportCode.setText(null);
        airportCode.setVisibility(GONE);
        displayName.setText(null);
    }

    public void display(int resource) {
        airportCode.setText(null);
        airportCode.setVisibility(GONE);
        displayName.setText(resource);
    }

    public boolean isCurrentLocationDisplayed() {
        return displayName.getText().equals(getContext().getString(R.string.CURRENT_LOCATION_LABEL));
    }

    public void setHint(int hint) {
        displayName.setHint(hint);
    }

    public void display(FlightSearchAirportParams airport) {
        Objects.requireNonNull(airport);
        String code = airport.getAirportCode();
        airportCode.setText(code);
        // Hides the code view when StringUtils.hasText rejects the code, so no empty code view is
        // shown.
        airportCode.setVisibility(StringUtils.hasText(code) ? VISIBLE : GONE);

        String airportName = buildAirportText(airport);
        displayName.setText(airportName);
    }

    public void display(List<StreamingFlightSearchRequestLeg> legs) {
        Objects.requireNonNull(legs);
        // An empty list would leave the name blank, so it is rejected before any view changes.
        if (legs.isEmpty()) {
            throw new IllegalArgumentException();
        }

        // A multi-city route carries its codes in the name text, so the separate code view is
        // emptied and hidden.
        airportCode.setText(null);
        airportCode.setVisibility(GONE);
        String airportNames = buildMulticityAirportsText(legs);
        displayName.setText(airportNames);
    }

    public void display(HotelSearchLocationParams location) {
        Objects.requireNonNull(location);
        String code = location.getAirportCode();
        airportCode.setText(code);
        airportCode.setVisibility(StringUtils.hasText(code) ? VISIBLE : GONE);

        String locationName = location.getDisplayName();
        displayName.setText(locationName);
    }

    public void display(CarSearchLocationParams location) {
        Objects.requireNonNull(location);
        String code = location.getAirportCode();
        airportCode.setText(code);
        airportCode.setVisibility(StringUtils.hasText(code) ? VISIBLE : GONE);

        String locationName = location.getDisplayName();
        displayName.setText(locationName);
    }

}
