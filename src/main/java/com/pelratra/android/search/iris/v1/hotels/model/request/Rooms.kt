/*
 * Holds the room and guest counts for a hotel search request. Each count defaults to the matching
 * HotelsPTCData value, and @JvmOverloads lets Java callers leave out trailing arguments.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.hotels.model.HotelsPTCData

data class Rooms @JvmOverloads constructor(
    @SerializedName("roomCount")
    val roomCount: Int = HotelsPTCData.DEFAULT_ROOM_COUNT,
    @SerializedName("adultCount")
    val adultCount: Int = HotelsPTCData.DEFAULT_ADULT_COUNT,
    @SerializedName("childrenCount")
    val childrenCount: Int? = HotelsPTCData.DEFAULT_CHILD_COUNT,
    @SerializedName("childAges")
    val childAges: List<Int?>? = DEFAULT_CHILD_AGES,
) {

    companion object {
        /**
         * Converts HotelsPTCData's string child ages to Int once, when the companion object loads.
         * Any null or non-numeric entry becomes null.
         */
        val DEFAULT_CHILD_AGES: List<Int?> = HotelsPTCData.DEFAULT_CHILD_AGES.map { it?.toIntOrNull() }
    }

    /**
     * The children count, or 0 when none is set.
     */
    val children: Int
        get() = childrenCount ?: 0

    /**
     * Labels the output IrisHotelSearchRequestRooms and leaves out the derived children property.
     */
    override fun toString(): String =
        "IrisHotelSearchRequestRooms(roomCount=$roomCount, adultCount=$adultCount, " +
            "childrenCount=$childrenCount, childAges=$childAges)"
}
