/*
 * Opens the watchlist alert details screen for the alert held by a top-cities list item, and
 * expects a result back. getIntent builds the intent only when castContextTo yields a
 * BaseDrawerActivity. show repeats that cast and calls startActivityForResult with the request
 * code read from the REQUEST_VIEW_ALERT_DETAILS integer resource. If either step gives null, the
 * click does nothing.
 */
package com.pelratra.android.pricealerts.newpricealerts.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.pricealerts.detail.WatchlistAlertDetailsActivity
import com.pelratra.android.pricealerts.newpricealerts.listitems.TopCitiesPriceAlertItem

/**
 * Represents an action that launches the watchlist alert details page for a clicked watchlist alert
 */
class AlertDetailsAction
/**
 * @param item The AdapterItem that this item action will be triggered on
 */
    (private val item: TopCitiesPriceAlertItem) : ItemAction<TopCitiesPriceAlertItem> {

    // Yields null when castContextTo finds no BaseDrawerActivity, because buildIntent needs that
    // activity; otherwise the intent carries item.alert.
    private fun getIntent(context: Context?): Intent? {
        val activity = ContextUtils.castContextTo(context, BaseDrawerActivity::class.java)
        return if (activity == null) null else WatchlistAlertDetailsActivity.buildIntent(activity, item.alert)
    }

    override fun show(context: Context, itemView: View?) {
        val intent = getIntent(context)
        if (intent != null) {
            val activity = ContextUtils.castContextTo(context, BaseDrawerActivity::class.java)
            if (activity != null) {

                // The request code is read from resources so the result from the details screen
                // can be matched when it returns to this activity.
                activity.startActivityForResult(intent,
                        context.getResources().getInteger(R.integer.REQUEST_VIEW_ALERT_DETAILS))
            }
        }
    }

    override fun getItem(): TopCitiesPriceAlertItem {
        return item
    }

}
