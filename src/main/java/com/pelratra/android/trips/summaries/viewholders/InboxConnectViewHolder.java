/*
 * Binds the card that invites the user to connect an email inbox. bindTo sets the title and
 * explanation from the ConnectYourInboxItem, labels the connect button from TripStatsLabels, and
 * routes both buttons to the hosting TripsSummariesActivity.
 */
package com.pelratra.android.trips.summaries.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxItem;
import com.pelratra.android.trips.tracking.EmailSyncTracking;
import com.pelratra.android.trips.util.TripStatsLabels;

public class InboxConnectViewHolder extends RecyclerView.ViewHolder implements Bindable<ConnectYourInboxItem> {

    private final TextView cardExplanationText;
    private final TextView cardTitle;

    public InboxConnectViewHolder(View itemView) {
        super(itemView);
        cardTitle = (TextView) itemView.findViewById(R.id.cardTitle);
        cardExplanationText = (TextView) itemView.findViewById(R.id.cardExplanationText);
    }

    @Override
    public void bindTo(ConnectYourInboxItem item) {
        cardTitle.setText(item.getCardTitle());
        cardExplanationText.setText(item.getCardText());
        TripsSummariesActivity activity = ContextUtils.castContextTo(itemView.getContext(), TripsSummariesActivity.class);
        // The connect and decline buttons are looked up on every bind rather than cached. Each
        // bind replaces their listeners, so they call the activity found for that bind.
        TextView connectYourInboxButton = (TextView) itemView.findViewById(R.id.connectYourInbox);
        connectYourInboxButton.setText(TripStatsLabels.getEmailSyncButtonText());
        connectYourInboxButton.setOnClickListener(v -> {
            // The tracking event fires before the activity handles the press.
            EmailSyncTracking.TIMELINE.onEnableSyncClicked();
            activity.onConnectYourInboxPressed();
        });
        itemView.findViewById(R.id.noThanks).setOnClickListener(v -> activity.onNoThanksPressed());
    }

}
