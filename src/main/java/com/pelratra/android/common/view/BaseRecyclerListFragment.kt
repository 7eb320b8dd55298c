/*
 * Base list screen built on a RecyclerView with pull-to-refresh, a loading overlay and an
 * empty-state panel from one shared layout. All views and the adapter are bound in onViewCreated.
 * Calling the public helpers before that throws UninitializedPropertyAccessException. Items pass
 * through onItemsReady into an ItemAdapter. The empty panel and the refresh/list area are shown
 * alternately by showEmptyLayout and hideEmptyLayout.
 */
package com.pelratra.android.common.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.appbase.ui.adapter.MutableBindingAdapter
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout
import com.pelratra.android.appbase.views.LoadingLayout
import com.pelratra.android.common.view.base.BaseFragment

abstract class BaseRecyclerListFragment<T: AdapterItem> : BaseFragment() {

    /**
     * Never set to true here, so pull-to-refresh stays off unless a subclass overrides
     * isRefreshLayoutEnabled.
     */
    private var refreshLayoutEnabled: Boolean = false
    private lateinit var emptyLayout: EmptyExplanationLayout
    private lateinit var loadingLayout: LoadingLayout
    protected lateinit var refreshLayout: SwipeRefreshLayout
    protected lateinit var recyclerView: RecyclerView
    protected lateinit var adapter: MutableBindingAdapter<AdapterItem>

    /**
     * Removing first means a decoration passed twice is attached only once.
     */
    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.addItemDecoration(itemDecoration)
    }

    protected open fun isRefreshLayoutEnabled(): Boolean {
        return refreshLayoutEnabled
    }

    fun hideEmptyLayout() {
        emptyLayout.visibility = View.GONE
        refreshLayout.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(AppResources.layout.base_list_fragment, container, false)
    }

    fun onItemsReady(items: List<T>) {
        adapter.updateItems(items)
    }

    /**
     * The default clears the spinner right away; an override that skips super leaves it spinning
     * until it clears isRefreshing itself.
     */
    protected open fun onRefresh() {
        refreshLayout.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(AppResources.id.recyclerView)
        loadingLayout = view.findViewById(AppResources.id.loadingLayout)
        emptyLayout = view.findViewById(AppResources.id.emptyLayout)
        refreshLayout = view.findViewById(AppResources.id.refreshLayout)
        adapter = ItemAdapter()
        recyclerView.adapter = adapter
        // Read once per view creation, so later changes take effect only when the view is
        // recreated.
        refreshLayout.isEnabled = isRefreshLayoutEnabled()
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), AppResources.color.swipeRefreshIconColor))
        refreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { this.onRefresh() })
    }

    fun setLoading(isVisible: Boolean) {
        loadingLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * A null titleId puts the button label's text in the subtitle slot. Otherwise both ids go to
     * setTitleSubtitle. The list area is hidden while the panel shows.
     */
    fun showEmptyLayout(titleId: Int? = null, buttonLabelId: Int, clickAction: View.OnClickListener) {
        if (titleId == null) {
            emptyLayout.setSubtitle(getString(buttonLabelId))
        } else {
            emptyLayout.setTitleSubtitle(titleId, buttonLabelId)
        }
        emptyLayout.setClickListener(clickAction)
        refreshLayout.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE
    }
}
