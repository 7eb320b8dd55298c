/*
 * FlightRoutes: flights in the local backend replacement (stubs/server): the streaming flight search (start and
 * poll on one path), built from the data file's schedules (non-stop and one-stop), priced from the date,
 * cabin and travellers; and the flight tracker, which reports a scheduled flight's status for a date.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves flight searches and flight-status lookups from the backend's own data file. It also
 * answers the logo and picture paths with placeholders. A poll either reloads a stored search by
 * its searchid or validates the query and stores a new search, then counts the poll and rebuilds
 * the whole answer through results on every call. results turns each leg's days into options: one
 * direct schedule, or two schedules joined by a wait of 45 minutes to 12 hours. It then combines
 * options across legs, each leg leaving more than two hours after the previous one lands, and
 * prices and indexes every trip. One-stop trips appear only once the search has been polled PHASES
 * times. Prices use a date factor plus a spread taken from hashCode, and the tracker works out
 * delay, gate and position from hashes and the current clock, so the same inputs on the same day
 * give the same answers.
 */
final class FlightRoutes {

    /** Rates from the data file's prices (EUR) to the currencies the server answers in. */
    static final Map<String, Double> RATES = Map.of("EUR", 1.0, "USD", 1.08, "GBP", 0.85, "CHF", 0.95);
    /** The app reads segment times as wall-clock times written in this zone. */
    static final ZoneId WALL_CLOCK_ZONE = ZoneId.of("America/New_York");
    private static final int PHASES = 2;

    private FlightRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("GET", "/api/search/V8/flight/poll", r -> poll(b, r));
        b.route("GET", "/h/mobileapis/flightTrackerJSON", r -> tracker(b, r));
        // the airline, provider and car agency logos and the car, stay and city pictures the answers name: a plain placeholder each
        b.route("GET", "/(?:rimg/provider-logos|(?:rimg/)?img/(?:airlines|agencies|cars|stays|cities))/(?:[A-Za-z0-9_-]+/)*([A-Za-z0-9_-]+)\\.(?:png|jpg)",
                r -> HotelStayRoutes.placeholder(r.group(1)));
    }

    // ---- shared helpers ----

    static JsonObject error(String code, String message) {
        return J.obj("error", true, "message", message, "errors", J.arr(message),
                "errorDetails", J.obj("id", code, "code", code, "message", message),
                "morepending", false, "completed", true, "resultcount", 0);
    }

    static LocalDate date(String text) {
        if (text == null) return null;
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static String currency(LocalBackend.Req r) {
        String c = r.text("currency");
        return c == null ? "EUR" : c.toUpperCase(Locale.ROOT);
    }

    static long money(double eur, String currency) {
        return Math.round(eur * RATES.get(currency));
    }

    /** A price factor from how far ahead and on which weekday the date lies, and a stable spread per key. */
    static double dateFactor(LocalDate date, String key) {
        long ahead = ChronoUnit.DAYS.between(LocalDate.now(), date);
        double f = 1 + Math.max(0, 21 - ahead) * 0.02;
        if (date.getDayOfWeek() == DayOfWeek.FRIDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY) f += 0.12;
        return f + Math.floorMod((key + date).hashCode(), 15) / 100.0;
    }

    // ---- flight search ----

    /** The days before and after a leg's date that its flexible-date key (depart_date_flex) names. */
    private static final Map<String, int[]> FLEX_DAYS = Map.of("minusone", new int[]{1, 0}, "plusone", new int[]{0, 1},
            "plusminusone", new int[]{1, 1}, "plusminustwo", new int[]{2, 2}, "plusminusthree", new int[]{3, 3});

    private static final class Leg {
        final String from;
        final String to;
        /** The days searched: the date, and those around it that a flexible search names (none in the past). */
        final List<LocalDate> days = new ArrayList<>();

        Leg(String from, String to, LocalDate date, String flex) {
            this.from = from;
            this.to = to;
            int[] span = flex == null ? new int[]{0, 0} : FLEX_DAYS.getOrDefault(flex, new int[]{0, 0});
            for (LocalDate day = date.minusDays(span[0]); !day.isAfter(date.plusDays(span[1])); day = day.plusDays(1)) {
                if (!day.isBefore(LocalDate.now())) days.add(day);
            }
        }
    }

    /** One way through a leg: its schedules and their departure date-times at the origin. */
    private static final class Option {
        final List<JsonObject> flights = new ArrayList<>();
        final List<LocalDateTime> departures = new ArrayList<>();
        final List<LocalDateTime> arrivals = new ArrayList<>();

        int minutes(LocalBackend b) {
            return (int) Duration.between(zoned(b, flights.get(0), "from", departures.get(0)),
                    zoned(b, flights.get(flights.size() - 1), "to", arrivals.get(arrivals.size() - 1))).toMinutes();
        }
    }

    private static ZonedDateTime zoned(LocalBackend b, JsonObject flight, String end, LocalDateTime local) {
        return local.atZone(ZoneId.of(J.str(b.data.cityOfAirport(J.str(flight, end)), "tz")));
    }

    /** Departure and arrival, local at each end, of a scheduled flight on a date. */
    static LocalDateTime[] times(LocalBackend b, JsonObject f, LocalDate date) {
        LocalDateTime dep = LocalDateTime.of(date, LocalTime.parse(J.str(f, "dep")));
        ZonedDateTime arr = zoned(b, f, "from", dep).plusMinutes(J.integer(f, "minutes"))
                .withZoneSameInstant(ZoneId.of(J.str(b.data.cityOfAirport(J.str(f, "to")), "tz")));
        return new LocalDateTime[]{dep, arr.toLocalDateTime()};
    }

    private static List<Option> options(LocalBackend b, Leg leg) {
        List<String> from = b.data.airportsOf(leg.from);
        List<String> to = b.data.airportsOf(leg.to);
        List<Option> out = new ArrayList<>();
        List<JsonObject> flights = b.data.list("flights");
        for (LocalDate date : leg.days) for (JsonObject f : flights) {
            if (!from.contains(J.str(f, "from"))) continue;
            LocalDateTime[] t = times(b, f, date);
            if (to.contains(J.str(f, "to"))) {
                Option o = new Option();
                o.flights.add(f);
                o.departures.add(t[0]);
                o.arrivals.add(t[1]);
                out.add(o);
                continue;
            }
            for (JsonObject g : flights) {
                if (!J.str(g, "from").equals(J.str(f, "to")) || !to.contains(J.str(g, "to"))) continue;
                for (int day = 0; day <= 1; day++) {
                    LocalDateTime[] u = times(b, g, t[1].toLocalDate().plusDays(day));
                    long wait = Duration.between(t[1], u[0]).toMinutes();
                    if (wait >= 45 && wait <= 12 * 60) {
                        Option o = new Option();
                        o.flights.add(f);
                        o.flights.add(g);
                        o.departures.add(t[0]);
                        o.departures.add(u[0]);
                        o.arrivals.add(t[1]);
                        o.arrivals.add(u[1]);
                        out.add(o);
                        break;
                    }
                }
            }
        }
        return out;
    }

    private static LocalBackend.Reply poll(LocalBackend b, LocalBackend.Req r) {
        String searchId = r.text("searchid");
        State.Search search;
        if (searchId != null) {
            search = b.state.searches.get(searchId);
            if (search == null || !"flight".equals(search.kind)) {
                return LocalBackend.Reply.ok(error("SEARCH_NOT_FOUND", "No flight search with id " + searchId));
            }
        } else {
            JsonObject request = new JsonObject();
            r.query.forEach(request::addProperty);
            JsonObject invalid = validate(b, r);
            if (invalid != null) return LocalBackend.Reply.ok(invalid);
            search = new State.Search(b.state.nextId("F"), "flight", request);
            b.state.searches.put(search.id, search);
        }
        String currency = currency(r);
        if (!RATES.containsKey(currency)) {
            return LocalBackend.Reply.ok(error("UNSUPPORTED_CURRENCY", "Unsupported currency " + currency));
        }
        search.polls++;
        JsonObject answer = results(b, r, search, currency);
        answer.add("filterHistory", StayCarRoutes.filterHistory(b, r, search, answer.getAsJsonObject("filterData")));
        return LocalBackend.Reply.ok(answer);
    }

    private static JsonObject validate(LocalBackend b, LocalBackend.Req r) {
        if (r.text("origin1") == null || r.text("destination1") == null || r.text("depart_date_canon1") == null) {
            return error("MISSING_PARAMETER", "origin1, destination1 and depart_date_canon1 are required");
        }
        for (int i = 1; r.text("origin" + i) != null; i++) {
            String o = r.text("origin" + i);
            String d = r.text("destination" + i);
            LocalDate date = date(r.text("depart_date_canon" + i));
            if (b.data.airportsOf(o).isEmpty()) return error("UNKNOWN_LOCATION", "Unknown origin " + o);
            if (d == null || b.data.airportsOf(d).isEmpty()) return error("UNKNOWN_LOCATION", "Unknown destination " + d);
            if (b.data.airportsOf(o).equals(b.data.airportsOf(d))) return error("SAME_LOCATION", "Origin and destination are the same");
            if (date == null) return error("INVALID_DATE", "Bad date in leg " + i);
            if (date.isBefore(LocalDate.now())) return error("DATE_IN_PAST", "The date of leg " + i + " is in the past");
            if (date.isAfter(LocalDate.now().plusDays(360))) return error("DATE_TOO_FAR", "The date of leg " + i + " is too far ahead");
        }
        if (travellers(r) < 1) return error("NO_TRAVELERS", "At least one traveller is required");
        return null;
    }

    private static int travellers(LocalBackend.Req r) {
        JsonObject q = new JsonObject();
        r.query.forEach(q::addProperty);
        return travellers(q);
    }

    static int travellers(JsonObject request) {
        int adults = J.integer(request, "adults") == null ? (J.str(request, "seniors") == null && J.str(request, "students") == null ? 1 : 0)
                : J.integer(request, "adults");
        int n = adults;
        for (String key : new String[]{"students", "seniors", "youth", "children", "seatInfants"}) {
            Integer v = J.integer(request, key);
            if (v != null) n += v;
        }
        return n;
    }

    private static double cabinFactor(String cabin) {
        if (cabin == null) return 1;
        switch (cabin.toLowerCase(Locale.ROOT)) {
            case "p":
                return 1.6;
            case "b":
                return 3.0;
            case "f":
                return 5.0;
            default:
                return 1;
        }
    }

    static JsonObject results(LocalBackend b, LocalBackend.Req r, State.Search search, String currency) {
        JsonObject q = search.request;
        List<Leg> legs = new ArrayList<>();
        for (int i = 1; J.str(q, "origin" + i) != null; i++) {
            legs.add(new Leg(J.str(q, "origin" + i), J.str(q, "destination" + i), date(J.str(q, "depart_date_canon" + i)), J.str(q, "depart_date_flex" + i)));
        }
        String cabin = J.str(q, "cabin") == null ? "e" : J.str(q, "cabin");
        // the booking sites that the search's client filter state ticks (null: it names none, every site sells)
        List<String> picked = filterState(J.str(q, "filterState"), "sites");
        int travellers = travellers(q);
        // the fee assistant's bags of each traveller (checked bags, a carry-on), priced in at each leg's airline's fees
        int bags = r.intParam("bags", 0);
        boolean carryOn = "true".equals(r.text("includeCarryOnFee"));
        // the bags that the prices include, of those asked for
        Integer checkedBags = bags > 0 ? bags : null;
        Integer carryOnBags = carryOn ? 1 : null;
        // every combination of one option per leg, at most 60 for each combination of the legs' days
        List<List<Option>> trips = new ArrayList<>();
        trips.add(new ArrayList<>());
        int most = 60;
        for (Leg leg : legs) {
            most *= leg.days.size();
            List<List<Option>> next = new ArrayList<>();
            for (List<Option> partial : trips) {
                for (Option o : options(b, leg)) {
                    if (!partial.isEmpty()) {
                        Option prev = partial.get(partial.size() - 1);
                        if (!o.departures.get(0).isAfter(prev.arrivals.get(prev.arrivals.size() - 1).plusHours(2))) continue;
                    }
                    List<Option> t = new ArrayList<>(partial);
                    t.add(o);
                    if (next.size() < most) next.add(t);
                }
            }
            trips = next;
        }
        boolean complete = search.polls >= PHASES;
        boolean flexible = legs.stream().anyMatch(leg -> leg.days.size() > 1);
        Map<String, JsonObject> segset = new LinkedHashMap<>();
        JsonObject airlines = new JsonObject();
        JsonObject logos = new JsonObject();
        JsonObject logoHosts = new JsonObject();
        JsonObject airports = new JsonObject();
        JsonObject airportDetails = new JsonObject();
        JsonArray tripset = new JsonArray();
        List<double[]> keys = new ArrayList<>();
        List<String> airlineCodes = new ArrayList<>();
        List<String> equipmentCodes = new ArrayList<>();
        Map<String, String> sites = new LinkedHashMap<>();
        // each result's leg lengths and each of its legs' layovers (minutes)
        List<List<Integer>> lengths = new ArrayList<>();
        List<List<List<Integer>>> layovers = new ArrayList<>();
        // each searched leg's airports (where its flights leave and land), its origins and its destinations (empty
        // while no kept trip flies it)
        List<List<String>> legAirports = new ArrayList<>();
        List<List<String>> legOrigins = new ArrayList<>();
        List<List<String>> legDestinations = new ArrayList<>();
        for (Leg leg : legs) {
            legAirports.add(new ArrayList<>());
            legOrigins.add(new ArrayList<>());
            legDestinations.add(new ArrayList<>());
        }
        for (List<Option> trip : trips) {
            boolean nonStop = trip.stream().allMatch(o -> o.flights.size() == 1);
            if (!complete && !nonStop) continue; // one-stop trips arrive with the last phase
            // the sites that sell the trip: Travelshop and its first airline; a trip that no ticked site sells is left out
            String firstAirline = J.str(trip.get(0).flights.get(0), "airline");
            sites.put("TS", "Travelshop");
            sites.put(firstAirline, J.str(b.data.airline(firstAirline), "name"));
            boolean viaAgency = picked == null || picked.contains("TS");
            boolean viaAirline = picked == null || picked.contains(firstAirline);
            if (!viaAgency && !viaAirline) continue;
            double eur = 0;
            double fees = 0;
            int maxStops = 0;
            int totalMinutes = 0;
            JsonArray legJson = new JsonArray();
            StringBuilder tripId = new StringBuilder();
            JsonArray airportBuckets = new JsonArray();
            JsonArray stopBuckets = new JsonArray();
            JsonArray equipmentBucket = new JsonArray();
            List<Integer> tripLengths = new ArrayList<>();
            List<List<Integer>> tripLayovers = new ArrayList<>();
            // a flight that lands on a later day than it leaves (a red-eye), a connection that leaves on a later day
            // than its flight lands (overnight), Wi-Fi on every flight
            boolean redEye = false;
            boolean overnight = false;
            boolean wifi = true;
            for (Option o : trip) {
                int leg = legJson.size();
                addOnce(legOrigins.get(leg), J.str(o.flights.get(0), "from"));
                addOnce(legDestinations.get(leg), J.str(o.flights.get(o.flights.size() - 1), "to"));
                JsonArray legBucket = new JsonArray();
                for (JsonObject f : o.flights) {
                    for (String end : new String[]{"from", "to"}) {
                        addOnce(legAirports.get(leg), J.str(f, end));
                        int index = legAirports.get(leg).indexOf(J.str(f, end));
                        if (!legBucket.contains(new com.google.gson.JsonPrimitive(index))) legBucket.add(index);
                    }
                }
                airportBuckets.add(legBucket);
                stopBuckets.add(stopRanges(o.flights.size() - 1));
                JsonArray segIds = new JsonArray();
                List<Integer> legLayovers = new ArrayList<>();
                for (int i = 0; i < o.flights.size(); i++) {
                    JsonObject f = o.flights.get(i);
                    redEye |= o.arrivals.get(i).toLocalDate().isAfter(o.departures.get(i).toLocalDate());
                    wifi &= J.integer(f, "minutes") > 240;
                    if (i > 0) {
                        legLayovers.add((int) Duration.between(o.arrivals.get(i - 1), o.departures.get(i)).toMinutes());
                        overnight |= o.departures.get(i).toLocalDate().isAfter(o.arrivals.get(i - 1).toLocalDate());
                    }
                    addOnce(equipmentCodes, J.str(f, "equipment"));
                    JsonPrimitive aircraft = new JsonPrimitive(equipmentCodes.indexOf(J.str(f, "equipment")));
                    if (!equipmentBucket.contains(aircraft)) equipmentBucket.add(aircraft);
                    String segId = J.str(f, "airline") + J.str(f, "number") + "-" + o.departures.get(i).toLocalDate();
                    segIds.add(segId);
                    tripId.append(tripId.length() == 0 ? "" : "_").append(segId);
                    eur += J.integer(f, "price") * dateFactor(o.departures.get(i).toLocalDate(), segId);
                    segset.put(segId, J.obj("airlineCode", J.str(f, "airline"), "flightNumber", J.str(f, "number"),
                            "originCode", J.str(f, "from"), "destinationCode", J.str(f, "to"), "cabin", cabin,
                            "miles", (int) (PlaceRoutes.km(J.num(b.data.airport(J.str(f, "from")), "lat"), J.num(b.data.airport(J.str(f, "from")), "lng"),
                                    J.num(b.data.airport(J.str(f, "to")), "lat"), J.num(b.data.airport(J.str(f, "to")), "lng")) / 1.609),
                            "wifi", J.integer(f, "minutes") > 240, "equipmentType", J.str(f, "equipment"),
                            "leaveTime", o.departures.get(i).atZone(WALL_CLOCK_ZONE).toEpochSecond(),
                            "arriveTime", o.arrivals.get(i).atZone(WALL_CLOCK_ZONE).toEpochSecond(),
                            "duration", J.integer(f, "minutes"), "isConditional", false));
                    for (String end : new String[]{"from", "to"}) {
                        JsonObject ap = b.data.airport(J.str(f, end));
                        JsonObject city = b.data.city(J.str(ap, "cityId"));
                        airports.addProperty(J.str(ap, "code"), J.str(ap, "name"));
                        airportDetails.add(J.str(ap, "code"), J.obj("name", J.str(ap, "name"), "city", J.str(city, "name"),
                                "ctid", J.str(city, "id"), "stationType", "airport"));
                    }
                    String al = J.str(f, "airline");
                    airlines.addProperty(al, J.str(b.data.airline(al), "name"));
                    logos.addProperty(al, "/img/airlines/" + al + ".png");
                    logoHosts.addProperty(al, r.baseUrl);
                    if (!airlineCodes.contains(al)) airlineCodes.add(al);
                }
                fees += bagFees(b.data.airline(J.str(o.flights.get(0), "airline")), bags, carryOn);
                int minutes = o.minutes(b);
                totalMinutes += minutes;
                tripLengths.add(minutes);
                tripLayovers.add(legLayovers);
                maxStops = Math.max(maxStops, o.flights.size() - 1);
                legJson.add(J.obj("id", tripId + "-L" + legJson.size(), "segments", segIds, "duration", minutes));
            }
            double fare = eur * cabinFactor(cabin);
            long price = money(fare + fees, currency);
            long agencyPrice = money(fare * 0.97 + fees, currency);
            String id = tripId.toString();
            JsonObject direct = J.obj("name", J.str(b.data.airline(firstAirline), "name"), "pcode", firstAirline,
                    "url", "/book/flight?tripid=" + id + "&provider=" + firstAirline + "&search=" + search.id, "currencyCode", currency,
                    "totalPrice", String.valueOf(price * travellers), "baseprice", String.valueOf(price),
                    "isAirlineDirect", true, "bookingId", id + "-" + firstAirline, "numCheckedBags", checkedBags, "numCarryOnBags", carryOnBags);
            JsonObject agency = J.obj("name", "Travelshop", "pcode", "TS", "url", "/book/flight?tripid=" + id + "&provider=TS&search=" + search.id,
                    "currencyCode", currency, "totalPrice", String.valueOf(agencyPrice * travellers),
                    "baseprice", String.valueOf(agencyPrice), "isAirlineDirect", false, "bookingId", id + "-TS", "numCheckedBags", checkedBags, "numCarryOnBags", carryOnBags);
            // every airline the trip flies, and whether each of them sells refundable (changeable) fares
            JsonArray airlineIndices = new JsonArray();
            List<String> flown = trip.stream().flatMap(o -> o.flights.stream()).map(f -> J.str(f, "airline")).distinct().collect(java.util.stream.Collectors.toList());
            flown.forEach(al -> airlineIndices.add(airlineCodes.indexOf(al)));
            boolean refundable = flown.stream().allMatch(al -> "true".equals(J.str(b.data.airline(al), "refundable")));
            boolean changeable = flown.stream().allMatch(al -> "true".equals(J.str(b.data.airline(al), "changeable")));
            List<String> siteCodes = new ArrayList<>(sites.keySet());
            // the fares of the ticked sites alone
            JsonArray sold = new JsonArray();
            JsonArray sellers = new JsonArray();
            if (viaAgency) {
                sold.add(agency);
                sellers.add(siteCodes.indexOf("TS"));
            }
            if (viaAirline) {
                sold.add(direct);
                sellers.add(siteCodes.indexOf(firstAirline));
            }
            long lowest = viaAgency ? Math.min(price, agencyPrice) : price;
            JsonObject cheapest = viaAgency ? agency : direct;
            Leg last = legs.get(legs.size() - 1);
            tripset.add(J.obj("tripid", id, "cabinClass", cabin, "maxstops", maxStops, "legs", legJson,
                    "exactLow", lowest, "exactLowTotal", lowest * travellers,
                    "providers", sold, "cheapestProvider", cheapest, "cheapestProviderBookingId", J.str(cheapest, "bookingId"),
                    "duration", totalMinutes, "isSplit", false, "enableSaveForLater", true, "numCheckedBags", checkedBags, "numCarryOnBags", carryOnBags,
                    "shareURL", "/flights/" + id, "filters", J.obj("airlines", airlineIndices, "rangedStops", stopRanges(maxStops),
                            "rangedStopsByLeg", stopBuckets, "airports", airportBuckets, "equipment", equipmentBucket,
                            "sites", sellers,
                            // a box's flag: true where ticking the box hides the trip (false: unticking it)
                            "redEye", hides(redEye), "badItin", hides(overnight), "wifi", hides(!wifi), "multiAirlines", flown.size() > 1 ? false : null,
                            "flexRefund", hides(!refundable), "flexChanges", hides(!changeable), "flexOption", hides(!refundable && !changeable),
                            // the trip's days among those that a flexible search names
                            "flexDepart", flexible ? J.arr(legs.get(0).days.indexOf(trip.get(0).departures.get(0).toLocalDate())) : null,
                            "flexReturn", flexible && legs.size() > 1 ? J.arr(last.days.indexOf(trip.get(trip.size() - 1).departures.get(0).toLocalDate())) : null)));
            lengths.add(tripLengths);
            layovers.add(tripLayovers);
            keys.add(new double[]{lowest, totalMinutes,
                    trip.get(0).departures.get(0).atZone(WALL_CLOCK_ZONE).toEpochSecond(),
                    trip.get(0).arrivals.get(trip.get(0).arrivals.size() - 1).atZone(WALL_CLOCK_ZONE).toEpochSecond()});
        }
        JsonObject sortmap = new JsonObject();
        sortmap.add("price", order(keys, k -> k[0]));
        sortmap.add("duration", order(keys, k -> k[1]));
        sortmap.add("depart", order(keys, k -> k[2]));
        sortmap.add("arrive", order(keys, k -> k[3]));
        sortmap.add("bestValue", order(keys, k -> k[0] + k[1] / 2));
        JsonArray airlineFilter = new JsonArray();
        for (String al : airlineCodes) {
            airlineFilter.add(J.obj("value", al, "valueDisplay", J.str(b.data.airline(al), "name"), "selected", true, "defaultValue", true, "multi", false));
        }
        JsonArray airportFilter = new JsonArray();
        for (List<String> codes : legAirports) {
            JsonArray options = new JsonArray();
            for (String code : codes) {
                options.add(J.obj("value", code, "valueDisplay", J.str(b.data.airport(code), "name"), "selected", true, "defaultValue", true));
            }
            airportFilter.add(options);
        }
        JsonArray stopsByLeg = new JsonArray();
        for (int leg = 0; leg < legAirports.size(); leg++) stopsByLeg.add(stopOptions());
        long low = keys.stream().mapToLong(k -> (long) k[0]).min().orElse(0);
        long high = keys.stream().mapToLong(k -> (long) k[0]).max().orElse(0);
        // the price filter's buckets: up to ten of one width from the lowest fare, values holding their bounds (the
        // last above the highest fare); each result's filters name its fare's bucket, count the results in each
        int buckets = (int) Math.min(10, high - low + 1);
        long width = (high - low) / buckets + 1;
        JsonArray bounds = new JsonArray();
        for (int i = 0; i <= buckets; i++) bounds.add(low + i * width);
        JsonArray counts = new JsonArray();
        for (int i = 0; i < buckets; i++) counts.add(0);
        for (int i = 0; i < keys.size(); i++) {
            int bucket = (int) (((long) keys.get(i)[0] - low) / width);
            counts.set(bucket, new JsonPrimitive(counts.get(bucket).getAsInt() + 1));
            tripset.get(i).getAsJsonObject().getAsJsonObject("filters").addProperty("price", bucket);
        }
        // each leg's departure times (its first segment's) and then its landing times (its last segment's): hourly stops
        // from the hour of the earliest to the hour after the latest, in minutes from the midnight of its earliest day, a
        // bar between two stops holding the lowest fare that leaves (lands) then (-1: none); each result's filters name
        // the bar of each leg's departure and landing
        JsonArray departures = new JsonArray();
        JsonArray arrivals = new JsonArray();
        for (int n = 0; n < 2 * legAirports.size() && !keys.isEmpty(); n++) {
            int leg = n % legAirports.size();
            boolean landing = n >= legAirports.size();
            List<LocalDateTime> leaves = new ArrayList<>();
            for (int i = 0; i < tripset.size(); i++) {
                JsonArray segs = tripset.get(i).getAsJsonObject().getAsJsonArray("legs").get(leg).getAsJsonObject().getAsJsonArray("segments");
                String seg = segs.get(landing ? segs.size() - 1 : 0).getAsString();
                leaves.add(java.time.Instant.ofEpochSecond(segset.get(seg).get(landing ? "arriveTime" : "leaveTime").getAsLong()).atZone(WALL_CLOCK_ZONE).toLocalDateTime());
            }
            LocalDateTime midnight = leaves.stream().min(Comparator.naturalOrder()).get().toLocalDate().atStartOfDay();
            List<Integer> hours = new ArrayList<>();
            for (LocalDateTime leave : leaves) hours.add((int) ChronoUnit.HOURS.between(midnight, leave));
            int first = hours.stream().min(Integer::compare).get();
            int last = hours.stream().max(Integer::compare).get();
            JsonArray values = new JsonArray();
            JsonArray lowest = new JsonArray();
            for (int h = first; h <= last + 1; h++) values.add(h * 60);
            for (int h = first; h <= last; h++) {
                long fare = -1;
                for (int i = 0; i < keys.size(); i++) if (hours.get(i) == h && (fare < 0 || keys.get(i)[0] < fare)) fare = (long) keys.get(i)[0];
                lowest.add(fare);
            }
            for (int i = 0; i < tripset.size(); i++) {
                JsonObject filters = tripset.get(i).getAsJsonObject().getAsJsonObject("filters");
                String kind = landing ? "arrivals" : "departures";
                if (!filters.has(kind)) filters.add(kind, new JsonArray());
                filters.getAsJsonArray(kind).add(hours.get(i) - first);
            }
            (landing ? arrivals : departures).add(J.obj("values", values, "minSelected", 0, "maxSelected", last + 1 - first, "prices", lowest,
                    "minDate", midnight.toLocalDate().toString(), "disabled", false));
        }
        // each leg's length and layovers: hourly stops (in minutes) from the hour of the shortest to the hour after the
        // longest (off with one hour alone); each result's filters name the hour of each leg's length and of each of
        // its layovers
        JsonArray legLengths = new JsonArray();
        JsonArray layoverRanges = new JsonArray();
        for (int leg = 0; leg < legAirports.size(); leg++) {
            List<Integer> legMinutes = new ArrayList<>();
            List<Integer> waits = new ArrayList<>();
            for (int i = 0; i < tripset.size(); i++) {
                legMinutes.add(lengths.get(i).get(leg));
                waits.addAll(layovers.get(i).get(leg));
            }
            JsonObject length = hours(legMinutes);
            JsonObject layover = hours(waits);
            legLengths.add(length);
            layoverRanges.add(layover);
            for (int i = 0; i < tripset.size(); i++) {
                JsonObject filters = tripset.get(i).getAsJsonObject().getAsJsonObject("filters");
                if (leg == 0) {
                    filters.add("legLength", new JsonArray());
                    filters.add("layover", new JsonArray());
                }
                filters.getAsJsonArray("legLength").add(lengths.get(i).get(leg) / 60 - length.getAsJsonArray("values").get(0).getAsInt() / 60);
                JsonArray hoursWaited = new JsonArray();
                for (int wait : layovers.get(i).get(leg)) hoursWaited.add(wait / 60 - layover.getAsJsonArray("values").get(0).getAsInt() / 60);
                filters.getAsJsonArray("layover").add(hoursWaited);
            }
        }
        // a flexible search: its first leg's days (and its last one's, the way back), each counting its results, none
        // ticked (which shows them all); the lowest fare of each pair of days, coloured from the lowest to the highest
        JsonArray flexDepart = null;
        JsonArray flexReturn = null;
        JsonArray flexPrices = null;
        if (flexible) {
            List<LocalDate> returns = legs.size() > 1 ? legs.get(legs.size() - 1).days : java.util.Collections.singletonList(null);
            flexDepart = dayOptions(legs.get(0).days, tripset, "flexDepart");
            flexReturn = legs.size() > 1 ? dayOptions(returns, tripset, "flexReturn") : null;
            flexPrices = new JsonArray();
            for (int d = 0; d < legs.get(0).days.size(); d++) {
                JsonArray row = new JsonArray();
                for (int back = 0; back < returns.size(); back++) {
                    long fare = -1;
                    for (int i = 0; i < tripset.size(); i++) {
                        JsonObject filters = tripset.get(i).getAsJsonObject().getAsJsonObject("filters");
                        if (filters.getAsJsonArray("flexDepart").get(0).getAsInt() == d && (flexReturn == null || filters.getAsJsonArray("flexReturn").get(0).getAsInt() == back)
                                && (fare < 0 || keys.get(i)[0] < fare)) fare = (long) keys.get(i)[0];
                    }
                    row.add(J.obj("price", fare < 0 ? null : fare, "departValue", legs.get(0).days.get(d).toString(),
                            "returnValue", returns.get(back) == null ? null : returns.get(back).toString()));
                }
                flexPrices.add(row);
            }
            List<JsonObject> priced = new ArrayList<>();
            flexPrices.forEach(row -> row.getAsJsonArray().forEach(cell -> {
                if (cell.getAsJsonObject().has("price")) priced.add(cell.getAsJsonObject());
            }));
            long cheapest = priced.stream().mapToLong(cell -> cell.get("price").getAsLong()).min().orElse(0);
            long dearest = priced.stream().mapToLong(cell -> cell.get("price").getAsLong()).max().orElse(0);
            for (JsonObject cell : priced) {
                long fare = cell.get("price").getAsLong();
                cell.addProperty("color", fare == cheapest ? "lowest" : fare == dearest ? "highest" : "mean");
            }
        }
        JsonArray equipmentFilter = new JsonArray();
        for (String code : equipmentCodes) equipmentFilter.add(J.obj("value", code, "valueDisplay", code, "selected", true, "defaultValue", true));
        JsonArray siteFilter = new JsonArray();
        sites.forEach((code, name) -> siteFilter.add(J.obj("value", code, "valueDisplay", name, "selected", picked == null || picked.contains(code), "defaultValue", true)));
        // the alliances of the airlines that the results fly, each with those airlines
        Map<String, List<String>> members = new LinkedHashMap<>();
        for (String al : airlineCodes) {
            if (J.str(b.data.airline(al), "alliance") != null) members.computeIfAbsent(J.str(b.data.airline(al), "alliance"), name -> new ArrayList<>()).add(al);
        }
        JsonArray alliances = new JsonArray();
        members.forEach((name, codes) -> alliances.add(J.obj("name", name, "airlines", J.of(codes))));
        JsonObject stats = J.obj("searchid", search.id, "resultcount", tripset.size(), "morepending", !complete,
                "completed", complete, "currency", currency, "error", false, "nextPollSleepMsec", complete ? null : 500L,
                "airlines", airlines, "airlineLogos", logos, "airlineLogosHosts", logoHosts, "airports", airports, "airportDetails", airportDetails,
                "segset", J.of(segset), "tripset", tripset, "sortmap", sortmap, "numguests", travellers,
                "paymentFeesEnabled", false, "baggageFeesEnabled", true, "carryOnFeesEnabled", true,
                "shareURL", "/flights/search/" + search.id,
                "filterData", J.obj("airlines", airlineFilter, "airports", airportFilter,
                        "departureAirports", J.of(legOrigins), "destinationAirports", J.of(legDestinations),
                        // a result shows while every airport of its legs and every airline it flies is ticked, and
                        // while the chosen stop range is one it fits; the app reads a rule for each category it filters
                        "settings", J.obj("airports", J.obj("type", "CHECKED_AND"), "airlines", J.obj("type", "CHECKED_AND", "alliances", alliances),
                                "rangedStops", J.obj("type", "RADIO"), "rangedStopsByLeg", J.obj("type", "RADIO"), "equipment", J.obj("type", "CHECKED_OR"),
                                "cabins", J.obj("type", "CHECKED_OR"), "sites", J.obj("type", "CHECKED_OR"),
                                // a flexible search's days: nothing ticked shows every result, else those of a ticked day
                                "flexDepart", flexDepart == null ? null : J.obj("type", "UNCHECKED_OR"), "flexReturn", flexReturn == null ? null : J.obj("type", "UNCHECKED_OR")),
                        // the selected bounds are positions in values: all of them
                        "prices", J.obj("values", bounds, "minSelected", 0, "maxSelected", buckets, "count", counts),
                        // stop ranges as "min;max" (no max: any), the result's filters index each one it fits
                        "rangedStops", stopOptions(), "rangedStopsByLeg", stopsByLeg, "departures", keys.isEmpty() ? null : departures,
                        "arrivals", keys.isEmpty() ? null : arrivals, "legLength", legLengths, "layover", layoverRanges,
                        // the boxes: on while a result has (for the unticked ones: lacks) what they filter
                        "redEye", category("No red-eye flights", flagged(tripset, "redEye") > 0, false),
                        "badItin", category("No overnight layovers", flagged(tripset, "badItin") > 0, false),
                        "wifi", category("Wi-Fi on every flight", flagged(tripset, "wifi") < tripset.size(), false),
                        "codeShare", category("No codeshare flights", false, false), "hackFares", category("No separate tickets", false, false),
                        "multiAirlines", category("Multiple airlines", flagged(tripset, "multiAirlines") > 0, true),
                        "flexOption", category("Refundable or free changes", flagged(tripset, "flexOption") < tripset.size(), false),
                        "flexRefund", category("Refundable", flagged(tripset, "flexRefund") < tripset.size(), false),
                        "flexChanges", category("Free changes", flagged(tripset, "flexChanges") < tripset.size(), false),
                        "equipment", equipmentFilter, "sites", siteFilter, "flexDepart", flexDepart, "flexReturn", flexReturn, "flexPrices", flexPrices));
        if (!keys.isEmpty()) {
            stats.addProperty("cheapestPrice", low);
            stats.addProperty("cheapestPriceTotal", low * travellers);
        }
        return stats;
    }

    /** One traveller's bag fees on a leg of the airline: its carry-on fee, and each checked bag's (the last fee repeats). */
    private static double bagFees(JsonObject airline, int bags, boolean carryOn) {
        JsonArray checked = airline.getAsJsonArray("checkedBagFees");
        double fees = carryOn ? J.integer(airline, "carryOnFee") : 0;
        for (int i = 0; i < bags; i++) fees += checked.get(Math.min(i, checked.size() - 1)).getAsInt();
        return fees;
    }

    /** Hourly stops (minutes) from the hour of the least to the hour after the most; off with one hour alone. */
    private static JsonObject hours(List<Integer> minutes) {
        int first = minutes.stream().min(Integer::compare).orElse(0) / 60;
        int last = minutes.stream().max(Integer::compare).orElse(0) / 60;
        JsonArray values = new JsonArray();
        for (int h = first; h <= last + 1; h++) values.add(h * 60);
        return J.obj("values", values, "minSelected", 0, "maxSelected", last + 1 - first, "disabled", first == last);
    }

    /** A box: its label, whether it is on, and whether it is ticked by default. */
    private static JsonObject category(String label, boolean enabled, boolean ticked) {
        return J.obj("displayValue", label, "disabled", !enabled, "value", ticked, "defaultValue", ticked);
    }

    /** A trip's flag of a box: true where ticking it hides the trip, else none. */
    private static Boolean hides(boolean hidden) {
        return hidden ? true : null;
    }

    /** How many results' filters flag the box. */
    private static int flagged(JsonArray tripset, String box) {
        int n = 0;
        for (JsonElement trip : tripset) if (trip.getAsJsonObject().getAsJsonObject("filters").has(box)) n++;
        return n;
    }

    /** A flexible search's days of a leg, each with the number of results that the trip's filters put on it. */
    private static JsonArray dayOptions(List<LocalDate> days, JsonArray tripset, String kind) {
        JsonArray options = new JsonArray();
        for (int d = 0; d < days.size(); d++) {
            int count = 0;
            for (JsonElement trip : tripset) if (trip.getAsJsonObject().getAsJsonObject("filters").getAsJsonArray(kind).get(0).getAsInt() == d) count++;
            options.add(J.obj("value", days.get(d).toString(), "valueDisplay", days.get(d).toString(), "count", count, "disabled", count == 0,
                    "selected", false, "defaultValue", false));
        }
        return options;
    }

    private static JsonArray stopOptions() {
        return J.arr(J.obj("value", "0;0", "valueDisplay", "nonstop", "selected", false),
                J.obj("value", "0;1", "valueDisplay", "1 stop or fewer", "selected", false),
                J.obj("value", "0;", "valueDisplay", "any number of stops", "selected", true, "defaultValue", true));
    }

    /** The indexes of the stop options that a trip or leg with that many stops fits. */
    private static JsonArray stopRanges(int stops) {
        JsonArray ranges = new JsonArray();
        for (int range = Math.min(stops, 2); range <= 2; range++) ranges.add(range);
        return ranges;
    }

    /** The values that a client filter state ("cabins=e;sites=TS,XB") names under the key; null where it names none. */
    private static List<String> filterState(String state, String key) {
        for (String part : state == null ? new String[0] : state.split(";")) {
            if (part.startsWith(key + "=")) return List.of(part.substring(key.length() + 1).split(","));
        }
        return null;
    }

    static void addOnce(List<String> list, String value) {
        if (!list.contains(value)) list.add(value);
    }

    interface Key {
        double of(double[] k);
    }

    static JsonArray order(List<double[]> keys, Key key) {
        List<Integer> idx = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) idx.add(i);
        idx.sort(Comparator.comparingDouble(i -> key.of(keys.get(i))));
        return (JsonArray) J.of(idx);
    }

    // ---- flight tracker ----

    private static final DateTimeFormatter TRACKER_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

    private static LocalBackend.Reply tracker(LocalBackend b, LocalBackend.Req r) {
        String type = r.text("querytype");
        JsonArray out = new JsonArray();
        // several flights may be asked at once: airline0/flight0, airline1/flight1, ... or fhid0, fhid1, ...
        for (int i = 0; ; i++) {
            String airline = r.text("airline" + i);
            String number = r.text("flight" + i);
            String fhid = r.text("fhid" + i);
            String depAirport = r.text("depairport" + i);
            String arrAirport = r.text("arrairport" + i);
            String dateText = r.text("depdate" + i) != null ? r.text("depdate" + i) : r.text("arrdate" + i);
            if (airline == null && fhid == null && depAirport == null && arrAirport == null) {
                if (i == 0) return LocalBackend.Reply.status(400, J.obj("error", true, "message", "no flight asked"));
                break;
            }
            LocalDate date = LocalDate.now();
            if (fhid != null) {
                // flight history id: airline-number-yyyyMMdd
                String[] parts = fhid.split("-");
                if (parts.length != 3) return LocalBackend.Reply.status(400, J.obj("error", true, "message", "bad fhid " + fhid));
                airline = parts[0];
                number = parts[1];
                dateText = parts[2];
            }
            if (dateText != null) {
                try {
                    date = LocalDate.parse(dateText.substring(0, Math.min(8, dateText.length())), TRACKER_DATE);
                } catch (DateTimeParseException e) {
                    return LocalBackend.Reply.status(400, J.obj("error", true, "message", "bad date " + dateText));
                }
            }
            for (JsonObject f : b.data.list("flights")) {
                boolean hit;
                if ("arrival".equals(type)) hit = J.str(f, "to").equalsIgnoreCase(arrAirport);
                else if ("departure".equals(type)) hit = J.str(f, "from").equalsIgnoreCase(depAirport);
                else if ("route".equals(type)) hit = J.str(f, "from").equalsIgnoreCase(depAirport) && J.str(f, "to").equalsIgnoreCase(arrAirport)
                        && (airline == null || J.str(f, "airline").equalsIgnoreCase(airline));
                else hit = J.str(f, "airline").equalsIgnoreCase(airline) && number != null
                        && Integer.parseInt(J.str(f, "number")) == parseNumber(number);
                if (hit) out.add(status(b, f, date, i));
            }
            if (!"flight".equals(type) && type != null) break;
        }
        return LocalBackend.Reply.ok(out);
    }

    private static int parseNumber(String number) {
        try {
            return Integer.parseInt(number.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The status of a scheduled flight on a date, from the current time: scheduled, departed, landed. */
    private static JsonObject status(LocalBackend b, JsonObject f, LocalDate date, int queryId) {
        LocalDateTime[] t = times(b, f, date);
        JsonObject from = b.data.airport(J.str(f, "from"));
        JsonObject to = b.data.airport(J.str(f, "to"));
        JsonObject fromCity = b.data.city(J.str(from, "cityId"));
        JsonObject toCity = b.data.city(J.str(to, "cityId"));
        int delay = Math.floorMod((J.str(f, "number") + date).hashCode(), 4) == 0 ? 15 : 0;
        long dep = zoned(b, f, "from", t[0]).toInstant().toEpochMilli();
        long arr = zoned(b, f, "to", t[1]).toInstant().toEpochMilli();
        long now = System.currentTimeMillis();
        String statusCode = now < dep + delay * 60_000L ? "S" : now < arr + delay * 60_000L ? "A" : "L";
        double progress = statusCode.equals("A") ? (double) (now - dep) / (arr - dep) : statusCode.equals("L") ? 1 : 0;
        String gate = String.valueOf((char) ('A' + Math.floorMod(J.str(f, "number").hashCode(), 4))) + (1 + Math.floorMod(date.hashCode(), 30));
        return J.obj("airlineCode", J.str(f, "airline"), "airlineDispName", J.str(b.data.airline(J.str(f, "airline")), "name"),
                "flightNumber", J.str(f, "number"), "statusCode", statusCode,
                "departureCity", J.str(fromCity, "name"), "departureAirport", J.str(from, "code"), "departureAirportName", J.str(from, "name"),
                "departureAirportLatitude", J.num(from, "lat"), "departureAirportLongitude", J.num(from, "lng"),
                "departureTerminal", "1", "departureGate", gate, "departureDelay", delay, "departureGateDelay", delay,
                "departureGateTime", dep + delay * 60_000L, "departureGateScheduled", dep, "departureGateTimeType", statusCode.equals("S") ? "E" : "A",
                "departureTimeZoneId", J.str(fromCity, "tz"),
                "arrivalCity", J.str(toCity, "name"), "arrivalAirport", J.str(to, "code"), "arrivalAirportName", J.str(to, "name"),
                "arrivalAirportLatitude", J.num(to, "lat"), "arrivalAirportLongitude", J.num(to, "lng"),
                "arrivalTerminal", "2", "arrivalGate", "B" + (1 + Math.floorMod(J.str(f, "number").hashCode(), 20)),
                "arrivalDelay", delay, "arrivalGateDelay", delay, "arrivalGateTime", arr + delay * 60_000L, "arrivalGateScheduled", arr,
                "arrivalGateTimeType", statusCode.equals("L") ? "A" : "E", "arrivalTimeZoneId", J.str(toCity, "tz"),
                "baggageClaim", statusCode.equals("L") ? String.valueOf(1 + Math.floorMod(J.str(f, "number").hashCode(), 8)) : null,
                "latitude", J.num(from, "lat") + (J.num(to, "lat") - J.num(from, "lat")) * progress,
                "longitude", J.num(from, "lng") + (J.num(to, "lng") - J.num(from, "lng")) * progress,
                "altitude", statusCode.equals("A") ? 11000 : 0, "speed", statusCode.equals("A") ? 830 : 0,
                "airlineLogoURL", "/img/airlines/" + J.str(f, "airline") + ".png", "queryID", queryId,
                "locationLastUpdatedTime", now, "responseTimestamp", now,
                "flightHistoryId", J.str(f, "airline") + "-" + J.str(f, "number") + "-" + date.format(TRACKER_DATE),
                "flightDuration", J.integer(f, "minutes"), "aircraftTypeName", J.str(f, "equipment"),
                // runway times: take-off 12 minutes after the gate, touch-down 8 minutes before it, once they happened
                "departureRunwayDelay", delay, "arrivalRunwayDelay", delay,
                "departureRunwayTime", statusCode.equals("S") ? null : dep + (delay + 12) * 60_000L,
                "departureRunwayTimeType", statusCode.equals("S") ? null : "A",
                "arrivalRunwayTime", statusCode.equals("L") ? arr + (delay - 8) * 60_000L : null,
                "arrivalRunwayTimeType", statusCode.equals("L") ? "A" : null);
    }
}
