/*
 * Shows the self-transfer warning as an AlertDialog built around an inflated custom layout. Its
 * close and primary buttons, when present in that layout, both only dismiss it.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pelratra.android.checkfelix.R

class SelfTransferWarningDialog : DialogFragment() {

    companion object {
        const val TAG = "SelfTransferWarningDialog.TAG"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = View.inflate(context, R.layout.self_transfer_warning_dialog, null)
        view.findViewById<View>(R.id.close)?.setOnClickListener {
            // dismissAllowingStateLoss avoids the exception that plain dismiss throws once the
            // host's state has been saved.
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.primaryButton)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
        return dialog
    }
}
