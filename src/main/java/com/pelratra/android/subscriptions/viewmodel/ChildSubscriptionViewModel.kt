/*
 * Shows one child subscription as an adapter row and passes each checkbox change, with the wrapped
 * subscription, to a callback supplied by the parent SubscriptionViewModel.
 */
package com.pelratra.android.subscriptions.viewmodel

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.subscriptions.model.Subscription

class ChildSubscriptionViewModel(subscription: Subscription,
                                 private val onCheckedChangedCallback: (Subscription, Boolean) -> Unit) : AdapterItem {

    private val subscription = subscription

    val title = subscription.displayName
    /**
     * Read once when the object is built, so later toggles do not change it.
     */
    val checkedState = subscription.email

    fun onCheckedChanged(isChecked: Boolean) {
        onCheckedChangedCallback.invoke(subscription, isChecked)
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.compound_subscription_child_view_layout, 86)

}
