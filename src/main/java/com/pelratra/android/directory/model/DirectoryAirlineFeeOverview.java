/*
 * Pairs an airline code with its fees grouped by category, which Gson reads from the JSON key
 * "categories". Static helpers find the overview for a code in a list and take one category's fee
 * list out of an overview that may be null. They return null instead of throwing when the overview
 * or its fee structure is absent, so the result of forAirlineCode can be passed straight to the
 * category getters. Parceling writes the code and then nests the fee structure through
 * ParcelUtils.
 */
package com.pelratra.android.directory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public class DirectoryAirlineFeeOverview implements Parcelable {

    /**
     * Convenience method for finding the overview of the specified airline.
     *
     * @param airlineFeeOverviews The set of airline fee overviews.
     * @param airlineCode         The airline code to scan for.
     * @return The overview-- or null if not found.
     */
    public static DirectoryAirlineFeeOverview forAirlineCode(List<DirectoryAirlineFeeOverview> airlineFeeOverviews, String airlineCode) {
        // A linear scan that returns the first match. Because the stored code is the receiver of
        // equals, every overview in the list must have a non-null code, and the list itself must
        // be non-null. A null airlineCode argument matches nothing.
        for (DirectoryAirlineFeeOverview airlineFeeOverview : airlineFeeOverviews) {
            if (airlineFeeOverview.getAirlineCode().equals(airlineCode)) {
                return airlineFeeOverview;
            }
        }

        return null;
    }

    /**
     * Returns null when either the overview or its fee structure is missing. Otherwise it returns
     * the category list as stored, which can still be null if the JSON lacked that category. The
     * four getters below follow the same pattern.
     */
    public static List<DirectoryAirlineFee> getBaggageFees(DirectoryAirlineFeeOverview feeOverview) {
        return ((feeOverview != null) && (feeOverview.fees != null)) ?
                feeOverview.fees.getBaggageFees() : null;
    }

    public static List<DirectoryAirlineFee> getMealsFees(DirectoryAirlineFeeOverview feeOverview) {
        return ((feeOverview != null) && (feeOverview.fees != null)) ?
                feeOverview.fees.getMealsFees() : null;
    }

    public static List<DirectoryAirlineFee> getMinorsFees(DirectoryAirlineFeeOverview feeOverview) {
        return ((feeOverview != null) && (feeOverview.fees != null)) ?
                feeOverview.fees.getMinorsFees() : null;
    }

    public static List<DirectoryAirlineFee> getPetsFees(DirectoryAirlineFeeOverview feeOverview) {
        return ((feeOverview != null) && (feeOverview.fees != null)) ?
                feeOverview.fees.getPetsFees() : null;
    }

    public static List<DirectoryAirlineFee> getSeatingFees(DirectoryAirlineFeeOverview feeOverview) {
        return ((feeOverview != null) && (feeOverview.fees != null)) ?
                feeOverview.fees.getSeatingFees() : null;
    }

    public static final Creator<DirectoryAirlineFeeOverview> CREATOR = new Creator<DirectoryAirlineFeeOverview>() {
        public DirectoryAirlineFeeOverview createFromParcel(Parcel source) {
            return new DirectoryAirlineFeeOverview(source);
        }

        public DirectoryAirlineFeeOverview[] newArray(int size) {
            return new DirectoryAirlineFeeOverview[size];
        }
    };

    @SerializedName("code")
    private final String airlineCode;

    @SerializedName("categories")
    private final DirectoryAirlineFeeStructure fees;

    public String getAirlineCode() {
        return airlineCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.airlineCode);
        // The nested structure goes through ParcelUtils, and the Parcel constructor reads it back
        // in the same slot with the structure's CREATOR.
        ParcelUtils.writeParcelable(dest, this.fees, flags);
    }

    /**
     * Gives Gson a no-argument constructor, and deserialized values replace these nulls.
     */
    private DirectoryAirlineFeeOverview() {
        this.airlineCode = null;
        this.fees = null;
    }

    private DirectoryAirlineFeeOverview(Parcel in) {
        this.airlineCode = in.readString();
        this.fees = ParcelUtils.readParcelable(in, DirectoryAirlineFeeStructure.CREATOR);
    }

}
