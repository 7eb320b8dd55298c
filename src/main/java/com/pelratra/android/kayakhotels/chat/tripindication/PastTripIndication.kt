/*
 * Chat list marker for a past trip, labeled with the trip's date range and shown with the same
 * trip indication layout as CurrentTripIndication.
 */
package com.pelratra.android.kayakhotels.chat.tripindication

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.kayakhotels.BR
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.trips.util.TripDateFormatter
import java.time.LocalDate
import java.time.ZoneId

class PastTripIndication(checkIn: LocalDate, checkout: LocalDate, context: Context) : LabeledItem, AdapterItem {

    override val label: CharSequence

    init {
        // Each date is taken as midnight UTC and turned into epoch milliseconds, the Long values
        // that TripDateFormatter.tripDates is called with here. The label is computed once, in the
        // constructor, and never changes afterward.
        val checkInTimestamp = checkIn.atStartOfDay(UTC).toInstant().toEpochMilli()
        val checkoutTimestamp = checkout.atStartOfDay(UTC).toInstant().toEpochMilli()
        val tripDates = TripDateFormatter.tripDates(checkInTimestamp, checkoutTimestamp)
        label = context.getString(R.string.KAYAK_HOTELS_CHAT_PAST_TRIP_INDICATION, tripDates)
    }

    override fun getBindingGenerator() = BindingGenerator(R.layout.view_kayak_hotels_chat_trip_indication, BR.model)

    companion object {

        // A fixed zone keeps the epoch values independent of the device's default time zone.
        private val UTC = ZoneId.of("UTC")
    }
}
