package com.pelratra.android.streamingsearch.filterreapply

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.jobs.JobData
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import org.json.JSONObject

/**
 * Model to persist the locations used in a Cars search. Can be persisted as Json or in a [JobData].
 */
data class CarsLocationParams(
    val pickUpLocationId: String = "",
    val pickUpLocationType: String = "",
    val dropOffLocationId: String = "",
    val dropOffLocationType: String = ""
) : Parcelable {

    companion object {

        /**
         * These keys are shared by the JSON and JobData forms. Renaming one stops previously
         * stored data from being read back.
         */
        private const val PROP_PICK_UP_LOCATION_ID = "pickUpLocationId"
        private const val PROP_PICK_UP_LOCATION_TYPE = "pickUpLocationType"
        private const val PROP_DROP_OFF_LOCATION_ID = "dropOffLocationId"
        private const val PROP_DROP_OFF_LOCATION_TYPE = "dropOffLocationType"

        private const val LOCATION_TYPE_CITY = "city"
        private const val LOCATION_TYPE_AIRPORT = "airport"
        private const val LOCATION_TYPE_COORDINATES = "coordinates"
        private const val LOCATION_TYPE_ADDRESS = "address"

        /**
         * Returns the location id and its type, preferring coordinates, then address, airport and city.
         */
        private fun getSelectionsId(params: CarSearchLocationParams): Pair<String, String> {
            // The first match wins: coordinates, then a non-blank address, then an airport code,
            // then a city id. If none is set, this throws IllegalArgumentException, so callers
            // must pass a location that has at least one of them.
            return when {
                params.targetLocation != null -> params.targetLocation.toString() to LOCATION_TYPE_COORDINATES
                // A blank address falls through to the airport and city checks instead of being
                // stored as an empty id.
                !params.address.isNullOrBlank() -> params.address!! to LOCATION_TYPE_ADDRESS
                params.airportCode != null -> params.airportCode!! to LOCATION_TYPE_AIRPORT
                params.cityId != null -> params.cityId!! to LOCATION_TYPE_CITY
                else -> throw IllegalArgumentException()
            }
        }

        internal fun toCarsLocationParams(
            pickUpLocationParams: CarSearchLocationParams,
            dropOffLocationParams: CarSearchLocationParams
        ): CarsLocationParams {
            // An exception from either side aborts the whole conversion, so no half-filled result
            // is ever built.
            val (pickUpId, pickUpType) = getSelectionsId(pickUpLocationParams)
            val (dropOffId, dropOffType) = getSelectionsId(dropOffLocationParams)
            return CarsLocationParams(
                pickUpId, pickUpType,
                dropOffId, dropOffType
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CarsLocationParams> = CarsParcelCreator()
    }

    /**
     * Build a [CarsLocationParams] using the received [JSONObject].
     */
    constructor(json: JSONObject) : this(
        json.getString(PROP_PICK_UP_LOCATION_ID),
        json.getString(PROP_PICK_UP_LOCATION_TYPE),
        json.getString(PROP_DROP_OFF_LOCATION_ID),
        json.getString(PROP_DROP_OFF_LOCATION_TYPE)
    )

    /**
     * Build a [CarsLocationParams] using the [JobData].
     *
     * @param prefix optionally pass a prefix if the original data was stored using a prefix too.
     */
    constructor(bundle: JobData, prefix: String = "") : this(
        bundle.getString(prefix + PROP_PICK_UP_LOCATION_ID).orEmpty(),
        bundle.getString(prefix + PROP_PICK_UP_LOCATION_TYPE).orEmpty(),
        bundle.getString(prefix + PROP_DROP_OFF_LOCATION_ID).orEmpty(),
        bundle.getString(prefix + PROP_DROP_OFF_LOCATION_TYPE).orEmpty()
    )

    /**
     * Returns a [JSONObject] that can be used to build a new [CarsLocationParams].
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put(PROP_PICK_UP_LOCATION_ID, pickUpLocationId)
            put(PROP_PICK_UP_LOCATION_TYPE, pickUpLocationType)
            put(PROP_DROP_OFF_LOCATION_ID, dropOffLocationId)
            put(PROP_DROP_OFF_LOCATION_TYPE, dropOffLocationType)
        }
    }

    /**
     * Stores this [CarsLocationParams] into the received [JobData].
     *
     * @param prefix optionally pass a prefix to prefix all the stored items.
     */
    fun writeToPersistableBundle(bundle: JobData, prefix: String = "") {
        // The prefix is joined to each key with no separator. For example, prefix "p" gives the
        // key "ppickUpLocationId". Readers must pass the same prefix, and a missing key reads back
        // as an empty string.
        bundle.putString(prefix + PROP_PICK_UP_LOCATION_ID, pickUpLocationId)
        bundle.putString(prefix + PROP_PICK_UP_LOCATION_TYPE, pickUpLocationType)
        bundle.putString(prefix + PROP_DROP_OFF_LOCATION_ID, dropOffLocationId)
        bundle.putString(prefix + PROP_DROP_OFF_LOCATION_TYPE, dropOffLocationType)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel.
        dest.writeString(pickUpLocationId)
        dest.writeString(pickUpLocationType)
        dest.writeString(dropOffLocationId)
        dest.writeString(dropOffLocationType)
    }

    private class CarsParcelCreator : Parcelable.Creator<CarsLocationParams> {
        /**
         * All four fields are non-null, so writeToParcel never writes null and the !! calls hold
         * for parcels written by this class.
         */
        override fun createFromParcel(source: Parcel): CarsLocationParams {
            return CarsLocationParams(
                source.readString()!!, source.readString()!!,
                source.readString()!!, source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CarsLocationParams?> {
            return arrayOfNulls(size)
        }
    }
}
