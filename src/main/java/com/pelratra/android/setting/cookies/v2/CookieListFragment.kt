/*
 * Provides a shared base screen for a searchable list of cookies of type COOKIE. Subclasses supply
 * the menu, both view model classes and the add/edit dialog. The list view model is scoped to this
 * fragment and bound to the layout. A second view model, scoped to the activity, brings save
 * events from the dialog back to the list, so both sides find the same instance. Observers
 * registered in onActivityCreated route cookie data, edit clicks and save status text to their
 * handlers, and each resume triggers a refresh.
 */
package com.pelratra.android.setting.cookies.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.CookieListFragmentBinding

abstract class CookieListFragment<COOKIE> : BaseFragment() {

    companion object {
        private const val TAG_ADD_COOKIES = "CookieManagementRegularCookiesFragment.TAG_ADD_COOKIES"
        private const val TAG_EDIT_COOKIES = "CookieManagementRegularCookiesFragment.TAG_EDIT_COOKIES"
    }

    private lateinit var binding: CookieListFragmentBinding
    protected lateinit var viewModel: CookieListViewModel<COOKIE>

    protected abstract val menuResId: Int

    protected abstract val viewModelClass: Class<out CookieListViewModel<COOKIE>>
    protected abstract val callbackViewModelClass: Class<out CookieSaveViewModel>
    /**
     * A null cookieName means adding a cookie, and a name means editing that cookie, as the two
     * callers below use it.
     */
    protected abstract fun createAddEditDialogFragment(cookieName: String? = null): DialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because onCreateView and onCreateOptionsMenu both read the lateinit
        // viewModel, which would throw if it were still unset.
        viewModel = ViewModelProviders.of(this).get(viewModelClass)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(menuResId, menu)
        // The menu from menuResId must contain an item with id search whose action view is a
        // SearchView, or this line throws.
        val searchView = menu.findItem(R.id.search).actionView as SearchView
        searchView.setOnQueryTextListener(viewModel.onSearchTextChangeListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        binding = CookieListFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Binding to the view lifecycle stops LiveData updates once the view is destroyed, even
        // though the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads each time this page becomes active again.
        viewModel.refresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The activity scope is what lets the dialog and this fragment reach the same save view
        // model. With no activity attached, no save events are observed.
        activity?.let {
            ViewModelProviders.of(it).get(callbackViewModelClass).onCookieSaved.observe(viewLifecycleOwner, Observer { saveEvent ->
                viewModel.saveCookie(saveEvent)
            })
        }
        // The view model's own cookies LiveData is pushed back into updateCookies each time it
        // emits.
        viewModel.cookies.observe(viewLifecycleOwner, Observer {
            viewModel.updateCookies(it)
        })
        viewModel.editCookieClicked.observe(viewLifecycleOwner, Observer { onEditCookieClicked(it) })
        viewModel.saveStatusEvent.observe(viewLifecycleOwner, Observer { onSaveStatusCommunicated(it) })
    }

    /**
     * Open so subclasses can change it. CookieManagementFragment calls it on the page currently
     * shown. Nothing is shown if fragmentManager is null.
     */
    open fun onAddCookieClicked() {
        fragmentManager?.let {
            createAddEditDialogFragment().show(it, TAG_ADD_COOKIES)
        }
    }

    private fun onEditCookieClicked(cookieName: String) {
        fragmentManager?.let {
            createAddEditDialogFragment(cookieName).show(it, TAG_EDIT_COOKIES)
        }
    }

    private fun onSaveStatusCommunicated(status: String) {
        // Anchored to the list's root view, so the message appears over this page.
        Snackbar.make(binding.root, status, Snackbar.LENGTH_SHORT).show()
    }
}
