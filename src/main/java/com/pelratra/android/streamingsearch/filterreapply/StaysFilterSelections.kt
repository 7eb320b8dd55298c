/*
 * Holds the filter choices of a stays search and converts them to and from JSON and to and from a
 * Parcel. The JSON constructor reads each property by its key, and toJson writes the same keys
 * back. Both use the key constants in the companion object. writeToParcel and
 * CREATOR.createFromParcel form a matched pair that must handle the fields in the same order. Each
 * nullable value is preceded by an int presence flag, where 0 means null. Each set is preceded by
 * its size.
 */
package com.pelratra.android.streamingsearch.filterreapply

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.map.LatLng
import org.json.JSONException
import org.json.JSONObject

/**
 * Every property defaults to null or an empty set, so StaysFilterSelections() carries no
 * selection. Data class equality compares all nineteen properties, and the set properties compare
 * without regard to element order.
 */
data class StaysFilterSelections(val locationParams: StaysLocationParams? = null,
                                 val stars: String? = null,
                                 val reviewScores: String? = null,
                                 val freebies: Set<String> = emptySet(),
                                 val locationName: String? = null,
                                 val locationCoordinates: LatLng? = null,
                                 val locationMinimumDistance: Int? = null,
                                 val locationMaximumDistance: Int? = null,
                                 val onlyStaysInCity: Boolean? = null,
                                 val amenities: Set<String> = emptySet(),
                                 val neighborhoods: Set<String> = emptySet(),
                                 val cities: Set<String> = emptySet(),
                                 val propertyTypes: Set<String> = emptySet(),
                                 val staysWithoutPhotos: Boolean? = null,
                                 val staysWithoutPrice: Boolean? = null,
                                 val goodDeals: Boolean? = null,
                                 val price: Range? = null,
                                 val ambiance: Set<String> = emptySet(),
                                 val sites: Set<String> = emptySet()) : Parcelable {

    /**
     * JSONObject.isNull is true both for a missing key and for an explicit JSON null.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
            locationParams = if (json.isNull(PROP_LOCATION_PARAMS)) {
                // A missing locationParams becomes an empty StaysLocationParams rather than null.
                // So an instance with null locationParams comes back from a toJson round trip with
                // a non-null value.
                StaysLocationParams()
            } else {
                StaysLocationParams(json.getJSONObject(PROP_LOCATION_PARAMS))
            },
            stars = json.getOptionalString(PROP_STARS),
            reviewScores = json.getOptionalString(PROP_REVIEW_SCORES),
            freebies = json.getRegularStringSet(PROP_FREEBIES),
            locationName = json.getOptionalString(PROP_LOCATION_NAME),
            locationCoordinates = if (json.isNull(PROP_LOCATION_COORDINATES_LAT) || json.isNull(PROP_LOCATION_COORDINATES_LNG)) {
                // Coordinates are kept only if both latitude and longitude are present. If one is
                // present without the other, the coordinates are null.
                null
            } else {
                // getDouble throws JSONException when the value cannot be read as a number, and
                // that exception propagates out of this constructor.
                LatLng(json.getDouble(PROP_LOCATION_COORDINATES_LAT), json.getDouble(PROP_LOCATION_COORDINATES_LNG))
            },
            locationMinimumDistance = json.getOptionalInt(PROP_LOCATION_MIN_DISTANCE),
            locationMaximumDistance = json.getOptionalInt(PROP_LOCATION_MAX_DISTANCE),
            onlyStaysInCity = json.getOptionalBoolean(PROP_ONLY_STAYS_IN_CITY),
            amenities = json.getRegularStringSet(PROP_AMENITIES),
            neighborhoods = json.getRegularStringSet(PROP_NEIGHBORHOODS),
            cities = json.getRegularStringSet(PROP_CITIES),
            propertyTypes = json.getRegularStringSet(PROP_PROPERTY_TYPES),
            staysWithoutPhotos = json.getOptionalBoolean(PROP_STAYS_WITHOUT_PHOTOS),
            staysWithoutPrice = json.getOptionalBoolean(PROP_STAYS_WITHOUT_PRICE),
            goodDeals = json.getOptionalBoolean(PROP_GOOD_DEALS),
            price = json.getOptionalRange(PROP_PRICE),
            ambiance = json.getRegularStringSet(PROP_AMBIANCE),
            sites = json.getRegularStringSet(PROP_SITES)
    )

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        // putOpt does nothing when the value is null, so null properties leave their keys out of
        // the JSON entirely. The constructor then reads those missing keys back through its null
        // checks.
        putOpt(PROP_LOCATION_PARAMS, locationParams?.toJson())
        putOpt(PROP_STARS, stars)
        putOpt(PROP_REVIEW_SCORES, reviewScores)
        putOptionalStringSet(PROP_FREEBIES, freebies)
        putOpt(PROP_LOCATION_NAME, locationName)
        // A LatLng is stored as two plain numeric keys rather than a nested object. The
        // constructor's paired isNull check depends on this layout.
        locationCoordinates?.let {
            put(PROP_LOCATION_COORDINATES_LAT, it.latitude)
            put(PROP_LOCATION_COORDINATES_LNG, it.longitude)
        }
        putOpt(PROP_LOCATION_MIN_DISTANCE, locationMinimumDistance)
        putOpt(PROP_LOCATION_MAX_DISTANCE, locationMaximumDistance)
        putOpt(PROP_ONLY_STAYS_IN_CITY, onlyStaysInCity)
        putOptionalStringSet(PROP_AMENITIES, amenities)
        putOptionalStringSet(PROP_NEIGHBORHOODS, neighborhoods)
        putOptionalStringSet(PROP_CITIES, cities)
        putOptionalStringSet(PROP_PROPERTY_TYPES, propertyTypes)
        putOpt(PROP_STAYS_WITHOUT_PHOTOS, staysWithoutPhotos)
        putOpt(PROP_STAYS_WITHOUT_PRICE, staysWithoutPrice)
        putOpt(PROP_GOOD_DEALS, goodDeals)
        putOpt(PROP_PRICE, price?.toJson())
        putOptionalStringSet(PROP_AMBIANCE, ambiance)
        putOptionalStringSet(PROP_SITES, sites)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * Every write here must match a read in createFromParcel, in the same order and with the same
     * type. Adding, removing or reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (locationParams == null) {
            // Flag 0 alone stands for null. Flag 1 is followed by the nested object's own data.
            writeInt(0)
        } else {
            writeInt(1)
            locationParams.writeToParcel(out, flags)
        }
        writeString(stars)
        writeString(reviewScores)
        // Sets are written as a count followed by that many strings, in the set's iteration order.
        // For example, {"wifi","pool"} writes 2, "wifi", "pool".
        writeInt(freebies.size)
        freebies.forEach { writeString(it) }
        writeString(locationName)
        // writeParcelable records null by itself, so no separate flag is needed here.
        // readParcelable returns null for it.
        writeParcelable(locationCoordinates, flags)
        // An Int? cannot go through writeInt directly. For example, 500 writes 1 then 500, and
        // null writes only 0.
        if (locationMinimumDistance == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(locationMinimumDistance)
        }
        if (locationMaximumDistance == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(locationMaximumDistance)
        }
        if (onlyStaysInCity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Booleans are stored as ints. false writes 1 then 0, true writes 1 then 1, and null
            // writes only 0.
            writeInt(if (onlyStaysInCity) 1 else 0)
        }
        writeInt(amenities.size)
        amenities.forEach { writeString(it) }
        writeInt(neighborhoods.size)
        neighborhoods.forEach { writeString(it) }
        writeInt(cities.size)
        cities.forEach { writeString(it) }
        writeInt(propertyTypes.size)
        propertyTypes.forEach { writeString(it) }
        if (staysWithoutPhotos == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (staysWithoutPhotos) 1 else 0)
        }
        if (staysWithoutPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (staysWithoutPrice) 1 else 0)
        }
        if (goodDeals == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (goodDeals) 1 else 0)
        }
        if (price == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Range writes its own data here, and Range.CREATOR on the read side must consume
            // exactly the same data.
            price.writeToParcel(out, flags)
        }
        writeInt(ambiance.size)
        ambiance.forEach { writeString(it) }
        writeInt(sites.size)
        sites.forEach { writeString(it) }
    }

    companion object {

        /**
         * These strings are the JSON property names. Renaming one means the constructor no longer
         * finds a value that toJson wrote under the old name.
         */
        private const val PROP_LOCATION_PARAMS = "locationParams"
        private const val PROP_STARS = "stars"
        private const val PROP_REVIEW_SCORES = "reviewScores"
        private const val PROP_FREEBIES = "freebies"
        private const val PROP_LOCATION_NAME = "locationName"
        private const val PROP_LOCATION_COORDINATES_LAT = "locationCoordinatesLatitude"
        private const val PROP_LOCATION_COORDINATES_LNG = "locationCoordinatesLongitude"
        private const val PROP_LOCATION_MIN_DISTANCE = "locationMinimumDistance"
        private const val PROP_LOCATION_MAX_DISTANCE = "locationMaximumDistance"
        private const val PROP_ONLY_STAYS_IN_CITY = "onlyStaysInCity"
        private const val PROP_AMENITIES = "amenities"
        private const val PROP_NEIGHBORHOODS = "neighborhoods"
        private const val PROP_CITIES = "cities"
        private const val PROP_PROPERTY_TYPES = "propertyTypes"
        private const val PROP_STAYS_WITHOUT_PHOTOS = "staysWithoutPhotos"
        private const val PROP_STAYS_WITHOUT_PRICE = "staysWithoutPrice"
        private const val PROP_GOOD_DEALS = "goodDeals"
        private const val PROP_PRICE = "price"
        private const val PROP_AMBIANCE = "ambiance"
        private const val PROP_SITES = "sites"

        // Reads a size followed by that many strings, keeping their order
        private fun Parcel.readStringSet(): Set<String> {
            // The count written by writeToParcel tells how many strings follow. It also presizes
            // the set.
            val size = readInt()
            // LinkedHashSet keeps the strings in the order they were written. Because readString
            // is nullable, the elements are collected as String? and cast on return.
            val set = LinkedHashSet<String?>(size)
            repeat(size) { set.add(readString()) }
            @Suppress("UNCHECKED_CAST")
            return set as Set<String>
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<StaysFilterSelections> {

            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // A nonzero flag means the nested object's data follows and is read by its own
                // creator.
                val locationParams = if (readInt() == 0) null else StaysLocationParams.CREATOR.createFromParcel(parcel)
                val stars = readString()
                val reviewScores = readString()
                val freebies = readStringSet()
                val locationName = readString()
                // This class's class loader is passed so that LatLng can be resolved when it is
                // unparcelled.
                val locationCoordinates = readParcelable<LatLng>(StaysFilterSelections::class.java.classLoader)
                // Each conditional read consumes the flag first and reads the value only when the
                // flag is nonzero, mirroring the writer.
                val locationMinimumDistance = if (readInt() == 0) null else readInt()
                val locationMaximumDistance = if (readInt() == 0) null else readInt()
                val onlyStaysInCity = if (readInt() == 0) null else readInt() != 0
                val amenities = readStringSet()
                val neighborhoods = readStringSet()
                val cities = readStringSet()
                val propertyTypes = readStringSet()
                val staysWithoutPhotos = if (readInt() == 0) null else readInt() != 0
                val staysWithoutPrice = if (readInt() == 0) null else readInt() != 0
                val goodDeals = if (readInt() == 0) null else readInt() != 0
                val price = if (readInt() == 0) null else Range.CREATOR.createFromParcel(parcel)
                val ambiance = readStringSet()
                val sites = readStringSet()
                // The arguments are positional, so they must follow the primary constructor's
                // declaration order.
                StaysFilterSelections(locationParams, stars, reviewScores, freebies, locationName, locationCoordinates,
                        locationMinimumDistance, locationMaximumDistance, onlyStaysInCity, amenities, neighborhoods,
                        cities, propertyTypes, staysWithoutPhotos, staysWithoutPrice, goodDeals, price, ambiance, sites)
            }

            // Required by Parcelable.Creator. It returns an array of the given size with every
            // slot null.
            override fun newArray(size: Int) = arrayOfNulls<StaysFilterSelections?>(size)
        }

    }

}
