/*
 * Base for detail responses from a streaming search: Gson fills the shared fields, and subclasses
 * supply the provider list that the primary-provider index points into. The error predicates need
 * both the err flag and error details, and they hand the code check to ErrorDetails;
 * isSessionError also fulfils SessionErrorAware. Fields are parceled in a fixed order that the
 * protected Parcel constructor mirrors for subclasses.
 */
package com.pelratra.android.streamingsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.network.okhttp.SessionErrorAware;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem;

import java.util.List;
import java.util.Map;

public abstract class StreamingDetailsResponse<PROVIDER extends StreamingProvider> implements Parcelable, SessionErrorAware {

    @SerializedName("err")
    private final boolean error;

    @SerializedName("errorDetails")
    private final ErrorDetails errorDetails;

    @SerializedName("preferredList")
    private final int[] preferredList;

    /**
     * An index into getProviders(), not a provider id; it is 0 when the no-argument constructor is
     * used and the key is absent.
     */
    @SerializedName("primaryBookingProvider")
    private final int primaryProvider;

    @SerializedName("ischeapestprivate")
    private final boolean ischeapestprivate;

    @SerializedName("providerLogos")
    private final Map<String, ProviderLogo> providerLogos;

    @SerializedName("providerDisplays")
    private final List<List<ProviderDisplayDataItem>> providerDisplays;

    /**
     * Not final, unlike the other fields, because setApprovalDetails can replace it after parsing.
     */
    @SerializedName("approvalDetails")
    private TripApprovalDetails approvalDetails;

    public abstract List<PROVIDER> getProviders();

    /**
     * Always true here; a subclass can override it.
     */
    public boolean isSaveForLaterEnabled() {
        return true;
    }

    protected StreamingDetailsResponse() {
        this.error = false;
        this.errorDetails = null;
        this.preferredList = null;
        this.primaryProvider = 0;
        this.ischeapestprivate = false;
        this.providerLogos = null;
        this.providerDisplays = null;
        this.approvalDetails = null;
    }

    public TripApprovalDetails getApprovalDetails() {
        return approvalDetails;
    }

    public ErrorDetails getErrorDetails() {
        return errorDetails;
    }

    public int[] getPreferredList() {
        return preferredList;
    }

    /**
     * Returns null for a null or empty provider list. For a non-empty list, an index at or past
     * its end makes get throw. Example: with three providers and primaryBookingProvider 1, the
     * second provider is returned.
     */
    public PROVIDER getPrimaryProvider() {
        List<PROVIDER> providers = getProviders();
        if (providers != null && providers.size() > 0) {
            return providers.get(primaryProvider);
        }
        return null;
    }

    public List<List<ProviderDisplayDataItem>> getProviderDisplays() {
        return providerDisplays;
    }

    public Map<String, ProviderLogo> getProviderLogos() {
        return providerLogos;
    }

    public boolean isCheapestPrivate() {
        return ischeapestprivate;
    }

    /**
     * Requires err to be true as well as details being present, so error details sent on a
     * successful response are ignored.
     */
    public boolean isResultNotFoundError() {
        return error && errorDetails != null && errorDetails.isResultNotFoundError();
    }

    public boolean isSearchExpiredError() {
        return error && errorDetails != null && errorDetails.isSearchExpiredError();
    }

    @Override
    public boolean isSessionError() {
        return error && errorDetails != null && errorDetails.isSessionError();
    }

    /**
     * Only the err flag decides success; errorDetails is not consulted.
     */
    public boolean isSuccessful() {
        return !error;
    }

    public void setApprovalDetails(TripApprovalDetails approvalDetails) {
        this.approvalDetails = approvalDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the protected Parcel constructor field for field, or every
        // later value is read into the wrong field.
        ParcelUtils.writeBoolean(dest, error);
        ParcelUtils.writeParcelable(dest, errorDetails, flags);
        dest.writeIntArray(preferredList);
        dest.writeInt(primaryProvider);
        ParcelUtils.writeBoolean(dest, ischeapestprivate);
        ParcelUtils.writeTypedStringMap(dest, providerLogos, flags);
        ParcelUtils.writeTypedListList(dest, providerDisplays);
        ParcelUtils.writeParcelable(dest, approvalDetails, flags);
    }

    /**
     * Reads fields in the order writeToParcel writes them, leaving the parcel positioned just
     * after approvalDetails for whatever reads next.
     */
    protected StreamingDetailsResponse(final Parcel in) {
        error = ParcelUtils.readBoolean(in);
        errorDetails = ParcelUtils.readParcelable(in, ErrorDetails.CREATOR);
        preferredList = in.createIntArray();
        primaryProvider = in.readInt();
        ischeapestprivate = ParcelUtils.readBoolean(in);
        providerLogos = ParcelUtils.createTypedStringHashMap(in, ProviderLogo.CREATOR);
        providerDisplays = ParcelUtils.createTypedListArrayList(in, ProviderDisplayDataItem.CREATOR);
        approvalDetails = ParcelUtils.readParcelable(in, TripApprovalDetails.CREATOR);
    }
}
