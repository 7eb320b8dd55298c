/*
 * A stop-count option row that pairs a radio button with a text label and a price view. It
 * inflates its own layout and takes the label text from a styled attribute. The stops layout
 * drives it through setEnabled, setSelected and update, which copy the row's state onto the child
 * radio button and label and rewrite the price text.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.stops.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.OptionFilter;

import org.koin.java.KoinJavaComponent;

public class FlightFiltersStopRadioButton extends FlightStopsOptionView {

    private final RadioButton radioButton;
    private final TextView label;
    private final TextView priceView;

    public FlightFiltersStopRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.streamingsearch_flights_filters_stop_radio_button, this);
        radioButton = (RadioButton) findViewById(R.id.radioButton);
        label = (TextView) findViewById(R.id.label);
        priceView = (TextView) findViewById(R.id.price);

        // The label is read from index 0 of the styleable array. The array is recycled right after
        // that read, so it must not be used past this point.
        TypedArray array = getContext().obtainStyledAttributes(attrs, AppStyleables.Styleable.FlightFiltersStopRadioButton);
        label.setText(array.getString(0));
        array.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        radioButton.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        radioButton.setChecked(selected);
    }

    @Override
    public void update(OptionFilter filter) {
        updatePrice(filter.getPrice());
    }

    @Override
    public void updatePrice(Integer price) {
        // A null price clears the text, so no stale price stays from an earlier update. A non-null
        // price is rounded by a PriceFormatter that is looked up again on each call.
        if (price != null) {
            PriceFormatter priceFormatter = KoinJavaComponent.get(PriceFormatter.class);
            String priceText = priceFormatter.formatPriceRounded(price);
            priceView.setText(priceText);
        } else {
            priceView.setText(null);
        }
    }
}
