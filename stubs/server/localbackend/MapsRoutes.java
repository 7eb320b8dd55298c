/*
 * MapsRoutes: travel distance and time in the local backend replacement (stubs/server): the distance matrix
 * and the directions that the app asks of its server (origins/destinations as "lat,lng", or an airport code or
 * city name of the data file). Computed from the great-circle distance, a detour factor and a speed per travel
 * mode; the route is a straight line cut into equal steps; a static map is a plain picture of the size asked.
 * Answers carry a status the app's model reads:
 * OK, ZERO_RESULTS (too far for the mode), NOT_FOUND (unknown place) or INVALID_REQUEST.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;

final class MapsRoutes {

    /** Per mode: detour factor over the straight line, speed in km/h, minutes added, the farthest straight line in km. */
    private static final Map<String, double[]> MODES = Map.of(
            "driving", new double[]{1.3, 55, 0, 3000},
            "walking", new double[]{1.2, 5, 0, 500},
            "bicycling", new double[]{1.25, 15, 0, 1000},
            "transit", new double[]{1.35, 30, 6, 3000});

    private MapsRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("GET", "/maps/api/distancematrix/json", r -> matrix(b, r));
        b.route("GET", "/maps/api/directions/json", r -> directions(b, r));
        b.route("POST", "/i/api/signing/v1/maps", MapsRoutes::sign);
        b.route("GET", "/maps/api/staticmap", MapsRoutes::staticMap);
    }

    /** "lat,lng", an airport code or a city name of the data file, as {lat, lng}; null when unknown. */
    private static double[] point(LocalBackend b, String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        if (parts.length == 2) {
            try {
                double lat = Double.parseDouble(parts[0].trim());
                double lng = Double.parseDouble(parts[1].trim());
                return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
            } catch (NumberFormatException ignored) {
                // not coordinates: a place name
            }
        }
        JsonObject ap = b.data.airport(text.trim());
        if (ap != null) return new double[]{J.num(ap, "lat"), J.num(ap, "lng")};
        for (JsonObject city : b.data.list("cities")) {
            if (J.str(city, "name").equalsIgnoreCase(text.split(",")[0].trim())) return new double[]{J.num(city, "lat"), J.num(city, "lng")};
        }
        return null;
    }

    private static String distanceText(long meters, boolean imperial) {
        if (imperial) {
            double miles = meters / 1609.344;
            if (miles < 0.1) return Math.round(meters * 3.28084) + " ft";
            return (miles < 100 ? String.format(Locale.ENGLISH, "%.1f", miles) : String.valueOf(Math.round(miles))) + " mi";
        }
        if (meters < 1000) return meters + " m";
        double km = meters / 1000.0;
        return (km < 100 ? String.format(Locale.ENGLISH, "%.1f", km) : String.valueOf(Math.round(km))) + " km";
    }

    private static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long days = minutes / 1440;
        long hours = minutes % 1440 / 60;
        long mins = minutes % 60;
        if (days > 0) return days + (days == 1 ? " day " : " days ") + hours + (hours == 1 ? " hour" : " hours");
        if (hours > 0) return hours + (hours == 1 ? " hour " : " hours ") + mins + (mins == 1 ? " min" : " mins");
        return mins + (mins == 1 ? " min" : " mins");
    }

    /** {meters, seconds} from a to b in the mode, or null when the mode can't go that far. */
    private static long[] travel(double[] a, double[] z, double[] mode) {
        double km = PlaceRoutes.km(a[0], a[1], z[0], z[1]);
        if (km > mode[3]) return null;
        double roadKm = km * mode[0];
        long seconds = Math.round(roadKm / mode[1] * 3600 + (km > 0.05 ? mode[2] * 60 : 0));
        return new long[]{Math.round(roadKm * 1000), seconds};
    }

    private static JsonObject pair(String text, long value) {
        return J.obj("text", text, "value", value);
    }

    private static double[] mode(LocalBackend.Req r) {
        String m = r.text("mode");
        return MODES.get(m == null ? "driving" : m.toLowerCase(Locale.ROOT));
    }

    /** A maps URL's path and query (JSON: path, queryString), signed: the query with a signature of both added. */
    private static LocalBackend.Reply sign(LocalBackend.Req r) {
        JsonObject req = r.jsonObject();
        String path = J.str(req, "path");
        String query = J.str(req, "queryString");
        if (path == null || !path.startsWith("/maps/api/") || query == null) {
            return LocalBackend.Reply.status(400, J.obj("error", "path (/maps/api/...) and queryString are required"));
        }
        String unsigned = path + "?" + query;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(unsigned.getBytes(StandardCharsets.UTF_8));
            return LocalBackend.Reply.ok(J.obj("pathAndQueryString",
                    unsigned + "&signature=" + Base64.getUrlEncoder().encodeToString(digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A static map (the signed URL's path): a plain picture of the size asked ("WxH", each 1 to 640, times scale 1 or 2). */
    private static LocalBackend.Reply staticMap(LocalBackend.Req r) {
        String[] size = r.text("size") == null ? new String[0] : r.text("size").split("x");
        int w = size.length == 2 && size[0].matches("\\d{1,3}") ? Integer.parseInt(size[0]) : 0;
        int h = size.length == 2 && size[1].matches("\\d{1,3}") ? Integer.parseInt(size[1]) : 0;
        int scale = r.intParam("scale", 1);
        if (w < 1 || h < 1 || w > 640 || h > 640 || (scale != 1 && scale != 2) || r.text("signature") == null) {
            return LocalBackend.Reply.status(400, J.obj("error", "a signed request with size WxH (1 to 640 each) and scale 1 or 2 is required"));
        }
        return HotelStayRoutes.placeholder(String.valueOf(r.text("maptype")), w * scale, h * scale);
    }

    private static LocalBackend.Reply matrix(LocalBackend b, LocalBackend.Req r) {
        double[] mode = mode(r);
        String origins = r.text("origins");
        String destinations = r.text("destinations");
        if (mode == null || origins == null || destinations == null) {
            return LocalBackend.Reply.ok(J.obj("status", "INVALID_REQUEST",
                    "error_message", "origins, destinations and a known mode are required"));
        }
        boolean imperial = "imperial".equalsIgnoreCase(r.text("units"));
        String[] from = origins.split("\\|");
        String[] to = destinations.split("\\|");
        JsonArray rows = new JsonArray();
        for (String o : from) {
            double[] a = point(b, o);
            JsonArray elements = new JsonArray();
            for (String d : to) {
                double[] z = point(b, d);
                long[] t = a == null || z == null ? null : travel(a, z, mode);
                if (a == null || z == null) {
                    elements.add(J.obj("status", "NOT_FOUND"));
                } else if (t == null) {
                    elements.add(J.obj("status", "ZERO_RESULTS"));
                } else {
                    elements.add(J.obj("status", "OK", "distance", pair(distanceText(t[0], imperial), t[0]),
                            "duration", pair(durationText(t[1]), t[1])));
                }
            }
            rows.add(J.obj("elements", elements));
        }
        return LocalBackend.Reply.ok(J.obj("status", "OK", "origin_addresses", J.arr((Object[]) from),
                "destination_addresses", J.arr((Object[]) to), "rows", rows));
    }

    private static LocalBackend.Reply directions(LocalBackend b, LocalBackend.Req r) {
        double[] mode = mode(r);
        if (mode == null || r.text("origin") == null || r.text("destination") == null) {
            return LocalBackend.Reply.ok(J.obj("status", "INVALID_REQUEST", "routes", new JsonArray(),
                    "error_message", "origin, destination and a known mode are required"));
        }
        double[] a = point(b, r.text("origin"));
        double[] z = point(b, r.text("destination"));
        if (a == null || z == null) return LocalBackend.Reply.ok(J.obj("status", "NOT_FOUND", "routes", new JsonArray()));
        long[] t = travel(a, z, mode);
        if (t == null) return LocalBackend.Reply.ok(J.obj("status", "ZERO_RESULTS", "routes", new JsonArray()));
        boolean imperial = "imperial".equalsIgnoreCase(r.text("units"));
        // one step for every 5 km begun, at most 10, each an equal part of the distance and time
        int n = (int) Math.max(1, Math.min(10, Math.ceil(t[0] / 5000.0)));
        JsonArray steps = new JsonArray();
        for (int i = 0; i < n; i++) {
            long meters = t[0] * (i + 1) / n - t[0] * i / n;
            long seconds = t[1] * (i + 1) / n - t[1] * i / n;
            steps.add(J.obj("distance", pair(distanceText(meters, imperial), meters),
                    "duration", pair(durationText(seconds), seconds),
                    "start_location", latLng(a, z, (double) i / n), "end_location", latLng(a, z, (double) (i + 1) / n),
                    "travel_mode", r.text("mode") == null ? "DRIVING" : r.text("mode").toUpperCase(Locale.ROOT)));
        }
        JsonObject leg = J.obj("distance", pair(distanceText(t[0], imperial), t[0]), "duration", pair(durationText(t[1]), t[1]),
                "start_location", latLng(a, z, 0), "end_location", latLng(a, z, 1),
                "start_address", r.text("origin"), "end_address", r.text("destination"), "steps", steps);
        return LocalBackend.Reply.ok(J.obj("status", "OK", "routes", J.arr(J.obj("legs", J.arr(leg), "summary", "direct"))));
    }

    private static JsonObject latLng(double[] a, double[] z, double f) {
        return J.obj("lat", a[0] + (z[0] - a[0]) * f, "lng", a[1] + (z[1] - a[1]) * f);
    }
}
