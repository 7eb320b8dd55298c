/*
 * Button that is visible only while it holds a fare family list, which readDetailsResponse keeps
 * when the response has branded fares and every family has feature data. The same list is the
 * lookup table setFareFamilyTextFromId uses to fill the label from a family code.
 * readDetailsResponse, showError and restore all set the list and then call updateUi, and
 * SavedState parcels the list so visibility comes back after restore.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.streamingsearch.model.flight.FareFamily;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;

import java.util.List;

public class BrandedFaresInfoButton extends FrameLayout {

    /**
     * Label view, looked up once in the constructor and reused by setFareFamilyTextFromId.
     */
    private final TextView buttonText;
    /**
     * Null means hidden and makes setFareFamilyTextFromId do nothing.
     */
    private List<FareFamily> fareFamilies;

    private static class SavedState extends BaseSavedState {

        private final List<FareFamily> fareFamilies;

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

        private SavedState(Parcelable superState, BrandedFaresInfoButton view) {
            super(superState);
            fareFamilies = view.fareFamilies;
        }

        private SavedState(Parcel source) {
            super(source);
            // Reads the typed list that writeToParcel writes with writeTypedList, in the same
            // position after the super state.
            fareFamilies = source.createTypedArrayList(FareFamily.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeTypedList(fareFamilies);
        }
    }

    public BrandedFaresInfoButton(Context context) {
        this(context, null);
    }

    public BrandedFaresInfoButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        inflate(context, R.layout.streamingsearch_flights_details_branded_fares_info_button, this);

        buttonText = (TextView) findViewById(R.id.brandedFaresInfo);

        // fareFamilies is still null here, so the button starts GONE.
        updateUi();
    }

    private void updateUi() {
        setVisibility(fareFamilies != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns false at the first family with empty features; an empty list of families returns
     * true.
     */
    public boolean allFaresHaveFeatureData(List<FareFamily> fareFamilies) {
        for (FareFamily fareFamily : fareFamilies) {
            if (CollectionUtils.isEmpty(fareFamily.getFeatures())) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            fareFamilies = ss.fareFamilies;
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

    public void readDetailsResponse(FlightDetailsResponse response) {
        // Both conditions must hold; otherwise the list is cleared and the button hides.
        if (response.hasBrandedFares() && allFaresHaveFeatureData(response.getFareFamilies())) {
            fareFamilies = response.getFareFamilies();
        } else {
            fareFamilies = null;
        }
        updateUi();
    }

    public void setFareFamilyTextFromId(String fareFamilyId) {
        // With no list, or no family whose code equals the id, the label text is left unchanged;
        // the first match wins.
        if (fareFamilies != null) {

            for (FareFamily fareFamily : fareFamilies) {
                if (fareFamily.getCode().equals(fareFamilyId)) {
                    // BRANDED_FARES_INFO_LABEL is formatted with the matching family's display
                    // name.
                    String text = this.getContext().getResources().getString(
                            R.string.BRANDED_FARES_INFO_LABEL, fareFamily.getDisplayName());
                    buttonText.setText(text);
                    break;
                }
            }
        }
    }

    public void showError() {
        // Hides the button the same way a response without usable branded fares does.
        fareFamilies = null;
        updateUi();
    }
}
