/*
 * Base adapter for the provider price list. It keeps one parcelable state (response, the index of
 * the chosen provider display list, a request and string extras) and gives the row delegates
 * access to it. Every call that changes the state (updateState, replaceState, resetDisplay,
 * setProviderDisplaysIndex) ends in updateDisplay, where a subclass rebuilds dataObjects. Click
 * callbacks from the delegates are passed to an optional listener, and provider clicks are
 * debounced.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.DelegatingRecyclerAdapter;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.tripapprovals.TripApprovalHelper;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.streamingsearch.model.StreamingDetailsResponse;
import com.pelratra.android.streamingsearch.model.StreamingProvider;
import com.pelratra.android.streamingsearch.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.WarningProviderDisplayDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An adapter for the list of providers with price links to book at various providers.
 * Subclasses build the displayed items in {@link #updateDisplay()}.
 */
public abstract class ProviderListDisplayAdapter
        extends DelegatingRecyclerAdapter<Object>
        implements ProviderListListener {

    /**
     * A provider click counts only if more than this many milliseconds have passed since the last
     * accepted one; exactly 1000 is still dropped.
     */
    private static final int DEBOUNCE_TIME_MSEC = 1000;

    /**
     * Holds the response, the index into its provider displays, a request object and an extra payload.
     */
    static final class ProviderListDisplayAdapterState implements Parcelable {

        /**
         * The response with all of the data required for display.
         */
        private StreamingDetailsResponse<?> response;

        /**
         * The index into the provider displays.
         */
        private int providerDisplaysIndex;

        /**
         * The stored request object.
         */
        private Parcelable request;

        /**
         * Extra payload values by key.
         */
        private final Map<String, String> extraPayload;

        /**
         * Resets to the same values the no-arg constructor sets; the map is emptied in place
         * because the field is final.
         */
        private void clear() {
            response = null;
            providerDisplaysIndex = 0;
            request = null;
            extraPayload.clear();
        }

        private ProviderListDisplayAdapterState() {
            extraPayload = new HashMap<>();
            response = null;
            providerDisplaysIndex = 0;
            request = null;
        }

        /**
         * Fields must be read in the same order writeToParcel writes them: response, index,
         * request, then the map.
         */
        private ProviderListDisplayAdapterState(Parcel in) {
            response = in.readParcelable(getClass().getClassLoader());
            providerDisplaysIndex = in.readInt();
            request = in.readParcelable(getClass().getClassLoader());
            extraPayload = ParcelUtils.createStringHashMap(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(response, flags);
            dest.writeInt(providerDisplaysIndex);
            dest.writeParcelable(request, flags);
            ParcelUtils.writeStringMap(dest, extraPayload);
        }

        /**
         * Parcel uses this to rebuild the state from saved data.
         */
        static final Creator<ProviderListDisplayAdapterState> CREATOR = new Creator<ProviderListDisplayAdapterState>() {
            @Override
            public ProviderListDisplayAdapterState createFromParcel(Parcel in) {
                return new ProviderListDisplayAdapterState(in);
            }

            @Override
            public ProviderListDisplayAdapterState[] newArray(int size) {
                return new ProviderListDisplayAdapterState[size];
            }
        };

    }

    private final int adapterSwitches;

    /**
     * Example: switches 3 (binary 11) gives true, and 2 (binary 10) gives false.
     */
    protected final boolean hideTaxesHint;

    private ProviderListDisplayAdapterState state;

    private ProviderListListener listClickListener;
    /**
     * Starts at 0, so the first provider click is accepted once more than a second has passed
     * since boot, as measured by elapsedRealtime.
     */
    private long lastClickTimeMSec;

    public ProviderListDisplayAdapter(int adapterSwitches) {
        this.adapterSwitches = adapterSwitches;
        // the lowest switch bit hides the taxes hint
        this.hideTaxesHint = (adapterSwitches & 1) > 0;
        this.lastClickTimeMSec = 0;
        this.state = new ProviderListDisplayAdapterState();
        this.dataObjects = new ArrayList<>();
        this.listClickListener = null;
        // Overridable and called from this constructor, so a subclass override runs before the
        // subclass's own constructor body.
        initializeManager();
    }

    /**
     * Empties the state and rebuilds, which leaves no rows because the validity check fails with a
     * null response.
     */
    void resetDisplay() {
        state.clear();
        updateDisplay();
    }

    ProviderListDisplayAdapterState getState() {
        return state;
    }

    void setListClickListener(ProviderListListener listener) {
        this.listClickListener = listener;
    }

    /**
     * The extras are copied entry by entry into the state's own map, and a null map leaves it
     * empty; the response and request are kept as references.
     */
    void updateState(
            StreamingDetailsResponse<?> response,
            int providerDisplaysIndex,
            Parcelable request,
            Map<String, String> extraPayload) {
        state.response = response;
        state.providerDisplaysIndex = providerDisplaysIndex;
        state.request = request;
        state.extraPayload.clear();
        if (extraPayload != null) {
            state.extraPayload.putAll(extraPayload);
        }
        updateDisplay();
    }

    /**
     * Adopts the given object itself rather than copying it, so later changes through either
     * reference are shared.
     */
    void replaceState(ProviderListDisplayAdapterState other) {
        state = other;
        updateDisplay();
    }

    /**
     * Returns null when there is no response, the response has no provider list, or the item's
     * index falls outside that list.
     */
    public StreamingProvider findProvider(ProviderProviderDisplayDataItem providerDisplay) {
        StreamingProvider provider = null;

        if (state.response != null &&
                state.response.getProviders() != null &&
                providerDisplay.getIndex() >= 0 &&
                providerDisplay.getIndex() < state.response.getProviders().size()) {
            provider = state.response.getProviders().get(providerDisplay.getIndex());
        }

        return provider;
    }

    /**
     * Has no null or bounds checks; callers must first get true from providerDisplaysDataIsValid,
     * as updateDisplay in the subclasses does.
     */
    public List<ProviderDisplayDataItem> getCurrentProviderDisplays() {
        return state.response.getProviderDisplays().get(state.providerDisplaysIndex);
    }

    public int getCurrentProviderDisplaysIndex() {
        return state.providerDisplaysIndex;
    }

    public String getExtraPayloadValue(String key) {
        return state.extraPayload.get(key);
    }

    public Object getRequest() {
        return state.request;
    }

    public StreamingDetailsResponse<?> getResponse() {
        return state.response;
    }

    public TripApprovalDetails getTripApprovalDetails() {
        return state.response != null ? state.response.getApprovalDetails() : null;
    }

    /**
     * Reuses the manager inherited from the superclass when one exists, so an override can call
     * this first and then add its delegates to an empty manager.
     */
    protected void initializeManager() {
        if (manager != null) {
            manager.clearDelegates();
        }
        else {
            manager = new AdapterDelegateManager<>();
        }
    }

    @Override
    public void onProviderListHeaderClick(HeaderProviderDisplayDataItem type) {
        if (listClickListener != null) {
            listClickListener.onProviderListHeaderClick(type);
        }
    }

    @Override
    public void onProviderListNavigationClick(int providerIndex) {
        if (listClickListener != null) {
            listClickListener.onProviderListNavigationClick(providerIndex);
        }
    }

    @Override
    public void onProviderListProviderClick(StreamingProvider provider) {
        // Example: after a click accepted at 5000 ms, a click at 5800 is dropped (800 is not over
        // 1000) and one at 6001 is forwarded; dropped clicks do not move the timestamp.
        long clickTime = SystemClock.elapsedRealtime();
        if (clickTime - lastClickTimeMSec > DEBOUNCE_TIME_MSEC) {
            lastClickTimeMSec = clickTime;
            if (listClickListener != null) {
                listClickListener.onProviderListProviderClick(provider);
            }
        }
    }

    @Override
    public void onProviderListProviderDisclaimerClick(StreamingProvider provider) {
        if (listClickListener != null) {
            listClickListener.onProviderListProviderDisclaimerClick(provider);
        }
    }

    @Override
    public void onProviderListTaxesHintClick() {
        if (listClickListener != null) {
            listClickListener.onProviderListTaxesHintClick();
        }
    }

    @Override
    public void onProviderListWarningClick(WarningProviderDisplayDataItem warning) {
        if (listClickListener != null) {
            listClickListener.onProviderListWarningClick(warning);
        }
    }

    @Override
    public void onTripApprovalRequested(String tripUrl) {
        if (listClickListener != null) {
            listClickListener.onTripApprovalRequested(tripUrl);
        }
    }

    /**
     * Has a side effect: an index past the end is reset to 0, but a negative index is left alone
     * and makes the result false. Example: with 3 lists, index 5 becomes 0 and is valid; with 0
     * lists, index 0 fails 0 < 0.
     */
    protected boolean providerDisplaysDataIsValid() {
        if (state.response != null && state.response.getProviderDisplays() != null) {
            if (state.providerDisplaysIndex >= state.response.getProviderDisplays().size()) {
                state.providerDisplaysIndex = 0;
            }
            return state.providerDisplaysIndex >= 0
                    && state.providerDisplaysIndex < state.response.getProviderDisplays().size();
        }
        return false;
    }

    /**
     * Not bounds checked here; an out-of-range value is fixed or rejected by
     * providerDisplaysDataIsValid during the rebuild.
     */
    protected void setProviderDisplaysIndex(int index) {
        state.providerDisplaysIndex = index;
        updateDisplay();
    }

    /**
     * Needs a non-null response. Only notifies without rebuilding, because the rows stay the same
     * and the bound views read the approval details again through getTripApprovalDetails.
     */
    public void setTripApprovalPending(Context context) {
        state.response.setApprovalDetails(TripApprovalHelper.createPendingApprovalDetails(context));
        notifyDataSetChanged();
    }

    protected abstract void updateDisplay();

}
