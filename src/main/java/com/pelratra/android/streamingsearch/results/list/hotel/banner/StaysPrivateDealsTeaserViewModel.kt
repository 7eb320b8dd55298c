/*
 * Supplies the click handler for a private-deals teaser row, which opens the login and signup
 * screen.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource

class StaysPrivateDealsTeaserViewModel : AdapterItem {
    /**
     * Login opens only when castContextTo resolves the view's context to a BaseDrawerActivity;
     * otherwise the click does nothing. HOTEL_PRIVATE_DEALS is passed as the login source.
     */
    val loginClickListener = View.OnClickListener { view ->
        ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)?.let {
            LoginSignupActivity.showLoginSignup(it, LoginSource.HOTEL_PRIVATE_DEALS)
        }
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_private_deals_teaser, BR.model)
}
