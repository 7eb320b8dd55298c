/*
 * Holds a price update: a map from search id to result ids, a map from search id to status, and
 * the polled streaming results. getRunningSearches picks out the ids whose status is "RUNNING".
 * Parcel order is base fields, result-id map, status map, then results, the same in both
 * directions.
 */
package com.pelratra.android.trips.model.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.trips.models.base.TripsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PriceUpdateResponse extends TripsResponse {

    @SerializedName("searchIdsToResultIds")
    public Map<String, List<String>> searchIdsToResultIds;

    @SerializedName("searchStatuses")
    public Map<String, String> searchStatuses;

    @SerializedName("resultList")
    public List<StreamingPollResponse> results;

    public static final Parcelable.Creator<PriceUpdateResponse> CREATOR = new Parcelable.Creator<PriceUpdateResponse>() {
        @Override
        public PriceUpdateResponse createFromParcel(Parcel in) {
            return new PriceUpdateResponse(in);
        }

        @Override
        public PriceUpdateResponse[] newArray(int size) {
            return new PriceUpdateResponse[size];
        }
    };

    /**
     * Parcel data carries no field names, so these reads must follow writeToParcel's order
     * exactly.
     */
    protected PriceUpdateResponse(Parcel in) {
        super(in);
        searchIdsToResultIds = ParcelUtils.createStringListStringHashMap(in);
        searchStatuses = ParcelUtils.createStringHashMap(in);
        results = in.createTypedArrayList(StreamingPollResponse.CREATOR);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeStringListStringMap(dest, searchIdsToResultIds);
        ParcelUtils.writeStringMap(dest, searchStatuses);
        dest.writeTypedList(results);
    }

    /**
     * Calling equals on the literal skips null statuses instead of throwing. For {a: "RUNNING", b:
     * any other value} the result is [a], in the map's iteration order, and it is an empty list
     * when nothing is running.
     */
    public List<String> getRunningSearches() {
        List<String> running = new ArrayList<>();
        for (Map.Entry<String, String> entry : searchStatuses.entrySet()) {
            String searchId = entry.getKey();
            String status = entry.getValue();
            if ("RUNNING".equals(status)) {
                running.add(searchId);
            }
        }
        return running;
    }
}
