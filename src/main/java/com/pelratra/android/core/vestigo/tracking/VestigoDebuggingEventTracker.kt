/*
 * Records each tracked event into the debugging-events table of the local database instead of
 * sending it anywhere. Calls return at once, while the insert runs later on the I/O scheduler.
 * Context clients are built from the dark-mode source.
 */
package com.pelratra.android.core.vestigo.tracking

import app.rx.SchedulerProvider
import com.pelratra.android.core.lifecycle.DarkModeSource
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.vestigo.batch.database.VestigoDebuggingEventHolder
import com.pelratra.android.core.vestigo.batch.database.VestigoEventsRoomDatabase
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContextClient
import com.pelratra.android.core.vestigo.service.ContextClientFactory
import io.reactivex.rxjava3.core.Completable

class VestigoDebuggingEventTracker(
    private val schedulersProvider: SchedulerProvider,
    private val database: VestigoEventsRoomDatabase,
    private val darkModeStateHolder: DarkModeSource
) : EventTracker {

    override fun createContextClient(): VestigoEventContextClient {
        // Passes the dark-mode source to the factory, so the client can carry the current theme
        // state.
        return ContextClientFactory.createVestigoEventContextClient(darkModeStateHolder)
    }

    override fun trackEvent(event: VestigoEvent) {
        val eventHolder = VestigoDebuggingEventHolder(event)
        // fromAction defers the DAO insert until subscription, and subscribeOn moves that work to
        // the I/O scheduler. Insert errors are only logged, and the returned Disposable is not
        // kept, so the write cannot be cancelled.
        Completable.fromAction {
            database.vestigoDebuggingEventsDao().insertVestigoDebuggingEvents(eventHolder)
        }
            .subscribeOn(schedulersProvider.io())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }
}
