/*
 * Shows a fixed error dialog, with a close button and a retry button, after a Price Freeze lookup
 * fails. onCreateDialog inflates the binding and keeps its root. onCreateView hands that same root
 * back to the fragment, and onViewCreated wires the buttons. Because of this, the three calls only
 * work in that order.
 */
package com.pelratra.android.pricefreeze

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.PriceFreezeLookupErrorDialogBinding

/**
 * Show a dialog indicating for some reason the Price Freeze lookup request could not be completed
 */
class PriceFreezeErrorDialog : DialogFragment() {

    companion object {

        /**
         * The same tag goes with every show call, so the fragment manager can find this dialog by
         * it.
         */
        const val TAG = "PriceFreezeLookupErrorDialog.TAG"

        /**
         * Shows the dialog using the specified [fragmentManager].
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            PriceFreezeErrorDialog().show(fragmentManager, TAG)
        }
    }

    private var dialogView: View? = null

    private lateinit var binding: PriceFreezeLookupErrorDialogBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog already exists by this point because onCreateDialog runs first; if it or its
        // window were missing, the safe calls would skip the animation.
        dialog?.window?.attributes?.windowAnimations = R.style.StandardDialogAnimation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog: AlertDialog? = null

        activity?.let {
            val builder = AlertDialog.Builder(it, R.style.PriceFreezeErrorDialog)

            binding = PriceFreezeLookupErrorDialogBinding.inflate(requireActivity().layoutInflater, null, false)
            dialogView = binding.root

            builder.setView(dialogView)

            dialog = builder.create()
        }

        // With no attached activity nothing is built, and a dialog cannot be returned, so this
        // fails loudly.
        return dialog ?: throw IllegalStateException("Activity should never be null here")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the view inflated in onCreateDialog, which lets onViewCreated reach the
        // binding's buttons.
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener {
            // Dismissing with state loss avoids the exception a plain dismiss throws after the
            // host's state has been saved.
            dismissAllowingStateLoss()
        }

        binding.retry.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
