package com.pelratra.android.streamingsearch.service.hotel

import com.pelratra.android.search.hotels.filters.model.HotelSearchResultFilter
import com.pelratra.android.search.hotels.model.HotelPollResponse
import com.pelratra.android.tracking.analytics.TrackingManager
import org.koin.java.KoinJavaComponent

class HotelSearchTracker {

    companion object {
        private const val EVENT_CATEGORY = "android-hotel-search-hc"
        private const val REDIRECT_ACTION = "on-redirect"
        private const val POLL_ACTION = "on-poll-response"
    }

    /**
     * Track the redirect that occurred for the user.
     *
     * @param searchId The ID of the search.
     * @param hotelId The ID of the hotel in the redirect.
     * @param isFirstPhaseComplete Has the first phase of the search completed?
     * @param isSearchComplete Has the full search completed?
     */
    fun trackRedirect(
        searchId: String,
        hotelId: String,
        isFirstPhaseComplete: Boolean,
        isSearchComplete: Boolean
    ) {
        // Timestamp is read when the event is sent, so it marks the redirect itself, not when the
        // search started.
        val parameters = "searchid=${searchId}" +
                "&timestamp=${System.currentTimeMillis()}" +
                "&hotel-id=${hotelId}" +
                "&first-phase-complete=${isFirstPhaseComplete}" +
                "&search-complete=${isSearchComplete}"

        KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(
            EVENT_CATEGORY,
            REDIRECT_ACTION,
            parameters
        )
    }

    /**
     * Used to track HotelPollResponse data for analytics purposes (namely GA events).
     */
    fun HotelPollResponse.trackResponse() {
        // As a member extension, this can only be called with a HotelSearchTracker in scope. The
        // time is read before filtering, so it marks when the response arrived, not when the
        // filter pass ended.
        val timestampMillis = System.currentTimeMillis()
        // determine how many hotels will be shown by default (using default filter values)
        val hotelSearchResultFilter = KoinJavaComponent.get<HotelSearchResultFilter>(HotelSearchResultFilter::class.java)
        // Counts only what default filter values would show. For example, 40 raw results of which
        // 30 pass default filters report visible-results=30.
        val filteredHotels = rawResults.filter { result ->
            hotelSearchResultFilter.showsByDefault(filterData, result)
        }
        val resultsCount = filteredHotels.size

        val parameters = "searchid=${searchId}" +
                "&timestamp=${timestampMillis}" +
                "&visible-results=${resultsCount}" +
                "&first-phase-complete=${isFirstPhaseComplete}" +
                "&search-complete=${isSearchComplete}"

        KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(
            EVENT_CATEGORY,
            POLL_ACTION,
            parameters
        )
    }
}
