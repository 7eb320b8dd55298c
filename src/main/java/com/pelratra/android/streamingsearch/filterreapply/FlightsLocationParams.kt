package com.pelratra.android.streamingsearch.filterreapply

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.jobs.JobData
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import org.json.JSONArray
import org.json.JSONObject

/**
 * Model to persist the locations used in a Flights search. Can be persisted as Json or in the [JobData].
 */
data class FlightsLocationParams(
    val legParams: List<LegLocationParams> = emptyList()
) : Parcelable {

    companion object {

        /**
         * The leg count is only used for JobData. JSON relies on the array length instead.
         */
        private const val PROP_LEG_COUNT = "legCount"
        private const val PROP_LEGS = "legs"

        @JvmField
        val CREATOR: Parcelable.Creator<FlightsLocationParams> = FlightsParcelCreator()

        internal fun legsToFlightsLocationParams(legs: List<StreamingFlightSearchRequestLeg>): FlightsLocationParams {
            // Each leg becomes an origin-to-destination pair, keeping the leg order.
            val params = legs.map {
                it.origin to it.destination
            }
            return toFlightsLocationParams(params)
        }

        internal fun toFlightsLocationParams(
            legs: List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>>
        ): FlightsLocationParams {
            return FlightsLocationParams(legs.map { LegLocationParams.toLegLocationParams(it) })
        }
    }

    /**
     * Build a [FlightsLocationParams] using the [JSONObject].
     */
    constructor(json: JSONObject) : this(
        json.getJSONArray(PROP_LEGS).let { jsonArray ->
            mutableListOf<LegLocationParams>().apply {
                // getJSONArray throws if "legs" is missing. Legs keep their array order.
                for (i in 0 until jsonArray.length()) {
                    val legObject = jsonArray.getJSONObject(i)
                    this += LegLocationParams(legObject)
                }
            }
        }
    )

    /**
     * Build a [FlightsLocationParams] using the [JobData].
     *
     * @param prefix optionally pass a prefix if the original data was stored using a prefix too.
     */
    constructor(bundle: JobData, prefix: String = "") : this(
        (0 until bundle.getInt(prefix + PROP_LEG_COUNT, 0)).map { legIndex ->
            LegLocationParams(bundle, prefix + legIndex)
        }
    )

    /**
     * Returns a [JSONObject] that can be used to build a new [FlightsLocationParams].
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put(PROP_LEGS, JSONArray(legParams.map { it.toJson() }))
        }
    }

    /**
     * Stores this [FlightsLocationParams] into the received [JobData].
     *
     * @param prefix optionally pass a prefix to prefix all the stored items.
     */
    fun writeToPersistableBundle(bundle: JobData, prefix: String = "") {
        // A missing count reads back as 0, which gives an empty leg list. Leg i is stored under
        // prefix + i, so prefix "f" puts leg 2 under "f2".
        bundle.putInt(prefix + PROP_LEG_COUNT, legParams.size)
        legParams.forEachIndexed { legIndex, legLocationParams ->
            legLocationParams.writeToPersistableBundle(bundle, prefix + legIndex)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first and the legs follow in order. createFromParcel reads them back in
        // the same order.
        dest.writeInt(legParams.size)
        legParams.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    private class FlightsParcelCreator : Parcelable.Creator<FlightsLocationParams> {
        override fun createFromParcel(source: Parcel): FlightsLocationParams {
            val count = source.readInt()
            return FlightsLocationParams(
                ArrayList<LegLocationParams>(count).apply {
                    for (i in 0 until count) {
                        // Each leg is written raw with no type marker, so it is read directly
                        // through the leg CREATOR.
                        this += LegLocationParams.CREATOR.createFromParcel(source)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<FlightsLocationParams?> {
            return arrayOfNulls(size)
        }
    }
}
