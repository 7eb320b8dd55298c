/*
 * A Controller whose Completable, subscribed on the computation scheduler, calls the debugging
 * events DAO's flush with a cutoff 24 hours before now.
 */
package com.pelratra.android.core.tracking.batch.controllers

import app.rx.SchedulerProvider
import com.pelratra.android.core.vestigo.batch.database.VestigoEventsRoomDatabase
import io.reactivex.rxjava3.core.Completable
import java.time.LocalDateTime

class DebugEventsController(
    private val database: VestigoEventsRoomDatabase,
    private val schedulersProvider: SchedulerProvider,
) : Controller {

    override fun getScheduler() = schedulersProvider.computation()

    override fun dispatchMessages(): Completable {
        // The cutoff is fixed when dispatchMessages is called, not when the returned Completable
        // is later subscribed.
        val oldestUsefulTimestamp = LocalDateTime.now().minusHours(MAXIMUM_DEBUG_STORAGE_HOURS)

        return Completable.fromAction { database.vestigoDebuggingEventsDao().flushVestigoDebuggingEvents(oldestUsefulTimestamp) }
    }

    companion object {
        private const val MAXIMUM_DEBUG_STORAGE_HOURS = 24L
    }
}
