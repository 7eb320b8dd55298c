/*
 * Shows a confirmation dialog before the user's recent locations are cleared. The host is captured
 * as the callback when the fragment attaches. Only the positive button reaches the callback;
 * cancelling just dismisses.
 */
package com.pelratra.android.smarty

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pelratra.android.checkfelix.R

class ClearRecentLocationsDialog : DialogFragment() {

    private lateinit var callBack: ClearRecentLocationsDialogCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting Activity must implement the callback interface; with any other host, this
        // cast throws ClassCastException on attach.
        callBack = context as ClearRecentLocationsDialogCallback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setMessage(R.string.SMARTY_ACTION_CLEAR_RECENT_LOCATION_CONFIRMATION_MESSAGE)
            .setPositiveButton(R.string.OK) { _, _ ->
                dismiss()
                callBack.clearUsersRecentLocations()
            }
            .setNegativeButton(R.string.CANCEL) { _, _ -> dismiss() }
            .create()
    }

    interface ClearRecentLocationsDialogCallback {
        fun clearUsersRecentLocations()
    }

    companion object {
        const val TAG = "ClearRecentLocationsDialog.TAG"
    }
}
