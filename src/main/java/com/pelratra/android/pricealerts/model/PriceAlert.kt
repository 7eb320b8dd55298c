/*
 * Represents one price alert with its pricing, state, delivery channels and type-specific details,
 * and lets it be sorted as a trip and passed as a Parcelable. Sorting by destination and start
 * date is delegated to the details object, with the alert type passed along for the start date.
 * Parcelling writes the fields in a fixed order, then a string tag naming the details class, then
 * the details themselves. The Parcel constructor must read them back in that exact order.
 */
package com.pelratra.android.pricealerts.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.trips.models.base.SortableTrip
import java.time.Instant
import java.time.LocalDate
import kotlin.math.sign

data class PriceAlert(

    val id: String,

    // Type of alert from [PriceAlertType]
    val type: PriceAlertType,

    val creationTimestamp: Instant,

    // Flag indicating if the alert has expired
    val isExpired: Boolean,

    // Flag indicating if the alert is paused
    val isPaused: Boolean,

    // The default price and optional Previous price currency code
    val currencyCode: String,

    val bestPrice: Int?,

    // Previous price, optional
    val previousPrice: Int?,

    // Alert price limit
    val priceLimit: Int?,

    val frequency: PriceAlertFrequency,

    // Alert details, different for each type (flights, hotels, lowest fares)
    val details: PriceAlertDetails,

    // Enabled delivery types for this alert
    val deliveryType: List<PriceAlertDeliveryType>,

) : Parcelable, SortableTrip {

    /**
     * An alert counts as active only when it is neither paused nor expired.
     */
    val isActive: Boolean get() = !isPaused && !isExpired

    /**
     * The result is -1, 0 or 1. For example, bestPrice 120 and previousPrice 150 give (120 -
     * 150).sign = -1, a drop. A missing or negative price on either side gives 0.
     */
    val priceChangeSign: Int
        get() = when {
            bestPrice == null || previousPrice == null || bestPrice < 0 || previousPrice < 0 -> 0
            else -> (bestPrice - previousPrice).sign
        }

    override fun getSortableCreationInstant(): Instant = creationTimestamp

    override fun getSortableDestination(): String? = details.sortableDestination

    /**
     * The type is passed so that a details class can choose which of its dates to use.
     */
    override fun getSortableStartDate(): LocalDate? = details.getSortableStartDate(type)

    val isPushNotificationEnabled: Boolean
        get() = deliveryType.contains(PriceAlertDeliveryType.PUSH_NOTIFICATION)

    /**
     * Reads fields in the same order writeToParcel writes them. The non-null asserts on id and
     * currencyCode throw if those strings were written as null.
     */
    constructor(src: Parcel) : this(
        src.readString()!!,
        ParcelUtils.readEnum(src, PriceAlertType::class.java),
        Instant.ofEpochMilli(src.readLong()),
        ParcelUtils.readBoolean(src),
        ParcelUtils.readBoolean(src),
        src.readString()!!,
        ParcelUtils.readInteger(src),
        ParcelUtils.readInteger(src),
        ParcelUtils.readInteger(src),
        ParcelUtils.readEnum(src, PriceAlertFrequency::class.java),
        when (src.readString()) {
            // All four tags read the details the same way, because readParcelable finds the
            // concrete class from the parcel data. The tag only checks that a known kind was
            // written, and a null or unknown tag throws IllegalStateException.
            TYPE_FLIGHTS_EXACT_DATES -> src.readParcelable<PriceAlertDetails>(PriceAlert::class.java.classLoader)!!
            TYPE_FLIGHTS_TOP_CITIES -> src.readParcelable<PriceAlertDetails>(PriceAlert::class.java.classLoader)!!
            TYPE_HOTELS_EXACT_DATES -> src.readParcelable<PriceAlertDetails>(PriceAlert::class.java.classLoader)!!
            TYPE_FLIGHTS_LOWEST_FARES -> src.readParcelable<PriceAlertDetails>(PriceAlert::class.java.classLoader)!!
            else -> throw IllegalStateException()
        },
        ParcelUtils.createEnumArrayList(src, PriceAlertDeliveryType::class.java)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        ParcelUtils.writeEnum(dest, type)
        // Stored as epoch milliseconds, so any precision below a millisecond is lost on the round
        // trip.
        dest.writeLong(creationTimestamp.toEpochMilli())
        ParcelUtils.writeBoolean(dest, isExpired)
        ParcelUtils.writeBoolean(dest, isPaused)
        dest.writeString(currencyCode)
        ParcelUtils.writeInteger(dest, bestPrice)
        ParcelUtils.writeInteger(dest, previousPrice)
        ParcelUtils.writeInteger(dest, priceLimit)
        ParcelUtils.writeEnum(dest, frequency)
        // The tag is chosen by the concrete details class and is read back before the details by
        // the Parcel constructor.
        dest.writeString(
            when (details) {
                is FlightsExactDatesPriceAlertDetails -> TYPE_FLIGHTS_EXACT_DATES
                is FlightsLowestFaresPriceAlertDetails -> TYPE_FLIGHTS_LOWEST_FARES
                is FlightsTopCitiesPriceAlertDetails -> TYPE_FLIGHTS_TOP_CITIES
                is HotelsExactDatesPriceAlertDetails -> TYPE_HOTELS_EXACT_DATES
                else -> null
            }
        )
        // writeParcelable records the details' class along with its data, which lets the reading
        // side rebuild the right subtype.
        dest.writeParcelable(details, flags)
        ParcelUtils.writeEnumList(dest, deliveryType)
    }

    companion object {

        // Deserialization type indicators
        private const val TYPE_FLIGHTS_EXACT_DATES = "TYPE_FLIGHTS_EXACT_DATES"
        /**
         * These tag strings only need to match between writeToParcel and the Parcel constructor.
         * They are never part of the JSON.
         */
        private const val TYPE_FLIGHTS_LOWEST_FARES = "TYPE_FLIGHTS_LOWEST_FARES"
        private const val TYPE_FLIGHTS_TOP_CITIES = "TYPE_FLIGHTS_TOP_CITIES"
        private const val TYPE_HOTELS_EXACT_DATES = "TYPE_HOTELS_EXACT_DATES"

        @JvmField
        val CREATOR: Parcelable.Creator<PriceAlert> = object : Parcelable.Creator<PriceAlert> {
            // Delegates to the Parcel constructor, which holds the read order.
            override fun createFromParcel(src: Parcel) = PriceAlert(src)

            override fun newArray(size: Int): Array<PriceAlert?> = arrayOfNulls(size)
        }
    }
}
