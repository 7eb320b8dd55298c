/*
 * Shows the price alert list and turns the view model's LiveData into screen changes: the items,
 * the swipe handler, the loading state and refresh spinner, dialogs, and row slide animations.
 * Observers are registered in onActivityCreated, and onResume either loads the alerts or shows the
 * screenshot test data. Menu taps and pull-to-refresh are forwarded to the view model. Row
 * animations find the row's view holder by the item's adapter position and do nothing when that
 * row is not laid out.
 */
package com.pelratra.android.pricealerts.newpricealerts

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.BaseAlertDialog
import com.pelratra.android.common.view.BaseRecyclerListFragment
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.actions.ItemAction
import com.pelratra.android.pricealerts.newpricealerts.listitems.PriceAlertItem
import com.pelratra.android.pricealerts.newpricealerts.listitems.PriceAlertsViewModel
import com.pelratra.android.pricealerts.newpricealerts.listitems.SwipeableListItem
import com.pelratra.android.pricealerts.newpricealerts.recycler.PriceAlertSwipeCallback
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker
import com.pelratra.android.trips.models.details.events.EventDetails
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class PriceAlertListFragment : BaseRecyclerListFragment<AdapterItem>() {

    /**
     * Built lazily on first access with the host activity's info as a parameter; the cast throws a
     * ClassCastException if the host is not a PriceAlertListActivity.
     */
    private val viewModel: PriceAlertsViewModel by viewModel {
        parametersOf((activity as PriceAlertListActivity).getVestigoActivityInfo())
    }

    /**
     * Ties each observer to viewLifecycleOwner, so observers stop when the fragment's view is
     * destroyed.
     */
    private fun <T> LiveData<T>.observe(onChange: (T) -> Unit) = observe(viewLifecycleOwner, Observer {
        onChange(it)
    })

    override fun isRefreshLayoutEnabled(): Boolean = true

    private fun onNewPriceAlertOpenAction(actionRouter: ItemAction<*>) {
        val index = adapter.getItems().indexOfFirst { actionRouter.getItem() == it }
        // When the item's row is not laid out, viewHolder is null and show gets a null view.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
        actionRouter.show(requireContext(), viewHolder?.itemView)
    }

    private fun setItemTouchCallback(itemTouchCallback: ItemTouchHelper.Callback?) {
        // A null callback attaches nothing.
        if (itemTouchCallback != null) {
            // PriceAlertSwipeCallback attaches itself through setup; any other callback is wrapped
            // in a new ItemTouchHelper.
            if (itemTouchCallback is PriceAlertSwipeCallback) {
                itemTouchCallback.setup(recyclerView)
            } else {
                val touchHelper = ItemTouchHelper(itemTouchCallback)
                touchHelper.attachToRecyclerView(recyclerView)
            }
        }
    }

    private fun showExpiredDialog(expiredAlert: PriceAlert) {
        // Refresh renews the alert through the view model, Delete slides its row out, and Cancel
        // has no listener, so it only closes the dialog.
        addPendingAction {
            BaseAlertDialog.TitleFormattingDialogBuilder(requireContext())
                    .setMessage(R.string.WATCHLIST_DIALOG_SEARCH_EXPIRED_PAUSED_MESSAGE)
                    .setTitle(R.string.WATCHLIST_DIALOG_SEARCH_EXPIRED_PAUSED_TITLE)
                    .setNeutralButton(R.string.CANCEL, null)
                    .setPositiveButton(R.string.REFRESH) { _, _ -> viewModel.renewAlert(expiredAlert) }
                    .setNegativeButton(R.string.DELETE) { _, _ -> slidePriceAlertForegroundOut(expiredAlert) }
                    .show()
        }
    }

    private fun slideForegroundInForItem(item: AdapterItem?) {
        if (item is SwipeableListItem) {
            // The offset is reset on the item even when its row is not laid out and the method
            // returns early.
            item.currentDx = 0.0f
            val itemPosition = adapter.getItems().indexOfFirst { it == item }
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(itemPosition) ?: return
            viewHolder.itemView.findViewById<View>(R.id.frameForeground).animate()
                    .setDuration(FOREGROUND_SLIDE_ANIM_DURATION)
                    .translationX(item.currentDx)
                    .start()
        }
    }

    private fun slidePriceAlertForegroundOut(priceAlert: PriceAlert) {
        // Rows are matched by alert id rather than by equality, so a different PriceAlert instance
        // with the same id still finds its row.
        val itemPosition = adapter.getItems().indexOfFirst { item ->
            item is PriceAlertItem<*> && item.alert.id == priceAlert.id
        }
        val view = recyclerView.findViewHolderForAdapterPosition(itemPosition)?.itemView
        if (view != null) {
            view.findViewById<View>(R.id.frameForeground).apply {
                animate()
                        .setDuration(FOREGROUND_SLIDE_ANIM_DURATION)
                        .translationX(-width.toFloat())
                        .start()
            }
            // The removal confirmation is tracked only when the row was found and animated.
            KoinJavaComponent.get<PriceAlertTracker>(PriceAlertTracker::class.java).trackPresentedRemovePriceAlertConfirmation()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        addItemDecoration(SkippableDividerItemDecoration(context, R.drawable.divider_border_default_1dp, true))
        // Some of the streams come from viewModel.liveData and others straight from viewModel.
        with(viewModel.liveData) {
            listItems.observe(::onItemsReady)
            listItemTouchHelper.observe(::setItemTouchCallback)
            slideForegroundInEvent.observe(::slideForegroundInForItem)
            loadingViewVisibility.observe { isLoading ->
                setLoading(isLoading == View.VISIBLE)
            }
            viewModel.refreshLayoutRefreshingStatus.observe { refreshing ->
                refreshLayout.isRefreshing = refreshing
            }
            showExpiredDialog.observe(::showExpiredDialog)
            showAlertAction.observe(::onNewPriceAlertOpenAction)
            viewModel.showNoInternetDialogCommand.observe { showNoInternetDialog() }
            viewModel.showUnexpectedErrorDialogCommand.observe { showUnexpectedErrorDialog(true) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.actionbar_price_alerts, menu)
    }

    /**
     * Handled items return true; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.add -> {
                viewModel.onCreateAlertClicked()
                true
            }
            R.id.info -> {
                viewModel.onFareDisclosureClicked()
                true
            }
            R.id.refresh -> {
                viewModel.onRefreshClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Pull-to-refresh goes to the view model, separately from the refresh menu item.
     */
    override fun onRefresh() = viewModel.onRefreshPulled()

    override fun onResume() {
        super.onResume()
        // Screenshot tests pass prepared alerts and events through the intent instead of loading them.
        val intent = requireActivity().intent
        val screenshotTestAlerts = intent.getParcelableArrayListExtra<PriceAlert>(PriceAlertListActivity.SCREENSHOT_TEST_PRICE_ALERTS)

        // Unchecked cast: every element must be a SavedEventWrapper, or a ClassCastException is thrown
        // when it is read.
        @Suppress("UNCHECKED_CAST")
        val screenshotTestEventWrappers = intent.getParcelableArrayListExtra<Parcelable>(PriceAlertListActivity.SCREENSHOT_TEST_EVENT_WRAPPERS) as ArrayList<SavedEventWrapper<EventDetails>>?

        if (screenshotTestAlerts != null && screenshotTestEventWrappers != null) {
            viewModel.displayScreenshotTestPriceAlerts(screenshotTestAlerts, screenshotTestEventWrappers)
        } else {
            // Runs on every resume, so the alerts are loaded again each time the screen comes back
            // into view.
            viewModel.loadPriceAlerts()
        }
    }

    companion object {
        /**
         * Milliseconds, shared by the slide-in and slide-out animations.
         */
        const val FOREGROUND_SLIDE_ANIM_DURATION = 150L
    }

}
