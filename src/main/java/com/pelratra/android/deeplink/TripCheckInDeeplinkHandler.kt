/*
 * Turns a check-in link into a back stack of the search form and trip summaries. When the user is
 * signed in and may edit the stored trip, it also adds trip details for the linked flight; when
 * signed out, it adds the login screen instead. Path segments carry the trip id, event id and
 * flight info. The trip is read from local storage, and the matching transit event and its leg and
 * segment numbers are looked up before check-in parameters are built.
 */
package com.pelratra.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper
import com.pelratra.android.trips.checkin.service.AssistedCheckInController
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.details.TripsRepository
import com.pelratra.android.trips.models.checkin.AssistedCheckInParams
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.LegSegNumbersWrapper
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.storage.TripDetailsDao
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity
import org.koin.java.KoinJavaComponent

class TripCheckInDeeplinkHandler(
    val context: Context,
    val tripsDetailsController: TripsRepository,
    val checkInController: AssistedCheckInController
) : DeepLinkHandler(context) {

    override fun handles(uri: Uri?): Boolean {
        // Matches only URIs with exactly five path segments, one of which equals checkin in any
        // position. A null URI gives false.
        return uri?.pathSegments?.size?.equals(DEEPLINK_PATH_SEGMENTS_COUNT) == true
                && uri.pathSegments.contains(PATH_CHECK_IN)
    }

    /**
     * Adds nothing and returns early when no transit event has the linked event id, or when leg
     * and segment numbers cannot be derived from the flight info. In either case the stack stays
     * at trip summaries.
     */
    private fun addTripDetailsActivityToTaskStackIfPossible(
        matchedTripEventsDetails: List<EventDetails>?,
        deeplinkEventId: Int,
        deeplinkFlightInfo: String,
        deeplinkTripId: String,
        taskStackBuilder: TaskStackBuilder
    ) {
        val matchedEventDetails: TransitDetails = (matchedTripEventsDetails.orEmpty()
            .filterIsInstance(TransitDetails::class.java).find { it.tripEventId == deeplinkEventId })
            ?: return

        val legSegNumbers: LegSegNumbersWrapper =
            tripsDetailsController.getLegSegNumbers(matchedEventDetails, deeplinkFlightInfo)
                ?: return

        val checkInParams: AssistedCheckInParams = checkInController
            .generateCheckInParams(deeplinkTripId, matchedEventDetails, legSegNumbers.legNum)

        val tripDetailsActivityIntent =
            TripDetailsActivity.newIntent(applicationContext, checkInParams, legSegNumbers.segNum)
        taskStackBuilder.addNextIntent(tripDetailsActivityIntent)
    }

    override fun constructIntent(uri: Uri?): Array<Intent> {
        val taskStackBuilder: TaskStackBuilder = TaskStackBuilder.create(applicationContext)

        val searchActivityIntent = Intent(applicationContext, SearchFormIntentHelper.searchFormActivityClass)
        val tripSummariesIntent = Intent(applicationContext, TripsSummariesActivity::class.java)
        taskStackBuilder.addNextIntent(searchActivityIntent)
        taskStackBuilder.addNextIntent(tripSummariesIntent)

        val tripDetailsDbDelegate: TripDetailsDao = tripsDetailsController.tripDetailsDbDelegate

        val loginService: LoginService = KoinJavaComponent.get(LoginService::class.java)

        // If the user is signed in but the URI is null or has a different segment count, only the
        // two base screens are returned.
        if (uri != null && uri.pathSegments?.size == DEEPLINK_PATH_SEGMENTS_COUNT && loginService.isUserSignedIn) {

            // For segments [x, T1, y, 42, F], the trip id is T1, the event id is 42 and the flight
            // info is F; segments 0 and 2 are not read.
            val deeplinkTripId: String = uri.pathSegments[TRIP_ID_POSITION]
            // A non-numeric event id becomes 0, which then only matches an event whose id is 0.
            val deeplinkEventId: Int = uri.pathSegments[EVENT_ID_POSITION].toIntOrNull() ?: 0
            val deeplinkFlightInfo: String = uri.pathSegments[FLIGHT_INFO_POSITION]

            val tripDetailsResponse: TripDetailsResponse? =
                tripDetailsDbDelegate.getTrip(deeplinkTripId)
            // A missing trip response, trip or permissions yields null, which is treated like a
            // non-editor, so no details screen is added.
            val isEditor: Boolean? =
                tripDetailsResponse?.trip?.permissions?.isEditor
            val tripEventsDetails: List<EventDetails>? =
                tripDetailsResponse?.trip?.eventDetails

            if (isEditor == true) {
                addTripDetailsActivityToTaskStackIfPossible(
                    tripEventsDetails,
                    deeplinkEventId,
                    deeplinkFlightInfo,
                    deeplinkTripId,
                    taskStackBuilder
                )
            }
        } else if (!loginService.isUserSignedIn) {
            val loginSignupIntent = Intent(applicationContext, LoginSignupActivity::class.java)
            loginSignupIntent.putExtra(
                "com.pelratra.android.previewActivityType",
                LoginSource.LOG_IN.name
            )
            taskStackBuilder.addNextIntent(loginSignupIntent)
        }

        return taskStackBuilder.intents
    }

    companion object {
        const val PATH_CHECK_IN = "checkin"

        /**
         * These are zero-based indexes into the path segments, read only when the segment count is
         * exactly five.
         */
        const val DEEPLINK_PATH_SEGMENTS_COUNT = 5
        const val TRIP_ID_POSITION = 1
        const val EVENT_ID_POSITION = 3
        const val FLIGHT_INFO_POSITION = 4
    }
}
