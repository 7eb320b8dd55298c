/*
 * Maps ReviewsHeaderInfo rows of the reviews adapter to the header layout, binding each through a
 * new ReviewsHeaderViewHolder.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.adapter.BindableViewDelegate;

class ReviewsHeaderDelegate extends BindableViewDelegate<ReviewsHeaderInfo, ReviewsHeaderViewHolder> {
    ReviewsHeaderDelegate() {
        super(R.layout.hotel_details_reviews_header, ReviewsHeaderInfo.class, ReviewsHeaderViewHolder::new);
    }
}
