/*
 * Records stay result interactions such as amenities, email sign-up and promoted-stay sightings,
 * each keyed only by a nullable resultId.
 */
package com.pelratra.android.appbase.tracking

interface StayResultTracker {
    fun trackMoreAmenitiesClicked(resultId: String?)
    fun trackEmailSignUpSeen(resultId: String?)
    fun trackEmailSignUpSubmitted(resultId: String?)
    fun trackTopAmenitiesClicked(resultId: String?)
    fun trackTopAmenitiesSeen(resultId: String?)
    fun trackTopAmenitiesScrolled(resultId: String?)
    fun trackPromotedStaySeen(resultId: String?)
}
