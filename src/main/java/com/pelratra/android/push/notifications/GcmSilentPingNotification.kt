/*
 * Handles a push with no payload fields of its own: it submits a ping job for the push id and
 * cannot be blocked.
 */
package com.pelratra.android.push.notifications

import android.content.Context
import android.graphics.Bitmap
import com.pelratra.android.jobs.JobSubmitHelper

class GcmSilentPingNotification : BaseGcmNotification() {
    public override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        // pushId may be null if the payload lacked it, and no UI is shown.
        JobSubmitHelper.submitPingJob(pushId)
    }

    override val isPayloadBlockable: Boolean
        get() = false

    companion object {
        const val GCM_TYPE = "silentPing"
    }
}
