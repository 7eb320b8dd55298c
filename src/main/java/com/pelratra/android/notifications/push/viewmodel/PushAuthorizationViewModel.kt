/*
 * List row for the push authorization layout, holding a title and a callback;
 * onAllowNotificationClicked only forwards to the action given in the constructor, so the owner
 * decides what allowing does.
 */
package com.pelratra.android.notifications.push.viewmodel

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class PushAuthorizationViewModel(
        val title: String,
        private val onNotificationAllowedAction: () -> Unit
) : PushListItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.push_authorization_subscription_list_item, 38)
    }

    fun onAllowNotificationClicked() {
        onNotificationAllowedAction()
    }
}
