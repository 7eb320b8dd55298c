/*
 * Shows the push notification list in a recycler fragment driven by a NotificationsViewModel
 * scoped to the host activity. onActivityCreated subscribes to the view model's items, loading,
 * empty-state and no-internet streams with the view lifecycle, so the observers stop when the view
 * is destroyed. Each onResume calls onViewReady, which lets the view model react every time the
 * screen returns.
 */
package com.pelratra.android.notifications.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseRecyclerListFragment
import com.pelratra.android.notifications.push.viewmodel.NotificationsViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

class PushNotificationFragment : BaseRecyclerListFragment<AdapterItem>() {

    /**
     * Taken from the activity, so the fragment shares its view model with the host; NONE skips
     * locking, as it is read from lifecycle callbacks.
     */
    private val viewModel: NotificationsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<NotificationsViewModel>()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.itemsLiveData.observe(viewLifecycleOwner) { notificationsList -> onItemsReady(notificationsList) }

        viewModel.loadingLayoutSingleLiveEvent.observe(viewLifecycleOwner) { isLoading -> setLoading(isLoading) }

        // A non-null retry shows the error layout with a button that invokes it; null hides the
        // layout.
        viewModel.emptyLayoutSingleLiveEvent.observe(viewLifecycleOwner) { retry ->
            if (retry != null) {
                showEmptyLayout(
                    R.string.PREFERENCES_NOTIFICATIONS_PUSH_EMPTY_ERROR_TITLE,
                    R.string.PREFERENCES_NOTIFICATIONS_PUSH_EMPTY_ERROR_BUTTON_LABEL
                ) { _ -> retry.invoke() }
            } else {
                hideEmptyLayout()
            }
        }

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Paints the inherited list view white.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_white))
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewReady()
    }
}
