/*
 * Holds one hotel from a search response: Gson fills the fields from the JSON keys named in the
 * SerializedName annotations, and the object travels between Android components as a Parcelable.
 * Most getters return a stored field. Badges, debug filter flags, deal type, rating view, ranking
 * view, position and the reviewed flag are worked out on first call and cached in transient
 * fields, which Gson skips and the parcel does not carry, so each copy rebuilds them on demand.
 * Prices are kept as decimal strings and become BigDecimal on each call, using a display mode read
 * from AppConfig through Koin. Where the nested cheapestProvider object exists, it takes
 * precedence over the flat cheapest-provider fields, and writeToParcel and the Parcel constructor
 * must handle fields in exactly the same order.
 */
package com.pelratra.android.search.hotels.model;

import com.pelratra.android.streamingsearch.model.common.SearchResultPersonalizedRanking;
import com.pelratra.android.search.iris.v1.hotels.model.response.SmartTag;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.binding2.ParcelableCreators;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.hotels.config.HotelDisclaimerBanners;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeCompanyRecommended;
import com.pelratra.android.search.hotels.model.badge.FreeBreakfastBadge;
import com.pelratra.android.search.hotels.model.badge.FreeCancellationBadge;
import com.pelratra.android.search.hotels.model.badge.FreeInternetBadge;
import com.pelratra.android.search.hotels.model.badge.FreeParkingBadge;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateLocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeUnderPriced;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMemberRate;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate;
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge;
import com.pelratra.android.streamingsearch.model.CompanyPreference;
import com.pelratra.android.streamingsearch.model.CompanyRestriction;
import com.pelratra.android.streamingsearch.model.ProviderGroup;
import com.pelratra.android.streamingsearch.model.TravelPolicy;

import java.time.LocalDate;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.koin.java.KoinJavaComponent;

public final class HotelSearchResult implements HotelResult, Parcelable, ProviderGroup<HotelProvider> {

    /**
     * Rebuilds an instance through the private Parcel constructor; newArray only allocates an
     * array of nulls for the framework to fill.
     */
    public static final Parcelable.Creator<HotelSearchResult> CREATOR = new Parcelable.Creator<HotelSearchResult>() {
        @Override
        public HotelSearchResult createFromParcel(Parcel source) {
            return new HotelSearchResult(source);
        }

        @Override
        public HotelSearchResult[] newArray(int size) {
            return new HotelSearchResult[size];
        }
    };

    // from JSON: properties we should be getting directly
    @SerializedName(value = "id")
    private final String hotelId;
    @SerializedName(value = "brandId")
    private final String brandId;
    @SerializedName(value = "parentBrandId")
    private final String brandGroupId;
    @SerializedName(value = "thumburl")
    private final String thumbnailPath;
    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "localName")
    private final String localName;
    @SerializedName(value = "stars")
    private final int starsCount;
    /**
     * Raw reviewed flag from the server; only the exact string "y" makes isUserReviewed true.
     */
    @SerializedName(value = "userratingflag")
    private final String userReviewedString;
    @SerializedName(value = "ratinglabel")
    private final String localizedReviewLabel;
    /**
     * Boxed so a missing score stays null; the rating view divides it by ten, so 85 becomes 8.5.
     */
    @SerializedName(value = "userrating")
    private final Integer optionalReviewScore;
    @SerializedName(value = "reviewcount")
    private final int reviewCount;
    /**
     * Prices stay as decimal text and are parsed on every price call, so text that is not a valid
     * number makes the BigDecimal constructor throw NumberFormatException there.
     */
    @SerializedName(value = "basepricenumber")
    private final String basePriceString;
    @SerializedName(value = "totalpricenumber")
    private final String totalPriceString;
    @SerializedName(value = "pricehistoryhilocal")
    private final String priceHistoryHiLocal;
    @SerializedName(value = "strikethroughbase")
    private final String strikethroughBasePriceString;
    @SerializedName(value = "strikethroughtotal")
    private final String strikethroughTotalPriceString;
    @SerializedName(value = "providers")
    private final List<HotelProvider> providers;
    @SerializedName(value = "phone")
    private final String phoneNumber;
    @SerializedName(value = "displayaddress")
    private final String address;
    @SerializedName(value = "lat")
    private final double latitude;
    @SerializedName(value = "lon")
    private final double longitude;
    @SerializedName(value = "distance")
    private final double milesOrKmToCityCenter;
    @SerializedName(value = "filter")
    private final HotelSearchResultFilterBuckets filterBuckets;
    @SerializedName(value = "trustyouBadges")
    private final List<String> trustYouBadges;
    @SerializedName(value = "trustyouCategoryBadges")
    private final List<String> trustyouCategoryBadges;
    @SerializedName(value = "ctid")
    private final String ctid;
    @SerializedName(value = "neighborhood")
    private final String neighborhood;
    /**
     * Boxed so that an absent value can be told apart from zero; getDistance falls back to
     * milesOrKmToSearchLocation when this is null.
     */
    @SerializedName(value = "distanceFromFilterLocation")
    private final Double distanceFromFilterLocation;
    @SerializedName(value = "shareURL")
    private final String sharingPath;
    @SerializedName(value = "distanceToSearchLocation")
    private final double milesOrKmToSearchLocation;
    @SerializedName(value = "city")
    private final String city;
    /**
     * Raw badge keys. getBadges, getDebugFilterInfo and getPriceType each read this list with
     * their own rules, and none of them reads it as a whole set.
     */
    @SerializedName(value = "badges")
    private final List<String> badgeApiKeys;
    /**
     * Passed into the under-price and mobile-rate badges as their savings figure.
     */
    @SerializedName(value = "percentSavings")
    private final double percentSavings;
    @SerializedName(value = "cheapestProviderCode")
    private final String cheapestProviderCode;
    @SerializedName(value = "cheapestProviderName")
    private final String cheapestProviderName;
    @SerializedName(value = "cheapestProviderUrl")
    private final String cheapestProviderUrl;
    @SerializedName(value = "country")
    private final String country;
    @SerializedName(value = "region")
    private final String region;
    @SerializedName(value = "predictions")
    private final HotelPricePrediction pricePrediction;
    @SerializedName(value = "numProviders")
    private final int numProviders;
    @SerializedName(value = "personalized")
    private final SearchResultPersonalizedRanking personalizedRanking;
    /**
     * Carries no serialized name and is set by the no-arg constructor, the Parcel constructor and
     * the copy constructor; the no-arg default is UNDETERMINED.
     */
    private final WatchState watchState;
    /**
     * When present, supplies code, name, booking id, travel policy, company restriction and
     * company preference instead of the matching flat fields below; the provider URL always comes
     * from the flat field.
     */
    @SerializedName(value = "cheapestProvider")
    private final HotelProvider cheapestProvider;
    @SerializedName(value = "cheapestProviderBookingId")
    private final String cheapestProviderBookingId;
    @SerializedName(value = "cheapestProviderTravelPolicy")
    private final TravelPolicy cheapestProviderTravelPolicy;
    @SerializedName(value = "cheapestProviderCompanyRestriction")
    private final CompanyRestriction cheapestProviderCompanyRestriction;
    @SerializedName(value = "cheapestProviderCompanyPreference")
    private final CompanyPreference cheapestProviderCompanyPreference;
    /**
     * Not final, so setApprovalDetails can replace it after construction; the copy constructor
     * also falls back to a caller value when this is null.
     */
    @SerializedName(value = "approvalDetails")
    private TripApprovalDetails approvalDetails;
    /**
     * No serialized name; the copy constructor sets it. A non-null value adds a member-rate badge
     * only while AppConfig enables hotel member rates.
     */
    private final String memberRateName;
    @SerializedName(value = "starsProhibited")
    private boolean starsProhibited;
    @SerializedName(value = "propertyType")
    private final String propertyType;

    // transient: local information we've calculated or retrieved and want to cache, or filled in
    // during deserialization
    private transient Boolean userReviewed;
    /**
     * Built by getPosition from latitude and longitude on first use.
     */
    private transient LatLng coordinates;
    private transient HotelReviews ratingData;
    private transient ScoreVerdict pricePredictionData;
    /**
     * Set by getRankingData only when a personalized ranking exists; otherwise it stays null and
     * the check runs again on each call.
     */
    private transient DateTypedSearchItem rankingData;
    private transient HotelResultDebugFilterInfo debugFilterInfo;
    /**
     * Filled once by getBadges, and that same list is returned to callers, so a caller that
     * changes it changes what later calls see.
     */
    private transient List<HotelBadge> badges;
    /**
     * Cached by getPriceType; it is never null after the first call.
     */
    private transient DealType priceType;

    /**
     * Each non-null price string is set to two decimals rounding away from zero, so "123.451"
     * becomes 123.46, while a null string passes on as null. The HotelPriceMode constant is then
     * looked up by the name AppConfig returns, and that mode decides how base, total, adults and
     * children give the shown price.
     */
    @Override
    public BigDecimal generatePrice(int adults, int childrenCount) {
        BigDecimal baseFareAmount = (basePriceString == null ? null : new BigDecimal(basePriceString).setScale(2,
                RoundingMode.UP));
        BigDecimal totalFareAmount = (totalPriceString == null ? null : new BigDecimal(totalPriceString).setScale(2, RoundingMode.UP));

        // Looked up on every call, so a changed price option shows on the next call without
        // rebuilding the result. HotelPriceMode.valueOf throws IllegalArgumentException if the
        // stored name matches no constant.
        AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
        HotelPriceMode hotelPriceMode = HotelPriceMode.valueOf(appConfig.getSelectedHotelsPriceOption());
        return hotelPriceMode.getDisplayPrice(baseFareAmount, totalFareAmount, adults, childrenCount);
    }

    /**
     * Same two-decimal rounding as generatePrice. The mode gets the plain base price plus both
     * strike-through prices; the plain total price is not read here.
     */
    @Override
    public BigDecimal generateStrikeThroughPrice(int adults, int childrenCount) {
        BigDecimal baseFareAmount = (basePriceString == null ? null : new BigDecimal(basePriceString).setScale(2,
                RoundingMode.UP));
        BigDecimal strikeThroughForPriceMinusTaxFees = (strikethroughBasePriceString == null ? null :
                new BigDecimal(strikethroughBasePriceString).setScale(2, RoundingMode.UP));
        BigDecimal strikeThroughForPricePlusTaxFees = (strikethroughTotalPriceString == null ? null :
                new BigDecimal(strikethroughTotalPriceString).setScale(2, RoundingMode.UP));

        AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
        HotelPriceMode hotelPriceMode = HotelPriceMode.valueOf(appConfig.getSelectedHotelsPriceOption());
        return hotelPriceMode.getStrikeThroughDisplayPrice(baseFareAmount, strikeThroughForPriceMinusTaxFees,
                strikeThroughForPricePlusTaxFees, adults, childrenCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public TripApprovalDetails getApprovalDetails() {
        return approvalDetails;
    }

    /**
     * Built once, in a fixed order: badges from the API keys in list order, then a member-rate
     * badge, then a company-recommended badge. Keys with no case here, such as "memberRate", are
     * skipped. A repeated key adds its badge twice, and a null key would make the string switch
     * throw NullPointerException.
     */
    @Override
    public List<HotelBadge> getBadges() {
        if (badges == null) {
            badges = new ArrayList<>();
            if (badgeApiKeys != null) {
                for (String apiKey : badgeApiKeys) {
                    // For example, keys ["freeparking", "underPrice"] with percentSavings 20 yield
                    // FreeParkingBadge.INSTANCE and then an under-price badge holding 20.0.
                    switch (apiKey) {
                        case "underPrice":
                            badges.add(new HotelResultBadgeUnderPriced(percentSavings));
                            break;
                        case "freebreakfast":
                            badges.add(FreeBreakfastBadge.INSTANCE);
                            break;
                        case "freecancellation":
                            badges.add(FreeCancellationBadge.INSTANCE);
                            break;
                        case "freeinternet":
                            badges.add(FreeInternetBadge.INSTANCE);
                            break;
                        case "freeparking":
                            badges.add(FreeParkingBadge.INSTANCE);
                            break;
                        case "mobileOnly":
                            badges.add(new HotelResultBadgeMobileRate(percentSavings));
                            break;
                        case "privateLocked":
                            badges.add(HotelResultBadgePrivateLocked.INSTANCE);
                            break;
                        case "privateUnlocked":
                            badges.add(HotelResultBadgePrivateUnlocked.INSTANCE);
                            break;
                        case "splitBooking":
                            badges.add(SplitBookingBadge.INSTANCE);
                            break;
                    }
                }
            }

            // Both conditions are needed: the AppConfig flag on and a non-null memberRateName,
            // which only the copy constructor or Gson can supply.
            AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
            if (appConfig.isHotelsMemberRatesEnabled() && memberRateName != null) {
                badges.add(new HotelResultBadgeMemberRate(memberRateName));
            }

            // Goes through getCompanyPreference, so the nested cheapest provider's preference wins
            // over the flat field. The badge label is a string resource resolved through the
            // Context from Koin at build time and then cached with the list.
            final CompanyPreference companyPreference = getCompanyPreference();
            if (companyPreference != null && companyPreference.isRecommended()) {
                Context context = KoinJavaComponent.get(Context.class);
                final String text = context.getString(HotelDisclaimerBanners.BannerText.COMPANY_RECOMMENDED_BADGE);
                badges.add(new HotelResultBadgeCompanyRecommended(text));
            }
        }
        return badges;
    }

    public String getBrandGroupId() {
        return brandGroupId;
    }

    public String getBrandId() {
        return brandId;
    }

    /**
     * Returns the nested provider's code when it exists; only without it does the flat
     * cheapestProviderCode apply.
     */
    @Override
    public String getCheapestProviderCode() {
        return cheapestProvider != null ? cheapestProvider.getProviderCode() : cheapestProviderCode;
    }

    @Override
    public String getCheapestProviderName() {
        return cheapestProvider != null ? cheapestProvider.getName() : cheapestProviderName;
    }

    @Override
    public String getCheapestProviderUrl() {
        return cheapestProviderUrl;
    }

    @Override
    public String getCity() {
        return city;
    }

    /**
     * Cash-back data is not carried by this result: this getter and the next four always return
     * null.
     */
    @Override
    public String getCashBackLocalizedPriceText() {
        return null;
    }

    @Override
    public Integer getCashBackPoints() {
        return null;
    }

    @Override
    public BigDecimal getCashBackPrice() {
        return null;
    }

    @Override
    public Double getCashBackSavingsPercentage() {
        return null;
    }

    @Override
    public BigDecimal getCashBackStrikeThroughPrice() {
        return null;
    }

    /**
     * Same precedence as the other cheapest-provider getters; getBadges reads this to decide on
     * the company-recommended badge.
     */
    @Override
    public CompanyPreference getCompanyPreference() {
        return cheapestProvider != null ? cheapestProvider.getCompanyPreference() : cheapestProviderCompanyPreference;
    }

    @Override
    public CompanyRestriction getCompanyRestriction() {
        return cheapestProvider != null ? cheapestProvider.getCompanyRestriction() : cheapestProviderCompanyRestriction;
    }

    /**
     * Goes through getPosition, so both getters return the same cached LatLng instance.
     */
    @Override
    public LatLng getCoordinates() {
        return getPosition();
    }

    public String getCountry() {
        return country;
    }

    public String getCtid() {
        return ctid;
    }

    /**
     * Unlike getBadges, this reads "memberRate" straight from the keys, ignores memberRateName and
     * config, and folds both private keys into one flag. Each flag is true if its key appears at
     * least once; with no key list all five stay false.
     */
    @Override
    public HotelResultDebugFilterInfo getDebugFilterInfo() {

        if (debugFilterInfo == null) {

            boolean containsSplitBooking = false;
            boolean containsMobileOnly = false;
            boolean containsPrivate = false;
            boolean containsUnderPrice = false;
            boolean containsMemberRate = false;

            if (badgeApiKeys != null) {
                for (String apiKey : badgeApiKeys) {
                    if ("splitBooking".equals(apiKey)) {
                        containsSplitBooking = true;
                    } else if ("mobileOnly".equals(apiKey)) {
                        containsMobileOnly = true;
                    } else if ("privateLocked".equals(apiKey) || "privateUnlocked".equals(apiKey)) {
                        containsPrivate = true;
                    } else if ("underPrice".equals(apiKey)) {
                        containsUnderPrice = true;
                    } else if ("memberRate".equals(apiKey)) {
                        containsMemberRate = true;
                    }
                }
            }

            debugFilterInfo = new HotelResultDebugFilterInfo(containsSplitBooking,
                    containsMobileOnly,
                    containsPrivate,
                    containsUnderPrice,
                    containsMemberRate
            );
        }
        return debugFilterInfo;
    }

    /**
     * Prefers the filter-location distance. For example, 1.2 from the filter with 3.4 to the
     * search location gives 1.2, and a null filter distance gives 3.4.
     */
    @Override
    public double getDistance() {
        return (distanceFromFilterLocation != null ? distanceFromFilterLocation :
                milesOrKmToSearchLocation);
    }

    public Double getDistanceFromFilterLocation() {
        return distanceFromFilterLocation;
    }

    public HotelSearchResultFilterBuckets getFilterBuckets() {
        return filterBuckets;
    }

    @Override
    public String getHotelId() {
        return hotelId;
    }

    @Override
    public String getLocalName() {
        return localName;
    }

    /**
     * Callers must check isUserReviewed first; otherwise this throws IllegalStateException even
     * when a label exists.
     */
    public String getLocalizedReviewLabel() {
        if (!isUserReviewed()) {
            throw new IllegalStateException("isUserReviewed() == false");
        }
        return localizedReviewLabel;
    }

    public double getMilesOrKmToCityCenter() {
        return milesOrKmToCityCenter;
    }

    public double getMilesOrKmToSearchLocation() {
        return milesOrKmToSearchLocation;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNeighborhood() {
        return neighborhood;
    }

    @Override
    public String getNoRatingMessage() {
        return null;
    }

    /**
     * Returns the server's numProviders count, not a value taken from the providers list.
     */
    @Override
    public int getProviderCount() {
        return numProviders;
    }

    public int getNumProviders() {
        return numProviders;
    }

    public double getPercentSavings() {
        return percentSavings;
    }

    public final SearchResultPersonalizedRanking getPersonalizedRanking() {
        return personalizedRanking;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public boolean isExplodedBookingOptions() {
        return false;
    }

    /**
     * With no coordinates in the JSON, both primitives stay 0, so the position is 0,0 rather than
     * null.
     */
    public LatLng getPosition() {
        if (coordinates == null) {
            coordinates = new LatLng(latitude, longitude);
        }
        return coordinates;
    }

    @Override
    public ScoreVerdict getPredictionData() {
        return pricePredictionData;
    }

    @Override
    public String getSleepsText() {
        return null;
    }

    /**
     * The star count as text, so 4 stars gives "4" and a missing rating gives "0".
     */
    @Override
    public String getPriceClass() {
        return String.valueOf(starsCount);
    }

    @Override
    public String getPriceHistoryHiLocal() {
        return priceHistoryHiLocal;
    }

    public HotelPricePrediction getPricePrediction() {
        return pricePrediction;
    }

    /**
     * Defaults to DEAL. A "splitBooking" key anywhere forces DEAL, even when a private key came
     * before it. Otherwise locked beats unlocked, so ["privateUnlocked", "privateLocked"] gives PV
     * and ["privateUnlocked"] alone gives PV_UNLOCKED.
     */
    @Override
    public DealType getPriceType() {
        if (priceType == null) {
            priceType = DealType.DEAL;
            if (badgeApiKeys != null) {
                boolean isSplitBooking = false;
                boolean isPrivateLocked = false;
                boolean isPrivateUnlocked = false;
                for (String apiKey : badgeApiKeys) {
                    if ("splitBooking".equals(apiKey)) {
                        isSplitBooking = true;
                        // Stops the scan early; any private flags already set are then ignored by
                        // the check below.
                        break;
                    }
                    if ("privateLocked".equals(apiKey)) {
                        isPrivateLocked = true;
                    } else if ("privateUnlocked".equals(apiKey)) {
                        isPrivateUnlocked = true;
                    }
                }
                if (!isSplitBooking) {
                    if (isPrivateLocked) {
                        priceType = DealType.PV;
                    } else if (isPrivateUnlocked) {
                        priceType = DealType.PV_UNLOCKED;
                    }
                }
            }
        }
        return priceType;
    }

    @Override
    public String getPropertyType() {
        return propertyType;
    }

    @Override
    public String getPropertyTypeText() {
        return null;
    }

    @Override
    public String getLocalizedPriceBeforeDiscount() {
        return null;
    }

    @Override
    public AmenitySummary getFeaturedAmenities() {
        return null;
    }

    @Override
    public String getLocationText() {
        return null;
    }

    /**
     * Same precedence as the other cheapest-provider getters: the nested provider's booking id
     * first, the flat field second.
     */
    @Override
    public String getProviderBookingId() {
        return cheapestProvider != null ? cheapestProvider.getBookingId() : cheapestProviderBookingId;
    }

    @Override
    public List<HotelProvider> getProviders() {
        return providers;
    }

    /**
     * Returns null when there is no personalized ranking. The view reads personalizedRanking on
     * each call rather than copying it, so a missing event date gives today's date at the time of
     * the call.
     */
    @Override
    public DateTypedSearchItem getRankingData() {
        if (rankingData == null) {
            if (personalizedRanking != null) {

                rankingData = new DateTypedSearchItem() {
                    @Override
                    public LocalDate getDate() {
                        return (personalizedRanking.getEventDate() == null ? LocalDate.now() : personalizedRanking.getEventDate());
                    }

                    @Override
                    public PreviousInteraction getType() {
                        // A missing event type counts as PREVIOUSLY_CLICKED. Otherwise the enum is
                        // mapped by constant name, and valueOf throws IllegalArgumentException if
                        // PreviousInteraction has no constant of that name.
                        return (personalizedRanking.getEventType() == null ? PreviousInteraction.PREVIOUSLY_CLICKED :
                                PreviousInteraction.valueOf(personalizedRanking.getEventType().name()));
                    }
                };
            }
        }
        return rankingData;
    }

    @Override
    public SmartTag getSmartTag() {
        return null;
    }

    /**
     * Returns null for results that are not user-reviewed. The view reads the label and score
     * fields live, and its count, sentiment and text always return null.
     */
    @Override
    public HotelReviews getRatingData() {
        if (ratingData == null && isUserReviewed()) {

            ratingData = new HotelReviews() {

                @Override
                public String getEvaluation() {
                    return localizedReviewLabel == null ? "" : localizedReviewLabel;
                }

                @Override
                public double getRating() {
                    // The score is divided as a double, so 87 gives 8.7, and a missing score gives
                    // 0.
                    return optionalReviewScore == null ? 0 : optionalReviewScore / 10.0;
                }

                @Override
                public Integer getReviewCount() {
                    return null;
                }

                @Override
                public String getReviewsSentiment() {
                    return null;
                }

                @Override
                public String getReviewsText() {
                    return null;
                }
            };

        }
        return ratingData;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Same guard as getLocalizedReviewLabel: throws IllegalStateException unless isUserReviewed is
     * true.
     */
    public int getReviewCount() {
        if (!isUserReviewed()) {
            throw new IllegalStateException("isUserReviewed() == false");
        }
        return reviewCount;
    }

    /**
     * Same isUserReviewed guard, then unboxes the stored Integer into an int.
     */
    public int getReviewScore() {
        if (!isUserReviewed()) {
            throw new IllegalStateException("isUserReviewed() == false");
        }
        return optionalReviewScore;
    }

    @Override
    public String getSharingPath() {
        return sharingPath;
    }

    public String getSnippet() {
        return address;
    }

    @Override
    public int getStarCount() {
        return starsCount;
    }

    public int getStarsCount() {
        return starsCount;
    }

    @Override
    public boolean getStarsProhibited() {
        return starsProhibited;
    }

    @Override
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getTitle() {
        return name;
    }

    /**
     * Top amenities are not carried by this result, so this always returns a shared empty list.
     */
    @Override
    public List<String> getTopAmenities() {
        return Collections.emptyList();
    }

    @Override
    public BigDecimal getTotalPrice() {
        return null;
    }

    @Override
    public TravelPolicy getTravelPolicy() {
        return cheapestProvider != null ? cheapestProvider.getTravelPolicy() : cheapestProviderTravelPolicy;
    }

    /**
     * Null-safe form for callers, since it returns an empty list when the server sent none;
     * getTrustYouBadges returns the raw field, which may be null.
     */
    @Override
    public List<String> getTrustYouBadgeList() {
        return (trustYouBadges == null ? Collections.<String>emptyList() : trustYouBadges);
    }

    public List<String> getTrustYouBadges() {
        return trustYouBadges;
    }

    public List<String> getTrustyouCategoryBadges() {
        return trustyouCategoryBadges;
    }

    @Override
    public WatchState getWatchState() {
        return watchState;
    }

    // derived properties

    public boolean isUserReviewed() {
        // Only a lowercase "y" counts, so "Y", "yes" or null all give false. The answer is cached
        // in a Boolean, so the string is checked once.
        if (userReviewed == null) {
            userReviewed = userReviewedString != null && userReviewedString.equals("y");
        }
        return userReviewed;
    }

    /**
     * The only setter on the class. The new value reaches copies through writeToParcel and the
     * copy constructor.
     */
    public void setApprovalDetails(TripApprovalDetails details) {
        this.approvalDetails = details;
    }

    // construction

    private HotelSearchResult() {
        // Final fields must each be assigned here. Gson builds through this constructor and then
        // sets fields by reflection, so these values stay only for keys absent from the JSON.
        hotelId = null;
        brandId = null;
        brandGroupId = null;
        thumbnailPath = null;
        name = null;
        localName = null;
        starsCount = 0;
        userReviewedString = null;
        localizedReviewLabel = null;
        optionalReviewScore = null;
        reviewCount = 0;
        basePriceString = null;
        totalPriceString = null;
        priceHistoryHiLocal = null;
        strikethroughBasePriceString = null;
        strikethroughTotalPriceString = null;
        providers = null;
        phoneNumber = null;
        address = null;
        latitude = 0;
        longitude = 0;
        milesOrKmToCityCenter = 0;
        filterBuckets = null;
        trustYouBadges = null;
        trustyouCategoryBadges = null;
        ctid = null;
        neighborhood = null;
        distanceFromFilterLocation = null;
        sharingPath = null;
        milesOrKmToSearchLocation = 0;
        city = null;
        badgeApiKeys = null;
        percentSavings = 0;
        cheapestProviderCode = null;
        cheapestProviderName = null;
        cheapestProviderUrl = null;
        country = null;
        region = null;
        pricePrediction = null;
        numProviders = 0;
        personalizedRanking = null;
        watchState = WatchState.UNDETERMINED;
        cheapestProvider = null;
        cheapestProviderBookingId = null;
        cheapestProviderTravelPolicy = null;
        cheapestProviderCompanyRestriction = null;
        cheapestProviderCompanyPreference = null;
        approvalDetails = null;
        memberRateName = null;
        starsProhibited = false;
        propertyType = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * mirrored on the other, or every later field is read from the wrong bytes. Transient caches
     * are not restored and are rebuilt on first use.
     */
    private HotelSearchResult(Parcel in) {
        hotelId = in.readString();
        brandId = in.readString();
        brandGroupId = in.readString();
        thumbnailPath = in.readString();
        name = in.readString();
        localName = in.readString();
        starsCount = in.readInt();
        userReviewedString = in.readString();
        localizedReviewLabel = in.readString();
        // Pairs with ParcelUtils.writeInteger so that a null score survives the round trip.
        optionalReviewScore = ParcelUtils.readInteger(in);
        reviewCount = in.readInt();
        basePriceString = in.readString();
        totalPriceString = in.readString();
        priceHistoryHiLocal = in.readString();
        strikethroughBasePriceString = in.readString();
        strikethroughTotalPriceString = in.readString();
        // Pairs with writeTypedList, which writes each HotelProvider through its own
        // writeToParcel.
        providers = in.createTypedArrayList(HotelProvider.CREATOR);
        phoneNumber = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        milesOrKmToCityCenter = in.readDouble();
        filterBuckets = ParcelUtils.readParcelable(in, HotelSearchResultFilterBuckets.CREATOR);
        trustYouBadges = in.createStringArrayList();
        trustyouCategoryBadges = in.createStringArrayList();
        ctid = in.readString();
        neighborhood = in.readString();
        // Pairs with ParcelUtils.writeDouble, keeping null distinct from 0 so that getDistance can
        // still fall back.
        distanceFromFilterLocation = ParcelUtils.readDouble(in);
        sharingPath = in.readString();
        milesOrKmToSearchLocation = in.readDouble();
        city = in.readString();
        badgeApiKeys = in.createStringArrayList();
        percentSavings = in.readDouble();
        cheapestProviderCode = in.readString();
        cheapestProviderName = in.readString();
        cheapestProviderUrl = in.readString();
        country = in.readString();
        region = in.readString();
        pricePrediction = ParcelUtils.readParcelable(in, HotelPricePrediction.CREATOR);
        numProviders = in.readInt();
        personalizedRanking = ParcelUtils.readParcelable(in, SearchResultPersonalizedRanking.CREATOR);
        // Pairs with ParcelUtils.writeEnum for the watch state.
        watchState = ParcelUtils.readEnum(in, WatchState.class);
        cheapestProvider = ParcelUtils.readParcelable(in, HotelProvider.CREATOR);
        cheapestProviderBookingId = in.readString();
        cheapestProviderTravelPolicy = ParcelUtils.readParcelable(in, TravelPolicy.CREATOR);
        cheapestProviderCompanyRestriction = ParcelUtils.readParcelable(in, ParcelableCreators.getCompanyRestrictionCreator());
        cheapestProviderCompanyPreference = ParcelUtils.readParcelable(in, ParcelableCreators.getCompanyPreferenceCreator());
        approvalDetails = ParcelUtils.readParcelable(in, TripApprovalDetails.CREATOR);
        memberRateName = in.readString();
        starsProhibited = ParcelUtils.readBoolean(in);
        propertyType = in.readString();
    }

    /**
     * Copies another result but replaces its watch state and member-rate name. The transient
     * caches start empty, so badges and other derived values are rebuilt with the new member-rate
     * name. The four lists become new ArrayLists, and all other object fields are shared by
     * reference.
     */
    HotelSearchResult(HotelSearchResult other, WatchState watchState, TripApprovalDetails previouslySelectedApprovalDetails, String memberRateName) {
        hotelId = other.hotelId;
        brandId = other.brandId;
        brandGroupId = other.brandGroupId;
        thumbnailPath = other.thumbnailPath;
        name = other.name;
        localName = other.localName;
        starsCount = other.starsCount;
        userReviewedString = other.userReviewedString;
        localizedReviewLabel = other.localizedReviewLabel;
        optionalReviewScore = other.optionalReviewScore;
        reviewCount = other.reviewCount;
        basePriceString = other.basePriceString;
        totalPriceString = other.totalPriceString;
        priceHistoryHiLocal = other.priceHistoryHiLocal;
        strikethroughBasePriceString = other.strikethroughBasePriceString;
        strikethroughTotalPriceString = other.strikethroughTotalPriceString;
        // Copies only the list itself; the HotelProvider elements are the same objects as in the
        // original.
        providers = other.providers == null ? null : new ArrayList<>(other.providers);
        phoneNumber = other.phoneNumber;
        address = other.address;
        latitude = other.latitude;
        longitude = other.longitude;
        milesOrKmToCityCenter = other.milesOrKmToCityCenter;
        filterBuckets = other.filterBuckets;
        trustYouBadges = other.trustYouBadges == null ? null : new ArrayList<>(other.trustYouBadges);
        trustyouCategoryBadges = other.trustyouCategoryBadges == null ? null : new ArrayList<>(other.trustyouCategoryBadges);
        ctid = other.ctid;
        neighborhood = other.neighborhood;
        distanceFromFilterLocation = other.distanceFromFilterLocation;
        sharingPath = other.sharingPath;
        milesOrKmToSearchLocation = other.milesOrKmToSearchLocation;
        city = other.city;
        badgeApiKeys = other.badgeApiKeys != null ? new ArrayList<>(other.badgeApiKeys) : null;
        percentSavings = other.percentSavings;
        cheapestProviderCode = other.cheapestProviderCode;
        cheapestProviderName = other.cheapestProviderName;
        cheapestProviderUrl = other.cheapestProviderUrl;
        country = other.country;
        region = other.region;
        pricePrediction = other.pricePrediction;
        numProviders = other.numProviders;
        personalizedRanking = other.personalizedRanking;
        this.watchState = watchState;
        cheapestProvider = other.cheapestProvider;
        cheapestProviderBookingId = other.cheapestProviderBookingId;
        cheapestProviderTravelPolicy = other.cheapestProviderTravelPolicy;
        cheapestProviderCompanyRestriction = other.cheapestProviderCompanyRestriction;
        cheapestProviderCompanyPreference = other.cheapestProviderCompanyPreference;
        // Keeps the original's approval details when it has them. Only when they are null does
        // previouslySelectedApprovalDetails take their place, so a non-null value on the original
        // is never overwritten.
        approvalDetails = other.approvalDetails != null ? other.approvalDetails : previouslySelectedApprovalDetails;
        this.memberRateName = memberRateName;
        starsProhibited = other.starsProhibited;
        propertyType = other.propertyType;
    }

    /**
     * Writes every non-transient field in the order the Parcel constructor reads them back.
     * Nullable boxed values and nested objects go through ParcelUtils helpers so that null can be
     * read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hotelId);
        dest.writeString(brandId);
        dest.writeString(brandGroupId);
        dest.writeString(thumbnailPath);
        dest.writeString(name);
        dest.writeString(localName);
        dest.writeInt(starsCount);
        dest.writeString(userReviewedString);
        dest.writeString(localizedReviewLabel);
        ParcelUtils.writeInteger(dest, optionalReviewScore);
        dest.writeInt(reviewCount);
        dest.writeString(basePriceString);
        dest.writeString(totalPriceString);
        dest.writeString(priceHistoryHiLocal);
        dest.writeString(strikethroughBasePriceString);
        dest.writeString(strikethroughTotalPriceString);
        dest.writeTypedList(providers);
        dest.writeString(phoneNumber);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(milesOrKmToCityCenter);
        ParcelUtils.writeParcelable(dest, filterBuckets, flags);
        dest.writeStringList(trustYouBadges);
        dest.writeStringList(trustyouCategoryBadges);
        dest.writeString(ctid);
        dest.writeString(neighborhood);
        ParcelUtils.writeDouble(dest, distanceFromFilterLocation);
        dest.writeString(sharingPath);
        dest.writeDouble(milesOrKmToSearchLocation);
        dest.writeString(city);
        dest.writeStringList(badgeApiKeys);
        dest.writeDouble(percentSavings);
        dest.writeString(cheapestProviderCode);
        dest.writeString(cheapestProviderName);
        dest.writeString(cheapestProviderUrl);
        dest.writeString(country);
        dest.writeString(region);
        ParcelUtils.writeParcelable(dest, pricePrediction, flags);
        dest.writeInt(numProviders);
        ParcelUtils.writeParcelable(dest, personalizedRanking, flags);
        // The enum goes through ParcelUtils.writeEnum, matching readEnum on the read side.
        ParcelUtils.writeEnum(dest, watchState);
        ParcelUtils.writeParcelable(dest, cheapestProvider, flags);
        dest.writeString(cheapestProviderBookingId);
        ParcelUtils.writeParcelable(dest, cheapestProviderTravelPolicy, flags);
        ParcelUtils.writeParcelable(dest, cheapestProviderCompanyRestriction, flags);
        ParcelUtils.writeParcelable(dest, cheapestProviderCompanyPreference, flags);
        // Written even though it is mutable, so details set through setApprovalDetails carry over
        // to the rebuilt instance.
        ParcelUtils.writeParcelable(dest, approvalDetails, flags);
        dest.writeString(memberRateName);
        ParcelUtils.writeBoolean(dest, starsProhibited);
        dest.writeString(propertyType);
    }
}
