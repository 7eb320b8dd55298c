/*
 * Gives car search result fragments shared access to the host activity's search state, resolved
 * again on each read. A missing activity, failed cast or absent response gives null or false
 * instead of an exception. Failure and broadcast events refresh the filters button, while list,
 * save and filter details are left to subclasses.
 */
package com.pelratra.android.streamingsearch.results.list.car.cluster

import android.os.Bundle
import android.view.View
import com.pelratra.android.appbase.tracking.SearchPageTracker
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.streamingsearch.results.list.car.CarSearchResultsCallbacks
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity
import com.pelratra.android.streamingsearch.results.list.common.ListViewVisibility
import com.pelratra.android.streamingsearch.service.car.CarSearchState
import org.koin.android.ext.android.inject

abstract class BaseCarSearchResultsFragment : BaseFragment(), CarSearchResultsCallbacks {

    /**
     * Resolved lazily through Koin on first access.
     */
    protected val vestigoSearchTracker: SearchPageTracker by inject()

    protected val searchResultsActivity: StreamingCarSearchResultsActivity?
        get() {
            // Returns null while the fragment is not attached to any activity.
            val activity = activity ?: return null
            return try {
                ContextUtils.castContextTo(activity, StreamingCarSearchResultsActivity::class.java)
            } catch (e: Exception) {
                // a failed cast is reported, not thrown
                KayakLogger.crashlytics(e)
                null
            }
        }

    protected val searchState: CarSearchState?
        get() = searchResultsActivity?.searchState

    /**
     * False unless a poll response exists and says true, so a missing state counts as not Korean.
     */
    protected val isKoreanLocation: Boolean
        get() = searchState?.pollResponse?.isKoreanLocation == true

    /**
     * By default there is nothing to save; subclasses override this to return a Bundle.
     */
    open fun saveState(): Bundle? {
        return null
    }

    /**
     * May be null, in which case the failure and broadcast handlers skip the filters visibility
     * update.
     */
    protected abstract val filtersFab: View?

    abstract override fun updateSaveEventsCount(savedCount: Int)

    abstract override fun setFiltersFabVisible(visible: Boolean)

    abstract override fun refreshFiltersFab(filtersCount: Int)

    abstract override fun refreshAdapter()

    abstract fun onSearchStateUpdated(searchState: CarSearchState?)

    abstract override fun setupSavedEventsButton(isFirstLoad: Boolean)

    abstract override fun getFilterCardOffset(): Int

    override fun onSearchUpdateStarted() {

    }

    abstract override fun onTripToSaveResultSelected(saveResultId: Int)

    /**
     * On failure only the filters button visibility is recomputed; onSearchStateUpdated is not
     * called.
     */
    override fun onSearchFailed() {
        filtersFab?.let {
            ListViewVisibility.updateFiltersCardVisibility(it, searchState)
        }
    }

    override fun onSearchStateBroadcast() {
        filtersFab?.let {
            ListViewVisibility.updateFiltersCardVisibility(it, searchState)
        }
        // Runs after the button update and may receive null once the activity is gone.
        onSearchStateUpdated(searchState)
    }

    abstract override fun onUnsaveResultError()

    abstract override fun onSaveResultCancelled(saveResultId: Int)

    abstract override fun onSaveResultError()

}
