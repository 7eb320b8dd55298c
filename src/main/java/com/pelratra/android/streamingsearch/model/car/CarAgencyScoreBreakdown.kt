/*
 * Holds four optional category scores (comfort, clean, value, pickup/drop-off), which Gson fills
 * from the upper-case JSON keys, and carries them between Android components as a Parcelable.
 * writeToParcel writes each field as an int presence flag, followed by the nested score's own data
 * when the flag is 1. CREATOR reads the same four flag-then-value pairs in the same order and
 * passes them to the constructor by position. The field order in writeToParcel, the constructor
 * and the reader must stay aligned, or scores land in the wrong category.
 */
package com.pelratra.android.streamingsearch.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarAgencyScoreBreakdown(
    @SerializedName("COMFORT")
    val comfort: CarAgencyOverallScore? = null,
    @SerializedName("CLEAN")
    val clean: CarAgencyOverallScore? = null,
    @SerializedName("VALUE")
    val value: CarAgencyOverallScore? = null,
    @SerializedName("PICKUP_DROPOFF")
    val pickupDropOff: CarAgencyOverallScore? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field writes only 0, and a present one writes 1 and then its own parcel data. For
     * example, null comfort with a present clean score writes 0, then 1 followed by clean's data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (comfort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            comfort.writeToParcel(dest, flags)
        }
        if (clean == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            clean.writeToParcel(dest, flags)
        }
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            value.writeToParcel(dest, flags)
        }
        if (pickupDropOff == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pickupDropOff.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarAgencyScoreBreakdown> {
            override fun createFromParcel(source: Parcel): CarAgencyScoreBreakdown {
                // Arguments are evaluated left to right, so each readInt consumes the next field's
                // flag in the order comfort, clean, value, pickupDropOff. A 0 flag reads nothing
                // more for that field, because no nested data was written after it.
                return CarAgencyScoreBreakdown(
                    if (source.readInt() == 0) null else CarAgencyOverallScore.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else CarAgencyOverallScore.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else CarAgencyOverallScore.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else CarAgencyOverallScore.CREATOR.createFromParcel(source),
                )
            }

            override fun newArray(size: Int): Array<CarAgencyScoreBreakdown?> {
                return arrayOfNulls(size)
            }
        }
    }

}
