/*
 * Holds one flight search result as sent by the server, with Gson filling the fields from the JSON
 * keys named in the SerializedName annotations, and lets the result travel between Android
 * components as a Parcelable. Getters mostly return fields as stored. Booking id, travel policy,
 * company restriction and company preference instead take their value from the nested cheapest
 * provider when there is one, and otherwise fall back to flat fields of the same meaning.
 * writeToParcel and the private Parcel constructor must handle the fields in exactly the same
 * order. Only approvalDetails, sponsoredTrackUrl and index are non-final, and only approvalDetails
 * and index have setters.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.TravelerPriceSummary;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.share.Shareable;
import com.pelratra.android.streamingsearch.model.CompanyPreference;
import com.pelratra.android.streamingsearch.model.CompanyRestriction;
import com.pelratra.android.streamingsearch.model.IndexedFilterBuckets;
import com.pelratra.android.streamingsearch.model.ProviderGroup;
import com.pelratra.android.streamingsearch.model.TravelPolicy;
import com.pelratra.android.streamingsearch.model.common.PersonalizedRankingProvider;
import com.pelratra.android.streamingsearch.model.common.SearchResultPersonalizedRanking;

import java.math.BigDecimal;
import java.util.List;

import static com.pelratra.android.core.util.ParcelUtils.readBigDecimal;
import static com.pelratra.android.core.util.ParcelUtils.readBoolean;
import static com.pelratra.android.core.util.ParcelUtils.readBooleanObject;
import static com.pelratra.android.core.util.ParcelUtils.readInteger;
import static com.pelratra.android.core.util.ParcelUtils.readParcelable;
import static com.pelratra.android.core.util.ParcelUtils.writeBigDecimal;
import static com.pelratra.android.core.util.ParcelUtils.writeBoolean;
import static com.pelratra.android.core.util.ParcelUtils.writeBooleanObject;
import static com.pelratra.android.core.util.ParcelUtils.writeInteger;
import static com.pelratra.android.core.util.ParcelUtils.writeParcelable;

/**
 * Apart from approvalDetails and index, which have setters, each field is fixed once a constructor
 * has run, and Gson writes them reflectively. Getters hand out the stored lists and objects
 * directly, so callers share them with this instance.
 */
public class FlightSearchResult
        implements Shareable, Parcelable, IndexedFilterBuckets, TravelerPriceSummary, PersonalizedRankingProvider, ProviderGroup<FlightProvider> {

    /**
     * Unparcelling goes through the private Parcel constructor; newArray only allocates an array
     * whose slots are all null.
     */
    public static final Creator<FlightSearchResult> CREATOR = new Creator<FlightSearchResult>() {
        @Override
        public FlightSearchResult createFromParcel(Parcel source) {
            return new FlightSearchResult(source);
        }

        @Override
        public FlightSearchResult[] newArray(int size) {
            return new FlightSearchResult[size];
        }
    };
    /**
     * The JSON key tripid feeds resultId, so code that looks for a trip id should read
     * getResultId.
     */
    @SerializedName("tripid")
    private final String resultId;
    @SerializedName("cabinClass")
    private final String cabinClassCode;
    /**
     * Besides the stop count, this value is the price class: getPriceClass returns it as a decimal
     * string.
     */
    @SerializedName("maxstops")
    private final int maxStopsCount;
    @SerializedName("legs")
    private final List<FlightSearchResultLeg> legs;
    @SerializedName("codeShares")
    private final List<FlightCodeshareLeg> codeshareLegs;
    @SerializedName("filters")
    private final FlightSearchResultFilterBuckets filterBuckets;
    /**
     * Per-person low price, paired with the all-travelers total below; both are nullable
     * BigDecimals and are parcelled through writeBigDecimal.
     */
    @SerializedName("exactLow")
    private final BigDecimal pricePerPerson;
    @SerializedName("exactLowTotal")
    private final BigDecimal priceForAllTravelers;
    @SerializedName("providers")
    private final List<FlightProvider> providers;
    /**
     * Filled from the JSON key penalized and exposed as isMissingPaymentFeeInfo.
     */
    @SerializedName("penalized")
    private final boolean missingPaymentFeeInfo;
    @SerializedName("duration")
    private final int durationMinutes;
    /**
     * Filled from the JSON key isSplit and exposed through isSplit, not through a getter named
     * after this field.
     */
    @SerializedName("isSplit")
    private final boolean hackerFare;
    @SerializedName("enableSaveForLater")
    private final boolean enableSaveForLater;
    /**
     * Comes from the seatUrgency key; it stays 0 when the no-arg constructor is used and the key
     * is absent.
     */
    @SerializedName("seatUrgency")
    private final int seatsLeft;
    @SerializedName("shareURL")
    private final String sharingPath;
    @SerializedName("fareFamilyLabel")
    private final String fareFamilyBadge;
    /**
     * This per-person value and the total below serve as filter hints, and
     * getFilterHintCheapestPrice picks one of them by price mode.
     */
    @SerializedName("lowOriginal")
    private final BigDecimal cheapestUnfilteredPrice;
    @SerializedName("lowOriginalTotal")
    private final BigDecimal cheapestUnfilteredPriceTotal;
    /**
     * Boxed so that a missing bag count stays null instead of turning into 0; both bag counts go
     * through writeInteger and readInteger for that reason.
     */
    @SerializedName("numCarryOnBags")
    private final Integer numCarryOnBags;
    @SerializedName("numCheckedBags")
    private final Integer numCheckedBags;
    @SerializedName("carryOnProhibited")
    private final boolean carryOnProhibited;
    @SerializedName("sponsored")
    private final boolean sponsored;
    /**
     * Comes from mmScore. The no-arg constructor sets it to -1.0, so a result built that way with
     * no score keeps -1.0 rather than 0.
     */
    @SerializedName("mmScore")
    private final double rating;
    @SerializedName("personalized")
    private final SearchResultPersonalizedRanking personalizedRanking;
    /**
     * When present, cheapestProvider overrides the four flat cheapestProvider* fields below in the
     * getters. They are read only when it is null.
     */
    @SerializedName("cheapestProvider")
    private final FlightProvider cheapestProvider;
    @SerializedName("cheapestProviderBookingId")
    private final String cheapestProviderBookingId;
    @SerializedName("cheapestProviderTravelPolicy")
    private final TravelPolicy cheapestProviderTravelPolicy;
    @SerializedName("cheapestProviderCompanyRestriction")
    private final CompanyRestriction cheapestProviderCompanyRestriction;
    @SerializedName("cheapestProviderCompanyPreference")
    private final CompanyPreference cheapestProviderCompanyPreference;

    /**
     * Mutable so it can be attached after parsing through setApprovalDetails; it is still written
     * to and read from the parcel.
     */
    @SerializedName("approvalDetails")
    private TripApprovalDetails approvalDetails;
    /**
     * Not final, but this class offers no setter for it; it is read through getSponsoredTrackUrl
     * and parcelled as a plain string.
     */
    @SerializedName("sponsoredTrackUrl")
    private String sponsoredTrackUrl;
    /**
     * Kept as a raw string. isOtaFast treats only the exact text "true" as set, so null, "True" or
     * "1" all count as false.
     */
    @SerializedName("otaFast")
    private final String otaFast;
    @SerializedName("addFirstCheckedBagPrice")
    private final BigDecimal addFirstCheckedBagPrice;
    @SerializedName("addFirstCarryOnPrice")
    private final BigDecimal addFirstCarryOnPrice;
    @SerializedName("flexibilityLabel")
    private final String flexibilityLabel;
    /**
     * Has no SerializedName and is normally set through setIndex from the IndexedFilterBuckets
     * contract. It is nullable and survives parcelling through writeInteger and readInteger.
     */
    private Integer index;

    /**
     * Nullable so that an absent JSON value can be told apart, but isStudent maps null to false.
     */
    @SerializedName("isStudent")
    private final Boolean isStudent;

    /**
     * Nullable for the same reason; showCovidBadge maps null to false.
     */
    @SerializedName("showCovidBadge")
    private final Boolean showCovidBadge;

    @SerializedName("isCheapestOptionPrivateRate")
    private final boolean isCheapestOptionPrivateRate;

    @SerializedName("auGovtDiscount")
    private final boolean auGovtDiscount;

    @SerializedName("transportType")
    private final String transportType;

    public BigDecimal getAddFirstCarryOnPrice() {
        return addFirstCarryOnPrice;
    }

    public BigDecimal getAddFirstCheckedBagPrice() {
        return addFirstCheckedBagPrice;
    }

    public TripApprovalDetails getApprovalDetails() {
        return approvalDetails;
    }

    /**
     * If cheapestProvider is non-null, its booking id is returned even when that id is null. The
     * flat cheapestProviderBookingId is consulted only when there is no cheapest provider object.
     */
    public String getBookingId() {
        return cheapestProvider != null ? cheapestProvider.getBookingId() : cheapestProviderBookingId;
    }

    public String getCabinClassCode() {
        return cabinClassCode;
    }

    public FlightProvider getCheapestProvider() {
        return cheapestProvider;
    }

    public BigDecimal getCheapestUnfilteredPrice() {
        return cheapestUnfilteredPrice;
    }

    public BigDecimal getCheapestUnfilteredPriceTotal() {
        return cheapestUnfilteredPriceTotal;
    }

    public List<FlightCodeshareLeg> getCodeshareLegs() {
        return codeshareLegs;
    }

    /**
     * Same rule as getBookingId: a present cheapest provider wins even if its own preference is
     * null.
     */
    public CompanyPreference getCompanyPreference() {
        return cheapestProvider != null ? cheapestProvider.getCompanyPreference() : cheapestProviderCompanyPreference;
    }

    /**
     * Same provider-first rule; the flat restriction is used only when cheapestProvider is null.
     */
    public CompanyRestriction getCompanyRestriction() {
        return cheapestProvider != null ? cheapestProvider.getCompanyRestriction() : cheapestProviderCompanyRestriction;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public String getFareFamilyBadge() {
        return fareFamilyBadge;
    }

    @Override
    public FlightSearchResultFilterBuckets getFilterBuckets() {
        return filterBuckets;
    }

    /**
     * Maps the price mode to a hint price: TOTAL_TAXES returns cheapestUnfilteredPriceTotal and
     * PERSON_TAXES returns cheapestUnfilteredPrice. Any other option throws
     * IllegalArgumentException, and a null priceMode throws NullPointerException because equals is
     * called on it. Either returned value may be null.
     */
    public BigDecimal getFilterHintCheapestPrice(PriceOption priceMode) {
        if (priceMode.equals(PriceOption.TOTAL_TAXES)) {
            return cheapestUnfilteredPriceTotal;
        } else if (priceMode.equals(PriceOption.PERSON_TAXES)) {
            return cheapestUnfilteredPrice;
        } else {
            throw new IllegalArgumentException("unexpected price mode: " + priceMode);
        }
    }

    public String getFlexibilityLabel() {
        return flexibilityLabel;
    }

    @Override
    public Integer getIndex() {
        return index;
    }

    public List<FlightSearchResultLeg> getLegs() {
        return legs;
    }

    public int getMaxStopsCount() {
        return maxStopsCount;
    }

    public Integer getNumCarryOnBags() {
        return numCarryOnBags;
    }

    public Integer getNumCheckedBags() {
        return numCheckedBags;
    }

    @Override
    public SearchResultPersonalizedRanking getPersonalizedRanking() {
        return personalizedRanking;
    }

    @Override
    public String getPriceClass() {
        // Turns the stop count into a string, so a result with maxStopsCount 2 has price class "2"
        // and the default 0 gives "0".
        return String.valueOf(maxStopsCount);
    }

    @Override
    public BigDecimal getPriceForAllTravelers() {
        return priceForAllTravelers;
    }

    @Override
    public BigDecimal getPricePerPerson() {
        return pricePerPerson;
    }

    @Override
    public List<FlightProvider> getProviders() {
        return providers;
    }

    public double getRating() {
        return rating;
    }

    public String getResultId() {
        return resultId;
    }

    public int getSeatsLeft() {
        return seatsLeft;
    }

    @Override
    public String getSharingPath() {
        return sharingPath;
    }

    public String getSponsoredTrackUrl() {
        return sponsoredTrackUrl;
    }

    public String getTransportType() {
        return transportType;
    }

    /**
     * Get travel policy information, copied from cheapest provider (if present).
     */
    public TravelPolicy getTravelPolicy() {
        // Follows the same provider-first, flat-field-fallback rule as getBookingId.
        return cheapestProvider != null ? cheapestProvider.getTravelPolicy() : cheapestProviderTravelPolicy;
    }

    public boolean isAuGovtDiscount() {
        return auGovtDiscount;
    }

    public boolean isCarryOnProhibited() {
        return carryOnProhibited;
    }

    public boolean isCheapestOptionPrivateRate() {
        return isCheapestOptionPrivateRate;
    }

    public boolean isEnableSaveForLater() {
        return enableSaveForLater;
    }

    public boolean isMissingPaymentFeeInfo() {
        return missingPaymentFeeInfo;
    }

    public boolean isOtaFast() {
        // Calling equals on the literal keeps this null-safe: a null otaFast gives false instead
        // of throwing.
        return "true".equals(otaFast);
    }

    public boolean isSplit() {
        return hackerFare;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public Boolean isStudent() {
        // Returns a boxed Boolean but never null, because a null field is replaced by false.
        return isStudent != null ? isStudent : false;
    }

    public void setApprovalDetails(TripApprovalDetails approvalDetails) {
        this.approvalDetails = approvalDetails;
    }

    @Override
    public void setIndex(Integer index) {
        this.index = index;
    }

    public boolean showCovidBadge() {
        // Null means no badge: only an explicit true from the server shows it.
        return showCovidBadge != null ? showCovidBadge : false;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resultId);
        dest.writeString(this.cabinClassCode);
        dest.writeInt(this.maxStopsCount);
        // Android's writeTypedList records a null list with a marker, and createTypedArrayList
        // turns that back into null, so a missing legs list stays null after the round trip.
        dest.writeTypedList(this.legs);
        dest.writeTypedList(this.codeshareLegs);
        // Nested parcelables, nullable BigDecimals, boxed Integers and Booleans all go through the
        // ParcelUtils helpers, each read back by its matching read helper in the constructor.
        writeParcelable(dest, this.filterBuckets, flags);
        writeBigDecimal(dest, this.pricePerPerson);
        writeBigDecimal(dest, this.priceForAllTravelers);
        dest.writeTypedList(this.providers);
        writeBoolean(dest, this.missingPaymentFeeInfo);
        dest.writeInt(this.durationMinutes);
        writeBoolean(dest, this.hackerFare);
        writeBoolean(dest, this.enableSaveForLater);
        dest.writeInt(this.seatsLeft);
        dest.writeString(this.sharingPath);
        dest.writeString(this.fareFamilyBadge);
        writeBigDecimal(dest, this.cheapestUnfilteredPrice);
        writeBigDecimal(dest, this.cheapestUnfilteredPriceTotal);
        writeInteger(dest, this.numCarryOnBags);
        writeInteger(dest, this.numCheckedBags);
        writeBoolean(dest, this.carryOnProhibited);
        writeBoolean(dest, this.sponsored);
        dest.writeDouble(this.rating);
        writeParcelable(dest, this.personalizedRanking, flags);
        // The whole cheapest provider object is parcelled here, and the flat fallbacks after it
        // are parcelled as well, so the provider-first getters behave the same after unparcelling.
        writeParcelable(dest, this.cheapestProvider, flags);
        dest.writeString(this.cheapestProviderBookingId);
        writeParcelable(dest, this.cheapestProviderTravelPolicy, flags);
        writeParcelable(dest, this.cheapestProviderCompanyRestriction, flags);
        writeParcelable(dest, this.cheapestProviderCompanyPreference, flags);
        writeParcelable(dest, this.approvalDetails, flags);
        dest.writeString(this.sponsoredTrackUrl);
        dest.writeString(this.otaFast);
        writeBigDecimal(dest, this.addFirstCheckedBagPrice);
        writeBigDecimal(dest, this.addFirstCarryOnPrice);
        dest.writeString(this.flexibilityLabel);
        // The mutable index and approvalDetails are parcelled too, so values set after parsing are
        // not lost when the object is passed between components.
        writeInteger(dest, this.index);
        writeBooleanObject(dest, this.isStudent);
        writeBooleanObject(dest, this.showCovidBadge);
        writeBoolean(dest, this.isCheapestOptionPrivateRate);
        writeBoolean(dest, this.auGovtDiscount);
        // transportType is the last value written; new fields belong after it here and after its
        // read in the constructor.
        dest.writeString(transportType);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Lists come back as new ArrayLists
     * built through each element type's CREATOR.
     */
    private FlightSearchResult(Parcel source) {
        this.resultId = source.readString();
        this.cabinClassCode = source.readString();
        this.maxStopsCount = source.readInt();
        this.legs = source.createTypedArrayList(FlightSearchResultLeg.CREATOR);
        this.codeshareLegs = source.createTypedArrayList(FlightCodeshareLeg.CREATOR);
        this.filterBuckets = readParcelable(source, FlightSearchResultFilterBuckets.CREATOR);
        this.pricePerPerson = readBigDecimal(source);
        this.priceForAllTravelers = readBigDecimal(source);
        this.providers = source.createTypedArrayList(FlightProvider.CREATOR);
        this.missingPaymentFeeInfo = readBoolean(source);
        this.durationMinutes = source.readInt();
        this.hackerFare = readBoolean(source);
        this.enableSaveForLater = readBoolean(source);
        this.seatsLeft = source.readInt();
        this.sharingPath = source.readString();
        this.fareFamilyBadge = source.readString();
        this.cheapestUnfilteredPrice = readBigDecimal(source);
        this.cheapestUnfilteredPriceTotal = readBigDecimal(source);
        this.numCarryOnBags = readInteger(source);
        this.numCheckedBags = readInteger(source);
        this.carryOnProhibited = readBoolean(source);
        this.sponsored = readBoolean(source);
        this.rating = source.readDouble();
        // The creator for personalized ranking comes from a factory method in ParcelableCreators,
        // not from a CREATOR field on the type.
        this.personalizedRanking = readParcelable(source,
                ParcelableCreators.getSearchResultPersonalizedRankingCreator());
        this.cheapestProvider = readParcelable(source, FlightProvider.CREATOR);
        this.cheapestProviderBookingId = source.readString();
        this.cheapestProviderTravelPolicy = readParcelable(source, TravelPolicy.CREATOR);
        // The fully qualified name is needed because the simple name ParcelableCreators is already
        // imported from a different package.
        this.cheapestProviderCompanyRestriction = readParcelable(source,
                com.pelratra.android.appbase.binding2.ParcelableCreators.getCompanyRestrictionCreator());
        this.cheapestProviderCompanyPreference = readParcelable(source,
                com.pelratra.android.appbase.binding2.ParcelableCreators.getCompanyPreferenceCreator());
        this.approvalDetails = readParcelable(source, TripApprovalDetails.CREATOR);
        this.sponsoredTrackUrl = source.readString();
        this.otaFast = source.readString();
        this.addFirstCheckedBagPrice = readBigDecimal(source);
        this.addFirstCarryOnPrice = readBigDecimal(source);
        this.flexibilityLabel = source.readString();
        // Restores the index set through setIndex, keeping null as null.
        this.index = readInteger(source);
        this.isStudent = readBooleanObject(source);
        this.showCovidBadge = readBooleanObject(source);
        this.isCheapestOptionPrivateRate = readBoolean(source);
        this.auGovtDiscount = readBoolean(source);
        this.transportType = source.readString();
    }

    /**
     * Sets every field to null, false or 0, except rating, which is -1.0. Gson builds instances
     * through this no-arg constructor and then overwrites the fields found in the JSON, so any key
     * that is absent keeps these defaults.
     */
    public FlightSearchResult() {
        resultId = null;
        cabinClassCode = null;
        maxStopsCount = 0;
        legs = null;
        codeshareLegs = null;
        filterBuckets = null;
        pricePerPerson = null;
        priceForAllTravelers = null;
        providers = null;
        missingPaymentFeeInfo = false;
        durationMinutes = 0;
        hackerFare = false;
        enableSaveForLater = false;
        seatsLeft = 0;
        sharingPath = null;
        fareFamilyBadge = null;
        cheapestUnfilteredPrice = null;
        cheapestUnfilteredPriceTotal = null;
        numCarryOnBags = null;
        numCheckedBags = null;
        carryOnProhibited = false;
        sponsored = false;
        rating = -1.0;
        personalizedRanking = null;
        cheapestProvider = null;
        cheapestProviderBookingId = null;
        cheapestProviderTravelPolicy = null;
        cheapestProviderCompanyRestriction = null;
        cheapestProviderCompanyPreference = null;
        approvalDetails = null;
        sponsoredTrackUrl = null;
        otaFast = null;
        addFirstCheckedBagPrice = null;
        addFirstCarryOnPrice = null;
        flexibilityLabel = null;
        index = null;
        isStudent = null;
        showCovidBadge = null;
        isCheapestOptionPrivateRate = false;
        auGovtDiscount = false;
        transportType = null;
    }

    /**
     * Copy is shallow: lists, providers, prices and nested objects are shared with the source, so
     * changing a list's contents affects both results. Setting approvalDetails or index on the
     * copy later only replaces its own reference and leaves the source as it was.
     */
    public FlightSearchResult(FlightSearchResult other) {
        this.resultId = other.resultId;
        this.cabinClassCode = other.cabinClassCode;
        this.maxStopsCount = other.maxStopsCount;
        this.legs = other.legs;
        this.codeshareLegs = other.codeshareLegs;
        this.filterBuckets = other.filterBuckets;
        this.pricePerPerson = other.pricePerPerson;
        this.priceForAllTravelers = other.priceForAllTravelers;
        this.providers = other.providers;
        this.missingPaymentFeeInfo = other.missingPaymentFeeInfo;
        this.durationMinutes = other.durationMinutes;
        this.hackerFare = other.hackerFare;
        this.enableSaveForLater = other.enableSaveForLater;
        this.seatsLeft = other.seatsLeft;
        this.sharingPath = other.sharingPath;
        this.fareFamilyBadge = other.fareFamilyBadge;
        this.cheapestUnfilteredPrice = other.cheapestUnfilteredPrice;
        this.cheapestUnfilteredPriceTotal = other.cheapestUnfilteredPriceTotal;
        this.numCarryOnBags = other.numCarryOnBags;
        this.numCheckedBags = other.numCheckedBags;
        this.carryOnProhibited = other.carryOnProhibited;
        this.sponsored = other.sponsored;
        this.rating = other.rating;
        this.personalizedRanking = other.personalizedRanking;
        this.cheapestProvider = other.cheapestProvider;
        this.cheapestProviderBookingId = other.cheapestProviderBookingId;
        this.cheapestProviderTravelPolicy = other.cheapestProviderTravelPolicy;
        this.cheapestProviderCompanyRestriction = other.cheapestProviderCompanyRestriction;
        this.cheapestProviderCompanyPreference = other.cheapestProviderCompanyPreference;
        this.approvalDetails = other.approvalDetails;
        this.sponsoredTrackUrl = other.sponsoredTrackUrl;
        this.otaFast = other.otaFast;
        this.addFirstCheckedBagPrice = other.addFirstCheckedBagPrice;
        this.addFirstCarryOnPrice = other.addFirstCarryOnPrice;
        this.flexibilityLabel = other.flexibilityLabel;
        this.index = other.index;
        this.isStudent = other.isStudent;
        this.showCovidBadge = other.showCovidBadge;
        this.isCheapestOptionPrivateRate = other.isCheapestOptionPrivateRate;
        this.auGovtDiscount = other.auGovtDiscount;
        this.transportType = other.transportType;
    }
}
