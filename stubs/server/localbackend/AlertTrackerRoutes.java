/*
 * AlertTrackerRoutes: flight tracker status alerts and the airline/airport directory in the local backend
 * replacement (stubs/server); the tracker's flight look-ups themselves are FlightRoutes'. Status alert sign-ups
 * are kept per device in State. The directory lists the data file's airlines (with the "directory" key's
 * contact details and fee notes) and airports, and an airport's terminal maps.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

final class AlertTrackerRoutes {

    private AlertTrackerRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("POST", "/i/api/flighttracker/v1/notification", r -> notificationAdd(b, r));
        b.route("DELETE", "/i/api/flighttracker/v1/notification", r -> notificationRemove(b, r));
        b.route("GET", "/h/mobileapis/directory/airlines", r -> airlines(b));
        b.route("GET", "/h/mobileapis/fees", r -> fees(b));
        b.route("GET", "/a/api/airports/v2/airportsWithMaps", r -> airports(b));
        b.route("GET", "/a/api/airports/v2/terminalMaps", r -> terminalMaps(b, r));
        b.route("GET", "/terminalmaps/([A-Za-z]{3})-([0-9]+)\\.png", r -> terminalMapPicture(b, r));
    }

    // ---- flight tracker status alerts ----

    private static LocalBackend.Reply trackerError(String message) {
        return LocalBackend.Reply.status(400, J.obj("errorCode", "INVALID_REQUEST", "message", message));
    }

    /**
     * Status alerts: the device (udid) signs up tracked flights for pushes; each flight is kept under its tracker id
     * in State, and the answer names every flight of the request with an error for those it cannot follow.
     */
    private static LocalBackend.Reply notificationAdd(LocalBackend b, LocalBackend.Req r) {
        JsonElement body = r.json();
        if (body == null || !body.isJsonObject()) return trackerError("a JSON request is required");
        JsonObject req = body.getAsJsonObject();
        String udid = J.str(req, "udid");
        if (udid == null) return trackerError("udid is required");
        JsonArray answer = new JsonArray();
        synchronized (b.state) {
            List<JsonObject> followed = b.state.alertsOf("tracker:" + udid);
            JsonElement flights = req.get("flights");
            if (flights != null && flights.isJsonArray()) {
                for (JsonElement e : flights.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    JsonObject flight = e.getAsJsonObject();
                    String id = J.str(J.child(flight, "identifier"), "flightTrackerId");
                    if (id == null) continue;
                    boolean known = b.data.airline(J.str(flight, "airlineCode")) != null
                            && b.data.airport(J.str(flight, "originAirportCode")) != null;
                    followed.removeIf(o -> id.equals(J.str(J.child(o, "identifier"), "flightTrackerId")));
                    if (known) followed.add(flight);
                    answer.add(J.obj("flightTrackerId", id, "error", known ? null
                            : J.obj("code", "UNKNOWN_FLIGHT", "description", "no such flight to follow")));
                }
            }
        }
        return LocalBackend.Reply.ok(J.obj("udid", udid, "flights", answer));
    }

    private static LocalBackend.Reply notificationRemove(LocalBackend b, LocalBackend.Req r) {
        String udid = r.text("udid");
        if (udid == null) return trackerError("udid is required");
        List<String> ids = r.queryAll.getOrDefault("flightTrackerIds", List.of());
        JsonArray answer = new JsonArray();
        synchronized (b.state) {
            List<JsonObject> followed = b.state.alertsOf("tracker:" + udid);
            for (String id : ids) {
                boolean removed = followed.removeIf(o -> id.equals(J.str(J.child(o, "identifier"), "flightTrackerId")));
                answer.add(J.obj("flightTrackerId", id, "error", removed ? null
                        : J.obj("code", "NOT_FOLLOWED", "description", "flight was not followed")));
            }
        }
        return LocalBackend.Reply.ok(J.obj("udid", udid, "flights", answer));
    }

    // ---- directory ----

    private static JsonObject directory(LocalBackend b) {
        JsonObject d = b.data.root.getAsJsonObject("directory");
        return d == null ? new JsonObject() : d;
    }

    private static LocalBackend.Reply airlines(LocalBackend b) {
        JsonObject details = J.child(directory(b), "airlines");
        JsonArray out = new JsonArray();
        for (JsonObject a : b.data.list("airlines")) {
            JsonObject more = J.child(details, J.str(a, "code"));
            out.add(J.obj("code", J.str(a, "code"), "defaultName", J.str(a, "name"), "name", J.str(a, "name"),
                    "usName", J.str(a, "name"), "logoURL", "/rimg/provider-logos/airlines/v/" + J.str(a, "code") + ".png",
                    "phone", J.str(more, "phone"), "site", J.str(more, "site")));
        }
        return LocalBackend.Reply.ok(out);
    }

    private static LocalBackend.Reply fees(LocalBackend b) {
        JsonObject details = J.child(directory(b), "airlines");
        JsonArray out = new JsonArray();
        for (JsonObject a : b.data.list("airlines")) {
            JsonObject more = J.child(details, J.str(a, "code"));
            JsonObject fees = J.child(more, "fees");
            if (fees == null) continue;
            JsonObject categories = new JsonObject();
            for (String category : fees.keySet()) {
                JsonArray notes = new JsonArray();
                for (JsonElement note : fees.getAsJsonArray(category)) {
                    notes.add(J.obj("description", note.getAsString(), "moreInfoUrl", J.str(more, "site")));
                }
                categories.add(category, notes);
            }
            out.add(J.obj("code", J.str(a, "code"), "categories", categories));
        }
        return LocalBackend.Reply.ok(out);
    }

    private static LocalBackend.Reply airports(LocalBackend b) {
        JsonArray out = new JsonArray();
        for (JsonObject ap : b.data.list("airports")) {
            JsonObject city = b.data.city(J.str(ap, "cityId"));
            out.add(J.obj("airport_code", J.str(ap, "code"), "airport_name", J.str(ap, "name"),
                    "city_display", J.str(city, "name") + ", " + J.str(city, "country"), "city_name", J.str(city, "name"),
                    "lat", J.num(ap, "lat"), "lon", J.num(ap, "lng")));
        }
        return LocalBackend.Reply.ok(out);
    }

    private static LocalBackend.Reply terminalMaps(LocalBackend b, LocalBackend.Req r) {
        String code = r.text("code");
        if (code == null || b.data.airport(code) == null) {
            return LocalBackend.Reply.status(404, J.obj("error", true, "message", "unknown airport " + code));
        }
        JsonObject ap = b.data.airport(code);
        JsonObject maps = J.child(directory(b), "terminalMaps");
        JsonArray out = new JsonArray();
        JsonElement names = maps == null ? null : maps.get(code.toUpperCase(Locale.ROOT));
        if (names != null && names.isJsonArray()) {
            int i = 0;
            for (JsonElement name : names.getAsJsonArray()) {
                // Each map covers a small box around the airport, one box east of the other.
                double lat = J.num(ap, "lat");
                double lng = J.num(ap, "lng") + 0.01 * i++;
                out.add(J.obj("code", code.toUpperCase(Locale.ROOT), "mapnames", J.obj("en", name.getAsString()),
                        "pdf", "/terminalmaps/" + code.toUpperCase(Locale.ROOT) + "-" + i + ".pdf", "mapnameEn", name.getAsString(),
                        "lat1", lat + 0.005, "long1", lng - 0.005, "lat2", lat - 0.005, "long2", lng + 0.005));
            }
        }
        return LocalBackend.Reply.ok(out);
    }

    /** The picture of a terminal map that terminalMaps names (its PDF's path with .png), for the airport's map of that number. */
    private static LocalBackend.Reply terminalMapPicture(LocalBackend b, LocalBackend.Req r) {
        String code = r.group(1).toUpperCase(Locale.ROOT);
        JsonObject maps = J.child(directory(b), "terminalMaps");
        JsonElement names = maps == null ? null : maps.get(code);
        int number = Integer.parseInt(r.group(2));
        if (names == null || !names.isJsonArray() || number < 1 || number > names.getAsJsonArray().size()) {
            return LocalBackend.Reply.status(404, J.obj("error", true, "message", "no terminal map " + code + "-" + number));
        }
        return HotelStayRoutes.placeholder(names.getAsJsonArray().get(number - 1).getAsString());
    }
}
