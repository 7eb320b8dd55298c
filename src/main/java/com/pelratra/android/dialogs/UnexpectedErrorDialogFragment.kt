/*
 * Builds an unexpected-error dialog whose title comes from the fragment arguments. The positive
 * button opens FeedbackActivity, and the negative button passes control to handleClose() from
 * UnexpectedErrorDialog.
 */
package com.pelratra.android.dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.checkfelix.R
import com.pelratra.android.setting.feedback.FeedbackActivity

class UnexpectedErrorDialogFragment : UnexpectedErrorDialog() {
    private fun openFeedback() {
        startActivity(Intent(activity, FeedbackActivity::class.java))
    }

    /**
     * requireArguments() throws IllegalStateException when no arguments bundle was set; if a
     * bundle lacks the key, getInt returns UNEXPECTED_ERROR_TITLE as the title.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        requireArguments().getInt("UnexpectedErrorDialog.ARG_TITLE_ID", R.string.UNEXPECTED_ERROR_TITLE).let { titleId ->
            AlertDialog.Builder(requireActivity())
                .setTitle(titleId)
                .setMessage(R.string.UNEXPECTED_ERROR_BODY)
                .setPositiveButton(R.string.SEARCH_FORBIDDEN_FEEDBACK_BUTTON) { _, _ ->
                    openFeedback()
                }
                .setNegativeButton(R.string.CLOSE) { _, _ ->
                    handleClose()
                }
                .create()
        }
}
