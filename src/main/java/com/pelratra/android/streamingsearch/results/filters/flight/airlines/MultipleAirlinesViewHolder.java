/*
 * Binds the multiple-airlines category row. It loads a fixed icon through Picasso, shows the
 * category label and selection, and hides the price view once at construction because bindTo never
 * uses it. The category's enabled state decides the text color and whether a click toggles it. A
 * click flips checkbox and model, marks the change as user-made, and notifies the host and its
 * fragments.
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
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.squareup.picasso.Picasso;

public class MultipleAirlinesViewHolder extends RecyclerView.ViewHolder {

    private final ImageView icon;
    private final TextView nameView;
    private final CheckBox checkbox;

    public MultipleAirlinesViewHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.icon);
        nameView = itemView.findViewById(com.pelratra.android.checkfelix.R.id.name);
        TextView priceView = itemView.findViewById(com.pelratra.android.checkfelix.R.id.price);
        checkbox = itemView.findViewById(R.id.checkbox);

        // Hidden once here; bindTo never shows it again, so recycled holders keep it hidden.
        priceView.setVisibility(View.GONE);
    }

    private FlightFiltersHost getFilterHost() {
        return ContextUtils.castContextTo(itemView.getContext(), FlightFiltersHost.class);
    }

    public void bindTo(FilterItemAdapter.MultipleAirlinesItem multipleAirlinesItem) {
        final CategoryFilter multipleAirlines = multipleAirlinesItem.getFilter();
        Picasso.get()
                .load(com.pelratra.android.checkfelix.R.drawable.flight_filters_multiple_airlines)
                .into(icon);

        nameView.setText(multipleAirlines.getLabel());

        // Set before the enabled branch, so a disabled row still shows the current selection.
        checkbox.setChecked(multipleAirlines.isSelected());

        final boolean enabled = multipleAirlines.isEnabled();
        checkbox.setEnabled(enabled);

        // Both branches set the listener because holders are reused across binds. A disabled row
        // must not keep a handler from an earlier enabled bind.
        if (enabled) {
            nameView.setTextColor(ContextCompat.getColor(itemView.getContext(), com.pelratra.android.checkfelix.R.color.text_black));

            itemView.setOnClickListener(v -> {
                // Checkbox and model are toggled independently. They stay in step only because
                // bind set the checkbox from multipleAirlines.isSelected.
                checkbox.toggle();
                multipleAirlines.toggle();
                if (getFilterHost().getFilterData() != null) {
                    getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
                }
                getFilterHost().onFilterStateChanged();
                getFilterHost().notifyFragments();
            });
        } else {
            nameView.setTextColor(ContextCompat.getColor(itemView.getContext(), com.pelratra.android.checkfelix.R.color.text_darkgray));
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }
    }
}
