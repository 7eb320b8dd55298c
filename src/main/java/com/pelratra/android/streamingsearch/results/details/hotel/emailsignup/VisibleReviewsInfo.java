/*
 * Chooses the footer button label from a flag fixed at construction: true selects the more reviews
 * text, false the fewer reviews text.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import com.pelratra.android.checkfelix.R;

public final class VisibleReviewsInfo {
    private final boolean moreReviews;

    public VisibleReviewsInfo(boolean moreReviews) {
        this.moreReviews = moreReviews;
    }

    int getButtonTextRes() {
        return this.moreReviews ? R.string.HOTEL_REVIEWS_MORE_BUTTON_TEXT : R.string.HOTEL_REVIEWS_FEWER_BUTTON_TEXT;
    }
}
