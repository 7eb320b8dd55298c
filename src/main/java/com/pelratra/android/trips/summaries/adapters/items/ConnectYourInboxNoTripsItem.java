/*
 * Card-list row whose ID joins the height with a fixed suffix, for example height 300 gives
 * "300TripsConnectYourInboxNoTripsItemId", keeping it apart from other card lists of the same
 * height.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import com.pelratra.android.trips.models.summaries.ExplanationCard;

import java.util.List;

public class ConnectYourInboxNoTripsItem extends CardListItem {

    public static final String ID = "TripsConnectYourInboxNoTripsItemId";

    public ConnectYourInboxNoTripsItem(List<ExplanationCard> cards, int height) {
        super(cards, height);
    }

    @Override
    public String getItemId() {
        return super.getItemId() + ID;
    }

}
