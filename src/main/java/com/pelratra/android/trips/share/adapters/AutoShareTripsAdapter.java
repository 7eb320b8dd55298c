/*
 * Binds AutoShareInput items to AutoShareViewHolder views by handing BindableViewDelegate the
 * auto-share trips item layout, the item class and the holder constructor.
 */
package com.pelratra.android.trips.share.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.sharing.model.AutoShareInput;
import com.pelratra.android.trips.sharing.viewholder.AutoShareViewHolder;

public class AutoShareTripsAdapter extends BindableViewDelegate<AutoShareInput, AutoShareViewHolder> {
    public AutoShareTripsAdapter() {
        super(R.layout.trip_share_adapter_auto_share_trips_item, AutoShareInput.class, AutoShareViewHolder::new);
    }
}
