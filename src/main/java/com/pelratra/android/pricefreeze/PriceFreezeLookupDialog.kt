/*
 * Presents the Price Freeze lookup form as a bottom sheet, driven by a PriceFreezeLookupViewModel
 * that Koin supplies. The layout is bound to the view model, and the fragment acts on the model's
 * commands. These close the sheet, open the web view for the looked-up freeze, show
 * PriceFreezeErrorDialog, or set and clear the email field's error. The binding is created in
 * onCreateView and wired in onViewCreated, so all observers exist only while the view does.
 */
package com.pelratra.android.pricefreeze

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.PriceFreezeLookupBottomSheetBinding
import com.pelratra.android.web.PriceFreezeWebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Dialog used to present the Price Freeze lookup screen for the user.
 */
internal class PriceFreezeLookupDialog : BottomSheetDialogFragment() {

    private val viewModel: PriceFreezeLookupViewModel by viewModel()

    private lateinit var binding: PriceFreezeLookupBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The custom theme must be set in onCreate, before onCreateDialog builds the dialog that
        // uses it.
        setStyle(STYLE_NORMAL, R.style.PriceFreezeBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener {
                (getDialog() as? BottomSheetDialog)?.behavior?.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PriceFreezeLookupBottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The pfLookup form gets the view lifecycle owner too, so its bound values follow this
        // view's lifetime.
        binding.pfLookup.setLifecycleOwner(viewLifecycleOwner)

        // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and not
        // doubled if the view is recreated.
        viewModel.closeCommand.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }

        viewModel.openWebViewCommand.observe(viewLifecycleOwner) {
            // The command's value is passed to the web view intent, and the sheet then closes so
            // it is not left behind the new activity.
            startActivity(PriceFreezeWebViewActivity.getIntent(requireContext(), it))
            dismissAllowingStateLoss()
        }

        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            // The error dialog goes to the parent fragment manager, and this sheet stays open so
            // the user can correct the input.
            PriceFreezeErrorDialog.show(parentFragmentManager)
        }

        viewModel.setEmailErrorCommand.observe(viewLifecycleOwner) { resId ->
            binding.pfLookup.findViewById<KayakTextInputLayout>(R.id.pfEmail)?.run {
                // A null resource id clears any shown error, and if the email field is not found
                // nothing happens.
                if (resId != null) {
                    if (!hasFocus()) {
                        // Errors are only shown while the field isn't focused.
                        setError(resId)
                    }
                } else {
                    clearError()
                }
            }
        }
    }

    companion object {

        /**
         * This tag is what show uses to add the sheet to the fragment manager.
         */
        const val TAG = "com.pelratra.android.pricefreeze.PriceFreezeLookupFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            with(PriceFreezeLookupDialog()) {
                show(fragmentManager, TAG)
            }
        }
    }
}
