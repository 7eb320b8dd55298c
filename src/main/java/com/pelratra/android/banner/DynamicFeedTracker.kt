package com.pelratra.android.banner

import com.pelratra.android.f1.vestigo.VestigoInstruction

/**
 * The screen is passed with each call, so one tracker can serve several screens.
 */
interface DynamicFeedTracker {
    /**
     * Track action on dynamic feed panel
     *
     * @param screen Identifier for the screen where the action occurred
     * @param instruction The [VestigoInstruction] describing the action
     */
    fun trackDynamicFeedAction(screen: String, instruction: VestigoInstruction)
}
