/*
 * Describes one provider's offer for a hotel, filled from JSON by Gson and carried through
 * parcels. Prices arrive as strings and are turned into BigDecimal values rounded up to two
 * decimal places on first access, then cached in transient fields. Badge keys from the JSON become
 * badge objects on the first getBadges call; four of the keys also need the cash-back data. Only
 * the JSON-backed fields are parceled, so every cached value is rebuilt after unparceling.
 */
package com.pelratra.android.search.hotels.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.gson.JsonStringAdapter;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeDiscountCoupon;
import com.pelratra.android.search.hotels.model.badge.FreeBreakfastBadge;
import com.pelratra.android.search.hotels.model.badge.FreeCancellationBadge;
import com.pelratra.android.search.hotels.model.badge.FreeInternetBadge;
import com.pelratra.android.search.hotels.model.badge.FreeParkingBadge;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeNaverCashBack;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateLocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeTripbtozDiscount;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeUnderPriced;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate;
import com.pelratra.android.search.hotels.model.badge.ProviderPointsBadge;
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge;
import com.pelratra.android.streamingsearch.model.StreamingProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class HotelProvider extends StreamingProvider {

    public static final Parcelable.Creator<HotelProvider> CREATOR = new Parcelable.Creator<HotelProvider>() {
        public HotelProvider createFromParcel(Parcel in) {
            return new HotelProvider(in);
        }

        public HotelProvider[] newArray(int size) {
            return new HotelProvider[size];
        }
    };

    /**
     * Both prices are kept as the JSON strings and parsed only when their getter is first called;
     * the transient BigDecimal beside each is that cache.
     */
    @SerializedName("baseprice")
    private final String basePriceString;
    private transient BigDecimal basePrice;

    @SerializedName("price")
    private final String totalPriceString;
    private transient BigDecimal totalPrice;

    @SerializedName("providerCode")
    private final String providerCode;

    /**
     * The JSON "checkoutProvider" flag, exposed through isWhisky.
     */
    @SerializedName("checkoutProvider")
    private final boolean whisky;

    @JsonAdapter(JsonStringAdapter.class)
    @SerializedName("bobinfo")
    private final String bobInfo;


    /**
     * Raw badge keys from the JSON; they are parceled, so getBadges can rebuild the badge list
     * after unparceling.
     */
    @SerializedName("badges")
    private final List<String> badgeApiKeys;
    /**
     * Filled once by getBadges and then returned as the same list on every later call.
     */
    private transient List<HotelBadge> badges;

    @SerializedName("roomRates")
    private final List<HotelRoomRate> roomRates;

    @SerializedName("cashBack")
    private final HotelProviderCashBack cashBack;

    @SerializedName("strikethroughbaseDisplay")
    private final String strikeThroughBaseDisplay;

    @SerializedName("strikethroughtotalDisplay")
    private final String strikeThroughTotalDisplay;

    @SerializedName("strikethroughfullDisplay")
    private final String strikeThroughFullDisplay;

    /**
     * Builds the list once, in the order of the keys, and returns the cached list after that. Null
     * keys give an empty list. Unknown keys are skipped, and a repeated key adds the badge again.
     * For example, keys ["freeparking", "x", "freeparking"] give two FreeParkingBadge entries.
     */
    public List<HotelBadge> getBadges() {
        if (badges == null) {
            badges = new ArrayList<>();
            if (badgeApiKeys != null) {
                for (String apiKey : badgeApiKeys) {
                    switch (apiKey) {
                        case "freecancellation":
                            badges.add(FreeCancellationBadge.INSTANCE);
                            break;
                        case "freeparking":
                            badges.add(FreeParkingBadge.INSTANCE);
                            break;
                        case "freebreakfast":
                            badges.add(FreeBreakfastBadge.INSTANCE);
                            break;
                        case "freeinternet":
                            badges.add(FreeInternetBadge.INSTANCE);
                            break;
                        case "splitBooking":
                            badges.add(SplitBookingBadge.INSTANCE);
                            break;
                        case "underPrice":
                            badges.add(new HotelResultBadgeUnderPriced(0));
                            break;
                        case "mobileOnly":
                            badges.add(new HotelResultBadgeMobileRate(0));
                            break;
                        case "privateLocked":
                            badges.add(HotelResultBadgePrivateLocked.INSTANCE);
                            break;
                        case "privateUnlocked":
                            badges.add(HotelResultBadgePrivateUnlocked.INSTANCE);
                            break;
                        case "discountCoupon":
                            // The four cash-back badges take their text and link from cashBack.
                            // When cashBack is null the key is dropped without a badge.
                            if (cashBack != null) {
                                badges.add(new HotelResultBadgeDiscountCoupon(cashBack.getLocalizedText(), null, cashBack.getDetailsUrl(), cashBack.getDiscountCode(), cashBack.getDiscountText(), cashBack.getLocalizedPriceText(), cashBack.getLocalizedCashBackPercent()));
                            }
                            break;
                        case "providerPoints":
                            if (cashBack != null) {
                                badges.add(new ProviderPointsBadge(cashBack.getDiscountText(), null, cashBack.getDetailsUrl(), cashBack.getLocalizedCashBackPercent()));
                            }
                            break;
                        case "naverPoints":
                            if (cashBack != null) {
                                badges.add(new HotelResultBadgeNaverCashBack(cashBack.getDiscountText(), null, cashBack.getDetailsUrl(), cashBack.getLocalizedCashBackPercent()));
                            }
                            break;
                        case "tripbtozDiscount":
                            if (cashBack != null) {
                                badges.add(new HotelResultBadgeTripbtozDiscount(cashBack.getDiscountText(), null, cashBack.getDetailsUrl(), cashBack.getLocalizedCashBackPercent()));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return badges;
    }

    /**
     * Returns null when the JSON had no base price. Otherwise the string is parsed once and scaled
     * to two places with ROUND_UP, which rounds away from zero: "12.341" becomes 12.35, "-1.001"
     * becomes -1.01 and "80" becomes 80.00. A string that does not parse throws
     * NumberFormatException on every call, because nothing is cached.
     */
    @Override
    public BigDecimal getBasePrice() {
        if (basePriceString == null) {
            return null;
        }
        if (basePrice == null) {
            basePrice = new BigDecimal(basePriceString).setScale(2, BigDecimal.ROUND_UP);
        }
        return basePrice;
    }

    public String getBobInfo() {
        return bobInfo;
    }

    public HotelProviderCashBack getCashBack() {
        return cashBack;
    }

    /**
     * The first room rate is treated as the main one; a null or empty list gives null.
     */
    public HotelRoomRate getMainRoomRate() {
        return roomRates != null && !roomRates.isEmpty() ? roomRates.get(0) : null;
    }

    @Override
    public String getProviderCode() {
        return providerCode;
    }

    public String getStrikeThroughBaseDisplay() {
        return strikeThroughBaseDisplay;
    }

    public String getStrikeThroughFullDisplay() {
        return strikeThroughFullDisplay;
    }

    public String getStrikeThroughTotalDisplay() {
        return strikeThroughTotalDisplay;
    }

    /**
     * Same parsing and two-place ROUND_UP caching as getBasePrice, applied to the total price
     * string.
     */
    @Override
    public BigDecimal getTotalPrice() {
        if (totalPriceString == null) {
            return null;
        }
        if (totalPrice == null) {
            totalPrice = new BigDecimal(totalPriceString).setScale(2, BigDecimal.ROUND_UP);
        }
        return totalPrice;
    }

    @Override
    public boolean isWhisky() {
        return whisky;
    }

    /**
     * The order must mirror the Parcel constructor, after the superclass's part. The BigDecimal
     * and badge caches are not written and are rebuilt from the strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(basePriceString);
        dest.writeString(totalPriceString);
        dest.writeString(providerCode);
        ParcelUtils.writeBoolean(dest, whisky);
        dest.writeString(bobInfo);
        dest.writeStringList(this.badgeApiKeys);
        dest.writeTypedList(roomRates);
        ParcelUtils.writeParcelable(dest, cashBack, flags);
        dest.writeString(strikeThroughBaseDisplay);
        dest.writeString(strikeThroughTotalDisplay);
        dest.writeString(strikeThroughFullDisplay);
    }

    /**
     * No-arg constructor Gson can use before setting the final fields from JSON; absent fields
     * keep these defaults.
     */
    private HotelProvider() {
        super();
        basePriceString = null;
        totalPriceString = null;
        providerCode = null;
        whisky = false;
        bobInfo = null;
        badgeApiKeys = null;
        roomRates = null;
        cashBack = null;
        strikeThroughBaseDisplay = null;
        strikeThroughTotalDisplay = null;
        strikeThroughFullDisplay = null;
    }

    /**
     * Reads exactly in writeToParcel's order, with the superclass's part first.
     */
    private HotelProvider(Parcel in) {
        super(in);
        basePriceString = in.readString();
        totalPriceString = in.readString();
        providerCode = in.readString();
        whisky = ParcelUtils.readBoolean(in);
        bobInfo = in.readString();
        this.badgeApiKeys = in.createStringArrayList();
        roomRates = in.createTypedArrayList(HotelRoomRate.CREATOR);
        cashBack = ParcelUtils.readParcelable(in, HotelParcelCreators.getHotelProviderCashBackCreator());
        strikeThroughBaseDisplay = in.readString();
        strikeThroughTotalDisplay = in.readString();
        strikeThroughFullDisplay = in.readString();
    }

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written, so no content flags are set.
        return 0;
    }
}
