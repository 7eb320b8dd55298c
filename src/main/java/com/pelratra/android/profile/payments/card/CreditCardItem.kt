/*
 * Adapter row model for one saved credit card: it exposes display fields to the row layout through
 * its binding generator, and a tap opens the card edit screen for the card it wraps.
 */
package com.pelratra.android.profile.payments.card

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.profile.models.AccountPaymentsCreditCard
import com.pelratra.android.profile.payments.edit.AccountPaymentsAddEditCardActivity

class CreditCardItem(
    val cardNumber: String,
    val nameOnCard: String,
    val primaryBadgeVisible: Boolean,
    val brandDrawableId: Int,
    val creditCard: AccountPaymentsCreditCard,
) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.payment_methods_adapter_item, 86)

    fun onClick(view: View) {
        // The view's context is cast to BaseDrawerActivity so the edit screen launches from the
        // hosting activity with this item's full card model.
        AccountPaymentsAddEditCardActivity.launchEditMode(
            ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java),
            creditCard
        )
    }
}
