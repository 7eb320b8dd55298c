/*
 * Reports user activity on the stay details screen as analytics events, each built by the private
 * trackEvent with a hotel/details reference, the configured domain, a fresh client and the current
 * time. Most sections come in pairs: a plain impression sends an ACTION event with only the
 * object, and the matching long impression sends the same object with the time, but only when the
 * time reaches that section's threshold. Review filters, sorting, paging scroll and click-out are
 * ACTION events with richer payloads, while the show/hide amenities and all-languages taps are
 * sent as EVENT. Every event is named resultdetail, and the class keeps no state.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.HotelDetailsTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoFilterSelectionPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoImpressionPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoObjectValuePayload
import com.pelratra.android.core.vestigo.model.payload.VestigoPageScrollPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoPageSelectionTypePayload
import com.pelratra.android.core.vestigo.model.payload.VestigoPayload

import java.time.ZonedDateTime

class StaysDetailVestigoTracker(
    private val applicationSettings: AppConfig,
    private val tracker: EventTracker,
) : HotelDetailsTracker {

    /**
     * Uses the amenities object, which is distinct from the amenitiesexpand object used by the
     * show/hide taps.
     */
    override fun trackAmenitiesImpression() {
        val payload = VestigoImpressionPayload(STAYS_DETAIL_AMENITIES_POPUP_OBJECT)
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
    }

    /**
     * Shorter views are dropped silently. For example, a time of 2_999 sends nothing, while 3_000
     * sends an impression with the time attached.
     */
    override fun trackAmenitiesLongImpression(time: Long) {
        if (time >= LONG_IMPRESSION_THRESHOLD_AMENITIES) {
            val payload = VestigoImpressionPayload(STAYS_DETAIL_AMENITIES_POPUP_OBJECT, time)
            trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
        }
    }

    override fun trackKeepInMindImpression() {
        val payload = VestigoImpressionPayload(STAYS_DETAIL_POLICIES_OBJECT)
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
    }

    /**
     * The keep-in-mind section is reported under the thingstokeepinmind object with a 2_000
     * threshold.
     */
    override fun trackKeepInMindLongImpression(time: Long) {
        if (time >= LONG_IMPRESSION_THRESHOLD_POLICIES) {
            val payload = VestigoImpressionPayload(STAYS_DETAIL_POLICIES_OBJECT, time)
            trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
        }
    }

    override fun trackMapImpression() {
        val payload = VestigoImpressionPayload(STAYS_DETAIL_MAP_OBJECT)
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
    }

    /**
     * Same rule with a 2_000 threshold: 1_999 is skipped and 2_000 is sent.
     */
    override fun trackMapLongImpression(time: Long) {
        if (time >= LONG_IMPRESSION_THRESHOLD_MAP) {
            val payload = VestigoImpressionPayload(STAYS_DETAIL_MAP_OBJECT, time)
            trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
        }
    }

    override fun trackOverviewImpression() {
        val payload = VestigoImpressionPayload(STAYS_DETAIL_OVERVIEW_OBJECT)
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
    }

    override fun trackOverviewLongImpression(time: Long) {
        if (time >= LONG_IMPRESSION_THRESHOLD_OVERVIEW) {
            val payload = VestigoImpressionPayload(STAYS_DETAIL_OVERVIEW_OBJECT, time)
            trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
        }
    }

    override fun trackRatesImpression() {
        val payload = VestigoImpressionPayload(STAYS_DETAIL_RATES_OBJECT)
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
    }

    /**
     * Rates need at least 3_000, the same threshold as amenities.
     */
    override fun trackRatesLongImpression(time: Long) {
        if (time >= LONG_IMPRESSION_THRESHOLD_RATES) {
            val payload = VestigoImpressionPayload(STAYS_DETAIL_RATES_OBJECT, time)
            trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
        }
    }

    /**
     * Reported as the reviews object with the value clickout and no other fields.
     */
    override fun trackReviewClickOut() {
        val payload = VestigoObjectValuePayload(STAYS_DETAIL_REVIEWS_OBJECT, STAYS_DETAIL_REVIEWS_VALUE_CLICK_OUT)
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
    }

    /**
     * The filter type is passed as given, and the boolean becomes select or unselect. For example,
     * a filter turned off sends its type with unselect.
     */
    override fun trackReviewFilterClicked(type: String, isSelected: Boolean) {
        val payload = VestigoFilterSelectionPayload(
            STAYS_DETAIL_REVIEWS_OBJECT,
            STAYS_DETAIL_REVIEWS_VALUE_FILTER,
            type,
            if (isSelected) STAYS_DETAIL_EVENT_ACTION_SELECT else STAYS_DETAIL_EVENT_ACTION_UNSELECT
        )
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
    }

    /**
     * Rank, scroll count and total are copied into the payload unchecked. The value scroll marks
     * this as a paging event of the reviews list.
     */
    override fun trackReviewOnScrollPagination(
        maxRank: Int,
        scrollNum: Int,
        totalNum: Int
    ) {
        val payload = VestigoPageScrollPayload(
            STAYS_DETAIL_REVIEWS_OBJECT,
            STAYS_DETAIL_EVENT_VALUE_SCROLL,
            maxRank,
            scrollNum,
            totalNum
        )
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
    }

    /**
     * Sends the chosen sort type under the reviews object with the value sort.
     */
    override fun trackReviewSortUpdated(type: String) {
        val payload = VestigoPageSelectionTypePayload(
            STAYS_DETAIL_REVIEWS_OBJECT,
            STAYS_DETAIL_REVIEWS_VALUE_SORT,
            type
        )
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
    }

    override fun trackReviewsImpression() {
        val payload = VestigoImpressionPayload(STAYS_DETAIL_REVIEWS_OBJECT)
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
    }

    /**
     * Reviews need the longest view, 5_000, before a long impression is sent.
     */
    override fun trackReviewsLongImpression(time: Long) {
        if (time >= LONG_IMPRESSION_THRESHOLD_REVIEWS) {
            val payload = VestigoImpressionPayload(STAYS_DETAIL_REVIEWS_OBJECT, time)
            trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
        }
    }

    /**
     * This method and the two taps below it are the only events here sent with type EVENT instead
     * of ACTION.
     */
    override fun trackShowAllAmenitiesClicked() {
        val payload = VestigoObjectValuePayload(STAYS_DETAIL_AMENITIES_OBJECT, STAYS_DETAIL_AMENITIES_VALUE_SHOW)
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.EVENT)
    }

    /**
     * Reported under the reviews object, not a languages object, with the value see_all_languages.
     */
    override fun trackShowAllLanguagesClicked() {
        val payload = VestigoObjectValuePayload(STAYS_DETAIL_REVIEWS_OBJECT, STAYS_DETAIL_EVENT_VALUE_SHOW_ALL_LANGUAGES)
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.EVENT)
    }

    override fun trackShowFewerAmenitiesClicked() {
        val payload = VestigoObjectValuePayload(STAYS_DETAIL_AMENITIES_OBJECT, STAYS_DETAIL_AMENITIES_VALUE_HIDE)
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.EVENT)
    }

    override fun trackSimilarStaysImpression() {
        val payload = VestigoImpressionPayload(STAYS_DETAIL_SIMILAR_OBJECT)
        trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
    }

    override fun trackSimilarStaysLongImpression(time: Long) {
        if (time >= LONG_IMPRESSION_THRESHOLD_SIMILAR) {
            val payload = VestigoImpressionPayload(STAYS_DETAIL_SIMILAR_OBJECT, time)
            trackEvent(payload, STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS, VestigoEventType.ACTION)
        }
    }

    /**
     * Every caller uses the page type default details, so all events land on the hotel/details
     * reference. A new context client and timestamp are taken on each call, so nothing is reused
     * between events.
     */
    private fun trackEvent(
        payload: VestigoPayload,
        eventName: String,
        eventType: VestigoEventType = VestigoEventType.EVENT,
        vestigoPageType: String = "details"
    ) {
        tracker.trackEvent(
            VestigoEvent(
                eventType = eventType,
                eventName = eventName,
                payload = payload,
                context = VestigoEventContext(
                    eventReference = VestigoEventReference(Vertical.HOTELS.trackingName, vestigoPageType),
                    domain = applicationSettings.domain,
                    client = tracker.createContextClient()
                ),
                timeStamp = ZonedDateTime.now()
            )
        )
    }

    private companion object {
        /**
         * Chosen from the isSelected flag of a review filter tap.
         */
        private const val STAYS_DETAIL_EVENT_ACTION_SELECT = "select"
        private const val STAYS_DETAIL_EVENT_ACTION_UNSELECT = "unselect"
        /**
         * The single event name used by every method of this class.
         */
        private const val STAYS_DETAIL_EVENT_NAME_RESULT_DETAILS = "resultdetail"
        private const val STAYS_DETAIL_EVENT_VALUE_SCROLL = "scroll"
        private const val STAYS_DETAIL_EVENT_VALUE_SHOW_ALL_LANGUAGES = "see_all_languages"

        private const val STAYS_DETAIL_AMENITIES_OBJECT = "amenitiesexpand"
        private const val STAYS_DETAIL_MAP_OBJECT = "map"
        private const val STAYS_DETAIL_OVERVIEW_OBJECT = "overview"
        private const val STAYS_DETAIL_POLICIES_OBJECT = "thingstokeepinmind"
        private const val STAYS_DETAIL_RATES_OBJECT = "rates"
        private const val STAYS_DETAIL_REVIEWS_OBJECT = "reviews"
        private const val STAYS_DETAIL_AMENITIES_POPUP_OBJECT = "amenities"
        private const val STAYS_DETAIL_SIMILAR_OBJECT = "similarhotels"

        private const val STAYS_DETAIL_AMENITIES_VALUE_HIDE = "hide"
        private const val STAYS_DETAIL_AMENITIES_VALUE_SHOW = "show"
        private const val STAYS_DETAIL_REVIEWS_VALUE_FILTER = "filter"
        private const val STAYS_DETAIL_REVIEWS_VALUE_CLICK_OUT = "clickout"
        private const val STAYS_DETAIL_REVIEWS_VALUE_SORT = "sort"

        /**
         * Minimum time for each long impression, compared with >= in the same unit as the time
         * argument. The thresholds differ by section, from 2_000 up to 5_000 for reviews.
         */
        private const val LONG_IMPRESSION_THRESHOLD_AMENITIES = 3_000
        private const val LONG_IMPRESSION_THRESHOLD_MAP = 2_000
        private const val LONG_IMPRESSION_THRESHOLD_OVERVIEW = 2_000
        private const val LONG_IMPRESSION_THRESHOLD_POLICIES = 2_000
        private const val LONG_IMPRESSION_THRESHOLD_RATES = 3_000
        private const val LONG_IMPRESSION_THRESHOLD_REVIEWS = 5_000
        private const val LONG_IMPRESSION_THRESHOLD_SIMILAR = 2_000
    }
}
