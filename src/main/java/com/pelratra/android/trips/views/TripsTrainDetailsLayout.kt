/*
 * Shows the details of one train segment of a trip, with a booking receipt, a status card,
 * departure and arrival station views and an optional notes row, all inflated from one layout in
 * init. The host calls setTripEventDetails first, which stores the details and hands them to the
 * receipt view. Then setEventDetails rebuilds the status card and station views. Both builders
 * read the segment from the stored details by leg and segment number, so calling setEventDetails
 * before any details are stored makes the cast in getTransitTravelSegment throw.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.trips.common.ManageBookingListener
import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.events.BaseEventDetailsView
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.models.details.events.TripEventDetails
import com.pelratra.android.trips.util.TripsDurationFormatter
import com.pelratra.android.trips.viewmodel.TripTrainStationViewModel
import com.pelratra.android.trips.viewmodel.TripTransitEventViewModel
import org.koin.java.KoinJavaComponent

class TripsTrainDetailsLayout(context: Context, attrs: AttributeSet) : BaseEventDetailsView<TransitTravelSegment>(context, attrs) {

    /**
     * Found once in init and never reassigned, so the inflated layout must contain this id.
     */
    private val bookingProcessingLayout: TripsBookingReceiptView
    private var trainStatusCard: TripTrainStatusCardView?
    private var trainArrivalStationView: TripTrainStationView?
    private var trainDepartureStationView: TripTrainStationView?

    private var tripEventDetails: TripEventDetails? = null
    /**
     * Stored by setEventDetails, but the views are built from the segment that the stored event
     * details resolve to.
     */
    private var segment: TransitTravelSegment? = null

    init {
        LinearLayout.inflate(context, R.layout.trips_train_event_detail_layout_content, this)
        bookingProcessingLayout = findViewById(R.id.bookingProcessingLayout)
        trainStatusCard = findViewById(R.id.trainStatusCard)
        trainArrivalStationView = findViewById(R.id.trainArrivalStation)
        trainDepartureStationView = findViewById(R.id.trainDepartureStation)
    }

    /**
     * Uses the structured city when there is one, and otherwise derives a name from the raw
     * address.
     */
    private fun getCityName(city: String?, rawAddress: String): CharSequence = city ?: TripEventUtils.getFlightCityName(rawAddress)

    private fun getFormattedTime(time: Long): CharSequence = TripEventUtils.getFormattedEventTime(time, context)

    /**
     * The hosting context must be a BaseDrawerActivity, or this cast throws.
     */
    val activity: BaseDrawerActivity
        get() = context as BaseDrawerActivity

    override fun setNotes(notes: String?) {
        val notesContainer = findViewById<View>(R.id.trips_tranport_notes_container)
        // Null and empty notes are treated alike: the whole container is hidden, not just the
        // text.
        if (notes.isNullOrEmpty()) {
            notesContainer.visibility = View.GONE
        } else {
            val notesView = findViewById<TripCopyableRow>(R.id.trips_transport_notes)
            notesView.initRow(R.string.TRIPS_NOTES_LABEL, notes)
            notesView.hideDivider()
            notesContainer.visibility = View.VISIBLE
        }
    }

    override fun setTripEventDetails(tripEventDetails: TripEventDetails, onBookingReceiptViewClickListener: View.OnClickListener) {
        this.tripEventDetails = tripEventDetails
        bookingProcessingLayout.setEventDetails(tripEventDetails.eventDetails, true, onBookingReceiptViewClickListener)
    }

    /**
     * The order matters: both builders call getTransitTravelSegment, which needs tripEventDetails
     * to be set already.
     */
    override fun setEventDetails(transitTravelSegment: TransitTravelSegment?) {
        segment = transitTravelSegment
        initSegmentView()
        initStationsView()
    }

    // Resolves the segment addressed by the current leg and segment numbers.
    private fun getTransitTravelSegment(): TransitTravelSegment {
        // A null tripEventDetails, or event details that are not TransitDetails, makes this cast
        // throw.
        val flightDetails = tripEventDetails?.eventDetails as TransitDetails
        // getOrNull turns an out-of-range leg or segment number into null, and the cast on the
        // return line then throws instead of returning.
        val leg = tripEventDetails?.let { flightDetails.getLegs().getOrNull(it.getLegNumber()) }
        val segment = tripEventDetails?.let { leg?.getSegments()?.getOrNull(it.getSegmentNumber()) }
        return segment as TransitTravelSegment
    }

    private fun initSegmentView() {
        val transitTravelSegment: TransitTravelSegment = getTransitTravelSegment()
        val departureCityName = getCityName(transitTravelSegment.departurePlace.city, transitTravelSegment.departurePlace.rawAddress)
        val baseStation = transitTravelSegment.departurePlace.name
        val arrivalCityName = getCityName(transitTravelSegment.arrivalPlace.city, transitTravelSegment.arrivalPlace.rawAddress)
        val trainName = transitTravelSegment.arrivalPlace.name
        val websiteAction = tripEventDetails?.eventDetails?.bookingDetail?.websiteAction
        val trainNumberText =
            KoinJavaComponent.get<LocalizedStrings>(LocalizedStrings::class.java).getString(R.string.TRIPS_FLIGHT_EVENT_NAME_NUMBER_TITLE, transitTravelSegment.marketingCarrierName, transitTravelSegment.marketingCarrierNumber)
        val suggestedTripName = tripEventDetails?.eventDetails?.suggestedTripName
        var operatingCarrier: String? = transitTravelSegment.operatingCarrierName
        // A matching operating carrier is dropped. If both carrier names are "X", null is passed
        // on, so only a different operating carrier reaches the view model.
        if (operatingCarrier != null && operatingCarrier == transitTravelSegment.marketingCarrierName) {
            operatingCarrier = null
        }
        val arrivalFormattedTime = getFormattedTime(transitTravelSegment.arrivalTimestamp)
        val departureFormattedTime = getFormattedTime(transitTravelSegment.departureTimestamp)
        // Only the first seat, or null when there are none, goes to the status card.
        val seats = TripEventUtils.getSeatNumbers(transitTravelSegment)
        val duration = TripsDurationFormatter.duration(transitTravelSegment.durationMinutes)
        // The manage-booking callback is a bound reference to the activity's handler, and it is
        // present only when the activity implements ManageBookingListener; otherwise null is
        // passed.
        val manageBookingAction = (activity as? ManageBookingListener)?.let { it::onManageBookingButtonPressed }
        val transitEventViewModel = TripTransitEventViewModel(
            context,
            trainNumberText, departureCityName, baseStation, seats.firstOrNull(), arrivalCityName, trainName, transitTravelSegment.departureTimestamp, transitTravelSegment.arrivalTimestamp,
            departureFormattedTime, arrivalFormattedTime, tripEventDetails?.eventDetails?.confirmationNumber, operatingCarrier, duration, websiteAction,
            suggestedTripName, manageBookingAction
        )
        // The activity getter is read here, so a host of any other type throws at this point.
        trainStatusCard?.setViewModel(transitEventViewModel, activity)
    }

    private fun initStationsView() {
        val transitTravelSegment: TransitTravelSegment = getTransitTravelSegment()

        val context = context
        // Station titles use the same city fallback as the status card, so both parts of the
        // screen name the same city.
        val arrivalStationTitle = context.getString(
            R.string.TRIPS_TRAIN_ARRIVAL_STATION_TITLE,
            getCityName(transitTravelSegment.arrivalPlace.city, transitTravelSegment.arrivalPlace.rawAddress)
        )
        val departureStationTitle = context.getString(
            R.string.TRIPS_TRAIN_DEPARTURE_STATION_TITLE,
            getCityName(transitTravelSegment.departurePlace.city, transitTravelSegment.departurePlace.rawAddress)
        )

        val arrivalFormattedTime = getFormattedTime(transitTravelSegment.arrivalTimestamp)
        val departureFormattedTime = getFormattedTime(transitTravelSegment.departureTimestamp)

        // Each station view model carries only a title and a formatted time; the times are
        // formatted again here rather than shared with initSegmentView.
        val arrivalStationViewModel = TripTrainStationViewModel(arrivalStationTitle, arrivalFormattedTime)
        val departureStationViewModel = TripTrainStationViewModel(departureStationTitle, departureFormattedTime)

        // The station views are nullable, so a layout without one of these ids skips that view
        // quietly.
        trainArrivalStationView?.setViewModel(arrivalStationViewModel, activity)
        trainDepartureStationView?.setViewModel(departureStationViewModel, activity)
    }
}
