/*
 * Models one parcelable range filter: a server-supplied array of values whose selections are held
 * as indices into that array, never as the values themselves. The selection is layered, with
 * server, user, stored and pre-filtering bounds kept side by side, and selectionType chooses which
 * layer getSelectedMinimum and getSelectedMaximum report. Static helpers accept null and apply
 * filters across per-leg lists, pairing filter i with bucket i and throwing IllegalStateException
 * when the list sizes differ. mergeFrom and transferFrom copy selection state between filters, and
 * generateFilterSelections turns a user change between an original and a current filter into
 * change records.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.filterselection.FilterAction;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPrototype;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents a selected range within a range.
 *
 * <p/>
 * Example: Range- [$100-$300] Selected- [$150-$200]
 * <p/>
 * <p/>Lower bound is always inclusive; upper bound is always exclusive.
 * For how this concept is used see {@link #shows}, {@link #showsAllBuckets(com.pelratra.android.search.filters.model.RangeFilter, java.util.List, com.pelratra.android.search.filters.model.FilterBaseline)}, and {@link #showsAllLegs(java.util.List, java.util.List, com.pelratra.android.search.filters.model.FilterBaseline)}.
 */
public class RangeFilter implements Parcelable {

    /**
     * Parcelable factory; each parcel is rebuilt through the protected Parcel constructor, so it
     * depends on that constructor reading fields in the order writeToParcel writes them.
     */
    public static final Creator<RangeFilter> CREATOR = new Creator<RangeFilter>() {
        @Override
        public RangeFilter createFromParcel(Parcel in) {
            return new RangeFilter(in);
        }

        @Override
        public RangeFilter[] newArray(int size) {
            return new RangeFilter[size];
        }
    };

    /**
     * Prefix for the size-mismatch exceptions; callers append both list sizes, for example "...:
     * 3, 2".
     */
    public static final String CAN_T_APPLY_FILTERS = "can't apply filters; sizes don't match: ";

    @SerializedName("disabled")
    private final boolean disabled;

    /**
     * Selections are indices into this array, so its length fixes the default maximum; getValues
     * substitutes an empty array when it is null.
     */
    @SerializedName("values")
    private final int[] values;

    /**
     * Used by generateFilterSelections as a direct index into values for the active text, so it
     * must lie within the array whenever a minimum change is reported.
     */
    @SerializedName("minSelected")
    private final int serverSelectedMinimum;

    @SerializedName("maxSelected")
    private final int serverSelectedMaximum;

    @SerializedName("averagePrice")
    private final int averagePrice;

    /**
     * Null until the user picks a bound; the setters fill in both user bounds together, so a user
     * selection normally has both set.
     */
    private Integer userSelectedMinimum;

    private Integer userSelectedMaximum;

    /**
     * Strategy that decides which layer of bounds the selected getters read; server-built
     * instances start as SERVER_CURRENT.
     */
    private SelectionSource selectionType;

    /**
     * Stored bounds are recorded even when the current selectionType keeps them from being
     * reported.
     */
    private Integer storedSelectedMinimum;

    private Integer storedSelectedMaximum;

    /**
     * Pre-filtering bounds, which take priority over stored bounds but not over a user selection
     * (see the pre-filtering setters).
     */
    private Integer preFilteringSelectedMinimum;

    private Integer preFilteringSelectedMaximum;

    /**
     * A null list is ignored, and null elements are skipped by the single-filter reset.
     */
    public static void resetAll(List<? extends RangeFilter> rangeFilters) {
        if (rangeFilters != null) {
            for (RangeFilter rf : rangeFilters) {
                reset(rf);
            }
        }
    }

    /**
     * Stops at the first active filter; a null list or only null filters yield false.
     */
    public static boolean isAnyActive(List<? extends RangeFilter> rangeFilters) {
        if (rangeFilters != null) {
            for (RangeFilter rangeFilter : rangeFilters) {
                if (isActive(rangeFilter)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts filters whose lower or upper bound differs from its default; null filters and
     * disabled filters are never counted.
     */
    public static int getActiveFiltersCount(List<? extends RangeFilter> rangeFilters) {
        int count = 0;
        if (rangeFilters != null) {
            for (RangeFilter rangeFilter : rangeFilters) {
                if (isActive(rangeFilter)) {
                    count++;
                }
            }
        }
        return count;
    }

    public static boolean isAnyEnabled(List<? extends RangeFilter> rangeFilters) {
        if (rangeFilters != null) {
            for (RangeFilter rangeFilter : rangeFilters) {
                if (isEnabled(rangeFilter)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares the effective selections reported by the current selectionType, not the raw user
     * fields; if either filter is null the result is false, so null versus non-null is not treated
     * as a change.
     */
    public static boolean isChanged(RangeFilter filterA, RangeFilter filterB) {
        return filterA != null && filterB != null && (filterA.getSelectedMinimum() != filterB.getSelectedMinimum() || filterA.getSelectedMaximum() != filterB.getSelectedMaximum());
    }

    /**
     * Permissive: a missing filter or a missing bucket means nothing is filtered out, so the
     * result is true.
     */
    public static boolean shows(RangeFilter rangeFilter, Integer bucket, FilterBaseline filterBaseline) {
        return rangeFilter == null || bucket == null || rangeFilter.shows(bucket, filterBaseline);
    }

    /**
     * Every bucket must be shown by the one filter; a null filter or null list yields true.
     * Elements are unboxed when passed to shows, so the list must not contain null.
     */
    public static boolean showsAllBuckets(RangeFilter rangeFilter, List<Integer> buckets, FilterBaseline filterBaseline) {
        if (rangeFilter != null && buckets != null) {
            for (Integer bucket : buckets) {
                if (!rangeFilter.shows(bucket, filterBaseline)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks every leg, starting from index 0.
     */
    public static boolean showsAllLegs(List<? extends RangeFilter> rangeFilters, List<Integer> buckets, FilterBaseline filterBaseline) {
        return showsAllLegs(rangeFilters, buckets, 0, filterBaseline);
    }

    /**
     * Each leg has its own bucket list: filter i must show every bucket in list i. Example: two
     * filters and [[3, 4], [7]] means filter 0 checks 3 and 4 and filter 1 checks 7; the first
     * miss returns false.
     */
    public static boolean showsAllLegsMultipleBuckets(List<? extends RangeFilter> rangeFilters, List<List<Integer>> bucketsList, FilterBaseline filterBaseline) {
        final boolean validInputs = rangeFilters != null && bucketsList != null;
        if (validInputs) {
            if (rangeFilters.size() != bucketsList.size()) {
                throw new IllegalStateException(CAN_T_APPLY_FILTERS + rangeFilters.size() + ", " + bucketsList.size());
            }
            for (int i = 0; i < rangeFilters.size(); i++) {
                final RangeFilter rangeFilter = rangeFilters.get(i);
                final List<Integer> bucketsForFilter = bucketsList.get(i);
                if (!showsAllBuckets(rangeFilter, bucketsForFilter, filterBaseline)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The sizes are compared over the whole lists, but legs before startingLegIndex are not
     * checked. Example: three filters, buckets [5, null, 12] and start 1: leg 0 is ignored, leg 1
     * passes because its bucket is null, and leg 2 must show 12.
     */
    public static boolean showsAllLegs(List<? extends RangeFilter> rangeFilters, List<Integer> buckets, int startingLegIndex, FilterBaseline filterBaseline) {
        final boolean validInputs = rangeFilters != null && buckets != null;
        if (validInputs) {
            if (rangeFilters.size() != buckets.size()) {
                throw new IllegalStateException(CAN_T_APPLY_FILTERS + rangeFilters.size() + ", " + buckets.size());
            }
            for (int i = startingLegIndex; i < rangeFilters.size(); i++) {
                final RangeFilter rangeFilter = rangeFilters.get(i);
                final Integer bucket = buckets.get(i);
                // A null bucket or a null filter for a leg counts as shown, matching the static
                // shows helper.
                final boolean showsLeg = bucket == null || rangeFilter == null || rangeFilter.shows(bucket, filterBaseline);
                if (!showsLeg) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns at most two prototypes, one for a minimum change and one for a maximum change, and
     * an empty list whenever the early checks reject the pair.
     */
    public static List<FilterSelectionPrototype> generateFilterSelections(String rangeId, Integer legIndex, RangeFilter original, RangeFilter current) {
        List<FilterSelectionPrototype> filterSelections = new ArrayList<>();

        if (original == null || current == null) {
            // If any filters are null, return an empty list
            return filterSelections;
        }

        // Arrays.equals compares the raw arrays element by element, and two null arrays also count
        // as equal, so indices from both filters refer to the same values.
        if (!Arrays.equals(original.values, current.values)) {
            // If the values don't match, then the filter ranges are different. Don't create a selection.
            return filterSelections;
        }

        // Only an explicit user selection on the current filter produces records; server, stored
        // and pre-filtering changes never do.
        if (current.selectionType != SelectionSource.USER) {
            // Don't create a selection unless the user changed the values
            return filterSelections;
        }

        if (original.getSelectedMinimum() == current.getSelectedMinimum() && original.getSelectedMaximum() == current.getSelectedMaximum()) {
            // If both filters have the same selection, we don't want to create a selection
            return filterSelections;
        }

        if (original.getSelectedMinimum() != current.getSelectedMinimum()) {
            // generate selection for minimum change

            final int originalMin = original.getSelectedMinimum();
            final int currentMin = current.getSelectedMinimum();

            // Indices outside the array give null text instead of throwing. Example: values {100,
            // 200, 300}, original minimum 0, current minimum 1 gives originalText "100" and
            // selectedText "200", while activeText is read at serverSelectedMinimum.
            String originalText = originalMin >= 0 && originalMin < original.getValues().length ? Integer.toString(original.getValues()[originalMin]) : null;
            String selectedText = currentMin >= 0 && currentMin < current.getValues().length ? Integer.toString(current.getValues()[currentMin]) : null;
            String activeText = Integer.toString(current.getValues()[current.serverSelectedMinimum]);

            filterSelections.add(new FilterSelectionPrototype(rangeId, FilterAction.MINIMUM_CHANGED_IN_RANGE, selectedText, null, originalText, activeText, legIndex));
        }

        if (original.getSelectedMaximum() != current.getSelectedMaximum()) {
            // generate selection for maximum change

            final int originalMax = original.getSelectedMaximum();
            final int currentMax = current.getSelectedMaximum();

            // Same bounds handling as the minimum case. Example: values {100, 200, 300}, original
            // maximum 2, current maximum 1 gives originalText "300" and selectedText "200".
            String originalText = originalMax >= 0 && originalMax < original.getValues().length ? Integer.toString(original.getValues()[originalMax]) : null;
            String selectedText = currentMax >= 0 && currentMax < current.getValues().length ? Integer.toString(current.getValues()[currentMax]) : null;
            String activeText = Integer.toString(current.getValues()[current.serverSelectedMaximum]);

            filterSelections.add(new FilterSelectionPrototype(rangeId, FilterAction.MAXIMUM_CHANGED_IN_RANGE, selectedText, null, originalText, activeText, legIndex));
        }

        return filterSelections;
    }

    /**
     * Server-built filter with no user, stored or pre-filtering bounds; the given array is kept as
     * the same reference, not copied.
     */
    public RangeFilter(boolean disabled, int[] values, int serverSelectedMinimum, int serverSelectedMaximum, int averagePrice) {
        this.disabled = disabled;
        this.values = values;
        this.serverSelectedMinimum = serverSelectedMinimum;
        this.serverSelectedMaximum = serverSelectedMaximum;
        this.averagePrice = averagePrice;
        this.userSelectedMinimum = null;
        this.userSelectedMaximum = null;
        this.selectionType = SelectionSource.SERVER_CURRENT;
        this.storedSelectedMinimum = null;
        this.storedSelectedMaximum = null;
        this.preFilteringSelectedMinimum = null;
        this.preFilteringSelectedMaximum = null;
    }

    /**
     * Starts with an explicit user selection, so the selected getters report the user layer from
     * the outset.
     */
    protected RangeFilter(boolean disabled, int[] values, int serverSelectedMinimum, int serverSelectedMaximum, int averagePrice, int userSelectedMinimum, int userSelectedMaximum) {
        this.disabled = disabled;
        this.values = values;
        this.serverSelectedMinimum = serverSelectedMinimum;
        this.serverSelectedMaximum = serverSelectedMaximum;
        this.averagePrice = averagePrice;
        this.userSelectedMinimum = userSelectedMinimum;
        this.userSelectedMaximum = userSelectedMaximum;
        this.selectionType = SelectionSource.USER;
        this.storedSelectedMinimum = null;
        this.storedSelectedMaximum = null;
        this.preFilteringSelectedMinimum = null;
        this.preFilteringSelectedMaximum = null;
    }

    /**
     * Empty filter: with values null, getValues returns an empty array and getDefaultMaximum
     * returns -1.
     */
    protected RangeFilter() {
        this.disabled = false;
        this.values = null;
        this.serverSelectedMinimum = 0;
        this.serverSelectedMaximum = 0;
        this.averagePrice = 0;
        this.userSelectedMinimum = null;
        this.userSelectedMaximum = null;
        this.selectionType = SelectionSource.SERVER_CURRENT;
        this.storedSelectedMinimum = null;
        this.storedSelectedMaximum = null;
        this.preFilteringSelectedMinimum = null;
        this.preFilteringSelectedMaximum = null;
    }

    /**
     * Copies the values array so the copy and the source never share it; source.values must be
     * non-null, or Arrays.copyOf throws. The Integer fields are immutable boxes, so sharing them
     * is harmless.
     */
    protected RangeFilter(RangeFilter source) {
        this.disabled = source.disabled;
        this.values = Arrays.copyOf(source.values, source.values.length);
        this.serverSelectedMinimum = source.serverSelectedMinimum;
        this.serverSelectedMaximum = source.serverSelectedMaximum;
        this.averagePrice = source.averagePrice;
        this.userSelectedMinimum = source.userSelectedMinimum;
        this.userSelectedMaximum = source.userSelectedMaximum;
        this.selectionType = source.selectionType;
        this.storedSelectedMinimum = source.storedSelectedMinimum;
        this.storedSelectedMaximum = source.storedSelectedMaximum;
        this.preFilteringSelectedMinimum = source.preFilteringSelectedMinimum;
        this.preFilteringSelectedMaximum = source.preFilteringSelectedMaximum;
    }

    /**
     * Same copy as above, but with averagePrice replaced by the given value.
     */
    protected RangeFilter(RangeFilter source, int giftFinderAveragePrice) {
        this.disabled = source.disabled;
        this.values = Arrays.copyOf(source.values, source.values.length);
        this.serverSelectedMinimum = source.serverSelectedMinimum;
        this.serverSelectedMaximum = source.serverSelectedMaximum;
        this.averagePrice = giftFinderAveragePrice;
        this.userSelectedMinimum = source.userSelectedMinimum;
        this.userSelectedMaximum = source.userSelectedMaximum;
        this.selectionType = source.selectionType;
        this.storedSelectedMinimum = source.storedSelectedMinimum;
        this.storedSelectedMaximum = source.storedSelectedMaximum;
        this.preFilteringSelectedMinimum = source.preFilteringSelectedMinimum;
        this.preFilteringSelectedMaximum = source.preFilteringSelectedMaximum;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other corrupts every field after the change.
     */
    protected RangeFilter(Parcel in) {
        this.disabled = ParcelUtils.readBoolean(in);
        this.values = in.createIntArray();
        this.serverSelectedMinimum = in.readInt();
        this.serverSelectedMaximum = in.readInt();
        this.averagePrice = in.readInt();
        this.userSelectedMinimum = ParcelUtils.readInteger(in);
        this.userSelectedMaximum = ParcelUtils.readInteger(in);
        this.selectionType = ParcelUtils.readEnum(in, SelectionSource.class);
        this.storedSelectedMinimum = ParcelUtils.readInteger(in);
        this.storedSelectedMaximum = ParcelUtils.readInteger(in);
        this.preFilteringSelectedMinimum = ParcelUtils.readInteger(in);
        this.preFilteringSelectedMaximum = ParcelUtils.readInteger(in);
    }

    /**
     * Always builds a plain RangeFilter through the copy constructor, whatever the runtime class
     * of this instance.
     */
    public RangeFilter deepCopy() {
        return new RangeFilter(this);
    }

    public static void reset(RangeFilter rangeFilter) {
        if (rangeFilter != null) {
            rangeFilter.reset();
        }
    }

    /**
     * Both lists must have the same size. The merge call runs before the OR, so every pair is
     * merged even after an earlier pair has reported a change; the result is true if any pair
     * reported one.
     */
    public static <T extends RangeFilter> boolean mergeByLeg(List<T> oldFilters, List<T> newFilters) {
        final boolean validInputs = oldFilters != null && newFilters != null;
        if (validInputs) {
            if (oldFilters.size() != newFilters.size()) {
                throw new IllegalStateException(CAN_T_APPLY_FILTERS + oldFilters.size() + ", " + newFilters.size());
            }
            boolean changed = false;
            for (int i = 0; i < oldFilters.size(); i++) {
                T oldFilter = oldFilters.get(i);
                T newFilter = newFilters.get(i);
                boolean filterChanged = merge(oldFilter, newFilter);
                changed = changed || filterChanged;
            }
            return changed;
        } else {
            return false;
        }
    }

    /**
     * Null on either side is a no-op that reports no change.
     */
    public static boolean merge(RangeFilter oldFilter, RangeFilter newFilter) {
        if (oldFilter != null && newFilter != null) {
            return oldFilter.mergeFrom(newFilter);
        } else {
            return false;
        }
    }

    /**
     * Null-safe wrapper that rescales the source's selection into the destination (see
     * transferFrom).
     */
    public static void transfer(RangeFilter destination, RangeFilter source) {
        if (destination != null && source != null) {
            destination.transferFrom(source);
        }
    }

    /**
     * Returns null for a null source instead of throwing.
     */
    public static RangeFilter deepCopy(RangeFilter source) {
        return source == null ? null : source.deepCopy();
    }

    public static boolean isActive(RangeFilter rangeFilter) {
        return rangeFilter != null && rangeFilter.isActive();
    }

    public static boolean isEnabled(RangeFilter rangeFilter) {
        return rangeFilter != null && rangeFilter.isEnabled();
    }

    public static boolean isLowerBoundActive(RangeFilter rangeFilter) {
        return rangeFilter != null && rangeFilter.isLowerBoundActive();
    }

    public static boolean isUpperBoundActive(RangeFilter rangeFilter) {
        return rangeFilter != null && rangeFilter.isUpperBoundActive();
    }

    /**
     * Never returns null, so callers can read length safely; the returned array is the live field
     * when one is set.
     */
    public int[] getValues() {
        return values == null ? new int[]{} : values;
    }

    public int getAveragePrice() {
        return averagePrice;
    }

    public boolean isEnabled() {
        return !disabled;
    }

    /**
     * Active when the filter is enabled and the effective minimum differs from index 0. Example: a
     * selected minimum of 2 makes the lower bound active.
     */
    public boolean isLowerBoundActive() {
        return (!disabled && getSelectedMinimum() != getDefaultMinimum());
    }

    /**
     * Example: with 5 values the default maximum is 4, so a selected maximum of 3 makes the upper
     * bound active.
     */
    public boolean isUpperBoundActive() {
        return (!disabled && getSelectedMaximum() != getDefaultMaximum());
    }

    /**
     * Disabled filters are never active, because both bound checks test disabled first.
     */
    public boolean isActive() {
        return isLowerBoundActive() || isUpperBoundActive();
    }

    /**
     * Selected minimum; inclusive.
     */
    public int getSelectedMinimum() {
        // Delegates to the current SelectionSource, which decides which layer of bounds to read;
        // selectionType must therefore be non-null.
        return selectionType.getSelectedMinimum(this);
    }

    public int getSelectedMaximum() {
        return selectionType.getSelectedMaximum(this);
    }

    public int getDefaultMinimum() {
        return 0;
    }

    /**
     * Last valid index, or -1 when there are no values. Example: 5 values give 4.
     */
    public int getDefaultMaximum() {
        return values == null ? -1 : values.length - 1;
    }

    /**
     * Ignored when disabled. Returning the minimum to 0 while the user maximum is unset or at its
     * default clears the user selection and switches to SERVER_DEFAULT. Otherwise the missing
     * maximum is filled with the default so both bounds exist, and the source becomes USER.
     * Example: with 5 values and no user maximum, setting 2 gives user bounds (2, 4).
     */
    public void setSelectedMinimum(int selectedMinimum) {
        if (!disabled) {
            if (selectedMinimum == getDefaultMinimum() && (userSelectedMaximum == null || userSelectedMaximum == getDefaultMaximum())) {
                // back to the defaults, with no user selection
                this.userSelectedMinimum = null;
                this.userSelectedMaximum = null;
                selectionType = SelectionSource.SERVER_DEFAULT;
            } else {
                this.userSelectedMinimum = selectedMinimum;
                if (this.userSelectedMaximum == null) {
                    // no upper bound chosen yet, so use the default maximum
                    this.userSelectedMaximum = getDefaultMaximum();
                }
                selectionType = SelectionSource.USER;
            }
        }
    }

    /**
     * The value is always recorded, but the source switches to STORED only when it is not USER,
     * USER_NONE_ALL or PRE_FILTERING, so a stored bound never overrides those sources.
     */
    public void setStoredMinimum(int minimum) {
        this.storedSelectedMinimum = minimum;
        if (selectionType != SelectionSource.USER && selectionType != SelectionSource.USER_NONE_ALL && selectionType != SelectionSource.PRE_FILTERING) {
            selectionType = SelectionSource.STORED;
        }
    }

    public void setStoredMaximum(int maximum) {
        this.storedSelectedMaximum = maximum;
        if (selectionType != SelectionSource.USER && selectionType != SelectionSource.USER_NONE_ALL && selectionType != SelectionSource.PRE_FILTERING) {
            selectionType = SelectionSource.STORED;
        }
    }

    /**
     * Pre-filtering takes priority over server and stored sources, but never displaces a user
     * source.
     */
    public void setPreFilteringMinimum(int minimum) {
        this.preFilteringSelectedMinimum = minimum;
        if (selectionType != SelectionSource.USER && selectionType != SelectionSource.USER_NONE_ALL) {
            selectionType = SelectionSource.PRE_FILTERING;
        }
    }

    public void setPreFilteringMaximum(int maximum) {
        this.preFilteringSelectedMaximum = maximum;
        if (selectionType != SelectionSource.USER && selectionType != SelectionSource.USER_NONE_ALL) {
            selectionType = SelectionSource.PRE_FILTERING;
        }
    }

    /**
     * Mirrors setSelectedMinimum: returning the maximum to the last index while the user minimum
     * is unset or 0 clears the user selection; otherwise a missing minimum is filled with 0 and
     * the source becomes USER.
     */
    public void setSelectedMaximum(int selectedMaximum) {
        if (!disabled) {
            if (selectedMaximum == getDefaultMaximum() && (userSelectedMinimum == null || userSelectedMinimum == getDefaultMinimum())) {
                // back to the defaults, with no user selection
                this.userSelectedMinimum = null;
                this.userSelectedMaximum = null;
                selectionType = SelectionSource.SERVER_DEFAULT;
            } else {
                this.userSelectedMaximum = selectedMaximum;
                if (this.userSelectedMinimum == null) {
                    // no lower bound chosen yet, so use the default minimum
                    this.userSelectedMinimum = getDefaultMinimum();
                }
                selectionType = SelectionSource.USER;
            }
        }
    }

    /**
     * Unlike the setters, reset ignores disabled and stores the default indices instead of null in
     * the user fields.
     */
    public void reset() {
        this.selectionType = SelectionSource.SERVER_DEFAULT;
        this.userSelectedMinimum = getDefaultMinimum();
        this.userSelectedMaximum = getDefaultMaximum();
    }

    public int getServerSelectedMinimum() {
        return serverSelectedMinimum;
    }

    public int getServerSelectedMaximum() {
        return serverSelectedMaximum;
    }

    public Integer getUserSelectedMinimum() {
        return userSelectedMinimum;
    }

    public Integer getUserSelectedMaximum() {
        return userSelectedMaximum;
    }

    public SelectionSource getSelectionType() {
        return selectionType;
    }

    public Integer getStoredSelectedMinimum() {
        return storedSelectedMinimum;
    }

    public Integer getStoredSelectedMaximum() {
        return storedSelectedMaximum;
    }

    public Integer getPreFilteringSelectedMinimum() {
        return preFilteringSelectedMinimum;
    }

    public Integer getPreFilteringSelectedMaximum() {
        return preFilteringSelectedMaximum;
    }

    /**
     * Shows if this range contains specified bucket using the following rules:
     * - Buckets less than the baseline's minimum or not less than its maximum get filtered out
     * - All others are shown
     *
     * @param bucket       Bucket
     * @param filterBaseline Filter baseline to use.
     * @return True if range shows this bucket.
     */
    public boolean shows(int bucket, FilterBaseline filterBaseline) {
        // The bounds come from the baseline, which may read a different layer than the current
        // selection; the upper bound is exclusive. Example: minimum 1 and maximum 3 show buckets 1
        // and 2 but not 3.
        int selectedMinimum = filterBaseline.getMinimum(this);
        int selectedMaximum = filterBaseline.getMaximum(this);
        return bucket >= selectedMinimum && bucket < selectedMaximum;
    }

    /**
     * Grabs/merges properties from other filter. Mutates this instance.
     */
    public boolean mergeFrom(RangeFilter otherFilter) {
        // When the arrays have the same length, indices carry over unchanged; otherwise
        // transferFrom rescales them.
        boolean changed;
        if (getValues().length != otherFilter.getValues().length) {
            changed = transferFrom(otherFilter);
        } else {
            final int previousDefaultMinimum = getDefaultMinimum();
            final int previousDefaultMaximum = getDefaultMaximum();
            userSelectedMinimum = otherFilter.userSelectedMinimum;
            userSelectedMaximum = otherFilter.userSelectedMaximum;
            selectionType = otherFilter.selectionType;
            storedSelectedMinimum = otherFilter.storedSelectedMinimum;
            storedSelectedMaximum = otherFilter.storedSelectedMaximum;
            preFilteringSelectedMinimum = otherFilter.preFilteringSelectedMinimum;
            preFilteringSelectedMaximum = otherFilter.preFilteringSelectedMaximum;
            // Reports whether the default bounds differ after the copy; the values array itself is
            // never replaced here.
            changed = previousDefaultMinimum != getDefaultMinimum() || previousDefaultMaximum != getDefaultMaximum();
        }
        return changed;
    }

    public boolean transferFrom(RangeFilter otherFilter) {
        boolean changed;
        int previousDefaultMinimum = getDefaultMinimum();
        int previousDefaultMaximum = getDefaultMaximum();
        // min holds this filter's last index and max holds the other filter's last index. Each
        // copied bound is rescaled as round(min * bound / max). Example: other last index 10, user
        // maximum 5, this last index 4 gives round(4 * 0.5) = 2. If the other filter has at most
        // one value, every copied bound becomes 0.
        int min = getValues().length - 1;
        int max = otherFilter.getValues().length - 1;
        final Integer otherUserMaximum = otherFilter.getUserSelectedMaximum();
        if (otherUserMaximum != null) {
            final float maxRatio = max <= 0 ? 0 : otherUserMaximum / (float) max;
            userSelectedMaximum = Math.round(min * maxRatio);
        } else {
            userSelectedMaximum = null;
        }
        final Integer otherUserMinimum = otherFilter.getUserSelectedMinimum();
        if (otherUserMinimum != null) {
            final float minRatio = max <= 0 ? 0 : otherUserMinimum / (float) max;
            userSelectedMinimum = Math.round(min * minRatio);
        } else {
            userSelectedMinimum = null;
        }
        final Integer otherStoredMaximum = otherFilter.getStoredSelectedMaximum();
        if (otherStoredMaximum != null) {
            final float maxRatio = max <= 0 ? 0 : otherStoredMaximum / (float) max;
            storedSelectedMaximum = Math.round(min * maxRatio);
        } else {
            storedSelectedMaximum = null;
        }
        final Integer otherStoredMinimum = otherFilter.getStoredSelectedMinimum();
        if (otherStoredMinimum != null) {
            final float minRatio = max <= 0 ? 0 : otherStoredMinimum / (float) max;
            storedSelectedMinimum = Math.round(min * minRatio);
        } else {
            storedSelectedMinimum = null;
        }
        final Integer otherPreFilteringMaximum = otherFilter.getPreFilteringSelectedMaximum();
        if (otherPreFilteringMaximum != null) {
            final float maxRatio = max <= 0 ? 0 : otherPreFilteringMaximum / (float) max;
            preFilteringSelectedMaximum = Math.round(min * maxRatio);
        } else {
            preFilteringSelectedMaximum = null;
        }
        final Integer otherPreFilteringMinimum = otherFilter.getPreFilteringSelectedMinimum();
        if (otherPreFilteringMinimum != null) {
            final float minRatio = max <= 0 ? 0 : otherPreFilteringMinimum / (float) max;
            preFilteringSelectedMinimum = Math.round(min * minRatio);
        } else {
            preFilteringSelectedMinimum = null;
        }
        // The source is copied as-is, so whichever layer the other filter was reporting is still
        // the one reported after rescaling.
        selectionType = otherFilter.selectionType;
        changed = previousDefaultMinimum != getDefaultMinimum() || previousDefaultMaximum != getDefaultMaximum();
        return changed;
    }

    /**
     * Overwrites all selection state at once with no disabled check and none of the setters'
     * source rules; null arguments are stored as given.
     */
    public void internalUserSelectionStateFiddle(Integer userSelectedMinimum, Integer userSelectedMaximum, Integer storedSelectedMinimum, Integer storedSelectedMaximum, Integer preFilteringSelectedMinimum, Integer preFilteringSelectedMaximum, SelectionSource selectionSource) {
        this.userSelectedMinimum = userSelectedMinimum;
        this.userSelectedMaximum = userSelectedMaximum;
        this.storedSelectedMinimum = storedSelectedMinimum;
        this.storedSelectedMaximum = storedSelectedMaximum;
        this.preFilteringSelectedMinimum = preFilteringSelectedMinimum;
        this.preFilteringSelectedMaximum = preFilteringSelectedMaximum;
        this.selectionType = selectionSource;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Field order must match the Parcel constructor exactly; nullable Integer and enum fields
        // go through ParcelUtils, which pairs each write with its reader.
        ParcelUtils.writeBoolean(out, disabled);
        out.writeIntArray(values);
        out.writeInt(serverSelectedMinimum);
        out.writeInt(serverSelectedMaximum);
        out.writeInt(averagePrice);
        ParcelUtils.writeInteger(out, userSelectedMinimum);
        ParcelUtils.writeInteger(out, userSelectedMaximum);
        ParcelUtils.writeEnum(out, selectionType);
        ParcelUtils.writeInteger(out, storedSelectedMinimum);
        ParcelUtils.writeInteger(out, storedSelectedMaximum);
        ParcelUtils.writeInteger(out, preFilteringSelectedMinimum);
        ParcelUtils.writeInteger(out, preFilteringSelectedMaximum);
    }
}
