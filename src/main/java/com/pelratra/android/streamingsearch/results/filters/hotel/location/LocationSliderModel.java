/*
 * Carries one snapshot of the location slider from LocationFilterViewModel to
 * LocationFilterDistanceSliderLayout. A snapshot holds the availability, active and enabled flags,
 * the index range, the current selection, the distance values and two callbacks. The full
 * constructor is used when location data exists. The no-argument constructor builds the
 * unavailable state, which the layout hides. equals and hashCode cover the eight data fields but
 * not the callbacks, so snapshots built from equal data compare equal even though each holds newly
 * created callbacks.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.location;

import com.pelratra.android.core.callback.Action2;
import com.pelratra.android.core.callback.Func1;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for the slider-portion of the HotelLocationFilter. This contains information about the current min/max values
 * of the slider thumbs, as well as an action to apply when the user is done messing with the slider and a formatting
 * function for displaying values.
 */
public class LocationSliderModel {

    /**
     * When false, the layout hides the slider and labels and reads no other field.
     */
    private final boolean available;

    // active state of the location filter, enabled state and default range
    private final boolean active;
    private final Boolean enabled;
    private final Integer defaultMinimum;
    private final Integer defaultMaximum;

    // current min / max that the user has chosen
    private final Integer currentMinimum;
    private final Integer currentMaximum;

    /**
     * Distances indexed by slider position; the selected minimum and maximum are indexes into this
     * list.
     */
    private final List<Integer> distanceValues;
    /**
     * Called with the (max, min) indexes when the user lifts a finger from the slider; it is null
     * in the unavailable model.
     */
    private final Action2<Integer, Integer> distanceLimitsChangeAction;
    private final Func1<Integer, String> distanceFormatter;

    LocationSliderModel(boolean available, boolean active, Boolean enabled, Integer defaultMinimum, Integer defaultMaximum,
                        Integer currentMinimum, Integer currentMaximum, List<Integer> distanceValues, Action2<Integer, Integer> distanceLimitsChangeAction,
                        Func1<Integer, String> distanceFormatter) {
        this.available = available;
        this.active = active;
        this.enabled = enabled;
        this.defaultMinimum = defaultMinimum;
        this.defaultMaximum = defaultMaximum;
        this.currentMinimum = currentMinimum;
        this.currentMaximum = currentMaximum;
        this.distanceValues = distanceValues;
        this.distanceLimitsChangeAction = distanceLimitsChangeAction;
        this.distanceFormatter = distanceFormatter;
    }

    //Represents an unavailable slider model
    LocationSliderModel() {
        // Zeros and an empty list fill the data fields, and the callbacks are null. The layout
        // reads the values list and the callbacks only when available is true.
        this.available = false;
        this.active = false;
        this.enabled = false;
        this.defaultMinimum = 0;
        this.defaultMaximum = 0;
        this.currentMinimum = 0;
        this.currentMaximum = 0;
        this.distanceValues = new ArrayList<>();
        this.distanceLimitsChangeAction = null;
        this.distanceFormatter = null;
    }

    Integer getCurrentMaximum() {
        return currentMaximum;
    }

    Integer getCurrentMinimum() {
        return currentMinimum;
    }

    Func1<Integer, String> getDistanceFormatter() {
        return distanceFormatter;
    }

    Action2<Integer, Integer> getDistanceLimitsChangeAction() {
        return distanceLimitsChangeAction;
    }

    List<Integer> getDistanceValues() {
        return distanceValues;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LocationSliderModel that = (LocationSliderModel) o;
        // Negates "any field differs", so the result is true only when all eight data fields
        // match.
        return !(
                !EqualityUtils.eq(available, that.available) || !EqualityUtils.eq(active, that.active) ||
                !EqualityUtils.eq(enabled, that.enabled) || !EqualityUtils.eq(defaultMinimum, that.defaultMinimum) ||
                !EqualityUtils.eq(defaultMaximum, that.defaultMaximum) || !EqualityUtils.eq(currentMinimum, that.currentMinimum) ||
                !EqualityUtils.eq(currentMaximum, that.currentMaximum) || !EqualityUtils.eq(distanceValues, that.distanceValues)
        );
    }

    public Integer getDefaultMaximum() {
        return defaultMaximum;
    }

    public Integer getDefaultMinimum() {
        return defaultMinimum;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal models get equal hash codes.
        int result = HashCodeUtils.hashCode(available);
        result = HashCodeUtils.updateHash(result, active);
        result = HashCodeUtils.updateHash(result, enabled);
        result = HashCodeUtils.updateHash(result, defaultMinimum);
        result = HashCodeUtils.updateHash(result, defaultMaximum);
        result = HashCodeUtils.updateHash(result, currentMinimum);
        result = HashCodeUtils.updateHash(result, currentMaximum);
        result = HashCodeUtils.updateHash(result, distanceValues);
        return result;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * Returned boxed; the layout unboxes it when it calls setEnabled on the slider and labels.
     */
    public Boolean isEnabled() {
        return enabled;
    }

}
