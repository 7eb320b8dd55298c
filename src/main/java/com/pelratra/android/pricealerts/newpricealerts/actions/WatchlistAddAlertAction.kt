package com.pelratra.android.pricealerts.newpricealerts.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.pricealerts.params.WatchlistAddAlertActivity

/**
 * Represents an action that launches the activity for creating a price alert.
 */
internal class WatchlistAddAlertAction
/**
 * @param item The AdapterItem that this item action will be triggered on
 */
    (private val item: AdapterItem? = null) : ItemAction<AdapterItem?> {

    private fun getIntent(context: Context?): Intent {
        return Intent(context, WatchlistAddAlertActivity::class.java)
    }

    // Does nothing unless the context is a BaseDrawerActivity, because the screen is started for a
    // result and the request code comes from that activity.
    override fun show(context: Context, itemView: View?) {
        val activity = ContextUtils.castContextTo(context, BaseDrawerActivity::class.java)
        if (activity != null) {
            val intent = getIntent(context)
            activity.startActivityForResult(intent, activity.getIntResource(R.integer.REQUEST_CREATE_ALERT))
        }
    }

    // Null when the action was built with the default argument.
    override fun getItem(): AdapterItem? {
        return item
    }
}
