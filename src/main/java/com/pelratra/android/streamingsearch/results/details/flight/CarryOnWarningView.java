/*
 * Shows a flight leg's carry-on warning message with a fixed start icon, visible only when the leg
 * reports a warning. configure copies the flag and message from the leg and updateUi applies both
 * to the view. SavedState parcels the same pair so restore can apply it again.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailLeg;

public class CarryOnWarningView extends LinearLayout {

    private static class SavedState extends BaseSavedState {

        /**
         * Mirrors the view's flag and message.
         */
        private final boolean hasCarryOnWarning;
        private final String carryOnWarningMessage;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcelable superState, CarryOnWarningView view) {
            super(superState);
            hasCarryOnWarning = view.hasCarryOnWarning;
            carryOnWarningMessage = view.carryOnWarningMessage;
        }

        private SavedState(Parcel source) {
            super(source);
            // Reads back in the order writeToParcel writes: flag, then message.
            hasCarryOnWarning = ParcelUtils.readBoolean(source);
            carryOnWarningMessage = source.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            ParcelUtils.writeBoolean(out, hasCarryOnWarning);
            out.writeString(carryOnWarningMessage);
        }
    }

    private boolean hasCarryOnWarning;
    private String carryOnWarningMessage;

    private TextView carryOnTextView;

    public CarryOnWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.streamingsearch_flights_details_flightleg_carryon, this);

        carryOnTextView = (TextView) findViewById(R.id.carryOnText);
        // The icon is set once at the start position with its intrinsic bounds; it is not part of
        // saved state.
        carryOnTextView.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.ic_bag_carryon_na),
                null, null, null);
    }

    private void updateUi() {
        // The text is set even when the view is about to be hidden, so the view always holds the
        // last message it was given.
        carryOnTextView.setText(carryOnWarningMessage);

        // GONE also removes the view's layout space when there is no warning.
        setVisibility(hasCarryOnWarning ? VISIBLE : GONE);
    }

    public void configure(FlightDetailLeg leg) {
        // Both values come from the leg on each call, replacing whatever an earlier leg set.
        hasCarryOnWarning = leg.hasCarryOnWarning();
        carryOnWarningMessage = leg.getCarryonWarningMessage();
        updateUi();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            hasCarryOnWarning = ss.hasCarryOnWarning;
            carryOnWarningMessage = ss.carryOnWarningMessage;
            // Reapplies the restored flag and message to the text view and visibility.
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }
}
