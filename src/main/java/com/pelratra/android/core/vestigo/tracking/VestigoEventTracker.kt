/*
 * Queues each tracked event by inserting it into the main events table of the local database, off
 * the caller's thread. Its structure matches the debugging tracker, but it uses a different holder
 * type and DAO. Context clients are built through the shared factory.
 */
package com.pelratra.android.core.vestigo.tracking

import app.rx.SchedulerProvider
import com.pelratra.android.core.lifecycle.DarkModeSource
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.vestigo.batch.database.VestigoEventHolder
import com.pelratra.android.core.vestigo.batch.database.VestigoEventsRoomDatabase
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContextClient
import com.pelratra.android.core.vestigo.service.ContextClientFactory
import io.reactivex.rxjava3.core.Completable

class VestigoEventTracker(
    private val schedulersProvider: SchedulerProvider,
    private val database: VestigoEventsRoomDatabase,
    private val darkModeStateHolder: DarkModeSource
) : EventTracker {

    override fun createContextClient(): VestigoEventContextClient {
        return ContextClientFactory.createVestigoEventContextClient(darkModeStateHolder)
    }

    override fun trackEvent(event: VestigoEvent) {
        // Wraps the event in the row type that vestigoEventsDao stores.
        val eventHolder = VestigoEventHolder(event)
        // The write is fire-and-forget on the I/O scheduler, and the caller gets no result.
        // Completion is ignored, and failures only go to the logging handler.
        Completable.fromAction {
            database.vestigoEventsDao().insertVestigoEvents(eventHolder)
        }
            .subscribeOn(schedulersProvider.io())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }
}
