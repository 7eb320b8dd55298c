/*
 * ProfileRoutes: the signed-in user's profile in the local backend replacement (stubs/server): account
 * preferences (names, display name, home airport) and the account's saved travelers, kept on the account in
 * State.accounts; the loyalty programs offered for travelers are the data file's airlines. Every account
 * route answers only for the user signed in on the request's session.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProfileRoutes {

    /** The longest display name the server keeps. */
    static final int MAX_PUBLIC_NAME = 30;

    private ProfileRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("GET", "/a/api/account/preferences/V1/get", r -> preferences(b, r));
        b.route("POST", "/a/api/account/preferences/V1/publicname/update", r -> publicName(b, r));
        b.route("POST", "/a/api/account/preferences/V1/name/update", r -> realName(b, r));
        b.route("POST", "/a/api/account/preferences/V1/homeairport/update", r -> homeAirport(b, r));

        b.route("GET", "/a/api/account/traveler/V2/read", r -> travelers(b, r));
        b.route("POST", "/a/api/account/traveler/V2/update", r -> updateTraveler(b, r));
        b.route("DELETE", "/a/api/account/traveler/V1/delete/([A-Za-z0-9_-]+)", r -> deleteTraveler(b, r));
        b.route("GET", "/a/api/account/traveler/V1/loyalty/list", r -> loyaltyPrograms(b));
    }

    /** The account of the user signed in on the request's session, or null. */
    static JsonObject account(LocalBackend b, LocalBackend.Req r) {
        State.Session s = SessionRoutes.session(b, r);
        return s == null ? null : AccountRoutes.accountByUid(b, s.uid);
    }

    static LocalBackend.Reply notSignedIn() {
        return LocalBackend.Reply.status(401, J.obj("error", "Please sign in.", "errorCode", "NOT_LOGGED_IN"));
    }

    static LocalBackend.Reply invalid(String message) {
        return LocalBackend.Reply.status(400, J.obj("error", message, "errorCode", "INVALID_INPUT"));
    }

    /** First and last name: the ones the user set, else the account's name split at its first space. */
    private static String[] names(JsonObject account) {
        if (account.has("firstName")) return new String[]{J.str(account, "firstName"), J.str(account, "lastName")};
        String name = J.str(account, "name");
        if (name == null) return new String[]{null, null};
        int space = name.indexOf(' ');
        return space < 0 ? new String[]{name, ""} : new String[]{name.substring(0, space), name.substring(space + 1)};
    }

    private static LocalBackend.Reply preferences(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        synchronized (account) {
            String[] names = names(account);
            String home = J.str(account, "homeAirport");
            return LocalBackend.Reply.ok(J.obj("firstName", names[0], "lastName", names[1],
                    "publicName", J.str(account, "publicName"), "homeAirport", home,
                    "businessMode", false, "companyName", J.str(account, "companyName"), "socialConnections", J.obj("loggedInVia", "KAYAK")));
        }
    }

    private static LocalBackend.Reply publicName(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        String name = r.text("publicName");
        if (name == null) return invalid("The display name must not be empty.");
        if (name.length() > MAX_PUBLIC_NAME) return invalid("The display name may have at most " + MAX_PUBLIC_NAME + " characters.");
        synchronized (account) {
            account.addProperty("publicName", name);
        }
        return LocalBackend.Reply.empty();
    }

    private static LocalBackend.Reply realName(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        String first = r.text("firstName");
        String last = r.text("lastName");
        if (first == null || last == null) return invalid("First and last name are required.");
        synchronized (account) {
            account.addProperty("firstName", first);
            account.addProperty("lastName", last);
        }
        return LocalBackend.Reply.empty();
    }

    private static LocalBackend.Reply homeAirport(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        String code = r.text("homeAirport");
        if (code == null || b.data.airport(code.toUpperCase(java.util.Locale.ROOT)) == null) {
            return invalid("Unknown airport: " + code);
        }
        synchronized (account) {
            account.addProperty("homeAirport", code.toUpperCase(java.util.Locale.ROOT));
        }
        return LocalBackend.Reply.empty();
    }

    // ---- travelers ----

    private static JsonArray travelersOf(JsonObject account) {
        if (!account.has("travelers")) account.add("travelers", new JsonArray());
        return account.getAsJsonArray("travelers");
    }

    private static LocalBackend.Reply travelers(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        synchronized (account) {
            return LocalBackend.Reply.ok(travelersOf(account).deepCopy());
        }
    }

    /** Adds a traveler (no travelerId) or replaces the one with its travelerId; one traveler at most is preferred. */
    private static LocalBackend.Reply updateTraveler(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        JsonElement body = r.json();
        if (body == null || !body.isJsonObject()) return invalid("A traveler is required.");
        JsonObject traveler = body.getAsJsonObject();
        if (J.str(traveler, "firstName") == null || J.str(traveler, "firstName").isBlank()
                || J.str(traveler, "lastName") == null || J.str(traveler, "lastName").isBlank()) {
            return invalid("First and last name are required.");
        }
        String email = J.str(traveler, "emailAddress");
        if (email != null && !email.isBlank() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return invalid("The email address is not valid.");
        }
        synchronized (account) {
            JsonArray list = travelersOf(account);
            String id = J.str(traveler, "travelerId");
            int index = -1;
            for (int i = 0; id != null && i < list.size(); i++) {
                if (id.equals(J.str(list.get(i).getAsJsonObject(), "travelerId"))) index = i;
            }
            if (id != null && !id.isBlank() && index < 0) return LocalBackend.Reply.status(404, J.obj("error", "no such traveler"));
            if (index < 0) traveler.addProperty("travelerId", b.state.nextId("t-"));
            boolean preferred = traveler.has("preferred") && traveler.get("preferred").getAsBoolean();
            if (preferred || list.size() == 0 && index < 0) {
                for (JsonElement other : list) other.getAsJsonObject().addProperty("preferred", false);
                traveler.addProperty("preferred", true);
            }
            if (index < 0) list.add(traveler);
            else list.set(index, traveler);
            return LocalBackend.Reply.ok(traveler.deepCopy());
        }
    }

    private static LocalBackend.Reply deleteTraveler(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        synchronized (account) {
            JsonArray list = travelersOf(account);
            for (int i = 0; i < list.size(); i++) {
                if (r.group(1).equals(J.str(list.get(i).getAsJsonObject(), "travelerId"))) {
                    list.remove(i);
                    return LocalBackend.Reply.empty();
                }
            }
        }
        return LocalBackend.Reply.status(404, J.obj("error", "no such traveler"));
    }

    /** One frequent-flyer program per airline of the data file, keyed by its code. */
    private static LocalBackend.Reply loyaltyPrograms(LocalBackend b) {
        JsonObject out = new JsonObject();
        for (JsonObject airline : b.data.list("airlines")) {
            String code = J.str(airline, "code");
            out.add(code, J.obj("providerCode", code, "name", J.str(airline, "name") + " frequent flyer",
                    "loyaltyProgramType", "FLIGHT", "id", code));
        }
        return LocalBackend.Reply.ok(out);
    }
}
