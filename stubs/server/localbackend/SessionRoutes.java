/*
 * SessionRoutes: the start-up endpoints of the local backend replacement (stubs/server): the server's static
 * configuration, the country site list, the device session and its updates, experiments and server features.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SessionRoutes {

    static final String SESSION_COOKIE = "p1.med.sid";
    static final String TOKEN_COOKIE = "p1.med.token";
    /** A site's host (the country site or its business site), the country's code in group 1. */
    private static final Pattern SITE_HOST = Pattern.compile("([a-z]+)\\.(?:brand-three|business\\.travel)\\.example(?::\\d+)?");

    private SessionRoutes() {
    }

    static void register(LocalBackend b) {
        for (JsonObject account : b.data.list("accounts")) {
            b.state.accounts.put(J.str(account, "email").toLowerCase(Locale.ROOT), account.deepCopy());
        }
        synchronized (b.state.activeFeatures) {
            b.state.activeFeatures.addAll(b.data.strings("features"));
        }
        b.route("GET", "/a/api/staticdata/serverConfigData", r -> staticProperties(b, r));
        b.route("GET", "/a/api/countrypickerlite/brand/list", r -> serverList(b, r));
        b.route("POST", "/a/api/device/session", r -> deviceSession(b, r));
        b.route("POST", "/a/api/session/update", r -> sessionUpdate(b, r));
        b.route("GET", "/a/api/experiments", r -> experiments(b, r));
        b.route("POST", "/a/api/experiments/assign", r -> assign(b, r));
        b.route("GET", "/a/api/experiments/client", r -> clientExperiments(b));
        b.route("POST", "/vs/android/xp-(.+)", r -> LocalBackend.Reply.empty());
        b.route("GET", "/a/api/features/V1/all", r -> features(b, r));
        b.route("POST", "/a/api/features/V1/(add|delete)", r -> changeFeature(b, r));
        b.route("GET", "/h/mobileapis/currency/list", r -> currencies(b, r));
        b.route("POST", "/s/mobileutil", r -> mobileUtil(b, r));
        b.route("POST", "/a/api/device/updatepushtoken", r -> pushToken(b, r));
        b.route("POST", "/s/vestigo/v1/measure", r -> measure(b, r));
        b.route("POST", "/a/api/impression/push(/dismiss)?", r -> pushImpression(b, r));
        b.route("GET", "/i/api/stylingScriptUrls/v1/?", r -> LocalBackend.Reply.ok(J.obj("stylingScriptMap", new JsonObject())));
        b.route("GET", "/a/api/urlshortener/getFullUrl", r -> fullUrl(b, r));
    }

    /** A short link's hash expanded to its page on the site of the request's country (the data file's short links). */
    private static LocalBackend.Reply fullUrl(LocalBackend b, LocalBackend.Req r) {
        for (JsonObject link : b.data.list("shortLinks")) {
            if (J.str(link, "hash").equals(r.text("urlHash"))) {
                return LocalBackend.Reply.ok(J.obj("success", true, "fullUrl", siteUrl(country(b, r)) + J.str(link, "path")));
            }
        }
        return LocalBackend.Reply.ok(J.obj("success", false));
    }

    /** The session of the request's session cookie (or sid field), or null. */
    static State.Session session(LocalBackend b, LocalBackend.Req r) {
        String sid = r.cookies.get(SESSION_COOKIE);
        if (sid == null) sid = r.text("sid");
        return sid == null ? null : b.state.sessions.get(sid);
    }

    /**
     * The country of the site that the request names (its Host), else of the request's session locale (before a
     * session, of its language) when the data knows it, else the first country.
     */
    static JsonObject country(LocalBackend b, LocalBackend.Req r) {
        return country(b, r, session(b, r));
    }

    static JsonObject country(LocalBackend b, LocalBackend.Req r, State.Session s) {
        String site = siteCountry(r);
        JsonObject c = site != null ? b.data.country(site) : null;
        if (c == null) c = b.data.country(countryOfLocale(s == null ? r.language : s.locale));
        return c != null ? c : b.data.list("countries").get(0);
    }

    /** The currency that the session chose (mobileutil's setcurrency), else its site's (see country). */
    static String currency(LocalBackend b, LocalBackend.Req r) {
        return currency(b, r, session(b, r));
    }

    static String currency(LocalBackend b, LocalBackend.Req r, State.Session s) {
        return s != null && s.currency != null ? s.currency : J.str(country(b, r, s), "currencyCode");
    }

    /**
     * The session's display currency: action=currency reads it, action=setcurrency keeps the one the user chose (its
     * code in "currency"); either answers the session's currency as plain text "currency=XXX", which the app reads,
     * else the error's text, which the app takes whole as its error info ("ERROR no session" renews the session).
     */
    private static LocalBackend.Reply mobileUtil(LocalBackend b, LocalBackend.Req r) {
        State.Session s = session(b, r);
        if (s == null) return LocalBackend.Reply.text(200, "ERROR no session");
        if ("setcurrency".equals(r.text("action"))) {
            String code = r.text("currency") == null ? null : r.text("currency").toUpperCase(Locale.ROOT);
            if (code == null || !FlightRoutes.RATES.containsKey(code)) {
                return LocalBackend.Reply.text(200, "ERROR unknown currency " + r.text("currency"));
            }
            s.currency = code;
        } else if (!"currency".equals(r.text("action"))) {
            return LocalBackend.Reply.text(400, "ERROR unknown action " + r.text("action"));
        }
        return LocalBackend.Reply.text(200, "currency=" + currency(b, r, s));
    }

    static String countryOfLocale(String locale) {
        if (locale == null) return null;
        String[] parts = locale.split("[_-]");
        if (parts.length < 2) return null;
        String cc = parts[1].toLowerCase(Locale.ROOT);
        return cc.equals("gb") ? "uk" : cc;
    }

    private static LocalBackend.Reply staticProperties(LocalBackend b, LocalBackend.Req r) {
        JsonObject c = country(b, r);
        boolean eu = c.get("eu").getAsBoolean();
        String host = r.host.contains(":") ? r.host.substring(0, r.host.lastIndexOf(':')) : r.host;
        // the property types that the data's stays have, and the groups of those types
        List<String> stayTypes = b.data.list("hotels").stream().map(h -> J.str(h, "type")).toList();
        List<JsonObject> types = b.data.list("propertyTypes").stream().filter(t -> stayTypes.contains(J.str(t, "filterKey"))).toList();
        List<JsonObject> groups = b.data.list("propertyGroups").stream()
                .filter(g -> types.stream().anyMatch(t -> J.str(g, "groupId").equals(J.str(t, "groupId")))).toList();
        return LocalBackend.Reply.ok(J.obj(
                "tripsEmailAddress", "trips@" + host,
                "cdnHost", r.baseUrl,
                "europeanLocale", eu,
                "isEULocale", eu,
                "showImpressum", eu,
                "impressumURL", eu ? "/impressum" : null,
                "bfcEnabled", false,
                "cabinBagFeeEnabled", true,
                "tripSmsNotificationsEnabled", !eu,
                "magicLinkDealsBoxPrechecked", !eu,
                "hotelSearchConfig", J.obj("maxGuestsPerRoom", 4), "propertyGroups", groups, "propertyTypes", types,
                "carSearchConfig", J.obj("showDriverAgeInput", "uk".equals(J.str(c, "countryCode")),
                        "minYoungDriverAge", 18, "maxYoungDriverAge", 24, "minOldDriverAge", 70, "maxOldDriverAge", 99),
                "countryCallingCodes", J.arr(J.obj("callingCode", "43"), J.obj("callingCode", "49"),
                        J.obj("callingCode", "41"), J.obj("callingCode", "44"), J.obj("callingCode", "1"))));
    }

    /**
     * The host of a country's site, as the server list (and the app's bundled list, src/main/assets) gives it: the
     * brand's domain under the country's code. The name resolves nowhere: the JVM's proxy setting takes its requests
     * to this server.
     */
    static String siteDomain(JsonObject country) {
        return J.str(country, "countryCode") + ".brand-three.example";
    }

    static String siteUrl(JsonObject country) {
        return "http://" + siteDomain(country);
    }

    /**
     * The business site of a country of the data file: the app knows a business site by the "business" in its name,
     * and a production one by the business domain that its cookie store names (ServerRepositoryImpl.DOMAIN_K4B_PROD).
     */
    static String businessSiteUrl(JsonObject country) {
        return "http://" + J.str(country, "countryCode") + ".business.travel.example";
    }

    private static LocalBackend.Reply serverList(LocalBackend b, LocalBackend.Req r) {
        JsonArray out = new JsonArray();
        boolean first = true;
        for (JsonObject c : b.data.list("countries")) {
            out.add(J.obj("fullDomainName", siteUrl(c), "countryName", J.str(c, "countryName"),
                    "countryCode", J.str(c, "countryCode"), "currencyCode", J.str(c, "currencyCode"),
                    "defaultDomain", first, "isK4B", false));
            first = false;
        }
        // each country's business site, for the members of the data file's companies
        for (JsonObject c : b.data.list("countries")) {
            out.add(J.obj("fullDomainName", businessSiteUrl(c), "countryName", J.str(c, "countryName"),
                    "countryCode", J.str(c, "countryCode"), "currencyCode", J.str(c, "currencyCode"),
                    "defaultDomain", false, "isK4B", true));
        }
        return LocalBackend.Reply.ok(out);
    }

    private static LocalBackend.Reply deviceSession(LocalBackend b, LocalBackend.Req r) {
        String udid = r.text("udid");
        if (udid == null) {
            return LocalBackend.Reply.status(400, J.obj("error", "udid is required", "errorCode", "BAD_REQUEST"));
        }
        State.Session old = session(b, r);
        String sid = old != null && old.udid.equals(udid) ? old.sid : UUID.randomUUID().toString();
        State.Session s = old != null && old.udid.equals(udid) ? old
                : new State.Session(sid, udid, UUID.nameUUIDFromBytes(("token:" + sid).getBytes()).toString());
        s.locale = r.text("locale") != null ? r.text("locale") : s.locale;
        for (String key : new String[]{"model", "appId", "appDist", "tz", "carrierName", "connectionType", "a"}) {
            if (r.text(key) != null) s.fields.put(key, r.text(key));
        }
        String authToken = r.text("authToken");
        if (s.uid == null && authToken != null) {
            for (State.Session other : b.state.sessions.values()) {
                if (authToken.equals(other.token) && other.uid != null) s.uid = other.uid;
            }
        }
        assignDefaults(b, s);
        b.state.sessions.put(sid, s);
        String cc = countryOfLocale(s.locale);
        JsonObject geo = J.obj("bestMatchLocale", cc, "isLocaleMatchingSupported", cc != null && b.data.country(cc) != null,
                "locale", cc);
        JsonObject account = AccountRoutes.accountByUid(b, s.uid);
        // a session without a member has the device's own (anonymous) user id, as the app keeps one for a signed-out user
        String uid = s.uid != null ? s.uid : UUID.nameUUIDFromBytes(("anonymous:" + udid).getBytes()).toString();
        return LocalBackend.Reply.ok(J.obj("token", s.token, "sid", sid, "uid", uid,
                        "emailAddress", account == null ? null : J.str(account, "email"),
                        "experiments", experimentNames(s), "configOverrides", configOverrides(b, r), "geoIPSettings", geo))
                .cookie(SESSION_COOKIE, sid).cookie(TOKEN_COOKIE, s.token);
    }

    private static LocalBackend.Reply sessionUpdate(LocalBackend b, LocalBackend.Req r) {
        State.Session s = session(b, r);
        if (s == null) {
            return LocalBackend.Reply.ok(J.obj("success", false, "error", "no session", "errorCode", "ANONYMOUS_ACCESS_DENIED"));
        }
        s.fields.putAll(r.form);
        return LocalBackend.Reply.ok(J.obj("success", true));
    }

    /** Puts the session in one group of every experiment it has none of, chosen from its udid. */
    private static void assignDefaults(LocalBackend b, State.Session s) {
        for (JsonObject xp : b.data.list("experiments")) {
            String name = J.str(xp, "name");
            JsonArray groups = xp.getAsJsonArray("groups");
            s.experiments.computeIfAbsent(name, k -> groups.get(Math.floorMod((s.udid + k).hashCode(), groups.size())).getAsString());
        }
    }

    private static List<String> experimentNames(State.Session s) {
        List<String> out = new ArrayList<>();
        s.experiments.forEach((name, group) -> out.add(name + ":" + group));
        return out;
    }

    private static JsonObject experimentConfig(LocalBackend b, LocalBackend.Req r, State.Session s) {
        JsonArray list = new JsonArray();
        Map<String, String> assigned = s == null ? new LinkedHashMap<>() : s.experiments;
        for (JsonObject xp : b.data.list("experiments")) {
            String name = J.str(xp, "name");
            String group = assigned.get(name);
            String control = xp.getAsJsonArray("groups").get(0).getAsString();
            List<String> properties = new ArrayList<>();
            xp.getAsJsonArray("groups").forEach(g -> properties.add(g.getAsString()));
            list.add(J.obj("name", name, "description", J.str(xp, "description"), "experimentId", J.str(xp, "experimentId"),
                    "groupName", group, "control", control, "propertyNames", properties,
                    "isExperimentOn", group != null && !group.equals(control), "isBroken", false));
        }
        return J.obj("experiments", list, "configOverrides", configOverrides(b, r));
    }

    /** Whether the feature switch of the request's site is on. */
    static boolean switchOn(LocalBackend b, LocalBackend.Req r, String name) {
        JsonElement on = configOverrides(b, r).get(name);
        return on != null && on.isJsonPrimitive() && on.getAsJsonPrimitive().isBoolean() && on.getAsBoolean();
    }

    /**
     * The feature switches of the request's site, sent with every session and assignment: the data file's
     * "configOverrides", each one that the site's country sets in "siteConfigOverrides" taking its value there.
     */
    private static JsonObject configOverrides(LocalBackend b, LocalBackend.Req r) {
        JsonObject overrides = b.data.root.getAsJsonObject("configOverrides");
        JsonObject out = overrides == null ? new JsonObject() : overrides.deepCopy();
        JsonObject site = J.child(J.child(b.data.root, "siteConfigOverrides"), siteCountry(r));
        if (site != null) site.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    /** The country code of the site that the request was sent to (cc.brand-three.example or its business site), or null. */
    static String siteCountry(LocalBackend.Req r) {
        Matcher site = SITE_HOST.matcher(r.host);
        return site.matches() ? site.group(1) : null;
    }

    private static LocalBackend.Reply experiments(LocalBackend b, LocalBackend.Req r) {
        return LocalBackend.Reply.ok(experimentConfig(b, r, session(b, r)));
    }

    /**
     * experiments=name:group,name:group (a bare name takes the experiment's second group); empty clears. A client
     * experiment's assignment comes as name.pool (its experiment group) or name-c.pool (its control group, the first).
     */
    private static LocalBackend.Reply assign(LocalBackend b, LocalBackend.Req r) {
        State.Session s = session(b, r);
        if (s == null) {
            return LocalBackend.Reply.status(403, J.obj("error", "no session", "errorCode", "ANONYMOUS_ACCESS_DENIED"));
        }
        String list = r.param("experiments");
        boolean merge = "true".equals(r.param("merge"));
        Map<String, String> chosen = new LinkedHashMap<>();
        if (list != null) {
            for (String item : list.split(",")) {
                if (item.isBlank()) continue;
                String[] kv = item.trim().split(":", 2);
                String pool = null;
                boolean control = false;
                if (kv.length == 1 && kv[0].lastIndexOf('.') > 0) {
                    pool = kv[0].substring(kv[0].lastIndexOf('.') + 1);
                    kv[0] = kv[0].substring(0, kv[0].lastIndexOf('.'));
                    control = kv[0].endsWith("-c");
                    if (control) kv[0] = kv[0].substring(0, kv[0].length() - 2);
                }
                JsonObject xp = null;
                for (JsonObject x : b.data.list("experiments")) if (J.str(x, "name").equals(kv[0])) xp = x;
                if (xp == null) {
                    return LocalBackend.Reply.status(400, J.obj("error", "unknown experiment " + kv[0], "errorCode", "BAD_REQUEST"));
                }
                // each client experiment is alone in its pool of the same name (clientExperiments)
                if (pool != null && !pool.equals(kv[0])) {
                    return LocalBackend.Reply.status(400, J.obj("error", "experiment " + kv[0] + " is not in pool " + pool, "errorCode", "BAD_REQUEST"));
                }
                JsonArray groups = xp.getAsJsonArray("groups");
                chosen.put(kv[0], kv.length > 1 ? kv[1] : groups.get(control ? 0 : Math.min(1, groups.size() - 1)).getAsString());
            }
        }
        if (!merge) s.experiments.clear();
        s.experiments.putAll(chosen);
        return LocalBackend.Reply.ok(experimentConfig(b, r, s));
    }

    /**
     * One pool per experiment holding it alone: the whole audience (weight 100 per cent) is included, and the
     * control group takes its share of the experiment's groups (control, in per cent of the included).
     */
    private static LocalBackend.Reply clientExperiments(LocalBackend b) {
        JsonArray pools = new JsonArray();
        for (JsonObject xp : b.data.list("experiments")) {
            JsonArray members = J.arr(J.obj("name", J.str(xp, "name"), "targeting", "",
                    "weight", 100.0, "control", 100.0 / xp.getAsJsonArray("groups").size()));
            pools.add(J.obj("name", J.str(xp, "name"), "experiments", members));
        }
        return LocalBackend.Reply.ok(J.obj("pools", pools));
    }

    private static LocalBackend.Reply features(LocalBackend b, LocalBackend.Req r) {
        boolean activeOnly = "true".equals(r.param("active"));
        JsonArray out = new JsonArray();
        synchronized (b.state.activeFeatures) {
            List<String> all = new ArrayList<>(b.data.strings("features"));
            for (String f : b.state.activeFeatures) if (!all.contains(f)) all.add(f);
            for (String f : all) {
                boolean active = b.state.activeFeatures.contains(f);
                if (!activeOnly || active) out.add(J.obj("name", f, "active", active));
            }
        }
        return LocalBackend.Reply.ok(out);
    }

    private static final Map<String, String[]> CURRENCY_NAMES = Map.of(
            "EUR", new String[]{"Euro", "&euro;"}, "USD", new String[]{"US Dollar", "$"},
            "GBP", new String[]{"British Pound", "&pound;"}, "CHF", new String[]{"Swiss Franc", "CHF"});

    /** The currencies the server prices in; the session country's currency leads the top list. */
    private static LocalBackend.Reply currencies(LocalBackend b, LocalBackend.Req r) {
        String local = J.str(country(b, r), "currencyCode");
        List<String> codes = new ArrayList<>(new java.util.TreeSet<>(FlightRoutes.RATES.keySet()));
        JsonArray top = new JsonArray();
        JsonArray all = new JsonArray();
        long now = System.currentTimeMillis();
        for (String code : codes) {
            JsonObject item = J.obj("currencyCode", code, "displayName", CURRENCY_NAMES.get(code)[0],
                    "htmlSymbol", CURRENCY_NAMES.get(code)[1], "last_update", now);
            all.add(item);
            if (code.equals(local)) top.add(item);
        }
        for (String code : new String[]{"EUR", "USD"}) {
            if (!code.equals(local)) top.add(J.obj("currencyCode", code, "displayName", CURRENCY_NAMES.get(code)[0],
                    "htmlSymbol", CURRENCY_NAMES.get(code)[1], "last_update", now));
        }
        return LocalBackend.Reply.ok(J.obj("topDisplayCurrencies", top, "allDisplayCurrencies", all));
    }

    /** Keeps the device's push token with its session; success only for a known device and a token. */
    private static LocalBackend.Reply pushToken(LocalBackend b, LocalBackend.Req r) {
        String udid = r.text("udid");
        String token = r.text("pushToken");
        State.Session match = null;
        for (State.Session s : b.state.sessions.values()) if (s.udid.equals(udid)) match = s;
        if (match == null || token == null) return LocalBackend.Reply.ok(J.obj("success", false));
        match.fields.put("pushToken", token);
        return LocalBackend.Reply.ok(J.obj("success", true));
    }

    /** A batch of analytics events: each one needs its type and time; the batch is kept only when all have them. */
    private static LocalBackend.Reply measure(LocalBackend b, LocalBackend.Req r) {
        JsonElement body = r.json();
        JsonArray events = body != null && body.isJsonObject() && body.getAsJsonObject().get("events") instanceof JsonArray
                ? body.getAsJsonObject().getAsJsonArray("events") : null;
        if (events == null) return LocalBackend.Reply.status(400, J.obj("error", "events are required"));
        for (JsonElement event : events) {
            if (!event.isJsonObject() || !event.getAsJsonObject().has("eventType") || !event.getAsJsonObject().has("timestamp")) {
                return LocalBackend.Reply.status(400, J.obj("error", "each event needs eventType and timestamp"));
            }
        }
        for (JsonElement event : events) b.state.measured.add(event.getAsJsonObject());
        return LocalBackend.Reply.empty();
    }

    /**
     * A push notification opened (or, on /dismiss, dismissed): kept with the measured events as push-opened or
     * push-dismissed, with the push's type, id and campaign; the push's type is required.
     */
    private static LocalBackend.Reply pushImpression(LocalBackend b, LocalBackend.Req r) {
        if (r.text("pushType") == null) return LocalBackend.Reply.status(400, J.obj("error", "pushType is required"));
        b.state.measured.add(J.obj("eventType", r.group(1) == null ? "push-opened" : "push-dismissed",
                "timestamp", System.currentTimeMillis(), "pushType", r.text("pushType"), "pushId", r.text("pushId"),
                "campaign", r.text("campaign"), "vertical", r.text("vertical")));
        return LocalBackend.Reply.empty();
    }

    private static LocalBackend.Reply changeFeature(LocalBackend b, LocalBackend.Req r) {
        String name = r.text("list");
        if (name == null) return LocalBackend.Reply.status(400, J.obj("error", "list is required"));
        synchronized (b.state.activeFeatures) {
            if ("add".equals(r.group(1))) b.state.activeFeatures.add(name);
            else b.state.activeFeatures.remove(name);
        }
        return LocalBackend.Reply.empty();
    }
}
