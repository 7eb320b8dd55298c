/*
 * HotelStayRoutes: brand-hotel stays in the local backend replacement (stubs/server): the manage-your-stay feed
 * of a reservation (its dashboard and getting-here screens, computed from the data file's managed stays, their
 * hotel, the airports near it and today's date) and the chat with the hotel of a stay's trip event (the hotel's
 * messages of the data file, dated back from now, a picture as an attachment at this server, and the guest's messages that the app sent, kept while the
 * server runs, each with a new id, so a sent message is in the next fetch after the id the app last has).
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class HotelStayRoutes {

    private static final String CHAT = "/i/api/xenia/v1";
    /** The chat's time stamps, as the app's chat reads them. */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH);
    private static final int MAX_TEXT = 8000;

    private HotelStayRoutes() {
    }

    /** The chats of this server: each trip event's messages in the order the server took them. */
    private static final class Chats {
        final Map<String, List<JsonObject>> byEvent = new ConcurrentHashMap<>();
        /** The pictures the guests uploaded, by upload id: content type and bytes. */
        final Map<String, Object[]> uploads = new ConcurrentHashMap<>();
    }

    static void register(LocalBackend b) {
        Chats chats = new Chats();
        b.route("POST", "/i/api/mys/dynamic/v1/reservationinfo", r -> reservationInfo(b, r));
        b.route("GET", CHAT + "/messages/([^/]+)", r -> messages(b, chats, r));
        b.route("POST", CHAT + "/messages/([^/]+)", r -> send(b, chats, r));
        b.route("GET", CHAT + "/suggestedMessages/([^/]+)", r -> suggestions(b, r));
        b.route("POST", CHAT + "/uploadfiles", r -> upload(b, chats, r));
        b.route("GET", CHAT + "/files/([^/]+)/([^/]+)", r -> file(b, chats, r));
    }

    private static JsonObject error(String code, String message) {
        return J.obj("errorCode", code, "message", message, "errors", J.arr(J.obj("code", code, "description", message)));
    }

    static JsonObject stayByCode(LocalBackend b, String code) {
        for (JsonObject s : b.data.list("managedStays")) if (code != null && code.equalsIgnoreCase(J.str(s, "confirmationCode"))) return s;
        return null;
    }

    private static JsonObject stayByEvent(LocalBackend b, String eventId) {
        for (JsonObject s : b.data.list("managedStays")) if (J.str(s, "tripEventId").equals(eventId)) return s;
        return null;
    }

    private static LocalDate checkIn(JsonObject stay) {
        return LocalDate.now().plusDays(J.integer(stay, "checkInInDays"));
    }

    private static LocalDate checkOut(JsonObject stay) {
        return checkIn(stay).plusDays(J.integer(stay, "nights"));
    }

    // ---- manage your stay ----

    private static Set<String> strings(JsonObject features, String key) {
        Set<String> out = new HashSet<>();
        JsonElement e = features == null ? null : features.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement s : e.getAsJsonArray()) if (s.isJsonPrimitive()) out.add(s.getAsString());
        return out;
    }

    private static LocalBackend.Reply reservationInfo(LocalBackend b, LocalBackend.Req r) {
        JsonElement body = r.json();
        JsonObject ref = body != null && body.isJsonObject() ? J.child(body.getAsJsonObject(), "reservationReference") : null;
        String code = J.str(ref, "id");
        if (code == null || code.isBlank()) {
            return LocalBackend.Reply.status(400, error("INVALID_REQUEST", "reservationReference.id is required"));
        }
        if (!"confirmationCode".equals(J.str(ref, "type"))) {
            return LocalBackend.Reply.status(400, error("INVALID_REQUEST", "unsupported reservation type " + J.str(ref, "type")));
        }
        JsonObject stay = stayByCode(b, code.trim());
        if (stay == null) return LocalBackend.Reply.status(404, error("RESERVATION_NOT_FOUND", "No stay with confirmation code " + code));
        JsonObject features = J.child(body.getAsJsonObject(), "features");
        Set<String> styles = strings(features, "unitStyles");
        Set<String> itemStyles = strings(features, "listUnitItemStyles");
        Set<String> clientUnits = strings(features, "supportedClientUnitIds");
        boolean lists = styles.contains("quarterCardList") && itemStyles.contains("generic");

        JsonObject hotel = b.data.hotel(J.str(stay, "hotelId"));
        JsonObject city = b.data.city(J.str(hotel, "cityId"));
        LocalDate in = checkIn(stay);
        LocalDate out = checkOut(stay);
        LocalDate today = LocalDate.now();
        String status = today.isBefore(in) ? "Check-in in " + java.time.temporal.ChronoUnit.DAYS.between(today, in) + " days"
                : today.isAfter(out) ? "Checked out" : today.equals(out) ? "Check-out today by " + J.str(stay, "checkOutTime")
                : today.equals(in) ? "Check-in today from " + J.str(stay, "checkInTime") : "Staying until " + out.format(DAY);

        JsonObject units = new JsonObject();
        JsonArray main = new JsonArray();
        JsonArray gettingHere = new JsonArray();
        if (lists) {
            add(units, main, "MYSD_TOP_MAIN", list(J.str(hotel, "name"), J.arr(
                    item(status, in.format(DAY) + " – " + out.format(DAY) + ", " + J.integer(stay, "nights") + " nights"),
                    item("Room " + J.str(stay, "room"), J.str(stay, "roomType")))));
            add(units, main, "MYSD_LOBBY_WIFI0", list("Wi-Fi", J.arr(
                    item(J.str(stay, "wifiNetwork"), "Password: " + J.str(stay, "wifiPassword")))));
            add(units, main, "MYSD_CONTACT", list("Contact the hotel", J.arr(
                    item(J.str(stay, "phone"), J.str(stay, "address")))));
            // directions from each airport of the hotel's city, with the straight-line distance
            JsonArray routes = new JsonArray();
            for (String code3 : b.data.airportsOf(J.str(city, "id"))) {
                JsonObject airport = b.data.airport(code3);
                double km = PlaceRoutes.km(J.num(airport, "lat"), J.num(airport, "lng"), J.num(hotel, "lat"), J.num(hotel, "lng"));
                long minutes = Math.round(km / 40.0 * 60) + 10;
                routes.add(item("From " + J.str(airport, "name"),
                        String.format(Locale.ENGLISH, "%.1f km, about %d min by taxi", km, minutes)));
            }
            routes.add(item("Address", J.str(stay, "address")));
            add(units, gettingHere, "MYSD_NEARBY_HOTEL", list("Getting to " + J.str(hotel, "name"), routes));
        }
        if (clientUnits.contains("MYSD_RESERVATION_DETAILS")) main.add("MYSD_RESERVATION_DETAILS");

        JsonObject screens = J.obj(
                "main", J.obj("localizedTitle", J.str(hotel, "name"), "unitIds", main),
                "gettingHere", J.obj("localizedTitle", "Getting here", "unitIds", gettingHere));
        return LocalBackend.Reply.ok(J.obj("data", J.obj("reservationReference", J.obj("type", "confirmationCode",
                "id", J.str(stay, "confirmationCode"))), "screens", screens, "units", units));
    }

    private static void add(JsonObject units, JsonArray ids, String id, JsonObject content) {
        // the list's own header names the unit (a unit header with the same title showed it twice)
        units.add(id, J.obj("unit", J.obj("style", "quarterCardList", "content", content)));
        ids.add(id);
    }

    private static JsonObject list(String title, JsonArray items) {
        return J.obj("headerStyle", "generic", "header", J.obj("localizedTitle", title), "itemStyle", "generic", "items", items);
    }

    private static JsonObject item(String title, String description) {
        return J.obj("localizedTitle", title, "detail", J.obj("localizedDescription", description));
    }

    // ---- chat ----

    /** The messages of a trip event: the data file's, dated back from now, then what the guest sent. */
    private static List<JsonObject> thread(LocalBackend b, Chats chats, String eventId, String baseUrl) {
        return chats.byEvent.computeIfAbsent(eventId, id -> {
            List<JsonObject> out = new ArrayList<>();
            ZonedDateTime now = ZonedDateTime.now();
            for (JsonObject chat : b.data.list("hotelChats")) {
                if (!id.equals(J.str(chat, "tripEventId"))) continue;
                List<JsonObject> seeded = new ArrayList<>();
                for (JsonElement e : chat.getAsJsonArray("messages")) seeded.add(e.getAsJsonObject());
                seeded.sort(Comparator.comparingInt((JsonObject m) -> J.integer(m, "minutesAgo")).reversed());
                for (JsonObject m : seeded) {
                    JsonArray attachments = new JsonArray();
                    if (J.str(m, "image") != null) {
                        attachments.add(J.obj("url", baseUrl + CHAT + "/files/" + id + "/" + J.str(m, "image"), "contentType", "image/png"));
                    }
                    out.add(message(b.state.nextId("C"), id, J.str(m, "type"), J.str(m, "author"), J.str(m, "text"),
                            attachments, now.minusMinutes(J.integer(m, "minutesAgo"))));
                }
            }
            return java.util.Collections.synchronizedList(out);
        });
    }

    private static JsonObject message(String chatId, String eventId, String type, String author, String text,
                                      JsonArray attachments, ZonedDateTime at) {
        return J.obj("chatId", chatId, "eventId", eventId, "timestamp", at.format(STAMP),
                "author", J.obj("authorType", type, "authorName", author),
                "message", J.obj("text", text, "attachments", attachments));
    }

    private static LocalBackend.Reply messages(LocalBackend b, Chats chats, LocalBackend.Req r) {
        String eventId = r.group(1);
        if (stayByEvent(b, eventId) == null) return LocalBackend.Reply.status(404, error("EVENT_NOT_FOUND", "No chat for trip event " + eventId));
        List<JsonObject> thread = thread(b, chats, eventId, r.baseUrl);
        String after = r.text("lastMessageId");
        JsonArray out = new JsonArray();
        synchronized (thread) {
            int from = 0;
            for (int i = 0; i < thread.size(); i++) if (J.str(thread.get(i), "chatId").equals(after)) from = i + 1;
            for (int i = from; i < thread.size(); i++) out.add(thread.get(i));
        }
        return LocalBackend.Reply.ok(J.obj("chatMessages", out));
    }

    private static LocalBackend.Reply send(LocalBackend b, Chats chats, LocalBackend.Req r) {
        String eventId = r.group(1);
        JsonObject stay = stayByEvent(b, eventId);
        if (stay == null) return LocalBackend.Reply.status(404, error("EVENT_NOT_FOUND", "No chat for trip event " + eventId));
        JsonElement body = r.json();
        if (body == null || !body.isJsonObject()) return LocalBackend.Reply.status(400, error("INVALID_REQUEST", "a JSON message is required"));
        String text = J.str(body.getAsJsonObject(), "text");
        JsonElement given = body.getAsJsonObject().get("attachments");
        JsonArray attachments = new JsonArray();
        if (given != null && given.isJsonArray()) {
            for (JsonElement a : given.getAsJsonArray()) {
                if (a.isJsonObject() && J.str(a.getAsJsonObject(), "url") != null) attachments.add(a);
            }
        }
        if ((text == null || text.isBlank()) && attachments.size() == 0) {
            return LocalBackend.Reply.status(400, error("EMPTY_MESSAGE", "A message needs a text or an attachment"));
        }
        if (text != null && text.length() > MAX_TEXT) {
            return LocalBackend.Reply.status(400, error("MESSAGE_TOO_LONG", "A message has at most " + MAX_TEXT + " characters"));
        }
        LocalDate lastDay = checkOut(stay).plusDays(2);
        if (LocalDate.now().isAfter(lastDay)) {
            return LocalBackend.Reply.status(409, error("CHAT_CLOSED", "The chat of this stay closed on " + lastDay));
        }
        List<JsonObject> thread = thread(b, chats, eventId, r.baseUrl);
        String id = b.state.nextId("C");
        thread.add(message(id, eventId, "guest", J.str(stay, "guestName"), text, attachments, ZonedDateTime.now()));
        return LocalBackend.Reply.ok(new JsonPrimitive(id));
    }

    /**
     * The files of a multipart upload (form field multipartFiles): each kept under a new id, answered with its URL
     * at this server and its content type, in the order sent.
     */
    private static LocalBackend.Reply upload(LocalBackend b, Chats chats, LocalBackend.Req r) {
        String all = new String(r.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        int eol = all.indexOf("\r\n");
        JsonArray out = new JsonArray();
        if (all.startsWith("--") && eol > 2) {
            String boundary = "\r\n" + all.substring(0, eol);
            for (String part : (all.substring(eol)).split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]+)\"").matcher(headers);
                java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                if (!name.find() || !"multipartFiles".equals(name.group(1)) || !file.find()) continue;
                String contentType = type.find() ? type.group(1).trim() : "application/octet-stream";
                String id = b.state.nextId("U");
                String fileName = file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                chats.uploads.put(id, new Object[]{fileName, contentType,
                        part.substring(head + 4).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)});
                out.add(J.obj("url", r.baseUrl + CHAT + "/files/" + id + "/" + fileName, "contentType", contentType));
            }
        }
        if (out.size() == 0) return LocalBackend.Reply.status(400, error("NO_FILES", "multipartFiles with a file name are required"));
        return LocalBackend.Reply.ok(out);
    }

    /**
     * A chat picture: an upload (by its id and file name) or a picture of the hotel's messages in the data file (by
     * the trip event and its name), drawn here as a PNG whose colour comes from its name.
     */
    private static LocalBackend.Reply file(LocalBackend b, Chats chats, LocalBackend.Req r) {
        Object[] upload = chats.uploads.get(r.group(1));
        if (upload != null && upload[0].equals(r.group(2))) return LocalBackend.Reply.file((String) upload[1], (byte[]) upload[2]);
        for (JsonObject chat : b.data.list("hotelChats")) {
            if (!r.group(1).equals(J.str(chat, "tripEventId"))) continue;
            for (JsonElement m : chat.getAsJsonArray("messages")) {
                if (!r.group(2).equals(J.str(m.getAsJsonObject(), "image"))) continue;
                return placeholder(r.group(2));
            }
        }
        return LocalBackend.Reply.status(404, error("FILE_NOT_FOUND", "No file " + r.group(2)));
    }

    /** A plain PNG of one colour, the colour from the name (chat pictures, airline, provider and car agency logos, car and stay pictures). */
    static LocalBackend.Reply placeholder(String name) {
        return placeholder(name, 64, 48);
    }

    /** The same, of the size asked (a static map's). */
    static LocalBackend.Reply placeholder(String name, int width, int height) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, width, height);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return LocalBackend.Reply.file("image/png", png.toByteArray());
    }

    private static LocalBackend.Reply suggestions(LocalBackend b, LocalBackend.Req r) {
        JsonObject stay = stayByEvent(b, r.group(1));
        if (stay == null) return LocalBackend.Reply.status(404, error("EVENT_NOT_FOUND", "No chat for trip event " + r.group(1)));
        LocalDate today = LocalDate.now();
        JsonArray out = new JsonArray();
        for (JsonObject s : b.data.list("hotelChatSuggestions")) {
            LocalDate from = "checkIn".equals(J.str(s, "from")) ? checkIn(stay) : null;
            LocalDate until = "checkIn".equals(J.str(s, "until")) ? checkIn(stay) : checkOut(stay);
            if ((from == null || !today.isBefore(from)) && !today.isAfter(until)) {
                out.add(J.obj("label", J.str(s, "label"), "message", J.str(s, "message")));
            }
        }
        return LocalBackend.Reply.ok(out);
    }
}
