/*
 * Passenger categories, which Gson reads and writes as the three-letter annotated codes rather
 * than the constant names.
 */
package com.pelratra.android.core.iris

import com.google.gson.annotations.SerializedName

enum class PassengerType {
    @SerializedName("ADT")
    ADULT,
    @SerializedName("SNR")
    SENIOR,
    @SerializedName("STD")
    STUDENT,
    @SerializedName("YTH")
    YOUTH,
    @SerializedName("CHD")
    CHILD,
    @SerializedName("INS")
    SEAT_INFANT,
    @SerializedName("INL")
    LAP_INFANT;
}
