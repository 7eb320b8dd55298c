/*
 * Value object for the whole star filter. It holds whether the filter is shown, the ordered option
 * models, an active flag that decides reset visibility, a stars flag, and the reset callback. The
 * stars flag picks the title and accessibility strings. The no-argument constructor builds the
 * hidden default with an empty list and no reset action; HotelStarsExposedFilterLayout substitutes
 * it for a null model. equals and hashCode cover every field except resetAction.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.stars;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelStarsFilterViewModel {

    private final boolean visible;
    private final List<HotelStarOptionViewModel> starViewModels;
    private final boolean active;
    /**
     * When true the layout uses the stars title and description strings; when false it uses the
     * category and rating ones. This is separate from each option model's own stars flag, which
     * controls its icons.
     */
    private final boolean stars;
    private final Action0 resetAction;

    public HotelStarsFilterViewModel(boolean visible, List<HotelStarOptionViewModel> starViewModels, boolean active, boolean stars,
                                     Action0 resetAction) {
        this.visible = visible;
        // The list is kept by reference, so later caller changes affect rendering and equality.
        this.starViewModels = starViewModels;
        this.active = active;
        this.stars = stars;
        this.resetAction = resetAction;
    }

    public HotelStarsFilterViewModel() {
        this.visible = false;
        this.starViewModels = new ArrayList<>();
        this.active = false;
        this.stars = false;
        // Only a visible model has its reset action read, and this default is hidden, so the null
        // is not called from the layout.
        this.resetAction = null;
    }


    List<HotelStarOptionViewModel> getStarViewModels() {
        return starViewModels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HotelStarsFilterViewModel that = (HotelStarsFilterViewModel) o;

        // The list comparison relies on HotelStarOptionViewModel.equals, which ignores click
        // callbacks.
        return EqualityUtils.eq(this.visible, that.visible) &&
                EqualityUtils.eq(this.starViewModels, that.starViewModels) &&
                EqualityUtils.eq(this.active, that.active) &&
                EqualityUtils.eq(this.stars, that.stars);
    }

    public Action0 getResetAction() {
        return resetAction;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, in the same order.
        int hash = HashCodeUtils.hashCode(this.visible);
        hash = HashCodeUtils.updateHash(hash, this.starViewModels);
        hash = HashCodeUtils.updateHash(hash, this.active);
        return HashCodeUtils.updateHash(hash, this.stars);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isStars() {
        return stars;
    }

    public boolean isVisible() {
        return visible;
    }

}
