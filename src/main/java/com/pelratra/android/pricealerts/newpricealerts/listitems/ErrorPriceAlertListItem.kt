/*
 * Backs the error row of the price alert list: the title and message are read from the error type
 * once at construction, and the retry click goes straight to the caller-supplied refresh callback.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.pricealerts.service.PriceAlertsError

class ErrorPriceAlertListItem(
    context: Context,
    errorType: PriceAlertsError,
    private val refreshAction: () -> Unit
) : AdapterItem {

    val errorMessage = errorType.getErrorMessage(context)
    val errorTitle = errorType.getErrorTitle(context)

    // 38 is the data binding variable id of the list item
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.pricealert_listitem_error, 38)

    fun onRefreshActionClicked() = refreshAction()
}
