/*
 * ExploreGuideRoutes: the search history, explore and guide look-ups of the local backend replacement
 * (stubs/server). The search history lists the flight, car and stay searches the app ran on this server
 * (State.searches), newest first, a search run again once, all or one vertical's (searchType), and deletes them again, with the signed-in user's clicks on their results (the booking pages of WebPageRoutes); explore lists the airports the data file's flights reach nonstop from
 * an origin, with their round-trip fares, and a city's pictures (its own and its stays'); the guides come from the data file's "guides" (discover, a user's own,
 * one guide with its sections and places).
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ExploreGuideRoutes {

    private ExploreGuideRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("GET", "/a/api/userhistory/V1/queries", r -> history(b, r));
        b.route("DELETE", "/a/api/userhistory/V1/([a-z]+)/query/([^/]+)", r -> deleteSearch(b, r));
        b.route("DELETE", "/a/api/userhistory/V1/([a-z]+)/click/([^/]+)", r -> deleteClick(b, r));
        b.route("POST", "/s/run/recentsearchhistory/mobile/clear", r -> clearHistory(b));
        b.route("GET", "/s/run/recentsearchhistory/clearhistory", r -> clearHistory(b, r.text("searchType")));
        b.route("GET", "/a/api/explore/V2/([^/]+)/list", r -> explore(b, r));
        b.route("GET", "/picapi/api/getLocImages/City/([^/]+?) ?", r -> cityImages(b, r));
        b.route("GET", "/a/api/guidebooks/v1/usersendpointpermissions",
                r -> LocalBackend.Reply.ok(J.obj("canCreate", true, "canDoSomething", true, "canRead", true)));
        b.route("GET", "/a/api/guidebooks/v1/discover", r -> discoverGuides(b, r));
        b.route("GET", "/a/api/guidebooks/v1/discover/frontdoor", r -> LocalBackend.Reply.ok(guideList(b, ProfileRoutes.account(b, r), byLikes(b, null), r.intParam("limit", 10))));
        b.route("GET", "/a/api/guidebooks/v1/discover/roadtrips", r -> LocalBackend.Reply.ok(guideList(b, ProfileRoutes.account(b, r), byLikes(b, "ROAD_TRIP"), r.intParam("limit", 10))));
        b.route("GET", "/a/api/guidebooks/v1/mine", r -> mine(b, r));
        b.route("GET", "/a/api/guidebooks/v1/([^/]+)", r -> guideBook(b, r));
        b.route("POST", "/a/api/guidebooks/v1", r -> createGuide(b, r));
        b.route("POST", "/a/api/guidebooks/v1/([^/]+)/sections/([^/]+)/entries", r -> addEntry(b, r));
        b.route("POST", "/a/api/guidebooks/v1/([^/]+)", r -> updateGuide(b, r, false));
        b.route("GET", "/mvg/marvelv3/tags", r -> tags(b, r));
        b.route("POST", "/a/api/guidebooks/v1/([^/]+)/tag", r -> tag(b, r, true));
        b.route("DELETE", "/a/api/guidebooks/v1/([^/]+)/tag/([^/]+)", r -> tag(b, r, false));
        b.route("DELETE", "/a/api/guidebooks/v1/([^/]+)", r -> deleteGuide(b, r));
        b.route("POST", "/a/api/guidebooks/v1/([^/]+)/save", r -> save(b, r, true));
        b.route("DELETE", "/a/api/guidebooks/v1/([^/]+)/save", r -> save(b, r, false));
        b.route("POST", "/a/api/guidebooks/v1/([^/]+)/clone", r -> updateGuide(b, r, true));
        b.route("POST", "/a/api/guidebooks/v1/([^/]+)/sections(?:/([^/]+))?", r -> section(b, r));
        b.route("POST", "/a/api/guidebooks/v1/([^/]+)/entries/([^/]+)", r -> entry(b, r, true));
        b.route("DELETE", "/a/api/guidebooks/v1/([^/]+)/entries/([^/]+)", r -> entry(b, r, false));
        b.route("GET", "/a/api/guidebooks/v1/([^/]+)/route", r -> roadTripRoute(b, r));
        b.route("POST", "/i/api/guidebooks/v1/pois", r -> pois(b, r));
    }

    /** A new destination guide of the signed-in user (kept on the account), with one empty section. */
    private static LocalBackend.Reply createGuide(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        JsonObject body = r.jsonObject();
        String title = J.str(body, "title");
        JsonObject location = J.child(body, "location");
        String cityId = location == null ? null : J.str(location, "locationId");
        if (title == null || title.isBlank()) return ProfileRoutes.invalid("The guide needs a title.");
        if (cityId == null || b.data.city(cityId) == null) return ProfileRoutes.invalid("Unknown location " + cityId);
        synchronized (account) {
            if (!account.has("guides")) account.add("guides", new JsonArray());
            JsonArray guides = account.getAsJsonArray("guides");
            JsonObject g = J.obj("key", b.state.nextId("g-" + J.str(account, "uid") + "-"), "title", title.trim(),
                    "cityId", cityId, "creator", J.str(account, "name"), "type", "DESTINATION", "likes", 0, "views", 0,
                    "createdDaysAgo", 0, "modifiedDaysAgo", 0, "owner", true,
                    "sections", J.arr(J.obj("id", "s1", "title", "Places", "entries", new JsonArray())));
            guides.add(g);
            return LocalBackend.Reply.ok(guide(b, g));
        }
    }

    /**
     * Renames one of the signed-in user's guides (and moves it to another known city when the request names one), or
     * renames a copy of a guide (the user's own or another's) that the user then owns.
     */
    private static LocalBackend.Reply updateGuide(LocalBackend b, LocalBackend.Req r, boolean copy) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        JsonObject body = r.jsonObject();
        String title = J.str(body, "title");
        JsonObject location = J.child(body, "location");
        String cityId = location == null ? null : J.str(location, "locationId");
        if (title == null || title.isBlank()) return ProfileRoutes.invalid("The guide needs a title.");
        if (cityId != null && b.data.city(cityId) == null) return ProfileRoutes.invalid("Unknown location " + cityId);
        synchronized (account) {
            JsonObject g = copy ? copyOf(b, account, r.group(1)) : ownGuide(account, r.group(1));
            if (g == null) return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no guide " + r.group(1)));
            g.addProperty("title", title.trim());
            if (cityId != null) g.addProperty("cityId", cityId);
            g.addProperty("modifiedDaysAgo", 0);
            return LocalBackend.Reply.ok(guide(b, g));
        }
    }

    /** The tags that the data file's guides carry, those containing the query first by their start. */
    private static LocalBackend.Reply tags(LocalBackend b, LocalBackend.Req r) {
        String q = r.text("q") == null ? "" : r.text("q").trim().toLowerCase(Locale.ROOT);
        List<String> found = new ArrayList<>();
        for (JsonObject g : b.data.list("guides")) {
            if (!g.has("tags")) continue;
            for (JsonElement t : g.getAsJsonArray("tags")) {
                if (t.getAsString().toLowerCase(Locale.ROOT).contains(q) && !found.contains(t.getAsString())) found.add(t.getAsString());
            }
        }
        found.sort(Comparator.comparing((String t) -> !t.toLowerCase(Locale.ROOT).startsWith(q)).thenComparing(t -> t));
        JsonArray out = new JsonArray();
        found.forEach(t -> out.add(J.obj("tag", t, "tagName", t)));
        return LocalBackend.Reply.ok(out);
    }

    /** Adds a tag to (or removes one from) one of the signed-in user's guides. */
    private static LocalBackend.Reply tag(LocalBackend b, LocalBackend.Req r, boolean add) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        String tag = add ? J.str(r.jsonObject(), "tag") : r.group(2);
        if (tag == null || tag.isBlank()) return ProfileRoutes.invalid("The tag is empty.");
        synchronized (account) {
            JsonObject g = ownGuide(account, r.group(1));
            if (g == null) return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no guide " + r.group(1)));
            if (!g.has("tags")) g.add("tags", new JsonArray());
            JsonArray tags = g.getAsJsonArray("tags");
            JsonArray kept = new JsonArray();
            tags.forEach(t -> { if (!t.getAsString().equals(tag)) kept.add(t); });
            if (add) kept.add(tag);
            g.add("tags", kept);
            return LocalBackend.Reply.ok(guide(b, g));
        }
    }

    /**
     * Adds a note, or a place of the place search (placeSelection: its id, source and type), to a section of one of the
     * signed-in user's guides.
     */
    private static LocalBackend.Reply addEntry(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        JsonObject body = r.jsonObject();
        JsonObject selection = J.child(body, "placeSelection");
        JsonObject place = selection == null ? null : TripShareRoutes.placeDetails(b, J.str(selection, "placeId"), J.str(selection, "placeSource"));
        if (selection != null && place == null) return ProfileRoutes.invalid("Unknown place " + J.str(selection, "placeId"));
        if (selection == null && (J.str(body, "description") == null || J.str(body, "description").isBlank())) return ProfileRoutes.invalid("The note is empty.");
        synchronized (account) {
            JsonObject g = ownGuide(account, r.group(1));
            if (g == null) return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no guide " + r.group(1)));
            for (JsonElement se : g.getAsJsonArray("sections")) {
                JsonObject section = se.getAsJsonObject();
                if (!(J.str(g, "key") + "-" + J.str(section, "id")).equals(r.group(2))) continue;
                JsonObject entry = J.obj("id", "e" + (nextNumber(g, "entries") + 1), "type", "NOTE", "title", J.str(body, "title"),
                        "note", J.str(body, "description"));
                if (place != null) {
                    JsonObject at = J.child(place, "location");
                    entry = J.obj("id", J.str(entry, "id"), "type", "PLACE", "title", J.str(place, "name"), "note", J.str(body, "description"),
                            "category", J.str(selection, "selectedPlaceType"), "address", J.str(place, "address"),
                            "lat", J.num(at, "lat"), "lng", J.num(at, "lon"), "placeId", J.str(place, "id"));
                }
                section.getAsJsonArray("entries").add(entry);
                return LocalBackend.Reply.ok(guide(b, g));
            }
            return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no section " + r.group(2)));
        }
    }

    /** The highest number among a guide's section ids ("sections") or among the entry ids of all its sections ("entries"). */
    private static int nextNumber(JsonObject g, String of) {
        int max = 0;
        for (JsonElement se : g.getAsJsonArray("sections")) {
            if (of.equals("sections")) max = Math.max(max, Integer.parseInt(J.str(se.getAsJsonObject(), "id").substring(1)));
            else for (JsonElement e : se.getAsJsonObject().getAsJsonArray("entries")) max = Math.max(max, Integer.parseInt(J.str(e.getAsJsonObject(), "id").substring(1)));
        }
        return max;
    }

    /** Deletes one of the signed-in user's guides. */
    private static LocalBackend.Reply deleteGuide(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        synchronized (account) {
            JsonObject g = ownGuide(account, r.group(1));
            if (g == null) return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no guide " + r.group(1)));
            account.getAsJsonArray("guides").remove(g);
            return LocalBackend.Reply.empty();
        }
    }

    /** Likes (saves) a guide for the signed-in user, or unlikes it; the guide's likes count the users who like it. */
    private static LocalBackend.Reply save(LocalBackend b, LocalBackend.Req r, boolean like) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        synchronized (account) {
            if (anyGuide(b, account, r.group(1)) == null) return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no guide " + r.group(1)));
            if (!account.has("savedGuides")) account.add("savedGuides", new JsonArray());
            JsonArray saved = account.getAsJsonArray("savedGuides");
            saved.remove(new JsonPrimitive(r.group(1)));
            if (like) saved.add(r.group(1));
            return LocalBackend.Reply.empty();
        }
    }

    private static boolean saved(JsonObject account, String key) {
        return account != null && account.has("savedGuides") && account.getAsJsonArray("savedGuides").contains(new JsonPrimitive(key));
    }

    /** A copy of a guide (the user's own or another's), kept among the user's own guides; null when there is no such guide. */
    private static JsonObject copyOf(LocalBackend b, JsonObject account, String key) {
        JsonObject from = anyGuide(b, account, key);
        if (from == null) return null;
        if (!account.has("guides")) account.add("guides", new JsonArray());
        JsonObject g = J.obj("key", b.state.nextId("g-" + J.str(account, "uid") + "-"), "title", J.str(from, "title"),
                "cityId", J.str(from, "cityId"), "creator", J.str(account, "name"), "type", J.str(from, "type"),
                "likes", 0, "views", 0, "createdDaysAgo", 0, "modifiedDaysAgo", 0, "owner", true,
                "sections", from.getAsJsonArray("sections").deepCopy());
        account.getAsJsonArray("guides").add(g);
        return g;
    }

    /** Adds a section (its title) to one of the signed-in user's guides, or renames one (the path's section id). */
    private static LocalBackend.Reply section(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        String title = J.str(r.jsonObject(), "title");
        if (title == null || title.isBlank()) return ProfileRoutes.invalid("The section needs a title.");
        synchronized (account) {
            JsonObject g = ownGuide(account, r.group(1));
            if (g == null) return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no guide " + r.group(1)));
            JsonArray sections = g.getAsJsonArray("sections");
            if (r.group(2) == null) {
                sections.add(J.obj("id", "s" + (nextNumber(g, "sections") + 1), "title", title.trim(), "entries", new JsonArray()));
                return LocalBackend.Reply.ok(guide(b, g));
            }
            for (JsonElement se : sections) {
                if (!(J.str(g, "key") + "-" + J.str(se.getAsJsonObject(), "id")).equals(r.group(2))) continue;
                se.getAsJsonObject().addProperty("title", title.trim());
                return LocalBackend.Reply.ok(guide(b, g));
            }
            return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no section " + r.group(2)));
        }
    }

    /** Edits an entry of one of the signed-in user's guides (its title, note and place type), or deletes it. */
    private static LocalBackend.Reply entry(LocalBackend b, LocalBackend.Req r, boolean edit) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        JsonObject body = edit ? r.jsonObject() : new JsonObject();
        JsonObject selection = J.child(body, "placeSelection");
        synchronized (account) {
            JsonObject g = ownGuide(account, r.group(1));
            if (g == null) return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no guide " + r.group(1)));
            for (JsonElement se : g.getAsJsonArray("sections")) {
                JsonArray entries = se.getAsJsonObject().getAsJsonArray("entries");
                for (JsonElement ee : entries) {
                    JsonObject e = ee.getAsJsonObject();
                    if (!(J.str(g, "key") + "-" + J.str(e, "id")).equals(r.group(2))) continue;
                    if (!edit) entries.remove(e);
                    if (J.str(body, "title") != null) e.addProperty("title", J.str(body, "title"));
                    if (J.str(body, "description") != null) e.addProperty("note", J.str(body, "description"));
                    if (J.str(selection, "selectedPlaceType") != null && "PLACE".equals(J.str(e, "type"))) e.addProperty("category", J.str(selection, "selectedPlaceType"));
                    g.addProperty("modifiedDaysAgo", 0);
                    return LocalBackend.Reply.ok(guide(b, g));
                }
            }
            return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no entry " + r.group(2)));
        }
    }

    /** A road trip's places in the guide's order. */
    private static List<JsonObject> placesOf(JsonObject g) {
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement se : g.getAsJsonArray("sections")) {
            for (JsonElement e : se.getAsJsonObject().getAsJsonArray("entries")) {
                if ("PLACE".equals(J.str(e.getAsJsonObject(), "type"))) places.add(e.getAsJsonObject());
            }
        }
        return places;
    }

    /** The road speed of the route's stand-in, in meters a second (80 km/h). */
    private static final double ROAD_SPEED = 80 / 3.6;

    /**
     * A road trip's route, as a plain stand-in of a routing service: straight legs between its places in their order,
     * each as long as the great-circle distance and driven at ROAD_SPEED.
     */
    private static LocalBackend.Reply roadTripRoute(LocalBackend b, LocalBackend.Req r) {
        JsonObject g = anyGuide(b, ProfileRoutes.account(b, r), r.group(1));
        if (g == null) return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no guide " + r.group(1)));
        List<JsonObject> places = placesOf(g);
        JsonArray coordinates = new JsonArray();
        JsonArray legs = new JsonArray();
        double meters = 0;
        for (int i = 0; i < places.size(); i++) {
            JsonObject p = places.get(i);
            coordinates.add(J.obj("lat", J.num(p, "lat"), "lon", J.num(p, "lng")));
            if (i + 1 == places.size()) break;
            JsonObject next = places.get(i + 1);
            double leg = PlaceRoutes.km(J.num(p, "lat"), J.num(p, "lng"), J.num(next, "lat"), J.num(next, "lng")) * 1000;
            meters += leg;
            legs.add(J.obj("placeEntryId", J.str(g, "key") + "-" + J.str(p, "id"), "distanceToNextPlaceInMeters", leg,
                    "durationToNextPlaceInSeconds", leg / ROAD_SPEED));
        }
        return LocalBackend.Reply.ok(J.obj("coordinates", coordinates, "distanceInMeters", meters,
                "durationInSeconds", meters / ROAD_SPEED, "legInfos", legs));
    }

    /** The group of the road trip's points of interest that each place type of the guides falls in. */
    private static final Map<String, String> POI_GROUPS = Map.of("ACCOMMODATION", "stays", "CAFE", "food", "FOOD_AND_DRINKS", "food",
            "NIGHTLIFE", "food", "PARKS_AND_NATURE", "outdoors");

    /**
     * The places of the data near a route (the body's points; within radiusMeters, 25 km without one): the data's hotels
     * as stays, the guides' places by their type (food, outdoors, else popular), each group limited to the categories asked.
     */
    private static LocalBackend.Reply pois(LocalBackend b, LocalBackend.Req r) {
        JsonArray route = r.json().getAsJsonArray();
        double radiusKm = r.intParam("radiusMeters", 25000) / 1000.0;
        List<String> asked = r.queryAll.get("categories");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject h : b.data.list("hotels")) {
            candidates.add(J.obj("group", "stays", "name", J.str(h, "name"), "id", J.str(h, "id"), "source", "khotel", "lat", J.num(h, "lat"), "lng", J.num(h, "lng")));
        }
        for (JsonObject g : b.data.list("guides")) {
            for (JsonObject p : placesOf(g)) {
                candidates.add(J.obj("group", POI_GROUPS.getOrDefault(J.str(p, "category"), "popular"), "name", J.str(p, "title"),
                        "id", J.str(g, "key") + "-" + J.str(p, "id"), "source", "gplace", "lat", J.num(p, "lat"), "lng", J.num(p, "lng")));
            }
        }
        for (JsonObject c : candidates) {
            if (asked != null && !asked.contains(J.str(c, "group"))) continue;
            boolean near = false;
            for (JsonElement point : route) {
                near |= PlaceRoutes.km(J.num(point.getAsJsonObject(), "lat"), J.num(point.getAsJsonObject(), "lng"), J.num(c, "lat"), J.num(c, "lng")) <= radiusKm;
            }
            if (!near) continue;
            groups.computeIfAbsent(J.str(c, "group"), k -> new JsonArray()).add(J.obj("localizedName", J.str(c, "name"),
                    "placeId", J.str(c, "id"), "placeSource", J.str(c, "source"), "irisPoint", J.obj("lat", J.num(c, "lat"), "lng", J.num(c, "lng")),
                    "locationTypes", new JsonArray(), "photos", new JsonArray(), "clickoutUrl", "/guides/places/" + J.str(c, "id")));
        }
        return LocalBackend.Reply.ok(J.obj("poiCategories", groups));
    }

    private static JsonObject ownGuide(JsonObject account, String key) {
        if (!account.has("guides")) return null;
        for (JsonElement e : account.getAsJsonArray("guides")) {
            if (key.equals(J.str(e.getAsJsonObject(), "key"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The history's verticals (as the app names them in paths and entries) and the kinds of search they list. */
    private static final Map<String, String> KINDS = Map.of("flights", "flight", "cars", "car", "hotels", "stays");

    /** The searches of the history's verticals (only the kind given, if any), newest first (ids grow with each search). */
    private static List<State.Search> historySearches(LocalBackend b, String kind) {
        List<State.Search> out = new ArrayList<>();
        for (State.Search s : b.state.searches.values()) {
            if (KINDS.containsValue(s.kind) && (kind == null || kind.equals(s.kind))) out.add(s);
        }
        out.sort(Comparator.comparingLong((State.Search s) -> Long.parseLong(s.id.replaceAll("\\D", ""))).reversed());
        return out;
    }

    /** The history of all verticals, or of the searchType's (flight, car, hotel) alone. */
    private static LocalBackend.Reply history(LocalBackend b, LocalBackend.Req r) {
        int max = r.intParam("maxSearchHistoryNum", 100);
        String type = r.text("searchType");
        String kind = type == null ? null : KINDS.get(type + "s");
        if (type != null && kind == null) return LocalBackend.Reply.status(400, J.obj("error", true, "message", "no searchType " + type));
        JsonArray out = new JsonArray();
        Set<JsonObject> listed = new HashSet<>();
        for (State.Search s : historySearches(b, kind)) {
            if (out.size() >= max) break;
            JsonObject entry = listedAs(b, s);
            if (entry == null || !listed.add(entry)) continue;
            JsonObject withId = entry.deepCopy();
            withId.addProperty("searchId", s.id);
            withId.add("clicks", J.obj("clicks", clicks(b, r, entry)));
            out.add(withId);
        }
        return LocalBackend.Reply.ok(out);
    }

    /** The signed-in user's clicks (WebPageRoutes) on results of any run of the search that the history lists as the entry. */
    private static JsonArray clicks(LocalBackend b, LocalBackend.Req r, JsonObject entry) {
        JsonObject account = ProfileRoutes.account(b, r);
        JsonArray out = new JsonArray();
        if (account == null || !account.has("historyClicks")) return out;
        synchronized (account) {
            for (JsonElement e : account.getAsJsonArray("historyClicks")) {
                State.Search s = b.state.searches.get(J.str(e.getAsJsonObject(), "searchId"));
                if (s != null && entry.equals(listedAs(b, s))) out.add(e.deepCopy());
            }
        }
        return out;
    }

    /** Takes a click off the signed-in user's history. */
    private static LocalBackend.Reply deleteClick(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        if (account == null) return ProfileRoutes.notSignedIn();
        synchronized (account) {
            JsonArray clicks = account.has("historyClicks") ? account.getAsJsonArray("historyClicks") : new JsonArray();
            for (int i = 0; i < clicks.size(); i++) {
                JsonObject click = clicks.get(i).getAsJsonObject();
                if (r.group(1).equals(J.str(click, "type")) && r.group(2).equals(J.str(click, "clickId"))) {
                    clicks.remove(i);
                    return LocalBackend.Reply.empty();
                }
            }
        }
        return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no " + r.group(1) + " click " + r.group(2)));
    }

    /**
     * What the history lists a search as, its id aside, or null when it lists none: a search that the app ran again (the
     * results screens run theirs again after a sign-in) is one entry, under its newest id.
     */
    private static JsonObject listedAs(LocalBackend b, State.Search s) {
        JsonObject entry = "flight".equals(s.kind) ? flightSearch(b, s) : "car".equals(s.kind) ? carSearch(b, s) : staySearch(b, s);
        if (entry != null) entry.remove("searchId");
        return entry;
    }

    /** A car search in the history's form: pick-up and drop-off with their places, days and hours. */
    private static JsonObject carSearch(LocalBackend b, State.Search s) {
        JsonObject q = s.request;
        JsonObject from = carPlace(b, J.str(q, "originLocation"), J.str(q, "originCtid"));
        JsonObject to = J.str(q, "destinationLocation") == null && J.str(q, "destinationCtid") == null ? from
                : carPlace(b, J.str(q, "destinationLocation"), J.str(q, "destinationCtid"));
        if (from == null || to == null) return null;
        LocalDate pickup = FlightRoutes.date(J.str(q, "pickup_date_canon"));
        LocalDate dropoff = FlightRoutes.date(J.str(q, "dropoff_date_canon"));
        return J.obj("vertical", "cars", "searchId", s.id, "oneWay", !J.str(from, "cityId").equals(J.str(to, "cityId")),
                "pickUp", J.obj("location", from, "date", pickup.toString(), "hour", J.integer(q, "pickup_hour") == null ? 10 : J.integer(q, "pickup_hour"),
                        "expired", pickup.isBefore(LocalDate.now())),
                "dropOff", J.obj("location", to, "date", dropoff.toString(), "hour", J.integer(q, "dropoff_hour") == null ? 10 : J.integer(q, "dropoff_hour"),
                        "expired", dropoff.isBefore(LocalDate.now())));
    }

    /** A car place (airport code, city id or an address naming a city) as a history location, or null. */
    private static JsonObject carPlace(LocalBackend b, String location, String ctid) {
        if (location != null && b.data.airport(location) != null) return place(b, location);
        JsonObject city = StayCarRoutes.carCity(b, location, ctid);
        return city == null ? null : cityPlace(city);
    }

    private static JsonObject cityPlace(JsonObject city) {
        return J.obj("type", "city", "searchFormPrimary", J.str(city, "name") + ", " + J.str(city, "country"),
                "shortName", J.str(city, "name"), "cityName", J.str(city, "name"), "cityId", J.str(city, "id"));
    }

    /** A stay search in the history's form: its place (city, airport or stay), nights and rooms; null for a map point. */
    private static JsonObject staySearch(LocalBackend b, State.Search s) {
        JsonObject q = s.request;
        JsonObject where = J.child(q, "searchLocation");
        String type = J.str(where, "locationType");
        String key = J.str(where, "locationQuery");
        JsonObject location;
        if ("airport".equals(type)) {
            location = place(b, key);
        } else if ("hotel".equals(type)) {
            JsonObject h = b.data.hotel(key);
            JsonObject city = h == null ? null : b.data.city(J.str(h, "cityId"));
            location = city == null ? null : J.obj("type", "hotel", "hotelId", key, "searchFormPrimary", J.str(h, "name"),
                    "searchFormSecondary", J.str(city, "name"), "shortName", J.str(h, "name"), "cityName", J.str(city, "name"),
                    "cityId", J.str(city, "id"));
        } else {
            location = "city".equals(type) && b.data.city(key) != null ? cityPlace(b.data.city(key)) : null;
        }
        if (location == null) return null;
        JsonObject rooms = J.child(q, "rooms");
        int adults = J.integer(rooms, "adultCount");
        JsonArray ages = rooms.has("childAges") && rooms.get("childAges").isJsonArray() ? rooms.getAsJsonArray("childAges") : new JsonArray();
        return J.obj("vertical", "hotels", "searchId", s.id, "location", location,
                "start", StayCarRoutes.date(q.get("checkInDate")).toString(), "end", StayCarRoutes.date(q.get("checkOutDate")).toString(),
                "options", J.obj("guests", adults + ages.size(), "rooms", J.integer(rooms, "roomCount"), "adults", adults,
                        "children", ages.size(), "childAges", ages));
    }

    /** A flight search in the history's form: its legs with their places, its travellers and cabin. */
    private static JsonObject flightSearch(LocalBackend b, State.Search s) {
        JsonObject q = s.request;
        JsonArray legs = new JsonArray();
        for (int i = 1; J.str(q, "origin" + i) != null; i++) {
            JsonObject from = place(b, J.str(q, "origin" + i));
            JsonObject to = place(b, J.str(q, "destination" + i));
            if (from == null || to == null) return null;
            legs.add(J.obj("from", J.obj("location", from, "nearby", false), "to", J.obj("location", to, "nearby", false),
                    "depDate", J.str(q, "depart_date_canon" + i), "flex", "exact"));
        }
        String type = legs.size() == 1 ? "ow"
                : legs.size() == 2 && J.str(q, "origin1").equals(J.str(q, "destination2"))
                && J.str(q, "destination1").equals(J.str(q, "origin2")) ? "rt" : "mc";
        int adults = J.integer(q, "adults") == null ? 1 : J.integer(q, "adults");
        JsonObject options = J.obj("cabin", J.str(q, "cabin") == null ? "e" : J.str(q, "cabin"), "adults", adults,
                "students", 0, "seniors", 0, "youths", 0, "children", 0, "infantsSeat", 0, "infantsLap", 0);
        return J.obj("vertical", "flights", "searchId", s.id, "type", type, "legs", legs, "options", options);
    }

    /** An airport of the data file as a history location, or null when the code is unknown. */
    private static JsonObject place(LocalBackend b, String code) {
        JsonObject ap = b.data.airport(code);
        if (ap == null) return null;
        JsonObject city = b.data.city(J.str(ap, "cityId"));
        return J.obj("type", "ap", "airportCode", code, "apiCode", code,
                "searchFormPrimary", J.str(city, "name") + " (" + code + ")", "searchFormSecondary", J.str(ap, "name"),
                "shortName", J.str(city, "name"), "cityName", J.str(city, "name"),
                "cityId", J.str(city, "id"));
    }

    private static LocalBackend.Reply deleteSearch(LocalBackend b, LocalBackend.Req r) {
        State.Search s = b.state.searches.get(r.group(2));
        if (s == null || !s.kind.equals(KINDS.get(r.group(1)))) {
            return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no " + r.group(1) + " search " + r.group(2)));
        }
        // the entry stands for each run of the search
        JsonObject entry = listedAs(b, s);
        historySearches(b, s.kind).stream().filter(o -> o == s || entry != null && entry.equals(listedAs(b, o)))
                .forEach(o -> b.state.searches.remove(o.id));
        return LocalBackend.Reply.empty();
    }

    private static LocalBackend.Reply clearHistory(LocalBackend b) {
        historySearches(b, null).forEach(s -> b.state.searches.remove(s.id));
        return LocalBackend.Reply.empty();
    }

    /** Clears one vertical's searches (searchType flight, car, hotel); packagetour has none on this server. */
    private static LocalBackend.Reply clearHistory(LocalBackend b, String type) {
        String kind = type == null ? null : KINDS.get(type + "s");
        if (kind == null && !"packagetour".equals(type)) return LocalBackend.Reply.status(400, J.obj("error", true, "message", "no searchType " + type));
        if (kind != null) historySearches(b, kind).forEach(s -> b.state.searches.remove(s.id));
        return LocalBackend.Reply.empty();
    }

    /** The cheapest fare of the data file's nonstop flights from one airport to another, or -1 when none flies. */
    private static int cheapest(LocalBackend b, String from, String to) {
        int best = -1;
        for (JsonObject f : b.data.list("flights")) {
            if (from.equals(J.str(f, "from")) && to.equals(J.str(f, "to"))) {
                int price = (int) J.num(f, "price");
                if (best < 0 || price < best) best = price;
            }
        }
        return best;
    }

    /**
     * Explore: every airport reached nonstop from the origin (a code of the data file), with the round trip's
     * cheapest fare, the longer flight and the travel dates (the requested ones; otherwise two weeks ahead for
     * a week, or two weeks into the requested month range), cheapest first. A city's picture address carries a query, as
     * the explore card adds its size to it with "&".
     */
    private static LocalBackend.Reply explore(LocalBackend b, LocalBackend.Req r) {
        String origin = r.group(1).toUpperCase(Locale.ROOT);
        JsonObject ap = b.data.airport(origin);
        if (ap == null) {
            return LocalBackend.Reply.status(404, J.obj("error", true, "message", "unknown origin airport " + origin));
        }
        LocalDate depart = LocalDate.now().plusDays(14);
        LocalDate back = depart.plusDays(7);
        try {
            if (r.text("from") != null && r.text("to") != null) {
                depart = LocalDate.parse(r.text("from"));
                back = LocalDate.parse(r.text("to"));
            } else if (r.text("travelMonthMin") != null) {
                // full ISO dates; the stay starts two weeks into the first month
                depart = LocalDate.parse(r.text("travelMonthMin")).withDayOfMonth(1).plusDays(14);
                if (depart.isBefore(LocalDate.now())) depart = LocalDate.now().plusDays(1);
                back = depart.plusDays(7);
            }
        } catch (RuntimeException e) {
            return LocalBackend.Reply.status(400, J.obj("error", true, "message", "bad dates: " + e.getMessage()));
        }
        if (back.isBefore(depart)) {
            return LocalBackend.Reply.status(400, J.obj("error", true, "message", "the return is before the departure"));
        }
        Map<String, JsonObject> byCode = new LinkedHashMap<>();
        for (JsonObject f : b.data.list("flights")) {
            String to = J.str(f, "to");
            if (!origin.equals(J.str(f, "from")) || byCode.containsKey(to)) continue;
            int out = cheapest(b, origin, to);
            int in = cheapest(b, to, origin);
            JsonObject dest = b.data.airport(to);
            if (dest == null || in < 0) continue;
            int minutes = 0;
            for (JsonObject g : b.data.list("flights")) {
                if ((origin.equals(J.str(g, "from")) && to.equals(J.str(g, "to"))) || (to.equals(J.str(g, "from")) && origin.equals(J.str(g, "to")))) {
                    minutes = Math.max(minutes, (int) J.num(g, "minutes"));
                }
            }
            JsonObject city = b.data.city(J.str(dest, "cityId"));
            byCode.put(to, J.obj("country", J.obj("id", J.str(city, "cc"), "name", J.str(city, "country"), "shortName", J.str(city, "country")),
                    "city", J.obj("id", J.str(city, "id"), "name", J.str(city, "name"), "shortName", J.str(city, "name"),
                            "latitude", J.num(city, "lat"), "longitude", J.num(city, "lng"), "imageUrl", "/img/cities/" + J.str(city, "id") + ".jpg?city=" + J.str(city, "id")),
                    "airport", J.obj("id", to, "name", J.str(dest, "name"), "shortName", to,
                            "latitude", J.num(dest, "lat"), "longitude", J.num(dest, "lng"), "popularity", 1),
                    "displayName", J.str(city, "name"), "departDate", depart.format(DateTimeFormatter.BASIC_ISO_DATE), "returnDate", back.format(DateTimeFormatter.BASIC_ISO_DATE),
                    "flight", J.obj("priceRounded", out + in, "maxDuration", minutes, "maxStops", 0),
                    "days", (int) (back.toEpochDay() - depart.toEpochDay()), "priceless", false,
                    "activities", new JsonArray(), "upcomingDepartures", new JsonArray()));
        }
        List<JsonObject> destinations = new ArrayList<>(byCode.values());
        destinations.sort(Comparator.comparingInt(d -> J.child(d, "flight").get("priceRounded").getAsInt()));
        JsonArray list = new JsonArray();
        destinations.forEach(list::add);
        JsonObject city = b.data.city(J.str(ap, "cityId"));
        int cap = destinations.isEmpty() ? 0 : J.child(destinations.get(destinations.size() - 1), "flight").get("priceRounded").getAsInt();
        return LocalBackend.Reply.ok(J.obj("origin", J.obj("id", origin, "name", J.str(city, "name"), "shortName", origin,
                        "latitude", J.num(ap, "lat"), "longitude", J.num(ap, "lng")),
                "destinations", list, "priceFilterCap", cap));
    }

    /** The pictures of a city (or of an airport's or a stay's city): its own, then those of its stays, each with its id and address. */
    private static LocalBackend.Reply cityImages(LocalBackend b, LocalBackend.Req r) {
        JsonObject city = b.data.cityOfPlace(r.group(1));
        if (city == null) return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no place " + r.group(1)));
        JsonArray images = J.arr(J.obj("id", J.str(city, "id"), "url", "/img/cities/" + J.str(city, "id") + ".jpg"));
        for (JsonObject h : b.data.list("hotels")) {
            if (J.str(city, "id").equals(J.str(h, "cityId"))) images.add(J.obj("id", J.str(h, "id"), "url", "/img/stays/" + J.str(h, "id") + ".jpg"));
        }
        return LocalBackend.Reply.ok(images);
    }

    /** The data file's guides of one type (all when null), most liked first. */
    private static List<JsonObject> byLikes(LocalBackend b, String type) {
        List<JsonObject> guides = new ArrayList<>();
        for (JsonObject g : b.data.list("guides")) {
            if (type == null || type.equals(J.str(g, "type"))) guides.add(g);
        }
        guides.sort(Comparator.comparingInt((JsonObject g) -> J.integer(g, "likes")).reversed());
        return guides;
    }

    /** The guides in the app's form, each liked (saved) by the user or not. */
    private static JsonArray guideList(LocalBackend b, JsonObject account, List<JsonObject> guides, int limit) {
        JsonArray out = new JsonArray();
        for (JsonObject g : guides) {
            if (out.size() >= Math.max(limit, 0)) break;
            out.add(withSaved(account, guide(b, g)));
        }
        return out;
    }

    /**
     * Discover: the destination guides nearest to lat/lng first (all of them, by likes, without a position),
     * the most liked ones as promoted, and the road trips.
     */
    private static LocalBackend.Reply discoverGuides(LocalBackend b, LocalBackend.Req r) {
        int limit = r.intParam("limit", 10);
        JsonObject account = ProfileRoutes.account(b, r);
        List<JsonObject> destinations = byLikes(b, "DESTINATION");
        String lat = r.text("lat");
        String lng = r.text("lng");
        if (lat != null && lng != null) {
            try {
                double la = Double.parseDouble(lat);
                double lo = Double.parseDouble(lng);
                destinations.sort(Comparator.comparingDouble(g -> {
                    JsonObject city = b.data.city(J.str(g, "cityId"));
                    return PlaceRoutes.km(la, lo, J.num(city, "lat"), J.num(city, "lng"));
                }));
            } catch (NumberFormatException e) {
                return LocalBackend.Reply.status(400, J.obj("error", true, "message", "bad lat/lng"));
            }
        }
        JsonArray nearMe = J.arr(J.obj("name", "nearMe", "label", "Near you", "guideBooks", guideList(b, account, destinations, limit)));
        JsonArray promoted = J.arr(J.obj("name", "promoted", "label", "Popular", "guideBooks", guideList(b, account, byLikes(b, null), limit)));
        return LocalBackend.Reply.ok(J.obj("nearMe", nearMe, "promoted", promoted,
                "nearbyRoadTrips", guideList(b, account, byLikes(b, "ROAD_TRIP"), limit)));
    }

    /** The signed-in user's guides: those of the data file whose creator is the account's name, and those they like; none for a guest. */
    private static LocalBackend.Reply mine(LocalBackend b, LocalBackend.Req r) {
        State.Session session = SessionRoutes.session(b, r);
        JsonObject account = session == null ? null : AccountRoutes.accountByUid(b, session.uid);
        List<JsonObject> created = new ArrayList<>();
        List<JsonObject> liked = new ArrayList<>();
        for (JsonObject g : b.data.list("guides")) {
            if (account != null && J.str(account, "name").equals(J.str(g, "creator"))) created.add(g);
            if (saved(account, J.str(g, "key"))) liked.add(g);
        }
        return LocalBackend.Reply.ok(J.obj("createdGuideBooks", guideList(b, account, created, created.size()),
                "savedGuideBooks", guideList(b, account, liked, liked.size()), "recentlyViewedGuideBooks", new JsonArray()));
    }

    /** One guide as the user reads it, saved (liked) by them or not. */
    private static LocalBackend.Reply guideBook(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = ProfileRoutes.account(b, r);
        JsonObject g = anyGuide(b, account, r.group(1));
        if (g == null) return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no guide " + r.group(1)));
        return LocalBackend.Reply.ok(withSaved(account, guide(b, g)));
    }

    /** The guide's answer with whether the user likes (saved) it. */
    private static JsonObject withSaved(JsonObject account, JsonObject out) {
        boolean liked = saved(account, J.str(out, "key"));
        out.add("saveState", J.obj("savable", true, "saved", liked));
        out.addProperty("savedByLoadingUser", liked);
        return out;
    }

    /** The user's own guide of that key, else the data file's, else null. */
    private static JsonObject anyGuide(LocalBackend b, JsonObject account, String key) {
        if (account != null) {
            synchronized (account) {
                JsonObject own = ownGuide(account, key);
                if (own != null) return own;
            }
        }
        for (JsonObject g : b.data.list("guides")) {
            if (J.str(g, "key").equals(key)) return g;
        }
        return null;
    }

    /**
     * A guide of the data file in the app's form: its city, creator, counts, timestamps and sections. Section and
     * entry ids carry the guide's key, so that they are unique across guides (the app keeps sections by id).
     */
    private static JsonObject guide(LocalBackend b, JsonObject g) {
        JsonObject city = b.data.city(J.str(g, "cityId"));
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        JsonArray sections = new JsonArray();
        for (JsonElement se : g.getAsJsonArray("sections")) {
            JsonObject section = se.getAsJsonObject();
            JsonArray entries = new JsonArray();
            for (JsonElement ee : section.getAsJsonArray("entries")) {
                JsonObject e = ee.getAsJsonObject();
                JsonObject entry = J.obj("id", J.str(g, "key") + "-" + J.str(e, "id"), "entryType", J.str(e, "type"), "title", J.str(e, "title"),
                        "description", J.str(e, "note"));
                if ("PLACE".equals(J.str(e, "type"))) {
                    entry.addProperty("placeName", J.str(e, "title"));
                    entry.add("selectedPlaceType", J.obj("type", J.str(e, "category")));
                    entry.add("address", J.obj("formattedAddress", J.str(e, "address"),
                            "latLng", J.obj("lat", J.num(e, "lat"), "lon", J.num(e, "lng"))));
                    entry.add("placeRef", J.obj("placeId", e.has("placeId") ? J.str(e, "placeId") : J.str(g, "key") + "-" + J.str(e, "id"), "placeName", J.str(e, "title"),
                            "placeSource", "gplace"));
                }
                entries.add(entry);
            }
            sections.add(J.obj("id", J.str(g, "key") + "-" + J.str(section, "id"), "title", J.str(section, "title"), "entries", entries));
        }
        JsonArray tags = new JsonArray();
        if (g.has("tags")) g.getAsJsonArray("tags").forEach(t -> tags.add(J.obj("tag", t.getAsString(), "tagName", t.getAsString())));
        return J.obj("key", J.str(g, "key"), "title", J.str(g, "title"),
                "creationTimestamp", now - J.integer(g, "createdDaysAgo") * day,
                "modificationTimestamp", now - J.integer(g, "modifiedDaysAgo") * day,
                "creator", J.obj("name", J.str(g, "creator")), "editPermissions", J.obj("owner", g.has("owner")),
                "location", J.obj("locationId", J.str(city, "id"), "locationLatLng", J.obj("lat", J.num(city, "lat"), "lon", J.num(city, "lng")),
                        "locationName", J.str(city, "name"), "locationDisplayName", J.str(city, "name") + ", " + J.str(city, "country"),
                        "locationType", "CITY", "locationImages", new JsonArray()),
                "publishable", true, "sections", sections, "shareUrl", "/guides/" + J.str(g, "key"),
                "saveState", J.obj("savable", true, "saved", false), "likesCount", J.integer(g, "likes") + likedBy(b, J.str(g, "key")),
                "viewCount", J.integer(g, "views"), "savedByLoadingUser", false, "type", J.str(g, "type"), "tags", tags);
    }

    /** How many users like (saved) the guide. */
    private static int likedBy(LocalBackend b, String key) {
        int n = 0;
        for (JsonObject a : b.state.accounts.values()) if (saved(a, key)) n++;
        return n;
    }
}
