/*
 * Holds visibility flags, title and description for a clickable profile action row, and passes
 * each click to the supplied handler.
 */
package com.pelratra.android.profile

import android.view.View

class ProfileActionItem(
    val isVisible: Boolean,
    val isDescriptionVisible: Boolean,
    val title: CharSequence,
    val description: CharSequence,
    private val clickAction: (View) -> Unit
) {
    fun onClicked(view: View) {
        clickAction(view)
    }
}
