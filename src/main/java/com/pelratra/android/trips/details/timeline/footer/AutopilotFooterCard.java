/*
 * Supplies a footer card with a title from a string resource and a message picked by
 * TripStatsLabels, and it keeps its buttons visible.
 */
package com.pelratra.android.trips.details.timeline.footer;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannedString;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.util.TripStatsLabels;

public class AutopilotFooterCard extends FooterCard {

    @Override
    public Spanned getCardMessage(Context context) {
        // getEmailSyncShortPromoText yields a string resource id, which is resolved here and
        // wrapped as plain text with no markup parsing.
        return new SpannedString(context.getString(TripStatsLabels.getEmailSyncShortPromoText()));
    }

    @Override
    public String getCardTitle(Context context) {
        return context.getString(R.string.TRIP_TIMELINE_FOOTER_CARD_AUTOPILOT_TITLE);
    }

    @Override
    public boolean shouldHideButtons() {
        return false;
    }

}
