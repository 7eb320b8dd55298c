/*
 * Shows a message in a dialog built from the debug_vestigo_production_popup layout. showDialog
 * puts the message into the fragment's arguments and shows the dialog through the activity's
 * fragment manager. onCreateDialog reads the message back from those arguments, so the text
 * survives the fragment being recreated.
 */
package com.pelratra.android.setting.vestigo

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils

class VestigoMessageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val messageText = requireArguments().getString(KEY_MESSAGE_BODY)

        val dialogBuilder = AlertDialog.Builder(requireActivity())
        val inflater = LayoutInflater.from(requireContext())

        // Inflated with no parent because the AlertDialog supplies the window for the view.
        val dialogView = inflater.inflate(R.layout.debug_vestigo_production_popup, null, false)
        dialogView.findViewById<TextView>(R.id.message).text = messageText

        dialogBuilder.setView(dialogView)

        return dialogBuilder.create()
    }

    companion object {
        private const val KEY_MESSAGE_BODY = "MessageDialog.KEY_MESSAGE_BODY"
        private const val TAG = "MessageDialog.TAG"
        fun showDialog(context: Context, message: String) {
            try {
                // No dialog appears when this yields null, and an IllegalArgumentException thrown
                // here or by show is swallowed.
                val activity = ContextUtils.castContextTo(context, FragmentActivity::class.java)
                if (activity != null) {
                    val args = Bundle()
                    args.putString(KEY_MESSAGE_BODY, message)

                    val newFragment = VestigoMessageDialog()
                    newFragment.arguments = args

                    newFragment.show(activity.supportFragmentManager, TAG)
                }
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
