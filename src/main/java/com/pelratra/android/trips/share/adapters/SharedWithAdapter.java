/*
 * Binds SharedWithInfo items to SharedWithViewHolder views by handing BindableViewDelegate the
 * shared-with item layout, the item class and the holder constructor.
 */
package com.pelratra.android.trips.share.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.sharing.model.SharedWithInfo;
import com.pelratra.android.trips.sharing.viewholder.SharedWithViewHolder;

public class SharedWithAdapter extends BindableViewDelegate<SharedWithInfo, SharedWithViewHolder> {

    public SharedWithAdapter() {
        super(R.layout.trip_share_adapter_shared_with_item, SharedWithInfo.class, SharedWithViewHolder::new);
    }
}
