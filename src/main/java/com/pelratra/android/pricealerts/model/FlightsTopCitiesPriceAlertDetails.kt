/*
 * Holds the settings of a flights top-cities price alert (origin airport, traveler counts per
 * type, destination region, month key and nonstop flag) together with the fares received for it,
 * and carries them through both Gson JSON and Android Parcels. The JSON keys come from the
 * SerializedName annotations, while Parcel transport is written by hand. writeToParcel and the
 * CREATOR companions must write and read the same fields in the same order, with the Fare entries
 * nested inside the parent stream. The sorting hooks from FlightsPriceAlertDetails derive a start
 * date from the month key and a destination string from the region.
 */
package com.pelratra.android.pricealerts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.EpochSecondLocalDateTypeAdapter
import java.time.LocalDate
import java.time.YearMonth

/**
 * An object that contains all of the details required for creating/modifying a flights top cities price alert. It
 * also stores the relevant fares once data has been received.
 *
 */
data class FlightsTopCitiesPriceAlertDetails(
    @SerializedName("baseAirportName") val originAirportCity: String?,
    @SerializedName("baseAirportCity") val originAirportCityOnly: String?,
    @SerializedName("baseAirportCode") val originAirportCode: String?,
    @SerializedName("travelersAdult") override val adultCount: Int,
    @SerializedName("travelersStudent") override val studentCount: Int,
    @SerializedName("travelersSenior") override val seniorCount: Int,
    @SerializedName("travelersYouth") override val youthCount: Int,
    @SerializedName("travelersChild") override val childCount: Int,
    @SerializedName("travelersSeatInfant") override val seatInfantCount: Int,
    @SerializedName("travelersLapInfant") override val lapInfantCount: Int,
    @SerializedName("region") val destination: PriceAlertRegion?,
    @SerializedName("month") val timeFrameKey: String?,
    @SerializedName("nonStop") override val nonstopOnly: Boolean,
    @SerializedName("fares") val fares: List<Fare>) : FlightsPriceAlertDetails {

    /**
     * Gives every property an empty default: nulls, zero travelers, no nonstop filter and no
     * fares. Gson can build the object through this constructor, so any field absent from the JSON
     * keeps these values.
     */
    constructor() : this(null, null, null, 0, 0, 0, 0, 0, 0, 0, null, null, false, emptyList())

    /**
     * Only the monthly top-cities type yields a date, and any other type returns null. The month
     * key is parsed with the shared year-month format and mapped to the last day of that month, so
     * a February key in a leap year gives the 29th.
     */
    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate? {
        return if (priceAlertType == PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY) {
            YearMonth.parse(timeFrameKey, PriceAlertDetails.TIME_FRAME_YEAR_MONTH_FORMAT).atEndOfMonth()
        } else {
            null
        }
    }

    /**
     * Sorts by the region's enum constant name, or returns null when no region is set.
     */
    override val sortableDestination: String? get() {
        return destination?.name
    }

    /**
     * Zero signals that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format. createFromParcel in the companion below reads the
     * fields back by position, so any added, removed or reordered write must be mirrored there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(originAirportCity)
        out.writeString(originAirportCityOnly)
        out.writeString(originAirportCode)
        out.writeInt(adultCount)
        out.writeInt(studentCount)
        out.writeInt(seniorCount)
        out.writeInt(youthCount)
        out.writeInt(childCount)
        out.writeInt(seatInfantCount)
        out.writeInt(lapInfantCount)
        // A presence flag precedes the region: a 0 alone for null, or a 1 followed by the constant
        // name, which createFromParcel turns back into the enum with valueOf.
        destination.let {
            out.writeInt(if (it == null) 0 else 1)
            it?.apply {
                out.writeString(name)
            }
        }
        out.writeString(timeFrameKey)
        out.writeInt(if (nonstopOnly) 1 else 0)
        // The fare count comes first so the reader knows how many Fare records follow. Each fare
        // is written inline without class information and read back through Fare.createFromParcel.
        out.writeInt(fares.size)
        for (item in fares) {
            item.writeToParcel(out, flags)
        }
    }

    /**
     * Represents the fare (including how much it costs, the airline and the travel dates) for traveling to a specific
     * destination based on the parent configuration.
     *
     */
    data class Fare(
        @SerializedName("fare") val price: Int?,
        @SerializedName("airline_code") val airlineCode: String?,
        @SerializedName("airline_name") val airlineName: String?,
        @SerializedName("airlineLogoUrl") val airlineLogoPath: String?,
        @SerializedName("dest_name") val destinationAirportCity: String?,
        @SerializedName("dest_ac") val destinationAirportCode: String?,
        @JsonAdapter(EpochSecondLocalDateTypeAdapter::class)
        @SerializedName("depart_date") val departureDate: LocalDate?,
        @JsonAdapter(EpochSecondLocalDateTypeAdapter::class)
        @SerializedName("return_date") val returnDate: LocalDate?) : Parcelable {

        /**
         * Works like the parent's no-argument constructor for Gson, with every field null.
         */
        constructor() : this(null, null, null, null, null, null, null, null)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A null price is written as a single 0; otherwise a 1 marker followed by the price
            out.writeInt(price.let {
                if (it != null) out.writeInt(1)
                it ?: 0
            })
            out.writeString(airlineCode)
            out.writeString(airlineName)
            out.writeString(airlineLogoPath)
            out.writeString(destinationAirportCity)
            out.writeString(destinationAirportCode)
            // LocalDate is Serializable, so each date, or null, is written as a serialized object
            // and cast back on read.
            out.writeSerializable(departureDate)
            out.writeSerializable(returnDate)
        }

        companion object CREATOR : Parcelable.Creator<Fare> {
            override fun createFromParcel(parcel: Parcel): Fare {
                // Reads the marker first: a 0 means there is no price, and any other value means
                // the next int is the price.
                val price = if (parcel.readInt() == 0) null else parcel.readInt()
                val airlineCode = parcel.readString()
                val airlineName = parcel.readString()
                val airlineLogoPath = parcel.readString()
                val destinationAirportCity = parcel.readString()
                val destinationAirportCode = parcel.readString()
                val departureDate = parcel.readSerializable() as LocalDate?
                val returnDate = parcel.readSerializable() as LocalDate?
                return Fare(price, airlineCode, airlineName, airlineLogoPath, destinationAirportCity, destinationAirportCode, departureDate, returnDate)
            }

            override fun newArray(size: Int): Array<Fare?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FlightsTopCitiesPriceAlertDetails> {
        override fun createFromParcel(parcel: Parcel): FlightsTopCitiesPriceAlertDetails {
            val originAirportCity = parcel.readString()
            val originAirportCityOnly = parcel.readString()
            val originAirportCode = parcel.readString()
            val adultCount = parcel.readInt()
            val studentCount = parcel.readInt()
            val seniorCount = parcel.readInt()
            val youthCount = parcel.readInt()
            val childCount = parcel.readInt()
            val seatInfantCount = parcel.readInt()
            val lapInfantCount = parcel.readInt()
            // The non-null assertion relies on the writer emitting a name whenever the flag is 1.
            val destination = if (parcel.readInt() == 0) null else PriceAlertRegion.valueOf(parcel.readString()!!)
            val monthOfYear = parcel.readString()
            // Any nonzero value restores true, matching the 1 or 0 written for the flag.
            val nonstopOnly = parcel.readInt() != 0
            val countFares = parcel.readInt()
            // The list is presized to the recorded count, and a count of 0 yields an empty list.
            val fares = ArrayList<Fare>(countFares)
            repeat(countFares) {
                fares.add(Fare.createFromParcel(parcel))
            }
            return FlightsTopCitiesPriceAlertDetails(originAirportCity, originAirportCityOnly, originAirportCode, adultCount, studentCount, seniorCount, youthCount,
                childCount, seatInfantCount, lapInfantCount, destination, monthOfYear, nonstopOnly, fares)
        }

        /**
         * arrayOfNulls gives the empty typed array that the Parcelable framework fills.
         */
        override fun newArray(size: Int): Array<FlightsTopCitiesPriceAlertDetails?> {
            return arrayOfNulls(size)
        }
    }
}
