/*
 * Shows the add/edit cookie dialog and relays its result. newInstance stores an optional cookie
 * name in the arguments, and onCreate hands that name to a fragment-scoped CookieAddEditViewModel.
 * onCreateDialog binds the model to the inflated layout, and onViewCreated observes the model's
 * cancel and save events. A save is posted to the activity-scoped CookieSavedViewModel so the host
 * screen can apply it, and then the dialog closes.
 */
package com.pelratra.android.setting.cookies.v2.management

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.pelratra.android.databinding.CookieManagementAddEditRegularCookieBinding
import com.pelratra.android.setting.cookies.v2.SaveEvent

internal class CookieAddEditDialogFragment : DialogFragment() {
    private lateinit var viewModel: CookieAddEditViewModel
    private lateinit var binding: CookieManagementAddEditRegularCookieBinding
    private var dialogView: View? = null

    companion object {
        /**
         * Bundle key for the cookie name; a null or blank value makes the dialog add a new cookie
         * instead of editing one.
         */
        const val ARG_COOKIE_NAME = "CookieManagementRegularCookieAddEditDialogFragment.ARG_COOKIE_NAME"

        fun newInstance(cookieName: String? = null): DialogFragment = CookieAddEditDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COOKIE_NAME, cookieName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model outlives configuration changes, so setup runs again when the fragment is
        // recreated; its own first-run guard keeps the text the user already typed.
        val cookieName = arguments?.getString(ARG_COOKIE_NAME)
        viewModel = ViewModelProviders.of(this).get(CookieAddEditViewModel::class.java)
        viewModel.setup(cookieName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let { theActivity ->
            val alertDialog = AlertDialog.Builder(theActivity)
            binding = CookieManagementAddEditRegularCookieBinding.inflate(requireActivity().layoutInflater, null, false)
            binding.viewModel = viewModel
            alertDialog.setView(binding.root.also { dialogView = it })
            alertDialog.create()
        } ?: throw IllegalStateException("Activity should never be null here")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateDialog runs before this, so the bound layout already exists; returning it gives
        // the fragment a view, which makes onViewCreated run and viewLifecycleOwner usable.
        return dialogView
    }

    override fun onDestroyView() {
        dialogView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is created in onCreateDialog, before any view lifecycle exists, so its
        // lifecycle owner can only be set here.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.onCancelClicked.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
        viewModel.onSaveClicked.observe(viewLifecycleOwner) {
            saveCookie(it)
        }
    }

    private fun saveCookie(saveEvent: SaveEvent) {
        activity?.run {
            // Activity scope lets the host screen receive the event after this dialog is gone.
            ViewModelProviders.of(this)[CookieSavedViewModel::class.java].onCookieSaved.postValue(saveEvent)
        }
        dismissAllowingStateLoss()
    }
}
