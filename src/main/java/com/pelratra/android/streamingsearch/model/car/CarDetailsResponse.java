/*
 * Holds the details response of a car search, which Gson reads from JSON and Android passes
 * between components as a Parcelable. The superclass's parceled state is written and read first.
 * This class's providers, agency, day count and two policy arrays follow in one fixed order. The
 * overridden getProviders gives code that works with the generic StreamingDetailsResponse access
 * to the car providers.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.StreamingDetailsResponse;

import java.util.List;

public class CarDetailsResponse extends StreamingDetailsResponse<CarProvider> {

    public static final Parcelable.Creator<CarDetailsResponse> CREATOR = new Parcelable.Creator<CarDetailsResponse>() {

        @Override
        public CarDetailsResponse createFromParcel(Parcel in) {
            return new CarDetailsResponse(in);
        }

        @Override
        public CarDetailsResponse[] newArray(int size) {
            return new CarDetailsResponse[size];
        }
    };

    @SerializedName("providers")
    private final List<CarProvider> providers;

    @SerializedName("agency")
    private final CarAgency agency;

    /**
     * Filled from the JSON key nights, so the rental day count is the response's night count.
     */
    @SerializedName("nights")
    private final int daysCount;

    @SerializedName("carPolicyScoreRankings")
    private final CarPolicyScoreRanking[] carPolicyScoreRankings;

    @SerializedName("carPolicies")
    private final CarPolicy[] carPolicies;

    public CarAgency getAgency() {
        return agency;
    }

    public CarPolicy[] getCarPolicies() {
        return carPolicies;
    }

    public CarPolicyScoreRanking[] getCarPolicyScoreRankings() {
        return carPolicyScoreRankings;
    }

    public int getDaysCount() {
        return daysCount;
    }

    @Override
    public List<CarProvider> getProviders() {
        return providers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel argDest, int argFlags) {
        // The superclass state goes first because the Parcel constructor calls super(in) before it
        // reads any field here, so both sides must keep this order.
        super.writeToParcel(argDest, argFlags);
        argDest.writeTypedList(providers);
        ParcelUtils.writeParcelable(argDest, agency, argFlags);
        argDest.writeInt(daysCount);
        argDest.writeTypedArray(carPolicyScoreRankings, argFlags);
        argDest.writeTypedArray(carPolicies, argFlags);
    }

    /**
     * Gives Gson a no-arg constructor with empty defaults, so keys absent from the JSON keep these
     * values.
     */
    private CarDetailsResponse() {
        super();
        providers = null;
        agency = null;
        daysCount = 0;
        carPolicyScoreRankings = null;
        carPolicies = null;
    }

    private CarDetailsResponse(Parcel in) {
        super(in);
        providers = in.createTypedArrayList(CarProvider.CREATOR);
        agency = ParcelUtils.readParcelable(in, CarAgency.CREATOR);
        daysCount = in.readInt();
        // The creators come from ParcelableCreators rather than the element classes' CREATOR
        // fields, and the reads follow the same order as the writeTypedArray calls above.
        carPolicyScoreRankings = in.createTypedArray(ParcelableCreators.getCarPolicyScoreRankingsCreator());
        carPolicies = in.createTypedArray(ParcelableCreators.getCarPolicyCreator());
    }

}
