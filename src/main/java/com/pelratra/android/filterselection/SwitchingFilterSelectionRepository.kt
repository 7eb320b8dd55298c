package com.pelratra.android.filterselection

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import io.reactivex.rxjava3.core.Single

/**
 * A repository that will delegate calls to [RealFilterSelectionRepository] or [DebugFilterSelectionRepository]
 * depending on whether the app is in debug mode or not.
 */
class SwitchingFilterSelectionRepository(private val applicationSettings: AppConfig) : FilterSelectionRepository {

    private val realRepo = RealFilterSelectionRepository()
    private val debugRepo = DebugFilterSelectionRepository()

    override fun registerFilterSelections(filterSelections: List<FilterSelection>): Single<Int> {
        // The debug flag is read on every call, so toggling it changes later registrations without
        // rebuilding this repository.
        return if(applicationSettings.isDebugMode) {
            debugRepo.registerFilterSelections(filterSelections)
        } else {
            realRepo.registerFilterSelections(filterSelections)
        }
    }
}
