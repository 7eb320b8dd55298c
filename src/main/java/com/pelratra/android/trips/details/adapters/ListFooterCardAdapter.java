/*
 * Registers the list footer card layout, FooterCard as its accepted data class, and
 * FooterViewHolder's constructor as the holder factory.
 */
package com.pelratra.android.trips.details.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.timeline.footer.FooterCard;
import com.pelratra.android.trips.details.viewholders.FooterViewHolder;

public class ListFooterCardAdapter extends BindableViewDelegate<FooterCard, FooterViewHolder> {

    public ListFooterCardAdapter() {
        super(R.layout.trip_detail_list_footer_card, FooterCard.class, FooterViewHolder::new);
    }

}
