/*
 * Runs the hotel search form screen: it inflates a data-bound layout, gives the view model to the
 * binding, and turns the view model's LiveData commands into UI actions such as showing the
 * keyboard, opening the date picker or option dialogs, closing, or launching a search. The host
 * calls the public methods (location picks, guest and property-type updates, login, history
 * clearing), which mostly add a tracking event and forward to the view model. Date and login
 * results come back through onActivityResult, and location permission results through
 * onRequestPermissionsResult. The binding must exist before onActivityCreated wires the observers,
 * and onResume then refreshes state that may have changed while the screen was away.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.pelratra.android.checkfelix.R
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch
import com.pelratra.android.account.history.model.AccountHistoryItem
import com.pelratra.android.common.PermissionHelper
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.callback.Action0
import com.pelratra.android.core.rx.RxTextViews
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.dateselector.DatePickerResultIntents
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel
import com.pelratra.android.explore.ExploreMapActivity
import com.pelratra.android.frontdoor.base.FrontDoorBaseFragment
import com.pelratra.android.frontdoor.options.dialogs.HotelSearchOptionsDialog
import com.pelratra.android.frontdoor.options.dialogs.PropertyTypeDialog
import com.pelratra.android.hotels.search.HotelSearchController
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceGroup
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.serverproperties.StaysPropertyType
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.SearchRequestHandler
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents
import com.pelratra.android.streamingsearch.results.list.common.BaseSearchResultsActivity
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity
import com.pelratra.android.streamingsearch.service.SearchTimer
import com.pelratra.android.tracking.SmartyTracker
import com.pelratra.android.tracking.analytics2.HotelSearchParamsTracker
import app.rx.SchedulerProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class HotelSearchFormFragment : FrontDoorBaseFragment() {

    private val schedulersProvider: SchedulerProvider by inject()

    private val permissionsDelegate: PermissionHelper by inject()

    private val searchParamsManager: SearchRequestHandler by inject()

    private val vestigoActivityInfoExtractor: VestigoActivityInfoExtractor by inject()

    /**
     * The view model is created lazily from the activity intent's request and default property
     * type, either of which may be null, plus the host's auto-focus flag. The host must be a
     * HotelSearchFormActivity, or the cast throws ClassCastException.
     */
    private val viewModel: HotelSearchFormViewModel by viewModel {
        val request: StaysSearchRequest? = requireActivity().intent.getParcelableExtra("FrontDoorActivityHelper.EXTRA_HOTEL_REQUEST")
        val defaultPropertyType: StaysPropertyType? = requireActivity().intent.getParcelableExtra("FrontDoorActivityHelper.EXTRA_STAYS_PROPERTY_TYPE")
        parametersOf(request, defaultPropertyType, (activity as HotelSearchFormActivity).autoFocusLocation())
    }

    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.hotel_search_form_fragment, container, false)

        // Only below API 23 is the root forced to fit system windows, so its content is padded
        // clear of the status and navigation bars. On newer versions the layout's own setting
        // stands.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.root.fitsSystemWindows = true
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Assigned before any command can fire, so location work started by the view model already
        // has a delegate to use.
        viewModel.permissionsDelegate = permissionsDelegate

        // Without a lifecycle owner, LiveData used in layout expressions would not push updates to
        // the views.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // data binding variable id of the view model
        binding.setVariable(86, viewModel)

        // Every command uses viewLifecycleOwner, so observers are dropped with the view and
        // re-added on recreation without stacking duplicates. When nothing has focus, no keyboard
        // is shown.
        viewModel.showKeyboardCommand.observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity).currentFocus?.let(TextViewUtils::showSoftKeyboard)
        })

        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity).hideKeyboard()
        })

        viewModel.getOpenDatePickerCommand().observe(viewLifecycleOwner, Observer { this@HotelSearchFormFragment.openDatePicker(it) })
        viewModel.getOpenSearchOptionsCommand().observe(viewLifecycleOwner, Observer { this@HotelSearchFormFragment.openSearchOptions(it) })

        // The command carries a pair: the anchor view whose context finds the activity, and the
        // property types to show.
        viewModel.getOpenPropertyTypeOptionsCommand().observe(viewLifecycleOwner, Observer {
            openPropertyTypeOptions(it.first, it.second)
        })

        viewModel.getCloseCommand().observe(viewLifecycleOwner, Observer { requireActivity().onBackPressed() })
        // The pair holds the request and optional pre-filter selections. doIfOnline decides
        // whether startSearch runs at all.
        viewModel.getStartSearchCommand().observe(viewLifecycleOwner, Observer {
            doIfOnline { startSearch(request = it.first, preFiltering = it.second) }
        })

        // This observer is tied to the fragment's lifecycle rather than the view's, and
        // re-evaluates the business trip switch whenever server preferences change.
        KoinJavaComponent.get<ServerPreferenceGroup>(ServerPreferenceGroup::class.java)
                .observe(this, Observer { viewModel.updateBusinessTripSwitch() })

        viewModel.generateVestigoHotelSearchFormDataIfNeeded()

        setupObservers()
    }

    override fun onResume() {
        super.onResume()

        viewModel.generateActivityInfo(requireContext())
        permissionsDelegate.onResume()
        viewModel.updateBusinessTripSwitch()
        viewModel.refreshCloseIconDrawable()

        // The flag is cleared before restoring, so a single reset request restores parameters only
        // once.
        if (SearchParamsStorage.isResetHotelParams(context)) {
            SearchParamsStorage.setResetHotelParams(context, false)
            viewModel.restoreSearchParams()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Request codes come from integer resources, so each branch compares against a
            // resolved resource value. Results other than RESULT_OK are ignored.
            getIntResource(R.integer.REQUEST_LOGIN_SIGNUP) -> if (resultCode == Activity.RESULT_OK) viewModel.onLogin()
            getIntResource(R.integer.REQUEST_HOTEL_CALENDAR_PICKER) -> if (resultCode == Activity.RESULT_OK) {
                // An OK calendar result is expected to carry an intent. A null data would throw
                // NullPointerException here.
                val rangeStart = DatePickerResultIntents.getRangeStart(data!!)
                val rangeEnd = DatePickerResultIntents.getRangeEnd(data!!)
                viewModel.updateDates(rangeStart, rangeEnd)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // fetchUsersLocation is passed as the callback, so the delegate can retry fetching the
        // location after the permission result.
        permissionsDelegate.onRequestPermissionsResult(
                activity as BaseActivity,
                PermissionsRequestBundle(::fetchUsersLocation, requestCode = requestCode, permissions = permissions, grantResults = grantResults)
        )
    }

    private fun fetchUsersLocation() {
        // When the fragment is detached, context is null and nothing is requested.
        context?.let {
            permissionsDelegate.doWithLocationPermission(
                    this@HotelSearchFormFragment,
                    Action0 { viewModel.fetchUsersLocation() },
                    getString(SmartyVertical.HOTEL.permissionExplanationRes, getString(R.string.BRAND_NAME))
            )
        }
    }

    private fun openDatePicker(dateSelectorViewModel: HotelDateSelectorViewModel) {
        val intent = DateSelectorActivity.getActivityIntent(requireContext(), dateSelectorViewModel)
        // The picker is started through the activity, so the result with this request code goes to
        // the activity's onActivityResult.
        requireActivity().startActivityForResult(intent, getIntResource(R.integer.REQUEST_HOTEL_CALENDAR_PICKER))
    }

    private fun openPropertyTypeOptions(view: View, propertyTypes: List<StaysPropertyType>) {
        // If the view's context cannot be cast to BaseActivity, the chain yields null and no
        // dialog is shown.
        ContextUtils.castContextTo(view.context, BaseActivity::class.java)
                ?.supportFragmentManager
                ?.let { PropertyTypeDialog.show(it, propertyTypes) }
    }

    private fun openSearchOptions(ptcData: HotelsPTCData) {
        // requireFragmentManager throws IllegalStateException when the fragment is not attached.
        HotelSearchOptionsDialog.show(requireFragmentManager(), ptcData)
    }

    fun onExploreOptionClicked() {
        SmartyTracker.onExploreOptionSelected()

        val activity: Activity = requireActivity()
        ExploreMapActivity.launch(activity)
        // The form activity is finished, so going back from the map does not return to it.
        activity.finish()
    }

    private fun setupObservers() {
        val location: EditText = binding.root.findViewById(com.pelratra.android.R.id.location)
        // Each edit of the location field reaches the view model as a String. Both the
        // subscription and the delivery stay on the main scheduler because view text must be read
        // on the UI thread, and errors are logged rather than thrown.
        addSubscription(RxTextViews.textChanges(location)
                .map(CharSequence::toString)
                .subscribeOn(schedulersProvider.main())
                .observeOn(schedulersProvider.main())
                .subscribe({ viewModel.onSmartyTextChange(it) }, Rx3Utils.rx3LogExceptions()))
    }

    fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase, loggingMode: SmartyActivity.LoggingMode, itemIndex: Int? = null, isRecentLocation: Boolean = false) {
        viewModel.onSmartyLocationItemClicked(smartyLocation, loggingMode, itemIndex, isRecentLocation)
    }

    fun clearUsersRecentLocation() {
        SmartyTracker.onRecentLocationCleared()
        viewModel.clearUsersRecentLocation()
    }

    fun clearUsersSearchHistory() {
        SmartyTracker.onSearchHistoryCleared()
        viewModel.clearUsersSearchHistory()
    }

    fun handleCurrentLocationClicked() {
        SmartyTracker.onCurrentLocationSelected()
        fetchUsersLocation()
    }

    fun onSearchHistoryItemClicked(historyItem: AccountHistoryItem) {
        // Only hotel search history items are valid here. Any other AccountHistoryItem throws
        // ClassCastException.
        viewModel.onSearchHistoryItemClicked(historyItem as AccountHistoryHotelSearch)
    }

    fun onLoginClicked() {
        SmartyTracker.onSignInClick()

        LoginSignupActivity.showLoginSignup(activity, LoginSource.LOG_IN)
    }

    fun onGuestsUpdated(ptcData: HotelsPTCData) {
        viewModel.updateSearchOptions(ptcData.adultCount, ptcData.childCount, ptcData.roomCount, ptcData.childAges)
    }

    fun onPropertyTypesUpdated(propertyTypes: List<StaysPropertyType>) {
        // postValue lets callers on any thread update the list. Observers see it later on the main
        // thread, and if several posts come before delivery, only the last one arrives.
        viewModel.propertyTypes.postValue(propertyTypes)
    }

    fun onPopularHotelDestinationClicked(hotelDestination: PopularDestinationResult) {
        viewModel.onPopularHotelDestinationClicked(hotelDestination)
    }

    private fun startActivityWithCustomInterstitial(intent: Intent) {
        // The reveal animation is anchored on the transitionTarget view, so that view must exist
        // in the inflated layout.
        StreamingSearchResultsIntents.addCircularRevealExtras(intent, binding.root.findViewById(com.pelratra.android.R.id.transitionTarget))

        startActivity(intent)
    }

    private fun startSearch(request: StaysSearchRequest, preFiltering: StaysFilterSelections?) {
        // Pending tracking events are flushed before leaving the form.
        flushVestigoBatch()
        // A STAY location is a single property, so the search opens that property's details screen
        // directly instead of a results list.
        if (request.location.locationType === SearchLocationType.STAY) {
            with(HotelResultDetailsActivity.buildIntentWithFilterTransferOption(
                    requireContext(),
                    request,
                    false,
                    preFiltering,
                    vestigoActivityInfoExtractor.extractActivityInfo(requireActivity())
            )) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task:
                // activities above it are removed and it gets the intent through onNewIntent
                // instead of a new instance being created.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // When the build flag is set, the custom circular-reveal interstitial is used.
                // Otherwise the activity starts with default transitions.
                if (buildConfigHelper.isMomondo) {
                    startActivityWithCustomInterstitial(this)
                } else {
                    startActivity(this)
                }
            }
        } else {
            // The shared hotel controller is told to go idle unless an instant search is running,
            // before the results screen starts its own search.
            KoinJavaComponent.get<HotelSearchController>(HotelSearchController::class.java).idleIfNotPerformingInstasearch()

            Intent(activity, HotelSearchResultsActivity::class.java).apply {
                putExtra("HotelSearchResultsActivity.EXTRA_STAYS_REQUEST", request)
                putExtra("PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL", true)
                putExtra("HotelSearchResultsActivity.EXTRA_PRE_FILTERING", preFiltering)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                if (buildConfigHelper.isMomondo) {
                    startActivityWithCustomInterstitial(this)
                } else {
                    // The scene transition animates from the same transitionTarget view that the
                    // custom interstitial uses.
                    startActivity(this, BaseSearchResultsActivity.getSceneTransitionBundle(activity, binding.root.findViewById(com.pelratra.android.R.id.transitionTarget)))
                }
            }
        }

        // Search bookkeeping runs after the activity is launched, whichever branch was taken. It
        // drops the component id, records the submission, and starts the search timer.
        searchParamsManager.invalidateComponentId()
        HotelSearchParamsTracker.onSearchSubmitted()

        SearchTimer.markSearchStart()
    }
}
