/*
 * Builds the display values for one leg of a flight result row. It picks the leg by position from
 * the shared TransitDetails and works out the times, airport codes, layover totals and logo
 * visibility when it is built. The companion provides a static helper that writes a leg's arrival
 * time into a TextView. When arrival falls on a later calendar day than departure, the helper
 * either highlights the whole time for the Momondo flavor or appends a signed day offset styled as
 * an annotation.
 */
package com.pelratra.android.streamingsearch.results.list.flight.resultrow

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.time.ZonedDateTimes
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitLeg
import com.pelratra.android.trips.util.TripDateFormatter

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import java.util.Locale

import org.koin.java.KoinJavaComponent

class FlightTransitLegItem(context: Context, details: TransitDetails, legPosition: Int) : AdapterItem {

    /**
     * This is always a one-element list, and that element is null when there are no logo URLs.
     */
    val airlineLogo: List<String?> = listOf(details.airlineLogoUrls?.firstOrNull())

    /**
     * True only for exactly one URL; a null list compares as null against 1 and gives false.
     */
    val isAirlineLogoVisible: Boolean = details.airlineLogoUrls?.size == SINGLE_LOGO

    val stackedLogos: List<String>? = details.airlineLogoUrls

    /**
     * A null list counts as zero URLs, so stacked logos show only for two or more URLs.
     */
    val isStackedLogosVisible: Boolean = (details.airlineLogoUrls?.size ?: 0) > SINGLE_LOGO

    val layoverLabels: List<String> = emptyList()

    /**
     * legPosition must be a valid index into details.legs, or building the item throws.
     */
    val arrivalLeg: TransitLeg = details.legs[legPosition]

    val departureTime: String = TripDateFormatter.hoursAndMinutes(arrivalLeg.firstSegment.departureTimestamp)

    val layoverCount: Int = arrivalLeg.segments.count { it.isLayover }

    /**
     * Only layover segments are counted, so segments of 90, 45 (layover) and 60 minutes give 45.
     */
    val layoverDurationMinutes: Int = arrivalLeg.segments.sumOf { if (it.isLayover) it.durationMinutes else 0 }

    /**
     * The date pattern is read from a string resource, so its layout follows the app's resources
     * for the current locale.
     */
    val departureDate: String = DateTimeFormatter.ofPattern(context.getString(R.string.MONTH_DAY_DIGITS))
        .format(arrivalLeg.firstSegment.departureDate)

    /**
     * FlavorChecker is fetched from Koin, and the date is hidden for the Momondo flavor.
     */
    val isDepartureDateVisible: Boolean = !KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo

    val originCode: String = arrivalLeg.firstSegment.departureAirportCode

    /**
     * All segment minutes are summed, layovers included, then multiplied as an Int and widened to
     * Long, so 195 minutes becomes 11,700,000 ms.
     */
    val duration: String = TripDateFormatter.hoursAndMinutes(
        (arrivalLeg.segments.sumOf { it.durationMinutes } * MILLISECONDS).toLong()
    )

    val destinationCode: String = arrivalLeg.lastSegment.arrivalAirportCode

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
        R.layout.saved_streamingsearch_flights_results_listitem_searchresult_leg,
        // data binding variable id
        86,
    )

    companion object {
        // Factor that turns minutes into milliseconds: 60 seconds times 1000.
        private const val MILLISECONDS = 60 * 1000
        private const val SINGLE_LOGO = 1

        // Sets the arrival text and the default time color on textView; a null leg returns early
        // and leaves the view untouched.
        @JvmStatic
        fun setTransitLegData(textView: TextView, leg: TransitLeg?) {
            if (leg == null) return

            // Both timestamps are converted at UTC, so the day comparison below uses UTC calendar
            // dates.
            val start = leg.firstSegment.departureTimestamp.toLocalDateTime()
            val end = leg.lastSegment.arrivalTimestamp.toLocalDateTime()

            val formattedArrivalTime = DateTimeUtils.formatTimeComponent(textView.context, end)
            var formattedArrivalTimeAndDays: CharSequence = formattedArrivalTime

            if (start.toLocalDate() != end.toLocalDate()) {
                if (KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo) {
                    formattedArrivalTimeAndDays = SpannableString(formattedArrivalTime)
                    formattedArrivalTimeAndDays.setSpan(
                        TextAppearanceSpan(
                            textView.context,
                            R.style.FlightLegNextDayArrivalTimeHighlight
                        ),
                        0,
                        formattedArrivalTime.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // If daysBetween returns 2 and the time is "10:15", this yields "10:15 +2",
                    // and a negative count would give "-1".
                    val arrivalTimeDaysBehindOffset = String
                        .format(
                            Locale.getDefault(),
                            ARRIVAL_TIME_DAYS_BETWEEN_FORMAT,
                            formattedArrivalTimeAndDays,
                            DateTimeUtils.daysBetween(start.toLocalDate(), end.toLocalDate())
                        )
                    // The span skips the time and its separating space and covers only the offset,
                    // so for "10:15 +2" it runs from index 6 to 8.
                    val startIndex = formattedArrivalTimeAndDays.length + 1
                    formattedArrivalTimeAndDays = SpannableString(arrivalTimeDaysBehindOffset)
                    formattedArrivalTimeAndDays.setSpan(
                        TextAppearanceSpan(
                            textView.context,
                            R.style.FlightLegNextDayAnnotationHighlight
                        ), startIndex, arrivalTimeDaysBehindOffset.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // When departure and arrival are on the same date, the plain formatted time is set
            // with no span.
            textView.text = formattedArrivalTimeAndDays
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    R.color.flightResultsTimeTextColorDefault
                )
            )
        }

        // Uses UTC instead of the device time zone, so the result does not depend on where the
        // phone is.
        private fun Long.toLocalDateTime() = ZonedDateTimes.ofMillisInZone(this, ZoneOffset.UTC)
            .toLocalDateTime()

        private const val ARRIVAL_TIME_DAYS_BETWEEN_FORMAT = "%s %+d"
    }
}
