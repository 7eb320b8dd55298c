package com.pelratra.android.core.vestigo.service

import android.content.Context
import com.pelratra.android.core.lifecycle.DarkModeSource
import com.pelratra.android.core.vestigo.model.VestigoEventContextClient
import com.pelratra.android.core.vestigo.model.VestigoEventContextUserInterfaceStyle
import org.koin.java.KoinJavaComponent

/**
 * Used by trackers to build the client part of the event context from the screen density and the dark mode state
 * of the user's device.
 *
 * The window size is added by [ScreenSizeTracker].
 */
internal object ContextClientFactory {

    fun createVestigoEventContextClient(holder: DarkModeSource): VestigoEventContextClient {
        // Context is fetched from Koin on every call, so Koin must be started before any tracker
        // builds a context client.
        val context: Context = KoinJavaComponent.get(Context::class.java)
        return VestigoEventContextClient(
            devicePixelRatio = context.resources.displayMetrics.density,
            userInterfaceStyle = when {
                // Dark mode is read at call time, so each client reflects the current state.
                holder.isDarkMode -> VestigoEventContextUserInterfaceStyle.DARK
                else -> VestigoEventContextUserInterfaceStyle.LIGHT
            }
        )
    }
}
