/*
 * PlaceRoutes: place look-ups of the local backend replacement (stubs/server): the autocomplete ("smarty")
 * search over the data file's airports, cities, landmarks, stays and their neighbourhoods, airlines and countries, and nearby airports and cities
 * by coordinates.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class PlaceRoutes {

    private PlaceRoutes() {
    }

    static void register(LocalBackend b) {
        // The v2 and hotel-brand look-ups post form fields; the feature paths (e.g. /mv/marvel) are GETs or
        // POSTs with the text in the query. s narrows the kinds of places.
        b.route("POST", "/mvm/smartyv2/search", r -> smarty(b, r));
        b.route("GET", "/mvm/smartyv2/search", r -> smarty(b, r));
        b.route("POST", "/mvm/algolia/search", r -> smarty(b, r));
        b.route("GET", "/(?:mv/marvel|f/smarty)", r -> smarty(b, r));
        b.route("POST", "/(?:mv/marvel|f/smarty)", r -> smarty(b, r));
        b.route("GET", "/a/api/airports/v2/airportsByGeoCode", r -> nearbyAirports(b, r));
        b.route("GET", "/a/api/airports/v2/airportData", r -> airportData(b, r));
        b.route("GET", "/h/mobileapis/misc/citiesByGeoCode", r -> nearbyCities(b, r));
    }

    private static boolean matches(String text, String... fields) {
        for (String f : fields) {
            if (f == null) continue;
            String v = f.toLowerCase(Locale.ROOT);
            if (v.startsWith(text)) return true;
            for (String word : v.split("[ ,()-]+")) if (word.startsWith(text)) return true;
        }
        return false;
    }

    static JsonObject airportResult(LocalBackend b, JsonObject ap) {
        JsonObject city = b.data.city(J.str(ap, "cityId"));
        String code = J.str(ap, "code");
        String cityName = J.str(city, "name");
        String cityFull = cityName + ", " + J.str(city, "country");
        return J.obj("loctype", "ap", "displayname", cityFull + " - " + J.str(ap, "name") + " (" + code + ")",
                "searchFormPrimary", cityName + " (" + code + ")", "searchFormSecondary", J.str(ap, "name"),
                "shortdisplayname", cityName + " (" + code + ")", "timezone", J.str(city, "tz"), "placeID", "ap-" + code,
                "lat", J.num(ap, "lat"), "lng", J.num(ap, "lng"), "entityKey", "place:" + code, "objectID", code,
                "ap", code, "apicode", code, "ctid", J.str(city, "id"), "locationname", cityFull,
                "airportname", J.str(ap, "name"), "cityonly", cityName);
    }

    static JsonObject cityResult(JsonObject city) {
        String cityFull = J.str(city, "name") + ", " + J.str(city, "country");
        return J.obj("loctype", "city", "displayname", cityFull, "searchFormPrimary", J.str(city, "name"),
                "searchFormSecondary", J.str(city, "country"), "shortdisplayname", J.str(city, "name"),
                "timezone", J.str(city, "tz"), "placeID", "city-" + J.str(city, "id"),
                "lat", J.num(city, "lat"), "lng", J.num(city, "lng"), "entityKey", "city:" + J.str(city, "id"),
                "objectID", J.str(city, "id"), "ctid", J.str(city, "id"), "cityname", cityFull,
                "cityonly", J.str(city, "name"), "country", J.str(city, "country"));
    }

    private static JsonObject hotelResult(LocalBackend b, JsonObject h) {
        JsonObject city = b.data.city(J.str(h, "cityId"));
        String cityFull = J.str(city, "name") + ", " + J.str(city, "country");
        return J.obj("loctype", "hotel", "displayname", J.str(h, "name") + ", " + cityFull,
                "searchFormPrimary", J.str(h, "name"), "searchFormSecondary", cityFull, "shortdisplayname", J.str(h, "name"),
                "timezone", J.str(city, "tz"), "placeID", "hotel-" + J.str(h, "id"), "lat", J.num(h, "lat"), "lng", J.num(h, "lng"),
                "entityKey", "hotel:" + J.str(h, "id"), "objectID", J.str(h, "id"), "id", J.str(h, "id"),
                "hotelname", J.str(h, "name"), "ctid", J.str(city, "id"), "cityname", cityFull);
    }

    /** A country of the data's cities (its name, its code as its id). */
    private static JsonObject countryResult(JsonObject city) {
        return J.obj("loctype", "ctry", "displayname", J.str(city, "country"),
                "searchFormPrimary", J.str(city, "country"), "shortdisplayname", J.str(city, "country"),
                "cc", J.str(city, "cc").toUpperCase(Locale.ROOT), "country", J.str(city, "country"),
                "cid", J.str(city, "cc"));
    }

    /** A landmark of the data, or a neighbourhood of the data's stays (where its stays lie on average), in its city. */
    private static JsonObject landmarkOrHood(String loctype, String id, String name, JsonObject city, double lat, double lng) {
        String cityFull = J.str(city, "name") + ", " + J.str(city, "country");
        return J.obj("loctype", loctype, "displayname", name + ", " + cityFull, "searchFormPrimary", name,
                "searchFormSecondary", cityFull, "shortdisplayname", name, "timezone", J.str(city, "tz"), "placeID", loctype + "-" + id,
                "lat", lat, "lng", lng, "entityKey", loctype + ":" + id, "objectID", id, "id", id, "landmarkname", "lm".equals(loctype) ? name : null,
                "ctid", J.str(city, "id"), "locationname", cityFull);
    }

    private static LocalBackend.Reply smarty(LocalBackend b, LocalBackend.Req r) {
        String where = r.text("where");
        JsonArray out = new JsonArray();
        if (where == null) return LocalBackend.Reply.ok(out);
        String text = where.toLowerCase(Locale.ROOT);
        String s = r.param("s") == null ? "" : r.param("s");
        boolean airlines = s.equals("airline");
        boolean countries = s.equals("countryonly");
        boolean airportsOnly = s.equals("realairports") || s.equals("k4b_ground");
        boolean hotelsToo = s.isEmpty() || s.equals("50") || s.equals("hbr") || s.equals("lmncaneighborhoodshotels");
        // the stays search's places take countries too; the stays location filter's reference (s=25) is a place
        // that it measures from: a landmark, city, neighbourhood or airport, no stay
        boolean countriesToo = s.isEmpty() || s.equals("50");
        boolean reference = s.equals("25");
        if (airlines) {
            for (JsonObject al : b.data.list("airlines")) {
                if (matches(text, J.str(al, "name"), J.str(al, "code"))) {
                    out.add(J.obj("loctype", "al", "displayname", J.str(al, "name"), "searchFormPrimary", J.str(al, "name"),
                            "shortdisplayname", J.str(al, "code"), "id", J.str(al, "code"),
                            "mediumVLogo", "/img/airlines/" + J.str(al, "code") + ".png"));
                }
            }
            return LocalBackend.Reply.ok(out);
        }
        if (countries) {
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject city : b.data.list("cities")) {
                if (matches(text, J.str(city, "country")) && seen.add(J.str(city, "cc"))) out.add(countryResult(city));
            }
            return LocalBackend.Reply.ok(out);
        }
        List<JsonObject> cities = new ArrayList<>();
        for (JsonObject city : b.data.list("cities")) {
            boolean cityHit = matches(text, J.str(city, "name"));
            List<JsonObject> airports = new ArrayList<>();
            for (JsonObject ap : b.data.list("airports")) {
                if (!J.str(city, "id").equals(J.str(ap, "cityId"))) continue;
                if (cityHit || matches(text, J.str(ap, "code"), J.str(ap, "name"))) airports.add(ap);
            }
            if (cityHit && !airportsOnly) cities.add(cityResult(city));
            for (JsonObject ap : airports) cities.add(airportResult(b, ap));
        }
        // exact airport codes first, then by display name
        cities.sort(Comparator.comparing((JsonObject o) -> !where.equalsIgnoreCase(J.str(o, "ap")))
                .thenComparing(o -> J.str(o, "displayname")));
        cities.forEach(out::add);
        Set<String> countriesSeen = new LinkedHashSet<>();
        for (JsonObject city : countriesToo ? b.data.list("cities") : List.<JsonObject>of()) {
            if (matches(text, J.str(city, "country")) && countriesSeen.add(J.str(city, "cc"))) out.add(countryResult(city));
        }
        for (JsonObject lm : reference ? b.data.list("landmarks") : List.<JsonObject>of()) {
            if (matches(text, J.str(lm, "name"))) out.add(landmarkOrHood("lm", J.str(lm, "id"), J.str(lm, "name"), b.data.city(J.str(lm, "cityId")), J.num(lm, "lat"), J.num(lm, "lng")));
        }
        Set<String> hoodsSeen = new LinkedHashSet<>();
        for (JsonObject h : reference ? b.data.list("hotels") : List.<JsonObject>of()) {
            String hood = J.str(h, "neighborhood");
            if (!matches(text, hood) || !hoodsSeen.add(J.str(h, "cityId") + "-" + hood)) continue;
            List<JsonObject> in = b.data.list("hotels").stream().filter(o -> hood.equals(J.str(o, "neighborhood")) && J.str(h, "cityId").equals(J.str(o, "cityId"))).toList();
            out.add(landmarkOrHood("hood", J.str(h, "cityId") + "-" + hood, hood, b.data.city(J.str(h, "cityId")),
                    in.stream().mapToDouble(o -> J.num(o, "lat")).average().getAsDouble(), in.stream().mapToDouble(o -> J.num(o, "lng")).average().getAsDouble()));
        }
        if (hotelsToo) {
            // the names filter's search (hbr) names the searched cities (c): their stays alone
            List<String> inCities = s.equals("hbr") && r.text("c") != null ? List.of(r.text("c").split(",")) : null;
            for (JsonObject h : b.data.list("hotels")) {
                if (matches(text, J.str(h, "name")) && (inCities == null || inCities.contains(J.str(h, "cityId")))) out.add(hotelResult(b, h));
            }
        }
        return LocalBackend.Reply.ok(out);
    }

    /** Distance in kilometres between two coordinates. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Double coordinate(LocalBackend.Req r, String name, double limit) {
        String v = r.text(name);
        if (v == null) return null;
        try {
            double d = Double.parseDouble(v);
            return Math.abs(d) <= limit ? d : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static LocalBackend.Reply nearbyAirports(LocalBackend b, LocalBackend.Req r) {
        Double lat = coordinate(r, "lat", 90);
        Double lon = coordinate(r, "lon", 180);
        if (lat == null || lon == null) {
            return LocalBackend.Reply.status(400, J.obj("error", true, "message", "lat and lon are required"));
        }
        List<JsonObject> airports = b.data.list("airports");
        airports.sort(Comparator.comparingDouble(ap -> km(lat, lon, J.num(ap, "lat"), J.num(ap, "lng"))));
        JsonArray out = new JsonArray();
        for (JsonObject ap : airports) {
            if (km(lat, lon, J.num(ap, "lat"), J.num(ap, "lng")) > 300 || out.size() >= 5) break;
            out.add(airport(b, ap));
        }
        return LocalBackend.Reply.ok(out);
    }

    /** An airport of the data file in the form the app's airport look-ups read. */
    private static JsonObject airport(LocalBackend b, JsonObject ap) {
        JsonObject city = b.data.city(J.str(ap, "cityId"));
        String code = J.str(ap, "code");
        return J.obj("airport_code", code, "airport_name", J.str(ap, "name"),
                "city_display", J.str(city, "name") + ", " + J.str(city, "country"), "city_name", J.str(city, "name"),
                "ctid", J.str(city, "id"), "lat", J.num(ap, "lat"), "lon", J.num(ap, "lng"),
                "search_form_primary", J.str(city, "name") + " (" + code + ")", "search_form_secondary", J.str(ap, "name"));
    }

    /** One airport by its code (apcode), with its name, city and station type under the keys AirportDetails reads. */
    private static LocalBackend.Reply airportData(LocalBackend b, LocalBackend.Req r) {
        String code = r.param("apcode");
        JsonObject ap = code == null ? null : b.data.airport(code.toUpperCase(Locale.ROOT));
        if (ap == null) {
            return LocalBackend.Reply.status(404, J.obj("error", true, "message", "unknown airport: " + code));
        }
        JsonObject out = airport(b, ap);
        out.addProperty("name", J.str(ap, "name"));
        out.addProperty("city", J.str(out, "city_name"));
        out.addProperty("stationType", "airport");
        if ("true".equals(r.param("includeWeather")) && J.child(ap, "climate") != null) {
            out.add("weather", weather(J.child(ap, "climate"), "true".equals(r.param("useImperialUnits"))));
        }
        return LocalBackend.Reply.ok(out);
    }

    /** The airport's climate, January first, under the keys WeatherDetails reads: in °C and mm, or in °F and inches. */
    private static JsonObject weather(JsonObject climate, boolean imperial) {
        JsonArray highs = new JsonArray(), lows = new JsonArray(), averages = new JsonArray(), rain = new JsonArray();
        for (int month = 0; month < 12; month++) {
            double high = climate.getAsJsonArray("highC").get(month).getAsDouble();
            double low = climate.getAsJsonArray("lowC").get(month).getAsDouble();
            double mm = climate.getAsJsonArray("rainMm").get(month).getAsDouble();
            highs.add(Math.round(imperial ? high * 9 / 5 + 32 : high));
            lows.add(Math.round(imperial ? low * 9 / 5 + 32 : low));
            averages.add(Math.round(imperial ? (high + low) / 2 * 9 / 5 + 32 : (high + low) / 2));
            rain.add(imperial ? Math.round(mm / 25.4 * 10) / 10.0 : mm);
        }
        return J.obj("temperatureHighs", highs, "temperatureLows", lows, "temperatureAverages", averages, "precipitation", rain);
    }

    private static LocalBackend.Reply nearbyCities(LocalBackend b, LocalBackend.Req r) {
        Double lat = coordinate(r, "lat", 90);
        Double lon = coordinate(r, "lon", 180);
        if (lat == null || lon == null) {
            return LocalBackend.Reply.status(400, J.obj("error", true, "message", "lat and lon are required"));
        }
        List<JsonObject> cities = b.data.list("cities");
        cities.sort(Comparator.comparingDouble(c -> km(lat, lon, J.num(c, "lat"), J.num(c, "lng"))));
        JsonArray out = new JsonArray();
        for (JsonObject c : cities) {
            if (km(lat, lon, J.num(c, "lat"), J.num(c, "lng")) > 300 || out.size() >= 5) break;
            out.add(J.obj("cityId", J.str(c, "id"), "city", J.str(c, "name"),
                    "displayName", J.str(c, "name") + ", " + J.str(c, "country"),
                    "searchFormPrimary", J.str(c, "name"), "searchFormSecondary", J.str(c, "country")));
        }
        return LocalBackend.Reply.ok(out);
    }
}
