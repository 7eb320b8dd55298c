/*
 * Pairs an optional yyyyMMdd date string with a travel restriction level, read from JSON by Gson
 * names and passed through Parcels. The date property parses on each access and returns null for a
 * missing or unparseable string, logging the failure instead of throwing. The parcel holds the raw
 * string followed by the enum constant's name.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.KayakLogger
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class RestrictionInfo(
    @SerializedName("date") val dateString: String?,
    @SerializedName("travelRestrictionType") val restrictionType: RestrictionType
) : Parcelable {
    /**
     * With no date string, date returns null, and the level defaults to FLEXIBLE.
     */
    constructor() : this(null, RestrictionType.FLEXIBLE)

    val date: LocalDate?
        get() = try {
            dateString?.let {
                LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyyMMdd"))
            }
        } catch (e: IllegalArgumentException) {
            // Parse failures are logged and swallowed, so callers see only null for a bad value
            // such as "20241340".
            KayakLogger.crashlytics(e)
            null
        } catch (e: DateTimeParseException) {
            KayakLogger.crashlytics(e)
            null
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(dateString)
        // Written by name so that createFromParcel can restore it with valueOf, which throws
        // IllegalArgumentException unless the name matches a constant exactly.
        writeString(restrictionType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestrictionInfo> = object : Parcelable.Creator<RestrictionInfo> {
            override fun createFromParcel(source: Parcel) = RestrictionInfo(
                source.readString(),
                RestrictionType.valueOf(source.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<RestrictionInfo>(size)
        }
    }
}
