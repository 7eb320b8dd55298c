/*
 * Pairs UserTripItem entries with the user-trip-name layout and creates a UserTripViewHolder from
 * each row view.
 */
package com.pelratra.android.inaccuracy.feedback.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.inaccuracy.feedback.models.UserTripItem;
import com.pelratra.android.inaccuracy.feedback.viewholders.UserTripViewHolder;

public class UserTripDelegate extends BindableViewDelegate<UserTripItem, UserTripViewHolder> {

    public UserTripDelegate() {
        super(R.layout.report_inaccuracy_user_trip_name_adapter_item, UserTripItem.class, UserTripViewHolder::new);
    }

}
