/*
 * CarRoutes: the car details of the local backend replacement (stubs/server): one result of a streaming car
 * search (StayCarRoutes) with its agency, its booking sites and the rental days, computed again from the
 * search the app started, the data file's car offers and the currency asked for.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CarRoutes {

    private CarRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("GET", "/api/search/V8/car/detail", r -> detail(b, r));
    }

    private static LocalBackend.Reply detail(LocalBackend b, LocalBackend.Req r) {
        String currency = FlightRoutes.currency(r);
        if (!FlightRoutes.RATES.containsKey(currency)) {
            return LocalBackend.Reply.ok(FlightRoutes.error("UNSUPPORTED_CURRENCY", "Unsupported currency " + currency));
        }
        String searchId = r.text("searchid");
        State.Search search = searchId == null ? null : b.state.searches.get(searchId);
        if (search == null || !"car".equals(search.kind)) {
            return LocalBackend.Reply.ok(FlightRoutes.error("SEARCH_NOT_FOUND", "No car search with id " + searchId));
        }
        String resultId = r.text("resultid");
        JsonObject answer = StayCarRoutes.cars(b, search, currency);
        for (JsonElement e : answer.getAsJsonArray("carset")) {
            JsonObject car = e.getAsJsonObject();
            if (J.str(car, "id").equals(resultId)) {
                // one display row a booking site, in the order of the providers list
                JsonArray displays = new JsonArray();
                for (int i = 0; i < car.getAsJsonArray("providers").size(); i++) {
                    displays.add(J.obj("type", "provider", "providerIndex", i, "useLogo", false));
                }
                return LocalBackend.Reply.ok(J.obj("providers", car.get("providers"), "agency", car.get("agency"),
                        "nights", answer.get("nights"), "currency", currency, "primaryBookingProvider", 0,
                        "providerDisplays", J.arr(displays)));
            }
        }
        return LocalBackend.Reply.ok(FlightRoutes.error("RESULT_NOT_FOUND", "No car " + resultId + " in search " + searchId));
    }
}
