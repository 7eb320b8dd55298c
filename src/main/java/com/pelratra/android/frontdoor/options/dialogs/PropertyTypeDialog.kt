/*
 * Lets the user pick property types for a stays search in a bottom sheet and sends them to the
 * hosting activity. show() copies the list into the arguments. onViewCreated binds the layout to
 * the view model and, on first creation, feeds it the list. The view model's apply command
 * delivers its property types to the activity and closes the sheet, and its cancel command only
 * closes it.
 */
package com.pelratra.android.frontdoor.options.dialogs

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
import com.pelratra.android.databinding.FrontDoorPropertyTypeOptionsBottomSheetBinding
import com.pelratra.android.frontdoor.StaysSearchListener
import com.pelratra.android.frontdoor.cartype.StaysPropertyTypeFilterViewModel
import com.pelratra.android.serverproperties.StaysPropertyType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for the property types of a stays search. The chosen types go to the hosting
 * activity, which must implement StaysSearchListener or the cast throws ClassCastException.
 */
class PropertyTypeDialog : BottomSheetDialogFragment() {

    /**
     * Provided by Koin and scoped to this fragment, it holds the selection while the sheet is
     * open.
     */
    private val viewModel: StaysPropertyTypeFilterViewModel by viewModel()

    private lateinit var binding: FrontDoorPropertyTypeOptionsBottomSheetBinding

    /**
     * The !! assumes the Material dialog layout contains a design_bottom_sheet view; without it
     * the show listener throws NullPointerException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Show the sheet fully expanded, without the default sheet background
            setOnShowListener { dialog ->
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrontDoorPropertyTypeOptionsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the observers so that LiveData used in the layout follows the view's
        // lifecycle, which ends before the fragment's does.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        viewModel.cancelCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        viewModel.applyCommand.observe(viewLifecycleOwner) { propertyTypes ->
            (activity as StaysSearchListener).onPropertyTypesUpdated(propertyTypes)
            dismissAllowingStateLoss()
        }

        // Seeded only on first creation, so a configuration change keeps the user's choice.
        if (savedInstanceState == null) {
            // getParcelableArrayList returns null if the key is absent; show() always writes the
            // key, so a list arrives here, possibly empty.
            viewModel.setSelections(requireArguments().getParcelableArrayList(KEY_PROPERTY_TYPES))
        }
    }

    companion object {
        private const val TAG = "PropertyTypeDialog.TAG"
        private const val KEY_PROPERTY_TYPES = "PropertyTypeDialog.KEY_PROPERTY_TYPES"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, propertyTypes: List<StaysPropertyType>) {
            PropertyTypeDialog().apply {
                // A Bundle stores only an ArrayList of Parcelables, so the List is copied into
                // one, and StaysPropertyType has to be Parcelable for this call.
                arguments = Bundle().apply { putParcelableArrayList(KEY_PROPERTY_TYPES, ArrayList(propertyTypes)) }
            }.show(fragmentManager, TAG)
        }
    }
}
