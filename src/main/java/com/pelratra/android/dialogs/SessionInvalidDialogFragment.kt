/*
 * Builds an alert dialog saying the session is invalid. It offers a login button that opens
 * LoginSignupActivity with LoginSource.LOG_IN, and an ignore button that just dismisses.
 */
package com.pelratra.android.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.checkfelix.R
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource

internal class SessionInvalidDialogFragment : SessionInvalidDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When this flag is on, dismissal is requested, but a dialog is still built and returned
        // because this method must return a non-null Dialog.
        if (FeatureManager.get().Feature_Server_NoPersonalData()) {
            dismissAllowingStateLoss()
        }
        return AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.LOGGEDIN_SESSION_INVALID_TITLE)
            setMessage(R.string.LOGGEDIN_SESSION_INVALID)
            // activity can be null by click time if the fragment has been detached; in that case
            // nothing is launched.
            setPositiveButton(R.string.LOGIN) { _, _ ->
                activity?.let { LoginSignupActivity.showLoginSignup(it, LoginSource.LOG_IN) }
            }
            setNegativeButton(R.string.IGNORE, null)
        }.create()
    }
}
