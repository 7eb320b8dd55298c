/*
 * Wipes locally stored user data as one Completable: the profile repository, saved search params,
 * three named SharedPreferences files, and all rows of the trip summary, trip details and flight
 * tracker DAOs. Nothing runs until the Completable is subscribed, and it runs on the subscriber's
 * scheduler. A throw from any step skips the later steps and becomes the Completable's error.
 */
package com.pelratra.android

import android.content.Context
import com.pelratra.android.core.Clearable
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.trips.storage.FlightTrackerDao
import com.pelratra.android.trips.storage.TripDetailsDao
import com.pelratra.android.trips.storage.TripSummaryDao
import io.reactivex.rxjava3.core.Completable

class AppStorageClearer(
        private val appContext: Context,
        private val userRepository: ProfileRepository,
        private val flightTrackerDatabaseDelegate: FlightTrackerDao,
        private val tripSummaryDatabaseDelegate: TripSummaryDao,
        private val tripDetailsDatabaseDelegate: TripDetailsDao) : Clearable {
    override fun clear(): Completable = Completable.fromRunnable {
        userRepository.clearStorage()
        SearchParamsStorage.clear(appContext)
        // apply() writes to disk asynchronously, so the files may still hold data when the
        // Completable completes, though the in-memory values are already cleared.
        appContext.getSharedPreferences("smartyRecentLocations-a33", Context.MODE_PRIVATE).edit().clear().apply()
        appContext.getSharedPreferences("smartyRecentLocations-a31", Context.MODE_PRIVATE).edit().clear().apply()
        appContext.getSharedPreferences("KayakTravelAppSotre", Context.MODE_PRIVATE).edit().clear().apply()
        tripSummaryDatabaseDelegate.deleteAll()
        tripDetailsDatabaseDelegate.deleteAll()
        flightTrackerDatabaseDelegate.deleteAll()
    }
}
