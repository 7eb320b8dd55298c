/*
 * Shows a saved-items bottom sheet whose view model and layout are picked at run time from the
 * fragment arguments. The static show method stores a vertical and a page type string in those
 * arguments. onCreateView chooses a view model and lets it inflate its own binding. onViewCreated
 * then gives the view model the page type and binds it to the layout. After that, the view model's
 * closeAction dismisses the sheet, and onResume asks it to reload the saved items each time the
 * sheet comes back into view.
 */
package com.pelratra.android.trips.savetotrips

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.trips.cars.CartItemsViewModel
import com.pelratra.android.trips.cars.FlightDrawerPresenter
import com.pelratra.android.trips.cars.HotelTripDrawerViewModel
import com.pelratra.android.trips.cars.CarSavedItemsPresenter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SavedItemsBottomSheetDialog : BottomSheetDialogFragment(), KoinComponent {

    private lateinit var binding: ViewDataBinding
    private lateinit var viewModel: TripDrawerViewModel

    private val appConfig: ExtendedAppConfig by inject()
    /**
     * Read from the arguments on every access. This throws if the fragment was created without
     * arguments, and the cast fails if the stored value is not a SearchVertical.
     */
    private val searchPageType: SearchVertical
        get() = requireArguments().getSerializable(PARAMETER_VERTICAL) as SearchVertical

    /**
     * With the cart flag on, one cart view model serves every vertical and receives the vertical
     * as a Koin parameter. Otherwise only flights, hotels and cars are mapped, and any other
     * vertical throws IllegalStateException. The calls with a type argument resolve to Koin's
     * getViewModel extension, not back to this member, which takes no type parameters.
     */
    private fun getViewModel(): TripDrawerViewModel {
        val appConfig: AppConfig = get()
        return if (appConfig.isPwCCartEnabled) {
            getViewModel<CartItemsViewModel> { parametersOf(searchPageType) }
        } else {
            when (searchPageType) {
                SearchVertical.FLIGHTS -> getViewModel<FlightDrawerPresenter>()
                SearchVertical.HOTELS -> getViewModel<HotelTripDrawerViewModel>()
                SearchVertical.CARS -> getViewModel<CarSavedItemsPresenter>()
                else -> error("${searchPageType.trackingName} is not supported by Save To Trips")
            }
        }
    }

    companion object {

        /**
         * Used both as the fragment tag in show and as the prefix for the argument keys.
         */
        private const val TAG = "com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog"

        private const val PARAMETER_VERTICAL = "$TAG.PARAMETER_VERTICAL"
        private const val PARAMETER_PAGE_TYPE = "$TAG.PARAMETER_PAGE_TYPE"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, vertical: SearchVertical, pageType: String) {
            val fragmentArguments = Bundle().apply {
                putSerializable(PARAMETER_VERTICAL, vertical)
                putString(PARAMETER_PAGE_TYPE, pageType)
            }
            SavedItemsBottomSheetDialog().apply {
                arguments = fragmentArguments
            }.show(fragmentManager, TAG)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model exists by now because onCreateView runs before this callback.
        viewModel.closeAction.observe(viewLifecycleOwner) { dismiss() }
    }

    /**
     * When the dialog is shown, the sheet container is made transparent so the inflated layout's
     * own background shows. It is also opened fully expanded instead of at its collapsed peek
     * height. The `!!` throws if the container id is not found.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
        setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            bottomSheet.let {
                it.setBackgroundColor(Color.TRANSPARENT)
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = getViewModel()
        binding = viewModel.inflateView(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so returning to the sheet refreshes its list.
        viewModel.onLoadTripSavedItems()
    }

    override fun onStart() {
        super.onStart()

        // Adjust bottom sheet dimensions at run time
        val dialog = dialog ?: return
        // Both lookups return early rather than throw when the dialog or its sheet container is
        // not there.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return

        // Forcing MATCH_PARENT makes the expanded sheet fill the window height instead of wrapping
        // its content.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is set before onResume, which triggers the first load.
        viewModel.pageType = requireArguments().getString(PARAMETER_PAGE_TYPE)!!

        binding.apply {
            // A lifecycle owner lets LiveData-backed expressions in the layout update while the
            // view is alive.
            lifecycleOwner = viewLifecycleOwner
            // data binding variable for the view model
            setVariable(38, viewModel)
        }
    }
}
