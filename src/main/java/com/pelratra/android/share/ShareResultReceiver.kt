/*
 * Records a successful share once the system chooser reports the picked target. The caller
 * registers it with a filter. The first broadcast unregisters it, reads the chosen package where
 * available, and passes it to the tracker with the constructor's context. The isRegistered flag
 * makes unregister a no-op after the first call.
 */
package com.pelratra.android.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.pelratra.android.appbase.tracking.OverflowShareTracker
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShareResultReceiver(
        private val vestigoActivityInfo: VestigoActivityInfo,
        private val componentId: String?,
        private val position: Int?,
        private val url: String?
) : BroadcastReceiver(), KoinComponent {
    private var isRegistered = false

    private val vestigoMenuItemsTracker: OverflowShareTracker by inject()

    override fun onReceive(context: Context, intent: Intent) {
        unregister(context)

        var selectedComponent: String? = null
        // The chosen-component extra is read only on API 22 and above; on older versions, or when
        // absent, the tracker receives a null package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val clickedComponent = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            selectedComponent = clickedComponent?.packageName
        }

        vestigoMenuItemsTracker.trackShareSuccessful(vestigoActivityInfo, componentId, position, selectedComponent, url)
    }

    fun register(context: Context, filter: IntentFilter) {
        context.registerReceiver(this, filter)
        this.isRegistered = true
    }

    fun unregister(context: Context) {
        if (isRegistered) {
            isRegistered = false
            context.unregisterReceiver(this)
        }
    }
}
