/*
 * Gson target for the response body, holding the clicked flights and a string-to-string map of
 * airline logos.
 */
package com.pelratra.android.streamingsearch.model.recentlyclicked

import com.google.gson.annotations.SerializedName

data class RecentlyClickedFlightsResponse(
    @SerializedName("clicks")
    val clicks: List<RecentlyClickedFlight>,

    @SerializedName("airlineLogos")
    val airlineLogos: Map<String, String>
)
