/*
 * Flattens a date selector's screen settings into an Android Parcel and rebuilds them from one.
 * writeToParcel writes the fields in declaration order, and the private creator reads them back in
 * that same order, passing them to the constructor by position. Neither side records field names
 * or lengths, so the two sequences must stay aligned field for field. Adding, removing or
 * reordering a property means changing the writer, the reader and the constructor together.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.dateselector.calendar.model.CalendarDayType
import com.pelratra.android.dateselector.calendar.net.BuzzRequest

/**
 * Only viewModelType is required. Every other property defaults to null, and null survives a round
 * trip as null rather than turning into a default value.
 */
data class DateSelectorFragmentViewModelBundle(
    val viewModelType: CalendarType,
    val calendarStartDate: Long? = null,
    val calendarMinStartDate: Long? = null,
    val calendarEndDate: Long? = null,
    val calendarMaxEndDate: Long? = null,
    val calendarBuzzRequest: BuzzRequest? = null,
    val calendarBuzzShown: Boolean? = null,
    val calendarColorCodedCalendarEnabled: Boolean? = null,
    val calendarShowColorCodedLegend: Boolean? = null,
    val calendarOptionsViewModelType: DateSelectorMode? = null,
    val calendarMaximumDaysScope: Int? = null,
    val calendarDisableDaysOutsideMaximumScope: Boolean? = null,
    val calendarSingleDateSelection: Boolean? = null,
    val calendarAllowSameTravelDates: Boolean? = null,
    val flexOptionSelectorBundle: FlexCalendarOptionsBundle? = null,
    val packagesFlexOptionSelectorBundle: PackagesFlexCalendarOptionsBundle? = null,
    val timeRangeOptionsSelectorBundle: TimeRangeCalendarOptionsBundle? = null,
    val tripsContentDescription: CalendarDayType? = null,
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel writes them, each nullable value behind its
     * presence flag.
     */
    private class DateSelectorFragmentViewModelBundleCreator : Parcelable.Creator<DateSelectorFragmentViewModelBundle> {
        /**
         * If a flag does not match its payload, every later read shifts. An enum name that no
         * longer exists makes valueOf throw IllegalArgumentException, and a missing string fails
         * the !! check.
         */
        override fun createFromParcel(parcel: Parcel): DateSelectorFragmentViewModelBundle {
            return DateSelectorFragmentViewModelBundle(
                CalendarType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readParcelable(BuzzRequest::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else DateSelectorMode.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else FlexCalendarOptionsBundle.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PackagesFlexCalendarOptionsBundle.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TimeRangeCalendarOptionsBundle.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CalendarDayType.valueOf(parcel.readString()!!)
            )
        }

        /**
         * This is the standard Parcelable.Creator array factory. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<DateSelectorFragmentViewModelBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateSelectorFragmentViewModelBundle> =
            DateSelectorFragmentViewModelBundleCreator()
    }

    /**
     * Returns 0 because none of the written values is reported as containing file descriptors.
     */
    override fun describeContents(): Int =
        0

    // Nullable values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums are stored by constant name and restored with valueOf. Renaming a constant breaks
        // reading a parcel written under the old name.
        dest.writeString(this.viewModelType.name)

        if (this.calendarStartDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.calendarStartDate)
        }

        if (this.calendarMinStartDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.calendarMinStartDate)
        }

        if (this.calendarEndDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.calendarEndDate)
        }

        if (this.calendarMaxEndDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.calendarMaxEndDate)
        }

        // Passes flags through unchanged so the nested parcelable sees the same write context.
        dest.writeParcelable(calendarBuzzRequest, flags)

        if (this.calendarBuzzShown == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans are encoded as 1 or 0 after the presence flag, matching the readInt() != 0
            // decoding in createFromParcel.
            dest.writeInt(if (this.calendarBuzzShown) 1 else 0)
        }

        if (this.calendarColorCodedCalendarEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.calendarColorCodedCalendarEnabled) 1 else 0)
        }

        if (this.calendarShowColorCodedLegend == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.calendarShowColorCodedLegend) 1 else 0)
        }

        if (this.calendarOptionsViewModelType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.calendarOptionsViewModelType.name)
        }

        // This field is written as a plain int, so any Int value, including zero or negatives,
        // round-trips unchanged.
        if (this.calendarMaximumDaysScope == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.calendarMaximumDaysScope)
        }

        if (this.calendarDisableDaysOutsideMaximumScope == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.calendarDisableDaysOutsideMaximumScope) 1 else 0)
        }

        if (this.calendarSingleDateSelection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.calendarSingleDateSelection) 1 else 0)
        }

        if (calendarAllowSameTravelDates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (calendarAllowSameTravelDates) 1 else 0)
        }

        if (this.flexOptionSelectorBundle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested bundle writes directly into dest after the flag. Its reader resumes at
            // the next field only if this output and its CREATOR agree.
            flexOptionSelectorBundle.writeToParcel(dest, flags)
        }

        if (this.packagesFlexOptionSelectorBundle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            packagesFlexOptionSelectorBundle.writeToParcel(dest, flags)
        }

        if (this.timeRangeOptionsSelectorBundle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            timeRangeOptionsSelectorBundle.writeToParcel(dest, flags)
        }


        // This is the last field written and the last argument read. Any new property should be
        // appended after it on both sides to keep the order aligned.
        if (this.tripsContentDescription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.tripsContentDescription.name)
        }
    }
}
