/*
 * Holds the details of one flight result, read from JSON through Gson field names and passed
 * between Android components as a Parcelable. The getters return the stored lists and flags as
 * they are. The derived checks (basic economy, branded fares, split-only providers, seats
 * remaining) first require isSuccessful() from the parent response, then walk the providers, fare
 * families or leg segments. writeToParcel and the Parcel constructor handle the parent's data
 * first and then these fields in one fixed order, since each read consumes exactly what the
 * matching write produced.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.streamingsearch.model.StreamingDetailsResponse;

import java.util.List;
import java.util.Map;
import org.koin.java.KoinJavaComponent;

public class FlightDetailsResponse extends StreamingDetailsResponse<FlightProvider> implements StreamingFlightSearchResult<FlightProvider> {

    /**
     * isValid ignores counts above this, and also zero, negative and null counts, so
     * seatsRemaining only ever reports low counts from 1 to 3.
     */
    private static final int MAXIMUM_SEATS_REMAINING = 3;
    @SerializedName("providers")
    private final List<FlightProvider> providers;
    @SerializedName("legs")
    private final List<FlightDetailLeg> legs;
    @SerializedName("enableSaveForLater")
    private final boolean enableSaveForLater;
    @SerializedName("tripid")
    private final String resultId;
    @SerializedName("qualityMessages")
    private final Map<String, String> qualityCodesToMessages;
    @SerializedName("fareFamilies")
    private final List<FareFamily> fareFamilies;
    @Nullable
    @SerializedName("hbo")
    private final HBOProvider hboProvider;
    @SerializedName("isCubaLayover")
    private final boolean isCubaLayover;
    @SerializedName("displayMessage")
    private final SearchDisplayMessage displayMessage;
    @Nullable
    @SerializedName("airlinePolicies")
    private final List<AirlinePolicy> airlinePolicies;
    @Nullable
    @SerializedName("destinationImageUrl")
    private final String destinationImageUrl;
    @SerializedName("isCheapestOptionPrivateRate")
    private final boolean isCheapestOptionPrivateRate;
    @SerializedName("showPriceFreeze")
    private final boolean showPriceFreeze;

    private static boolean isValid(@Nullable Integer value) {
        return value != null && value > 0 && value <= MAXIMUM_SEATS_REMAINING;
    }

    /**
     * Returns the smaller of the valid inputs, or the only valid one, or null when neither lies in
     * 1 to 3; for example (null, 2) gives 2, (2, 5) gives 2 because 5 is out of range, and (5, 0)
     * gives null.
     */
    private static Integer minimumOf(@Nullable Integer a, @Nullable Integer b) {
        if (isValid(a) && isValid(b)) {
            return Math.min(a, b);
        } else if (isValid(a)) {
            return a;
        } else if (isValid(b)) {
            return b;
        } else {
            return null;
        }
    }

    /**
     * Gson can create the object through this constructor and then set the annotated final fields
     * by reflection, so these nulls and falses show only for keys absent from the JSON.
     */
    private FlightDetailsResponse() {
        super();
        providers = null;
        legs = null;
        enableSaveForLater = false;
        resultId = null;
        qualityCodesToMessages = null;
        fareFamilies = null;
        hboProvider = null;
        isCubaLayover = false;
        displayMessage = null;
        airlinePolicies = null;
        destinationImageUrl = null;
        isCheapestOptionPrivateRate = false;
        showPriceFreeze = false;
    }

    public List<AirlinePolicy> getAirlinePolicies() {
        return airlinePolicies;
    }

    /**
     * Resolves the stored path through the AppConfig looked up from Koin on each call, so Koin
     * must be started before this getter runs; the field itself keeps the unresolved value, which
     * is what gets parceled.
     */
    public String getDestinationImageUrl() {
        AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
        return appConfig.getServerImageUrl(destinationImageUrl);
    }

    public SearchDisplayMessage getDisplayMessage() {
        return displayMessage;
    }

    public List<FareFamily> getFareFamilies() {
        return fareFamilies;
    }

    /**
     * Reads the same quality key that requiresGovernmentApproval checks, and returns null when the
     * map has no message under it.
     */
    public String getGovernmentApprovalWarning() {
        return qualityCodesToMessages.get("b");
    }

    @Nullable
    public HBOProvider getHboProvider() {
        return hboProvider;
    }

    public List<FlightDetailLeg> getLegs() {
        return legs;
    }

    @Override
    public List<FlightProvider> getProviders() {
        return providers;
    }

    public String getResultId() {
        return resultId;
    }

    /**
     * A failed response answers false without touching providers; otherwise the private recursive
     * overload below decides.
     */
    public boolean hasBasicEconomy() {
        if (isSuccessful()) {
            return hasBasicEconomy(providers);
        }
        return false;
    }

    /**
     * A single fare family does not count as branded, so at least two are needed; a failed
     * response always answers false.
     */
    public boolean hasBrandedFares() {
        return isSuccessful() && fareFamilies != null && fareFamilies.size() > 1;
    }

    public boolean isBasicEconomyOnly() {
        if (isSuccessful()) {
            return isBasicEconomyOnly(providers);
        }
        return false;
    }

    public boolean isCheapestOptionPrivateRate() {
        return isCheapestOptionPrivateRate;
    }

    public boolean isCubaLayover() {
        return isCubaLayover;
    }

    /**
     * True only when a successful result has exactly one non-null provider and that provider is
     * split; two providers give false, even if both are split.
     */
    @Override
    public boolean isHackerFaresOnly() {
        return isSuccessful() && getProviders() != null && getProviders().size() == 1 && getProviders().get(0) != null
                && getProviders().get(0).isSplit();
    }

    @Override
    public boolean isSaveForLaterEnabled() {
        return enableSaveForLater;
    }

    public boolean isShowPriceFreeze() {
        return showPriceFreeze;
    }

    public boolean requiresGovernmentApproval() {
        return MapUtils.hasKey(qualityCodesToMessages, "b");
    }

    @Override
    @Nullable
    public Integer seatsRemaining() {
        // Starts as null so that the first valid segment count becomes the running minimum. For
        // example, segment counts 5, 2 and 3 give null, then 2, then min(2, 3) = 2; a result whose
        // segments all report more than 3 yields null.
        Integer seatsRemaining = null;
        if (isSuccessful() && getLegs() != null) {
            for (FlightDetailLeg leg : getLegs()) {
                for (FlightDetailSegment segment : leg.getSegments()) {
                    seatsRemaining = minimumOf(seatsRemaining, segment.getSeatsRemainingCount());
                }
            }
        }
        return seatsRemaining;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first because the Parcel constructor calls super(in) before
        // reading these fields; any field added here must be read back at the same position there.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(providers);
        dest.writeTypedList(legs);
        ParcelUtils.writeBoolean(dest, enableSaveForLater);
        dest.writeString(resultId);
        ParcelUtils.writeStringMap(dest, qualityCodesToMessages);
        dest.writeTypedList(fareFamilies);
        ParcelUtils.writeParcelable(dest, hboProvider, flags);
        ParcelUtils.writeBoolean(dest, isCubaLayover);
        ParcelUtils.writeParcelable(dest, displayMessage, flags);
        dest.writeTypedList(airlinePolicies);
        dest.writeString(destinationImageUrl);
        ParcelUtils.writeBoolean(dest, isCheapestOptionPrivateRate);
        ParcelUtils.writeBoolean(dest, showPriceFreeze);
    }

    public static final Creator<FlightDetailsResponse> CREATOR = new Creator<FlightDetailsResponse>() {
        public FlightDetailsResponse createFromParcel(Parcel source) {
            return new FlightDetailsResponse(source);
        }

        public FlightDetailsResponse[] newArray(int size) {
            return new FlightDetailsResponse[size];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel wrote them. The nullable parcelables come
     * back through ParcelUtils with creators from two different ParcelableCreators classes,
     * pairing with the ParcelUtils writes.
     */
    private FlightDetailsResponse(Parcel in) {
        super(in);
        providers = in.createTypedArrayList(FlightProvider.CREATOR);
        legs = in.createTypedArrayList(FlightDetailLeg.CREATOR);
        enableSaveForLater = ParcelUtils.readBoolean(in);
        resultId = in.readString();
        qualityCodesToMessages = ParcelUtils.createStringHashMap(in);
        fareFamilies = in.createTypedArrayList(FareFamily.CREATOR);
        hboProvider = ParcelUtils.readParcelable(in, ParcelableCreators.getHBOProviderCreator());
        isCubaLayover = ParcelUtils.readBoolean(in);
        displayMessage = ParcelUtils.readParcelable(in, com.pelratra.android.appbase.binding2.ParcelableCreators.getSearchDisplayMessageCreator());
        airlinePolicies = in.createTypedArrayList(ParcelableCreators.getAirlinePolicyCreator());
        destinationImageUrl = in.readString();
        isCheapestOptionPrivateRate = ParcelUtils.readBoolean(in);
        showPriceFreeze = ParcelUtils.readBoolean(in);
    }

    // a split provider decides the result from its split providers alone
    private boolean hasBasicEconomy(List<FlightProvider> providers) {
        // Walks the providers in order: a non-split provider whose fare family is basic economy
        // ends the search with true, and providers without a fare family are passed over.
        for (FlightProvider provider : providers) {
            if (provider.isSplit()) {
                return hasBasicEconomy(provider.getSplitProviders());
            } else if (provider.getFareFamily() != null && provider.getFareFamily().isBasicEconomy()) {
                return true;
            }
        }
        return false;
    }

    private boolean isBasicEconomyOnly(List<FlightProvider> providers) {
        // Starts false, so an empty list or a list with no fare families at all counts as not
        // basic economy only. For example, [basic, no family] gives true, [basic, non-basic] stops
        // at the second entry with false, and the first split provider decides the answer from its
        // own split providers.
        boolean areAllBasicEconomy = false;
        for (FlightProvider provider : providers) {
            if (provider.isSplit()) {
                return isBasicEconomyOnly(provider.getSplitProviders());
            } else if (provider.getFareFamily() != null) {
                areAllBasicEconomy = provider.getFareFamily().isBasicEconomy();
                if (!areAllBasicEconomy) {
                    return false;
                }
            }
        }
        return areAllBasicEconomy;
    }
}
