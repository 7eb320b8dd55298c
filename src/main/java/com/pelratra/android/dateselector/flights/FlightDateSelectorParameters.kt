package com.pelratra.android.dateselector.flights

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.dateselector.calendar.net.FlightBuzzRequest
import java.time.LocalDate
import kotlinx.parcelize.parcelableCreator

/**
 * An immutable representation of the parameters of flight date selectors.
 *
 * @param startDate the start date
 * @param endDate the end date
 * @param originIata the origin IATA of the flight
 * @param destinationIata the destination IATA of the flight
 * @param singleDateSelection whether to enforce single date selection
 * @param segmentNumber the index of the flight leg or segment
 * @param disableFlexOptions whether flexible date options are disabled
 * @param inactiveOptionTitle the title of the inactive option
 * @param buzzRequest the [FlightBuzzRequest] to fetch price data
 * @param departureFlex the selected [DatePickerFlexibleDateOption] for this flight's departure
 * @param returnFlex the selected [DatePickerFlexibleDateOption] for this flight's return
 * @param minSelectedDate the minimum selectable date
 * @param maxSelectedDate the maximum selectable date
 * @param searchFormType the search form type
 */
data class FlightDateSelectorParameters(
        val startDate: Long,
        val endDate: Long,
        val originIata: String? = null,
        val destinationIata: String? = null,
        val singleDateSelection: Boolean,
        val segmentNumber: Int,
        val disableFlexOptions: Boolean,
        val inactiveOptionTitle: String = "",
        val buzzRequest: FlightBuzzRequest?,
        val departureFlex: DatePickerFlexibleDateOption = DatePickerFlexibleDateOption.EXACT,
        val returnFlex: DatePickerFlexibleDateOption = DatePickerFlexibleDateOption.EXACT,
        val minSelectedDate: LocalDate? = null,
        val maxSelectedDate: LocalDate? = null,
        val searchFormType: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order that createFromParcel reads back one for one, so any
     * added, removed or reordered field must change both methods the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startDate)
        parcel.writeLong(endDate)
        parcel.writeString(originIata)
        parcel.writeString(destinationIata)
        parcel.writeInt(if (singleDateSelection) 1 else 0)
        parcel.writeInt(segmentNumber)
        parcel.writeInt(if (disableFlexOptions) 1 else 0)
        parcel.writeString(inactiveOptionTitle)
        // A 0/1 marker goes first so the reader knows whether a FlightBuzzRequest follows, since a
        // null request writes nothing of its own.
        if (buzzRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buzzRequest.writeToParcel(parcel, flags)
        }
        departureFlex.writeToParcel(parcel, flags)
        returnFlex.writeToParcel(parcel, flags)
        // LocalDate goes through Serializable, which keeps a null date as null on the reading
        // side.
        parcel.writeSerializable(minSelectedDate)
        parcel.writeSerializable(maxSelectedDate)
        parcel.writeString(searchFormType)
    }

    /**
     * Reads must follow the exact order of writeToParcel; a mismatch shifts every later value.
     */
    companion object CREATOR : Parcelable.Creator<FlightDateSelectorParameters> {
        override fun createFromParcel(parcel: Parcel): FlightDateSelectorParameters {
            // The `!!` reads are for inactiveOptionTitle and searchFormType, which are non-null
            // types and so were always written as strings.
            return FlightDateSelectorParameters(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcelableCreator<FlightBuzzRequest>().createFromParcel(parcel),
                    DatePickerFlexibleDateOption.CREATOR.createFromParcel(parcel),
                    DatePickerFlexibleDateOption.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as LocalDate?,
                    parcel.readSerializable() as LocalDate?,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FlightDateSelectorParameters?> {
            return arrayOfNulls(size)
        }
    }
}
