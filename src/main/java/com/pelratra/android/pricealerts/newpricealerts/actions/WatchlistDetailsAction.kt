/*
 * Opens the watchlist alert details screen for a lowest-fares flight alert item, and expects a
 * result back. getIntent builds the intent from the item's alert only when castContextTo yields a
 * BaseDrawerActivity. show repeats the cast and calls startActivityForResult with the
 * REQUEST_VIEW_ALERT_DETAILS request code from resources. When either cast gives null, no screen
 * opens.
 */
package com.pelratra.android.pricealerts.newpricealerts.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.pricealerts.detail.WatchlistAlertDetailsActivity
import com.pelratra.android.pricealerts.newpricealerts.listitems.FlightsLowestFaresPriceAlertListItem

/**
 * Represents an action that launches the watchlist alert details page for a clicked watchlist alert
 */
class WatchlistDetailsAction
/**
 * @param item The AdapterItem that this item action will be triggered on
 */
    (private val item: FlightsLowestFaresPriceAlertListItem) : ItemAction<FlightsLowestFaresPriceAlertListItem> {

    // Null when the context does not resolve to a BaseDrawerActivity through castContextTo.
    private fun getIntent(context: Context?): Intent? {
        val activity = ContextUtils.castContextTo(context, BaseDrawerActivity::class.java)
        return if (activity == null) null else WatchlistAlertDetailsActivity.buildIntent(activity, getItem().alert)
    }

    override fun show(context: Context, itemView: View?) {
        val intent = getIntent(context)
        if (intent != null) {
            val activity = ContextUtils.castContextTo(context, BaseDrawerActivity::class.java)
            if (activity != null) {
                activity.startActivityForResult(intent, context.getResources().getInteger(R.integer.REQUEST_VIEW_ALERT_DETAILS))
            }
        }
    }

    override fun getItem(): FlightsLowestFaresPriceAlertListItem {
        return item
    }


}
