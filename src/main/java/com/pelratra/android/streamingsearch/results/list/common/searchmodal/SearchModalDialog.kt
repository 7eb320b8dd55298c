/*
 * Shows one SearchModal in a bottom sheet. show() places the modal in the fragment arguments as a
 * Parcelable. The ResultsListViewModel is then created lazily through Koin with that modal as its
 * constructor parameter. onCreateView inflates the binding, and onViewCreated attaches the view
 * model and dismisses the sheet when its close command fires.
 */
package com.pelratra.android.streamingsearch.results.list.common.searchmodal

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.SearchModalBottomSheetBinding
import com.pelratra.android.streamingsearch.model.SearchModal
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchModalDialog : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container only exists once the dialog is shown, so the background and state
        // are set in the show listener.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            // The !! throws if the dialog has no view with the design_bottom_sheet id.
            val bottomSheetInternal: FrameLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

            // A transparent container lets the inflated layout's own background show through.
            bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT)

            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
            // Forces the sheet open at full height instead of its default state.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * requireArguments() throws if the fragment was created without show(); reading from arguments
     * lets the modal be rebuilt after the fragment is recreated.
     */
    private val viewModel by viewModel<ResultsListViewModel> { parametersOf(requireArguments().getParcelable<SearchModal>(KEY_SEARCH_MODAL)) }

    private lateinit var binding: SearchModalBottomSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SearchModalBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a lifecycle owner set, LiveData used in the layout updates the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss would throw after
            // state has been saved.
            dismissAllowingStateLoss()
        }
    }

    companion object {

        private const val TAG = "SearchModalBottomSheet"

        /**
         * The key is prefixed with TAG, giving "SearchModalBottomSheet.KEY_SEARCH_MODAL".
         */
        private const val KEY_SEARCH_MODAL = "$TAG.KEY_SEARCH_MODAL"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, searchModal: SearchModal) {
            SearchModalDialog().also {
                it.arguments = Bundle().apply {
                    putParcelable(KEY_SEARCH_MODAL, searchModal)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
