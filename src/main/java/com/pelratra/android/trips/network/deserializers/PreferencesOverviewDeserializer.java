/*
 * Builds a PreferencesOverview field by field from a JSON object. Scalar values go through small
 * readers that treat an absent key and a JSON null alike, giving 0, false or null. The two scraper
 * lists are read once and passed both as the overview's own lists and as the source of its synced
 * e-mails. Each inbox subscription is handed to Gson's context, one element at a time.
 */
package com.pelratra.android.trips.network.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelratra.android.trips.models.preferences.InboxSubscription;
import com.pelratra.android.trips.models.preferences.PreferencesOverview;
import com.pelratra.android.trips.models.preferences.SyncedEmail;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a PreferencesOverview and derives its synced e-mails from the two scraper lists: each
 * address in "gmailInboxScrapers" becomes a GMAIL synced e-mail and each one in
 * "outlookInboxScrapers" an OUTLOOK one, in that order. Missing keys take the values of the
 * no-argument constructor.
 */
public class PreferencesOverviewDeserializer implements JsonDeserializer<PreferencesOverview> {

    @Override
    public PreferencesOverview deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the payload is not a JSON object, for
        // example an array, and that exception leaves deserialize.
        JsonObject object = json.getAsJsonObject();

        List<String> gmailInboxScrapers = readStrings(object, "gmailInboxScrapers");
        List<String> outlookInboxScrapers = readStrings(object, "outlookInboxScrapers");

        // For gmailInboxScrapers ["a"] and outlookInboxScrapers ["b"], syncedEmails becomes [a as
        // GMAIL, b as OUTLOOK].
        List<SyncedEmail> syncedEmails = new ArrayList<>();
        addSyncedEmails(syncedEmails, gmailInboxScrapers, SyncedEmail.SyncedEmailType.GMAIL);
        addSyncedEmails(syncedEmails, outlookInboxScrapers, SyncedEmail.SyncedEmailType.OUTLOOK);

        List<InboxSubscription> inboxSubscriptions = new ArrayList<>();
        // A missing, null or non-array inboxSubscriptions leaves an empty list, not null. Each
        // element is read by whatever adapter the context has for InboxSubscription.
        JsonElement subscriptions = object.get("inboxSubscriptions");
        if (subscriptions != null && subscriptions.isJsonArray()) {
            for (JsonElement subscription : subscriptions.getAsJsonArray()) {
                inboxSubscriptions.add(context.deserialize(subscription, InboxSubscription.class));
            }
        }

        // Arguments follow PreferencesOverview's constructor order by position. The same scraper
        // list objects that fed syncedEmails are passed here.
        return new PreferencesOverview(
                readInt(object, "numReceiptSenders"),
                readString(object, "linkedEmailAddress"),
                readInt(object, "numNewTripsShares"),
                readBoolean(object, "bookingConfirmationsEnabled"),
                readBoolean(object, "flightStatusAlertsEnabled"),
                readBoolean(object, "tripStatusAlertsEnabled"),
                gmailInboxScrapers,
                outlookInboxScrapers,
                readBoolean(object, "rejectedEmailSync"),
                syncedEmails,
                inboxSubscriptions
        );
    }

    /**
     * A null list, from an absent or null key, adds nothing.
     */
    private static void addSyncedEmails(List<SyncedEmail> syncedEmails, List<String> addresses, SyncedEmail.SyncedEmailType type) {
        if (addresses != null) {
            for (String address : addresses) {
                syncedEmails.add(new SyncedEmail(address, type));
            }
        }
    }

    /**
     * has() alone is true for "key": null, so the isJsonNull test makes an explicit null read as
     * missing.
     */
    private static boolean isPresent(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull();
    }

    private static int readInt(JsonObject object, String name) {
        // getAsInt also parses a numeric string, so "3" reads as 3, while "x" throws
        // NumberFormatException.
        return isPresent(object, name) ? object.get(name).getAsInt() : 0;
    }

    private static boolean readBoolean(JsonObject object, String name) {
        // The && short-circuits, so an absent or null key gives false without calling
        // getAsBoolean.
        return isPresent(object, name) && object.get(name).getAsBoolean();
    }

    private static String readString(JsonObject object, String name) {
        return isPresent(object, name) ? object.get(name).getAsString() : null;
    }

    /**
     * @return the strings of the array, or null when the key is absent, like the no-argument
     * constructor leaves both scraper lists
     */
    private static List<String> readStrings(JsonObject object, String name) {
        // An explicit JSON null also gives null here, not an empty list.
        if (!isPresent(object, name)) {
            return null;
        }
        // getAsJsonArray casts the value, so a key that holds a non-array value throws
        // ClassCastException.
        JsonArray array = object.getAsJsonArray(name);
        List<String> strings = new ArrayList<>(array.size());
        for (JsonElement element : array) {
            // Each element must be a JSON primitive; a number is kept in its string form, for
            // example 5 becomes "5".
            strings.add(element.getAsString());
        }
        return strings;
    }
}
