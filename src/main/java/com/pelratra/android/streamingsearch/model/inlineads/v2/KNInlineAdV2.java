/*
 * Holds one ad as Gson parses it and carries it through a Parcel. The display getters return the
 * parsed fields as they are, getProductType turns the stored key into a ProductType, and the two
 * URL builders fill the server's click and impression templates through InlineAdUrlTemplates. The
 * product type also supplies the origin value for the ad's position, so an ad without one gets an
 * empty origin in both URLs.
 */
package com.pelratra.android.streamingsearch.model.inlineads.v2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.ads.InlineAdUrlTemplates;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAd;
import com.pelratra.android.streamingsearch.model.inlineads.ProductType;

import java.util.List;

/**
 * One inline ad of a flight or car search: what it shows (headline, description, logo, price,
 * site, phone), which results it may be priced from, and the URL templates its clicks and
 * impressions are reported to.
 */
public class KNInlineAdV2 implements KNInlineAd, Parcelable {

    @SerializedName("headline")
    private final String headline;
    @SerializedName("description")
    private final String description;
    @SerializedName("mobileLogo")
    private final String mobileLogoURL;
    @SerializedName("site")
    private final String siteURL;
    @SerializedName("price")
    private final String price;
    @SerializedName("phoneNumber")
    private final String phoneNumber;
    @SerializedName("providerName")
    private final String providerName;
    @SerializedName("smart")
    private final boolean smart;
    @SerializedName("productType")
    private final String productTypeKey;
    @SerializedName("priceClasses")
    private final List<String> priceClasses;
    @SerializedName("seekerProvider")
    private final String seekerProvider;
    @SerializedName("clickURLTemplate")
    private final String clickURLTemplate;
    @SerializedName("impressionURLTemplate")
    private final String impressionURLTemplate;

    /**
     * For Gson.
     */
    private KNInlineAdV2() {
        // Gson fills this instance through the constructor, so a field missing from the answer
        // keeps the value set here.
        headline = null;
        description = null;
        mobileLogoURL = null;
        siteURL = null;
        price = null;
        phoneNumber = null;
        providerName = null;
        // An ad is not smart unless the answer says so.
        smart = false;
        productTypeKey = null;
        priceClasses = null;
        seekerProvider = null;
        // The templates start empty rather than null; the URL builders map a null template to
        // empty too, so one read from a Parcel as null behaves the same.
        clickURLTemplate = "";
        impressionURLTemplate = "";
    }

    public String getHeadline() {
        return headline;
    }

    public String getDescription() {
        return description;
    }

    public String getMobileLogoURL() {
        return mobileLogoURL;
    }

    public String getSiteURL() {
        return siteURL;
    }

    /**
     * The ad's own price text, shown when no smart price is found among the results.
     */
    public String getPrice() {
        return price;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProviderName() {
        return providerName;
    }

    @Override
    public boolean isSmart() {
        return smart;
    }

    /**
     * Null when the server names no known product type.
     */
    @Override
    public ProductType getProductType() {
        // A missing key gives null without calling ProductType.fromKey.
        return productTypeKey == null ? null : ProductType.fromKey(productTypeKey);
    }

    @Override
    public List<String> getPriceClasses() {
        // Returned as stored, so null when the answer has no priceClasses.
        return priceClasses;
    }

    @Override
    public String getSeekerProvider() {
        return seekerProvider;
    }

    private String generateOrigin(int position) {
        ProductType productType = getProductType();
        return productType == null ? "" : productType.generateOrigin(position);
    }

    @Override
    public String generateClickURL(int position, int rank, int iar, int shownPriceGroups) {
        // Only the click URL passes shownPriceGroups; both URLs share the same origin, position,
        // rank and iar.
        return InlineAdUrlTemplates.INSTANCE.replaceTemplateVariables(
                clickURLTemplate == null ? "" : clickURLTemplate, generateOrigin(position), position, rank, iar, shownPriceGroups);
    }

    @Override
    public String generateImpressionURL(int position, int rank, int iar) {
        return InlineAdUrlTemplates.INSTANCE.replaceTemplateVariables(
                impressionURLTemplate == null ? "" : impressionURLTemplate, generateOrigin(position), position, rank, iar);
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order.
        dest.writeString(headline);
        dest.writeString(description);
        dest.writeString(mobileLogoURL);
        dest.writeString(siteURL);
        dest.writeString(price);
        dest.writeString(phoneNumber);
        dest.writeString(providerName);
        ParcelUtils.writeBoolean(dest, smart);
        dest.writeString(productTypeKey);
        // writeStringList keeps a null list as null and createStringArrayList reads it back as
        // null, so a missing priceClasses survives the round trip.
        dest.writeStringList(priceClasses);
        dest.writeString(seekerProvider);
        dest.writeString(clickURLTemplate);
        dest.writeString(impressionURLTemplate);
    }

    private KNInlineAdV2(Parcel in) {
        // Each read must match writeToParcel's order and type; a change on one side alone shifts
        // every later field.
        headline = in.readString();
        description = in.readString();
        mobileLogoURL = in.readString();
        siteURL = in.readString();
        price = in.readString();
        phoneNumber = in.readString();
        providerName = in.readString();
        // Read with the same ParcelUtils helper that wrote it, in the same slot after
        // providerName.
        smart = ParcelUtils.readBoolean(in);
        productTypeKey = in.readString();
        priceClasses = in.createStringArrayList();
        seekerProvider = in.readString();
        // A template written as null comes back null here, unlike the Gson default of an empty
        // string.
        clickURLTemplate = in.readString();
        impressionURLTemplate = in.readString();
    }

    /**
     * KNInlineAdResponseV2 uses this creator to read its ad list with createTypedArrayList.
     */
    public static final Creator<KNInlineAdV2> CREATOR = new Creator<KNInlineAdV2>() {
        @Override
        public KNInlineAdV2 createFromParcel(Parcel source) {
            return new KNInlineAdV2(source);
        }

        @Override
        public KNInlineAdV2[] newArray(int size) {
            return new KNInlineAdV2[size];
        }
    };

    // endregion
}
