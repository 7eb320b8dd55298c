/*
 * Shows a dialog for adding or editing a cookie, with the concrete subclass choosing both view
 * model types. onCreate gets a fragment-scoped edit view model and sets it up with the cookie name
 * from the arguments. onCreateDialog then inflates the data-bound layout into an AlertDialog, and
 * onCreateView returns that same view so the fragment gets a view lifecycle. onViewCreated
 * connects cancel to dismissing, clear to the view model, and save to an activity-scoped callback
 * view model.
 */
package com.pelratra.android.setting.cookies.v2.api

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelratra.android.databinding.CookieEditDialogBinding
import com.pelratra.android.setting.cookies.v2.CookieSaveViewModel
import com.pelratra.android.setting.cookies.v2.SaveEvent

abstract class CookieAddEditDialogFragment : DialogFragment() {

    protected abstract val viewModelClass: Class<out CookieEditViewModel>

    protected abstract val callbackViewModelClass: Class<out CookieSaveViewModel>

    protected lateinit var viewModel: CookieEditViewModel

    private lateinit var binding: CookieEditDialogBinding

    private var dialogView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before onCreateDialog, which reads this lateinit field into the binding.
        viewModel = ViewModelProviders.of(this).get(viewModelClass)
        val cookieName = arguments?.getString(ARG_COOKIE_NAME)
        // With no arguments or no ARG_COOKIE_NAME entry, cookieName is null.
        viewModel.setup(cookieName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it)

            // Get the layout inflater.
            val inflater = requireActivity().layoutInflater
            // Assigned here because DialogFragment builds the dialog before onCreateView, so
            // binding is ready by onViewCreated.
            binding = CookieEditDialogBinding.inflate(inflater, null, false)
            binding.viewModel = viewModel

            // Inflate and set the layout for the dialog.
            // Pass null as the parent view because its going in the dialog layout.
            dialogView = binding.root
            builder.setView(dialogView)

            // Create the AlertDialog object and return it.
            builder.create()
        } ?: throw IllegalStateException("Activity should never be null here")
    }

    /**
     * Returning the dialog's view instead of null makes onViewCreated run and gives
     * viewLifecycleOwner for the observers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = dialogView

    override fun onDestroyView() {
        dialogView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.onCancelClicked.observe(
            viewLifecycleOwner,
            Observer { dismissAllowingStateLoss() }
        )
        viewModel.onSaveClicked.observe(
            viewLifecycleOwner,
            Observer { saveCookie(it) }
        )
        viewModel.onClearClicked.observe(
            viewLifecycleOwner,
            Observer { clearCookie() }
        )
    }

    private fun clearCookie() {
        viewModel.clearCookie()
    }

    private fun saveCookie(saveEvent: SaveEvent) {
        // An activity-scoped view model lets another screen in the same activity receive the save.
        // If the activity is gone, the event is dropped but the dialog still closes.
        activity?.let { ViewModelProviders.of(it).get(callbackViewModelClass).onCookieSaved.postValue(saveEvent) }
        dismissAllowingStateLoss()
    }

    companion object {

        const val ARG_COOKIE_NAME = "CookieManagementDebugMetaAddEditDialogFragment.ARG_COOKIE_NAME"
    }
}
