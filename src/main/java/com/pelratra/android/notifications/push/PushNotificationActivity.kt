/*
 * Hosts a PushNotificationFragment in the shared list activity; each read of fragment builds a new
 * one.
 */
package com.pelratra.android.notifications.push

import com.pelratra.android.common.view.BaseListActivity

class PushNotificationActivity : BaseListActivity<PushNotificationFragment>() {

    override val fragment: PushNotificationFragment
        get() = PushNotificationFragment()
}
