/*
 * Renders one car search history row and forwards taps to the hosting screen. The constructor
 * looks up and styles the five child views once per holder. bindTo fills them from an
 * AccountHistoryCarSearch through the private text and icon helpers, then installs a click
 * listener for that item. Because holders are recycled, bindTo sets the arrow and drop-off
 * visibility on every call.
 */
package com.pelratra.android.smarty.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.account.history.model.AccountHistoryCarSearch;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.frontdoor.base.FrontDoorUtilsKt;
import com.pelratra.android.smarty.SearchHistoryDates;
import com.pelratra.android.smarty.SmartyActionListener;
import com.pelratra.android.tracking.SmartyTracker;

import java.time.LocalDate;

import org.koin.java.KoinJavaComponent;

public class CarSearchHistoryViewHolder extends RecyclerView.ViewHolder implements Bindable<AccountHistoryCarSearch> {

    private final ImageView icon;
    private final TextView pickupLocation;
    private final TextView dropoffLocation;
    private final ImageView arrow;
    private final TextView dates;

    public CarSearchHistoryViewHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.search_history_icon);
        pickupLocation = itemView.findViewById(R.id.pickupLocation);
        arrow = itemView.findViewById(R.id.arrow);
        dropoffLocation = itemView.findViewById(R.id.dropoffLocation);
        dates = itemView.findViewById(R.id.dates);

        // The styling calls take only the views, so they run once per holder rather than on every
        // bind.
        FrontDoorUtilsKt.decorateSmartyIcon(icon);
        FrontDoorUtilsKt.decorateSmartyIcon(arrow);
        FrontDoorUtilsKt.decorateSmartyTextView(pickupLocation);
        FrontDoorUtilsKt.decorateSmartyTextView(dropoffLocation);
        FrontDoorUtilsKt.decorateSmartyTextView(dates);
    }

    private String getDatesText(AccountHistoryCarSearch item) {
        LocalDate from = item.getPickup().getDate();
        LocalDate to = item.getDropoff().getDate();
        return SearchHistoryDates.toSearchHistoryDateString(itemView.getContext(), from, to);
    }

    private String getDropoffLocationText(AccountHistoryCarSearch item) {
        String locationName = item.getDropoff().getLocation().getLocalizedDisplayName();
        // An airport location is formatted with NAME_AND_PARENTHETICAL_CODE, display name first
        // and airport code second. Any other location shows the bare display name.
        if (item.getDropoff().getLocation().isAirport()) {
            locationName = KoinJavaComponent.<LocalizedStrings>get(LocalizedStrings.class).getString(R.string.NAME_AND_PARENTHETICAL_CODE, locationName,
                    item.getDropoff().getLocation().getAirportCode());
        }
        return locationName;
    }

    /**
     * Gives the airport drawable if either end is an airport. For example, pickup at an airport
     * with drop-off in a city still gives smarty_airport. Only when neither end is an airport does
     * it fall back to the car drawable.
     */
    private static int getIconResource(AccountHistoryCarSearch item) {
        boolean isPickupAirport = item.getPickup().getLocation().isAirport();
        boolean isDropoffAirport = item.getDropoff().getLocation().isAirport();
        if (isPickupAirport || isDropoffAirport) {
            return R.drawable.smarty_airport;
        }
        return R.drawable.smarty_car;
    }

    private String getPickupLocationText(AccountHistoryCarSearch item) {
        String locationName = item.getPickup().getLocation().getLocalizedDisplayName();
        if (item.getPickup().getLocation().isAirport()) {
            locationName = KoinJavaComponent.<LocalizedStrings>get(LocalizedStrings.class).getString(R.string.NAME_AND_PARENTHETICAL_CODE, locationName,
                    item.getPickup().getLocation().getAirportCode());
        }
        return locationName;
    }

    private void onCarSearchHistoryClick(AccountHistoryCarSearch item) {
        // Tracking is recorded before delegating. The cast requires the item view's context to
        // implement SmartyActionListener, otherwise a tap throws ClassCastException.
        SmartyTracker.onCarSearchHistorySelected();
        ((SmartyActionListener) itemView.getContext()).onSearchHistoryItemClicked(item);
    }

    @Override
    public void bindTo(AccountHistoryCarSearch item) {
        icon.setImageResource(getIconResource(item));
        String pickupLoc = getPickupLocationText(item);
        pickupLocation.setText(pickupLoc);

        // Only one-way rentals show a separate drop-off. Both branches set visibility, so a
        // recycled holder never keeps the arrow or drop-off from an earlier item.
        if (item.isOneWay()) {
            String dropoffText = getDropoffLocationText(item);
            dropoffLocation.setText(dropoffText);
            arrow.setVisibility(View.VISIBLE);
            dropoffLocation.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
            dropoffLocation.setVisibility(View.GONE);
        }

        String datesText = getDatesText(item);
        dates.setText(datesText);

        // Replaces any earlier listener, so a tap reports the item bound now.
        itemView.setOnClickListener((view) -> onCarSearchHistoryClick(item));
    }
}
