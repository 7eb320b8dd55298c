package com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch

import com.google.gson.annotations.SerializedName

/**
 * Wrapper class that represents the API response and the flag to determine request
 * success and the current insights.
 *
 * @param success true if the response is a success.
 * @param insights the current search's prediction insights.
 * @param historicalInsights the historical search's prediction insights.
 */
class PredictionResponse(
        @SerializedName("success")
        val success: Boolean,

        @SerializedName("insights")
        val insights: PredictionInsights?,

        @SerializedName("historicalInsights")
        val historicalInsights: PredictionInsights?
)
