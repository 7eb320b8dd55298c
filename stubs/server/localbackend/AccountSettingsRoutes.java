/*
 * AccountSettingsRoutes: the account's settings in the local backend replacement (stubs/server): the payment
 * cards saved on the signed-in account (the card form's payment info, country list, card-number check and
 * card save on the card host, which is this server) and the places saved for stay searches (home, work, a hotel,
 * an airport...) and the consents to share the account's data (with group companies, travel and business
 * partners), all kept on the account in State.accounts; the email subscriptions the data file offers (key
 * "subscriptions"), with the user's choices kept on the account, and the feedback that users send (checked, not kept);
 * passwordless sign-in: the emailed link's request kept on the account until the link is opened and the app's poll
 * signs in (accounts without a password: key "passwordlessAccounts"); a company's single sign-on (the data's
 * "companies" with "sso"): the sign-in request keeps the app's code challenge, the company's page names it and sends
 * the browser on to the app with a token, which the app exchanges with its code verifier for the sign-in.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class AccountSettingsRoutes {

    private AccountSettingsRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("GET", "/api/whisky/V1/userPaymentData", r -> paymentData(b, r));
        b.route("GET", "/api/staticdata/whiskyStaticInfo/v1", r -> staticInfo(b));
        b.route("POST", "/h/ccui/getcarddata", r -> binCheck(r));
        b.route("POST", "/h/ccui/getpciid", r -> saveCard(b, r));
        b.route("GET", "/api/whisky/V1/cc/list", r -> cards(b, r));
        b.route("POST", "/api/whisky/V1/cc/delete", r -> deleteCard(b, r));
        b.route("POST", "/api/whisky/V1/cc/savePreferred", r -> preferCard(b, r));

        b.route("GET", PLACES, r -> places(b, r));
        b.route("POST", PLACES, r -> addPlace(b, r));
        b.route("PUT", PLACES + "/([A-Za-z_]+)/([^/]+)", r -> editPlace(b, r));
        b.route("DELETE", PLACES + "/([A-Za-z_]+)/([^/]+)", r -> deletePlace(b, r));

        b.route("GET", "/i/api/account/dataSharing/v1/?", r -> sharingOptions(b, r));
        b.route("PUT", "/i/api/account/dataSharing/v1/?", r -> updateSharing(b, r));
        b.route("GET", "/i/api/account/dataSharing/v1/optOut", r -> optOut(b, r));
        b.route("PUT", "/i/api/account/dataSharing/v1/optOut", r -> setOptOut(b, r));
        b.route("GET", "/i/api/account/cashback/v1/status", r -> cashback(b, r, false));
        b.route("PUT", "/i/api/account/cashback/v1/optInWithStatus", r -> cashback(b, r, true));

        b.route("GET", "/a/api/subscription/v2", r -> subscriptions(b, r, null));
        b.route("POST", "/a/api/subscription/v2/subscribe", r -> subscriptions(b, r, r.json()));
        b.route("POST", "/a/api/subscription/v2/unsubscribe/all", r -> unsubscribeAll(b, r));
        b.route("GET", "/a/api/subscription/v2/strongoptin", r -> strongOptin(b, r));
        b.route("POST", "/k/feedback", r -> feedback(r));
        for (JsonObject account : b.data.list("passwordlessAccounts")) {
            b.state.accounts.putIfAbsent(J.str(account, "email").toLowerCase(Locale.ROOT), account.deepCopy());
        }
        b.route("POST", "/k/run/magiclink/startLogin", r -> startMagicLinkLogin(b, r));
        b.route("POST", "/k/run/magiclink/poll", r -> pollMagicLink(b, r));
        b.route("GET", "/login/m/([^/]+)", r -> openMagicLink(b, r));
        b.route("GET", "/sso/[^/]+/authorize", r -> ssoPage(b, r));
        b.route("POST", "/auth/mobile/login", r -> ssoLogin(b, r));
        b.route("GET", "/info/([a-z]{2})/([a-z]+)(-[a-z]{2})?", r -> legalPage(b, r.group(2), r.group(1)));
        b.route("GET", "/(tandc|pandp)", r -> legalPage(b, r.group(1), null));
        b.route("GET", "/(legal-notices-mobile|impressum)", r -> legalPage(b, r.group(1), J.str(SessionRoutes.country(b, r), "countryCode")));
        b.route("POST", "/k/run/magiclink/register", r -> registerMagicLink(b, r));
        b.route("POST", "/k/run/bookingauth/link", r -> linkBooking(b, r));
        b.route("POST", "/k/run/bookingauth/login", r -> bookingLogin(b, r));

        b.route("GET", "/i/api/cookies/v1/?", r -> cookies(b, r));
        b.route("PUT", "/i/api/cookies/v1/(meta|debug)/([^/]+)", r -> setCookie(b, r));
        b.route("DELETE", "/i/api/cookies/v1/(meta|debug)/([^/]+)", r -> deleteCookie(b, r));
    }

    // ---- meta and debug cookies of the device session ----

    private static LocalBackend.Reply cookies(LocalBackend b, LocalBackend.Req r) {
        State.Session s = SessionRoutes.session(b, r);
        JsonArray out = new JsonArray();
        r.cookies.forEach((name, value) -> out.add(J.obj("type", "meta", "name", name, "value", value, "readOnly", true)));
        if (s != null) {
            synchronized (s.fields) {
                s.fields.forEach((key, value) -> {
                    String[] parts = key.split(":", 3);
                    if (parts.length == 3 && parts[0].equals("cookie")) {
                        out.add(J.obj("type", parts[1], "name", parts[2], "value", value, "readOnly", false));
                    }
                });
            }
        }
        return LocalBackend.Reply.ok(J.obj("cookies", out));
    }

    private static LocalBackend.Reply setCookie(LocalBackend b, LocalBackend.Req r) {
        State.Session s = SessionRoutes.session(b, r);
        if (s == null) return LocalBackend.Reply.status(401, J.obj("errors", J.arr(J.obj("code", "NO_SESSION", "description", "No session."))));
        JsonElement body = r.json();
        String value = body != null && body.isJsonObject() ? J.str(body.getAsJsonObject(), "newValue") : r.param("newValue");
        synchronized (s.fields) {
            if (value == null) s.fields.remove("cookie:" + r.group(1) + ":" + r.group(2));
            else s.fields.put("cookie:" + r.group(1) + ":" + r.group(2), value);
        }
        return LocalBackend.Reply.empty();
    }

    private static LocalBackend.Reply deleteCookie(LocalBackend b, LocalBackend.Req r) {
        State.Session s = SessionRoutes.session(b, r);
        if (s == null) return LocalBackend.Reply.status(401, J.obj("errors", J.arr(J.obj("code", "NO_SESSION", "description", "No session."))));
        synchronized (s.fields) {
            s.fields.remove("cookie:" + r.group(1) + ":" + r.group(2));
        }
        return LocalBackend.Reply.empty();
    }

    // ---- sign-up by emailed link; sign-in with a linked Booking.com account ----

    /** A new account without a password, and its sign-in link sent at once (as startLogin does). */
    private static LocalBackend.Reply registerMagicLink(LocalBackend b, LocalBackend.Req r) {
        String user = r.text("username");
        if (user == null || !user.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                || b.state.accounts.containsKey(user.toLowerCase(Locale.ROOT))) {
            return LocalBackend.Reply.ok(J.obj("error", true, "didSendMagicLink", false));
        }
        JsonObject account = J.obj("uid", b.state.nextId("u-"), "email", user,
                "name", user.substring(0, user.indexOf('@')), "optin", "true".equals(r.param("optin")));
        String requestId = J.str(account, "uid") + "-" + System.currentTimeMillis();
        account.addProperty("magicLinkRequestId", requestId);
        account.addProperty("magicLinkOpened", false);
        b.state.accounts.put(user.toLowerCase(Locale.ROOT), account);
        b.state.mails.add(user + ": " + r.baseUrl + "/login/m/" + requestId);
        return LocalBackend.Reply.ok(J.obj("error", false, "didSendMagicLink", true, "requestId", requestId));
    }

    /** Links the Booking.com access token to the signed-in account. */
    private static LocalBackend.Reply linkBooking(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        String token = r.text("accessToken");
        if (token == null) return LocalBackend.Reply.ok(J.obj("status", -1, "message", "No Booking.com account given."));
        synchronized (account) {
            account.addProperty("bookingToken", token);
        }
        return LocalBackend.Reply.ok(J.obj("status", 0, "uid", J.str(account, "uid")));
    }

    /** Signs in the account that the Booking.com access token was linked to; none else. */
    private static LocalBackend.Reply bookingLogin(LocalBackend b, LocalBackend.Req r) {
        String token = r.text("accessToken");
        JsonObject linked = null;
        for (JsonObject account : b.state.accounts.values()) {
            if (token != null && token.equals(J.str(account, "bookingToken"))) linked = account;
        }
        if (linked == null) return LocalBackend.Reply.ok(J.obj("status", -1, "message", "No account is linked to this Booking.com account."));
        List<String> cookie = new ArrayList<>();
        State.Session s = AccountRoutes.sessionFor(b, r, cookie);
        AccountRoutes.signIn(b, r, s, J.str(linked, "uid"));
        return AccountRoutes.withCookie(LocalBackend.Reply.ok(J.obj("status", 0, "uid", s.uid)), cookie);
    }

    /** The legal pages the about and profile screens open: terms, privacy and the Impressum, per region. */
    private static LocalBackend.Reply legalPage(LocalBackend b, String kind, String region) {
        String title;
        switch (kind) {
            case "nutzungsbedingungen": case "tandc": title = "Terms of use"; break;
            case "datenschutz": case "pandp": title = "Privacy policy"; break;
            case "impressum": title = "Impressum"; break;
            case "legal-notices-mobile": title = "Legal notices"; break;
            default: return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no such page: " + kind));
        }
        JsonObject country = region == null ? null : b.data.country("gb".equals(region) ? "uk" : region);
        String where = country != null ? J.str(country, "countryName") : region != null ? region.toUpperCase(Locale.ROOT) : "all sites";
        return LocalBackend.Reply.html("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + where + "</p></body></html>");
    }

    /**
     * The signed-in traveller's cashback (Explorer, #57) status: opting in credits the site's sign-up bonus
     * (switch feature.kayak-explorer-bonus-points) once; 100 points are worth one euro in the site's currency.
     */
    private static LocalBackend.Reply cashback(LocalBackend b, LocalBackend.Req r, boolean optIn) {
        JsonObject account = AccountRoutes.accountByUid(b, AccountRoutes.signedIn(b, r));
        if (account == null) return LocalBackend.Reply.status(401, J.obj("errorCode", "NOT_LOGGED_IN"));
        if (optIn && !account.has("cashbackOptedIn")) {
            JsonElement bonus = b.data.root.getAsJsonObject("configOverrides").get("feature.kayak-explorer-bonus-points");
            account.addProperty("cashbackOptedIn", true);
            account.addProperty("cashbackPoints", bonus == null ? 0 : bonus.getAsInt());
        }
        int points = account.has("cashbackPoints") ? account.get("cashbackPoints").getAsInt() : 0;
        String currency = SessionRoutes.currency(b, r);
        return LocalBackend.Reply.ok(J.obj("isOptedIn", account.has("cashbackOptedIn"), "points", points,
                "localizedCashBack", J.obj("price", FlightRoutes.money(points / 100.0, currency), "currency", currency)));
    }

    private static final String PLACES = "/i/api/account/preferences/v1/places";

    /** The data sharing consents the server asks for, each with the page that explains it. */
    private static final String[][] SHARING = {
            {"DATA_SHARING_BKNG_HOLDINGS", "/privacy#group-companies"},
            {"DATA_SHARING_TRAVEL_PARTNERS", "/privacy#travel-partners"},
            {"DATA_SHARING_BUSINESS_PARTNERS", "/privacy#business-partners"}};

    // ---- payment cards ----

    private static JsonArray cardsOf(JsonObject account) {
        if (!account.has("cards")) account.add("cards", new JsonArray());
        return account.getAsJsonArray("cards");
    }

    private static JsonObject card(JsonArray cards, String pciId) {
        for (JsonElement e : cards) if (J.str(e.getAsJsonObject(), "pciId").equals(pciId)) return e.getAsJsonObject();
        return null;
    }

    private static LocalBackend.Reply paymentData(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        return LocalBackend.Reply.ok(J.obj("encodedUid", J.str(account, "uid"), "pciHostURL", r.baseUrl));
    }

    private static LocalBackend.Reply staticInfo(LocalBackend b) {
        JsonArray countries = new JsonArray();
        for (JsonObject c : b.data.list("countries")) {
            String code = J.str(c, "countryCode").toUpperCase(Locale.ROOT);
            countries.add(J.obj("cciso2", code.equals("UK") ? "GB" : code, "name", J.str(c, "countryName"),
                    "isNumericPostalCode", !code.equals("UK"), "isPostalCodeSupported", true));
        }
        return LocalBackend.Reply.ok(J.obj("countries", countries));
    }

    /** The card type of a number's first digits, or null when no card type starts so. */
    static String cardType(String digits) {
        if (digits.matches("4\\d*")) return "VISA";
        if (digits.matches("5[1-5]\\d*|2[2-7]\\d*")) return "MC";
        if (digits.matches("3[47]\\d*")) return "AMEX";
        return null;
    }

    private static boolean lengthFits(String type, int length) {
        return type.equals("AMEX") ? length == 15 : type.equals("VISA") ? length == 13 || length == 16 : length == 16;
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static JsonObject error(String message, String parameter) {
        return J.obj("success", false, "error", J.obj("message", message, "parameter", parameter));
    }

    private static LocalBackend.Reply binCheck(LocalBackend.Req r) {
        String six = r.text("cardFirstSix");
        int length = r.intParam("cardLength", 0);
        String type = six == null || !six.matches("\\d{6}") ? null : cardType(six);
        if (type == null || !lengthFits(type, length)) return LocalBackend.Reply.ok(error("CC_UI_INVALID_CARD_NUMBER", "cc_number"));
        return LocalBackend.Reply.ok(J.obj("success", true, "cardType", type, "primaryCardType", type));
    }

    private static LocalBackend.Reply saveCard(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = AccountRoutes.accountByUid(b, r.text("ccenuid"));
        if (account == null) return LocalBackend.Reply.ok(error("CC_UI_UNKNOWN_USER", "ccenuid"));
        String name = r.text("cc_name");
        String street = r.text("billing_streetaddress1");
        String city = r.text("billing_city");
        if (name == null) return LocalBackend.Reply.ok(error("CC_UI_MISSING_NAME", "cc_name"));
        if (street == null) return LocalBackend.Reply.ok(error("CC_UI_MISSING_ADDRESS", "billing_streetaddress1"));
        if (city == null) return LocalBackend.Reply.ok(error("CC_UI_MISSING_CITY", "billing_city"));
        synchronized (account) {
            JsonArray cards = cardsOf(account);
            JsonObject card;
            String editId = r.text("editCCID");
            if (editId != null) {
                card = card(cards, editId);
                if (card == null) return LocalBackend.Reply.ok(error("CC_UI_UNKNOWN_CARD", "editCCID"));
            } else {
                String digits = r.text("cc_number") == null ? "" : r.text("cc_number").replaceAll("[\\s-]", "");
                if (digits.isEmpty()) return LocalBackend.Reply.ok(error("CC_UI_MISSING_CARD_NUMBER", "cc_number"));
                String type = cardType(digits);
                if (type == null || !lengthFits(type, digits.length()) || !luhn(digits)) {
                    return LocalBackend.Reply.ok(error("CC_UI_INVALID_CARD_NUMBER", "cc_number"));
                }
                card = J.obj("pciId", b.state.nextId("cc-"), "cardType", type,
                        "displayCardNumber", "**** " + digits.substring(digits.length() - 4));
                cards.add(card);
            }
            card.addProperty("name", name);
            card.addProperty("expirationMonth", r.intParam("expDateMonth", 0));
            card.addProperty("expirationYear", r.intParam("expDateYear", 0));
            card.addProperty("streetAddress1", street);
            card.addProperty("streetAddress2", r.text("billing_streetaddress2"));
            card.addProperty("city", city);
            card.addProperty("postalCode", r.text("billing_zip"));
            card.addProperty("regionCode", r.text("billing_state"));
            card.addProperty("countryCode", r.text("billingCountryCode"));
            if (cards.size() == 1 || "true".equals(r.text("preferred"))) prefer(cards, J.str(card, "pciId"));
            return LocalBackend.Reply.ok(J.obj("success", true, "ccid", J.str(card, "pciId")));
        }
    }

    private static void prefer(JsonArray cards, String pciId) {
        for (JsonElement e : cards) e.getAsJsonObject().addProperty("preferred", J.str(e.getAsJsonObject(), "pciId").equals(pciId));
    }

    private static LocalBackend.Reply cards(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        synchronized (account) {
            return LocalBackend.Reply.ok(cardsOf(account).deepCopy());
        }
    }

    private static LocalBackend.Reply deleteCard(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        synchronized (account) {
            JsonObject card = card(cardsOf(account), r.text("ccID") == null ? "" : r.text("ccID"));
            if (card == null) return ProfileRoutes.invalid("No saved card " + r.text("ccID"));
            cardsOf(account).remove(card);
            return LocalBackend.Reply.ok(J.of(true));
        }
    }

    private static LocalBackend.Reply preferCard(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        synchronized (account) {
            if (card(cardsOf(account), r.text("ccID") == null ? "" : r.text("ccID")) == null) {
                return ProfileRoutes.invalid("No saved card " + r.text("ccID"));
            }
            prefer(cardsOf(account), r.text("ccID"));
            return LocalBackend.Reply.ok(J.of(true));
        }
    }

    // ---- places ----

    private static JsonArray placesOf(JsonObject account) {
        if (!account.has("places")) account.add("places", new JsonArray());
        return account.getAsJsonArray("places");
    }

    private static JsonObject place(JsonArray places, String type, String locationId) {
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            if (J.str(p, "yourPlaceType").equalsIgnoreCase(type) && J.str(p, "locationId").equals(locationId)) return p;
        }
        return null;
    }

    private static LocalBackend.Reply placeError(String code, String description) {
        return LocalBackend.Reply.status(400, J.obj("errors", J.arr(J.obj("code", code, "description", description))));
    }

    private static LocalBackend.Reply places(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        synchronized (account) {
            return LocalBackend.Reply.ok(J.obj("preferences", placesOf(account).deepCopy()));
        }
    }

    /** Name, address and type of a place the app sends, with the display name the server gives it. */
    private static String fill(LocalBackend b, JsonObject place, JsonObject sent) {
        String name = J.str(sent, "name");
        if (name == null || name.isBlank()) return "A place needs a name.";
        place.addProperty("name", name.trim());
        if (J.str(sent, "userRequest") != null) place.addProperty("userRequest", J.str(sent, "userRequest"));
        String address = J.str(sent, "realDisplayName");
        JsonObject city = b.data.city(sent.has("cityId") ? sent.get("cityId").getAsString() : null);
        place.addProperty("realDisplayName", address);
        place.addProperty("displayName", address != null ? address : city != null ? J.str(city, "name") : name.trim());
        if (sent.has("cityId")) place.addProperty("cityId", sent.get("cityId").getAsInt());
        return null;
    }

    private static LocalBackend.Reply addPlace(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        JsonElement body = r.json();
        JsonObject sent = body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
        if (sent == null || J.str(sent, "locationId") == null || J.str(sent, "yourPlaceType") == null) {
            return placeError("INVALID_PLACE", "A place needs a location and a type.");
        }
        synchronized (account) {
            JsonArray places = placesOf(account);
            if (place(places, J.str(sent, "yourPlaceType"), J.str(sent, "locationId")) != null) {
                return placeError("FAILED_TO_ADD_PLACE", "This place is already saved.");
            }
            JsonObject place = J.obj("locationId", J.str(sent, "locationId"), "yourPlaceType", J.str(sent, "yourPlaceType"));
            String problem = fill(b, place, sent);
            if (problem != null) return placeError("INVALID_PLACE", problem);
            places.add(place);
        }
        return LocalBackend.Reply.empty();
    }

    private static LocalBackend.Reply editPlace(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        JsonElement body = r.json();
        synchronized (account) {
            JsonObject place = place(placesOf(account), r.group(1), r.group(2));
            if (place == null) return placeError("PLACE_NOT_FOUND", "No saved place " + r.group(2));
            String problem = body != null && body.isJsonObject() ? fill(b, place, body.getAsJsonObject()) : "A place is required.";
            if (problem != null) return placeError("INVALID_PLACE", problem);
        }
        return LocalBackend.Reply.empty();
    }

    private static LocalBackend.Reply deletePlace(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        synchronized (account) {
            JsonObject place = place(placesOf(account), r.group(1), r.group(2));
            if (place == null) return placeError("PLACE_NOT_FOUND", "No saved place " + r.group(2));
            placesOf(account).remove(place);
        }
        return LocalBackend.Reply.empty();
    }

    // ---- data sharing ----

    /** The account's consents by key; none is given until the user gives it. */
    private static JsonObject consents(JsonObject account) {
        if (!account.has("dataSharing")) account.add("dataSharing", new JsonObject());
        return account.getAsJsonObject("dataSharing");
    }

    private static JsonObject option(JsonObject account, String[] kind) {
        JsonObject consents = consents(account);
        return J.obj("key", kind[0], "url", kind[1], "hasGivenConsent", consents.has(kind[0]) && consents.get(kind[0]).getAsBoolean());
    }

    private static LocalBackend.Reply sharingOptions(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        JsonArray options = new JsonArray();
        synchronized (account) {
            for (String[] kind : SHARING) options.add(option(account, kind));
        }
        return LocalBackend.Reply.ok(J.obj("overallUrl", "/privacy", "options", options));
    }

    /** Sets the consents sent and answers with those options as they now stand, in the order sent. */
    private static LocalBackend.Reply updateSharing(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        JsonElement body = r.json();
        JsonArray sent = body != null && body.isJsonObject() && body.getAsJsonObject().has("options")
                ? body.getAsJsonObject().getAsJsonArray("options") : null;
        if (sent == null || sent.size() == 0) return ProfileRoutes.invalid("At least one option is required.");
        JsonArray options = new JsonArray();
        synchronized (account) {
            for (JsonElement e : sent) {
                JsonObject o = e.getAsJsonObject();
                String[] kind = null;
                for (String[] k : SHARING) if (k[0].equals(J.str(o, "key"))) kind = k;
                if (kind == null || !o.has("hasGivenConsent")) return ProfileRoutes.invalid("Unknown option " + o);
                consents(account).addProperty(kind[0], o.get("hasGivenConsent").getAsBoolean());
                options.add(option(account, kind));
            }
        }
        return LocalBackend.Reply.ok(J.obj("overallUrl", "/privacy", "options", options));
    }

    private static LocalBackend.Reply optOut(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        synchronized (account) {
            return LocalBackend.Reply.ok(J.obj("allowDataSharing", !account.has("allowDataSharing")
                    || account.get("allowDataSharing").getAsBoolean(), "privacyUrl", "/privacy"));
        }
    }

    private static LocalBackend.Reply setOptOut(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        JsonElement body = r.json();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("allowDataSharing")) {
            return ProfileRoutes.invalid("allowDataSharing is required.");
        }
        synchronized (account) {
            account.addProperty("allowDataSharing", body.getAsJsonObject().get("allowDataSharing").getAsBoolean());
        }
        return LocalBackend.Reply.empty();
    }

    /** Feedback (multipart form): an empty answer when it has a message, else the reason it was refused. */
    private static LocalBackend.Reply feedback(LocalBackend.Req r) {
        Map<String, String> parts = multipart(r.body);
        String message = parts.getOrDefault("body", "").trim();
        if (message.isEmpty()) return new LocalBackend.Reply(400, "The feedback message must not be empty.");
        return new LocalBackend.Reply(200, "");
    }

    /** The fields of a multipart/form-data body, by part name; the boundary is the body's first line. */
    private static Map<String, String> multipart(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        if (body == null || !body.startsWith("--")) return out;
        String boundary = body.substring(0, body.indexOf("\r\n"));
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int name = part.indexOf("name=\"");
            int start = part.indexOf("\r\n\r\n");
            if (name < 0 || start < 0) continue;
            String value = part.substring(start + 4);
            out.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return out;
    }

    /** The user's subscriptions: the data file's ones, with the choices the account made; a body's choices first. */
    private static LocalBackend.Reply subscriptions(LocalBackend b, LocalBackend.Req r, JsonElement body) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        synchronized (account) {
            JsonObject chosen = account.has("subscriptions") ? account.getAsJsonObject("subscriptions") : new JsonObject();
            if (body != null) {
                JsonArray sent = body.isJsonObject() ? body.getAsJsonObject().getAsJsonArray("subscriptions") : null;
                if (sent == null) return ProfileRoutes.invalid("subscriptions are required");
                for (JsonElement e : sent) {
                    JsonObject s = e.getAsJsonObject();
                    if (offered(b).containsKey(J.str(s, "name"))) {
                        chosen.add(J.str(s, "name"), J.obj("email", s.get("email").getAsBoolean(),
                                "push", s.has("push") && s.get("push").getAsBoolean()));
                    }
                }
                account.add("subscriptions", chosen);
            }
            return LocalBackend.Reply.ok(state(b, chosen));
        }
    }

    private static LocalBackend.Reply unsubscribeAll(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        synchronized (account) {
            JsonObject chosen = new JsonObject();
            offered(b).keySet().forEach(name -> chosen.add(name, J.obj("email", false, "push", false)));
            account.add("subscriptions", chosen);
            return LocalBackend.Reply.ok(state(b, chosen));
        }
    }

    /** The German double opt-in: whether the account's address is confirmed (data file key "emailConfirmed"; a new account's is not). */
    private static LocalBackend.Reply strongOptin(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        synchronized (account) {
            return LocalBackend.Reply.ok(new com.google.gson.JsonPrimitive(account.has("emailConfirmed") && account.get("emailConfirmed").getAsBoolean()));
        }
    }

    private static Map<String, JsonObject> offered(LocalBackend b) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        b.data.list("subscriptions").forEach(s -> out.put(J.str(s, "name"), s));
        return out;
    }

    private static JsonObject state(LocalBackend b, JsonObject chosen) {
        JsonArray list = new JsonArray();
        boolean none = true;
        for (JsonObject s : offered(b).values()) {
            JsonObject item = s.deepCopy();
            JsonObject choice = chosen.getAsJsonObject(J.str(s, "name"));
            if (choice != null) {
                item.add("email", choice.get("email"));
                item.add("push", choice.get("push"));
            }
            none &= !item.get("email").getAsBoolean();
            list.add(item);
        }
        return J.obj("empty", none, "subscriptions", list);
    }

    // ---- passwordless (magic link) sign-in ----

    /**
     * The sign-in options of an address: an unknown one is a new user; an account with a password is asked for it
     * when the app checks for that; otherwise a link is sent, named by a request id.
     */
    private static LocalBackend.Reply startMagicLinkLogin(LocalBackend b, LocalBackend.Req r) {
        String user = r.text("username");
        // an address of a company's single sign-on domain, asked by an app that takes external sign-in: the company's way in
        for (JsonObject company : b.data.list("companies")) {
            JsonObject sso = J.child(company, "sso");
            if (sso != null && user != null && "true".equals(r.text("externalAuth"))
                    && user.toLowerCase(Locale.ROOT).endsWith("@" + J.str(sso, "domain"))) {
                String requestId = UUID.randomUUID().toString();
                b.state.ssoRequests.put(requestId, J.obj("email", user.toLowerCase(Locale.ROOT),
                        "page", J.str(sso, "authorizationPath"), "codeChallenge", r.text("codeChallenge")));
                return LocalBackend.Reply.ok(J.obj("externalAuthenticationOptions", J.arr(J.obj("description", J.str(sso, "description"),
                        "authorizationUrl", r.baseUrl + J.str(sso, "authorizationPath") + "?request=" + requestId, "loggedIn", false))));
            }
        }
        JsonObject account = user == null ? null : b.state.accounts.get(user.toLowerCase(Locale.ROOT));
        if (account == null) {
            return LocalBackend.Reply.ok(J.obj("error", true, "errorId", "NO_SUCH_USER", "errorReason", "No account found for this email."));
        }
        if ("true".equals(r.text("checkPasswordAuth")) && J.str(account, "password") != null) {
            return LocalBackend.Reply.ok(J.obj("didSendMagicLink", false, "passwordAuthAvailable", true));
        }
        String requestId = J.str(account, "uid") + "-" + System.currentTimeMillis();
        synchronized (account) {
            account.addProperty("magicLinkRequestId", requestId);
            account.addProperty("magicLinkOpened", false);
        }
        // the e-mail's link is on the site that the request came to
        b.state.mails.add(user + ": " + r.baseUrl + "/login/m/" + requestId);
        return LocalBackend.Reply.ok(J.obj("didSendMagicLink", true, "requestId", requestId));
    }

    /** The account whose last sent link is named by the request id, or null. */
    private static JsonObject magicLinkAccount(LocalBackend b, String requestId) {
        if (requestId == null) return null;
        for (JsonObject a : b.state.accounts.values()) if (requestId.equals(J.str(a, "magicLinkRequestId"))) return a;
        return null;
    }

    /** The link in the email, opened: marks its request as confirmed and names the address it signs in. */
    private static LocalBackend.Reply openMagicLink(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = magicLinkAccount(b, r.group(1));
        if (account == null) return LocalBackend.Reply.ok(J.obj("success", false));
        synchronized (account) {
            account.addProperty("magicLinkOpened", true);
        }
        return LocalBackend.Reply.ok(J.obj("success", true, "userInfo", J.obj("userEmail", J.str(account, "email"))));
    }

    /**
     * The app's poll of a sent link: pending (status 2) until the link is opened, then the sign-in of the polling
     * session (status 0, once: the request is used up); an unknown request is an error.
     */
    private static LocalBackend.Reply pollMagicLink(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = magicLinkAccount(b, r.text("requestId"));
        if (account == null) return LocalBackend.Reply.ok(J.obj("status", -1, "message", "This sign-in link is no longer valid."));
        synchronized (account) {
            if (!account.get("magicLinkOpened").getAsBoolean()) return LocalBackend.Reply.ok(J.obj("status", 2));
            account.remove("magicLinkRequestId");
            account.remove("magicLinkOpened");
        }
        List<String> cookie = new ArrayList<>();
        State.Session s = AccountRoutes.sessionFor(b, r, cookie);
        AccountRoutes.signIn(b, r, s, J.str(account, "uid"));
        return AccountRoutes.withCookie(LocalBackend.Reply.ok(J.obj("status", 0, "uid", s.uid)), cookie);
    }

    /**
     * The company's sign-in page for a request of startLogin: it signs in the address of the request and sends the
     * browser on to the app's externalAuthentication address with a token for the request and the site it came to.
     */
    private static LocalBackend.Reply ssoPage(LocalBackend b, LocalBackend.Req r) {
        JsonObject request = r.text("request") == null ? null : b.state.ssoRequests.get(r.text("request"));
        if (request == null || !r.path.equals(J.str(request, "page")) || !b.state.accounts.containsKey(J.str(request, "email"))) {
            return LocalBackend.Reply.html("<html><body><p>This sign-in request is not known.</p></body></html>");
        }
        String token = UUID.randomUUID().toString();
        request.addProperty("token", token);
        JsonObject country = SessionRoutes.country(b, r);
        String app = "kayak://externalAuthentication?token=" + token + "&amp;host=" + SessionRoutes.siteDomain(country)
                + "&amp;countryCode=" + J.str(country, "countryCode")
                + "&amp;countryName=" + URLEncoder.encode(J.str(country, "countryName"), StandardCharsets.UTF_8);
        return LocalBackend.Reply.html("<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + app + "\"></head>"
                + "<body><p>Signed in as " + J.str(request, "email") + ".</p></body></html>");
    }

    /**
     * The app's exchange of the page's token: with the code verifier whose SHA-256 is the request's code challenge,
     * the sign-in of the request's session (status 0, once: the request is used up); else an error.
     */
    private static LocalBackend.Reply ssoLogin(LocalBackend b, LocalBackend.Req r) {
        String token = r.text("token");
        Map.Entry<String, JsonObject> request = null;
        for (Map.Entry<String, JsonObject> e : b.state.ssoRequests.entrySet()) {
            if (token != null && token.equals(J.str(e.getValue(), "token"))) request = e;
        }
        if (request == null) return LocalBackend.Reply.ok(J.obj("status", -1, "message", "This sign-in is no longer valid."));
        String challenge = J.str(request.getValue(), "codeChallenge");
        if (challenge == null || !challenge.equals(codeChallenge(r.text("codeVerifier")))) {
            return LocalBackend.Reply.ok(J.obj("status", -1, "message", "This sign-in could not be verified."));
        }
        b.state.ssoRequests.remove(request.getKey());
        JsonObject account = b.state.accounts.get(J.str(request.getValue(), "email"));
        List<String> cookie = new ArrayList<>();
        State.Session s = AccountRoutes.sessionFor(b, r, cookie);
        AccountRoutes.signIn(b, r, s, J.str(account, "uid"));
        return AccountRoutes.withCookie(LocalBackend.Reply.ok(J.obj("status", 0, "uid", s.uid)), cookie);
    }

    /** The code challenge of a code verifier: base64url of the SHA-256 of the verifier's bytes (base64url), or null. */
    private static String codeChallenge(String verifier) {
        if (verifier == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(Base64.getUrlDecoder().decode(verifier));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (IllegalArgumentException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
