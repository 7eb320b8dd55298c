/*
 * Holds an airline's fees split into five category lists, keyed in JSON by the upper-case names
 * BAGGAGE, MEALS, MINORS, PETS and SEATING. Each list is parceled as a typed list of
 * DirectoryAirlineFee and rebuilt with that class's CREATOR. The order is fixed in both
 * directions: baggage, meals, minors, pets, seating.
 */
package com.pelratra.android.directory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectoryAirlineFeeStructure implements Parcelable {

    public static final Creator<DirectoryAirlineFeeStructure> CREATOR = new Creator<DirectoryAirlineFeeStructure>() {
        @Override
        public DirectoryAirlineFeeStructure createFromParcel(Parcel source) {
            return new DirectoryAirlineFeeStructure(source);
        }

        @Override
        public DirectoryAirlineFeeStructure[] newArray(int size) {
            return new DirectoryAirlineFeeStructure[size];
        }
    };

    /**
     * A category missing from the JSON stays null, because the no-argument constructor sets it so
     * and Gson writes only the keys it finds.
     */
    @SerializedName("BAGGAGE")
    private final List<DirectoryAirlineFee> baggageFees;

    @SerializedName("MEALS")
    private final List<DirectoryAirlineFee> mealsFees;

    @SerializedName("MINORS")
    private final List<DirectoryAirlineFee> minorsFees;

    @SerializedName("PETS")
    private final List<DirectoryAirlineFee> petsFees;

    @SerializedName("SEATING")
    private final List<DirectoryAirlineFee> seatingFees;

    public List<DirectoryAirlineFee> getBaggageFees() {
        return baggageFees;
    }

    public List<DirectoryAirlineFee> getMealsFees() {
        return mealsFees;
    }

    public List<DirectoryAirlineFee> getMinorsFees() {
        return minorsFees;
    }

    public List<DirectoryAirlineFee> getPetsFees() {
        return petsFees;
    }

    public List<DirectoryAirlineFee> getSeatingFees() {
        return seatingFees;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeTypedList records a null list as a marker, and createTypedArrayList turns
        // that marker back into null, so absent categories stay null after a round trip.
        dest.writeTypedList(this.baggageFees);
        dest.writeTypedList(this.mealsFees);
        dest.writeTypedList(this.minorsFees);
        dest.writeTypedList(this.petsFees);
        dest.writeTypedList(this.seatingFees);
    }

    private DirectoryAirlineFeeStructure() {
        this.baggageFees = null;
        this.mealsFees = null;
        this.minorsFees = null;
        this.petsFees = null;
        this.seatingFees = null;
    }

    private DirectoryAirlineFeeStructure(Parcel in) {
        // Reads the lists in the same category order writeToParcel wrote them; a mismatch would
        // put fees under the wrong category.
        this.baggageFees = in.createTypedArrayList(DirectoryAirlineFee.CREATOR);
        this.mealsFees = in.createTypedArrayList(DirectoryAirlineFee.CREATOR);
        this.minorsFees = in.createTypedArrayList(DirectoryAirlineFee.CREATOR);
        this.petsFees = in.createTypedArrayList(DirectoryAirlineFee.CREATOR);
        this.seatingFees = in.createTypedArrayList(DirectoryAirlineFee.CREATOR);
    }

}
