/*
 * Backs the French terms disclaimer row, wrapping a DisclaimerHeaderViewModel. The row text is the
 * header resource formatted with the brand name, and a tap asks the hosting BaseDrawerActivity to
 * show a DisclaimerDialog built from the same criteria.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.streamingsearch.results.list.DisclaimerDialog
import com.pelratra.android.streamingsearch.results.list.DisclaimerHeaderViewModel

class FrenchTermsDisclaimerViewModel(
    private val criteria: DisclaimerHeaderViewModel
) : BaseObservable(), AdapterItem {

    fun generateDisclaimerText(context: Context): String {
        // The brand name string is the only format argument given to the header resource.
        return context.getString(criteria.headerResId, context.getString(R.string.BRAND_NAME))
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.layout_hotel_deals_french_disclaimer, 38)

    fun onFrenchTermsDisclaimerClick(view: View) {
        // If the view's context is not a BaseDrawerActivity, the click is ignored; otherwise the
        // dialog is handed to addPendingAction instead of being shown at once.
        val activity = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)
        activity?.run {
            addPendingAction {
                DisclaimerDialog.with(criteria)
                    .show(supportFragmentManager, "StreamingSearchResultDisclaimerDialog.TAG")
            }
        }
    }
}
