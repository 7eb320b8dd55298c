/*
 * Renders one hotel search history row: an icon chosen from the location's smarty type, the
 * location text, and the check-in to check-out date range. Views are looked up and styled once in
 * the constructor. bindTo refills them each time the holder is reused and installs a click
 * listener that records a tracking event, then passes the item to the hosting SmartyActionListener
 * context.
 */
package com.pelratra.android.smarty.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.frontdoor.base.FrontDoorUtilsKt;
import com.pelratra.android.smarty.SearchHistoryDates;
import com.pelratra.android.smarty.SmartyActionListener;
import com.pelratra.android.tracking.SmartyTracker;

import org.koin.java.KoinJavaComponent;

public class HotelSearchHistoryViewHolder extends RecyclerView.ViewHolder implements Bindable<AccountHistoryHotelSearch> {

    private final ImageView icon;
    private final TextView location;
    private final TextView dates;

    public HotelSearchHistoryViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.search_history_icon);
        location = itemView.findViewById(R.id.location);
        dates = itemView.findViewById(R.id.search_history_dates);

        FrontDoorUtilsKt.decorateSmartyIcon(icon);
        FrontDoorUtilsKt.decorateSmartyTextView(location);
        FrontDoorUtilsKt.decorateSmartyTextView(dates);
    }

    /**
     * Several smarty types share one drawable. Any type not listed, such as UNKNOWN for an
     * unrecognised location type, gets the hotel icon.
     */
    private int getIconResource(AccountHistoryHotelSearch item) {
        // For example, a NEIGHBORHOOD search shows the city drawable, an AIRPORT search the
        // airport drawable, and a COUNTRY search the country drawable.
        switch (item.getSmartyType()) {
        case ADDRESS:
        case FREE_REGION:
            return R.drawable.smarty_flag;
        case COUNTRY:
            return R.drawable.smarty_country;
        case NEIGHBORHOOD:
        case CITY:
        case OFFICE:
            return R.drawable.smarty_city;
        case AIRPORT:
            return R.drawable.smarty_airport;
        case LANDMARK:
        case REGION:
            return R.drawable.smarty_flag;
        case HOTEL:
        case HOTEL_BRAND:
        case HOTEL_BRAND_GROUP:
        case HOTEL_CHAIN:
        default:
            return R.drawable.smarty_hotel;
        }
    }

    private void onHotelSearchHistoryClick(AccountHistoryHotelSearch item) {
        SmartyTracker.onHotelSearchHistorySelected();
        ((SmartyActionListener) itemView.getContext()).onSearchHistoryItemClicked(item);
    }

    @Override
    public void bindTo(AccountHistoryHotelSearch item) {
        Context context = itemView.getContext();
        icon.setImageResource(getIconResource(item));

        String locationText = item.getLocationsText(itemView.getContext());
        // An airport location is formatted with NAME_AND_PARENTHETICAL_CODE, the locations text
        // first and the airport code second. Any other location shows the locations text
        // unchanged.
        if (item.getLocation().isAirport()) {
            String airportCode = item.getLocation().getAirportCode();
            String airportLocationText = KoinJavaComponent.<LocalizedStrings>get(LocalizedStrings.class).getString(R.string.NAME_AND_PARENTHETICAL_CODE, locationText, airportCode);
            location.setText(airportLocationText);
        } else {
            location.setText(locationText);
        }

        // The range runs from the check-in date to the check-out date and uses the context read at
        // the top of bindTo.
        String searchDates = SearchHistoryDates.toSearchHistoryDateString(context, item.getCheckinDate(), item.getCheckoutDate());
        dates.setText(searchDates);

        // The listener is replaced on each bind, so a tap reports the item shown now. The context
        // cast throws ClassCastException if the context does not implement SmartyActionListener.
        itemView.setOnClickListener((view) -> onHotelSearchHistoryClick(item));
    }
}
