/*
 * State: what the app wrote to the local backend replacement (stubs/server), kept in memory while it runs:
 * device sessions, accounts and sign-ins, assigned experiments, active features, running searches, trips and
 * price alerts. Nothing is written to disk.
 */
package localbackend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class State {

    /** One device session, keyed by the session cookie / sid the session call hands out. */
    static final class Session {
        final String sid;
        final String udid;
        final String token;
        String locale;
        String uid;
        /** The display currency the user chose (mobileutil setcurrency), or null: the site's. */
        String currency;
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, String> experiments = new LinkedHashMap<>();

        Session(String sid, String udid, String token) {
            this.sid = sid;
            this.udid = udid;
            this.token = token;
        }
    }

    /** A running or finished search: its kind, the request it came from and the results it computed. */
    static final class Search {
        final String id;
        final String kind;
        final JsonObject request;
        int polls;
        /** The session that started it (car searches): a search started again is that session's. */
        State.Session session;
        /** The country of the site that started it (stays searches: the unit of their distances). */
        String site;
        /** The filter changes a signed-in user made on its results (filterSelection), in order. */
        final List<JsonObject> filterSelections = new ArrayList<>();
        /** The signed-in user who made them. */
        String uid;

        Search(String id, String kind, JsonObject request) {
            this.id = id;
            this.kind = kind;
            this.request = request;
        }
    }

    private final AtomicLong counter = new AtomicLong(1000);
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Accounts by lower-case email: uid, email, password, name. */
    final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    final Set<String> activeFeatures = new LinkedHashSet<>();
    final Map<String, Search> searches = new ConcurrentHashMap<>();
    /** Trips by owner uid, in insertion order. */
    final Map<String, List<JsonObject>> trips = new ConcurrentHashMap<>();
    /** Single sign-on requests by id: the address, the company's page, the app's code challenge and the page's token. */
    final Map<String, JsonObject> ssoRequests = new ConcurrentHashMap<>();
    /** Price alerts by owner (uid when signed in, else the device udid). */
    final Map<String, List<JsonObject>> alerts = new ConcurrentHashMap<>();

    /** The account pictures uploaded, by name: the account's uid and the upload's number. */
    final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    /** The text messages the server sent (phone confirmation codes), in order: "number: text". */
    final List<String> texts = Collections.synchronizedList(new ArrayList<>());
    /** The e-mails the server sent (sign-in links, e-mail change links), in order: "address: text". */
    final List<String> mails = Collections.synchronizedList(new ArrayList<>());

    /** The analytics events the app sent, in the order they came. */
    final List<JsonObject> measured = Collections.synchronizedList(new ArrayList<>());

    String nextId(String prefix) {
        return prefix + counter.incrementAndGet();
    }

    /** A trip id in the app's form for links: six characters. */
    String nextTripId() {
        return String.format("T%05d", counter.incrementAndGet());
    }

    List<JsonObject> tripsOf(String uid) {
        return trips.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    List<JsonObject> alertsOf(String owner) {
        return alerts.computeIfAbsent(owner, k -> new ArrayList<>());
    }
}
