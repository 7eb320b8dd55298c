/*
 * Holds one ground transfer search as entered, carries it across a Parcel, and derives two strings
 * from it. buildDisplaySummary puts localized date text and a pluralized traveler count into a
 * page-title resource. generateDesktopUrl joins the domain, two location path segments, the date,
 * a zero-padded pick-up time and the traveler count.
 */
package com.pelratra.android.streamingsearch.model.groundtransfer

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.DateStrings
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField

/**
 * This is essentially a snapshot of what the user selected in the search box.
 */
data class StreamingGroundTransportationSearchRequest(val departure: GroundTransferSearchParams,
                                                      val destination: GroundTransferSearchParams,
                                                      val departureDate: LocalDate,
                                                      val departureTime: LocalTime,
                                                      val travelers: Int) : Parcelable {

    /**
     * Fields are written as two parcelables, the date and time as Serializable, then the count;
     * createFromParcel reads them back in this exact sequence, so reordering either side alone
     * corrupts the restored object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(departure, flags)
        parcel.writeParcelable(destination, flags)
        parcel.writeSerializable(departureDate)
        parcel.writeSerializable(departureTime)
        parcel.writeInt(travelers)
    }

    override fun describeContents() = 0

    /**
     * Only departureDate reaches the formatter, with null as the second date; travelers is passed
     * twice to getQuantityString, once to pick the plural form and once as the format argument.
     */
    fun buildDisplaySummary(context: Context) = DateRangeFormatter(context, departureDate, null).let { dateRangeFormatter ->
        context.getString(R.string.GT_RESULTS_PAGE_TITLE,
                dateRangeFormatter.formatDates(),
                context.resources.getQuantityString(R.plurals.NUMBER_OF_TRAVELERS_LOWERCASE, travelers, travelers))
    }

    /**
     * @return A string representation of the resulting desktop URL, in the following format:
     *
     *  https://<domain>/transfer/<departure path>/<destination path>/<date>-<HH:mm>/<travelers>
     *
     *  Each location path is the search form primary text followed by "-H" and the hotel id if there is one,
     *  otherwise by "-" and the destination code; without either, the display name is used.
     */
    fun generateDesktopUrl(domain: String): String {
        // For example, departure path Paris-H42, destination path Nice-123, a 9:05 pick-up and 2
        // travelers give a tail of /transfer/Paris-H42/Nice-123/<date>-09:05/2, with the date text
        // coming from DateStrings.
        return StringBuilder().apply {
            append("https://")
            append(domain)
            append("/transfer/")
            append(generateDeparturePath())
            append("/")
            append(generateDestinationPath())
            append("/")
            append(DateStrings.toString(departureDate))
            append("-")
            append(departureTime.format(generatePickUpTimePath()))
            append("/")
            append(travelers)
        }.toString()
    }

    /**
     * A non-blank hotelId wins, so primary Paris with hotelId 42 gives Paris-H42; otherwise a null
     * or empty destinationCode falls back to displayName, and any other code gives primary, dash,
     * code.
     */
    private fun generateDeparturePath(): String =
        when {
            !departure.hotelId.isNullOrBlank() -> "${departure.searchFormPrimary}-H${departure.hotelId}"
            departure.destinationCode.isNullOrEmpty() -> departure.displayName
            else -> "${departure.searchFormPrimary}-${departure.destinationCode}"
        }

    /**
     * Applies the same precedence as generateDeparturePath to the destination parameters.
     */
    private fun generateDestinationPath(): String =
        when {
            !destination.hotelId.isNullOrBlank() -> "${destination.searchFormPrimary}-H${destination.hotelId}"
            destination.destinationCode.isNullOrEmpty() -> destination.displayName
            else -> "${destination.searchFormPrimary}-${destination.destinationCode}"
        }

    /**
     * Hour and minute are each padded to two digits, so 9:05 formats as 09:05 and 14:30 stays
     * 14:30.
     */
    private fun generatePickUpTimePath(): DateTimeFormatter =
            DateTimeFormatterBuilder()
                    .appendValue(ChronoField.HOUR_OF_DAY, 2)
                    .appendLiteral(':')
                    .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
                    .optionalStart()
                    .toFormatter()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StreamingGroundTransportationSearchRequest> {
            // The class's own loader is passed so the nested GroundTransferSearchParams can be
            // recreated; each non-null cast throws if the value read back is null.
            override fun createFromParcel(parcel: Parcel) = StreamingGroundTransportationSearchRequest(
                    parcel.readParcelable<GroundTransferSearchParams>(StreamingGroundTransportationSearchRequest::class.java.classLoader) as GroundTransferSearchParams,
                    parcel.readParcelable<GroundTransferSearchParams>(StreamingGroundTransportationSearchRequest::class.java.classLoader) as GroundTransferSearchParams,
                    parcel.readSerializable() as LocalDate,
                    parcel.readSerializable() as LocalTime,
                    parcel.readInt())

            // Returns an array of the requested size whose entries all start as null.
            override fun newArray(size: Int): Array<StreamingGroundTransportationSearchRequest?> = arrayOfNulls(size)
        }
    }
}
