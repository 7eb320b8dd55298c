/*
 * Binds one hotel search result into a list row, extending HotelResultViewHolder with list-only
 * pieces: the provider call-to-action button, saved badges, smart tag, promoted badge and
 * private-deal controls. bindTo is the entry point: it stores the position, computes the
 * reference-location text and the preferred amenity ids, passes them to the inherited updateUi,
 * and then wires click listeners. Most of those listeners end in onResultClick, which opens
 * details through the hosting HotelSearchResultsActivity or shows a no-internet dialog. Behaviour
 * splits on the isHotelscombined flavor: the call-to-action opens the cheapest provider's page in
 * WebViewActivity instead of details, and subtype badges move into a separate freebies line.
 * Trackers and config come from Koin when the holder is built, while save state and secret-deal
 * saving go through interfaces that the hosting context is cast to.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.appbase.tracking.StayResultTracker;
import com.pelratra.android.appbase.tracking.StaysMemberRateTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.LoginSource;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.pricealerts.PriceAlertIcon;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter;
import com.pelratra.android.search.hotels.model.DealType;
import com.pelratra.android.search.hotels.model.HotelBadge;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelResultSubtype;
import com.pelratra.android.search.hotels.model.HotelSortType;
import com.pelratra.android.search.hotels.model.SearchLocationCategory;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.iris.v1.hotels.model.response.SmartTag;
import com.pelratra.android.search.hotels.model.StayResultWithPosition;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePromoted;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMemberRate;
import com.pelratra.android.searchui.BadgeAvailability;
import com.pelratra.android.searchui.PriceTypeFilterKt;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelRoomFreebies;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.HotelBadgeStyle;
import com.pelratra.android.streamingsearch.service.hotel.HotelSearchTracker;
import com.pelratra.android.tracking.analytics2.HotelSearchResultsTracker;
import com.pelratra.android.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * The overrides of generateBadgeListLayoutManager, populateBadges, populateFeaturedAmenities and
 * populatePrices refine the base class's rendering steps. The public methods let the host react to
 * the results of save actions.
 */
public class HotelListResultViewHolder extends HotelResultViewHolder {

    /**
     * The caller's result position, set by bindTo and -1 until then. It is handed to the activity,
     * the save handler and the secret-deal saver, while tracking in onResultClick uses
     * getAdapterPosition instead.
     */
    private int resultPosition;

    /**
     * Field initializers run once per holder, so every row resolves these collaborators from Koin
     * when it is constructed, not on each bind.
     */
    private final FlavorChecker buildConfigHelper = KoinJavaComponent.get(FlavorChecker.class);
    private final StayResultTracker vestigoPromotedStayTracker = KoinJavaComponent.get(StayResultTracker.class);
    private final HotelSearchTracker hotelSearchDebuggerTracker = KoinJavaComponent.get(HotelSearchTracker.class);
    private final StaysMemberRateTracker vestigoMemberRatesTracker = KoinJavaComponent.get(StaysMemberRateTracker.class);
    private final BadgeAvailability saveForLaterAvailabilityHandler = KoinJavaComponent.get(BadgeAvailability.class);
    private final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);

    /**
     * Filled by findViewById in the constructor, which returns null when the inflated layout lacks
     * that id; the code null-checks several of these views before use.
     */
    private final View badgeList;
    private final View featuredAmenitiesList;
    private final TextView viewDealButton;
    private final View revealDealButton;
    private final View privateDealLabel;
    private final TextView cheapestProviderNameTextView;
    private final ImageView savedBadge;
    private final TextView savedTextBadge;
    private final TextView cheapestProviderFreebies;
    private final TextView promotedBadge;

    private final TextView smartTagLabel;
    private final View smartTagContainer;
    private final ImageView smartTagIcon;
    /**
     * Java runs field initializers in textual order, so this line must stay below
     * buildConfigHelper or it would read a null field. Some methods still call
     * buildConfigHelper.isHotelscombined() directly instead of using this cached value.
     */
    boolean isHotelsCombined = buildConfigHelper.isHotelscombined();

    /**
     * Passes the list badge style to the base holder and caches the row's child views. Setting
     * resultPosition to -1 marks the holder as not yet bound.
     */
    HotelListResultViewHolder(View resultView) {
        super(resultView, HotelBadgeStyle.SEARCH_RESULTS_LIST);
        badgeList = resultView.findViewById(R.id.badgeList);
        featuredAmenitiesList = resultView.findViewById(R.id.featuredAmenitiesList);
        viewDealButton = (TextView) resultView.findViewById(R.id.viewDealButton);
        revealDealButton = resultView.findViewById(R.id.revealDealButton);
        privateDealLabel = resultView.findViewById(R.id.privateDealLabel);
        cheapestProviderNameTextView = (TextView) resultView.findViewById(R.id.cheapestProviderName);
        savedBadge = (ImageView) resultView.findViewById(R.id.savedBadge);
        savedTextBadge = (TextView) resultView.findViewById(R.id.savedTextBadge);
        cheapestProviderFreebies = (TextView) resultView.findViewById(R.id.cheapestProviderFreebies);
        promotedBadge = (TextView) resultView.findViewById(R.id.promotedBadge);

        smartTagLabel = resultView.findViewById(R.id.smartTagLabel);
        smartTagContainer = resultView.findViewById(R.id.smartTag);
        smartTagIcon = resultView.findViewById(R.id.smartTagIcon);

        resultPosition = -1;
    }


    /**
     * Collects the values of the selected amenity filters, in filter order and without removing
     * duplicates. Null filter data gives an empty list. For amenities A (selected), B (not
     * selected) and C (selected) the result is [A, C].
     */
    private List<String> getPreferredAmenityIds(@Nullable HotelFilterData filterData) {
        List<String> preferredAmenityIds = new ArrayList<>();

        if (filterData != null) {
            List<OptionFilter> amenities = filterData.getAmenities();
            if (!amenities.isEmpty()) {
                for (OptionFilter filter : amenities) {
                    if (filter.isSelected()) {
                        preferredAmenityIds.add(filter.getValue());
                    }
                }
            }
        }
        return preferredAmenityIds;
    }

    /**
     * Builds the secondary location line by trying cases in a fixed order; the first case that
     * matches wins. The cases are a distance to an active filter location, a distance around the
     * user for coordinate searches, a distance for CLOSEST sort or the flavor outside region or
     * country searches, and finally the city or neighbourhood name. Units follow
     * AppSettings.isMetricUnits. It returns null when the result is null or nothing applies.
     * Because the method is static, it fetches FlavorChecker from Koin itself.
     */
    public static String getReferenceLocationText(Context context, StaysSearchRequest staysSearchRequest, HotelResult result,
                                                  HotelFilterData filterData, HotelSortType sortType,
                                                  SearchLocationCategory searchLocationCategory) {
        if (result == null) {
            return null;
        }
        HotelLocationFilter locationFilter = filterData != null ? filterData.getLocation() : null;
        StaysSearchRequestLocation staysSearchRequestLocation = staysSearchRequest != null ? staysSearchRequest.getLocation() : null;
        int res;

        // An active filter with a selected location takes precedence over every other case,
        // including coordinate searches.
        if (locationFilter != null && locationFilter.isActive() && locationFilter.getSelectedLocation() != null) {
            res = AppSettings.isMetricUnits() ? R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG :
                    R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG;
            return context.getString(res, result.getDistance(), locationFilter.getSelectedLocation());
        }


        // Coordinate searches use the around-me string, which takes only the distance argument.
        if (staysSearchRequestLocation != null && staysSearchRequestLocation.getLocationType() == SearchLocationType.COORDINATES) {
            res = AppSettings.isMetricUnits() ? R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG_AROUND_ME :
                    R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG_AROUND_ME;
            return context.getString(res, result.getDistance());
        }

        // A null category counts as not a region or country, so CLOSEST sort with an unknown
        // category still shows a distance.
        if (((sortType == HotelSortType.CLOSEST) || KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isHotelscombined())
                && (searchLocationCategory == null || !searchLocationCategory.isRegionOrCountry())) {
            // This generic distance string is refined only when the request location is known.
            // ADDRESS is checked before CITY, so an address search in a city category gets the
            // address variant.
            res = AppSettings.isMetricUnits() ? R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG :
                    R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG;
            if (staysSearchRequestLocation != null) {
                if (staysSearchRequestLocation.getLocationType() == SearchLocationType.ADDRESS) {
                    res = AppSettings.isMetricUnits() ? R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG_ADDRESS :
                            R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG_ADDRESS;
                } else if (searchLocationCategory == SearchLocationCategory.CITY) {
                    res = AppSettings.isMetricUnits() ? R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG_CITY :
                            R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG_CITY;
                }
            }

            // Passes an empty string rather than null as the location argument when no filter
            // location is selected.
            return context.getString(res, result.getDistance(), (locationFilter != null && locationFilter.getSelectedLocation() != null) ?
                    locationFilter.getSelectedLocation() : "");
        } else if (searchLocationCategory != null) {
            if (searchLocationCategory == SearchLocationCategory.CITY) {
                if (!TextUtils.isEmpty(result.getCity())) {
                    return result.getCity();
                }
            } else {
                if (!TextUtils.isEmpty(result.getNeighborhood())) {
                    return result.getNeighborhood();
                }
            }
        }
        return null;
    }

    /**
     * Produces the provider label by substituting a centered drawable for the string's argument,
     * through StringUtils.
     */
    private CharSequence getRevatoProviderText(Context context) {
        return StringUtils.replaceArgumentWithCenteredDrawable(context, R.string.HOTEL_PROVIDER_NAME_REVATO,
                R.drawable.ic_revato_icon, null, true);
    }

    /**
     * Drops every HotelResultSubtype badge and keeps the rest in their original order, because the
     * flavor shows those subtypes as freebies text instead. Example: [subtype, X, subtype, Y]
     * becomes [X, Y].
     */
    private List<HotelBadge> getSanitizedBadgesForHC(List<HotelBadge> badges) {
        List<HotelBadge> sanitizedBadges = new ArrayList<>();

        for (HotelBadge badge : badges) {
            if (badge instanceof HotelResultSubtype) {
                continue;
            }

            sanitizedBadges.add(badge);
        }

        return sanitizedBadges;
    }

    /**
     * Callers dereference the result directly, so the row must be hosted in a context that
     * castContextTo can resolve to HotelResultSaveHandler.
     */
    private HotelResultSaveHandler getSaveStateProvider() {
        return ContextUtils.castContextTo(itemView.getContext(), HotelResultSaveHandler.class);
    }

    /**
     * The match ignores case, and a null code returns false.
     */
    private boolean isRevatoProvider(String providerCode) {
        return providerCode != null && providerCode.equalsIgnoreCase("REVATO");
    }

    /**
     * Every detail-opening tap goes through here. trackingSource is null when the call comes from
     * onDefaultResultClick.
     */
    @SuppressWarnings("SameParameterValue")
    private void onResultClick(StaysSearchRequest searchRequest, String searchId, boolean isFromMap,
                               HotelResult hotelResult, String sortTypePassed, VestigoStayResultDetailsTapSource trackingSource) {
        HotelSearchResultsActivity activity = ContextUtils.castContextTo(itemView.getContext(), HotelSearchResultsActivity.class);
        // The gallery update runs before the online check, so it happens even when navigation does
        // not.
        if (hotelImageGallery != null) {
            hotelImageGallery.updateCurrentPick();
        }
        // Navigation and click tracking happen only when the context resolves to
        // HotelSearchResultsActivity and the device is online. Otherwise the context is cast to
        // BaseDrawerActivity to show the dialog, including the case where the activity cast
        // returned null.
        if (activity != null && NetworkUtils.deviceIsOnline(activity)) {
            activity.onResultClicked(searchRequest, isFromMap, hotelResult, searchId, sortTypePassed, resultPosition, trackingSource);
            HotelSearchResultsTracker.onResultClick(hotelResult, getAdapterPosition(), sortTypePassed, searchId);
        } else {
            ((BaseDrawerActivity) itemView.getContext()).showNoInternetDialog();
        }
    }

    /**
     * Does nothing when the layout has no viewDealButton. The flavor decides whether the button
     * redirects to the provider or opens details. The splash flag is read from config on each
     * bind.
     */
    private void populateCTAButton(final HotelResult hotelResult, View.OnClickListener clickListener,
                                   boolean enableRedirect, boolean redirectTrackingEnabled, String searchResultsToken) {
        boolean splashEnabled = appConfig.Feature_Native_Provider_Splash();
        if (viewDealButton != null) {
            if (isHotelsCombined) {
                populateCTAForRedirect(enableRedirect, splashEnabled, hotelResult.getCheapestProviderName(),
                        hotelResult.getCheapestProviderCode(), hotelResult.getCheapestProviderUrl(),
                        searchResultsToken, hotelResult.getHotelId(), redirectTrackingEnabled);
            } else {
                populateCTAForDetails(hotelResult, clickListener);
            }
        }
    }

    /**
     * The provider label depends on the provider count: 0 hides it, 1 with a URL shows the
     * provider name, and anything else shows a plural site count. That includes 1 without a URL,
     * which becomes the count text for quantity 1. Example: 3 providers gives NUMBER_OF_SITES with
     * quantity 3 and argument 3.
     */
    private void populateCTAForDetails(HotelResult hotelResult, View.OnClickListener clickListener) {
        int providerCount = hotelResult.getProviderCount();
        if (cheapestProviderNameTextView != null) {
            if (providerCount == 0) {
                cheapestProviderNameTextView.setVisibility(View.GONE);
            } else if (providerCount == 1 && hotelResult.getCheapestProviderUrl() != null) {
                cheapestProviderNameTextView.setText(hotelResult.getCheapestProviderName());
                cheapestProviderNameTextView.setVisibility(View.VISIBLE);
            } else {
                cheapestProviderNameTextView.setText(KoinJavaComponent.<LocalizedStrings>get(LocalizedStrings.class)
                        .getQuantityString(R.plurals.NUMBER_OF_SITES, providerCount, providerCount));
                cheapestProviderNameTextView.setVisibility(View.VISIBLE);
            }
        }
        viewDealButton.setOnClickListener(clickListener);
    }

    /**
     * In the flavor's redirect mode the label names the cheapest provider. The REVATO code gets an
     * icon label in positive colour, and every other provider gets plain black text. The searchId
     * parameter receives the search results token from bindTo.
     */
    private void populateCTAForRedirect(boolean enableRedirect, boolean enableRedirectSplash, String cheapestProviderName,
                                        String cheapestProviderCode, String cheapestProviderUrl, final String searchId, String hotelId,
                                        boolean redirectTrackingEnabled) {
        if (cheapestProviderNameTextView != null) {
            Context context = cheapestProviderNameTextView.getContext();
            CharSequence providerText;
            int textColor;
            if (buildConfigHelper.isHotelscombined() && isRevatoProvider(cheapestProviderCode)) {
                providerText = getRevatoProviderText(context);
                textColor = R.color.positive_600;
            } else {
                providerText = cheapestProviderName;
                textColor = R.color.text_black;
            }
            cheapestProviderNameTextView.setText(providerText);
            cheapestProviderNameTextView.setVisibility(View.VISIBLE);
            cheapestProviderNameTextView.setTextColor(ContextCompat.getColor(context, textColor));
        }

        // The button is enabled only when redirects are allowed and a provider URL exists.
        if (enableRedirect && cheapestProviderUrl != null) {
            Context context = viewDealButton.getContext();
            // The lambda captures this bind's values, so each bind replaces the listener. A tap
            // first records the redirect, then opens the URL converted by AppSettings in
            // WebViewActivity.
            viewDealButton.setOnClickListener((view) -> {
                trackRedirectForHC(searchId, hotelId, enableRedirect, redirectTrackingEnabled);
                context.startActivity(WebViewActivity.getIntent(context, cheapestProviderName, AppSettings.getKayakUrl(cheapestProviderUrl), true, false, enableRedirectSplash));
            });
            viewDealButton.setEnabled(true);
        } else {
            // A disabled button keeps any listener set by an earlier bind, but a disabled view
            // does not deliver clicks.
            viewDealButton.setEnabled(false);
        }
    }

    /**
     * Flavor-only badge rendering. When any subtype badge exists and the row has a freebies view,
     * the subtypes are shown as localised freebies text and removed from the badge list. Without
     * subtypes, the freebies view is cleared and hidden. Without a freebies view, all badges,
     * subtypes included, go to the badge list.
     */
    private void populateHCBadges(HotelResult hotelResult) {
        List<HotelBadge> badges = hotelResult.getBadges();
        boolean isFreebiesPresent = false;
        for (HotelBadge badge : badges) {
            if (badge instanceof HotelResultSubtype) {
                isFreebiesPresent = true;
                break;
            }
        }

        if (cheapestProviderFreebies != null) {
            // 1. Populate freebies text view (if needed).
            // 2. Only keep non-subtype badges.
            if (isFreebiesPresent) {
                super.populateBadges(getSanitizedBadgesForHC(hotelResult.getBadges()));
                CharSequence localisedFreebies = HotelRoomFreebies.getLocalisedFreebies(hotelResult, itemView.getContext());
                cheapestProviderFreebies.setText(localisedFreebies);
                cheapestProviderFreebies.setVisibility(View.VISIBLE);
            } else {
                cheapestProviderFreebies.setText("");
                cheapestProviderFreebies.setVisibility(View.GONE);
                super.populateBadges(hotelResult.getBadges());
            }
        } else {
            super.populateBadges(hotelResult.getBadges());
        }

        // Visibility is derived after populating, from the item count of the base class's
        // badgeAdapter, so an empty list takes no space.
        badgeList.setVisibility(badgeAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The icon badge is shown only when BadgeAvailability allows it, and its drawable reflects the
     * current save state. Hidden badges get no new listener.
     */
    private void populateSavedIconBadge(String searchToken, HotelResult hotelResult) {
        if (savedBadge == null) {
            return;
        }

        boolean shouldShow = saveForLaterAvailabilityHandler.isActionIconBadgeAvailable(hotelResult);

        savedBadge.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        if (shouldShow) {
            setSavedBadgeDrawable(getSaveStateProvider().isHotelResultSaved(hotelResult));
            savedBadge.setOnClickListener((v) -> {
                // The save state is read again at tap time. If the watchlist and save-for-later
                // flags are both on and the result is saved, the icon shows unsaved before the
                // handler runs; onSaveActionError restores it if the action fails.
                if (appConfig.Feature_Watchlist() && appConfig.Feature_SaveForLater_RP() &&
                        getSaveStateProvider().isHotelResultSaved(hotelResult)) {
                    setSavedBadgeDrawable(false);
                }
                getSaveStateProvider().onSaveClicked(searchToken, hotelResult, resultPosition);
            });
        }
    }

    /**
     * The text badge needs both availability and a saved result, and the save state is queried
     * even when the badge is unavailable.
     */
    private void populateSavedTextBadge(HotelResult hotelResult) {
        if (savedTextBadge == null) {
            return;
        }

        boolean hotelResultSaved = getSaveStateProvider().isHotelResultSaved(hotelResult);
        boolean shouldShow = saveForLaterAvailabilityHandler.isTextBadgeAvailable(hotelResult) && hotelResultSaved;

        savedTextBadge.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs all three smart-tag views. The container is hidden when the result has no tag, and the
     * icon resource is fixed for any tag.
     */
    private void populateSmartTag(@NonNull final HotelResult hotelResult) {
        if(smartTagLabel == null || smartTagContainer == null || smartTagIcon == null){
            return;
        }
        SmartTag smartTag = hotelResult.getSmartTag();
        if(smartTag != null){
            smartTagIcon.setImageResource(R.drawable.ic_smart_tag);
            smartTagLabel.setText(smartTag.getLabel());
            smartTagContainer.setVisibility(View.VISIBLE);
        }else{
            smartTagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the icon and content description together so the accessibility label names the action a
     * tap will perform: remove when saved, save when not. savedBadge must be non-null, and each
     * caller checks this first.
     */
    private void setSavedBadgeDrawable(boolean isSaved) {
        savedBadge.setImageResource((isSaved) ? PriceAlertIcon.SAVED_SEARCH_DETAIL.getIcon() : PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.getIcon());
        savedBadge.setContentDescription((isSaved) ? savedBadge.getContext().getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.getMessage()) : savedBadge.getContext().getString(PriceAlertMessage.SAVE_RESULT_BUTTON.getMessage()));
    }

    private void setVisibilitySafe(View view, int visibility){
        if(view != null){
            view.setVisibility(visibility);
        }
    }

    /**
     * Re-syncs the icon with the handler's stored state, which undoes an optimistic change made on
     * tap.
     */
    public void onSaveActionError(HotelResult hotelResult) {
        if (savedBadge != null) {
            setSavedBadgeDrawable(getSaveStateProvider().isHotelResultSaved(hotelResult));
        }
    }


    private void trackPromotedStaySeen(String id) {
        vestigoPromotedStayTracker.trackPromotedStaySeen(id);
    }

    /**
     * Records a redirect only in the flavor build. bindTo's shouldEnableRedirect arrives here as
     * enablePrimeTracking.
     */
    private void trackRedirectForHC(String searchId, String hotelId, boolean enablePrimeTracking, boolean redirectTrackingEnabled) {
        if (buildConfigHelper.isHotelscombined()) {
            hotelSearchDebuggerTracker.trackRedirect(searchId, hotelId, enablePrimeTracking, redirectTrackingEnabled);
        }
    }

    /**
     * Horizontal lists keep the base manager. Vertical badge lists use a flexbox manager so badges
     * can wrap onto several lines.
     */
    @Override
    protected RecyclerView.LayoutManager generateBadgeListLayoutManager(Context context, boolean horizontal, HotelBadgeStyle searchResultsList) {
        if (horizontal) {
            return super.generateBadgeListLayoutManager(context, horizontal, searchResultsList);
        }

        // Use FlexboxLayoutManager
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(1);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setJustifyContent(1);
        return flexboxLayoutManager;
    }

    /**
     * In the flavor build the badges go through populateHCBadges. In both paths badgeList
     * visibility is updated after the adapter is filled.
     */
    @Override
    protected void populateBadges(HotelResult hotelResult) {
        if (buildConfigHelper.isHotelscombined()) {
            populateHCBadges(hotelResult);
        } else {
            super.populateBadges(hotelResult);

            badgeList.setVisibility(badgeAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Re-evaluates badgeList visibility from badgeAdapter's count after the base class has
     * rendered the amenities.
     */
    @Override
    protected void populateFeaturedAmenities(HotelResult hotelResult) {
        super.populateFeaturedAmenities(hotelResult);

        badgeList.setVisibility(badgeAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A private (PV) price that is enabled shows the reveal button and the private label. Outside
     * the flavor the deal button becomes an unlock hint, and inside it the button is hidden.
     * Example: PV_UNLOCKED in a non-flavor build resets the text, keeps the button visible unless
     * it is an info price, and hides the reveal controls.
     */
    @Override
    protected void populatePrices(HotelResult hotelResult, String searchId, int minimumNightsCount, int roomsCount) {
        super.populatePrices(hotelResult, searchId, minimumNightsCount, roomsCount);
        DealType priceType = hotelResult.getPriceType();
        if (priceType == DealType.PV && PriceTypeFilterKt.isPriceTypeEnabled(priceType)) {
            setVisibilitySafe(revealDealButton, View.VISIBLE);
            setVisibilitySafe(privateDealLabel, View.VISIBLE);
            if (!isHotelsCombined) {
                setVisibilitySafe(viewDealButton, View.VISIBLE);
                viewDealButton.setText(R.string.PRIVATE_DEAL_UNLOCK_HINT);
            } else {
                setVisibilitySafe(viewDealButton, View.GONE);
            }
        } else {
            // PV_UNLOCKED, and any type outside the isHotelsCombined flavor, resets the button
            // text; other types keep whatever text is already set. An info price hides the button.
            if(priceType == DealType.PV_UNLOCKED || (!isHotelsCombined && viewDealButton != null)){
                viewDealButton.setText(R.string.HOTEL_SEARCH_RESULTS_VIEW_DEAL_BUTTON_TEXT);
            }
            int buttonVisibility = AppSettings.getHotelsPriceOption().isInfoPrice(hotelResult) ? View.GONE : View.VISIBLE;
            setVisibilitySafe(viewDealButton, buttonVisibility);
            setVisibilitySafe(revealDealButton, View.GONE);
            setVisibilitySafe(privateDealLabel, View.GONE);
        }
    }

    /**
     * Binds the row for one result. searchRequest must be non-null, with a passenger count and
     * dates, because both are read directly.
     */
    public void bindTo(StaysSearchRequest searchRequest, boolean isFromMap, String searchId, String searchResultsToken,
                       HotelFilterData hotelFilterData, HotelSortType sortType, HotelResult hotelResult, boolean shouldEnableRedirect,
                       boolean shouldTrackHotels, int resultPosition, SearchLocationCategory searchLocationCategory) {
        // Stored before any listener is created, because onResultClick reads the field at tap
        // time. The parameter shadows the field.
        this.resultPosition = resultPosition;
        int roomsCount = searchRequest.getPtc().getRoomCount();
        int nightsCount = searchRequest.getDates().getDayCount();
        // Map rows and results with prohibited stars put the distance on the first line. The same
        // flag is also passed as isFromMap when opening details.
        boolean showDistanceAsFirstLine = isFromMap || hotelResult.getStarsProhibited();
        Context context = itemView.getContext();

        // Location text and preferred amenities are computed per bind from the current filters and
        // sort, then handed to the base class's updateUi.
        updateUi(hotelResult, getReferenceLocationText(context, searchRequest, hotelResult,
                hotelFilterData, sortType, searchLocationCategory), showDistanceAsFirstLine, searchId, roomsCount, nightsCount,
                searchResultsToken, getPreferredAmenityIds(hotelFilterData), resultPosition);

        // A null sort type gives a null tracking label.
        String sortTypePassed = sortType == null ? null : sortType.getTrackingLabel();

        // A tap on the whole row goes through HotelResultClickListener, while the child views
        // below use lambdas that tag a specific tracking source.
        View.OnClickListener clickListener = new HotelResultClickListener(this, searchRequest, searchResultsToken,
                showDistanceAsFirstLine, hotelResult, sortTypePassed);
        itemView.setOnClickListener(clickListener);

        // The CTA lambda is used only in the non-flavor details path; the flavor path installs its
        // own redirect listener.
        populateCTAButton(hotelResult,
                v -> onResultClick(searchRequest, searchResultsToken, showDistanceAsFirstLine,
                        hotelResult, sortTypePassed, VestigoStayResultDetailsTapSource.CTA), shouldEnableRedirect,
                shouldTrackHotels, searchResultsToken);
        hotelImageGallery.setOnClickListener(v -> onResultClick(searchRequest, searchResultsToken, showDistanceAsFirstLine,
                hotelResult, sortTypePassed, VestigoStayResultDetailsTapSource.IMAGE));

        hotelPriceLayout.setOnClickListener(v -> onResultClick(searchRequest, searchResultsToken, showDistanceAsFirstLine,
                hotelResult, sortTypePassed, VestigoStayResultDetailsTapSource.PRICE_AREA));
        if(smartTagContainer != null) {
            smartTagContainer.setOnClickListener(v -> onResultClick(searchRequest, searchResultsToken, showDistanceAsFirstLine,
                    hotelResult, sortTypePassed, VestigoStayResultDetailsTapSource.SMART_TAGS));
        }

        // Click listener for the stay name and its related views
        View.OnClickListener clickStayListener = v -> onResultClick(searchRequest, searchResultsToken, showDistanceAsFirstLine,
                hotelResult, sortTypePassed, VestigoStayResultDetailsTapSource.STAY_NAME);

        if (name != null) {
            name.setOnClickListener(clickStayListener);
        }
        if (localName != null) {
            localName.setOnClickListener(clickStayListener);
        }
        if (referenceLocation != null) {
            referenceLocation.setOnClickListener(clickStayListener);
        }
        if (badgeList != null) {
            badgeList.setOnClickListener(clickStayListener);
        }
        if (featuredAmenitiesList != null) {
            featuredAmenitiesList.setOnClickListener(clickStayListener);
        }
        if (cheapestProviderFreebies != null) {
            cheapestProviderFreebies.setOnClickListener(clickStayListener);
        }
        if (cheapestProviderNameTextView != null) {
            cheapestProviderNameTextView.setOnClickListener(clickStayListener);
        }

        populateSmartTag(hotelResult);

        // Revealing a private deal starts login and saves this result with its position through
        // the context cast to SecretDealSaver.
        if (revealDealButton != null) {
            revealDealButton.setOnClickListener((view) -> {
                LoginSignupActivity.showLoginSignup((BaseDrawerActivity) itemView.getContext(), LoginSource.HOTEL_PRIVATE_DEALS);
                ContextUtils.castContextTo(itemView.getContext(), SecretDealSaver.class).saveStaysResultWithSecretDeal(new StayResultWithPosition(hotelResult, resultPosition));
            });
        }

        DealType priceType = hotelResult.getPriceType();
        // The background is set only when the reveal feature is enabled: green for an enabled
        // PV_UNLOCKED price and the primary style for any other price type.
        if (appConfig.Feature_Reveal_Secret_Deals()) {
            if (priceType == DealType.PV_UNLOCKED && PriceTypeFilterKt.isPriceTypeEnabled(priceType)) {
                viewDealButton.setBackgroundResource(R.drawable.ripple_green);
            } else {
                viewDealButton.setBackgroundResource(R.drawable.primary_button);
            }
        }

        populateSavedTextBadge(hotelResult);

        populateSavedIconBadge(searchResultsToken, hotelResult);

        // track Badges
        boolean trackMemberRateBadge = false;
        // The loop stops at the first HotelResultBadgeMemberRate. Promoted badges that come after it are
        // neither tracked nor shown. Each promoted badge before it is tracked separately, and the
        // last one supplies the title.
        HotelResultBadgePromoted promotedResultBadge = null;
        for (HotelBadge badge : hotelResult.getBadges()) {
            if (badge instanceof HotelResultBadgeMemberRate) {
                trackMemberRateBadge = true;
                break;
            }
            if (badge instanceof HotelResultBadgePromoted) {
                promotedResultBadge = (HotelResultBadgePromoted) badge;
                trackPromotedStaySeen(hotelResult.getHotelId());
            }
        }
        if (trackMemberRateBadge) {
            // Concatenating with an empty string converts the hotel id to a String for the
            // tracker.
            vestigoMemberRatesTracker.trackStaysMemberRateBadgeShow(hotelResult.getHotelId() + "");
        }
        // The promoted badge shows only when a promoted badge with a non-empty title was seen
        // before any member-rate badge.
        if (promotedBadge != null) {
            if (promotedResultBadge != null && !StringUtils.isEmpty(promotedResultBadge.getTitle())) {
                promotedBadge.setText(promotedResultBadge.getTitle());
                promotedBadge.setVisibility(View.VISIBLE);
            } else {
                promotedBadge.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Always shows the saved icon; searchId is not used.
     */
    public void toggleSavedBadge(String searchId) {
        if (savedBadge != null) {
            setSavedBadgeDrawable(true);
        }
    }

    /**
     * Opens details with a null tracking source. The view argument is not used.
     */
    public void onDefaultResultClick(StaysSearchRequest searchRequest, String searchId, boolean isFromMap,
                                     HotelResult hotelResult, String sortType, View view) {
        onResultClick(searchRequest, searchId, isFromMap, hotelResult, sortType, null);
    }
}
