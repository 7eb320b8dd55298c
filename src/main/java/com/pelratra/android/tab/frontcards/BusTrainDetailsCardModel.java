/*
 * Card model for bus and train events, built on TransitDetailsCardModel. The title joins the
 * uppercased carrier line and the first leg's departure place name, and the card shows a train or
 * bus icon. The middle lines are passed unchanged to the parent.
 */
package com.pelratra.android.tab.frontcards;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;

public class BusTrainDetailsCardModel extends TransitDetailsCardModel {

    public BusTrainDetailsCardModel(TripDetails t, EventDetails e,
                                    Context pContext) {
        super(t, e, pContext);
    }

    @Override
    public String getEventName() {
        // Title is "CARRIER\nFROM" in upper case; it is empty when there are no legs, the first
        // leg is null or it has no first segment.
        String title = null;
        // A null leg list is handled, but an empty list throws IndexOutOfBoundsException.
        if (mTd.getLegs() != null && mTd.getLegs().get(0) != null
                && mTd.getLegs().get(0).getFirstSegment() != null) {
            String from = mTd.getLegs().get(0)
                    .getFirstSegment().getDeparturePlace().getName();
            String carrierName = this.getLeftBottomLine1().toUpperCase();

            title = carrierName + "\n" + from;
        }
        if (title == null) {
            title = "";
        }

        // Uppercasing again also covers the departure name, since only the carrier line was
        // uppercased before.
        return title.toUpperCase();
    }

    @Override
    public int getConfirmationButtonDrawable() {
        int result;
        // Train is checked first; an event that is neither falls back to the parent icon.
        if (ed.isTrain()) {
            result = R.drawable.trips_list_icon_train_d;
        } else if (ed.isBus()) {
            result = R.drawable.trips_list_icon_bus_d;
        } else {
            result = super.getConfirmationButtonDrawable();
        }
        return result;
    }

    @Override
    public String getLeftMiddleLine() {
        String result = super.getLeftMiddleLine();

        return result;
    }

    @Override
    public String getRightMiddleLine() {
        return super.getRightMiddleLine();
    }

}
