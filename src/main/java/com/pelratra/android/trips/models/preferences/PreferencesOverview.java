/*
 * Carries a user's preference summary: counts, a linked address, alert switches and lists of inbox
 * scrapers, subscriptions and synced emails. Gson fills it from the keys named in the annotations,
 * and takes syncedEmails from its own field name since it has no annotation. The Parcelable
 * methods copy every field through a Parcel so the object can pass between Android components, and
 * the read order in the Parcel constructor must mirror writeToParcel exactly. The remaining
 * methods are getters plus a few derived views that scan inboxSubscriptions for expired entries or
 * merge the two scraper lists.
 */
package com.pelratra.android.trips.models.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the overview of a user's preferences.
 */
public final class PreferencesOverview implements Parcelable {

    /**
     * Used by Android to rebuild instances from a Parcel through the private Parcel constructor.
     */
    public static final Creator<PreferencesOverview> CREATOR = new Creator<PreferencesOverview>() {
        @Override
        public PreferencesOverview createFromParcel(Parcel in) {
            return new PreferencesOverview(in);
        }

        @Override
        public PreferencesOverview[] newArray(int size) {
            return new PreferencesOverview[size];
        }
    };

    @SerializedName("numReceiptSenders")
    private final int numReceiptSenders;

    @SerializedName("linkedEmailAddress")
    private final String linkedEmailAddress;

    @SerializedName("numNewTripsShares")
    private final int numNewTripsShares;

    @SerializedName("bookingConfirmationsEnabled")
    private final boolean bookingConfirmationsEnabled;

    @SerializedName("flightStatusAlertsEnabled")
    private final boolean flightStatusAlertsEnabled;

    @SerializedName("tripStatusAlertsEnabled")
    private final boolean tripStatusAlertsEnabled;

    @SerializedName("gmailInboxScrapers")
    private final List<String> gmailInboxScrapers;

    @SerializedName("outlookInboxScrapers")
    private final List<String> outlookInboxScrapers;

    @SerializedName("rejectedEmailSync")
    private final boolean isEmailSyncRejected;

    @SerializedName("inboxSubscriptions")
    private final List<InboxSubscription> inboxSubscriptions;

    /**
     * Has no SerializedName, so Gson matches it on the JSON key "syncedEmails".
     */
    private final List<SyncedEmail> syncedEmails;

    /**
     * Returns the first expired subscription in list order, or null when the list is null or none
     * is expired; for [A expired, B, C expired] it returns A.
     */
    public InboxSubscription getExpiredSubscription() {
        if (inboxSubscriptions == null) {
            return null;
        }

        for (InboxSubscription inboxSubscription : inboxSubscriptions) {
            if (inboxSubscription.isExpired()) {
                return inboxSubscription;
            }
        }
        return null;
    }

    /**
     * Collects every expired subscription in list order into a new list that is never null; for [A
     * expired, B, C expired] the result is [A, C].
     */
    public List<InboxSubscription> getExpiredSubscriptions() {
        List<InboxSubscription> expiredSubscriptions = new ArrayList<>();
        if (inboxSubscriptions == null) {
            return expiredSubscriptions;
        }

        for (InboxSubscription inboxSubscription : inboxSubscriptions) {
            if (inboxSubscription.isExpired()) {
                expiredSubscriptions.add(inboxSubscription);
            }
        }
        return expiredSubscriptions;
    }

    public List<String> getGmailInboxScrapers() {
        return gmailInboxScrapers;
    }

    /**
     * Merges both providers into a new list, gmail entries first and then outlook, keeping
     * duplicates; a list that CollectionUtils.isEmpty reports empty is skipped, so two missing
     * lists give an empty result.
     */
    public List<String> getInboxScrapers() {
        List<String> inboxScrapers = new ArrayList<>();

        if (!CollectionUtils.isEmpty(gmailInboxScrapers)) {
            inboxScrapers.addAll(gmailInboxScrapers);
        }

        if (!CollectionUtils.isEmpty(outlookInboxScrapers)) {
            inboxScrapers.addAll(outlookInboxScrapers);
        }

        return inboxScrapers;
    }

    public String getLinkedEmailAddress() {
        return linkedEmailAddress;
    }

    public int getNumNewTripsShares() {
        return numNewTripsShares;
    }

    public int getNumReceiptSenders() {
        return numReceiptSenders;
    }

    public List<String> getOutlookInboxScrapers() {
        return outlookInboxScrapers;
    }

    public List<SyncedEmail> getSyncedEmails() {
        return syncedEmails;
    }

    /**
     * Same scan as getExpiredSubscription, but stops with true at the first expired entry; a null
     * list gives false.
     */
    public boolean hasExpiredSubscription() {
        if (inboxSubscriptions == null) {
            return false;
        }

        for (InboxSubscription inboxSubscription : inboxSubscriptions) {
            if (inboxSubscription.isExpired()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Answers from syncedEmails, not from the gmail or outlook scraper lists.
     */
    public boolean hasInboxScrapers() {
        return !CollectionUtils.isEmpty(syncedEmails);
    }

    public boolean isBookingConfirmationsEnabled() {
        return bookingConfirmationsEnabled;
    }

    public boolean isEmailSyncRejected() {
        return isEmailSyncRejected;
    }

    public boolean isFlightStatusAlertsEnabled() {
        return flightStatusAlertsEnabled;
    }

    public boolean isTripStatusAlertsEnabled() {
        return tripStatusAlertsEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the Parcel layout and must match the Parcel constructor one for
        // one; a null string list is written as length -1 and read back as null.
        dest.writeInt(numReceiptSenders);
        dest.writeString(linkedEmailAddress);
        dest.writeInt(numNewTripsShares);
        ParcelUtils.writeBoolean(dest, bookingConfirmationsEnabled);
        ParcelUtils.writeBoolean(dest, flightStatusAlertsEnabled);
        ParcelUtils.writeBoolean(dest, tripStatusAlertsEnabled);
        ParcelUtils.writeBoolean(dest, isEmailSyncRejected);
        dest.writeStringList(gmailInboxScrapers);
        dest.writeStringList(outlookInboxScrapers);
        // Typed lists write each element through its own writeToParcel, so InboxSubscription and
        // SyncedEmail must stay Parcelable.
        dest.writeTypedList(inboxSubscriptions);
        dest.writeTypedList(syncedEmails);
    }

    /**
     * Empty instance with counts at zero and switches off; the scraper lists are null, but the
     * subscription and synced-email lists are empty, so the expiry helpers return empty results
     * without relying on their null checks.
     */
    public PreferencesOverview() {
        numReceiptSenders = 0;
        linkedEmailAddress = null;
        numNewTripsShares = 0;
        bookingConfirmationsEnabled = false;
        flightStatusAlertsEnabled = false;
        tripStatusAlertsEnabled = false;
        gmailInboxScrapers = null;
        outlookInboxScrapers = null;
        isEmailSyncRejected = false;
        inboxSubscriptions = new ArrayList<>();
        syncedEmails = new ArrayList<>();
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; shifting one read misaligns
     * every later field.
     */
    private PreferencesOverview(Parcel in) {
        numReceiptSenders = in.readInt();
        linkedEmailAddress = in.readString();
        numNewTripsShares = in.readInt();
        bookingConfirmationsEnabled = ParcelUtils.readBoolean(in);
        flightStatusAlertsEnabled = ParcelUtils.readBoolean(in);
        tripStatusAlertsEnabled = ParcelUtils.readBoolean(in);
        isEmailSyncRejected = ParcelUtils.readBoolean(in);
        gmailInboxScrapers = in.createStringArrayList();
        outlookInboxScrapers = in.createStringArrayList();
        inboxSubscriptions = in.createTypedArrayList(InboxSubscription.CREATOR);
        syncedEmails = in.createTypedArrayList(SyncedEmail.CREATOR);
    }

    /**
     * Stores the given lists as passed; syncedEmails comes before inboxSubscriptions here, the
     * reverse of their order in the Parcel.
     */
    public PreferencesOverview(int numReceiptSenders, String linkedEmailAddress, int numNewTripsShares, boolean bookingConfirmationsEnabled, boolean flightStatusAlertsEnabled, boolean tripStatusAlertsEnabled, List<String> gmailInboxScrapers, List<String> outlookInboxScrapers, boolean isEmailSyncRejected, List<SyncedEmail> syncedEmails, List<InboxSubscription> inboxSubscriptions) {
        this.numReceiptSenders = numReceiptSenders;
        this.linkedEmailAddress = linkedEmailAddress;
        this.numNewTripsShares = numNewTripsShares;
        this.bookingConfirmationsEnabled = bookingConfirmationsEnabled;
        this.flightStatusAlertsEnabled = flightStatusAlertsEnabled;
        this.tripStatusAlertsEnabled = tripStatusAlertsEnabled;
        this.gmailInboxScrapers = gmailInboxScrapers;
        this.outlookInboxScrapers = outlookInboxScrapers;
        this.isEmailSyncRejected = isEmailSyncRejected;
        this.syncedEmails = syncedEmails;
        this.inboxSubscriptions = inboxSubscriptions;
    }
}
