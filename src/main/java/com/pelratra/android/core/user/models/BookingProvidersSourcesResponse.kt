/*
 * Gson model holding booking sites under "bookingProviderSources" as a mutable ArrayList.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class BookingProvidersSourcesResponse(
        @SerializedName("bookingProviderSources") val bookingProvidersSources: ArrayList<BookingSite>)
