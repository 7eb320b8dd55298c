/*
 * Contract for showing, hiding and retitling a tooltip, and for changing the view it points at.
 */
package com.pelratra.android.appbase.ui.tooltip

import android.content.Context
import android.view.View

interface TooltipController {
    fun show(context: Context)
    fun show(anchor: View?)
    fun hide(context: Context)
    fun updateText(tooltipText: String, context: Context)
    fun updateAnchorView(view: View)
}
