/*
 * Trip summary record that Gson fills from the serialized names, that can also be built from a
 * TripDetails, and that moves between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order with matching helpers,
 * because the parcel carries no field names. Getters trim image strings to null and offer the
 * timestamps as UTC date-times, while equals compares every stored field as it is.
 */
package com.pelratra.android.trips.models.summaries;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.models.details.TripDetails;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

import java.util.Map;

public final class TripSummary implements Parcelable {

    public static final Creator<TripSummary> CREATOR = new Creator<TripSummary>() {
        public TripSummary createFromParcel(Parcel source) {
            return new TripSummary(source);
        }

        public TripSummary[] newArray(int size) {
            return new TripSummary[size];
        }
    };

    @SerializedName("encodedTripId")
    private String encodedTripId;

    /**
     * Copied as a plain long from TripDetails in the details constructor; it takes part in equals,
     * hashCode and the parcel like every other field.
     */
    @SerializedName("modificationTimestamp")
    private long modificationTimestamp;

    @SerializedName("destinationId")
    private String destinationId;

    @SerializedName("destinationName")
    private String destinationName;

    @SerializedName("ctid")
    private String ctid;

    @SerializedName("tripName")
    private String tripName;

    /**
     * Epoch milliseconds, which is how getStartDateTime reads it through Instant.ofEpochMilli.
     */
    @SerializedName("startTimestamp")
    private long startTimestamp;

    /**
     * Epoch milliseconds, read the same way by getEndDateTime and passed to
     * TripDateUtils.parseLocalDate by getEndYear.
     */
    @SerializedName("endTimestamp")
    private long endTimestamp;

    @SerializedName("editor")
    private boolean editor;

    @SerializedName("owner")
    private boolean owner;

    @SerializedName("encodedOwnerUid")
    private String encodedOwnerUid;

    @SerializedName("sharedName")
    private String sharedName;

    @SerializedName("shareUrl")
    private String shareUrl;

    @SerializedName("sharingString")
    private String sharingString;

    @SerializedName("majorTypes")
    private String majorTypes;

    /**
     * Stored as received or copied from TripDetails, and not worked out here from the timestamps.
     */
    @SerializedName("upcoming")
    private boolean upcoming;

    @SerializedName("destinationImageUrl")
    private String destinationImageUrl;

    @SerializedName("destinationImagePath")
    private String destinationImagePath;

    @SerializedName("ownerProfilePicUrl")
    private String ownerProfilePicUrl;

    @SerializedName("business")
    private boolean business;

    /**
     * Stays null when Gson finds no value for it or when the summary comes from the details
     * constructor. It is parcelled with the ParcelUtils string-to-integer map helpers.
     */
    @SerializedName("approvalSummary")
    private Map<String, Integer> approvalSummary;

    @SerializedName("localizedWarningMessage")
    private String localizedWarningMessage;

    /**
     * Unlike the other fields it carries no SerializedName annotation. It is filled by the details
     * constructor or setTripHash and is included in the parcel, equals and hashCode.
     */
    private String tripHash;

    /**
     * Leaves every field at its default (null, 0 or false) for Gson or the setters to fill.
     */
    public TripSummary() {

    }

    /**
     * Copies only part of the details. ctid, editor, owner, encodedOwnerUid, sharingString,
     * shareUrl, majorTypes, destinationImagePath, ownerProfilePicUrl, business, approvalSummary
     * and localizedWarningMessage keep their defaults. details must be non-null because it is read
     * straight away.
     */
    public TripSummary(TripDetails details, String tripHash) {
        encodedTripId = details.getEncodedTripId();
        modificationTimestamp = details.getModificationTimestamp();
        destinationId = details.getDestinationId();
        destinationName = details.getDestination();
        tripName = details.getTripName();
        startTimestamp = details.getStartTimestamp();
        endTimestamp = details.getEndTimestamp();

        // sharedName is set only when an owner detail exists, so a trip without one keeps a null
        // sharedName and getDisplayName is not called on null.
        if (details.getOwnerDetail() != null) {
            sharedName = details.getOwnerDetail().getDisplayName();
        }

        upcoming = details.getUpcoming();
        destinationImageUrl = details.getDestinationImageUrl();
        this.tripHash = tripHash;
    }

    /**
     * Reads fields one for one in the order writeToParcel writes them, not in declaration order;
     * ctid, for example, comes third, right after modificationTimestamp. A new field must go into
     * both methods at the same position, or every later read picks up the wrong value.
     */
    private TripSummary(Parcel in) {
        encodedTripId = in.readString();
        modificationTimestamp = in.readLong();
        ctid = in.readString();
        destinationId = in.readString();
        destinationName = in.readString();
        tripName = in.readString();
        startTimestamp = in.readLong();
        endTimestamp = in.readLong();
        // Booleans use ParcelUtils.readBoolean to match the ParcelUtils.writeBoolean calls on the
        // writing side.
        editor = ParcelUtils.readBoolean(in);
        owner = ParcelUtils.readBoolean(in);
        encodedOwnerUid = in.readString();
        sharedName = in.readString();
        sharingString = in.readString();
        shareUrl = in.readString();
        majorTypes = in.readString();
        upcoming = ParcelUtils.readBoolean(in);
        destinationImageUrl = in.readString();
        destinationImagePath = in.readString();
        tripHash = in.readString();
        ownerProfilePicUrl = in.readString();
        business = ParcelUtils.readBoolean(in);
        approvalSummary = ParcelUtils.createStringIntegerHashMap(in);
        localizedWarningMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares each field through EqualityUtils.eq, with primitives boxed. Because the class is
     * final, the instanceof check means the other object is also a TripSummary. One differing
     * field, including tripHash or raw image strings that differ only in whitespace, makes the two
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        return o != null
                && (o instanceof TripSummary)
                && EqualityUtils.eq(encodedTripId, ((TripSummary) o).encodedTripId)
                && EqualityUtils.eq(modificationTimestamp, ((TripSummary) o).modificationTimestamp)
                && EqualityUtils.eq(ctid, ((TripSummary) o).ctid)
                && EqualityUtils.eq(destinationId, ((TripSummary) o).destinationId)
                && EqualityUtils.eq(destinationName, ((TripSummary) o).destinationName)
                && EqualityUtils.eq(tripName, ((TripSummary) o).tripName)
                && EqualityUtils.eq(startTimestamp, ((TripSummary) o).startTimestamp)
                && EqualityUtils.eq(endTimestamp, ((TripSummary) o).endTimestamp)
                && EqualityUtils.eq(editor, ((TripSummary) o).editor)
                && EqualityUtils.eq(owner, ((TripSummary) o).owner)
                && EqualityUtils.eq(encodedOwnerUid, ((TripSummary) o).encodedOwnerUid)
                && EqualityUtils.eq(sharedName, ((TripSummary) o).sharedName)
                && EqualityUtils.eq(sharingString, ((TripSummary) o).sharingString)
                && EqualityUtils.eq(shareUrl, ((TripSummary) o).shareUrl)
                && EqualityUtils.eq(majorTypes, ((TripSummary) o).majorTypes)
                && EqualityUtils.eq(upcoming, ((TripSummary) o).upcoming)
                && EqualityUtils.eq(destinationImageUrl, ((TripSummary) o).destinationImageUrl)
                && EqualityUtils.eq(destinationImagePath, ((TripSummary) o).destinationImagePath)
                && EqualityUtils.eq(tripHash, ((TripSummary) o).tripHash)
                && EqualityUtils.eq(ownerProfilePicUrl, ((TripSummary) o).ownerProfilePicUrl)
                && EqualityUtils.eq(business, ((TripSummary) o).business)
                && EqualityUtils.eq(approvalSummary, ((TripSummary) o).approvalSummary)
                && EqualityUtils.eq(localizedWarningMessage, ((TripSummary) o).localizedWarningMessage);
    }

    public Map<String, Integer> getApprovalSummary() {
        return approvalSummary;
    }

    public String getCtid() {
        return ctid;
    }

    public String getDestinationId() {
        return destinationId;
    }

    /**
     * Runs the stored path through StringUtils.trimToNull on each read. equals, hashCode and the
     * parcel use the raw value, so two summaries can return the same path here and still compare
     * unequal.
     */
    public String getDestinationImagePath() {
        return StringUtils.trimToNull(destinationImagePath);
    }

    /**
     * Trimmed on each read in the same way as the image path, while the raw URL is what gets
     * stored and parcelled.
     */
    public String getDestinationImageUrl() {
        return StringUtils.trimToNull(destinationImageUrl);
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getEncodedOwnerUid() {
        return encodedOwnerUid;
    }

    public String getEncodedTripId() {
        return encodedTripId;
    }

    /**
     * Treats endTimestamp as epoch milliseconds at UTC, so the device time zone has no effect; for
     * example, 86400000 gives 1970-01-02T00:00.
     */
    public LocalDateTime getEndDateTime() {
        return Instant.ofEpochMilli(endTimestamp).atOffset(ZoneOffset.UTC).toLocalDateTime();
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * Takes the year from TripDateUtils.parseLocalDate instead of from getEndDateTime's UTC
     * conversion, and returns it boxed as Integer.
     */
    public Integer getEndYear() {
        return TripDateUtils.parseLocalDate(endTimestamp).getYear();
    }

    public String getLocalizedWarningMessage() {
        return localizedWarningMessage;
    }

    public String getMajorTypes() {
        return majorTypes;
    }

    public long getModificationTimestamp() {
        return modificationTimestamp;
    }

    public String getOwnerProfilePicUrl() {
        return ownerProfilePicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSharedName() {
        return sharedName;
    }

    public String getSharingString() {
        return sharingString;
    }

    /**
     * Uses the same UTC conversion as getEndDateTime, applied to startTimestamp; for example, 0
     * gives 1970-01-01T00:00.
     */
    public LocalDateTime getStartDateTime() {
        return Instant.ofEpochMilli(startTimestamp).atOffset(ZoneOffset.UTC).toLocalDateTime();
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public String getTripHash() {
        return tripHash;
    }

    public String getTripName() {
        return tripName;
    }

    /**
     * Hashes every field that equals checks except shareUrl. Objects that are equal still agree on
     * every hashed field, so they always produce the same hash.
     */
    @Override
    public int hashCode() {
        return HashCodeUtils.combinedHashCode(encodedTripId, modificationTimestamp, ctid, destinationId, destinationName, tripName,
                startTimestamp, endTimestamp, editor, owner, encodedOwnerUid, sharedName, sharingString, majorTypes, upcoming,
                destinationImageUrl, destinationImagePath, tripHash, ownerProfilePicUrl, business, approvalSummary,
                localizedWarningMessage);
    }

    public boolean isBusiness() {
        return business;
    }

    public boolean isEditor() {
        return editor;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isUpcoming() {
        return upcoming;
    }

    /**
     * Stores the caller's map by reference, so later changes to that map show through this summary
     * and its equals and hashCode.
     */
    public void setApprovalSummary(Map<String, Integer> approvalSummary) {
        this.approvalSummary = approvalSummary;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public void setCtid(String ctid) {
        this.ctid = ctid;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public void setDestinationImagePath(String destinationImagePath) {
        this.destinationImagePath = destinationImagePath;
    }

    public void setDestinationImageUrl(String destinationImageUrl) {
        this.destinationImageUrl = destinationImageUrl;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    public void setEncodedOwnerUid(String encodedOwnerUid) {
        this.encodedOwnerUid = encodedOwnerUid;
    }

    public void setEncodedTripId(String encodedTripId) {
        this.encodedTripId = encodedTripId;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setLocalizedWarningMessage(String localizedWarningMessage) {
        this.localizedWarningMessage = localizedWarningMessage;
    }

    public void setMajorTypes(String majorTypes) {
        this.majorTypes = majorTypes;
    }

    public void setModificationTimestamp(long modificationTimestamp) {
        this.modificationTimestamp = modificationTimestamp;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setOwnerProfilePicUrl(String ownerProfilePicUrl) {
        this.ownerProfilePicUrl = ownerProfilePicUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSharedName(String sharedName) {
        this.sharedName = sharedName;
    }

    public void setSharingString(String sharingString) {
        this.sharingString = sharingString;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setTripHash(String tripHash) {
        this.tripHash = tripHash;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public void setUpcoming(boolean upcoming) {
        this.upcoming = upcoming;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. flags is
     * not used, because every value is a string, a long, a boolean or the approval map.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encodedTripId);
        dest.writeLong(modificationTimestamp);
        dest.writeString(ctid);
        dest.writeString(destinationId);
        dest.writeString(destinationName);
        dest.writeString(tripName);
        dest.writeLong(startTimestamp);
        dest.writeLong(endTimestamp);
        ParcelUtils.writeBoolean(dest, editor);
        ParcelUtils.writeBoolean(dest, owner);
        dest.writeString(encodedOwnerUid);
        dest.writeString(sharedName);
        dest.writeString(sharingString);
        dest.writeString(shareUrl);
        dest.writeString(majorTypes);
        ParcelUtils.writeBoolean(dest, upcoming);
        dest.writeString(destinationImageUrl);
        dest.writeString(destinationImagePath);
        dest.writeString(tripHash);
        dest.writeString(ownerProfilePicUrl);
        ParcelUtils.writeBoolean(dest, business);
        // Written through ParcelUtils.writeStringIntegerMap and read back with
        // ParcelUtils.createStringIntegerHashMap; the two calls have to stay paired, in the
        // second-to-last position, ahead of the warning message.
        ParcelUtils.writeStringIntegerMap(dest, approvalSummary);
        dest.writeString(localizedWarningMessage);
    }
}
