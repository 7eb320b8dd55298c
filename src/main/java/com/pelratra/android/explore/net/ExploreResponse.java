/*
 * Holds the explore search response as Gson maps it from JSON: the destination results, the origin
 * place, a price filter cap, an activity blacklist and a travel advisory. It is also Parcelable,
 * so a response can travel inside Intents and Bundles. writeToParcel and the private parcel
 * constructor must handle the fields in the same order.
 */
package com.pelratra.android.explore.net;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.explore.model.ExplorePlace;
import com.pelratra.android.explore.model.ExploreResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Response to a search query.
 */
public class ExploreResponse implements android.os.Parcelable {

    /**
     * The JSON key "destinations" fills results.
     */
    @SerializedName("destinations")
    private final List<ExploreResult> results;

    @SerializedName("origin")
    private final ExplorePlace origin;

    @SerializedName("priceFilterCap")
    private final Float priceFilterCap;

    @SerializedName("activityBlacklist")
    private List<String> activityBlacklist;

    @SerializedName("travelAdvisory")
    private ExploreTravelAdvisory travelAdvisory;

    public List<String> getActivityBlacklist() {
        return activityBlacklist;
    }

    public ExplorePlace getOrigin() {
        return origin;
    }

    public Float getPriceFilterCap() {
        return priceFilterCap;
    }

    public List<ExploreResult> getResults() {
        return results;
    }

    public ExploreTravelAdvisory getTravelAdvisory() {
        return travelAdvisory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order is results, origin, price cap, blacklist, advisory. The parcel
        // constructor reads in exactly this order, so reordering or adding a field means changing
        // both places.
        dest.writeTypedList(results);
        ParcelUtils.writeParcelable(dest, origin, flags);
        // The Float may be null; ParcelUtils.readFloat is the matching read in the parcel
        // constructor.
        ParcelUtils.writeFloat(dest, priceFilterCap);
        dest.writeStringList(activityBlacklist);
        ParcelUtils.writeParcelable(dest, travelAdvisory, flags);
    }

    public static final Creator<ExploreResponse> CREATOR = new Creator<ExploreResponse>() {

        @Override
        public ExploreResponse createFromParcel(Parcel parcel) {
            return new ExploreResponse(parcel);
        }

        @Override
        public ExploreResponse[] newArray(int size) {
            return new ExploreResponse[size];
        }
    };

    /**
     * Gson uses a no-arg constructor when one exists and then sets fields by reflection. Keys
     * missing from the JSON therefore keep these defaults: null for everything except
     * activityBlacklist, which stays an empty list.
     */
    public ExploreResponse() {
        results = null;
        origin = null;
        priceFilterCap = null;
        activityBlacklist = new ArrayList<>();
        travelAdvisory = null;
    }

    private ExploreResponse(Parcel parcel) {
        results = parcel.createTypedArrayList(ExploreResult.CREATOR);
        origin = ParcelUtils.readParcelable(parcel, ExplorePlace.CREATOR);
        priceFilterCap = ParcelUtils.readFloat(parcel);
        // readStringList fills an existing list, so the list is created first.
        activityBlacklist = new ArrayList<>();
        parcel.readStringList(activityBlacklist);
        // The advisory's creator comes from ParcelableCreators rather than from a CREATOR field on
        // the class.
        travelAdvisory = ParcelUtils.readParcelable(parcel, ParcelableCreators.getExploreTravelAdvisoryCreator());
    }
}
