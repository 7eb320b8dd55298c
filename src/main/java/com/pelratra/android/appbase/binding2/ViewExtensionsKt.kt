/*
 * View helpers that defer work until after a post or a layout, plus recycling a TypedArray after
 * use.
 */
package com.pelratra.android.appbase.binding2

import android.content.res.TypedArray
import android.view.View
import com.pelratra.android.core.util.ViewLayoutListener

fun <T : View> T.postRun(exec: T.() -> Unit) = post { exec() }

fun View.executeWhenLaidOut(action: () -> Unit) {
    // If the view is already laid out, the action runs at once. Otherwise it waits for a global
    // layout.
    if (isLaidOut) {
        action()
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewLayoutListener<View>(this) {
            override fun onLayout() = action()
        })
    }
}

// Runs the block on this array, then recycles it.
inline fun <R> TypedArray.use(block: (TypedArray) -> R): R {
    val result = block(this)
    recycle()
    return result
}
