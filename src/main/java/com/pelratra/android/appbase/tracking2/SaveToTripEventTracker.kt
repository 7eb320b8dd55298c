/*
 * Turns user actions in the trip drawer, the trip list and the snackbar into analytics events and
 * hands them to an injected EventTracker. Each public track method pairs a fixed
 * eventObject/eventValue with whatever extras the caller passes, such as a trip id, a count or a
 * state. It then calls createEvent, which adds a page reference built from vertical and pageType,
 * and sends the result through vestigoTracker.trackEvent. Every event has the same name and the
 * ACTION type, so only the payload tells them apart. Nothing is stored between calls, so the
 * methods can be called in any order.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.DrawerItemStatus
import com.pelratra.android.appbase.tracking.DrawerState
import com.pelratra.android.appbase.tracking.TripDrawerTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventContextClient
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoPayload
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import org.json.JSONObject
import java.time.ZonedDateTime

/**
 * Implements TripDrawerTracker. applicationSettings is used only for its domain, while
 * vestigoTracker both creates the per-event context client and receives the finished events.
 */
class SaveToTripEventTracker(
    private val applicationSettings: AppConfig,
    private val vestigoTracker: EventTracker,
) : TripDrawerTracker {

    /**
     * Every field is nullable and defaults to null, so each track method sets only the fields that
     * apply to its action and the rest stay out of the JSON.
     */
    data class SaveToTripsPayload(
        private val eventObject: String? = null,
        private val eventValue: String? = null,
        private val numSaved: Int? = null,
        private val numTrips: Int? = null,
        private val tripId: String? = null,
        private val drawerState: DrawerState? = null,
        private val cardState: DrawerItemStatus? = null,
    ) : VestigoPayload {
        /**
         * putOpt skips null values, so only fields that were set become keys. For example,
         * trackSavedButtonClicked with count 3 gives
         * {"eventObject":"tripdrawer","eventValue":"open","numSaved":3}, with no tripId, numTrips
         * or state keys.
         */
        override fun toJson(): JSONObject {
            return JSONObject().apply {
                putOpt(EVENT_OBJECT, eventObject)
                putOpt(EVENT_VALUE, eventValue)
                putOpt(NUM_SAVED, numSaved)
                putOpt(NUM_TRIPS, numTrips)
                putOpt(TRIP_ID, tripId)
                // The two enums are written through their value property rather than their enum
                // names, so renaming an enum constant does not change the reported string, but
                // changing value does.
                putOpt(DRAWER_STATE, drawerState?.value)
                putOpt(CARD_STATE, cardState?.value)
            }
        }
    }

    /**
     * Builds one complete event: a reference from the activity info, a context that joins that
     * reference with the app domain and a client context, and a timestamp taken at the moment of
     * the call.
     */
    private fun createEvent(
        activityInfo: VestigoActivityInfo,
        payload: VestigoPayload,
    ): VestigoEvent {
        val eventReference = VestigoEventReference(
            activityInfo.verticalName,
            activityInfo.pageType,
            activityInfo.pageSubtype,
            activityInfo.uri,
        )
        // A new client context is requested for each event rather than cached, so each event
        // carries the client data current when it is built.
        val eventContextClient: VestigoEventContextClient = vestigoTracker.createContextClient()
        val eventContext = VestigoEventContext(eventReference, applicationSettings.domain, eventContextClient)

        // Type and name are the same for every event this class sends; the payload's eventObject
        // and eventValue are what separate, for example, an open of the drawer from an open of the
        // trip list.
        return VestigoEvent(
            VestigoEventType.ACTION,
            EVENT_NAME,
            payload,
            eventContext,
            ZonedDateTime.now()
        )
    }

    /**
     * Subtype and uri are always null here, so the reference built in createEvent carries only the
     * vertical and the page type; the last argument is always true.
     */
    private fun getActivityInfo(vertical: String, pageType: String): VestigoActivityInfo {
        return VestigoActivityInfo(vertical, pageType, null, null, true)
    }

    /**
     * tripId is non-null in this method, so the addtotrip event always includes it.
     */
    override fun trackAddToTripClicked(vertical: String, pageType: String, tripId: String) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_LIST, eventValue = EVENT_VALUE_ADD_TO_TRIP, tripId = tripId),
            )
        )
    }

    override fun trackChangeTripInSnackbarClicked(vertical: String, pageType: String) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_SNACKBAR, eventValue = EVENT_VALUE_CHANGE_TRIP),
            )
        )
    }

    override fun trackCreateNewTripClicked(vertical: String, pageType: String) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_LIST, eventValue = EVENT_VALUE_CREATE_TRIP),
            )
        )
    }

    /**
     * The drawer state comes from the caller, unlike the manage, expand, collapse and unsave
     * events, which always report ACTIVE_TRIP.
     */
    override fun trackLearnMoreClicked(vertical: String, pageType: String, drawerState: DrawerState) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_DRAWER, eventValue = EVENT_VALUE_LEARN_MORE, drawerState = drawerState),
            )
        )
    }

    /**
     * drawerState is fixed to ACTIVE_TRIP whatever the drawer shows; a null tripId is left out of
     * the JSON rather than sent as null.
     */
    override fun trackManageTripClicked(vertical: String, pageType: String, tripId: String?) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_DRAWER, eventValue = EVENT_VALUE_MANAGE_TRIP, tripId = tripId, drawerState = DrawerState.ACTIVE_TRIP),
            )
        )
    }

    /**
     * Collapse and expand build the same payload and differ only in eventValue.
     */
    override fun trackOtherSearchSectionCollapsed(vertical: String, pageType: String, tripId: String?) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_DRAWER, eventValue = EVENT_VALUE_COLLAPSE, tripId = tripId, drawerState = DrawerState.ACTIVE_TRIP),
            )
        )
    }

    override fun trackOtherSearchSectionExpanded(vertical: String, pageType: String, tripId: String?) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_DRAWER, eventValue = EVENT_VALUE_EXPAND, tripId = tripId, drawerState = DrawerState.ACTIVE_TRIP),
            )
        )
    }

    /**
     * Expired and unavailable removals share the removeresult value and differ only in cardState.
     * Neither sets drawerState, unlike trackRemoveItemFromDrawer, which sends unsaveresult with
     * ACTIVE_TRIP.
     */
    override fun trackRemoveExpiredItemFromDrawer(vertical: String, pageType: String, tripId: String?) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_DRAWER, eventValue = EVENT_VALUE_REMOVE_RESULT, tripId = tripId, cardState = DrawerItemStatus.EXPIRED),
            )
        )
    }

    override fun trackRemoveItemFromDrawer(vertical: String, pageType: String, tripId: String?) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_DRAWER, eventValue = EVENT_VALUE_UNSAVE_RESULT, tripId = tripId, drawerState = DrawerState.ACTIVE_TRIP),
            )
        )
    }

    override fun trackRemoveUnavailableItemFromDrawer(vertical: String, pageType: String, tripId: String?) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_DRAWER, eventValue = EVENT_VALUE_REMOVE_RESULT, tripId = tripId, cardState = DrawerItemStatus.UNAVAILABLE),
            )
        )
    }

    /**
     * count goes into numSaved; a count of 0 is still sent, because putOpt drops only null values.
     */
    override fun trackSavedButtonClicked(vertical: String, pageType: String, count: Int) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_DRAWER, eventValue = EVENT_VALUE_OPEN, numSaved = count),
            )
        )
    }

    /**
     * No event reaches vestigoTracker from this method or from trackRemoveItemCardClicked, so
     * calling either one has no effect.
     */
    override fun trackSaveItemCardClicked() {
        // Not tracked.
    }

    override fun trackRemoveItemCardClicked() {
        // Not tracked.
    }

    /**
     * Sends the same cancel value as trackTripDrawerClosedByUser; only the triplist object tells
     * the two closes apart.
     */
    override fun trackSelectTripDrawerClosedByUser(vertical: String, pageType: String) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_LIST, eventValue = EVENT_VALUE_CANCEL),
            )
        )
    }

    /**
     * Shares the open value with trackSavedButtonClicked. Here the object is triplist and the
     * extra is numTrips, not numSaved.
     */
    override fun trackSelectTripDrawerShown(vertical: String, pageType: String, numTrips: Int) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_LIST, eventValue = EVENT_VALUE_OPEN, numTrips = numTrips),
            )
        )
    }

    /**
     * cardState is always EXPIRED for this event, and drawerState is not set.
     */
    override fun trackTriggerSearchFromDrawer(vertical: String, pageType: String, tripId: String?) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_DRAWER, eventValue = EVENT_VALUE_SEARCH, tripId = tripId, cardState = DrawerItemStatus.EXPIRED),
            )
        )
    }

    override fun trackTripDrawerClosedByUser(vertical: String, pageType: String) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_DRAWER, eventValue = EVENT_VALUE_CANCEL),
            )
        )
    }

    /**
     * The only view event for the drawer that passes the caller's drawerState together with an
     * optional trip id.
     */
    override fun trackTripDrawerShown(vertical: String, pageType: String, drawerState: DrawerState, tripId: String?) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_TRIP_DRAWER, eventValue = EVENT_VALUE_VIEW, tripId = tripId, drawerState = drawerState),
            )
        )
    }

    /**
     * Sends the view value under the snackbar object with no extras, so its payload holds only
     * those two keys.
     */
    override fun trackTripNameInSnackbarClicked(vertical: String, pageType: String) {
        vestigoTracker.trackEvent(
            createEvent(
                getActivityInfo(vertical = vertical, pageType = pageType),
                SaveToTripsPayload(eventObject = EVENT_OBJECT_SNACKBAR, eventValue = EVENT_VALUE_VIEW),
            )
        )
    }

    /**
     * Holds the event name, the JSON key names and the string values; changing any of them changes
     * what downstream consumers receive.
     */
    companion object {
        private const val EVENT_NAME = "savetotrip"

        /**
         * Key names written by SaveToTripsPayload.toJson; each key appears only when its field is
         * non-null.
         */
        private const val EVENT_OBJECT = "eventObject"
        private const val EVENT_VALUE = "eventValue"
        private const val TRIP_ID = "tripId"
        private const val DRAWER_STATE = "drawerState"
        private const val CARD_STATE = "cardState"
        private const val NUM_SAVED = "numSaved"
        private const val NUM_TRIPS = "numTrips"

        /**
         * The snackbar object is reported under the string shown, which differs from the
         * constant's name.
         */
        private const val EVENT_OBJECT_SNACKBAR = "toaster"
        private const val EVENT_OBJECT_TRIP_LIST = "triplist"
        private const val EVENT_OBJECT_TRIP_DRAWER = "tripdrawer"

        /**
         * Values for eventValue. Several are shared by more than one track method, so the
         * eventObject and the optional fields are needed to tell those events apart.
         */
        private const val EVENT_VALUE_ADD_TO_TRIP = "addtotrip"
        private const val EVENT_VALUE_CANCEL = "cancel"
        private const val EVENT_VALUE_COLLAPSE = "collapse"
        private const val EVENT_VALUE_ADD = "add"
        private const val EVENT_VALUE_REMOVE = "remove"
        private const val EVENT_VALUE_CREATE_TRIP = "createtrip"
        private const val EVENT_VALUE_CHANGE_TRIP = "changetrip"
        private const val EVENT_VALUE_LEARN_MORE = "learnmore"
        private const val EVENT_VALUE_MANAGE_TRIP = "managetrip"
        private const val EVENT_VALUE_EXPAND = "expand"
        private const val EVENT_VALUE_OPEN = "open"
        private const val EVENT_VALUE_REMOVE_RESULT = "removeresult"
        private const val EVENT_VALUE_UNSAVE_RESULT = "unsaveresult"
        private const val EVENT_VALUE_SEARCH = "search"
        private const val EVENT_VALUE_VIEW = "view"
    }
}
