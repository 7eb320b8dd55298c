/*
 * Shows one airline filter as a row with logo, label, formatted price and a checkbox mirroring the
 * filter's selection. Enabled rows toggle checkbox and filter together on click, mark the change
 * as from the user and tell the host; disabled rows are grayed and stop responding. The host is
 * found by casting the view's context, so that context has to implement FlightFiltersHost.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.stetho.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.streamingsearch.model.flight.AirlineOptionFilter;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.squareup.picasso.Picasso;

public class AirlineViewHolder extends RecyclerView.ViewHolder {

    private final ImageView icon;
    private final TextView nameView;
    private final TextView priceView;
    private final CheckBox checkbox;

    public AirlineViewHolder(View itemView) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.icon);
        this.nameView = (TextView) itemView.findViewById(com.pelratra.android.checkfelix.R.id.name);
        this.priceView = (TextView) itemView.findViewById(com.pelratra.android.checkfelix.R.id.price);
        this.checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
    }

    private FlightFiltersHost getFilterHost() {
        return ContextUtils.<FlightFiltersHost>castContextTo(itemView.getContext(), FlightFiltersHost.class);
    }

    public void bindTo(FilterItemAdapter.AirlineItem item) {
        final AirlineOptionFilter filter = item.getFilter();

        Picasso.get()
                .load(getFilterHost().getAirlineLogoUrl(filter.getValue()))
                .into(icon);

        nameView.setText(filter.getLabel());
        checkbox.setChecked(filter.isSelected());
        boolean enabled = filter.isEnabled();

        Integer price = filter.getPrice();
        // Clearing the text when there is no price keeps a recycled row from showing the previous
        // airline's price.
        if (price != null) {
            final String formattedPrice = getFilterHost().getFormattedPrice(price);
            priceView.setText(formattedPrice);
        } else {
            priceView.setText(null);
        }

        checkbox.setEnabled(enabled);
        // Both branches set color and click handling, since a recycled holder may carry the
        // opposite state from its last bind.
        if (enabled) {
            nameView.setTextColor(ContextCompat.getColor(itemView.getContext(), com.pelratra.android.checkfelix.R.color.text_black));
            itemView.setOnClickListener(view -> {
                checkbox.toggle();
                filter.toggle();
                // The source is set before the host is notified, so the host's handling of the
                // change sees USER as its source.
                if (getFilterHost().getFilterData() != null) {
                    getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
                }
                getFilterHost().onFilterStateChanged();
            });
        } else {
            nameView.setTextColor(ContextCompat.getColor(itemView.getContext(), com.pelratra.android.checkfelix.R.color.text_darkgray));
            // Removing the listener leaves the view clickable, because Android turns clickable on
            // when a listener is set, so it is switched off explicitly.
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }
    }

}
