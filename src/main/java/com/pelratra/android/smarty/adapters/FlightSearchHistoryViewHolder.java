/*
 * Renders one flight search history row and forwards taps to the hosting screen. bindTo picks one
 * of two layouts from the trip type. Round-trip and one-way searches show origin, arrow and
 * destination from the first leg. Multi-city searches hide those and show one combined locations
 * text. The date line is built separately, and a fresh click listener records a tracking event
 * before passing the item to the SmartyActionListener context.
 */
package com.pelratra.android.smarty.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.base.FrontDoorUtilsKt;
import com.pelratra.android.smarty.SearchHistoryDates;
import com.pelratra.android.smarty.SmartyActionListener;
import com.pelratra.android.tracking.SmartyTracker;

public class FlightSearchHistoryViewHolder extends RecyclerView.ViewHolder implements Bindable<AccountHistoryFlightSearch> {

    private final TextView originAirportCodeView;
    private final TextView destinationAirportCodeView;
    private final TextView multicityAirportsView;
    private final TextView datesView;
    private final ImageView arrowView;

    public FlightSearchHistoryViewHolder(View itemView) {
        super(itemView);
        originAirportCodeView = itemView.findViewById(R.id.originAirportCode);
        arrowView = itemView.findViewById(R.id.arrow);
        destinationAirportCodeView = itemView.findViewById(R.id.destinationAirportCode);
        multicityAirportsView = itemView.findViewById(R.id.multicityAirports);
        datesView = itemView.findViewById(R.id.dates);

        FrontDoorUtilsKt.decorateSmartyIcon((ImageView) itemView.findViewById(R.id.searchHistoryIcon));
        FrontDoorUtilsKt.decorateSmartyIcon(arrowView);
        FrontDoorUtilsKt.decorateSmartyTextView(originAirportCodeView);
        FrontDoorUtilsKt.decorateSmartyTextView(destinationAirportCodeView);
        FrontDoorUtilsKt.decorateSmartyTextView(multicityAirportsView);
        FrontDoorUtilsKt.decorateSmartyTextView(datesView);
    }

    private void onFlightSearchHistoryClick(AccountHistoryFlightSearch item) {
        SmartyTracker.onFlightSearchHistorySelected();
        ((SmartyActionListener) itemView.getContext()).onSearchHistoryItemClicked(item);
    }

    @Override
    public void bindTo(AccountHistoryFlightSearch item) {
        // Round-trip and one-way share this layout. The arrow drawable comes from the item, so the
        // trip type decides how it looks.
        if (item.isRoundTrip() || item.isOneWay()) {
            String originAirportCode = item.getFirstLeg().getOriginSearchFormPrimary();
            originAirportCodeView.setText(originAirportCode);

            int arrowIndicator = item.getArrowResourceId();
            arrowView.setImageResource(arrowIndicator);

            String destinationAirportCode = item.getFirstLeg().getDestinationSearchFormPrimary();
            destinationAirportCodeView.setText(destinationAirportCode);

            // Visibility is set in each layout branch because a recycled holder may still show the
            // other layout from an earlier item.
            originAirportCodeView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            destinationAirportCodeView.setVisibility(View.VISIBLE);

            multicityAirportsView.setVisibility(View.GONE);

        } else {
            if (item.isMulticity()) {
                // The item itself summarises the multi-city legs into one text, using the view's
                // context.
                String multiAirports = item.getLocationsText(itemView.getContext());
                multicityAirportsView.setText(multiAirports);

                originAirportCodeView.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
                destinationAirportCodeView.setVisibility(View.GONE);

                multicityAirportsView.setVisibility(View.VISIBLE);
            }
        }

        String searchDates;

        // One-way searches show only the first leg's departure date. Any other type shows a range
        // from the first leg's departure to the last leg's departure, which for a round trip is
        // the return flight's date.
        if (item.isOneWay()) {
            searchDates = SearchHistoryDates.toSearchHistoryDateString(itemView.getContext(), item.getFirstLeg().getDepartureDate());
        } else {
            searchDates = SearchHistoryDates.toSearchHistoryDateString(itemView.getContext(), item.getFirstLeg().getDepartureDate(), item.getLastLeg().getDepartureDate());
        }
        datesView.setText(searchDates);

        itemView.setOnClickListener((view) -> onFlightSearchHistoryClick(item));
    }
}
