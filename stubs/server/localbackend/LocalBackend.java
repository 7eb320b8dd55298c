/*
 * LocalBackend: the local replacement of the app's backend server (stubs/server), not the real service.
 * A small HTTP server on the loopback interface (JDK com.sun.net.httpserver) that routes the paths the app
 * calls and computes each answer from the request, the data file data.json and what the app wrote before
 * (kept in memory, see State). Start it with LocalBackend.start(0) (a free port) or from the command line:
 *   java -cp <dir>:gson.jar localbackend.LocalBackend [port] [path/to/data.json]
 * It prints "LocalBackend listening on http://127.0.0.1:<port>" and serves until stopped. The sites of its server list
 * (http://<country>.brand-three.example, see SessionRoutes.siteDomain) reach it with it as the client's HTTP proxy;
 * their https addresses with its https proxy port (httpsProxyPort, the CONNECT of the client's https proxy setting), which
 * leads to an https server with a certificate for the sites' names, made at start and trusted through trustStore().
 */
package localbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalBackend {

    /** One request as the handlers see it: path, query and form fields, JSON body, cookies. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> queryAll;
        public final Map<String, String> form;
        public final String body;
        public final Map<String, String> cookies;
        public final String baseUrl;
        public final String host;
        /** The body's bytes as sent (a multipart upload's files). */
        byte[] raw = new byte[0];
        List<String> groups = Collections.emptyList();
        /** The request's Accept-Language (e.g. "en-US"), or null. */
        String language;

        Req(String method, String path, Map<String, List<String>> queryAll, Map<String, String> form, String body,
            Map<String, String> cookies, String scheme, String host) {
            this.method = method;
            this.path = path;
            this.queryAll = queryAll;
            Map<String, String> q = new LinkedHashMap<>();
            queryAll.forEach((k, v) -> q.put(k, v.isEmpty() ? "" : v.get(v.size() - 1)));
            this.query = q;
            this.form = form;
            this.body = body;
            this.cookies = cookies;
            this.host = host;
            this.baseUrl = scheme + "://" + host;
        }

        /** A query or form field, null when absent. */
        public String param(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        /** A query or form field, null when absent or blank. */
        public String text(String name) {
            String v = param(name);
            return v == null || v.isBlank() ? null : v.trim();
        }

        public int intParam(String name, int fallback) {
            String v = text(name);
            if (v == null) return fallback;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The i-th group of the route's path pattern, from 1. */
        public String group(int i) {
            return groups.get(i - 1);
        }

        /** The body parsed as a JSON object, or an empty object when it is empty or no JSON object. */
        public JsonObject jsonObject() {
            JsonElement json = json();
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** The body parsed as JSON, or null when it is empty or not JSON. */
        public JsonElement json() {
            if (body == null || body.isBlank()) return null;
            try {
                return JsonParser.parseString(body);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** One answer: status, JSON text and cookies to set. */
    public static final class Reply {
        final int status;
        final String body;
        final Map<String, String> cookies = new LinkedHashMap<>();
        byte[] bytes;
        String type = "application/json; charset=utf-8";

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(JsonElement json) {
            return new Reply(200, json.toString());
        }

        public static Reply status(int status, JsonElement json) {
            return new Reply(status, json.toString());
        }

        /** A 200 answer of a file's bytes with its content type. */
        public static Reply file(String type, byte[] bytes) {
            Reply reply = new Reply(200, "");
            reply.type = type;
            reply.bytes = bytes;
            return reply;
        }

        /** A web page (status 200). */
        public static Reply html(String page) {
            Reply reply = new Reply(200, page);
            reply.type = "text/html; charset=utf-8";
            return reply;
        }

        /** A plain-text answer, for calls whose body the app reads as text. */
        public static Reply text(int status, String body) {
            Reply reply = new Reply(status, body);
            reply.type = "text/plain; charset=utf-8";
            return reply;
        }

        /** An empty 200 answer, for calls whose body the app ignores (Completable). */
        public static Reply empty() {
            return new Reply(200, "{}");
        }

        public Reply cookie(String name, String value) {
            cookies.put(name, value);
            return this;
        }
    }

    public interface Handler {
        Reply handle(Req req);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    /** The sites over https, and the port of the https proxy (CONNECT) that leads to it. */
    private HttpsServer tlsServer;
    private ServerSocket httpsProxy;
    private Path trustStore;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
    public final Data data;
    public final State state = new State();

    private LocalBackend(HttpServer server, Data data) {
        this.server = server;
        this.data = data;
        SessionRoutes.register(this);
        PlaceRoutes.register(this);
        FlightRoutes.register(this);
        StayCarRoutes.register(this);
        TripRoutes.register(this);
        TripSaveRoutes.register(this);
        TripShareRoutes.register(this);
        CarRoutes.register(this);
        AccountRoutes.register(this);
        FrontDoorRoutes.register(this);
        MapsRoutes.register(this);
        HotelStayRoutes.register(this);
        HotelDetailsRoutes.register(this);
        ExploreGuideRoutes.register(this);
        ProfileRoutes.register(this);
        AlertTrackerRoutes.register(this);
        FlightPriceRoutes.register(this);
        AccountSettingsRoutes.register(this);
        BaggageRoutes.register(this);
        BusinessTripRoutes.register(this);
        WebPageRoutes.register(this);
    }

    /** Adds a route; pathRegex must match the whole path (no query); its groups go to Req.group. */
    void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one), with the data file found by Data.load. */
    public static LocalBackend start(int port) throws IOException {
        return start(port, null);
    }

    public static LocalBackend start(int port, Path dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LocalBackend backend = new LocalBackend(http, Data.load(dataFile));
        http.createContext("/", backend::serve);
        http.setExecutor(threads());
        http.start();
        backend.startHttps();
        return backend;
    }

    private static ExecutorService threads() {
        return Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "local-backend");
            t.setDaemon(true);
            return t;
        });
    }

    /** The password of the key store and the trust store that startHttps writes. */
    public static final String STORE_PASSWORD = "localbackend";

    /**
     * The sites over https: a certificate for their names (each country's site and business site, the host of the
     * directory's terminal map pictures and the maps host of the app's signed static maps), made with the JDK's
     * keytool and signed by itself; a trust store that holds it,
     * as a device holds an installed CA; an https server with it; and the https proxy, which takes each CONNECT to that
     * server.
     */
    private void startHttps() throws IOException {
        Path dir = Files.createTempDirectory("localbackend-tls");
        Path keys = dir.resolve("sites.p12");
        List<String> names = List.of("dns:brand-three.example", "dns:*.brand-three.example", "dns:*.business.travel.example",
                "dns:*.travel-directory.example", "dns:maps.googleapis.com");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "sites", "-keyalg", "EC", "-dname", "CN=brand-three.example",
                "-ext", "SAN=" + String.join(",", names), "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", keys.toString(), "-storepass", STORE_PASSWORD).redirectErrorStream(true).start();
        String said = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + said);
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) {
                store.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("sites", store.getCertificate("sites"));
            trustStore = dir.resolve("trusted.p12");
            try (OutputStream out = Files.newOutputStream(trustStore)) {
                trusted.store(out, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
            keyManagers.init(store, STORE_PASSWORD.toCharArray());
            // the first provider's TLS (under Robolectric Conscrypt's: the JDK's own fails there on Conscrypt's EC parameters)
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
        tlsServer.createContext("/", this::serve);
        tlsServer.setExecutor(threads());
        tlsServer.start();
        httpsProxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!httpsProxy.isClosed()) {
                try {
                    Socket client = httpsProxy.accept();
                    Thread tunnel = new Thread(() -> tunnel(client), "local-backend-tunnel");
                    tunnel.setDaemon(true);
                    tunnel.start();
                } catch (IOException e) {
                    // stopped
                }
            }
        }, "local-backend-https-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    /** One CONNECT to the https proxy: the client's bytes go to the https server and its answers back, as they come. */
    private void tunnel(Socket client) {
        try (client; Socket site = new Socket(InetAddress.getLoopbackAddress(), tlsServer.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (head.indexOf("\r\n\r\n") < 0) {
                int c = in.read();
                if (c < 0) return;
                head.append((char) c);
            }
            OutputStream out = client.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Thread up = new Thread(() -> pipe(in, site), "local-backend-tunnel");
            up.setDaemon(true);
            up.start();
            pipe(site.getInputStream(), client);
        } catch (IOException e) {
            // the client hung up
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side hung up
        }
    }

    /** The port of the https proxy, for the client's https.proxyPort (https.proxyHost 127.0.0.1). */
    public int httpsProxyPort() {
        return httpsProxy.getLocalPort();
    }

    /** A PKCS12 trust store (password STORE_PASSWORD) with the sites' certificate, for the client's javax.net.ssl.trustStore. */
    public Path trustStore() {
        return trustStore;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port, no trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The site of a country of the data file, as the server list gives it (http://cc.brand-three.example). */
    public String siteUrl(String countryCode) {
        return SessionRoutes.siteUrl(data.country(countryCode));
    }

    /** The host of a country's site, the form the app's server setting keeps as its domain (cc.brand-three.example). */
    public String siteDomain(String countryCode) {
        return SessionRoutes.siteDomain(data.country(countryCode));
    }

    /** The business site of a country of the data file, as the server list gives it (http://cc.business.travel.example). */
    public String businessSiteUrl(String countryCode) {
        return SessionRoutes.businessSiteUrl(data.country(countryCode));
    }

    public void stop() {
        server.stop(0);
        tlsServer.stop(0);
        try {
            httpsProxy.close();
        } catch (IOException e) {
            // closed already
        }
    }

    /** "METHOD /path" of every request served so far, in order. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Whether every request served so far has had its answer written (none is being handled now). */
    public boolean allAnswered() {
        return answered.get() >= requestLog.size();
    }

    /** Every text message the server sent to a phone ("number: text"), in order. */
    public List<String> sentTexts() {
        synchronized (state.texts) {
            return new ArrayList<>(state.texts);
        }
    }

    /** Every e-mail the server sent ("address: text"), in order. */
    public List<String> sentMails() {
        synchronized (state.mails) {
            return new ArrayList<>(state.mails);
        }
    }

    /** The type of every analytics event the app sent, in order. */
    public List<String> measuredEventTypes() {
        synchronized (state.measured) {
            List<String> types = new ArrayList<>();
            state.measured.forEach(event -> types.add(J.str(event, "eventType")));
            return types;
        }
    }

    /** The filter changes the app registered on its searches ("filterName action selectedValue"), search by search. */
    public List<String> filterSelections() {
        List<String> out = new ArrayList<>();
        for (State.Search search : state.searches.values()) {
            synchronized (search) {
                search.filterSelections.forEach(s -> out.add(J.str(s, "filterName") + " " + J.str(s, "action") + " " + J.str(s, "selectedValue")));
            }
        }
        return out;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Reply reply;
            try {
                Req req = read(exchange);
                requestLog.add(req.method + " " + req.path);
                reply = dispatch(req);
            } catch (RuntimeException e) {
                reply = Reply.status(500, J.obj("error", true, "message", "local backend failure: " + e));
            }
            byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", reply.type);
            for (Map.Entry<String, String> c : reply.cookies.entrySet()) {
                exchange.getResponseHeaders().add("Set-Cookie", c.getKey() + "=" + c.getValue() + "; Path=/");
            }
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            // answered, or given up when the app had already hung up
            answered.incrementAndGet();
        }
    }

    private Reply dispatch(Req req) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            List<String> groups = new ArrayList<>();
            for (int i = 1; i <= m.groupCount(); i++) groups.add(m.group(i));
            req.groups = groups;
            return route.handler.handle(req);
        }
        return pathKnown
                ? Reply.status(405, J.obj("error", true, "message", req.method + " not allowed on " + req.path))
                : Reply.status(404, J.obj("error", true, "message", "no route for " + req.path));
    }

    /** The answer to a GET of an address of the server's own sites, as any client without cookies gets it (a page it reads itself). */
    Reply page(java.net.URI url, Req from) {
        Req req = new Req("GET", url.getPath() == null || url.getPath().isEmpty() ? "/" : url.getPath(), parseForm(url.getRawQuery()),
                new LinkedHashMap<>(), "", new LinkedHashMap<>(), url.getScheme() == null ? "http" : url.getScheme(), url.getHost());
        req.language = from.language;
        return dispatch(req);
    }

    private static Req read(HttpExchange exchange) throws IOException {
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Map<String, List<String>> query = parseForm(rawQuery);
        String body;
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            body = buf.toString(StandardCharsets.UTF_8);
            raw = buf.toByteArray();
        }
        Map<String, String> form = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseForm(body).forEach((k, v) -> form.put(k, v.isEmpty() ? "" : v.get(v.size() - 1)));
        }
        Map<String, String> cookies = new LinkedHashMap<>();
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isBlank()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        Req req = new Req(exchange.getRequestMethod().toUpperCase(Locale.ROOT), exchange.getRequestURI().getPath(),
                query, form, body, cookies, exchange instanceof HttpsExchange ? "https" : "http", host);
        req.raw = raw;
        req.language = exchange.getRequestHeaders().getFirst("Accept-Language");
        return req;
    }

    private static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataFile = args.length > 1 ? Path.of(args[1]) : null;
        LocalBackend backend = start(port, dataFile);
        System.out.println("LocalBackend listening on " + backend.baseUrl() + " (https proxy on port "
                + backend.httpsProxyPort() + ", trust store " + backend.trustStore() + ")");
        System.out.flush();
        Thread.currentThread().join();
    }
}
