/*
 * Builds the reviews list from three independent inputs, each stored in a field when its setter is
 * called: header info, the visible reviews with their footer info, and an email sign-up item.
 * setHeaderInfo and setReviews rebuild the row list through composeAndShow. Once a sign-up item
 * with a message is set, it replaces all rows and blocks later rebuilds.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import android.util.Pair;

import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.DelegatingRecyclerAdapter;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularReview;

import java.util.ArrayList;
import java.util.List;

class ReviewsAdapter extends DelegatingRecyclerAdapter<Object> {
    private VisibleReviewsInfo footerInfo = null;
    private HotelReviewsEmailSignUpItem hotelReviewsEmailSignUpItem = null;
    private ReviewsHeaderInfo headerInfo = null;
    private final List<HotelModularReview> reviews = new ArrayList();

    /**
     * Registers the five delegates used to render the row objects; dataObjects starts empty, so
     * nothing is shown until a setter runs.
     */
    ReviewsAdapter() {
        AdapterDelegateManager<Object> adapterDelegateManager = new AdapterDelegateManager<>();
        this.manager = adapterDelegateManager;
        adapterDelegateManager.addDelegate(new ReviewsHeaderDelegate());
        this.manager.addDelegate(new ReviewsEmptyDelegate());
        this.manager.addDelegate(new PhoenixFooterDelegate());
        this.manager.addDelegate(new NoReviewsEmailSignUpItem());
        this.manager.addDelegate(new ReviewListDelegate());
        this.dataObjects = new ArrayList();
    }

    private void composeAndShow() {
        boolean hasContent = false;
        HotelReviewsEmailSignUpItem hotelReviewsEmailSignUpItem = this.hotelReviewsEmailSignUpItem;
        // an email sign-up message replaces the whole list
        if (hotelReviewsEmailSignUpItem != null && hotelReviewsEmailSignUpItem.getHasMessage()) {
            return;
        }
        this.dataObjects.clear();
        ReviewsHeaderInfo reviewsHeaderInfo = this.headerInfo;
        // A negative score or a missing label hides the header; a score of 0.0 still shows it.
        boolean hasHeader = reviewsHeaderInfo != null && reviewsHeaderInfo.getLocalizedReviewLabel() != null && this.headerInfo.getReviewScore() >= 0.0d;
        if (hasHeader) {
            this.dataObjects.add(this.headerInfo);
        }
        if (!this.reviews.isEmpty() || this.footerInfo != null) {
            this.dataObjects.add(new ReviewsListItem(this.reviews, this.footerInfo));
        }
        if (hasHeader || !this.reviews.isEmpty()) {
            hasContent = true;
        }
        // Example: no header, no reviews and footer info present give the rows ReviewsListItem,
        // ReviewsEmptyItem, PhoenixFooterItem, because the footer alone does not count as content.
        if (!hasContent) {
            this.dataObjects.add(new ReviewsEmptyDelegate.ReviewsEmptyItem());
        }
        // The Phoenix footer is appended last in every composed list.
        this.dataObjects.add(new PhoenixFooterDelegate.PhoenixFooterItem());
        notifyDataSetChanged();
    }

    void setHeaderInfo(ReviewsHeaderInfo reviewsHeaderInfo) {
        this.headerInfo = reviewsHeaderInfo;
        composeAndShow();
    }

    void setReviews(Pair<List<HotelModularReview>, VisibleReviewsInfo> pair) {
        this.reviews.clear();
        List<HotelModularReview> list = (List) pair.first;
        if (list != null) {
            this.reviews.addAll(list);
        }
        this.footerInfo = pair.second;
        composeAndShow();
    }

    void setEmailSignUpItem(HotelReviewsEmailSignUpItem hotelReviewsEmailSignUpItem) {
        this.hotelReviewsEmailSignUpItem = hotelReviewsEmailSignUpItem;
        // The argument must be non-null because getHasMessage is called on it; without a message
        // the current rows are kept and only refreshed, not recomposed.
        if (hotelReviewsEmailSignUpItem.getHasMessage()) {
            this.dataObjects.clear();
            this.dataObjects.add(hotelReviewsEmailSignUpItem);
        }
        notifyDataSetChanged();
    }
}
