/*
 * Hosts three cookie list pages in a pager and sends the action bar's add action to whichever page
 * is on screen. A menu click fires onAddCookieClicked on the fragment-scoped AddCookieViewModel.
 * The observer set up in onViewCreated then calls onAddCookieClicked on the adapter's
 * currentFragment. setPrimaryItem keeps that fragment pointing at the page the pager marks as
 * primary. A primary page that is not a CookieListFragment leaves the previous one in place.
 */
package com.pelratra.android.setting.cookies.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.CookieManagementBinding
import com.pelratra.android.setting.cookies.v2.debugmeta.DebugMetaCookiesFragment
import com.pelratra.android.setting.cookies.v2.management.RegularCookiesFragment
import com.pelratra.android.setting.cookies.v2.debug.MetaCookieListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CookieManagementFragment : BaseFragment() {

    companion object {
        /**
         * Must equal the number of positions handled in getItem and getPageTitle; a larger count
         * reaches their throwing else branch.
         */
        private const val PAGE_COUNT = 3
        private const val PAGE_REGULAR_COOKIES = 0
        private const val PAGE_META_COOKIES = 1
        private const val PAGE_DEBUG_COOKIES = 2
    }

    /**
     * Koin's delegate creates the view model lazily on first access, scoped to this fragment.
     */
    private val viewModel: AddCookieViewModel by viewModel()
    /**
     * Null until onCreateView, which is why the observer below uses a safe call.
     */
    private var viewPagerAdapter: CookiePagerAdapter? = null

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.actionbar_settings_cookie_management, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val binding = CookieManagementBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Pages are hosted by the child fragment manager so they follow this fragment's lifecycle.
        val adapter = CookiePagerAdapter(childFragmentManager)
        binding.cookiesPager.adapter = adapter
        viewPagerAdapter = adapter
        return binding.root
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.addCookie) {
            // The click goes through the view model rather than straight to the page; the observer
            // in onViewCreated acts on it.
            viewModel.onAddCookieClicked.call()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view lifecycle. If no page has become primary yet, currentFragment
        // is null and the click does nothing.
        viewModel.onAddCookieClicked.observe(viewLifecycleOwner, Observer {
            viewPagerAdapter?.currentFragment?.onAddCookieClicked()
        })
    }

    // behavior 1: only the current fragment is resumed
    inner class CookiePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, 1) {

        /**
         * Holds the last CookieListFragment passed to setPrimaryItem and is null before the first
         * call.
         */
        internal var currentFragment: CookieListFragment<*>? = null

        override fun getCount(): Int = PAGE_COUNT

        /**
         * Returns a new page each time. The state adapter calls this only when it has no live
         * fragment for the position, restoring any saved state into the new instance.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                PAGE_REGULAR_COOKIES ->
                    RegularCookiesFragment()
                PAGE_META_COOKIES ->
                    MetaCookieListFragment()
                PAGE_DEBUG_COOKIES ->
                    DebugMetaCookiesFragment()
                else ->
                    throw IllegalArgumentException("Invalid position $position")
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val id = when (position) {
                PAGE_REGULAR_COOKIES ->
                    R.string.COOKIE_MANAGEMENT_TAB_TITLE_REGULAR
                PAGE_META_COOKIES ->
                    R.string.COOKIE_MANAGEMENT_TAB_TITLE_META
                PAGE_DEBUG_COOKIES ->
                    R.string.COOKIE_MANAGEMENT_TAB_TITLE_DEBUG
                else ->
                    throw IllegalArgumentException("Invalid position $position")
            }
            // Null while this fragment is not attached to a context.
            return context?.getString(id)
        }

        /**
         * The pager calls this with the page it treats as shown. With only the current fragment
         * resumed, this is also the page whose onResume refresh has run.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is CookieListFragment<*>) {
                currentFragment = obj
            }
            super.setPrimaryItem(container, position, obj)
        }
    }
}
