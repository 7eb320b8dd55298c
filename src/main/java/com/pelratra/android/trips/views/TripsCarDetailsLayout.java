/*
 * Shows car rental details through one of two delegates, chosen by whether the pickup and dropoff
 * addresses are the same. setEventDetails computes the combined flag, and setupViewDelegate swaps
 * the inflated location layout and delegate only when the needed kind changes. Location callbacks
 * are forwarded to the current delegate, so they need setEventDetails or a state restore to have
 * run first. Saved state holds the flag and the separate layout's selected position, so a restore
 * rebuilds the same delegate before reapplying the selection.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.common.LocationRequestListener;
import com.pelratra.android.trips.events.BaseEventDetailsView;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;

public class TripsCarDetailsLayout extends BaseEventDetailsView<CarRentalDetails> {

    /**
     * This stays null until setEventDetails or onRestoreInstanceState builds it.
     */
    private EventDetailsView<CarRentalDetails> viewDelegate;
    private boolean combined;

    public TripsCarDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.trips_car_event_details_layout_content, this);
    }

    private void setupViewDelegate() {
        LinearLayout locationContainer = (LinearLayout) findViewById(R.id.car_pickup_dropoff_container);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // A rebuild happens only when there is no delegate or it is the other kind, so repeated
        // calls of the same kind keep the existing views and selection.
        if (combined) {
            if (viewDelegate == null || viewDelegate instanceof CarRentalDetailsBinder) {
                // The old location views are removed before the replacement is inflated with
                // attachToRoot false and then added, so only one layout is present at a time.
                locationContainer.removeAllViews();
                View view = layoutInflater.inflate(R.layout.trips_car_combined_pickup_dropoff_location, locationContainer, false);
                locationContainer.addView(view);
                viewDelegate = new CarRentalEventView(locationContainer);
            }
        } else {
            if (viewDelegate == null || viewDelegate instanceof CarRentalEventView) {
                locationContainer.removeAllViews();
                View view = layoutInflater.inflate(R.layout.trips_separate_pickup_dropff_location, locationContainer, false);
                locationContainer.addView(view);
                viewDelegate = new CarRentalDetailsBinder(locationContainer);
            }
        }
    }

    @Override
    public void hideLoadingLocation() {
        viewDelegate.hideLoadingLocation();
    }

    public boolean isPickUpLocationSelected() {
        return viewDelegate.isPickUpLocationSelected();
    }

    @Override
    public void onLocationFetched(Location location) {
        viewDelegate.onLocationFetched(location);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState of this class.
        CarLayoutState carLayoutState = (CarLayoutState) state;
        combined = carLayoutState.combined;
        // The delegate is rebuilt before the selection is applied, since the selection belongs to
        // the new binder.
        setupViewDelegate();
        // An index is only saved when the layout was not combined, so the delegate here is a
        // CarRentalDetailsBinder.
        if (carLayoutState.selectedIndex != null) {
            ((CarRentalDetailsBinder) viewDelegate).setSelectedPosition(carLayoutState.selectedIndex);
        }
        super.onRestoreInstanceState(carLayoutState.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Integer position = null;
        // The combined delegate has no selection to keep, so the index stays null; a null delegate
        // is skipped as well.
        if (!combined && viewDelegate != null) {
            position = ((CarRentalDetailsBinder) viewDelegate).getSelectedPosition();
        }
        return new CarLayoutState(super.onSaveInstanceState(), combined, position);
    }

    @Override
    public void setLocationFinder(LocationRequestListener locationFinder) {
        viewDelegate.setLocationFinder(locationFinder);
    }

    @Override
    public void showLoadingLocation() {
        viewDelegate.showLoadingLocation();
    }

    @Override
    public void setEventDetails(CarRentalDetails carRentalDetails) {
        // This requires the pickup place and its raw address to be non-null.
        boolean sameAddress = (carRentalDetails.getDropoffPlace() != null) && (carRentalDetails.getDropoffPlace().getRawAddress() != null) && carRentalDetails.getPickupPlace().getRawAddress()
                .equals(carRentalDetails.getDropoffPlace().getRawAddress());
        boolean dropOffNull = carRentalDetails.getDropoffPlace() == null || carRentalDetails.getDropoffPlace().getRawAddress() == null;
        // Example: when the dropoff is missing, or both raw addresses equal "A", the layout is
        // combined. With pickup "A" and dropoff "B", the separate binder is used.
        combined = sameAddress || dropOffNull;
        setupViewDelegate();
        // The delegate is rebuilt first so the details go to the layout matching the new flag.
        viewDelegate.setEventDetails(carRentalDetails);
    }

    /**
     * This parcels the combined flag and the nullable selected index on top of the superclass
     * state.
     */
    static class CarLayoutState extends BaseSavedState {
        /**
         * Android uses this CREATOR to rebuild the state from a Parcel.
         */
        public static final Creator<CarLayoutState> CREATOR = new Creator<CarLayoutState>() {
            public CarLayoutState createFromParcel(Parcel in) {
                return new CarLayoutState(in);
            }

            public CarLayoutState[] newArray(int size) {
                return new CarLayoutState[size];
            }
        };
        boolean combined;
        Integer selectedIndex;

        public CarLayoutState(Parcelable source, boolean combined, Integer selectedIndex) {
            super(source);
            this.combined = combined;
            this.selectedIndex = selectedIndex;
        }

        public CarLayoutState(Parcel in) {
            super(in);
            // Fields are read in the same order writeToParcel writes them, the boolean and then
            // the integer, after the superclass data.
            combined = ParcelUtils.readBoolean(in);
            selectedIndex = ParcelUtils.readInteger(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeBoolean(dest, combined);
            ParcelUtils.writeInteger(dest, selectedIndex);
        }
    }
}
