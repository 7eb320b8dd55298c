/*
 * TripShareRoutes: the trips endpoints of the local backend replacement (stubs/server) that TripRoutes does not
 * hold: the place search a trip note and a guide pick their places from (the data's hotels, airports and cities near
 * the trip) and a picked place's details,
 * and sharing a trip: its shares (the owner, then the people it is shared with, each viewer or editor), adding
 * one by e-mail or user id, taking one off (the owner) or the trip off one's own trips (a person it is shared with), the
 * people the user shared with before; and the trips settings
 * of the signed-in user (booking receipt senders, inbox connections made through the inbox sign-in's code, trip alerts
 * for all trips and one trip, the phone numbers that get flight status texts).
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TripShareRoutes {

    private TripShareRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("GET", "/mvg/marvelv3/auto", r -> places(b, r));
        b.route("GET", "/mvg/marvelv3/details", r -> placeDetails(b, r));
        b.route("POST", "/a/api/trips/v3/shareTrip/add", r -> share(b, r));
        b.route("GET", "/a/api/trips/v3/shareRecipients", r -> recipients(b, r));
        b.route("POST", "/a/api/trips/v3/shareTrip/update", r -> updateShare(b, r));
        b.route("DELETE", "/trips/json/v3/shareTrip/delete", r -> deleteShare(b, r));
        b.route("GET", "/trips/json/v3/shareTrip/remove", r -> removeShared(b, r));
        b.route("POST", "/a/api/trips/v3/([A-Za-z0-9_-]+)/(follow|request-access)", r -> follow(b, r));
        b.route("POST", "/a/api/trips/v3/([A-Za-z0-9_-]+)/restrict", r -> restrict(b, r));
        b.route("POST", "/trips/json/v3/preferences/newTripsShares(/add|/update|/delete)?", r -> newTripsShares(b, r));
        b.route("GET", "/trips/json/v3/preferences/sharesTripsWithMe", r -> sharesTripsWithMe(b, r));
        b.route("DELETE", "/trips/json/v3/preferences/sharesTripsWithMe", r -> sharesTripsWithMe(b, r));
        b.route("GET", "/trips/json/v3/preferences", r -> preferences(b, r));
        b.route("POST", "/trips/json/v3/preferences/bookingReceiptSenders(/add|/delete)?", r -> receiptSenders(b, r));
        b.route("POST", "/trips/mobile/resendConfirmationSender", r -> resendSender(b, r));
        b.route("POST", "/trips/json/v3/preferences/allAlerts/update", r -> allAlerts(b, r));
        b.route("POST", "/trips/json/v3/preferences/flightStatusAlerts(?:/(addPhone|confirmPhone|resendPhoneConfirmation|updatePhone|deletePhone))?",
                r -> flightStatusAlerts(b, r));
        b.route("POST", "/trips/json/v3/userTripNotifications/override", r -> tripNotifications(b, r));
        b.route("POST", "/k/run/inbox/requests/(gmail|outlook)(?:/mobile)?/subscription", r -> inboxRequest(b, r));
        b.route("POST", "/inbox/(gmail|outlook)/subscribe", r -> inboxSubscribe(b, r));
    }

    // ---- sharing ----

    /** The trip's shares as the app reads them: its owner (the signed-in user here), then the people it is shared with. */
    static JsonArray sharesOf(LocalBackend b, JsonObject trip) {
        JsonObject owner = AccountRoutes.accountByUid(b, J.str(trip, "owner"));
        JsonArray out = J.arr(J.obj("encodedUid", J.str(trip, "owner"), "displayName", J.str(owner, "name"), "owner", true,
                "editor", true, "currentUser", true, "accountConfirmed", true));
        if (trip.has("shares")) for (JsonElement s : trip.getAsJsonArray("shares")) out.add(s.deepCopy());
        return out;
    }

    /** Another user's trip that the user may see: one shared with them, or one whose link is open (not restricted). */
    static JsonObject othersTrip(LocalBackend b, String uid, String id) {
        for (List<JsonObject> trips : b.state.trips.values()) {
            for (JsonObject t : trips) {
                if (!J.str(t, "encodedTripId").equals(id)) continue;
                boolean shared = false;
                for (JsonElement s : sharesOf(b, t)) shared |= J.str(s.getAsJsonObject(), "encodedUid").equals(uid);
                return shared || linkOpen(t) ? t : null;
            }
        }
        return null;
    }

    /** A trip's details as the user sees them: owner, editor or friend (one it is shared with), else none of these. */
    static JsonObject asSeenBy(JsonObject details, String uid) {
        JsonObject mine = null;
        for (JsonElement e : details.getAsJsonArray("tripShares")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("currentUser", J.str(s, "encodedUid").equals(uid));
            if (J.str(s, "encodedUid").equals(uid)) mine = s;
        }
        boolean owner = mine != null && mine.get("owner").getAsBoolean();
        details.add("permissions", J.obj("owner", owner, "editor", mine != null && mine.get("editor").getAsBoolean(),
                "friend", mine != null && !owner));
        return details;
    }

    /** The other users' trips that are shared with the user. */
    static List<JsonObject> sharedWith(LocalBackend b, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (List<JsonObject> trips : b.state.trips.values()) {
            for (JsonObject t : trips) {
                if (J.str(t, "owner").equals(uid) || !t.has("shares")) continue;
                for (JsonElement s : t.getAsJsonArray("shares")) if (J.str(s.getAsJsonObject(), "encodedUid").equals(uid)) out.add(t);
            }
        }
        return out;
    }

    /** The summaries of trips shared with the user: not the user's own, editable only where the share says so. */
    static void summariesSeenBy(LocalBackend b, JsonObject out, String uid) {
        for (String key : new String[]{"upcomingSummaries", "pastSummaries"}) {
            if (!out.has(key)) continue;
            for (JsonElement e : out.getAsJsonArray(key)) {
                JsonObject summary = e.getAsJsonObject();
                if (J.str(summary, "encodedOwnerUid").equals(uid)) continue;
                JsonObject seen = asSeenBy(J.obj("tripShares", sharesOf(b, othersTrip(b, uid, J.str(summary, "encodedTripId")))), uid);
                summary.addProperty("owner", false);
                summary.addProperty("editor", seen.getAsJsonObject("permissions").get("editor").getAsBoolean());
            }
        }
    }

    private static JsonObject tripOf(LocalBackend b, String uid, String id) {
        for (JsonObject t : b.state.tripsOf(uid)) if (J.str(t, "encodedTripId").equals(id)) return t;
        return null;
    }

    /**
     * Shares the trip with a person, by e-mail address (an account of the app, or a new invitee) or by the user id of
     * someone shared with before; sharing again changes only the editor flag. Answers with the trip's details.
     */
    private static LocalBackend.Reply share(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to share trips."));
        String email = r.text("emailAddress");
        String shareUid = r.text("encodedUid");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "Not an e-mail address: " + email));
        }
        synchronized (b.state) {
            JsonObject trip = tripOf(b, uid, r.text("encodedTripId"));
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + r.text("encodedTripId")));
            JsonObject person = null;
            if (email != null) {
                JsonObject account = b.state.accounts.get(email.toLowerCase(Locale.ROOT));
                shareUid = account != null ? J.str(account, "uid") : "e-" + email.toLowerCase(Locale.ROOT);
                person = J.obj("encodedUid", shareUid, "displayName", account != null ? J.str(account, "name") : email,
                        "accountConfirmed", account != null, "email", email.toLowerCase(Locale.ROOT));
            } else {
                for (JsonObject p : known(b, uid)) if (J.str(p, "encodedUid").equals(shareUid)) person = p.deepCopy();
                if (person == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "An e-mail address or a known user is required."));
            }
            if (shareUid.equals(uid)) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "The trip is already yours."));
            if (!trip.has("shares")) trip.add("shares", new JsonArray());
            JsonArray shares = trip.getAsJsonArray("shares");
            JsonObject share = null;
            for (JsonElement s : shares) if (J.str(s.getAsJsonObject(), "encodedUid").equals(shareUid)) share = s.getAsJsonObject();
            if (share == null) {
                share = J.obj("encodedUid", shareUid, "displayName", J.str(person, "displayName"), "owner", false, "currentUser", false,
                        "accountConfirmed", person.get("accountConfirmed").getAsBoolean());
                shares.add(share);
            }
            share.addProperty("editor", "true".equals(r.text("editor")));
            remember(b, uid, person);
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(),
                    "trip", AccountRoutes.detailsOf(b, trip)));
        }
    }

    /** Changes whether a person the trip is shared with may edit it; answers with the trip's details. */
    private static LocalBackend.Reply updateShare(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to share trips."));
        synchronized (b.state) {
            JsonObject trip = tripOf(b, uid, r.text("encodedTripId"));
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + r.text("encodedTripId")));
            JsonObject share = null;
            if (trip.has("shares")) {
                for (JsonElement e : trip.getAsJsonArray("shares")) if (J.str(e.getAsJsonObject(), "encodedUid").equals(r.text("encodedUid"))) share = e.getAsJsonObject();
            }
            if (share == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "The trip is not shared with " + r.text("encodedUid")));
            share.addProperty("editor", "true".equals(r.text("editor")));
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(),
                    "trip", AccountRoutes.detailsOf(b, trip)));
        }
    }

    /** Takes the person off the trip's shares; whether they were among them. */
    private static boolean unshare(JsonObject trip, String shareUid) {
        JsonArray shares = trip.has("shares") ? trip.getAsJsonArray("shares") : new JsonArray();
        for (int j = shares.size() - 1; j >= 0; j--) {
            if (!J.str(shares.get(j).getAsJsonObject(), "encodedUid").equals(shareUid)) continue;
            shares.remove(j);
            return true;
        }
        return false;
    }

    /** The owner takes a person off the trip's shares: the trip is no longer theirs to see. */
    private static LocalBackend.Reply deleteShare(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.status(401, AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to share trips."));
        synchronized (b.state) {
            JsonObject trip = tripOf(b, uid, r.text("encodedTripId"));
            if (trip == null) return LocalBackend.Reply.status(404, AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + r.text("encodedTripId")));
            if (!unshare(trip, r.text("encodedUid"))) {
                return LocalBackend.Reply.status(404, AccountRoutes.tripsError("INVALID_PARAMETER", "The trip is not shared with " + r.text("encodedUid")));
            }
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.empty();
        }
    }

    /** A person a trip is shared with takes it off their trips; answers with the trips they have left. */
    private static LocalBackend.Reply removeShared(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        synchronized (b.state) {
            JsonObject trip = null;
            for (JsonObject t : sharedWith(b, uid)) if (J.str(t, "encodedTripId").equals(r.text("encodedTripId"))) trip = t;
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip shared with you: " + r.text("encodedTripId")));
            unshare(trip, uid);
            trip.addProperty("mtime", System.currentTimeMillis());
        }
        return AccountRoutes.summaries(b, r, true, true);
    }

    /** Whether the trip's link lets in anyone who opens it: its owner hasn't restricted it (publicAccess false). */
    static boolean linkOpen(JsonObject trip) {
        return !trip.has("publicAccess") || trip.get("publicAccess").getAsBoolean();
    }

    /** The owner opens (publicAccess=true) or restricts (false) the trip's link: a restricted link lets in only the people it is shared with. */
    private static LocalBackend.Reply restrict(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.status(401, AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        String open = r.text("publicAccess");
        if (!"true".equals(open) && !"false".equals(open)) {
            return LocalBackend.Reply.status(400, AccountRoutes.tripsError("INVALID_PARAMETER", "publicAccess is true or false."));
        }
        synchronized (b.state) {
            JsonObject trip = tripOf(b, uid, r.group(1));
            if (trip == null) return LocalBackend.Reply.status(404, AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + r.group(1)));
            trip.addProperty("publicAccess", Boolean.parseBoolean(open));
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(J.obj("success", true));
        }
    }

    /**
     * Another user's trip that the signed-in user opened from its link: follow adds the user to its shares as a
     * viewer (a trip whose owner restricted its link needs a request instead); request-access leaves the owner a
     * request. A trip of one's own or one shared already needs neither.
     */
    private static LocalBackend.Reply follow(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.status(401, AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        synchronized (b.state) {
            JsonObject trip = null;
            for (List<JsonObject> trips : b.state.trips.values()) {
                for (JsonObject t : trips) if (J.str(t, "encodedTripId").equals(r.group(1))) trip = t;
            }
            if (trip == null) return LocalBackend.Reply.status(404, AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + r.group(1)));
            for (JsonElement s : sharesOf(b, trip)) {
                if (J.str(s.getAsJsonObject(), "encodedUid").equals(uid)) {
                    return LocalBackend.Reply.status(409, AccountRoutes.tripsError("ALREADY_SHARED", "The trip is yours already."));
                }
            }
            JsonObject account = AccountRoutes.accountByUid(b, uid);
            if ("request-access".equals(r.group(2))) {
                if (!trip.has("accessRequests")) trip.add("accessRequests", new JsonArray());
                trip.getAsJsonArray("accessRequests").add(J.obj("encodedUid", uid, "displayName", J.str(account, "name"),
                        "requestTimestamp", System.currentTimeMillis()));
            } else {
                if (!linkOpen(trip)) {
                    return LocalBackend.Reply.status(403, AccountRoutes.tripsError("ACCESS_RESTRICTED", "Ask the owner for access to this trip."));
                }
                if (!trip.has("shares")) trip.add("shares", new JsonArray());
                trip.getAsJsonArray("shares").add(J.obj("encodedUid", uid, "displayName", J.str(account, "name"), "owner", false,
                        "currentUser", false, "editor", false, "accountConfirmed", true));
            }
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(J.obj("success", true));
        }
    }

    /**
     * The people each new trip of the user is shared with (e-mail address and editor flag): listed, added, changed
     * or removed.
     */
    private static LocalBackend.Reply newTripsShares(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = AccountRoutes.accountByUid(b, AccountRoutes.signedIn(b, r));
        if (account == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        String email = r.text("emailAddress") == null ? null : r.text("emailAddress").toLowerCase(Locale.ROOT);
        synchronized (b.state) {
            JsonArray shares = listOf(account, "newTripsShares");
            if (r.group(1) != null) {
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "Not an e-mail address: " + email));
                }
                if (email.equals(J.str(account, "email"))) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "Your trips are yours already."));
                JsonObject found = null;
                for (JsonElement e : shares) if (email.equals(J.str(e.getAsJsonObject(), "emailAddress"))) found = e.getAsJsonObject();
                if (!r.group(1).equals("/add") && found == null) {
                    return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "New trips are not shared with " + email));
                }
                if (r.group(1).equals("/delete")) {
                    shares.remove(found);
                } else {
                    if (found == null) shares.add(found = J.obj("emailAddress", email));
                    found.addProperty("editor", "true".equals(r.text("editor")));
                }
            }
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(),
                    "newTripsShares", shares.deepCopy(), "overview", overview(account)));
        }
    }

    /**
     * The people who share each new trip of theirs with the signed-in user (their e-mail addresses); DELETE takes one
     * off, and with unshareExisting also leaves the trips of theirs shared so far.
     */
    private static LocalBackend.Reply sharesTripsWithMe(LocalBackend b, LocalBackend.Req r) {
        JsonObject me = AccountRoutes.accountByUid(b, AccountRoutes.signedIn(b, r));
        if (me == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        String email = r.text("emailAddress") == null ? null : r.text("emailAddress").toLowerCase(Locale.ROOT);
        synchronized (b.state) {
            JsonArray out = new JsonArray();
            for (JsonObject other : b.state.accounts.values()) {
                if (!other.has("newTripsShares")) continue;
                JsonArray shares = other.getAsJsonArray("newTripsShares");
                for (int i = shares.size() - 1; i >= 0; i--) {
                    if (!J.str(me, "email").equalsIgnoreCase(J.str(shares.get(i).getAsJsonObject(), "emailAddress"))) continue;
                    if ("DELETE".equals(r.method) && J.str(other, "email").equalsIgnoreCase(email)) {
                        shares.remove(i);
                        if ("true".equals(r.text("unshareExisting"))) {
                            for (JsonObject t : b.state.tripsOf(J.str(other, "uid"))) unshare(t, J.str(me, "uid"));
                        }
                    } else {
                        out.add(J.str(other, "email"));
                    }
                }
            }
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "emailAddresses", out));
        }
    }

    /** The people the user shared a trip with, newest first. */
    private static List<JsonObject> known(LocalBackend b, String uid) {
        JsonObject account = AccountRoutes.accountByUid(b, uid);
        List<JsonObject> out = new ArrayList<>();
        if (account != null && account.has("shareRecipients")) {
            for (JsonElement p : account.getAsJsonArray("shareRecipients")) out.add(p.getAsJsonObject());
        }
        return out;
    }

    private static void remember(LocalBackend b, String uid, JsonObject person) {
        JsonObject account = AccountRoutes.accountByUid(b, uid);
        if (account == null) return;
        if (!account.has("shareRecipients")) account.add("shareRecipients", new JsonArray());
        JsonArray list = account.getAsJsonArray("shareRecipients");
        for (int i = list.size() - 1; i >= 0; i--) {
            if (J.str(list.get(i).getAsJsonObject(), "encodedUid").equals(J.str(person, "encodedUid"))) list.remove(i);
        }
        JsonArray updated = J.arr(J.obj("encodedUid", J.str(person, "encodedUid"), "displayName", J.str(person, "displayName"),
                "accountConfirmed", person.get("accountConfirmed")));
        updated.addAll(list);
        account.add("shareRecipients", updated);
    }

    private static LocalBackend.Reply recipients(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.status(401, AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        synchronized (b.state) {
            return LocalBackend.Reply.ok(J.of(known(b, uid)));
        }
    }

    // ---- trips settings ----

    private static final java.util.Set<String> CODES = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The account's list under the key, made on first use (the booking receipt senders start with its own address). */
    private static JsonArray listOf(JsonObject account, String key) {
        if (!account.has(key)) {
            account.add(key, "receiptSenders".equals(key)
                    ? J.arr(J.obj("emailAddress", J.str(account, "email"), "state", "CONFIRMED")) : new JsonArray());
        }
        return account.getAsJsonArray(key);
    }

    private static LocalBackend.Reply preferences(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = AccountRoutes.accountByUid(b, AccountRoutes.signedIn(b, r));
        if (account == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        synchronized (b.state) {
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "overview", overview(account)));
        }
    }

    private static JsonObject overview(JsonObject account) {
        JsonArray gmail = new JsonArray();
        JsonArray outlook = new JsonArray();
        for (JsonElement e : listOf(account, "inboxSubscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            ("gmail".equals(J.str(sub, "provider")) ? gmail : outlook).add(J.str(sub, "email"));
        }
        return J.obj("numReceiptSenders", listOf(account, "receiptSenders").size(),
                "linkedEmailAddress", J.str(account, "email"), "numNewTripsShares", listOf(account, "newTripsShares").size(),
                "bookingConfirmationsEnabled", true, "flightStatusAlertsEnabled", true,
                "tripStatusAlertsEnabled", !account.has("tripStatusAlertsEnabled") || account.get("tripStatusAlertsEnabled").getAsBoolean(),
                "gmailInboxScrapers", gmail, "outlookInboxScrapers", outlook, "rejectedEmailSync", false,
                "inboxSubscriptions", listOf(account, "inboxSubscriptions").deepCopy());
    }

    /** The account's booking receipt senders; a new one waits for the confirmation e-mail (PENDING). */
    private static LocalBackend.Reply receiptSenders(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = AccountRoutes.accountByUid(b, AccountRoutes.signedIn(b, r));
        if (account == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        String email = r.text("emailAddress") == null ? null : r.text("emailAddress").toLowerCase(Locale.ROOT);
        synchronized (b.state) {
            JsonArray senders = listOf(account, "receiptSenders");
            if (r.group(1) != null) {
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "Not an e-mail address: " + email));
                }
                for (int i = senders.size() - 1; i >= 0; i--) {
                    if (email.equals(J.str(senders.get(i).getAsJsonObject(), "emailAddress"))) senders.remove(i);
                }
                if (r.group(1).equals("/add")) senders.add(J.obj("emailAddress", email, "state", "PENDING"));
            }
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(),
                    "bookingReceiptSenders", senders.deepCopy(), "overview", overview(account)));
        }
    }

    /** Mails a pending booking receipt sender its confirmation again. */
    private static LocalBackend.Reply resendSender(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = AccountRoutes.accountByUid(b, AccountRoutes.signedIn(b, r));
        if (account == null) return LocalBackend.Reply.ok(J.obj("success", false, "error", "Please sign in."));
        String email = r.text("email") == null ? null : r.text("email").toLowerCase(Locale.ROOT);
        synchronized (b.state) {
            for (JsonElement e : listOf(account, "receiptSenders")) {
                JsonObject sender = e.getAsJsonObject();
                if (!J.str(sender, "emailAddress").equals(email) || !"PENDING".equals(J.str(sender, "state"))) continue;
                b.state.mails.add(email + ": Confirm that you forward booking receipts to the trips of " + J.str(account, "email"));
                return LocalBackend.Reply.ok(J.obj("success", true));
            }
        }
        return LocalBackend.Reply.ok(J.obj("success", false, "error", "No booking receipt sender waits for a confirmation at " + email));
    }

    /** The trip notifications switch: every trip alert of the user on or off. Answers with the overview. */
    private static LocalBackend.Reply allAlerts(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = AccountRoutes.accountByUid(b, AccountRoutes.signedIn(b, r));
        if (account == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        String enabled = r.text("enabled");
        if (!"true".equals(enabled) && !"false".equals(enabled)) {
            return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "enabled is true or false."));
        }
        synchronized (b.state) {
            account.addProperty("tripStatusAlertsEnabled", Boolean.parseBoolean(enabled));
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "overview", overview(account)));
        }
    }

    /**
     * The phone numbers that get flight status texts: listed, added (a code is texted to the new number), confirmed
     * with that code, the code texted again, changed (nickname, on or off, alert type) or removed.
     */
    private static LocalBackend.Reply flightStatusAlerts(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = AccountRoutes.accountByUid(b, AccountRoutes.signedIn(b, r));
        if (account == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        String step = r.group(1);
        String number = r.text("phoneNumber");
        String type = r.text("notificationType") == null ? "TRAVELER" : r.text("notificationType");
        if (!type.matches("TRAVELER|PICKUP|DROPOFF|NONE")) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "No alert type " + type));
        synchronized (b.state) {
            JsonArray phones = listOf(account, "alertPhoneNumbers");
            JsonObject phone = null;
            for (JsonElement e : phones) if (J.str(e.getAsJsonObject(), "phoneNumber").equals(number)) phone = e.getAsJsonObject();
            if ("addPhone".equals(step)) {
                if (number == null || !number.matches("\\+?[0-9]{6,15}")) {
                    return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "Not a phone number: " + number));
                }
                if (phone != null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", number + " gets the alerts already."));
                phones.add(phone = J.obj("phoneNumber", number, "nickname", r.text("nickname"), "enabled", true, "confirmed", false,
                        "notificationType", type));
            } else if (step != null && phone == null) {
                return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "No alerts go to " + number));
            }
            if ("confirmPhone".equals(step)) {
                if (!String.valueOf(r.text("confirmationCode")).equals(J.str(phone, "code"))) {
                    return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_CONFIRMATION_CODE", "The code is not correct."));
                }
                phone.addProperty("confirmed", true);
                phone.remove("code");
            } else if ("updatePhone".equals(step)) {
                phone.add("nickname", J.of(r.text("nickname")));
                phone.addProperty("enabled", "true".equals(r.text("enabled")));
                phone.addProperty("notificationType", type);
            } else if ("deletePhone".equals(step)) {
                phones.remove(phone);
            } else if (step != null) {
                phone.addProperty("code", ProfileRoutes.textCode(b, number));
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : phones) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.remove("code");
                out.add(p);
            }
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "overview", overview(account),
                    "alertEmailAddresses", listOf(account, "alertEmailAddresses").deepCopy(), "alertPhoneNumbers", out));
        }
    }

    /** One trip's notifications on or off (enableNotifications); answers with the trip's details. */
    private static LocalBackend.Reply tripNotifications(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        String enabled = r.text("enableNotifications");
        if (!"true".equals(enabled) && !"false".equals(enabled)) {
            return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "enableNotifications is true or false."));
        }
        synchronized (b.state) {
            JsonObject trip = tripOf(b, uid, r.text("encodedTripId"));
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + r.text("encodedTripId")));
            trip.addProperty("notificationsEnabled", Boolean.parseBoolean(enabled));
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(),
                    "trip", AccountRoutes.detailsOf(b, trip)));
        }
    }

    /** The first step of connecting an inbox: the code the inbox sign-in gave, signed for the second step. */
    private static LocalBackend.Reply inboxRequest(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.status(401, AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        String code = r.text("code");
        if (code == null) return LocalBackend.Reply.status(400, AccountRoutes.tripsError("INVALID_PARAMETER", "The sign-in code is missing."));
        String content = java.util.Base64.getEncoder().encodeToString((uid + "|" + r.group(1) + "|" + code).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        CODES.add(content);
        return LocalBackend.Reply.ok(J.obj("encodedContent", content, "signature", Integer.toHexString(content.hashCode())));
    }

    /** The second step: the signed content of the first adds the inbox (the account's address) to the account. */
    private static LocalBackend.Reply inboxSubscribe(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = AccountRoutes.accountByUid(b, AccountRoutes.signedIn(b, r));
        if (account == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        JsonElement body = r.json();
        String content = body != null && body.isJsonObject() ? J.str(body.getAsJsonObject(), "encodedContent") : null;
        if (content == null || !CODES.remove(content)) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_SIGNATURE", "This inbox sign-in is not valid."));
        String[] parts = new String(java.util.Base64.getDecoder().decode(content), java.nio.charset.StandardCharsets.UTF_8).split("\\|", 3);
        if (!parts[0].equals(J.str(account, "uid")) || !parts[1].equals(r.group(1))) {
            return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_SIGNATURE", "This inbox sign-in is for another account."));
        }
        String email = J.str(account, "email");
        synchronized (b.state) {
            listOf(account, "inboxSubscriptions").add(J.obj("id", b.state.nextId("S"), "email", email, "expired", false,
                    "provider", parts[1], "unsubscribable", true, "preExpirationCTAs", new JsonArray(), "postExpirationCTAs", new JsonArray()));
        }
        return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis()));
    }

    // ---- note places ----

    /** The hotels, airports and cities whose name holds the query, nearest to lat/lng first (at most 10). */
    private static LocalBackend.Reply places(LocalBackend b, LocalBackend.Req r) {
        String q = r.text("q") == null ? "" : r.text("q").toLowerCase(Locale.ROOT);
        double lat = parse(r.text("lat"));
        double lng = parse(r.text("lng"));
        List<JsonObject> found = knownPlaces(b);
        found.removeIf(p -> !J.str(p, "description").toLowerCase(Locale.ROOT).contains(q));
        if (!Double.isNaN(lat) && !Double.isNaN(lng) && Math.abs(lat) <= 90) {
            found.sort(Comparator.comparingDouble(p -> Math.hypot(J.num(p, "_lat") - lat, J.num(p, "_lng") - lng)));
        }
        JsonArray predictions = new JsonArray();
        for (JsonObject p : found.subList(0, Math.min(10, found.size()))) {
            p.remove("_lat");
            p.remove("_lng");
            p.remove("_name");
            predictions.add(p);
        }
        return LocalBackend.Reply.ok(J.obj("predictions", predictions));
    }

    /** The guides' place type of each kind of place that the place search answers. */
    private static final Map<String, String> GUIDE_TYPES = Map.of("lodging", "ACCOMMODATION", "airport", "GETTING_AROUND", "locality", "CITY");

    /** One place of the place search (its id and source), with its name, guide type, position and address, or null. */
    static JsonObject placeDetails(LocalBackend b, String id, String source) {
        for (JsonObject p : knownPlaces(b)) {
            if (!J.str(p, "id").equals(id) || !J.str(p, "source").equals(source)) continue;
            return J.obj("id", id, "name", J.str(p, "_name"), "gbType", GUIDE_TYPES.get(p.getAsJsonArray("types").get(0).getAsString()),
                    "source", source, "location", J.obj("lat", J.num(p, "_lat"), "lon", J.num(p, "_lng")), "types", p.get("types"),
                    "address", J.str(p, "description"));
        }
        return null;
    }

    private static LocalBackend.Reply placeDetails(LocalBackend b, LocalBackend.Req r) {
        JsonObject details = placeDetails(b, r.text("id"), r.text("src"));
        return details == null ? LocalBackend.Reply.status(404, J.obj("error", true, "message", "no place " + r.text("id"))) : LocalBackend.Reply.ok(details);
    }

    /** The data's hotels, airports and cities as the place search answers them, with their name and position. */
    private static List<JsonObject> knownPlaces(LocalBackend b) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : b.data.list("hotels")) {
            JsonObject city = b.data.city(J.str(h, "cityId"));
            found.add(place(J.str(h, "id"), J.str(h, "name"), city, "lodging", J.num(h, "lat"), J.num(h, "lng")));
        }
        for (JsonObject a : b.data.list("airports")) {
            JsonObject city = b.data.city(J.str(a, "cityId"));
            found.add(place(J.str(a, "code"), J.str(a, "name"), city, "airport", J.num(a, "lat"), J.num(a, "lng")));
        }
        for (JsonObject c : b.data.list("cities")) {
            found.add(J.obj("id", J.str(c, "id"), "description", J.str(c, "name") + ", " + J.str(c, "country"), "source", "local",
                    "types", J.arr("locality"), "_lat", J.num(c, "lat"), "_lng", J.num(c, "lng"), "_name", J.str(c, "name")));
        }
        return found;
    }

    private static JsonObject place(String id, String name, JsonObject city, String type, double lat, double lng) {
        return J.obj("id", id, "description", name + ", " + J.str(city, "name") + ", " + J.str(city, "country"), "source", "local",
                "types", J.arr(type), "_lat", lat, "_lng", lng, "_name", name);
    }

    private static double parse(String number) {
        try {
            return number == null ? Double.NaN : Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
