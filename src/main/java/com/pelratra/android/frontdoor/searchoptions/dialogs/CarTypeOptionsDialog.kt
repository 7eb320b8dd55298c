package com.pelratra.android.frontdoor.searchoptions.dialogs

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
import com.pelratra.android.databinding.FrontDoorCarTypeOptionsBottomSheetBinding
import com.pelratra.android.frontdoor.CarFilterListener
import com.pelratra.android.frontdoor.SearchByCarTypeRequest
import com.pelratra.android.frontdoor.cartype.CarTypeFilterViewModel
import com.pelratra.android.serverproperties.CarClassType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for the car types of a car search. The chosen types go to the hosting activity,
 * which must implement CarFilterListener or the cast throws ClassCastException.
 */
class CarTypeOptionsDialog : BottomSheetDialogFragment() {

    private val viewModel: CarTypeFilterViewModel by viewModel()

    private lateinit var binding: FrontDoorCarTypeOptionsBottomSheetBinding

    /**
     * The search form's request, handed over by show(). It is not parcelable, so it is given to the
     * view model on first creation only; the view model keeps it across configuration changes.
     */
    private var searchFormRequest: SearchByCarTypeRequest? = null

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
        binding = FrontDoorCarTypeOptionsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        viewModel.cancelCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        viewModel.applyCommand.observe(viewLifecycleOwner) { carTypes ->
            (activity as CarFilterListener).onCarTypesUpdated(carTypes.orEmpty().toMutableList())
            dismissAllowingStateLoss()
        }

        // Seeded only on first creation, so a configuration change keeps the user's choice.
        if (savedInstanceState == null) {
            viewModel.setSearchFormRequest(searchFormRequest)
            viewModel.setSelections(requireArguments().getParcelableArrayList(KEY_CAR_TYPES))
        }
    }

    companion object {
        private const val TAG = "CarTypeOptionsDialog.TAG"
        private const val KEY_CAR_TYPES = "CarTypeOptionsDialog.KEY_CAR_TYPES"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, carTypes: List<CarClassType>, request: SearchByCarTypeRequest?) {
            CarTypeOptionsDialog().apply {
                searchFormRequest = request
                arguments = Bundle().apply { putParcelableArrayList(KEY_CAR_TYPES, ArrayList(carTypes)) }
            }.show(fragmentManager, TAG)
        }
    }
}
