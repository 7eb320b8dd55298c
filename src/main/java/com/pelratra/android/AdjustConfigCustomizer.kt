package com.pelratra.android

import com.adjust.sdk.AdjustConfig

/**
 * The build flavour's changes to the Adjust set-up, applied after the app's defaults and before
 * the SDK reads them. This flavour keeps the defaults.
 */
object AdjustConfigCustomizer {

    fun customize(config: AdjustConfig) = Unit
}
