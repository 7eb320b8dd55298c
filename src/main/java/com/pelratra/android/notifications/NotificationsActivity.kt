/*
 * Drawer activity whose content is only the notifications_activity layout, set in onCreate.
 */
package com.pelratra.android.notifications

import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity

class NotificationsActivity : BaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notifications_activity)
    }
}
