/*
 * Builds a footer card whose message embeds the trips email address of the currently selected
 * server, and it hides its buttons.
 */
package com.pelratra.android.trips.details.timeline.footer;

import android.content.Context;
import android.text.Spanned;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.util.StringUtils;
import org.koin.java.KoinJavaComponent;

public class DontStopThereFooterCard extends FooterCard {

    @Override
    public Spanned getCardMessage(Context context) {
        // The server store is fetched through Koin on each call, so the address comes from
        // whichever server is selected when the message is requested.
        String tripsEmail = ((ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class)).getSelectedServer().getTripsEmailAddress();
        // The address fills the format argument of the string resource, and StringUtils.fromHtml
        // then turns the whole text into a Spanned.
        return StringUtils.fromHtml(context.getString(R.string.TRIP_TIMELINE_FOOTER_CARD_DONT_STOP_THERE_MESSAGE, tripsEmail));
    }

    @Override
    public String getCardTitle(Context context) {
        return context.getString(R.string.TRIP_TIMELINE_FOOTER_CARD_DONT_STOP_THERE_TITLE);
    }

    @Override
    public boolean shouldHideButtons() {
        return true;
    }

}
