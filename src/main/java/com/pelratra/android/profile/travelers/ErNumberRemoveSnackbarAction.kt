/*
 * Click action that shows a short Snackbar with a fixed remove message on the view passed in.
 */
package com.pelratra.android.profile.travelers

import android.view.View
import com.google.android.material.snackbar.Snackbar

object ErNumberRemoveSnackbarAction: (View) -> Unit {
    override fun invoke(view: View) {
        Snackbar.make(view, "Remove ER343443", Snackbar.LENGTH_SHORT).show()
    }
}
