package com.pelratra.android.guides.feedback

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.guides.GuideBookTracker
import com.pelratra.android.guides.R

/**
 * A warning dialog that confirms whether the user wants to exit from editing a guide.
 */
class DiscardGuideChangesDialog : DialogFragment() {

    companion object {

        /**
         * This tag names the dialog inside the fragment manager.
         */
        private const val TAG = "com.pelratra.android.guides.ui.DiscardGuideChangesDialog"

        /**
         * Queues showing [DiscardGuideChangesDialog] as a pending action of the given fragment.
         * @param fragment The base fragment.
         */
        fun showWithPendingAction(fragment: BaseFragment) {
            // Showing is deferred through the fragment's pending-action queue. fragmentManager is
            // read when the action runs, not when it is queued.
            fragment.addPendingAction { show(fragment.fragmentManager) }
        }

        /**
         * Queues showing [DiscardGuideChangesDialog] as a pending action of the given activity.
         * @param activity The base activity.
         */
        fun showWithPendingAction(activity: BaseDrawerActivity) {
            activity.addPendingAction { show(activity.supportFragmentManager) }
        }

        private fun show(fragmentManager: FragmentManager?) {
            // When the manager is null, nothing is shown and no error is raised.
            fragmentManager?.let {
                DiscardGuideChangesDialog().show(fragmentManager, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_TITLE)
            .setMessage(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_MESSAGE)
            .setPositiveButton(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_CANCEL_LABEL) { _, _ ->
                GuideBookTracker.trackDiscardDialogPositiveActionPressed()
                // Discarding finishes the whole host activity, so its unsaved edits are dropped.
                requireActivity().finish()
            }
            .setNegativeButton(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_KEEP_LABEL) { _, _ ->
                GuideBookTracker.trackDiscardDialogNegativeActionPressed()
                // State loss is allowed so the dismiss does not throw after the host has saved its
                // state.
                dismissAllowingStateLoss()
            }
            .create()
    }

    /**
     * onResume runs again after each return to the foreground, so "presented" can be tracked more
     * than once for one dialog.
     */
    override fun onResume() {
        super.onResume()
        GuideBookTracker.trackDiscardDialogPresented()
    }
}
