/*
 * Builds one child view per leg of a merged flight result, picking one of two container layouts by
 * a revamp flag, and drives each child through the FlightResultDetailsView interface. configure
 * records the flag, sizes an id array to the leg count, inflates the children and passes each one
 * the result and its leg index; a null result clears everything. readDetailsResponse later reaches
 * the same children by id. The trip type, the id array and the flag are saved and restored, so the
 * same layout variant is rebuilt under the same ids.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;

import org.koin.java.KoinJavaComponent;

public class FlightLegsListLayout extends LinearLayout {

    private StreamingFlightSearchRequest.TripType tripType;

    private int[] legLayoutIds;
    /**
     * Starts from the app config read in the constructor, but each configure call overwrites it
     * with its argument.
     */
    private boolean isRevampEnabled;

    public FlightLegsListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        legLayoutIds = new int[0];
        // Fetched from the Koin container, so a definition for ExtendedAppConfig must be
        // registered before this view is created.
        ExtendedAppConfig appConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
        isRevampEnabled = appConfig.Feature_FDP_Revamp();
    }

    private static class SavedState extends BaseSavedState {

        private final StreamingFlightSearchRequest.TripType tripType;
        private final int[] legLayoutIds;
        private boolean isRevampEnabled;

        private SavedState(Parcelable superState, FlightLegsListLayout view,  boolean isRevampEnabled) {
            super(superState);
            tripType = view.tripType;
            legLayoutIds = view.legLayoutIds;
            this.isRevampEnabled = isRevampEnabled;
        }

        private SavedState(Parcel in) {
            super(in);
            tripType = ParcelUtils.readEnum(in, StreamingFlightSearchRequest.TripType.class);
            legLayoutIds = in.createIntArray();
            isRevampEnabled = ParcelUtils.readBoolean(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeEnum(dest, tripType);
            dest.writeIntArray(legLayoutIds);
            // The values are written in the same order the Parcel constructor reads them.
            ParcelUtils.writeBoolean(dest, isRevampEnabled);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public void configure(StreamingFlightSearchRequest searchRequest, MergedFlightSearchResult mergedFlightSearchResult, boolean isRevampEnabled) {
        // The flag is stored before the null check, so it also applies to later restores of a
        // cleared list.
        this.isRevampEnabled = isRevampEnabled;
        if (mergedFlightSearchResult != null) {
            tripType = searchRequest.getTripType();
            legLayoutIds = new int[mergedFlightSearchResult.getLegs().size()];

            inflateViews();
            configureViews(mergedFlightSearchResult);
        } else {
            tripType = null;
            // An empty array turns the loops in inflateViews, configureViews and
            // readDetailsResponse into no-ops instead of reusing stale ids.
            legLayoutIds = new int[0];
            removeAllViews();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState s = (SavedState) state;
            super.onRestoreInstanceState(s.getSuperState());
            tripType = s.tripType;
            legLayoutIds = s.legLayoutIds;
            // Restored before inflateViews so the same layout variant is chosen as before the
            // save.
            isRevampEnabled = s.isRevampEnabled;
            inflateViews();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this, isRevampEnabled);
    }

    private void configureViews(MergedFlightSearchResult mergedFlightSearchResult) {
        for (int i = 0; i < legLayoutIds.length; i++) {
            // The root of each container layout must implement FlightResultDetailsView, or this
            // cast fails; leg i of the result goes to child i.
            FlightResultDetailsView legView = (FlightResultDetailsView) findViewById(computeLegLayoutId(i));
            legView.configure(mergedFlightSearchResult, i);
        }
    }

    private void inflateViews() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < legLayoutIds.length; i++) {
            if (isRevampEnabled) {
                View legContainerRevamp = inflater.inflate(R.layout.streamingsearch_flights_details_flightleg_container_revamp, this, false);
                // computeLegLayoutId fills a zero entry with a generated id, so the first inflate
                // assigns the ids and later ones reuse them.
                legContainerRevamp.setId(computeLegLayoutId(i));
                addView(legContainerRevamp);
            } else {
                View legContainer = inflater.inflate(R.layout.streamingsearch_flights_details_flightleg_container, this, false);
                legContainer.setId(computeLegLayoutId(i));
                addView(legContainer);
            }
        }
    }

    private int computeLegLayoutId(int legIndex) {
        int legLayoutId = legLayoutIds[legIndex];
        if (legLayoutId == 0) {
            legLayoutId = View.generateViewId();
            legLayoutIds[legIndex] = legLayoutId;
        }
        return legLayoutId;
    }


    /**
     * Passes each child its leg index so it can pick its own leg out of the response; with no legs
     * nothing happens.
     */
    public void readDetailsResponse(FlightDetailsResponse detailsResponse, boolean showCarryOnWarning) {
        for (int i = 0; i < legLayoutIds.length; i++) {
            FlightResultDetailsView legView = (FlightResultDetailsView) findViewById(computeLegLayoutId(i));
            legView.readDetailsResponse(detailsResponse, i, showCarryOnWarning);
        }
    }
}
