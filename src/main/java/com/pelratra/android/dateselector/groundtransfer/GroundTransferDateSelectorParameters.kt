/*
 * Carries the ground transfer selector's start date, end date and start time across process or
 * screen boundaries as a Parcelable. writeToParcel writes the three longs in declaration order,
 * and ParametersCreator reads them back in that same order. Because the parcel holds no field
 * names, any new field must go in the same slot on both sides.
 */
package com.pelratra.android.dateselector.groundtransfer

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.dateselector.epochMillisFromLocalDate
import java.time.LocalDate

/**
 * endDate defaults, at construction time, to the epochMillisFromLocalDate value for one year after
 * today; a parcel round trip keeps the stored number rather than recomputing it.
 */
data class GroundTransferDateSelectorParameters(
    val startDate: Long,
    val endDate: Long = LocalDate.now().plusYears(1).epochMillisFromLocalDate(),
    val startTimeSeconds: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroundTransferDateSelectorParameters> = ParametersCreator()

        private class ParametersCreator : Parcelable.Creator<GroundTransferDateSelectorParameters> {
            override fun createFromParcel(parcel: Parcel): GroundTransferDateSelectorParameters {
                return GroundTransferDateSelectorParameters(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<GroundTransferDateSelectorParameters?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(startDate)
        out.writeLong(endDate)
        out.writeLong(startTimeSeconds)
    }
}
