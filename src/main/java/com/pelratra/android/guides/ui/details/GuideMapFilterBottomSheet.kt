/*
 * Shows the point-of-interest filter options in a transparent, fully expanded bottom sheet backed
 * by its own PoiFilterViewModel. show stores an optional starting PoiFilterType in the arguments,
 * and onViewCreated passes it to the view model only on first creation. The view model decides
 * when the sheet closes. One command just dismisses the sheet, and the other first hands the
 * chosen filter to the host activity, which must implement PoiFilterHandler.
 */
package com.pelratra.android.guides.ui.details

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.guides.PoiFilterType
import com.pelratra.android.guides.binding.GuideMapFilterBottomSheetBinding
import com.pelratra.android.guides.ui.details.place.PoiFilterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that hosts the map filtering
 * options for the interactive maps.
 *
 */
class GuideMapFilterBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Written in show and read back in onViewCreated; a null category is stored but then
         * ignored.
         */
        private const val KEY_POI_CATEGORY = "KEY_POI_CATEGORY"
        private const val TAG = "com.pelratra.android.guides.ui.details.GuideMapFilterBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?, poiCategory: PoiFilterType? = null) {
            // The sheet is built first; if fragmentManager is null, the elvis return leaves it
            // unshown.
            GuideMapFilterBottomSheet()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable(KEY_POI_CATEGORY, poiCategory)
                    }
                }.show(fragmentManager ?: return, TAG)
        }
    }

    /**
     * Scoped to this fragment, unlike the add sheet's activity-shared model, so each sheet has its
     * own filter state.
     */
    private val viewModel: PoiFilterViewModel by viewModel()
    private lateinit var binding: GuideMapFilterBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { d ->
            val bottomSheet = (d as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet!!.run {
                // Make the sheet container background transparent
                setBackgroundColor(Color.TRANSPARENT)
                BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GuideMapFilterBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Observers end with the view lifecycle; dismissAllowingStateLoss avoids an
        // IllegalStateException if a command arrives after state is saved.
        viewModel.closeDialogCommand.observe(viewLifecycleOwner, { dismissAllowingStateLoss() })
        // The cast throws ClassCastException if the activity does not implement PoiFilterHandler;
        // the filter is delivered before dismissing.
        viewModel.closeDialogWithSelectedPoiCommand.observe(viewLifecycleOwner, {
            (activity as PoiFilterHandler).onPoiFilterTypeSelected(it)
            dismissAllowingStateLoss()
        })

        // After recreation, the retained view model already holds its filter, so the argument is
        // not applied again.
        if (savedInstanceState == null) {
            val poiCategory = arguments?.getSerializable(KEY_POI_CATEGORY)
            if (poiCategory != null) {
                viewModel.setPoiFilter(poiCategory as PoiFilterType)
            }
        }

    }
}
