/*
 * Shows the rates tab of a hotel's details: the provider rate list, the hotel's name, address and
 * contact, member-rate banners, the dates picker, a price alert toggle and ranking disclaimer
 * banners. onCreateView binds the views and shows the loading shimmer. onActivityCreated then
 * attaches view models and observers, so the activity-scoped StayDetailsViewModel drives the
 * screen through onHotelDetails (update) and onModular (readModularResponse). Clicks on providers
 * and contacts go to the host HotelResultDetailsActivity. The chosen provider list index and the
 * hacker-stay explanation's visibility are saved to, and restored from, the instance state bundle.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.core.command.KoinViewModelFactory;
import com.pelratra.android.appbase.views.ShimmerLoadingView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.UrlUtil;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.databinding.StayDatesPickerBinding;
import com.pelratra.android.databinding.StayDetailsDatesPickerWithUnavailableHotelDisplayBinding;
import com.pelratra.android.databinding.HotelDetailsMemberRatesBinding;
import com.pelratra.android.hotels.filter.viewmodel.RankingCriteriaDisclaimers;
import com.pelratra.android.search.hotels.model.HotelMemberRateDetails;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.model.StreamingProvider;
import com.pelratra.android.streamingsearch.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.WarningProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.hotel.HotelDetailsResponse;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListRecyclerView;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListListener;
import com.pelratra.android.streamingsearch.results.list.DisclaimerDialog;
import com.pelratra.android.streamingsearch.results.list.DisclaimerHeaderViewModel;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.UrlClickableSpan;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

public class HotelRatesFragment extends BaseFragment implements ProviderListListener {

    public static final String TAG = "HotelResultDetailsRatesFragment";
    /**
     * These values are both indices into getProviderDisplays() and the navigation values handled
     * in onProviderListNavigationClick.
     */
    private static final int SHORT_PROVIDER_LIST = 0;
    private static final int LONG_PROVIDER_LIST = 1;
    private static final int DEFAULT_PROVIDER_LIST = LONG_PROVIDER_LIST;
    private static final String KEY_PROVIDER_LIST = "HotelRatesFragment.KEY_PROVIDER_LIST";
    private static final String KEY_HACKER_STAYS_EXPLANATION_VISIBLE = "HotelRatesFragment.KEY_HACKER_STAYS_EXPLANATION_VISIBLE";
    /**
     * Fragment tag used when showing the member deal dialog in the parent fragment manager.
     */
    private static final String TAG_MEMBER_DEALS_POPUP = "HotelResultDetailsRatesFragment.TAG_MEMBER_DEALS_POPUP";

    /**
     * Resolved from Koin when the fragment is constructed; feature flags are read from it.
     */
    private final ExtendedAppConfig appConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);

    private ProviderListRecyclerView providers;
    private ShimmerLoadingView shimmerLoadingView;
    private View noResultsNotice;
    private View europeanTermsDisclaimerBanner;
    private TextView europeanTermsDisclaimerBannerText;
    private View frenchTermsDisclaimerHeader;
    private View hackerStayExplanation;
    /**
     * Index of the provider display list to show. It is set only in onCreateView, from saved state
     * or the default, and is written back in onSaveInstanceState.
     */
    private int providerDisplaysIndex;
    private TextView hotelName;
    private TextView hotelLocalName;
    private TextView hotelAddress;
    private TextView contact;
    /**
     * Created in onActivityCreated, so it is still null while onCreateView runs;
     * toggleShimmerLoading checks for that.
     */
    private HotelDetailsDatesPickerViewModel datesPickerViewModel;
    private HotelDetailsMemberRatesBinding memberRatesBinding;
    private StayDatesPickerBinding datesPickerBinding;
    private StayDetailsViewModel activityModel;
    private DetailsPriceAlertsToggleView priceAlertsToggleView;
    private StayDetailsDatesPickerWithUnavailableHotelDisplayBinding datesPickerWithUnavailableHotelDisplayBinding;

    /**
     * The bindings used here must already exist, which onCreateView ensures. Observers are
     * attached last because they use activityModel and priceAlertsToggleView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        datesPickerViewModel = new ViewModelProvider(this).get(HotelDetailsDatesPickerViewModel.class);
        datesPickerBinding.setModel(datesPickerViewModel);
        datesPickerBinding.setLifecycleOwner(getViewLifecycleOwner());
        datesPickerWithUnavailableHotelDisplayBinding.setModel(datesPickerViewModel);
        datesPickerWithUnavailableHotelDisplayBinding.setLifecycleOwner(getViewLifecycleOwner());
        // The owner producer returns the activity, so this view model is shared at activity scope
        // instead of being tied to this fragment.
        activityModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(StayDetailsViewModel.class), null, () -> requireActivity(), null, null, null).getValue();
        PriceAlertViewModel priceAlertViewModel = new ViewModelProvider(this, new KoinViewModelFactory()).get(PriceAlertViewModel.class);
        priceAlertsToggleView.setViewModel(priceAlertViewModel, activityModel);
        setupObservers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is the root field the base class keeps for the inflated layout.
        mRootView = inflater.inflate(R.layout.hotel_details_rates_fragment, container, false);
        providers = mRootView.findViewById(R.id.providers);
        europeanTermsDisclaimerBanner = mRootView.findViewById(R.id.europeanTermsDisclaimerBanner);
        europeanTermsDisclaimerBannerText = europeanTermsDisclaimerBanner.findViewById(R.id.bannerText);
        frenchTermsDisclaimerHeader = mRootView.findViewById(R.id.frenchTermsDisclaimerHeader);
        hackerStayExplanation = mRootView.findViewById(R.id.hackerStayExplanation);

        providers.setListClickListener(this);
        noResultsNotice = mRootView.findViewById(R.id.noResultsNotice);
        hotelName = mRootView.findViewById(R.id.hotelName);
        hotelLocalName = mRootView.findViewById(R.id.hotelLocalName);
        hotelAddress = mRootView.findViewById(R.id.hotelAddress);
        contact = mRootView.findViewById(R.id.contact);
        TextView hackerStayTitle = mRootView.findViewById(R.id.hackerStayTitleText);
        TextView hackerStayExplanationText = mRootView.findViewById(R.id.hackerStayExplanationText);
        memberRatesBinding = HotelDetailsMemberRatesBinding.bind(mRootView.findViewById(R.id.memberRates));
        datesPickerBinding = StayDatesPickerBinding.bind(mRootView.findViewById(R.id.datesPicker));
        datesPickerWithUnavailableHotelDisplayBinding = StayDetailsDatesPickerWithUnavailableHotelDisplayBinding.bind(mRootView.findViewById(R.id.datesPicker_with_unavailable_hotel_display));
        shimmerLoadingView = mRootView.findViewById(R.id.shimmerLoading);
        europeanTermsDisclaimerBanner.setVisibility(View.GONE);
        europeanTermsDisclaimerBannerText.setMovementMethod(LinkMovementMethod.getInstance());
        frenchTermsDisclaimerHeader.setVisibility(View.GONE);
        setupFrenchDisclaimer();

        // Without saved state, or without the key, the long list (index 1) is used.
        providerDisplaysIndex = savedInstanceState == null ? DEFAULT_PROVIDER_LIST : savedInstanceState.getInt(KEY_PROVIDER_LIST, DEFAULT_PROVIDER_LIST);
        // Starts in the loading state with the provider list hidden and the shimmer on. The dates
        // picker update inside is skipped here because datesPickerViewModel is still null.
        toggleShimmerLoading(true, false);
        hackerStayTitle.setText(getString(R.string.HACKER_STAY_TITLE_NEW, getString(R.string.BRAND_NAME)));
        // When Feature_Stay_Renaming is on, the plain explanation string is used; otherwise the
        // _NEW variant is used.
        hackerStayExplanationText.setText(getString(appConfig.Feature_Stay_Renaming() ? R.string.HACKER_STAY_EXPLANATION : R.string.HACKER_STAY_EXPLANATION_NEW, getString(R.string.BRAND_NAME)));
        // The explanation starts hidden on a fresh start and is shown only when the saved state
        // recorded it as visible.
        hackerStayExplanation.setVisibility(savedInstanceState == null || !savedInstanceState.getBoolean(KEY_HACKER_STAYS_EXPLANATION_VISIBLE, false) ? View.GONE : View.VISIBLE);
        // Looked up here because onActivityCreated passes view models to this view right after.
        priceAlertsToggleView = (DetailsPriceAlertsToggleView) findViewById(R.id.priceAlertToggleContainer);
        return mRootView;
    }

    /**
     * A value of 0 asks the activity for the short list and 1 for the long list. Any other value
     * sets the index on the list view directly, without changing providerDisplaysIndex.
     */
    @Override
    public void onProviderListNavigationClick(int value) {
        switch (value) {
            case SHORT_PROVIDER_LIST:
                getDetailsActivity().onShowLessRatesClick();
                break;
            case LONG_PROVIDER_LIST:
                getDetailsActivity().onShowMoreRatesClick();
                break;
            default:
                providers.setProviderDisplaysIndex(value);
                break;
        }
    }

    @Override
    public void onProviderListHeaderClick(HeaderProviderDisplayDataItem count) {

    }

    @Override
    public void onProviderListProviderClick(StreamingProvider provider) {
        // Casts to HotelProvider, so the list must only hold hotel providers. The RATES tab key is
        // passed for analytics.
        getDetailsActivity().onProviderClick(((HotelProvider) provider), HotelResultDetailsActivity.DetailsTab.RATES.getGoogleAnalyticsKey());
    }

    @Override
    public void onProviderListProviderDisclaimerClick(StreamingProvider provider) {
        getDetailsActivity().onProviderDisclaimerClick(((HotelProvider) provider), HotelResultDetailsActivity.DetailsTab.RATES.getGoogleAnalyticsKey());
    }

    @Override
    public void onProviderListWarningClick(WarningProviderDisplayDataItem count) {

    }

    @Override
    public void onProviderListTaxesHintClick() {
        // no-op
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PROVIDER_LIST, providerDisplaysIndex);
        // Stores the visibility as a boolean; onCreateView turns it back into VISIBLE or GONE.
        outState.putBoolean(KEY_HACKER_STAYS_EXPLANATION_VISIBLE, hackerStayExplanation.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onTripApprovalRequested(String approvalMessage) {
        getDetailsActivity().onTripApprovalRequested(approvalMessage);
    }

    private HotelResultDetailsActivity getDetailsActivity() {
        // The host context must be a HotelResultDetailsActivity for every forwarded click to work.
        return ContextUtils.castContextTo(getContext(), HotelResultDetailsActivity.class);
    }

    /**
     * Returns the list at the given index, or an empty list when the outer list is null or too
     * short. For example, index 1 against a single list gives an empty list.
     */
    private List<ProviderDisplayDataItem> getProviderDisplaysList(HotelDetailsResponse details, int providerDisplaysIndex) {
        List<List<ProviderDisplayDataItem>> providerDisplayList = details.getProviderDisplays();
        if (providerDisplayList != null && providerDisplayList.size() > providerDisplaysIndex) {
            return providerDisplayList.get(providerDisplaysIndex);
        } else {
            return Collections.emptyList();
        }
    }

    private void onFrenchTermsDisclaimerClick(View view, DisclaimerHeaderViewModel viewModel) {
        BaseDrawerActivity activity = ContextUtils.castContextTo(view.getContext(), BaseDrawerActivity.class);
        // The dialog is not shown directly; it is queued with the activity's addPendingAction and
        // shown when that action runs.
        activity.addPendingAction(() -> DisclaimerDialog.with(viewModel)
                .show(activity.getSupportFragmentManager(), "StreamingSearchResultDisclaimerDialog.TAG"));
    }

    private void onHotelDetails(HotelDetailsResponse response) {
        // Combines the response with the search request held by the activity model and with the
        // host activity, which serves as the action listener.
        update(response, activityModel.getRequest(), getDetailsActivity());
    }

    private void onModular(HotelModularData hotelModularData) {
        // Null or unsuccessful modular data is ignored, and the header views keep what they showed
        // before.
        if (hotelModularData != null &&
                hotelModularData.getModularResponse() != null &&
                hotelModularData.getModularResponse().isSuccessful()) {
            readModularResponse(hotelModularData.getModularResponse());
            // When neither the provider list nor the shimmer is visible, switches to the
            // no-results state so the screen is not left blank.
            if (providers.getVisibility() == View.GONE && shimmerLoadingView.getVisibility() == View.GONE) {
                toggleShimmerLoading(false, true);
            }
        }
    }

    private void onViewMemberDealClicked(HotelDetailsMemberRateDialogArguments arguments) {
        // Checks isAdded first, because getParentFragmentManager throws when the fragment is not
        // attached; in that case the dialog is silently skipped.
        FragmentManager fragmentManager = isAdded() ? getParentFragmentManager() : null;
        if (fragmentManager != null) {
            DialogFragment dialog = HotelDetailsMemberRateDialog.createDialog(arguments);
            dialog.show(fragmentManager, TAG_MEMBER_DEALS_POPUP);
        }
    }

    private void readModularResponse(HotelModularResponse response) {
        String name = response.getOverview().getName();
        hotelName.setText(name);
        hotelName.setVisibility(View.VISIBLE);
        String localName = response.getOverview().getLocalName();
        // The local name is shown only when it is non-empty and differs from the main name. It is
        // never hidden again here, so a value shown earlier stays visible.
        if (!StringUtils.isEmpty(localName) && !localName.equals(name)) {
            hotelLocalName.setText(localName);
            hotelLocalName.setVisibility(View.VISIBLE);
        }
        if (StringUtils.hasText(response.getOverview().getDisplayAddress())) {
            hotelAddress.setText(response.getOverview().getDisplayAddress());
            hotelAddress.setVisibility(View.VISIBLE);
        } else {
            hotelAddress.setVisibility(View.GONE);
        }
        // A phone number takes priority and calls on click. Otherwise a URL with its hash shows
        // only the domain and opens the URL on click. With neither, the contact row is hidden.
        if (StringUtils.hasText(response.getOverview().getPhone())) {
            contact.setText(response.getOverview().getPhone());
            contact.setOnClickListener(view -> getDetailsActivity().onPhoneClick(response.getOverview().getPhone()));
            contact.setVisibility(View.VISIBLE);
        } else if (StringUtils.hasText(response.getOverview().getUrl()) && StringUtils.hasText(response.getOverview().getUrlHash())) {
            contact.setText(UrlUtil.getDomain(response.getOverview().getUrl()));
            contact.setOnClickListener(view -> getDetailsActivity().onUrlClick(false, response.getOverview().getUrl(), response.getOverview().getUrlHash()));
            contact.setVisibility(View.VISIBLE);
        } else {
            contact.setVisibility(View.GONE);
        }
    }

    /**
     * Triggered by the activity model. It clears the provider list and hides both disclaimers,
     * which update shows again if the new response succeeds.
     */
    private void reinitialize() {
        providers.clearResponse();
        europeanTermsDisclaimerBanner.setVisibility(View.GONE);
        frenchTermsDisclaimerHeader.setVisibility(View.GONE);
    }

    private void setupFrenchDisclaimer() {
        DisclaimerHeaderViewModel viewModel = RankingCriteriaDisclaimers.RANKING_CRITERIA_FRENCH_TERMS;
        ((TextView) frenchTermsDisclaimerHeader.findViewById(R.id.header))
                .setText(getString(viewModel.getHeaderResId(), getString(R.string.BRAND_NAME)));
        frenchTermsDisclaimerHeader.setOnClickListener(view -> onFrenchTermsDisclaimerClick(view, viewModel));
    }

    private void setupObservers() {
        // With no activity attached, no observer is registered and the fragment never receives
        // details.
        if (getActivity() != null) {
            // All observers use the view lifecycle, so they stop when the view is destroyed and do
            // not leak the old views.
            activityModel.getHotelDetails().observe(getViewLifecycleOwner(), this::onHotelDetails);
            activityModel.getHotelModular().observe(getViewLifecycleOwner(), this::onModular);
            activityModel.getPriceAlertsToggleVisibility()
                    .observe(getViewLifecycleOwner(), visibility -> {
                        if (priceAlertsToggleView != null) {
                            // A null visibility falls back to GONE, and below a null enabled value
                            // falls back to false.
                            priceAlertsToggleView.setVisibility(visibility != null ? visibility : View.GONE);
                        }
                    });
            activityModel.getPriceAlertsToggleEnabled()
                    .observe(getViewLifecycleOwner(), enabled -> {
                        if (priceAlertsToggleView != null) {
                            priceAlertsToggleView.setToggleEnabled(enabled != null ? enabled : false);
                        }
                    });
            activityModel.getResetPriceAlertRatesToggle()
                    .observe(getViewLifecycleOwner(), unit -> {
                        if (priceAlertsToggleView != null) {
                            priceAlertsToggleView.resetToggleState();
                        }
                    });
            activityModel.getSetTripApprovalPending().observe(getViewLifecycleOwner(), unit -> providers.setTripApprovalPending());
            activityModel.getReinitializeRates().observe(getViewLifecycleOwner(), unit -> reinitialize());
        }
    }

    /**
     * Uses two modes. With hasNoResults false, the shimmer follows loading, and the list is shown
     * only when loading is false. With hasNoResults true, for example toggle(false, true), the
     * shimmer is off, the list is hidden and the no-results notice is shown unless
     * Feature_Unavailable_Hotel_Display is on. In that case the dates picker's unavailable-hotel
     * text is set visible instead.
     */
    private void toggleShimmerLoading(boolean loading, boolean hasNoResults) {
        if (!hasNoResults) {
            noResultsNotice.setVisibility(View.GONE);
            providers.setVisibility(loading ? View.GONE : View.VISIBLE);
            shimmerLoadingView.setState(loading);
            if (datesPickerViewModel != null) {
                datesPickerViewModel.getUnavailableHotelDisplayTextVisible().postValue(false);
            }
        } else {
            shimmerLoadingView.setState(loading);
            providers.setVisibility(View.GONE);
            noResultsNotice.setVisibility(appConfig.Feature_Unavailable_Hotel_Display() ? View.GONE : View.VISIBLE);
            if (datesPickerViewModel != null) {
                datesPickerViewModel.getUnavailableHotelDisplayTextVisible().postValue(true);
            }
        }
    }

    /**
     * Pushes one details response into the provider list, the member-rate banners, the loading or
     * no-results state and the disclaimers. A null response skips the list and banner steps but
     * still reaches the success check, which then shows the no-results state.
     */
    private void update(HotelDetailsResponse details, StaysSearchRequest staySearchRequest, HotelDetailsActionListener actionListener) {
        if (details != null) {
            details.assignLogosToProviders();

            // a single provider list can only be shown as the short list
            int displaysIndex = providerDisplaysIndex;
            // Example: the saved index is 1, but the response holds one list (size 1), so index 0
            // is used.
            if (displaysIndex == LONG_PROVIDER_LIST && details.getProviderDisplays() != null && details.getProviderDisplays().size() == 1) {
                displaysIndex = SHORT_PROVIDER_LIST;
            }

            Map<String, String> memberRateDisplayNameMap = null;
            // Builds a map from member-rate keys to their titles and leaves out entries whose
            // title is null. The map stays null when the feature is off or the details map is
            // empty.
            if (appConfig.Feature_Hotels_Member_Rates() && !CollectionUtils.isEmpty(details.getMemberRateDetailsMap())) {
                memberRateDisplayNameMap = new HashMap<>();
                for (Map.Entry<String, HotelMemberRateDetails> item : details.getMemberRateDetailsMap().entrySet()) {
                    if (item.getValue().getTitle() != null) {
                        memberRateDisplayNameMap.put(item.getKey(), item.getValue().getTitle());
                    }
                }
            }
            providers.setResponse(details, displaysIndex, staySearchRequest, memberRateDisplayNameMap);

            if (!details.isSuccessful()) {
                // Clearing the view model removes any banners left over from an earlier response.
                memberRatesBinding.setViewModel(null);
            } else {
                HotelDetailsMemberRateBanners memberRateBanners = new HotelDetailsMemberRateBanners(
                        details.getProviders(),
                        details.getMemberRateDetailsMap(),
                        getProviderDisplaysList(details, displaysIndex),
                        true,
                        new HotelDetailsMemberRateDialogCallback(this)
                );
                // Member-rate banner tracking is reported only when at least one banner was built
                // and a listener is present.
                boolean trackMemberRateBanner = !memberRateBanners.getMemberRateBanners().isEmpty();
                if (trackMemberRateBanner && actionListener != null) {
                    actionListener.trackMemberRateBanner();
                }
                memberRatesBinding.setViewModel(memberRateBanners);
            }
        }

        // Success requires a non-null, successful response with at least one provider. It decides
        // both the no-results state and whether disclaimers appear.
        boolean success = details != null && details.isSuccessful() && !details.getProviders().isEmpty();
        datesPickerViewModel.getDetailsResponseAvailableWithProviders().postValue(success);
        toggleShimmerLoading(false, !success);
        // hasHackerStay is given the possibly null response, so the explanation's visibility is
        // refreshed on every update.
        hackerStayExplanation.setVisibility(HotelDetailsResponse.hasHackerStay(details) ? View.VISIBLE : View.GONE);
        Context context = getContext();
        // The European terms banner needs success, an attached context and the setting. Its text
        // gets a clickable span that links to the company URL.
        if (success && context != null && applicationSettings.isRankingCriteriaEuropeanTermsRequired()) {
            String text = context.getString(R.string.HOTEL_CMA_COMPLIANCE_BANNER_V2, context.getString(R.string.BRAND_NAME));
            SpannableStringBuilder clickableText = TextViewUtils.makeSpanTextClickable(context,
                    text, new UrlClickableSpan(applicationSettings.getCompanyURL()), R.style.HotelsCMADisclaimerReadMore);
            europeanTermsDisclaimerBannerText.setText(clickableText);
            europeanTermsDisclaimerBanner.setVisibility(View.VISIBLE);
        } else {
            europeanTermsDisclaimerBanner.setVisibility(View.GONE);
        }
        // The French header follows the same conditions, except that it uses the French terms
        // setting.
        boolean showFrenchDisclaimer = success && context != null && applicationSettings.isRankingCriteriaFrenchTermsRequired();
        frenchTermsDisclaimerHeader.setVisibility(showFrenchDisclaimer ? View.VISIBLE : View.GONE);
    }

    /**
     * A failed cast of the context is logged and only skips the tracking; the dialog is still
     * shown. Null is returned to satisfy the Kotlin Unit return type.
     */
    private Unit trackAndShowMemberRateDialog(HotelDetailsMemberRateDialogArguments args, Context context) {
        HotelDetailsActionListener hotelDetailsActionListener = null;
        try {
            hotelDetailsActionListener = ContextUtils.castContextTo(context, HotelDetailsActionListener.class);
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }
        if (hotelDetailsActionListener != null) {
            hotelDetailsActionListener.trackMemberRateDetail();
        }
        onViewMemberDealClicked(args);
        return null;
    }

    /**
     * The public entry point for showing the member-rate dialog; it tracks the event and then
     * shows the dialog through the private helper.
     */
    public Unit showMemberRateDialog(HotelDetailsMemberRateDialogArguments args, Context context) {
        return trackAndShowMemberRateDialog(args, context);
    }
}
