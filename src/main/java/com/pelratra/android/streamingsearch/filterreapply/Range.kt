/*
 * Holds an optional minimum and maximum as strings. It converts them to and from JSON, a prefixed
 * JobData bundle and a Parcel, pairing each reader with the writer that uses the same keys or
 * field order. Either bound may be null in every form.
 */
package com.pelratra.android.streamingsearch.filterreapply

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.jobs.JobData
import org.json.JSONObject

data class Range(
    val minValue: String?,
    val maxValue: String?
) : Parcelable {

    /**
     * toJson omits null bounds, and isNull is true both for a missing key and for an explicit JSON
     * null. Both cases therefore read back as null instead of throwing.
     */
    constructor(json: JSONObject) : this(
        if (json.isNull(PROP_MIN_VALUE)) null else json.getString(PROP_MIN_VALUE),
        if (json.isNull(PROP_MAX_VALUE)) null else json.getString(PROP_MAX_VALUE)
    )
    constructor(bundle: JobData, prefix: String = "") : this(
        bundle.getString(prefix + PROP_MIN_VALUE),
        bundle.getString(prefix + PROP_MAX_VALUE)
    )

    /**
     * Passes bounds to putString as given, nullable. Read them back with the JobData constructor
     * and the same prefix.
     */
    fun writeToPersistableBundle(bundle: JobData, prefix: String = "") {
        bundle.putString(prefix + PROP_MIN_VALUE, minValue)
        bundle.putString(prefix + PROP_MAX_VALUE, maxValue)
    }

    fun toJson(): JSONObject {
        val json = JSONObject()

        // putOpt skips null values, so Range(null, "100") yields an object with only the maxValue
        // key.
        json.putOpt(PROP_MIN_VALUE, minValue)
        json.putOpt(PROP_MAX_VALUE, maxValue)

        return json
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(minValue)
            writeString(maxValue)
        }
    }

    companion object {
        private const val PROP_MIN_VALUE = "minValue"
        private const val PROP_MAX_VALUE = "maxValue"

        @JvmField
        val CREATOR: Parcelable.Creator<Range> = RangeCreator()

        private class RangeCreator : Parcelable.Creator<Range> {
            // Reads the two strings in the order writeToParcel wrote them. A bound written as null
            // reads back as null, so no assertion is needed.
            override fun createFromParcel(parcelIn: Parcel): Range {
                return Range(
                    parcelIn.readString(),
                    parcelIn.readString()
                )
            }

            override fun newArray(size: Int): Array<Range?> = arrayOfNulls(size)
        }
    }
}
