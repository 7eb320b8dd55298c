/*
 * Wraps the travelers array returned by listTravelers and deleteTraveler, defaulting to an empty
 * list.
 */
package com.pelratra.android.travelers

import com.google.gson.annotations.SerializedName

data class ListTravelersResponse(@SerializedName("travelers") val travelers: List<Traveler> = emptyList())
