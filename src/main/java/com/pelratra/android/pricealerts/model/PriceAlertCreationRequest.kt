/*
 * Describes a request to create a hotel or flight price alert, and moves it between three forms:
 * Gson JSON through the field annotations, a JobData bundle through the JobData constructor and
 * writeToPersistableBundle, and an Android Parcel through writeToParcel and CREATOR. The secondary
 * constructors fill the flat primary constructor for one alert kind each. Each one sets the alert
 * type, picks delivery channels from the login state and leaves the fields of the other kind null.
 * Each reader and writer pair depends on one fixed key set or field order. Adding a field
 * therefore means changing the primary constructor, both bundle methods and both parcel methods
 * together.
 */
package com.pelratra.android.pricealerts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.models.FlexDateKey
import com.pelratra.android.core.gson.EpochDayTypeAdapter
import com.pelratra.android.core.jobs.JobData
import com.pelratra.android.core.util.DateStrings
import java.time.LocalDate

/**
 * One flat record serves every alert kind. Hotel, flight and date fields are all nullable and are
 * left null when they don't apply to alertType. Parameter order matters beyond the JSON names,
 * because every secondary constructor, the JobData constructor and createFromParcel pass arguments
 * by position. Inserting a field without updating them shifts values into the wrong slots, and the
 * compiler catches this only where the types differ. The two flex keys default to EXACT. Gson
 * converts the two dates with EpochDayTypeAdapter.
 */
data class PriceAlertCreationRequest(
    @SerializedName("deliveryType")
    val deliveryTypeKeys: List<PriceAlertDeliveryType>,
    @SerializedName("frequency")
    val deliveryFrequencyKey: PriceAlertFrequency,
    @SerializedName("currencyCode")
    val currencyCode: String,
    @SerializedName("alertType")
    val alertType: PriceAlertType,
    @SerializedName("maxPrice")
    val maximumPrice: Int? = null,
    @SerializedName("departDate")
    @JsonAdapter(EpochDayTypeAdapter::class)
    val departureTimestamp: LocalDate? = null,
    @SerializedName("returnDate")
    @JsonAdapter(EpochDayTypeAdapter::class)
    val returnTimestamp: LocalDate? = null,

    @SerializedName("cityId")
    val hotelsCityId: String? = null,
    @SerializedName("hotelId")
    val hotelsHotelId: String? = null,
    @SerializedName("rooms")
    val hotelsRoomCount: Int? = null,
    @SerializedName("hotelTravellers")
    val hotelsGuestCount: Int? = null,
    @SerializedName("stars")
    val hotelsMinimumStarRating: Int? = null,

    @SerializedName("baseAirportCode")
    val flightsOriginAirportCode: String? = null,
    @SerializedName("destinationAirportCode")
    val flightsDestinationAirportCode: String? = null,
    @SerializedName("oneWay")
    val isFlightsOneWay: Boolean? = null,
    @SerializedName("stops")
    val flightsStopsKeys: List<String>? = null,
    @SerializedName("travelersAdult")
    val flightsAdultCount: Int? = null,
    @SerializedName("travelersStudent")
    val flightsStudentCount: Int? = null,
    @SerializedName("travelersSenior")
    val flightsSeniorCount: Int? = null,
    @SerializedName("travelersYouth")
    val flightsYouthCount: Int? = null,
    @SerializedName("travelersChild")
    val flightsChildCount: Int? = null,
    @SerializedName("travelersSeatInfant")
    val flightsSeatInfantCount: Int? = null,
    @SerializedName("travelersLapInfant")
    val flightsLapInfantCount: Int? = null,
    @SerializedName("cabinClass")
    val flightsCabinClass: PriceAlertCabinClass? = null,
    @SerializedName("travelMonthCode")
    val flightsTimeFrameKey: String? = null,
    @SerializedName("region")
    val flightsDestination: PriceAlertRegion? = null,

    @SerializedName("departDateFlex")
    val departureDateFlex: FlexDateKey? = FlexDateKey.EXACT,
    @SerializedName("returnDateFlex")
    val returnDateFlex: FlexDateKey? = FlexDateKey.EXACT) : Parcelable {

    /**
     * Hotels data constructor.
     */
    constructor(
        isUserLoggedIn: Boolean,
        deliveryFrequencyKey: PriceAlertFrequency,
        currencyCode: String,
        checkIn: LocalDate,
        checkOut: LocalDate,
        cityId: String,
        hotelId: String?,
        roomCount: Int,
        guestCount: Int,
        maximumPrice: Int?,
        minimumStarRating: Int?) : this(
            if (isUserLoggedIn) {
                // Signed-in users get email and push, and everyone else gets push only; for
                // example, isUserLoggedIn = false yields [PUSH_NOTIFICATION]. Every secondary
                // constructor repeats this choice, so a change to delivery channels must be made
                // in each one. Here the alert type is fixed to HOTELS_EXACT_DATES, every flight
                // slot after the star rating is null, and both flex keys are EXACT.
                listOf(PriceAlertDeliveryType.EMAIL, PriceAlertDeliveryType.PUSH_NOTIFICATION)
            } else {
                listOf(PriceAlertDeliveryType.PUSH_NOTIFICATION)
            },
            deliveryFrequencyKey,
            currencyCode,
            PriceAlertType.HOTELS_EXACT_DATES,
            maximumPrice,
            checkIn,
            checkOut,
            cityId,
            hotelId,
            roomCount,
            guestCount,
            minimumStarRating,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            FlexDateKey.EXACT,
            FlexDateKey.EXACT)

    /**
     * Flights data constructor.
     */
    constructor(
        isUserLoggedIn: Boolean,
        deliveryFrequencyKey: PriceAlertFrequency,
        currencyCode: String,
        originAirportCode: String,
        destinationAirportCode: String,
        departureDate: LocalDate,
        returnDate: LocalDate?,
        isOneWay: Boolean,
        isNonStopOnly: Boolean,
        adultCount: Int,
        studentCount: Int,
        seniorCount: Int,
        youthCount: Int,
        childCount: Int,
        seatInfantCount: Int,
        lapInfantCount: Int,
        cabinClass: PriceAlertCabinClass,
        maximumPrice: Int?) : this(
            if (isUserLoggedIn) {
                // This is the exact-date flight alert: no hotel values, time frame or region are
                // set, and returnDate may be null and is passed through unchanged. isNonStopOnly =
                // true becomes the stops list ["nonstop"]; false leaves stops null rather than an
                // empty list.
                listOf(PriceAlertDeliveryType.EMAIL, PriceAlertDeliveryType.PUSH_NOTIFICATION)
            } else {
                listOf(PriceAlertDeliveryType.PUSH_NOTIFICATION)
            },
            deliveryFrequencyKey,
            currencyCode,
            PriceAlertType.FLIGHTS_EXACT_DATES,
            maximumPrice,
            departureDate,
            returnDate,
            null,
            null,
            null,
            null,
            null,
            originAirportCode,
            destinationAirportCode,
            isOneWay,
            if (isNonStopOnly) FLIGHTS_STOPS_NONSTOP else null,
            adultCount,
            studentCount,
            seniorCount,
            youthCount,
            childCount,
            seatInfantCount,
            lapInfantCount,
            cabinClass,
            null,
            null,
            FlexDateKey.EXACT,
            FlexDateKey.EXACT)

    /**
     * Flights data constructor, lowest fares alert.
     */
    constructor(
        isUserLoggedIn: Boolean,
        deliveryFrequencyKey: PriceAlertFrequency,
        currencyCode: String,
        originAirportCode: String,
        destinationAirportCode: String,
        isNonStopOnly: Boolean,
        timeFrame: PriceAlertTimeFrame,
        maximumPrice: Int?) : this(
            if (isUserLoggedIn) {
                // This lowest-fares alert has no dates, travelers, cabin class or one-way flag;
                // the timeFrame supplies both the alert type and the travelMonthCode string. The
                // !! on lowestFaresAlertType throws NullPointerException when the given time frame
                // has no lowest-fares type, so callers may pass only time frames that define one.
                listOf(PriceAlertDeliveryType.EMAIL, PriceAlertDeliveryType.PUSH_NOTIFICATION)
            } else {
                listOf(PriceAlertDeliveryType.PUSH_NOTIFICATION)
            },
            deliveryFrequencyKey,
            currencyCode,
            timeFrame.lowestFaresAlertType!!,
            maximumPrice,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            originAirportCode,
            destinationAirportCode,
            null,
            if (isNonStopOnly) FLIGHTS_STOPS_NONSTOP else null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            timeFrame.timeFrameString,
            null,
            FlexDateKey.EXACT,
            FlexDateKey.EXACT)

    /**
     * Flights data constructor, lowest fares for top cities alert.
     */
    constructor(
        isUserLoggedIn: Boolean,
        deliveryFrequencyKey: PriceAlertFrequency,
        currencyCode: String,
        originAirportCode: String,
        isNonStopOnly: Boolean,
        timeFrame: PriceAlertTimeFrame,
        destination: PriceAlertRegion,
        maximumPrice: Int?) : this(
            if (isUserLoggedIn) {
                // In this top-cities variant only the origin airport is set, and
                // topCitiesAlertType!! throws NullPointerException for a time frame without that
                // type. The region is compared by identity: WORLD_CITIES is stored as null and any
                // other region is kept as given.
                listOf(PriceAlertDeliveryType.EMAIL, PriceAlertDeliveryType.PUSH_NOTIFICATION)
            } else {
                listOf(PriceAlertDeliveryType.PUSH_NOTIFICATION)
            },
            deliveryFrequencyKey,
            currencyCode,
            timeFrame.topCitiesAlertType!!,
            maximumPrice,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            originAirportCode,
            null,
            null,
            if (isNonStopOnly) FLIGHTS_STOPS_NONSTOP else null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            timeFrame.timeFrameString,
            if (destination === PriceAlertRegion.WORLD_CITIES) null else destination,
            FlexDateKey.EXACT,
            FlexDateKey.EXACT)

    /**
     * Flights data constructor with flexible departure and return dates.
     */
    constructor(
        isUserLoggedIn: Boolean,
        deliveryFrequencyKey: PriceAlertFrequency,
        currencyCode: String,
        originAirportCode: String,
        destinationAirportCode: String,
        departureDate: LocalDate,
        returnDate: LocalDate?,
        isOneWay: Boolean,
        isNonStopOnly: Boolean,
        adultCount: Int,
        studentCount: Int,
        seniorCount: Int,
        youthCount: Int,
        childCount: Int,
        seatInfantCount: Int,
        lapInfantCount: Int,
        cabinClass: PriceAlertCabinClass,
        maximumPrice: Int?,
        departureFlexId: FlexDateKey?,
        returnFlexId: FlexDateKey?) : this(
            if (isUserLoggedIn) {
                // The slots are the same as in the exact-date flight constructor, except that the
                // caller supplies the two flex keys instead of having them forced to EXACT.
                // Passing null here leaves the fields null rather than falling back to EXACT,
                // because Kotlin defaults apply only to omitted arguments.
                listOf(PriceAlertDeliveryType.EMAIL, PriceAlertDeliveryType.PUSH_NOTIFICATION)
            } else {
                listOf(PriceAlertDeliveryType.PUSH_NOTIFICATION)
            },
            deliveryFrequencyKey,
            currencyCode,
            PriceAlertType.FLIGHTS_EXACT_DATES,
            maximumPrice,
            departureDate,
            returnDate,
            null,
            null,
            null,
            null,
            null,
            originAirportCode,
            destinationAirportCode,
            isOneWay,
            if (isNonStopOnly) FLIGHTS_STOPS_NONSTOP else null,
            adultCount,
            studentCount,
            seniorCount,
            youthCount,
            childCount,
            seatInfantCount,
            lapInfantCount,
            cabinClass,
            null,
            null,
            departureFlexId,
            returnFlexId)

    /**
     * Reads a [JobData] bundle.
     *
     * @param data the [JobData] bundle
     */
    constructor(data: JobData) : this(
        (data.getStringArray(KEY_DELIVERY_TYPE_KEYS) ?: emptyArray()).map {
            // A missing delivery-type array becomes an empty list. Each stored name is turned back
            // into its enum with valueOf, which throws IllegalArgumentException for a name no
            // longer in PriceAlertDeliveryType. Frequency, currency and alert type are required,
            // and !! throws NullPointerException if the bundle lacks them. Every int goes through
            // takeIf { it >= 0 }, so any negative value read back becomes null; a stored room
            // count of 2 stays 2, while -1 reads as null. Dates are parsed with
            // DateStrings.fromString, which pairs with the DateStrings.toString used when writing.
            PriceAlertDeliveryType.valueOf(it)
        },
        data.getEnum(KEY_DELIVERY_FREQUENCY_KEY, PriceAlertFrequency::class.java)!!,
        data.getString(KEY_CURRENCY_CODE)!!,
        data.getEnum(KEY_ALERT_TYPE, PriceAlertType::class.java)!!,
        data.getInt(KEY_MAXIMUM_PRICE).takeIf { it >= 0 },
        data.getString(KEY_DEPARTURE_TIMESTAMP)?.let { DateStrings.fromString(it) },
        data.getString(KEY_RETURN_TIMESTAMP)?.let { DateStrings.fromString(it) },
        data.getString(KEY_HOTELS_CITY_ID),
        data.getString(KEY_HOTELS_HOTEL_ID),
        data.getInt(KEY_HOTELS_ROOM_COUNT).takeIf { it >= 0 },
        data.getInt(KEY_HOTELS_GUEST_COUNT).takeIf { it >= 0 },
        data.getInt(KEY_HOTELS_MINIMUM_STAR_RATING).takeIf { it >= 0 },
        data.getString(KEY_FLIGHTS_ORIGIN_AIRPORT_CODE),
        data.getString(KEY_FLIGHTS_DESTINATION_AIRPORT_CODE),
        data.getBoolean(KEY_FLIGHTS_ONE_WAY),
        data.getStringArray(KEY_FLIGHTS_STOPS_KEYS)?.toList(),
        data.getInt(KEY_FLIGHTS_ADULT_COUNT).takeIf { it >= 0 },
        data.getInt(KEY_FLIGHTS_STUDENT_COUNT).takeIf { it >= 0 },
        data.getInt(KEY_FLIGHTS_SENIOR_COUNT).takeIf { it >= 0 },
        data.getInt(KEY_FLIGHTS_YOUTH_COUNT).takeIf { it >= 0 },
        data.getInt(KEY_FLIGHTS_CHILD_COUNT).takeIf { it >= 0 },
        data.getInt(KEY_FLIGHTS_SEAT_INFANT_COUNT).takeIf { it >= 0 },
        data.getInt(KEY_FLIGHTS_LAP_INFANT_COUNT).takeIf { it >= 0 },
        data.getEnum(KEY_FLIGHTS_CABIN_CLASS, PriceAlertCabinClass::class.java),
        data.getString(KEY_FLIGHTS_TIME_FRAME_KEY),
        data.getEnum(KEY_FLIGHTS_DESTINATION, PriceAlertRegion::class.java),
        data.getEnum(KEY_FLIGHTS_FLEX_DEPARTURE, FlexDateKey::class.java),
        data.getEnum(KEY_FLIGHTS_FLEX_RETURN, FlexDateKey::class.java)
    )

    /**
     * Write the data to the specified [JobData] bundle.
     *
     * @param bundle the bundle to write to
     */
    fun writeToPersistableBundle(bundle: JobData) {
        // Keys must match those read by the JobData constructor. Delivery types are stored by enum
        // name and turned back with valueOf, so renaming an enum constant breaks bundles written
        // before the rename.
        bundle.putStringArray(KEY_DELIVERY_TYPE_KEYS, deliveryTypeKeys.map { it.name }.toTypedArray())
        bundle.putEnum(KEY_DELIVERY_FREQUENCY_KEY, deliveryFrequencyKey)
        bundle.putString(KEY_CURRENCY_CODE, currencyCode)
        bundle.putEnum(KEY_ALERT_TYPE, alertType)
        // Nullable ints, both dates and the one-way flag are written only when non-null, so a null
        // field gets no key at all.
        if (maximumPrice != null) bundle.putInt(KEY_MAXIMUM_PRICE, maximumPrice)
        if (departureTimestamp != null) bundle.putString(KEY_DEPARTURE_TIMESTAMP, DateStrings.toString(departureTimestamp))
        if (returnTimestamp != null) bundle.putString(KEY_RETURN_TIMESTAMP, DateStrings.toString(returnTimestamp))
        // Strings, string arrays and enums are handed to the bundle even when null, unlike the
        // ints above.
        bundle.putString(KEY_HOTELS_CITY_ID, hotelsCityId)
        bundle.putString(KEY_HOTELS_HOTEL_ID, hotelsHotelId)
        if (hotelsRoomCount != null) bundle.putInt(KEY_HOTELS_ROOM_COUNT, hotelsRoomCount)
        if (hotelsGuestCount != null) bundle.putInt(KEY_HOTELS_GUEST_COUNT, hotelsGuestCount)
        if (hotelsMinimumStarRating != null) bundle.putInt(KEY_HOTELS_MINIMUM_STAR_RATING, hotelsMinimumStarRating)
        bundle.putString(KEY_FLIGHTS_ORIGIN_AIRPORT_CODE, flightsOriginAirportCode)
        bundle.putString(KEY_FLIGHTS_DESTINATION_AIRPORT_CODE, flightsDestinationAirportCode)
        if (isFlightsOneWay != null) bundle.putBoolean(KEY_FLIGHTS_ONE_WAY, isFlightsOneWay)
        // Stops are stored as an array and turned back into a list with toList() on read.
        bundle.putStringArray(KEY_FLIGHTS_STOPS_KEYS, flightsStopsKeys?.toTypedArray())
        if (flightsAdultCount != null) bundle.putInt(KEY_FLIGHTS_ADULT_COUNT, flightsAdultCount)
        if (flightsStudentCount != null) bundle.putInt(KEY_FLIGHTS_STUDENT_COUNT, flightsStudentCount)
        if (flightsSeniorCount != null) bundle.putInt(KEY_FLIGHTS_SENIOR_COUNT, flightsSeniorCount)
        if (flightsYouthCount != null) bundle.putInt(KEY_FLIGHTS_YOUTH_COUNT, flightsYouthCount)
        if (flightsChildCount != null) bundle.putInt(KEY_FLIGHTS_CHILD_COUNT, flightsChildCount)
        if (flightsSeatInfantCount != null) bundle.putInt(KEY_FLIGHTS_SEAT_INFANT_COUNT, flightsSeatInfantCount)
        if (flightsLapInfantCount != null) bundle.putInt(KEY_FLIGHTS_LAP_INFANT_COUNT, flightsLapInfantCount)
        bundle.putEnum(KEY_FLIGHTS_CABIN_CLASS, flightsCabinClass)
        bundle.putString(KEY_FLIGHTS_TIME_FRAME_KEY, flightsTimeFrameKey)
        bundle.putEnum(KEY_FLIGHTS_DESTINATION, flightsDestination)
        bundle.putEnum(KEY_FLIGHTS_FLEX_DEPARTURE, departureDateFlex)
        bundle.putEnum(KEY_FLIGHTS_FLEX_RETURN, returnDateFlex)
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Fields are written in the exact order of the primary constructor, and createFromParcel reads
    // them back in that order, so any change here must be mirrored there. Nullable primitives and
    // enums are preceded by a presence int: either 1 followed by the value, or a lone 0. Strings
    // and the stops list rely on Parcel's own null handling.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first, then one name per entry; [EMAIL, PUSH_NOTIFICATION] is written as
        // 2, "EMAIL", "PUSH_NOTIFICATION".
        parcel.writeInt(deliveryTypeKeys.size)
        deliveryTypeKeys.forEach { parcel.writeString(it.name) }
        parcel.writeString(deliveryFrequencyKey.name)
        parcel.writeString(currencyCode)
        parcel.writeString(alertType.name)
        // maximumPrice = 500 writes 1 then 500, and null writes only 0. The reader consumes the
        // second int only after it sees a non-zero flag.
        if (maximumPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(maximumPrice)
        }
        // LocalDate is written through Java serialization, and readSerializable reads a null date
        // back as null.
        parcel.writeSerializable(departureTimestamp)
        parcel.writeSerializable(returnTimestamp)
        parcel.writeString(hotelsCityId)
        parcel.writeString(hotelsHotelId)
        if (hotelsRoomCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hotelsRoomCount)
        }
        if (hotelsGuestCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hotelsGuestCount)
        }
        if (hotelsMinimumStarRating == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hotelsMinimumStarRating)
        }
        parcel.writeString(flightsOriginAirportCode)
        parcel.writeString(flightsDestinationAirportCode)
        if (isFlightsOneWay == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // After the presence flag the boolean is stored as 1 or 0, and the reader turns it
            // back with != 0; true writes 1, 1 and false writes 1, 0.
            parcel.writeInt(if (isFlightsOneWay) 1 else 0)
        }
        // A null stops list comes back as null through createStringArrayList, which keeps it
        // distinct from an empty list.
        parcel.writeStringList(flightsStopsKeys)
        if (flightsAdultCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(flightsAdultCount)
        }
        if (flightsStudentCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(flightsStudentCount)
        }
        if (flightsSeniorCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(flightsSeniorCount)
        }
        if (flightsYouthCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(flightsYouthCount)
        }
        if (flightsChildCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(flightsChildCount)
        }
        if (flightsSeatInfantCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(flightsSeatInfantCount)
        }
        if (flightsLapInfantCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(flightsLapInfantCount)
        }
        // Enums are stored by name behind a presence flag; on read, valueOf throws
        // IllegalArgumentException if that name no longer exists.
        if (flightsCabinClass == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(flightsCabinClass.name)
        }
        parcel.writeString(flightsTimeFrameKey)
        if (flightsDestination == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(flightsDestination.name)
        }
        if (departureDateFlex == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Flex keys use FlexDateKey's own Parcelable writer and are read back by
            // FlexDateKey.CREATOR, so their layout is whatever that class writes.
            departureDateFlex.writeToParcel(parcel, flags)
        }
        if (returnDateFlex == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            returnDateFlex.writeToParcel(parcel, flags)
        }
    }

    companion object {

        /**
         * Each bundle key carries the class name as a prefix. Changing a key string makes data
         * written under the old key read as absent, and for the three required keys the JobData
         * constructor then throws.
         */
        private const val KEY_DELIVERY_TYPE_KEYS = "PriceAlertCreationRequest.KEY_DELIVERY_TYPE_KEYS"
        private const val KEY_DELIVERY_FREQUENCY_KEY = "PriceAlertCreationRequest.KEY_DELIVERY_FREQUENCY_KEY"
        private const val KEY_CURRENCY_CODE = "PriceAlertCreationRequest.KEY_CURRENCY_CODE"
        private const val KEY_ALERT_TYPE = "PriceAlertCreationRequest.KEY_ALERT_TYPE"
        private const val KEY_MAXIMUM_PRICE = "PriceAlertCreationRequest.KEY_MAXIMUM_PRICE"
        private const val KEY_DEPARTURE_TIMESTAMP = "PriceAlertCreationRequest.KEY_DEPARTURE_TIMESTAMP"
        private const val KEY_RETURN_TIMESTAMP = "PriceAlertCreationRequest.KEY_RETURN_TIMESTAMP"

        private const val KEY_HOTELS_CITY_ID = "PriceAlertCreationRequest.KEY_HOTELS_CITY_ID"
        private const val KEY_HOTELS_HOTEL_ID = "PriceAlertCreationRequest.KEY_HOTELS_HOTEL_ID"
        private const val KEY_HOTELS_ROOM_COUNT = "PriceAlertCreationRequest.KEY_HOTELS_ROOM_COUNT"
        private const val KEY_HOTELS_GUEST_COUNT = "PriceAlertCreationRequest.KEY_HOTELS_GUEST_COUNT"
        private const val KEY_HOTELS_MINIMUM_STAR_RATING = "PriceAlertCreationRequest.KEY_HOTELS_MINIMUM_STAR_RATING"

        private const val KEY_FLIGHTS_ORIGIN_AIRPORT_CODE = "PriceAlertCreationRequest.KEY_FLIGHTS_ORIGIN_AIRPORT_CODE"
        private const val KEY_FLIGHTS_DESTINATION_AIRPORT_CODE = "PriceAlertCreationRequest.KEY_FLIGHTS_DESTINATION_AIRPORT_CODE"
        private const val KEY_FLIGHTS_ONE_WAY = "PriceAlertCreationRequest.KEY_FLIGHTS_ONE_WAY"
        private const val KEY_FLIGHTS_STOPS_KEYS = "PriceAlertCreationRequest.KEY_FLIGHTS_STOPS_KEYS"
        private const val KEY_FLIGHTS_ADULT_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_ADULT_COUNT"
        private const val KEY_FLIGHTS_STUDENT_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_STUDENT_COUNT"
        private const val KEY_FLIGHTS_SENIOR_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_SENIOR_COUNT"
        private const val KEY_FLIGHTS_YOUTH_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_YOUTH_COUNT"
        private const val KEY_FLIGHTS_CHILD_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_CHILD_COUNT"
        private const val KEY_FLIGHTS_SEAT_INFANT_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_SEAT_INFANT_COUNT"
        private const val KEY_FLIGHTS_LAP_INFANT_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_LAP_INFANT_COUNT"
        private const val KEY_FLIGHTS_CABIN_CLASS = "PriceAlertCreationRequest.KEY_FLIGHTS_CABIN_CLASS"
        private const val KEY_FLIGHTS_TIME_FRAME_KEY = "PriceAlertCreationRequest.KEY_FLIGHTS_TIME_FRAME_KEY"
        private const val KEY_FLIGHTS_DESTINATION = "PriceAlertCreationRequest.KEY_FLIGHTS_DESTINATION"
        private const val KEY_FLIGHTS_FLEX_DEPARTURE = "PriceAlertCreationRequest.KEY_FLIGHTS_FLEX_DEPARTURE"
        private const val KEY_FLIGHTS_FLEX_RETURN = "PriceAlertCreationRequest.KEY_FLIGHTS_FLEX_RETURN"

        /**
         * This is the only stops value the constructors send. The list is read-only and shared, so
         * every non-stop request refers to this same list.
         */
        private val FLIGHTS_STOPS_NONSTOP = listOf("nonstop")

        @JvmField
        val CREATOR: Parcelable.Creator<PriceAlertCreationRequest> = object : Parcelable.Creator<PriceAlertCreationRequest> {
            // The reads happen inside the constructor's argument list, which works because Kotlin
            // evaluates arguments left to right. The order of these calls is therefore the parcel
            // layout and must match writeToParcel step by step.
            override fun createFromParcel(parcel: Parcel): PriceAlertCreationRequest {
                var index = 0
                // The count prefix is read first and the loop then reads that many names, so the
                // delivery types are consumed before any other field.
                val deliveryTypeKeyCount = parcel.readInt()
                val deliveryTypeKeys = mutableListOf<PriceAlertDeliveryType>()
                while (index < deliveryTypeKeyCount) {
                    deliveryTypeKeys.add(PriceAlertDeliveryType.valueOf(parcel.readString()!!))
                    index++
                }
                // Frequency, currency and alert type use !!, so a parcel missing any of them
                // throws NullPointerException. Each nullable int reads its flag inside let and
                // reads the value only when the flag is non-zero. The one-way value comes back
                // true for any non-zero stored int.
                return PriceAlertCreationRequest(
                    deliveryTypeKeys,
                    PriceAlertFrequency.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    PriceAlertType.valueOf(parcel.readString()!!),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readSerializable() as LocalDate?,
                    parcel.readSerializable() as LocalDate?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.createStringArrayList(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let {
                        // The cabin class name is read only when its flag is non-zero; otherwise
                        // nothing more is consumed, and the next int belongs to the time frame
                        // string that follows.
                        if (it == 0) null else PriceAlertCabinClass.valueOf(parcel.readString()!!)
                    },
                    parcel.readString(),
                    parcel.readInt().let {
                        // The region comes back null whenever none was written, which includes
                        // every top-cities request built for WORLD_CITIES.
                        if (it == 0) null else PriceAlertRegion.valueOf(parcel.readString()!!)
                    },
                    parcel.readInt().let {
                        // FlexDateKey rebuilds itself through its own CREATOR, which must consume
                        // exactly what its writeToParcel wrote.
                        if (it == 0) null else FlexDateKey.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt().let {
                        if (it == 0) null else FlexDateKey.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            // Parcelable.Creator requires this to build typed arrays, and every slot starts as
            // null.
            override fun newArray(size: Int): Array<PriceAlertCreationRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
