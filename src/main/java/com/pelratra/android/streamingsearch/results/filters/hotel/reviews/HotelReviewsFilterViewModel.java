/*
 * Value object for the whole review filter. It holds whether the filter is shown, the ordered
 * option models, an active flag that decides reset visibility, and the reset callback. The
 * no-argument constructor builds the hidden default with an empty list and no reset action;
 * HotelReviewsExposedFilterLayout uses it in place of a null model. equals and hashCode cover
 * visible, the option list and active, but not resetAction. As a result, list comparison falls
 * through to each HotelReviewOptionViewModel's own equals.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.reviews;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelReviewsFilterViewModel {

    private final boolean visible;
    private final List<HotelReviewOptionViewModel> reviewOptionViewModels;
    private final boolean active;
    private final Action0 resetAction;

    public HotelReviewsFilterViewModel(boolean visible, List<HotelReviewOptionViewModel> reviewOptionViewModels,
                                       boolean active,
                                       Action0 resetAction) {
        this.visible = visible;
        // The list reference is stored as given, so later changes to it by the caller show up
        // here, including in equals and hashCode.
        this.reviewOptionViewModels = reviewOptionViewModels;
        this.active = active;
        this.resetAction = resetAction;
    }

    public HotelReviewsFilterViewModel() {
        this.visible = false;
        this.reviewOptionViewModels = new ArrayList<>();
        this.active = false;
        // The layout reads the reset action only when visible is true, and this default is never
        // visible, so the null is not called from there.
        this.resetAction = null;
    }

    List<HotelReviewOptionViewModel> getReviewOptionViewModels() {
        return reviewOptionViewModels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HotelReviewsFilterViewModel that = (HotelReviewsFilterViewModel) o;

        // resetAction is excluded, matching hashCode below, so models built with different
        // callbacks but the same content are equal.
        return EqualityUtils.eq(this.visible, that.visible) &&
                EqualityUtils.eq(this.reviewOptionViewModels, that.reviewOptionViewModels) &&
                EqualityUtils.eq(this.active, that.active);
    }

    public Action0 getResetAction() {
        return resetAction;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, keeping equal models at equal
        // hashes.
        int hash = HashCodeUtils.hashCode(this.visible);
        hash = HashCodeUtils.updateHash(hash, this.reviewOptionViewModels);
        return HashCodeUtils.updateHash(hash, this.active);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }
}
