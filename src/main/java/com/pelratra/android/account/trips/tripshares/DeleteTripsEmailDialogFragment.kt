/*
 * Asks the user to confirm removing an email that shares trips with them, and offers a checkbox to
 * also delete the trips shared from it. showWith stores the email in the fragment arguments, so it
 * is still there when the dialog is recreated. When the positive button is pressed, onCreateDialog
 * passes that email and the checkbox value to the hosting TripsSharesWithMeActivity.
 */
package com.pelratra.android.account.trips.tripshares

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.BaseAlertDialog.TitleFormattingDialogBuilder

class DeleteTripsEmailDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, since the builder supplies the dialog container.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.trips_remove_email_dialog, null)
        val box = dialogView.findViewById<CheckBox>(R.id.checkBox)
        val email = requireArguments().getString(KEY_EMAIL)
        box.text = getString(R.string.TRIPS_USERS_WHO_SHARE_TRIPS_WITH_YOU_DELETE_TRIPS_FROM_USER, email)
        return TitleFormattingDialogBuilder(requireContext())
                .setView(dialogView)
                .setTitle(R.string.TRIPS_USERS_WHO_SHARE_TRIPS_WITH_YOU_DELETE_EMAIL_TITLE)
                .setMessage(getString(R.string.TRIPS_USERS_WHO_SHARE_TRIPS_WITH_YOU_DELETE_EMAIL_EXPLANATION, email))
                .setNegativeButton(R.string.CANCEL, null)
                .setPositiveButton(R.string.TRIPS_USERS_WHO_SHARE_TRIPS_WITH_YOU_DELETE_EMAIL_CONFIRMATION_BUTTON) { _, _ ->
                    (activity as TripsSharesWithMeActivity).deleteEmailThatSharesTripsWithMe(email!!, box.isChecked)
                }
                .create()
    }

    companion object {

        private const val TAG = "DeleteTripsEmailDialogFragment.TAG"
        private const val KEY_EMAIL = "DeleteTripsEmailDialogFragment.KEY_EMAIL"

        /**
         * If a dialog with this tag is already registered, the call does nothing, so repeated taps
         * cannot stack two confirmations.
         */
        fun showWith(fm: FragmentManager, email: String) {
            if (fm.findFragmentByTag(TAG) == null) {
                val args = Bundle()
                args.putString(KEY_EMAIL, email)
                val instance = DeleteTripsEmailDialogFragment()
                instance.arguments = args
                instance.show(fm, TAG)
            }
        }

    }
}
