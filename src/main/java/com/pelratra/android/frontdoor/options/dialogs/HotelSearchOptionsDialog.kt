package com.pelratra.android.frontdoor.options.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.GuestsBottomSheetBinding
import com.pelratra.android.frontdoor.StaysSearchListener
import com.pelratra.android.frontdoor.cartype.HotelGuestsOptionsViewModel
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.streamingsearch.params.HotelSearchOptionsChildAgeDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for the rooms, adults, children and child ages of a stays search. The result goes to
 * the hosting activity, which must implement StaysSearchListener or the cast throws
 * ClassCastException.
 */
class HotelSearchOptionsDialog : BottomSheetDialogFragment() {

    private val viewModel: HotelGuestsOptionsViewModel by viewModel()

    private lateinit var binding: GuestsBottomSheetBinding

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
        binding = GuestsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.closeDialogCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        viewModel.closeDialogWithResult.observe(viewLifecycleOwner) { roomsGuestsDelegate ->
            (activity as StaysSearchListener).onGuestsUpdated(roomsGuestsDelegate)
            dismissAllowingStateLoss()
        }
        // The picked age comes back to the view model while this sheet is alive.
        val onChildAgePicked = Observer<Pair<Int, String>> { (number, age) -> viewModel.onChildAgeSelected(number, age) }
        viewModel.showAgeSelectorDialogCommand.observe(viewLifecycleOwner) { (childNumber, childAge) ->
            HotelSearchOptionsChildAgeDialogFragment.showAllowingStateLoss(
                childFragmentManager, childNumber, childAge, viewLifecycleOwner,
                onChildAgePicked)
        }
        // An age dialog restored with this sheet (after a rotation) is observed again, so its pick still arrives.
        (childFragmentManager.findFragmentByTag(HotelSearchOptionsChildAgeDialogFragment.TAG) as HotelSearchOptionsChildAgeDialogFragment?)
            ?.childAgeUpdatedCommand?.observe(viewLifecycleOwner, onChildAgePicked)

        // Seeded only on first creation, so a configuration change keeps the user's edits.
        if (savedInstanceState == null) {
            requireArguments().getParcelable<HotelsPTCData>(KEY_PTC_DATA)?.let { viewModel.setHotelPTCData(it) }
        }
    }

    companion object {
        private const val TAG = "HotelSearchOptionsDialog.TAG"
        private const val KEY_PTC_DATA = "HotelSearchOptionsDialog.KEY_PTC_DATA"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, hotelsPTCData: HotelsPTCData) {
            HotelSearchOptionsDialog().apply {
                arguments = Bundle().apply { putParcelable(KEY_PTC_DATA, hotelsPTCData) }
            }.show(fragmentManager, TAG)
        }
    }
}
