/*
 * Holds one flight price alert's search as a data class: origin, destination, traveler counts by
 * category, trip shape, dates with flex keys, cabin class and per-airline fares. Gson fills it
 * from JSON keys, and it is passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must write and read the same fields in exactly the same order. The
 * nested Fare uses the same scheme and is written inline inside the parent's parcel after a count.
 * Derived properties combine the traveler counts and flex keys, and two members serve sorting
 * through FlightsPriceAlertDetails.
 */
package com.pelratra.android.pricealerts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.models.FlexDateKey
import com.pelratra.android.core.gson.EpochSecondLocalDateTypeAdapter
import java.time.LocalDate

/**
 * Kotlin names differ from JSON keys. baseAirportName fills originAirportCity while
 * baseAirportCity fills originAirportCityOnly, and the destination fields pair the same way. Both
 * dates are read through EpochSecondLocalDateTypeAdapter.
 */
data class FlightsExactDatesPriceAlertDetails(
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

    @SerializedName("oneWay")
    val oneWay: Boolean,
    @SerializedName("nonStop")
    override val nonstopOnly: Boolean,

    @SerializedName("departDate")
    @JsonAdapter(EpochSecondLocalDateTypeAdapter::class)
    val departureDate: LocalDate?,
    @SerializedName("returnDate")
    @JsonAdapter(EpochSecondLocalDateTypeAdapter::class)
    val returnDate: LocalDate?,
    @SerializedName("cabinClass")
    val cabinClass: PriceAlertCabinClass?,
    @SerializedName("tripId")
    val resultId: String?,
    @SerializedName("fares")
    val fares: List<Fare>,

    @SerializedName("departDateFlex")
    val departureFlexDate: FlexDateKey,
    @SerializedName("returnDateFlex")
    val returnFlexDate: FlexDateKey
) : FlightsPriceAlertDetails, Parcelable {

    // Gson can build the object through this no-arg constructor, so fields absent from the JSON
    // keep these values: counts 0, strings, dates and cabin class null, oneWay true, nonstopOnly
    // false, fares empty and both flex keys EXACT.
    @Suppress("unused")
    constructor() : this(
        null,
        null,
        null,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        null,
        null,
        null,
        true,
        false,
        null,
        null,
        null,
        null,
        emptyList(),
        FlexDateKey.EXACT,
        FlexDateKey.EXACT
    )

    // Seniors are not included. For example, 2 adults and 1 student give 3.
    val adultsPlusStudentsCount: Int
        get() = adultCount + studentCount

    // Lap infants count here as well as seat infants.
    val minorCount: Int
        get() = youthCount + childCount + seatInfantCount + lapInfantCount

    // Sorting uses the value from the destinationAirportName key, not the city-only field.
    override val sortableDestination: String?
        get() = destinationAirportCity

    // The alert type is ignored, and the result is null when there is no departure date.
    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate? {
        return departureDate
    }

    // For example, 2 adults, 1 student, 1 senior and 1 lap infant give 5.
    val passengerCount: Int
        get() = minorCount + adultCount + studentCount + seniorCount

    // Either key alone makes this true, and a one-way alert still checks returnFlexDate.
    val isFlexDate: Boolean
        get() = departureFlexDate != FlexDateKey.EXACT || returnFlexDate != FlexDateKey.EXACT

    override fun describeContents(): Int = 0

    // Any field added, removed or reordered here must change the same way in
    // CREATOR.createFromParcel, or every later read takes the wrong bytes.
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

        // Booleans are sent as ints, and the reader treats any non-zero value as true.
        dest.writeInt(if (oneWay) 1 else 0)
        dest.writeInt(if (nonstopOnly) 1 else 0)

        // A null date is written as a null serializable and comes back as null through the cast in
        // the reader.
        dest.writeSerializable(departureDate)
        dest.writeSerializable(returnDate)

        // A presence flag precedes the enum name. The reader rebuilds the value with valueOf,
        // which throws if the name is no longer a constant of PriceAlertCabinClass.
        if (cabinClass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(cabinClass.name)
        }
        dest.writeString(resultId)

        // The count goes first so the reader knows how many Fare records follow. Each Fare is
        // written without class information, in place.
        dest.writeInt(fares.size)
        for (fare in fares) {
            fare.writeToParcel(dest, flags)
        }

        // The flex keys are written last through FlexDateKey's own parcelling and read back
        // through FlexDateKey.CREATOR.
        departureFlexDate.writeToParcel(dest, flags)
        returnFlexDate.writeToParcel(dest, flags)
    }

    // Holds one airline's prices by number of stops. A null price means no value arrived for that
    // stop count.
    data class Fare(
        @SerializedName("code")
        val airlineCode: String?,
        @SerializedName("airlineLogoUrl")
        val airlineLogoPath: String?,
        @SerializedName("stop0")
        val nonstopPrice: Int?,
        @SerializedName("stop1")
        val oneStopPrice: Int?,
        @SerializedName("stop2")
        val multipleStopsPrice: Int?
    ) : Parcelable {

        /**
         * Lets Gson create a Fare with every field null when the JSON lacks keys.
         */
        @Suppress("unused")
        constructor() : this(null, null, null, null, null)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(airlineCode)
            dest.writeString(airlineLogoPath)

            // Each nullable price is written as a flag and then the value. For example, 250 writes
            // 1 then 250, while null writes only 0.
            if (nonstopPrice == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(nonstopPrice)
            }
            if (oneStopPrice == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(oneStopPrice)
            }
            if (multipleStopsPrice == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(multipleStopsPrice)
            }
        }

        companion object CREATOR : Parcelable.Creator<Fare> {
            override fun createFromParcel(parcel: Parcel): Fare {
                // Kotlin evaluates arguments left to right, so each price's flag is read before
                // its value. This keeps the reads aligned with writeToParcel.
                return Fare(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Fare?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Reads fields into locals in the writer's order before constructing the object.
    companion object CREATOR : Parcelable.Creator<FlightsExactDatesPriceAlertDetails> {
        override fun createFromParcel(parcel: Parcel): FlightsExactDatesPriceAlertDetails {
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

            val destinationAirportCity = parcel.readString()
            val destinationAirportCityOnly = parcel.readString()
            val destinationAirportCode = parcel.readString()

            val isOneWay = (parcel.readInt() != 0)
            val nonstopOnly = (parcel.readInt() != 0)

            // readSerializable returns null for a null written date, so the nullable cast keeps
            // nulls.
            val departureDate = parcel.readSerializable() as LocalDate?
            val returnDate = parcel.readSerializable() as LocalDate?
            val cabinClass =
                if (parcel.readInt() == 0) null else PriceAlertCabinClass.valueOf(parcel.readString()!!)
            val resultId = parcel.readString()

            // fareCount is only the initial capacity, and a count of 0 yields an empty list.
            val fareCount = parcel.readInt()
            val fares = ArrayList<Fare>(fareCount)
            for (i in 0 until fareCount) {
                fares.add(Fare.createFromParcel(parcel))
            }

            // These must be the final two reads, matching the last two writes.
            val departureFlexDate = FlexDateKey.CREATOR.createFromParcel(parcel)
            val returnFlexDate = FlexDateKey.CREATOR.createFromParcel(parcel)

            return FlightsExactDatesPriceAlertDetails(
                originAirportCity,
                originAirportCityOnly,
                originAirportCode,

                adultCount,
                studentCount,
                seniorCount,
                youthCount,
                childCount,
                seatInfantCount,
                lapInfantCount,

                destinationAirportCity,
                destinationAirportCityOnly,
                destinationAirportCode,

                isOneWay,
                nonstopOnly,

                departureDate,
                returnDate,

                cabinClass,
                resultId,

                fares,

                departureFlexDate,
                returnFlexDate
            )
        }

        /**
         * The array starts filled with nulls for the platform to populate.
         */
        override fun newArray(size: Int): Array<FlightsExactDatesPriceAlertDetails?> {
            return arrayOfNulls(size)
        }
    }
}
