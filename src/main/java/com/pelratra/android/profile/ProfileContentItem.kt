/*
 * Holds visibility, title and content text for a profile row; by default it is hidden, has empty
 * text and ignores clicks.
 */
package com.pelratra.android.profile

import android.view.View

class ProfileContentItem(
    val isVisible: Boolean = false,
    val title: CharSequence = "",
    val content: CharSequence = "",
    private val clickAction: (View) -> Unit = NoOpClickAction
) {
    fun onClicked(view: View) {
        clickAction(view)
    }

    private object NoOpClickAction : (View) -> Unit {
        override fun invoke(view: View) {
            // no-op
        }
    }
}
