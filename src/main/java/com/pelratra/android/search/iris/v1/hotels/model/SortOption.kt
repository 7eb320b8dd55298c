/*
 * Lists the hotel result orderings, each with a key string equal to its Gson serialized name, plus
 * the option lists and defaults used to pick one.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.google.gson.annotations.SerializedName

enum class SortOption(val sortKey: String) {
    @SerializedName("price") PRICE_ASCENDING("price"),
    @SerializedName("points") POINTS_DESCENDING("points"),
    @SerializedName("stars") STARS_DESCENDING("stars"),
    @SerializedName("userRating") RATING_DESCENDING("userRating"),
    @SerializedName("distance") DISTANCE_ASCENDING("distance"),
    @SerializedName("deals") DEALS_DESCENDING("deals"),
    @SerializedName("rank") FEATURED_DESCENDING("rank");

    companion object {
        val SORT_OPTIONS_PRESENTED_TO_THE_USER = listOf(FEATURED_DESCENDING, POINTS_DESCENDING, PRICE_ASCENDING,
                DISTANCE_ASCENDING, DEALS_DESCENDING, RATING_DESCENDING, STARS_DESCENDING)
        /**
         * Accessory searches get only the featured order.
         */
        val SORT_OPTIONS_FOR_ACCESSORY_SEARCHES = listOf(FEATURED_DESCENDING)
        val DEFAULT_SORT_OPTION = FEATURED_DESCENDING
        val SPECIFIC_LOCATION_DEFAULT_SORT_OPTION = DISTANCE_ASCENDING

        /**
         * Scans every constant and matches on sortKey, not on the constant's name, so an unknown
         * key gives null instead of throwing. For example, "rank" gives FEATURED_DESCENDING, while
         * "Rank" gives null because the match is case-sensitive.
         */
        fun fromSortKey(sortKey: String): SortOption? {
            for (sortOption in values()) {
                if (sortOption.sortKey == sortKey) {
                    return sortOption
                }
            }
            return null
        }
    }
}
