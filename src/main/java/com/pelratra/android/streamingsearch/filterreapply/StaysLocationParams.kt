/*
 * Holds a stays search location as an id string and a type tag, converting it to and from JSON and
 * a Parcel. toStaysLocationParams builds an instance from a StaysSearchRequestLocation by
 * switching on its location type. For each type it casts the location id to the expected subclass
 * and takes its id, airport code or coordinates text. The JSON pair shares the companion's keys,
 * and the parcel pair shares a fixed field order.
 */
package com.pelratra.android.streamingsearch.filterreapply

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import org.json.JSONObject

/**
 * Both fields default to empty strings, so the no-argument form builds an instance with an empty
 * id and type.
 */
data class StaysLocationParams(
    val locationId: String = "",
    val locationType: String = ""
) : Parcelable {

    /**
     * Requires both keys written by toJson. getString throws JSONException if either key is
     * missing, rather than falling back to the empty defaults.
     */
    constructor(json: JSONObject) : this(
        json.getString(PROP_LOCATION_ID),
        json.getString(PROP_LOCATION_TYPE),
    )

    fun toJson(): JSONObject {
        val json = JSONObject()

        json.put(PROP_LOCATION_ID, locationId)
        json.put(PROP_LOCATION_TYPE, locationType)

        return json
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(locationId)
            writeString(locationType)
        }
    }

    companion object {
        /**
         * Type tags written by toStaysLocationParams. Note that the enum value PLACE_ID maps to
         * "place".
         */
        private const val LOCATION_TYPE_STAY = "stay"
        private const val LOCATION_TYPE_COORDINATES = "coordinates"
        private const val LOCATION_TYPE_COUNTRY = "country"
        private const val LOCATION_TYPE_REGION = "region"
        private const val LOCATION_TYPE_FREE_REGION = "freeRegion"
        private const val LOCATION_TYPE_NEIGHBORHOOD = "neighborhood"
        private const val LOCATION_TYPE_LANDMARK = "landmark"
        private const val LOCATION_TYPE_ADDRESS = "address"
        private const val LOCATION_TYPE_AIRPORT = "airport"
        private const val LOCATION_TYPE_CITY = "city"
        private const val LOCATION_TYPE_PLACE = "place"

        private const val PROP_LOCATION_ID = "locationId"
        private const val PROP_LOCATION_TYPE = "locationType"

        @JvmField
        val CREATOR: Parcelable.Creator<StaysLocationParams> = StaysLocationParamsCreator()

        private class StaysLocationParamsCreator : Parcelable.Creator<StaysLocationParams> {
            // The !! assertions hold because writeToParcel writes two non-null fields.
            override fun createFromParcel(parcelIn: Parcel): StaysLocationParams {
                return StaysLocationParams(
                    parcelIn.readString()!!,
                    parcelIn.readString()!!
                )
            }

            override fun newArray(size: Int): Array<StaysLocationParams?> = arrayOfNulls(size)
        }

        /**
         * As an expression with no else branch, this when must cover every SearchLocationType
         * value, so a new value will not compile until a branch is added. Each branch casts
         * locationID to the subclass expected for its type, and a mismatch throws
         * ClassCastException. Most types take the simple id; AIRPORT takes airportCode and
         * COORDINATES takes coordinates.toString().
         */
        fun toStaysLocationParams(params: StaysSearchRequestLocation): StaysLocationParams {
            return when (params.locationType) {
                SearchLocationType.STAY -> {
                    val staySearchLocationId = params.locationID as StaysSearchRequestLocationIDSimple
                    StaysLocationParams(staySearchLocationId.id, LOCATION_TYPE_STAY)
                }
                SearchLocationType.COORDINATES -> {
                    val staySearchLocationId = params.locationID as StaysSearchRequestLocationIDLatLon
                    // The stored id is whatever coordinates.toString() produces, so its format
                    // follows that type.
                    StaysLocationParams(staySearchLocationId.coordinates.toString(), LOCATION_TYPE_COORDINATES)
                }
                SearchLocationType.COUNTRY -> {
                    val staySearchLocationId = params.locationID as StaysSearchRequestLocationIDSimple
                    StaysLocationParams(staySearchLocationId.id, LOCATION_TYPE_COUNTRY)
                }
                SearchLocationType.REGION -> {
                    val staySearchLocationId = params.locationID as StaysSearchRequestLocationIDSimple
                    StaysLocationParams(staySearchLocationId.id, LOCATION_TYPE_REGION)
                }
                SearchLocationType.FREE_REGION -> {
                    val staySearchLocationId = params.locationID as StaysSearchRequestLocationIDSimple
                    StaysLocationParams(staySearchLocationId.id, LOCATION_TYPE_FREE_REGION)
                }
                SearchLocationType.NEIGHBORHOOD -> {
                    val staySearchLocationId = params.locationID as StaysSearchRequestLocationIDSimple
                    StaysLocationParams(staySearchLocationId.id, LOCATION_TYPE_NEIGHBORHOOD)
                }
                SearchLocationType.LANDMARK -> {
                    val staySearchLocationId = params.locationID as StaysSearchRequestLocationIDSimple
                    StaysLocationParams(staySearchLocationId.id, LOCATION_TYPE_LANDMARK)
                }
                SearchLocationType.ADDRESS -> {
                    val staySearchLocationId = params.locationID as StaysSearchRequestLocationIDSimple
                    StaysLocationParams(staySearchLocationId.id, LOCATION_TYPE_ADDRESS)
                }
                SearchLocationType.AIRPORT -> {
                    val staySearchLocationId = params.locationID as StaysSearchRequestLocationIDAirport
                    // Airport locations carry an airport code instead of a simple id, so this
                    // branch casts to the airport subclass.
                    StaysLocationParams(staySearchLocationId.airportCode, LOCATION_TYPE_AIRPORT)
                }
                SearchLocationType.CITY -> {
                    val staySearchLocationId = params.locationID as StaysSearchRequestLocationIDSimple
                    StaysLocationParams(staySearchLocationId.id, LOCATION_TYPE_CITY)
                }
                SearchLocationType.PLACE_ID -> {
                    val staySearchLocationId = params.locationID as StaysSearchRequestLocationIDSimple
                    StaysLocationParams(staySearchLocationId.id, LOCATION_TYPE_PLACE)
                }
            }
        }
    }
}
