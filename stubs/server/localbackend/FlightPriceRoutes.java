/*
 * FlightPriceRoutes: one flight result's details and prices in the local backend replacement (stubs/server):
 * the details of a result of a streaming flight search (FlightRoutes), computed again from the search the
 * app started, with its legs' segments and the sites that sell it; the price forecast for a search (buy now or
 * wait) and the cheapest prices of a week of departure days (day-of-week insights), both from the same fares; price
 * freeze offers for a search's fares and the look-up of bought freezes (the data file's priceFreezes); the date
 * pickers' prices (coloured calendar, buzz of cheap days) from the cheapest fare of each departure day.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.time.format.DateTimeFormatter;

final class FlightPriceRoutes {

    /** The app reads segment times in this form. */
    private static final DateTimeFormatter API_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");

    /** The cabins' names, by the code that a search names its cabin with. */
    private static final Map<String, String> CABINS = Map.of("e", "Economy", "p", "Premium Economy", "b", "Business", "f", "First");

    /** The forecast advises waiting when a coming day is expected at least this much cheaper than today. */
    static final double WAIT_SAVING = 0.03;

    private FlightPriceRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("GET", "/api/search/V8/flight/detail", r -> detail(b, r));
        b.route("GET", "/api/pricePrediction/V1/flight", r -> prediction(b, r));
        b.route("GET", "/a/api/flightPricePrediction/predictSearchInsights", r -> insights(b, r));
        b.route("GET", "/a/api/flightPricePrediction/coloredCalendar/(roundTrip|oneWay)", r -> coloredCalendar(b, r));
        b.route("GET", "/api/search/buzzCalendar/flights/([^/]+)/([^/]+)", r -> flightBuzz(b, r));
        b.route("POST", "/i/api/pricefreeze/v1/flights/offer", r -> freezeOffer(b, r));
        b.route("GET", "/i/api/pricefreeze/v1/flights/purchases", r -> freezes(b, r, J.str(ProfileRoutes.account(b, r), "email"), null));
        b.route("PUT", "/i/api/pricefreeze/v1/flights/purchases", r -> {
            JsonObject body = r.json() == null || !r.json().isJsonObject() ? new JsonObject() : r.json().getAsJsonObject();
            return freezes(b, r, J.str(body, "email"), J.str(body, "referenceCode"));
        });
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = FlightRoutes.error(code, message);
        error.addProperty("err", true);
        return error;
    }

    private static LocalDateTime wallClock(JsonObject segment, String key) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(segment.get(key).getAsLong()), FlightRoutes.WALL_CLOCK_ZONE);
    }

    private static LocalBackend.Reply detail(LocalBackend b, LocalBackend.Req r) {
        String currency = FlightRoutes.currency(r);
        if (!FlightRoutes.RATES.containsKey(currency)) {
            return LocalBackend.Reply.ok(error("UNSUPPORTED_CURRENCY", "Unsupported currency " + currency));
        }
        String searchId = r.text("searchid");
        State.Search search = searchId == null ? null : b.state.searches.get(searchId);
        if (search == null || !"flight".equals(search.kind)) {
            return LocalBackend.Reply.ok(error("SEARCH_NOT_FOUND", "No flight search with id " + searchId));
        }
        String resultId = r.text("resultid");
        JsonObject answer = FlightRoutes.results(b, r, search, currency);
        JsonObject segset = answer.getAsJsonObject("segset");
        for (JsonElement e : answer.getAsJsonArray("tripset")) {
            JsonObject trip = e.getAsJsonObject();
            if (!J.str(trip, "tripid").equals(resultId)) continue;
            JsonArray legs = new JsonArray();
            for (JsonElement l : trip.getAsJsonArray("legs")) {
                JsonArray segments = new JsonArray();
                JsonArray ids = l.getAsJsonObject().getAsJsonArray("segments");
                for (int i = 0; i < ids.size(); i++) {
                    JsonObject s = segset.getAsJsonObject(ids.get(i).getAsString());
                    // the wait at the segment's arrival airport before the next segment of the leg leaves
                    long layover = i + 1 < ids.size() ? Duration.between(wallClock(s, "arriveTime"),
                            wallClock(segset.getAsJsonObject(ids.get(i + 1).getAsString()), "leaveTime")).toMinutes() : 0;
                    segments.add(J.obj("arriveAirportCode", J.str(s, "destinationCode"), "layoverMinutes", layover,
                            "cabinDisplay", CABINS.get(J.str(s, "cabin").toLowerCase(Locale.ROOT)), "aircraft", J.str(s, "equipmentType"),
                            "distanceWithNull", String.valueOf(J.integer(s, "miles")),
                            "departTimeAirport", wallClock(s, "leaveTime").format(API_TIME),
                            "arriveTimeAirport", wallClock(s, "arriveTime").format(API_TIME), "longLayover", layover > 300,
                            "shortLayover", layover > 0 && layover < 60,
                            "amenitiesCodeMap", s.get("wifi").getAsBoolean() ? J.obj("w", "Wi-Fi on board") : new JsonObject()));
                }
                legs.add(J.obj("id", J.str(l.getAsJsonObject(), "id"), "segments", segments));
            }
            // one display row a booking site, in the order of the providers list
            JsonArray displays = new JsonArray();
            for (int i = 0; i < trip.getAsJsonArray("providers").size(); i++) {
                displays.add(J.obj("type", "provider", "providerIndex", i, "useLogo", false));
                JsonObject provider = trip.getAsJsonArray("providers").get(i).getAsJsonObject();
                provider.add("travelPolicy", BusinessTripRoutes.travelPolicy(b, r, provider, currency));
            }
            JsonArray allDisplays = J.arr(displays);
            JsonArray families = fareFamilies(b, trip.getAsJsonArray("providers"), allDisplays);
            return LocalBackend.Reply.ok(J.obj("err", false, "tripid", resultId, "legs", legs,
                    "providers", trip.get("providers"), "primaryBookingProvider", 0, "providerDisplays", allDisplays,
                    "fareFamilies", families, "enableSaveForLater", true, "currency", currency));
        }
        return LocalBackend.Reply.ok(error("RESULT_NOT_FOUND", "No flight " + resultId + " in search " + searchId));
    }

    /**
     * The fare families of the airline that sells the trip (its "fareFamilies" in the data file), or null when it has
     * none: the agency and the airline sell the first family at the search's prices, the airline each further one at
     * its priceFactor, in a provider display of its own. Each family names its providers, the cheapest first, and each
     * provider its family.
     */
    private static JsonArray fareFamilies(LocalBackend b, JsonArray providers, JsonArray displays) {
        JsonObject direct = providers.get(1).getAsJsonObject();
        JsonObject airline = b.data.airline(J.str(direct, "pcode"));
        if (airline == null || !airline.has("fareFamilies")) return null;
        long base = Long.parseLong(J.str(direct, "baseprice"));
        long travellers = Long.parseLong(J.str(direct, "totalPrice")) / base;
        JsonArray out = new JsonArray();
        for (JsonElement e : airline.getAsJsonArray("fareFamilies")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject family = J.obj("code", J.str(spec, "code"), "displayName", J.str(spec, "displayName"), "features", spec.get("features"));
            JsonArray ids = new JsonArray();
            if (out.isEmpty()) {
                for (int i = 0; i < providers.size(); i++) ids.add(i);
            } else {
                JsonObject fare = direct.deepCopy();
                long price = Math.round(base * J.num(spec, "priceFactor"));
                fare.addProperty("baseprice", String.valueOf(price));
                fare.addProperty("totalPrice", String.valueOf(price * travellers));
                fare.addProperty("bookingId", J.str(direct, "bookingId") + "-" + J.str(spec, "code"));
                fare.addProperty("url", J.str(direct, "url") + "&fareFamily=" + J.str(spec, "code"));
                ids.add(providers.size());
                providers.add(fare);
                displays.add(J.arr(J.obj("type", "provider", "providerIndex", providers.size() - 1, "useLogo", false)));
            }
            for (JsonElement id : ids) providers.get(id.getAsInt()).getAsJsonObject().add("fareFamily", family.deepCopy());
            family.add("providerIds", ids);
            out.add(family);
        }
        return out;
    }

    // ---- price forecast ----

    /**
     * The expected fare level of a route on a booking day, for a departure that many days ahead: fares climb in
     * the last three weeks before departure and move a few percent from day to day.
     */
    static double fareLevel(String route, LocalDate day, long daysAhead) {
        return 1 + Math.max(0, 21 - daysAhead) * 0.02 + (Math.floorMod((route + day).hashCode(), 11) - 5) / 100.0;
    }

    private static LocalBackend.Reply prediction(LocalBackend b, LocalBackend.Req r) {
        String searchId = r.text("searchId");
        State.Search search = searchId == null ? null : b.state.searches.get(searchId);
        if (search == null || !"flight".equals(search.kind)) {
            return LocalBackend.Reply.ok(J.obj("success", false, "message", "No flight search with id " + searchId));
        }
        JsonObject q = search.request;
        String currency = J.str(q, "currency") == null ? "EUR" : J.str(q, "currency").toUpperCase(Locale.ROOT);
        JsonObject answer = FlightRoutes.results(b, r, search, FlightRoutes.RATES.containsKey(currency) ? currency : "EUR");
        if (answer.get("cheapestPrice") == null) {
            return LocalBackend.Reply.ok(J.obj("success", false, "message", "No fares to forecast"));
        }
        long cheapest = answer.get("cheapestPrice").getAsLong();
        LocalDate departure = FlightRoutes.date(J.str(q, "depart_date_canon1"));
        String route = J.str(q, "origin1") + J.str(q, "destination1");
        LocalDate today = LocalDate.now();
        double now = fareLevel(route, today, ChronoUnit.DAYS.between(today, departure));
        // the last week's fares and the coming week's, up to the day before departure
        JsonArray chart = new JsonArray();
        double lowestAhead = Double.MAX_VALUE;
        for (LocalDate day = today.minusDays(7); day.isBefore(departure) && !day.isAfter(today.plusDays(7)); day = day.plusDays(1)) {
            double value = cheapest * fareLevel(route, day, ChronoUnit.DAYS.between(day, departure)) / now;
            if (day.isAfter(today)) lowestAhead = Math.min(lowestAhead, value);
            chart.add(J.obj("date", day.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), "value", Math.round(value * 100) / 100.0));
        }
        double saving = lowestAhead == Double.MAX_VALUE ? 0 : 1 - lowestAhead / cheapest;
        return LocalBackend.Reply.ok(J.obj("success", true, "result", saving >= WAIT_SAVING ? "WAIT" : "BUY",
                "predictionConfidence", (int) Math.min(95, 60 + Math.abs(saving) * 300), "modelTolerance", "0.05",
                "bomChartDetailList", chart));
    }

    /** The cheapest fare of each of seven departure days from startDate, each trip as long as startDate-endDate. */
    private static LocalBackend.Reply insights(LocalBackend b, LocalBackend.Req r) {
        String origin = r.text("origin");
        String destination = r.text("destination");
        LocalDate start = FlightRoutes.date(r.text("startDate"));
        LocalDate end = FlightRoutes.date(r.text("endDate"));
        if (origin == null || destination == null || start == null || end == null || end.isBefore(start)
                || b.data.airportsOf(origin).isEmpty() || b.data.airportsOf(destination).isEmpty()) {
            return LocalBackend.Reply.ok(J.obj("success", false));
        }
        String currency = r.text("currency") != null ? FlightRoutes.currency(r) : SessionRoutes.currency(b, r);
        if (currency == null || !FlightRoutes.RATES.containsKey(currency)) currency = "EUR";
        boolean nonstopOnly = "true".equals(r.text("nonstopOnly"));
        long days = ChronoUnit.DAYS.between(start, end);
        JsonArray week = new JsonArray();
        long sum = 0;
        int priced = 0;
        for (int i = 0; i < 7; i++) {
            LocalDate out = start.plusDays(i);
            JsonObject request = J.obj("origin1", origin, "destination1", destination, "depart_date_canon1", out.toString(),
                    "origin2", destination, "destination2", origin, "depart_date_canon2", out.plusDays(days).toString());
            State.Search search = new State.Search("insight", "flight", request);
            search.polls = 2;
            Long low = null;
            for (JsonElement e : FlightRoutes.results(b, r, search, currency).getAsJsonArray("tripset")) {
                JsonObject trip = e.getAsJsonObject();
                if (nonstopOnly && J.integer(trip, "maxstops") > 0) continue;
                long price = trip.get("exactLow").getAsLong();
                low = low == null ? price : Math.min(low, price);
            }
            if (low != null) {
                sum += low;
                priced++;
            }
            week.add(J.obj("startDate", out.toString(), "endDate", out.plusDays(days).toString(), "minPrice", low));
        }
        JsonArray months = priced == 0 ? new JsonArray() : J.arr(J.obj("month", start.getMonthValue(), "average", sum / priced));
        return LocalBackend.Reply.ok(J.obj("success", true, "insights", J.obj("flexWeekPredictions", week, "monthAverage", months)));
    }

    // ---- date picker prices ----

    /** How many departure days from today the date pickers' prices cover. */
    static final int CALENDAR_DAYS = 120;

    /**
     * The cheapest fare of each departure day from today (null: no flight that day): the outbound leg alone one
     * way, a week's round trip (back seven days later) otherwise.
     */
    private static Long[] dayFares(LocalBackend b, LocalBackend.Req r, String origin, String destination, boolean oneWay) {
        Long[] fares = new Long[CALENDAR_DAYS];
        LocalDate today = LocalDate.now();
        for (int i = 0; i < CALENDAR_DAYS; i++) {
            LocalDate out = today.plusDays(i);
            JsonObject request = J.obj("origin1", origin, "destination1", destination, "depart_date_canon1", out.toString());
            if (!oneWay) {
                request.addProperty("origin2", destination);
                request.addProperty("destination2", origin);
                request.addProperty("depart_date_canon2", out.plusDays(7).toString());
            }
            State.Search search = new State.Search("calendar", "flight", request);
            search.polls = 2;
            JsonObject answer = FlightRoutes.results(b, r, search, "EUR");
            fares[i] = answer.get("cheapestPrice") == null ? null : answer.get("cheapestPrice").getAsLong();
        }
        return fares;
    }

    /** The fare at the given share (0..1) of the priced days' fares, lowest first. */
    static long quantile(Long[] fares, double share) {
        List<Long> priced = new ArrayList<>();
        for (Long f : fares) if (f != null) priced.add(f);
        Collections.sort(priced);
        return priced.get((int) Math.min(priced.size() - 1, Math.floor(priced.size() * share)));
    }

    /** Each priced departure day coloured by its fare: the cheapest third green, the dearest third red, else yellow. */
    private static LocalBackend.Reply coloredCalendar(LocalBackend b, LocalBackend.Req r) {
        String origin = r.text("origin");
        String destination = r.text("destination");
        if (origin == null || destination == null || b.data.airportsOf(origin).isEmpty() || b.data.airportsOf(destination).isEmpty()) {
            return LocalBackend.Reply.ok(J.obj("success", false, "error", "Unknown route " + origin + "-" + destination));
        }
        Long[] fares = dayFares(b, r, origin, destination, "oneWay".equals(r.group(1)));
        if (Arrays.stream(fares).allMatch(f -> f == null)) return LocalBackend.Reply.ok(J.obj("success", false, "error", "No fares"));
        long low = quantile(fares, 1 / 3.0);
        long high = quantile(fares, 2 / 3.0);
        JsonObject calendar = new JsonObject();
        for (int i = 0; i < fares.length; i++) {
            if (fares[i] == null) continue;
            String color = fares[i] < low ? "GREEN" : fares[i] >= high ? "RED" : "YELLOW";
            calendar.add(LocalDate.now().plusDays(i).toString(), J.obj("color", color));
        }
        return LocalBackend.Reply.ok(J.obj("success", true, "calendar", calendar));
    }

    /** The departure days whose fares are among the cheapest third LOW, the other priced days HIGH. */
    private static LocalBackend.Reply flightBuzz(LocalBackend b, LocalBackend.Req r) {
        if (b.data.airportsOf(r.group(1)).isEmpty() || b.data.airportsOf(r.group(2)).isEmpty()) {
            return LocalBackend.Reply.ok(J.obj("success", false, "errorMessage", "Unknown route " + r.group(1) + "-" + r.group(2)));
        }
        Long[] fares = dayFares(b, r, r.group(1), r.group(2), "true".equals(r.text("oneWay")));
        return LocalBackend.Reply.ok(J.obj("success", true, "dates", buzz(fares)));
    }

    /** Each priced day of the fares (from today) as LOW when among the cheapest third, else HIGH. */
    static JsonObject buzz(Number[] fares) {
        Long[] asLong = new Long[fares.length];
        for (int i = 0; i < fares.length; i++) asLong[i] = fares[i] == null ? null : fares[i].longValue();
        JsonObject dates = new JsonObject();
        if (Arrays.stream(asLong).allMatch(f -> f == null)) return dates;
        long low = quantile(asLong, 1 / 3.0);
        for (int i = 0; i < asLong.length; i++) {
            if (asLong[i] != null) dates.addProperty(LocalDate.now().plusDays(i).toString(), asLong[i] < low ? "LOW" : "HIGH");
        }
        return dates;
    }

    // ---- price freeze ----

    /** How many days a fare can be frozen for a departure that many days ahead; 0: not offered. */
    static int freezeDays(long daysAhead) {
        return daysAhead < 7 ? 0 : daysAhead <= 21 ? 3 : 7;
    }

    /** An offer to freeze the cheapest of the fares named, for a fee of 4% of it (at least 5). */
    private static LocalBackend.Reply freezeOffer(LocalBackend b, LocalBackend.Req r) {
        JsonObject body = r.json() == null || !r.json().isJsonObject() ? new JsonObject() : r.json().getAsJsonObject();
        State.Search search = J.str(body, "searchId") == null ? null : b.state.searches.get(J.str(body, "searchId"));
        if (search == null || !"flight".equals(search.kind) || !body.has("fares")) {
            return LocalBackend.Reply.status(400, J.obj("error", true, "message", "searchId and fares are required"));
        }
        String currency = J.str(search.request, "currency") == null ? "EUR" : J.str(search.request, "currency").toUpperCase(Locale.ROOT);
        if (!FlightRoutes.RATES.containsKey(currency)) currency = "EUR";
        int days = freezeDays(ChronoUnit.DAYS.between(LocalDate.now(), FlightRoutes.date(J.str(search.request, "depart_date_canon1"))));
        java.util.Set<String> asked = new java.util.HashSet<>();
        body.getAsJsonArray("fares").forEach(f -> asked.add(J.str(f.getAsJsonObject(), "id")));
        JsonObject cheapest = null;
        for (JsonElement e : FlightRoutes.results(b, r, search, currency).getAsJsonArray("tripset")) {
            JsonObject trip = e.getAsJsonObject();
            if (asked.contains(J.str(trip, "tripid")) && (cheapest == null
                    || trip.get("exactLow").getAsLong() < cheapest.get("exactLow").getAsLong())) cheapest = trip;
        }
        if (days == 0 || cheapest == null) {
            return LocalBackend.Reply.ok(new JsonObject());
        }
        long fare = cheapest.get("exactLow").getAsLong();
        long fee = Math.max(5, Math.round(fare * 0.04));
        String title = "Freeze this price for " + days + " days";
        String message = "Keep " + currency + " " + fare + " for " + days + " days for a fee of " + currency + " " + fee;
        JsonObject page = J.obj("title", title, "message", message, "buttonText", "Freeze the price");
        return LocalBackend.Reply.ok(J.obj("resultsPage", page, "detailsPage", page, "offer", J.obj("purchaseUrl", J.obj(
                "url", "/priceFreeze/checkout?searchId=" + search.id + "&resultId=" + J.str(cheapest, "tripid") + "&days=" + days,
                "urlType", "relative"))));
    }

    /** The bought freezes of an email (and reference code, when given) that are still running. */
    private static LocalBackend.Reply freezes(LocalBackend b, LocalBackend.Req r, String email, String referenceCode) {
        JsonArray out = new JsonArray();
        for (JsonObject f : b.data.list("priceFreezes")) {
            int left = J.integer(f, "timeToLiveInDays") - J.integer(f, "frozenDaysAgo");
            if (email == null || !email.equalsIgnoreCase(J.str(f, "email")) || left <= 0
                    || (referenceCode != null && !referenceCode.equalsIgnoreCase(J.str(f, "referenceCode")))) continue;
            LocalDate depart = LocalDate.now().plusDays(J.integer(f, "departInDays"));
            JsonObject from = b.data.airport(J.str(f, "origin"));
            JsonObject to = b.data.airport(J.str(f, "destination"));
            out.add(J.obj("priceFreeze", J.obj("priceFreezeId", J.str(f, "priceFreezeId"), "referenceCode", J.str(f, "referenceCode"),
                    "redemptionUrl", J.obj("url", "/priceFreeze/exercise?id=" + J.str(f, "priceFreezeId"), "urlType", "relative"),
                    "origin", J.obj("airportCode", J.str(from, "code"), "cityName", J.str(b.data.city(J.str(from, "cityId")), "name")),
                    "destination", J.obj("airportCode", J.str(to, "code"), "cityName", J.str(b.data.city(J.str(to, "cityId")), "name")),
                    "timeToLiveInDays", left, "departDate", depart.toString(),
                    "returnDate", depart.plusDays(J.integer(f, "days")).toString(), "flightType", J.str(f, "flightType"))));
        }
        return LocalBackend.Reply.ok(J.obj("priceFreezes", out));
    }
}
