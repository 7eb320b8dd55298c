/*
 * Registers the inbox-connect row in the trips summary list by pairing its layout resource and
 * item class with the view-holder constructor.
 */
package com.pelratra.android.trips.summaries.delegates;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxItem;
import com.pelratra.android.trips.summaries.viewholders.InboxConnectViewHolder;

/**
 * The delegate for the {@link com.pelratra.android.trips.summaries.viewholders.InboxConnectViewHolder}.
 */
public class ConnectYourInboxDelegate extends BindableViewDelegate<ConnectYourInboxItem, InboxConnectViewHolder> {
    public ConnectYourInboxDelegate() {
        // All three settings are fixed here, so every instance handles ConnectYourInboxItem with
        // the same layout and holder constructor.
        super(R.layout.trips_adapter_connect_your_inbox_item, ConnectYourInboxItem.class,
                InboxConnectViewHolder::new);
    }
}
