/*
 * Holds one car rental search result that Gson builds from JSON through the @SerializedName keys,
 * and passes it between Android components as a Parcelable. Prices arrive as strings. Each one
 * becomes a two-decimal BigDecimal on first access and is then cached in a transient field, which
 * neither Gson nor the parcel carries. Policy, restriction, preference and booking id come from
 * the embedded cheapest provider when there is one, and otherwise from the result's own flat
 * fields. Equality and hashing depend only on the result id. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.pelratra.android.streamingsearch.model.car;

import static com.pelratra.android.core.util.ParcelUtils.readBooleanObject;
import static com.pelratra.android.core.util.ParcelUtils.readInteger;
import static com.pelratra.android.core.util.ParcelUtils.readParcelable;
import static com.pelratra.android.core.util.ParcelUtils.writeBooleanObject;
import static com.pelratra.android.core.util.ParcelUtils.writeInteger;
import static com.pelratra.android.core.util.ParcelUtils.writeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.appbase.binding2.ParcelableCreators;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.share.Shareable;
import com.pelratra.android.streamingsearch.model.IndexedItem;
import com.pelratra.android.streamingsearch.model.ProviderGroup;
import com.pelratra.android.streamingsearch.model.CompanyPreference;
import com.pelratra.android.streamingsearch.model.CompanyRestriction;
import com.pelratra.android.streamingsearch.model.TravelPolicy;
import com.pelratra.android.streamingsearch.model.common.PersonalizedRankingProvider;
import com.pelratra.android.streamingsearch.model.common.SearchResultPersonalizedRanking;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CarSearchResult implements PriceBreakdown, Shareable, Parcelable, PersonalizedRankingProvider, ProviderGroup<CarProvider>,
        IndexedItem {

    @SerializedName("id")
    private final String resultId;

    @SerializedName("urlSafeID")
    private final String sharingResultId;

    @SerializedName("car")
    private final CarData carData;

    @SerializedName("carScore")
    private final CarScore carScore;

    @SerializedName("agency")
    private final CarAgency agency;

    @SerializedName("badge")
    private final String badgeKey;

    @SerializedName("basePrice")
    private final String basePriceString;

    @SerializedName("totalPrice")
    private final String totalPriceString;

    @SerializedName("strikethroughbase")
    private final String strikethroughBasePriceString;

    @SerializedName("strikethroughtotal")
    private final String strikethroughTotalPriceString;

    @SerializedName("providers")
    private final List<CarProvider> providers;

    @SerializedName("filter")
    private final CarSearchResultFilterBuckets filterBuckets;

    @SerializedName("shareURL")
    private final String sharingPath;

    @SerializedName("enableSaveForLater")
    private final boolean enableSaveForLater;

    @SerializedName("personalized")
    private final SearchResultPersonalizedRanking personalizedRanking;

    @SerializedName("cheapestProviderName")
    private final String cheapestProviderName;

    @SerializedName("numProviders")
    private final int providerCount;

    @SerializedName("cheapestProvider")
    private final CarProvider cheapestProvider;

    /**
     * The position is assigned after parsing through setIndex. It is parceled as a nullable
     * Integer, so it survives a round trip.
     */
    private Integer index;

    /* Lazily computed from the API values */
    private transient BigDecimal basePrice;
    private transient BigDecimal totalPrice;
    /**
     * Cached by getBadge. Because it is transient, it starts empty again after parsing or
     * unparceling.
     */
    private transient CarLockType badge;
    private transient BigDecimal strikethroughBasePrice;
    private transient BigDecimal strikethroughTotalPrice;

    @SerializedName("displayBadgesV2")
    private final List<CarDisplayBadge> displayBadgesV2;

    @SerializedName("cheapestProviderCompanyPolicy")
    private final TravelPolicy cheapestProviderTravelPolicy;

    @SerializedName("cheapestProviderBookingId")
    private final String cheapestProviderBookingId;

    @SerializedName("cheapestProviderCompanyRestriction")
    private final CompanyRestriction cheapestProviderCompanyRestriction;

    @SerializedName("cheapestProviderCompanyPreference")
    private final CompanyPreference cheapestProviderCompanyPreference;

    @Nullable
    @SerializedName("approvalDetails")
    private TripApprovalDetails approvalDetails;

    public CarAgency getAgency() {
        return agency;
    }

    @Nullable
    public TripApprovalDetails getApprovalDetails() {
        return approvalDetails;
    }

    /**
     * Resolves the badge key through CarLockType.fromApiKey once and reuses the result. If that
     * lookup yields null, the next call tries again.
     */
    public CarLockType getBadge() {
        if (badge == null) {
            badge = CarLockType.fromApiKey(badgeKey);
        }
        return badge;
    }

    @Override
    public BigDecimal getBasePrice() {
        // A missing base price returns null and caches nothing, so this check runs again on every
        // call.
        if (basePriceString == null) {
            return null;
        }
        if (basePrice == null) {
            // Scale 2 with RoundingMode.UP rounds away from zero: "19.991" becomes 20.00 and "19"
            // becomes 19.00. A non-numeric string throws NumberFormatException here on first
            // access, not during JSON parsing.
            basePrice = new BigDecimal(basePriceString).setScale(2, RoundingMode.UP);
        }
        return basePrice;
    }

    @Nullable
    public String getBookingId() {
        // Reads the cheapestProvider field directly, not getCheapestProvider(), so a provider
        // found only by name in the list is not consulted. Without an embedded provider, the
        // result's own booking id is returned.
        return cheapestProvider != null ? cheapestProvider.getBookingId() : cheapestProviderBookingId;
    }

    public CarData getCarData() {
        return carData;
    }

    public CarScore getCarScore() {
        return carScore;
    }

    @Nullable
    public CarProvider getCheapestProvider() {
        // Searches providers by name only when no cheapest provider was embedded. The first
        // provider whose name equals cheapestProviderName wins, and the match is not cached, so
        // each call repeats the linear search.
        if (cheapestProvider == null && cheapestProviderName != null && !CollectionUtils.isEmpty(providers)) {
            for (CarProvider provider : providers) {
                if (cheapestProviderName.equals(provider.getName())) {
                    return provider;
                }
            }
        }

        // Reached when a provider was embedded or when nothing matched; in the second case this is
        // null.
        return cheapestProvider;
    }

    public String getCheapestProviderName() {
        return cheapestProviderName;
    }

    /**
     * Returns the company preference given to the cheapestProvider
     *
     * @return CompanyPreference of the cheapestProvider, or the result's own one if no cheapestProvider exists
     */
    @Nullable
    public CompanyPreference getCompanyPreference() {
        return cheapestProvider != null ? cheapestProvider.getCompanyPreference() : cheapestProviderCompanyPreference;
    }

    /**
     * Returns the company restriction given to the cheapestProvider
     *
     * @return CompanyRestriction of the cheapestProvider, or the result's own one if no cheapestProvider exists
     */
    @Nullable
    public CompanyRestriction getCompanyRestriction() {
        return cheapestProvider != null ? cheapestProvider.getCompanyRestriction() : cheapestProviderCompanyRestriction;
    }

    public List<CarDisplayBadge> getDisplayBadgesV2() {
        return displayBadgesV2;
    }

    public CarSearchResultFilterBuckets getFilterBuckets() {
        return filterBuckets;
    }

    @Override
    public Integer getIndex() {
        return index;
    }

    @Override
    public SearchResultPersonalizedRanking getPersonalizedRanking() {
        return personalizedRanking;
    }

    @Override
    public String getPriceClass() {
        // Dereferences carData without a check, so this throws NullPointerException when the "car"
        // key was absent.
        return carData.getCarClass();
    }

    public int getProviderCount() {
        return providerCount;
    }

    @Override
    public List<CarProvider> getProviders() {
        return providers;
    }

    public String getResultId() {
        return resultId;
    }

    @Override
    public String getSharingPath() {
        return sharingPath;
    }

    public String getSharingResultId() {
        return sharingResultId;
    }

    @Nullable
    public BigDecimal getStrikethroughBasePrice() {
        if (strikethroughBasePriceString == null) {
            return null;
        }

        if (strikethroughBasePrice == null) {
            // Uses the same parsing and rounding as getBasePrice, with its own cache field.
            strikethroughBasePrice = new BigDecimal(strikethroughBasePriceString).setScale(2, RoundingMode.UP);
        }

        return strikethroughBasePrice;
    }

    public PriceBreakdown getStrikethroughPriceable() {
        // Each call builds a new PriceBreakdown whose getters delegate to the strikethrough
        // prices, so code that formats a PriceBreakdown can show the former prices. Values are
        // read from this result at call time, not when the wrapper is made.
        return new PriceBreakdown() {
            @Override
            public BigDecimal getBasePrice() {
                return getStrikethroughBasePrice();
            }

            @Override
            public BigDecimal getTotalPrice() {
                return getStrikethroughTotalPrice();
            }
        };
    }

    @Nullable
    public BigDecimal getStrikethroughTotalPrice() {
        if (strikethroughTotalPriceString == null) {
            return null;
        }

        if (strikethroughTotalPrice == null) {
            strikethroughTotalPrice = new BigDecimal(strikethroughTotalPriceString).setScale(2, RoundingMode.UP);
        }

        return strikethroughTotalPrice;
    }

    @Override
    public BigDecimal getTotalPrice() {
        if (totalPriceString == null) {
            return null;
        }
        if (totalPrice == null) {
            totalPrice = new BigDecimal(totalPriceString).setScale(2, RoundingMode.UP);
        }
        return totalPrice;
    }

    /**
     * Returns the travel policy given to the cheapestProvider
     *
     * @return TravelPolicy of the cheapestProvider, or the result's own one if no cheapestProvider exists
     */
    @Nullable
    public TravelPolicy getTravelPolicy() {
        return cheapestProvider != null ? cheapestProvider.getTravelPolicy() : cheapestProviderTravelPolicy;
    }

    @Override
    public int hashCode() {
        // Uses only resultId, consistent with equals. A null resultId makes this throw
        // NullPointerException.
        return resultId.hashCode();
    }

    public boolean isSaveForLaterEnabled() {
        return enableSaveForLater;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison, unlike instanceof, means a subclass instance never equals a
        // plain CarSearchResult.
        if (o == null || getClass() != o.getClass()) return false;

        CarSearchResult that = (CarSearchResult) o;
        // Two results with the same id compare equal even when their prices or providers differ.
        return resultId.equals(that.resultId);
    }

    public void setApprovalDetails(TripApprovalDetails approvalDetails) {
        // approvalDetails is the only JSON-mapped field that can change after construction. A
        // value set here is also parceled.
        this.approvalDetails = approvalDetails;
    }

    @Override
    public void setIndex(Integer index) {
        this.index = index;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor reads in exactly this
        // sequence, so a field added or moved must go to the same position in both places, or
        // every later read shifts.
        dest.writeString(resultId);
        dest.writeString(sharingResultId);
        writeParcelable(dest, agency, flags);
        writeParcelable(dest, carData, flags);
        writeParcelable(dest, carScore, flags);
        dest.writeString(badgeKey);
        dest.writeString(basePriceString);
        dest.writeString(totalPriceString);
        dest.writeString(strikethroughBasePriceString);
        dest.writeString(strikethroughTotalPriceString);
        // writeTypedList pairs with createTypedArrayList in the constructor, and a null list comes
        // back as null.
        dest.writeTypedList(providers);
        writeParcelable(dest, filterBuckets, flags);
        dest.writeString(sharingPath);
        // The primitive is boxed to use the nullable-Boolean helper, so a value is always written.
        writeBooleanObject(dest, enableSaveForLater);
        writeParcelable(dest, personalizedRanking, flags);
        dest.writeString(cheapestProviderName);
        dest.writeInt(providerCount);
        writeParcelable(dest, cheapestProvider, flags);
        writeInteger(dest, index);
        dest.writeTypedList(displayBadgesV2);
        writeParcelable(dest, cheapestProviderTravelPolicy, flags);
        writeParcelable(dest, approvalDetails, flags);
        dest.writeString(cheapestProviderBookingId);
        writeParcelable(dest, cheapestProviderCompanyRestriction, flags);
        writeParcelable(dest, cheapestProviderCompanyPreference, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<CarSearchResult> CREATOR = new Parcelable.Creator<CarSearchResult>() {

        @Override
        public CarSearchResult createFromParcel(Parcel source) {
            return new CarSearchResult(source);
        }

        @Override
        public CarSearchResult[] newArray(int size) {
            return new CarSearchResult[size];
        }
    };

    /**
     * Gson calls this no-arg constructor and then fills only the keys present in the JSON, so a
     * missing key keeps the value set here. enableSaveForLater therefore defaults to true, while
     * every other field starts as null or zero.
     */
    private CarSearchResult() {
        resultId = null;
        sharingResultId = null;
        agency = null;
        carData = null;
        carScore = null;
        badgeKey = null;
        basePriceString = null;
        totalPriceString = null;
        strikethroughBasePriceString = null;
        strikethroughTotalPriceString = null;
        providers = null;
        filterBuckets = null;
        sharingPath = null;
        enableSaveForLater = true;
        personalizedRanking = null;
        cheapestProviderName = null;
        providerCount = 0;
        cheapestProvider = null;
        index = null;
        displayBadgesV2 = null;
        cheapestProviderTravelPolicy = null;
        approvalDetails = null;
        cheapestProviderBookingId = null;
        cheapestProviderCompanyRestriction = null;
        cheapestProviderCompanyPreference = null;
    }

    /**
     * Rebuilds a result from writeToParcel's output in the same order. The cached prices and badge
     * start empty and are parsed again on first use.
     */
    private CarSearchResult(Parcel in) {
        resultId = in.readString();
        sharingResultId = in.readString();
        agency = readParcelable(in, CarAgency.CREATOR);
        carData = readParcelable(in, CarData.CREATOR);
        carScore = readParcelable(in, CarScore.CREATOR);
        badgeKey = in.readString();
        basePriceString = in.readString();
        totalPriceString = in.readString();
        strikethroughBasePriceString = in.readString();
        strikethroughTotalPriceString = in.readString();
        providers = in.createTypedArrayList(CarProvider.CREATOR);
        filterBuckets = readParcelable(in, CarSearchResultFilterBuckets.CREATOR);
        sharingPath = in.readString();
        enableSaveForLater = readBooleanObject(in);
        personalizedRanking = readParcelable(in, SearchResultPersonalizedRanking.CREATOR);
        cheapestProviderName = in.readString();
        providerCount = in.readInt();
        cheapestProvider = readParcelable(in, CarProvider.CREATOR);
        index = readInteger(in);
        displayBadgesV2 = in.createTypedArrayList(CarDisplayBadge.CREATOR);
        cheapestProviderTravelPolicy = readParcelable(in, TravelPolicy.CREATOR);
        approvalDetails = readParcelable(in, TripApprovalDetails.CREATOR);
        cheapestProviderBookingId = in.readString();
        // Company restriction and preference are read with creators obtained from
        // ParcelableCreators, not from a CREATOR field.
        cheapestProviderCompanyRestriction = readParcelable(in, ParcelableCreators.getCompanyRestrictionCreator());
        cheapestProviderCompanyPreference = readParcelable(in, ParcelableCreators.getCompanyPreferenceCreator());
    }

}
