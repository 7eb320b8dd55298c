package com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch

import com.google.gson.annotations.SerializedName

/**
 * Class that represents an average price of the month.
 *
 * @param month the month.
 * @param average the average value for that month.
 */
class MonthAverage(
        @SerializedName("month")
        val month: Int,
        @SerializedName("average")
        val average: Int
) {
    /**
     * Gson uses this constructor, so an absent month or average stays zero.
     */
    constructor() : this(0, 0)

}
