/*
 * TripRoutes: the trips endpoints of the local backend replacement (stubs/server) beyond the trip list, edit and
 * delete in AccountRoutes: the sample trips of data.json given to their owners at start, each trip's events
 * (flights from the data's schedules, stays from its hotels, events the app adds) and the timeline computed
 * from them, event edit and delete, trip notes (and the previews of the links typed into them), owner pictures and
 * the trips preferences of the signed-in user.
 * Times are wall-clock times of the event's place, sent as UTC millis (the form the app reads them in).
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class TripRoutes {

    private TripRoutes() {
    }

    static void register(LocalBackend b) {
        seed(b, "trips");
        b.route("GET", "/trips/json/v3/tripOwnerProfilePicture", r -> ownerPictures(b, r));
        b.route("POST", "/trips/json/v3/edit/(custom|bookingDetail)", r -> editEvent(b, r));
        b.route("POST", "/trips/json/v3/edit/hotel", r -> editHotel(b, r));
        b.route("POST", "/trips/json/v3/edit/(car|cruise|taxi|directions)", r -> editOther(b, r));
        b.route("POST", "/trips/json/v3/edit/(train|bus|ferry)Segment", r -> editTransit(b, r));
        b.route("POST", "/trips/json/v3/edit/travelers", r -> editTravelers(b, r));
        b.route("POST", "/a/api/trips/v3/move/event", r -> moveEvent(b, r));
        b.route("POST", "/a/api/trips/v3/merge/trip", r -> mergeTrip(b, r));
        b.route("POST", "/a/api/trips/v3/reportAccuracy", r -> reportAccuracy(b, r));
        b.route("GET", "/a/api/trips/v3/bookingReceipts", r -> bookingReceipts(b, r));
        b.route("POST", "/trips/json/v3/delete/event", r -> deleteEvent(b, r));
        b.route("GET", "/a/api/trips/v3/([A-Za-z0-9_-]+)/notes", r -> notes(b, r));
        b.route("POST", "/a/api/trips/v3/([A-Za-z0-9_-]+)/notes", r -> addNote(b, r));
        b.route("PUT", "/a/api/trips/v3/([A-Za-z0-9_-]+)/notes/([A-Za-z0-9_-]+)", r -> addNote(b, r));
        b.route("DELETE", "/a/api/trips/v3/([A-Za-z0-9_-]+)/notes/([A-Za-z0-9_-]+)", r -> deleteNote(b, r));
        b.route("GET", "/a/api/trips/v3/openGraphData", r -> openGraph(b, r));
    }

    // ---- sample trips ----

    /** Gives each sample trip of data.json (under key) to its owner, dated from today, with its events computed from the data. */
    static void seed(LocalBackend b, String key) {
        LocalDate today = LocalDate.now();
        for (JsonObject t : b.data.list(key)) {
            String id = t.has("encodedTripId") ? J.str(t, "encodedTripId") : b.state.nextTripId();
            LocalDate start = today.plusDays(J.integer(t, "startInDays"));
            LocalDate end = start.plusDays(J.integer(t, "days") - 1);
            JsonObject city = b.data.city(J.str(t, "destinationId"));
            JsonObject trip = J.obj("encodedTripId", id, "owner", J.str(t, "owner"), "shareUrl", "/trips/" + id,
                    "tripName", J.str(t, "tripName"), "destinationId", J.str(t, "destinationId"), "ctid", J.str(city, "id"),
                    "destination", J.str(city, "name"), "destinationLat", J.num(city, "lat"), "destinationLng", J.num(city, "lng"),
                    "startTimestamp", millis(start, LocalTime.MIDNIGHT), "endTimestamp", millis(end, LocalTime.MIDNIGHT),
                    "notes", J.str(t, "notes"), "mtime", System.currentTimeMillis());
            if (t.has("publicAccess")) trip.add("publicAccess", t.get("publicAccess"));
            JsonArray events = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("events")) {
                JsonObject spec = e.getAsJsonObject();
                LocalDate day = start.plusDays(J.integer(spec, "day"));
                JsonObject event = "FLIGHT".equals(J.str(spec, "type")) ? flight(b, J.str(spec, "flight"), day)
                        : "HOTEL".equals(J.str(spec, "type")) ? hotel(b, J.str(spec, "hotel"), day, day.plusDays(J.integer(spec, "nights")))
                        : custom(b, spec, city, day);
                event.addProperty("tripEventId", Integer.parseInt(b.state.nextId("")));
                if (J.str(spec, "confirmationNumber") != null) event.addProperty("confirmationNumber", J.str(spec, "confirmationNumber"));
                JsonObject managed = HotelStayRoutes.stayByCode(b, J.str(spec, "confirmationNumber"));
                if (managed != null) managedStay(event, managed, day, day.plusDays(J.integer(spec, "nights")));
                if (J.str(spec, "receiptFrom") != null) {
                    // forwarded as a booking e-mail: the receipt is kept with the event
                    event.addProperty("createdType", "EMAIL");
                    event.add("bookingDetail", J.obj("merchantName", J.str(spec, "receiptFrom"), "referenceNumber", J.str(spec, "confirmationNumber"),
                            "receiptAction", b.baseUrl() + "/trips/receipt/" + J.integer(event, "tripEventId")));
                }
                events.add(event);
            }
            trip.add("events", events);
            trip.add("tripNotes", new JsonArray());
            b.state.tripsOf(J.str(t, "owner")).add(trip);
        }
    }

    static long millis(LocalDate date, LocalTime time) {
        return LocalDateTime.of(date, time).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    private static LocalDateTime wallClock(long millis) {
        return LocalDateTime.ofEpochSecond(Math.floorDiv(millis, 1000), 0, ZoneOffset.UTC);
    }

    static JsonObject place(LocalBackend b, String name, JsonObject city, double lat, double lng) {
        return J.obj("name", name, "localizedName", name, "city", J.str(city, "name"), "country", J.str(city, "country"),
                "ctid", J.str(city, "id"), "latitude", lat, "longitude", lng, "timeZoneId", J.str(city, "tz"), "mappable", true,
                "rawAddress", name + ", " + J.str(city, "name"));
    }

    /** A flight event for a scheduled flight (airline code + number) of the data on the given day. */
    static JsonObject flight(LocalBackend b, String code, LocalDate day) {
        JsonObject f = null;
        for (JsonObject x : b.data.list("flights")) if ((J.str(x, "airline") + J.str(x, "number")).equalsIgnoreCase(code)) f = x;
        if (f == null) return null;
        JsonObject from = b.data.airport(J.str(f, "from"));
        JsonObject to = b.data.airport(J.str(f, "to"));
        LocalDateTime dep = LocalDateTime.of(day, LocalTime.parse(J.str(f, "dep")));
        LocalDateTime arr = dep.plusMinutes(J.integer(f, "minutes"));
        String airline = J.str(f, "airline");
        String airlineName = J.str(b.data.airline(airline), "name");
        JsonObject segment = J.obj("layover", false, "durationMinutes", J.integer(f, "minutes"),
                "marketingAirlineCode", airline, "operatingAirlineCode", airline,
                "marketingCarrierName", airlineName, "marketingCarrierNumber", J.str(f, "number"),
                "operatingCarrierName", airlineName, "operatingCarrierNumber", J.str(f, "number"),
                "departureAirportCode", J.str(from, "code"), "arrivalAirportCode", J.str(to, "code"),
                "departurePlace", place(b, J.str(from, "name"), b.data.city(J.str(from, "cityId")), J.num(from, "lat"), J.num(from, "lng")),
                "arrivalPlace", place(b, J.str(to, "name"), b.data.city(J.str(to, "cityId")), J.num(to, "lat"), J.num(to, "lng")),
                "departureTimestamp", dep.toInstant(ZoneOffset.UTC).toEpochMilli(),
                "arrivalTimestamp", arr.toInstant(ZoneOffset.UTC).toEpochMilli());
        return J.obj("type", "FLIGHT", "booked", true, "createdByCurrentUser", true,
                "airlines", J.obj(airline, airlineName), "cabinClassCode", "e",
                "legs", J.arr(J.obj("segments", J.arr(segment))), "travelers", new JsonArray(),
                "createDate", System.currentTimeMillis(), "modifiedDate", System.currentTimeMillis());
    }

    /** A stay at a hotel of the data: check-in at 15:00, check-out at 11:00. */
    static JsonObject hotel(LocalBackend b, String hotelId, LocalDate in, LocalDate out) {
        JsonObject h = b.data.hotel(hotelId);
        if (h == null) return null;
        JsonObject city = b.data.city(J.str(h, "cityId"));
        return J.obj("type", "HOTEL", "booked", true, "createdByCurrentUser", true, "hid", hotelId,
                "stars", J.integer(h, "stars"), "numberOfGuests", 1, "numberOfRooms", 1,
                "place", place(b, J.str(h, "name"), city, J.num(h, "lat"), J.num(h, "lng")),
                "checkinTimestamp", millis(in, LocalTime.of(15, 0)), "checkoutTimestamp", millis(out, LocalTime.of(11, 0)),
                "travelers", new JsonArray(), "createDate", System.currentTimeMillis(), "modifiedDate", System.currentTimeMillis());
    }

    /**
     * A brand-hotel stay of the data's managed stays: its trip event id and hotel id, and the manage-your-stay detail
     * that the app reads (the reservation's confirmation code, shown from three days before check-in until check-out).
     */
    private static void managedStay(JsonObject event, JsonObject stay, LocalDate in, LocalDate out) {
        java.time.ZoneId zone = java.time.ZoneId.of(J.str(J.child(event, "place"), "timeZoneId"));
        java.time.format.DateTimeFormatter iso = java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        event.addProperty("tripEventId", Integer.parseInt(J.str(stay, "tripEventId")));
        event.addProperty("hid", J.str(stay, "hid"));
        event.add("managedHotelReservationDetail", J.obj(
                "reservationReference", J.obj("type", "confirmationCode", "id", J.str(stay, "confirmationCode")),
                "manageYourStayVisibleFrom", in.minusDays(3).atStartOfDay(zone).format(iso),
                "manageYourStayVisibleTo", out.atTime(LocalTime.parse(J.str(stay, "checkOutTime"))).atZone(zone).format(iso),
                "customerCheckedIn", !LocalDate.now().isBefore(in)));
    }

    /**
     * An event of one of the other types (a restaurant, a tour, a cruise, a taxi ride, parking, ...) at the given time of the
     * day in the trip's city; a cruise and a parking last their minutes, a ride goes from one place to another.
     */
    private static JsonObject custom(LocalBackend b, JsonObject spec, JsonObject city, LocalDate day) {
        long at = millis(day, LocalTime.parse(J.str(spec, "time")));
        JsonObject event = J.obj("type", J.str(spec, "type"), "booked", false, "createdByCurrentUser", true, "header", J.str(spec, "name"),
                "place", place(b, J.str(spec, "name"), city, J.num(city, "lat"), J.num(city, "lng")),
                "startTimestamp", at, "startTimeZoneId", J.str(city, "tz"), "endTimestamp", at, "endTimeZoneId", J.str(city, "tz"),
                "travelers", new JsonArray(), "createDate", System.currentTimeMillis(), "modifiedDate", System.currentTimeMillis());
        String[] ends = "CRUISE".equals(J.str(spec, "type")) ? new String[]{"departure", "arrival"}
                : "PARKING".equals(J.str(spec, "type")) ? new String[]{"dropOff", "pickUp"} : null;
        if (ends != null) {
            event.add(ends[0] + "Timestamp", event.get("startTimestamp"));
            event.add(ends[0] + "TimeZoneId", event.get("startTimeZoneId"));
            event.addProperty(ends[1] + "Timestamp", at + J.integer(spec, "minutes") * 60_000L);
            event.add(ends[1] + "TimeZoneId", event.get("startTimeZoneId"));
        }
        if (J.str(spec, "from") != null) {
            event.add("startPlace", place(b, J.str(spec, "from"), city, J.num(city, "lat"), J.num(city, "lng")));
            event.add("endPlace", place(b, J.str(spec, "to"), city, J.num(city, "lat"), J.num(city, "lng")));
        }
        for (String k : List.of("cruiseLine", "shipName", "departurePort", "arrivalPort", "provider")) {
            if (spec.has(k)) event.add(k, spec.get(k));
        }
        return event;
    }

    // ---- events and timeline ----

    static JsonArray events(JsonObject trip) {
        JsonArray events = trip.getAsJsonArray("events");
        return events == null ? new JsonArray() : events.deepCopy();
    }

    static JsonArray notesOf(JsonObject trip) {
        JsonArray notes = trip.getAsJsonArray("tripNotes");
        return notes == null ? new JsonArray() : notes.deepCopy();
    }

    /** One timeline entry of an event: its type, subtype, leg/segment and the wall-clock time it happens at. */
    private static JsonObject fragment(JsonObject event, String subtype, int leg, int seg, long at, String zone) {
        return J.obj("type", J.str(event, "type"), "subtype", subtype, "tripEventId", J.integer(event, "tripEventId"),
                "legnum", leg, "segnum", seg, "fragmentTimestamp", at, "timeZoneId", zone);
    }

    private static String zoneOf(JsonObject place) {
        return J.str(place, "timeZoneId");
    }

    /** Every timeline entry of an event: a flight departs per segment, a stay checks in and out, others begin (and end). */
    static List<JsonObject> fragments(JsonObject event) {
        List<JsonObject> out = new ArrayList<>();
        String type = J.str(event, "type");
        if (event.has("legs")) {
            JsonArray legs = event.getAsJsonArray("legs");
            for (int l = 0; l < legs.size(); l++) {
                JsonArray segs = legs.get(l).getAsJsonObject().getAsJsonArray("segments");
                for (int s = 0; s < segs.size(); s++) {
                    JsonObject seg = segs.get(s).getAsJsonObject();
                    if (seg.has("layover") && seg.get("layover").getAsBoolean()) continue;
                    out.add(fragment(event, "BEGIN", l, s, seg.get("departureTimestamp").getAsLong(), zoneOf(J.child(seg, "departurePlace"))));
                }
            }
        } else if ("HOTEL".equals(type)) {
            String zone = zoneOf(J.child(event, "place"));
            out.add(fragment(event, "CHECKIN", 0, 0, event.get("checkinTimestamp").getAsLong(), zone));
            out.add(fragment(event, "CHECKOUT", 0, 0, event.get("checkoutTimestamp").getAsLong(), zone));
        } else if ("CAR_RENTAL".equals(type)) {
            out.add(fragment(event, "PICKUP", 0, 0, event.get("pickupTimestamp").getAsLong(), zoneOf(J.child(event, "pickupPlace"))));
            out.add(fragment(event, "DROPOFF", 0, 0, event.get("dropoffTimestamp").getAsLong(), zoneOf(J.child(event, "dropoffPlace"))));
        } else if ("CRUISE".equals(type)) {
            out.add(fragment(event, "BEGIN", 0, 0, event.get("departureTimestamp").getAsLong(), J.str(event, "departureTimeZoneId")));
            out.add(fragment(event, "END", 0, 0, event.get("arrivalTimestamp").getAsLong(), J.str(event, "arrivalTimeZoneId")));
        } else if ("PARKING".equals(type)) {
            out.add(fragment(event, "DROPOFF", 0, 0, event.get("dropOffTimestamp").getAsLong(), J.str(event, "dropOffTimeZoneId")));
            out.add(fragment(event, "PICKUP", 0, 0, event.get("pickUpTimestamp").getAsLong(), J.str(event, "pickUpTimeZoneId")));
        } else if (event.has("startTimestamp")) {
            String zone = zoneOf(J.child(event, "place"));
            out.add(fragment(event, "BEGIN", 0, 0, event.get("startTimestamp").getAsLong(), zone));
            long end = event.has("endTimestamp") ? event.get("endTimestamp").getAsLong() : 0;
            if (end > 0 && !wallClock(end).toLocalDate().equals(wallClock(event.get("startTimestamp").getAsLong()).toLocalDate())) {
                out.add(fragment(event, "END", 0, 0, end, zone));
            }
        }
        return out;
    }

    /** The trip's days that have events, in date order, each with its entries in time order (ties: event id). */
    static JsonArray timeline(LocalBackend b, JsonObject trip) {
        TreeMap<LocalDate, List<JsonObject>> byDay = new TreeMap<>();
        Map<LocalDate, JsonObject> savedGroups = new TreeMap<>();
        for (JsonElement e : trip.getAsJsonArray("events") == null ? new JsonArray() : trip.getAsJsonArray("events")) {
            List<JsonObject> fragments = fragments(e.getAsJsonObject());
            // a day's saved results show as one group, at the first one's start
            if (e.getAsJsonObject().has("savedEvent")) fragments = fragments.subList(0, Math.min(1, fragments.size()));
            for (JsonObject f : fragments) {
                LocalDate day = wallClock(f.get("fragmentTimestamp").getAsLong()).toLocalDate();
                if (e.getAsJsonObject().has("savedEvent")) {
                    if (!savedGroups.containsKey(day)) {
                        f.addProperty("type", "SAVED_GROUP");
                        f.add("savedGroup", new JsonArray());
                        savedGroups.put(day, f);
                        byDay.computeIfAbsent(day, d -> new ArrayList<>()).add(f);
                    }
                    savedGroups.get(day).getAsJsonArray("savedGroup").add(f.get("tripEventId").getAsInt());
                    continue;
                }
                byDay.computeIfAbsent(day, d -> new ArrayList<>()).add(f);
            }
        }
        JsonObject city = b.data.city(J.str(trip, "ctid"));
        JsonArray days = new JsonArray();
        for (Map.Entry<LocalDate, List<JsonObject>> day : byDay.entrySet()) {
            List<JsonObject> items = day.getValue();
            items.sort(Comparator.<JsonObject>comparingLong(f -> f.get("fragmentTimestamp").getAsLong())
                    .thenComparingInt(f -> f.get("tripEventId").getAsInt()));
            days.add(J.obj("cityName", J.str(city, "name"), "dateTimestamp", millis(day.getKey(), LocalTime.MIDNIGHT),
                    "eventItems", J.of(items)));
        }
        return days;
    }

    /** Adds a trip's flown segments to travel stats: segments, minutes, miles (great circle) and airports. */
    static void addFlights(LocalBackend b, JsonObject trip, JsonObject stats) {
        for (JsonElement e : trip.getAsJsonArray("events") == null ? new JsonArray() : trip.getAsJsonArray("events")) {
            JsonArray legs = e.getAsJsonObject().getAsJsonArray("legs");
            if (legs == null || !"FLIGHT".equals(J.str(e.getAsJsonObject(), "type"))) continue;
            for (JsonElement leg : legs) {
                for (JsonElement x : leg.getAsJsonObject().getAsJsonArray("segments")) {
                    JsonObject seg = x.getAsJsonObject();
                    if (seg.has("layover") && seg.get("layover").getAsBoolean()) continue;
                    JsonObject from = J.child(seg, "departurePlace");
                    JsonObject to = J.child(seg, "arrivalPlace");
                    double la1 = Math.toRadians(J.num(from, "latitude"));
                    double la2 = Math.toRadians(J.num(to, "latitude"));
                    double dLng = Math.toRadians(J.num(to, "longitude") - J.num(from, "longitude"));
                    double miles = 3958.8 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLng)));
                    stats.addProperty("numSegmentsFlown", stats.get("numSegmentsFlown").getAsLong() + 1);
                    stats.addProperty("minutesFlown", stats.get("minutesFlown").getAsLong() + J.integer(seg, "durationMinutes"));
                    stats.addProperty("milesFlown", stats.get("milesFlown").getAsLong() + Math.round(miles));
                    stats.getAsJsonArray("_airports").add(J.str(seg, "departureAirportCode"));
                    stats.getAsJsonArray("_airports").add(J.str(seg, "arrivalAirportCode"));
                }
            }
        }
    }

    // ---- routes ----


    private static JsonObject trip(LocalBackend b, String uid, String id) {
        if (id == null) return null;
        for (JsonObject t : b.state.tripsOf(uid)) if (id.equals(J.str(t, "encodedTripId"))) return t;
        return null;
    }

    private static LocalBackend.Reply ownerPictures(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to see your trips."));
        // the owners of the user's trips have no pictures here: an empty map
        return LocalBackend.Reply.ok(J.obj("success", true, "tripOwnerImages", new JsonObject()));
    }

    /** The trip of the signed-in user that holds the event, or null. */
    private static JsonObject tripOfEvent(LocalBackend b, String uid, int eventId) {
        for (JsonObject t : b.state.tripsOf(uid)) {
            for (JsonElement e : eventsOf(t)) {
                if (J.integer(e.getAsJsonObject(), "tripEventId") == eventId) return t;
            }
        }
        return null;
    }

    /** The trip that holds the event: the user's own, or another user's trip that the user may see (TripShareRoutes.othersTrip); else null. */
    private static JsonObject seenTripOfEvent(LocalBackend b, String uid, int eventId) {
        for (String owner : b.state.trips.keySet()) {
            JsonObject trip = tripOfEvent(b, owner, eventId);
            if (trip != null) return owner.equals(uid) ? trip : TripShareRoutes.othersTrip(b, uid, J.str(trip, "encodedTripId"));
        }
        return null;
    }

    private static JsonObject eventOf(JsonObject trip, int eventId) {
        for (JsonElement e : trip.getAsJsonArray("events")) {
            if (J.integer(e.getAsJsonObject(), "tripEventId") == eventId) return e.getAsJsonObject();
        }
        return null;
    }

    private static final List<String> CUSTOM_TYPES = List.of("CUSTOM_EVENT", "TOUR", "CONCERT", "MEETING", "RESTAURANT", "SPORTING_EVENT");

    /** A wall-clock time from the form's date (millis of the day, or yyyy-MM-dd) and hour/minute fields. */
    private static Long at(LocalBackend.Req r, String date, String hour, String minute) {
        String d = r.text(date);
        if (d == null) return null;
        LocalDate day;
        try {
            day = wallClock(Long.parseLong(d)).toLocalDate();
        } catch (NumberFormatException e) {
            day = FlightRoutes.date(d);
        }
        if (day == null) return null;
        return millis(day, LocalTime.of(Math.max(0, Math.min(23, r.intParam(hour, 0))), Math.max(0, Math.min(59, r.intParam(minute, 0)))));
    }

    /**
     * Adds (no tripEventId) or changes a custom event of a trip, or sets the booking details of an event; answers
     * with the trip's new details, focused on the event, and the summaries.
     */
    private static LocalBackend.Reply editEvent(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to edit trips."));
        int eventId = r.intParam("tripEventId", 0);
        synchronized (b.state) {
            JsonObject trip = eventId != 0 ? tripOfEvent(b, uid, eventId) : trip(b, uid, r.text("encodedTripId"));
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("TRIP_NOT_FOUND", "No such trip or event."));
            JsonObject event = eventId != 0 ? eventOf(trip, eventId) : null;
            if ("bookingDetail".equals(r.group(1))) {
                if (event == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "A tripEventId is required."));
                JsonObject booking = J.obj("merchantName", r.text("merchantName"), "merchantSite", r.text("merchantSite"),
                        "referenceNumber", r.text("referenceNumber"), "totalCost", r.text("totalCost"), "phoneNumber", r.text("phoneNumber"),
                        "receiptAction", J.str(J.child(event, "bookingDetail"), "receiptAction"));
                if (r.text("bookingDate") != null) booking.addProperty("bookingTimestamp", Long.parseLong(r.text("bookingDate")));
                event.add("bookingDetail", booking);
            } else {
                String type = r.text("type");
                if (type == null || !CUSTOM_TYPES.contains(type)) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "Unknown event type " + type));
                if (r.text("description") == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "An event needs a name."));
                Long start = at(r, "startDate", "startHour", "startMinute");
                Long end = at(r, "endDate", "endHour", "endMinute");
                if (start == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "An event needs a start date."));
                if (end != null && end < start) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "The event ends before it starts."));
                if (event == null) {
                    event = J.obj("tripEventId", Integer.parseInt(b.state.nextId("")), "booked", false, "createdByCurrentUser", true,
                            "createDate", System.currentTimeMillis(), "travelers", new JsonArray());
                    trip.getAsJsonArray("events").add(event);
                }
                JsonObject city = b.data.city(J.str(trip, "ctid"));
                String zone = r.text("timeZoneId") != null ? r.text("timeZoneId") : J.str(city, "tz");
                String address = r.text("address");
                JsonObject place = J.obj("name", address, "rawAddress", address, "phoneNumber", r.text("phoneNumber"),
                        "website", r.text("website"), "timeZoneId", zone, "city", J.str(city, "name"), "ctid", J.str(city, "id"),
                        "mappable", false);
                event.addProperty("type", type);
                event.addProperty("header", r.text("description"));
                event.add("place", place);
                event.addProperty("startTimestamp", start);
                event.addProperty("startTimeZoneId", zone);
                event.addProperty("endTimestamp", end != null ? end : start);
                event.addProperty("endTimeZoneId", zone);
                event.addProperty("notes", r.param("notes"));
                event.addProperty("confirmationNumber", r.text("confirmationNumber"));
                event.addProperty("modifiedDate", System.currentTimeMillis());
            }
            trip.addProperty("mtime", System.currentTimeMillis());
            JsonObject details = AccountRoutes.detailsOf(b, trip);
            details.addProperty("focusTripEventId", J.integer(event, "tripEventId"));
            return LocalBackend.Reply.ok(AccountRoutes.withSummaries(b, uid,
                    J.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "trip", details)));
        }
    }

    /** Removes an event (or, with legnum, one leg of a flight) from its trip; answers with the trip's details. */
    private static LocalBackend.Reply deleteEvent(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to edit trips."));
        int eventId = r.intParam("tripEventId", 0);
        synchronized (b.state) {
            JsonObject trip = tripOfEvent(b, uid, eventId);
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("EVENT_NOT_FOUND", "No event " + eventId));
            JsonObject event = eventOf(trip, eventId);
            String leg = r.text("legnum");
            JsonArray legs = event.getAsJsonArray("legs");
            if (leg != null && legs != null && legs.size() > 1) {
                legs.remove(Integer.parseInt(leg));
            } else {
                trip.getAsJsonArray("events").remove(event);
            }
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(),
                    "trip", AccountRoutes.detailsOf(b, trip)));
        }
    }

    // ---- hotel and traveler edits, moving events between trips, merging trips, accuracy reports ----

    /** The trip's events, an empty list made for a trip that has none yet (one made by edit/trip). */
    private static JsonArray eventsOf(JsonObject trip) {
        if (!trip.has("events")) trip.add("events", new JsonArray());
        return trip.getAsJsonArray("events");
    }

    private static LocalBackend.Reply tripAnswer(LocalBackend b, String uid, JsonObject trip, JsonObject event) {
        trip.addProperty("mtime", System.currentTimeMillis());
        JsonObject details = AccountRoutes.detailsOf(b, trip);
        if (event != null) details.addProperty("focusTripEventId", J.integer(event, "tripEventId"));
        return LocalBackend.Reply.ok(AccountRoutes.withSummaries(b, uid,
                J.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "trip", details)));
    }

    /** Adds (no tripEventId) or changes a stay: name, address, check-in and check-out, rooms, guests and contacts. */
    private static LocalBackend.Reply editHotel(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to edit trips."));
        int eventId = r.intParam("tripEventId", 0);
        synchronized (b.state) {
            JsonObject trip = eventId != 0 ? tripOfEvent(b, uid, eventId) : trip(b, uid, r.text("encodedTripId"));
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("TRIP_NOT_FOUND", "No such trip or event."));
            JsonObject event = eventId != 0 ? eventOf(trip, eventId) : null;
            if (event != null && !"HOTEL".equals(J.str(event, "type"))) {
                return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "Event " + eventId + " is no stay."));
            }
            JsonObject place = event != null ? J.child(event, "place") : null;
            String name = r.text("hotelName") != null ? r.text("hotelName") : J.str(place, "name");
            if (name == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "A stay needs the hotel's name."));
            Long in = stamp(r, "checkinDate", "checkinHour", "checkinMinute");
            Long out = stamp(r, "checkoutDate", "checkoutHour", "checkoutMinute");
            if (in == null && event != null) in = event.get("checkinTimestamp").getAsLong();
            if (out == null && event != null) out = event.get("checkoutTimestamp").getAsLong();
            if (in == null || out == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "A stay needs its check-in and check-out dates."));
            if (out < in) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "The check-out is before the check-in."));
            if (event == null) {
                event = J.obj("type", "HOTEL", "tripEventId", Integer.parseInt(b.state.nextId("")), "booked", false,
                        "createdByCurrentUser", true, "createDate", System.currentTimeMillis(), "travelers", new JsonArray(),
                        "numberOfRooms", 1, "numberOfGuests", 1);
                eventsOf(trip).add(event);
            }
            JsonObject city = b.data.city(J.str(trip, "ctid"));
            if (place == null) {
                place = J.obj("city", J.str(city, "name"), "ctid", J.str(city, "id"), "timeZoneId", J.str(city, "tz"), "mappable", false);
                event.add("place", place);
            }
            place.addProperty("name", name);
            place.addProperty("localizedName", name);
            if (r.text("hotelAddress") != null) place.addProperty("rawAddress", r.text("hotelAddress"));
            if (r.text("timeZoneId") != null) place.addProperty("timeZoneId", r.text("timeZoneId"));
            if (r.param("hotelPhone") != null) place.addProperty("phoneNumber", r.text("hotelPhone"));
            if (r.param("hotelWebsite") != null) place.addProperty("website", r.text("hotelWebsite"));
            event.addProperty("checkinTimestamp", in);
            event.addProperty("checkoutTimestamp", out);
            if (r.param("roomDescription") != null) event.addProperty("roomDescription", r.text("roomDescription"));
            event.addProperty("numberOfRooms", r.intParam("numberOfRooms", J.integer(event, "numberOfRooms")));
            event.addProperty("numberOfGuests", r.intParam("numberOfGuests", J.integer(event, "numberOfGuests")));
            if (r.param("confirmationNumber") != null) event.addProperty("confirmationNumber", r.text("confirmationNumber"));
            if (r.param("notes") != null) event.addProperty("notes", r.param("notes"));
            event.addProperty("modifiedDate", System.currentTimeMillis());
            return tripAnswer(b, uid, trip, event);
        }
    }

    /** A time sent whole (millis) keeps its time of day unless the hour is sent too; else as at(). */
    private static Long stamp(LocalBackend.Req r, String date, String hour, String minute) {
        if (r.text(hour) == null && r.text(date) != null && r.text(date).matches("-?\\d+")) return Long.parseLong(r.text(date));
        return at(r, date, hour, minute);
    }

    /** A place of the trip's city at the given address (as the edit forms send it). */
    private static JsonObject placeAt(JsonObject city, String address, String zone, String phone) {
        return J.obj("name", address, "rawAddress", address, "phoneNumber", phone, "timeZoneId", zoneId(zone, city),
                "city", J.str(city, "name"), "ctid", J.str(city, "id"), "mappable", false);
    }

    /** The zone sent, as its id: one sent by its display name (a label) is matched to its id; none sent is the city's. */
    private static String zoneId(String sent, JsonObject city) {
        if (sent == null || java.time.ZoneId.getAvailableZoneIds().contains(sent)) return sent != null ? sent : J.str(city, "tz");
        if (java.util.TimeZone.getTimeZone(J.str(city, "tz")).getDisplayName().equals(sent)) return J.str(city, "tz");
        for (String id : java.util.TimeZone.getAvailableIDs()) if (java.util.TimeZone.getTimeZone(id).getDisplayName().equals(sent)) return id;
        return J.str(city, "tz");
    }

    /**
     * Adds (no tripEventId) or changes a car rental, a cruise, a taxi or a route of directions from their edit forms;
     * a changed event keeps what the form leaves out.
     */
    private static LocalBackend.Reply editOther(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to edit trips."));
        String form = r.group(1);
        String type = Map.of("car", "CAR_RENTAL", "cruise", "CRUISE", "taxi", "TAXI_LIMO", "directions", "DIRECTIONS").get(form);
        int eventId = r.intParam("tripEventId", 0);
        synchronized (b.state) {
            JsonObject trip = eventId != 0 ? tripOfEvent(b, uid, eventId) : trip(b, uid, r.text("encodedTripId"));
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("TRIP_NOT_FOUND", "No such trip or event."));
            JsonObject event = eventId != 0 ? eventOf(trip, eventId) : null;
            if (event != null && !type.equals(J.str(event, "type"))) {
                return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "Event " + eventId + " is no " + form + "."));
            }
            JsonObject city = b.data.city(J.str(trip, "ctid"));
            String[] times = "car".equals(form) ? new String[]{"pickupTimestamp", "pickupDate", null, null, "dropoffTimestamp", "dropoffDate", null, null}
                    : "cruise".equals(form) ? new String[]{"departureTimestamp", "departureDate", "departureHour", "departureMinute", "arrivalTimestamp", "arrivalDate", "arrivalHour", "arrivalMinute"}
                    : new String[]{"startTimestamp", "startDate", "startHour", "startMinute", null, null, null, null};
            Long start = times[2] == null ? stamp(r, times[1], "-", "-") : stamp(r, times[1], times[2], times[3]);
            Long end = times[4] == null ? null : times[6] == null ? stamp(r, times[5], "-", "-") : stamp(r, times[5], times[6], times[7]);
            if (start == null && event != null) start = event.get(times[0]).getAsLong();
            if (end == null && event != null && times[4] != null) end = event.get(times[4]).getAsLong();
            if (start == null || (times[4] != null && end == null)) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "The " + form + " needs its dates."));
            if (end != null && end < start) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "It ends before it starts."));
            if (event == null) {
                event = J.obj("type", type, "tripEventId", Integer.parseInt(b.state.nextId("")), "booked", false, "createdByCurrentUser", true,
                        "createDate", System.currentTimeMillis(), "travelers", new JsonArray());
                eventsOf(trip).add(event);
            }
            event.addProperty(times[0], start);
            if (times[4] != null) event.addProperty(times[4], end);
            if ("car".equals(form)) {
                event.add("pickupPlace", placeAt(city, r.text("pickupAddress"), r.text("pickupTimeZoneId"), r.text("pickupPhoneNumber")));
                event.add("dropoffPlace", placeAt(city, r.text("dropoffAddress") != null ? r.text("dropoffAddress") : r.text("pickupAddress"),
                        r.text("dropoffTimeZoneId"), r.text("dropoffPhoneNumber")));
                for (String[] f : new String[][]{{"agencyName", "agencyName"}, {"agencyPhone", "agencyPhoneNumber"}, {"carType", "carType"},
                        {"carDetails", "carDetails"}, {"instructions", "instructions"}}) {
                    if (r.param(f[0]) != null) event.addProperty(f[1], r.text(f[0]));
                }
            } else if ("cruise".equals(form)) {
                for (String[] f : new String[][]{{"carrier", "cruiseLine"}, {"ship", "shipName"}, {"departurePort", "departurePort"},
                        {"arrivalPort", "arrivalPort"}}) {
                    if (r.param(f[0]) != null) event.addProperty(f[1], r.text(f[0]));
                }
                event.addProperty("departureTimeZoneId", J.str(city, "tz"));
                event.addProperty("arrivalTimeZoneId", J.str(city, "tz"));
            } else {
                event.add("startPlace", placeAt(city, r.text("startAddress"), r.text("departureTimeZoneId"), null));
                event.add("endPlace", placeAt(city, r.text("endAddress"), r.text("arrivalTimeZoneId"), null));
                event.add("place", event.get("startPlace"));
                if (r.param("provider") != null) event.addProperty("provider", r.text("provider"));
                if (r.param("isWalking") != null) event.addProperty("driving", !"true".equals(r.text("isWalking")));
            }
            if (r.param("confirmationNumber") != null) event.addProperty("confirmationNumber", r.text("confirmationNumber"));
            if (r.param("notes") != null) event.addProperty("notes", r.param("notes"));
            event.addProperty("modifiedDate", System.currentTimeMillis());
            return tripAnswer(b, uid, trip, event);
        }
    }

    /**
     * Adds (no tripEventId) a train, bus or ferry ride of one segment, or changes the segment legnum/segnum of one:
     * carrier and number, stations (ports for ferries), times and seats.
     */
    private static LocalBackend.Reply editTransit(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to edit trips."));
        String type = r.group(1).toUpperCase(java.util.Locale.ROOT);
        int eventId = r.intParam("tripEventId", 0);
        synchronized (b.state) {
            JsonObject trip = eventId != 0 ? tripOfEvent(b, uid, eventId) : trip(b, uid, r.text("encodedTripId"));
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("TRIP_NOT_FOUND", "No such trip or event."));
            JsonObject event = eventId != 0 ? eventOf(trip, eventId) : null;
            if (event != null && !type.equals(J.str(event, "type"))) {
                return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "Event " + eventId + " is no " + r.group(1) + " ride."));
            }
            JsonObject seg = null;
            if (event != null) {
                JsonArray legs = event.getAsJsonArray("legs");
                int leg = r.intParam("legnum", 0);
                int at = r.intParam("segnum", 0);
                if (leg >= legs.size() || at >= legs.get(leg).getAsJsonObject().getAsJsonArray("segments").size()) {
                    return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "No segment " + leg + "/" + at));
                }
                seg = legs.get(leg).getAsJsonObject().getAsJsonArray("segments").get(at).getAsJsonObject();
            }
            Long dep = stamp(r, "departureDate", "departureHour", "departureMinute");
            Long arr = stamp(r, "arrivalDate", "arrivalHour", "arrivalMinute");
            if (dep == null && seg != null) dep = seg.get("departureTimestamp").getAsLong();
            if (arr == null && seg != null) arr = seg.get("arrivalTimestamp").getAsLong();
            if (dep == null || arr == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "A ride needs its departure and arrival."));
            if (arr < dep) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "The ride arrives before it departs."));
            if (event == null) {
                seg = J.obj("layover", false);
                event = J.obj("type", type, "tripEventId", Integer.parseInt(b.state.nextId("")), "booked", false, "createdByCurrentUser", true,
                        "createDate", System.currentTimeMillis(), "travelers", new JsonArray(), "legs", J.arr(J.obj("segments", J.arr(seg))));
                eventsOf(trip).add(event);
            }
            JsonObject city = b.data.city(J.str(trip, "ctid"));
            String from = "FERRY".equals(type) ? r.text("departurePort") : r.text("departureStation");
            String to = "FERRY".equals(type) ? r.text("arrivalPort") : r.text("arrivalStation");
            if (from != null || !seg.has("departurePlace")) seg.add("departurePlace", placeAt(stationCity(b, city, from), from, r.text("departureTimeZoneId"), null));
            if (to != null || !seg.has("arrivalPlace")) seg.add("arrivalPlace", placeAt(stationCity(b, city, to), to, r.text("arrivalTimeZoneId"), null));
            seg.addProperty("departureTimestamp", dep);
            seg.addProperty("arrivalTimestamp", arr);
            seg.addProperty("durationMinutes", (arr - dep) / 60_000L);
            if (r.param("carrierName") != null) seg.addProperty("marketingCarrierName", r.text("carrierName"));
            // the number as the form sent it, empty when none was typed (the details' title reads it after the carrier)
            if (r.param("segmentNumber") != null) seg.addProperty("marketingCarrierNumber", r.param("segmentNumber").trim());
            if (r.param("seatNumbers") != null) seg.addProperty("seatNumbers", r.text("seatNumbers"));
            if (r.param("confirmationNumber") != null) event.addProperty("confirmationNumber", r.text("confirmationNumber"));
            if (r.param("notes") != null) event.addProperty("notes", r.param("notes"));
            event.addProperty("modifiedDate", System.currentTimeMillis());
            return tripAnswer(b, uid, trip, event);
        }
    }

    /**
     * The city of a station or port: the data file's city whose name the station's name starts with, else the city its
     * name's first word names (in the trip city's zone); the trip's city when no station is named.
     */
    private static JsonObject stationCity(LocalBackend b, JsonObject tripCity, String station) {
        if (station == null) return tripCity;
        for (JsonObject city : b.data.list("cities")) {
            if (station.toLowerCase(java.util.Locale.ROOT).startsWith(J.str(city, "name").toLowerCase(java.util.Locale.ROOT))) return city;
        }
        return J.obj("name", station.split("[\\s,(/]+")[0], "tz", J.str(tripCity, "tz"));
    }

    /** Every value of a repeated form field, in the order sent. */
    private static List<String> all(LocalBackend.Req r, String name) {
        List<String> out = new ArrayList<>();
        if (r.body == null) return out;
        for (String pair : r.body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0 || !name.equals(java.net.URLDecoder.decode(pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8))) continue;
            out.add(java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Sets an event's travellers: the names sent, each with its ticket and loyalty number at the same place. */
    private static LocalBackend.Reply editTravelers(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to edit trips."));
        int eventId = r.intParam("tripEventId", 0);
        List<String> names = all(r, "name");
        List<String> tickets = all(r, "ticketNumber");
        List<String> loyalty = all(r, "loyaltyNumber");
        synchronized (b.state) {
            JsonObject trip = tripOfEvent(b, uid, eventId);
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("EVENT_NOT_FOUND", "No event " + eventId));
            JsonObject event = eventOf(trip, eventId);
            JsonArray travelers = new JsonArray();
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i).isBlank()) continue;
                travelers.add(J.obj("name", names.get(i).trim(),
                        "ticketNumber", i < tickets.size() && !tickets.get(i).isBlank() ? tickets.get(i).trim() : null,
                        "loyaltyNumber", i < loyalty.size() && !loyalty.get(i).isBlank() ? loyalty.get(i).trim() : null));
            }
            event.add("travelers", travelers);
            event.addProperty("modifiedDate", System.currentTimeMillis());
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis(),
                    "trip", AccountRoutes.detailsOf(b, trip)));
        }
    }

    /** The first and last wall-clock times of the given events' timeline entries. */
    private static long[] span(JsonArray events) {
        long first = Long.MAX_VALUE;
        long last = Long.MIN_VALUE;
        for (JsonElement e : events) {
            for (JsonObject f : fragments(e.getAsJsonObject())) {
                first = Math.min(first, f.get("fragmentTimestamp").getAsLong());
                last = Math.max(last, f.get("fragmentTimestamp").getAsLong());
            }
            JsonObject event = e.getAsJsonObject();
            if (event.has("endTimestamp")) last = Math.max(last, event.get("endTimestamp").getAsLong());
        }
        return new long[]{first, last};
    }

    /** Widens a trip's dates to hold all its events. */
    private static void fit(JsonObject trip) {
        long[] span = span(eventsOf(trip));
        if (span[0] == Long.MAX_VALUE) return;
        long start = millis(wallClock(span[0]).toLocalDate(), LocalTime.MIDNIGHT);
        long end = millis(wallClock(span[1]).toLocalDate(), LocalTime.MIDNIGHT);
        if (start < trip.get("startTimestamp").getAsLong()) trip.addProperty("startTimestamp", start);
        if (end > trip.get("endTimestamp").getAsLong()) trip.addProperty("endTimestamp", end);
    }

    /**
     * Moves an event (or, with legnum, one leg of a flight of several) to another trip of the user, or to a new trip
     * of the given name; answers with both trips and the summaries.
     */
    private static LocalBackend.Reply moveEvent(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to edit trips."));
        int eventId = r.intParam("eventID", 0);
        synchronized (b.state) {
            JsonObject from = tripOfEvent(b, uid, eventId);
            if (from == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("EVENT_NOT_FOUND", "No event " + eventId));
            JsonObject to = trip(b, uid, r.text("newTripID"));
            if (to == null && r.text("newTripName") == null) {
                return LocalBackend.Reply.ok(AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + r.text("newTripID")));
            }
            if (to == from) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "The event is in that trip already."));
            JsonObject event = eventOf(from, eventId);
            JsonArray legs = event.getAsJsonArray("legs");
            JsonObject moved = event;
            String leg = r.text("legnum");
            if (leg != null && legs != null && legs.size() > 1) {
                // one leg goes, as an event of its own
                moved = event.deepCopy();
                moved.addProperty("tripEventId", Integer.parseInt(b.state.nextId("")));
                moved.add("legs", J.arr(legs.remove(Integer.parseInt(leg))));
            } else {
                eventsOf(from).remove(event);
            }
            if (to == null) {
                long[] span = span(J.arr(moved));
                String id = b.state.nextTripId();
                to = J.obj("encodedTripId", id, "owner", uid, "shareUrl", "/trips/" + id, "tripName", r.text("newTripName"),
                        "destinationId", J.str(from, "destinationId"), "ctid", J.str(from, "ctid"), "destination", J.str(from, "destination"),
                        "destinationLat", from.get("destinationLat"), "destinationLng", from.get("destinationLng"),
                        "startTimestamp", millis(wallClock(span[0]).toLocalDate(), LocalTime.MIDNIGHT),
                        "endTimestamp", millis(wallClock(span[1]).toLocalDate(), LocalTime.MIDNIGHT),
                        "tripNotes", new JsonArray());
                b.state.tripsOf(uid).add(to);
            }
            eventsOf(to).add(moved);
            fit(to);
            from.addProperty("mtime", System.currentTimeMillis());
            to.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(AccountRoutes.withSummaries(b, uid, J.obj("success", true, "responseTimestamp", System.currentTimeMillis(),
                    "trips", J.arr(AccountRoutes.detailsOf(b, from), AccountRoutes.detailsOf(b, to)))));
        }
    }

    /** Moves every event and note of the old trip into the new one and removes the old trip; answers with the new one. */
    private static LocalBackend.Reply mergeTrip(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in to edit trips."));
        synchronized (b.state) {
            JsonObject old = trip(b, uid, r.text("oldTripID"));
            JsonObject into = trip(b, uid, r.text("newTripID"));
            if (old == null || into == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("TRIP_NOT_FOUND", "Both trips must be yours."));
            if (old == into) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "A trip can't be merged into itself."));
            eventsOf(into).addAll(eventsOf(old));
            if (!into.has("tripNotes")) into.add("tripNotes", new JsonArray());
            into.getAsJsonArray("tripNotes").addAll(notesOf(old));
            if (old.get("startTimestamp").getAsLong() < into.get("startTimestamp").getAsLong()) into.add("startTimestamp", old.get("startTimestamp"));
            if (old.get("endTimestamp").getAsLong() > into.get("endTimestamp").getAsLong()) into.add("endTimestamp", old.get("endTimestamp"));
            b.state.tripsOf(uid).remove(old);
            return tripAnswer(b, uid, into, null);
        }
    }

    /**
     * The archive of an event's booking e-mails: for an event that came from a forwarded receipt, in a trip of the user or
     * one that the user may see (its link), a zip of the receipt e-mail to the trip's owner (an HTML and a plain-text
     * form, made from the event as it stands) and the metadata.json that names them; any other event of such a trip has
     * none (the app's "no e-mails" answer); an unknown event is not found.
     */
    private static LocalBackend.Reply bookingReceipts(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.status(401, AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        int eventId = r.intParam("eventId", 0);
        JsonObject event;
        String owner;
        synchronized (b.state) {
            JsonObject trip = seenTripOfEvent(b, uid, eventId);
            if (trip == null) return LocalBackend.Reply.status(404, AccountRoutes.tripsError("EVENT_NOT_FOUND", "No event " + eventId));
            event = eventOf(trip, eventId).deepCopy();
            owner = J.str(trip, "owner");
        }
        JsonObject receipt = J.child(event, "bookingDetail");
        if (receipt == null || J.str(receipt, "receiptAction") == null) {
            return LocalBackend.Reply.status(400, J.obj("responseError", J.obj("error", J.arr(J.obj("errorCode", "EMAILS_NOT_FOUND",
                    "errorMessage", "No booking e-mails are kept for event " + eventId)))));
        }
        String merchant = J.str(receipt, "merchantName");
        String reference = J.str(receipt, "referenceNumber");
        JsonObject place = J.child(event, "place");
        String name = place != null ? J.str(place, "name") : J.str(event, "header") != null ? J.str(event, "header") : merchant;
        List<String> lines = new ArrayList<>(List.of("To: " + J.str(AccountRoutes.accountByUid(b, owner), "email"), "Booking: " + name));
        if (reference != null) lines.add("Confirmation number: " + reference);
        if (place != null && J.str(place, "rawAddress") != null) lines.add("Address: " + J.str(place, "rawAddress"));
        if (event.has("checkinTimestamp")) lines.add("Check-in: " + wallClock(event.get("checkinTimestamp").getAsLong()).toLocalDate());
        if (event.has("checkoutTimestamp")) lines.add("Check-out: " + wallClock(event.get("checkoutTimestamp").getAsLong()).toLocalDate());
        if (event.has("startTimestamp")) lines.add("Date: " + wallClock(event.get("startTimestamp").getAsLong()).toLocalDate());
        String subject = "Your booking at " + name + (reference == null ? "" : " (" + reference + ")");
        String html = "<html><body><h1>" + escape(subject) + "</h1><p>" + escape(String.join("\n", lines)).replace("\n", "<br>")
                + "</p><p>" + escape(merchant) + "</p></body></html>";
        String text = subject + "\n\n" + String.join("\n", lines) + "\n\n" + merchant + "\n";
        String file = "email-" + eventId;
        JsonObject metadata = J.obj("tripEventId", eventId, "modificationTimestamp", event.get("modifiedDate"), "emails", J.arr(
                J.obj("emailId", eventId, "from", merchant, "subject", subject, "receivedTimestamp", event.get("createDate"),
                        "representations", J.arr(J.obj("fileName", file + ".html", "mimeType", "text/html"),
                                J.obj("fileName", file + ".txt", "mimeType", "text/plain")),
                        "attachments", new JsonArray())));
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            for (String[] entry : new String[][]{{"metadata.json", metadata.toString()}, {file + ".html", html}, {file + ".txt", text}}) {
                out.putNextEntry(new java.util.zip.ZipEntry(entry[0]));
                out.write(entry[1].getBytes(java.nio.charset.StandardCharsets.UTF_8));
                out.closeEntry();
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return LocalBackend.Reply.file("application/zip", zip.toByteArray());
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The user's word on an event that came from a forwarded receipt: accurate (flags 7) or not, with feedback
     * (flags 1); either way the event no longer asks.
     */
    private static LocalBackend.Reply reportAccuracy(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        JsonElement body = r.json();
        if (body == null || !body.isJsonObject()) return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "A report is required."));
        JsonObject in = body.getAsJsonObject();
        boolean accurate = in.has("isAccurate") && in.get("isAccurate").getAsBoolean();
        if (!accurate && J.str(in, "feedback") == null) {
            return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "Tell us what is wrong."));
        }
        int eventId = J.integer(in, "tripEventId") == null ? 0 : J.integer(in, "tripEventId");
        synchronized (b.state) {
            JsonObject trip = tripOfEvent(b, uid, eventId);
            if (trip == null) return LocalBackend.Reply.ok(AccountRoutes.tripsError("EVENT_NOT_FOUND", "No event " + eventId));
            JsonObject event = eventOf(trip, eventId);
            if (!event.has("bookingDetail") || J.str(J.child(event, "bookingDetail"), "receiptAction") == null) {
                return LocalBackend.Reply.ok(AccountRoutes.tripsError("INVALID_PARAMETER", "Only events from a receipt can be reported."));
            }
            event.addProperty("flags", accurate ? 7 : 1);
            if (!accurate) event.addProperty("_feedback", J.str(in, "feedback"));
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(J.obj("success", true, "responseTimestamp", System.currentTimeMillis()));
        }
    }

    private static LocalBackend.Reply notes(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.status(401, AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        synchronized (b.state) {
            JsonObject trip = trip(b, uid, r.group(1));
            if (trip == null) trip = TripShareRoutes.othersTrip(b, uid, r.group(1));
            if (trip == null) return LocalBackend.Reply.status(404, AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + r.group(1)));
            return LocalBackend.Reply.ok(notesOf(trip));
        }
    }

    /**
     * Adds the JSON note of the body (text, places, links) to the trip as the signed-in user's, or (PUT, with the note's
     * id) puts them in place of that note's; answers with the note.
     */
    private static LocalBackend.Reply addNote(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.status(401, AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        JsonElement body = r.json();
        if (body == null || !body.isJsonObject()) return LocalBackend.Reply.status(400, AccountRoutes.tripsError("INVALID_PARAMETER", "A note is required."));
        JsonObject in = body.getAsJsonObject();
        JsonArray places = in.has("places") ? in.getAsJsonArray("places") : new JsonArray();
        JsonArray links = in.has("links") ? in.getAsJsonArray("links") : new JsonArray();
        if (J.str(in, "text") == null && places.isEmpty() && links.isEmpty()) {
            return LocalBackend.Reply.status(400, AccountRoutes.tripsError("INVALID_PARAMETER", "A note needs text, a place or a link."));
        }
        synchronized (b.state) {
            JsonObject trip = trip(b, uid, r.group(1));
            if (trip == null) return LocalBackend.Reply.status(404, AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + r.group(1)));
            if ("PUT".equals(r.method)) {
                JsonObject note = noteOf(trip, r.group(2));
                if (note == null) return LocalBackend.Reply.status(404, AccountRoutes.tripsError("NOTE_NOT_FOUND", "No note " + r.group(2)));
                note.addProperty("text", J.str(in, "text"));
                note.add("places", places);
                note.add("links", links);
                note.addProperty("modificationDate", System.currentTimeMillis());
                trip.addProperty("mtime", System.currentTimeMillis());
                return LocalBackend.Reply.ok(note);
            }
            String name = J.str(AccountRoutes.accountByUid(b, uid), "name");
            JsonObject note = J.obj("encodedNoteId", b.state.nextId("N"), "encodedTripId", J.str(trip, "encodedTripId"),
                    "encodedCreatorUID", uid, "displayName", name, "firstName", name == null ? null : name.split(" ")[0],
                    "canEdit", true, "creationDate", System.currentTimeMillis(), "text", J.str(in, "text"),
                    "places", places, "links", links);
            trip.getAsJsonArray("tripNotes").add(note);
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.ok(note);
        }
    }

    private static JsonObject noteOf(JsonObject trip, String noteId) {
        for (JsonElement n : trip.getAsJsonArray("tripNotes")) if (noteId.equals(J.str(n.getAsJsonObject(), "encodedNoteId"))) return n.getAsJsonObject();
        return null;
    }

    /** Removes a note from a trip of the signed-in user. */
    private static LocalBackend.Reply deleteNote(LocalBackend b, LocalBackend.Req r) {
        String uid = AccountRoutes.signedIn(b, r);
        if (uid == null) return LocalBackend.Reply.status(401, AccountRoutes.tripsError("NOT_LOGGED_IN", "Please sign in."));
        synchronized (b.state) {
            JsonObject trip = trip(b, uid, r.group(1));
            if (trip == null) return LocalBackend.Reply.status(404, AccountRoutes.tripsError("TRIP_NOT_FOUND", "No trip " + r.group(1)));
            JsonObject note = noteOf(trip, r.group(2));
            if (note == null) return LocalBackend.Reply.status(404, AccountRoutes.tripsError("NOTE_NOT_FOUND", "No note " + r.group(2)));
            trip.getAsJsonArray("tripNotes").remove(note);
            trip.addProperty("mtime", System.currentTimeMillis());
            return LocalBackend.Reply.empty();
        }
    }

    /**
     * The preview of a link typed into a note: the page at the address, where the server can read it (a page of its own
     * sites): its title, its first paragraph as the description and the site's name; any other page, or one that is not
     * there, can't be read (an error).
     */
    private static LocalBackend.Reply openGraph(LocalBackend b, LocalBackend.Req r) {
        java.net.URI url;
        try {
            url = new java.net.URI(r.text("url") == null ? "" : r.text("url"));
        } catch (java.net.URISyntaxException e) {
            url = java.net.URI.create("");
        }
        String host = url.getHost() == null ? "" : url.getHost().toLowerCase(java.util.Locale.ROOT);
        LocalBackend.Reply page = host.endsWith(".brand-three.example") ? b.page(url, r) : null;
        if (page == null || page.status != 200 || !page.type.startsWith("text/html")) {
            return LocalBackend.Reply.status(422, AccountRoutes.tripsError("URL_NOT_READABLE", "The page at " + r.text("url") + " can't be read."));
        }
        java.util.regex.Matcher title = java.util.regex.Pattern.compile("<title>(.*?)</title>").matcher(page.body);
        java.util.regex.Matcher text = java.util.regex.Pattern.compile("<p>(.*?)</p>").matcher(page.body);
        return LocalBackend.Reply.ok(J.obj("title", title.find() ? unescape(title.group(1)) : null,
                "description", text.find() ? unescape(text.group(1)) : null, "siteName", host, "type", "website",
                "openGraphUrl", url.toString(), "url", r.text("url")));
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
