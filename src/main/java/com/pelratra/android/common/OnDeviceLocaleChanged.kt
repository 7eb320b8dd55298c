/*
 * Broadcast receiver that forwards system locale changes to the DeviceChangeListener resolved from
 * Koin.
 */
package com.pelratra.android.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.pelratra.android.shortcuts.DeviceChangeListener
import org.koin.java.KoinJavaComponent

class OnDeviceLocaleChanged : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Ignores other actions, and runs only on API 25 (N_MR1) and later.
        if (Intent.ACTION_LOCALE_CHANGED == intent.action && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Resolved on each broadcast rather than held in a field.
            val deviceChangeListener: DeviceChangeListener = KoinJavaComponent.get<DeviceChangeListener>(DeviceChangeListener::class.java)
            deviceChangeListener.onDeviceLocaleChanged()
        }
    }
}
