/*
 * Adds a map from search id to result ids to the common TripsResponse fields and parcels it right
 * after them with ParcelUtils helpers, which must read back the same layout they write.
 */
package com.pelratra.android.trips.model.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.models.base.TripsResponse;

import java.util.List;
import java.util.Map;

public class UpdateResponse extends TripsResponse {

    @SerializedName("searchIdsToResultIds")
    public Map<String, List<String>> searchIdsToResultIds;

    public static final Parcelable.Creator<UpdateResponse> CREATOR = new Parcelable.Creator<UpdateResponse>() {
        @Override
        public UpdateResponse createFromParcel(Parcel in) {
            return new UpdateResponse(in);
        }

        @Override
        public UpdateResponse[] newArray(int size) {
            return new UpdateResponse[size];
        }
    };

    protected UpdateResponse(Parcel in) {
        super(in);
        // Read straight after the base fields, mirroring the order in writeToParcel.
        searchIdsToResultIds = ParcelUtils.createStringListStringHashMap(in);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeStringListStringMap(dest, searchIdsToResultIds);
    }
}
