/*
 * Carries the data for the reviews header: score and label, an optional review count, category and
 * subcategory lists, and whether the category donuts should animate. All fields are final except
 * animateDone, which starts false and is set by markAnimateDone after the first animated bind. The
 * adapter keeps the same instance across rebinds, so the animation is not repeated until a new
 * instance arrives.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import com.pelratra.android.streamingsearch.model.hotel.modular.topsflops.TopsFlopsCategory;
import com.pelratra.android.streamingsearch.model.hotel.modular.topsflops.TopsFlopsSubCategory;

import java.util.List;

public final class ReviewsHeaderInfo {
    private boolean animateDone;
    private final List<TopsFlopsCategory> categories;
    private final String localizedReviewLabel;
    /**
     * A negative value makes the adapter leave the header out.
     */
    private final double reviewScore;
    private final List<TopsFlopsSubCategory> subCategories;
    private final boolean toAnimate;
    /**
     * Null hides the review count line in the header.
     */
    private final Integer topsFlopsCount;

    public ReviewsHeaderInfo(List<TopsFlopsCategory> categories, List<TopsFlopsSubCategory> subCategories, String localizedReviewLabel, Integer topsFlopsCount, double reviewScore, boolean toAnimate) {
        this.categories = categories;
        this.subCategories = subCategories;
        this.localizedReviewLabel = localizedReviewLabel;
        this.topsFlopsCount = topsFlopsCount;
        this.reviewScore = reviewScore;
        this.toAnimate = toAnimate;
        this.animateDone = false;
    }

    List<TopsFlopsCategory> getCategories() {
        return this.categories;
    }

    String getLocalizedReviewLabel() {
        return this.localizedReviewLabel;
    }

    double getReviewScore() {
        return this.reviewScore;
    }

    List<TopsFlopsSubCategory> getSubCategories() {
        return this.subCategories;
    }

    Integer getTopsFlopsCount() {
        return this.topsFlopsCount;
    }

    boolean isAnimateDone() {
        return this.animateDone;
    }

    boolean isToAnimate() {
        return this.toAnimate;
    }

    void markAnimateDone() {
        this.animateDone = true;
    }
}
