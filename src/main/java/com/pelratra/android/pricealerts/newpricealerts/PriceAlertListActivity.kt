/*
 * Hosts PriceAlertListFragment as the list screen and marks the price alerts entry in the
 * navigation drawer, and supplies the fragment with the activity info its view model is built
 * from.
 */
package com.pelratra.android.pricealerts.newpricealerts

import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.common.view.BaseListActivity
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor as FilterMatcher
import org.koin.android.ext.android.inject

class PriceAlertListActivity : BaseListActivity<PriceAlertListFragment>() {

    private val vestigoActivityInfoExtractor: FilterMatcher by inject()

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.PRICE_ALERTS

    /**
     * The getter builds a new fragment on each access.
     */
    override val fragment get() = PriceAlertListFragment()

    companion object {
        // Intent extra keys that the fragment reads in onResume.
        const val SCREENSHOT_TEST_PRICE_ALERTS = "SCREENSHOT_TEST_PRICE_ALERTS"
        const val SCREENSHOT_TEST_EVENT_WRAPPERS = "SCREENSHOT_TEST_EVENT_WRAPPERS"
    }

    /**
     * The fragment casts its activity to this class to call this, so the fragment must be hosted
     * here.
     */
    fun getVestigoActivityInfo() = vestigoActivityInfoExtractor.extractActivityInfo(this)
}
