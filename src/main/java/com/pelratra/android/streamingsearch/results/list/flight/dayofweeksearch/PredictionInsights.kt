package com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch

import com.google.gson.annotations.SerializedName

/**
 * Wrapper class that represents the value for the month average and a price prediction.
 *
 * @param pricePredictions the price prediction list.
 * @param monthAverage the month average value list.
 */
class PredictionInsights(
        @SerializedName("flexWeekPredictions")
        val pricePredictions: List<PricePrediction>,

        @SerializedName("monthAverage")
        val monthAverage: List<MonthAverage>
) {
    /**
     * Gson uses this constructor, so a response missing either list yields an empty list instead
     * of null.
     */
    constructor() : this(emptyList(), emptyList())
}
