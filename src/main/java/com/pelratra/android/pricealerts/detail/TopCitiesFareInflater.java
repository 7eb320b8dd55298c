/*
 * Builds one row view for each fare of a top-cities price alert, using the same fare layout as the
 * lowest-fares rows. inflateFareView inflates the layout without attaching it and fills in logo,
 * airline name, a combined destination-and-dates line, and price. The difference from the
 * lowest-fares rows is the dates line: the destination city and the formatted date range are
 * merged through a localized template. AppConfig, PriceFormatter and LocalizedStrings are fetched
 * from the Koin container on each call. The logo is loaded asynchronously by Picasso.
 */
package com.pelratra.android.pricealerts.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.appbase.DateRangeFormatter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails;
import com.squareup.picasso.Picasso;

import org.koin.java.KoinJavaComponent;

public class TopCitiesFareInflater {

    private final LayoutInflater inflater;
    private final Context context;
    private final ViewGroup parent;

    /**
     * The parent provides the Context used for date formatting and the inflater, and supplies
     * layout params for each inflated row.
     */
    public TopCitiesFareInflater(ViewGroup parent) {
        this.context = parent.getContext();
        this.inflater = LayoutInflater.from(parent.getContext());
        this.parent = parent;
    }

    private void populateAirlineName(View v, FlightsTopCitiesPriceAlertDetails.Fare fare) {
        TextView airline = v.findViewById(R.id.airline);
        airline.setText(fare.getAirlineName());
    }

    private void populateDates(View v, FlightsTopCitiesPriceAlertDetails.Fare fare) {
        DateRangeFormatter dateRangeFormatter = new DateRangeFormatter(context, fare.getDepartureDate(), fare.getReturnDate());
        String dateString = dateRangeFormatter.formatDates();
        String city = fare.getDestinationAirportCity();
        // The template receives the city as its first argument and the formatted date range as its
        // second. The string resource decides where each one appears in the final text.
        String text = ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.WATCHLIST_DETAILS_DESTINATION_AND_DATES, city, dateString);
        TextView datesText = v.findViewById(R.id.dates);
        datesText.setText(text);
    }

    private void populateLogo(View v, FlightsTopCitiesPriceAlertDetails.Fare fare) {
        ImageView logoImage = v.findViewById(R.id.logo);

        // The fare holds only a relative logo path. AppConfig expands it into the full image URL.
        String fullImageUrl = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerImageUrl(fare.getAirlineLogoPath());
        Picasso.get().load(fullImageUrl).into(logoImage);
    }

    private void populatePrice(View v, FlightsTopCitiesPriceAlertDetails.Fare fare) {
        TextView priceText = v.findViewById(R.id.price);
        // A null price clears the text. Otherwise intValue runs before rounding-format, so for
        // standard numeric types a fractional price such as 99.5 is shown from 99.
        priceText.setText(fare.getPrice() == null ? null : ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class)).formatPriceRounded(fare.getPrice().intValue()));
    }

    public View inflateFareView(FlightsTopCitiesPriceAlertDetails.Fare fare) {
        // The row is inflated unattached, so the caller has to add it to the parent.
        View view = inflater.inflate(R.layout.watchlist_detail_activity_fare, parent, false);
        populateLogo(view, fare);
        populateAirlineName(view, fare);
        populateDates(view, fare);
        populatePrice(view, fare);
        return view;
    }
}
