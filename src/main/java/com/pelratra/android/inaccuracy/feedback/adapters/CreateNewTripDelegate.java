/*
 * Binds CreateNewTripItem entries to the create-new-trip layout and builds a
 * CreateNewTripViewHolder through its View constructor. Items reach this delegate by matching its
 * class.
 */
package com.pelratra.android.inaccuracy.feedback.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.inaccuracy.feedback.models.CreateNewTripItem;
import com.pelratra.android.inaccuracy.feedback.viewholders.CreateNewTripViewHolder;

public class CreateNewTripDelegate extends BindableViewDelegate<CreateNewTripItem, CreateNewTripViewHolder> {

    public CreateNewTripDelegate() {
        super(R.layout.report_inaccuracy_create_new_trip_adapter_item, CreateNewTripItem.class, CreateNewTripViewHolder::new);
    }
}
