/*
 * Declares Rx Single-based operations to save or forget results, either by search and result ids
 * or with trip details, and to filter a set of alert ids.
 */
package com.pelratra.android.ads

import io.reactivex.rxjava3.core.Single

interface SavedForLaterService {
    fun saveForLater(searchId: String, resultId: String): Single<Pair<String, String>>

    fun saveForLater(searchId: String, resultId: String, tripId: String, tripName: String): Single<Pair<String, String>>

    fun forgetSavedForLater(searchId: String, resultId: String): Single<Pair<String, String>>

    fun forgetSavedForLater(tripId: String, tripEventId: Int): Single<Pair<String, String>>

    fun findAlertsThatHaveUpcomingTripsEvent(alertIds: Set<String>): Single<Set<String>>
}
