/*
 * Holds one list row that stacks every review of a ReviewsListItem inside a single ViewGroup, plus
 * an optional show more or fewer footer. Child views are rebuilt from scratch on each bind rather
 * than recycled.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularReview;

public class ReviewListViewHolder extends RecyclerView.ViewHolder implements Bindable<ReviewsListItem> {
    private final ViewGroup list;

    ReviewListViewHolder(View view) {
        super(view);
        this.list = (ViewGroup) view.findViewById(R.id.list);
    }

    @Override
    public void bindTo(ReviewsListItem reviewsListItem) {
        // Clearing first keeps a recycled holder from keeping the previous item's rows; e.g. 3
        // reviews plus a footer always leave exactly 4 children.
        this.list.removeAllViews();
        LayoutInflater from = LayoutInflater.from(this.itemView.getContext());
        if (!reviewsListItem.isEmpty()) {
            for (HotelModularReview hotelModularReview : reviewsListItem.getReviews()) {
                // Inflated against the list without attaching, so the layout params are generated
                // for that parent, then added explicitly.
                View inflate = from.inflate(R.layout.hotel_details_reviews_review, this.list, false);
                ReviewViewHolder reviewViewHolder = new ReviewViewHolder(inflate);
                this.list.addView(inflate);
                reviewViewHolder.bindTo(hotelModularReview);
            }
        }
        // The footer is added after the reviews, so it is always the last child.
        if (reviewsListItem.getFooterInfo() != null) {
            View footerView = from.inflate(R.layout.hotel_details_reviews_footer, this.list, false);
            ReviewsFooterViewHolder reviewsFooterViewHolder = new ReviewsFooterViewHolder(footerView);
            this.list.addView(footerView);
            reviewsFooterViewHolder.bindTo(reviewsListItem.getFooterInfo());
        }
    }
}
