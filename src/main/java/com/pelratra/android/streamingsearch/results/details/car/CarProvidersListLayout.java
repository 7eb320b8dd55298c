/*
 * Shows the provider list of a car details screen in one of three states: hidden before any
 * response, a freshly built provider recycler view after a successful response with providers, or
 * an error layout otherwise. initialize and readDetailsResponse set the state and call updateUi,
 * which clears all children and rebuilds from the display state, response and selected provider
 * display index. Those three values are saved into and restored from SavedState so the view
 * rebuilds after recreation. Navigation clicks from the list move the display index and tell the
 * host activity when a forward expansion happens.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.StreamingProvider;
import com.pelratra.android.streamingsearch.model.car.CarDetailsResponse;
import com.pelratra.android.streamingsearch.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.NavigationProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.WarningProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListListener;

import java.util.List;

public class CarProvidersListLayout extends LinearLayout implements ProviderListListener {

    /**
     * DEFAULT hides the view, SUCCESS shows the list when providers exist, and ERROR shows the
     * error layout.
     */
    private enum DisplayState {

        DEFAULT,

        ERROR,

        SUCCESS

    }

    private static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        final DisplayState displayState;
        final CarDetailsResponse response;
        final int providerDisplaysIndex;

        private SavedState(Parcelable superState, CarProvidersListLayout view) {
            super(superState);
            displayState = view.displayState;
            response = view.response;
            providerDisplaysIndex = view.providerDisplaysIndex;
        }

        private SavedState(Parcel in) {
            super(in);
            displayState = ParcelUtils.readEnum(in, DisplayState.class);
            response = ParcelUtils.readParcelable(in, CarDetailsResponse.CREATOR);
            providerDisplaysIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in the Parcel constructor: state,
            // response, index.
            super.writeToParcel(dest, flags);
            ParcelUtils.writeEnum(dest, displayState);
            ParcelUtils.writeParcelable(dest, response, flags);
            dest.writeInt(providerDisplaysIndex);
        }

    }

    /**
     * Index of the provider display list being shown; 0 initially and kept across new responses,
     * initialize and restores.
     */
    private int providerDisplaysIndex;
    private DisplayState displayState;
    private CarDetailsResponse response;
    /**
     * Replaced on each successful updateUi and null before it, so setTripApprovalPending needs a
     * SUCCESS render first.
     */
    private CarProviderListRecyclerView carProvidersList;

    public CarProvidersListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
    }

    private void fillError() {
        inflate(getContext(), R.layout.streamingsearch_cars_details_providers_error, this);
    }

    public void initialize() {
        displayState = DisplayState.DEFAULT;
        // The display index is left unchanged.
        response = null;

        updateUi();
    }

    @Override
    public void onProviderListNavigationClick(int providerDisplaysIndex) {
        try {
            // the context may not be a StreamingCarResultDetailsActivity; failures are ignored below
            final StreamingCarResultDetailsActivity activity = ContextUtils.castContextTo(getContext(), StreamingCarResultDetailsActivity.class);

            boolean isProviderIndexExpanded = false;
            // Scans the list currently shown for a navigation item targeting the clicked index.
            // E.g. showing 0 with a navigation item to 1, a click to 1 reports an expansion, while
            // a later click back to 0 does not, since 0 is not greater than 1.
            List<ProviderDisplayDataItem> providersOfIndex = response.getProviderDisplays().get(this.providerDisplaysIndex);
            for (ProviderDisplayDataItem providerDisplayDataItem : providersOfIndex) {
                if (providerDisplayDataItem instanceof NavigationProviderDisplayDataItem && ((NavigationProviderDisplayDataItem) providerDisplayDataItem).getProviderDisplaysIndex() == providerDisplaysIndex) {
                    isProviderIndexExpanded = true;
                    break;
                }
            }

            if (isProviderIndexExpanded && providerDisplaysIndex > this.providerDisplaysIndex) {
                activity.expandProvidersClicked();
            }
        } catch (Exception ignore) {
        }

        // Runs even if the lookup above threw, so the list and the stored index always follow the
        // click.
        carProvidersList.setProviderDisplaysIndex(providerDisplaysIndex);
        this.providerDisplaysIndex = providerDisplaysIndex;
    }

    @Override
    public void onProviderListProviderClick(StreamingProvider streamingProvider) {
        // do nothing currently
    }

    @Override
    public void onProviderListProviderDisclaimerClick(StreamingProvider streamingProvider) {
        // TODO show disclaimer, when fetching and showing disclaimer text is implemented
        Toast.makeText(
                getContext(),
                "PriceFormatter disclaimer not yet implemented",
                Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onProviderListWarningClick(WarningProviderDisplayDataItem warningProviderDisplayDataItem) {
        // do nothing currently
    }

    @Override
    public void onProviderListHeaderClick(HeaderProviderDisplayDataItem headerProviderDisplayDataItem) {
        // do nothing currently
    }

    @Override
    public void onProviderListTaxesHintClick() {
        // do nothing currently
    }

    @Override
    public void onTripApprovalRequested(String bookingId) {
        //no-op
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Foreign states, such as a plain superclass state, are passed through without touching
        // the fields.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        displayState = savedState.displayState;
        response = savedState.response;
        providerDisplaysIndex = savedState.providerDisplaysIndex;
        // Rebuilds the children from the restored values.
        updateUi();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), this);
    }

    public void readDetailsResponse(CarDetailsResponse response) {
        // On failure the previous response stays stored but is not shown, since updateUi requires
        // SUCCESS for the list.
        if (response == null || !response.isSuccessful()) {
            displayState = DisplayState.ERROR;
        } else {
            displayState = DisplayState.SUCCESS;
            this.response = response;
        }

        updateUi();
    }

    public void setTripApprovalPending() {
        carProvidersList.setTripApprovalPending();
    }

    public void updateUi() {
        // Children are always cleared first, so the list and error layout never stack with older
        // ones.
        removeAllViews();

        if (displayState == DisplayState.DEFAULT) {
            setVisibility(GONE);
        } else if (displayState == DisplayState.SUCCESS && response != null && !CollectionUtils.isEmpty(response.getProviders())) {
            carProvidersList = new CarProviderListRecyclerView(getContext());
            // Reapplies the stored index so navigation survives rebuilds and restores.
            carProvidersList.setResponse(response, providerDisplaysIndex, null, null);
            carProvidersList.setListClickListener(this);
            addView(carProvidersList);

            setVisibility(VISIBLE);
        } else {
            fillError();

            setVisibility(VISIBLE);
        }

    }

}
