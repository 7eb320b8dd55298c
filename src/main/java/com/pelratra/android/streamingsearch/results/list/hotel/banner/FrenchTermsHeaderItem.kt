/*
 * Header row that shows a brand-specific title and opens a DisclaimerDialog for the same
 * DisclaimerHeaderViewModel when tapped. The title is resolved once, at construction. The dialog
 * is not shown directly; it is queued on the hosting BaseDrawerActivity as a pending action.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.streamingsearch.results.list.DisclaimerDialog
import com.pelratra.android.streamingsearch.results.list.DisclaimerHeaderViewModel

class FrenchTermsHeaderItem(private val disclaimerModel: DisclaimerHeaderViewModel, context: Context) : AdapterItem {

    val headerTitle: String

    init {
        // Resolved eagerly with the constructor's context; the header resource must take the brand
        // name as its one format argument, and the string does not change afterwards.
        headerTitle = context.getString(disclaimerModel.headerResId, context.getString(R.string.BRAND_NAME))
    }

    /**
     * If the view's context is not a BaseDrawerActivity, the click is ignored.
     */
    val clickListener: View.OnClickListener = View.OnClickListener { view: View ->
        ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)?.let {
            // Showing is handed to the activity's pending-action mechanism rather than done
            // immediately, so when the dialog appears depends on that activity.
            it.addPendingAction {
                DisclaimerDialog.with(disclaimerModel)
                    .show(
                        it.supportFragmentManager,
                        "StreamingSearchResultDisclaimerDialog.TAG",
                    )
            }
        }
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(
            R.layout.search_stays_results_listitem_french_disclaimer,
            38,
        )
    }
}
