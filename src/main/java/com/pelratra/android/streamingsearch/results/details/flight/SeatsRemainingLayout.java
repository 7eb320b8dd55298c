/*
 * Shows or hides a seats-left notice on the flight details screen based on the seat count in a
 * details response. Each entry point (initialize, readDetailsResponse, showError and state
 * restore) sets the seatsRemaining field and then calls updateUi. updateUi only toggles
 * visibility. SavedState carries the count across saves and restores.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchResult;

public class SeatsRemainingLayout extends FrameLayout {

    /**
     * The notice shows only for counts below this value: 5 seats shows it, 6 hides it.
     */
    private static final int MINIMUM_VALUE_FOR_DISPLAY = 6;

    /**
     * Null before any response, after an error or after initialize; null keeps the notice hidden.
     */
    private Integer seatsRemaining;

    public SeatsRemainingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.streamingsearch_flights_details_seatsleft, this);
    }

    private void updateUi() {
        // The null check comes first, so intValue is never called on null. A count of 0 is below
        // the threshold and shows the notice.
        if (seatsRemaining == null || seatsRemaining.intValue() >= MINIMUM_VALUE_FOR_DISPLAY) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void initialize() {
        seatsRemaining = null;
        updateUi();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            seatsRemaining = savedState.seatsRemaining;
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    public void readDetailsResponse(StreamingFlightSearchResult response) {
        // response must be non-null; a null seat count from it hides the notice.
        seatsRemaining = response.seatsRemaining();
        updateUi();
    }

    public void showError() {
        seatsRemaining = null;
        updateUi();
    }

    private static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel p) {
                return new SavedState(p);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final Integer seatsRemaining;

        private SavedState(Parcelable superState, SeatsRemainingLayout seatsRemainingLayout) {
            super(superState);
            this.seatsRemaining = seatsRemainingLayout.seatsRemaining;
        }

        /**
         * Reads the count written by writeToParcel, after the superclass state.
         */
        private SavedState(Parcel in) {
            super(in);
            this.seatsRemaining = ParcelUtils.readInteger(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeInteger(dest, seatsRemaining);
        }

    }

}
