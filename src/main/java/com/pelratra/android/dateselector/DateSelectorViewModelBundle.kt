/*
 * Carries the date selector's state across Android's Parcel mechanism: the date range, the
 * selection mode, car times and the optional parameters for each product type. writeToParcel
 * writes every field as a flat sequence in constructor order. The private creator reads the same
 * sequence back into the constructor, and CREATOR exposes that creator to the framework. The
 * writer and the reader share no schema beyond this order, so any added, removed or reordered
 * field must change the constructor, the writer and the reader at the same position.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.dateselector.calendar.model.GermanFlexDateOptions
import com.pelratra.android.dateselector.flights.FlightDateSelectorParameters
import com.pelratra.android.dateselector.hotels.HotelDateSelectorParameters
import com.pelratra.android.dateselector.packages.PackagesDateSelectorParameters
import com.pelratra.android.dateselector.trips.TripsDateSelectorParameters
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy
import com.pelratra.android.tracking.calendar.TrackingPageType

/**
 * Parcelable state of the date selector, with the product-specific parameters of each product type.
 */
data class DateSelectorViewModelBundle(
    val viewModelType: ProductType,//type of the product (car, hotel, ...)
    val startDate: Long,
    val endDate: Long,
    val singleDateSelection: Boolean,
    val originalStartDate: Long? = null,
    val originalEndDate: Long? = null,
    val startTimeSeconds: Long? = null,
    val carEndTimeSeconds: Long? = null,
    val carOriginalStartTimeSeconds: Long? = null,
    val carOriginalEndTimeSeconds: Long? = null,
    val carFormType: String? = null,
    val flightDateSelectorParameters: FlightDateSelectorParameters? = null,
    val flightStartDatePickerOption: DatePickerFlexibleDateOption? = null,
    val flightEndDatePickerOption: DatePickerFlexibleDateOption? = null,
    val hotelDateSelectorParameters: HotelDateSelectorParameters? = null,
    val packagesDateSelectorParameters: PackagesDateSelectorParameters? = null,
    val packagesFlexChecked: Boolean? = null,
    val packagesHasDurationOption: Boolean? = null,
    val packagesStrategy: PackageFlexDateStrategy? = null,
    val packagesSelectedDuration: GermanFlexDateOptions? = null,
    val tripsDateSelectorParameters: TripsDateSelectorParameters? = null,
    val tripCalendarEvent: TrackingPageType? = null
) : Parcelable {

    /**
     * Returning 0 flags no special contents, such as file descriptors, in the written data.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written behind a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum goes out by its constant name and comes back through ProductType.valueOf, which
        // throws if the name no longer matches a constant.
        parcel.writeString(viewModelType.name)
        parcel.writeLong(startDate)
        parcel.writeLong(endDate)
        // The reader treats any nonzero value as true, so 1/0 round-trips exactly.
        parcel.writeInt(if (singleDateSelection) 1 else 0)
        // A null value takes one int slot (0), and a present one takes two (1, then the long), so
        // the reader must check the flag before reading the value.
        if (originalStartDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(originalStartDate)
        }
        if (originalEndDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(originalEndDate)
        }
        if (startTimeSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTimeSeconds)
        }
        if (carEndTimeSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(carEndTimeSeconds)
        }
        if (carOriginalStartTimeSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(carOriginalStartTimeSeconds)
        }
        if (carOriginalEndTimeSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(carOriginalEndTimeSeconds)
        }
        // No presence flag is written here because writeString stores null itself and readString
        // returns it.
        parcel.writeString(carFormType)
        if (flightDateSelectorParameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written inline without its class name, so the reader has to
            // call FlightDateSelectorParameters.CREATOR directly, and a subclass would be read
            // back as the base type.
            flightDateSelectorParameters.writeToParcel(parcel, flags)
        }
        if (flightStartDatePickerOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The start and end options use the same type and creator, so only their position
            // tells them apart on read.
            flightStartDatePickerOption.writeToParcel(parcel, flags)
        }
        if (flightEndDatePickerOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            flightEndDatePickerOption.writeToParcel(parcel, flags)
        }
        if (hotelDateSelectorParameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hotelDateSelectorParameters.writeToParcel(parcel, flags)
        }
        if (packagesDateSelectorParameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            packagesDateSelectorParameters.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes a flag and then a value, which keeps three states apart: null
        // writes 0, false writes 1,0 and true writes 1,1.
        if (packagesFlexChecked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (packagesFlexChecked) 1 else 0)
        }
        if (packagesHasDurationOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (packagesHasDurationOption) 1 else 0)
        }
        // writeParcelable records the class, or a null marker, on its own, so this field has no
        // manual flag and is read with readParcelable and the strategy's class loader.
        parcel.writeParcelable(packagesStrategy, flags)
        if (packagesSelectedDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            packagesSelectedDuration.writeToParcel(parcel, flags)
        }
        if (tripsDateSelectorParameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tripsDateSelectorParameters.writeToParcel(parcel, flags)
        }
        if (tripCalendarEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by name, like viewModelType, and read back through TrackingPageType.valueOf.
            parcel.writeString(tripCalendarEvent.name)
        }
    }

    /**
     * Reads the fields back in the order writeToParcel writes them, each nullable value behind its
     * presence flag.
     */
    private class DateSelectorViewModelBundleCreator : Parcelable.Creator<DateSelectorViewModelBundle> {
        /**
         * Every read must match writeToParcel in kind and count, because one missing or extra read
         * shifts all the reads after it and corrupts or crashes the restore.
         */
        override fun createFromParcel(parcel: Parcel): DateSelectorViewModelBundle {
            // The constructor arguments are positional, so the argument order, the order of the
            // declared properties and the write order must stay identical.
            return DateSelectorViewModelBundle(
                ProductType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else FlightDateSelectorParameters.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DatePickerFlexibleDateOption.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DatePickerFlexibleDateOption.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else HotelDateSelectorParameters.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PackagesDateSelectorParameters.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable(PackageFlexDateStrategy::class.java.classLoader),
                if (parcel.readInt() == 0) null else GermanFlexDateOptions.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TripsDateSelectorParameters.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TrackingPageType.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<DateSelectorViewModelBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateSelectorViewModelBundle> = DateSelectorViewModelBundleCreator()
    }
}
