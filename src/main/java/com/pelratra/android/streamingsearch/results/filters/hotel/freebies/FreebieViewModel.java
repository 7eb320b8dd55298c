/*
 * Immutable snapshot of one freebie: whether it is enabled and selected, its formatted price text,
 * and the action a tap runs. The no-argument constructor gives a disabled, unselected freebie with
 * null price and action, used as a fallback. Equality and hashing cover only enabled, selected and
 * formattedPrice.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.freebies;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class FreebieViewModel {

    private final boolean enabled;
    private final boolean selected;
    private final String formattedPrice;
    private final Action0 clickAction;

    public FreebieViewModel(boolean enabled, boolean selected, String formattedPrice, Action0 clickAction) {
        this.enabled = enabled;
        this.selected = selected;
        this.formattedPrice = formattedPrice;
        this.clickAction = clickAction;
    }

    FreebieViewModel() {
        this(false, false, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FreebieViewModel that = (FreebieViewModel) o;
        // The click action is left out, so two models built with different lambdas but the same
        // flags and price compare equal.
        return EqualityUtils.eq(enabled, that.enabled) && EqualityUtils.eq(selected, that.selected) && EqualityUtils.eq(formattedPrice, that.formattedPrice);
    }

    public Action0 getClickAction() {
        return clickAction;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        int result = HashCodeUtils.hashCode(enabled);
        result = HashCodeUtils.updateHash(result, selected);
        result = HashCodeUtils.updateHash(result, formattedPrice);
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

}
