/*
 * Binds ShareByEmailInput items to ShareByEmailViewHolder views by handing BindableViewDelegate
 * the let-someone-edit item layout, the item class and the holder constructor.
 */
package com.pelratra.android.trips.share.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.sharing.model.ShareByEmailInput;
import com.pelratra.android.trips.sharing.viewholder.ShareByEmailViewHolder;

public class LetSomeoneEditAdapter extends BindableViewDelegate<ShareByEmailInput, ShareByEmailViewHolder> {
    public LetSomeoneEditAdapter() {
        super(R.layout.trip_share_adapter_let_someone_edit_item, ShareByEmailInput.class, ShareByEmailViewHolder::new);
    }
}
