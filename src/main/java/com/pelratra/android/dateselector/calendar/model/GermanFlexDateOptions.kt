/*
 * Describes one flexible-stay choice as an amount of a StayUnit; both the menu text and the night
 * count come from that unit. The constructor is private, so instances come only from values(),
 * which builds a new array of 23 choices on each call, or from CREATOR when read back from a
 * Parcel. The parcel form is the amount followed by the unit's enum name, and reading must keep
 * that order.
 */
package com.pelratra.android.dateselector.calendar.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.streamingsearch.model.packages.calendar.StayUnit

/**
 * equals is not overridden, so two instances with the same amount and unit are different objects,
 * for example one from values() and its copy read from a parcel. Compare amount and unit instead.
 */
class GermanFlexDateOptions private constructor(val amount: Int, val unit: StayUnit) : Parcelable {

    fun getMenuString(context: Context): String {
        return unit.getDisplayString(context, amount)
    }

    val nights: Int
        get() = unit.toNights(amount)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(amount)
        // Stored as the constant name so StayUnit.valueOf can restore it. Renaming a StayUnit
        // constant breaks reading parcels written under the old name.
        out.writeString(unit.name)
    }

    companion object {
        @JvmStatic
        fun values(): Array<GermanFlexDateOptions> {
            // Three week choices (1 to 3) come first, then twenty night choices (1 to 20).
            return arrayOf<GermanFlexDateOptions>(
                GermanFlexDateOptions(1, StayUnit.WEEKS),
                GermanFlexDateOptions(2, StayUnit.WEEKS),
                GermanFlexDateOptions(3, StayUnit.WEEKS),
                GermanFlexDateOptions(1, StayUnit.NIGHTS),
                GermanFlexDateOptions(2, StayUnit.NIGHTS),
                GermanFlexDateOptions(3, StayUnit.NIGHTS),
                GermanFlexDateOptions(4, StayUnit.NIGHTS),
                GermanFlexDateOptions(5, StayUnit.NIGHTS),
                GermanFlexDateOptions(6, StayUnit.NIGHTS),
                GermanFlexDateOptions(7, StayUnit.NIGHTS),
                GermanFlexDateOptions(8, StayUnit.NIGHTS),
                GermanFlexDateOptions(9, StayUnit.NIGHTS),
                GermanFlexDateOptions(10, StayUnit.NIGHTS),
                GermanFlexDateOptions(11, StayUnit.NIGHTS),
                GermanFlexDateOptions(12, StayUnit.NIGHTS),
                GermanFlexDateOptions(13, StayUnit.NIGHTS),
                GermanFlexDateOptions(14, StayUnit.NIGHTS),
                GermanFlexDateOptions(15, StayUnit.NIGHTS),
                GermanFlexDateOptions(16, StayUnit.NIGHTS),
                GermanFlexDateOptions(17, StayUnit.NIGHTS),
                GermanFlexDateOptions(18, StayUnit.NIGHTS),
                GermanFlexDateOptions(19, StayUnit.NIGHTS),
                GermanFlexDateOptions(20, StayUnit.NIGHTS)
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GermanFlexDateOptions> =
            object : Parcelable.Creator<GermanFlexDateOptions> {
                override fun createFromParcel(source: Parcel): GermanFlexDateOptions {
                    // A missing unit name throws at the !!, and an unknown one throws from
                    // valueOf.
                    return GermanFlexDateOptions(source.readInt(), StayUnit.valueOf(source.readString()!!))
                }

                override fun newArray(size: Int): Array<GermanFlexDateOptions?> {
                    return arrayOfNulls<GermanFlexDateOptions>(size)
                }
            }
    }
}
