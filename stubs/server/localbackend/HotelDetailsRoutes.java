/*
 * HotelDetailsRoutes: a stay's details in the local backend replacement (stubs/server): its rates at the booking
 * sites (from the stays search it came from, priced as that search's results are, with the stay's freebies), its description, photos,
 * location and reviews (from the data file's stay, its city, its reviews and its photo count), the review pages,
 * the photo list, the overview (name and city) that a link naming the stay asks and the restaurants near it.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class HotelDetailsRoutes {

    /** Each booking site's price over the cheapest one, in the order of the search's sites. */
    private static final double[] SITE_MARKUP = {1.0, 1.04, 1.09};

    private HotelDetailsRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("GET", "/api/search/V8/hotel/detail", r -> rates(b, r));
        b.route("GET", "/h/mobileapis/hotel/details/modular", r -> modular(b, r));
        b.route("GET", "/a/api/hotel/reviews/([^/]+)", r -> reviewPage(b, r));
        b.route("GET", "/a/api/hotel/photos/([^/]+)", r -> photoList(b, r));
        b.route("GET", "/a/api/hotel/overview/([^/]+)", r -> overview(b, r));
        b.route("GET", "/api/staticdata/openTable", r -> restaurants(b, r));
        b.route("GET", "/a/api/hotel/v1/hoteladdressInfo/([^/]+)", r -> addressInfo(b, r));
    }

    private static JsonObject detailError(String code, String message) {
        return J.obj("err", true, "errorDetails", J.obj("code", code, "message", message));
    }

    // ---- rates ----

    private static LocalBackend.Reply rates(LocalBackend b, LocalBackend.Req r) {
        String currency = FlightRoutes.currency(r);
        if (!FlightRoutes.RATES.containsKey(currency)) return LocalBackend.Reply.ok(detailError("UNSUPPORTED_CURRENCY", "Unsupported currency " + currency));
        State.Search search = b.state.searches.get(r.text("searchid"));
        if (search == null || !search.kind.startsWith("stays")) return LocalBackend.Reply.ok(detailError("SEARCH_EXPIRED", "No stays search with id " + r.text("searchid")));
        JsonObject result = null;
        for (JsonElement e : StayCarRoutes.stays(b, search, currency, null).getAsJsonArray("results")) {
            if (J.str(e.getAsJsonObject(), "hotelId").equals(r.text("resultid"))) result = e.getAsJsonObject();
        }
        if (result == null) return LocalBackend.Reply.ok(detailError("RESULT_NOT_FOUND", "No stay " + r.text("resultid") + " in search " + search.id));
        JsonObject hotel = b.data.hotel(J.str(result, "hotelId"));
        // the cheapest site first (the one the results named), then the others at their markup
        List<String> sites = new ArrayList<>(List.of("Roomfinder", "Stayplanet", "Direct"));
        sites.remove(J.str(result, "cheapestProviderName"));
        sites.add(0, J.str(result, "cheapestProviderName"));
        JsonArray providers = new JsonArray();
        JsonArray display = new JsonArray();
        JsonObject logos = new JsonObject();
        // a signed-in user gets the member rates of the data file's sites: their prices less the members' saving
        String uid = AccountRoutes.signedIn(b, r);
        JsonObject memberRates = new JsonObject();
        // each site's rate has the stay's freebies
        List<String> freebies = StayCarRoutes.strings(hotel, "freebies");
        JsonObject roomTypeData = J.obj("breakfastIncluded", freebies.contains("Free breakfast"), "freeCancellation", freebies.contains("Free cancellation"),
                "internetIncluded", freebies.contains("Free internet"), "freeParking", freebies.contains("Free parking"));
        for (int i = 0; i < sites.size(); i++) {
            String site = sites.get(i);
            String code = site.toUpperCase(Locale.ROOT);
            double member = 1;
            for (JsonObject m : uid == null ? List.<JsonObject>of() : b.data.list("memberRates")) {
                if (!site.equals(J.str(m, "site"))) continue;
                member = 1 - J.integer(m, "percent") / 100.0;
                memberRates.add(code, J.obj("title", site + " member price", "savingsType", "exact",
                        "info", "Signed in, you save " + J.integer(m, "percent") + "% on this stay at " + site + "."));
            }
            long nightly = Math.round(result.get("price").getAsLong() * member);
            long total = Math.round(result.get("totalPrice").getAsLong() * member);
            providers.add(J.obj("name", site, "url", "/book/stay?hotel=" + J.str(result, "hotelId") + "&site=" + site + "&search=" + search.id,
                    "currencyCode", currency, "baseprice", String.valueOf(Math.round(nightly * SITE_MARKUP[i])),
                    "price", String.valueOf(Math.round(total * SITE_MARKUP[i])), "providerCode", code, "logo", code,
                    "bookingId", search.id + "-" + J.str(result, "hotelId") + "-" + code, "badges", new JsonArray(), "roomRates", J.arr(J.obj("price", String.valueOf(Math.round(total * SITE_MARKUP[i])),
                            "baseprice", String.valueOf(Math.round(nightly * SITE_MARKUP[i])), "description", J.str(hotel, "type").equals("hostel") ? "Bed in a shared room" : "Double room", "roomTypeData", roomTypeData))));
            display.add(J.obj("type", "provider", "providerIndex", i, "useLogo", false));
            logos.add(code, J.obj("normal", "/img/sites/" + code + ".png", "smaller", "/img/sites/" + code + ".png", "larger", "/img/sites/" + code + ".png"));
        }
        return LocalBackend.Reply.ok(J.obj("err", false, "providers", providers, "providerDisplays", J.arr(display), "providerLogos", logos, "primaryBookingProvider", 0,
                "preferredList", new JsonArray(), "popUpMessages", new JsonArray(), "memberRateDetailsMap", memberRates));
    }

    // ---- description, photos, reviews ----

    /** The word for a stay's review score (out of 10). */
    static String ratingWord(double rating) {
        return rating >= 9 ? "Superb" : rating >= 8 ? "Excellent" : rating >= 7 ? "Good" : "Okay";
    }

    private static List<JsonObject> reviews(LocalBackend b, String hotelId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject review : b.data.list("stayReviews")) if (hotelId.equals(J.str(review, "hotelId"))) out.add(review);
        out.sort((x, y) -> Integer.compare(J.integer(x, "daysAgo"), J.integer(y, "daysAgo")));
        return out;
    }

    private static JsonArray reviewBlock(LocalBackend b, String hotelId, int from, int count) {
        List<JsonObject> all = reviews(b, hotelId);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + count; i++) {
            JsonObject review = all.get(i);
            out.add(J.obj("dateTime", LocalDate.now().minusDays(J.integer(review, "daysAgo")).atStartOfDay().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                    "score", J.integer(review, "score") * 10, "logoTitle", J.str(review, "site"),
                    "prosCons", J.obj("pros", J.str(review, "pros"), "cons", J.str(review, "cons"))));
        }
        return out;
    }

    private static JsonArray photos(LocalBackend b, String hotelId) {
        JsonObject counts = b.data.root.getAsJsonObject("stayPhotoCounts");
        int count = counts != null && counts.has(hotelId) ? counts.get(hotelId).getAsInt() : 0;
        JsonArray out = new JsonArray();
        for (int i = 1; i <= count; i++) out.add("/img/stays/" + hotelId + "-" + i + ".jpg");
        return out;
    }

    private static LocalBackend.Reply modular(LocalBackend b, LocalBackend.Req r) {
        JsonObject hotel = b.data.hotel(r.text("hid"));
        if (hotel == null) return LocalBackend.Reply.status(404, J.obj("status", 404, "message", "No stay " + r.text("hid")));
        JsonObject city = b.data.city(J.str(hotel, "cityId"));
        Integer asked = J.integer(J.obj("n", r.text("reviewCount")), "n");
        JsonArray photoList = new JsonArray();
        for (JsonElement url : photos(b, J.str(hotel, "id"))) photoList.add(J.obj("url", url.getAsString()));
        double rating = J.num(hotel, "rating");
        JsonObject overview = J.obj("name", J.str(hotel, "name"), "localName", J.str(hotel, "name"),
                "displayAddress", address(b, hotel), "countryCode", J.str(city, "cc").toUpperCase(Locale.ROOT),
                "latitude", J.num(hotel, "lat"), "longitude", J.num(hotel, "lng"),
                "ratinglabel", ratingWord(rating),
                "ratingcount", J.integer(hotel, "reviews"), "ratingavg", (int) Math.round(rating * 10),
                "description", "A " + J.integer(hotel, "stars") + "-star " + J.str(hotel, "type") + " in " + J.str(hotel, "neighborhood") + ", " + J.str(city, "name") + ".");
        return LocalBackend.Reply.ok(J.obj("status", 1, "overview", overview, "photos", photoList,
                "reviews", reviewBlock(b, J.str(hotel, "id"), 0, asked == null ? 10 : asked),
                "amenities", new JsonArray(), "similar", new JsonArray()));
    }

    private static LocalBackend.Reply reviewPage(LocalBackend b, LocalBackend.Req r) {
        JsonObject hotel = b.data.hotel(r.group(1));
        if (hotel == null) return LocalBackend.Reply.status(404, J.obj("message", "No stay " + r.group(1)));
        Integer from = J.integer(J.obj("n", r.text("reviewStartIndex")), "n");
        Integer count = J.integer(J.obj("n", r.text("reviewCount")), "n");
        return LocalBackend.Reply.ok(reviewBlock(b, J.str(hotel, "id"), from == null ? 0 : from, count == null ? 10 : count));
    }

    private static LocalBackend.Reply photoList(LocalBackend b, LocalBackend.Req r) {
        JsonObject hotel = b.data.hotel(r.group(1));
        if (hotel == null) return LocalBackend.Reply.status(404, J.obj("message", "No stay " + r.group(1)));
        JsonArray out = new JsonArray();
        for (JsonElement url : photos(b, J.str(hotel, "id"))) out.add(J.obj("url", url.getAsString()));
        return LocalBackend.Reply.ok(out);
    }

    /** A stay's name and city, for a link that names it: by its id, or the number of a link's "-h" (a transfer link's "-H") part. */
    private static LocalBackend.Reply overview(LocalBackend b, LocalBackend.Req r) {
        JsonObject hotel = b.data.hotel(r.group(1));
        if (hotel == null) return LocalBackend.Reply.status(404, J.obj("message", "No stay " + r.group(1)));
        JsonObject city = b.data.city(J.str(hotel, "cityId"));
        return LocalBackend.Reply.ok(J.obj("name", J.str(hotel, "name"), "city", J.str(city, "name"), "ctId", J.str(city, "id")));
    }

    /**
     * The data file's restaurants within 3 km of a stay (hid), nearest first, the three nearest listed with their
     * distance in the unit asked (distanceUnits) and their table page on the date asked (searchDateTime).
     */
    private static LocalBackend.Reply restaurants(LocalBackend b, LocalBackend.Req r) {
        JsonObject hotel = b.data.hotel(r.text("hid"));
        if (hotel == null) return LocalBackend.Reply.ok(J.obj("success", false, "errorMessage", "No stay " + r.text("hid")));
        String units = "MILES".equals(r.text("distanceUnits")) ? "MILES" : "KILOMETERS";
        String when = r.text("searchDateTime") == null ? "" : r.text("searchDateTime");
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject place : b.data.list("restaurants")) {
            double km = PlaceRoutes.km(J.num(hotel, "lat"), J.num(hotel, "lng"), J.num(place, "lat"), J.num(place, "lng"));
            if (km <= 3) near.add(J.obj("km", km, "place", place));
        }
        near.sort(java.util.Comparator.comparingDouble(n -> J.num(n, "km")));
        JsonArray rows = new JsonArray();
        for (JsonObject n : near.subList(0, Math.min(3, near.size()))) {
            JsonObject place = J.child(n, "place");
            double distance = "MILES".equals(units) ? J.num(n, "km") / 1.609344 : J.num(n, "km");
            rows.add(J.obj("name", J.str(place, "name"), "cuisine", J.str(place, "cuisine"), "priceRange", J.integer(place, "priceRange"),
                    "distance", Math.round(distance * 10) / 10.0, "opentableRestaurantId", J.str(place, "id"),
                    "url", J.str(place, "url") + "?dateTime=" + when));
        }
        return LocalBackend.Reply.ok(J.obj("success", true, "distanceUnits", units, "restaurants", rows, "totalRestaurants", near.size(),
                "url", "https://www.restaurants.example/s?latitude=" + J.num(hotel, "lat") + "&longitude=" + J.num(hotel, "lng") + "&dateTime=" + when));
    }

    /** A stay's address as its details show it: its neighbourhood and city. */
    private static String address(LocalBackend b, JsonObject hotel) {
        return J.str(hotel, "neighborhood") + ", " + J.str(b.data.city(J.str(hotel, "cityId")), "name");
    }

    /** The address, phone number and web site of a stay of the data, for a stay event that the user picks from the suggestions. */
    private static LocalBackend.Reply addressInfo(LocalBackend b, LocalBackend.Req r) {
        JsonObject hotel = b.data.hotel(r.group(1));
        if (hotel == null) return LocalBackend.Reply.status(404, J.obj("message", "No stay " + r.group(1)));
        return LocalBackend.Reply.ok(J.obj("address", address(b, hotel), "phone", J.str(hotel, "phone"), "hotelUrl", J.str(hotel, "website")));
    }
}
