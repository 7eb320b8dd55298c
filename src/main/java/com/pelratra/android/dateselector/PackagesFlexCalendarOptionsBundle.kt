/*
 * Carries package flex-calendar options as a Parcelable: two primitive fields are written as ints,
 * followed by a nested DateRange parcelable, and the private creator reads them back in exactly
 * that order. CREATOR in the companion object is the static entry point Android uses to rebuild
 * instances.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.dateselector.calendar.model.DateRange

data class PackagesFlexCalendarOptionsBundle(
    val packagesFlexOptionSelectorShowDates: Boolean,
    val packagesFlexOptionSelectorLayoutId: Int,
    val packagesFlexOptionSelectorRange: DateRange
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (packagesFlexOptionSelectorShowDates) 1 else 0)
        out.writeInt(packagesFlexOptionSelectorLayoutId)
        // Writes the range's class name before its data, so the reader needs a class loader that
        // can find DateRange.
        out.writeParcelable(packagesFlexOptionSelectorRange, flags)
    }

    private class PackagesFlexCalendarOptionsBundleCreator : Parcelable.Creator<PackagesFlexCalendarOptionsBundle> {

        /**
         * Create a new instance of [PackagesFlexCalendarOptionsBundle] using some parcel.
         */
        override fun createFromParcel(parcel: Parcel): PackagesFlexCalendarOptionsBundle {
            // Reads by position, so the order must match writeToParcel, and the !! throws if the
            // range comes back null.
            return PackagesFlexCalendarOptionsBundle(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readParcelable<DateRange>(PackagesFlexCalendarOptionsBundle::class.java.classLoader)!!
            )
        }

        /**
         * Create a new array of [PackagesFlexCalendarOptionsBundle].
         */
        override fun newArray(size: Int): Array<PackagesFlexCalendarOptionsBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Static field used to regenerate [PackagesFlexCalendarOptionsBundle] instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PackagesFlexCalendarOptionsBundle> = PackagesFlexCalendarOptionsBundleCreator()
    }
}
