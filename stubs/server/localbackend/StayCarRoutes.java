/*
 * StayCarRoutes: stays and cars in the local backend replacement (stubs/server): the stays poll (JSON body:
 * place, dates, rooms and guests) and the streaming car search (start and poll on one path), priced from the
 * data file's stays and car offers, the nights or rental days, the dates and the currency; the stay date picker's
 * buzz (cheap nights of a city) from the same prices; the filter changes a signed-in user makes on results, kept on their search.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StayCarRoutes {

    static final String[] STAY_SITES = {"Roomfinder", "Stayplanet", "Direct"};
    /** The names that the car filters show for the data's car features and policies. */
    static final Map<String, String> FEATURE_NAMES = Map.of("AC", "Air conditioning");
    static final Map<String, String> POLICY_NAMES = Map.of("FUEL", "Fair fuel policy", "CANCEL", "Free cancellation",
            "MILEAGE", "Unlimited mileage", "ADD_DRIVER", "Free additional driver", "ENHANCED_CLEANING", "Enhanced cleaning");

    private StayCarRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("POST", "/i/api/search/v1/hotels/poll", r -> staysPoll(b, r));
        b.route("GET", "/api/search/V8/car/poll", r -> carPoll(b, r));
        b.route("GET", "/api/search/V8/car/searchbytype", r -> carPoll(b, r));
        b.route("GET", "/api/search/buzzCalendar/hotels/([^/]+)", r -> hotelBuzz(b, r));
        b.route("POST", "/api/search/V8/filterSelection", r -> filterSelection(b, r));
    }

    /** A signed-in user's filter changes on flight, stay or car results: each kept on its search, a success each (an error for an unknown search). */
    private static LocalBackend.Reply filterSelection(LocalBackend b, LocalBackend.Req r) {
        JsonElement body = r.json();
        if (body == null || !body.isJsonArray()) return LocalBackend.Reply.status(400, stayError("BAD_REQUEST", "a JSON list of filter selections is required"));
        JsonArray answers = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            String searchId = e.isJsonObject() ? J.str(e.getAsJsonObject(), "searchId") : null;
            State.Search search = searchId == null ? null : b.state.searches.get(searchId);
            if (search == null) {
                answers.add(J.obj("success", false, "error", J.obj("details", J.obj("url", r.path, "responseError",
                        J.arr(J.obj("error", J.obj("errorCode", "SEARCH_NOT_FOUND", "errorMessage", "No search " + searchId)))))));
                continue;
            }
            synchronized (search) {
                search.filterSelections.add(e.getAsJsonObject());
                search.uid = AccountRoutes.signedIn(b, r);
            }
            answers.add(J.obj("success", true));
        }
        return LocalBackend.Reply.ok(answers);
    }

    /**
     * Your filters: the signed-in user's choices on its earlier searches of the kind, newest first, at most five; each
     * is one filter's changes on one search (the last of each option, those that left it as it starts dropped), named
     * by the options of this answer's filter data that it picks (those it ticks, else "No " and those it unticks).
     * A choice this answer has no option for is left out, and so is a range's (its bounds are the earlier search's
     * own prices and hours).
     */
    static JsonArray filterHistory(LocalBackend b, LocalBackend.Req r, State.Search search, JsonObject filterData) {
        String uid = AccountRoutes.signedIn(b, r);
        List<State.Search> earlier = new ArrayList<>();
        for (State.Search s : b.state.searches.values()) {
            if (s != search && uid != null && uid.equals(s.uid) && s.kind.equals(search.kind)) earlier.add(s);
        }
        earlier.sort(Comparator.comparing((State.Search s) -> Long.parseLong(s.id.substring(1))).reversed());
        JsonArray entries = new JsonArray();
        List<String> labels = new ArrayList<>();
        for (State.Search s : earlier) {
            Map<String, Map<String, JsonObject>> filters = new LinkedHashMap<>();
            synchronized (s) {
                for (JsonObject c : s.filterSelections) {
                    filters.computeIfAbsent(J.str(c, "filterName"), k -> new LinkedHashMap<>()).put(J.str(c, "flightLeg") + "/" + J.str(c, "selectedValue"), c);
                }
            }
            for (Map<String, JsonObject> changes : filters.values()) {
                JsonArray selections = new JsonArray();
                List<String> ticked = new ArrayList<>();
                List<String> unticked = new ArrayList<>();
                for (JsonObject c : changes.values()) {
                    boolean tick = !"UNSELECTED".equals(J.str(c, "action"));
                    if (tick == "true".equals(J.str(c, "selectedByDefault"))) continue;
                    String name = optionName(filterData, c, tick);
                    if (name == null) {
                        ticked.clear();
                        unticked.clear();
                        break;
                    }
                    (tick ? ticked : unticked).add(name);
                    selections.add(c);
                }
                if (ticked.isEmpty() && unticked.isEmpty()) continue;
                String label = ticked.isEmpty() ? "No " + String.join(", ", unticked) : String.join(", ", ticked);
                label = label.substring(0, 1).toUpperCase(Locale.ROOT) + label.substring(1);
                if (labels.contains(label) || labels.size() == 5) continue;
                labels.add(label);
                entries.add(J.obj("label", label, "filterSelections", selections));
            }
        }
        return entries;
    }

    /** The name that the filter data gives a choice's option (on its leg, where it names one), or a flag it sets; null if none. */
    private static String optionName(JsonObject filterData, JsonObject choice, boolean tick) {
        JsonElement filter = filterData == null ? null : filterData.get(J.str(choice, "filterName"));
        if (filter != null && filter.isJsonObject()) return tick ? J.str(filter.getAsJsonObject(), "displayValue") : null;
        if (filter == null || !filter.isJsonArray()) return null;
        Integer leg = J.integer(choice, "flightLeg");
        List<JsonElement> options = new ArrayList<>();
        for (int i = 0; i < filter.getAsJsonArray().size(); i++) {
            JsonElement e = filter.getAsJsonArray().get(i);
            if (!e.isJsonArray()) options.add(e);
            else if (leg == null || leg == i) e.getAsJsonArray().forEach(options::add);
        }
        for (JsonElement o : options) {
            if (o.isJsonObject() && J.str(choice, "selectedValue") != null && J.str(choice, "selectedValue").equals(J.str(o.getAsJsonObject(), "value"))) {
                return J.str(o.getAsJsonObject(), "valueDisplay");
            }
        }
        return null;
    }

    /** The nights (from today) whose average price over the city's stays is among the cheapest third LOW, else HIGH. */
    private static LocalBackend.Reply hotelBuzz(LocalBackend b, LocalBackend.Req r) {
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonObject h : b.data.list("hotels")) if (r.group(1).equals(J.str(h, "cityId"))) hotels.add(h);
        if (hotels.isEmpty()) return LocalBackend.Reply.ok(J.obj("success", false, "errorMessage", "No stays in " + r.group(1)));
        Double[] nightly = new Double[FlightPriceRoutes.CALENDAR_DAYS];
        for (int i = 0; i < nightly.length; i++) {
            LocalDate night = LocalDate.now().plusDays(i);
            double sum = 0;
            for (JsonObject h : hotels) sum += J.integer(h, "price") * FlightRoutes.dateFactor(night, J.str(h, "id"));
            nightly[i] = sum / hotels.size() * 100;
        }
        return LocalBackend.Reply.ok(J.obj("success", true, "dates", FlightPriceRoutes.buzz(nightly)));
    }

    private static JsonObject stayError(String code, String message) {
        return J.obj("errorCode", code, "message", message, "errors", J.arr(J.obj("code", code, "description", message)));
    }

    /** A LocalDate as the app's Gson may write it: "2026-12-24" or {"year":..,"month":..,"day":..}. */
    static LocalDate date(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return FlightRoutes.date(e.getAsString());
        JsonObject o = e.getAsJsonObject();
        try {
            return LocalDate.of(J.integer(o, "year"), J.integer(o, "month"), J.integer(o, "day"));
        } catch (RuntimeException ex) {
            return null;
        }
    }

    // ---- stays ----

    private static LocalBackend.Reply staysPoll(LocalBackend b, LocalBackend.Req r) {
        JsonElement body = r.json();
        if (body == null || !body.isJsonObject()) {
            return LocalBackend.Reply.status(400, stayError("BAD_REQUEST", "a JSON search request is required"));
        }
        JsonObject req = body.getAsJsonObject();
        String currency = askedCurrency(b, r);
        if (!FlightRoutes.RATES.containsKey(currency)) {
            return LocalBackend.Reply.status(400, stayError("UNSUPPORTED_CURRENCY", "Unsupported currency " + currency));
        }
        String searchId = J.str(req, "searchId");
        State.Search search;
        if (searchId != null) {
            search = b.state.searches.get(searchId);
            if (search == null || !search.kind.startsWith("stays")) {
                return LocalBackend.Reply.status(404, stayError("SEARCH_NOT_FOUND", "No stays search with id " + searchId));
            }
            // the location filter's reference point that the app's latest poll names (filterParams.point) holds from then on
            search.request.add("filterParams", req.get("filterParams"));
        } else {
            String invalid = validateStays(b, req);
            if (invalid != null) return LocalBackend.Reply.status(400, stayError("INVALID_REQUEST", invalid));
            // the front door's stays promos (cross-sell, property-type carousel) search on their own, no stays search of the user's history
            String kind = "true".equals(J.str(req, "crossSellSearch")) || J.str(req, "propertyTypeSearch") != null ? "stays promo" : "stays";
            search = new State.Search(b.state.nextId("H"), kind, req);
            search.site = SessionRoutes.siteCountry(r);
            b.state.searches.put(search.id, search);
        }
        search.polls++;
        JsonObject answer = stays(b, search, currency, J.str(req, "priceMode"));
        // a guest has saved nothing (NOT_WATCHED); a signed-in user's results tell whether the user saved them from this search
        String uid = AccountRoutes.signedIn(b, r);
        synchronized (b.state) {
            for (JsonElement e : uid == null ? new JsonArray() : answer.getAsJsonArray("results")) {
                boolean saved = TripSaveRoutes.saved(b, uid, search.id, J.str(e.getAsJsonObject(), "hotelId"), 0) != null;
                e.getAsJsonObject().addProperty("watchState", saved ? "WATCHED" : "NOT_WATCHED");
            }
        }
        return LocalBackend.Reply.ok(answer);
    }

    /** The currency that the request names, else its site's. */
    static String askedCurrency(LocalBackend b, LocalBackend.Req r) {
        return r.text("currency") == null ? siteCurrency(b, r) : FlightRoutes.currency(r);
    }

    /** The poll names no currency: the one the app's session (by its session or device cookie) chose, else its site's. */
    static String siteCurrency(LocalBackend b, LocalBackend.Req r) {
        State.Session s = SessionRoutes.session(b, r);
        String token = r.cookies.get(SessionRoutes.TOKEN_COOKIE);
        if (s == null && token != null) {
            for (State.Session other : b.state.sessions.values()) if (token.equals(other.token)) s = other;
        }
        return SessionRoutes.currency(b, r, s);
    }

    private static String validateStays(LocalBackend b, JsonObject req) {
        JsonObject where = J.child(req, "searchLocation");
        if (where == null) return "searchLocation is required";
        if (centre(b, where) == null) return "unknown place " + where;
        LocalDate in = date(req.get("checkInDate"));
        LocalDate out = date(req.get("checkOutDate"));
        if (in == null || out == null) return "checkInDate and checkOutDate are required";
        if (in.isBefore(LocalDate.now())) return "checkInDate is in the past";
        if (!out.isAfter(in)) return "checkOutDate must be after checkInDate";
        if (ChronoUnit.DAYS.between(in, out) > 30) return "at most 30 nights";
        JsonObject rooms = J.child(req, "rooms");
        Integer roomCount = J.integer(rooms, "roomCount");
        Integer adults = J.integer(rooms, "adultCount");
        if (roomCount == null || adults == null || roomCount < 1 || adults < roomCount) return "rooms needs roomCount >= 1 and an adult a room";
        if (adults > roomCount * 4) return "at most 4 guests a room";
        return null;
    }

    /**
     * The search centre: {lat, lng, cityId or null, name, country code}, from a city, airport, hotel or point, or
     * a country (the middle of its cities, its name).
     */
    private static Object[] centre(LocalBackend b, JsonObject where) {
        String type = J.str(where, "locationType");
        String key = J.str(where, "locationQuery");
        if ("point".equals(type)) {
            JsonObject p = J.child(where, "point");
            if (p == null || p.get("lat") == null || p.get("lng") == null) return null;
            return new Object[]{J.num(p, "lat"), J.num(p, "lng"), null, null, null};
        }
        if ("country".equals(type)) {
            List<JsonObject> cities = b.data.list("cities").stream().filter(c -> J.str(c, "cc").equalsIgnoreCase(key)).toList();
            if (cities.isEmpty()) return null;
            return new Object[]{cities.stream().mapToDouble(c -> J.num(c, "lat")).average().getAsDouble(),
                    cities.stream().mapToDouble(c -> J.num(c, "lng")).average().getAsDouble(), null, J.str(cities.get(0), "country"), J.str(cities.get(0), "cc")};
        }
        JsonObject place = "airport".equals(type) ? b.data.airport(key) : "hotel".equals(type) ? b.data.hotel(key) : b.data.city(key);
        if (place == null) return null;
        JsonObject city = "city".equals(type) ? place : b.data.city(J.str(place, "cityId"));
        return new Object[]{J.num(place, "lat"), J.num(place, "lng"), J.str(city, "id"), J.str(place, "name"), J.str(city, "cc")};
    }

    static JsonObject stays(LocalBackend b, State.Search search, String currency, String priceMode) {
        JsonObject req = search.request;
        Object[] centre = centre(b, J.child(req, "searchLocation"));
        double lat = (double) centre[0];
        double lng = (double) centre[1];
        LocalDate in = date(req.get("checkInDate"));
        LocalDate out = date(req.get("checkOutDate"));
        long nights = ChronoUnit.DAYS.between(in, out);
        JsonObject rooms = J.child(req, "rooms");
        int roomCount = J.integer(rooms, "roomCount");
        int adults = J.integer(rooms, "adultCount");
        boolean complete = search.polls >= 2;
        JsonObject cityOfSearch = centre[2] == null ? null : b.data.city((String) centre[2]);
        // the stay that a link names keeps the id the link gave it (1001, 01001): the app finds its result by that id
        JsonObject where = J.child(req, "searchLocation");
        JsonObject named = "hotel".equals(J.str(where, "locationType")) ? b.data.hotel(J.str(where, "locationQuery")) : null;
        // distances in the unit of the site that the search came from (the app labels them by its site), from the
        // location filter's reference point that the app sent (filterParams.point), else from the centre
        String unit = "uk".equals(search.site) || "us".equals(search.site) ? "mi" : "km";
        JsonObject reference = J.child(J.child(req, "filterParams"), "point");
        double fromLat = reference == null ? lat : J.num(reference, "lat");
        double fromLng = reference == null ? lng : J.num(reference, "lng");
        boolean country = "country".equals(J.str(where, "locationType"));
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonObject h : b.data.list("hotels")) {
            boolean inCity = centre[2] != null && centre[2].equals(J.str(h, "cityId"));
            if (country ? centre[4].equals(J.str(b.data.city(J.str(h, "cityId")), "cc"))
                    : inCity || PlaceRoutes.km(lat, lng, J.num(h, "lat"), J.num(h, "lng")) < 25) hotels.add(h);
        }
        // the stay that the search names (a link's stay, or the stay picked in the form: pinnedResultId) comes first, in both phases
        JsonObject pinned = named != null ? named : b.data.hotel(J.str(req, "pinnedResultId"));
        if (pinned != null && hotels.remove(pinned)) hotels.add(0, pinned);
        JsonArray results = new JsonArray();
        JsonArray details = new JsonArray();
        List<double[]> keys = new ArrayList<>();
        List<String> neighborhoods = new ArrayList<>();
        List<String> types = new ArrayList<>();
        List<String> sites = new ArrayList<>();
        List<String> cities = new ArrayList<>();
        List<List<String>> amenities = new ArrayList<>();
        List<List<String>> ambiance = new ArrayList<>();
        List<List<String>> freebies = new ArrayList<>();
        List<List<String>> inCityOfSearch = new ArrayList<>();
        String onlyInCity = cityOfSearch == null ? null : "Only stays in " + J.str(cityOfSearch, "name");
        int shown = complete ? hotels.size() : (hotels.size() + 1) / 2;
        for (int i = 0; i < shown; i++) {
            JsonObject h = hotels.get(i);
            JsonObject city = b.data.city(J.str(h, "cityId"));
            String id = h.equals(named) ? J.str(where, "locationQuery") : J.str(h, "id");
            double nightly = 0;
            for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) nightly += J.integer(h, "price") * FlightRoutes.dateFactor(d, J.str(h, "id"));
            nightly = nightly / nights * (1 + 0.15 * Math.max(0, adults - roomCount)) * roomCount;
            long perNight = FlightRoutes.money(nightly, currency);
            long total = FlightRoutes.money(nightly * nights * 1.1, currency);
            long shownPrice = "total".equals(priceMode) ? total : "nightly-total".equals(priceMode) ? total / nights : perNight;
            double distance = Math.round(PlaceRoutes.km(fromLat, fromLng, J.num(h, "lat"), J.num(h, "lng")) / ("mi".equals(unit) ? 1.609344 : 1) * 10) / 10.0;
            String site = STAY_SITES[Math.floorMod(J.str(h, "id").hashCode(), STAY_SITES.length)];
            String share = "/hotels/" + J.str(h, "id") + "?checkin=" + in + "&checkout=" + out;
            // the app's result holds a local name that is never null (it copies it when it sets the saved state): empty when the data has none
            String localName = java.util.Objects.requireNonNullElse(J.str(h, "localName"), "");
            results.add(J.obj("hotelId", id, "name", J.str(h, "name"), "localName", localName,
                    "coordinates", J.obj("latitude", J.num(h, "lat"), "longitude", J.num(h, "lng")),
                    "providerCount", STAY_SITES.length, "starCount", J.integer(h, "stars"), "city", J.str(city, "name"),
                    "neighborhood", J.str(h, "neighborhood"), "distance", distance, "cheapestProviderName", site,
                    "cheapestProviderCode", site.toUpperCase(Locale.ROOT), "cheapestProviderUrl", "/book/stay?hotel=" + J.str(h, "id") + "&site=" + site + "&search=" + search.id,
                    "price", shownPrice, "totalPrice", total, "sharingUrl", share, "starsProhibited", false,
                    "irisRating", J.obj("rating", J.num(h, "rating"), "reviewCount", J.integer(h, "reviews"), "localizedLabel",
                            HotelDetailsRoutes.ratingWord(J.num(h, "rating"))),
                    "propertyType", J.str(h, "type"), "priceType", "DEAL", "watchState", "NOT_WATCHED",
                    "badges", J.arr(), "trustYouBadgeList", J.arr(), "topAmenities", J.arr(), "debugFilterInfo", J.obj(),
                    "featuredAmenities", featured(h.getAsJsonArray("amenities"))));
            details.add(J.obj("hotelId", id, "thumbnail", "/img/stays/" + J.str(h, "id") + ".jpg",
                    "resultPoint", J.obj("name", J.str(h, "name"), "lat", J.num(h, "lat"), "lng", J.num(h, "lng")),
                    "distance", distance, "name", J.str(h, "name"), "localName", localName, "neighborhood", J.str(h, "neighborhood"),
                    "city", J.str(city, "name"), "userRating", J.obj("score", J.num(h, "rating"), "reviewCount", J.integer(h, "reviews")),
                    "shareUrl", share, "starRating", J.integer(h, "stars"), "starsProhibited", false, "propertyType", J.str(h, "type")));
            neighborhoods.add(J.str(h, "neighborhood"));
            types.add(J.str(h, "type"));
            sites.add(site);
            cities.add(J.str(city, "name"));
            amenities.add(strings(h, "amenities"));
            ambiance.add(strings(h, "ambiance"));
            freebies.add(strings(h, "freebies"));
            inCityOfSearch.add(centre[2] != null && centre[2].equals(J.str(h, "cityId")) ? List.of(onlyInCity) : List.of());
            keys.add(new double[]{shownPrice, -J.integer(h, "stars"), -J.num(h, "rating"), distance,
                    h.equals(pinned) ? Double.NEGATIVE_INFINITY : -J.num(h, "rating") * 10 + shownPrice / 20.0});
        }
        // the price filter; bucket p holds the results priced p (the app filters the range's [min, max) by bucket position)
        JsonObject price = priceRange(keys.stream().map(k -> (long) k[0]).toList());
        long top = price == null ? 0 : price.getAsJsonArray("values").get(price.getAsJsonArray("values").size() - 1).getAsLong();
        JsonArray priceBuckets = new JsonArray();
        for (long p = 0; p < top; p++) {
            JsonArray bucket = new JsonArray();
            for (int i = 0; i < keys.size(); i++) if ((long) keys.get(i)[0] == p) bucket.add(i);
            priceBuckets.add(bucket);
        }
        if (price != null) {
            price.add("buckets", priceBuckets);
            price.addProperty("maxSelected", top);
        }
        JsonObject sortMap = new JsonObject();
        sortMap.add("price", FlightRoutes.order(keys, k -> k[0]));
        sortMap.add("stars", FlightRoutes.order(keys, k -> k[1]));
        sortMap.add("userRating", FlightRoutes.order(keys, k -> k[2]));
        sortMap.add("distance", FlightRoutes.order(keys, k -> k[3]));
        sortMap.add("rank", FlightRoutes.order(keys, k -> k[4]));
        List<Long> prices = keys.stream().map(k -> (long) k[0]).toList();
        // each property type's item shows the data's title, its id staying the type's key
        JsonObject typeFilter = valueSet(types);
        typeFilter.getAsJsonArray("items").forEach(item -> b.data.list("propertyTypes").stream().filter(t -> J.str(t, "filterKey").equals(J.str(item.getAsJsonObject(), "id")))
                .forEach(t -> item.getAsJsonObject().addProperty("displayValue", J.str(t, "title"))));
        return J.obj("searchId", search.id, "status", complete ? "complete" : "first-phase",
                "priceMode", priceMode == null ? "nightly-base" : priceMode, "currency", currency, "revision", search.polls,
                "results", results, "resultDetails", details, "sortMap", sortMap,
                "filterData", J.obj("price", price, "stars", atLeast(keys.stream().map(k -> -k[1]).toList(), 1, 5),
                        "other", other(b, hotels, keys),
                        "neighborhood", valueSet(neighborhoods), "type", typeFilter,
                        "amenities", valueSet(amenities, prices, StayCarRoutes::amenityId),
                        "reviews", atLeast(keys.stream().map(k -> -k[2]).toList(), 7, 9), "ambiance", valueSet(ambiance, prices, StayCarRoutes::amenityId),
                        // a freebie's id is its name's letters (Free breakfast: freebreakfast), as the app knows the five
                        "bookingSites", valueSet(sites), "cities", valueSet(cities), "freebies", valueSet(freebies, prices, v -> v.toLowerCase(Locale.ROOT).replace(" ", "")),
                        // the distance slider and the stays in the searched city only, for a search with a city
                        "distance", cityOfSearch == null ? null : distanceRange(keys.stream().map(k -> k[3]).toList(), (String) centre[3]),
                        "cityOnly", cityOfSearch == null ? null : valueSet(inCityOfSearch, prices, v -> "cityOnly")), "shareUrl", "/hotels/search/" + search.id,
                "center", J.obj("name", cityOfSearch == null ? centre[3] : J.str(cityOfSearch, "name"), "lat", lat, "lng", lng),
                "distanceUnit", unit, "placeType", "airport".equals(J.str(where, "locationType")) ? "airport" : country ? "country" : centre[2] == null ? null : "city",
                "cityIds", country ? J.of(hotels.stream().map(h -> J.str(h, "cityId")).distinct().toList()) : centre[2] == null ? new JsonArray() : J.arr(centre[2]),
                "countryCodes", centre[4] == null ? new JsonArray() : J.arr(((String) centre[4]).toUpperCase(Locale.ROOT)));
    }

    /** A count filter's stops, from the fewest to the most and one past it (its upper end is exclusive); each car names its count's stop. */
    private static JsonObject countRange(int[] fewestAndMost) {
        JsonArray values = new JsonArray();
        for (int n = fewestAndMost[0]; n <= fewestAndMost[1] + 1; n++) values.add(n);
        return J.obj("values", values, "minSelected", 0, "maxSelected", values.size() - 1);
    }

    /** The indexes in a filter's options of a car's own ones. */
    private static JsonArray indexes(List<String> options, JsonArray own) {
        JsonArray found = new JsonArray();
        for (JsonElement e : own) found.add(options.indexOf(e.getAsString()));
        return found;
    }

    /** A car's feature labels: its features, then its doors. */
    private static JsonArray labels(JsonArray features, String doors) {
        JsonArray all = features.deepCopy();
        all.add(doors);
        return all;
    }

    /**
     * The price filter of results priced as given (null without results): up to ten slider stops from the lowest
     * price, the last above the highest, a count of the results between each stop and the next, their average.
     */
    private static JsonObject priceRange(List<Long> prices) {
        if (prices.isEmpty()) return null;
        long low = prices.stream().mapToLong(p -> p).min().orElse(0);
        long high = prices.stream().mapToLong(p -> p).max().orElse(0);
        int stops = (int) Math.min(10, high - low + 1);
        long width = (high - low) / stops + 1;
        JsonArray values = new JsonArray();
        JsonArray counts = new JsonArray();
        for (int i = 0; i <= stops; i++) {
            long from = low + i * width;
            values.add(from);
            counts.add(i == stops ? 0 : prices.stream().filter(p -> p >= from && p < from + width).count());
        }
        return J.obj("values", values, "count", counts, "minSelected", 0,
                "averagePrice", Math.round(prices.stream().mapToLong(p -> p).average().orElse(0)));
    }

    /**
     * The distance filter of results as far as given from its reference (named as given): a stop each whole unit
     * (at most ten, wider when far) from 0 to beyond the farthest; bucket d holds the results d to d+1 units away.
     */
    private static JsonObject distanceRange(List<Double> distances, String reference) {
        int far = (int) Math.floor(distances.stream().mapToDouble(d -> d).max().orElse(0)) + 1;
        int width = (far + 9) / 10;
        JsonArray values = new JsonArray();
        for (int v = 0; v < far + width; v += width) values.add(v);
        int top = values.get(values.size() - 1).getAsInt();
        JsonArray buckets = new JsonArray();
        for (int d = 0; d < top; d++) {
            JsonArray bucket = new JsonArray();
            for (int i = 0; i < distances.size(); i++) if ((int) Math.floor(distances.get(i)) == d) bucket.add(i);
            buckets.add(bucket);
        }
        return J.obj("values", values, "buckets", buckets, "minSelected", 0, "maxSelected", top, "displayLocationName", reference);
    }

    /** The strings of a stay's list of the data (none: empty). */
    static List<String> strings(JsonObject o, String key) {
        return o.getAsJsonArray(key) == null ? List.of() : o.getAsJsonArray(key).asList().stream().map(JsonElement::getAsString).toList();
    }

    /** A stay's featured amenities from its data (none: null), the first two shown and a "more" after them. */
    private static JsonObject featured(JsonArray names) {
        if (names == null) return null;
        JsonArray amenities = new JsonArray();
        for (JsonElement n : names) {
            amenities.add(J.obj("id", amenityId(n.getAsString()),
                    "localizedTitle", n.getAsString(), "localizedDescription", n.getAsString()));
        }
        return J.obj("amenities", amenities, "showMore", names.size() > 2, "displayCount", Math.min(2, names.size()));
    }

    /** An amenity's id, as its stays' featured amenities name it. */
    private static String amenityId(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z]+", "-");
    }

    /** A value-set filter of the results: one item a distinct value, its bucket the indexes of the results that have it. */
    private static JsonObject valueSet(List<String> valueOfResult) {
        return valueSet(valueOfResult.stream().map(v -> v == null ? List.<String>of() : List.of(v)).toList(), null, v -> v);
    }

    /** The same of results with any number of values each; with the results' prices, each item the lowest of its results' prices. */
    private static JsonObject valueSet(List<List<String>> valuesOfResult, List<Long> priceOfResult, java.util.function.UnaryOperator<String> id) {
        List<String> values = new ArrayList<>();
        for (List<String> vs : valuesOfResult) for (String v : vs) if (!values.contains(v)) values.add(v);
        JsonArray items = new JsonArray();
        JsonArray buckets = new JsonArray();
        for (String v : values) {
            JsonArray bucket = new JsonArray();
            Long lowest = null;
            for (int i = 0; i < valuesOfResult.size(); i++) {
                if (!valuesOfResult.get(i).contains(v)) continue;
                bucket.add(i);
                if (priceOfResult != null && (lowest == null || priceOfResult.get(i) < lowest)) lowest = priceOfResult.get(i);
            }
            items.add(J.obj("displayValue", v, "id", id.apply(v), "selected", false, "defaultValue", false,
                    "checked", "selected", "unchecked", "none", "count", bucket.size(), "price", lowest));
            buckets.add(bucket);
        }
        return J.obj("combineUsing", "union", "items", items, "buckets", buckets);
    }

    /** A filter of thresholds lowest to highest: item "N" ("N+") holds the results whose value is N or more (by result index). */
    private static JsonObject atLeast(List<Double> valueOfResult, int lowest, int highest) {
        JsonArray items = new JsonArray();
        JsonArray buckets = new JsonArray();
        for (int n = lowest; n <= highest; n++) {
            JsonArray bucket = new JsonArray();
            for (int i = 0; i < valueOfResult.size(); i++) if (valueOfResult.get(i) >= n) bucket.add(i);
            items.add(J.obj("displayValue", n + "+", "id", String.valueOf(n), "selected", false, "defaultValue", false,
                    "disabled", bucket.size() == 0, "checked", "selected", "unchecked", "none", "count", bucket.size()));
            buckets.add(bucket);
        }
        return J.obj("combineUsing", "union", "items", items, "buckets", buckets);
    }

    /**
     * The other options (an intersection: an item ticked keeps the stays in its bucket, "selected", or those out of it,
     * "unselected"; unticked it keeps all): deals (priced under the results' average), stays without photos, stays
     * without a price. An item that no stay fits is disabled.
     */
    private static JsonObject other(LocalBackend b, List<JsonObject> hotels, List<double[]> keys) {
        double average = keys.stream().mapToDouble(k -> k[0]).average().orElse(0);
        JsonObject photos = b.data.root.getAsJsonObject("stayPhotoCounts");
        JsonArray items = new JsonArray();
        JsonArray buckets = new JsonArray();
        for (String[] option : new String[][] {{"dealsOnly", "Deals only", "selected"}, {"noPhotos", "Hide stays without photos", "unselected"},
                {"noPrice", "Hide stays without price", "unselected"}}) {
            JsonArray bucket = new JsonArray();
            for (int i = 0; i < keys.size(); i++) {
                String id = J.str(hotels.get(i), "id");
                boolean in = switch (option[0]) {
                    case "dealsOnly" -> keys.get(i)[0] < average;
                    case "noPhotos" -> photos == null || !photos.has(id) || photos.get(id).getAsInt() == 0;
                    default -> keys.get(i)[0] <= 0;
                };
                if (in) bucket.add(i);
            }
            items.add(J.obj("displayValue", option[1], "id", option[0], "selected", false, "defaultValue", false,
                    "disabled", bucket.size() == 0, "checked", option[2], "unchecked", "all", "count", bucket.size()));
            buckets.add(bucket);
        }
        return J.obj("combineUsing", "intersection", "items", items, "buckets", buckets);
    }

    // ---- cars ----

    /** The city a car place stands for: an airport code, a city id, or a city named in an address. */
    static JsonObject carCity(LocalBackend b, String location, String ctid) {
        JsonObject city = b.data.cityOfAirport(location);
        if (city == null) city = b.data.city(ctid);
        if (city == null && location != null) {
            for (JsonObject c : b.data.list("cities")) {
                if (location.toLowerCase(Locale.ROOT).contains(J.str(c, "name").toLowerCase(Locale.ROOT))) city = c;
            }
        }
        return city;
    }

    private static LocalBackend.Reply carPoll(LocalBackend b, LocalBackend.Req r) {
        String currency = FlightRoutes.currency(r);
        if (!FlightRoutes.RATES.containsKey(currency)) {
            return LocalBackend.Reply.ok(FlightRoutes.error("UNSUPPORTED_CURRENCY", "Unsupported currency " + currency));
        }
        String searchId = r.text("searchid");
        // the front door's car-type carousel searches by type on its own, no car search of the user's history
        String kind = r.path.endsWith("/searchbytype") ? "car type" : "car";
        State.Search search;
        if (searchId != null) {
            search = b.state.searches.get(searchId);
            if (search == null || !kind.equals(search.kind)) {
                return LocalBackend.Reply.ok(FlightRoutes.error("SEARCH_NOT_FOUND", "No car search with id " + searchId));
            }
        } else {
            JsonObject request = new JsonObject();
            r.query.forEach(request::addProperty);
            String invalid = validateCars(b, request);
            if (invalid != null) return LocalBackend.Reply.ok(FlightRoutes.error("INVALID_REQUEST", invalid));
            // the app starts its search again when the user picks another price mode: the session's same request, in
            // whichever price mode, is the search that the app has (its id, on which the app keeps its filters)
            search = null;
            State.Session session = SessionRoutes.session(b, r);
            for (State.Search s : b.state.searches.values()) {
                if (!kind.equals(s.kind) || s.session != session) continue;
                JsonObject inThatMode = s.request.deepCopy();
                inThatMode.addProperty("filterPriceMode", J.str(request, "filterPriceMode"));
                if (inThatMode.equals(request)) search = s;
            }
            if (search == null) {
                search = new State.Search(b.state.nextId("C"), kind, request);
                search.session = session;
                b.state.searches.put(search.id, search);
            }
        }
        search.polls++;
        search.request.addProperty("filterPriceMode", r.text("filterPriceMode"));   // the price mode that the app asks now
        JsonObject answer = cars(b, search, currency);
        answer.add("filterHistory", filterHistory(b, r, search, answer.getAsJsonObject("filterData")));
        return LocalBackend.Reply.ok(answer);
    }

    private static String validateCars(LocalBackend b, JsonObject q) {
        String origin = J.str(q, "originLocation");
        if ((origin == null || origin.isBlank()) && J.str(q, "originCtid") == null) return "originLocation or originCtid is required";
        if (carCity(b, origin, J.str(q, "originCtid")) == null) return "unknown pick-up place " + origin;
        String dest = J.str(q, "destinationLocation");
        if ((dest != null && !dest.isBlank() || J.str(q, "destinationCtid") != null)
                && carCity(b, dest, J.str(q, "destinationCtid")) == null) return "unknown drop-off place " + dest;
        LocalDate pickup = FlightRoutes.date(J.str(q, "pickup_date_canon"));
        LocalDate dropoff = FlightRoutes.date(J.str(q, "dropoff_date_canon"));
        if (pickup == null || dropoff == null) return "pickup_date_canon and dropoff_date_canon are required";
        if (pickup.isBefore(LocalDate.now())) return "the pick-up date is in the past";
        if (dropoff.isBefore(pickup)) return "the drop-off date is before the pick-up date";
        Integer age = J.integer(q, "driverAge");
        if (age != null && age < 18) return "the driver must be 18 or older";
        return null;
    }

    /** A location filter's option for a city's centre, ticked. */
    private static JsonObject centreOption(JsonObject city) {
        return J.obj("value", J.str(city, "id"), "valueDisplay", J.str(city, "name") + " centre", "selected", true, "defaultValue", true);
    }

    /** A location filter's option for an airport (by its code), ticked. */
    private static JsonObject airportOption(LocalBackend b, String code) {
        return J.obj("value", code, "valueDisplay", J.str(b.data.airport(code), "name"), "selected", true, "defaultValue", true);
    }

    /** A car's pick-up or drop-off place: the airport where there is one, else the city's centre. */
    private static JsonObject carLocation(JsonObject airport, JsonObject city) {
        JsonObject place = airport != null ? airport : city;
        return J.obj("locType", airport != null ? "AT_AIRPORT" : "NON_AIRPORT", "locCategory", airport != null ? "AT_AIRPORT" : null,
                "airportCode", J.str(airport, "code"), "address", airport != null ? J.str(airport, "name") : J.str(city, "name") + " centre",
                "city", J.str(city, "name"), "lat", J.num(place, "lat"), "lon", J.num(place, "lng"), "ctid", J.str(city, "id"),
                "cc", J.str(city, "cc").toUpperCase(Locale.ROOT));
    }

    static JsonObject cars(LocalBackend b, State.Search search, String currency) {
        JsonObject q = search.request;
        String origin = J.str(q, "originLocation");
        JsonObject city = carCity(b, origin, J.str(q, "originCtid"));
        JsonObject dropCity = J.str(q, "destinationLocation") == null && J.str(q, "destinationCtid") == null ? city
                : carCity(b, J.str(q, "destinationLocation"), J.str(q, "destinationCtid"));
        boolean oneWay = !J.str(city, "id").equals(J.str(dropCity, "id"));
        // a one-way car's drop-off place, every car's: the airport that the search names, else the drop-off city's centre
        JsonObject dropAirport = oneWay ? b.data.airport(J.str(q, "destinationLocation")) : null;
        JsonObject dropLocation = carLocation(dropAirport, dropCity);
        LocalDate pickup = FlightRoutes.date(J.str(q, "pickup_date_canon"));
        LocalDate dropoff = FlightRoutes.date(J.str(q, "dropoff_date_canon"));
        int pickHour = J.integer(q, "pickup_hour") == null ? 10 : J.integer(q, "pickup_hour");
        int dropHour = J.integer(q, "dropoff_hour") == null ? 10 : J.integer(q, "dropoff_hour");
        long days = Math.max(1, ChronoUnit.DAYS.between(pickup, dropoff) + (dropHour > pickHour + 1 ? 1 : 0));
        Integer age = J.integer(q, "driverAge");
        double youngFee = age != null && age < 25 ? 12 : 0;
        boolean complete = search.polls >= 2;
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject o : b.data.list("carOffers")) {
            JsonObject at = b.data.cityOfPlace(J.str(o, "place"));
            if (at != null && J.str(at, "id").equals(J.str(city, "id"))) offers.add(o);
        }
        int shown = complete ? offers.size() : (offers.size() + 1) / 2;
        JsonArray carset = new JsonArray();
        JsonObject logos = new JsonObject();
        List<double[]> keys = new ArrayList<>();
        List<Long> prices = new ArrayList<>();
        // the filter options: the car classes, agencies, features, policies and pick-up airports of all the place's offers
        // (the same lists on every poll), each result naming its own by index; seats and bags from the fewest to the most
        List<String> classes = new ArrayList<>();
        List<String> agencies = new ArrayList<>();
        List<String> features = new ArrayList<>();
        List<String> policies = new ArrayList<>();
        List<String> airports = new ArrayList<>();
        boolean inTown = false, eco = false;
        int[] seats = {99, 0}, bags = {99, 0};
        for (int i = 0; i < offers.size(); i++) {
            FlightRoutes.addOnce(classes, J.str(offers.get(i), "carClass"));
            FlightRoutes.addOnce(agencies, J.str(offers.get(i), "agency"));
            strings(offers.get(i), "features").forEach(f -> FlightRoutes.addOnce(features, f));
            strings(offers.get(i), "policies").forEach(p -> FlightRoutes.addOnce(policies, p));
            if (b.data.airport(J.str(offers.get(i), "place")) == null) inTown = true;
            else FlightRoutes.addOnce(airports, J.str(offers.get(i), "place"));
            eco |= "true".equals(J.str(offers.get(i), "eco"));
            seats[0] = Math.min(seats[0], J.integer(offers.get(i), "passengers"));
            seats[1] = Math.max(seats[1], J.integer(offers.get(i), "passengers"));
            bags[0] = Math.min(bags[0], J.integer(offers.get(i), "bags"));
            bags[1] = Math.max(bags[1], J.integer(offers.get(i), "bags"));
        }
        for (int i = 0; i < shown; i++) {
            JsonObject o = offers.get(i);
            JsonObject agency = b.data.agency(J.str(o, "agency"));
            double eur = (J.integer(o, "perDay") + youngFee) * days * FlightRoutes.dateFactor(pickup, J.str(o, "id")) + (oneWay ? 45 : 0);
            long total = FlightRoutes.money(eur, currency);
            long perDay = FlightRoutes.money(eur / days, currency);
            JsonObject ap = b.data.airport(J.str(o, "place"));
            double lat = ap != null ? J.num(ap, "lat") : J.num(city, "lat");
            double lng = ap != null ? J.num(ap, "lng") : J.num(city, "lng");
            double toCentre = Math.round(PlaceRoutes.km(lat, lng, J.num(city, "lat"), J.num(city, "lng")) * 10) / 10.0;
            JsonObject location = carLocation(ap, city);
            location.addProperty("originCenter", toCentre);
            location.addProperty("originSearch", toCentre);
            JsonObject provider = J.obj("name", J.str(agency, "name"), "url", "/book/car?offer=" + J.str(o, "id") + "&search=" + search.id,
                    "currencyCode", currency, "basePrice", perDay, "totalPrice", perDay, "providerCode", J.str(agency, "code"),
                    "checkoutProvider", false, "isMobileRate", false, "bookingId", search.id + "-" + J.str(o, "id"));
            carset.add(J.obj("id", J.str(o, "id"), "urlSafeID", J.str(o, "id"),
                    "car", J.obj("brand", J.str(o, "model"), "carclass", J.str(o, "carClass"), "thumb", "/img/cars/" + J.str(o, "id") + ".png",
                            "passengers", J.integer(o, "passengers"), "bags", J.integer(o, "bags"), "smallbags", J.integer(o, "smallbags"),
                            "featurelabels", labels(o.getAsJsonArray("features"), "Doors" + J.integer(o, "doors"))),
                    "agency", J.obj("name", J.str(agency, "name"), "providerCode", J.str(agency, "code"),
                            "pickupLocation", location, "dropoffLocation", oneWay ? dropLocation : location),
                    "basePrice", String.valueOf(perDay), "totalPrice", String.valueOf(perDay), "providers", J.arr(provider),
                    "cheapestProvider", provider, "cheapestProviderName", J.str(agency, "name"), "numProviders", 1,
                    "cheapestProviderBookingId", search.id + "-" + J.str(o, "id"), "shareURL", "/cars/" + search.id + "/" + J.str(o, "id"),
                    "enableSaveForLater", true, "filter", J.obj("carClass", J.arr(classes.indexOf(J.str(o, "carClass"))),
                            "agency", J.arr(agencies.indexOf(J.str(o, "agency"))), "passengers", J.integer(o, "passengers") - seats[0],
                            "bags", J.integer(o, "bags") - bags[0], "options", indexes(features, o.getAsJsonArray("features")),
                            "policies", indexes(policies, o.getAsJsonArray("policies")),
                            "ecoFriendly", "true".equals(J.str(o, "eco")) ? J.arr(0) : new JsonArray(),
                            ap != null ? "pickUpAirportLocation" : "pickUpNonAirportLocation", J.arr(ap != null ? airports.indexOf(J.str(ap, "code")) : 0),
                            // a one-way car's drop-off place: the one entry of its list
                            dropAirport != null ? "dropOffAirportLocation" : "dropOffNonAirportLocation", oneWay ? J.arr(0) : null)));
            logos.add(J.str(agency, "code"), J.obj("standardUrl", "/img/agencies/" + J.str(agency, "code") + ".png",
                    "horizontalUrl", "/img/agencies/" + J.str(agency, "code") + ".png"));
            keys.add(new double[]{total, toCentre, total + toCentre * 3});
            prices.add("totaltaxes".equals(J.str(q, "filterPriceMode")) ? perDay * days : perDay);   // the price as the app shows it
        }
        // the price filter in that price mode: its range's ends are stop indexes, each car names the stop of its price
        JsonObject priceFilter = priceRange(prices);
        for (int i = 0; priceFilter != null && i < prices.size(); i++) {
            long stop = -1;
            for (JsonElement from : priceFilter.getAsJsonArray("values")) if (from.getAsLong() <= prices.get(i)) stop++;
            carset.get(i).getAsJsonObject().getAsJsonObject("filter").addProperty("price", stop);
        }
        if (priceFilter != null) priceFilter.addProperty("maxSelected", priceFilter.getAsJsonArray("values").size() - 1);
        JsonArray classFilter = new JsonArray();
        for (String c : classes) classFilter.add(J.obj("value", c, "valueDisplay", c, "selected", true, "defaultValue", true));
        JsonArray agencyFilter = new JsonArray();
        for (String a : agencies) agencyFilter.add(J.obj("value", a, "valueDisplay", J.str(b.data.agency(a), "name"), "selected", true, "defaultValue", true));
        JsonArray airportFilter = new JsonArray();
        for (String a : airports) airportFilter.add(airportOption(b, a));
        JsonArray featureFilter = new JsonArray();
        for (String f : features) featureFilter.add(J.obj("value", f, "valueDisplay", FEATURE_NAMES.getOrDefault(f, f), "selected", false, "defaultValue", false));
        JsonArray policyFilter = new JsonArray();
        for (String p : policies) policyFilter.add(J.obj("value", p, "valueDisplay", POLICY_NAMES.get(p), "selected", false, "defaultValue", false));
        // rows that start ticked show a car while one of its options is ticked (CHECKED_OR); those that start unticked
        // (options, policies, eco) show it while it has every option ticked (UNCHECKED_AND)
        JsonObject settings = new JsonObject();
        for (String name : new String[]{"pickUpAirportLocation", "pickUpNonAirportLocation", "dropOffAirportLocation",
                "dropOffNonAirportLocation", "agency", "carClass", "features", "sites", "policies", "ecoFriendly"}) {
            settings.add(name, J.obj("type", List.of("features", "policies", "ecoFriendly").contains(name) ? "UNCHECKED_AND" : "CHECKED_OR"));
        }
        JsonObject filterData = J.obj("prices", priceFilter, "carClass", classFilter, "agency", agencyFilter, "settings", settings,
                "passengers", countRange(seats), "bags", countRange(bags), "features", featureFilter, "policies", policyFilter,
                "ecoFriendly", eco ? J.arr(J.obj("value", "ECO", "valueDisplay", "Eco-friendly", "selected", false, "defaultValue", false)) : new JsonArray(),
                "pickUpAirportLocation", airportFilter, "pickUpNonAirportLocation", inTown ? J.arr(centreOption(city)) : new JsonArray(),
                // a one-way search's drop-off places (a round trip's are its pick-up places, which the app falls back to)
                "dropOffAirportLocation", !oneWay ? null : dropAirport != null ? J.arr(airportOption(b, J.str(dropAirport, "code"))) : new JsonArray(),
                "dropOffNonAirportLocation", !oneWay ? null : dropAirport != null ? new JsonArray() : J.arr(centreOption(dropCity)));
        JsonObject sortmap = new JsonObject();
        sortmap.add("price", FlightRoutes.order(keys, k -> k[0]));
        sortmap.add("distance", FlightRoutes.order(keys, k -> k[1]));
        sortmap.add("userdistance", FlightRoutes.order(keys, k -> k[1]));
        sortmap.add("recommended", FlightRoutes.order(keys, k -> k[2]));
        return J.obj("searchid", search.id, "resultcount", carset.size(), "morepending", !complete, "completed", complete,
                "currency", currency, "error", false, "nextPollSleepMsec", complete ? null : 500L,
                "carset", carset, "citylat", J.num(city, "lat"), "citylon", J.num(city, "lng"), "sortmap", sortmap,
                "nights", days, "agencyLogos", logos,
                "filterData", filterData, "shareURL", "/cars/search/" + search.id,
                "queryinfo", J.obj("pickuplocation", J.str(city, "name"), "pickupcode", origin,
                        "dropofflocation", J.str(dropCity, "name"), "dropoffcode", J.str(q, "destinationLocation"),
                        "pickupdate", pickup.toString(), "pickuptime", String.format("%02d:00", pickHour),
                        "dropoffdate", dropoff.toString(), "dropofftime", String.format("%02d:00", dropHour)),
                "pickuplocationcc", J.arr(J.str(city, "cc").toUpperCase(Locale.ROOT)),
                "dropofflocationcc", J.arr(J.str(dropCity, "cc").toUpperCase(Locale.ROOT)));
    }
}
