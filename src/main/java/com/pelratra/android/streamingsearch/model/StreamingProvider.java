/*
 * Abstract base for one bookable provider in a streaming search result, read from a JSON payload
 * through the Gson field names and carried between components as a Parcelable. Subclasses supply
 * the provider code, the prices and the isWhisky decision. The class fills in the rest: a lazily
 * resolved rate type, a logo URL that can be set after parsing, and a brand check on the name.
 * Fields are written to and read from a Parcel in one fixed order, and the two sides must stay
 * aligned.
 */
package com.pelratra.android.streamingsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.appbase.binding2.ParcelableCreators;
import com.pelratra.android.core.util.ParcelUtils;

import java.math.BigDecimal;

public abstract class StreamingProvider implements PriceBreakdown, Parcelable {

    public enum RateType {

        PRIVATE_DEAL("exclusive"),
        MOBILE_RATE("mobileOnly"),
        OTHER("bestAvailable");

        private final String apiKey;

        RateType(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * Matches by exact, case-sensitive key. A null, unknown or differently cased key yields
         * OTHER, so callers always get a non-null rate type.
         */
        public static RateType fromApiKey(String s) {
            for (RateType rateType : RateType.values()) {
                if (rateType.apiKey.equals(s)) {
                    return rateType;
                }
            }
            return OTHER;
        }
    }

    private static final String KAYAK_BRANDED = "KAYAK";
    private static final String MOMONDO_BRANDED = "momondo";

    @SerializedName("name")
    private final String name;
    @SerializedName("url")
    private final String bookingPath;
    @SerializedName("whiskyInfo")
    private final WhiskyInfo whiskyInfo;
    @SerializedName("currencyCode")
    private final String currencyCode;
    @SerializedName("rateType")
    private final String rateTypeKey;
    @SerializedName("logo")
    private final String logoKey;
    /**
     * This is not final because it can be filled in after parsing, for example from the response's
     * logo map when the raw payload carried only a logo key.
     */
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("openInFullBrowser")
    private boolean useChromeCustomTabs;
    @SerializedName("bookingId")
    private final String bookingId;
    @SerializedName("travelPolicy")
    private final TravelPolicy travelPolicy;
    @SerializedName("companyRestriction")
    private final CompanyRestriction companyRestriction;
    @SerializedName("companyPreference")
    private final CompanyPreference companyPreference;

    /**
     * This is a cache for getRateType. Being transient, it is left out of Gson output and is not
     * parcelled; a copy rebuilt from a Parcel resolves it again from rateTypeKey.
     */
    private transient RateType rateType;

    /**
     * Final fields need an initial value here. When Gson builds the object through this no-arg
     * constructor, it then overwrites the fields reflectively. bookingId starts non-null, so a
     * payload without it leaves that value in place instead of null.
     */
    protected StreamingProvider() {
        name = null;
        bookingPath = null;
        whiskyInfo = null;
        currencyCode = null;
        rateTypeKey = null;
        logoKey = null;
        useChromeCustomTabs = false;
        bookingId = "";
        travelPolicy = null;
        companyRestriction = null;
        companyPreference = null;
    }

    public abstract String getProviderCode();

    public String getBookingId() {
        return bookingId;
    }

    public String getBookingPath() {
        return bookingPath;
    }

    public CompanyPreference getCompanyPreference() {
        return companyPreference;
    }

    public CompanyRestriction getCompanyRestriction() {
        return companyRestriction;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getLogoKey() {
        return logoKey;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Resolves on first call and reuses the result. Because fromApiKey never returns null, the
     * lookup runs at most once per instance.
     */
    public RateType getRateType() {
        if (rateType == null) {
            rateType = RateType.fromApiKey(rateTypeKey);
        }
        return rateType;
    }

    public TravelPolicy getTravelPolicy() {
        return travelPolicy;
    }

    public WhiskyInfo getWhiskyInfo() {
        return whiskyInfo;
    }

    /**
     * Compares the name exactly against the two branded constants. Calling equals on the constants
     * keeps a null name from throwing; a null name simply yields false.
     */
    public boolean isKayakOrMomondoBrandedProvider() {
        return KAYAK_BRANDED.equals(name) || MOMONDO_BRANDED.equals(name);
    }

    /**
     * The base answer is never penalized. StreamingProviderResults relies on this method to split
     * penalized from non-penalized providers, so overriding it changes those lists.
     */
    public boolean isPenalized() {
        return false;
    }

    public abstract boolean isWhisky();

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean useChromeCustomTabs() {
        return useChromeCustomTabs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public abstract BigDecimal getTotalPrice();

    @Override
    public abstract BigDecimal getBasePrice();

    /**
     * The write order must mirror the Parcel constructor field for field. Inserting, removing or
     * reordering one step shifts every later read. The transient rateType is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.bookingPath);
        ParcelUtils.writeParcelable(dest, this.whiskyInfo, flags);
        dest.writeString(this.currencyCode);
        dest.writeString(this.rateTypeKey);
        dest.writeString(this.logoKey);
        dest.writeString(this.logoUrl);
        ParcelUtils.writeBoolean(dest, this.useChromeCustomTabs);
        dest.writeString(this.bookingId);
        ParcelUtils.writeParcelable(dest, this.travelPolicy, flags);
        ParcelUtils.writeParcelable(dest, this.companyRestriction, flags);
        ParcelUtils.writeParcelable(dest, this.companyPreference, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Nested parcelables go through ParcelUtils
     * with their own creators, and that helper pairs with the ParcelUtils write calls on the other
     * side.
     */
    protected StreamingProvider(Parcel in) {
        this.name = in.readString();
        this.bookingPath = in.readString();
        this.whiskyInfo = ParcelUtils.readParcelable(in, WhiskyInfo.CREATOR);
        this.currencyCode = in.readString();
        this.rateTypeKey = in.readString();
        this.logoKey = in.readString();
        this.logoUrl = in.readString();
        this.useChromeCustomTabs = ParcelUtils.readBoolean(in);
        this.bookingId = in.readString();
        this.travelPolicy = ParcelUtils.readParcelable(in, TravelPolicy.CREATOR);
        this.companyRestriction = ParcelUtils.readParcelable(in, ParcelableCreators.getCompanyRestrictionCreator());
        this.companyPreference = ParcelUtils.readParcelable(in, ParcelableCreators.getCompanyPreferenceCreator());
    }

}
