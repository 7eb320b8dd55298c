/*
 * Inflates the package search form, binds a Koin-provided view model to it, and turns the view
 * model's LiveData commands into UI actions: showing or hiding the keyboard, opening the date
 * picker or travelers dialog, closing, and starting a search. Input flows the other way. Text
 * changes, Smarty and history picks, traveler updates and activity results are all forwarded to
 * the view model. onCreateView must set the binding before onActivityCreated binds the view model
 * and registers observers. Location lookups go through the permission helper, which is also handed
 * the permission results so it can retry the fetch.
 */
package com.pelratra.android.frontdoor.searchforms.packages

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
import app.rx.SchedulerProvider
import com.pelratra.android.account.history.model.AccountHistoryItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.PermissionHelper
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.callback.Action0
import com.pelratra.android.core.decorations.RxViewClicks
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.dateselector.DatePickerResultIntents
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.frontdoor.base.FrontDoorBaseFragment
import com.pelratra.android.frontdoor.travelers.packages.PackageTravelersDialog
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.ptc.PackagePTCDelegate
import com.pelratra.android.streamingsearch.results.list.packages.PackageSearchResultsWebViewActivity
import com.pelratra.android.tracking.SmartyTracker
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment containing the package search form.
 */
class PackageSearchFormFragment : FrontDoorBaseFragment() {

    private lateinit var binding: ViewDataBinding
    /**
     * Created lazily on first use with three values from the host activity: the request extra
     * (null when the intent lacks it), the autofocus flag and the default origin. The casts
     * require the host to be a PackageSearchFormActivity.
     */
    private val viewModel: PackageSearchFormViewModel by viewModel {
        parametersOf(
            requireActivity().intent.getParcelableExtra<StreamingPackageSearchRequest>("FrontDoorActivityHelper.EXTRA_PACKAGE_REQUEST"),
            (activity as PackageSearchFormActivity).autoFocusPickupLocation(),
            (activity as PackageSearchFormActivity).defaultOrigin
        )
    }
    private val permissionsDelegate: PermissionHelper by inject()
    private val schedulersProvider: SchedulerProvider by inject()

    private fun fetchUsersLocation() {
        // The explanation text is formatted with the brand name and passed to the helper along
        // with the action that asks the view model for the location.
        val explanation = getString(SmartyVertical.PACKAGE_ORIGIN.permissionExplanationRes, getString(R.string.BRAND_NAME))
        permissionsDelegate.doWithLocationPermission(this, Action0 { viewModel.fetchUsersLocation() }, explanation)
    }

    //region ########## User event callbacks ##########

    /**
     * The view model will let us know when we should open the date selector activity.
     */
    private fun openDatePicker(dateViewModel: DateSelectorViewModel) {
        val intent = DateSelectorActivity.getActivityIntent(requireContext(), dateViewModel)
        // The request is started on the activity, not the fragment, so Android returns the result
        // to the activity first. The REQUEST_DATE_PICKER branch in onActivityResult below depends
        // on it reaching this fragment.
        requireActivity().startActivityForResult(intent, getIntResource(R.integer.REQUEST_DATE_PICKER))
    }

    fun clearUsersRecentLocation() {
        // The tracking event is sent before the view model clears the data.
        SmartyTracker.onRecentLocationCleared()
        viewModel.clearUsersRecentLocation()
    }

    fun clearUsersSearchHistory() {
        SmartyTracker.onSearchHistoryCleared()
        viewModel.clearUsersSearchHistory()
    }

    fun onLoginClicked() {
        SmartyTracker.onSignInClick()
        // A successful login comes back as REQUEST_LOGIN_SIGNUP in onActivityResult, which calls
        // viewModel.onLogin.
        LoginSignupActivity.showLoginSignup(activity, LoginSource.LOG_IN)
    }

    fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase, loggingMode: SmartyActivity.LoggingMode, itemIndex: Int?, isRecentLocation: Boolean) {
        viewModel.onSmartyLocationItemClicked(smartyLocation, loggingMode, itemIndex, isRecentLocation)
    }

    /**
     * The view model will tell us when it is time to show the travelers dialog.
     */
    private fun openSearchOptions(ptcDelegate: PackagePTCDelegate) = PackageTravelersDialog.show(requireFragmentManager(), ptcDelegate)

    /**
     * Callback used by the fragment in order to pass the new search options provided by the user to the ViewModel.
     */
    fun onTravelersUpdated(ptcDelegate: PackagePTCDelegate) {
        // Only the adult count and the three child ages are copied from the delegate into the view
        // model.
        viewModel.updateSearchOptions(ptcDelegate.adultsCount, ptcDelegate.child1Age, ptcDelegate.child2Age, ptcDelegate.child3Age)
    }

    fun onSearchHistoryItemClicked(historyItem: AccountHistoryItem) {
        // The cast requires every history item passed here to be an ApiPackageSearchHistory.
        viewModel.onSearchHistoryItemClicked(historyItem as ApiPackageSearchHistory)
    }

    fun handleCurrentLocationClicked() {
        // The event is tracked first, then the location goes through the permission-checked path.
        SmartyTracker.onCurrentLocationSelected()
        fetchUsersLocation()
    }

    //endregion

    //region ########## Fragment lifecycle callbacks ##########

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.package_search_form_fragment, container, false)
        // Below API 23 (M), the root is set to fit system windows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.root.fitsSystemWindows = true
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // bind the view model
        binding.setLifecycleOwner(viewLifecycleOwner)
        // The view model is bound after the lifecycle owner is set, so the layout's LiveData
        // expressions update only while the view is alive.
        binding.setVariable(86, viewModel)

        // handle user events
        viewModel.showKeyboardCommand.observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity).currentFocus?.let { view -> TextViewUtils.showSoftKeyboard(view) }
        })
        // Every command observer uses viewLifecycleOwner, so it is dropped when the view is
        // destroyed and not duplicated when the view is recreated.
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner, Observer{
            (activity as BaseActivity).hideKeyboard()
        })
        viewModel.openDatePickerCommand.observe(viewLifecycleOwner, Observer{ openDatePicker(it) })
        viewModel.openSearchOptionsCommand.observe(viewLifecycleOwner, Observer { openSearchOptions(it) })
        viewModel.closeCommand.observe(viewLifecycleOwner, Observer { requireActivity().onBackPressed() })
        // A search request is not started directly. It goes through doIfOnline from the base
        // fragment.
        viewModel.startSearchCommand.observe(viewLifecycleOwner, Observer { doIfOnline { startSearch(it) } })
        viewModel.generateVestigoPackageSearchFormDataIfNeeded()

        // This runs after the binding exists because the text observers look up the origin and
        // destination fields in its root view.
        setupObservers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches need RESULT_OK, and any other result or request code is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_LOGIN_SIGNUP)) {
            viewModel.onLogin()
        } else if (resultCode == Activity.RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_DATE_PICKER)) {
            // A missing data intent returns early, so the dates stay unchanged.
            val flexStrategy = DatePickerResultIntents.getPackageFlexStrategy(data ?: return)
            viewModel.updateDates(flexStrategy)
        }
    }

    override fun onResume() {
        super.onResume()

        // Activity info is regenerated and the permission helper is resumed on every resume, not
        // just the first.
        viewModel.generateActivityInfo(requireContext())
        permissionsDelegate.onResume()

        viewModel.refreshCloseIconDrawable()

        // The reset flag is cleared before the params are restored, so each request to reset
        // causes one restore.
        if (SearchParamsStorage.isResetPackageParams(context)) {
            SearchParamsStorage.setResetPackageParams(context, false)
            viewModel.restoreSearchParams()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The retry action passed to the helper calls fetchUsersLocation again, which goes back
        // through the permission check.
        permissionsDelegate.onRequestPermissionsResult(activity as BaseActivity, PermissionsRequestBundle({ fetchUsersLocation() }, null, requestCode, permissions, grantResults))
    }

    //endregion

    private fun setupObservers() {
        // The field ids come from com.pelratra.android.R, not the module's own R.
        setupTextChangeObserver(true, binding.root.findViewById(com.pelratra.android.R.id.origin))
        setupTextChangeObserver(false, binding.root.findViewById(com.pelratra.android.R.id.destination))
    }

    private fun setupTextChangeObserver(isOrigin: Boolean, textView: EditText) {
        // Each emitted CharSequence is turned into a String and sent to onSmartyTextChange with
        // the isOrigin flag, so one handler serves both fields. Errors are logged by
        // rx3LogExceptions, and the subscription is registered with addSubscription.
        addSubscription(RxViewClicks.textChanges(textView)
            .map(CharSequence::toString)
            .subscribeOn(schedulersProvider.main())
            .observeOn(schedulersProvider.main())
            .subscribe(Consumer { inputValue -> viewModel.onSmartyTextChange(inputValue, isOrigin) },
                Rx3Utils.rx3LogExceptions()))
    }

    private fun startSearch(request: StreamingPackageSearchRequest) {
        // The pending Vestigo batch is flushed before the results activity is launched.
        flushVestigoBatch()
        startActivity(PackageSearchResultsWebViewActivity.newIntent(requireContext(), request))
    }

}
