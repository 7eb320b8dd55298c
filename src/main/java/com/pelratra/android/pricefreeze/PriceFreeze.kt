package com.pelratra.android.pricefreeze

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * One purchased price freeze: the frozen flight (origin, destination, dates, trip type), how many
 * days it stays valid and where it is redeemed. Dates travel as ISO strings (yyyy-MM-dd).
 */
@Parcelize
data class PriceFreeze(
    @SerializedName("priceFreezeId") val priceFreezeId: String = "",
    @SerializedName("referenceCode") val referenceCode: String = "",
    @SerializedName("redemptionUrl") val redemptionUrl: IrisUrl = IrisUrl(),
    @SerializedName("origin") val origin: PriceFreezeLocation = PriceFreezeLocation(),
    @SerializedName("destination") val destination: PriceFreezeLocation = PriceFreezeLocation(),
    @SerializedName("timeToLiveInDays") val timeToLiveInDays: Int = 0,
    @SerializedName("departDate") private val departDateString: String? = null,
    @SerializedName("returnDate") private val returnDateString: String? = null,
    @SerializedName("flightType") val flightType: FlightType? = null
) : Parcelable {

    val departDate: LocalDate?
        get() = departDateString?.let { LocalDate.parse(it) }

    val returnDate: LocalDate?
        get() = returnDateString?.let { LocalDate.parse(it) }
}

/**
 * An airport end of a price freeze, with the city image shown in lists.
 */
@Parcelize
data class PriceFreezeLocation(
    @SerializedName("airportCode") val airportCode: String = "",
    @SerializedName("cityName") val cityName: String = "",
    @SerializedName("imageUrl") val imageUrl: IrisUrl = IrisUrl()
) : Parcelable
