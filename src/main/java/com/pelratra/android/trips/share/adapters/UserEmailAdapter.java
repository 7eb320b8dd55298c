/*
 * Binds CollaboratorInfo items to CollaboratorViewHolder views by handing BindableViewDelegate the
 * user email item layout, the item class and the holder constructor.
 */
package com.pelratra.android.trips.share.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.sharing.model.CollaboratorInfo;
import com.pelratra.android.trips.sharing.viewholder.CollaboratorViewHolder;

public class UserEmailAdapter extends BindableViewDelegate<CollaboratorInfo, CollaboratorViewHolder> {

    public UserEmailAdapter() {
        super(R.layout.trip_share_adapter_user_email_item, CollaboratorInfo.class, CollaboratorViewHolder::new);
    }
}
