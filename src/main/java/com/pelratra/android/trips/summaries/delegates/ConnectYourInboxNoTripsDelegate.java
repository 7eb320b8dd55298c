/*
 * Links the no-trips inbox prompt layout and ConnectYourInboxNoTripsItem to
 * ConnectYourInboxViewHolder, and also builds that holder directly by overriding createViewHolder.
 */
package com.pelratra.android.trips.summaries.delegates;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxNoTripsItem;
import com.pelratra.android.trips.summaries.viewholders.ConnectYourInboxViewHolder;

/**
 * The delegate for the {@link com.pelratra.android.trips.summaries.viewholders.ConnectYourInboxViewHolder} data displayed when the user has no trips.
 */
public class ConnectYourInboxNoTripsDelegate extends BindableViewDelegate<ConnectYourInboxNoTripsItem, ConnectYourInboxViewHolder> {

    public ConnectYourInboxNoTripsDelegate() {
        super(R.layout.trips_adapter_connect_your_inbox_no_trips_item,
                ConnectYourInboxNoTripsItem.class, ConnectYourInboxViewHolder::new);
    }

    /**
     * Builds the holder with the same ConnectYourInboxViewHolder constructor that the super call
     * receives as a reference, so both paths yield the same kind of holder for the given view.
     */
    @NonNull
    @Override
    public ConnectYourInboxViewHolder createViewHolder(@NonNull View view) {
        return new ConnectYourInboxViewHolder(view);
    }

}
