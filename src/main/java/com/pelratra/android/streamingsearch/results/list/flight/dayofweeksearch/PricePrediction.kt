package com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.DateStrings
import java.time.LocalDate

/**
 * Class that represents a price prediction for a particular date.
 *
 * @param startDate the start date in the format supported by [DateStrings].
 * @param endDate the end date in the format supported by [DateStrings].
 * @param minPrice the minimum price for that date.
 */
class PricePrediction(
        @SerializedName("startDate")
        val startDate: String?,

        @SerializedName("endDate")
        val endDate: String?,

        @SerializedName("minPrice")
        val minPrice: Int?
) {
    /**
     * Parsed once on first access and then cached; the date sort reads this on every comparison.
     */
    val startLocalDate: LocalDate by lazy {
        DateStrings.fromString(startDate)
    }

    val endLocalDate: LocalDate by lazy {
        DateStrings.fromString(endDate)
    }

    /**
     * Gives Gson null defaults, so any field absent from the response stays null.
     */
    constructor() : this(null, null, null)
}
