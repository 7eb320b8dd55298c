/*
 * Backs the list row shown when there are no price alerts. It resolves its description text and
 * icon once, at construction. On a button click it records a tracking event, then hands a
 * new-alert action to the owning screen through the constructor callback.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.uicomponents.ImageSpanTextModel
import com.pelratra.android.pricealerts.newpricealerts.actions.ItemAction
import com.pelratra.android.pricealerts.newpricealerts.actions.WatchlistAddAlertAction
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker
import org.koin.java.KoinJavaComponent

class EmptyPriceAlertListItem(
    private val createPriceAlertAction: (ItemAction<*>) -> Unit
) : AdapterItem {

    /**
     * Evaluated once per instance, so a change to the config flag only shows up in a newly built
     * item.
     */
    val description = run {
        val appConfig: ExtendedAppConfig = KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java)
        ImageSpanTextModel(
            if (appConfig.Feature_Stay_Renaming()) {
                R.string.PRICE_ALERTS_EMPTY_CARD_DESCRIPTION_NEW
            } else {
                R.string.PRICE_ALERTS_EMPTY_CARD_DESCRIPTION
            },
            R.drawable.ic_heart_empty_price_alerts
        )
    }

    // 38 is the data binding variable id of the list item
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.pricealert_listitem_empty, 38)

    /**
     * Tracking runs first, so the click is recorded even if the callback throws.
     */
    fun onCreatePriceAlertClicked() {
        KoinJavaComponent.get<PriceAlertTracker>(PriceAlertTracker::class.java).trackEmptyViewCreateAlertClicked()
        createPriceAlertAction(WatchlistAddAlertAction())
    }
}
