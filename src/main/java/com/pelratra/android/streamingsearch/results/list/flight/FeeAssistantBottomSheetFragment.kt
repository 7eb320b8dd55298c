/*
 * Shows a bottom sheet where the user picks carry-on and checked bag counts and payment methods,
 * then applies the choice to the flight search in the hosting activity. onCreate builds the view
 * model and subscribes to its close, apply and AR measurement events. setupDialog then inflates
 * one of three layouts chosen by feature flags, binds the view model and captures the sheet
 * behavior. The search request and fee settings are not stored but read through the activity's
 * FlightSearchCallbacks on each access, so they are null when the activity does not implement it.
 * The companion finds or adds the fragment under one fixed tag.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.kayak.arbaggage.ArBaggageActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.tracking.FeeAssistantTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.databinding.BaggageFeeCalculatorBottomSheetBinding
import com.pelratra.android.databinding.BaggageFeeCalculatorBinding
import com.pelratra.android.databinding.BaggageFeesBottomSheetBinding
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterViewModel
import com.pelratra.android.streamingsearch.service.flight.PfcPaymentHelper
import com.pelratra.android.streamingsearch.service.flight.FeeSettings
import com.pelratra.android.tracking.analytics2.FeeAssistantTracker as FlightSearchCabinBagsTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FeeAssistantBottomSheetFragment : BottomSheetDialogFragment() {

    private val buildConfigHelper: FlavorChecker by inject()
    private val appConfig: ExtendedAppConfig by inject()
    private val vestigoFeeAssistantTracker: FeeAssistantTracker by inject()

    /**
     * Created in onCreate, which runs before setupDialog binds it to the layout.
     */
    private lateinit var viewModel: StreamingFlightBaggageViewModel
    private val horizontalFiltersViewModel: HorizontalFilterViewModel by sharedViewModel()

    /**
     * Assigned in setupDialog; onResume and the horizontal-filter show listener read it, so
     * neither may run before setupDialog.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Null when the hosting activity does not implement FlightSearchCallbacks; every call made
     * through it is then skipped.
     */
    private val searchActivity: FlightSearchCallbacks?
        get() = (activity as? FlightSearchCallbacks)
    private val pollResponse: FeeSettings?
        get() = searchActivity?.feesResponse
    private val request: StreamingFlightSearchRequest?
        get() = searchActivity?.request

    /**
     * Makes the sheet as tall as the display and, once shown, removes its behavior so the sheet no
     * longer takes part in bottom sheet dragging and state changes. The show listener set here
     * replaces the one from onCreateDialog.
     */
    private fun mimicActivityStyle(dialog: Dialog, rootView: View) {
        // make height full in collapsed state - including status bar
        val parent = rootView.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        params.height = requireActivity().resources.displayMetrics.heightPixels

        // detach the behavior from the bottom sheet once it is shown
        dialog.setOnShowListener {
            val window = dialog.window
            val bottomSheet = if (window == null) null else window.findViewById<View>(R.id.design_bottom_sheet)
            val bottomSheetParams = bottomSheet?.layoutParams as CoordinatorLayout.LayoutParams
            bottomSheetParams.behavior = null
        }
    }

    /**
     * Compares bags and payment methods with the current search, reports each change to the
     * activity, reruns the search once if anything changed, and always closes the sheet.
     */
    private fun onApplyClicked(event: FeeOptionsEvent) {
        FlightSearchCabinBagsTracker.onIncludeBagsTapped(event.checkedBagCount, event.carryOnBagCount)

        // Elvis binds tighter than !=, so a missing request counts as zero bags; for example, no
        // request and one carry-on in the event gives true.
        val carryonBagsChanged = request?.carryOnBagsCount ?: 0 != event.carryOnBagCount
        val checkedBagsChanged = request?.checkedBagsCount ?: 0 != event.checkedBagCount
        val bagsChanged = carryonBagsChanged || checkedBagsChanged
        if (bagsChanged) {
            // Carry-on is passed only as yes or no, so going from one to two carry-ons still
            // reports true, the same as before.
            searchActivity?.updateIncludedBags(event.carryOnBagCount > 0, event.checkedBagCount)
        }

        // The helper reports whether the selection differs from the one held in the fee settings.
        val paymentMethodsChanged = PfcPaymentHelper.updatePaymentMethods(pollResponse, event.selectedPaymentMethods)
        if (paymentMethodsChanged) {
            searchActivity?.paymentMethodsChanged()
        }
        // One search update covers both kinds of change; bags and payment methods changed together
        // trigger updateSearch once.
        if (bagsChanged || paymentMethodsChanged) {
            searchActivity?.updateSearch()
        }

        dismissAllowingStateLoss()
    }

    private fun onArBaggageMeasurementClicked(view: View) {
        ArBaggageActivity.start(view.context, true)
    }

    private fun onCloseClicked() {
        dismissAllowingStateLoss()
    }

    private fun onHorizontalFilterOptionDismissed() {
        horizontalFiltersViewModel.horizontalFilterBagsAndFeesViewModel.onFeeFilterDismiss()
    }

    /**
     * Used only with horizontal filters: the sheet opens half expanded on a transparent
     * background. This show listener replaces the one set in onCreateDialog, so the expand
     * tracking there does not run on this path.
     */
    private fun setHorizontalFiltersStyle(dialog: Dialog) {
        dialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(StreamingFlightBaggageViewModel::class.java)
        viewModel.onCloseButtonClicked.observe(this, Observer { onCloseClicked() })
        viewModel.onApplyButtonClicked.observe(this, Observer { onApplyClicked(it) })
        viewModel.onARBaggageMeasurementClicked.observe(this, Observer { onArBaggageMeasurementClicked(it) })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Each show forces the sheet fully expanded and records an expand event; onDestroy records
        // the matching collapse.
        dialog.setOnShowListener {
            // The sheet container is found by the Material design_bottom_sheet id; the !! means a
            // dialog without it fails here.
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            val bottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            vestigoFeeAssistantTracker.trackFeeAssistantExpand()
        }
        return dialog
    }

    override fun onDestroy() {
        vestigoFeeAssistantTracker.trackFeeAssistantCollapse()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onHorizontalFilterOptionDismissed()
    }

    /**
     * Each resume re-expands the sheet, except with horizontal filters, where it stays half
     * expanded.
     */
    override fun onResume() {
        super.onResume()
        if (!appConfig.Feature_Flight_Horizontal_Filters()) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * DialogFragment calls this after onCreateDialog, so a show listener set here replaces the one
     * set there.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView: View
        val bottomSheetLayout: ViewDataBinding

        // The horizontal-filter flag takes precedence over the fares-and-fees revamp flag; with
        // neither on, the older calculator layout is used.
        if (appConfig.Feature_Flight_Horizontal_Filters()) {
            bottomSheetLayout = BaggageFeeCalculatorBinding.inflate(LayoutInflater.from(context), null, false)
        } else if (appConfig.Feature_Fares_And_Fees_Revamp()) {
            bottomSheetLayout = BaggageFeesBottomSheetBinding.inflate(LayoutInflater.from(context), null, false)
        } else {
            bottomSheetLayout = BaggageFeeCalculatorBottomSheetBinding.inflate(LayoutInflater.from(context), null, false)
        }
        // Lets the binding observe LiveData exposed by the view model.
        bottomSheetLayout.lifecycleOwner = this
        // binding variable id of the view model
        bottomSheetLayout.setVariable(86, viewModel)
        contentView = bottomSheetLayout.root
        dialog.setContentView(contentView)

        // setContentView wraps the content in the sheet container, so the behavior is taken from
        // the content's parent.
        bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
        if (appConfig.Feature_Fares_And_Fees_Revamp()) {
            // Under the revamp, enabled payment fees make the sheet skip the collapsed state, so
            // dragging it down hides it instead of stopping halfway.
            pollResponse?.let {
                if (PfcPaymentHelper.isPfcEnabled(pollResponse)) {
                    bottomSheetBehavior.setSkipCollapsed(true)
                }
            }
        }

        // Pushes the current request and fee settings into the view model; also public, letting
        // callers that get the fragment through find refresh an open sheet.
        update()

        // Full-height styling applies only to that flavor and only when neither newer layout flag
        // is on.
        if (buildConfigHelper.isMomondo
            && !appConfig.Feature_Fares_And_Fees_Revamp()
            && !appConfig.Feature_Flight_Horizontal_Filters()) {
            mimicActivityStyle(dialog, contentView)
        }
        if (appConfig.Feature_Flight_Horizontal_Filters()) {
            setHorizontalFiltersStyle(dialog)
        }
    }

    fun update() {
        viewModel.setData(request, pollResponse)
    }

    companion object {
        /**
         * Shared by show and find, so find only locates sheets added through show.
         */
        private const val TAG = "FeeAssistantBottomSheetFragment.TAG"

        @JvmStatic
        fun find(fragmentManager: FragmentManager): FeeAssistantBottomSheetFragment? {
            // Returns null if nothing is registered under the tag or the fragment there is another
            // type.
            return fragmentManager.findFragmentByTag(TAG) as? FeeAssistantBottomSheetFragment
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Committing with state loss allowed avoids an exception after the activity has saved
            // its state, but the added sheet may then be lost on restore.
            fragmentManager.beginTransaction()
                .add(FeeAssistantBottomSheetFragment(), TAG)
                .commitAllowingStateLoss()
        }
    }
}
