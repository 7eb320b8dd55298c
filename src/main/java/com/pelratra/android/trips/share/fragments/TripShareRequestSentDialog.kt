/*
 * Confirmation sheet that builds its content in setupDialog by inflating the layout and setting it
 * on the dialog directly. Both the close icon and the got-it button dismiss the sheet and then
 * finish the hosting activity, which ends the share-request screen.
 */
package com.pelratra.android.trips.share.fragments

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R

class TripShareRequestSentDialog : BottomSheetDialogFragment() {

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val view = View.inflate(context, R.layout.trip_share_request_sent_dialog, null)
        dialog.setContentView(view)

        val closeButton = view.findViewById<ImageView>(AppStyleables.Ids.closeButton)
        closeButton.setOnClickListener {
            // Dismissal comes first; the activity finish is skipped if the fragment is already
            // detached.
            dismiss()

            (activity)?.finish()
        }

        val gotItButton = view.findViewById<Button>(AppStyleables.Ids.gotItButton)
        gotItButton.setOnClickListener {
            dismiss()

            (activity)?.finish()
        }
    }

    companion object {
        const val TAG = "TripShareRequestSentDialog.TAG"
    }

}
