/*
 * Pairs the suggested recipients with the listener that is told when one is confirmed.
 * ShareSuggestionsViewHolder draws one view per entry in list order, and because the list
 * reference is stored as given, it is read afresh on each bind.
 */
package com.pelratra.android.trips.sharing.model;

import com.pelratra.android.trips.models.share.TripSharingRecipient;
import com.pelratra.android.trips.sharing.listener.TripShareListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShareSuggestionList {

    private final List<TripSharingRecipient> sharingRecipients;
    private final WeakReference<TripShareListener> listener;

    public ShareSuggestionList(List<TripSharingRecipient> sharingRecipients, TripShareListener listener) {
        this.sharingRecipients = sharingRecipients;
        this.listener = new WeakReference<>(listener);
    }

    public TripShareListener getListener() {
        return listener.get();
    }

    public List<TripSharingRecipient> getSharingRecipients() {
        return sharingRecipients;
    }
}
