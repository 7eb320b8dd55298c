/*
 * Supplies a fixed footer card: the title and the message both come from string resources, and the
 * buttons are hidden. The message is wrapped as a SpannedString, so no markup in it is parsed.
 */
package com.pelratra.android.trips.details.timeline.footer;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannedString;

import com.pelratra.android.checkfelix.R;

public class AllSystemGoFooterCard extends FooterCard {

    @Override
    public Spanned getCardMessage(Context context) {
        return new SpannedString(context.getString(R.string.TRIP_TIMELINE_FOOTER_CARD_ALL_SYSTEM_GO_MESSAGE));
    }

    @Override
    public String getCardTitle(Context context) {
        return context.getString(R.string.TRIP_TIMELINE_FOOTER_CARD_ALL_SYSTEM_GO_TITLE);
    }

    @Override
    public boolean shouldHideButtons() {
        return true;
    }

}
