/*
 * TripSaveRoutes: saving a search result into a trip (save for later) on the local backend replacement
 * (stubs/server): a flight, stay or car result of a search this server ran becomes a saved event of the chosen trip
 * (or of a new one), the saved results of a product are listed, looked up and removed again. Also the check-in
 * side of trip flights: the sample trips of data.json's checkInTrips, whose legs open for check-in the airline's
 * hours before departure (airlineCheckIn), the check-in scripts of a leg (refused while the booking lacks its
 * confirmation number, which the app then asks for and sets), and the boarding passes of the checked-in segments.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TripSaveRoutes {

    private static final Map<String, String> PRODUCTS = Map.of("flight", "FLIGHT", "hotel", "HOTEL", "car", "CAR_RENTAL");

    private TripSaveRoutes() {
    }

    static void register(LocalBackend b) {
        TripRoutes.seed(b, "checkInTrips");
        openCheckIn(b);
        b.route("GET", "/a/api/trips/v3/bcbp/([A-Za-z0-9_-]+)", r -> boardingPass(b, r));
        b.route("GET", "/a/api/trips/v3/checkin/javascriptTemplates", r -> checkInTemplates(b, r));
        b.route("POST", "/trips/json/v3/edit/flightSegment", r -> editFlightSegment(b, r));
        b.route("POST", "/trips/json/v3/save", r -> save(b, r));
        b.route("POST", "/a/api/trips/v3/save", r -> save(b, r));
        b.route("GET", "/a/api/trips/v3/isSaved", r -> isSaved(b, r));
        b.route("GET", "/trips/json/v3/(flight|hotel|car)/getSaved", r -> getSaved(b, r));
        b.route("POST", "/a/api/trips/v3/deleteSavedEvent", r -> delete(b, r));
        b.route("POST", "/trips/json/v3/(update|poll)/([A-Za-z0-9_-]+)", r -> priceUpdate(b, r));
        b.route("POST", "/trips/json/v3/delete/events/([A-Za-z0-9_-]+)", r -> deleteEvents(b, r));
        b.route("POST", "/trips/json/v3/booked", r -> markBooked(b, r));
        b.route("POST", "/i/api/business/cart/v1/addItem", r -> addToCart(b, r));
    }

    /** An airport (by code) or a city (by id) of the data as a trip place, or null. */
    private static JsonObject transferPlace(LocalBackend b, String code) {
        JsonObject airport = b.data.airport(code);
        JsonObject city = b.data.city(airport != null ? J.str(airport, "cityId") : code);
        if (city == null) return null;
        return airport != null ? TripRoutes.place(b, J.str(airport, "name"), city, J.num(airport, "lat"), J.num(airport, "lng"))
                : TripRoutes.place(b, J.str(city, "name"), city, J.num(city, "lat"), J.num(city, "lng"));
    }

    /**
     * Puts a transfer of the transfer page into the user's cart: its result id names pick-up and drop-off (airport
     * code or city id) and the pick-up's day and time as the page's address writes them, FROM_TO_yyyy-MM-dd-HH:mm, its
     * booking option the provider. The item goes into the
     * trip named, else the upcoming trip that the day falls in, else a new trip to the drop-off's city.
     */
    private static LocalBackend.Reply addToCart(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.status(401, AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        JsonObject body = r.jsonObject();
        String[] parts = String.valueOf(J.str(body, "resultId")).split("_");
        boolean dayAndTime = parts.length == 3 && parts[2].matches("\\d{4}-\\d\\d-\\d\\d-([01]\\d|2[0-3]):[0-5]\\d");
        LocalDate day = dayAndTime ? FlightRoutes.date(parts[2]) : null;
        JsonObject from = parts.length == 3 ? transferPlace(b, parts[0]) : null;
        JsonObject to = parts.length == 3 ? transferPlace(b, parts[1]) : null;
        if (day == null || from == null || to == null) {
            return LocalBackend.Reply.status(404, AccountRoutes.tripsError("RESULT_NOT_FOUND", "No result " + J.str(body, "resultId")));
        }
        long start = TripRoutes.millis(day, LocalTime.parse(parts[2].substring(11)));
        String tripId = J.str(body, "encodedTripId");
        synchronized (b.state) {
            JsonObject trip = null;
            for (JsonObject t : b.state.tripsOf(uid)) {
                boolean fits = t.get("startTimestamp").getAsLong() <= start && t.get("endTimestamp").getAsLong() + 86_400_000L > start;
                if (tripId != null ? tripId.equals(J.str(t, "encodedTripId")) : fits) trip = t;
            }
            if (tripId != null && trip == null) return LocalBackend.Reply.status(404, AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + tripId));
            if (trip == null) {
                JsonObject city = b.data.city(J.str(to, "ctid"));
                String id = b.state.nextTripId();
                trip = J.obj("encodedTripId", id, "owner", uid, "shareUrl", "/trips/" + id, "tripName", "Trip to " + J.str(city, "name"),
                        "destinationId", J.str(city, "id"), "ctid", J.str(city, "id"), "destination", J.str(city, "name"),
                        "destinationLat", J.num(city, "lat"), "destinationLng", J.num(city, "lng"),
                        "startTimestamp", TripRoutes.millis(day, LocalTime.MIDNIGHT), "endTimestamp", TripRoutes.millis(day, LocalTime.MIDNIGHT),
                        "createdBySave", true);
                trip.add("events", new JsonArray());
                trip.add("tripNotes", new JsonArray());
                b.state.tripsOf(uid).add(trip);
            }
            JsonObject event = J.obj("type", "TAXI_LIMO", "tripEventId", Integer.parseInt(b.state.nextId("")), "booked", false,
                    "createdByCurrentUser", true, "provider", J.str(body, "bookingOptionId"), "startPlace", from, "endPlace", to,
                    "place", from, "startTimestamp", start, "searchId", J.str(body, "searchId"), "resultId", J.str(body, "resultId"),
                    "bookingOptionId", J.str(body, "bookingOptionId"), "travelers", new JsonArray(),
                    "createDate", System.currentTimeMillis(), "modifiedDate", System.currentTimeMillis());
            trip.getAsJsonArray("events").add(event);
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(J.obj("encodedTripId", J.str(trip, "encodedTripId")));
        }
    }

    /** The saved event of the user for the search's result, with its trip, or null. */
    static JsonObject[] saved(LocalBackend b, String uid, String searchId, String resultId, int eventId) {
        for (JsonObject t : b.state.tripsOf(uid)) {
            for (JsonElement e : t.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                if (!event.has("savedEvent")) continue;
                boolean byId = eventId != 0 && J.integer(event, "tripEventId") == eventId;
                boolean byResult = resultId != null && resultId.equals(J.str(event, "resultId"))
                        && (searchId == null || searchId.equals(J.str(event, "searchId")));
                if (byId || byResult) return new JsonObject[]{t, event};
            }
        }
        return null;
    }

    /**
     * A flight result's event: its id joins the segments (airline + number + "-" + date) with "_"; a leg ends where
     * a segment arrives at the search's destination of that leg.
     */
    private static JsonObject flightEvent(LocalBackend b, State.Search search, String resultId) {
        JsonObject event = null;
        int leg = 1;
        for (String segId : resultId.split("_")) {
            if (segId.length() < 12) return null;
            LocalDate day = FlightRoutes.date(segId.substring(segId.length() - 10));
            JsonObject one = day == null ? null : TripRoutes.flight(b, segId.substring(0, segId.length() - 11), day);
            if (one == null) return null;
            JsonObject seg = one.getAsJsonArray("legs").get(0).getAsJsonObject().getAsJsonArray("segments").get(0).getAsJsonObject();
            if (event == null) {
                event = one;
            } else if (event.getAsJsonArray("legs").size() < leg) {
                event.getAsJsonArray("legs").add(J.obj("segments", J.arr(seg)));
                event.getAsJsonObject("airlines").add(J.str(seg, "marketingAirlineCode"), J.of(J.str(seg, "marketingCarrierName")));
            } else {
                event.getAsJsonArray("legs").get(leg - 1).getAsJsonObject().getAsJsonArray("segments").add(seg);
                event.getAsJsonObject("airlines").add(J.str(seg, "marketingAirlineCode"), J.of(J.str(seg, "marketingCarrierName")));
            }
            String to = J.str(search.request, "destination" + leg);
            String arrival = J.str(seg, "arrivalAirportCode");
            if (to != null && (to.equalsIgnoreCase(arrival) || to.equalsIgnoreCase(J.str(b.data.airport(arrival), "cityId")))) leg++;
        }
        return event;
    }

    /** A stay result's event: the result's hotel for the search's dates, rooms and guests, at the price the search showed. */
    private static JsonObject stayEvent(LocalBackend b, LocalBackend.Req r, State.Search search, String resultId) {
        JsonObject rooms = J.child(search.request, "rooms");
        LocalDate in = StayCarRoutes.date(search.request.get("checkInDate"));
        LocalDate out = StayCarRoutes.date(search.request.get("checkOutDate"));
        JsonObject stays = StayCarRoutes.stays(b, search, StayCarRoutes.askedCurrency(b, r), "nightly-base");
        for (JsonElement e : stays.getAsJsonArray("results")) {
            JsonObject result = e.getAsJsonObject();
            if (!resultId.equals(J.str(result, "hotelId"))) continue;
            JsonObject event = TripRoutes.hotel(b, resultId, in, out);
            long nights = java.time.temporal.ChronoUnit.DAYS.between(in, out);
            event.addProperty("numberOfRooms", J.integer(rooms, "roomCount"));
            event.addProperty("numberOfGuests", J.integer(rooms, "adultCount"));
            prices(event, J.str(stays, "currency"), result.get("price").getAsLong(), result.get("totalPrice").getAsLong() / nights, result.get("totalPrice").getAsLong());
            return event;
        }
        return null;
    }

    /** A car result's event: the offer's car and agency, picked up and dropped off at the search's places and hours. */
    private static JsonObject carEvent(LocalBackend b, LocalBackend.Req r, State.Search search, String resultId) {
        JsonObject cars = StayCarRoutes.cars(b, search, StayCarRoutes.askedCurrency(b, r));
        for (JsonElement e : cars.getAsJsonArray("carset")) {
            JsonObject result = e.getAsJsonObject();
            if (!resultId.equals(J.str(result, "id"))) continue;
            JsonObject agency = J.child(result, "agency");
            JsonObject[] places = new JsonObject[2];
            for (int i = 0; i < 2; i++) {
                JsonObject at = J.child(agency, i == 0 ? "pickupLocation" : "dropoffLocation");
                places[i] = TripRoutes.place(b, J.str(at, "address"), b.data.city(J.str(at, "ctid")), J.num(at, "lat"), J.num(at, "lon"));
            }
            Integer pickHour = J.integer(search.request, "pickup_hour");
            Integer dropHour = J.integer(search.request, "dropoff_hour");
            long perDay = Long.parseLong(J.str(result, "totalPrice"));
            JsonObject event = J.obj("type", "CAR_RENTAL", "createdByCurrentUser", true, "agencyName", J.str(agency, "name"),
                    "pickupPlace", places[0], "dropoffPlace", places[1], "carType", J.str(J.child(result, "car"), "carclass"),
                    "carDetails", J.str(J.child(result, "car"), "brand"),
                    "pickupTimestamp", TripRoutes.millis(FlightRoutes.date(J.str(search.request, "pickup_date_canon")), LocalTime.of(pickHour == null ? 10 : pickHour, 0)),
                    "dropoffTimestamp", TripRoutes.millis(FlightRoutes.date(J.str(search.request, "dropoff_date_canon")), LocalTime.of(dropHour == null ? 10 : dropHour, 0)),
                    "travelers", new JsonArray(), "createDate", System.currentTimeMillis(), "modifiedDate", System.currentTimeMillis());
            prices(event, J.str(cars, "currency"), perDay, perDay, perDay * cars.get("nights").getAsLong());
            return event;
        }
        return null;
    }

    /** The saved price of a stay or car: base and full price of a unit (night, day) and the total, as saved and as now. */
    private static void prices(JsonObject event, String currency, long base, long unit, long total) {
        event.addProperty("currency", currency);
        for (String when : new String[]{"original", "updated"}) {
            event.addProperty(when + "BaseUnitPrice", base);
            event.addProperty(when + "UnitPrice", unit);
            event.addProperty(when + "TotalPrice", total);
        }
    }

    private static long departure(JsonObject event, boolean first) {
        List<JsonObject> segs = new ArrayList<>();
        for (JsonElement l : event.getAsJsonArray("legs")) {
            for (JsonElement s : l.getAsJsonObject().getAsJsonArray("segments")) segs.add(s.getAsJsonObject());
        }
        return first ? segs.get(0).get("departureTimestamp").getAsLong() : segs.get(segs.size() - 1).get("arrivalTimestamp").getAsLong();
    }

    /**
     * Saves a flight result into the given trip, or into a new trip of the given name (without either, into the
     * upcoming trip its dates fall in, else a new one); answers with that trip's details and the summaries.
     */
    private static LocalBackend.Reply save(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to save results."));
        String searchId = r.text("searchId");
        String resultId = r.text("resultId");
        State.Search search = searchId == null ? null : b.state.searches.get(searchId);
        if (search == null || resultId == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("SEARCH_NOT_FOUND", "No search " + searchId));
        if (!List.of("flight", "stays", "car").contains(search.kind)) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "Only flight, stay and car results can be saved here."));
        synchronized (b.state) {
            if (saved(b, uid, searchId, resultId, 0) != null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("ALREADY_SAVED", "This result is saved already."));
            JsonObject event = "stays".equals(search.kind) ? stayEvent(b, r, search, resultId)
                    : "car".equals(search.kind) ? carEvent(b, r, search, resultId) : flightEvent(b, search, resultId);
            if (event == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("RESULT_NOT_FOUND", "No result " + resultId));
            boolean flight = "flight".equals(search.kind);
            boolean stay = "stays".equals(search.kind);
            long start = flight ? departure(event, true) : event.get(stay ? "checkinTimestamp" : "pickupTimestamp").getAsLong();
            long end = flight ? departure(event, false) : event.get(stay ? "checkoutTimestamp" : "dropoffTimestamp").getAsLong();
            String tripId = r.text("tripId");
            JsonObject trip = null;
            for (JsonObject t : b.state.tripsOf(uid)) {
                boolean fits = t.get("startTimestamp").getAsLong() <= start && t.get("endTimestamp").getAsLong() + 86_400_000L > end;
                if (tripId != null ? tripId.equals(J.str(t, "encodedTripId")) : r.text("tripName") == null && fits) trip = t;
            }
            if (tripId != null && trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + tripId));
            if (trip == null) {
                JsonObject city;
                if (flight) {
                    JsonObject firstLeg = event.getAsJsonArray("legs").get(0).getAsJsonObject();
                    JsonObject lastSeg = firstLeg.getAsJsonArray("segments").get(firstLeg.getAsJsonArray("segments").size() - 1).getAsJsonObject();
                    city = b.data.city(J.str(b.data.airport(J.str(lastSeg, "arrivalAirportCode")), "cityId"));
                } else {
                    city = b.data.city(J.str(J.child(event, stay ? "place" : "pickupPlace"), "ctid"));
                }
                String id = b.state.nextTripId();
                String name = r.text("tripName") != null ? r.text("tripName") : "Trip to " + J.str(city, "name");
                trip = J.obj("encodedTripId", id, "owner", uid, "shareUrl", "/trips/" + id, "tripName", name,
                        "destinationId", J.str(city, "id"), "ctid", J.str(city, "id"), "destination", J.str(city, "name"),
                        "destinationLat", J.num(city, "lat"), "destinationLng", J.num(city, "lng"),
                        "startTimestamp", TripRoutes.millis(LocalDate.ofEpochDay(Math.floorDiv(start, 86_400_000L)), LocalTime.MIDNIGHT),
                        "endTimestamp", TripRoutes.millis(LocalDate.ofEpochDay(Math.floorDiv(end, 86_400_000L)), LocalTime.MIDNIGHT),
                        "createdBySave", true);
                trip.add("events", new JsonArray());
                trip.add("tripNotes", new JsonArray());
                b.state.tripsOf(uid).add(trip);
            }
            event.addProperty("tripEventId", Integer.parseInt(b.state.nextId("")));
            event.addProperty("booked", false);
            event.addProperty("savedEvent", true);
            event.addProperty("expireDate", start);
            if (flight) {
                // a saved flight's card shows its airlines' logos, as the results did
                event.add("airlineLogos", new JsonObject());
                event.add("airlineLogosHosts", new JsonObject());
                for (String al : event.getAsJsonObject("airlines").keySet()) {
                    event.getAsJsonObject("airlineLogos").addProperty(al, "/img/airlines/" + al + ".png");
                    event.getAsJsonObject("airlineLogosHosts").addProperty(al, r.baseUrl);
                }
            }
            event.addProperty("searchId", searchId);
            event.addProperty("resultId", resultId);
            event.addProperty("timeSaved", System.currentTimeMillis());
            if (stay) event.addProperty("alertId", watch(b, uid, search, resultId, J.str(event, "currency")));
            trip.getAsJsonArray("events").add(event);
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(AccountRoutes.withSummaries(b, uid, J.obj("success", true,
                    "responseTimestamp", System.currentTimeMillis(), "trip", AccountRoutes.detailsOf(b, trip))));
        }
    }

    /**
     * A saved stay is watched: a price alert of its hotel for the search's dates, rooms and guests, which the stays
     * results read their saved state from (with the trip event that names the alert). Answers the alert's id.
     */
    private static String watch(LocalBackend b, String uid, State.Search search, String hotelId, String currency) {
        JsonObject rooms = J.child(search.request, "rooms");
        JsonArray children = rooms.getAsJsonArray("childAges");
        JsonObject hotel = b.data.hotel(hotelId);
        JsonObject alert = J.obj("alertId", b.state.nextId("A"), "alertType", "HOTEL_ALERT_EXACT_DATES", "hotelId", hotelId,
                "hotelName", J.str(hotel, "name"), "cityId", J.str(hotel, "cityId"), "cityName", J.str(b.data.city(J.str(hotel, "cityId")), "name"),
                "departDate", StayCarRoutes.date(search.request.get("checkInDate")).atStartOfDay(ZoneOffset.UTC).toEpochSecond(),
                "returnDate", StayCarRoutes.date(search.request.get("checkOutDate")).atStartOfDay(ZoneOffset.UTC).toEpochSecond(),
                "rooms", J.integer(rooms, "roomCount"), "hotelTravellers", J.integer(rooms, "adultCount") + (children == null ? 0 : children.size()),
                "currencyCode", currency, "frequency", "daily", "deliveryType", J.arr("EMAIL"),
                "createDate", System.currentTimeMillis() / 1000, "paused", false);
        b.state.alertsOf(uid).add(alert);
        return J.str(alert, "alertId");
    }

    private static LocalBackend.Reply isSaved(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(J.obj("success", false, "errorCode", "NOT_LOGGED_IN"));
        synchronized (b.state) {
            return LocalBackend.Reply.ok(J.obj("success", true, "saved", saved(b, uid, r.text("searchId"), r.text("resultId"), 0) != null));
        }
    }

    /** The user's saved results of the product, optionally of trips that overlap fromDate..toDate (yyyy-MM-dd). */
    private static LocalBackend.Reply getSaved(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        LocalDate from = FlightRoutes.date(r.text("fromDate"));
        LocalDate to = FlightRoutes.date(r.text("toDate"));
        JsonArray out = new JsonArray();
        synchronized (b.state) {
            for (JsonObject t : b.state.tripsOf(uid)) {
                if (from != null && t.get("endTimestamp").getAsLong() < TripRoutes.millis(from, LocalTime.MIDNIGHT)) continue;
                if (to != null && t.get("startTimestamp").getAsLong() > TripRoutes.millis(to, LocalTime.MIDNIGHT)) continue;
                for (JsonElement e : t.getAsJsonArray("events")) {
                    JsonObject event = e.getAsJsonObject();
                    if (!event.has("savedEvent") || !PRODUCTS.get(r.group(1)).equals(J.str(event, "type"))) continue;
                    out.add(J.obj("encodedTripId", J.str(t, "encodedTripId"), "tripName", J.str(t, "tripName"),
                            "resultId", J.str(event, "resultId"), "timeSaved", event.get("timeSaved").getAsLong()));
                }
            }
        }
        return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "saved", out));
    }

    /** Removes a saved event (by search and result, or by trip event id), and a saved stay's alert; a trip made by a save goes when empty. */
    private static LocalBackend.Reply delete(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        synchronized (b.state) {
            JsonObject[] found = saved(b, uid, r.text("searchId"), r.text("resultId"), r.intParam("tripEventId", 0));
            if (found == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("EVENT_NOT_FOUND", "No saved result."));
            return removed(b, uid, found[0], List.of(found[1]));
        }
    }

    /** Removes the saved events of the trip whose ids the body lists (a card's Delete, or the group's delete all). */
    private static LocalBackend.Reply deleteEvents(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        JsonElement body = r.json();
        if (body == null || !body.isJsonArray()) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "A list of trip event ids is required."));
        synchronized (b.state) {
            List<JsonObject> events = new ArrayList<>();
            JsonObject trip = null;
            for (JsonElement id : body.getAsJsonArray()) {
                JsonObject[] found = saved(b, uid, null, null, id.getAsInt());
                if (found == null || !r.group(1).equals(J.str(found[0], "encodedTripId"))) {
                    return LocalBackend.Reply.ok(AccountRoutes.tripsError("EVENT_NOT_FOUND", "No saved result " + id + " in trip " + r.group(1)));
                }
                trip = found[0];
                events.add(found[1]);
            }
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "A list of trip event ids is required."));
            return removed(b, uid, trip, events);
        }
    }

    /** Takes the saved events off the trip, each saved stay's alert with it; a trip made by a save goes when empty. */
    private static LocalBackend.Reply removed(LocalBackend b, String uid, JsonObject trip, List<JsonObject> events) {
        for (JsonObject event : events) {
            trip.getAsJsonArray("events").remove(event);
            // a saved stay's price alert goes with it
            String alertId = J.str(event, "alertId");
            b.state.alertsOf(uid).removeIf(alert -> J.str(alert, "alertId").equals(alertId));
        }
        trip.addProperty("mtime", System.currentTimeMillis());
        JsonObject out = J.obj("success", true, "responseTimestamp", System.currentTimeMillis());
        if (trip.has("createdBySave") && trip.getAsJsonArray("events").isEmpty()) {
            b.state.tripsOf(uid).remove(trip);
        } else {
            out.add("trip", AccountRoutes.detailsOf(b, trip));
        }
        return LocalBackend.Reply.ok(AccountRoutes.withSummaries(b, uid, out));
    }

    /** Marks a saved result of the trip as booked, under the booking's confirmation number; answers the trip. */
    private static LocalBackend.Reply markBooked(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        synchronized (b.state) {
            JsonObject[] found = saved(b, uid, null, null, r.intParam("tripEventId", 0));
            if (found == null || !String.valueOf(r.text("encodedTripId")).equals(J.str(found[0], "encodedTripId"))) {
                return LocalBackend.Reply.ok(AccountRoutes.tripsError("EVENT_NOT_FOUND", "No saved result " + r.text("tripEventId")));
            }
            found[1].addProperty("booked", true);
            found[1].addProperty("confirmationNumber", r.text("confNumber"));
            found[0].addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(),
                    "trip", AccountRoutes.detailsOf(b, found[0])));
        }
    }

    /**
     * The price refresh of a trip's saved results: update names the searches behind them (each with its saved result
     * ids) and their state, poll the state of the searches the app still waits for. The searches here are
     * computed when they are made, so each is complete.
     */
    private static LocalBackend.Reply priceUpdate(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        synchronized (b.state) {
            JsonObject trip = null;
            for (JsonObject t : b.state.tripsOf(uid)) if (r.group(2).equals(J.str(t, "encodedTripId"))) trip = t;
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + r.group(2)));
            JsonObject ids = new JsonObject();
            if ("update".equals(r.group(1))) {
                for (JsonElement e : trip.getAsJsonArray("events")) {
                    JsonObject event = e.getAsJsonObject();
                    if (!event.has("savedEvent") || J.str(event, "searchId") == null) continue;
                    if (!ids.has(J.str(event, "searchId"))) ids.add(J.str(event, "searchId"), new JsonArray());
                    ids.getAsJsonArray(J.str(event, "searchId")).add(J.str(event, "resultId"));
                }
            } else {
                JsonElement body = r.json();
                JsonObject asked = body != null && body.isJsonObject() ? J.child(body.getAsJsonObject(), "searchIdsToResultIds") : null;
                if (asked != null) ids = asked;
            }
            JsonObject statuses = new JsonObject();
            for (String searchId : ids.keySet()) statuses.addProperty(searchId, b.state.searches.containsKey(searchId) ? "COMPLETE" : "EXPIRED");
            // a poll gives each saved result whose search is still known that search's current results (flights'
            // tripset, stays' hotelset, cars' carset)
            String currency = StayCarRoutes.askedCurrency(b, r);
            JsonArray results = new JsonArray();
            for (JsonElement e : trip.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                State.Search search = "poll".equals(r.group(1)) && event.has("savedEvent") && ids.has(String.valueOf(J.str(event, "searchId")))
                        ? b.state.searches.get(J.str(event, "searchId")) : null;
                if (search == null) continue;
                boolean stay = "stays".equals(search.kind);
                boolean car = "car".equals(search.kind);
                JsonObject poll = stay ? stayPoll(b, search, currency) : car ? StayCarRoutes.cars(b, search, currency) : FlightRoutes.results(b, r, search, currency);
                // the saved result alone
                JsonArray set = poll.getAsJsonArray(stay ? "hotelset" : car ? "carset" : "tripset");
                for (int i = set.size() - 1; i >= 0; i--) {
                    if (!J.str(set.get(i).getAsJsonObject(), stay || car ? "id" : "tripid").equals(J.str(event, "resultId"))) set.remove(i);
                }
                if (set.size() == 0) continue;
                for (String key : poll.getAsJsonObject("sortmap").keySet()) poll.getAsJsonObject("sortmap").add(key, J.arr(0));
                poll.addProperty("resultcount", 1);
                poll.addProperty("tripEvent", J.integer(event, "tripEventId"));
                results.add(poll);
            }
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(),
                    "searchIdsToResultIds", ids, "searchStatuses", statuses, "resultList", results));
        }
    }

    /**
     * A stays search's results as the price refresh reads them: each stay a hotelset entry at its night's base price and
     * its stay's taxed price a night, as the results priced them (and its saved event holds them).
     */
    private static JsonObject stayPoll(LocalBackend b, State.Search search, String currency) {
        JsonObject stays = StayCarRoutes.stays(b, search, currency, "nightly-base");
        long nights = java.time.temporal.ChronoUnit.DAYS.between(StayCarRoutes.date(search.request.get("checkInDate")), StayCarRoutes.date(search.request.get("checkOutDate")));
        JsonArray hotelset = new JsonArray();
        for (JsonElement e : stays.getAsJsonArray("results")) {
            JsonObject result = e.getAsJsonObject();
            JsonObject hotel = b.data.hotel(J.str(result, "hotelId"));
            hotelset.add(J.obj("id", J.str(result, "hotelId"), "name", J.str(result, "name"), "city", J.str(result, "city"),
                    "ctid", J.str(hotel, "cityId"), "lat", J.num(hotel, "lat"), "lon", J.num(hotel, "lng"), "stars", J.integer(hotel, "stars"),
                    "basepricenumber", String.valueOf(result.get("price").getAsLong()),
                    "totalpricenumber", String.valueOf(result.get("totalPrice").getAsLong() / nights)));
        }
        return J.obj("searchid", search.id, "resultcount", hotelset.size(), "morepending", false, "completed", true,
                "currency", currency, "error", false, "numNights", nights, "numRooms", J.integer(J.child(search.request, "rooms"), "roomCount"),
                "citylat", J.num(J.child(stays, "center"), "lat"), "citylon", J.num(J.child(stays, "center"), "lng"),
                "sortmap", stays.getAsJsonObject("sortMap"), "hotelset", hotelset);
    }

    // ---- check-in and boarding passes ----

    private static JsonObject checkInRules(LocalBackend b, String airline) {
        for (JsonObject c : b.data.list("airlineCheckIn")) if (airline.equals(J.str(c, "airline"))) return c;
        return null;
    }

    /** Marks the check-in trips' legs open for check-in and gives the checked-in segments their boarding passes. */
    private static void openCheckIn(LocalBackend b) {
        for (JsonObject spec : b.data.list("checkInTrips")) {
            for (JsonObject t : b.state.tripsOf(J.str(spec, "owner"))) {
                if (!J.str(spec, "tripName").equals(J.str(t, "tripName"))) continue;
                for (int i = 0; i < t.getAsJsonArray("events").size(); i++) {
                    JsonObject event = t.getAsJsonArray("events").get(i).getAsJsonObject();
                    JsonObject eventSpec = spec.getAsJsonArray("events").get(i).getAsJsonObject();
                    for (JsonElement l : event.getAsJsonArray("legs")) {
                        JsonObject leg = l.getAsJsonObject();
                        JsonObject first = leg.getAsJsonArray("segments").get(0).getAsJsonObject();
                        JsonObject rules = checkInRules(b, J.str(first, "marketingAirlineCode"));
                        if (rules == null) continue;
                        leg.addProperty("canAutoCheckin", true);
                        leg.addProperty("checkinUrl", b.baseUrl() + J.str(rules, "checkinPath"));
                        leg.addProperty("checkinStartTime", first.get("departureTimestamp").getAsLong() - J.integer(rules, "opensHoursBefore") * 3_600_000L);
                        // the check-in reminder comes when check-in opens: an instant, where the segments' times are the departure zone's clock
                        ZoneId zone = ZoneId.of(J.str(J.child(first, "departurePlace"), "timeZoneId"));
                        leg.addProperty("notificationStartTime", Instant.ofEpochMilli(leg.get("checkinStartTime").getAsLong())
                                .atZone(ZoneOffset.UTC).withZoneSameLocal(zone).toInstant().toEpochMilli());
                        if (J.str(eventSpec, "checkedInSeat") == null) continue;
                        for (JsonElement seg : leg.getAsJsonArray("segments")) {
                            String id = "BP" + J.integer(event, "tripEventId") + J.str(seg.getAsJsonObject(), "departureAirportCode");
                            seg.getAsJsonObject().add("boardingPassMetas", J.arr(J.obj("encodedBcbpId", id)));
                            seg.getAsJsonObject().addProperty("_seat", J.str(eventSpec, "checkedInSeat"));
                        }
                    }
                }
            }
        }
    }

    /** The boarding pass of a checked-in segment of the user: the traveller, the flight and its bar code as a PNG. */
    private static LocalBackend.Reply boardingPass(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.status(401, AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        synchronized (b.state) {
            for (JsonObject t : b.state.tripsOf(uid)) {
                for (JsonElement e : t.getAsJsonArray("events")) {
                    JsonObject event = e.getAsJsonObject();
                    if (!event.has("legs")) continue;
                    for (JsonElement l : event.getAsJsonArray("legs")) {
                        for (JsonElement x : l.getAsJsonObject().getAsJsonArray("segments")) {
                            JsonObject seg = x.getAsJsonObject();
                            if (!seg.has("boardingPassMetas") || !r.group(1).equals(J.str(seg.getAsJsonArray("boardingPassMetas").get(0).getAsJsonObject(), "encodedBcbpId"))) continue;
                            String[] name = J.str(AccountRoutes.accountByUid(b, uid), "name").split(" ", 2);
                            long dep = seg.get("departureTimestamp").getAsLong();
                            LocalDate day = LocalDate.ofEpochDay(Math.floorDiv(dep, 86_400_000L));
                            String seat = J.str(seg, "_seat");
                            // the IATA bar-coded boarding pass text: name, booking code, route, carrier, flight, day of year, seat
                            String bcbp = String.format("M1%-20s E%-7s%3s%3s%-3s%5s %03d%s", (name[name.length - 1] + "/" + name[0]).toUpperCase(),
                                    J.str(event, "confirmationNumber"), J.str(seg, "departureAirportCode"), J.str(seg, "arrivalAirportCode"),
                                    J.str(seg, "marketingAirlineCode"), J.str(seg, "marketingCarrierNumber"), day.getDayOfYear(), seat);
                            JsonObject flight = J.obj("airlineConfirmationNumber", J.str(event, "confirmationNumber"),
                                    "departureCityName", J.str(J.child(seg, "departurePlace"), "city"), "departureAirportCode", J.str(seg, "departureAirportCode"),
                                    "departureTimezoneId", J.str(J.child(seg, "departurePlace"), "timeZoneId"),
                                    "arrivalCityName", J.str(J.child(seg, "arrivalPlace"), "city"), "arrivalAirportCode", J.str(seg, "arrivalAirportCode"),
                                    "airlineCode", J.str(seg, "marketingAirlineCode"), "airlineName", J.str(seg, "marketingCarrierName"),
                                    "flightNumber", J.str(seg, "marketingCarrierNumber"), "dateOfFlight", day.toString(), "dateOfFlightTimestamp", dep,
                                    "seatNumber", seat, "tsaPrecheck", false, "cabinClassName", "Economy");
                            return LocalBackend.Reply.ok(J.obj("encodedBcbpId", r.group(1), "creationTimestamp", event.get("createDate").getAsLong(),
                                    "imageData", barcode(bcbp), "mimeType", "image/png", "originalImage", false, "originalBarcodeFormat", "PDF417",
                                    "actualBarcodeFormat", "CODE128", "firstName", name[0], "lastName", name[name.length - 1], "segments", J.arr(flight)));
                        }
                    }
                }
            }
        }
        return LocalBackend.Reply.status(404, AccountRoutes.tripsError("NOT_FOUND", "No boarding pass " + r.group(1)));
    }

    /** The user's flight event with the id and its trip, or null. */
    private static JsonObject[] flightEvent(LocalBackend b, String uid, int eventId) {
        for (JsonObject t : b.state.tripsOf(uid)) {
            for (JsonElement e : t.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                if (J.integer(event, "tripEventId") == eventId && event.has("legs")) return new JsonObject[]{t, event};
            }
        }
        return null;
    }

    private static LocalBackend.Reply checkInError(String code, String message) {
        return LocalBackend.Reply.status(400, J.obj("responseError", J.obj("error", J.arr(J.obj("errorType", "CHECK_IN",
                "errorCode", code, "errorDescription", message, "errorMessage", message)))));
    }

    /**
     * The scripts that fill in the airline's check-in form for a leg that is open for check-in; refused (400 with the
     * missing items) when the booking has no confirmation number or the account no name.
     */
    private static LocalBackend.Reply checkInTemplates(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.status(401, AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        synchronized (b.state) {
            JsonObject[] found = flightEvent(b, uid, r.intParam("tripEventId", 0));
            int legNum = r.intParam("legNum", 0);
            if (found == null || legNum >= found[1].getAsJsonArray("legs").size()) return checkInError("NO_TRIP_EVENT", "No such flight.");
            JsonObject leg = found[1].getAsJsonArray("legs").get(legNum).getAsJsonObject();
            if (!leg.has("canAutoCheckin")) return checkInError("PROVIDER_NOT_SUPPORTED", "The airline offers no check-in here.");
            String confirmation = J.str(found[1], "confirmationNumber");
            if (confirmation == null) return checkInError("SEGMENT_MISSING_CONFIRMATION_NUMBER", "The booking's confirmation number is missing.");
            String[] name = J.str(AccountRoutes.accountByUid(b, uid), "name").split(" ", 2);
            if (name.length < 2) return checkInError("TRAVELER_PROFILE_MISSING_LAST_NAME", "The traveller's last name is missing.");
            return LocalBackend.Reply.ok(J.obj("url", J.str(leg, "checkinUrl"), "templates", J.arr(
                    "document.getElementById('confirmation').value='" + confirmation + "';",
                    "document.getElementById('lastName').value='" + name[1] + "';",
                    "document.getElementById('checkin').submit();")));
        }
    }

    /** Sets a flight's confirmation number (and its notes) as the check-in's missing-info form and the flight's edit form send them. */
    private static LocalBackend.Reply editFlightSegment(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to edit trips."));
        synchronized (b.state) {
            JsonObject[] found = flightEvent(b, uid, r.intParam("tripEventId", 0));
            if (found == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("EVENT_NOT_FOUND", "No flight " + r.text("tripEventId")));
            String confirmation = r.text("confirmationNumber");
            if (confirmation == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "A confirmation number is required."));
            found[1].addProperty("confirmationNumber", confirmation);
            if (r.param("notes") != null) found[1].addProperty("notes", r.param("notes"));
            found[1].addProperty("modifiedDate", System.currentTimeMillis());
            found[0].addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(AccountRoutes.withSummaries(b, uid, J.obj("success", true,
                    "responseTimestamp", System.currentTimeMillis(), "trip", AccountRoutes.detailsOf(b, found[0]))));
        }
    }

    /** A black-and-white bar image of the text's bits (one bar a bit), as Base64 PNG. */
    private static String barcode(String text) {
        // Each bit of the ASCII text becomes one bar two pixels wide, with no start, stop or check
        // patterns. A Code 128 reader therefore finds no symbol in this image, although the reply
        // names CODE128 as its actual format.
        byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(bytes.length * 8 * 2, 60, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
        for (int i = 0; i < bytes.length * 8; i++) {
            int color = ((bytes[i / 8] >> (7 - i % 8)) & 1) == 1 ? 0x000000 : 0xFFFFFF;
            for (int y = 0; y < 60; y++) {
                image.setRGB(2 * i, y, color);
                image.setRGB(2 * i + 1, y, color);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
