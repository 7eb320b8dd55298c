/*
 * Builds short user-facing labels that describe active search filters: stay distance from a
 * location, star class, review score and price, and car passengers and bags. Each public method
 * returns null when its filter is missing or inactive. Otherwise it picks a string resource
 * according to which bounds or options are selected and formats it with the selected values.
 * Price, passengers and bags share generateLabelForRangeFilter, which looks up the selected
 * minimum and maximum indices in the filter's values and passes each one through a formatting
 * function. The location label does this lookup itself so that it can pick kilometre or mile
 * strings from AppConfig.isMetric.
 */
package com.pelratra.android.streamingsearch.service

import android.content.Context
import androidx.annotation.StringRes
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter
import com.pelratra.android.search.filters.ui.CarFilterLabelFormatter
import com.pelratra.android.hotels.search.HotelFilterLabelGenerator

/**
 * Generates user-friendly String labels for active filters.
 */
class FilterLabelGenerator(private val priceFormatter: PriceFormatter,
                           private val applicationSettings: AppConfig) : HotelFilterLabelGenerator, CarFilterLabelFormatter {

    override fun generateLabelForStaysLocation(context: Context, filter: HotelLocationFilter?): String? {
        if (filter == null || !RangeFilter.isActive(filter)) {
            return null
        }
        val selectedLocation = filter.selectedLocation
        val values = filter.values.toList()
        val isLowerBoundActive = RangeFilter.isLowerBoundActive(filter)
        val isUpperBoundActive = RangeFilter.isUpperBoundActive(filter)

        // selectedMinimum and selectedMaximum are positions in values, not values themselves: with
        // values [1, 3, 5] and selectedMinimum 1, lowerCap is 3. An index outside the list yields
        // null instead of throwing.
        val lowerCap: Int? = values.getOrNull(filter.selectedMinimum)
        val higherCap: Int? = values.getOrNull(filter.selectedMaximum)
        val isMetric = applicationSettings.isMetric

        // Order matters: the miles branches do not test isMetric, but the metric branches come
        // first, so a metric setting with exactly one bound never reaches them. Every other
        // combination, including both bounds active, falls to the range strings.
        return when {
            // Kilometers
            isMetric && (isLowerBoundActive && !isUpperBoundActive) ->
                context.getString(R.string.NO_OR_LOW_LOCATION_FILTER_LOW_ONLY_KM, lowerCap, selectedLocation)
            isMetric && (!isLowerBoundActive && isUpperBoundActive) ->
                context.getString(R.string.NO_OR_LOW_LOCATION_FILTER_HIGH_ONLY_KM, higherCap, selectedLocation)
            // Miles
            isLowerBoundActive && !isUpperBoundActive -> context.getString(R.string.NO_OR_LOW_LOCATION_FILTER_LOW_ONLY_MILES, lowerCap, selectedLocation)
            !isLowerBoundActive && isUpperBoundActive -> context.getString(R.string.NO_OR_LOW_LOCATION_FILTER_HIGH_ONLY_MILES, higherCap, selectedLocation)
            // Combined
            else -> {
                // Km/miles
                val format = when {
                    isMetric -> R.string.NO_OR_LOW_LOCATION_FILTER_RANGE_KM
                    else -> R.string.NO_OR_LOW_LOCATION_FILTER_RANGE_MILES
                }
                context.getString(format, lowerCap, higherCap, selectedLocation)
            }
        }
    }

    override fun generateLabelForStaysStars(context: Context, isStarsProhibited: Boolean, filter: List<OptionFilter>?): String? {
        // The != true check also covers a null list, because the safe call then yields null.
        if (filter?.any {OptionFilter.isActive(it)} != true) {
            return null
        }
        // An active list with no selected option still yields null.
        val selectedStar: OptionFilter = filter.firstOrNull { it.isSelected }
            ?: return null
        // The top rating is found by comparing labels with the last option, so the list must end
        // with the highest rating: with options "1" to "5", selecting "5" picks a TOP_STARS
        // string.
        val isTopRatingSelected = selectedStar.label == filter.last().label

        return context.getString(
            when {
                (isTopRatingSelected && isStarsProhibited) -> R.string.NO_OR_LOW_STAR_FILTER_TOP_STARS_DISABLED_V2
                (isTopRatingSelected && !isStarsProhibited) -> R.string.NO_OR_LOW_STAR_FILTER_TOP_STARS_ENABLED_V2
                (isStarsProhibited) -> R.string.NO_OR_LOW_STAR_FILTER_STARS_DISABLED_V2
                else -> R.string.NO_OR_LOW_STAR_FILTER_STARS_ENABLED_V2
            },
            selectedStar.label)
    }

    override fun generateLabelForStaysReviews(context: Context, filter: List<OptionFilter>?): String? {
        if (filter?.any {OptionFilter.isActive(it)} != true) {
            return null
        }
        // Only the first selected option is used, even if more than one is selected.
        val selectedReviewScore = filter.firstOrNull { it.isSelected }
                ?: return null

        return context.getString(R.string.NO_OR_LOW_REVIEW_SCORE_FILTER_V3, selectedReviewScore.label)
    }

    override fun generateLabelForPrice(context: Context, filter: PriceRangeFilter?, currencyCode: String?): String? {
        if (filter == null) {
            return null
        }
        // A null currency code is passed to the formatter as an empty code, so the label is still
        // produced.
        val formattingFunction = { price: Int -> priceFormatter.formatPriceRoundedHalfUp(price, currencyCode ?: "") }
        // The resource arguments go in the order both bounds, upper only, lower only, which
        // matches the parameters of generateLabelForRangeFilter.
        return generateLabelForRangeFilter(context, filter, formattingFunction,
                R.string.NO_OR_LOW_PRICE_FILTER_RANGE_V3, R.string.NO_OR_LOW_PRICE_FILTER_HIGH_ONLY_V2, R.string.NO_OR_LOW_PRICE_FILTER_LOW_ONLY_V2)
    }

    override fun generateLabelForCarsPassengers(context: Context, filter: RangeFilter?): String? {
        if (filter == null) {
            return null
        }
        // The lambda receives an entry from values, not an index, so the label shows the raw
        // count.
        return generateLabelForRangeFilter(context, filter, { index -> index.toString() },
                R.string.NO_OR_LOW_CARS_PASSENGERS_FILTER_RANGE, R.string.NO_OR_LOW_CARS_PASSENGERS_FILTER_HIGH_ONLY, R.string.NO_OR_LOW_CARS_PASSENGERS_FILTER_LOW_ONLY)
    }

    override fun generateLabelForCarsBags(context: Context, filter: RangeFilter?): String? {
        if (filter == null) {
            return null
        }
        return generateLabelForRangeFilter(context, filter, { index -> index.toString() },
                R.string.NO_OR_LOW_CARS_BAGS_FILTER_RANGE, R.string.NO_OR_LOW_CARS_BAGS_FILTER_HIGH_ONLY, R.string.NO_OR_LOW_CARS_BAGS_FILTER_LOW_ONLY)
    }

    private fun generateLabelForRangeFilter(context: Context, filter: RangeFilter,
                                            rangeFormattingFunction: (Int) -> String,
                                            @StringRes bothBoundsActiveResId: Int,
                                            @StringRes upperBoundActiveResId: Int,
                                            @StringRes lowerBoundActiveResId: Int): String? {
        val filter1: RangeFilter? = if (!RangeFilter.isActive(filter)) null else filter
        if (filter1 == null) {
            return null
        }
        val values = filter1.values
        val selectedMinimumIndex = filter1.selectedMinimum
        val selectedMaximumIndex = filter1.selectedMaximum
        // A bound counts only if the filter marks it active and its index lies inside values. With
        // values [1, 2, 4, 6], an active minimum at index 2 and no active maximum, lower becomes
        // the formatted 4 and the lower-only string is used.
        val hasLowerBound = RangeFilter.isLowerBoundActive(filter1) && selectedMinimumIndex >= 0 && selectedMinimumIndex < values.size
        val hasUpperBound = RangeFilter.isUpperBoundActive(filter1) && selectedMaximumIndex >= 0 && selectedMaximumIndex < values.size
        val lower: String? = if (hasLowerBound) rangeFormattingFunction.invoke(values[selectedMinimumIndex]) else null
        val upper: String? = if (hasUpperBound) rangeFormattingFunction.invoke(values[selectedMaximumIndex]) else null

        // Whenever exactly one bound counts, that bound's single-value string is used; all other
        // cases use the two-value range string.
        return when {
            hasLowerBound && !hasUpperBound -> context.getString(lowerBoundActiveResId, lower)
            !hasLowerBound && hasUpperBound -> context.getString(upperBoundActiveResId, upper)
            else -> context.getString(bothBoundsActiveResId, lower, upper)
        }
    }
}
