/*
 * Holds the hotel part of a streaming details response: the provider list, the pop-up urgency
 * messages and the member rate details keyed by string, read from JSON under Gson names and passed
 * between Android components as a Parcel. After loading, assignLogosToProviders fills in missing
 * provider logo URLs from the logo map the superclass exposes, and hasHackerStay scans the
 * providers' badges. In the parcel format this class's fields follow whatever the superclass
 * writes, so writing and reading must keep the same order.
 */
package com.pelratra.android.streamingsearch.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.hotels.model.HotelBadge;
import com.pelratra.android.search.hotels.model.HotelMemberRateDetails;
import com.pelratra.android.search.hotels.model.HotelParcelCreators;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge;
import com.pelratra.android.streamingsearch.model.ProviderLogo;
import com.pelratra.android.streamingsearch.model.StreamingDetailsResponse;
import com.pelratra.android.streamingsearch.model.StreamingProvider;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HotelDetailsResponse extends StreamingDetailsResponse<HotelProvider> {

    /**
     * Returns false for a null response or a null provider list. Otherwise it returns true as soon
     * as any badge of any provider is a SplitBookingBadge, and false if none is.
     */
    public static boolean hasHackerStay(HotelDetailsResponse response) {
        if (response == null || response.getProviders() == null) {
            return false;
        }

        for (HotelProvider provider : response.getProviders()) {
            for (HotelBadge badge : provider.getBadges()) {
                if (badge instanceof SplitBookingBadge) {
                    return true;
                }
            }
        }

        return false;
    }

    public static final Creator<HotelDetailsResponse> CREATOR = new Creator<HotelDetailsResponse>() {
        @Override
        public HotelDetailsResponse createFromParcel(Parcel source) {
            return new HotelDetailsResponse(source);
        }

        @Override
        public HotelDetailsResponse[] newArray(int size) {
            return new HotelDetailsResponse[size];
        }
    };

    @SerializedName("providers")
    private final List<HotelProvider> providers;

    @SerializedName("popUpMessages")
    private final List<HotelUrgencyMessage> urgencyMessages;

    @SerializedName("memberRateDetailsMap")
    private final Map<String, HotelMemberRateDetails> memberRateDetailsMap;

    /**
     * Assigns the provider logos found in the details response to providers that have no logo URL yet,
     * matched by their logo key.
     */
    public void assignLogosToProviders() {
        Map<String, ProviderLogo> providerLogos = getProviderLogos();
        List<HotelProvider> providers = getProviders();
        if (providers != null) {
            for (HotelProvider provider : providers) {
                // Only providers with no logo URL but with a logo key are changed, so a URL that
                // is already set is kept. A key with no entry in the logo map leaves the provider
                // untouched.
                if (provider.getLogoUrl() == null && provider.getLogoKey() != null) {
                    ProviderLogo logo = providerLogos.get(provider.getLogoKey());
                    if (logo != null) {
                        provider.setLogoUrl(logo.getWhiskyProviderLogo());
                    }
                }
            }
        }
    }

    public Map<String, HotelMemberRateDetails> getMemberRateDetailsMap() {
        return memberRateDetailsMap;
    }

    @Override
    public List<HotelProvider> getProviders() {
        return providers;
    }

    public List<HotelUrgencyMessage> getUrgencyMessages() {
        return urgencyMessages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state goes first, and the Parcel constructor reads it first through
        // super(in). The three fields follow in the same order they are read back, so reordering
        // either side would misalign the parcel.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(providers);
        dest.writeTypedList(urgencyMessages);
        ParcelUtils.writeTypedStringMap(dest, memberRateDetailsMap, flags);
    }

    /**
     * Gson can create instances through this private no-argument constructor and then set the
     * annotated final fields from JSON, so a key missing from the JSON leaves its field null.
     */
    private HotelDetailsResponse() {
        super();
        this.providers = null;
        this.urgencyMessages = null;
        this.memberRateDetailsMap = null;
    }

    /**
     * Mirrors writeToParcel: superclass state first, then providers, urgency messages and the
     * member rate map, each read with its own creator.
     */
    private HotelDetailsResponse(Parcel in) {
        super(in);
        this.providers = in.createTypedArrayList(HotelProvider.CREATOR);
        this.urgencyMessages = in.createTypedArrayList(HotelUrgencyMessage.CREATOR);
        this.memberRateDetailsMap = ParcelUtils
                .createTypedStringHashMap(in, HotelParcelCreators.getHotelMemberRateDetailsCreator());
    }
}
