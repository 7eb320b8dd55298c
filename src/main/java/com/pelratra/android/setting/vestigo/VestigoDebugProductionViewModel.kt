/*
 * Exposes all stored production events from the injected Room database as two LiveData streams
 * derived from one DAO query: the event count as text and a list of row view models. Both map the
 * same source, so they update together on each emission.
 */
package com.pelratra.android.setting.vestigo

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.vestigo.batch.database.VestigoEventHolder
import com.pelratra.android.core.vestigo.batch.database.VestigoEventsRoomDatabase
import org.koin.core.component.inject

/**
 * View model to display the {@link VestigoEventHolder}s and the number of events.
 */
class VestigoDebugProductionViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Resolved lazily through Koin; its first access is the productionEvents initialiser.
     */
    private val database: VestigoEventsRoomDatabase by inject()

    private val productionEvents: LiveData<List<VestigoEventHolder>> =
        database.vestigoEventsDao().getAllVestigoEventsLive()

    /**
     * A null list counts as zero; three events give "3".
     */
    val productionEventCount: LiveData<String> =
        Transformations.map(productionEvents) { list -> (list?.size ?: 0).toString() }

    /**
     * Every emission rebuilds all rows, and each row parses its JSON again.
     */
    val productionItems: LiveData<List<VestigoDebugProductionLogViewModel>> =
        Transformations.map(productionEvents) { list ->
            list?.map { VestigoDebugProductionLogViewModel(it) } ?: emptyList()
        }

}
