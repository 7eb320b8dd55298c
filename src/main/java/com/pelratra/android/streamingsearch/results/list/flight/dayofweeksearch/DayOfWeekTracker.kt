package com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch

import com.pelratra.android.tracking.analytics.TrackingManager
import org.koin.java.KoinJavaComponent

/**
 * Encapsulates all the tracking for actions related to the day of week search.
 */
class DayOfWeekTracker {

    companion object {

        /**
         * Every event here is sent under this one category and told apart by the second argument
         * to trackGAEvent. A renamed string is recorded as a different event.
         */
        private const val EVENT_CATEGORY = "day-of-week-search"

        /**
         * Tracks when the user selects a date.
         */
        @JvmStatic
        fun trackDateSelected() {
            // The TrackingManager is looked up from Koin on each call rather than held. Every
            // function here therefore throws if Koin has not been started.
            KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, "tap-date-search")
        }

        /**
         * Tracks when the user opens the page from the front door promotion.
         */
        @JvmStatic
        fun trackOpenedFromFrontDoor() {
            KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, "tap-day-of-week-front-door-promo")
        }

        /**
         * Tracks when the user taps on the reduce departure date button.
         */
        fun trackDepartDateDecreased() {
            KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, "depart-decrease")
        }

        /**
         * Tracks when the user taps on the increase departure date button.
         */
        fun trackDepartDateIncreased() {
            KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, "depart-increase")
        }

        /**
         * Tracks when the user disables the direct flights filter.
         */
        fun trackNonstopFilterDisabled() {
            KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, "dow-nonstop-filter-disable")
        }

        /**
         * Tracks when the user enables the direct flights filter.
         */
        fun trackNonstopFilterEnabled() {
            KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, "dow-nonstop-filter-enable")
        }

        /**
         * Tracks when the user opens the page from the promotion on the results page.
         */
        fun trackOpenedFromResultsPage() {
            KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, "tap-day-of-week-results-page-promo")
        }

        /**
         * Tracks when the user taps on the reduce return date button.
         */
        fun trackReturnDateDecreased() {
            KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, "return-decrease")
        }

        /**
         * Tracks when the user taps on the increase return date button.
         */
        fun trackReturnDateIncreased() {
            KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, "return-increase")
        }

        /**
         * Tracks when the user sorts the prices by date.
         */
        fun trackSortByDate() {
            KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, "sort-date")
        }

        /**
         * Tracks when the user sorts the prices by increase price.
         */
        fun trackSortByPrice() {
            // The recorded action is "sort-cheapest", not the function name; only the string
            // reaches tracking.
            KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, "sort-cheapest")
        }
    }
}
