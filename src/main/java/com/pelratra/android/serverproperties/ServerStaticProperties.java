/*
 * Holds static configuration from the server, filled by Gson through the SerializedName keys and
 * passed between Android components as a Parcelable. All fields are final. The private no-arg
 * constructor sets the defaults Gson keeps for missing keys, and the Parcel constructor rebuilds
 * each field in the order writeToParcel writes it. The getters for car class types, stays property
 * lists, deal badges and PTC ranges replace null with an empty or default value. The other object
 * getters can return null.
 */
package com.pelratra.android.serverproperties;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerStaticProperties implements Parcelable {

    /**
     * Map keyed by string. getPtcRanges hands out a new map each time, so changing the returned
     * map leaves this one unchanged.
     */
    @Nullable
    @SerializedName("ptcRanges")
    private final Map<String, PtcRange> ptcRanges;

    @Nullable
    @SerializedName("dealBadgesEnabled")
    private final DealBadgeAvailability dealBadgeAvailability;

    @Nullable
    @SerializedName("packageSearchConfig")
    private final PackageSearchConfig packageSearchConfig;

    @Nullable
    @SerializedName("carClassGroups")
    private final List<CarClassType> carClassTypes;

    /**
     * Declared and returned as a HashMap; null when the key is absent.
     */
    @Nullable
    @SerializedName("transportTypes")
    private final HashMap<String, String> flightTransportationTypes;

    @Nullable
    @SerializedName("carSearchConfig")
    private final CarSearchConfig carSearchConfig;

    /**
     * The no-arg constructor sets an empty list, and the getter returns the field without a null
     * check.
     */
    @NonNull
    @SerializedName("countryCallingCodes")
    private final List<CountryCallingCode> countryCallingCodes;

    @Nullable
    @SerializedName("tripsEmailAddress")
    private final String tripsEmailAddress;

    @Nullable
    @SerializedName("cdnHost")
    private final String cdnHost;

    @SerializedName("tripSmsNotificationsEnabled")
    private final boolean tripSmsNotificationsEnabled;

    @Nullable
    @SerializedName("isEULocale")
    private final Boolean isEULocaleOutdated;

    /**
     * isEULocale() returns this field, which is read from the europeanLocale key rather than the
     * isEULocale key. Null means no value was present.
     */
    @Nullable
    @SerializedName("europeanLocale")
    private final Boolean isEULocale;

    /**
     * Primitive flags like this one stay false when their key is absent.
     */
    @SerializedName("showImpressum")
    private final boolean showImpressum;

    @Nullable
    @SerializedName("priceModes")
    private final PriceModesConfig priceModesConfig;

    @SerializedName("bfcEnabled")
    private final boolean bfcEnabled;

    @SerializedName("cabinBagFeeEnabled")
    private final boolean cabinBagFeeEnabled;

    @Nullable
    @SerializedName("propertyGroups")
    private final List<StaysPropertyTypeGroup> staysPropertyTypeGroups;

    @Nullable
    @SerializedName("propertyTypes")
    private final List<StaysPropertyType> staysPropertyTypes;

    @Nullable
    @SerializedName("hotelSearchConfig")
    private final HotelSearchConfig hotelSearchConfig;

    @Nullable
    @SerializedName("impressumURL")
    private final String impressumURL;

    @Nullable
    @SerializedName("exploreSearchConfig")
    private final ExploreSearchConfig exploreSearchConfig;

    /**
     * Read by isMagicLinkDealsBoxPrechecked; false when the key is absent.
     */
    @SerializedName("magicLinkDealsBoxPrechecked")
    private final boolean magicLinkDealsBoxPrechecked;

    @NonNull
    public List<CarClassType> getCarClassTypes() {
        // Collections.emptyList is immutable, so callers must not add to the result.
        return carClassTypes == null ? Collections.emptyList() : carClassTypes;
    }

    @Nullable
    public CarSearchConfig getCarSearchConfig() {
        return carSearchConfig;
    }

    @Nullable
    public String getCdnHost() {
        return cdnHost;
    }

    @NonNull
    public List<CountryCallingCode> getCountryCallingCodes() {
        return countryCallingCodes;
    }

    @NonNull
    public DealBadgeAvailability getDealBadgeAvailability() {
        // Builds a fresh default DealBadgeAvailability on every call when none was sent, so
        // separate calls return distinct objects.
        return dealBadgeAvailability == null ? new DealBadgeAvailability() : dealBadgeAvailability;
    }

    @Nullable
    public ExploreSearchConfig getExploreSearchConfig() {
        return exploreSearchConfig;
    }

    @Nullable
    public HashMap<String, String> getFlightTransportationTypes() {
        return flightTransportationTypes;
    }

    @Nullable
    public HotelSearchConfig getHotelSearchConfig() {
        return hotelSearchConfig;
    }

    @Nullable
    public String getImpressumURL() {
        return impressumURL;
    }

    @Nullable
    public PackageSearchConfig getPackageSearchConfig() {
        return packageSearchConfig;
    }

    @Nullable
    public PriceModesConfig getPriceModesConfig() {
        return priceModesConfig;
    }

    public Map<String, PtcRange> getPtcRanges() {
        // Always returns a new mutable HashMap, empty when the field is null. Only the map is
        // copied; the PtcRange values are shared.
        return ptcRanges == null ? new HashMap<>() : new HashMap<>(ptcRanges);
    }

    @NonNull
    public List<StaysPropertyTypeGroup> getStaysPropertyTypeGroups() {
        // A null field becomes an immutable empty list; the same holds for getStaysPropertyTypes.
        return staysPropertyTypeGroups == null ? Collections.emptyList() : staysPropertyTypeGroups;
    }

    @NonNull
    public List<StaysPropertyType> getStaysPropertyTypes() {
        return staysPropertyTypes == null ? Collections.emptyList() : staysPropertyTypes;
    }

    @Nullable
    public String getTripsEmailAddress() {
        return tripsEmailAddress;
    }

    public boolean isBfcEnabled() {
        return bfcEnabled;
    }

    public boolean isCabinBagFeeEnabled() {
        return cabinBagFeeEnabled;
    }

    @Nullable
    public Boolean isEULocale() {
        return isEULocale;
    }

    public boolean isMagicLinkDealsBoxPrechecked() {
        return magicLinkDealsBoxPrechecked;
    }

    public boolean shouldShowImpressum() {
        return showImpressum;
    }

    /**
     * Gson builds the instance through this no-arg constructor and overwrites fields whose keys
     * are present. The other fields keep these defaults.
     */
    private ServerStaticProperties() {
        ptcRanges = null;
        dealBadgeAvailability = null;
        packageSearchConfig = null;
        carClassTypes = Collections.emptyList();
        flightTransportationTypes = null;
        carSearchConfig = null;
        countryCallingCodes = Collections.emptyList();
        tripsEmailAddress = null;
        cdnHost = null;
        tripSmsNotificationsEnabled = false;
        isEULocaleOutdated = null;
        isEULocale = null;
        showImpressum = false;
        priceModesConfig = null;
        bfcEnabled = false;
        cabinBagFeeEnabled = false;
        staysPropertyTypeGroups = Collections.emptyList();
        staysPropertyTypes = Collections.emptyList();
        hotelSearchConfig = null;
        impressumURL = null;
        exploreSearchConfig = null;
        magicLinkDealsBoxPrechecked = false;
    }

    // Parcelable

    public static final Creator<ServerStaticProperties> CREATOR = new Creator<ServerStaticProperties>() {
        @Override
        public ServerStaticProperties createFromParcel(Parcel in) {
            return new ServerStaticProperties(in);
        }

        @Override
        public ServerStaticProperties[] newArray(int size) {
            return new ServerStaticProperties[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later read.
     */
    private ServerStaticProperties(Parcel in) {
        ptcRanges = ParcelUtils.createTypedStringHashMap(in, PtcRange.CREATOR);
        dealBadgeAvailability = ParcelUtils.readParcelable(in, DealBadgeAvailability.CREATOR);
        packageSearchConfig = ParcelUtils.readParcelable(in, PackageSearchConfig.CREATOR);
        // createTypedArrayList returns null when a null list was written, which the null-checking
        // getters turn into empty lists.
        carClassTypes = in.createTypedArrayList(ParcelableCreators.getCarClassTypeCreator());
        flightTransportationTypes = ParcelUtils.createStringHashMap(in);
        carSearchConfig = ParcelUtils.readParcelable(in, CarSearchConfig.CREATOR);
        countryCallingCodes = in.createTypedArrayList(ParcelableCreators.getCountryCallingCodeCreator());
        tripsEmailAddress = in.readString();
        cdnHost = in.readString();
        // Primitive and boxed booleans use different helpers, and each read must pair with the
        // matching write helper in writeToParcel.
        tripSmsNotificationsEnabled = ParcelUtils.readBoolean(in);
        isEULocaleOutdated = ParcelUtils.readBooleanObject(in);
        isEULocale = ParcelUtils.readBooleanObject(in);
        showImpressum = ParcelUtils.readBoolean(in);
        priceModesConfig = ParcelUtils.readParcelable(in, ParcelableCreators.getPriceModesConfigCreator());
        bfcEnabled = ParcelUtils.readBoolean(in);
        cabinBagFeeEnabled = ParcelUtils.readBoolean(in);
        staysPropertyTypeGroups = in.createTypedArrayList(ParcelableCreators.getStaysPropertyTypeGroupCreator());
        staysPropertyTypes = in.createTypedArrayList(ParcelableCreators.getStaysPropertyTypeCreator());
        hotelSearchConfig = ParcelUtils.readParcelable(in, ParcelableCreators.getHotelSearchConfigCreator());
        impressumURL = in.readString();
        exploreSearchConfig = ParcelUtils.readParcelable(in, ParcelableCreators.getExploreSearchConfigCreator());
        magicLinkDealsBoxPrechecked = ParcelUtils.readBoolean(in);
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel layout, from ptcRanges first to
        // magicLinkDealsBoxPrechecked last. The Parcel constructor must mirror it.
        ParcelUtils.writeTypedStringMap(dest, ptcRanges, flags);
        ParcelUtils.writeParcelable(dest, dealBadgeAvailability, flags);
        ParcelUtils.writeParcelable(dest, packageSearchConfig, flags);
        // writeTypedList accepts a null list and records it so the reader gets null back.
        dest.writeTypedList(carClassTypes);
        ParcelUtils.writeStringMap(dest, flightTransportationTypes);
        ParcelUtils.writeParcelable(dest, carSearchConfig, flags);
        dest.writeTypedList(countryCallingCodes);
        dest.writeString(tripsEmailAddress);
        dest.writeString(cdnHost);
        ParcelUtils.writeBoolean(dest, tripSmsNotificationsEnabled);
        // Both boxed Booleans are written with writeBooleanObject, in the same order the
        // constructor reads them.
        ParcelUtils.writeBooleanObject(dest, isEULocaleOutdated);
        ParcelUtils.writeBooleanObject(dest, isEULocale);
        ParcelUtils.writeBoolean(dest, showImpressum);
        ParcelUtils.writeParcelable(dest, priceModesConfig, flags);
        ParcelUtils.writeBoolean(dest, bfcEnabled);
        ParcelUtils.writeBoolean(dest, cabinBagFeeEnabled);
        dest.writeTypedList(staysPropertyTypeGroups);
        dest.writeTypedList(staysPropertyTypes);
        ParcelUtils.writeParcelable(dest, hotelSearchConfig, flags);
        dest.writeString(impressumURL);
        ParcelUtils.writeParcelable(dest, exploreSearchConfig, flags);
        ParcelUtils.writeBoolean(dest, magicLinkDealsBoxPrechecked);
    }
}
