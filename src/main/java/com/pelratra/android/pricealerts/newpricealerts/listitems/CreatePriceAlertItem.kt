/*
 * A list row that reports a click on its create-alert control to the price alert tracker and then
 * passes a new WatchlistAddAlertAction to the callback given by the list owner.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.pricealerts.newpricealerts.actions.ItemAction
import com.pelratra.android.pricealerts.newpricealerts.actions.WatchlistAddAlertAction
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreatePriceAlertItem(private val createPriceAlertAction: (ItemAction<*>) -> Unit) : AdapterItem, KoinComponent {

    // 38 is the data binding variable id
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.pricealert_listitem_create_alert, 38)

    /**
     * Koin resolves this lazily on first access, which works because the class implements
     * KoinComponent.
     */
    protected val priceAlertTracker: PriceAlertTracker by inject()

    /**
     * The tracker is called before the callback, so the click is recorded whatever the callback
     * then does.
     */
    fun onCreatePriceAlertClicked() {
        priceAlertTracker.trackHeaderCreateAlertClicked()
        createPriceAlertAction(WatchlistAddAlertAction())
    }
}
