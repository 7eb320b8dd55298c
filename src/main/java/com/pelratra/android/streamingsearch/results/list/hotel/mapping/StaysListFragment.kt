/*
 * Fragment that shows the stays result list and reports which stay rows are on screen.
 * onViewCreated obtains a fragment-scoped StaysResultsViewModel and an activity-scoped
 * HotelSearchResultsActivityViewModel, wires them into the binding, and adds a scroll listener.
 * Each scroll, and each onStart, sends the visible stays to the activity model as
 * ResultImpressionRecords. Save-for-later callbacks and badge toggles are forwarded to the
 * fragment's model, and progress actions go to the binding's indicator view.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.mapping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.HotelResultsListBinding
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.streamingsearch.results.list.common.SearchLoadingIndicator
import com.pelratra.android.streamingsearch.results.list.common.SearchProgressIndicatorListener
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSaveForLaterCallbacks
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivityViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.ResultImpressionRecord
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel

class StaysListFragment : BaseFragment(), HotelSaveForLaterCallbacks, SearchProgressIndicatorListener {

    /**
     * All three are assigned in onCreateView/onViewCreated; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: HotelResultsListBinding
    private lateinit var model: StaysResultsViewModel
    private lateinit var activityModel: HotelSearchResultsActivityViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HotelResultsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = ViewModelProvider(this).get(StaysResultsViewModel::class.java)
        // Scoped to the activity, so this instance is shared with the activity and any other
        // fragment that asks for it there.
        activityModel = ViewModelProvider(requireActivity()).get(HotelSearchResultsActivityViewModel::class.java)
        binding.also {
            it.lifecycleOwner = this
            it.model = model

            it.resultsList.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // RecyclerView also calls onScrolled with zero deltas after layout
                        // changes, so the visible set is refreshed then as well.
                        generateVisibleResults()
                    }
                },
            )
        }
        // When the host is not a HotelSearchResultsActivity, the cast yields null and the toolbar
        // and button setup is skipped.
        val hotelSearchResultsActivity = ContextUtils.castContextTo(activity, HotelSearchResultsActivity::class.java)
        if (hotelSearchResultsActivity != null) {
            if (hotelSearchResultsActivity.isPoppedBackstackUpdateListUi()) {
                hotelSearchResultsActivity.setUpdatedPoppedBackstackUi()
            }
            hotelSearchResultsActivity.refreshButtons()
            hotelSearchResultsActivity.setToolbarVisibility(View.VISIBLE)
        }
        // Uses the view's lifecycle, unlike the binding above, which uses the fragment itself.
        model.setAdapterLifecycleOwner(viewLifecycleOwner)
    }

    override fun onStart() {
        super.onStart()
        // Reports impressions again when the fragment becomes visible, without waiting for a
        // scroll.
        generateVisibleResults()
    }

    override fun onStop() {
        super.onStop()
        // Called on every stop, which pairs with the re-report in onStart.
        activityModel.goingOut()
    }

    fun toggleSavedBadge(resultId: String) {
        model.toggleSavedBadge(resultId)
    }

    override fun onSaveForLaterError(hotelId: String) {
        model.onStaySaveError(hotelId)
    }

    // Passes the stay results currently on screen to the activity model as impression records
    private fun generateVisibleResults() {
        // The cast requires a LinearLayoutManager or a subclass; any other layout manager throws
        // ClassCastException here.
        val layoutManager = binding.resultsList.layoutManager as LinearLayoutManager
        val resultsAdapter = model.getAdapter()
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        val itemCount = resultsAdapter.itemCount
        // An empty or not-yet-laid-out list gives NO_POSITION (-1) and skips reporting, leaving
        // the previous set in place. last < itemCount keeps getItem in range when the layout is
        // stale. Example: first=3, last=7, itemCount=10 examines positions 3 through 7.
        if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION && first <= last && last < itemCount) {
            val resultSet = HashSet<ResultImpressionRecord>()
            for (i in first..last) {
                val adapterItem = resultsAdapter.getItem(i)
                // Banner and other non-stay rows are skipped; the recorded position comes from the
                // item's resultPosition, not from the adapter index i.
                if (adapterItem is StayListItemViewModel) {
                    val item = adapterItem.result
                    val impressionRecord = ResultImpressionRecord(
                        stayId = item.hotelId,
                        smartTags = item.smartTag?.label,
                        resultPosition = adapterItem.resultPosition,
                    )
                    resultSet.add(impressionRecord)
                }
            }
            // Sent even when the set is empty, for example when only banners are visible.
            activityModel.setVisibleResults(resultSet)
        }
    }

    override val firstVisibleItem: HotelResult?
        get() = model.getFirstVisibleItem()

    /**
     * The when covers START, END and HIDE, each mapped to the matching progressIndicatorNew call.
     */
    override fun updateSearchProgressIndicator(action: SearchLoadingIndicator.Action) {
        when (action) {
            SearchLoadingIndicator.Action.START -> {
                binding.progressIndicatorNew.start()
            }

            SearchLoadingIndicator.Action.END -> {
                binding.progressIndicatorNew.end()
            }

            SearchLoadingIndicator.Action.HIDE -> {
                binding.progressIndicatorNew.hide()
            }
        }
    }
}
