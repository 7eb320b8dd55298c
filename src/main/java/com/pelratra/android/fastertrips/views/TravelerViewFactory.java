/*
 * Builds one traveler row from the name, loyalty number and ticket number taken from a Traveler
 * when constructed. The name is always written; the loyalty and ticket lines are each either
 * filled in or hidden along with their label, depending on whether the value has text.
 */
package com.pelratra.android.fastertrips.views;

import android.view.LayoutInflater;
import android.view.View;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.Traveler;
import com.r9.trips.jsonv2.common.ApiStringUtils;

public class TravelerViewFactory extends ViewFactory {

    private String name;
    private String loyaltyNumber;
    private String ticketNumber;

    public TravelerViewFactory(LayoutInflater inflater, Traveler traveler) {
        super(inflater);

        name = traveler.getName();
        loyaltyNumber = traveler.getLoyaltyNumber();
        ticketNumber = traveler.getTicketNumber();
    }

    public View inflate() {
        View travelerView = inflater.inflate(R.layout.view_traveler, null);
        // The name is set with no text check, unlike the two optional numbers.
        ViewUtils.setText(travelerView, R.id.view_traveler_name, name);
        showOrHideLoyaltyNumber(travelerView);
        showOrHideTicketNumber(travelerView);
        return travelerView;
    }

    private void showOrHideLoyaltyNumber(View travelerView) {
        // Label and value are hidden together so a label never shows without its number; the
        // ticket pair below keeps the same rule.
        if (ApiStringUtils.hasText(loyaltyNumber)) {
            ViewUtils.setText(travelerView, R.id.view_traveler_loyalty_number, loyaltyNumber);
        } else {
            ViewUtils.makeGone(travelerView, R.id.view_traveler_loyalty_label);
            ViewUtils.makeGone(travelerView, R.id.view_traveler_loyalty_number);
        }
    }

    private void showOrHideTicketNumber(View travelerView) {
        if (ApiStringUtils.hasText(ticketNumber)) {
            ViewUtils.setText(travelerView, R.id.view_traveler_ticket_number, ticketNumber);
        } else {
            ViewUtils.makeGone(travelerView, R.id.view_traveler_ticket_label);
            ViewUtils.makeGone(travelerView, R.id.view_traveler_ticket_number);
        }
    }
}
