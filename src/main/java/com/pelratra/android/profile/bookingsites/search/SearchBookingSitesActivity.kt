/*
 * Hosts a search over booking sites passed in by the caller under EXTRA_BOOKING_SITES, and binds
 * the inflated layout to a view model built from that list. EXTRA_SELECTED_BOOKING_SITE names the
 * extra that a chosen site is returned under.
 */
package com.pelratra.android.profile.bookingsites.search

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.user.models.BookingSite
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchBookingSitesActivity : BaseDrawerActivity() {

    /**
     * Resolved lazily on its first use in onCreate, and a missing list extra throws there because
     * of the !!.
     */
    private val viewModel by viewModel<SearchBookingSitesViewModel> { parametersOf(intent.getParcelableArrayListExtra<BookingSite?>(EXTRA_BOOKING_SITES)!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.search_booking_sites_activity, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        binding.setVariable(86, viewModel)
    }

    companion object {

        const val EXTRA_BOOKING_SITES = "EXTRA_BOOKING_SITES"
        const val EXTRA_SELECTED_BOOKING_SITE = "EXTRA_SELECTED_BOOKING_SITE"
    }
}
