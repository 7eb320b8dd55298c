/*
 * Data: the data file of the local backend replacement (stubs/server), read once at start: countries, cities,
 * airports, airlines, flight schedules, stays, car agencies and offers, experiments, features, accounts.
 * Found, in this order, at the path given to LocalBackend.start, the system property localbackend.data, the
 * class path resource /localbackend/data.json, stubs/server/localbackend/data.json under the working
 * directory, or data.json beside the compiled classes.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Data {

    final JsonObject root;

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load(Path given) throws IOException {
        if (given != null) return fromPath(given);
        String property = System.getProperty("localbackend.data");
        if (property != null) return fromPath(Path.of(property));
        InputStream in = Data.class.getResourceAsStream("/localbackend/data.json");
        if (in != null) {
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Data(JsonParser.parseReader(r).getAsJsonObject());
            }
        }
        Path inTree = Path.of("stubs", "server", "localbackend", "data.json");
        if (Files.exists(inTree)) return fromPath(inTree);
        try {
            Path besideClasses = Path.of(Data.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                    .resolve("localbackend").resolve("data.json");
            if (Files.exists(besideClasses)) return fromPath(besideClasses);
        } catch (URISyntaxException | RuntimeException ignored) {
            // no usable code source: fall through to the error below
        }
        throw new IOException("data.json of the local backend not found (set -Dlocalbackend.data=<path>)");
    }

    private static Data fromPath(Path path) throws IOException {
        try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new Data(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = root.getAsJsonArray(name);
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    List<String> strings(String name) {
        List<String> out = new ArrayList<>();
        JsonArray a = root.getAsJsonArray(name);
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private JsonObject find(String list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list(list)) {
            if (value.equalsIgnoreCase(J.str(o, key))) return o;
        }
        return null;
    }

    JsonObject airport(String code) {
        return find("airports", "code", code);
    }

    JsonObject city(String id) {
        return find("cities", "id", id);
    }

    JsonObject airline(String code) {
        return find("airlines", "code", code);
    }

    /** A stay by its id (h-1001) or by the number that a link carries (1001, 01001: leading zeros are the same number). */
    JsonObject hotel(String id) {
        JsonObject h = find("hotels", "id", id);
        return h != null || id == null || !id.matches("\\d+") ? h : find("hotels", "id", "h-" + id.replaceFirst("^0+(?=\\d)", ""));
    }

    JsonObject agency(String code) {
        return find("carAgencies", "code", code);
    }

    JsonObject country(String code) {
        return find("countries", "countryCode", code);
    }

    JsonObject cityOfAirport(String code) {
        JsonObject ap = airport(code);
        return ap == null ? null : city(J.str(ap, "cityId"));
    }

    /** The city of a place key: a city id, an airport code, or a hotel id. */
    JsonObject cityOfPlace(String key) {
        if (key == null) return null;
        JsonObject c = city(key);
        if (c != null) return c;
        c = cityOfAirport(key);
        if (c != null) return c;
        JsonObject h = hotel(key);
        return h == null ? null : city(J.str(h, "cityId"));
    }

    /** Airport codes a place key stands for: the airport itself, or every airport of a city. */
    List<String> airportsOf(String key) {
        List<String> out = new ArrayList<>();
        if (key == null) return out;
        String k = key.trim();
        if (airport(k) != null) {
            out.add(k.toUpperCase(Locale.ROOT));
            return out;
        }
        JsonObject c = city(k);
        if (c == null) {
            for (JsonObject city : list("cities")) {
                if (J.str(city, "name").equalsIgnoreCase(k)) c = city;
            }
        }
        if (c != null) {
            for (JsonObject ap : list("airports")) {
                if (J.str(c, "id").equals(J.str(ap, "cityId"))) out.add(J.str(ap, "code"));
            }
        }
        return out;
    }
}
