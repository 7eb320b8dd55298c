/*
 * Switch row for one push notification type, bound to the notifications push list item layout. The
 * row is enabled only when an item is present, unless the caller passes enabled; switch changes
 * reach clickAction with the new checked state only while the button is pressed.
 */
package com.pelratra.android.notifications.push.viewmodel

import android.widget.CompoundButton
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.notifications.push.PushNotificationType

data class PushNotificationItemViewModel<out T>(
        val key: PushNotificationType,
        val label: String,
        val description: String,
        val status: Boolean,
        val item: T?,
        val enabled: Boolean = item != null,
        val clickAction: (status: Boolean) -> Unit) : PushListItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.notifications_push_list_item, 86)
    }

    // Only reacts to changes made by the user, not to programmatic ones
    fun onSwitchStateChanged(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            clickAction(isChecked)
        }
    }
}
