/*
 * Shows the price alerts disclaimer dialog when an item is clicked; the optional item is only
 * handed back by getItem. show inflates the dialog layout and fills its tip text with the fares
 * info string, formatted with the brand name. It then queues the dialog on the activity as a
 * pending action instead of showing it at once. Nothing happens if the context is not a
 * BaseDrawerActivity.
 */
package com.pelratra.android.pricealerts.newpricealerts.actions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.BaseAlertDialog
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils

/**
 * Shows the price alerts disclaimer dialog
 */
internal class DisclaimerAction
/**
 * @param item The AdapterItem that this item action will be triggered on
 */
    (private val item: AdapterItem? = null) : ItemAction<AdapterItem?> {

    override fun show(context: Context, itemView: View?) {
        val activity = ContextUtils.castContextTo(context, BaseDrawerActivity::class.java)
        if (activity != null) {
            val view: View = LayoutInflater.from(activity).inflate(R.layout.price_alerts_disclaimer_dialog, null)
            (view.findViewById<View>(R.id.price_alerts_disclaimer_dialog_tip) as TextView).setText(activity.getString(R.string.FAREALERT_INFO_FARES, activity.getString(R.string.BRAND_NAME)))
            // The view is inflated and filled now, but the dialog is only built and shown when the
            // activity runs this pending action.
            activity.addPendingAction {
                BaseAlertDialog.TitleFormattingDialogBuilder(activity)
                        .setView(view)
                        .setPositiveButton(R.string.OK, null)
                        .show()
            }
        }
    }

    override fun getItem(): AdapterItem? {
        return item
    }
}
