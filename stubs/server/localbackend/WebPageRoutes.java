/*
 * WebPageRoutes: the pages of the brand's sites that the app opens in its web views, of the local backend
 * replacement (stubs/server): a booking site's page of a flight, stay or car result ("View deal", "Book"), the
 * package and ground transfer search pages, the price freeze's checkout and exercise pages, the privacy page (data
 * sharing) and the signed-in member's Explorer page. Each is a plain page that names what its address asks (the site,
 * the result, the places, the dates, the travellers), read from the address, the data file and the search or the
 * account that the request names. A signed-in user's booking page of a result is a click of the user's history.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WebPageRoutes {

    /** One flight of a result id (FlightRoutes): airline, number, "-", its date. */
    private static final Pattern SEGMENT = Pattern.compile("([A-Z0-9]{2})([0-9]+)-([0-9]{4}-[0-9]{2}-[0-9]{2})");

    private WebPageRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("GET", "/book/flight", r -> bookFlight(b, r));
        b.route("GET", "/book/stay", r -> bookStay(b, r));
        b.route("GET", "/book/car", r -> bookCar(b, r));
        // PackageSearchUrls: destination, start, end (or flex days), durations, adults, children's ages, origin
        b.route("GET", "/packages/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([0-9]+)/([0-9,]+)/([^/]+)", r -> packages(b, r));
        // StreamingGroundTransportationSearchRequest: from, to, date-time, travellers
        b.route("GET", "/transfer/([^/]+)/([^/]+)/([0-9]{4}-[0-9]{2}-[0-9]{2})-([0-9:]+)/([0-9]+)", r -> transfer(b, r));
        b.route("GET", "/priceFreeze/checkout", r -> freezeCheckout(b, r));
        b.route("GET", "/priceFreeze/exercise", r -> freezeExercise(b, r));
        b.route("GET", "/privacy", r -> page("Privacy", List.of(J.str(SessionRoutes.country(b, r), "countryName"))));
        b.route("GET", "/account/explorer", r -> explorer(b, r));
    }

    /** A flight result at a site (the airline, or the agency of every result). */
    private static LocalBackend.Reply bookFlight(LocalBackend b, LocalBackend.Req r) {
        JsonObject airline = b.data.airline(r.text("provider"));
        String site = airline != null ? J.str(airline, "name") : "TS".equals(r.text("provider")) ? "Travelshop" : null;
        List<String> lines = flights(b, r.text("tripid"));
        if (site == null || lines.isEmpty()) return missing("flight " + r.text("tripid") + " at " + r.text("provider"));
        if (r.text("fareFamily") != null) lines.add("Fare: " + r.text("fareFamily"));
        State.Search search = search(b, r.text("search"), "flight");
        if (search != null) {
            lines.add(travellers(FlightRoutes.travellers(search.request)));
            String currency = StayCarRoutes.askedCurrency(b, r);
            for (JsonElement e : FlightRoutes.results(b, r, search, currency).getAsJsonArray("tripset")) {
                if (!J.str(e.getAsJsonObject(), "tripid").equals(r.text("tripid"))) continue;
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("providers")) {
                    if (J.str(p.getAsJsonObject(), "pcode").equals(r.text("provider"))) clicked(b, r, search, "flights", r.text("tripid"),
                            J.obj("airlineDisplayName", site, "priceDisplay", FrontDoorRoutes.money(p.getAsJsonObject().get("totalPrice").getAsLong(), currency)));
                }
            }
        }
        return page("Book your flight at " + site, lines);
    }

    /** A stay at a booking site, for the dates and guests of its search. */
    private static LocalBackend.Reply bookStay(LocalBackend b, LocalBackend.Req r) {
        JsonObject hotel = b.data.hotel(r.text("hotel"));
        if (hotel == null || r.text("site") == null) return missing("stay " + r.text("hotel") + " at " + r.text("site"));
        List<String> lines = new ArrayList<>();
        lines.add(J.str(hotel, "name") + ", " + J.str(b.data.city(J.str(hotel, "cityId")), "name"));
        State.Search search = search(b, r.text("search"), "stays");
        if (search != null) {
            JsonObject rooms = J.child(search.request, "rooms");
            lines.add("Check-in " + StayCarRoutes.date(search.request.get("checkInDate")) + ", check-out "
                    + StayCarRoutes.date(search.request.get("checkOutDate")));
            lines.add(J.integer(rooms, "roomCount") + (J.integer(rooms, "roomCount") == 1 ? " room, " : " rooms, ")
                    + travellers(J.integer(rooms, "adultCount")));
            // the site the results named sells at the results' total
            String currency = StayCarRoutes.askedCurrency(b, r);
            for (JsonElement e : StayCarRoutes.stays(b, search, currency, null).getAsJsonArray("results")) {
                JsonObject result = e.getAsJsonObject();
                if (!J.str(result, "hotelId").equals(r.text("hotel"))) continue;
                clicked(b, r, search, "hotels", r.text("hotel"), J.obj("hotelDetail", J.obj("name", J.str(hotel, "name"),
                        "city", J.str(b.data.city(J.str(hotel, "cityId")), "name")), "priceDisplay", r.text("site").equals(J.str(result, "cheapestProviderName"))
                        ? FrontDoorRoutes.money(result.get("totalPrice").getAsLong(), currency) : null));
            }
        }
        return page("Book your stay at " + r.text("site"), lines);
    }

    /** A car offer of an agency, for the pick-up and drop-off of its search. */
    private static LocalBackend.Reply bookCar(LocalBackend b, LocalBackend.Req r) {
        JsonObject offer = null;
        for (JsonObject o : b.data.list("carOffers")) if (J.str(o, "id").equals(r.text("offer"))) offer = o;
        if (offer == null) return missing("car " + r.text("offer"));
        List<String> lines = new ArrayList<>();
        lines.add(J.str(offer, "model") + " (" + J.str(offer, "carClass") + "), " + J.integer(offer, "passengers") + " seats");
        State.Search search = search(b, r.text("search"), "car");
        String drop = search == null ? null : J.str(search.request, "destinationLocation");
        lines.add("Pick-up at " + place(b, J.str(offer, "place")) + (search == null ? ""
                : " on " + J.str(search.request, "pickup_date_canon") + ", drop-off " + (drop == null ? "" : "at " + place(b, drop) + " ")
                + "on " + J.str(search.request, "dropoff_date_canon")));
        if (search != null) {
            String currency = StayCarRoutes.askedCurrency(b, r);
            for (JsonElement e : StayCarRoutes.cars(b, search, currency).getAsJsonArray("carset")) {
                if (J.str(e.getAsJsonObject(), "id").equals(r.text("offer"))) clicked(b, r, search, "cars", r.text("offer"), J.obj("agency",
                        J.obj("name", J.str(b.data.agency(J.str(offer, "agency")), "name")),
                        "priceDisplay", FrontDoorRoutes.money(e.getAsJsonObject().get("totalPrice").getAsLong(), currency)));
            }
        }
        return page("Book your car at " + J.str(b.data.agency(J.str(offer, "agency")), "name"), lines);
    }

    /** The package search (flight and stay) of the address: destination ("Name-CODE"), dates, travellers, origin. */
    private static LocalBackend.Reply packages(LocalBackend b, LocalBackend.Req r) {
        List<String> lines = new ArrayList<>();
        lines.add("To " + named(b, r.group(1), true) + " from " + place(b, r.group(7)));
        // the end date, or how many days either side of the start; and the nights, unless the dates are exact ("-1,-1")
        String nights = r.group(4).split(",")[0];
        lines.add((r.group(3).contains("-") ? "From " + r.group(2) + " to " + r.group(3) : r.group(2) + ", give or take " + r.group(3) + " days")
                + ("-1".equals(nights) ? "" : ", " + nights + " nights"));
        StringBuilder children = new StringBuilder();
        for (String age : r.group(6).split(",")) if (!"0".equals(age)) children.append(children.length() == 0 ? "" : ", ").append(age);
        lines.add(travellers(Integer.parseInt(r.group(5))).replace("traveller", "adult")
                + (children.length() == 0 ? "" : ", children aged " + children));
        return page("Packages", lines);
    }

    /** The transfer search of the address: from, to ("Name-CODE" or "Name-H<stay id>"), pick-up date and time, travellers. */
    private static LocalBackend.Reply transfer(LocalBackend b, LocalBackend.Req r) {
        List<String> lines = new ArrayList<>();
        lines.add("From " + named(b, r.group(1), false) + " to " + named(b, r.group(2), false));
        lines.add("Pick-up on " + r.group(3) + " at " + r.group(4));
        lines.add(travellers(Integer.parseInt(r.group(5))));
        return page("Ground transfers", lines);
    }

    /** Freezing the fare of a search's result for some days. */
    private static LocalBackend.Reply freezeCheckout(LocalBackend b, LocalBackend.Req r) {
        State.Search search = search(b, r.text("searchId"), "flight");
        List<String> lines = flights(b, r.text("resultId"));
        if (search == null || lines.isEmpty()) return missing("flight " + r.text("resultId") + " of search " + r.text("searchId"));
        lines.add(travellers(FlightRoutes.travellers(search.request)));
        return page("Freeze this price for " + r.text("days") + " days", lines);
    }

    /** Booking a bought freeze (the data file's priceFreezes) at its frozen fare. */
    private static LocalBackend.Reply freezeExercise(LocalBackend b, LocalBackend.Req r) {
        JsonObject freeze = null;
        for (JsonObject f : b.data.list("priceFreezes")) if (J.str(f, "priceFreezeId").equals(r.text("id"))) freeze = f;
        if (freeze == null) return missing("price freeze " + r.text("id"));
        LocalDate depart = LocalDate.now().plusDays(J.integer(freeze, "departInDays"));
        List<String> lines = new ArrayList<>();
        lines.add("Reference " + J.str(freeze, "referenceCode"));
        lines.add(place(b, J.str(freeze, "origin")) + " to " + place(b, J.str(freeze, "destination")) + ", leaving " + depart
                + ("rt".equals(J.str(freeze, "flightType")) ? ", back " + depart.plusDays(J.integer(freeze, "days")) : ""));
        return page("Book your frozen price", lines);
    }

    /** The signed-in member's Explorer (cashback) points (AccountSettingsRoutes). */
    private static LocalBackend.Reply explorer(LocalBackend b, LocalBackend.Req r) {
        JsonObject account = AccountRoutes.accountByUid(b, AccountRoutes.signedIn(b, r));
        if (account == null) return page("Explorer", List.of("Sign in to see your points"));
        return page("Explorer", List.of(J.str(account, "email"),
                (account.has("cashbackPoints") ? account.get("cashbackPoints").getAsInt() : 0) + " points"));
    }

    /** Each flight of a result id: its airline and number, date and airports; empty when it names no flight of the data. */
    private static List<String> flights(LocalBackend b, String tripId) {
        List<String> lines = new ArrayList<>();
        for (String segment : tripId == null ? new String[0] : tripId.split("_")) {
            Matcher m = SEGMENT.matcher(segment);
            JsonObject flight = null;
            for (JsonObject f : b.data.list("flights")) {
                if (m.matches() && J.str(f, "airline").equals(m.group(1)) && J.str(f, "number").equals(m.group(2))) flight = f;
            }
            if (flight == null) return new ArrayList<>();
            lines.add(J.str(b.data.airline(m.group(1)), "name") + " " + m.group(1) + m.group(2) + " on " + m.group(3) + ": "
                    + place(b, J.str(flight, "from")) + " to " + place(b, J.str(flight, "to")));
        }
        return lines;
    }

    /**
     * A signed-in user's booking page of a search's result is a click: kept on the account (key "historyClicks") in the
     * form the history lists it (ExploreGuideRoutes), with the vertical, the result, the site's name and price.
     */
    private static void clicked(LocalBackend b, LocalBackend.Req r, State.Search search, String vertical, String resultId, JsonObject shown) {
        JsonObject account = AccountRoutes.accountByUid(b, AccountRoutes.signedIn(b, r));
        if (account == null) return;
        JsonObject click = J.obj("type", vertical, "clickId", b.state.nextId("k-"), "resultId", resultId, "searchId", search.id);
        shown.entrySet().forEach(e -> click.add(e.getKey(), e.getValue()));
        synchronized (account) {
            if (!account.has("historyClicks")) account.add("historyClicks", new JsonArray());
            account.getAsJsonArray("historyClicks").add(click);
        }
    }

    /** The search of that id, when it is of that kind (its kind starts so), else null. */
    private static State.Search search(LocalBackend b, String id, String kind) {
        State.Search search = id == null ? null : b.state.searches.get(id);
        return search != null && search.kind.startsWith(kind) ? search : null;
    }

    /** An airport as "Name (CODE)", a city by its name, else the key as given. */
    private static String place(LocalBackend b, String key) {
        JsonObject airport = b.data.airport(key);
        if (airport != null) return J.str(airport, "name") + " (" + J.str(airport, "code") + ")";
        JsonObject city = b.data.city(key);
        return city != null ? J.str(city, "name") : key;
    }

    /**
     * The place that a package or transfer address names: its text, "-" and a code, that of a stay ("H" and its id), an
     * airport or a city (after its type letter in a package's code, DestinationType); else the text as given.
     */
    private static String named(LocalBackend b, String path, boolean typed) {
        for (int dash = path.indexOf('-'); dash >= 0; dash = path.indexOf('-', dash + 1)) {
            String code = path.substring(dash + 1);
            if (code.startsWith("H") && b.data.hotel(code.substring(1)) != null) return J.str(b.data.hotel(code.substring(1)), "name");
            String id = typed && !code.isEmpty() ? code.substring(1) : code;
            if (b.data.airport(id) != null || b.data.city(id) != null) return place(b, id);
        }
        return path.replace('-', ' ');
    }

    private static String travellers(int n) {
        return n + (n == 1 ? " traveller" : " travellers");
    }

    private static LocalBackend.Reply missing(String what) {
        LocalBackend.Reply page = page("Not found", List.of("No " + what));
        LocalBackend.Reply reply = new LocalBackend.Reply(404, page.body);
        reply.type = page.type;
        return reply;
    }

    private static LocalBackend.Reply page(String title, List<String> lines) {
        StringBuilder page = new StringBuilder("<html><head><title>").append(TripRoutes.escape(title)).append("</title></head><body><h1>")
                .append(TripRoutes.escape(title)).append("</h1>");
        for (String line : lines) page.append("<p>").append(TripRoutes.escape(line)).append("</p>");
        return LocalBackend.Reply.html(page.append("</body></html>").toString());
    }
}
