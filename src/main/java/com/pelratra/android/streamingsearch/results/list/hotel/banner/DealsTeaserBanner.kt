/*
 * Supplies a list item teasing hotel deals: two string resource ids chosen by a renaming feature
 * flag, a binding to the deals banner layout, and a click handler that opens the deals dialog.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.view.View
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.streamingsearch.results.list.hotel.HotelDealsDialog

/**
 * Displays a banner with info about hotel deals.
 *
 */
class DealsTeaserBanner(appConfig: ExtendedAppConfig) : AdapterItem {

    /**
     * The flag is read once at construction for each id, so a later flag change does not alter a
     * banner that already exists.
     */
    val title: Int = if (appConfig.Feature_Stay_Renaming()) {
        R.string.PRIVATE_DEALS_TEASER_TITLE
    } else {
        R.string.HOTEL_DEALS_TEASER_TITLE
    }

    val subtitle: Int = if (appConfig.Feature_Stay_Renaming()) {
        R.string.PRIVATE_DEALS_TEASER_SUBTITLE
    } else {
        R.string.HOTEL_DEALS_TEASER_SUBTITLE
    }

    override fun getBindingGenerator(): BindingGenerator {
        return BindingGenerator(R.layout.search_stays_results_listitem_deals_banner, BR.item)
    }

    fun onBannerClicked(view: View) {
        // When castContextTo returns null, the let block is skipped and the click does nothing.
        ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)?.let {
            HotelDealsDialog.show(it)
        }
    }
}
