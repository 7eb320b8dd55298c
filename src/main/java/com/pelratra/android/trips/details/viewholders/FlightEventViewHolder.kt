/*
 * Binds one trip timeline event into a RecyclerView card, filling shared fields first and then
 * choosing a layout branch by item type. bindTo sets the title, time, confirmation number and
 * processing state, then sends a FlightTransitItem through the transit setup and every other item
 * through setupOtherEventItem. Both paths end in the bottom action area, which shows check-in,
 * boarding pass or quick action buttons depending on check-in time, boarding passes and flavor.
 * The one piece of mutable state is countDownTimer, a live arrival countdown that is cancelled at
 * each bind because holders are reused for other items. Settings and flavor checks come from Koin
 * injection.
 */
package com.pelratra.android.trips.details.viewholders

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.FlavorChecker
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.location.DialerUtil
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.uicomponents.FitTextView
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.kayakhotels.chat.KayakHotelsChatActivity
import com.pelratra.android.trips.boardingpass.BoardingPassActivity
import com.pelratra.android.trips.checkin.CheckInCallback
import com.pelratra.android.trips.checkin.CheckInTracking
import com.pelratra.android.trips.common.TripViewUtils
import com.pelratra.android.trips.details.TripTaxiLocationBottomSheet
import com.pelratra.android.trips.details.timeline.items.CartCheckoutCardItem
import com.pelratra.android.trips.details.timeline.items.CheckoutItem
import com.pelratra.android.trips.details.timeline.items.EventItem
import com.pelratra.android.trips.details.timeline.items.FlightStatusItem
import com.pelratra.android.trips.details.timeline.items.FlightTransitItem
import com.pelratra.android.trips.model.TripEventState
import com.pelratra.android.trips.models.details.events.EventState
import com.pelratra.android.trips.dates.TripDateUtils
import com.pelratra.android.trips.tracking.BoardingPassTracking
import com.pelratra.android.trips.tracking.TripEventTracking
import com.pelratra.android.trips.util.TripsDurationFormatter
import com.squareup.picasso.Picasso
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FlightEventViewHolder(view: View) : RecyclerView.ViewHolder(view), Bindable<EventItem>, KoinComponent {

    private val context: Context
        get() = itemView.context

    private val applicationSettings: AppConfig by inject()
    private val buildConfigHelper: FlavorChecker by inject()
    /**
     * The running arrival countdown for the bound item, or null. It writes into travelDuration
     * every second, so it is cancelled in bindTo and again just before a new one replaces it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * The eventFragment check is needed because the dialer click handler reads
     * item.eventFragment.type.
     */
    private fun isContactNumberViewVisible(item: EventItem): Boolean =
            !(item.eventPlacePhoneNumber.isNullOrEmpty()) && null != item.eventFragment

    /**
     * Reads the current visibility of eventLocation, so it gives the right answer only after
     * setupQuickActionsButtons has set that view's visibility. The divider shows only when a
     * receipt exists and the location button is not GONE.
     */
    private fun isLocationDividerVisible(item: EventItem): Boolean =
            !(item.eventBookingReceipt.isNullOrEmpty()) && itemView.findViewById<FrameLayout>(R.id.eventLocation).visibility != View.GONE

    /**
     * Elvis binds tighter than &&, so this is (place check, or false when eventPlace is null) &&
     * eventFragment != null. Inside the place check, coordinates need both latitude and longitude.
     * For example, latitude set, longitude null and rawAddress "" gives false, while rawAddress
     * "Main St" alone gives true.
     */
    private fun isLocationViewVisible(item: EventItem): Boolean =
            item.eventPlace?.let { eventPlace ->
                eventPlace.latitude != null && eventPlace.longitude != null || !(eventPlace.rawAddress.isNullOrEmpty())
            } ?: false && null != item.eventFragment

    /**
     * Hides eventStatus even when bindTo filled it, so flight status items never show that text.
     * The airline logo URL is resolved through the server image URL from the injected settings
     * before Picasso loads it.
     */
    private fun setFlightDetails(eventItem: FlightStatusItem) = with(itemView) {
        findViewById<FitTextView>(R.id.eventStatus).visibility = View.GONE
        TextViewUtils.setTextOrMakeGone(findViewById<TextView>(R.id.departureAirportCode), eventItem.departureAirportCode)
        TextViewUtils.setTextOrMakeGone(findViewById<TextView>(R.id.arrivalAirportCode), eventItem.arrivalAirportCode)
        Picasso.get().load(applicationSettings.getServerImageUrl(eventItem.airlineLogoUrl)).into(findViewById<ImageView>(R.id.airlineLogo))
        findViewById<ImageView>(R.id.airlineLogo).visibility = View.VISIBLE
    }

    /**
     * Fills the arrival time, the duration label and the red-eye marker for any transit item.
     * Flight status items then get airport codes and a logo, and other transit items get station
     * names with the airport views hidden.
     */
    private fun setTransitDetails(eventItem: FlightTransitItem) = with(itemView) {
        findViewById<TextView>(R.id.arrivalTime).text = eventItem.arrivalFormattedTime
        TextViewUtils.setTextOrMakeGone(findViewById<TextView>(R.id.travelDuration),
                TripsDurationFormatter.durationWithLabel(eventItem.transitDuration))
        TripViewUtils.updateRedEyeLabelAndViewStatus(context, findViewById<FitTextView>(R.id.arrivalLabel),
                findViewById<ImageView>(R.id.redEyeIcon), eventItem)
        if (eventItem is FlightStatusItem) {
            setFlightDetails(eventItem)
        } else {
            findViewById<TextView>(R.id.departureAirportCode).visibility = View.GONE
            findViewById<TextView>(R.id.arrivalAirportCode).visibility = View.GONE
            findViewById<ImageView>(R.id.airlineLogo).visibility = View.GONE
            TextViewUtils.setTextOrMakeGone(findViewById<TextView>(R.id.departureStationName), eventItem.departureStation)
            TextViewUtils.setTextOrMakeGone(findViewById<TextView>(R.id.arrivalStationName), eventItem.arrivalStation)
        }
    }

    /**
     * Replaces the quick action row with the boarding pass button. A tap records the timeline tap
     * and opens BoardingPassActivity with only the flight segment and boarding pass id, passing
     * null for the other four arguments.
     */
    private fun setupBoardingPassButton(eventItem: FlightTransitItem) = with(itemView) {
        findViewById<LinearLayout>(R.id.bottomActionButtonsLayout).visibility = View.GONE
        findViewById<FrameLayout>(R.id.boardingPassesLayout).visibility = View.VISIBLE
        val boardingPassId = eventItem.boardingPassesId
        findViewById<FrameLayout>(R.id.boardingPassesLayout).setOnClickListener {
            val flightSegment = eventItem.flightSegment
            BoardingPassTracking.trackTimelineTapped()
            BoardingPassActivity.startBoardingPassActivity(context, null, null, null, null, flightSegment, boardingPassId)
        }
        findViewById<FrameLayout>(R.id.boardingPassesLayout).visibility = View.VISIBLE
    }

    /**
     * Picks the bottom buttons. At check-in time the check-in button shows, plus boarding passes
     * when they exist and the flavor is not Momondo. Outside check-in time, boarding passes show
     * only while the local time for the arrival zone is still before the parsed arrival. For
     * example, with arrival at 14:30 and a local time of 15:00, the quick actions show instead.
     */
    private fun setupBottomFlightViewButtons(item: FlightTransitItem) {
        val arrivalTime = TripDateUtils.parseLocalDateTime(item.arrivalTime)
        val arrivalLocalDateTime = DateTimeUtils.getZonedLocalDateTime(item.arrivalTimezoneId)

        if (item.isCheckInTime) {
            setupCheckInButton(item)
            if (item.containsBoardingPasses() && !buildConfigHelper.isMomondo) {
                setupBoardingPassButton(item)
            }
        } else if (item.containsBoardingPasses() && arrivalLocalDateTime.isBefore(arrivalTime) && !buildConfigHelper.isMomondo) {
            setupBoardingPassButton(item)
        } else {
            setupQuickActionsButtons(item)
        }
    }

    /**
     * Shows the check-in button and hides the quick action and boarding pass areas. The boarding
     * pass lookup is nullable, so a layout without that view is tolerated. The label switches to
     * the modify text once boarding passes exist.
     */
    private fun setupCheckInButton(item: FlightTransitItem) = with(itemView) {
        findViewById<LinearLayout>(R.id.bottomActionButtonsLayout).visibility = View.GONE
        findViewById<FrameLayout?>(R.id.boardingPassesLayout)?.visibility = View.GONE
        findViewById<View>(R.id.bottomDivider).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.checkInLayout).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.checkInLayout).isEnabled = true
        findViewById<TextView>(R.id.checkInButtonText).setText(if (item.containsBoardingPasses()) {
            R.string.TRIP_DETAILS_TIMELINE_MODIFY_CHECK_IN
        } else {
            R.string.TRIP_DETAILS_TIMELINE_CHECK_IN
        })

        if (!buildConfigHelper.isMomondo) {
            // The check-in icon is set only outside the Momondo flavor, so Momondo keeps whatever
            // icon the layout declares.
            findViewById<ImageView>(R.id.checkInButtonImage).setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_check_in))
        }
        findViewById<TextView>(R.id.checkInButtonText).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_brand))

        // The hosting context must implement CheckInCallback, otherwise the !! below throws.
        // Templates are requested on every bind that reaches this branch.
        val callback = ContextUtils.castContextTo(context, CheckInCallback::class.java)
        callback!!.fetchCheckInTemplates(item.tripId, item.tripEventId, item.eventFragment.legnum)

        // A tap is tracked first, then handed to the host with the item and its leg and segment
        // numbers.
        findViewById<FrameLayout>(R.id.checkInLayout).setOnClickListener {
            CheckInTracking.onCheckInButtonPressed()
            callback.onCheckInButtonPressed(item, item.eventFragment.legnum, item.eventFragment.segnum)
        }
    }

    /**
     * For items that are not transit, hides every arrival, airline and station view, since a
     * recycled holder may still show them from a transit item. It then falls through to the quick
     * actions.
     */
    private fun setupOtherEventItem(item: EventItem) = with(itemView) {
        findViewById<TextView>(R.id.travelDuration).visibility = View.GONE
        findViewById<LinearLayout>(R.id.arrivalEventContainer).visibility = View.GONE
        findViewById<TextView>(R.id.departureAirportCode).visibility = View.GONE
        findViewById<ImageView>(R.id.airlineLogo).visibility = View.GONE
        findViewById<ImageView>(R.id.redEyeIcon).visibility = View.GONE
        findViewById<View>(R.id.flightBar).visibility = View.GONE
        findViewById<TextView>(R.id.arrivalAirportCode).visibility = View.GONE
        findViewById<TextView>(R.id.arrivalCity).visibility = View.GONE
        findViewById<TextView>(R.id.departureStationName).visibility = View.GONE
        findViewById<TextView>(R.id.arrivalStationName).visibility = View.GONE
        setupQuickActionsButtons(item)
    }

    /**
     * Shows the contact, receipt, location and chat buttons, each with its divider. The dividers
     * must be set after their buttons, because they copy or test those buttons' visibility.
     */
    private fun setupQuickActionsButtons(item: EventItem) = with(itemView) {
        val eventPlace = item.eventPlace
        findViewById<FrameLayout?>(R.id.boardingPassesLayout)?.visibility = View.GONE
        findViewById<FrameLayout>(R.id.checkInLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottomActionButtonsLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.bottomDivider).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.eventContactNumber).visibility = if (isContactNumberViewVisible(item))
            View.VISIBLE
        else
            View.GONE
        findViewById<ImageView>(R.id.eventReceipt).visibility = if (!item.eventBookingReceipt.isNullOrEmpty())
            View.VISIBLE
        else
            View.GONE
        findViewById<FrameLayout>(R.id.eventLocation).visibility = if (isLocationViewVisible(item))
            View.VISIBLE
        else
            View.GONE
        // The phone divider simply mirrors the contact button's visibility.
        findViewById<View>(R.id.phoneDivider).visibility = findViewById<ImageView>(R.id.eventContactNumber).visibility
        findViewById<View>(R.id.locationDivider).visibility = if (isLocationDividerVisible(item))
            View.VISIBLE
        else
            View.GONE
        // Chat and its divider appear only for CheckoutItem.
        findViewById<View>(R.id.chatDivider).visibility = if (item is CheckoutItem)
            View.VISIBLE
        else
            View.GONE
        findViewById<ImageView>(R.id.chatItem).visibility = if (item is CheckoutItem)
            View.VISIBLE
        else
            View.GONE
        findViewById<ImageView>(R.id.eventContactNumber).setOnClickListener {
            TripEventTracking.onContactNumberEvent("timeline", item.eventFragment.type)
            DialerUtil.startDialer(context, item.eventPlacePhoneNumber)
        }
        findViewById<ImageView>(R.id.eventReceipt).setOnClickListener {
            TripEventTracking.onViewBookingReceiptEmailEvent("timeline")
            item.getBookingReceiptButtonClickListener().onClick(it)
        }
        findViewById<FrameLayout>(R.id.eventLocation).setOnClickListener {
            // The cast to BaseDrawerActivity throws if the activity is some other
            // FragmentActivity. The bottom sheet is queued through addPendingAction instead of
            // being shown directly.
            val activity = ContextUtils.castContextTo(context, FragmentActivity::class.java) as BaseDrawerActivity?
            activity?.addPendingAction {
                val fragmentManager = activity.supportFragmentManager
                // eventPlace!! holds because this button is visible only when
                // isLocationViewVisible found a non-null eventPlace. The agency name is passed
                // only for CartCheckoutCardItem, and every other item passes an empty string.
                TripTaxiLocationBottomSheet.show(fragmentManager, item.eventFragment.type, eventPlace!!,
                        if (item is CartCheckoutCardItem) { item.agencyName } else ""
                )
            }
        }
        findViewById<ImageView>(R.id.chatItem).setOnClickListener {
            // Opens the chat screen keyed by the trip event id as a string.
            it.context.startActivity(KayakHotelsChatActivity.createIntent(it.context, item.tripEventId.toString()))
        }
    }

    /**
     * The arrival label and the transit details are shown only when the item has an arrival time,
     * and the countdown is considered only in that case. The bottom buttons are set up either way.
     * The flight bar is made visible here only for the Momondo flavor.
     */
    private fun setupTimelineTransitEventItem(item: FlightTransitItem) = with(itemView) {
        findViewById<LinearLayout>(R.id.arrivalEventContainer).visibility = View.VISIBLE
        if (buildConfigHelper.isMomondo) {
            findViewById<View>(R.id.flightBar).visibility = View.VISIBLE
        }
        TextViewUtils.setTextOrMakeGone(findViewById<TextView>(R.id.arrivalCity), item.arrivalCity)
        if (item.hasArrivalTime()) {
            findViewById<FitTextView>(R.id.arrivalLabel).visibility = View.VISIBLE
            setTransitDetails(item)
            startCountdownIfAppropriate(item)
        } else {
            findViewById<FitTextView>(R.id.arrivalLabel).visibility = View.GONE
        }
        setupBottomFlightViewButtons(item)
    }

    /**
     * Converts EventState to TripEventState by enum name, so valueOf throws if TripEventState has
     * no constant with the same name. The title view receives the text from subtitleResId, and the
     * subtitle view receives titleResId formatted with the provider name.
     */
    private fun showEventProcessingState(processingState: EventState, providerName: String?) = with(itemView) {
        val eventState = TripEventState.valueOf(processingState.name)
        findViewById<TextView>(R.id.eventProcessingStateTitle).setTextColor(androidx.core.content.ContextCompat.getColor(context, eventState.colorResId))
        findViewById<TextView>(R.id.eventProcessingStateTitle).setText(eventState.subtitleResId)
        findViewById<TextView>(R.id.eventProcessingStateTitle).visibility = View.VISIBLE
        findViewById<TextView>(R.id.eventProcessingStateSubtitle).text = resources.getString(
                eventState.titleResId, providerName)
        findViewById<TextView>(R.id.eventProcessingStateSubtitle).visibility = View.VISIBLE
    }

    /**
     * Starts a per-second countdown only for transit that is not a flight and is under way. That
     * means the departure is before the local time in the departure zone and the arrival is after
     * the local time in the arrival zone. For example, with arrival at 14:30 and a local
     * arrival-zone time of 13:00, countDown is 5,400,000 ms.
     */
    private fun startCountdownIfAppropriate(eventItem: FlightTransitItem) = with(itemView) {
        val departure = TripDateUtils.parseLocalDateTime(eventItem.departureTime)
        val arrival = TripDateUtils.parseLocalDateTime(eventItem.arrivalTime)
        val arrivalLocalTime = DateTimeUtils.getZonedLocalDateTime(eventItem.arrivalTimezoneId)
        val departureLocalTime = DateTimeUtils.getZonedLocalDateTime(eventItem.departureTimezoneId)
        // Live countdown only for non-flight transit that is currently under way
        val inRange = departure.isBefore(departureLocalTime) && arrival.isAfter(arrivalLocalTime)
        if (inRange && eventItem !is FlightStatusItem) {
            val countDown = ChronoUnit.MILLIS.between(arrivalLocalTime, arrival)
            countDownTimer?.cancel()
            countDownTimer = ArrivalCountdownTimer(countDown, eventItem.transitDuration).start()
            findViewById<TextView>(R.id.travelDuration).visibility = View.VISIBLE
        }
    }

    /**
     * Cancels any previous countdown first, so a reused holder stops writing the old item's
     * remaining time into travelDuration.
     */
    override fun bindTo(item: EventItem) = with(itemView) {
        countDownTimer?.cancel()
        TextViewUtils.setTextOrMakeGone(findViewById<TextView>(R.id.eventTitle), item.eventTitle)
        TextViewUtils.setTextOrMakeGone(findViewById<TextView>(R.id.eventSubTitle), item.eventSubTitle)
        TextViewUtils.setTextOrMakeGone(findViewById<FitTextView>(R.id.eventAction), item.eventAction)
        TextViewUtils.setTextOrMakeGone(findViewById<FitTextView>(R.id.eventStatus), item.eventStatus)
        findViewById<TextView>(R.id.eventTime).text = item.eventFormattedTime
        // The whole card uses the item's own click listener.
        setOnClickListener(item.clickListener)
        // The confirmation number appears only for items that are not view-only and have a
        // non-empty number.
        if (!item.isViewOnly && !item.confirmationNumber.isNullOrEmpty()) {
            val confirmationNumberText = context.getString(R.string.TRIPS_DETAILS_CONFIRMATION_NUMBER_LABEL_SHORT, item
                    .confirmationNumber)
            findViewById<TextView>(R.id.confirmationNumber).text = confirmationNumberText
            findViewById<TextView>(R.id.confirmationNumber).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.confirmationNumber).visibility = View.GONE
        }

        // Without a processing state, both state lines are hidden, so text from an earlier item
        // does not remain.
        item.processingState?.let { showEventProcessingState(it, item.processingProviderName) } ?: run {
            findViewById<TextView>(R.id.eventProcessingStateTitle).visibility = View.GONE
            findViewById<TextView>(R.id.eventProcessingStateSubtitle).visibility = View.GONE
        }

        if (item is FlightTransitItem) {
            setupTimelineTransitEventItem(item)
        } else {
            setupOtherEventItem(item)
        }
    }

    /**
     * Ticks once per second for millis in total. It is an inner class so it can reach itemView. On
     * each tick it shows the remaining time in the "arrives in" string, and on finish it restores
     * the full duration label from durationMinutes.
     */
    private inner class ArrivalCountdownTimer internal constructor(millis: Long, private val durationMinutes: Int) : CountDownTimer(millis, TimeUnit.SECONDS.toMillis(1)) {

        override fun onFinish() {
            itemView.findViewById<TextView>(R.id.travelDuration).text = TripsDurationFormatter.durationWithLabel(durationMinutes)
        }

        override fun onTick(millisUntilFinished: Long) {
            val arrivesIn = TripsDurationFormatter.tripsDurationRemaining(millisUntilFinished)
            itemView.findViewById<TextView>(R.id.travelDuration).text = String.format(
                    context.getString(R.string.TRIPS_STATUS_ARRIVES_IN), arrivesIn)
        }
    }
}
