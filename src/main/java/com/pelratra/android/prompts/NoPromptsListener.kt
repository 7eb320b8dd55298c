/*
 * Declares a callback for an implementer to be notified when no prompts remain to show.
 */
package com.pelratra.android.prompts

interface NoPromptsListener {
    fun onNoPromptsToShow()
}
