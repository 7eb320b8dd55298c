/*
 * Holds the details of a lowest-fares flight price alert: origin and destination airports,
 * traveler counts per category, a time-frame key, a nonstop flag and a list of fares. Gson maps
 * each property from the JSON key in its SerializedName annotation. Both this class and its nested
 * Fare implement Parcelable by hand, so each writeToParcel must write fields in exactly the order
 * its matching createFromParcel reads them. The outer parcel embeds fares inline after a count and
 * relies on Fare's own order.
 */
package com.pelratra.android.pricealerts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.EpochSecondLocalDateTypeAdapter
import java.time.LocalDate
import java.time.YearMonth

data class FlightsLowestFaresPriceAlertDetails(
    @SerializedName("baseAirportName")
    val originAirportCity: String?,
    @SerializedName("baseAirportCity")
    val originAirportCityOnly: String?,
    @SerializedName("baseAirportCode")
    val originAirportCode: String?,
    @SerializedName("travelersAdult")
    override val adultCount: Int,
    @SerializedName("travelersStudent")
    override val studentCount: Int,
    @SerializedName("travelersSenior")
    override val seniorCount: Int,
    @SerializedName("travelersYouth")
    override val youthCount: Int,
    @SerializedName("travelersChild")
    override val childCount: Int,
    @SerializedName("travelersSeatInfant")
    override val seatInfantCount: Int,
    @SerializedName("travelersLapInfant")
    override val lapInfantCount: Int,
    @SerializedName("destinationAirportName")
    val destinationAirportCity: String?,
    @SerializedName("destinationAirportCity")
    val destinationAirportCityOnly: String?,
    @SerializedName("destinationAirportCode")
    val destinationAirportCode: String?,
    @SerializedName("month")
    val timeFrameKey: String?,
    @SerializedName("nonStop")
    override val nonstopOnly: Boolean,
    @SerializedName("fares")
    val fares: List<Fare>
) : FlightsPriceAlertDetails {

    /**
     * One fare found for the alert; every field is nullable, and both dates are read from JSON
     * through EpochSecondLocalDateTypeAdapter.
     */
    data class Fare(
        @SerializedName("fare")
        val price: Int?,
        @SerializedName("airline_code")
        val airlineCode: String?,
        @SerializedName("airline_name")
        val airlineName: String?,
        @SerializedName("airlineLogoUrl")
        val airlineLogoPath: String?,
        @SerializedName("depart_date")
        @JsonAdapter(EpochSecondLocalDateTypeAdapter::class)
        val departureDate: LocalDate?,
        @SerializedName("return_date")
        @JsonAdapter(EpochSecondLocalDateTypeAdapter::class)
        val returnDate: LocalDate?
    ) : Parcelable {
        // Instance with all fields unset
        constructor() : this(null, null, null, null, null, null)

        override fun describeContents() = 0
        /**
         * Writes the price as a presence flag plus value, then the three strings, then both dates
         * as Serializable, and createFromParcel below reads this same sequence. For example, price
         * 250 becomes the ints 1 then 250, while a null price becomes a single 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Presence flag first, then the price itself if set
            if (price == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(price)
            }
            dest.writeString(airlineCode)
            dest.writeString(airlineName)
            dest.writeString(airlineLogoPath)
            dest.writeSerializable(departureDate)
            dest.writeSerializable(returnDate)
        }

        companion object CREATOR : Parcelable.Creator<Fare> {
            /**
             * Reads the flag first and reads a second int only when the flag is nonzero, so a null
             * price consumes one int and a set price two, keeping the string reads that follow
             * aligned.
             */
            override fun createFromParcel(source: Parcel) = Fare(
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readSerializable() as LocalDate?,
                source.readSerializable() as LocalDate?
            )

            override fun newArray(size: Int): Array<Fare?> = arrayOfNulls(size)
        }
    }

    // Instance with all fields unset and no fares
    constructor() : this(null, null, null, 0, 0, 0, 0, 0, 0, 0, null, null, null, null, false, emptyList())

    /**
     * The destination sort key is destinationAirportCity, the property filled from the JSON key
     * "destinationAirportName".
     */
    override val sortableDestination: String?
        get() = destinationAirportCity

    /**
     * For FLIGHTS_MONTHLY alerts, parses timeFrameKey as a YearMonth with the shared
     * PriceAlertDetails format and returns that month's last day, so a key naming a thirty-day
     * month yields its 30th. Any other type gives null.
     */
    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate? {
        return if (priceAlertType == PriceAlertType.FLIGHTS_MONTHLY) {
            YearMonth.parse(timeFrameKey, PriceAlertDetails.TIME_FRAME_YEAR_MONTH_FORMAT).atEndOfMonth()
        } else {
            null
        }
    }

    override fun describeContents() = 0

    /**
     * Writes every property in declaration order, with the Boolean as 1 or 0, then the fare count,
     * then each fare's own fields inline; the creator below depends on this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(originAirportCity)
        dest.writeString(originAirportCityOnly)
        dest.writeString(originAirportCode)
        dest.writeInt(adultCount)
        dest.writeInt(studentCount)
        dest.writeInt(seniorCount)
        dest.writeInt(youthCount)
        dest.writeInt(childCount)
        dest.writeInt(seatInfantCount)
        dest.writeInt(lapInfantCount)
        dest.writeString(destinationAirportCity)
        dest.writeString(destinationAirportCityOnly)
        dest.writeString(destinationAirportCode)
        dest.writeString(timeFrameKey)
        dest.writeInt(if (nonstopOnly) 1 else 0)
        dest.writeInt(fares.size)
        for (fare in fares) {
            fare.writeToParcel(dest, flags)
        }
    }

    private class FlightsLowestFaresPriceAlertDetailsCreator : Parcelable.Creator<FlightsLowestFaresPriceAlertDetails> {
        override fun createFromParcel(source: Parcel) = FlightsLowestFaresPriceAlertDetails(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readInt().let { size ->
                ArrayList<Fare>(size).apply {
                    // Each Fare is read straight from the current parcel position, so the count
                    // must equal the number of fares written or the reads after it fall out of
                    // step.
                    repeat(size) {
                        add(Fare.CREATOR.createFromParcel(source))
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<FlightsLowestFaresPriceAlertDetails?> = arrayOfNulls(size)
    }

    /**
     * Android finds the Parcelable creator through the companion object CREATOR, which forwards
     * both methods to the private creator class.
     */
    companion object CREATOR : Parcelable.Creator<FlightsLowestFaresPriceAlertDetails> by FlightsLowestFaresPriceAlertDetailsCreator()
}
