/*
 * Footer row that opens impressumPath through ServerImageUtil.openUrl when clicked. The click has
 * an effect only if the clicked view's context resolves to a BaseDrawerActivity. In any other
 * context the click does nothing.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.location.ServerImageUtil
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils

class FrenchImpressumFooterItem(private val impressumPath: String) : AdapterItem {

    /**
     * The activity is looked up on each click from the clicked view, so the listener holds no
     * reference to an activity.
     */
    val clickListener: View.OnClickListener = View.OnClickListener { view: View ->
        ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)?.let {
            ServerImageUtil.openUrl(impressumPath, false, it)
        }
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(
            R.layout.search_stays_results_listitem_french_disclaimer_footer,
            38,
        )
    }
}
