/*
 * Shows a hotel's deals as one list, fed by LiveData on a view model shared with the host
 * activity. onCreateView inflates the binding, creates the adapter with the shimmer showing, posts
 * the dates-picker view model, wires the price alert toggle and then subscribes the observers;
 * that order matters because the observers use the binding, the adapter and the toggle view model.
 * Each details emission rebuilds the list through update(). A modular response may instead replace
 * the list with a single "no deals" item, but only while the list holds nothing else. Login, reset
 * and re-initialize events switch the shimmer or re-bind the toggle.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.appbase.ui.adapter.MutableBindingAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.databinding.FragmentExplodedHotelDealsBinding
import com.pelratra.android.hotels.filter.viewmodel.EuropeanTermsDisclaimerBanner
import com.pelratra.android.hotels.filter.viewmodel.RankingCriteriaDisclaimers
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.search.hotels.model.DealType
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateLocked
import com.pelratra.android.searchui.isPriceTypeEnabled
import com.pelratra.android.streamingsearch.model.hotel.HotelDetailsResponse
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse
import com.pelratra.android.streamingsearch.results.details.hotel.DetailsPriceAlertsToggleView
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsActionListener
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsDatesPickerViewModel
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateBanners
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateDialog
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateDialogArguments
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.streamingsearch.results.details.hotel.PriceAlertViewModel
import com.pelratra.android.streamingsearch.results.details.hotel.StayDetailsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExplodedHotelDealsFragment : BaseFragment() {

    companion object {
        const val TAG = "ExplodedHotelDealsFragment"
        /**
         * Tag under which the member-rate dialog is added to the parent fragment manager.
         */
        private const val TAG_MEMBER_DEALS_POPUP = "$TAG.TAG_MEMBER_DEALS_POPUP"
    }

    private val appConfig: ExtendedAppConfig by inject()
    private val viewModel: ExplodedHotelDealsViewModel by viewModel()
    private val datesPickerViewModel: HotelDetailsDatesPickerViewModel by viewModel()
    private val priceAlertToggleViewModel: PriceAlertViewModel by viewModel()
    /**
     * Assigned in setupDealsContainer, so nothing may read it before onCreateView runs.
     */
    private lateinit var adapter: MutableBindingAdapter<AdapterItem>
    private lateinit var binding: FragmentExplodedHotelDealsBinding
    private lateinit var priceAlertsToggleView: DetailsPriceAlertsToggleView
    /**
     * Scoped to the host activity, so its LiveData and request are shared with the activity rather
     * than owned by this fragment.
     */
    private val activityModel: StayDetailsViewModel by sharedViewModel()

    /**
     * Picks the contact text and its click action: a non-empty phone wins; otherwise the URL is
     * used only when both it and its hash are non-empty. For example, a null phone with url "x"
     * and an empty hash falls through to empty text and a no-op click.
     */
    private fun getContactDetails(response: HotelModularResponse) : Pair<String, () -> Unit> {
        val phoneNumber = response.overview.phone
        if (!phoneNumber.isNullOrEmpty()) {
            return Pair(phoneNumber, { getDetailsActivity()?.onPhoneClick(phoneNumber) })
        }

        val phoneUrl = response.overview.url
        val phoneUrlHash = response.overview.urlHash
        if (!phoneUrl.isNullOrEmpty() && !phoneUrlHash.isNullOrEmpty()) {
            return Pair(phoneUrl, { getDetailsActivity()?.onUrlClick(false, phoneUrl, phoneUrlHash) })
        }

        return Pair("") {}
    }

    /**
     * The result is nullable, so every caller uses a safe call and the action does nothing when it
     * is null.
     */
    private fun getDetailsActivity(): HotelDetailsActionListener? {
        return ContextUtils.castContextTo(context, HotelResultDetailsActivity::class.java)
    }

    /**
     * A provider counts as locked if any one of its badges has the private-locked type.
     */
    private fun isPrivateLockedDeal(provider: HotelProvider): Boolean = provider.badges.any { it is HotelResultBadgePrivateLocked }

    private fun onItemClicked(hotelProvider: HotelProvider) {
        // The provider click is reported with the RATES tab's analytics key.
        getDetailsActivity()?.onProviderClick(hotelProvider, HotelResultDetailsActivity.DetailsTab.RATES.googleAnalyticsKey)
    }

    private fun onViewMemberDealClicked(args: HotelDetailsMemberRateDialogArguments) {
        // parentFragmentManager may only be used while the fragment is attached, so a click
        // arriving after detach is dropped.
        if (isAdded) {
            HotelDetailsMemberRateDialog.createDialog(args)
                .show(parentFragmentManager, TAG_MEMBER_DEALS_POPUP)
        }
    }

    private fun openSignUpActivity() {
        // The host context must be a BaseDrawerActivity, or the cast throws.
        LoginSignupActivity.showLoginSignup(context as BaseDrawerActivity, LoginSource.HOTEL_PRIVATE_DEALS)
    }

    private fun readModularResponse(response: HotelModularResponse?) {
        // Unsuccessful or missing responses leave the list and the shimmer exactly as they are.
        if (response == null || !response.isSuccessful) {
            return
        }

        // the "no deals" item is shown while there are no deal items in the list
        val shouldAddNoDealViewModel =
            adapter.getItems().isEmpty() || adapter.getItems().last() is NoHotelDealsViewModel

        val supportPhoneNumber = getContactDetails(response)
        val supportPhoneNumberText = supportPhoneNumber.first
        val supportPhoneNumberOnclick = supportPhoneNumber.second

        if (shouldAddNoDealViewModel) {
            // updateItems replaces the whole list with this single item, dropping anything else
            // that was there. Before any details response the shimmer is turned off here, so the
            // item shows; afterwards update() decides.
            adapter. updateItems(
                listOf(
                    NoHotelDealsViewModel(
                        hotelName = response.overview.name.orEmpty(),
                        hotelLocalName = response.overview.localName,
                        hotelAddress = response.overview.displayAddress.orEmpty(),
                        hotelContact = supportPhoneNumberText,
                        contactClicked = supportPhoneNumberOnclick
                    )
                )
            )
            // If details have already arrived, the shimmer state set by update() is left alone.
            if (activityModel.hotelDetails.value == null) toggleLoadingState(binding, false)
        }
    }

    private fun setupDatesPicker() {
        // postValue delivers on the main thread later, so the binding sees the picker only after
        // this call returns.
        viewModel.datesPickerViewModel.postValue(datesPickerViewModel)
    }

    private fun setupDealsContainer() {
        adapter = ItemAdapter<AdapterItem>()

        binding.itemContainer.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.itemContainer.adapter = adapter

        // The list starts hidden behind the shimmer until update() or readModularResponse() turns
        // it off.
        toggleLoadingState(binding, true)
    }

    private fun setupObservers() {
        if (activity == null) {
            return
        }

        // Each emission rebuilds the whole list, reading activityModel.request at that moment
        // rather than caching it.
        activityModel.hotelDetails.observe(viewLifecycleOwner) { hotelDetailsResponse ->
            update(
                hotelDetailsResponse,
                activityModel.request,
                getDetailsActivity()
            )
        }

        activityModel.hotelModular.observe(viewLifecycleOwner) { readModularResponse(it?.modularResponse) }
        activityModel.priceAlertsToggleVisibility.observe(viewLifecycleOwner) {
            // A null visibility value hides the toggle.
            priceAlertToggleViewModel.updateVisibility(it ?: View.GONE)
        }

        // This is tied to the view's lifecycle, and the host activity
        // must implement PriceAlertToggleListener or the cast throws.
        priceAlertToggleViewModel.toggleEvent.observe(viewLifecycleOwner) {
            (activity as DetailsPriceAlertsToggleView.PriceAlertToggleListener).onPriceAlertToggle(it)
        }

        activityModel.resetPriceAlertRatesToggle.observe(viewLifecycleOwner) {
            // A reset event re-binds the toggle view model to the shared activity model, as
            // setupPriceAlertsToggle does.
            priceAlertToggleViewModel.setResultDetailsViewModel(activityModel)
        }
        activityModel.priceAlertsToggleEnabled.observe(viewLifecycleOwner) {
            // A null value disables the toggle.
            priceAlertToggleViewModel.updateEnabled(it ?: false)
        }
        // A cancelled login only hides the shimmer; the list items are not touched.
        activityModel.onLoginCancelled.observe(viewLifecycleOwner) { toggleLoadingState(binding, false) }
        activityModel.reinitializeRates.observe(viewLifecycleOwner) { clearDeals() }
    }

    private fun clearDeals() {
        // The items themselves are not removed; the list is only hidden behind the shimmer until
        // the next updateItems call.
        adapter.notifyDataSetChanged()
        toggleLoadingState(binding, true)
    }

    private fun setupPriceAlertsToggle() {
        // The toggle container is looked up by id from the inflated layout rather than through a
        // binding field.
        priceAlertsToggleView = binding.root.findViewById(R.id.priceAlertToggleContainer)
        priceAlertsToggleView.setViewModel(priceAlertToggleViewModel, activityModel)

        priceAlertToggleViewModel.setResultDetailsViewModel(activityModel)
    }

    /**
     * All four must hold: the cheapest deal is private, the user is logged out, PV prices are
     * enabled and the reveal-secret-deals feature is off.
     */
    private fun shouldShowPrivateDealBanner(response: HotelDetailsResponse?) =
        response?.isCheapestPrivate == true &&
            !isUserLoggedIn &&
            isPriceTypeEnabled(DealType.PV) &&
            !appConfig.Feature_Reveal_Secret_Deals()

    /**
     * show=true hides the list and shows the running shimmer; show=false does the reverse.
     */
    private fun toggleLoadingState(binding: FragmentExplodedHotelDealsBinding, show: Boolean) {
        with(binding) {
            itemContainer.visibility = if (show) View.GONE else View.VISIBLE
            shimmerLoading.setState(show)
            shimmerLoadingContainer.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * The list is built as dates picker, price alert toggle, then one row per provider, with
     * member and private banners put in front and one disclaimer at the end. For example, two
     * providers with member rates, the private banner and French terms give [private banner,
     * member banners, picker, toggle, p1, p2, French disclaimer], seven items.
     */
    private fun update(
        response: HotelDetailsResponse?,
        request: StaysSearchRequest,
        detailsHost: HotelDetailsActionListener?
    ) {
        // A detached fragment has no context, so the update is skipped entirely.
        val context = context ?: return
        var showLoading = false
        // With the member-rates feature off, every title is null and no member banner is added.
        val memberRateDetailsMap = if (appConfig.Feature_Hotels_Member_Rates()) response?.memberRateDetailsMap else null
        val viewModels = mutableListOf<AdapterItem>().apply {
            add(datesPickerViewModel)
            add(priceAlertToggleViewModel)
            addAll(
                (response?.providers.orEmpty()).map { hotelProvider ->
                    val title = memberRateDetailsMap?.get(hotelProvider.providerCode)?.title

                    // Locked providers get a row whose click opens sign-up instead of the
                    // provider.
                    if (isPrivateLockedDeal(hotelProvider)) {
                        SecretDealRoom(
                            provider = hotelProvider,
                            request = request,
                            memberRateName = title,
                            context = context,
                            itemClicked = { openSignUpActivity() }
                        )
                    } else {
                        HotelDealRoomViewModel(
                            provider = hotelProvider,
                            request = request,
                            memberRateName = title,
                            context = context,
                            itemClicked = { item -> onItemClicked(item) }
                        )
                    }
                }
            )
        }

        val hasProviders = !response?.providers.isNullOrEmpty()
        // The picker is told whether details with at least one provider exist, posted even when
        // the list is not replaced.
        datesPickerViewModel.detailsResponseAvailableWithProviders.postValue(hasProviders)

        if (hasProviders) {
            if (memberRateDetailsMap != null) {
                val viewModel =
                    HotelDetailsMemberRateBanners(
                        response?.providers,
                        memberRateDetailsMap,
                        providerDisplays = null,
                        isProviderDisplaysUsed = false,
                        onViewMemberDealClicked = { args, ctx ->

                            val hotelDetailsActionListener = try {
                                // A failed cast is logged and the tracking call skipped, but the
                                // dialog still opens.
                                ContextUtils.castContextTo(ctx, HotelDetailsActionListener::class.java)
                            } catch (e: Exception) {
                                KayakLogger.crashlytics(e)
                                null
                            }
                            hotelDetailsActionListener?.trackMemberRateDetail()

                            onViewMemberDealClicked(args)
                        }
                    )
                // The banner is tracked only when it actually holds banners and a host listener
                // exists.
                if (viewModel.memberRateBanners.isNotEmpty() && detailsHost != null) {
                    detailsHost.trackMemberRateBanner()
                }
                // Inserted at 0 before the private banner, which is also inserted at 0, so the
                // private banner ends up first.
                viewModels.add(0, viewModel)
            }

            if (shouldShowPrivateDealBanner(response)) {
                viewModels.add(0, PrivateDealBannerViewModel {
                    showLoading = true
                    LoginSignupActivity.showLoginSignup(context as BaseDrawerActivity, LoginSource.HOTEL_PRIVATE_DEALS)
                })
            }

            // French terms take precedence; the European banner is added only when French terms
            // are not required.
            if (applicationSettings.isRankingCriteriaFrenchTermsRequired) {
                viewModels.add(
                    FrenchTermsDisclaimerViewModel(
                        criteria = RankingCriteriaDisclaimers.RANKING_CRITERIA_FRENCH_TERMS
                    )
                )
            } else if (applicationSettings.isRankingCriteriaEuropeanTermsRequired) {
                viewModels.add(
                    HotelCmaBanner(
                        banner = EuropeanTermsDisclaimerBanner(
                            bannerSpannableResId = R.string.HOTEL_CMA_COMPLIANCE_BANNER_V2,
                            readMoreURL = applicationSettings.companyURL
                        )
                    )
                )
            }

            // The list is replaced only when there are providers; with none, whatever it held
            // before, such as the "no deals" item, stays.
            adapter.updateItems(viewModels)
        }
        response ?: return
        // A non-null response always reaches this point with showLoading still false, so the
        // shimmer is hidden even when no providers arrived.
        toggleLoadingState(binding, showLoading)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding has to exist before the setup calls below, since each one reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exploded_hotel_deals, container, false)
        binding.model = viewModel
        binding.lifecycleOwner = this

        setupDealsContainer()
        setupDatesPicker()
        setupPriceAlertsToggle()
        // Observers come last because their callbacks use the adapter and the toggle view model
        // set up just above.
        setupObservers()
        return binding.root
    }
}
