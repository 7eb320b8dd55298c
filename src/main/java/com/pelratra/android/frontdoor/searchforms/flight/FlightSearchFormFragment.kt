/*
 * Runs the flight search form. It inflates a data-bound layout, hands it FlightSearchFormViewModel
 * and turns the view model's LiveData commands into UI work: keyboard control, dialogs and bottom
 * sheets, the date picker, adding or removing one view per flight leg, and starting the results
 * screen. Choices come back in two ways. Login and date results arrive through onActivityResult,
 * and the public callback methods forward traveler, bag, cabin, stop, transport and smarty choices
 * into the view model. binding must be set in onCreateView before onActivityCreated wires the
 * observers, and each leg view reports origin and destination typing back through text-change
 * subscriptions.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.pelratra.android.R as AppR
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistoryItem
import com.pelratra.android.appbase.vestigo.ComponentIdProvider
import com.pelratra.android.appbase.vestigo.VestigoVertical
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.PermissionHelper
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.callback.Action0
import com.pelratra.android.core.rx.RxTextViews
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.databinding.FlightSearchParamsBinding
import com.pelratra.android.dateselector.DatePickerResultIntents
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.explore.ExploreMapActivity
import com.pelratra.android.frontdoor.base.AddFlightViewsCommand
import com.pelratra.android.frontdoor.base.FrontDoorBaseFragment
import com.pelratra.android.frontdoor.base.RemoveFlightViewsCommand
import com.pelratra.android.frontdoor.dialogs.flight.FlightBagsDialog
import com.pelratra.android.frontdoor.dialogs.flight.FlightCabinClassDialog
import com.pelratra.android.frontdoor.sheets.FrontDoorTravelersBottomSheet
import com.pelratra.android.frontdoor.dialogs.flight.FlightStopsDialog
import com.pelratra.android.frontdoor.dialogs.flight.FlightTransportationFilterDialog
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceFlag
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceGroup
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import com.pelratra.android.streamingsearch.filterreapply.FlightsFilterSelections
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.ptc.PtcParams
import com.pelratra.android.streamingsearch.params.ptc.PtcTotalPriceForLapInfantsDialog
import com.pelratra.android.streamingsearch.params.ptc.TravelerCountsDelegate
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents
import com.pelratra.android.streamingsearch.results.list.common.BaseSearchResultsActivity
import com.pelratra.android.streamingsearch.service.SearchTimer
import com.pelratra.android.tracking.SmartyTracker
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker
import app.rx.SchedulerProvider
import java.util.HashMap
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class FlightSearchFormFragment : FrontDoorBaseFragment() {
    /**
     * Assigned in onCreateView and read by every observer and helper below, so touching it before
     * the view is created throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewDataBinding
    private val schedulersProvider by inject<SchedulerProvider>()

    private val permissionsDelegate by inject<PermissionHelper>()
    /**
     * The parameter lambda runs when viewModel is first read. It casts the host to
     * FlightSearchFormActivity, so any other host throws ClassCastException, and the request extra
     * is null when the intent does not carry it.
     */
    private val viewModel by viewModel<FlightSearchFormViewModel>(
        parameters = {
            val params = requireActivity().intent.getParcelableExtra<StreamingFlightSearchRequest>("FrontDoorActivityHelper.EXTRA_FLIGHT_REQUEST")
            parametersOf(
                params,
                (activity as FlightSearchFormActivity).autoFocusDestination(),
                (activity as FlightSearchFormActivity).defaultFlightOrigin
            )
        })

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using the view lifecycle rather than the fragment's own lifecycle stops bound LiveData
        // from updating views after onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner
        // binding variable for the form's view model
        binding.setVariable(86, viewModel)
        // currentFocus can be null when no view has focus, and then the command does nothing.
        viewModel.showKeyboardCommand.observe(
            viewLifecycleOwner,
            Observer<Unit> { (activity as BaseActivity).currentFocus?.let {
                TextViewUtils.showSoftKeyboard(
                    it
                )
            } })

        viewModel.hideKeyboardCommand.observe(
            viewLifecycleOwner,
            Observer<Unit> { (activity as BaseActivity).hideKeyboard() })

        // The picker is started from the activity, with the same REQUEST_DATE_PICKER integer
        // resource that onActivityResult compares against.
        viewModel.openDatePickerCommand.observe(viewLifecycleOwner, Observer { params ->
            requireActivity().startActivityForResult(DateSelectorActivity.getActivityIntent(requireContext(), params), getIntResource(R.integer.REQUEST_DATE_PICKER))
        })

        viewModel.closeCommand.observe(
            viewLifecycleOwner,
            Observer<Unit> { requireActivity().onBackPressed() })

        // first holds the leg view models to append, second means replace every existing leg
        // without animation, and third means scroll to the bottom afterwards. For example, ([A,
        // B], true, false) empties the container, adds A and B without sliding, and leaves the
        // scroll position alone.
        viewModel.addFlightViewsCommand
            .observe(viewLifecycleOwner,
                Observer { (first, second, third): AddFlightViewsCommand ->
                    val slideUpLayoutTransition = binding.root.findViewById<LinearLayout>(AppR.id.container).layoutTransition
                    if (second) {
                        binding.root.findViewById<LinearLayout>(AppR.id.container).layoutTransition = null
                        binding.root.findViewById<LinearLayout>(AppR.id.container).removeAllViews()
                    }
                    for (flight in first) {
                        addFlightView(flight, second)
                    }
                    if (third) {
                        binding.root.findViewById<ScrollView>(AppR.id.scrollView).let {
                            // The delay gives the new leg views time to lay out before fullScroll,
                            // which would otherwise stop at the old bottom.
                            it.postDelayed(
                                { it.fullScroll(ScrollView.FOCUS_DOWN) },
                                BOTTOM_SCROLL_DELAY_MS
                            )
                        }
                    }
                    if (second) {
                        // Layout animations were disabled above while the flights were replaced; enable them again
                        binding.root.findViewById<LinearLayout>(AppR.id.container).let {
                            // Posting queues the restore behind the pending layout pass, so the
                            // views just added do not animate in.
                            it.post(
                                Runnable {
                                    it.layoutTransition = slideUpLayoutTransition
                                }
                            )
                        }
                    }
                })

        // startingIndex and count address child views of the container in leg order; (1, 2)
        // removes the second and third leg views. The range must lie within the current child
        // count, or removeViews throws.
        viewModel.removeFlightViewsCommand.observe(
            viewLifecycleOwner,
            Observer { (startingIndex, count): RemoveFlightViewsCommand ->
                binding.root.findViewById<LinearLayout>(AppR.id.container).removeViews(
                    startingIndex,
                    count
                )
            })

        // Each of the following selection commands opens a dialog or sheet seeded with the current
        // value. The user's choice returns through the matching on…Updated method further down.
        viewModel.selectTravelersCommand.observe(
            viewLifecycleOwner,
            Observer { params: PtcParams? -> FrontDoorTravelersBottomSheet.show(requireFragmentManager(), params) })
        viewModel.selectTransportationTypeCommand
            .observe(
                viewLifecycleOwner,
                Observer { params: HashMap<String, String>? -> FlightTransportationFilterDialog.show(requireFragmentManager(), params) })

        viewModel.selectCabinClassCommand.observe(
            viewLifecycleOwner,
            Observer { cabinClass: CabinClass -> FlightCabinClassDialog.show(requireFragmentManager(), cabinClass) })

        viewModel.selectBagsCommand.observe(
            viewLifecycleOwner,
            Observer { (carryOnBagsCount, checkedBagsCount): Pair<Int, Int> ->
                FlightBagsDialog.show(requireFragmentManager(), carryOnBagsCount, checkedBagsCount)
            })
        viewModel.selectStopsCommand.observe(
            viewLifecycleOwner,
            Observer { stops: StopsFilterType -> FlightStopsDialog.show(requireFragmentManager(), stops) })

        // The pair carries the request and optional pre-filter selections, and the search is
        // started only through doIfOnline from the base fragment.
        viewModel.startSearchCommand.observe(
            viewLifecycleOwner,
            Observer { (first, second): Pair<StreamingFlightSearchRequest, FlightsFilterSelections?> ->
                doIfOnline(Action0 { startSearch(first, second) })
            })

        // Keep the business trip switch in sync with the server preference.
        KoinJavaComponent.get<ServerPreferenceGroup>(ServerPreferenceGroup::class.java).observe(viewLifecycleOwner, Observer {
            viewModel.updateBusinessTripSwitch()
        })
        // Any change to the flag re-evaluates whether the bags option is shown.
        KoinJavaComponent.get<ServerPreferenceFlag>(ServerPreferenceFlag::class.java).observe(
            viewLifecycleOwner,
            Observer { viewModel.updateBagsOptionVisibility() })

        // After recreation the view model still holds its legs while the freshly inflated
        // container is empty, so each leg view is rebuilt here in order and without animation.
        if (savedInstanceState != null) {
            for (flight in viewModel.flights) {
                addFlightView(flight, false)
            }
        }

        viewModel.generateVestigoFlightSearchFormDataIfNeeded()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes come from integer resources, and any result other than RESULT_OK is
        // ignored. A cancelled date picker, for example, leaves the dates unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_LOGIN_SIGNUP)) {
            viewModel.onLogin()
        } else if (resultCode == Activity.RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_DATE_PICKER)) {
            // A successful date result must carry a data intent, since it is asserted non-null;
            // the start and end dates and both flex options are read from it together.
            val startDate = DatePickerResultIntents.getRangeStart(data!!)
            val startDateFlexOption = DatePickerResultIntents.getDepartFlexOption(data!!)
            val endDate = DatePickerResultIntents.getRangeEnd(data!!)
            val endDateFlexOption = DatePickerResultIntents.getReturnFlexOption(data!!)
            viewModel.updateDates(startDate, startDateFlexOption, endDate, endDateFlexOption)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.flight_search_form_fragment, container, false
        )
        // Below API 23 the root is told to fit system windows; from API 23 upward the layout's own
        // setting is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.root.fitsSystemWindows = true
        }
        return binding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper is handed fetchUsersLocation as the action to run for these permission
        // results, which ties this callback to the request made in fetchUsersLocation.
        permissionsDelegate.onRequestPermissionsResult(
            activity as BaseActivity,
            PermissionsRequestBundle({ fetchUsersLocation() }, null, requestCode, permissions, grantResults)
        )
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Every resume refreshes the activity info, the business trip switch and the close icon,
        // so changes made while the form was hidden show up.
        viewModel.generateActivityInfo(context)
        permissionsDelegate.onResume()
        viewModel.updateBusinessTripSwitch()
        viewModel.refreshCloseIconDrawable()
        // restore the form when the stored flight params were flagged for reset
        if (SearchParamsStorage.isResetFlightParams(context)) {
            SearchParamsStorage.setResetFlightParams(context, false)
            viewModel.restoreSearchParams()
            viewModel.updateUI(false)
        }
    }

    /**
     * Inflating with attach set to true appends the leg view at the end of the container, so
     * calling this in list order keeps views and legs at matching indexes, which
     * removeFlightViewsCommand relies on.
     */
    private fun addFlightView(flightViewModel: FlightSearchLegViewModel, suppressAnimation: Boolean) {
        val layoutInflater = layoutInflater
        val container = binding.root.findViewById<LinearLayout>(AppR.id.container)
        val legParamsBinding = FlightSearchParamsBinding.inflate(
            layoutInflater, container, true
        )
        // The leg root's own transition is saved before it may be cleared, so it can be restored
        // after the first layout.
        val slideDownLayoutTransition = (legParamsBinding.root as ViewGroup).layoutTransition
        if (suppressAnimation) {
            (legParamsBinding.root as ViewGroup).layoutTransition = null
        }
        legParamsBinding.lifecycleOwner = viewLifecycleOwner
        legParamsBinding.viewModel = flightViewModel
        // Wiring the text observers after the view model is bound means edits in this leg's fields
        // reach viewModel.onSmartyTextChange.
        setupObservers(legParamsBinding)
        if (suppressAnimation) {
            // Restore the original layout transition once the new view has been added.
            val root = legParamsBinding.root as ViewGroup
            root.post(Runnable { root.layoutTransition = slideDownLayoutTransition })
        }
    }

    private fun fetchUsersLocation() {
        val action = Action0 { viewModel.fetchUsersLocation() }
        // The permission explanation string is formatted with the brand name as its argument.
        val explanation = getString(
            SmartyVertical.FLIGHT.permissionExplanationRes,
            getString(R.string.BRAND_NAME)
        )
        permissionsDelegate.doWithLocationPermission(this, action, explanation)
    }

    private fun setupObservers(binding: FlightSearchParamsBinding) {
        setupTextChangeObserver(true, binding.origin)
        setupTextChangeObserver(false, binding.destination)
    }

    /**
     * origin tells the view model which field changed, true for origin and false for destination.
     * Text is converted to String on the main scheduler, errors are logged rather than thrown, and
     * the subscription is kept through addSubscription.
     */
    private fun setupTextChangeObserver(origin: Boolean, textView: EditText) {
        addSubscription(
            RxTextViews.textChanges(textView)
                .map { it.toString() }
                .subscribeOn(schedulersProvider.main())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { text -> viewModel.onSmartyTextChange(text, origin) }, Rx3Utils.rx3LogExceptions()
                )
        )
    }

    private fun startSearch(
        request: StreamingFlightSearchRequest,
        preFiltering: FlightsFilterSelections?
    ) {
        // The pending batch is flushed first, before the form is left behind by a stack-clearing
        // navigation.
        flushVestigoBatch()

        val context = requireContext()
        val intent = StreamingSearchResultsIntents.createInterstitialIntentToClearStack(context, request)
        // Pre-filter selections are attached only when the view model supplied them.
        if (preFiltering != null) {
            StreamingSearchResultsIntents.addPreFilteringExtra(intent, preFiltering)
        }
        // With this build flag, circular reveal extras taken from transitionTarget travel in the
        // intent and the activity starts without options. Otherwise a scene transition bundle
        // built from the same view animates the change.
        if (buildConfigHelper.isMomondo) {
            StreamingSearchResultsIntents.addCircularRevealExtras(
                intent,
                binding.root.findViewById<View>(AppR.id.transitionTarget)
            )
            startActivity(intent)
        } else {
            startActivity(
                intent,
                BaseSearchResultsActivity.getSceneTransitionBundle(
                    activity,
                    binding.root.findViewById<View>(AppR.id.transitionTarget)
                )
            )
        }
        // The flights component id is invalidated only after the results screen has been started,
        // and the search is then reported and its timer started.
        KoinJavaComponent.get<ComponentIdProvider>(ComponentIdProvider::class.java)
            .invalidateComponentId(VestigoVertical.FLIGHTS)

        FlightSearchParamsTracker.onSearchSubmitted(viewModel.pageType, request)
        SearchTimer.markSearchStart()
    }

    fun handleCurrentLocationClicked() {
        SmartyTracker.onCurrentLocationSelected()
        fetchUsersLocation()
    }

    fun clearUsersRecentLocation() {
        SmartyTracker.onRecentLocationCleared()
        viewModel.clearUsersRecentLocation()
    }

    fun clearUsersSearchHistory() {
        SmartyTracker.onSearchHistoryCleared()
        viewModel.clearUsersSearchHistory()
    }

    fun onPopularFlightDestinationClicked(flightDestination: PopularFlightDestination) = viewModel.onPopularFlightDestinationClicked(flightDestination)

    /**
     * The form activity finishes after starting the explore map, so it does not stay on the back
     * stack. When the fragment is detached and activity is null, nothing happens.
     */
    fun onExploreOptionClicked() {
        SmartyTracker.onExploreOptionSelected()
        val activity = activity
        if (activity != null) {
            activity.startActivity(ExploreMapActivity.newIntent(activity, viewModel.getExploreDeeplinkParams()))
            activity.finish()
        }
    }

    fun onLoginClicked() {
        SmartyTracker.onSignInClick()
        LoginSignupActivity.showLoginSignup(activity, LoginSource.LOG_IN)
    }

    fun onSmartyLocationItemClicked(
        smartyLocation: SmartyResultBase,
        loggingMode: SmartyActivity.LoggingMode,
        itemIndex: Int? = null,
        isRecentLocation: Boolean = false
    ) {
        viewModel.onSmartyLocationItemClicked(
            smartyLocation,
            loggingMode,
            itemIndex,
            isRecentLocation
        )
    }

    /**
     * Forwards the counts picked in the bags dialog into the view model's bag settings.
     */
    fun onBagsCountUpdated(carryOnBagsCount: Int, checkedBagsCount: Int) = viewModel.updateBasCount(carryOnBagsCount, checkedBagsCount)

    fun onCabinClassUpdated(flightCabinClass: CabinClass) = viewModel.updateCabinClass(flightCabinClass)

    /**
     * Traveler counts from the sheet are turned into PtcParams and stored first. One or more lap
     * infants then queues the total-price notice through addPendingAction, while zero queues
     * nothing.
     */
    fun onTravelerCountsUpdated(travelerCounts: TravelerCountsDelegate) {
        val params = travelerCounts.buildPtcParams()
        viewModel.updatePtcParams(params)

        if (params.lapInfantsCount > 0) {
            addPendingAction(Action0 { PtcTotalPriceForLapInfantsDialog.showWith(fragmentManager) })
        }
    }

    fun onStopUpdated(stopsFilterType: StopsFilterType) = viewModel.updateStopsFilter(stopsFilterType)

    fun onTransportationTypesUpdated(transportationTypeList: HashMap<String, String>) = viewModel.updateSelectedTransportationTypeFilter(
        transportationTypeList
    )

    /**
     * Only flight history items are accepted; any other AccountHistoryItem fails the cast with
     * ClassCastException.
     */
    fun onSearchHistoryItemClicked(historyItem: AccountHistoryItem) = viewModel.onSearchHistoryItemClicked(historyItem as AccountHistoryFlightSearch)

    companion object {
        // Wait in milliseconds before scrolling to the bottom after legs are added, giving the new
        // views time to lay out.
        private const val BOTTOM_SCROLL_DELAY_MS = 300L
    }
}
