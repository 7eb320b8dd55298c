/*
 * Base for filter view models that report expand and collapse events: subclasses supply track, and
 * when the view model is cleared a COLLAPSE is reported, but only if filter and searchId are both
 * set.
 */
package com.pelratra.android.streamingsearch.results.filters

import androidx.lifecycle.ViewModel
import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.appbase.tracking.FilterTracker.ExpandCollapseAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseFilterViewModel<FILTER_NAME> : ViewModel(), KoinComponent {
    protected val vestigoFilterChangesTracker: FilterTracker by inject()
    var filter: FILTER_NAME? = null
    var searchId: String? = null

    protected abstract fun track(action: ExpandCollapseAction)

    override fun onCleared() {
        // If either is still null, clearing sends no collapse event.
        if (filter != null && searchId != null) {
            track(ExpandCollapseAction.COLLAPSE)
        }
        super.onCleared()
    }
}
