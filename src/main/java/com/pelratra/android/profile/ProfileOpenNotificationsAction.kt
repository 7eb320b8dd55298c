/*
 * Click handler lambda that starts the notifications screen from the clicked view's context.
 */
package com.pelratra.android.profile

import android.content.Intent
import android.view.View
import com.pelratra.android.notifications.NotificationsActivity

val ProfileOpenNotificationsAction: (view: View) -> Unit = {
    it.context.startActivity(Intent(it.context, NotificationsActivity::class.java))
}
