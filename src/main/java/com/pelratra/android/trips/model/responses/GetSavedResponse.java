/*
 * Wraps the list of saved results and answers two queries over it: the trip id of the most
 * recently saved item, and all items saved to a given trip. Because it extends TripsResponse,
 * parceling writes the base fields first and then the list.
 */
package com.pelratra.android.trips.model.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.model.SavedResult;
import com.pelratra.android.trips.models.base.TripsResponse;

import java.time.Instant;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class GetSavedResponse extends TripsResponse {

    @SerializedName("saved")
    public List<SavedResult> saved;

    public static final Parcelable.Creator<GetSavedResponse> CREATOR = new Parcelable.Creator<GetSavedResponse>() {
        @Override
        public GetSavedResponse createFromParcel(Parcel in) {
            return new GetSavedResponse(in);
        }

        @Override
        public GetSavedResponse[] newArray(int size) {
            return new GetSavedResponse[size];
        }
    };

    private GetSavedResponse(boolean success, long responseTimestamp, String errorMessage, int errorCount,
                             String errorsAsJson, List<SavedResult> saved) {
        super(success, responseTimestamp, errorMessage, errorCount, errorsAsJson);
        this.saved = saved;
    }

    public static GetSavedResponse createEmptyResponse() {
        // The empty response is marked successful, stamped with the current epoch milliseconds and
        // holds an empty mutable list, so getLatestSavedItemTripId returns null for it.
        return new GetSavedResponse(true, Instant.now().toEpochMilli(), null, 0, null, new ArrayList<>());
    }

    public String getLatestSavedItemTripId() {
        // sortedByDescending returns a new list and leaves saved untouched. For times saved 10, 30
        // and 20, the item saved at 30 comes first; the sort is stable, so among equal times the
        // earlier list entry wins.
        List<SavedResult> sorted = CollectionsKt.sortedByDescending(saved, SavedResult::getTimeSaved);

        String encodedTripId;
        if (sorted.size() > 0) {
            SavedResult latest = sorted.get(0);
            encodedTripId = latest.getEncodedTripId();
        } else {
            encodedTripId = null;
        }
        return encodedTripId;
    }

    public List<SavedResult> getSavedItemsForTripId(String encodedTripId) {
        // Matches with equals on each result's id, so a null argument matches nothing, while a
        // result with a null id throws.
        return CollectionsKt.filter(saved, result -> result.getEncodedTripId().equals(encodedTripId));
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(saved);
    }

    protected GetSavedResponse(android.os.Parcel in) {
        super(in);
        saved = in.createTypedArrayList(SavedResult.CREATOR);
    }
}
