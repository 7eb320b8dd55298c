/*
 * Models one numeric range filter parsed from server JSON, plus client-side bounds that come from
 * the user, from storage or from pre-filtering. The effective bounds minValue and maxValue are
 * picked by selectionType. The setters move selectionType between SERVER_DEFAULT, STORED and
 * PRE_FILTERING, and they leave USER choices untouched. A missing bound for the chosen source
 * falls back to the default range. Equality and hashing look only at server data, so two filters
 * with different selections can compare equal.
 */
package com.pelratra.android.search.iris.v1.hotels.model.filter

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.IntegerTypeAdapter
import com.pelratra.android.core.util.HashCodeUtils
import com.pelratra.android.search.filters.model.SelectionSource
import com.pelratra.android.search.filters.model.SelectionSource.PRE_FILTERING
import com.pelratra.android.search.filters.model.SelectionSource.SERVER_CURRENT
import com.pelratra.android.search.filters.model.SelectionSource.SERVER_DEFAULT
import com.pelratra.android.search.filters.model.SelectionSource.STORED
import com.pelratra.android.search.filters.model.SelectionSource.USER
import com.pelratra.android.search.filters.model.SelectionSource.USER_NONE_ALL

/**
 * Array-typed properties would make the generated data-class equals and hashCode compare by
 * reference, so both are overridden below.
 */
data class IrisRangeFilter(

    @SerializedName("buckets")
    val buckets: Array<IntArray>? = null,

    @SerializedName("minSelected")
    val minValueFromServer: Int = 0,

    @SerializedName("maxSelected")
    val maxValueFromServer: Int = 0,

    @SerializedName("values")
    val values: IntArray = IntArray(0),

    @SerializedName("count")
    val count: IntArray = IntArray(0),

    @SerializedName("averagePrice")
    @JsonAdapter(IntegerTypeAdapter::class)
    val averagePrice: Int? = null,

    @SerializedName("displayLocationName")
    var locationName: String? = null,

    val minUserValue: Int? = null,
    val maxUserValue: Int? = null,

    var minStoredValue: Int? = null,
    var maxStoredValue: Int? = null,

    var minPreFilteringValue: Int? = null,
    var maxPreFilteringValue: Int? = null,

    var selectionType: SelectionSource = SelectionSource.SERVER_CURRENT

) {

    /**
     * Lower end of the default range; it starts at 0 and can only be assigned inside this class.
     */
    var defaultMinValue: Int = 0
        private set

    /**
     * Upper end of the default range: the largest entry of values, or 0 when values is empty; for
     * example, values [40, 120, 300] give 300.
     */
    val defaultMaxValue: Int
        get() = if (values.isEmpty()) 0 else values.max()!!

    /**
     * With selectionType STORED and minStoredValue null, this returns defaultMinValue, so a
     * half-set stored range still has a usable lower bound.
     */
    val minValue: Int
        get() = when (selectionType) {
            SERVER_CURRENT -> minValueFromServer
            SERVER_DEFAULT -> defaultMinValue
            STORED -> minStoredValue ?: defaultMinValue
            PRE_FILTERING -> minPreFilteringValue ?: defaultMinValue
            USER, USER_NONE_ALL -> minUserValue ?: defaultMinValue
        }

    /**
     * Chooses its source the same way as minValue, falling back to defaultMaxValue when the chosen
     * source has no upper bound.
     */
    val maxValue: Int
        get() = when (selectionType) {
            SERVER_CURRENT -> maxValueFromServer
            SERVER_DEFAULT -> defaultMaxValue
            STORED -> maxStoredValue ?: defaultMaxValue
            PRE_FILTERING -> maxPreFilteringValue ?: defaultMaxValue
            USER, USER_NONE_ALL -> maxUserValue ?: defaultMaxValue
        }

    // Only the server-provided data takes part in equality.
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is IrisRangeFilter -> false
        else ->
            this.averagePrice == other.averagePrice &&
                this.values.contentEquals(other.values) &&
                this.count.contentEquals(other.count) &&
                (this.buckets == other.buckets ||
                    (this.buckets != null && other.buckets != null && this.buckets.contentDeepEquals(other.buckets)))
    }

    /**
     * Combines averagePrice, values, count and buckets, the same fields that equals compares.
     */
    override fun hashCode() = HashCodeUtils.updateHash(
        HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.hashCode(averagePrice), values), count),
        buckets
    )

    /**
     * A range counts as the price filter only when it has an average price and no location name.
     */
    fun isPriceFilter() = this.locationName == null && this.averagePrice != null

    /**
     * Active when either effective bound differs from the default range; for example, values [40,
     * 300] with STORED min 100 give minValue 100 against a default of 0, so the filter is active.
     */
    fun isActive() = minValue != defaultMinValue || maxValue != defaultMaxValue

    /**
     * Worked order with both stored values null and a default range of 0..300:
     * setStoredMinValue(0) gives STORED because the max is still null, and a later
     * setStoredMaxValue(300) sees both ends at the defaults and drops back to SERVER_DEFAULT.
     */
    fun setStoredMinValue(minStoredValue: Int) {
        this.minStoredValue = minStoredValue
        this.selectionType = when {
            // Do not change behavior after user selection (or if changes were already applied from pre-filtering).
            selectionType == USER || selectionType == USER_NONE_ALL || selectionType == PRE_FILTERING -> selectionType
            maxStoredValue == null || maxStoredValue != defaultMaxValue || minStoredValue != defaultMinValue ->
                SelectionSource.STORED
            else -> SelectionSource.SERVER_DEFAULT
        }
    }

    fun setStoredMaxValue(maxStoredValue: Int) {
        this.maxStoredValue = maxStoredValue
        this.selectionType = when {
            // Do not change behavior after user selection (or if changes were already applied from pre-filtering).
            selectionType == USER || selectionType == USER_NONE_ALL || selectionType == PRE_FILTERING -> selectionType
            minStoredValue == null || minStoredValue != defaultMinValue || maxStoredValue != defaultMaxValue ->
                SelectionSource.STORED
            else -> SelectionSource.SERVER_DEFAULT
        }
    }

    /**
     * Pre-filtering outranks STORED and the server sources but not USER or USER_NONE_ALL; setting
     * both ends to the defaults resets to SERVER_DEFAULT, which also drops an earlier STORED
     * selection.
     */
    fun setPreFilteringMinValue(minPreFilteringValue: Int) {
        this.minPreFilteringValue = minPreFilteringValue
        this.selectionType = when {
            // Do not change behavior after user selection.
            selectionType == USER || selectionType == USER_NONE_ALL -> selectionType
            maxPreFilteringValue == null || maxPreFilteringValue != defaultMaxValue || minPreFilteringValue != defaultMinValue ->
                SelectionSource.PRE_FILTERING
            else -> SelectionSource.SERVER_DEFAULT
        }
    }

    fun setPreFilteringMaxValue(maxPreFilteringValue: Int) {
        this.maxPreFilteringValue = maxPreFilteringValue
        this.selectionType = when {
            // Do not change behavior after user selection.
            selectionType == USER || selectionType == USER_NONE_ALL -> selectionType
            minPreFilteringValue == null || minPreFilteringValue != defaultMinValue || maxPreFilteringValue != defaultMaxValue ->
                SelectionSource.PRE_FILTERING
            else -> SelectionSource.SERVER_DEFAULT
        }
    }

    /**
     * Prints array contents rather than array references.
     */
    override fun toString(): String {
        return "IrisHotelSearchRangeFilter(buckets=${buckets?.contentToString()}, minValueFromServer=$minValueFromServer, maxValueFromServer=$maxValueFromServer, values=${values.contentToString()}, count=${count.contentToString()}, averagePrice=$averagePrice, locationName=$locationName, minUserValue=$minUserValue, maxUserValue=$maxUserValue, minStoredValue=$minStoredValue, maxStoredValue=$maxStoredValue, minPreFilteringValue=$minPreFilteringValue, maxPreFilteringValue=$maxPreFilteringValue, selectionType=$selectionType)"
    }
}
