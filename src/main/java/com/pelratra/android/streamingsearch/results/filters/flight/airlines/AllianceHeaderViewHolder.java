/*
 * Binds one alliance header row to an AirlineAlliance. It shows the alliance name and selection
 * state, and makes the row clickable only for alliances with more than one airline. A click flips
 * the alliance and copies its new state onto each of its airlines, then marks the change as
 * user-made and notifies the host and its fragments.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.AllianceSetting;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

public class AllianceHeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView name;
    private final CheckBox checkBox;

    public AllianceHeaderViewHolder(View itemView) {
        super(itemView);

        name = itemView.findViewById(R.id.name);
        checkBox = itemView.findViewById(com.facebook.stetho.R.id.checkbox);
    }

    private FlightFiltersHost getFilterHost() {
        return ContextUtils.castContextTo(itemView.getContext(), FlightFiltersHost.class);
    }

    public void bindTo(AirlineAlliance airlineAlliance) {
        name.setText(airlineAlliance.getAlliance().getName());

        final AllianceSetting alliance = airlineAlliance.getAlliance();
        checkBox.setChecked(alliance.isSelected());
        // Rows for alliances with zero or one airline get no checkbox and no click handler. Both
        // branches set the listener because a reused holder could otherwise keep the previous
        // alliance's handler.
        if (alliance.getAirlines().size() > 1) {
            checkBox.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(v -> {
                // The checkbox and the model are flipped separately. The airlines then follow the
                // alliance's post-toggle state: a selected alliance with three airlines, one
                // unselected, ends with the alliance and all three unselected.
                checkBox.toggle();
                alliance.toggle();
                for (OptionFilter airlineOption : airlineAlliance.getAirlines()) {
                    airlineOption.setSelected(alliance.isSelected());
                }

                // The change source is recorded only when filter data exists, but the host and
                // fragments are notified either way.
                if (getFilterHost().getFilterData() != null) {
                    getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
                }
                getFilterHost().onFilterStateChanged();
                getFilterHost().notifyFragments();
            });
        } else {
            checkBox.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }
    }
}
