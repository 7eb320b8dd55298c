/*
 * Runs the car search form: it inflates a data-bound layout and binds a Koin-built view model
 * seeded from the hosting activity's intent. It turns that view model's LiveData commands into UI
 * actions such as keyboard changes, the date picker, option dialogs and the results launch. Text
 * typed into the pickup and dropoff fields flows through Rx subscriptions into the view model.
 * Results from login, the date picker and the location permission request are routed back into it,
 * while the public methods let the host forward history, smarty, car type and driver age
 * selections.
 */
package com.pelratra.android.frontdoor.searchforms.car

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
import app.rx.SchedulerProvider
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.PermissionHelper
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.callback.Action0
import com.pelratra.android.core.decorations.RxViewClicks
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.DatePickerResultIntents
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.explore.ExploreMapActivity
import com.pelratra.android.frontdoor.SearchByCarTypeRequest
import com.pelratra.android.frontdoor.base.FrontDoorBaseFragment
import com.pelratra.android.frontdoor.searchoptions.dialogs.CarTypeOptionsDialog
import com.pelratra.android.frontdoor.searchoptions.dialogs.DriverAgeDialog
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceFlag
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceGroup
import com.pelratra.android.serverproperties.CarClassType
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.streamingsearch.filterreapply.CarsFilterSelections
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.params.AbsCarSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity
import com.pelratra.android.streamingsearch.results.list.common.BaseSearchResultsActivity
import com.pelratra.android.streamingsearch.service.SearchTimer
import com.pelratra.android.tracking.SmartyTracker
import com.pelratra.android.tracking.analytics2.CarSearchParamsTracker
import kotlinx.android.synthetic.main.car_search_form_fragment.view.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class CarSearchFormFragment : FrontDoorBaseFragment() {

    /**
     * Assigned in onCreateView and read later by onActivityCreated, setupObservers and
     * startSearch; touching it before inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewDataBinding

    /**
     * Built lazily on first access, which happens in onActivityCreated after the fragment is
     * attached, so the factory can call requireActivity and read the activity intent without
     * throwing.
     */
    private val viewModel: CarSearchFormViewModel by viewModel {
        val carRequest = requireActivity().intent.getParcelableExtra<StreamingCarSearchRequest>("FrontDoorActivityHelper.EXTRA_CAR_REQUEST")
        val carClassTypes = requireActivity().intent.getParcelableArrayListExtra<CarClassType>("FrontDoorActivityHelper.EXTRA_CARS_CLASS_TYPE")
        // The cast throws ClassCastException if any other activity hosts this fragment; a missing
        // car class type extra stays null through the safe call rather than becoming an empty
        // list.
        parametersOf(carRequest, carClassTypes?.toList(), (activity as CarSearchFormActivity).autoFocusPickupLocation())
    }
    private val permissionsDelegate by inject<PermissionHelper>()
    private val schedulersProvider by inject<SchedulerProvider>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.car_search_form_fragment, container, false)
        val smartyRecyclerView = binding.root.smarty

        // Below API 23 the root view is marked to fit system windows, so the framework applies
        // window insets to it as padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.root.fitsSystemWindows = true
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Giving the binding the view's lifecycle lets LiveData expressions in the layout update
        // while the view lives and stop once it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // 86 is the binding variable id the layout uses for its view model
        binding.setVariable(86, viewModel)

        // Every command is observed against viewLifecycleOwner, so observers are removed with the
        // view and registered again for a recreated view instead of piling up.
        with(viewModel) {

            showKeyboardCommand.observe(viewLifecycleOwner) {
                val activity = activity as BaseActivity
                // The keyboard opens for whichever view currently holds focus; with nothing
                // focused the let block is skipped and no keyboard appears.
                activity.currentFocus?.let { TextViewUtils.showSoftKeyboard(it) }
            }

            hideKeyboardCommand.observe(viewLifecycleOwner) {
                val activity = activity as BaseActivity
                activity.hideKeyboard()
            }

            openDatePickerCommand.observe(viewLifecycleOwner) { openDatePicker(it) }

            openSearchOptionsCommand.observe(viewLifecycleOwner) { openSearchOptions(it) }

            openCarTypeOptionsCommand.observe(viewLifecycleOwner) {
                // The command carries a Triple of anchor view, available car types and optional
                // request, unpacked here in that order.
                openCarTypeOptions(it.first, it.second, it.third)
            }

            closeCommand.observe(viewLifecycleOwner) { requireActivity().onBackPressed() }

            // The search starts only when doIfOnline runs the block; the pair carries the request
            // and the optional filter selections.
            startSearchCommand.observe(viewLifecycleOwner) { doIfOnline { startSearch(it.first, it.second) } }

            KoinJavaComponent.get<ServerPreferenceFlag>(ServerPreferenceFlag::class.java).observe(viewLifecycleOwner) {
                // Server properties are re-read before driver age visibility is updated, each time
                // the flag emits.
                readServerProperties()
                updateDriverAgeVisibility()
            }
            // This observer is tied to the view's lifecycle, like the flag observer above.
            KoinJavaComponent.get<ServerPreferenceGroup>(ServerPreferenceGroup::class.java).observe(viewLifecycleOwner) {
                updateBusinessTripSwitch()
            }
            generateVestigoCarSearchFormDataIfNeeded()
        }

        // Text observers are attached after the view model has been bound to the layout and its
        // commands observed.
        setupObservers()
    }

    fun clearUsersSearchHistory() {
        SmartyTracker.onSearchHistoryCleared()
        viewModel.clearUsersSearchHistory()
    }

    fun onSearchHistoryItemClicked(historyItem: AccountHistoryItem) {
        // The cast is unchecked, so passing any history item other than AccountHistoryCarSearch
        // throws ClassCastException.
        viewModel.onSearchHistoryItemClicked(historyItem as AccountHistoryCarSearch)
    }

    fun handleCurrentLocationClicked() {
        SmartyTracker.onCurrentLocationSelected()
        // Goes through the permission flow instead of calling the view model directly, so the
        // location fetch runs only once permission is available.
        fetchUsersLocation()
    }

    fun clearUsersRecentLocation() {
        SmartyTracker.onRecentLocationCleared()
        viewModel.clearUsersRecentLocation()
    }

    fun onSmartyLocationItemClicked(
            smartyLocation: SmartyResultBase,
            loggingMode: SmartyActivity.LoggingMode,
            itemIndex: Int? = null,
            isRecentLocation: Boolean = false
    ) {
        viewModel.onSmartyLocationItemClicked(smartyLocation, loggingMode, itemIndex, isRecentLocation)
    }

    fun onCarTypesUpdated(carTypes: List<CarClassType>) {
        // postValue may be called off the main thread; observers get the list on a later
        // main-thread pass, so a read right after this call can still see the old value.
        viewModel.carTypes.postValue(carTypes)
    }

    fun onDriverAgeUpdated(driverAge: Int?) {
        viewModel.updateDriverAge(driverAge)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The granted action reruns fetchUsersLocation, which completes the location request that
        // began before the permission prompt.
        permissionsDelegate.onRequestPermissionsResult(
                activity as BaseActivity,
                PermissionsRequestBundle(
                        requestCode = requestCode,
                        permissions = permissions,
                        grantResults = grantResults,
                        permissionGrantedAction = { fetchUsersLocation() }
                )
        )
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, including each return from the date picker, login or results
        // screens.
        viewModel.generateActivityInfo(requireContext())
        permissionsDelegate.onResume()
        viewModel.refreshCloseIconDrawable()

        // The reset flag is a one-shot signal: it is cleared before restoring, so later resumes do
        // not restore the parameters again.
        if (SearchParamsStorage.isResetCarParams(context)) {
            SearchParamsStorage.setResetCarParams(context, false)
            viewModel.restoreSearchParams()
        }
    }

    fun onLoginClicked() {
        SmartyTracker.onSignInClick()
        LoginSignupActivity.showLoginSignup(
                activity,
                LoginSource.LOG_IN
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes come from integer resources and must match those used to start each
        // activity; any other code or a non-OK result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_LOGIN_SIGNUP)) {
            viewModel.onLogin()
        } else if (resultCode == Activity.RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_DATE_PICKER)) {
            // The four values are read from the result intent and handed to the view model in one
            // updateDates call.
            val startDate = DatePickerResultIntents.getRangeStart(data!!)
            val startTime = DatePickerResultIntents.getPickupTime(data!!)
            val endDate = DatePickerResultIntents.getRangeEnd(data!!)
            val endTime = DatePickerResultIntents.getDropoffTime(data!!)

            viewModel.updateDates(
                    startDate,
                    startTime,
                    endDate,
                    endTime
            )
        }
    }

    fun onExploreOptionClicked() {
        SmartyTracker.onExploreOptionSelected()
        // The map is launched and this activity finished, so going back from the map does not
        // return to the form.
        requireActivity().run {
            ExploreMapActivity.launch(this)
            finish()
        }
    }

    private fun fetchUsersLocation() {
        // The car vertical's permission text is formatted with the brand name and passed to the
        // helper as the explanation for the location request.
        val explanation = getString(SmartyVertical.CAR.permissionExplanationRes, getString(R.string.BRAND_NAME))
        permissionsDelegate.doWithLocationPermission(
                this,
                Action0 { viewModel.fetchUsersLocation() },
                explanation
        )
    }

    private fun openCarTypeOptions(view: View, carTypeOptions: List<CarClassType>, request: SearchByCarTypeRequest?) {
        // The fragment manager comes from the anchor view's context; if that context does not
        // resolve to a BaseActivity, the let block is skipped and no dialog opens.
        ContextUtils.castContextTo(view.context, BaseActivity::class.java)?.supportFragmentManager?.let {
            CarTypeOptionsDialog.show(it, carTypeOptions, request)
        }
    }

    private fun openDatePicker(dateSelectorViewModel: DateSelectorViewModel) {
        val dateSelectorIntent = DateSelectorActivity.getActivityIntent(requireContext(), dateSelectorViewModel)

        // Started from the activity with the date picker request code, which onActivityResult
        // matches to read back the chosen range and times.
        requireActivity().startActivityForResult(dateSelectorIntent, getIntResource(R.integer.REQUEST_DATE_PICKER))
    }

    private fun openSearchOptions(driverAge: Int?) {
        // The current driver age, possibly null, seeds the dialog; the chosen value returns
        // through onDriverAgeUpdated.
        DriverAgeDialog.show(requireFragmentManager(), driverAge)
    }

    private fun setupObservers() {
        setupTextChangeObserver(true, binding.root.pickup)
        setupTextChangeObserver(false, binding.root.dropoff)
    }

    private fun setupTextChangeObserver(isPickup: Boolean, textView: EditText) {
        // Each change is mapped to a String and passed to the view model together with isPickup to
        // say which field changed; errors are logged, and the subscription is handed to
        // addSubscription.
        addSubscription(
                RxViewClicks.textChanges(textView)
                        .map(CharSequence::toString)
                        .subscribeOn(schedulersProvider.main())
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                                {
                                    viewModel.onSmartyTextChange(it, isPickup)
                                },
                                Rx3Utils.rx3LogExceptions()
                        )
        )
    }

    private fun startSearch(carSearchRequest: StreamingCarSearchRequest, carsFilterSelections: CarsFilterSelections?) {
        // Pending batched events are flushed before the form is left for the results screen.
        flushVestigoBatch()
        val intent = StreamingCarSearchResultsActivity.newIntent(carSearchRequest, context, carsFilterSelections)
                .apply {
                    // CLEAR_TOP together with SINGLE_TOP reuses a results activity already in the
                    // task and clears what sits above it, instead of stacking a new copy.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }

        // When the helper's flag is true, a circular reveal is set up through intent extras;
        // otherwise a scene transition bundle is used, and both are anchored on transitionTarget.
        if (buildConfigHelper.isMomondo) {
            StreamingSearchResultsIntents.addCircularRevealExtras(intent, binding.root.transitionTarget)
            startActivity(intent)
        } else {
            startActivity(
                    intent,
                    BaseSearchResultsActivity.getSceneTransitionBundle(
                            activity,
                            binding.root.transitionTarget
                    )
            )
        }

        // These three steps run only after startActivity, so the form id is invalidated, the
        // submission is tracked and the search timer is marked once the results launch has been
        // requested.
        AbsCarSearchParamsDelegate.invalidateComponentFormId()
        CarSearchParamsTracker.onSearchSubmitted(carSearchRequest)
        SearchTimer.markSearchStart()
    }
}
