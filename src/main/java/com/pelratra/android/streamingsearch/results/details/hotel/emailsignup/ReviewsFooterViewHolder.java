/*
 * Binds the show more or fewer reviews button at the end of the review list. The label comes from
 * VisibleReviewsInfo, and a tap calls showMoreFewerReviews on the hosting
 * HotelResultDetailsActivity.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity;

class ReviewsFooterViewHolder extends RecyclerView.ViewHolder implements Bindable<VisibleReviewsInfo> {
    private final View buttonBlock;
    private final TextView title;

    ReviewsFooterViewHolder(View view) {
        super(view);
        this.buttonBlock = view.findViewById(R.id.buttonBlock);
        this.title = (TextView) view.findViewById(com.facebook.stetho.R.id.title);
    }

    @Override
    public void bindTo(final VisibleReviewsInfo visibleReviewsInfo) {
        // getButtonTextRes returns a string resource id, so setText(int) resolves it against the
        // view's resources.
        this.title.setText(visibleReviewsInfo.getButtonTextRes());
        this.buttonBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If castContextTo returns null, the tap is ignored.
                HotelResultDetailsActivity hotelResultDetailsActivity = ContextUtils.castContextTo(ReviewsFooterViewHolder.this.itemView.getContext(), HotelResultDetailsActivity.class);
                if (hotelResultDetailsActivity != null) {
                    hotelResultDetailsActivity.showMoreFewerReviews();
                }
            }
        });
    }
}
