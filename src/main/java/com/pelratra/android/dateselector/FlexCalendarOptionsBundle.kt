/*
 * Carries flex-calendar selector options between components as a Parcelable, writing five fields
 * in a fixed order that the private creator reads back in that same order; booleans travel as
 * ints, 1 for true and 0 for false. The companion CREATOR exposes the creator under the static
 * name the Android parcel framework looks up.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable

data class FlexCalendarOptionsBundle(
    val flexOptionSelectorShowDates: Boolean,
    val flexOptionSelectorLayoutId: Int,
    val flexOptionSelectorInactiveOptionTitle: String,
    val flexOptionSelectorReturnVisibility: Boolean,
    val flexOptionSelectorFlexOptionsVisibility: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Any change to the order or types here must be mirrored in createFromParcel, since fields are
     * read back by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (flexOptionSelectorShowDates) 1 else 0)
        out.writeInt(flexOptionSelectorLayoutId)
        out.writeString(flexOptionSelectorInactiveOptionTitle)
        out.writeInt(if (flexOptionSelectorReturnVisibility) 1 else 0)
        out.writeInt(if (flexOptionSelectorFlexOptionsVisibility) 1 else 0)
    }

    private class FlexCalendarOptionsBundleCreator : Parcelable.Creator<FlexCalendarOptionsBundle> {

        /**
         * Create a new instance of [FlexCalendarOptionsBundle] using some parcel.
         */
        override fun createFromParcel(parcel: Parcel): FlexCalendarOptionsBundle {
            // Any nonzero int decodes as true, and the title must be non-null, as the !! throws on
            // a null string.
            return FlexCalendarOptionsBundle(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Create a new array of [FlexCalendarOptionsBundle].
         */
        override fun newArray(size: Int): Array<FlexCalendarOptionsBundle?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        /**
         * Static field used to regenerate [FlexCalendarOptionsBundle] instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlexCalendarOptionsBundle> = FlexCalendarOptionsBundleCreator()
    }
}
