/*
 * Binds one airport checkbox row: code, name, price, checked state, a divider hidden on the last
 * row, and enabled styling. Two binding paths exist, one for the adapter's FilterItem and one for
 * SelectableFilterItem, which finds the last row from its position. A click on an enabled row
 * flips the checkbox and the item, marks the change as coming from the user and tells the host
 * that the filter state changed.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.filter.model.SelectableFilterItem;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    private final TextView codeView;
    private final TextView nameView;
    private final TextView priceView;
    private final CheckBox checkbox;
    private final View divider;

    public FilterViewHolder(View itemView) {
        super(itemView);
        codeView = (TextView) itemView.findViewById(R.id.code);
        nameView = (TextView) itemView.findViewById(R.id.name);
        priceView = (TextView) itemView.findViewById(R.id.price);
        checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
        divider = itemView.findViewById(R.id.divider);
    }

    /**
     * Resolves the host from the view's context on each call rather than caching it.
     */
    private FlightFiltersHost getFilterHost() {
        return ContextUtils.castContextTo(itemView.getContext(), FlightFiltersHost.class);
    }

    /**
     * A null position counts as not last; position 4 with itemCount 5 gives 5 == 5, so it is last.
     */
    private boolean isLastItem(Integer position, Integer itemCount) {
        if (position == null) {
            return false;
        }

        int increasedPosition = position + 1;
        return increasedPosition == itemCount;
    }

    public void bindTo(AirportFilterAdapter.FilterItem item, boolean isLastItem) {
        codeView.setText(item.getValue());
        nameView.setText(item.getLabel());
        checkbox.setChecked(item.isSelected());

        int visibility = isLastItem ? View.GONE : View.VISIBLE;
        // The divider may be missing from the layout, hence the null check.
        if (divider != null) divider.setVisibility(visibility);

        Integer price = item.getPrice();
        if (price != null) {
            String formattedPrice = getFilterHost().getFormattedPrice(price);
            priceView.setText(formattedPrice);
        } else {
            // Clears a price left over from the recycled row's previous binding.
            priceView.setText(null);
        }

        final boolean isEnabled = item.isEnabled();
        checkbox.setEnabled(isEnabled);
        if (isEnabled) {
            nameView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_black));
            // The checkbox is flipped directly so the row updates at once, before the host reacts
            // to the change.
            itemView.setOnClickListener(v -> {
                checkbox.toggle();
                item.toggle();
                if (getFilterHost().getSearchState() != null) {
                    getFilterHost().getSearchState().setAirportsFilterWasChanged();
                }
                if (getFilterHost().getFilterData() != null) {
                    getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
                }
                getFilterHost().onFilterStateChanged();
            });
        } else {
            nameView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_darkgray));
            // Recycled holders may carry an earlier listener, so it is removed and the row made
            // unclickable.
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }
    }

    public void bindTo(SelectableFilterItem item, int position, int itemCount) {
        codeView.setText(item.getId());
        nameView.setText(item.getDisplayName());
        checkbox.setChecked(item.isSelected());

        final boolean isLastItem = isLastItem(position, itemCount);
        int visibility = isLastItem ? View.GONE : View.VISIBLE;
        if (divider != null) divider.setVisibility(visibility);

        String formattedPrice = getFilterHost().getFormattedPrice(item.getPrice());
        priceView.setText(formattedPrice);

        final boolean isEnabled = !item.isDisabled();
        checkbox.setEnabled(isEnabled);
        if (isEnabled) {
            nameView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_black));
            // Unlike the FilterItem binding, this click doesn't mark the search state's airports
            // filter as changed.
            itemView.setOnClickListener(v -> {
                checkbox.toggle();
                item.toggle();
                if (getFilterHost().getFilterData() != null) {
                    getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
                }
                getFilterHost().onFilterStateChanged();
            });
        } else {
            nameView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_darkgray));
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }
    }
}
