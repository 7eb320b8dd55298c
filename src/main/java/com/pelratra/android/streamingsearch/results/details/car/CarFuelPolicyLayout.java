/*
 * Shows a car's fuel policy as a formatted title plus a description, and hides itself when no
 * policy is set. configure and setFuelPolicy both store the policy and refresh the text, and the
 * policy is written into the saved view state so a recreated view shows it again.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.car.CarFuelPolicy;

public class CarFuelPolicyLayout extends LinearLayout {

    /**
     * Saves only the fuel policy, written after the super state and read back in the same order.
     */
    private static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
        private final CarFuelPolicy fuelPolicy;

        public SavedState(Parcelable superState, CarFuelPolicyLayout view) {
            super(superState);
            fuelPolicy = view.fuelPolicy;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            ParcelUtils.writeParcelable(out, fuelPolicy, flags);
        }

        public SavedState(Parcel in) {
            super(in);
            fuelPolicy = ParcelUtils.readParcelable(in, CarFuelPolicy.CREATOR);
        }
    }

    private CarFuelPolicy fuelPolicy;
    private final TextView carFuelPolicyName;
    private final TextView carFuelPolicyDescription;

    public CarFuelPolicyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.car_fuel_policy, this);

        carFuelPolicyName = findViewById(R.id.car_fuel_policy_name);
        carFuelPolicyDescription = findViewById(R.id.car_fuel_policy_description);
    }

    /**
     * A null policy sets the view to GONE and leaves the old text in the TextViews; a non-null
     * policy makes it VISIBLE again.
     */
    private void updateUI() {
        if (fuelPolicy == null) {
            setVisibility(GONE);
            return;
        }

        String carFuelPolicyString = fuelPolicy.getName();

        // This local String shadows the field, which is why the next lines reach the policy
        // through this.fuelPolicy.
        String fuelPolicy = getResources().getString(R.string.CAR_FUEL_POLICY_TITLE, carFuelPolicyString);
        carFuelPolicyName.setText(fuelPolicy);
        carFuelPolicyDescription.setText(this.fuelPolicy.getDescription());
        setVisibility(VISIBLE);
    }

    public void configure(CarFuelPolicy carFuelPolicy) {
        this.fuelPolicy = carFuelPolicy;
        updateUI();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A SavedState restores the policy and refreshes the text; any other state goes to super
        // unchanged.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.fuelPolicy = savedState.fuelPolicy;
            updateUI();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * Same as configure, so it also updates visibility and text straight away.
     */
    public void setFuelPolicy(CarFuelPolicy carFuelPolicy) {
        configure(carFuelPolicy);
    }

}
