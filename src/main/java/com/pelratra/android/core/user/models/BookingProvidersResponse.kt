/*
 * Gson model reading booking sites from the "preferences" key, with an empty default.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class BookingProvidersResponse(@SerializedName("preferences") val bookingSites: List<BookingSite> = listOf())
