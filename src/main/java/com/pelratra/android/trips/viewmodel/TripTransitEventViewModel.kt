/*
 * Builds the display state for one transit leg from raw booking fields. The constructor defaults
 * derive each visibility flag from whether its text is present. Body properties are computed once,
 * in declaration order, right after construction: the day-change flag, the manage-booking flag
 * from parsing siteUrl, a click listener that hands siteUrl and tripName to the optional callback,
 * and the arrival label. The arrival label needs the injected LocalizedStrings and the two
 * timestamps.
 */
package com.pelratra.android.trips.viewmodel

import android.content.Context
import android.view.View
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.trips.util.TripCalendarUtils
import com.pelratra.android.trips.util.TripTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent
import java.net.URI

/**
 * Default parameters may refer to earlier ones, so for example a null or empty operator gives
 * operatedByVisible = false unless the caller passes a value.
 */
class TripTransitEventViewModel(
        context: Context,
        val title: CharSequence?,
        val departureCity: CharSequence?,
        val departureStation: CharSequence?,
        val seats: CharSequence?,
        val arrivalCity: CharSequence?,
        val arrivalStation: CharSequence?,
        val departureTime: Long?,
        val arrivalTime: Long?,
        val arrivalTimeText: CharSequence?,
        val departureTimeText: CharSequence?,
        val confirmationCode: CharSequence?,
        val operator: CharSequence?,
        val duration: CharSequence?,
        val siteUrl: String?,
        val tripName: String?,
        val onManageBookingCallback: ((siteUrl: String, tripName: String?) -> Unit)?,
        val baggage: CharSequence? = null,
        val baggageVisible: Boolean? = baggage.isNullOrEmpty().not(),
        val operatedByVisible: Boolean = operator.isNullOrEmpty().not(),
        val arrivalPlatform: CharSequence? = null,
        val arrivalPlatformVisible: Boolean = arrivalPlatform.isNullOrEmpty().not(),
        val departurePlatform: CharSequence? = null,
        val departurePlatformVisible: Boolean = departurePlatform.isNullOrEmpty().not()

) : KoinComponent {

    /**
     * Declared above arrivalText so that its delegate already exists when obtainArrivalText reads
     * it during construction.
     */
    val i18NUtils: LocalizedStrings by KoinJavaComponent.inject(LocalizedStrings::class.java)

    /**
     * True only when both timestamps are set and fall on different calendar days, despite the
     * helper's name.
     */
    val redIconVisible = isSameDay()

    /**
     * A null siteUrl makes java.net.URI throw, so this is also false when there is no URL.
     */
    val manageBookingVisible: Boolean = isValidUri(siteUrl)

    val onManageBookingClick = View.OnClickListener {
        // Nothing happens when siteUrl is null or no callback was given.
        if (siteUrl != null) onManageBookingCallback?.invoke(siteUrl, tripName)
    }

    /**
     * Typed Any because it holds whatever getString returns. Evaluated once, so later changes to
     * the times do not update it.
     */
    val arrivalText: Any = obtainArrivalText(context)

    // True when both times are known and the arrival falls on a different day than the departure.
    private fun isSameDay(): Boolean {
        return if (arrivalTime != null && departureTime != null) {
            !TripCalendarUtils.sameDay(arrivalTime, departureTime)
        } else false
    }

    /**
     * Any parse failure, including a null argument, is logged through KayakLogger.crashlytics and
     * reported as false rather than thrown.
     */
    private fun isValidUri(siteUrl: String?): Boolean {
        return try {
            URI(siteUrl)
            true
        } catch (ex: Exception) {
            KayakLogger.crashlytics(ex)
            false
        }

    }

    /**
     * Starts from the plain arrive label. When the leg crosses a day boundary, it wraps that label
     * and the arrival weekday into the red-eye string.
     */
    private fun obtainArrivalText(context: Context): Any {
        var arrivalText: Any = i18NUtils.getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_FLIGHT)
        if (isSameDay()) {
            // arrivalTime is non-null here because isSameDay returned true.
            val arrivalWeekday = arrivalTime?.let { TripTimeFormatter.weekday(context, it) }
            arrivalText = i18NUtils.getString(R.string.TRIPS_TRANSIT_EVENT_RED_EYE_LABEL_UPPERCASE, arrivalText, arrivalWeekday)
        }
        return arrivalText
    }

}
