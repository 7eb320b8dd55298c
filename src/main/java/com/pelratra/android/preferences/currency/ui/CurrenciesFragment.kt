/*
 * Shows the currency list bound to the activity-scoped CurrencyViewModel, so a selection reaches
 * CurrenciesActivity through that shared model, and adds an action-bar search that filters the
 * list. The binding is inflated in onCreateView and receives the view model and lifecycle owner in
 * onActivityCreated, before onStart loads the currencies. Each query change is forwarded to the
 * view model. searchActionExpanded records whether the search view is open, so that a rebuilt menu
 * reopens it with the view model's stored search text and onStart skips the reload.
 */
package com.pelratra.android.preferences.currency.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.preferences.currency2.CurrencyViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CurrenciesFragment : BaseFragment() {
    private val viewModel: CurrencyViewModel by activityViewModel()

    private lateinit var binding: ViewDataBinding

    private var searchActionExpanded: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.currencies_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the view lifecycle so that bound LiveData stops updating when the view is
        // destroyed, even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // data binding variable id of the view model
        binding.setVariable(38, viewModel)
    }

    override fun onStart() {
        super.onStart()
        // Reloads on each start unless a search is active, so the filtered results stay shown.
        if (!searchActionExpanded) viewModel.loadCurrencies()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actionbar_fullwidth_search, menu)

        val searchItem = menu.findItem(R.id.search).apply { setOnActionExpandListener(ActionExpandListener()) }
        val searchView = searchItem.actionView as SearchView
        // Restores an open search after the menu is rebuilt; passing false to setQuery refills the
        // text without submitting it.
        if (searchActionExpanded) {
            searchItem.expandActionView()
            searchView.setQuery(viewModel.searchText.value, false)
        }
        searchView.queryHint = getString(R.string.CURRENCY_SEARCH_BAR_HINT)
        searchView.setOnQueryTextListener(SearchQueryListener())
    }

    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // Returning false leaves submit to the SearchView default, since filtering already
            // happens on every text change.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            viewModel.afterTextChangedCallback(newText)
            // Returning true marks the change as handled.
            return true
        }
    }

    private inner class ActionExpandListener : MenuItem.OnActionExpandListener {
        /**
         * Returning true from both callbacks allows the search item to expand and collapse; the
         * flag tracks its current state.
         */
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            searchActionExpanded = true
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            searchActionExpanded = false
            return true
        }
    }

    companion object {
        const val TAG = "com.pelratra.android.guides.detail.CurrenciesFragment.TAG"
    }
}
