/*
 * Holds one set of flight filter choices as an immutable data class and converts it to and from
 * three forms: a JSONObject, a flat JobData store with string keys, and an Android Parcel. Each
 * form has a writer and a matching reader in this class: toJson with the JSON constructor,
 * writeToPersistableBundle with the JobData constructor, and writeToParcel with CREATOR. Each pair
 * only works while both sides agree. For JSON and JobData that agreement is the key names in the
 * companion object, and for the Parcel it is the exact order and count of reads and writes. Nested
 * locations and ranges are handed to FlightsLocationParams and Range, which receive either a key
 * prefix or the same parcel.
 */
package com.pelratra.android.streamingsearch.filterreapply

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.pelratra.android.core.jobs.JobData
import org.json.JSONException
import org.json.JSONObject

/**
 * A collection of parsed flight filter names and values.
 */
data class FlightsFilterSelections(
        val locationParams: FlightsLocationParams? = null,

        val price: Range? = null,

        val options: Set<String> = emptySet(),

        val equipment: Set<String> = emptySet(),

        val cabin: Set<String> = emptySet(),

        val rangedStops: String? = null,

        val rangedStopsByLeg: List<String?> = emptyList(),

        val departures: List<Range?> = emptyList(),

        val arrivals: List<Range?> = emptyList(),

        val airports: List<Set<String>?> = emptyList(),

        val layover: List<Range?> = emptyList(),

        val legLength: List<Range?> = emptyList(),

        val flexDeparture: Set<String> = emptySet(),

        val flexReturn: Set<String> = emptySet(),

        val airlines: Set<String> = emptySet(),

        val sites: Set<String> = emptySet(),

        val carryOnBagCount: Int = 0,

        val checkedBagCount: Int = 0,

        val transportationTypes: Set<String> = emptySet()
): Parcelable {

    /**
     * Builds a JSONObject keyed by the PROP_ names in the companion object, and the JSON
     * constructor reads those same keys back. JSONObject.putOpt stores nothing when its value is
     * null, so an absent location, price or ranged-stops value leaves no key at all. Location and
     * price are nested as the JSON objects their own toJson returns.
     */
    @Throws(JSONException::class)
    fun toJson() : JSONObject {
        return JSONObject().apply {
            putOpt(PROP_LOCATION_PARAMS, locationParams?.toJson())
            putOpt(PROP_PRICE, price?.toJson())
            putOptStringSet(PROP_OPTIONS, options)
            putOptStringSet(PROP_EQUIPMENT, equipment)
            putOptStringSet(PROP_CABIN, cabin)
            putOpt(PROP_RANGED_STOPS, rangedStops)
            putOptNullableStringList(PROP_RANGED_STOPS_BY_LEG, rangedStopsByLeg)
            putOptNullableRangeList(PROP_DEPARTURES, departures)
            putOptNullableRangeList(PROP_ARRIVALS, arrivals)
            putOptNullableStringSetList(PROP_AIRPORTS, airports)
            putOptNullableRangeList(PROP_LAYOVER, layover)
            putOptNullableRangeList(PROP_LEG_LENGTH, legLength)
            putOptStringSet(PROP_FLEX_DEPARTURE, flexDeparture)
            putOptStringSet(PROP_FLEX_RETURN, flexReturn)
            putOptStringSet(PROP_AIRLINES, airlines)
            putOptStringSet(PROP_SITES, sites)
            // The bag counts use plain put, so they appear in the JSON even at their default of 0.
            put(PROP_CARRY_ON_BAG_COUNT, carryOnBagCount)
            put(PROP_CHECKED_BAG_COUNT, checkedBagCount)
            putOptStringSet(PROP_TRANSPORTATION_TYPES, transportationTypes)
        }
    }

    // Nullable values and list entries are stored behind an "...Available" flag.
    fun writeToPersistableBundle(bundle: JobData, prefix: String = "") {
        // Keys are built by plain concatenation. With prefix "sel_", the flag is stored as
        // "sel_locationParamsAvailable" and the location's own values go under keys starting with
        // "sel_locationParams". A false flag lets the reader return null without looking for any
        // nested keys.
        if (locationParams == null) {
            bundle.putBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, true)
            locationParams.writeToPersistableBundle(bundle, prefix + PROP_LOCATION_PARAMS)
        }

        if (price == null) {
            bundle.putBoolean(prefix + PROP_PRICE_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_PRICE_AVAILABLE, true)
            price.writeToPersistableBundle(bundle, prefix + PROP_PRICE)
        }

        // Sets are stored as string arrays in iteration order, and the reader rebuilds them with
        // toSet, which keeps that order.
        bundle.putStringArray(prefix + PROP_OPTIONS, options.toTypedArray())
        bundle.putStringArray(prefix + PROP_EQUIPMENT, equipment.toTypedArray())
        bundle.putStringArray(prefix + PROP_CABIN, cabin.toTypedArray())
        // rangedStops may be null and is passed to putString as is, with no availability flag.
        bundle.putString(prefix + PROP_RANGED_STOPS, rangedStops)
        // This list can hold null entries and is written as one array with no per-entry flag,
        // unlike the Range lists below.
        bundle.putStringArray(prefix + PROP_RANGED_STOPS_BY_LEG, rangedStopsByLeg.toTypedArray())

        // Each per-leg list stores its size under a count key and each entry under the list key
        // plus its index. For three departures with the middle one null and an empty prefix, the
        // keys are: departuresCount = 3; departureAvailable0 = true, with the range under
        // departures0; departureAvailable1 = false and nothing else; departureAvailable2 = true,
        // with the range under departures2. An empty list writes only a count of 0.
        bundle.putInt(prefix + PROP_DEPARTURES_COUNT, departures.size)
        departures.forEachIndexed { index, departure ->
            if (departure == null) {
                bundle.putBoolean(prefix + PROP_DEPARTURE_AVAILABLE + index, false)
            } else {
                bundle.putBoolean(prefix + PROP_DEPARTURE_AVAILABLE + index, true)
                departure.writeToPersistableBundle(bundle, prefix + PROP_DEPARTURES + index)
            }
        }

        bundle.putInt(prefix + PROP_ARRIVALS_COUNT, arrivals.size)
        arrivals.forEachIndexed { index, arrival ->
            if (arrival == null) {
                bundle.putBoolean(prefix + PROP_ARRIVAL_AVAILABLE + index, false)
            } else {
                bundle.putBoolean(prefix + PROP_ARRIVAL_AVAILABLE + index, true)
                arrival.writeToPersistableBundle(bundle, prefix + PROP_ARRIVALS + index)
            }
        }

        // A present airport entry is a set of strings, so it is stored directly as one string
        // array under airports plus the index rather than through a nested writer.
        bundle.putInt(prefix + PROP_AIRPORTS_COUNT, airports.size)
        airports.forEachIndexed { index, airport ->
            if (airport == null) {
                bundle.putBoolean(prefix + PROP_AIRPORT_AVAILABLE + index, false)
            } else {
                bundle.putBoolean(prefix + PROP_AIRPORT_AVAILABLE + index, true)
                bundle.putStringArray(prefix + PROP_AIRPORTS + index, airport.toTypedArray())
            }
        }

        bundle.putInt(prefix + PROP_LAYOVERS_COUNT, layover.size)
        layover.forEachIndexed { index, rangeLayover ->
            if (rangeLayover == null) {
                bundle.putBoolean(prefix + PROP_LAYOVER_AVAILABLE + index, false)
            } else {
                bundle.putBoolean(prefix + PROP_LAYOVER_AVAILABLE + index, true)
                rangeLayover.writeToPersistableBundle(bundle, prefix + PROP_LAYOVER + index)
            }
        }

        bundle.putInt(prefix + PROP_LEG_LENGTHS_COUNT, legLength.size)
        legLength.forEachIndexed { index, rangeLegLength ->
            if (rangeLegLength == null) {
                bundle.putBoolean(prefix + PROP_LEG_LENGTH_AVAILABLE + index, false)
            } else {
                bundle.putBoolean(prefix + PROP_LEG_LENGTH_AVAILABLE + index, true)
                rangeLegLength.writeToPersistableBundle(bundle, prefix + PROP_LEG_LENGTH + index)
            }
        }

        bundle.putStringArray(prefix + PROP_FLEX_DEPARTURE, flexDeparture.toTypedArray())
        bundle.putStringArray(prefix + PROP_FLEX_RETURN, flexReturn.toTypedArray())
        bundle.putStringArray(prefix + PROP_AIRLINES, airlines.toTypedArray())
        bundle.putStringArray(prefix + PROP_SITES, sites.toTypedArray())
        // Bag counts are always written, and the reader falls back to 0 when a key is missing.
        bundle.putInt(prefix + PROP_CARRY_ON_BAG_COUNT, carryOnBagCount)
        bundle.putInt(prefix + PROP_CHECKED_BAG_COUNT, checkedBagCount)
        bundle.putStringArray(prefix + PROP_TRANSPORTATION_TYPES, transportationTypes.toTypedArray())
    }

    /**
     * Reads an object in the shape toJson produces. A null or missing locationParams entry yields
     * a default FlightsLocationParams() rather than null, so after a JSON round trip
     * locationParams is never null, while the JobData and Parcel readers can return null.
     * getJSONObject throws JSONException when the entry is present but is not an object. The
     * remaining fields are parsed through the getOpt and get helpers, using the same PROP_ keys
     * that toJson wrote.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
            if (json.isNull(PROP_LOCATION_PARAMS)) FlightsLocationParams() else FlightsLocationParams(json.getJSONObject(PROP_LOCATION_PARAMS)),
            json.getOptRange(PROP_PRICE),
            json.getStringSet(PROP_OPTIONS),
            json.getStringSet(PROP_EQUIPMENT),
            json.getStringSet(PROP_CABIN),
            json.getOptString(PROP_RANGED_STOPS),
            json.getNullableStringList(PROP_RANGED_STOPS_BY_LEG),
            json.getNullableRangeList(PROP_DEPARTURES),
            json.getNullableRangeList(PROP_ARRIVALS),
            json.getNullableStringSetList(PROP_AIRPORTS),
            json.getNullableRangeList(PROP_LAYOVER),
            json.getNullableRangeList(PROP_LEG_LENGTH),
            json.getStringSet(PROP_FLEX_DEPARTURE),
            json.getStringSet(PROP_FLEX_RETURN),
            json.getStringSet(PROP_AIRLINES),
            json.getStringSet(PROP_SITES),
            json.getOptInt(PROP_CARRY_ON_BAG_COUNT),
            json.getOptInt(PROP_CHECKED_BAG_COUNT),
            json.getStringSet(PROP_TRANSPORTATION_TYPES)
    )

    /**
     * Reverses writeToPersistableBundle and must be given the same prefix. Every lookup passes a
     * fallback. A missing flag is read as false, so the nullable field or entry becomes null. A
     * missing count is read as 0, so the list comes back empty. A missing string array becomes an
     * empty set or list through orEmpty.
     */
    constructor(bundle: JobData, prefix: String = "") : this(
            if (bundle.getBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, false)) {
                FlightsLocationParams(bundle, prefix + PROP_LOCATION_PARAMS)
            } else null,
            if (bundle.getBoolean(prefix + PROP_PRICE_AVAILABLE, false)) {
                Range(bundle, prefix + PROP_PRICE)
            } else null,
            bundle.getStringArray(prefix + PROP_OPTIONS)?.toSet().orEmpty(),
            bundle.getStringArray(prefix + PROP_EQUIPMENT)?.toSet().orEmpty(),
            bundle.getStringArray(prefix + PROP_CABIN)?.toSet().orEmpty(),
            bundle.getString(prefix + PROP_RANGED_STOPS),
            bundle.getStringArray(prefix + PROP_RANGED_STOPS_BY_LEG)?.toList().orEmpty(),
            (0 until bundle.getInt(prefix + PROP_DEPARTURES_COUNT, 0)).map { index ->
                if (bundle.getBoolean(prefix + PROP_DEPARTURE_AVAILABLE + index, false)) {
                    // The count key bounds the loop. Each index's flag chooses between a nested
                    // Range read under the same indexed key the writer used and null.
                    Range(bundle, prefix + PROP_DEPARTURES + index)
                } else {
                    null
                }
            },
            (0 until bundle.getInt(prefix + PROP_ARRIVALS_COUNT, 0)).map { index ->
                if (bundle.getBoolean(prefix + PROP_ARRIVAL_AVAILABLE + index, false)) {
                    Range(bundle, prefix + PROP_ARRIVALS + index)
                } else {
                    null
                }
            },
            (0 until bundle.getInt(prefix + PROP_AIRPORTS_COUNT, 0)).map { index ->
                if (bundle.getBoolean(prefix + PROP_AIRPORT_AVAILABLE + index, false)) {
                    // A flagged airport entry whose array is missing comes back as an empty set,
                    // not null.
                    bundle.getStringArray(prefix + PROP_AIRPORTS + index)?.toSet().orEmpty()
                } else {
                    null
                }
            },
            (0 until bundle.getInt(prefix + PROP_LAYOVERS_COUNT, 0)).map { index ->
                if (bundle.getBoolean(prefix + PROP_LAYOVER_AVAILABLE + index, false)) {
                    Range(bundle, prefix + PROP_LAYOVER + index)
                } else {
                    null
                }
            },
            (0 until bundle.getInt(prefix + PROP_LEG_LENGTHS_COUNT, 0)).map { index ->
                if (bundle.getBoolean(prefix + PROP_LEG_LENGTH_AVAILABLE + index, false)) {
                    Range(bundle, prefix + PROP_LEG_LENGTH + index)
                } else {
                    null
                }
            },
            bundle.getStringArray(prefix + PROP_FLEX_DEPARTURE)?.toSet().orEmpty(),
            bundle.getStringArray(prefix + PROP_FLEX_RETURN)?.toSet().orEmpty(),
            bundle.getStringArray(prefix + PROP_AIRLINES)?.toSet().orEmpty(),
            bundle.getStringArray(prefix + PROP_SITES)?.toSet().orEmpty(),
            bundle.getInt(prefix + PROP_CARRY_ON_BAG_COUNT, 0),
            bundle.getInt(prefix + PROP_CHECKED_BAG_COUNT, 0),
            bundle.getStringArray(prefix + PROP_TRANSPORTATION_TYPES)?.toSet().orEmpty()
    )

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents() = 0

    /**
     * The write order here is the read order in CREATOR.createFromParcel. Inserting, removing or
     * reordering a write without the matching read shifts every later value. Each set and list is
     * written as a size followed by that many items.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // locationParams is written through its own writeToParcel after a 0 or 1 marker instead of
        // through writeParcelable. No class name is stored, so the reader must call
        // FlightsLocationParams.CREATOR directly.
        locationParams.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }

        // writeParcelable records a null by itself, so price and the Range entries below need no
        // separate flag, and readParcelable returns null for them.
        out.writeParcelable(price, flags)

        out.writeInt(options.size)
        options.forEach(out::writeString)

        out.writeInt(equipment.size)
        equipment.forEach(out::writeString)

        out.writeInt(cabin.size)
        cabin.forEach(out::writeString)

        out.writeString(rangedStops)

        // writeStringList keeps null entries, which matches createStringArrayList on the read
        // side.
        out.writeStringList(rangedStopsByLeg)

        out.writeInt(departures.size)
        departures.forEach { out.writeParcelable(it, flags) }

        out.writeInt(arrivals.size)
        arrivals.forEach { out.writeParcelable(it, flags) }

        // Airport entries need an explicit 0 or 1 marker because a set is not Parcelable; a
        // present set then writes its size and strings. For the list [null, {"A","B"}], the parcel
        // holds 2, 0, 1, 2, "A", "B".
        out.writeInt(airports.size)
        airports.forEach { set ->
            if (set == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(set.size)
                set.forEach(out::writeString)
            }
        }

        out.writeInt(layover.size)
        layover.forEach { out.writeParcelable(it, flags) }

        out.writeInt(legLength.size)
        legLength.forEach { out.writeParcelable(it, flags) }

        out.writeInt(flexDeparture.size)
        flexDeparture.forEach(out::writeString)

        out.writeInt(flexReturn.size)
        flexReturn.forEach(out::writeString)

        out.writeInt(airlines.size)
        airlines.forEach(out::writeString)

        out.writeInt(sites.size)
        sites.forEach(out::writeString)

        // Carry-on is written before checked, and createFromParcel reads them in that order;
        // swapping one side alone would exchange the two counts.
        out.writeInt(carryOnBagCount)
        out.writeInt(checkedBagCount)

        out.writeInt(transportationTypes.size)
        transportationTypes.forEach(out::writeString)
    }

    /**
     * Holds the option string constants and the key names shared by the JSON and JobData readers
     * and writers.
     */
    companion object {
        const val OPTION_BAD_ITINERARY      = "BAD_ITINERARY"
        const val OPTION_CODE_SHARE         = "CODE_SHARE"
        const val OPTION_FLEX_CHANGES       = "FLEX_CHANGES"
        const val OPTION_FLEX_OPTION        = "FLEX_OPTION"
        const val OPTION_FLEX_REFUND        = "FLEX_REFUND"
        const val OPTION_HACKER_FARE        = "HACKER_FARE"
        const val OPTION_MULTIPLE_AIRLINES  = "MULTIPLE_AIRLINES"
        const val OPTION_RED_EYE            = "RED_EYE"
        const val OPTION_WIFI               = "WIFI"

        /**
         * These flag keys are used only by the JobData form, for the two nullable single values.
         */
        private const val PROP_LOCATION_PARAMS_AVAILABLE = "locationParamsAvailable"
        private const val PROP_PRICE_AVAILABLE = "priceAvailable"

        private const val PROP_LOCATION_PARAMS = "locationParams"
        private const val PROP_PRICE = "price"
        private const val PROP_OPTIONS = "options"
        private const val PROP_EQUIPMENT = "equipment"
        private const val PROP_CABIN = "cabin"
        private const val PROP_RANGED_STOPS = "rangedStops"
        private const val PROP_RANGED_STOPS_BY_LEG = "rangedStopsByLeg"
        private const val PROP_DEPARTURES = "departures"
        private const val PROP_DEPARTURES_COUNT = "departuresCount"
        private const val PROP_DEPARTURE_AVAILABLE = "departureAvailable"
        private const val PROP_ARRIVALS = "arrivals"
        private const val PROP_ARRIVALS_COUNT = "arrivalsCount"
        private const val PROP_ARRIVAL_AVAILABLE = "arrivalAvailable"
        private const val PROP_AIRPORTS = "airports"
        private const val PROP_AIRPORTS_COUNT = "airportsCount"
        private const val PROP_AIRPORT_AVAILABLE = "airportAvailable"
        private const val PROP_LAYOVER = "layover"
        private const val PROP_LAYOVERS_COUNT = "layoversCount"
        private const val PROP_LAYOVER_AVAILABLE = "layoverAvailable"
        private const val PROP_LEG_LENGTH = "legLength"
        private const val PROP_LEG_LENGTHS_COUNT = "legLengthsCount"
        private const val PROP_LEG_LENGTH_AVAILABLE = "legLengthAvailable"
        private const val PROP_FLEX_DEPARTURE = "flexDeparture"
        private const val PROP_FLEX_RETURN = "flexReturn"
        private const val PROP_AIRLINES = "airlines"
        private const val PROP_SITES = "sites"
        private const val PROP_CARRY_ON_BAG_COUNT = "carryOnBagCount"
        private const val PROP_CHECKED_BAG_COUNT = "checkedBagCount"
        /**
         * The key string differs from the property name. Both the JSON and JobData forms use this
         * string, so changing it would stop data written under the current key from being read
         * into transportationTypes.
         */
        private const val PROP_TRANSPORTATION_TYPES = "transportTypes"

        @JvmField
        val CREATOR : Creator<FlightsFilterSelections> = object : Creator<FlightsFilterSelections> {
            // Reads the fields in exactly the order writeToParcel wrote them. Each collection is
            // read as a count followed by that many items. Sets are rebuilt as LinkedHashSet,
            // sized from the count, so their items keep the order in which they were written.
            override fun createFromParcel(parcel: Parcel): FlightsFilterSelections {
                val locationParams = if (parcel.readInt() == 0) null else FlightsLocationParams.CREATOR.createFromParcel(parcel)
                // Ranges are loaded with the class loader that loaded this class. readParcelable
                // uses it to find Range by the class name that writeParcelable stored.
                val price = parcel.readParcelable<Range>(FlightsFilterSelections::class.java.classLoader)

                val optionsSize = parcel.readInt()
                val options = LinkedHashSet<String>(optionsSize).apply {
                    for (i in 0 until optionsSize) {
                        add(parcel.readString())
                    }
                }

                val equipmentSize = parcel.readInt()
                val equipment = LinkedHashSet<String>(equipmentSize).apply {
                    for (i in 0 until equipmentSize) {
                        add(parcel.readString())
                    }
                }

                val cabinSize = parcel.readInt()
                val cabin = LinkedHashSet<String>(cabinSize).apply {
                    for (i in 0 until cabinSize) {
                        add(parcel.readString())
                    }
                }

                val rangedStops = parcel.readString()
                // Rebuilds the list written by writeStringList, null entries included.
                val rangedStopsByLeg = parcel.createStringArrayList()

                val departuresSize = parcel.readInt()
                val departures = ArrayList<Range?>(departuresSize).apply {
                    for (i in 0 until departuresSize) {
                        add(parcel.readParcelable<Range>(FlightsFilterSelections::class.java.classLoader))
                    }
                }

                val arrivalsSize = parcel.readInt()
                val arrivals = ArrayList<Range?>(arrivalsSize).apply {
                    for (i in 0 until arrivalsSize) {
                        add(parcel.readParcelable<Range>(FlightsFilterSelections::class.java.classLoader))
                    }
                }

                val airportsSize = parcel.readInt()
                val airports : MutableList<Set<String>?> = ArrayList<Set<String>?>(airportsSize).apply {
                    for (i in 0 until airportsSize) {
                        // Mirrors the marker written for each airport entry: 0 gives a null entry,
                        // and 1 is followed by a size and that many strings.
                        val airportSet = if (parcel.readInt() == 0) {
                            null
                        } else {
                            val tempSize = parcel.readInt()
                            LinkedHashSet<String>(tempSize).apply {
                                for (k in 0 until tempSize) {
                                    add(parcel.readString())
                                }
                            }
                        }
                        add(airportSet)
                    }
                }

                val layoverSize = parcel.readInt()
                val layovers : MutableList<Range?> = ArrayList<Range?>(layoverSize).apply {
                    for (i in 0 until layoverSize) {
                        add(parcel.readParcelable<Range>(FlightsFilterSelections::class.java.classLoader))
                    }
                }

                val legLengthSize = parcel.readInt()
                val legLengths : MutableList<Range?> = ArrayList<Range?>(legLengthSize).apply {
                    for (i in 0 until legLengthSize) {
                        add(parcel.readParcelable<Range>(FlightsFilterSelections::class.java.classLoader))
                    }
                }

                val flexDepartureSize = parcel.readInt()
                val flexibleFly = LinkedHashSet<String>(flexDepartureSize).apply {
                    for (i in 0 until flexDepartureSize) {
                        add(parcel.readString())
                    }
                }

                val flexReturnSize = parcel.readInt()
                val flexibleReturn = LinkedHashSet<String>(flexReturnSize).apply {
                    for (i in 0 until flexReturnSize) {
                        add(parcel.readString())
                    }
                }

                val airlinesSize = parcel.readInt()
                val airlines = LinkedHashSet<String>(airlinesSize).apply {
                    for (i in 0 until airlinesSize) {
                        add(parcel.readString())
                    }
                }

                val sitesSize = parcel.readInt()
                val sites = LinkedHashSet<String>(sitesSize).apply {
                    for (i in 0 until sitesSize) {
                        add(parcel.readString())
                    }
                }

                // Same order as written: carry-on first, then checked.
                val carryOnBagCount = parcel.readInt()
                val checkedBagCount = parcel.readInt()

                val transportationTypesSize = parcel.readInt()
                val transportationTypes = LinkedHashSet<String>(transportationTypesSize).apply {
                    for (i in 0 until transportationTypesSize) {
                        add(parcel.readString())
                    }
                }

                // The arguments are positional and follow the primary constructor's order. Passing
                // flexibleReturn before flexibleFly, for example, would swap the two sets without
                // a compile error, since both are Set<String>.
                return FlightsFilterSelections(locationParams, price, options, equipment, cabin,
                        rangedStops, rangedStopsByLeg, departures, arrivals, airports, layovers,
                        legLengths, flexibleFly, flexibleReturn, airlines, sites, carryOnBagCount,
                        checkedBagCount, transportationTypes)
            }

            // The framework uses this to allocate arrays of this type, and every entry starts as
            // null.
            override fun newArray(size: Int) = arrayOfNulls<FlightsFilterSelections?>(size)
        }
    }
}
