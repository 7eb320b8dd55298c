package com.pelratra.android.trips.summaries.adapters.items;

import com.pelratra.android.trips.models.summaries.ExplanationCard;

import java.util.List;

public class StartPlanningTripItem extends CardListItem {

    private static final String ID = "TripsStartPlanningTripItemId";

    public StartPlanningTripItem(List<ExplanationCard> cards, int height) {
        super(cards, height);
    }

    @Override
    public String getItemId() {
        // Height prefix plus this constant, for example "480TripsStartPlanningTripItemId" for
        // height 480.
        return super.getItemId() + ID;
    }
}
