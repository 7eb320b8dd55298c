/*
 * Builds the summary tab of a stay's details screen: the list of booking deals, teasers and
 * badges, price prediction, disclaimer banners, member-rate banners and the modular sections
 * (amenities, location, overview, policies, similar stays). Views are bound in onCreateView, and
 * the view models are obtained in onActivityCreated, which then calls setupSummaryDeals and
 * setupObservers so LiveData callbacks only run once both exist. Data arrives from the
 * activity-scoped StayDetailsViewModel: onHotelDetails fills the deals, onModular feeds the
 * section views and similar stays, and onSearchResult drives badges, the underpriced teaser and
 * the price verdict. Whether deals show as the provider list or as exploded deal cards comes from
 * activityModel.showExplodedBookingOption(), which setupSummaryDeals, clearSummaryDeals,
 * toggleShimmerLoading and onHotelDetails each consult. Visibility and text of several teasers are
 * stored in the saved-state bundle and restored on the next onCreateView.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.core.command.KoinViewModelFactory;
import com.pelratra.android.appbase.tracking.ResultDetailsTracker;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.appbase.views.ShimmerLoadingView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.location.PollingLocationLiveData;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.util.UrlUtil;
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource;
import com.pelratra.android.databinding.HotelDetailsMemberRatesBinding;
import com.pelratra.android.databinding.StayDatesPickerBinding;
import com.pelratra.android.databinding.StayDetailsDatesPickerWithUnavailableHotelDisplayBinding;
import com.pelratra.android.hotels.filter.viewmodel.RankingCriteriaDisclaimers;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.LoginSource;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.DealType;
import com.pelratra.android.search.hotels.model.HotelBadge;
import com.pelratra.android.search.hotels.model.HotelMemberRateDetails;
import com.pelratra.android.search.hotels.model.HotelPriceMode;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelReviews;
import com.pelratra.android.search.hotels.model.HotelSortType;
import com.pelratra.android.search.hotels.model.SearchLocationCategory;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.search.hotels.model.badge.FreeCancellationBadge;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateLocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeUnderPriced;
import com.pelratra.android.searchui.PricePredictionVerdictStyle;
import com.pelratra.android.searchui.PriceTypeFilterKt;
import com.pelratra.android.searchui.StarRatingRenderer;
import com.pelratra.android.streamingsearch.model.StreamingProvider;
import com.pelratra.android.streamingsearch.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.NavigationProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.WarningProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.hotel.HotelDetailsResponse;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularSimilarHotel;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListListener;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListRecyclerView;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.HotelDealRoomViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.NavigationItemViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.PrivateDealBannerViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.SecretDealRoom;
import com.pelratra.android.streamingsearch.results.details.hotel.preferred.HotelDetailsPreferredIntroView;
import com.pelratra.android.streamingsearch.results.details.hotel.preferred.HotelDetailsPressCoverageView;
import com.pelratra.android.streamingsearch.results.details.hotel.preferred.HotelDetailsTopAmenitiesView;
import com.pelratra.android.streamingsearch.results.list.DisclaimerDialog;
import com.pelratra.android.streamingsearch.results.list.DisclaimerHeaderViewModel;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelListResultViewHolder;
import com.pelratra.android.streamingsearch.results.list.hotel.SecretDealChecker;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.UrlClickableSpan;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.HotelBadgeStyle;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.PropertyTypeBadge;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.TrustYouBadge;
import com.pelratra.android.streamingsearch.results.list.hotel.card.PropertyTypeBadgeViewModel;
import com.pelratra.android.tracking.analytics2.HotelSearchDetailsTracker;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

/**
 * Acts as the ProviderListListener of the provider list; the exploded deal cards also route their
 * clicks back into these same listener methods, so both presentations share one click path.
 */
public class HotelResultDetailsSummaryFragment extends BaseFragment implements ProviderListListener {

    public static final String TAG = "HotelResultDetailsSummaryFragment";
    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreateView and
     * updateSimilarHotelSection; a key that is absent reads as false or null, so a fresh start
     * leaves every restored teaser hidden.
     */
    private static final String KEY_HACKER_STAYS_EXPLANATION_VISIBLE = "HotelResultDetailsSummaryFragment.KEY_HACKER_STAYS_EXPLANATION_VISIBLE";
    private static final String KEY_UNDERPRICED_TEASER_VISIBLE = "HotelResultDetailsSummaryFragment.KEY_UNDERPRICED_TEASER_VISIBLE";
    private static final String KEY_UNDERPRICED_TEASER_TEXT = "HotelResultDetailsSummaryFragment.KEY_UNDERPRICED_TEASER_TEXT";
    private static final String KEY_PRICE_PREDICTION_VISIBLE = "HotelResultDetailsSummaryFragment.KEY_PRICE_PREDICTION_VISIBLE";
    private static final String KEY_PRICE_PREDICTION_TEXT = "HotelResultDetailsSummaryFragment.KEY_PRICE_PREDICTION_TEXT";
    private static final String KEY_SIMILAR_HOTELS_SECTION_VISIBLE = "HotelResultDetailsSummaryFragment.KEY_SIMILAR_HOTELS_SECTION_VISIBLE";
    /**
     * Each pattern must match the whole URL, capturing everything up to and including the
     * parameter name and equals sign (the \x3D escape) in group 1 and the tail after the digits in
     * group 2, so only the numeric value is replaced; the greedy leading .+ makes the last
     * occurrence win.
     */
    private static final Pattern WIDTH_PATTERN = Pattern.compile("(.+width\\x3D)[0-9]+(.*)");
    private static final Pattern HEIGHT_PATTERN = Pattern.compile("(.+height\\x3D)[0-9]+(.*)");
    /**
     * Display index handed to providers.setResponse; it shares the value 0 with
     * SHORT_PROVIDER_LIST, but the two are used in different places, only the latter as a switch
     * case.
     */
    private static final int DEFAULT_PROVIDER_LIST = 0;
    /**
     * Navigation positions understood by onProviderListNavigationClick: 0 collapses the rates, 1
     * expands them, and any other value is treated as a provider-display index;
     * expandExplodedRates passes the literal 1 to reach the expand branch.
     */
    private static final int SHORT_PROVIDER_LIST = 0;
    private static final int LONG_PROVIDER_LIST = 1;
    /**
     * Tag under which the member-rate dialog is added, used by onViewMemberDealClicked.
     */
    private static final String TAG_MEMBER_DEALS_POPUP = "HotelResultDetailsSummaryFragment.TAG_MEMBER_DEALS_POPUP";

    @NonNull
    private final PollingLocationLiveData locationLiveData = KoinJavaComponent.get(PollingLocationLiveData.class);

    @NonNull
    private final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);

    @NonNull
    private final ResultDetailsTracker vestigoSearchDetailsTracker = KoinJavaComponent.get(ResultDetailsTracker.class);

    /**
     * Starts at false; updateExplodedBookingOption sets it from the activity model on every
     * non-null search result, and because setValue notifies observers even when the value is
     * unchanged, each such result rebuilds the deal area through onExplodedBookingOptionChange.
     */
    @NonNull
    private final MutableLiveData<Boolean> showExplodedBookingOption = new MutableLiveData<>(false);

    /**
     * Created only in the exploded branch of setupSummaryDeals; until then it is null, which is
     * why hasNoResults checks it before use.
     */
    private ItemAdapter<AdapterItem> explodedDealsAdapter;
    private ProviderListRecyclerView providers;
    private ShimmerLoadingView shimmerLoadingView;
    private HotelDetailsLocationView hotelDetailsLocationView;
    private HotelDetailsOverviewView hotelDetailsOverviewView;
    private TextView europeanTermsDisclaimerBannerText;
    private HotelDetailsMemberRatesBinding memberRatesBinding;
    private HotelDetailsPreferredIntroView hotelDetailsPreferredIntroView;
    private HotelDetailsTopAmenitiesView hotelDetailsTopAmenitiesView;
    private HotelDetailsPoliciesView hotelDetailsPoliciesView;
    private HotelDetailsPressCoverageView hotelDetailsPressCoverageView;
    private StaysDetailsAmenitiesSection staysDetailsAmenitiesSection;
    private StayDatesPickerBinding datesPickerBinding;
    private StayDetailsDatesPickerWithUnavailableHotelDisplayBinding datesPickerWithUnavailableHotelDisplayBinding;
    private View europeanTermsDisclaimerBanner;
    private View frenchTermsDisclaimerHeader;
    private HotelDetailsSleepingArrangementsView sleepingArrangementsView;
    private View hackerStayExplanation;
    private TextView noResultsNoticeHotelName;
    private TextView noResultsNoticeHotelLocalName;
    private TextView noResultsNoticeHotelAddress;
    private TextView noResultsNoticeContact;
    private View noResultsNotice;
    private View underpricedTeaser;
    private TextView underpricedTeaserText;
    private ImageView underpricedTeaserIcon;
    private View badgeListBlock;
    /**
     * Stays null when the inflated layout has no badge block, and every badge update is skipped in
     * that case.
     */
    private SummaryBadges badgeAdapter;
    private View pricePredictionVerdict;
    private TextView pricePredictionVerdictText;
    /**
     * These two fields are reassigned to the unavailable-stay variants in onHotelDetails, so later
     * reads (save state, onModular, reinitialize) act on whichever pair is current.
     */
    private TextView similarHotelsHeader;
    private RecyclerView similarHotelList;
    private View privateDealsTeaser;
    private SimilarHotelsAdapter similarHotelsAdapter;
    private HotelDetailsDatesPickerViewModel datesPickerViewModel;
    /**
     * Shared with the hosting activity rather than owned by this fragment; it supplies all
     * LiveData observed here and the exploded-mode flag read throughout.
     */
    private StayDetailsViewModel activityModel;
    private DetailsPriceAlertsToggleView priceAlertsToggleView;
    private RecyclerView explodedDealsRecyclerView;
    private View explodedDealsContainer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the dates picker state is separate from the activity's,
        // while both dates bindings share this single instance.
        datesPickerViewModel = new ViewModelProvider(this).get(HotelDetailsDatesPickerViewModel.class);
        datesPickerBinding.setModel(datesPickerViewModel);
        datesPickerBinding.setLifecycleOwner(getViewLifecycleOwner());
        datesPickerWithUnavailableHotelDisplayBinding.setModel(datesPickerViewModel);
        datesPickerWithUnavailableHotelDisplayBinding.setLifecycleOwner(getViewLifecycleOwner());
        PriceAlertViewModel priceAlertViewModel = new ViewModelProvider(this, new KoinViewModelFactory()).get(PriceAlertViewModel.class);
        // Passing requireActivity as the owner makes Koin return the activity's instance, so this
        // fragment sees the same StayDetailsViewModel as the activity and its other tabs.
        activityModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(StayDetailsViewModel.class), null, () -> requireActivity(), null, null, null).getValue();
        priceAlertsToggleView.setViewModel(priceAlertViewModel, activityModel);
        // Order matters: setupSummaryDeals and setupObservers both call activityModel, which is
        // only assigned on the line above, and the deal area must be configured before the first
        // observed details response arrives.
        setupSummaryDeals();
        setupObservers();
    }

    /**
     * Compares the scroll view's visible rectangle with the view's vertical span from getY and its
     * measured height. Example: visible rect top 500, bottom 1300; a view at y 1200 with height
     * 300 spans 1200–1500, and 500 < 1500 and 1300 > 1200, so it counts; a view at y 1400 fails
     * because 1300 > 1400 is false.
     */
    private boolean isViewPartiallyVisible(NestedScrollView scrollView, View view) {
        final Rect scrollBounds = new Rect();
        scrollView.getDrawingRect(scrollBounds);
        float top = view.getY();
        float bottom = top + view.getMeasuredHeight();
        return scrollBounds.top < bottom && scrollBounds.bottom > top;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationLiveData.observe(this, this::onLocationFetched);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.hotel_details_summary_fragment, container, false);
        providers = mRootView.findViewById(R.id.providers);
        explodedDealsContainer = mRootView.findViewById(R.id.explodedDealsContainer);
        explodedDealsRecyclerView = mRootView.findViewById(R.id.explodedDealsRecyclerView);
        shimmerLoadingView = mRootView.findViewById(R.id.shimmerLoading);
        europeanTermsDisclaimerBanner = mRootView.findViewById(R.id.europeanTermsDisclaimerBanner);
        europeanTermsDisclaimerBannerText = europeanTermsDisclaimerBanner.findViewById(R.id.bannerText);
        frenchTermsDisclaimerHeader = mRootView.findViewById(R.id.frenchTermsDisclaimerHeader);
        hackerStayExplanation = mRootView.findViewById(R.id.hackerStayExplanation);
        hotelDetailsLocationView = mRootView.findViewById(R.id.hotelDetailsLocationView);
        // The location view needs the child fragment manager to host its own fragments, so it is
        // set right after lookup.
        hotelDetailsLocationView.setFragmentManager(getChildFragmentManager());
        hotelDetailsOverviewView = mRootView.findViewById(R.id.hotelDetailsOverviewView);

        staysDetailsAmenitiesSection = mRootView.findViewById(R.id.staysDetailsAmenitiesSection);
        hotelDetailsPreferredIntroView = mRootView.findViewById(R.id.hotelDetailsPreferredIntroView);
        hotelDetailsTopAmenitiesView = mRootView.findViewById(R.id.hotelDetailsTopAmenitiesView);
        hotelDetailsPressCoverageView = mRootView.findViewById(R.id.hotelDetailsPressCoverageView);
        noResultsNotice = mRootView.findViewById(R.id.noResultsNotice);
        noResultsNoticeHotelName = noResultsNotice.findViewById(R.id.hotelName);
        noResultsNoticeHotelLocalName = noResultsNotice.findViewById(R.id.hotelLocalName);
        noResultsNoticeHotelAddress = noResultsNotice.findViewById(R.id.hotelAddress);
        noResultsNoticeContact = noResultsNotice.findViewById(R.id.contact);
        underpricedTeaser = mRootView.findViewById(R.id.underpricedTeaser);
        underpricedTeaserText = mRootView.findViewById(R.id.underpricedTeaserText);
        underpricedTeaserIcon = mRootView.findViewById(R.id.underpricedTeaserIcon);
        badgeListBlock = mRootView.findViewById(R.id.badgeListBlock);
        pricePredictionVerdict = mRootView.findViewById(R.id.pricePredictionVerdict);
        pricePredictionVerdictText = mRootView.findViewById(R.id.pricePredictionVerdictText);
        similarHotelsHeader = mRootView.findViewById(R.id.similarHotelsHeader);
        similarHotelList = mRootView.findViewById(R.id.similarHotelList);
        privateDealsTeaser = mRootView.findViewById(R.id.privateDealsTeaser);
        TextView hackerStayTitleText = mRootView.findViewById(R.id.hackerStayTitleText);
        TextView hackerStayExplanationText = mRootView.findViewById(R.id.hackerStayExplanationText);
        memberRatesBinding = HotelDetailsMemberRatesBinding.bind(mRootView.findViewById(R.id.memberRates));
        datesPickerBinding = StayDatesPickerBinding.bind(mRootView.findViewById(R.id.datesPicker));
        datesPickerWithUnavailableHotelDisplayBinding = StayDetailsDatesPickerWithUnavailableHotelDisplayBinding.bind(mRootView.findViewById(R.id.datesPicker_with_unavailable_hotel_display));
        sleepingArrangementsView = mRootView.findViewById(R.id.sleepArrangements);
        // Both disclaimer headers start hidden and are shown only by onHotelDetails or
        // readExplodedDeals once providers are known; the link movement method makes spans in the
        // European banner clickable.
        europeanTermsDisclaimerBanner.setVisibility(View.GONE);
        europeanTermsDisclaimerBannerText.setMovementMethod(LinkMovementMethod.getInstance());
        frenchTermsDisclaimerHeader.setVisibility(View.GONE);
        setupFrenchDisclaimer();

        // The policies view is looked up for one build flavour only; otherwise the field stays
        // null, which the scroll tracking and onModular allow for.
        if (buildConfigHelper.isHotelscombined()) {
            hotelDetailsPoliciesView = mRootView.findViewById(R.id.hotelDetailsPoliciesView);
        }

        // The badge list is built only when the layout includes it; badges are cleared first and
        // then refilled from any saved state, and the orientation and reversal come from the
        // summary badge style.
        if (badgeListBlock != null) {
            badgeAdapter = new SummaryBadges();
            badgeAdapter.clearBadges();
            badgeAdapter.fillState(savedInstanceState);
            RecyclerView badgeList = mRootView.findViewById(R.id.badgeList);
            HotelBadgeStyle style = HotelBadgeStyle.SEARCH_RESULT_DETAILS_SUMMARY;
            badgeList.setLayoutManager(new LinearLayoutManager(getContext(), style.getLayoutOrientationMobileMode(), style.isInvertedListMobileMode()));
            badgeList.setAdapter(badgeAdapter);
        }

        hackerStayTitleText.setText(getString(R.string.HACKER_STAY_TITLE_NEW, getString(R.string.BRAND_NAME)));
        // When the renaming flag is on the HACKER_STAY_EXPLANATION string is chosen, otherwise the
        // _NEW variant; both are formatted with the brand name.
        int hackerStayExplanationStringId = appConfig.Feature_Stay_Renaming() ? R.string.HACKER_STAY_EXPLANATION : R.string.HACKER_STAY_EXPLANATION_NEW;
        hackerStayExplanationText.setText(getString(hackerStayExplanationStringId, getString(R.string.BRAND_NAME)));

        // Restores the explanation only when the bundle says it was visible; otherwise it stays
        // hidden until onHotelDetails decides.
        hackerStayExplanation.setVisibility(savedInstanceState != null && savedInstanceState.getBoolean(KEY_HACKER_STAYS_EXPLANATION_VISIBLE, false) ? View.VISIBLE : View.GONE);
        noResultsNotice.setVisibility(View.GONE);

        underpricedTeaser.setVisibility(savedInstanceState != null && savedInstanceState.getBoolean(KEY_UNDERPRICED_TEASER_VISIBLE, false) ? View.VISIBLE : View.GONE);
        // getString returns null when the key was never written, which leaves the teaser text
        // empty.
        underpricedTeaserText.setText(savedInstanceState != null ? savedInstanceState.getString(KEY_UNDERPRICED_TEASER_TEXT) : "");
        if (underpricedTeaserIcon != null) {
            underpricedTeaserIcon.setImageResource(R.drawable.ic_badge_underpriced);
        }

        // The verdict views may be absent from the layout, so both are checked before restoring
        // their state.
        if (pricePredictionVerdict != null && pricePredictionVerdictText != null) {
            pricePredictionVerdict.setVisibility((savedInstanceState != null && savedInstanceState.getBoolean(KEY_PRICE_PREDICTION_VISIBLE, false)) ? View.VISIBLE : View.GONE);
            pricePredictionVerdictText.setText(savedInstanceState != null ? savedInstanceState.getString(KEY_PRICE_PREDICTION_TEXT) : "");
        }

        // Sets up the similar-stays list and restores its visibility from the same bundle.
        updateSimilarHotelSection(savedInstanceState);
        // Looked up last here but used in onActivityCreated, which runs after this method returns.
        priceAlertsToggleView = findViewById(R.id.priceAlertToggleContainer);
        setScrollListener();
        return mRootView;
    }

    private void setScrollListener() {
        NestedScrollView scrollView = findViewById(R.id.hotel_summary_scrollview);
        if (scrollView != null) {
            View amenitiesView = findViewById(R.id.hotelDetailsTopAmenitiesView);
            // The lambda reads activityModel, which is assigned later in onActivityCreated; scroll
            // events only arrive after the view is shown, by which time it is set.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Each scroll change re-checks the top-amenities carousel and then the five
                // tracked sections; the callbacks can fire on many consecutive scroll events.
                if (activityModel.shouldTrackTopAmenitiesCarouselView(amenitiesView, v)) {
                    activityModel.trackTopAmenitiesCarouselSeen(activityModel.getStayId());
                }
                trackImpressionOnScroll(v, hotelDetailsPoliciesView, activityModel::keepInMindImpression, activityModel::keepInMindLongImpression);
                trackImpressionOnScroll(v, similarHotelList, activityModel::similarImpression, activityModel::similarLongImpression);
                trackImpressionOnScroll(v, hotelDetailsOverviewView, activityModel::overviewImpression, activityModel::overviewLongImpression);
                trackImpressionOnScroll(v, hotelDetailsLocationView, activityModel::mapImpression, activityModel::mapLongImpression);
                trackImpressionOnScroll(v, hotelDetailsTopAmenitiesView, activityModel::amenitiesImpression, activityModel::amenitiesLongImpression);
            });
        }
    }

    /**
     * Does nothing for a null or non-visible view; for a visible one it calls visibleCallback when
     * isViewPartiallyVisible holds and longVisibleCallback otherwise.
     */
    private void trackImpressionOnScroll(NestedScrollView v, View view, Action0 visibleCallback, Action0 longVisibleCallback) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (isViewPartiallyVisible(v, view)) {
                visibleCallback.call();
            } else {
                longVisibleCallback.call();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Forwards destruction to the location view before the fragment's own teardown.
        if (hotelDetailsLocationView != null) {
            hotelDetailsLocationView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onProviderListHeaderClick(HeaderProviderDisplayDataItem item) {
        // unused
    }

    @Override
    public void onProviderListNavigationClick(int navigationItemPosition) {
        // Switch cases need distinct constants, so only SHORT_PROVIDER_LIST (0) and
        // LONG_PROVIDER_LIST (1) are cases; DEFAULT_PROVIDER_LIST is not listed here.
        switch (navigationItemPosition) {
            case SHORT_PROVIDER_LIST:
                getDetailsActivity().onShowLessRatesClick();
                break;

            case LONG_PROVIDER_LIST:
                Pair<Integer, VestigoStayResultDetailsTapSource> tapReference = activityModel.getVestigoTapReference();
                // The tap reference may be missing; then both the id and the source are sent as
                // null to the tracker.
                Integer tapId = tapReference == null ? null : tapReference.first;
                VestigoStayResultDetailsTapSource tapSource = tapReference == null ? null : tapReference.second;
                vestigoSearchDetailsTracker.trackStaysDetailsExpandRates(activityModel.getStayId(), tapId, tapSource);
                getDetailsActivity().onShowMoreRatesClick();
                break;

            default:
                // Any position other than 0 or 1 switches the provider list to that display index
                // without involving the activity.
                providers.setProviderDisplaysIndex(navigationItemPosition);
                break;
        }
    }

    @Override
    public void onProviderListProviderClick(StreamingProvider provider) {
        // The cast assumes every provider in this list is a HotelProvider; any other
        // StreamingProvider would throw ClassCastException.
        getDetailsActivity().onProviderClick((HotelProvider) provider, HotelResultDetailsActivity.DetailsTab.SUMMARY.getGoogleAnalyticsKey());
    }

    @Override
    public void onProviderListProviderDisclaimerClick(StreamingProvider provider) {
        getDetailsActivity().onProviderDisclaimerClick((HotelProvider) provider, HotelResultDetailsActivity.DetailsTab.SUMMARY.getGoogleAnalyticsKey());
    }

    @Override
    public void onProviderListTaxesHintClick() {
        // unused
    }

    @Override
    public void onProviderListWarningClick(WarningProviderDisplayDataItem item) {
        // unused
    }

    @Override
    public void onResume() {
        // Refreshes the location view's tap reference on each resume so it carries the activity
        // model's current values.
        super.onResume();
        if (hotelDetailsLocationView != null) {
            Pair<Integer, VestigoStayResultDetailsTapSource> tapReference = activityModel.getVestigoTapReference();
            hotelDetailsLocationView.setVestigoTapReference(
                    tapReference == null ? null : tapReference.first,
                    activityModel.getStayId(),
                    tapReference == null ? null : tapReference.second);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves visibility as booleans and texts as strings; the keys match those read in
        // onCreateView.
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_HACKER_STAYS_EXPLANATION_VISIBLE, hackerStayExplanation.getVisibility() == View.VISIBLE);
        outState.putBoolean(KEY_UNDERPRICED_TEASER_VISIBLE, underpricedTeaser.getVisibility() == View.VISIBLE);
        outState.putString(KEY_UNDERPRICED_TEASER_TEXT, underpricedTeaserText.getText().toString());
        // True only when both the list and header exist and are visible, so a half-shown section
        // restores as hidden.
        outState.putBoolean(KEY_SIMILAR_HOTELS_SECTION_VISIBLE,
                similarHotelList != null && similarHotelsHeader != null
                        && (similarHotelList.getVisibility() == View.VISIBLE)
                        && similarHotelsHeader.getVisibility() == View.VISIBLE);
        // Badges are stored only when the adapter was created, matching the null check used when
        // restoring.
        if (badgeAdapter != null) {
            badgeAdapter.storeState(outState);
        }
        if (pricePredictionVerdict != null && pricePredictionVerdictText != null) {
            outState.putBoolean(KEY_PRICE_PREDICTION_VISIBLE, pricePredictionVerdict.getVisibility() == View.VISIBLE);
            outState.putString(KEY_PRICE_PREDICTION_TEXT, pricePredictionVerdictText.getText().toString());
        }
    }

    @Override
    public void onTripApprovalRequested(String approvalId) {
        getDetailsActivity().onTripApprovalRequested(approvalId);
    }

    /**
     * Returns null when the fragment is detached, and throws ClassCastException if the host is
     * another activity type.
     */
    private HotelResultDetailsActivity getDetailsActivity() {
        return (HotelResultDetailsActivity) getActivity();
    }

    private boolean shouldShowPrivateDealsBanner(HotelDetailsResponse response) {
        // All four conditions must hold: the cheapest deal is private, no user is logged in, the
        // PV price type is enabled, and the reveal-secret-deals feature is off.
        return response.isCheapestPrivate()
            && !isUserLoggedIn()
            && PriceTypeFilterKt.isPriceTypeEnabled(DealType.PV)
            && !appConfig.Feature_Reveal_Secret_Deals();
    }

    private void updateExplodedBookingOption() {
        // Must run on the main thread because setValue is used; observers then rebuild the deal
        // area.
        showExplodedBookingOption.setValue(activityModel.showExplodedBookingOption());
    }

    /**
     * Returns early when either view is missing. Otherwise it creates a fresh adapter each call,
     * so a previously filled list appears empty until the next onModular fills it again.
     */
    private void updateSimilarHotelSection(@Nullable final Bundle savedInstanceState) {
        if (similarHotelsHeader == null || similarHotelList == null) {
            return;
        }
        int stringId = appConfig.Feature_Stay_Renaming() ? R.string.HOTEL_RESULT_DETAIL_SCREEN_DETAILS_LABEL_SIMILAR : R.string.STAY_RESULT_DETAIL_SCREEN_DETAILS_LABEL_SIMILAR;
        similarHotelsHeader.setText(stringId);

        similarHotelsAdapter = new SimilarHotelsAdapter();
        similarHotelList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        similarHotelList.setAdapter(similarHotelsAdapter);

        // A one-density-unit gap in pixels, rounded: at density 2.625 the offset is 3 px, at
        // density 1 it is 1 px.
        final int offset = Math.round(getResources().getDisplayMetrics().density);
        // The guard keeps repeated calls from stacking decorations on the same list; a swapped-in
        // list has none and gets its own.
        if (similarHotelList.getItemDecorationCount() == 0) {
            similarHotelList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Adds the gap above every item except the one at layout position 0.
                    outRect.top = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() > 0 ? offset : 0;
                }
            });
        }

        // Visible only when the bundle recorded it as visible; with a null bundle the section
        // starts hidden and onModular decides later.
        int visibility = (savedInstanceState != null && savedInstanceState.getBoolean(KEY_SIMILAR_HOTELS_SECTION_VISIBLE, false))
                ? View.VISIBLE : View.GONE;
        similarHotelsHeader.setVisibility(visibility);
        similarHotelList.setVisibility(visibility);
    }

    /**
     * The new value itself is unused: the deal area is rebuilt for the current mode, then the
     * latest details response, if any, is replayed through onHotelDetails.
     */
    private void onExplodedBookingOptionChange(Boolean showExplodedBookingOption) {
        setupSummaryDeals();
        if (activityModel.getHotelDetailsResponse().getValue() != null) {
            onHotelDetails(activityModel.getHotelDetailsResponse().getValue().getDetailsResponse());
        }
    }

    private void onHotelDetails(@Nullable HotelDetailsResponse response) {
        // A null response means details are still loading; it clears the provider list and shows
        // the shimmer, while the exploded path waits in readExplodedDeals.
        StaysSearchRequest request = activityModel.getRequest();

        if (hotelDetailsLocationView != null) {
            hotelDetailsLocationView.readDetailsResponse(response);
        }
        // Exploded mode delegates everything about deals and disclaimers to readExplodedDeals; the
        // provider-list branch below handles them itself.
        if (activityModel.showExplodedBookingOption()) {
            readExplodedDeals(response, request);
        } else {
            boolean showCmaBanner = false;
            boolean showFrenchCmaBanner = false;
            if (response != null && response.getProviders() != null) {
                // Logos are attached to providers before the list is filled so the rows can show
                // them.
                response.assignLogosToProviders();
                Map<String, String> memberRateTitles = null;
                // Builds a provider-code-to-title map only when the member-rates feature is on and
                // details exist; entries with a null title are left out. Example: {A: "Members",
                // B: null} becomes {A: "Members"}.
                if (appConfig.Feature_Hotels_Member_Rates() && response.getMemberRateDetailsMap() != null && !response.getMemberRateDetailsMap().isEmpty()) {
                    memberRateTitles = new HashMap<>();
                    for (Map.Entry<String, HotelMemberRateDetails> providerRate : response.getMemberRateDetailsMap().entrySet()) {
                        if (providerRate.getValue().getTitle() != null) {
                            memberRateTitles.put(providerRate.getKey(), providerRate.getValue().getTitle());
                        }
                    }
                }
                // The returned flag tells whether any provider rows were shown, and it gates the
                // disclaimers, the dates picker state and the no-results handling below.
                boolean providersSet = providers.setResponse(response, DEFAULT_PROVIDER_LIST, request, memberRateTitles);
                showCmaBanner = applicationSettings.isRankingCriteriaEuropeanTermsRequired() && providersSet;
                showFrenchCmaBanner = applicationSettings.isRankingCriteriaFrenchTermsRequired() && providersSet;
                // postValue delivers asynchronously, so the dates picker updates on a later
                // main-thread pass.
                datesPickerViewModel.getDetailsResponseAvailableWithProviders().postValue(providersSet);
                if (providersSet) {
                    toggleShimmerLoading(false);
                    noResultsNotice.setVisibility(View.GONE);
                    datesPickerViewModel.getUnavailableHotelDisplayTextVisible().postValue(false);
                    // The private-deals teaser is shown here but only hidden elsewhere (the
                    // no-provider branch and the login observer).
                    if ((response.isCheapestPrivate()) && (!isUserLoggedIn())) {
                        privateDealsTeaser.setVisibility(View.VISIBLE);
                        privateDealsTeaser.setOnClickListener(v -> LoginSignupActivity.showLoginSignup(getActivity(), LoginSource.HOTEL_PRIVATE_DEALS));
                    }

                } else {

                    toggleShimmerLoading(false);
                    // With the unavailable-stay display feature on, the no-results notice stays
                    // hidden and the dates picker shows its unavailable text instead.
                    noResultsNotice.setVisibility(appConfig.Feature_Unavailable_Hotel_Display() ? View.GONE : View.VISIBLE);
                    datesPickerViewModel.getUnavailableHotelDisplayTextVisible().postValue(true);
                    // The similar-stays section moves into the unavailable-stay layout: the
                    // current pair is hidden, the fields are repointed to the alternate views, and
                    // the section is rebuilt there so onModular fills the new list.
                    if (appConfig.Feature_Unavailable_Hotel_Display()) {
                        // using SimilarHotels for unavailableHotels
                        similarHotelsHeader.setVisibility(View.GONE);
                        similarHotelList.setVisibility(View.GONE);

                        similarHotelsHeader = findViewById(R.id.similarHotelsHeaderForUnavailableHotels);
                        similarHotelList = findViewById(R.id.similarHotelListForUnavailableHotels);
                        // The fragment arguments stand in for the saved state here, so the
                        // alternate section's initial visibility follows the
                        // KEY_SIMILAR_HOTELS_SECTION_VISIBLE entry in the arguments, if any.
                        updateSimilarHotelSection(this.getArguments());
                    }
                    privateDealsTeaser.setVisibility(View.GONE);
                }
            } else {
                // No response or no providers means still loading: the list is cleared and the
                // shimmer stays up.
                providers.clearResponse();
                toggleShimmerLoading(true);
            }

            // The context check guards the span creation; the banner is shown only when the
            // European terms are required and providers were set.
            if (showCmaBanner && getContext() != null) {
                String cmaDisclaimerMessage = getString(R.string.HOTEL_CMA_COMPLIANCE_BANNER_V2, getString(R.string.BRAND_NAME));
                CharSequence cmaDisclaimerMessageSpannedText = TextViewUtils.makeSpanTextClickable(
                        getContext(),
                        cmaDisclaimerMessage,
                        new UrlClickableSpan(applicationSettings.getCompanyURL()),
                        R.style.HotelsCMADisclaimerReadMore);

                europeanTermsDisclaimerBannerText.setText(cmaDisclaimerMessageSpannedText);
                europeanTermsDisclaimerBanner.setVisibility(View.VISIBLE);
            } else {
                europeanTermsDisclaimerBanner.setVisibility(View.GONE);
            }
            frenchTermsDisclaimerHeader.setVisibility(showFrenchCmaBanner ? View.VISIBLE : View.GONE);
            // Shown only when the response holds such a stay and the build is not the one excluded
            // by the brand flag.
            hackerStayExplanation.setVisibility((HotelDetailsResponse.hasHackerStay(response) && !buildConfigHelper.isMomondo()) ? View.VISIBLE : View.GONE);
        }

        // Runs in both deal modes; a missing or unsuccessful response clears the member-rate
        // banners from the binding.
        if (response != null && response.isSuccessful()) {
            HotelDetailsMemberRateBanners model = new HotelDetailsMemberRateBanners(
                    response.getProviders(),
                    response.getMemberRateDetailsMap(),
                    getProviderDisplaysList(response),
                    true,
                    (args, context) -> onMemberRateDetailClick(args, context));

            HotelResultDetailsActivity activity = getDetailsActivity();
            // Tracks only when at least one banner exists and the activity is still attached.
            if (!model.getMemberRateBanners().isEmpty() && activity != null) {
                activity.trackMemberRateBanner();
            }
            memberRatesBinding.setViewModel(model);
        } else {
            memberRatesBinding.setViewModel(null);
        }
    }

    /**
     * Returns the first provider-display group, or null when there are no groups.
     */
    private List<ProviderDisplayDataItem> getProviderDisplaysList(HotelDetailsResponse response) {
        List<List<ProviderDisplayDataItem>> providerDisplaysList = response.getProviderDisplays();
        return !CollectionUtils.isEmpty(providerDisplaysList) ? providerDisplaysList.get(0) : null;
    }

    /**
     * Returns Unit so it fits a Kotlin function type; a context that cannot be cast is logged and
     * tracking is skipped, but the dialog is still shown.
     */
    Unit onMemberRateDetailClick(HotelDetailsMemberRateDialogArguments args, Context context) {
        HotelDetailsActionListener detailsActionListener = null;
        try {
            detailsActionListener = ContextUtils.castContextTo(context, HotelDetailsActionListener.class);
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }
        if (detailsActionListener != null) {
            detailsActionListener.trackMemberRateDetail();
        }
        onViewMemberDealClicked(args);
        return null;
    }

    private void onFrenchTermsDisclaimerClick(View view, DisclaimerHeaderViewModel viewModel) {
        // The dialog is queued as a pending action on the activity rather than shown immediately;
        // the tag is local because nothing else here looks the dialog up.
        BaseDrawerActivity activity = ContextUtils.castContextTo(view.getContext(), BaseDrawerActivity.class);
        final String DISCLAIMER_DIALOG_TAG = "StreamingSearchResultDisclaimerDialog.TAG";
        activity.addPendingAction(() -> {
            DisclaimerDialog.with(viewModel)
                    .show(activity.getSupportFragmentManager(), DISCLAIMER_DIALOG_TAG);
        });
    }

    private void onViewMemberDealClicked(HotelDetailsMemberRateDialogArguments args) {
        // A detached fragment has no fragment manager, and then no dialog is shown.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            HotelDetailsMemberRateDialog.createDialog(args).show(fm, TAG_MEMBER_DEALS_POPUP);
        }
    }

    private void onLocationFetched(Location location) {
        // Guards against location updates arriving before the view exists or after it is gone.
        if (hotelDetailsLocationView != null) {
            hotelDetailsLocationView.onLocationFetched(location);
        }
    }

    private void onModular(HotelModularData modularData) {
        // Every section view receives the modular response even when it is null.
        HotelModularResponse modular = modularData == null ? null : modularData.getModularResponse();
        // the selected stay id is only taken from the request when its location is a single stay
        String selectedStayId = modularData == null
                || modularData.getModularResponse() == null
                || modularData.getRequest().getLocation().getLocationType() != SearchLocationType.STAY
                ? null : ((StaysSearchRequestLocationIDSimple) modularData.getRequest().getLocation().getLocationID()).getId();

        // otherwise fall back to the request's pinned result id
        if (selectedStayId == null && modularData != null
                && modularData.getModularResponse() != null
                && modularData.getRequest().getPinnedResultId() != null) {
            selectedStayId = modularData.getRequest().getPinnedResultId();
        }

        // Passing this fragment gives the amenities section a lifecycle or context source; the top
        // amenities view also gets the selected stay id derived above.
        staysDetailsAmenitiesSection.readModularResponse(modular, this);
        hotelDetailsLocationView.readModularResponse(modular);
        hotelDetailsOverviewView.readModularResponse(modular);
        hotelDetailsPreferredIntroView.readModularResponse(modular);
        hotelDetailsTopAmenitiesView.readModularResponse(modular, selectedStayId);
        hotelDetailsPressCoverageView.readModularResponse(modular);
        if (hotelDetailsPoliciesView != null) {
            hotelDetailsPoliciesView.readModularResponse(modular);
        }
        if (sleepingArrangementsView != null) {
            sleepingArrangementsView.readModularResponse(modular, getViewLifecycleOwner());
        }
        // The adapter receives the tap reference so taps on similar stays can be tracked; header
        // and list are shown only when at least one matching result exists.
        if (similarHotelsHeader != null && similarHotelList != null && similarHotelsAdapter != null) {

            Pair<Integer, VestigoStayResultDetailsTapSource> tapReference = activityModel.getVestigoTapReference();
            Integer tapId = tapReference == null ? null : tapReference.first;
            VestigoStayResultDetailsTapSource tapSource = tapReference == null ? null : tapReference.second;
            similarHotelsAdapter.readModularResponseSimilarHotels(modularData, activityModel.getStayId(), tapId, tapSource);
            similarHotelsHeader.setVisibility(similarHotelsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            similarHotelList.setVisibility(similarHotelsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
        // The no-results card details are filled only from a successful modular response; the card
        // itself is revealed only when hasNoResults holds and the unavailable-stay feature is off.
        if (modularData != null && modularData.getModularResponse() != null && modularData.getModularResponse().isSuccessful()) {
            readModularResponse(modular);
            if (hasNoResults()) {
                noResultsNotice.setVisibility(appConfig.Feature_Unavailable_Hotel_Display() ? View.GONE : View.VISIBLE);
            }
        }
    }

    private boolean hasNoResults() {
        // All conditions must hold: provider list hidden, exploded adapter created and empty, and
        // the shimmer hidden; before the exploded adapter exists this is always false.
        return providers.getVisibility() == View.GONE
                && explodedDealsAdapter != null
                && explodedDealsAdapter.getItemCount() == 0
                && shimmerLoadingView != null
                && shimmerLoadingView.getVisibility() == View.GONE;
    }

    private void readModularResponse(HotelModularResponse modular) {
        // Fills the no-results card from the modular overview; the name is always shown, the rest
        // only when present.
        String hotelName = modular.getOverview().getName();
        noResultsNoticeHotelName.setText(hotelName);
        noResultsNoticeHotelName.setVisibility(View.VISIBLE);

        String hotelLocalName = modular.getOverview().getLocalName();
        // The local name appears only when non-empty and different from the main name, so a
        // duplicate is not printed twice.
        if (!StringUtils.isEmpty(hotelLocalName) && !hotelLocalName.equals(hotelName)) {
            noResultsNoticeHotelLocalName.setText(hotelLocalName);
            noResultsNoticeHotelLocalName.setVisibility(View.VISIBLE);
        }

        if (StringUtils.hasText(modular.getOverview().getDisplayAddress())) {
            String displayAddr = modular.getOverview().getDisplayAddress();
            noResultsNoticeHotelAddress.setText(displayAddr);
            noResultsNoticeHotelAddress.setVisibility(View.VISIBLE);
        } else {
            noResultsNoticeHotelAddress.setVisibility(View.GONE);
        }

        // A phone number takes priority over a website; the website is used only when both the URL
        // and its hash have text, and otherwise the contact line is hidden.
        if (StringUtils.hasText(modular.getOverview().getPhone())) {
            String phone = modular.getOverview().getPhone();
            noResultsNoticeContact.setText(phone);
            noResultsNoticeContact.setOnClickListener(v -> getDetailsActivity().onPhoneClick(modular.getOverview().getPhone()));
            noResultsNoticeContact.setVisibility(View.VISIBLE);
        } else if (StringUtils.hasText(modular.getOverview().getUrl()) && StringUtils.hasText(modular.getOverview().getUrlHash())) {
            // Only the domain is displayed, while the click passes the full URL and hash on to the
            // activity.
            String url = UrlUtil.getDomain(modular.getOverview().getUrl());
            noResultsNoticeContact.setText(url);
            noResultsNoticeContact.setOnClickListener(v -> getDetailsActivity().onUrlClick(false, modular.getOverview().getUrl(), modular.getOverview().getUrlHash()));
            noResultsNoticeContact.setVisibility(View.VISIBLE);
        } else {
            noResultsNoticeContact.setVisibility(View.GONE);
        }
    }

    private void onSearchResult(HotelResult hotelResult) {
        // Scans all badges: the last underpriced badge found wins, and any free-cancellation badge
        // sets the flag.
        HotelResultBadgeUnderPriced underpricedBadge = null;
        boolean freeCancellation = false;
        if (hotelResult != null) {
            for (HotelBadge badge : hotelResult.getBadges()) {
                if (badge instanceof HotelResultBadgeUnderPriced) {
                    underpricedBadge = (HotelResultBadgeUnderPriced) badge;
                }

                if (badge instanceof FreeCancellationBadge) {
                    freeCancellation = true;
                }
            }
            // Re-evaluates the exploded mode only for a non-null result, which through the
            // LiveData observer rebuilds the deal area.
            updateExplodedBookingOption();
        }
        // The teaser text includes the badge's savings percentage, with the string chosen by the
        // renaming flag.
        if (underpricedBadge != null) {
            int underpricedStringId = appConfig.Feature_Stay_Renaming() ? R.string.UNDERPRICED_STAY_TEASER : R.string.UNDERPRICED_HOTEL_TEASER;
            underpricedTeaserText.setText(getString(underpricedStringId, underpricedBadge.getPercentSavings()));
            underpricedTeaser.setVisibility(View.VISIBLE);
        } else {
            underpricedTeaser.setVisibility(View.GONE);
        }

        if (badgeAdapter != null) {
            // Free cancellation is added first, then trust-you badges until the style's free-slot
            // limit is reached. Example: if getFreeSlots returned 3, free cancellation plus five
            // trust-you badges would show 1 + 2 = 3 badges.
            badgeAdapter.clearBadges();
            if (freeCancellation) {
                badgeAdapter.addBadge(FreeCancellationBadge.INSTANCE);
            }
            List<String> trustYouBadges = hotelResult == null ? null : hotelResult.getTrustYouBadgeList();

            if (trustYouBadges != null) {
                for (int i = 0; i < trustYouBadges.size() && badgeAdapter.getItemCount() < HotelBadgeStyle.SEARCH_RESULT_DETAILS_SUMMARY.getFreeSlots(); i++) {
                    badgeAdapter.addBadge(new TrustYouBadge(trustYouBadges.get(i)));
                }
            }
            // A full refresh is needed because the list was cleared and rebuilt; the block is
            // hidden when no badge remains.
            badgeAdapter.notifyDataSetChanged();
            badgeListBlock.setVisibility(badgeAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }

        Context context = getContext();
        // Without a context or the verdict views the price prediction is skipped; the badge and
        // teaser work above has already run.
        if (context == null || pricePredictionVerdict == null || pricePredictionVerdictText == null) {
            return;
        }
        PricePredictionVerdictStyle style = null;
        if (hotelResult != null && hotelResult.getPredictionData() != null) {
            // The style comes from the verdict text; an unknown verdict or missing prediction
            // gives a null style, which hides the verdict.
            style = PricePredictionVerdictStyle.fromPredictionVerdictText(hotelResult.getPredictionData().getVerdict());
        }
        CharSequence title = style == null ? null : style.getDetailsPageTitle(context, hotelResult.getPredictionData().getScore());
        if (title != null) {
            pricePredictionVerdictText.setText(title);
            pricePredictionVerdict.setVisibility(View.VISIBLE);
        } else {
            pricePredictionVerdict.setVisibility(View.GONE);
        }
    }

    private void reinitialize() {
        // Resets the summary for a new load: hides teasers and disclaimers, clears the deals, and
        // empties and hides similar stays.
        hackerStayExplanation.setVisibility(View.GONE);
        underpricedTeaser.setVisibility(View.GONE);
        europeanTermsDisclaimerBanner.setVisibility(View.GONE);
        frenchTermsDisclaimerHeader.setVisibility(View.GONE);
        clearSummaryDeals();

        if (similarHotelsHeader != null && similarHotelList != null && similarHotelsAdapter != null) {
            similarHotelsHeader.setVisibility(View.GONE);
            similarHotelList.setVisibility(View.GONE);
            similarHotelsAdapter.clear();
        }
    }

    private void clearSummaryDeals() {
        // In exploded mode the adapter is emptied and the shimmer shown; the provider list is only
        // cleared, without a shimmer.
        if (activityModel.showExplodedBookingOption()) {
            explodedDealsAdapter.updateItems(new ArrayList<>());
            toggleShimmerLoading(true);
        } else {
            providers.clearResponse();
        }
    }

    private void setupSummaryDeals() {
        // Exploded mode hides the provider list and installs a new adapter in the card list;
        // otherwise this fragment becomes the list's click listener. Both paths start with the
        // shimmer on.
        if (activityModel.showExplodedBookingOption()) {
            providers.setVisibility(View.GONE);
            explodedDealsContainer.setVisibility(View.VISIBLE);
            explodedDealsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            explodedDealsAdapter = new ItemAdapter<>();
            explodedDealsRecyclerView.setAdapter(explodedDealsAdapter);
        } else {
            providers.setListClickListener(this);
            noResultsNotice.setVisibility(View.GONE);
        }
        toggleShimmerLoading(true);
    }

    private void setupObservers() {
        // A detached fragment registers nothing; all observers use the view lifecycle so they are
        // removed when the view is destroyed.
        if (getActivity() == null) {
            return;
        }
        activityModel.getHotelDetails().observe(getViewLifecycleOwner(), this::onHotelDetails);
        activityModel.getHotelModular().observe(getViewLifecycleOwner(), this::onModular);
        activityModel.getHotelSearchResult().observe(getViewLifecycleOwner(), this::onSearchResult);
        showExplodedBookingOption.observe(getViewLifecycleOwner(), this::onExplodedBookingOptionChange);
        activityModel.getPriceAlertsToggleVisibility().observe(getViewLifecycleOwner(), visibility -> {
            // A null visibility value hides the toggle.
            int toggleVisibility = visibility != null ? visibility : View.GONE;
            priceAlertsToggleView.setVisibility(toggleVisibility);
        });

        activityModel.getResetPriceAlertToggle().observe(getViewLifecycleOwner(),
                v -> priceAlertsToggleView.resetToggleState());

        activityModel.getPriceAlertsToggleEnabled().observe(getViewLifecycleOwner(), enabled -> {
            // A null value counts as disabled.
            boolean toggleEnabled = enabled != null && enabled;
            priceAlertsToggleView.setToggleEnabled(toggleEnabled);
        });

        // A login hides the private-deals teaser, since the user may now see those deals.
        activityModel.getOnLogin().observe(getViewLifecycleOwner(), onLogin -> privateDealsTeaser.setVisibility(View.GONE));

        activityModel.getSetTripApprovalPending().observe(getViewLifecycleOwner(), v -> providers.setTripApprovalPending());

        // A cancelled login ends the shimmer that openSignUpActivity started.
        activityModel.getOnLoginCancelled().observe(getViewLifecycleOwner(), v -> toggleShimmerLoading(false));

        activityModel.getReinitialize().observe(getViewLifecycleOwner(), v -> reinitialize());
    }

    private void setupFrenchDisclaimer() {
        // Formats the header with the brand name and opens the disclaimer dialog on tap.
        DisclaimerHeaderViewModel viewModel = RankingCriteriaDisclaimers.RANKING_CRITERIA_FRENCH_TERMS;
        TextView frenchTermsDisclaimerText = frenchTermsDisclaimerHeader.findViewById(R.id.header);
        frenchTermsDisclaimerText.setText(getString(viewModel.getHeaderResId(), getString(R.string.BRAND_NAME)));
        frenchTermsDisclaimerHeader.setOnClickListener(view -> onFrenchTermsDisclaimerClick(view, viewModel));
    }

    private void toggleShimmerLoading(boolean isActive) {
        // Hides whichever deal list the current mode uses while loading and shows it otherwise,
        // keeping the shimmer in the opposite state.
        if (activityModel.showExplodedBookingOption()) {
            explodedDealsRecyclerView.setVisibility(isActive ? View.GONE : View.VISIBLE);
        } else {
            providers.setVisibility(isActive ? View.GONE : View.VISIBLE);
        }
        shimmerLoadingView.setState(isActive);
    }

    private void readExplodedDeals(HotelDetailsResponse response, StaysSearchRequest request) {
        // Builds deal cards from the first provider-display group; with no context, no response or
        // no groups nothing is built, but a non-null response still ends the shimmer.
        Context context = getContext();
        if (context != null && response != null && !CollectionUtils.isEmpty(response.getProviderDisplays())) {
            List<AdapterItem> items = new ArrayList<>();
            List<ProviderDisplayDataItem> providerDisplaysList = response.getProviderDisplays().get(0);
            boolean hasProviders = false;
            for (ProviderDisplayDataItem item : providerDisplaysList) {
                // Only PROVIDER and NAVIGATION items become cards; other item types are skipped.
                switch (item.getType()) {
                    case PROVIDER:
                        items.add(getDealItem(response, item, request, context));
                        hasProviders = true;
                        break;
                    case NAVIGATION:
                        String text = ((NavigationProviderDisplayDataItem) item).getText();
                        items.add(new NavigationItemViewModel(text, () -> expandExplodedRates()));
                        break;
                }
            }
            // The banner goes to index 0 only when some card was built. Example: [deal0, deal1,
            // nav] becomes [banner, deal0, deal1, nav].
            if (!items.isEmpty() && shouldShowPrivateDealsBanner(response)) {
                items.add(0, new PrivateDealBannerViewModel(() -> openSignUpFromExploded()));
            }
            // Only PROVIDER items count as providers, so a group holding just a navigation item
            // reports none and keeps the disclaimers hidden.
            datesPickerViewModel.getDetailsResponseAvailableWithProviders().postValue(hasProviders);
            explodedDealsAdapter.updateItems(items);
            boolean showCmaBanner = applicationSettings.isRankingCriteriaEuropeanTermsRequired() && hasProviders;
            boolean showFrenchCmaBanner = applicationSettings.isRankingCriteriaFrenchTermsRequired() && hasProviders;

            if (showCmaBanner) {
                String cmaDisclaimerMessage = getString(R.string.HOTEL_CMA_COMPLIANCE_BANNER_V2, getString(R.string.BRAND_NAME));
                CharSequence cmaDisclaimerMessageSpannedText = TextViewUtils.makeSpanTextClickable(
                        context,
                        cmaDisclaimerMessage,
                        new UrlClickableSpan(applicationSettings.getCompanyURL()),
                        R.style.HotelsCMADisclaimerReadMore);

                europeanTermsDisclaimerBannerText.setText(cmaDisclaimerMessageSpannedText);
                europeanTermsDisclaimerBanner.setVisibility(View.VISIBLE);
            } else {
                europeanTermsDisclaimerBanner.setVisibility(View.GONE);
            }
            frenchTermsDisclaimerHeader.setVisibility(showFrenchCmaBanner ? View.VISIBLE : View.GONE);
        }
        // A non-null response ends loading even when no cards were built.
        if (response != null) {
            toggleShimmerLoading(false);
        }
    }

    private AdapterItem getDealItem(HotelDetailsResponse response, ProviderDisplayDataItem item, StaysSearchRequest request, Context context) {
        // The item's index selects the provider from the response's provider list.
        int position = ((ProviderProviderDisplayDataItem) item).getIndex();
        HotelProvider provider = response.getProviders().get(position);
        boolean isSecretDeal = false;
        // A single private-locked badge makes the provider a secret deal.
        for (HotelBadge badge : provider.getBadges()) {
            if (badge instanceof HotelResultBadgePrivateLocked) {
                isSecretDeal = true;
            }
        }

        // Member-rate titles are looked up by provider code only when the feature is on; otherwise
        // the title is null.
        Map<String, HotelMemberRateDetails> memberRateDetailsMap = appConfig.Feature_Hotels_Member_Rates() ? response.getMemberRateDetailsMap() : null;
        HotelMemberRateDetails memberRateDetails = memberRateDetailsMap == null ? null : memberRateDetailsMap.get(provider.getProviderCode());
        String title = memberRateDetails == null ? null : memberRateDetails.getTitle();
        // Secret deals open sign-up on tap, while ordinary deals select the provider like a list
        // tap.
        if (isSecretDeal) {
            return new SecretDealRoom(provider, request, title, context, () -> openSignUpFromDealItem());
        }
        return new HotelDealRoomViewModel(provider, request, title, context, dealProvider -> selectDealProvider(dealProvider));
    }

    /**
     * The Unit-returning helpers adapt Kotlin callbacks; Java returns null for Unit here.
     */
    Unit selectDealProvider(HotelProvider provider) {
        onProviderListProviderClick(provider);
        return null;
    }

    Unit expandExplodedRates() {
        // 1 is LONG_PROVIDER_LIST, so this tracks the expand action and asks the activity for more
        // rates.
        onProviderListNavigationClick(1);
        return null;
    }

    Unit openSignUpFromExploded() {
        openSignUpActivity();
        return null;
    }

    Unit openSignUpFromDealItem() {
        openSignUpActivity();
        return null;
    }

    private void openSignUpActivity() {
        // The context must be a BaseDrawerActivity; the shimmer starts and is turned off again
        // only by the login-cancelled observer.
        LoginSignupActivity.showLoginSignup((BaseDrawerActivity) getContext(), LoginSource.HOTEL_PRIVATE_DEALS);
        toggleShimmerLoading(true);
    }

    /**
     * Binds one similar stay card; each holder gets its collaborators from Koin.
     */
    private static class SimilarHotelViewHolder extends RecyclerView.ViewHolder {

        private static final int ROUNDED_CORNERS_RADIUS_DP = 4;
        private final LocalizedStrings i18NUtils = KoinJavaComponent.get(LocalizedStrings.class);
        private final AppConfig applicationSettings = KoinJavaComponent.get(AppConfig.class);
        private final ResultDetailsTracker vestigoSearchDetailsTracker = KoinJavaComponent.get(ResultDetailsTracker.class);
        private final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
        private final ImageView thumbnail;
        private final TextView name;
        private final TextView reviewScore;
        private final TextView price;
        private final TextView tvUnavailableForSelectedDates;
        private final View savedBadge;
        private final TextView referenceLocation;
        private final LinearLayout starsContainer;
        private final PropertyTypeBadge propertyTypeBadge;

        private SimilarHotelViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            name = itemView.findViewById(R.id.name);
            reviewScore = itemView.findViewById(R.id.reviewScore);
            price = itemView.findViewById(R.id.price);
            tvUnavailableForSelectedDates = itemView.findViewById(R.id.tvUnavailableForSelectedDates);
            savedBadge = itemView.findViewById(R.id.savedBadge);
            referenceLocation = itemView.findViewById(R.id.referenceLocation);
            starsContainer = itemView.findViewById(R.id.starsContainer);
            propertyTypeBadge = itemView.findViewById(R.id.propertyBadge);
        }

        private void bindTo(HotelResult hotelResult, int nights, int rooms, String currencyCode, StaysSearchRequest request, HotelFilterData filterData, HotelSortType sort, boolean principalStar, String stayId, Integer resultPosition, VestigoStayResultDetailsTapSource tapSource, SearchLocationCategory locationType) {
            // Fills the card from the result and sets a click that tracks the tap and asks the
            // activity to open that stay.
            populateThumbnail(hotelResult);
            name.setText(hotelResult.getName());
            populateUserReviews(hotelResult);
            populatePrice(hotelResult, currencyCode, rooms, nights);
            populatePropertyTypeBadge(hotelResult);
            savedBadge.setVisibility(View.GONE);
            // The item view's context is cast to HotelResultDetailsActivity, so these cards only
            // work inside that activity.
            itemView.setOnClickListener(v -> {
                vestigoSearchDetailsTracker.trackStaysDetailsSimilarTap(stayId, resultPosition, tapSource);
                ((HotelResultDetailsActivity) itemView.getContext()).onSimilarHotelClick(hotelResult);
                HotelSearchDetailsTracker.onSimilarHotelClick();
            });

            referenceLocation.setText(
                    HotelListResultViewHolder.getReferenceLocationText(
                            itemView.getContext(),
                            request,
                            hotelResult,
                            filterData,
                            sort,
                            locationType));

            // The stars row hides or shows stars according to principalStar, the combined
            // prohibition flag.
            StarRatingRenderer.populateStarsRowForHotelDetails(starsContainer, hotelResult.getStarCount(), principalStar, false);
        }

        private Drawable getPlaceholder() {
            return ContextCompat.getDrawable(itemView.getContext(), R.drawable.no_hotel_placeholder);
        }

        private void populateThumbnail(HotelResult hotelResult) {
            // A missing result or thumbnail path shows the placeholder instead of loading.
            if (hotelResult == null || hotelResult.getThumbnailPath() == null) {
                thumbnail.setImageDrawable(getPlaceholder());
            } else {
                String thumbpath = hotelResult.getThumbnailPath();
                String imageUrl = applicationSettings.getServerImageUrl(thumbpath);
                // Example: "/img/a.jpg?width=200&height=150" with a 240 px card size becomes
                // "...width=240&height=150", then "...height=240"; Locale.US keeps the digits
                // ASCII.
                Matcher wm = WIDTH_PATTERN.matcher(imageUrl);
                if (wm.matches()) {
                    int width = itemView.getResources().getDimensionPixelSize(R.dimen.hotelsearch_details_similar_hotel_card_thumbnail_size);
                    imageUrl = String.format(Locale.US, "%1$s%2$d%3$s", wm.group(1), width, wm.group(2));
                }
                Matcher hm = HEIGHT_PATTERN.matcher(imageUrl);
                if (hm.matches()) {
                    int height = itemView.getResources().getDimensionPixelSize(R.dimen.hotelsearch_details_similar_hotel_card_thumbnail_size);
                    imageUrl = String.format(Locale.US, "%1$s%2$d%3$s", hm.group(1), height, hm.group(2));
                }
                // Loads the rewritten URL asynchronously into the thumbnail.
                Picasso.get().load(imageUrl).into(thumbnail);
            }
        }

        private void populateUserReviews(HotelResult hotelResult) {
            // The score line ends INVISIBLE rather than GONE when there is no rating, keeping its
            // space in the card.
            reviewScore.setVisibility(hotelResult != null && hotelResult.getRatingData() != null ? View.VISIBLE : View.GONE);
            HotelReviews userReviews = hotelResult == null ? null : hotelResult.getRatingData();
            if (userReviews == null) {
                reviewScore.setText("");
                reviewScore.setVisibility(View.INVISIBLE);
            } else {
                String scoreWord = userReviews.getEvaluation();
                // The rating is floored before formatting, so 8.7 displays as 8.
                double rating = Math.floor(userReviews.getRating());
                reviewScore.setText(i18NUtils.getString(
                        R.string.HOTEL_REVIEW_SCORE_TEXT,
                        scoreWord,
                        rating));
                reviewScore.setVisibility(View.VISIBLE);
            }
        }

        private void populatePrice(HotelResult hotelResult, String currencyCode, int rooms, int stays) {
            // A null result hides the price entirely.
            if (hotelResult == null) {
                price.setText("");
                price.setVisibility(View.GONE);
            } else {
                Context context = itemView.getContext();
                HotelPriceMode staysPriceOption = AppSettings.getHotelsPriceOption();
                BigDecimal priceText = hotelResult.generatePrice(rooms, stays);
                // A null price on a non-secret result with the unavailable-stay feature on shows
                // the unavailable label instead of a price.
                if (priceText == null && !SecretDealChecker.isSecretDeal(hotelResult) && appConfig.Feature_Unavailable_Hotel_Display()) {
                    price.setVisibility(View.GONE);
                    tvUnavailableForSelectedDates.setVisibility(View.VISIBLE);
                } else {
                    String showPrice = staysPriceOption.getRoundedDisplayPrice(context, priceText, currencyCode, StringUtils.hasText(hotelResult.getPhoneNumber()));
                    // Only a string containing a digit is wrapped in the price template; text
                    // without digits is shown as is.
                    if (showPrice != null && showPrice.matches(".*[0-9]+.*")) {
                        showPrice = i18NUtils.getString(R.string.HOTEL_SEARCH_DETAILS_SIMILAR_HOTEL_PRICE_TEXT, showPrice);
                    }
                    price.setText(showPrice);
                    price.setVisibility(View.VISIBLE);
                    tvUnavailableForSelectedDates.setVisibility(View.GONE);
                }
            }
        }

        private void populatePropertyTypeBadge(HotelResult hotelResult) {
            // The badge view model is built from the result's property type.
            propertyTypeBadge.bind(new PropertyTypeBadgeViewModel(hotelResult.getPropertyType()));
        }
    }

    /**
     * Keeps the similar-stay results plus the search context each card needs to bind.
     */
    private static class SimilarHotelsAdapter extends RecyclerView.Adapter<SimilarHotelViewHolder> {

        /**
         * Ids come from the modular response; results come from the full result list filtered by
         * those ids.
         */
        private final ArrayList<String> similarHotelIds = new ArrayList<>();
        private final ArrayList<HotelResult> similarHotelResults = new ArrayList<>();
        private int nights = 0;
        private int rooms = 0;
        private String currencyCode = null;
        private StaysSearchRequest request;
        private HotelFilterData filterData;
        private HotelSortType sort;
        private boolean starsProhibited;
        private String stayId = null;
        private Integer resultPosition = null;
        private VestigoStayResultDetailsTapSource tapSource = null;
        private SearchLocationCategory locationType = null;

        /**
         * Clears both lists and refreshes, leaving the search context fields unchanged.
         */
        private void clear() {
            similarHotelIds.clear();
            similarHotelResults.clear();
            notifyDataSetChanged();
        }

        private void readModularResponseSimilarHotels(HotelModularData modularData, String stayId, Integer resultPosition, VestigoStayResultDetailsTapSource tapSource) {
            // Ids are always reset; with no all-results list, the previous results, nights, rooms
            // and currency are kept.
            similarHotelIds.clear();
            HotelModularResponse modularResponse = modularData == null ? null : modularData.getModularResponse();
            if (modularResponse != null && modularResponse.getSimilarHotels() != null) {
                for (HotelModularSimilarHotel similarHotel : modularResponse.getSimilarHotels()) {
                    similarHotelIds.add(similarHotel.getHotelId());
                }
            }
            if (modularData != null && modularData.getAllResults() != null) {
                nights = modularData.getNumNights();
                rooms = modularData.getNumRooms();
                currencyCode = modularData.getCurrencyCode();
                similarHotelResults.clear();
                // Results keep the order of the full result list, not of the id list;
                // ArrayList.contains scans linearly per result.
                if (!similarHotelIds.isEmpty()) {
                    for (HotelResult hotelResult : modularData.getAllResults()) {
                        if (similarHotelIds.contains(hotelResult.getHotelId())) {
                            similarHotelResults.add(hotelResult);
                        }
                    }
                }
            }
            // The search context is always overwritten, becoming null when modularData is null.
            request = modularData == null ? null : modularData.getRequest();
            filterData = modularData == null ? null : modularData.getFilterData();
            sort = modularData == null ? null : modularData.getSort();
            starsProhibited = modularData != null && modularData.isStarsProhibited();
            this.stayId = stayId;
            this.resultPosition = resultPosition;
            this.tapSource = tapSource;
            this.locationType = modularData == null ? null : modularData.getLocationType();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The count drives the section visibility in onModular.
            return similarHotelResults.size();
        }

        @Override
        public void onBindViewHolder(SimilarHotelViewHolder similarHotelView, int position) {
            HotelResult hotelResult = similarHotelResults.get(position);
            // Stars are prohibited when either the whole search or the single result prohibits
            // them.
            similarHotelView.bindTo(hotelResult, nights, rooms, currencyCode, request, filterData, sort, starsProhibited || hotelResult.getStarsProhibited(), stayId, resultPosition, tapSource, locationType);
        }

        @Override
        public SimilarHotelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates each card without attaching it, as RecyclerView requires.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.streamingsearch_hotels_details_similarhotels_hotellayout, parent, false);
            return new SimilarHotelViewHolder(v);
        }
    }
}
