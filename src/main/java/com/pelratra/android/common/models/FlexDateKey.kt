/*
 * Enumerates how far a search may flex around a chosen date, with three string forms per option:
 * apiKey, a friendly URL suffix and exploreApiKey. Gson maps JSON strings to constants through the
 * SerializedName value and alternates. fromApiKey maps the apiKey form back. Parcelable support
 * passes a constant between components by its enum name.
 */
package com.pelratra.android.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class FlexDateKey(val apiKey: String, val friendlyUrlKey: String, val exploreApiKey: String) : Parcelable {

    @SerializedName(value = "exact", alternate = ["EXACT", "EXACT_DATES"])
    EXACT(apiKey = "exact", friendlyUrlKey = "", exploreApiKey = "EXACT"),
    @SerializedName(value = "minusone", alternate = ["MINUS_ONE", "ONE_DAY_BEFORE"])
    MINUS_ONE_DAYS(apiKey = "minusone", friendlyUrlKey = "-flexible-1day-before", exploreApiKey = "MINUS_ONE"),
    @SerializedName(value = "plusone", alternate = ["PLUS_ONE", "ONE_DAY_AFTER"])
    PLUS_ONE_DAY(apiKey = "plusone", friendlyUrlKey = "-flexible-1day-after", exploreApiKey = "PLUS_ONE"),
    @SerializedName(value = "plusminusone", alternate = ["PLUS_MINUS_ONE", "ONE_DAY_BEFORE_AFTER"])
    PLUS_MINUS_ONE_DAY(apiKey = "plusminusone", friendlyUrlKey = "-flexible-1day", exploreApiKey = "PLUS_MINUS_ONE"),
    @SerializedName(value = "plusminustwo", alternate = ["PLUS_MINUS_TWO", "TWO_DAYS_BEFORE_AFTER"])
    PLUS_MINUS_TWO_DAYS(apiKey = "plusminustwo", friendlyUrlKey = "-flexible-2days", exploreApiKey = "PLUS_MINUS_TWO"),
    @SerializedName(value = "plusminusthree", alternate = ["PLUS_MINUS_THREE", "THREE_DAYS_BEFORE_AFTER"])
    PLUS_MINUS_THREE_DAYS(apiKey = "plusminusthree", friendlyUrlKey = "-flexible", exploreApiKey = "PLUS_MINUS_THREE");

    companion object {

        /**
         * Scans values() in order and returns null for an unknown key, e.g. "plusminusfour",
         * instead of throwing.
         */
        @JvmStatic
        fun fromApiKey(key: String) = values().firstOrNull {
            it.apiKey == key
        }

        @JvmField val CREATOR = object : Parcelable.Creator<FlexDateKey> {
            // Reads back the name written by writeToParcel; valueOf throws for a string that names
            // no constant, and !! throws on null.
            override fun createFromParcel(parcel: Parcel) = FlexDateKey.valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<FlexDateKey>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the enum name, not apiKey or ordinal, so reordering constants keeps parcels
        // readable but renaming one does not.
        parcel.writeString(name)
    }

}
