/*
 * Runs a ground-transfer search form screen. It inflates a data-bound layout and binds it to a
 * view model built from the host activity's intent request and defaults. Command LiveData from the
 * view model become Android actions here: showing or hiding the keyboard, opening the date picker
 * or the travelers sheet, closing, and launching the results web view. Text typed in the departure
 * and destination fields streams back to the view model, and public methods let the host forward
 * location picks, traveler updates and clicks. The binding is set in onCreateView, so it must run
 * before onActivityCreated reads it.
 */
package com.pelratra.android.frontdoor.searchforms.groundtransfer

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.rx.SchedulerProvider
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.PermissionHelper
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.callback.Action0
import com.pelratra.android.core.decorations.RxViewClicks
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.dateselector.DatePickerResultIntents
import com.pelratra.android.dateselector.groundtransfer.GroundTransferDateSelectorPresenter
import com.pelratra.android.frontdoor.base.FrontDoorBaseFragment
import com.pelratra.android.frontdoor.sheets.GroundTransferTravelersBottomSheet
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.ptc.GroundTransportationPTCDelegate
import com.pelratra.android.streamingsearch.results.list.groundtransfer.GroundTransferSearchResultsWebViewActivity
import com.pelratra.android.tracking.SmartyTracker
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.time.LocalDate
import java.time.LocalTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GroundTransferFormFragment : FrontDoorBaseFragment() {
    private lateinit var binding: ViewDataBinding
    /**
     * The view model is built on first access from three values: the parcelable request extra,
     * which is null when the intent lacks it, and two values from the host. Both casts require
     * that the fragment is hosted by GroundTransferSearchFormActivity, or they throw
     * ClassCastException.
     */
    private val viewModel: GroundTransferSearchFormViewModel by viewModel {
        parametersOf(
            requireActivity().intent.getParcelableExtra<StreamingGroundTransportationSearchRequest>("FrontDoorActivityHelper.EXTRA_GROUND_TRANSFER_REQUEST"),
            (activity as GroundTransferSearchFormActivity).autoFocusDepartureLocation(),
            (activity as GroundTransferSearchFormActivity).getDefaultDeparture(),
        )
    }
    private val permissionsDelegate: PermissionHelper by inject<PermissionHelper>()
    private val schedulersProvider: SchedulerProvider by inject<SchedulerProvider>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using the view's lifecycle owner makes LiveData-backed expressions in the layout update
        // while the view exists and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // data binding variable id of the view model
        binding.setVariable(86, viewModel)
        // The keyboard is shown for whichever view currently has focus in the activity; nothing
        // happens when no view has focus.
        viewModel.showKeyboardCommand.observe(viewLifecycleOwner, Observer<Unit> {
            val currentFocus = (activity as BaseActivity).currentFocus
            if (currentFocus != null) {
                TextViewUtils.showSoftKeyboard(currentFocus)
            }
        })
        viewModel.hideKeyboardCommand.observe(
            viewLifecycleOwner,
            Observer<Unit> { (activity as BaseActivity).hideKeyboard() })
        viewModel.openDatePickerCommand.observe(
            viewLifecycleOwner,
            Observer<GroundTransferDateSelectorPresenter> { dateSelectorViewModel: GroundTransferDateSelectorPresenter ->
                openDatePicker(
                    dateSelectorViewModel
                )
            })
        // The delegate is unwrapped with !!, so a null value posted to this command throws
        // NullPointerException.
        viewModel.openSearchOptionsCommand.observe(
            viewLifecycleOwner,
            Observer<GroundTransportationPTCDelegate?> { optionsDelegate: GroundTransportationPTCDelegate? ->
                openSearchOptions(
                    optionsDelegate!!
                )
            })
        viewModel.closeCommand.observe(
            viewLifecycleOwner,
            Observer<Unit> { requireActivity().onBackPressed() })
        // The search is not started directly; it is handed to doIfOnline as a deferred action.
        viewModel.startSearchCommand.observe(
            viewLifecycleOwner,
            Observer<StreamingGroundTransportationSearchRequest> { searchRequest: StreamingGroundTransportationSearchRequest ->
                doIfOnline(
                    Action0 { startSearch(searchRequest) }
                )
            })
        setupObservers()
    }

    fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase, loggingMode: SmartyActivity.LoggingMode) {
        viewModel.onSmartyLocationItemClicked(smartyLocation, loggingMode)
    }

    /**
     * Only the traveler count from the delegate is passed on to the view model.
     */
    fun onTravelersUpdated(ptcDelegate: GroundTransportationPTCDelegate) {
        viewModel.updateSearchOptions(ptcDelegate.travelersCount)
    }

    private fun setupObservers() {
        // Both field ids come from com.pelratra.android.R, not from the imported R used for the
        // layout and resources.
        val departure = binding.root.findViewById<EditText>(com.pelratra.android.R.id.departure)
        setupTextChangeObserver(true, departure)
        val destination = binding.root.findViewById<EditText>(com.pelratra.android.R.id.destination)
        setupTextChangeObserver(false, destination)
    }

    /**
     * Each text change is mapped to a String and sent to the view model, tagged with the field it
     * came from. Both threads are main because view listeners must be attached and read on the UI
     * thread. addSubscription registers the subscription, and failures only reach the logging
     * error handler.
     */
    private fun setupTextChangeObserver(isDeparture: Boolean, field: EditText) {
        addSubscription(
            RxViewClicks.textChanges(field).map<String>(Function { obj: CharSequence -> obj.toString() })
                .subscribeOn(schedulersProvider.main())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    Consumer { filter: String -> viewModel.onSmartyTextChange(filter, isDeparture) },
                    Rx3Utils.rx3LogExceptions()
                )
        )
    }

    private fun startSearch(request: StreamingGroundTransportationSearchRequest) {
        // Any pending batch is flushed before the results activity takes over the screen.
        flushVestigoBatch()
        val context = requireContext()
        startActivity(GroundTransferSearchResultsWebViewActivity.newIntent(context, request))
    }

    private fun openDatePicker(dateSelectorViewModel: DateSelectorViewModel) {
        val intentStart = DateSelectorActivity.getActivityIntent(requireContext(), dateSelectorViewModel)
        // The picker is launched by the activity rather than the fragment, so the result goes to
        // the activity first. onActivityResult below sees it only if the activity passes it on.
        requireActivity().startActivityForResult(
            intentStart,
            getIntResource(R.integer.REQUEST_DATE_PICKER)
        )
    }

    private fun openSearchOptions(optionsDelegate: GroundTransportationPTCDelegate) {
        GroundTransferTravelersBottomSheet.show(getParentFragmentManager(), optionsDelegate)
    }

    fun handleCurrentLocationClicked() {
        SmartyTracker.onCurrentLocationSelected()
        fetchUsersLocation()
    }

    private fun fetchUsersLocation() {
        // The explanation text is the origin vertical's permission message, formatted with the
        // brand name.
        val explanation =
            getString(SmartyVertical.PACKAGE_ORIGIN.permissionExplanationRes, getString(R.string.BRAND_NAME))
        // fetchUsersLocation on the view model runs only through the helper, once location
        // permission is available.
        permissionsDelegate.doWithLocationPermission(
            this,
            Action0 { viewModel.fetchUsersLocation() },
            explanation
        )
    }

    fun onLoginClicked() {
        SmartyTracker.onSignInClick()
        LoginSignupActivity.showLoginSignup(getActivity(), LoginSource.LOG_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code is ignored. An OK result is assumed to
        // carry data, because the !! throws if the intent is null.
        if (resultCode == Activity.RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_DATE_PICKER)) {
            val result: Pair<LocalDate, LocalTime> = DatePickerResultIntents.getDateTimeResult(data!!)
            viewModel.updateDates(result)
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.ground_transfer_search_form_fragment, container, false)
        // Below API 23 (M), the root is set to fit system windows so content is laid out clear of
        // the system bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.root.setFitsSystemWindows(true)
        }
        return binding.root
    }

    public override fun onResume() {
        super.onResume()
        // The local copy resolves the lazy view model once for the calls below.
        val viewModel = viewModel
        val context = requireContext()
        viewModel.generateActivityInfo(context)
        // The permission helper gets its resume callback on every resume of this fragment.
        permissionsDelegate.onResume()
        viewModel.refreshCloseIconDrawable()
        // The reset flag is cleared before the params are restored. Each time the flag is set, the
        // restore therefore runs only once, on the next resume.
        if (SearchParamsStorage.isResetGroundTransportationParams(getContext())) {
            SearchParamsStorage.setResetGroundTransportationParams(getContext(), false)
            viewModel.restoreSearchParams()
        }
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper receives fetchUsersLocation as the action to run again and null for the
        // second callback. This lets the location fetch be retried from the permission result.
        permissionsDelegate.onRequestPermissionsResult(
            activity as BaseActivity,
            PermissionsRequestBundle(
                { fetchUsersLocation() },
                null,
                requestCode,
                permissions,
                grantResults
            )
        )
    }
}
