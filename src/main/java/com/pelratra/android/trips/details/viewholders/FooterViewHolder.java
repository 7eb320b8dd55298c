/*
 * Binds a footer card to its TripDetailFooterView. When the card is the autopilot kind, it also
 * tells the hosting TripDetailsActivity that the email-sync card has entered the viewport. Because
 * that notice is sent from bindTo, it is sent again every time the holder is rebound with such a
 * card.
 */
package com.pelratra.android.trips.details.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.details.timeline.footer.AutopilotFooterCard;
import com.pelratra.android.trips.details.timeline.footer.FooterCard;

public class FooterViewHolder extends RecyclerView.ViewHolder implements Bindable<FooterCard> {

    private final TripDetailFooterView footerView;

    public FooterViewHolder(View itemView) {
        super(itemView);
        footerView = (TripDetailFooterView) itemView.findViewById(R.id.footerView);
    }

    @Override
    public void bindTo(FooterCard footerCard) {
        footerView.bindTo(footerCard);
        if (footerCard instanceof AutopilotFooterCard) {
            // The row's context must resolve to a TripDetailsActivity through castContextTo,
            // because the result is called directly.
            ContextUtils.castContextTo(itemView.getContext(), TripDetailsActivity.class).onEmailSyncEnableTimelineCardEnteredViewPort();
        }
    }
}
