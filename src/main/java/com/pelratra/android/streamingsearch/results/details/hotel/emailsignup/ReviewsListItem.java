/*
 * Holds a copy of the visible reviews and the optional footer info for the single list row. The
 * constructor copies the given list, so clearing the adapter's own review list later leaves this
 * item unchanged, and a null list gives an empty item.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularReview;

import java.util.ArrayList;
import java.util.List;

public class ReviewsListItem {
    private final VisibleReviewsInfo footerInfo;
    private final List<HotelModularReview> reviews = new ArrayList();

    ReviewsListItem(List<? extends HotelModularReview> list, VisibleReviewsInfo visibleReviewsInfo) {
        if (list != null) {
            this.reviews.addAll(list);
        }
        this.footerInfo = visibleReviewsInfo;
    }

    VisibleReviewsInfo getFooterInfo() {
        return this.footerInfo;
    }

    public List<HotelModularReview> getReviews() {
        return this.reviews;
    }

    public boolean isEmpty() {
        return this.reviews.isEmpty();
    }

    public int size() {
        return this.reviews.size();
    }
}
