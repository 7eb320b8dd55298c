/*
 * FrontDoorRoutes: the home feed of the local backend replacement (stubs/server). The feed request (JSON body:
 * the client's features and its state: location and the last submitted search form of each vertical) is
 * answered with units computed from the data file: round-trip flight deals from the home airport, the flights
 * of the last searched route, the stays of the searched city, the car offers at the pick-up place and
 * flight-plus-stay packages, each priced for the dates of the forms (or the next free dates). A unit goes out
 * only in a style the client says it supports; when the client can fetch units by source, the stays deals
 * carousel is sent as a source that the unit path answers from its payload.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class FrontDoorRoutes {

    static final String UNIT_PATH = "/i/api/dynamicfrontdoor/v1/unit";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH);
    private static final Map<String, String> SYMBOLS = Map.of("EUR", "€", "USD", "$", "GBP", "£", "CHF", "CHF ");

    private FrontDoorRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("POST", "/i/api/dynamicfrontdoor/v1/?", r -> feed(b, r));
        b.route("POST", UNIT_PATH, r -> unit(b, r));
        b.route("GET", "/i/api/seo/v1/flights/deals", r -> deals(b, r));
        b.route("GET", "/at-home", r -> atHome(b, r));
    }

    /** Flight deals from the origin's city (#57): each destination's cheapest round trip of the four weeks from two weeks out, a week away. */
    private static LocalBackend.Reply deals(LocalBackend b, LocalBackend.Req r) {
        JsonObject from = r.text("origin") == null ? null : b.data.cityOfAirport(r.text("origin").toUpperCase(Locale.ROOT));
        Client c = new Client(b, r, null);
        List<String> home = from == null ? List.of() : airportsOfCity(b, from);
        LocalDate out = LocalDate.now().plusDays(14);
        LocalDate back = out.plusDays(7);
        Map<String, Object[]> byCity = new LinkedHashMap<>();
        for (JsonObject f : b.data.list("flights")) {
            if (!home.contains(J.str(f, "from"))) continue;
            JsonObject city = b.data.cityOfAirport(J.str(f, "to"));
            if (byCity.containsKey(J.str(city, "id")) || cheapest(b, home, airportsOfCity(b, city), out) == null
                    || cheapest(b, airportsOfCity(b, city), home, back) == null) continue;
            // the deal: the cheapest of the round trips that leave in the four weeks from two weeks out; the usual
            // price: their average
            Object[] deal = null;
            double sum = 0;
            for (int w = 0; w < 4; w++) {
                Object[] go = cheapest(b, home, airportsOfCity(b, city), out.plusWeeks(w));
                double eur = (double) go[0] + (double) cheapest(b, airportsOfCity(b, city), home, back.plusWeeks(w))[0];
                sum += eur;
                if (deal == null || eur < (double) deal[0]) deal = new Object[]{eur, go[1], city, w, 0.0};
            }
            deal[4] = sum / 4;
            byCity.put(J.str(city, "id"), deal);
        }
        List<Object[]> sorted = new ArrayList<>(byCity.values());
        sorted.sort(Comparator.comparingDouble(d -> (double) d[0]));
        JsonArray deals = new JsonArray();
        for (int i = 0; i < sorted.size() && i < r.intParam("maxDeals", 8); i++) {
            JsonObject go = (JsonObject) sorted.get(i)[1];
            JsonObject city = (JsonObject) sorted.get(i)[2];
            long amount = FlightRoutes.money((double) sorted.get(i)[0], c.currency);
            long average = FlightRoutes.money((double) sorted.get(i)[4], c.currency);
            LocalDate leave = out.plusWeeks((int) sorted.get(i)[3]);
            LocalDate ret = back.plusWeeks((int) sorted.get(i)[3]);
            deals.add(J.obj("airline", J.obj("iataCode", J.str(go, "airline"), "name", J.str(b.data.airline(J.str(go, "airline")), "name")),
                    "price", J.obj("price", amount, "currency", c.currency, "localizedPrice", SYMBOLS.get(c.currency) + amount),
                    "averagePrice", J.obj("price", average, "currency", c.currency, "localizedPrice", SYMBOLS.get(c.currency) + average),
                    "dealUrl", "/flights/" + J.str(go, "from") + "-" + J.str(go, "to") + "/" + leave + "/" + ret,
                    "departureAirportCode", J.str(go, "from"), "departureDate", leave.toString(), "returnDate", ret.toString(),
                    "destination", J.obj("name", J.str(city, "name"), "imageUrl", ""), "stops", 0));
        }
        return LocalBackend.Reply.ok(J.obj("title", from == null ? "" : "Deals from " + J.str(from, "name"), "flightDeals", deals));
    }

    /** The At Home page (#58) of the request's site: the travel guides of the data file, to read at home. */
    private static LocalBackend.Reply atHome(LocalBackend b, LocalBackend.Req r) {
        StringBuilder page = new StringBuilder("<html><head><title>At Home</title></head><body><h1>At Home</h1><ul>");
        for (JsonObject guide : b.data.list("guides")) {
            page.append("<li>").append(J.str(guide, "title")).append(" – ").append(J.str(b.data.city(J.str(guide, "cityId")), "name")).append("</li>");
        }
        return LocalBackend.Reply.html(page.append("</ul></body></html>").toString());
    }

    /** What the client supports and wants, read from the request's features. */
    private static final class Client {
        final Set<String> unitStyles = new HashSet<>();
        final Set<String> headerStyles = new HashSet<>();
        final Set<String> linkActions = new HashSet<>();
        final Set<String> badgeStyles = new HashSet<>();
        final Set<String> listItemStyles = new HashSet<>();
        boolean remoteUnits;
        String currency;

        Client(LocalBackend b, LocalBackend.Req r, JsonObject features) {
            read(features, "unitStyles", unitStyles);
            read(features, "headerStyles", headerStyles);
            read(features, "linkActions", linkActions);
            read(features, "carouselBadgeStyles", badgeStyles);
            read(features, "listUnitItemStyles", listItemStyles);
            String remote = J.str(features, "remoteUnitCapability");
            remoteUnits = "basic".equals(remote) || "basicAndPolling".equals(remote);
            String c = r.text("currency");
            if (c == null) c = SessionRoutes.currency(b, r);
            currency = c == null || !FlightRoutes.RATES.containsKey(c.toUpperCase(Locale.ROOT)) ? "EUR" : c.toUpperCase(Locale.ROOT);
        }

        private static void read(JsonObject features, String key, Set<String> into) {
            JsonElement e = features == null ? null : features.get(key);
            if (e != null && e.isJsonArray()) for (JsonElement s : e.getAsJsonArray()) if (s.isJsonPrimitive()) into.add(s.getAsString());
        }

        /** The first of the given unit styles that the client renders, or null. */
        String style(String... preferred) {
            for (String s : preferred) if (unitStyles.contains(s)) return s;
            return null;
        }

        /** A list unit needs the quarter card list style and generic list items. */
        boolean lists() {
            return unitStyles.contains("quarterCardList") && listItemStyles.contains("generic");
        }
    }

    // ---- shared pieces ----

    static LocalDate date(JsonElement e) {
        return e == null || !e.isJsonPrimitive() ? null : FlightRoutes.date(e.getAsString());
    }

    /** A date of a form, or the fallback when the form has none or it has passed. */
    private static LocalDate dateOr(JsonElement e, LocalDate fallback) {
        LocalDate d = date(e);
        return d == null || d.isBefore(LocalDate.now()) ? fallback : d;
    }

    static String money(long amount, String currency) {
        return SYMBOLS.getOrDefault(currency, currency + " ") + String.format(Locale.ENGLISH, "%,d", amount);
    }

    private static JsonObject price(long amount, String currency, String prefix) {
        String text = money(amount, currency);
        return J.obj("localizedText", prefix == null ? text : prefix + " " + text,
                "price", J.obj("price", amount, "currency", currency, "localizedPrice", text));
    }

    /** A unit: its header (title, optional description and link) and its styled content. */
    private static JsonObject unit(Client c, String style, String title, String description, JsonObject action, JsonObject content) {
        String headerStyle = description != null && c.headerStyles.contains("titleDescription") ? "titleDescription" : "title";
        JsonObject header = J.obj("style", headerStyle, "content", J.obj("title", title,
                "description", "titleDescription".equals(headerStyle) ? description : null, "action", action));
        return J.obj("header", header, "style", style, "content", content);
    }

    /** A link action the front door's handlers open (a search form or details), when the client knows it. */
    private static JsonObject link(Client c, String linkAction, String paramsType, JsonObject params, String text) {
        if (!c.linkActions.contains(linkAction)) return null;
        return J.obj("link", J.obj("linkAction", linkAction, "localizedText", text,
                "linkActionParametersType", paramsType, "linkActionParameters", params));
    }

    private static JsonObject carousel(JsonArray items) {
        return J.obj("items", items);
    }

    /** A carousel item; its picture a path of this server ("relative": the app resolves it on its server), served as a placeholder. */
    private static JsonObject carouselItem(String title, String image, String text1, String text2, JsonObject price, JsonObject badge, JsonObject tap) {
        JsonObject detail = J.obj("localizedText1", text1, "localizedText2", text2, "displayPrice", price, "badge1", badge);
        return J.obj("localizedTitle", title, "image", J.obj("urls", J.obj("light", J.obj("url", image, "urlType", "relative"))),
                "detail", detail, "actions", tap == null ? null : J.obj("tapOrClick", tap));
    }

    private static JsonObject list(String title, JsonArray items) {
        return J.obj("headerStyle", "generic", "header", J.obj("localizedTitle", title), "itemStyle", "generic", "items", items);
    }

    private static JsonObject listItem(String title, String description, JsonObject tap) {
        return J.obj("localizedTitle", title, "detail", J.obj("localizedDescription", description),
                "actions", tap == null ? null : J.obj("tapOrClick", tap));
    }

    private static JsonObject badge(Client c, String style, String text) {
        return c.badgeStyles.contains(style) ? J.obj("style", style, "localizedText", text) : null;
    }

    /** The city an IrisLocation of a form names (airport, city, hotel or point), or null. */
    private static JsonObject cityOf(LocalBackend b, JsonObject loc) {
        if (loc == null) return null;
        String type = J.str(loc, "locationType");
        String q = J.str(loc, "locationQuery");
        if ("point".equals(type)) {
            JsonObject p = J.child(loc, "point");
            return p == null || p.get("lat") == null || p.get("lng") == null ? null : nearestCity(b, J.num(p, "lat"), J.num(p, "lng"));
        }
        if ("airport".equals(type)) return b.data.cityOfAirport(q);
        return b.data.cityOfPlace(q);
    }

    /** The first airport code a flight leg end names (airports, nearby airports), or null. */
    private static String airportOf(LocalBackend b, JsonObject end) {
        if (end == null) return null;
        String code = J.str(end, "airport");
        JsonElement list = end.get("airports");
        if (code == null && list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0) {
            code = list.getAsJsonArray().get(0).getAsString();
        }
        if (code == null) code = J.str(end, "regionCode");
        List<String> airports = b.data.airportsOf(code);
        return airports.isEmpty() ? null : airports.get(0);
    }

    private static JsonObject nearestCity(LocalBackend b, double lat, double lng) {
        List<JsonObject> cities = b.data.list("cities");
        cities.sort(Comparator.comparingDouble(c -> PlaceRoutes.km(lat, lng, J.num(c, "lat"), J.num(c, "lng"))));
        return cities.get(0);
    }

    private static List<String> airportsOfCity(LocalBackend b, JsonObject city) {
        return b.data.airportsOf(J.str(city, "id"));
    }

    private static String airportLabel(LocalBackend b, String code) {
        return J.str(b.data.cityOfAirport(code), "name") + " (" + code + ")";
    }

    // ---- flights ----

    /** The cheapest nonstop fare (EUR a traveller) from one of the airports to the other on a date, with its flight. */
    private static Object[] cheapest(LocalBackend b, List<String> from, List<String> to, LocalDate date) {
        Object[] best = null;
        for (JsonObject f : b.data.list("flights")) {
            if (!from.contains(J.str(f, "from")) || !to.contains(J.str(f, "to"))) continue;
            String segId = J.str(f, "airline") + J.str(f, "number") + "-" + date;
            double eur = J.integer(f, "price") * FlightRoutes.dateFactor(date, segId);
            if (best == null || eur < (double) best[0]) best = new Object[]{eur, f};
        }
        return best;
    }

    private static JsonObject flightLeg(LocalBackend b, String from, String to, LocalDate date) {
        return J.obj("origin", J.obj("locationType", "airports", "airports", J.arr(from)),
                "destination", J.obj("locationType", "airports", "airports", J.arr(to)),
                "originInfo", J.obj("localizedName", airportLabel(b, from)),
                "destinationInfo", J.obj("localizedName", airportLabel(b, to)),
                "date", date.toString(), "flex", "exact");
    }

    private static JsonObject flightForm(LocalBackend b, String from, String to, LocalDate out, LocalDate back, JsonArray passengers) {
        JsonArray legs = J.arr(flightLeg(b, from, to, out));
        if (back != null) legs.add(flightLeg(b, to, from, back));
        return J.obj("legs", legs, "passengers", passengers, "cabinClass", "economy", "checkedBags", 0, "carryOnBags", 0);
    }

    /** Round-trip deals from the home airports to every place they fly to nonstop, cheapest first. */
    private static JsonObject flightDeals(LocalBackend b, Client c, String style, List<String> home, LocalDate out, LocalDate back,
                                          JsonArray passengers) {
        Map<String, Object[]> byCity = new LinkedHashMap<>();
        for (JsonObject f : b.data.list("flights")) {
            if (!home.contains(J.str(f, "from"))) continue;
            JsonObject city = b.data.cityOfAirport(J.str(f, "to"));
            List<String> there = airportsOfCity(b, city);
            Object[] go = cheapest(b, home, there, out);
            Object[] ret = cheapest(b, there, home, back);
            if (go == null || ret == null) continue;
            double eur = (double) go[0] + (double) ret[0];
            Object[] known = byCity.get(J.str(city, "id"));
            if (known == null || eur < (double) known[0]) byCity.put(J.str(city, "id"), new Object[]{eur, go[1], ret[1], city});
        }
        if (byCity.isEmpty()) return null;
        List<Object[]> deals = new ArrayList<>(byCity.values());
        deals.sort(Comparator.comparingDouble(d -> (double) d[0]));
        JsonArray items = new JsonArray();
        for (int i = 0; i < deals.size() && i < 6; i++) {
            Object[] d = deals.get(i);
            JsonObject go = (JsonObject) d[1];
            JsonObject city = (JsonObject) d[3];
            long amount = FlightRoutes.money((double) d[0], c.currency);
            JsonObject tap = link(c, "recentSearch", "searchFormFlights",
                    flightForm(b, J.str(go, "from"), J.str(go, "to"), out, back, passengers), null);
            items.add(carouselItem(J.str(city, "name"), "/img/cities/" + J.str(city, "id") + ".jpg", J.str(go, "from") + " – " + J.str(go, "to") + ", nonstop",
                    out.format(DAY) + " – " + back.format(DAY), price(amount, c.currency, "from"),
                    i == 0 ? badge(c, "category", "Cheapest") : null, tap));
        }
        String from = J.str(b.data.cityOfAirport(home.get(0)), "name");
        return unit(c, style, "Round trips from " + from, "Return flights, " + ChronoUnit.DAYS.between(out, back) + " nights away, price a person",
                null, carousel(items));
    }

    /** The nonstop flights of the last searched route on its date, earliest first. */
    private static JsonObject routeFlights(LocalBackend b, Client c, String from, String to, LocalDate date, LocalDate back,
                                           JsonArray passengers) {
        List<String> fromAll = airportsOfCity(b, b.data.cityOfAirport(from));
        List<String> toAll = airportsOfCity(b, b.data.cityOfAirport(to));
        List<JsonObject> flights = new ArrayList<>();
        for (JsonObject f : b.data.list("flights")) {
            if (fromAll.contains(J.str(f, "from")) && toAll.contains(J.str(f, "to"))) flights.add(f);
        }
        if (flights.isEmpty()) return null;
        flights.sort(Comparator.comparing(f -> J.str(f, "dep")));
        JsonArray items = new JsonArray();
        for (JsonObject f : flights) {
            String segId = J.str(f, "airline") + J.str(f, "number") + "-" + date;
            long amount = FlightRoutes.money(J.integer(f, "price") * FlightRoutes.dateFactor(date, segId), c.currency);
            LocalDateTime[] t = FlightRoutes.times(b, f, date);
            int minutes = J.integer(f, "minutes");
            String times = t[0].toLocalTime() + " – " + t[1].toLocalTime() + (t[1].toLocalDate().isAfter(date) ? " +1" : "");
            JsonObject tap = link(c, "recentSearch", "searchFormFlights",
                    flightForm(b, J.str(f, "from"), J.str(f, "to"), date, null, passengers), null);
            items.add(listItem(J.str(f, "airline") + " " + J.str(f, "number") + " · " + times,
                    J.str(b.data.airline(J.str(f, "airline")), "name") + " · " + minutes / 60 + "h " + minutes % 60 + "m · "
                            + J.str(f, "from") + "–" + J.str(f, "to") + " · " + money(amount, c.currency), tap));
        }
        String title = J.str(b.data.cityOfAirport(from), "name") + " → " + J.str(b.data.cityOfAirport(to), "name");
        JsonObject action = link(c, "recentSearch", "searchFormFlights", flightForm(b, from, to, date, back, passengers), "Search");
        return unit(c, "quarterCardList", title, "Nonstop on " + date.format(DAY) + ", price a person", action,
                list(title, items));
    }

    // ---- stays ----

    /** The price (in the currency) a night of a stay for the dates, rooms and adults, as the stays search prices it. */
    private static long nightly(JsonObject h, LocalDate in, LocalDate out, int rooms, int adults, String currency) {
        long nights = ChronoUnit.DAYS.between(in, out);
        double eur = 0;
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) eur += J.integer(h, "price") * FlightRoutes.dateFactor(d, J.str(h, "id"));
        eur = eur / nights * (1 + 0.15 * Math.max(0, adults - rooms)) * rooms;
        return FlightRoutes.money(eur, currency);
    }

    private static JsonObject stayForm(JsonObject h, LocalDate in, LocalDate out, int rooms, int adults) {
        return J.obj("searchLocation", J.obj("locationType", "hotel", "locationQuery", J.str(h, "id")),
                "searchLocationInfo", J.obj("placeId", J.str(h, "id"), "cityPlaceId", J.str(h, "cityId"), "localizedName", J.str(h, "name")),
                "checkInDate", in.toString(), "checkOutDate", out.toString(), "roomCount", rooms, "adultCount", adults,
                "childrenCount", 0, "childAges", new JsonArray());
    }

    /** The stays of a city, best rated first, with their nightly price for the dates. */
    private static JsonObject cityStays(LocalBackend b, Client c, JsonObject city, LocalDate in, LocalDate out, int rooms, int adults) {
        List<JsonObject> stays = new ArrayList<>();
        for (JsonObject h : b.data.list("hotels")) if (J.str(city, "id").equals(J.str(h, "cityId"))) stays.add(h);
        if (stays.isEmpty()) return null;
        stays.sort(Comparator.comparingDouble((JsonObject h) -> -J.num(h, "rating")));
        JsonArray items = new JsonArray();
        for (JsonObject h : stays) {
            long night = nightly(h, in, out, rooms, adults, c.currency);
            JsonObject tap = link(c, "showDetails", "searchFormHotels", stayForm(h, in, out, rooms, adults), null);
            items.add(listItem(J.str(h, "name"), J.integer(h, "stars") + "★ · " + J.str(h, "neighborhood") + " · "
                    + J.str(h, "rating") + " (" + J.str(h, "reviews") + " reviews) · " + money(night, c.currency) + " a night", tap));
        }
        String title = "Stays in " + J.str(city, "name");
        return unit(c, "quarterCardList", title, in.format(DAY) + " – " + out.format(DAY) + ", " + adults
                + (adults == 1 ? " guest" : " guests"), null, list(title, items));
    }

    /** The cheapest stay of every other city for the dates. */
    private static JsonObject stayDeals(LocalBackend b, Client c, String style, String exceptCityId, LocalDate in, LocalDate out,
                                        int rooms, int adults) {
        Map<String, Object[]> best = new LinkedHashMap<>();
        for (JsonObject h : b.data.list("hotels")) {
            String cityId = J.str(h, "cityId");
            if (cityId.equals(exceptCityId)) continue;
            long night = nightly(h, in, out, rooms, adults, c.currency);
            Object[] known = best.get(cityId);
            if (known == null || night < (long) known[0]) best.put(cityId, new Object[]{night, h});
        }
        if (best.isEmpty()) return null;
        List<Object[]> deals = new ArrayList<>(best.values());
        deals.sort(Comparator.comparingLong(d -> (long) d[0]));
        JsonArray items = new JsonArray();
        for (Object[] d : deals) {
            JsonObject h = (JsonObject) d[1];
            JsonObject tap = link(c, "showDetails", "searchFormHotels", stayForm(h, in, out, rooms, adults), null);
            JsonObject detail = carouselItem(J.str(b.data.city(J.str(h, "cityId")), "name"), "/img/stays/" + J.str(h, "id") + ".jpg", J.str(h, "name"),
                    J.str(h, "rating") + " · " + J.str(h, "neighborhood"), price((long) d[0], c.currency, null), null, tap);
            detail.getAsJsonObject("detail").add("stars", J.obj("useCircles", false, "numberOfStars", J.integer(h, "stars")));
            items.add(detail);
        }
        return unit(c, style, "Stay deals elsewhere", "A night, " + in.format(DAY) + " – " + out.format(DAY), null, carousel(items));
    }

    // ---- cars ----

    private static JsonObject cars(LocalBackend b, Client c, String style, String place, LocalDate pick, int pickHour,
                                   LocalDate drop, int dropHour) {
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject o : b.data.list("carOffers")) if (place.equalsIgnoreCase(J.str(o, "place"))) offers.add(o);
        if (offers.isEmpty()) return null;
        long days = Math.max(1, ChronoUnit.DAYS.between(pick, drop) + (dropHour > pickHour + 1 ? 1 : 0));
        offers.sort(Comparator.comparingInt(o -> J.integer(o, "perDay")));
        String name = b.data.airport(place) != null ? airportLabel(b, place) : J.str(b.data.cityOfPlace(place), "name");
        JsonObject loc = J.obj("locationType", b.data.airport(place) != null ? "airport" : "city", "locationQuery", place);
        JsonObject form = J.obj("pickUpLocation", loc, "pickUpLocationInfo", J.obj("localizedName", name),
                "pickUpDate", pick.toString(), "pickUpHour", pickHour, "dropOffDate", drop.toString(), "dropOffHour", dropHour);
        JsonArray items = new JsonArray();
        for (JsonObject o : offers) {
            long total = FlightRoutes.money(J.integer(o, "perDay") * days * FlightRoutes.dateFactor(pick, J.str(o, "id")), c.currency);
            items.add(carouselItem(J.str(o, "carClass"), "/img/cars/" + J.str(o, "id") + ".png", J.str(o, "model") + ", " + J.integer(o, "passengers") + " seats",
                    J.str(b.data.agency(J.str(o, "agency")), "name"), price(total, c.currency, days + (days == 1 ? " day" : " days")),
                    null, link(c, "recentSearch", "searchFormCars", form, null)));
        }
        return unit(c, style, "Cars at " + name, pick.format(DAY) + " " + pickHour + ":00 – " + drop.format(DAY) + " " + dropHour + ":00",
                link(c, "recentSearch", "searchFormCars", form, "Search"), carousel(items));
    }

    // ---- packages ----

    /** Flight and the cheapest stay for the nights, from the home airports to every city with both. */
    private static JsonObject packages(LocalBackend b, Client c, String style, List<String> home, LocalDate out, LocalDate back, int adults) {
        List<Object[]> deals = new ArrayList<>();
        JsonObject homeCity = b.data.cityOfAirport(home.get(0));
        for (JsonObject city : b.data.list("cities")) {
            if (J.str(city, "id").equals(J.str(homeCity, "id"))) continue;
            List<String> there = airportsOfCity(b, city);
            Object[] go = cheapest(b, home, there, out);
            Object[] ret = cheapest(b, there, home, back);
            if (go == null || ret == null) continue;
            JsonObject stay = null;
            long stayTotal = 0;
            long nights = ChronoUnit.DAYS.between(out, back);
            for (JsonObject h : b.data.list("hotels")) {
                if (!J.str(city, "id").equals(J.str(h, "cityId"))) continue;
                long total = nightly(h, out, back, 1, adults, c.currency) * nights;
                if (stay == null || total < stayTotal) {
                    stay = h;
                    stayTotal = total;
                }
            }
            if (stay == null) continue;
            long flights = FlightRoutes.money(((double) go[0] + (double) ret[0]) * adults, c.currency);
            deals.add(new Object[]{flights + stayTotal, city, stay, go[1]});
        }
        if (deals.isEmpty()) return null;
        deals.sort(Comparator.comparingLong(d -> (long) d[0]));
        JsonArray items = new JsonArray();
        for (Object[] d : deals) {
            JsonObject city = (JsonObject) d[1];
            JsonObject stay = (JsonObject) d[2];
            JsonObject go = (JsonObject) d[3];
            JsonObject form = J.obj("origin", J.obj("locationType", "airport", "locationQuery", J.str(go, "from")),
                    "destination", J.obj("locationType", "city", "locationQuery", J.str(city, "id")),
                    "originInfo", J.obj("localizedName", airportLabel(b, J.str(go, "from"))),
                    "destinationInfo", J.obj("localizedName", J.str(city, "name")),
                    "departureDate", out.toString(), "returnDate", back.toString(), "duration", ChronoUnit.DAYS.between(out, back),
                    "adultCount", adults, "childrenCount", 0, "childAges", J.arr(0, 0, 0));
            items.add(carouselItem(J.str(city, "name"), "/img/cities/" + J.str(city, "id") + ".jpg", "Flight + " + J.str(stay, "name"),
                    out.format(DAY) + " – " + back.format(DAY), price((long) d[0], c.currency, null),
                    null, link(c, "recentSearch", "searchFormPackages", form, null)));
        }
        return unit(c, style, "Flight + stay from " + J.str(homeCity, "name"), ChronoUnit.DAYS.between(out, back) + " nights, "
                + adults + (adults == 1 ? " traveller" : " travellers"), null, carousel(items));
    }

    // ---- routes ----

    private static JsonObject form(JsonObject state, String name) {
        return J.child(J.child(state, "searchForms"), name);
    }

    private static int intOr(JsonObject o, String key, int fallback, int min, int max) {
        Integer v = J.integer(o, key);
        return v == null || v < min || v > max ? fallback : v;
    }

    private static LocalBackend.Reply feed(LocalBackend b, LocalBackend.Req r) {
        JsonElement body = r.json();
        if (body == null || !body.isJsonObject()) {
            return LocalBackend.Reply.status(400, J.obj("error", true, "message", "a JSON feed request is required"));
        }
        JsonObject req = body.getAsJsonObject();
        Client c = new Client(b, r, J.child(req, "features"));
        JsonObject state = J.child(req, "clientState");
        LocalDate today = LocalDate.now();

        // home: the last flight search's origin, else the device location, else the session country
        JsonObject flightsForm = form(state, "flights");
        JsonArray legs = flightsForm != null && flightsForm.get("legs") != null && flightsForm.get("legs").isJsonArray()
                ? flightsForm.getAsJsonArray("legs") : new JsonArray();
        JsonObject leg0 = legs.size() > 0 && legs.get(0).isJsonObject() ? legs.get(0).getAsJsonObject() : null;
        JsonObject leg1 = legs.size() > 1 && legs.get(1).isJsonObject() ? legs.get(1).getAsJsonObject() : null;
        String origin = airportOf(b, J.child(leg0, "origin"));
        String destination = airportOf(b, J.child(leg0, "destination"));
        JsonObject homeCity = origin != null ? b.data.cityOfAirport(origin) : null;
        JsonObject point = J.child(state, "location");
        if (homeCity == null && point != null && point.get("lat") != null && point.get("lng") != null) {
            homeCity = nearestCity(b, J.num(point, "lat"), J.num(point, "lng"));
        }
        if (homeCity == null) {
            String cc = J.str(SessionRoutes.country(b, r), "countryCode");
            for (JsonObject city : b.data.list("cities")) if (homeCity == null && J.str(city, "cc").equals(cc)) homeCity = city;
        }
        if (homeCity == null) homeCity = b.data.list("cities").get(0);
        List<String> home = airportsOfCity(b, homeCity);

        JsonArray passengers = flightsForm != null && flightsForm.get("passengers") != null && flightsForm.get("passengers").isJsonArray()
                && flightsForm.getAsJsonArray("passengers").size() > 0 ? flightsForm.getAsJsonArray("passengers") : J.arr("ADT");
        LocalDate out = dateOr(leg0 == null ? null : leg0.get("date"), today.plusDays(14));
        LocalDate back = dateOr(leg1 == null ? null : leg1.get("date"), out.plusDays(7));
        if (!back.isAfter(out)) back = out.plusDays(7);

        JsonObject units = new JsonObject();
        JsonArray flights = new JsonArray();
        JsonArray hotels = new JsonArray();
        JsonArray cars = new JsonArray();
        JsonArray packages = new JsonArray();
        // first the app's own units, which it builds from its own data: listed by their client unit ids, with no unit
        if (origin != null) flights.add("RECENT_SEARCHES_FLIGHTS");
        if (!home.isEmpty()) flights.add("FLIGHT_DEALS");
        if (J.child(form(state, "hotels"), "searchLocation") != null) hotels.add("RECENT_SEARCHES_HOTELS");
        if (point != null) hotels.add("HOTELS_NEARBY");
        if (SessionRoutes.switchOn(b, r, "feature.kayak-explorer")) hotels.add("PROMO_CARD_CASHBACK");

        // flights: the last searched route, then round-trip deals from home
        if (c.lists() && origin != null && destination != null && !origin.equals(destination)) {
            add(units, flights, "flights-route-" + origin + "-" + destination,
                    routeFlights(b, c, origin, destination, out, leg1 == null ? null : back, passengers));
        }
        String carouselStyle = c.style("quarterCardCarousel", "halfCardCarousel", "tallQuarterCardCarousel");
        if (carouselStyle != null && !home.isEmpty()) {
            add(units, flights, "flight-deals-" + home.get(0), flightDeals(b, c, carouselStyle, home, out, back, passengers));
        }
        // travel tools (the app builds this unit): the flight tracker over the data's flights, the bag scanner over its bag sizes
        if (!b.data.list("flights").isEmpty() || !b.data.list("bagDimensions").isEmpty()) {
            flights.add("TRAVEL_TOOLS");
        }

        // price freeze: the look-up card, and the list card when the signed-in member has bought freezes
        flights.add("FIND_PRICE_FREEZE");
        String email = J.str(ProfileRoutes.account(b, r), "email");
        boolean bought = false;
        for (JsonObject f : b.data.list("priceFreezes")) bought |= email != null && email.equalsIgnoreCase(J.str(f, "email"));
        if (bought) flights.add("PRICE_FREEZE_LIST");

        // stays: the searched (or home) city, then deals elsewhere (by source when the client can fetch it)
        JsonObject hotelsForm = form(state, "hotels");
        JsonObject stayCity = cityOf(b, J.child(hotelsForm, "searchLocation"));
        if (stayCity == null) stayCity = homeCity;
        LocalDate in = dateOr(hotelsForm == null ? null : hotelsForm.get("checkInDate"), today.plusDays(14));
        LocalDate leave = dateOr(hotelsForm == null ? null : hotelsForm.get("checkOutDate"), in.plusDays(2));
        if (!leave.isAfter(in) || ChronoUnit.DAYS.between(in, leave) > 30) leave = in.plusDays(2);
        int rooms = intOr(hotelsForm, "roomCount", 1, 1, 8);
        int adults = Math.max(rooms, intOr(hotelsForm, "adultCount", 2, 1, 32));
        if (c.lists()) add(units, hotels, "stays-" + J.str(stayCity, "id"), cityStays(b, c, stayCity, in, leave, rooms, adults));
        if (carouselStyle != null) {
            String id = "stay-deals-" + J.str(stayCity, "id");
            if (c.remoteUnits) {
                JsonObject payload = J.obj("unit", "stayDeals", "exceptCityId", J.str(stayCity, "id"), "checkInDate", in.toString(),
                        "checkOutDate", leave.toString(), "roomCount", rooms, "adultCount", adults, "style", carouselStyle,
                        "currency", c.currency);
                units.add(id, J.obj("source", J.obj("url", J.obj("url", UNIT_PATH, "urlType", "relative"),
                        "payload", payload, "style", carouselStyle)));
                hotels.add(id);
            } else {
                add(units, hotels, id, stayDeals(b, c, carouselStyle, J.str(stayCity, "id"), in, leave, rooms, adults));
            }
        }

        // cars: offers at the last pick-up place (or the home airport)
        JsonObject carsForm = form(state, "cars");
        JsonObject pickLoc = J.child(carsForm, "pickUpLocation");
        String place = pickLoc != null && "airport".equals(J.str(pickLoc, "locationType")) ? J.str(pickLoc, "locationQuery") : null;
        if (place == null || b.data.airport(place) == null) {
            JsonObject pickCity = cityOf(b, pickLoc);
            List<String> aps = pickCity == null ? home : airportsOfCity(b, pickCity);
            place = aps.isEmpty() ? null : aps.get(0);
        }
        LocalDate pick = dateOr(carsForm == null ? null : carsForm.get("pickUpDate"), today.plusDays(14));
        LocalDate drop = dateOr(carsForm == null ? null : carsForm.get("dropOffDate"), pick.plusDays(3));
        if (drop.isBefore(pick)) drop = pick.plusDays(3);
        String carStyle = c.style("halfCardCarousel", "quarterCardCarousel", "tallQuarterCardCarousel");
        if (carStyle != null && place != null) {
            add(units, cars, "cars-" + place, cars(b, c, carStyle, place, pick, intOr(carsForm, "pickUpHour", 10, 0, 23),
                    drop, intOr(carsForm, "dropOffHour", 10, 0, 23)));
        }

        // packages: flight + stay from home (only when the client sent its packages form, i.e. has packages)
        JsonObject packagesForm = form(state, "packages");
        String packageStyle = c.style("tallQuarterCardCarousel", "quarterCardCarousel", "halfCardCarousel");
        if (packagesForm != null && packageStyle != null && !home.isEmpty()) {
            LocalDate pOut = dateOr(packagesForm.get("departureDate"), today.plusDays(21));
            LocalDate pBack = dateOr(packagesForm.get("returnDate"), pOut.plusDays(intOr(packagesForm, "duration", 7, 1, 30)));
            if (!pBack.isAfter(pOut)) pBack = pOut.plusDays(7);
            add(units, packages, "packages-" + home.get(0), packages(b, c, packageStyle, home, pOut, pBack,
                    intOr(packagesForm, "adultCount", 2, 1, 9)));
        }

        JsonObject indexes = J.obj("flights", flights, "hotels", hotels, "cars", cars, "packages", packages);
        return LocalBackend.Reply.ok(J.obj("pollingStatus", J.obj("completed", true, "id", b.state.nextId("FD"), "interval", 0),
                "units", units, "indexes", indexes));
    }

    private static void add(JsonObject units, JsonArray index, String id, JsonObject unit) {
        if (unit == null) return;
        units.add(id, J.obj("unit", unit));
        index.add(id);
    }

    /** A unit fetched by source: body {features, payload}; answered as a unit descriptor. */
    private static LocalBackend.Reply unit(LocalBackend b, LocalBackend.Req r) {
        JsonElement body = r.json();
        JsonObject req = body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
        JsonObject payload = J.child(req, "payload");
        if (payload == null) {
            return LocalBackend.Reply.status(400, J.obj("error", true, "message", "a JSON body with a payload is required"));
        }
        Client c = new Client(b, r, J.child(req, "features"));
        if (J.str(payload, "currency") != null && FlightRoutes.RATES.containsKey(J.str(payload, "currency"))) {
            c.currency = J.str(payload, "currency");
        }
        if (!"stayDeals".equals(J.str(payload, "unit"))) {
            return LocalBackend.Reply.status(404, J.obj("error", true, "message", "unknown unit " + J.str(payload, "unit")));
        }
        LocalDate in = date(payload.get("checkInDate"));
        LocalDate out = date(payload.get("checkOutDate"));
        if (in == null || out == null || !out.isAfter(in)) {
            return LocalBackend.Reply.status(400, J.obj("error", true, "message", "checkInDate before checkOutDate is required"));
        }
        String style = J.str(payload, "style");
        if (style == null || !c.unitStyles.contains(style)) style = c.style("quarterCardCarousel", "halfCardCarousel", "tallQuarterCardCarousel");
        int rooms = intOr(payload, "roomCount", 1, 1, 8);
        int adults = Math.max(rooms, intOr(payload, "adultCount", 2, 1, 32));
        JsonObject unit = style == null ? null : stayDeals(b, c, style, J.str(payload, "exceptCityId"), in, out, rooms, adults);
        return LocalBackend.Reply.ok(unit == null ? new JsonObject() : J.obj("unit", unit));
    }
}
