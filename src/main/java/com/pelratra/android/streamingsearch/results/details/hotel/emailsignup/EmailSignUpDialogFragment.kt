/*
 * Shows a sign-up confirmation as a dialog whose title and message come from fragment arguments.
 * The companion show() is the entry point: it packs the confirmation's title and message into a
 * Bundle under private keys, sets it as the arguments and shows the fragment under a fixed tag.
 * onCreateView reads those keys back, so a fragment shown without any arguments makes
 * requireArguments() throw.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.KayakHotelEmailSignupConfirmationDialogBinding
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularSignUpConfirmation

class EmailSignUpDialogFragment: DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is created, so the custom style applies to it.
        setStyle(STYLE_NORMAL, R.style.EmailSignUpConfirmationDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root becomes the dialog's content.
        val binding : KayakHotelEmailSignupConfirmationDialogBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.kayak_hotel_email_signup_confirmation_dialog, null, false)

        val arguments = requireArguments()
        // getString returns null for a missing key, and a null text shows as empty.
        binding.emailSignUpDialogTitle.text = arguments.getString(KEY_SIGN_UP_TITLE)
        binding.emailSignUpDialogMessage.text = arguments.getString(KEY_SIGN_UP_MESSAGE)

        dialog?.let {
            // The transparent window background leaves only the inflated layout visible, and the
            // no-title feature keeps the window from adding a title bar.
            it.window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }

        // Closing only dismisses; nothing is reported back to the caller.
        binding.close.setOnClickListener { dismiss() }

        return binding.root
    }

    companion object {

        private const val KEY_SIGN_UP_TITLE = "EmailSignUpDialog.KEY_SIGN_UP_TITLE"
        private const val KEY_SIGN_UP_MESSAGE = "EmailSignUpDialog.KEY_SIGN_UP_MESSAGE"
        private const val TAG = "EmailSignUpDialogFragment.TAG"

        @JvmStatic
        fun show(fragmentManager: FragmentManager,
                 signUpConfirmation: HotelModularSignUpConfirmation) {
            val dialogFragment = EmailSignUpDialogFragment()
            val bundle = Bundle().also {
                it.putString(KEY_SIGN_UP_TITLE, signUpConfirmation.title)
                it.putString(KEY_SIGN_UP_MESSAGE, signUpConfirmation.message)
            }
            dialogFragment.arguments = bundle
            // Every instance uses the same TAG, so the fragment manager can find it by that tag.
            dialogFragment.show(fragmentManager, TAG)
        }
    }
}
