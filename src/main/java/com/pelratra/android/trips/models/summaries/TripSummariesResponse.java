/*
 * Holds a trip summaries response split into upcoming and past TripSummary lists plus general
 * display messages, filled by Gson through the serialized names or built empty with a timestamp.
 * It is parcelled as the base TripsResponse fields, then the upcoming list, then the past list,
 * and the Parcel constructor reads them back in that same order. Equality and hashing look only at
 * the two summary lists.
 */
package com.pelratra.android.trips.models.summaries;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.trips.models.base.TripsResponse;

import java.util.ArrayList;
import java.util.List;

public final class TripSummariesResponse extends TripsResponse implements Parcelable {

    public static final Creator<TripSummariesResponse> CREATOR = new Creator<TripSummariesResponse>() {
        @Override
        public TripSummariesResponse createFromParcel(Parcel source) {
            return new TripSummariesResponse(source);
        }

        @Override
        public TripSummariesResponse[] newArray(int size) {
            return new TripSummariesResponse[size];
        }
    };

    @SerializedName("upcomingSummaries")
    private ArrayList<TripSummary> upcomingSummaries;

    @SerializedName("pastSummaries")
    private ArrayList<TripSummary> pastSummaries;

    @SerializedName("displayMessages")
    private List<TripsGeneralDisplayMessage> displayMessages;

    /**
     * Starts both lists empty rather than null, so isEmpty and getAllSummaries work at once.
     * success and responseTimestamp are fields inherited from TripsResponse.
     */
    public TripSummariesResponse(long responseTimestamp) {
        upcomingSummaries = new ArrayList<>();
        pastSummaries = new ArrayList<>();
        success = true;
        this.responseTimestamp = responseTimestamp;
    }

    /**
     * Reads the base fields before the two lists to match writeToParcel. displayMessages is not
     * part of the parcel and stays null here.
     */
    private TripSummariesResponse(Parcel in) {
        super(in);

        upcomingSummaries = in.createTypedArrayList(TripSummary.CREATOR);
        pastSummaries = in.createTypedArrayList(TripSummary.CREATOR);
    }

    /**
     * Leaves both lists null until Gson or a setter fills them, and isEmpty and getAllSummaries
     * need both lists set.
     */
    @SuppressWarnings("ParcelConstructor")
    public TripSummariesResponse() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores base-class fields and displayMessages, so two responses with the same lists but
     * different timestamps compare equal.
     */
    @Override
    public boolean equals(Object o) {
        return o != null
                && (o instanceof TripSummariesResponse)
                && EqualityUtils.eq(upcomingSummaries, ((TripSummariesResponse) o).upcomingSummaries)
                && EqualityUtils.eq(pastSummaries, ((TripSummariesResponse) o).pastSummaries);
    }

    /**
     * Builds a new list with the upcoming summaries first, then the past ones. For example, 2
     * upcoming and 3 past give 5 items, with the upcoming ones at indices 0 and 1; changing the
     * result leaves this response's lists alone.
     */
    public List<TripSummary> getAllSummaries() {
        List<TripSummary> summaries = new ArrayList<>(upcomingSummaries);
        summaries.addAll(pastSummaries);
        return summaries;
    }

    public List<TripsGeneralDisplayMessage> getDisplayMessages() {
        return displayMessages;
    }

    public List<TripSummary> getPastSummaries() {
        return pastSummaries;
    }

    public List<TripSummary> getUpcomingSummaries() {
        return upcomingSummaries;
    }

    @Override
    public int hashCode() {
        return HashCodeUtils.combinedHashCode(upcomingSummaries, pastSummaries);
    }

    public boolean isEmpty() {
        return upcomingSummaries.isEmpty() && pastSummaries.isEmpty();
    }

    /**
     * The argument must really be an ArrayList, because the cast throws ClassCastException for any
     * other List type; the list is stored by reference.
     */
    public void setPastSummaries(List<TripSummary> summaries) {
        this.pastSummaries = (ArrayList<TripSummary>) summaries;
    }

    public void setUpcomingSummaries(List<TripSummary> summaries) {
        this.upcomingSummaries = (ArrayList<TripSummary>) summaries;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeTypedList(upcomingSummaries);
        dest.writeTypedList(pastSummaries);
    }
}
