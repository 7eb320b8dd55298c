/*
 * Shows the details of one train segment of a trip event. onCreateView inflates the root layout,
 * fills its view stub with the train layout, finds views and runs initView, which creates an
 * EventDetailsViewManager, binds it to the root view and restores its saved state. setEvent then
 * picks a leg and segment by the inherited eventLegNum and segNum, hands them to that manager and
 * rebuilds the toolbar title and subtitle. setEvent fills the views only if initView has already
 * created the manager; otherwise that step is skipped.
 */
package com.pelratra.android.trips.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.events.editing.TripsTransitEventEditActivity
import com.pelratra.android.trips.models.details.Permissions
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.models.details.events.TripEventDetails
import com.pelratra.android.trips.util.TripCalendarUtils

class TrainEventDetailsFragment : BaseEventDetailsFragment() {

    /**
     * Segment picked by the last setEvent; null before that, so the title parts and the subtitle
     * come out null.
     */
    private var segment: TransitTravelSegment? = null
    private var eventViewDelegate: EventDetailsViewManager<TransitTravelSegment>? = null

    override fun getTripEventDetails(): TripEventDetails {
        return tripEventDetails
    }

    val permissions: Permissions
        get() = tripEventDetails.permissions

    override fun editEvent() {
        TripsTransitEventEditActivity.startActivityForResult(activity, tripEventDetails, 0)
    }

    override fun getEventDetails(): EventDetails {
        return tripEventDetails.eventDetails
    }

    /**
     * Swaps tripEventDetails for a new instance built from the current one plus the given leg and
     * segment numbers; with no details set yet, nothing happens.
     */
    override fun updateSegment(legnum: Int, segnum: Int) {
        if (tripEventDetails != null) {
            tripEventDetails = TripEventDetails(tripEventDetails, legnum, segnum)
            showReportInaccuracyLayoutIfPossible()
        }
    }

    override fun inflateViewStub(viewStub: ViewStub) {
        viewStub.setLayoutResource(R.layout.trips_train_event_detail_layout)
        viewStub.inflate()
    }

    /**
     * mRootView is set first because findViewById, and later bindViews in initView, work from the
     * inflated root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.trips_train_event_details_fragment, container, false)

        val viewStub: View = findViewById(R.id.eventViewStub)
        inflateViewStub(viewStub as ViewStub)

        findViews()

        initView(savedInstanceState)
        scrollToTheBookingEmailsViewIfNeeded()

        return mRootView
    }

    /**
     * A new manager is created on every call, replacing any earlier one, and bound before saved
     * state is restored into it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        eventViewDelegate = EventDetailsViewManager(context)
        if (eventViewDelegate != null) {
            eventViewDelegate!!.bindViews(mRootView)
        }

        if (eventViewDelegate != null) {
            eventViewDelegate!!.restoreSavedInstance(savedInstanceState)
        }
    }

    override fun setEvent(tripEventDetails: TripEventDetails) {
        super.setEvent(tripEventDetails)

        // eventDetails must be a TransitDetails and the chosen segment a TransitTravelSegment, or
        // these casts throw.
        val transitDetails = tripEventDetails.eventDetails as TransitDetails
        // Out-of-range indices fall back to 0: with 2 legs and eventLegNum 3, the first leg is
        // shown; segNum is clamped the same way against that leg's segments.
        if (eventLegNum >= transitDetails.legs.size) {
            eventLegNum = 0
        }
        val leg = transitDetails.legs[eventLegNum]
        if (segNum >= leg.segments.size) {
            segNum = 0
        }
        val transitSegment = leg.segments[segNum] as TransitTravelSegment
        segment = transitSegment

        if (eventViewDelegate != null) {
            eventViewDelegate!!.showEventDetails(tripEventDetails, transitSegment, onTopBookingReceiptViewClickListener)
        }

        updateEventTitle()

        setupLocationFinder()
    }

    /**
     * The title joins the departure and arrival city names through a string resource; the subtitle
     * is built from the segment's departure and arrival timestamps and is null when no segment is
     * set.
     */
    private fun updateEventTitle() {
        eventTitle = i18NUtils.getString(R.string.FLIGHT_TRACKER_ORIGIN_TO_DESTINATION,
                getCityName(segment?.departurePlace?.city, segment?.departurePlace?.rawAddress),
                getCityName(segment?.arrivalPlace?.city, segment?.arrivalPlace?.rawAddress))

        val timeString = segment?.run { TripCalendarUtils.getFormattedTime(departureTimestamp, arrivalTimestamp, requireContext()) }
        eventSubtitle = timeString
        setToolbarTitle()
    }

    /**
     * Prefers the place's city and falls back to a name that TripEventUtils derives from the raw
     * address.
     */
    private fun getCityName(cityName: String?, rawAddress: String?): CharSequence? {
        return cityName ?: TripEventUtils.getFlightCityName(rawAddress)
    }

    fun hideRefreshing() {
        if (eventViewDelegate != null) {
            eventViewDelegate!!.stopRefreshing()
        }
    }

    companion object {
        const val TAG = "TripsTrainEventDetailsFragment"

        /**
         * The bundle becomes the fragment's arguments unchanged and may be null.
         */
        fun newInstance(fragmentBundle: Bundle?): TrainEventDetailsFragment {
            val fragment = TrainEventDetailsFragment()
            fragment.arguments = fragmentBundle
            return fragment
        }
    }
}
