/*
 * Immutable value object for one review option: its title, enabled and selected flags, a
 * first-item marker, an index and a click callback. equals and hashCode cover every field except
 * clickAction. Two models that differ only in their callback therefore count as equal, which lets
 * whole filter models be compared by content. HotelReviewOptionView reads the title, flags and
 * callback, and uses firstItem to decide whether to add a leading margin.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.reviews;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class HotelReviewOptionViewModel {

    private final String title;
    private final boolean enabled;
    /**
     * No getter exists for this index; in this class it only affects equals and hashCode.
     */
    private final int reviewIndex;
    private final boolean selected;
    /**
     * True for the option that HotelReviewOptionView lays out without a start margin.
     */
    private final boolean firstItem;
    private final Action0 clickAction;

    public HotelReviewOptionViewModel(String title, boolean enabled, int reviewIndex, boolean selected, boolean firstItem, Action0 clickAction) {
        this.title = title;
        this.enabled = enabled;
        this.selected = selected;
        this.firstItem = firstItem;
        this.clickAction = clickAction;
        this.reviewIndex = reviewIndex;
    }

    boolean isFirstItem() {
        return firstItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HotelReviewOptionViewModel that = (HotelReviewOptionViewModel) o;

        // clickAction is left out on purpose: lambdas rarely compare equal, so including it would
        // make otherwise identical models unequal.
        return EqualityUtils.eq(this.title, that.title) &&
                EqualityUtils.eq(this.enabled, that.enabled) &&
                EqualityUtils.eq(this.selected, that.selected) &&
                EqualityUtils.eq(this.firstItem, that.firstItem) &&
                EqualityUtils.eq(this.reviewIndex, that.reviewIndex);
    }

    public Action0 getClickAction() {
        return clickAction;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, and like equals leaves out clickAction, so equal
        // models always produce equal hashes.
        int hash = HashCodeUtils.hashCode(this.title);
        hash = HashCodeUtils.updateHash(hash, this.enabled);
        hash = HashCodeUtils.updateHash(hash, this.selected);
        hash = HashCodeUtils.updateHash(hash, this.firstItem);
        return HashCodeUtils.updateHash(hash, this.reviewIndex);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

}
