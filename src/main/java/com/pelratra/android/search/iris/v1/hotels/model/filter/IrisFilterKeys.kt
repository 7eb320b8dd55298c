/*
 * Enumerates hotel filter keys, each tied to the same string both for Gson serialization and for
 * lookup by key. A companion object holds a curated key list and a reverse lookup from string to
 * constant.
 */
package com.pelratra.android.search.iris.v1.hotels.model.filter

import com.google.gson.annotations.SerializedName

enum class IrisFilterKeys(val filterKey: String) {

    @SerializedName("ambiance") AMBIANCE("ambiance"),
    @SerializedName("amenities") AMENITIES("amenities"),
    @SerializedName("badge") BADGES("badge"),
    @SerializedName("bookingSites") BOOKING_SITES("bookingSites"),
    @SerializedName("brands") BRANDS("brands"),
    @SerializedName("cities") CITIES("cities"),
    @SerializedName("cityOnly") CITY_ONLY("cityOnly"),
    @SerializedName("distance") DISTANCE("distance"),
    @SerializedName("freebies") FREEBIES("freebies"),
    @SerializedName("internalBookingSites") BOOKING_SITES_INTERNAL("internalBookingSites"),
    @SerializedName("neighborhood") NEIGHBORHOOD("neighborhood"),
    @SerializedName("other") OTHER("other"),
    @SerializedName("price") PRICE("price"),
    @SerializedName("reviews") REVIEWS("reviews"),
    @SerializedName("stars") STARS("stars"),
    @SerializedName("type") TYPE("type")
    ;

    companion object {

        /**
         * Holds every constant except BADGES and BOOKING_SITES_INTERNAL, in declaration order.
         */
        val FILTER_KEYS = listOf(
            AMBIANCE,
            AMENITIES,
            BOOKING_SITES,
            BRANDS,
            CITIES,
            CITY_ONLY,
            DISTANCE,
            FREEBIES,
            NEIGHBORHOOD,
            OTHER,
            PRICE,
            REVIEWS,
            STARS,
            TYPE
        )

        /**
         * Scans all constants, including the two left out of FILTER_KEYS, for an exact,
         * case-sensitive match, and returns null for an unknown or empty key; for example "Price"
         * gives null while "price" gives PRICE.
         */
        fun fromFilterKey(filterKey: String): IrisFilterKeys? {
            return values().find { it.filterKey == filterKey }
        }
    }

}
