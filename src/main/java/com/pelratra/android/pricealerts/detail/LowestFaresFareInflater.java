/*
 * Builds one row view for each fare of a lowest-fares price alert. inflateFareView inflates the
 * shared fare layout against the parent given at construction, without attaching it, and then
 * fills in logo, airline name, date range and price from the fare. The caller adds the returned
 * view itself. AppConfig and PriceFormatter are looked up from the Koin container on every call
 * rather than held in fields. Picasso loads the logo into the row's ImageView asynchronously.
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
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails;
import com.squareup.picasso.Picasso;

import org.koin.java.KoinJavaComponent;

public class LowestFaresFareInflater {

    private final LayoutInflater inflater;
    private final Context context;
    private final ViewGroup parent;

    /**
     * The parent supplies the Context used for date formatting and the LayoutInflater. It also
     * supplies layout params at inflate time.
     */
    public LowestFaresFareInflater(ViewGroup parent) {
        this.context = parent.getContext();
        this.inflater = LayoutInflater.from(parent.getContext());
        this.parent = parent;
    }

    private void populateAirlineName(View v, FlightsLowestFaresPriceAlertDetails.Fare fare) {
        TextView airline = v.findViewById(R.id.airline);
        airline.setText(fare.getAirlineName());
    }

    private void populateDates(View v, FlightsLowestFaresPriceAlertDetails.Fare fare) {
        // The formatter receives both the departure date and the return date and produces a single
        // range string.
        DateRangeFormatter dateRangeFormatter = new DateRangeFormatter(context, fare.getDepartureDate(), fare.getReturnDate());
        String dateString = dateRangeFormatter.formatDates();
        TextView datesText = v.findViewById(R.id.dates);
        datesText.setText(dateString);
    }

    private void populateLogo(View v, FlightsLowestFaresPriceAlertDetails.Fare fare) {
        ImageView logoImage = v.findViewById(R.id.logo);

        // The fare only carries a logo path. AppConfig expands it into the full server image URL
        // that Picasso loads.
        String fullImageUrl = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerImageUrl(fare.getAirlineLogoPath());
        Picasso.get().load(fullImageUrl).into(logoImage);
    }

    private void populatePrice(View v, FlightsLowestFaresPriceAlertDetails.Fare fare) {
        TextView priceText = v.findViewById(R.id.price);
        // A null price leaves the text empty. Otherwise the value goes through intValue before
        // formatPriceRounded, so for the standard numeric types any fractional part is dropped
        // first: 123.9 is formatted as 123.
        priceText.setText(fare.getPrice() == null ? null : ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class)).formatPriceRounded(fare.getPrice().intValue()));
    }

    public View inflateFareView(FlightsLowestFaresPriceAlertDetails.Fare fare) {
        // attachToRoot is false, so the parent only provides layout params. The returned row is
        // not yet in the hierarchy until the caller adds it.
        View view = inflater.inflate(R.layout.watchlist_detail_activity_fare, parent, false);
        populateLogo(view, fare);
        populateAirlineName(view, fare);
        populateDates(view, fare);
        populatePrice(view, fare);
        return view;
    }
}
