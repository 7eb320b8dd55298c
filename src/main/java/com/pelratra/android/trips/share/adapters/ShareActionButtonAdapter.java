/*
 * Binds ShareOptionItem items to ShareOptionViewHolder views by handing BindableViewDelegate the
 * action button item layout, the item class and the holder constructor.
 */
package com.pelratra.android.trips.share.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.sharing.model.ShareOptionItem;
import com.pelratra.android.trips.sharing.viewholder.ShareOptionViewHolder;

public class ShareActionButtonAdapter extends BindableViewDelegate<ShareOptionItem, ShareOptionViewHolder> {

    public ShareActionButtonAdapter() {
        super(R.layout.trip_share_adapter_action_button_item, ShareOptionItem.class, ShareOptionViewHolder::new);
    }
}
