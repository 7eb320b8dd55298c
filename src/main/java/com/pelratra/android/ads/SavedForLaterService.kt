package com.pelratra.android.ads

import g.b.m.b.d0

/**
 * Saving and forgetting each have two overloads: one keyed by search and result ids, one by trip
 * details.
 */
interface SavedForLaterService {
    fun saveForLater(searchId: String, resultId: String): d0<Pair<String, String>>

    fun saveForLater(searchId: String, resultId: String, tripId: String, tripName: String): d0<Pair<String, String>>

    fun forgetSavedForLater(searchId: String, resultId: String): d0<Pair<String, String>>

    fun forgetSavedForLater(tripId: String, tripEventId: Int): d0<Pair<String, String>>

    fun findAlertsThatHaveUpcomingTripsEvent(alertIds: Set<String>): d0<Set<String>>
}
