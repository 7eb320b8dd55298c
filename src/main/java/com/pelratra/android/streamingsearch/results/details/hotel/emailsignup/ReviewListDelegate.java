/*
 * Maps ReviewsListItem entries of the reviews adapter to the review list layout, binding each
 * through a new ReviewListViewHolder.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.adapter.BindableViewDelegate;

public class ReviewListDelegate extends BindableViewDelegate<ReviewsListItem, ReviewListViewHolder> {
    protected ReviewListDelegate() {
        super(R.layout.hotel_details_reviews_review_list, ReviewsListItem.class, ReviewListViewHolder::new);
    }
}
