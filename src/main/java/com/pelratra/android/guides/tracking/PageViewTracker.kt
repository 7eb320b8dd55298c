package com.pelratra.android.guides.tracking

/**
 * This interface represents the _screen_/page view tracking facility.
 */
interface PageViewTracker {

    /**
     * Track _Discover_ screen load and display.
     */
    fun trackDiscoverPageViewed()

    /**
     * Track	_Guide details_ screen load and display.
     */
    fun trackGuideDetailsPageViewed(guideId: String, isRoadTrip: Boolean)

    /**
     * Track _Roadtrips_ screen load and display.
     */
    fun trackRoadTripsPageViewed()

    /**
     * Track _Your Guides_ screen load and display.
     */
    fun trackYourGuidesPageViewed()

}
