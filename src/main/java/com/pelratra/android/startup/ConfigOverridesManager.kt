package com.pelratra.android.startup

import android.content.Context
import com.pelratra.android.featureflags.FeatureManager

/**
 * Applies the feature configuration that the server sends with a session or an experiment
 * assignment: the received values become the feature defaults (and are saved for the next start).
 * A response without overrides changes nothing.
 */
object ConfigOverridesManager {

    @JvmStatic
    fun onNewConfigOverrides(context: Context, configOverrides: Map<String, Any>?) {
        if (configOverrides != null) {
            FeatureManager.getInstance().updateFeatures(context, configOverrides)
        }
    }
}
