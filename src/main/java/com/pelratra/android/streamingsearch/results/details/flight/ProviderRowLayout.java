package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;

/**
 * One booking row of a hacker fare: the leg's number and airports title, the provider's name and
 * its rounded price. A tap books with that provider through the hosting screen's callbacks.
 */
public class ProviderRowLayout extends LinearLayout {

    private final TextView titleView;
    private final TextView providerView;
    private final TextView priceView;

    public ProviderRowLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        providerView = new TextView(context);
        priceView = new TextView(context);
        addView(titleView);
        addView(providerView);
        addView(priceView);
    }

    public void configure(int position, String title, final FlightProvider provider) {
        // Rows are numbered from 1; a missing airports title leaves only the number.
        titleView.setText(title == null ? String.valueOf(position + 1) : (position + 1) + ". " + title);
        providerView.setText(provider.getName());
        priceView.setText(PriceOption.getRoundedPriceDisplay(getContext(), provider));
        setOnClickListener(view -> ContextUtils.castContextTo(getContext(), FlightProviderLayout.FlightProviderCallbacks.class)
                .onProviderClick(provider));
    }
}
