/*
 * Shows the user's subscriptions in a RecyclerView, driven by a SubscriptionListViewModel shared
 * at activity scope. onCreateView inflates the data-binding layout and caches its views.
 * onActivityCreated then binds the view model and wires its LiveData outputs to the adapter, the
 * loading view, the item decoration and the dialogs. Subscriptions load on every onStart and on
 * login. A subscription returned from the delivery options screen is passed back to the view
 * model.
 */
package com.pelratra.android.subscriptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.FinishActivityDialogFragment
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.subscriptions.model.Subscription
import com.pelratra.android.subscriptions.viewmodel.SubscriptionListViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

internal class SubscriptionsFragment : BaseFragment() {

    companion object {
        const val EXTRA_SUBSCRIPTION_CONFIG = "SubscriptionsFragment.EXTRA_SUBSCRIPTION_CONFIG"

        const val TAG = "com.pelratra.android.subscriptions.SubscriptionsFragment"
    }

    // resolved lazily from the dependency container on first access
    private val viewModel: SubscriptionListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<SubscriptionListViewModel>()
    }
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached whenever
     * onCreateView builds a new view.
     */
    private val adapter = ItemAdapter<AdapterItem>()

    /**
     * These lateinit fields are set in onCreateView and read in onActivityCreated and the observer
     * callbacks, which run after it. Reading them earlier throws.
     */
    private lateinit var binding: ViewDataBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var loadingView: View

    /**
     * Removing the decoration first keeps it from being added twice when the same instance is
     * emitted more than once.
     */
    private fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * Rather than showing the dialog at once, this hands it to the base class's addPendingAction,
     * with the message resource id emitted by the view model.
     */
    private fun displayErrorDialog(messageResId: Int) {
        addPendingAction { FinishActivityDialogFragment.showDialog(fragmentManager, messageResId) }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * not duplicated when a new view is observed again.
     */
    private fun <T> observe(liveData: LiveData<T>, observer: Observer<T>) {
        liveData.observe(viewLifecycleOwner, observer)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The binding gets a lifecycle owner so that LiveData used in the layout updates with the
        // view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(86, viewModel)

        observe(viewModel.showExpectedErrorDialogCommand) { displayErrorDialog(it) }
        observe(viewModel.subscriptionsLiveData) { adapter.updateItems(it) }
        observe(viewModel.loadingViewVisibility) { loadingView.visibility = it }
        observe(viewModel.showNoInternetDialogCommand) { _ -> showNoInternetDialog() }
        observe(viewModel.showUnexpectedErrorDialogCommand) { _ -> showUnexpectedErrorDialog(true) }
        observe(viewModel.listItemDecoration) { addItemDecoration(it) }
    }

    /**
     * Acts only when the result is OK, the request code equals the delivery options code from
     * resources, and data is present. A missing subscription extra is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val deliveryOptionsRequestCode = resources.getInteger(R.integer.REQUEST_CODE_DELIVERY_OPTIONS)
        if (resultCode == Activity.RESULT_OK && requestCode == deliveryOptionsRequestCode && data != null) {
            val updatedSubscription: Subscription? = data.getParcelableExtra(EXTRA_SUBSCRIPTION_CONFIG)
            updatedSubscription?.let {
                viewModel.updateSubscription(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and not attached, and the fragment framework adds the returned
        // root to its container.
        binding = DataBindingUtil.inflate(inflater, R.layout.subscriptions_fragment, null, false)

        recyclerView = binding.root.findViewById(R.id.subscriptionsList)
        recyclerView.adapter = adapter

        refreshLayout = binding.root.findViewById(R.id.refreshLayout)
        loadingView = binding.root.findViewById(R.id.loadingView)

        return binding.root
    }

    fun onLogin() {
        viewModel.loadSubscriptions()
    }

    /**
     * Reloads each time the fragment starts, so the list is refreshed after the user returns from
     * another screen.
     */
    override fun onStart() {
        super.onStart()
        viewModel.loadSubscriptions()
    }
}
