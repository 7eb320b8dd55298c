/*
 * BaggageRoutes: the AR bag measuring tool's endpoint of the local backend replacement (stubs/server): each
 * airline's carry-on size limits (data file key "bagDimensions", kept in centimetres), in inches when the app asks
 * for imperial units.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class BaggageRoutes {

    private static final double CM_PER_INCH = 2.54;

    private BaggageRoutes() {
    }

    static void register(LocalBackend b) {
        b.route("GET", "/a/api/bagDimensions/v1", r -> bagDimensions(b, r));
    }

    /** Limits per side (width, depth, height) or only the sum of the sides (total), rounded to one decimal. */
    private static LocalBackend.Reply bagDimensions(LocalBackend b, LocalBackend.Req r) {
        boolean imperial = "true".equals(r.param("imperial"));
        JsonArray out = new JsonArray();
        for (JsonObject limit : b.data.list("bagDimensions")) {
            JsonObject airline = b.data.airline(J.str(limit, "airline"));
            JsonObject sides = new JsonObject();
            for (String side : new String[]{"width", "depth", "height", "total"}) {
                if (limit.has(side + "Cm")) {
                    double cm = limit.get(side + "Cm").getAsDouble();
                    sides.addProperty(side, Math.round((imperial ? cm / CM_PER_INCH : cm) * 10) / 10.0);
                }
            }
            out.add(J.obj("airlineCode", J.str(airline, "code"), "airlineName", J.str(airline, "name"),
                    "airlineLogo", r.baseUrl + "/img/airlines/" + J.str(airline, "code") + ".png",
                    "carryOnBagDimensions", sides));
        }
        return LocalBackend.Reply.ok(J.obj("airlineBagDimensions", out));
    }
}
