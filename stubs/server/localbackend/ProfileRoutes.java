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
        b.route("POST", "/a/api/account/preferences/V1/delete", r -> deleteAccount(b, r));

        b.route("GET", "/a/api/account/traveler/V2/read", r -> travelers(b, r));
        b.route("POST", "/a/api/account/traveler/V2/update", r -> updateTraveler(b, r));
        b.route("DELETE", "/a/api/account/traveler/V1/delete/([A-Za-z0-9_-]+)", r -> deleteTraveler(b, r));
        b.route("GET", "/a/api/account/traveler/V1/loyalty/list", r -> loyaltyPrograms(b));

        b.route("POST", "/a/api/account/preferences/V1/login/update", r -> updateEmail(b, r));
        b.route("GET", "/a/api/account/preferences/V1/login/confirm", r -> confirmEmail(b, r));
        b.route("POST", "/a/api/account/preferences/V1/password/update", r -> updatePassword(b, r));
        b.route("POST", "/a/api/account/preferences/V1/profilePicture/upload", r -> uploadPicture(b, r));
        b.route("DELETE", "/a/api/account/preferences/V1/profilePicture/remove", r -> removePicture(b, r));
        b.route("GET", "/img/profile/([A-Za-z0-9_-]+)\\.jpg", r -> picture(b, r));
        b.route("GET", "/i/api/account/profile/v1/phone", r -> phone(b, r));
        b.route("POST", "/i/api/account/profile/v1/phone/confirmation/send", r -> sendPhoneCode(b, r));
        b.route("PUT", "/i/api/account/profile/v1/phone", r -> confirmPhone(b, r));
        b.route("DELETE", "/i/api/account/profile/v1/phone", r -> deletePhone(b, r));
        b.route("PUT", "/i/api/account/profile/v1/resendConfirmationEmail", r -> resendConfirmation(b, r));

        b.route("GET", PREFS + "airport/secondaryAirports", r -> secondaryAirports(b, r));
        b.route("POST", PREFS + "airport/secondaryAirports", r -> editSecondaryAirport(b, r, true));
        b.route("DELETE", PREFS + "airport/secondaryAirports", r -> editSecondaryAirport(b, r, false));
        b.route("GET", PREFS + "airport/suggestedAirports", r -> suggestedAirports(b, r));
        b.route("GET", PREFS + "(airline|hotel_chain|booking_provider)/(preferred|avoid)", r -> preferenceList(b, r));
        b.route("POST", PREFS + "(airline|hotel_chain|booking_provider)/(preferred|avoid)", r -> addPreference(b, r));
        b.route("DELETE", PREFS + "(airline|hotel_chain|booking_provider)", r -> removePreference(b, r));
        b.route("GET", PREFS + "(airline|hotel_chain)/suggested", r -> suggestedPreferences(b, r));
        b.route("GET", PREFS + "booking_provider/sources", r -> LocalBackend.Reply.ok(J.obj("bookingProviderSources", choices(b, "booking_provider"))));
    }

    private static final String PREFS = "/i/api/account/preferences/v1/";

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
            // the home airport as the app reads it: "City (CODE)"
            JsonObject airport = home == null ? null : b.data.airport(home);
            JsonObject city = airport == null ? null : b.data.city(J.str(airport, "cityId"));
            if (city != null) home = J.str(city, "name") + " (" + home + ")";
            return LocalBackend.Reply.ok(J.obj("firstName", names[0], "lastName", names[1],
                    "publicName", J.str(account, "publicName"), "homeAirport", home,
                    "businessMode", false, "companyName", J.str(account, "companyName"), "socialConnections", J.obj("bookingLinked", account.has("bookingToken"), "loggedInVia", "KAYAK"),
                    "profilePictureUrl", J.str(account, "profilePicture")));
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

    /** Closes the account: its address signs in no more, and every session signed in to it is signed out. */
    private static LocalBackend.Reply deleteAccount(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        b.state.accounts.remove(J.str(account, "email").toLowerCase(java.util.Locale.ROOT));
        for (State.Session s : b.state.sessions.values()) if (J.str(account, "uid").equals(s.uid)) s.uid = null;
        return LocalBackend.Reply.empty();
    }

    // ---- sign-in email, password, picture ----

    /**
     * A true body when the current password is right and the new email is free. The change is pending: the account
     * keeps signing in with its old email until the link mailed to the new one is opened.
     */
    private static LocalBackend.Reply updateEmail(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        String email = r.text("newEmail");
        synchronized (b.state.accounts) {
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                    || !J.str(account, "password").equals(r.param("currentPassword"))
                    || b.state.accounts.containsKey(email.toLowerCase(java.util.Locale.ROOT))) {
                return LocalBackend.Reply.ok(new com.google.gson.JsonPrimitive(false));
            }
            String code = b.state.nextId("e-");
            account.addProperty("pendingEmail", email);
            account.addProperty("pendingEmailCode", code);
            b.state.mails.add(email + ": Confirm your new email address: " + r.baseUrl + "/a/api/account/preferences/V1/login/confirm?code=" + code);
        }
        return LocalBackend.Reply.ok(new com.google.gson.JsonPrimitive(true));
    }

    /** The mailed link of a pending email change: the account's key moves to the new email, if it is still free. */
    private static LocalBackend.Reply confirmEmail(LocalBackend b, LocalBackend.Req r) {
        synchronized (b.state.accounts) {
            for (JsonObject account : b.state.accounts.values()) {
                String email = J.str(account, "pendingEmail");
                if (email == null || !J.str(account, "pendingEmailCode").equals(r.param("code"))) continue;
                account.remove("pendingEmail");
                account.remove("pendingEmailCode");
                if (b.state.accounts.containsKey(email.toLowerCase(java.util.Locale.ROOT))) break;
                b.state.accounts.remove(J.str(account, "email").toLowerCase(java.util.Locale.ROOT));
                account.addProperty("email", email);
                b.state.accounts.put(email.toLowerCase(java.util.Locale.ROOT), account);
                return LocalBackend.Reply.html("<html><body><h1>Your email address is now " + email + "</h1></body></html>");
            }
        }
        return LocalBackend.Reply.status(404, J.obj("error", "This link is no longer valid."));
    }

    /** A true body when the current password is right and both new ones match and have 6 characters or more. */
    private static LocalBackend.Reply updatePassword(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        String next = r.param("newPassword1");
        synchronized (account) {
            boolean ok = J.str(account, "password") != null && J.str(account, "password").equals(r.param("currentPassword"))
                    && next != null && next.length() >= 6 && next.equals(r.param("newPassword2"));
            if (ok) account.addProperty("password", next);
            return LocalBackend.Reply.ok(new com.google.gson.JsonPrimitive(ok));
        }
    }

    /**
     * Keeps the picture of the upload's part "file" on the account; it is then served at an address of its own (the
     * account's id and the upload's number), so that a new picture never comes from a cache under an old address.
     */
    private static LocalBackend.Reply uploadPicture(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        byte[] picture = part(r, "file");
        if (picture == null || picture.length == 0) return invalid("A picture is required.");
        String name = J.str(account, "uid") + "-" + b.state.nextId("p");
        b.state.pictures.put(name, picture);
        synchronized (account) {
            account.addProperty("profilePicture", r.baseUrl + "/img/profile/" + name + ".jpg");
        }
        return LocalBackend.Reply.empty();
    }

    /** Drops the account's picture and its address: the preferences then name none. */
    private static LocalBackend.Reply removePicture(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        synchronized (account) {
            String url = J.str(account, "profilePicture");
            if (url == null) return LocalBackend.Reply.status(404, J.obj("error", "no picture"));
            account.remove("profilePicture");
            b.state.pictures.remove(url.substring(url.lastIndexOf('/') + 1, url.length() - ".jpg".length()));
        }
        return LocalBackend.Reply.empty();
    }

    /** The bytes of a multipart body's part of that name, or null. */
    private static byte[] part(LocalBackend.Req r, String name) {
        String text = new String(r.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        int header = text.indexOf("name=\"" + name + "\"");
        int start = header < 0 ? -1 : text.indexOf("\r\n\r\n", header);
        if (start < 0 || !text.startsWith("--")) return null;
        int end = text.indexOf("\r\n" + text.substring(0, text.indexOf("\r\n")), start);
        return end < 0 ? null : java.util.Arrays.copyOfRange(r.raw, start + 4, end);
    }

    private static LocalBackend.Reply picture(LocalBackend b, LocalBackend.Req r) {
        byte[] picture = b.state.pictures.get(r.group(1));
        return picture == null ? LocalBackend.Reply.status(404, J.obj("error", "no picture")) : LocalBackend.Reply.file("image/jpeg", picture);
    }

    // ---- phone number: a code is sent to the number, the number is kept once the code comes back ----

    private static LocalBackend.Reply irisError(String code, String description) {
        return LocalBackend.Reply.status(400, J.obj("errors", J.arr(J.obj("code", code, "description", description))));
    }

    private static LocalBackend.Reply phone(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        synchronized (account) {
            String number = J.str(account, "phoneNumber");
            return LocalBackend.Reply.ok(number == null ? new JsonObject() : J.obj("phone", J.obj("phoneNumber", number, "enabled", true)));
        }
    }

    /** The confirmation code for a number: kept on the account with the number it was sent to. */
    private static LocalBackend.Reply sendPhoneCode(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        JsonElement body = r.json();
        String number = body != null && body.isJsonObject() ? J.str(body.getAsJsonObject(), "phoneNumber") : null;
        if (number == null || !number.matches("\\+?[0-9]{6,15}")) return irisError("INVALID_PHONE_NUMBER", "This is not a valid phone number.");
        synchronized (account) {
            account.addProperty("pendingPhoneNumber", number);
            account.addProperty("phoneCode", textCode(b, number));
        }
        return LocalBackend.Reply.empty();
    }

    /** A new confirmation code for the number, texted to it. */
    static String textCode(LocalBackend b, String number) {
        String code = String.format("%06d", Math.floorMod((number + b.state.nextId("c")).hashCode(), 1000000));
        b.state.texts.add(number + ": Your confirmation code is " + code);
        return code;
    }

    private static LocalBackend.Reply confirmPhone(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        JsonElement body = r.json();
        JsonObject request = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        synchronized (account) {
            String number = J.str(request, "phoneNumber");
            if (number == null || !number.equals(J.str(account, "pendingPhoneNumber"))
                    || !String.valueOf(J.str(request, "confirmationCode")).equals(J.str(account, "phoneCode"))) {
                return irisError("INVALID_CONFIRMATION_CODE", "The code is not correct.");
            }
            account.addProperty("phoneNumber", number);
            account.remove("pendingPhoneNumber");
            account.remove("phoneCode");
        }
        return LocalBackend.Reply.empty();
    }

    private static LocalBackend.Reply deletePhone(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        synchronized (account) {
            if (account.remove("phoneNumber") == null) return irisError("NO_PHONE_NUMBER", "No phone number is saved.");
        }
        return LocalBackend.Reply.empty();
    }

    /** Mails the signed-in account's address the request to confirm it (the German double opt-in). */
    private static LocalBackend.Reply resendConfirmation(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        b.state.mails.add(J.str(account, "email") + ": Please confirm your email address to receive price alerts.");
        return LocalBackend.Reply.empty();
    }

    // ---- travel preferences: secondary airports, preferred and avoided airlines, hotel chains, booking sites ----

    private static JsonArray listOf(JsonObject account, String key) {
        if (!account.has(key)) account.add(key, new JsonArray());
        return account.getAsJsonArray(key);
    }

    private static JsonObject airportEntry(LocalBackend b, String code) {
        JsonObject airport = b.data.airport(code);
        JsonObject city = airport == null ? null : b.data.city(J.str(airport, "cityId"));
        return J.obj("airportCode", code, "cityName", city == null ? "" : J.str(city, "name"));
    }

    private static LocalBackend.Reply secondaryAirports(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        JsonArray out = new JsonArray();
        synchronized (account) {
            for (JsonElement code : listOf(account, "secondaryAirports")) out.add(airportEntry(b, code.getAsString()));
        }
        return LocalBackend.Reply.ok(J.obj("preferences", out));
    }

    private static LocalBackend.Reply editSecondaryAirport(LocalBackend b, LocalBackend.Req r, boolean add) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        String code = r.text("airportCodeList");
        if (code == null || b.data.airport(code.toUpperCase(java.util.Locale.ROOT)) == null) return invalid("Unknown airport: " + code);
        com.google.gson.JsonPrimitive entry = new com.google.gson.JsonPrimitive(code.toUpperCase(java.util.Locale.ROOT));
        synchronized (account) {
            JsonArray list = listOf(account, "secondaryAirports");
            list.remove(entry);
            if (add && !entry.getAsString().equals(J.str(account, "homeAirport"))) list.add(entry);
        }
        return LocalBackend.Reply.empty();
    }

    /** The data file's airports in the home airport's country (all of them without a home airport), less home and secondary ones. */
    private static LocalBackend.Reply suggestedAirports(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        JsonArray out = new JsonArray();
        synchronized (account) {
            String home = J.str(account, "homeAirport");
            JsonObject homeAirport = home == null ? null : b.data.airport(home);
            String country = homeAirport == null ? null : J.str(b.data.city(J.str(homeAirport, "cityId")), "cc");
            JsonArray secondary = listOf(account, "secondaryAirports");
            for (JsonObject airport : b.data.list("airports")) {
                String code = J.str(airport, "code");
                if (code.equals(home) || secondary.contains(new com.google.gson.JsonPrimitive(code))) continue;
                if (country != null && !country.equals(J.str(b.data.city(J.str(airport, "cityId")), "cc"))) continue;
                out.add(airportEntry(b, code));
            }
        }
        return LocalBackend.Reply.ok(J.obj("preferences", out));
    }

    /** What can be preferred or avoided, by kind: the data file's airlines and hotel chains, the stay booking sites. */
    private static JsonArray choices(LocalBackend b, String kind) {
        JsonArray out = new JsonArray();
        if ("airline".equals(kind)) {
            for (JsonObject a : b.data.list("airlines")) {
                out.add(J.obj("airlineId", J.str(a, "code"), "airlineName", J.str(a, "name"), "airlineLogo", "/img/airlines/" + J.str(a, "code") + ".png"));
            }
        } else if ("hotel_chain".equals(kind)) {
            for (JsonObject c : b.data.list("hotelChains")) out.add(J.obj("id", J.str(c, "id"), "name", J.str(c, "name")));
        } else {
            for (String site : StayCarRoutes.STAY_SITES) out.add(J.obj("id", site.toLowerCase(java.util.Locale.ROOT), "name", site));
        }
        return out;
    }

    private static String idOf(JsonElement choice) {
        JsonObject o = choice.getAsJsonObject();
        return o.has("airlineId") ? J.str(o, "airlineId") : J.str(o, "id");
    }

    private static JsonArray picked(LocalBackend b, JsonObject account, String kind, String list) {
        JsonArray ids = listOf(account, kind + "_" + list);
        JsonArray out = new JsonArray();
        for (JsonElement choice : choices(b, kind)) if (ids.contains(new com.google.gson.JsonPrimitive(idOf(choice)))) out.add(choice);
        return out;
    }

    private static LocalBackend.Reply preferenceList(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        synchronized (account) {
            return LocalBackend.Reply.ok(J.obj("preferences", picked(b, account, r.group(1), r.group(2))));
        }
    }

    /** Adds a choice to the preferred or the avoided list, taking it off the other one. */
    private static LocalBackend.Reply addPreference(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        String kind = r.group(1);
        String id = r.text("preferences");
        boolean known = false;
        for (JsonElement choice : choices(b, kind)) known |= idOf(choice).equals(id);
        if (!known) return invalid("Unknown " + kind + ": " + id);
        com.google.gson.JsonPrimitive entry = new com.google.gson.JsonPrimitive(id);
        synchronized (account) {
            listOf(account, kind + "_preferred").remove(entry);
            listOf(account, kind + "_avoid").remove(entry);
            listOf(account, kind + "_" + r.group(2)).add(entry);
        }
        return LocalBackend.Reply.empty();
    }

    private static LocalBackend.Reply removePreference(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        com.google.gson.JsonPrimitive entry = new com.google.gson.JsonPrimitive(String.valueOf(r.text("preference")));
        synchronized (account) {
            boolean removed = listOf(account, r.group(1) + "_preferred").remove(entry) | listOf(account, r.group(1) + "_avoid").remove(entry);
            if (!removed) return LocalBackend.Reply.status(404, J.obj("error", "not in your preferences"));
        }
        return LocalBackend.Reply.empty();
    }

    /** The choices of a kind that are on neither list. */
    private static LocalBackend.Reply suggestedPreferences(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = account(b, r);
        if (account == null) return notSignedIn();
        String kind = r.group(1);
        JsonArray out = new JsonArray();
        synchronized (account) {
            JsonArray preferred = listOf(account, kind + "_preferred");
            JsonArray avoided = listOf(account, kind + "_avoid");
            for (JsonElement choice : choices(b, kind)) {
                com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(idOf(choice));
                if (!preferred.contains(id) && !avoided.contains(id)) out.add(choice);
            }
        }
        return LocalBackend.Reply.ok(J.obj("preferences", out));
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
