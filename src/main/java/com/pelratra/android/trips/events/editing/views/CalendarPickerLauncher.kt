/*
 * Opens the date selector screen so the user can pick one trip-event date. The chosen date becomes
 * UTC-midnight epoch millis and is packed with the allowed bounds and day type into the screen's
 * parameters. Those parameters and the tracking info go into a view model that the selector
 * activity's intent carries.
 */
package com.pelratra.android.trips.events.editing.views

import android.content.Context
import android.content.Intent
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.calendar.model.CalendarDayType
import com.pelratra.android.dateselector.trips.TripsDateSelectorParameters
import com.pelratra.android.dateselector.trips.TripsDateSelectorViewModel
import com.pelratra.android.tracking.calendar.TrackingPageType
import com.pelratra.android.trips.util.TripUtils
import java.time.LocalDate
import java.time.ZoneOffset

class CalendarPickerLauncher {

    companion object {

        /**
         * Java callers can call this without the companion and may leave out the two defaulted
         * bounds.
         */
        @JvmStatic
        @JvmOverloads
        fun dateCalendarPicker(
            context: Context,
            selectedDate: LocalDate,
            requestCode: Int,
            minSelectedDate: LocalDate = TripUtils.getMaxTripEventStartDate(),
            maxSelectedDate: LocalDate = TripUtils.getMaxTripEventEndDate(),
            calendarDayDescription: CalendarDayType,
            trackingInfo: TrackingPageType
        ) {
            // The date is taken at UTC midnight, so one day after the epoch day gives 86400000.
            val epochMillis =
                selectedDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

            val tripsDateSelectorParameters: TripsDateSelectorParameters = TripsDateSelectorParameters(
                epochMillis,
                minSelectedDate,
                maxSelectedDate,
                calendarDayDescription
            )

            // The context is cast to BaseDrawerActivity, so any other context throws
            // ClassCastException. The result returns to that activity under requestCode.
            val intent: Intent = DateSelectorActivity.getActivityIntent(
                context,
                TripsDateSelectorViewModel(tripsDateSelectorParameters, trackingInfo)
            )

            (context as BaseDrawerActivity).startActivityForResult(intent, requestCode)
        }
    }
}
