/*
 * Captures one flight leg's origin and destination as plain strings and flags, so the leg can be
 * written to and read back from JSON, a JobData bundle and an Android Parcel. Instances come
 * either from toLegLocationParams or from one of the readers. toLegLocationParams reduces each
 * FlightSearchAirportParams to an id, a type tag and a nearby-airports flag. The JSON and bundle
 * reader/writer pairs share the companion's key constants. The parcel pair instead depends on
 * writing and reading the six fields in the same order. The bundle pair also takes a key prefix,
 * letting several instances sit in one bundle under distinct keys.
 */
package com.pelratra.android.streamingsearch.filterreapply

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.jobs.JobData
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import org.json.JSONObject

data class LegLocationParams(
    val originLocationId: String,
    val originLocationType: String,
    val isOriginNearbyAirportsIncluded: Boolean,
    val destinationLocationId: String,
    val destinationLocationType: String,
    val isDestinationNearbyAirportsIncluded: Boolean
) : Parcelable {

    /**
     * Reads the keys written by toJson. getString and getBoolean throw JSONException when a key is
     * missing, so a partial object fails instead of producing defaults.
     */
    constructor(json: JSONObject) : this(
        json.getString(ORIGIN_LOCATION_ID),
        json.getString(ORIGIN_LOCATION_TYPE),
        json.getBoolean(ORIGIN_NEARBY_AIRPORTS_INCLUDED),
        json.getString(DESTINATION_LOCATION_ID),
        json.getString(DESTINATION_LOCATION_TYPE),
        json.getBoolean(DESTINATION_NEARBY_AIRPORTS_INCLUDED)
    )
    /**
     * Reverses writeToPersistableBundle and must be given the same prefix. A null from getString
     * becomes an empty string through orEmpty, so the non-null string fields always get a value.
     * Example: prefix "leg0_" reads the key "leg0_originLocationId".
     */
    constructor(bundle: JobData, prefix: String = "") : this(
        bundle.getString(prefix + ORIGIN_LOCATION_ID).orEmpty(),
        bundle.getString(prefix + ORIGIN_LOCATION_TYPE).orEmpty(),
        bundle.getBoolean(prefix + ORIGIN_NEARBY_AIRPORTS_INCLUDED),
        bundle.getString(prefix + DESTINATION_LOCATION_ID).orEmpty(),
        bundle.getString(prefix + DESTINATION_LOCATION_TYPE).orEmpty(),
        bundle.getBoolean(prefix + DESTINATION_NEARBY_AIRPORTS_INCLUDED),
    )

    /**
     * Stores each field under prefix plus its key. Read it back with the JobData constructor and
     * the identical prefix, because any other prefix looks up different keys.
     */
    fun writeToPersistableBundle(bundle: JobData, prefix: String = "") {
        bundle.putString(prefix + ORIGIN_LOCATION_ID, originLocationId)
        bundle.putString(prefix + ORIGIN_LOCATION_TYPE, originLocationType)
        bundle.putBoolean(prefix + ORIGIN_NEARBY_AIRPORTS_INCLUDED, isOriginNearbyAirportsIncluded)
        bundle.putString(prefix + DESTINATION_LOCATION_ID, destinationLocationId)
        bundle.putString(prefix + DESTINATION_LOCATION_TYPE, destinationLocationType)
        bundle.putBoolean(prefix + DESTINATION_NEARBY_AIRPORTS_INCLUDED, isDestinationNearbyAirportsIncluded)
    }

    /**
     * Uses the same keys the JSON constructor reads, so the output round-trips through it.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()

        json.put(ORIGIN_LOCATION_ID, originLocationId)
        json.put(ORIGIN_LOCATION_TYPE, originLocationType)
        json.put(ORIGIN_NEARBY_AIRPORTS_INCLUDED, isOriginNearbyAirportsIncluded)

        json.put(DESTINATION_LOCATION_ID, destinationLocationId)
        json.put(DESTINATION_LOCATION_TYPE, destinationLocationType)
        json.put(DESTINATION_NEARBY_AIRPORTS_INCLUDED, isDestinationNearbyAirportsIncluded)

        return json
    }

    override fun describeContents(): Int = 0

    /**
     * A Parcel has no keys, so this field order must match createFromParcel exactly. Booleans are
     * written as the ints 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(originLocationId)
            writeString(originLocationType)
            writeInt(if (isOriginNearbyAirportsIncluded) 1 else 0)
            writeString(destinationLocationId)
            writeString(destinationLocationType)
            writeInt(if (isDestinationNearbyAirportsIncluded) 1 else 0)
        }
    }

    companion object {
        /**
         * Type tags produced by getSelectionsId and stored in the origin and destination type
         * fields.
         */
        private const val LOCATION_TYPE_COORDINATES = "coordinates"
        private const val LOCATION_TYPE_REGION = "region"
        private const val LOCATION_TYPE_FREE_REGION = "freeRegion"
        private const val LOCATION_TYPE_AIRPORT = "airport"
        private const val LOCATION_TYPE_CITY = "city"

        private const val ORIGIN_LOCATION_ID = "originLocationId"
        private const val ORIGIN_LOCATION_TYPE = "originLocationType"
        private const val ORIGIN_NEARBY_AIRPORTS_INCLUDED = "originNearbyAirportsIncluded"
        private const val DESTINATION_LOCATION_ID = "destinationLocationId"
        private const val DESTINATION_LOCATION_TYPE = "destinationLocationType"
        private const val DESTINATION_NEARBY_AIRPORTS_INCLUDED = "destinationNearbyAirportsIncluded"

        @JvmField
        val CREATOR: Parcelable.Creator<LegLocationParams> = LegLocationParamsCreator()

        private class LegLocationParamsCreator : Parcelable.Creator<LegLocationParams> {
            override fun createFromParcel(parcelIn: Parcel): LegLocationParams {
                // Reads the fields in the order writeToParcel wrote them, and any non-zero int
                // reads as true. The !! assertions hold because all four strings were written from
                // non-null fields.
                return LegLocationParams(
                    parcelIn.readString()!!,
                    parcelIn.readString()!!,
                    parcelIn.readInt() != 0,
                    parcelIn.readString()!!,
                    parcelIn.readString()!!,
                    parcelIn.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LegLocationParams?> = arrayOfNulls(size)
        }

        /**
         * Picks the first non-null source in a fixed priority: coordinates, region, free region,
         * airport, then city. It pairs that source with its type tag and the nearby-airports flag.
         * Example: regionId "R1" together with airportCode "ABC" gives ("R1", "region", flag), and
         * the airport code is ignored. Throws IllegalArgumentException when all five sources are
         * null.
         */
        private fun FlightSearchAirportParams.getSelectionsId(): Triple<String, String, Boolean> {
            return when {
                targetLocation != null -> {
                    // The id for coordinates is whatever targetLocation.toString() returns, so its
                    // format follows that type.
                    Triple(targetLocation.toString(), LOCATION_TYPE_COORDINATES, isIncludeNearbyAirports)
                }
                regionId != null -> {
                    Triple(regionId!!, LOCATION_TYPE_REGION, isIncludeNearbyAirports)
                }
                freeRegionId != null -> {
                    Triple(freeRegionId!!, LOCATION_TYPE_FREE_REGION, isIncludeNearbyAirports)
                }
                airportCode != null -> {
                    Triple(airportCode!!, LOCATION_TYPE_AIRPORT, isIncludeNearbyAirports)
                }
                cityId != null -> {
                    Triple(cityId!!, LOCATION_TYPE_CITY, isIncludeNearbyAirports)
                }
                else -> {
                    throw IllegalArgumentException()
                }
            }
        }

        /**
         * The pair's first element becomes the origin and the second the destination. If
         * getSelectionsId throws for either side, the exception propagates and no instance is
         * built.
         */
        internal fun toLegLocationParams(leg: Pair<FlightSearchAirportParams, FlightSearchAirportParams>): LegLocationParams {
            val originSelectionsId = leg.first.getSelectionsId()
            val destinationSelectionsId = leg.second.getSelectionsId()
            return LegLocationParams(
                originSelectionsId.first,
                originSelectionsId.second,
                originSelectionsId.third,
                destinationSelectionsId.first,
                destinationSelectionsId.second,
                destinationSelectionsId.third
            )
        }
    }
}
