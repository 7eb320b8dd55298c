/*
 * Holds one clicked flight result as a parcelable record that Gson can serialize, with each
 * constructor property bound to a JSON key and a derived split-booking flag.
 */
package com.pelratra.android.streamingsearch.model.recentlyclicked

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Represents a flight clicked by a user.
 *
 * Equality and hashing are based on the click id only.
 */
@Parcelize
data class RecentlyClickedFlight(
        @SerializedName("clickId") val clickId: String,
        @SerializedName("searchId") val searchId: String,
        @SerializedName("resultId") val resultId: String,
        @SerializedName("type") val type: String? = null,
        @SerializedName("url") val url: String,
        @SerializedName("providerCode") val providerCode: String,
        @SerializedName("basePrice") val basePrice: Double? = null,
        @SerializedName("basePriceDisplay") val basePriceDisplay: String? = null,
        @SerializedName("price") val price: Double? = null,
        @SerializedName("priceDisplay") val priceDisplay: String,
        @SerializedName("priceCurrency") val priceCurrency: String? = null,
        @SerializedName("savedAt") val savedAt: Long,
        @SerializedName("legs") val legs: List<RecentlyClickedFlightLeg>,
        @SerializedName("thumburl") val thumburl: String,
        @SerializedName("tripId") val tripId: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check rejects null and other types before the cast, so such comparisons return
        // false instead of throwing.
        if (other?.javaClass != javaClass) return false

        other as RecentlyClickedFlight

        return clickId == other.clickId
    }

    /**
     * This matches equals, so hash sets treat entries with the same clickId but different prices
     * or legs as one.
     */
    override fun hashCode(): Int {
        return clickId.hashCode()
    }

    /**
     * This getter has no backing field, so it is neither parcelled nor serialized. It is true only
     * when providerCode exactly equals the constant, case included.
     */
    val isHackerFare
        get() = providerCode == SPLIT_BOOKING

    companion object {
        private const val SPLIT_BOOKING = "split bookings"
    }
}
