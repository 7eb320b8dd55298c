/*
 * Holds a car search's filter choices and converts them to and from three forms: an Android
 * Parcel, a JobData store whose keys all start with a caller-given prefix, and a JSONObject. Each
 * form has a writer and a matching reader: writeToParcel with CREATOR, writeToPersistableBundle
 * with the JobData constructor, and toJson with the JSONObject constructor. Each pair must agree
 * on field order or key names. In JobData, nullable location params and ranges are guarded by an
 * "...Available" boolean, and empty string sets are stored as null, which the constructor reads
 * back as empty sets.
 */
package com.pelratra.android.streamingsearch.filterreapply

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.jobs.JobData
import org.json.JSONObject

/**
 * Car filter selections that can be stored and restored via parcel, persistable bundle or JSON.
 */
data class CarsFilterSelections(
    val locationParams: CarsLocationParams? = null,
    val carClass: Set<String> = emptySet(),
    val passengers: Range? = null,
    val bags: Range? = null,
    val ecoFriendly: Set<String> = emptySet(),
    val price: Range? = null,
    val policies: Set<String> = emptySet(),
    val pickupNonAirportLocations: Set<String> = emptySet(),
    val pickupAirportLocations: Set<String> = emptySet(),
    val dropOffNonAirportLocations: Set<String> = emptySet(),
    val dropOffAirportLocations: Set<String> = emptySet(),
    val agencies: Set<String> = emptySet(),
    val fees: Set<String> = emptySet(),
    val features: Set<String> = emptySet(),
    val sites: Set<String> = emptySet()
) : Parcelable {

    companion object {
        /**
         * Keys for single values; in JobData each is appended to the prefix, so prefix "saved."
         * and carClass give "saved.carClass".
         */
        private const val PROP_LOCATION_PARAMS = "locationParams"
        private const val PROP_CAR_CLASS = "carClass"
        private const val PROP_PASSENGERS = "passengers"
        private const val PROP_BAGS = "bags"
        private const val PROP_ECO_FRIENDLY = "ecoFriendly"
        /**
         * The location-params and range keys here are used only by the JSON methods; JobData
         * stores those objects under the PREFIX_ values below.
         */
        private const val PROP_PRICE = "price"
        private const val PROP_POLICIES = "policies"
        private const val PROP_PICK_UP_NON_AIRPORT = "pickupNonAirportLocations"
        private const val PROP_PICK_UP_AIRPORT = "pickupAirportLocations"
        private const val PROP_DROP_OFF_NON_AIRPORT = "dropOffNonAirportLocations"
        private const val PROP_DROP_OFF_AIRPORT = "dropOffAirportLocations"
        private const val PROP_AGENCIES = "agencies"
        private const val PROP_FEES = "fees"
        private const val PROP_FEATURES = "features"
        private const val PROP_SITES = "sites"
        /**
         * Presence flags for the nullable fields. The JobData constructor reads each one with a
         * default of false, so a missing flag gives null.
         */
        private const val PROP_LOCATION_PARAMS_AVAILABLE = "locationParamsAvailable"
        private const val PROP_PASSENGERS_AVAILABLE = "passengersAvailable"
        private const val PROP_BAGS_AVAILABLE = "bagsAvailable"
        private const val PROP_PRICE_AVAILABLE = "priceAvailable"
        /**
         * Prefixes handed to the nested Range or CarsLocationParams writers and readers, so prefix
         * "x" stores passengers under keys starting with "xpass".
         */
        private const val PREFIX_PASSENGERS = "pass"
        private const val PREFIX_BAGS = "bags"
        private const val PREFIX_PRICE = "price"
        private const val PREFIX_LOCATION_PARAMS = "locParams"

        // Additional fees
        const val FEE_ONE_WAY = "ONE_WAY"
        const val FEE_SENIOR_DRIVER = "SENIOR_DRIVER"
        const val FEE_YOUNG_DRIVER = "YOUNG_DRIVER"
        const val FEE_AFTER_HOURS = "AFTER_HOURS"

        /**
         * Reads fields in exactly the order writeToParcel writes them; any change to one side must
         * be made in the same position on the other.
         */
        @JvmField val CREATOR: Parcelable.Creator<CarsFilterSelections> = object : Parcelable.Creator<CarsFilterSelections> {
            override fun createFromParcel(parcel: Parcel): CarsFilterSelections {
                // Each set is read as a count followed by that many strings into a LinkedHashSet,
                // keeping the written order: {"a","b"} arrives as 2, "a", "b". A negative count
                // makes repeat run zero times. A null string fails at !!.
                return CarsFilterSelections(
                    locationParams = if (parcel.readInt() == 0) null else CarsLocationParams.CREATOR.createFromParcel(parcel),
                    carClass = LinkedHashSet<String>().apply { repeat(parcel.readInt()) { add(parcel.readString()!!) } },
                    passengers = parcel.readParcelable(CarsFilterSelections::class.java.classLoader),
                    bags = parcel.readParcelable(CarsFilterSelections::class.java.classLoader),
                    ecoFriendly = LinkedHashSet<String>().apply { repeat(parcel.readInt()) { add(parcel.readString()!!) } },
                    price = parcel.readParcelable(CarsFilterSelections::class.java.classLoader),
                    policies = LinkedHashSet<String>().apply { repeat(parcel.readInt()) { add(parcel.readString()!!) } },
                    pickupNonAirportLocations = LinkedHashSet<String>().apply { repeat(parcel.readInt()) { add(parcel.readString()!!) } },
                    pickupAirportLocations = LinkedHashSet<String>().apply { repeat(parcel.readInt()) { add(parcel.readString()!!) } },
                    dropOffNonAirportLocations = LinkedHashSet<String>().apply { repeat(parcel.readInt()) { add(parcel.readString()!!) } },
                    dropOffAirportLocations = LinkedHashSet<String>().apply { repeat(parcel.readInt()) { add(parcel.readString()!!) } },
                    agencies = LinkedHashSet<String>().apply { repeat(parcel.readInt()) { add(parcel.readString()!!) } },
                    fees = LinkedHashSet<String>().apply { repeat(parcel.readInt()) { add(parcel.readString()!!) } },
                    features = LinkedHashSet<String>().apply { repeat(parcel.readInt()) { add(parcel.readString()!!) } },
                    sites = LinkedHashSet<String>().apply { repeat(parcel.readInt()) { add(parcel.readString()!!) } }
                )
            }

            // Required by Parcelable.Creator for typed arrays; slots start null.
            override fun newArray(size: Int): Array<CarsFilterSelections?> = arrayOfNulls(size)
        }
    }

    /**
     * Creates a filter selection object with values in the given persistable bundle.
     */
    constructor(bundle: JobData, prefix: String = "") : this(
        locationParams = if (bundle.getBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, false)) CarsLocationParams(bundle, prefix + PREFIX_LOCATION_PARAMS) else null,
        carClass = bundle.getStringArray(prefix + PROP_CAR_CLASS)?.toSet() ?: emptySet(),
        passengers = if (bundle.getBoolean(prefix + PROP_PASSENGERS_AVAILABLE, false)) Range(bundle, prefix + PREFIX_PASSENGERS) else null,
        bags = if (bundle.getBoolean(prefix + PROP_BAGS_AVAILABLE, false)) Range(bundle, prefix + PREFIX_BAGS) else null,
        ecoFriendly = bundle.getStringArray(prefix + PROP_ECO_FRIENDLY)?.toSet() ?: emptySet(),
        price = if (bundle.getBoolean(prefix + PROP_PRICE_AVAILABLE, false)) Range(bundle, prefix + PREFIX_PRICE) else null,
        policies = bundle.getStringArray(prefix + PROP_POLICIES)?.toSet() ?: emptySet(),
        pickupNonAirportLocations = bundle.getStringArray(prefix + PROP_PICK_UP_NON_AIRPORT)?.toSet() ?: emptySet(),
        pickupAirportLocations = bundle.getStringArray(prefix + PROP_PICK_UP_AIRPORT)?.toSet() ?: emptySet(),
        dropOffNonAirportLocations = bundle.getStringArray(prefix + PROP_DROP_OFF_NON_AIRPORT)?.toSet() ?: emptySet(),
        dropOffAirportLocations = bundle.getStringArray(prefix + PROP_DROP_OFF_AIRPORT)?.toSet() ?: emptySet(),
        agencies = bundle.getStringArray(prefix + PROP_AGENCIES)?.toSet() ?: emptySet(),
        fees = bundle.getStringArray(prefix + PROP_FEES)?.toSet() ?: emptySet(),
        features = bundle.getStringArray(prefix + PROP_FEATURES)?.toSet() ?: emptySet(),
        sites = bundle.getStringArray(prefix + PROP_SITES)?.toSet() ?: emptySet()
    )

    /**
     * Creates a filter selection object with values in the given JSON object.
     */
    constructor(json: JSONObject) : this(
        locationParams = if (json.isNull(PROP_LOCATION_PARAMS)) CarsLocationParams() else CarsLocationParams(json.getJSONObject(PROP_LOCATION_PARAMS)),
        carClass = json.getStringSet(PROP_CAR_CLASS),
        passengers = json.getOptRange(PROP_PASSENGERS),
        bags = json.getOptRange(PROP_BAGS),
        ecoFriendly = json.getStringSet(PROP_ECO_FRIENDLY),
        price = json.getOptRange(PROP_PRICE),
        policies = json.getStringSet(PROP_POLICIES),
        pickupNonAirportLocations = json.getStringSet(PROP_PICK_UP_NON_AIRPORT),
        pickupAirportLocations = json.getStringSet(PROP_PICK_UP_AIRPORT),
        dropOffNonAirportLocations = json.getStringSet(PROP_DROP_OFF_NON_AIRPORT),
        dropOffAirportLocations = json.getStringSet(PROP_DROP_OFF_AIRPORT),
        agencies = json.getStringSet(PROP_AGENCIES),
        fees = json.getStringSet(PROP_FEES),
        features = json.getStringSet(PROP_FEATURES),
        sites = json.getStringSet(PROP_SITES)
    )

    /**
     * Stores filter selections into the bundle.
     */
    fun writeToPersistableBundle(bundle: JobData, prefix: String = "") {
        // The flag is written in both branches because the reader checks it before touching the
        // nested keys: false yields null even if older location keys remain under this prefix.
        if (locationParams == null) {
            bundle.putBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_LOCATION_PARAMS_AVAILABLE, true)
            // Nested keys begin with prefix + "locParams".
            locationParams.writeToPersistableBundle(bundle, prefix + PREFIX_LOCATION_PARAMS)
        }

        // An empty set is stored as null; the reader maps a null array to emptySet(), so empty and
        // absent sets round-trip alike.
        bundle.putStringArray(prefix + PROP_CAR_CLASS, if (carClass.isEmpty()) null else carClass.toTypedArray())

        // Same flag pattern as location params, with passengers stored under prefix + "pass".
        if (passengers == null) {
            bundle.putBoolean(prefix + PROP_PASSENGERS_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_PASSENGERS_AVAILABLE, true)
            passengers.writeToPersistableBundle(bundle, prefix + PREFIX_PASSENGERS)
        }

        // Bags use both the flag and the nested prefix "bags".
        if (bags == null) {
            bundle.putBoolean(prefix + PROP_BAGS_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_BAGS_AVAILABLE, true)
            bags.writeToPersistableBundle(bundle, prefix + PREFIX_BAGS)
        }

        // Same empty-to-null rule as carClass.
        bundle.putStringArray(prefix + PROP_ECO_FRIENDLY, if (ecoFriendly.isEmpty()) null else ecoFriendly.toTypedArray())

        // Price range, flagged and nested under prefix + "price".
        if (price == null) {
            bundle.putBoolean(prefix + PROP_PRICE_AVAILABLE, false)
        } else {
            bundle.putBoolean(prefix + PROP_PRICE_AVAILABLE, true)
            price.writeToPersistableBundle(bundle, prefix + PREFIX_PRICE)
        }

        // The remaining sets all use the empty-to-null rule, and the JobData constructor reads
        // each one with the same key.
        bundle.putStringArray(prefix + PROP_POLICIES, if (policies.isEmpty()) null else policies.toTypedArray())
        bundle.putStringArray(prefix + PROP_PICK_UP_NON_AIRPORT, if (pickupNonAirportLocations.isEmpty()) null else pickupNonAirportLocations.toTypedArray())
        bundle.putStringArray(prefix + PROP_PICK_UP_AIRPORT, if (pickupAirportLocations.isEmpty()) null else pickupAirportLocations.toTypedArray())
        bundle.putStringArray(prefix + PROP_DROP_OFF_NON_AIRPORT, if (dropOffNonAirportLocations.isEmpty()) null else dropOffNonAirportLocations.toTypedArray())
        bundle.putStringArray(prefix + PROP_DROP_OFF_AIRPORT, if (dropOffAirportLocations.isEmpty()) null else dropOffAirportLocations.toTypedArray())
        bundle.putStringArray(prefix + PROP_AGENCIES, if (agencies.isEmpty()) null else agencies.toTypedArray())
        bundle.putStringArray(prefix + PROP_FEES, if (fees.isEmpty()) null else fees.toTypedArray())
        bundle.putStringArray(prefix + PROP_FEATURES, if (features.isEmpty()) null else features.toTypedArray())
        bundle.putStringArray(prefix + PROP_SITES, if (sites.isEmpty()) null else sites.toTypedArray())
    }

    /**
     * Returns a JSON representation of these filters.
     */
    fun toJson(): JSONObject {
        // org.json's putOpt skips a null value, so a null range or location leaves no key at all.
        // When read back, a missing locationParams becomes a default CarsLocationParams() rather
        // than null, while the ranges go through getOptRange.
        return JSONObject().apply {
            putOpt(PROP_LOCATION_PARAMS, locationParams?.toJson())
            // Set fields go through the putOptStringSet helper. The JSON constructor reads them
            // back with getStringSet under the same key.
            putOptStringSet(PROP_CAR_CLASS, carClass)
            putOpt(PROP_PASSENGERS, passengers?.toJson())
            putOpt(PROP_BAGS, bags?.toJson())
            putOptStringSet(PROP_ECO_FRIENDLY, ecoFriendly)
            putOpt(PROP_PRICE, price?.toJson())
            putOptStringSet(PROP_POLICIES, policies)
            putOptStringSet(PROP_PICK_UP_NON_AIRPORT, pickupNonAirportLocations)
            putOptStringSet(PROP_PICK_UP_AIRPORT, pickupAirportLocations)
            putOptStringSet(PROP_DROP_OFF_NON_AIRPORT, dropOffNonAirportLocations)
            putOptStringSet(PROP_DROP_OFF_AIRPORT, dropOffAirportLocations)
            putOptStringSet(PROP_AGENCIES, agencies)
            putOptStringSet(PROP_FEES, fees)
            putOptStringSet(PROP_FEATURES, features)
            putOptStringSet(PROP_SITES, sites)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order here is the wire format that CREATOR.createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether location params follow. They are then written inline with
        // no class name, because the reader calls CarsLocationParams.CREATOR directly.
        if (locationParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            locationParams.writeToParcel(parcel, flags)
        }
        // Sets are written as their size and then each element in iteration order, which the
        // reader uses to know how many strings to take.
        parcel.writeInt(carClass.size)
        carClass.forEach { parcel.writeString(it) }
        // writeParcelable writes the class name with the object, or a null marker for null, so
        // readParcelable on the other side gives back null or a Range.
        parcel.writeParcelable(passengers, flags)
        parcel.writeParcelable(bags, flags)
        // Same size-then-elements layout as carClass.
        parcel.writeInt(ecoFriendly.size)
        ecoFriendly.forEach { parcel.writeString(it) }
        // Price is written like passengers and bags, and may be null.
        parcel.writeParcelable(price, flags)
        // The remaining sets keep the same layout and order as the matching lines in CREATOR.
        parcel.writeInt(policies.size)
        policies.forEach { parcel.writeString(it) }
        parcel.writeInt(pickupNonAirportLocations.size)
        pickupNonAirportLocations.forEach { parcel.writeString(it) }
        parcel.writeInt(pickupAirportLocations.size)
        pickupAirportLocations.forEach { parcel.writeString(it) }
        parcel.writeInt(dropOffNonAirportLocations.size)
        dropOffNonAirportLocations.forEach { parcel.writeString(it) }
        parcel.writeInt(dropOffAirportLocations.size)
        dropOffAirportLocations.forEach { parcel.writeString(it) }
        parcel.writeInt(agencies.size)
        agencies.forEach { parcel.writeString(it) }
        parcel.writeInt(fees.size)
        fees.forEach { parcel.writeString(it) }
        parcel.writeInt(features.size)
        features.forEach { parcel.writeString(it) }
        parcel.writeInt(sites.size)
        sites.forEach { parcel.writeString(it) }
    }
}
