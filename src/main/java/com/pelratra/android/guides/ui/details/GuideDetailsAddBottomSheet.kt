/*
 * Presents the add-entry layout for guide details as a bottom sheet that opens fully expanded and
 * is bound to the GuideDetailViewModel it shares with the host activity. The companion show and
 * dismiss calls both use one fragment tag, so dismiss affects only a sheet added through show. The
 * layout is inflated in onCreateView and gets its model and lifecycle owner in onViewCreated. Each
 * dialog dismissal is reported to the view model through onAddSheetDismissed.
 */
package com.pelratra.android.guides.ui.details

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.ui.details.place.GuideDetailViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bottom sheet that provides the add functionality
 * inside of guide details.
 */
class GuideDetailsAddBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Both show and dismiss use this tag; dismiss does nothing if no fragment was added under
         * it.
         */
        private const val TAG = "com.pelratra.android.guides.ui.details.GuideDetailsAddBottomSheet"

        /**
         * Show the bottom sheet
         */
        fun show(fragmentManager: FragmentManager) {
            GuideDetailsAddBottomSheet().show(fragmentManager, TAG)
        }

        /**
         * Dismiss the bottom sheet
         */
        fun dismiss(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? GuideDetailsAddBottomSheet)?.dismissAllowingStateLoss()
        }
    }

    /**
     * sharedViewModel scopes the instance to the host activity, so this sheet and the details
     * screen work on the same state.
     */
    private val viewModel: GuideDetailViewModel by sharedViewModel()
    private lateinit var binding: ViewDataBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The container is looked up once the dialog is shown, when its layout is in place;
        // forcing STATE_EXPANDED opens it at full height rather than the collapsed peek.
        dialog.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)

            bottomSheet!!.run {
                BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, GuideResources.layout.guides_detail_add_entry_bottom_sheet, container, false)
        return binding.root
    }

    // Called from DialogFragment's own dismiss handling, which stays wired to the dialog,
    // so the fragment is still removed when the sheet is dismissed.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onAddSheetDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is the generic ViewDataBinding type, so the model is assigned by its
        // generated id.
        binding.setVariable(GuideBindingIds.model, viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
