/*
 * Carries the starting dates, times and search form type for CarDateSelector, and can travel
 * through a Parcel. writeToParcel writes four longs and then the string, and ParametersCreator
 * reads them back in that same order, so the two must change together.
 */
package com.pelratra.android.dateselector.cars

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CarDateSelectorParameters(
    val startDate: Long, val endDate: Long, val startTimeSeconds: Long, val endTimeSeconds: Long, val searchFormType: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(startDate)
        out.writeLong(endDate)
        out.writeLong(startTimeSeconds)
        out.writeLong(endTimeSeconds)
        out.writeString(searchFormType)
    }

    private class ParametersCreator : Parcelable.Creator<CarDateSelectorParameters> {

        override fun createFromParcel(parcel: Parcel): CarDateSelectorParameters {
            // The non-null assertion throws if the parcel yields a null string.
            return CarDateSelectorParameters(parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CarDateSelectorParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable lookup expects
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CarDateSelectorParameters> = ParametersCreator()
    }
}
