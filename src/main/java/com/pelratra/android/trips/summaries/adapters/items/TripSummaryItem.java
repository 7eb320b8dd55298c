/*
 * Turns a TripSummary into a row for the trips summary list, computing labels, formatted dates, an
 * adjusted image URL and flags once in the constructor with a Context and the trip util helpers.
 * The encoded trip ID is the row identity for diffing, while equals and hashCode compare the
 * displayed values, so a changed trip shows as a content change. The item is Parcelable; its
 * upcoming event is nested through TripEventPreviewItem's own parceling, and the trip details
 * object is kept only in memory.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripStatsLabels;
import com.pelratra.android.trips.util.TripUtils;

import java.util.Map;

public class TripSummaryItem extends AbstractTripsItem implements Parcelable {

    public static final Creator<TripSummaryItem> CREATOR = new Creator<TripSummaryItem>() {
        public TripSummaryItem createFromParcel(Parcel in) {
            return new TripSummaryItem(in);
        }

        public TripSummaryItem[] newArray(int size) {
            return new TripSummaryItem[size];
        }
    };

    private final String tripName;
    private final String sharedName;
    private final String shareLabel;
    private final String shareUrl;
    private final String tripDates;
    private final String tripID;
    private final String destinationImageUrl;
    private final String destinationId;
    private final String headerTitle;
    /**
     * transient has no effect on a Parcel; tripDetails is not written to the parcel, so an item
     * rebuilt from a Parcel returns null from getTripDetails.
     */
    private transient TripDetails tripDetails;
    private final TripEventPreviewItem upcomingEvent;
    private final boolean upcoming;
    private final String tripHash;
    private final boolean owner;
    private final boolean isActiveTrip;
    private final String ownerProfilePicUrl;
    private final boolean businessTrip;
    private final Map<String, Integer> approvalSummary;
    private final String warningMessage;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TripSummaryItem)) {
            return false;
        }
        TripSummaryItem that = (TripSummaryItem) o;
        // Compares thirteen displayed fields; tripHash, headerTitle, owner, upcoming, isActiveTrip
        // and tripDetails are left out, so items differing only in those are equal and the diff
        // sees no content change.
        return EqualityUtils.eq(tripName, that.getTripName()) &&
                EqualityUtils.eq(sharedName, that.getSharedName()) &&
                EqualityUtils.eq(shareLabel, that.getShareLabel()) &&
                EqualityUtils.eq(shareUrl, that.getShareUrl()) &&
                EqualityUtils.eq(tripDates, that.getTripDates()) &&
                EqualityUtils.eq(tripID, that.getTripID()) &&
                EqualityUtils.eq(destinationImageUrl, that.getDestinationImageUrl()) &&
                EqualityUtils.eq(upcomingEvent, that.getUpcomingEvent()) &&
                EqualityUtils.eq(destinationId, that.getDestinationId()) &&
                EqualityUtils.eq(ownerProfilePicUrl, that.getOwnerProfilePicUrl()) &&
                EqualityUtils.eq(businessTrip, that.isBusinessTrip()) &&
                EqualityUtils.eq(approvalSummary, that.getApprovalSummary()) &&
                EqualityUtils.eq(warningMessage, that.getWarningMessage());
    }

    public Map<String, Integer> getApprovalSummary() {
        return approvalSummary;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getDestinationImageUrl() {
        return destinationImageUrl;
    }

    @Override
    public String getHeaderTitle() {
        return headerTitle;
    }

    @Override
    public String getItemId() {
        return tripID;
    }

    public String getOwnerProfilePicUrl() {
        return ownerProfilePicUrl;
    }

    public String getShareLabel() {
        return shareLabel;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSharedName() {
        return sharedName;
    }

    public String getTripDates() {
        return tripDates;
    }

    public TripDetails getTripDetails() {
        return tripDetails;
    }

    public String getTripHash() {
        return tripHash;
    }

    public String getTripID() {
        return tripID;
    }

    public String getTripName() {
        return tripName;
    }

    public TripEventPreviewItem getUpcomingEvent() {
        return upcomingEvent;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    @Override
    public int hashCode() {
        // Folds twelve of the fields compared in equals into the hash, starting from 31; a field
        // added here must also be compared in equals so that equal items keep equal hashes.
        int result = 31;
        result = HashCodeUtils.updateHash(result, tripName);
        result = HashCodeUtils.updateHash(result, sharedName);
        result = HashCodeUtils.updateHash(result, shareLabel);
        result = HashCodeUtils.updateHash(result, shareUrl);
        result = HashCodeUtils.updateHash(result, tripID);
        result = HashCodeUtils.updateHash(result, destinationImageUrl);
        result = HashCodeUtils.updateHash(result, upcomingEvent);
        result = HashCodeUtils.updateHash(result, tripDates);
        result = HashCodeUtils.updateHash(result, ownerProfilePicUrl);
        result = HashCodeUtils.updateHash(result, businessTrip);
        result = HashCodeUtils.updateHash(result, approvalSummary);
        result = HashCodeUtils.updateHash(result, warningMessage);
        return result;
    }

    public boolean isActive() {
        // Depends only on whether an upcoming event preview was supplied, unlike isActiveTrip,
        // which comes from the trip's date range at construction time.
        return upcomingEvent != null;
    }

    public boolean isActiveTrip() {
        return isActiveTrip;
    }

    public boolean isBusinessTrip() {
        return businessTrip;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isUpcoming() {
        return upcoming;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field; booleans, the nested
        // event and the map go through ParcelUtils, and both sides must use the same helpers.
        dest.writeString(tripName);
        dest.writeString(sharedName);
        dest.writeString(shareLabel);
        dest.writeString(shareUrl);
        dest.writeString(tripDates);
        dest.writeString(tripID);
        dest.writeString(destinationImageUrl);
        dest.writeString(destinationId);
        dest.writeString(headerTitle);
        dest.writeString(tripHash);
        ParcelUtils.writeBoolean(dest, owner);
        ParcelUtils.writeBoolean(dest, upcoming);
        // The upcoming event is written through ParcelUtils and read back with
        // TripEventPreviewItem.CREATOR; isActive treats a null event as not active, so a null here
        // must survive the round trip.
        ParcelUtils.writeParcelable(dest, upcomingEvent, flags);
        ParcelUtils.writeBoolean(dest, isActiveTrip);
        dest.writeString(ownerProfilePicUrl);
        ParcelUtils.writeBoolean(dest, businessTrip);
        ParcelUtils.writeStringIntegerMap(dest, approvalSummary);
        dest.writeString(warningMessage);
    }

    /**
     * headerTitle is stored as given and returned by getHeaderTitle, overriding the base class's
     * empty string.
     */
    public TripSummaryItem(Context context, TripSummary tripSummary, TripEventPreviewItem upcomingEvent, TripDetails tripDetails, String headerTitle) {
        tripName = tripSummary.getTripName();
        tripID = tripSummary.getEncodedTripId();
        sharedName = tripSummary.getSharedName();
        shareLabel = TripStatsLabels.getShareLabel(context, tripSummary);
        tripDates = TripDateFormatter.tripDates(tripSummary);
        destinationImageUrl = TripUtils.getAdjustedTripImageUrl(context, tripSummary);
        destinationId = tripSummary.getDestinationId();
        upcoming = tripSummary.isUpcoming();
        this.headerTitle = headerTitle;
        this.tripDetails = tripDetails;
        this.upcomingEvent = upcomingEvent;
        tripHash = tripSummary.getTripHash();
        shareUrl = tripSummary.getShareUrl();
        // A trip counts as owned by the user exactly when the summary has no shared name; for
        // example a summary whose sharedName is null gives owner true.
        owner = tripSummary.getSharedName() == null;
        // Computed once from the start and end timestamps at construction, then stored and
        // parceled, so it does not update as time passes while the item lives.
        isActiveTrip = TripUtils.isUserWithinTheDateRangeOfTheTrip(tripSummary.getStartTimestamp(), tripSummary.getEndTimestamp());
        ownerProfilePicUrl = tripSummary.getOwnerProfilePicUrl();
        businessTrip = tripSummary.isBusiness();
        approvalSummary = tripSummary.getApprovalSummary();
        // The warning message is kept only for upcoming trips; for other trips it is null, which
        // also feeds into equals.
        warningMessage = tripSummary.isUpcoming() ? tripSummary.getLocalizedWarningMessage() : null;
    }

    /**
     * Mirrors writeToParcel step by step; any change to one side needs the same change to the
     * other.
     */
    private TripSummaryItem(Parcel in) {
        this.tripName = in.readString();
        this.sharedName = in.readString();
        this.shareLabel = in.readString();
        this.shareUrl = in.readString();
        this.tripDates = in.readString();
        this.tripID = in.readString();
        this.destinationImageUrl = in.readString();
        this.destinationId = in.readString();
        this.headerTitle = in.readString();
        this.tripHash = in.readString();
        this.owner = ParcelUtils.readBoolean(in);
        this.upcoming = ParcelUtils.readBoolean(in);
        this.upcomingEvent = ParcelUtils.readParcelable(in, TripEventPreviewItem.CREATOR);
        this.isActiveTrip = ParcelUtils.readBoolean(in);
        this.ownerProfilePicUrl = in.readString();
        this.businessTrip = ParcelUtils.readBoolean(in);
        this.approvalSummary = ParcelUtils.createStringIntegerHashMap(in);
        this.warningMessage = in.readString();
    }

}
