/*
 * AccountRoutes: what the app writes in the local backend replacement (stubs/server): sign-in, sign-up,
 * sign-out and password reminders against the accounts kept in memory; the signed-in user's trips (list,
 * create/edit, delete, details, stats); and price alerts (list, create, edit, pause, renew, delete), kept per
 * user or, before sign-in, per device.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Static route handlers for the local backend, with no instances. Every handler reads the request
 * through LocalBackend.Req and keeps its data in b.state. Reads and writes of the trip and alert
 * lists happen inside synchronized (b.state) blocks. The sign-in routes change accounts and
 * sessions without taking that lock.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    /**
     * Each route pairs an HTTP method with a path pattern. The group in the last trips path is the
     * trip id that tripDetails reads back through r.group(1); its character class leaves out '/'.
     */
    static void register(LocalBackend b) {
        b.route("POST", "/k/run/auth/login", r -> login(b, r));
        b.route("POST", "/k/run/auth/register", r -> register(b, r));
        b.route("POST", "/k/run/auth/logout", r -> logout(b, r));
        b.route("POST", "/k/run/auth/forgot", r -> forgot(b, r));

        // The two flags choose which arrays the answer carries: the first route gets upcoming and
        // past, the second only upcoming, the third only past.
        b.route("GET", "/trips/json/v3", r -> summaries(b, r, true, true));
        b.route("GET", "/trips/json/v3/upcoming", r -> summaries(b, r, true, false));
        b.route("GET", "/trips/json/v3/past", r -> summaries(b, r, false, true));
        b.route("POST", "/trips/json/v3/edit/trip", r -> editTrip(b, r));
        b.route("POST", "/trips/json/v3/delete/trip", r -> deleteTrip(b, r));
        b.route("GET", "/a/api/trips/v3/travelStats/overall", r -> travelStats(b, r));
        b.route("POST", "/trips/json/v3/([A-Za-z0-9_-]+)", r -> tripDetails(b, r));

        b.route("GET", "/a/api/alert/list", r -> alertList(b, r));
        b.route("POST", "/a/api/alert/create", r -> alertCreate(b, r));
        b.route("POST", "/a/api/alert/edit", r -> alertEdit(b, r));
        b.route("POST", "/a/api/alert/bulkEdit", r -> alertBulkEdit(b, r));
        b.route("POST", "/a/api/alert/renew", r -> alertRenew(b, r));
        b.route("POST", "/a/api/alert/delete", r -> alertDelete(b, r));
    }

    /**
     * Accounts are keyed by lowercased email, not by uid, so this scans them all and returns the
     * first whose uid matches. A null uid, or no match, gives null.
     */
    static JsonObject accountByUid(LocalBackend b, String uid) {
        if (uid == null) return null;
        for (JsonObject a : b.state.accounts.values()) if (uid.equals(J.str(a, "uid"))) return a;
        return null;
    }

    /** The request's session, made on the spot (with a cookie) when the app signs in before having one. */
    static State.Session sessionFor(LocalBackend b, LocalBackend.Req r, List<String> newCookie) {
        // When the request already has a session it is reused and newCookie stays empty. Otherwise
        // the new id goes into newCookie, so withCookie can send it back to the app.
        State.Session s = SessionRoutes.session(b, r);
        if (s == null) {
            String sid = UUID.randomUUID().toString();
            // The token is a name-based UUID of "token:" plus the session id, so the same session
            // id always yields the same token.
            s = new State.Session(sid, "web-" + sid, UUID.nameUUIDFromBytes(("token:" + sid).getBytes()).toString());
            b.state.sessions.put(sid, s);
            newCookie.add(sid);
        }
        return s;
    }

    /** Signs in the request's session and the session of the device token it carries (the app renews its session with that token). */
    static void signIn(LocalBackend b, LocalBackend.Req r, State.Session s, String uid) {
        // The token is read from the request's token cookie. Every stored session whose token
        // equals it gets the uid, including s itself when its token matches. If the request has no
        // such cookie, no other session is changed.
        s.uid = uid;
        String token = r.cookies.get(SessionRoutes.TOKEN_COOKIE);
        for (State.Session other : b.state.sessions.values()) if (other.token.equals(token)) other.uid = uid;
    }

    static LocalBackend.Reply withCookie(LocalBackend.Reply reply, List<String> newCookie) {
        // Only the first entry is used, and sessionFor adds at most one. With an empty list the
        // reply goes out unchanged.
        return newCookie.isEmpty() ? reply : reply.cookie(SessionRoutes.SESSION_COOKIE, newCookie.get(0));
    }

    private static JsonObject loginError(String message) {
        // Sign-in answers always use HTTP 200; failure is status -1 with a message and success is
        // status 0, as login and register return it.
        return J.obj("status", -1, "message", message);
    }

    // ---- sign-in ----

    private static LocalBackend.Reply login(LocalBackend b, LocalBackend.Req r) {
        // Checks run in this order: missing fields, then an unknown email or a wrong password,
        // then the sign-in itself. An empty password is rejected before any lookup.
        String user = r.text("username");
        String password = r.param("passwd");
        if (user == null || password == null || password.isEmpty()) {
            return LocalBackend.Reply.ok(loginError("Please enter your email and password."));
        }
        JsonObject account = b.state.accounts.get(user.toLowerCase(Locale.ROOT));
        if (account == null || !password.equals(J.str(account, "password"))) {
            return LocalBackend.Reply.ok(loginError("The email or password is not correct."));
        }
        // The session is created, if needed, and signed in only after the credentials have passed.
        // The reply carries the new session cookie when one was made.
        List<String> cookie = new ArrayList<>();
        State.Session s = sessionFor(b, r, cookie);
        signIn(b, r, s, J.str(account, "uid"));
        return withCookie(LocalBackend.Reply.ok(J.obj("status", 0, "uid", s.uid)), cookie);
    }

    private static LocalBackend.Reply register(LocalBackend b, LocalBackend.Req r) {
        // Registration signs the new account in at once, through the same session and cookie steps
        // as login.
        String user = r.text("username");
        String password = r.param("passwd");
        if (user == null || !user.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return LocalBackend.Reply.ok(loginError("Please enter a valid email address."));
        }
        if (password == null || password.length() < 6) {
            return LocalBackend.Reply.ok(loginError("The password needs at least 6 characters."));
        }
        String key = user.toLowerCase(Locale.ROOT);
        if (b.state.accounts.containsKey(key)) {
            return LocalBackend.Reply.ok(loginError("An account with this email already exists."));
        }
        // The email is stored as typed, while the key is lowercase. The name is the part before
        // '@', which the pattern check above guarantees is present. optin is true only for the
        // exact text "true".
        JsonObject account = J.obj("uid", b.state.nextId("u-"), "email", user, "password", password,
                "name", user.substring(0, user.indexOf('@')), "optin", "true".equals(r.param("optin")));
        b.state.accounts.put(key, account);
        List<String> cookie = new ArrayList<>();
        State.Session s = sessionFor(b, r, cookie);
        signIn(b, r, s, J.str(account, "uid"));
        return withCookie(LocalBackend.Reply.ok(J.obj("status", 0, "uid", s.uid)), cookie);
    }

    private static LocalBackend.Reply logout(LocalBackend b, LocalBackend.Req r) {
        // Only the request's own session loses its uid; sessions that signIn marked through the
        // shared device token are not touched here. With no session the reply is the same empty
        // one.
        State.Session s = SessionRoutes.session(b, r);
        if (s != null) s.uid = null;
        return LocalBackend.Reply.empty();
    }

    private static LocalBackend.Reply forgot(LocalBackend b, LocalBackend.Req r) {
        // This only checks that the account exists (case-insensitively) and sends nothing. The
        // message repeats the email as the user typed it.
        String user = r.text("username");
        if (user == null || !b.state.accounts.containsKey(user.toLowerCase(Locale.ROOT))) {
            return LocalBackend.Reply.ok(loginError("No account found for this email."));
        }
        return LocalBackend.Reply.ok(J.obj("status", 0, "message", "Instructions were sent to " + user + "."));
    }

    // ---- trips ----

    static JsonObject tripsError(String code, String message) {
        // Trip routes answer failures with HTTP 200, success false and an errorCode that the app
        // reads, unlike travelStats, which uses status 401.
        return J.obj("success", false, "responseTimestamp", System.currentTimeMillis(), "errorCode", code, "errorMessage", message);
    }

    static String signedIn(LocalBackend b, LocalBackend.Req r) {
        // Returns null both when there is no session and when the session is signed out.
        State.Session s = SessionRoutes.session(b, r);
        return s == null ? null : s.uid;
    }

    private static boolean upcoming(JsonObject trip) {
        // A trip counts as upcoming until its end passes midnight UTC of today's date.
        // LocalDate.now() uses the system zone, and that date is then read at UTC. An end
        // timestamp equal to that midnight is still upcoming; one a millisecond earlier is past.
        return trip.get("endTimestamp").getAsLong() >= LocalDate.now().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    private static JsonObject summary(JsonObject trip) {
        // Expects mtime, startTimestamp and endTimestamp to be set, which editTrip does for every
        // trip it creates. mtime is sent as modificationTimestamp and destination as
        // destinationName. The editor, owner and business flags are fixed values.
        return J.obj("encodedTripId", J.str(trip, "encodedTripId"), "modificationTimestamp", trip.get("mtime").getAsLong(),
                "destinationId", J.str(trip, "destinationId"), "destinationName", J.str(trip, "destination"),
                "ctid", J.str(trip, "ctid"), "tripName", J.str(trip, "tripName"),
                "startTimestamp", trip.get("startTimestamp").getAsLong(), "endTimestamp", trip.get("endTimestamp").getAsLong(),
                "editor", true, "owner", true, "encodedOwnerUid", J.str(trip, "owner"), "shareUrl", J.str(trip, "shareUrl"),
                "majorTypes", "", "upcoming", upcoming(trip), "business", false);
    }

    private static JsonObject details(LocalBackend b, JsonObject trip) {
        // destinationLat and destinationLng are passed as the stored elements, so they are absent
        // when the trip never got a known city. Notifications count as enabled unless the trip
        // stores notificationsEnabled as false. The permissions here are always those of the
        // owner; tripDetails adjusts them per viewer through asSeenBy.
        return J.obj("encodedTripId", J.str(trip, "encodedTripId"), "tripName", J.str(trip, "tripName"),
                "destination", J.str(trip, "destination"), "destinationId", J.str(trip, "destinationId"),
                "destinationLat", trip.get("destinationLat"), "destinationLng", trip.get("destinationLng"),
                "notes", J.str(trip, "notes"), "shareUrl", J.str(trip, "shareUrl"), "upcoming", upcoming(trip),
                "publicAccess", TripShareRoutes.linkOpen(trip),
                "startTimestamp", trip.get("startTimestamp").getAsLong(), "endTimestamp", trip.get("endTimestamp").getAsLong(),
                "mtime", trip.get("mtime").getAsLong(), "tripShares", TripShareRoutes.sharesOf(b, trip), "eventDetails", TripRoutes.events(trip),
                "timeline", TripRoutes.timeline(b, trip), "tripNotes", TripRoutes.notesOf(trip),
                "permissions", J.obj("owner", true, "editor", true, "friend", false), "business", false,
                "userNotificationPreferences", J.obj("notificationsEnabled", !trip.has("notificationsEnabled") || trip.get("notificationsEnabled").getAsBoolean()));
    }

    /** A trip's details as the trip calls answer them (for the other trips routes). */
    static JsonObject detailsOf(LocalBackend b, JsonObject trip) {
        return details(b, trip);
    }

    /** Adds the user's upcoming and past summaries to an answer. */
    static JsonObject withSummaries(LocalBackend b, String uid, JsonObject out) {
        // Only the user's own trips are used, not those shared with them as summaries adds. No
        // lock is taken here.
        addSummaries(out, b.state.tripsOf(uid), true, true);
        return out;
    }

    private static void addSummaries(JsonObject out, List<JsonObject> trips, boolean up, boolean past) {
        JsonArray upcoming = new JsonArray();
        JsonArray before = new JsonArray();
        // The list is copied so that sorting leaves the stored order alone. Trips are sorted by
        // start time ascending, and each goes into exactly one array. For example, two past trips
        // starting in March and February come out as February, then March.
        List<JsonObject> sorted = new ArrayList<>(trips);
        sorted.sort((x, y) -> Long.compare(x.get("startTimestamp").getAsLong(), y.get("startTimestamp").getAsLong()));
        for (JsonObject t : sorted) (upcoming(t) ? upcoming : before).add(summary(t));
        if (up) out.add("upcomingSummaries", upcoming);
        if (past) out.add("pastSummaries", before);
    }

    static LocalBackend.Reply summaries(LocalBackend b, LocalBackend.Req r, boolean up, boolean past) {
        // A signed-out request gets NOT_LOGGED_IN as a trips error, not an HTTP error.
        String uid = signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(tripsError("NOT_LOGGED_IN", "Please sign in to see your trips."));
        JsonObject out = J.obj("success", true, "responseTimestamp", System.currentTimeMillis());
        // The lock keeps the user's list and the shared trips stable while they are copied and
        // summarised. summariesSeenBy then works on the finished answer.
        synchronized (b.state) {
            List<JsonObject> trips = new ArrayList<>(b.state.tripsOf(uid));
            trips.addAll(TripShareRoutes.sharedWith(b, uid));
            addSummaries(out, trips, up, past);
            TripShareRoutes.summariesSeenBy(b, out, uid);
        }
        return LocalBackend.Reply.ok(out);
    }

    private static Long millis(String text) {
        // Accepts epoch milliseconds as text, or a date that FlightRoutes.date parses, which
        // becomes midnight UTC of that day. "1700000000000" stays that number; text that is
        // neither gives null. editTrip treats null as "no new date", so a bad date on an existing
        // trip keeps the old one, while on a new trip it is refused.
        if (text == null) return null;
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            LocalDate d = FlightRoutes.date(text);
            return d == null ? null : d.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        }
    }

    private static JsonObject find(List<JsonObject> trips, String id) {
        // Returns the first trip with that id. Every trip made by editTrip has an encodedTripId,
        // so the stored side is never null.
        for (JsonObject t : trips) if (J.str(t, "encodedTripId").equals(id)) return t;
        return null;
    }

    /**
     * Without encodedTripId this creates a trip; with one it edits that trip among the user's own
     * trips only, so a trip shared with the user answers TRIP_NOT_FOUND. A field left out of the
     * request keeps its stored value.
     */
    private static LocalBackend.Reply editTrip(LocalBackend b, LocalBackend.Req r) {
        String uid = signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(tripsError("NOT_LOGGED_IN", "Please sign in to edit trips."));
        String id = r.text("encodedTripId");
        Long start = millis(r.text("startDate"));
        Long end = millis(r.text("endDate"));
        synchronized (b.state) {
            List<JsonObject> trips = b.state.tripsOf(uid);
            JsonObject trip = id == null ? null : find(trips, id);
            // A given id that matches nothing is an error; it never creates a trip under that id.
            if (id != null && trip == null) return LocalBackend.Reply.ok(tripsError("TRIP_NOT_FOUND", "No trip " + id));
            String destinationId = r.text("destinationId");
            JsonObject city = b.data.cityOfPlace(destinationId);
            if (trip == null) {
                // A new trip needs a name, a destination text or a destinationId that resolves to
                // a known city, and both dates. Edits skip these checks.
                if (r.text("name") == null && r.text("destination") == null && city == null) {
                    return LocalBackend.Reply.ok(tripsError("INVALID_PARAMETER", "A trip needs a name or a destination."));
                }
                if (start == null || end == null) {
                    return LocalBackend.Reply.ok(tripsError("INVALID_PARAMETER", "A trip needs a start and an end date."));
                }
            }
            // If trip is still null here, both dates passed the check above, so the stored values
            // are only read for an existing trip.
            long s = start != null ? start : trip.get("startTimestamp").getAsLong();
            long e = end != null ? end : trip.get("endTimestamp").getAsLong();
            // Equal start and end is allowed, which is a one-day trip; only an end before the
            // start is refused.
            if (e < s) return LocalBackend.Reply.ok(tripsError("INVALID_PARAMETER", "The end date is before the start date."));
            // The trip is created only after every check has passed, so a refused request leaves
            // no half-made trip behind.
            if (trip == null) {
                String newId = b.state.nextTripId();
                trip = J.obj("encodedTripId", newId, "owner", uid, "shareUrl", "/trips/" + newId);
                trips.add(trip);
            }
            trip.addProperty("startTimestamp", s);
            trip.addProperty("endTimestamp", e);
            // A destination text from the request wins. The city only fills in the destination
            // when none is stored yet, but it always overwrites ctid and the coordinates.
            if (r.text("destination") != null) trip.addProperty("destination", r.text("destination"));
            if (destinationId != null) trip.addProperty("destinationId", destinationId);
            if (city != null) {
                trip.addProperty("ctid", J.str(city, "id"));
                trip.addProperty("destinationLat", J.num(city, "lat"));
                trip.addProperty("destinationLng", J.num(city, "lng"));
                if (J.str(trip, "destination") == null) trip.addProperty("destination", J.str(city, "name"));
            }
            String name = r.text("name");
            // A trip created with only a destination is named "Trip to" plus that destination. A
            // later edit without a name keeps the existing name.
            if (name != null) trip.addProperty("tripName", name);
            else if (J.str(trip, "tripName") == null) trip.addProperty("tripName", "Trip to " + J.str(trip, "destination"));
            if (r.param("notes") != null) trip.addProperty("notes", r.param("notes"));
            trip.addProperty("mtime", System.currentTimeMillis());
            // The answer lists only the user's own trips in its summaries, not the shared ones
            // that summaries adds.
            JsonObject out = J.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "trip", details(b, trip));
            addSummaries(out, trips, true, true);
            return LocalBackend.Reply.ok(out);
        }
    }

    private static LocalBackend.Reply deleteTrip(LocalBackend b, LocalBackend.Req r) {
        String uid = signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(tripsError("NOT_LOGGED_IN", "Please sign in to delete trips."));
        // A missing id and an unknown id both give TRIP_NOT_FOUND; a missing one reads "No trip
        // null".
        String id = r.text("encodedTripId");
        synchronized (b.state) {
            List<JsonObject> trips = b.state.tripsOf(uid);
            JsonObject trip = id == null ? null : find(trips, id);
            if (trip == null) return LocalBackend.Reply.ok(tripsError("TRIP_NOT_FOUND", "No trip " + id));
            // Only the user's own list is searched and changed, so a trip shared with them cannot
            // be deleted here.
            trips.remove(trip);
            JsonObject out = J.obj("success", true, "responseTimestamp", System.currentTimeMillis());
            addSummaries(out, trips, true, true);
            return LocalBackend.Reply.ok(out);
        }
    }

    private static LocalBackend.Reply tripDetails(LocalBackend b, LocalBackend.Req r) {
        String uid = signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(tripsError("NOT_LOGGED_IN", "Please sign in to see your trips."));
        synchronized (b.state) {
            // The user's own trip is tried first, then a trip of someone else that TripShareRoutes
            // lets this user see. asSeenBy adjusts the owner-style details for the viewer.
            JsonObject trip = find(b.state.tripsOf(uid), r.group(1));
            if (trip == null) trip = TripShareRoutes.othersTrip(b, uid, r.group(1));
            if (trip == null) return LocalBackend.Reply.ok(tripsError("TRIP_NOT_FOUND", "No trip " + r.group(1)));
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(),
                    "trip", TripShareRoutes.asSeenBy(details(b, trip), uid)));
        }
    }

    private static LocalBackend.Reply travelStats(LocalBackend b, LocalBackend.Req r) {
        String uid = signedIn(b, r);
        // Unlike the other trip routes, a signed-out request gets HTTP 401 here.
        if (uid == null) return LocalBackend.Reply.status(401, J.obj("errorCode", "NOT_LOGGED_IN"));
        JsonObject total = stats();
        JsonObject yearly = new JsonObject();
        synchronized (b.state) {
            for (JsonObject t : b.state.tripsOf(uid)) {
                // Only trips that have already ended are counted; upcoming ones are skipped.
                if (upcoming(t)) continue;
                // Dividing epoch milliseconds by 86,400,000 gives the UTC day. A trip from the 1st
                // to the 4th of a month gives 3 nights and 4 days traveled.
                LocalDate from = LocalDate.ofEpochDay(t.get("startTimestamp").getAsLong() / 86_400_000L);
                LocalDate to = LocalDate.ofEpochDay(t.get("endTimestamp").getAsLong() / 86_400_000L);
                JsonObject city = b.data.cityOfPlace(J.str(t, "ctid"));
                // A trip is counted entirely in the year it starts, even if it ends in the next
                // year.
                String year = String.valueOf(from.getYear());
                if (!yearly.has(year)) yearly.add(year, stats());
                // Each trip adds to both the overall totals and its year's totals, so addFlights
                // runs once for each of the two.
                for (JsonObject s : new JsonObject[]{total, yearly.getAsJsonObject(year)}) {
                    long nights = ChronoUnit.DAYS.between(from, to);
                    s.addProperty("daysTraveled", s.get("daysTraveled").getAsLong() + nights + 1);
                    s.addProperty("nightsAccommodated", s.get("nightsAccommodated").getAsLong() + nights);
                    TripRoutes.addFlights(b, t, s);
                    // A trip without a known city (no ctid) adds no city or country to the counts.
                    if (city != null) {
                        s.getAsJsonArray("_cities").add(J.str(city, "id"));
                        s.getAsJsonArray("_countries").add(J.str(city, "cc"));
                    }
                }
            }
        }
        // Finishing works only on these local objects, so it runs after the lock is released.
        for (JsonObject s : new JsonObject[]{total}) finish(b, s);
        for (String year : yearly.keySet()) finish(b, yearly.getAsJsonObject(year));
        return LocalBackend.Reply.ok(J.obj("totalTravelStats", total, "yearlyTravelStats", yearly,
                "shareUrl", "/trips/stats/" + uid, "lastUpdateTimestamp", System.currentTimeMillis()));
    }

    private static JsonObject stats() {
        // The underscore keys are working lists that finish removes. The other counters start at
        // 0, and only the day and night counts here and whatever TripRoutes.addFlights adds change
        // them.
        return J.obj("daysTraveled", 0, "nightsAccommodated", 0, "milesFlown", 0, "minutesFlown", 0, "numSegmentsFlown", 0,
                "numAirports", 0, "numTimeZones", 0, "timesAroundEarth", 0, "timesToMoon", 0,
                "_cities", new JsonArray(), "_countries", new JsonArray(), "_airports", new JsonArray());
    }

    /** Counts the distinct cities and countries gathered while summing, and drops the working lists. */
    private static void finish(LocalBackend b, JsonObject s) {
        List<String> cities = new ArrayList<>();
        List<String> countries = new ArrayList<>();
        // Duplicates are dropped while the first-seen order is kept; for example, cities [X, Y, X]
        // give numCities 2.
        s.remove("_cities").getAsJsonArray().forEach(e -> { if (!cities.contains(e.getAsString())) cities.add(e.getAsString()); });
        s.remove("_countries").getAsJsonArray().forEach(e -> { if (!countries.contains(e.getAsString())) countries.add(e.getAsString()); });
        s.addProperty("numCities", cities.size());
        s.addProperty("numCountries", countries.size());
        List<String> airports = new ArrayList<>();
        JsonArray visited = s.remove("_airports").getAsJsonArray();
        // numAirports counts the distinct codes; the visits below count each occurrence.
        visited.forEach(e -> { if (!airports.contains(e.getAsString())) airports.add(e.getAsString()); });
        s.addProperty("numAirports", airports.size());
        // each airport with its name and how many flown segments touched it, most visited first
        List<JsonObject> list = new ArrayList<>();
        for (String code : airports) {
            int visits = 0;
            // With visits [CDG, JFK, CDG], CDG gets 2 visits and JFK gets 1.
            for (JsonElement e : visited) if (code.equals(e.getAsString())) visits++;
            list.add(J.obj("airportCode", code, "displayName", J.str(b.data.airport(code), "name"), "numVisits", visits));
        }
        // Sorts by visits, highest first. List.sort is stable, so airports with equal visits keep
        // the order in which they were first seen.
        list.sort((x, y) -> J.integer(y, "numVisits") - J.integer(x, "numVisits"));
        s.add("airports", J.of(list));
    }

    // ---- price alerts ----

    /** Alerts belong to the signed-in user, else to the device (udid of the session or the query). */
    private static String alertOwner(LocalBackend b, LocalBackend.Req r) {
        // A signed-in user owns their alerts by uid. A session that is not signed in owns them by
        // its udid. A request without a session falls back to the udid query parameter. Nothing in
        // this class moves a device's alerts to the user when they sign in.
        State.Session s = SessionRoutes.session(b, r);
        if (s != null && s.uid != null) return s.uid;
        if (s != null) return s.udid;
        return r.text("udid");
    }

    private static LocalDate date(JsonElement e) {
        // Accepts JSON null, epoch seconds, a date string for FlightRoutes.date, or an object with
        // year, month and day. An object missing any of those three gives null; LocalDate.of
        // throws on an impossible date such as month 13.
        if (e == null || e.isJsonNull()) return null;
        // The app's alert requests write dates as epoch seconds (noon UTC of the day).
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            return java.time.Instant.ofEpochSecond(e.getAsLong()).atOffset(ZoneOffset.UTC).toLocalDate();
        }
        if (e.isJsonPrimitive()) return FlightRoutes.date(e.getAsString());
        JsonObject o = e.getAsJsonObject();
        Integer y = J.integer(o, "year");
        Integer m = J.integer(o, "month");
        Integer d = J.integer(o, "day");
        return y == null || m == null || d == null ? null : LocalDate.of(y, m, d);
    }

    /** The current best price of an alert in its currency, from the data's schedules or stays; null if none. */
    private static Integer bestPrice(LocalBackend b, JsonObject alert) {
        // alertType must be non-null here; alertCreate refuses alerts without it.
        String currency = J.str(alert, "currencyCode");
        LocalDate depart = date(alert.get("departDate"));
        String type = J.str(alert, "alertType");
        // Hotel alerts price either the chosen hotel or, without one, every hotel in the alert's
        // cityId. Hotels below the alert's minimum stars are skipped.
        if (type.startsWith("HOTEL")) {
            LocalDate out = date(alert.get("returnDate"));
            JsonObject h = b.data.hotel(J.str(alert, "hotelId"));
            double best = Double.MAX_VALUE;
            for (JsonObject x : b.data.list("hotels")) {
                boolean wanted = h != null ? J.str(x, "id").equals(J.str(h, "id")) : J.str(x, "cityId").equals(J.str(alert, "cityId"));
                if (!wanted) continue;
                Integer stars = J.integer(alert, "stars");
                if (stars != null && J.integer(x, "stars") < stars) continue;
                // The night count is the days between departure and return, at least 1, and 1 when
                // either date is missing. A departure on the 10th with return on the 13th gives 3
                // nights.
                long nights = depart != null && out != null ? Math.max(1, ChronoUnit.DAYS.between(depart, out)) : 1;
                best = Math.min(best, J.integer(x, "price") * nights * FlightRoutes.dateFactor(depart == null ? LocalDate.now() : depart, J.str(x, "id")));
            }
            return best == Double.MAX_VALUE ? null : (int) FlightRoutes.money(best, currency);
        }
        List<String> from = b.data.airportsOf(J.str(alert, "baseAirportCode"));
        List<String> to = b.data.airportsOf(J.str(alert, "destinationAirportCode"));
        // Without a departure date, flights are priced 30 days from today.
        LocalDate day = depart != null ? depart : LocalDate.now().plusDays(30);
        double best = Double.MAX_VALUE;
        for (JsonObject f : b.data.list("flights")) {
            // An empty destination list lets any destination match, so the cheapest flight from
            // the base airports wins.
            if (from.contains(J.str(f, "from")) && (to.isEmpty() || to.contains(J.str(f, "to")))) {
                best = Math.min(best, J.integer(f, "price") * FlightRoutes.dateFactor(day, J.str(f, "airline") + J.str(f, "number") + "-" + day));
            }
        }
        if (best == Double.MAX_VALUE) return null;
        boolean oneWay = alert.get("oneWay") != null && alert.get("oneWay").getAsBoolean();
        // Round trips are priced as twice the cheapest one-way fare. A cheapest fare of 100
        // becomes 200 before it is converted into the alert's currency.
        return (int) FlightRoutes.money(oneWay ? best : best * 2, currency);
    }

    private static JsonObject findAlert(List<JsonObject> alerts, String id) {
        // A null id finds nothing; otherwise the first alert with that alertId is returned.
        if (id == null) return null;
        for (JsonObject a : alerts) if (id.equals(J.str(a, "alertId"))) return a;
        return null;
    }

    private static JsonObject refreshed(LocalBackend b, JsonObject alert) {
        // This changes the stored alert in place. prevPrice is set only when a new price differs
        // from the stored one, so it keeps the last different price. If bestPrice goes from 120 to
        // 110, prevPrice becomes 120 and stays 120 while the price stays at 110. A null new price
        // leaves bestPrice as it was.
        Integer now = bestPrice(b, alert);
        JsonElement before = alert.get("bestPrice");
        if (before != null && !before.isJsonNull() && now != null && before.getAsInt() != now) alert.add("prevPrice", before);
        if (now != null) alert.addProperty("bestPrice", now);
        LocalDate depart = date(alert.get("departDate"));
        // An alert expires once its departure day is before today; an alert without a departure
        // date never expires.
        alert.addProperty("expired", depart != null && depart.isBefore(LocalDate.now()));
        String type = J.str(alert, "alertType");
        // Fares are attached to every flight alert type except exact dates, such as lowest-fares
        // and top-cities alerts; hotel alerts get none.
        if (type.startsWith("FLIGHT_ALERT_") && !type.equals("FLIGHT_ALERT_EXACT_DATES")) alert.add("fares", fares(b, alert));
        return alert;
    }

    /**
     * The fares of a lowest-fares alert (the cheapest of each airline on its route) or of a top-cities alert (the
     * cheapest to each place reached from its origin), from the data's schedules, cheapest first.
     */
    private static JsonArray fares(LocalBackend b, JsonObject alert) {
        boolean topCities = J.str(alert, "alertType").startsWith("FLIGHT_ALERT_TOP_CITIES");
        boolean oneWay = alert.get("oneWay") != null && alert.get("oneWay").getAsBoolean();
        List<String> from = b.data.airportsOf(J.str(alert, "baseAirportCode"));
        List<String> to = b.data.airportsOf(J.str(alert, "destinationAirportCode"));
        LocalDate day = date(alert.get("departDate")) != null ? date(alert.get("departDate")) : LocalDate.now().plusDays(30);
        // Keyed by destination airport for top-cities alerts and by airline otherwise. The
        // LinkedHashMap holds one cheapest fare per key.
        Map<String, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject f : b.data.list("flights")) {
            // Top-cities alerts ignore the destination filter and take every flight from the base
            // airports.
            if (!from.contains(J.str(f, "from")) || (!topCities && !to.isEmpty() && !to.contains(J.str(f, "to")))) continue;
            String key = topCities ? J.str(f, "to") : J.str(f, "airline");
            double eur = J.integer(f, "price") * FlightRoutes.dateFactor(day, J.str(f, "airline") + J.str(f, "number") + "-" + day);
            long price = FlightRoutes.money(oneWay ? eur : eur * 2, J.str(alert, "currencyCode"));
            // A later flight replaces the stored fare only when it is strictly cheaper, so on a
            // tie the first one seen stays.
            if (best.containsKey(key) && best.get(key).get("fare").getAsLong() <= price) continue;
            JsonObject airline = null;
            // The last airline with a matching code supplies the name; with no match, airline
            // stays null.
            for (JsonObject a : b.data.list("airlines")) if (J.str(a, "code").equals(J.str(f, "airline"))) airline = a;
            // Dates are epoch seconds at midnight UTC. A round trip always shows its return 7 days
            // after departure; a one-way fare has a null return_date.
            JsonObject fare = J.obj("fare", price, "airline_code", J.str(f, "airline"), "airline_name", J.str(airline, "name"),
                    "depart_date", day.atStartOfDay(ZoneOffset.UTC).toEpochSecond(),
                    "return_date", oneWay ? null : day.plusDays(7).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
            if (topCities) {
                fare.addProperty("dest_ac", J.str(f, "to"));
                fare.addProperty("dest_name", J.str(b.data.cityOfAirport(J.str(f, "to")), "name"));
            }
            best.put(key, fare);
        }
        List<JsonObject> sorted = new ArrayList<>(best.values());
        sorted.sort(Comparator.comparingLong(f -> f.get("fare").getAsLong()));
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    private static LocalBackend.Reply alertList(LocalBackend b, LocalBackend.Req r) {
        String owner = alertOwner(b, r);
        // With no signed-in user, no session udid and no udid parameter, there is no owner to list
        // for, which gives HTTP 400.
        if (owner == null) return LocalBackend.Reply.status(400, J.obj("error", "udid is required"));
        JsonArray out = new JsonArray();
        synchronized (b.state) {
            for (JsonObject a : b.state.alertsOf(owner)) {
                // refreshed updates the stored alert, and the copy is taken afterwards, so a
                // currency requested through curCode changes only the answer, never the stored
                // alert.
                JsonObject copy = refreshed(b, a).deepCopy();
                String currency = r.text("curCode");
                // A currency that is unknown, or the same as the alert's own, leaves the copy as
                // stored. Otherwise bestPrice is recalculated in the new currency and prevPrice is
                // dropped, because it was in the old one.
                if (currency != null && FlightRoutes.RATES.containsKey(currency) && !currency.equals(J.str(a, "currencyCode"))) {
                    copy.addProperty("currencyCode", currency);
                    Integer p = bestPrice(b, copy);
                    if (p != null) copy.addProperty("bestPrice", p);
                    copy.remove("prevPrice");
                }
                out.add(copy);
            }
        }
        return LocalBackend.Reply.ok(out);
    }

    private static LocalBackend.Reply alertCreate(LocalBackend b, LocalBackend.Req r) {
        String owner = alertOwner(b, r);
        JsonElement body = r.json();
        // Unlike alertList, a missing owner here gives 401.
        if (owner == null) return LocalBackend.Reply.status(401, J.obj("error", "no session"));
        if (body == null || !body.isJsonObject()) return LocalBackend.Reply.status(400, J.obj("error", "a JSON alert is required"));
        // The body is copied, and the stored alert is built from that copy.
        JsonObject alert = body.getAsJsonObject().deepCopy();
        String type = J.str(alert, "alertType");
        String currency = J.str(alert, "currencyCode");
        // Any type starting with FLIGHT_ALERT_ is accepted; for hotels only
        // HOTEL_ALERT_EXACT_DATES is.
        if (type == null || !(type.startsWith("FLIGHT_ALERT_") || type.equals("HOTEL_ALERT_EXACT_DATES"))) {
            return LocalBackend.Reply.status(400, J.obj("error", "unknown alertType " + type));
        }
        if (currency == null || !FlightRoutes.RATES.containsKey(currency)) {
            return LocalBackend.Reply.status(400, J.obj("error", "unsupported currencyCode " + currency));
        }
        if (type.startsWith("HOTEL")) {
            // Hotel alerts need a known hotelId or cityId. When both are given, the hotel's city
            // names the alert.
            if (b.data.hotel(J.str(alert, "hotelId")) == null && b.data.city(J.str(alert, "cityId")) == null) {
                return LocalBackend.Reply.status(400, J.obj("error", "a known hotelId or cityId is required"));
            }
            JsonObject h = b.data.hotel(J.str(alert, "hotelId"));
            JsonObject city = b.data.cityOfPlace(h != null ? J.str(h, "id") : J.str(alert, "cityId"));
            alert.addProperty("cityName", J.str(city, "name"));
            if (h != null) alert.addProperty("hotelName", J.str(h, "name"));
        } else {
            JsonObject from = b.data.airport(J.str(alert, "baseAirportCode"));
            // Flight alerts need a known base airport. The destination is optional; an unknown one
            // simply adds no destination names.
            if (from == null) return LocalBackend.Reply.status(400, J.obj("error", "a known baseAirportCode is required"));
            alert.addProperty("baseAirportName", J.str(from, "name"));
            alert.addProperty("baseAirportCity", J.str(b.data.city(J.str(from, "cityId")), "name"));
            JsonObject to = b.data.airport(J.str(alert, "destinationAirportCode"));
            if (to != null) {
                alert.addProperty("destinationAirportName", J.str(to, "name"));
                alert.addProperty("destinationAirportCity", J.str(b.data.city(J.str(to, "cityId")), "name"));
            }
            if (type.equals("FLIGHT_ALERT_EXACT_DATES") && date(alert.get("departDate")) == null) {
                return LocalBackend.Reply.status(400, J.obj("error", "departDate is required"));
            }
            // Only missing traveler counts are filled: 1 adult and 0 of every other kind. Values
            // the app sent are kept.
            for (String k : new String[]{"travelersAdult", "travelersStudent", "travelersSenior", "travelersYouth",
                    "travelersChild", "travelersSeatInfant", "travelersLapInfant"}) {
                if (!alert.has(k)) alert.addProperty(k, k.equals("travelersAdult") ? 1 : 0);
            }
            if (!alert.has("oneWay")) alert.addProperty("oneWay", false);
            // the app asks for nonstop flights with "stops": ["nonstop"] and reads the answer's nonStop
            if (!alert.has("nonStop")) alert.addProperty("nonStop", alert.has("stops") && alert.getAsJsonArray("stops").contains(J.of("nonstop")));
            if (!alert.has("departDateFlex")) alert.addProperty("departDateFlex", "exact");
            if (!alert.has("returnDateFlex")) alert.addProperty("returnDateFlex", "exact");
        }
        // frequency and deliveryType get defaults only when absent. alertId, createDate (epoch
        // seconds) and paused are always overwritten, whatever the app sent.
        if (!alert.has("frequency")) alert.addProperty("frequency", "daily");
        if (!alert.has("deliveryType")) alert.add("deliveryType", J.arr("EMAIL"));
        alert.addProperty("alertId", b.state.nextId("A"));
        alert.addProperty("createDate", System.currentTimeMillis() / 1000);
        alert.addProperty("paused", false);
        synchronized (b.state) {
            // refreshed fills in bestPrice, expired and any fares before the alert is stored. The
            // reply is that same object.
            b.state.alertsOf(owner).add(refreshed(b, alert));
        }
        return LocalBackend.Reply.ok(alert);
    }

    private static LocalBackend.Reply alertEdit(LocalBackend b, LocalBackend.Req r) {
        JsonElement body = r.json();
        // A body that is not a JSON object leads to the 404 below, as do a missing owner and an
        // unknown alertId.
        JsonObject req = body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
        String owner = alertOwner(b, r);
        synchronized (b.state) {
            JsonObject alert = owner == null || req == null ? null : findAlert(b.state.alertsOf(owner), J.str(req, "alertId"));
            if (alert == null) return LocalBackend.Reply.status(404, J.obj("error", "no such alert"));
            // Only the paused flag can change here; every other field in the request is ignored.
            if (req.has("paused")) alert.addProperty("paused", req.get("paused").getAsBoolean());
            return LocalBackend.Reply.ok(refreshed(b, alert));
        }
    }

    private static LocalBackend.Reply alertBulkEdit(LocalBackend b, LocalBackend.Req r) {
        JsonElement body = r.json();
        String owner = alertOwner(b, r);
        if (owner == null || body == null || !body.isJsonArray()) return LocalBackend.Reply.status(400, J.obj("error", "a JSON list is required"));
        synchronized (b.state) {
            List<JsonObject> alerts = b.state.alertsOf(owner);
            // Every item is checked before any change is made, so one unknown alertId refuses the
            // whole list and leaves every alert unchanged.
            for (JsonElement e : body.getAsJsonArray()) {
                if (!e.isJsonObject() || findAlert(alerts, J.str(e.getAsJsonObject(), "alertId")) == null) {
                    return LocalBackend.Reply.status(404, J.obj("error", "no such alert " + e));
                }
            }
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject alert = findAlert(alerts, J.str(item, "alertId"));
                // Only deliveryType changes; items without it are accepted and left as they are.
                if (item.has("deliveryType")) alert.add("deliveryType", item.get("deliveryType"));
            }
        }
        return LocalBackend.Reply.empty();
    }

    private static LocalBackend.Reply alertRenew(LocalBackend b, LocalBackend.Req r) {
        String owner = alertOwner(b, r);
        synchronized (b.state) {
            JsonObject alert = owner == null ? null : findAlert(b.state.alertsOf(owner), r.text("alertId"));
            if (alert == null) return LocalBackend.Reply.status(404, J.obj("error", "no such alert"));
            String currency = r.text("currencyCode");
            // An unknown currency is ignored and the alert keeps its old one.
            if (currency != null && FlightRoutes.RATES.containsKey(currency)) alert.addProperty("currencyCode", currency);
            alert.addProperty("createDate", System.currentTimeMillis() / 1000);
            alert.addProperty("paused", false);
            // Both prices are cleared, so refreshed computes a fresh bestPrice with no prevPrice.
            // The renewed alert starts its price history over, unpaused and with a new createDate.
            alert.remove("prevPrice");
            alert.remove("bestPrice");
            return LocalBackend.Reply.ok(refreshed(b, alert));
        }
    }

    private static LocalBackend.Reply alertDelete(LocalBackend b, LocalBackend.Req r) {
        String owner = alertOwner(b, r);
        synchronized (b.state) {
            JsonObject alert = owner == null ? null : findAlert(b.state.alertsOf(owner), r.text("alertId"));
            if (alert == null) return LocalBackend.Reply.status(404, J.obj("error", "no such alert"));
            // The alert is removed by the object found above; an unknown id leaves the list
            // unchanged and answers 404.
            b.state.alertsOf(owner).remove(alert);
        }
        return LocalBackend.Reply.empty();
    }
}
