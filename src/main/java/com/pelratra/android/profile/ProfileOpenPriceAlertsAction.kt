/*
 * Click handler lambda that starts the price alert list screen from the clicked view's context.
 */
package com.pelratra.android.profile

import android.content.Intent
import android.view.View
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity

val ProfileOpenPriceAlertsAction: (view: View) -> Unit = {
    it.context.startActivity(Intent(it.context, PriceAlertListActivity::class.java))
}
