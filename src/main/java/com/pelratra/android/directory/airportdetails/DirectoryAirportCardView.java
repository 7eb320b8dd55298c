/*
 * Shows one airport's code, city and airport name on a card and sends taps on its directions view
 * to an action supplied by the caller. The constructor inflates the card layout into the view
 * itself and caches the child views. setAirport then fills in the texts and makes the card and its
 * parts visible.
 */
package com.pelratra.android.directory.airportdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.directory.model.DirectoryAirport;

public class DirectoryAirportCardView extends CardView {

    /**
     * Directions URI template whose two %s slots take latitude and then longitude; the details
     * fragment formats it to build its map intent.
     */
    public static final String MAP_URI_FORMAT = "https://maps.google.com/maps?daddr=%s,%s";

    private final TextView airportCode;
    private final TextView airportCity;
    private final TextView airportName;
    private final View directions;
    private final View spacer;
    private final View divider;

    public DirectoryAirportCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.directory_airportdetails_airportcard, this);
        airportCode = (TextView) findViewById(R.id.airportCode);
        airportCity = (TextView) findViewById(R.id.airportCity);
        airportName = (TextView) findViewById(R.id.airportName);
        divider = findViewById(R.id.divider);
        directions = findViewById(R.id.directions);
        spacer = findViewById(com.google.ar.sceneform.R.id.spacer);
    }

    public void setAirport(DirectoryAirport directoryAirport, Action1<DirectoryAirport> action) {
        airportCode.setText(directoryAirport.getAirportCode());
        airportCity.setText(directoryAirport.getLocalizedCityDisplay());
        airportName.setText(directoryAirport.getLocalizedAirportName());
        // Each call replaces the earlier listener, so only the latest action fires; with a null
        // action a tap does nothing.
        directions.setOnClickListener(v -> {
            if (action != null) {
                action.call(directoryAirport);
            }
        });
        // Everything is forced visible again because the details fragment sets this card to GONE
        // when no airport is selected.
        divider.setVisibility(View.VISIBLE);
        directions.setVisibility(View.VISIBLE);
        spacer.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }
}
