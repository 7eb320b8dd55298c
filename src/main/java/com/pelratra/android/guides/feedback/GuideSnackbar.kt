/*
 * Base for the guide feedback snackbars: subclasses pass a ready message and an optional button
 * label and callback, which show attaches to a long-duration Snackbar.
 */
package com.pelratra.android.guides.feedback

import android.view.View

import com.google.android.material.snackbar.Snackbar

abstract class GuideSnackbar(
    private val message: CharSequence,
    private val actionLabel: String? = null,
    private val viewAction: (() -> Unit)? = null
) {

    /**
     * Does nothing when snackbarView is null, so no snackbar appears.
     */
    fun show(snackbarView: View?) {
        if (snackbarView != null) {
            val snackbar = Snackbar.make(
                snackbarView, message, Snackbar.LENGTH_LONG
            )
            // The button is added only when a callback exists; a label without a callback is
            // ignored.
            if (viewAction != null) {
                snackbar.setAction(actionLabel) {
                    viewAction.invoke()
                }
            }
            snackbar.show()
        }
    }
}
