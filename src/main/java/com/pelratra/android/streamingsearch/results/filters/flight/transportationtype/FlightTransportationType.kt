package com.pelratra.android.streamingsearch.results.filters.flight.transportationtype

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One flight transportation type (e.g. plane, train, bus): the key the server filters on and the
 * label it gives, as in the server's static properties map.
 */
@Parcelize
data class FlightTransportationType(
    @SerializedName("key")
    val key: String = "",
    @SerializedName("label")
    val label: String = ""
) : Parcelable
