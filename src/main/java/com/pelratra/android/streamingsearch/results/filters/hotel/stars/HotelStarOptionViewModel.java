/*
 * Immutable value object for one star option: its title, a stars flag that picks star or circle
 * icons, enabled and selected flags, and a click callback. equals and hashCode use every field
 * except clickAction, so models that differ only by callback are equal. HotelStarOptionView
 * renders it, and HotelStarsExposedFilterLayout reads the title of the first selected option for
 * its content description.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.stars;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class HotelStarOptionViewModel {

    private final String title;
    /**
     * true makes HotelStarOptionView use the star drawables; false makes it use the circle
     * drawables.
     */
    private final boolean stars;
    private final boolean enabled;
    private final boolean selected;
    private final Action0 clickAction;

    public HotelStarOptionViewModel(String title, boolean stars, boolean enabled, boolean selected, Action0 clickAction) {
        this.title = title;
        this.stars = stars;
        this.enabled = enabled;
        this.selected = selected;
        this.clickAction = clickAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HotelStarOptionViewModel that = (HotelStarOptionViewModel) o;

        // clickAction is not compared, matching hashCode below.
        return EqualityUtils.eq(this.title, that.title) &&
                EqualityUtils.eq(this.stars, that.stars) &&
                EqualityUtils.eq(this.enabled, that.enabled) &&
                EqualityUtils.eq(this.selected, that.selected);
    }

    public Action0 getClickAction() {
        return clickAction;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Same four fields as equals, so equal models hash equally.
        int hash = HashCodeUtils.hashCode(this.title);
        hash = HashCodeUtils.updateHash(hash, this.stars);
        hash = HashCodeUtils.updateHash(hash, this.enabled);
        return HashCodeUtils.updateHash(hash, this.selected);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isStars() {
        return stars;
    }
}
