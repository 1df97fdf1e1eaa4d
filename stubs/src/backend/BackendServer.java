// Stand-in for the app's backend server (api/ApiService and the timetable images), on this machine.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's backend: real-time arrivals, timetables, routes and journeys computed from the network
 * the app's stops database is built from (src/main/stops/network.json), news, incidents and service
 * maps from the data files in stubs/server-data, timetable and map images drawn from the network,
 * and transport cards, registered devices and card error reports kept in memory. Errors answer
 * with the app's ErrorResponse body: {"errorCode", "description", "extra"}.
 *
 * <p>Run {@code main} (argument: the port, 0 for any) and point the app at the printed URL with
 * the system property interurbanos.api.url.
 */
public final class BackendServer {
    public static final ZoneId ZONE = ZoneId.of("Europe/Madrid");
    /** The city every request names; the network is this city's. */
    public static final String CITY = "madrid";
    /** How far ahead real-time arrivals reach, and timetables, in minutes. */
    static final int ARRIVALS_WINDOW = 90;
    static final int SCHEDULE_WINDOW = 180;
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    public final Network network;
    private final Path data;
    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<Long, JsonObject> cards = new LinkedHashMap<>();
    private long lastCardId;
    /** Push registrations: device id to its token. */
    public final Map<String, String> devices = new HashMap<>();
    public final List<JsonObject> cardErrorReports = new ArrayList<>();
    public Clock clock = Clock.system(ZONE);

    private BackendServer(Network network, Path data, int port) throws IOException {
        this.network = network;
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/middlelat/", new CardReading(data)::handle);
        server.start();
    }

    /**
     * Starts a server on a loopback port (0 for any free one) over the network source and the data
     * folder, both under the current directory unless the system properties
     * interurbanos.backend.network and interurbanos.backend.data say otherwise.
     */
    public static BackendServer start(int port) throws IOException {
        Path source = Path.of(System.getProperty("interurbanos.backend.network", "src/main/stops/network.json"));
        Path data = Path.of(System.getProperty("interurbanos.backend.data", "stubs/server-data"));
        return new BackendServer(Network.load(source), data, port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.url());
    }

    /** The base URL the app is pointed at, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A request: its method, path, query and form fields, and body. */
    private record Request(HttpExchange exchange, String method, Map<String, String> params, String body) {
        String param(String name) {
            return params.get(name);
        }

        JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(form(body));
            }
            route(new Request(exchange, exchange.getRequestMethod(), params, body), exchange.getRequestURI().getPath());
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private void route(Request request, String path) throws IOException {
        String method = request.method();
        Matcher m;
        if (method.equals("POST") && (m = match("/31/api(?:/([^/]*))?", path)) != null) {
            times(request, m.group(1));
        } else if (method.equals("POST") && path.equals("/GCMM")) {
            register(request);
        } else if (method.equals("GET") && (m = match("/v2/data/([^/]+)/schedules/([^/]*)/(.+)", path)) != null) {
            schedules(request, m.group(1), m.group(2), m.group(3));
        } else if (method.equals("GET") && (m = match("/v2/incidents/([^/]+)/([^/]*)", path)) != null) {
            incidents(request, m.group(1), m.group(2));
        } else if (method.equals("GET") && (m = match("/post/([^/]+)/page/(\\d+)", path)) != null) {
            news(request, m.group(1), Integer.parseInt(m.group(2)));
        } else if (method.equals("GET") && (m = match("/news/([^/]+)", path)) != null) {
            newsPage(request, m.group(1));
        } else if ((m = match("/v3/([^/]+)/cards(?:/(\\d+))?", path)) != null) {
            cards(request, m.group(1), m.group(2) == null ? null : Long.valueOf(m.group(2)));
        } else if (method.equals("DELETE") && (m = match("/v2\\.1/card/([^/]+)", path)) != null) {
            deleteLegacyCards(request, m.group(1));
        } else if (method.equals("POST") && path.equals("/v3/buckets")) {
            synchronized (this) {
                cardErrorReports.add(request.json());
            }
            send(request, 204, null);
        } else if (method.equals("GET") && (m = match("/v2/data/([^/]+)/routes/([^/]*)", path)) != null) {
            routes(request, m.group(1), m.group(2));
        } else if (method.equals("GET") && (m = match("/v21/data/([^/]+)/journeys/([^/]*)", path)) != null) {
            journeys(request, m.group(1), m.group(2));
        } else if (method.equals("GET") && (m = match("/v2/data/([^/]+)/bikes(?:/(\\d+))?", path)) != null) {
            bikes(request, m.group(1), m.group(2));
        } else if (method.equals("GET") && (m = match("/schemas/v2/([^/]+)/servicemaps\\.json", path)) != null) {
            serviceMaps(request, m.group(1));
        } else if (method.equals("GET") && (m = match("/schemas/v2/([^/]+)/img/([a-z0-9]+)_(map|thumb|icon)\\.png", path)) != null) {
            mapImage(request, m.group(1), m.group(2), m.group(3));
        } else if (method.equals("GET") && (m = match("/([^/]+)/([^/]+)H([12])\\.png", path)) != null) {
            timetableImage(request, m.group(1), m.group(2), Integer.parseInt(m.group(3)) - 1);
        } else {
            error(request, 404, 404, "No such resource: " + method + " " + path);
        }
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    // ---- answers

    private void send(Request request, int status, Object body) throws IOException {
        send(request, status, "application/json; charset=UTF-8",
                body == null ? null : gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(Request request, int status, String type, byte[] bytes) throws IOException {
        HttpExchange exchange = request.exchange();
        if (bytes == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An error in the body the app's ErrorResponse reads. */
    private void error(Request request, int status, int errorCode, String description) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errorCode", errorCode);
        body.put("description", description);
        body.put("extra", null);
        send(request, status, body);
    }

    private boolean knownCity(Request request, String city) throws IOException {
        if (!CITY.equals(city)) {
            error(request, 404, 404, "Unknown city: " + city);
            return false;
        }
        return true;
    }

    /**
     * The stop styles a transport's path segment covers, as the app's networks group them (the
     * interurban network takes in urban buses, metro takes in light rail); all for an empty one.
     */
    static Set<Integer> styles(String segment) {
        return switch (segment) {
            case "interurbanos", "urbanos" -> Set.of(0, 1, 4);
            case "emt" -> Set.of(3);
            case "metro", "metroligero" -> Set.of(5, 6);
            case "cercanias" -> Set.of(7);
            default -> null;
        };
    }

    /** A stop of the segment's styles named by code, or null after answering 404. */
    private Network.Stop stop(Request request, String code, String segment) throws IOException {
        Network.Stop stop = network.stop(code);
        Set<Integer> styles = segment == null ? null : styles(segment);
        if (stop == null || (styles != null && !styles.contains(stop.style))) {
            error(request, 404, 404, "Stop not found: " + code);
            return null;
        }
        return stop;
    }

    /** A stop as the app's Stop reads it. */
    private static Map<String, Object> stopJson(Network.Stop stop) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("name", stop.name);
        json.put("lines", stop.lines());
        json.put("latitude", String.valueOf(stop.lat));
        json.put("longitude", String.valueOf(stop.lon));
        json.put("code", stop.code);
        json.put("style", stop.style);
        return json;
    }

    private ZonedDateTime now() {
        return ZonedDateTime.now(clock);
    }

    private static int minutes(ZonedDateTime time) {
        return time.getHour() * 60 + time.getMinute();
    }

    private static boolean unknownSegment(String segment) {
        return !segment.isEmpty() && styles(segment) == null;
    }

    // ---- real-time arrivals: TimeList {error, times [BusTime], busStop}

    private void times(Request request, String transport) throws IOException {
        String code = request.param("codStop");
        if (code == null || code.isEmpty()) {
            error(request, 400, 400, "codStop is required");
            return;
        }
        Set<Integer> styles = transport == null ? null : styles(transport);
        Network.Stop stop = network.stop(code);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", 0);
        List<Map<String, Object>> times = new ArrayList<>();
        body.put("times", times);
        if (stop == null || (styles != null && !styles.contains(stop.style))) {
            body.put("busStop", null);
            send(request, 200, body);
            return;
        }
        int now = minutes(now());
        Map<String, Integer> perRun = new HashMap<>();
        for (Network.Call call : network.calls(code, network.lines(styles), now, now + ARRIVALS_WINDOW)) {
            if (perRun.merge(call.line().name + "/" + call.direction(), 1, Integer::sum) > 3) {
                continue;
            }
            int wait = call.time() - now;
            Map<String, Object> time = new LinkedHashMap<>();
            time.put("line", call.line().name);
            time.put("destination", call.line().headsign(network, call.direction()));
            time.put("time", wait < 60 ? wait + " min." : Network.clock(call.time()));
            int style = call.line().style;
            time.put("platform", style >= 5 && style <= 7 ? String.valueOf(call.direction() + 1) : null);
            times.add(time);
        }
        body.put("busStop", stopJson(stop));
        send(request, 200, body);
    }

    // ---- timetables: TimeScheduleList {busStop, times [TimeSchedule]}

    private void schedules(Request request, String city, String type, String code) throws IOException {
        Network.Stop stop;
        if (!knownCity(request, city) || (stop = stop(request, code, type)) == null) {
            return;
        }
        ZonedDateTime midnight = now().toLocalDate().atStartOfDay(ZONE);
        int now = minutes(now());
        List<Map<String, Object>> times = new ArrayList<>();
        for (Network.Call call : network.calls(code, network.lines(styles(type)), now, now + SCHEDULE_WINDOW)) {
            Network.Line line = call.line();
            int departure = call.time() - line.offset(call.direction(), call.index());
            String at = midnight.plusMinutes(call.time()).format(DATE);
            Map<String, Object> time = new LinkedHashMap<>();
            time.put("routeId", line.idf);
            time.put("routeShortName", line.name);
            time.put("type", line.style);
            time.put("tripId", line.trip(call.direction(), (departure + 1440) % 1440));
            time.put("stopSequence", call.index() + 1);
            time.put("arrivalTime", at);
            time.put("departureTime", at);
            time.put("destination", line.headsign(network, call.direction()));
            times.add(time);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("busStop", stopJson(stop));
        body.put("times", times);
        send(request, 200, body);
    }

    // ---- incidents: IncidentsResponse {incidents [Incident]}

    private void incidents(Request request, String city, String type) throws IOException {
        Network.Stop stop = null;
        String code = request.param("codStop");
        if (!knownCity(request, city) || (code != null && (stop = stop(request, code, type)) == null)) {
            return;
        }
        if (unknownSegment(type)) {
            error(request, 404, 404, "Unknown transport: " + type);
            return;
        }
        Set<Integer> styles = styles(type);
        LocalDate today = now().toLocalDate();
        List<Map<String, Object>> incidents = new ArrayList<>();
        for (JsonElement element : readData("incidents.json")) {
            JsonObject incident = element.getAsJsonObject();
            boolean styleMatches = styles == null || strings(incident, "styles").stream()
                    .anyMatch(s -> styles.contains(Integer.parseInt(s)));
            List<String> lines = strings(incident, "lines");
            List<String> stops = strings(incident, "stops");
            boolean stopMatches = stop == null || (lines.isEmpty() && stops.isEmpty())
                    || stops.contains(stop.code) || stop.lines.stream().anyMatch(lines::contains);
            boolean current = (!incident.has("from") || !today.isBefore(LocalDate.parse(incident.get("from").getAsString())))
                    && (!incident.has("to") || !today.isAfter(LocalDate.parse(incident.get("to").getAsString())));
            if (styleMatches && stopMatches && current) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("title", incident.get("title").getAsString());
                json.put("description", incident.get("description").getAsString());
                incidents.add(json);
            }
        }
        send(request, 200, Map.of("incidents", incidents));
    }

    private static List<String> strings(JsonObject object, String member) {
        List<String> list = new ArrayList<>();
        if (object.has(member)) {
            object.getAsJsonArray(member).forEach(e -> list.add(e.getAsString()));
        }
        return list;
    }

    private JsonArray readData(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(data.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    // ---- news: NewsList {news [NewsItem]}, newest first, and each post's page

    private List<JsonObject> posts() throws IOException {
        List<JsonObject> posts = new ArrayList<>();
        readData("news.json").forEach(e -> posts.add(e.getAsJsonObject()));
        posts.sort((a, b) -> Long.compare(published(b), published(a)));
        return posts;
    }

    private static long published(JsonObject post) {
        return OffsetDateTime.parse(post.get("date").getAsString()).toEpochSecond();
    }

    private String base(Request request) {
        String host = request.exchange().getRequestHeaders().getFirst("Host");
        return host == null ? url() : "http://" + host + "/";
    }

    private void news(Request request, String city, int page) throws IOException {
        if (!knownCity(request, city)) {
            return;
        }
        List<JsonObject> posts = posts();
        List<Map<String, Object>> news = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(posts.size(), page * PAGE_SIZE); i++) {
            JsonObject post = posts.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", post.get("title").getAsString());
            item.put("description", post.get("description").getAsString());
            String image = post.has("image") ? base(request) + "schemas/v2/" + CITY + "/img/" + post.get("image").getAsString() : null;
            item.put("image", image == null ? null : image + "_map.png");
            item.put("imageThumbnail", image == null ? null : image + "_thumb.png");
            item.put("url", base(request) + "news/" + post.get("slug").getAsString());
            item.put("publishedAt", published(post));
            news.add(item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("news", news);
        send(request, 200, body);
    }

    private void newsPage(Request request, String slug) throws IOException {
        for (JsonObject post : posts()) {
            if (post.get("slug").getAsString().equals(slug)) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(post.get("title").getAsString())
                        + "</title></head><body><h1>" + escape(post.get("title").getAsString()) + "</h1><p><em>"
                        + post.get("date").getAsString().substring(0, 10) + "</em></p><p>"
                        + escape(post.get("body").getAsString()) + "</p></body></html>";
                send(request, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        error(request, 404, 404, "No such post: " + slug);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- cards: Card {id, alias, code, title, expirationDate, zone, deviceId}; errorCode 1 is a
    // wrong card code, 7 a card that isn't there (as the app's card callbacks read them)

    private void cards(Request request, String city, Long id) throws IOException {
        if (!knownCity(request, city)) {
            return;
        }
        String method = request.method();
        synchronized (this) {
            if (id == null && method.equals("GET")) {
                String device = request.param("deviceId");
                if (device == null) {
                    error(request, 400, 400, "deviceId is required");
                    return;
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject card : cards.values()) {
                    if (device.equals(card.get("deviceId").getAsString())) {
                        list.add(card);
                    }
                }
                send(request, 200, list);
            } else if (id == null && method.equals("POST")) {
                JsonObject card = request.json();
                if (!validCard(card)) {
                    error(request, 400, 1, "Wrong card code");
                    return;
                }
                card.addProperty("id", ++lastCardId);
                cards.put(lastCardId, card);
                send(request, 200, card);
            } else if (id != null && (method.equals("PUT") || method.equals("DELETE"))) {
                JsonObject card = request.json();
                JsonObject stored = cards.get(id);
                if (stored == null || !card.has("deviceId")
                        || !stored.get("deviceId").getAsString().equals(card.get("deviceId").getAsString())) {
                    error(request, 404, 7, "Unknown card: " + id);
                } else if (method.equals("DELETE")) {
                    cards.remove(id);
                    send(request, 204, null);
                } else if (!validCard(card)) {
                    error(request, 400, 1, "Wrong card code");
                } else {
                    card.addProperty("id", id);
                    cards.put(id, card);
                    send(request, 200, card);
                }
            } else {
                error(request, 405, 405, "Method not allowed: " + method);
            }
        }
    }

    /** A card needs a device, a title, a zone and a code of digits. */
    private static boolean validCard(JsonObject card) {
        for (String member : new String[] {"code", "title", "zone", "deviceId"}) {
            if (!card.has(member) || card.get(member).isJsonNull()) {
                return false;
            }
        }
        return card.get("code").getAsString().matches("\\d{8,}");
    }

    /**
     * The legacy delete (?migration=true): drops the device's legacy card, the one with the given
     * code (a null code names none, so the current cards stay), and answers with the request as a
     * card.
     */
    private void deleteLegacyCards(Request request, String city) throws IOException {
        if (!knownCity(request, city)) {
            return;
        }
        if (!"true".equals(request.param("migration"))) {
            error(request, 400, 400, "Only the migration delete is served");
            return;
        }
        JsonObject body = request.json();
        if (!body.has("deviceId")) {
            error(request, 400, 400, "deviceId is required");
            return;
        }
        String device = body.get("deviceId").getAsString();
        String code = body.has("code") && !body.get("code").isJsonNull() ? body.get("code").getAsString() : null;
        synchronized (this) {
            cards.values().removeIf(card -> device.equals(card.get("deviceId").getAsString())
                    && code != null && code.equals(card.get("code").getAsString()));
        }
        JsonObject card = new JsonObject();
        card.addProperty("code", code == null ? "" : code);
        card.addProperty("title", "");
        card.addProperty("zone", "");
        card.addProperty("deviceId", device);
        send(request, 200, card);
    }

    // ---- device registration: User

    private void register(Request request) throws IOException {
        String device = request.param("deviceId");
        String token = request.param("regid");
        if (device == null || token == null || !CITY.equals(request.param("city"))) {
            error(request, 400, 400, "deviceId, regid and city are required");
            return;
        }
        synchronized (this) {
            devices.put(device, token);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("deviceId", device);
        user.put("city", CITY);
        user.put("platform", request.param("platform"));
        send(request, 200, user);
    }

    // ---- routes: RouteList {routes [Route]}, one route per line taken

    private List<Network.Leg> way(String from, String to, Set<Integer> styles) {
        List<Network.Line> lines = network.lines(styles);
        List<Network.Leg> direct = network.direct(from, to, lines);
        direct.sort((a, b) -> Integer.compare(a.to() - a.from(), b.to() - b.from()));
        return direct.isEmpty() ? network.withTransfer(from, to, lines) : List.of(direct.get(0));
    }

    private void routes(Request request, String city, String type) throws IOException {
        String from = request.param("from");
        String to = request.param("to");
        if (!knownCity(request, city) || stop(request, from, type) == null || stop(request, to, type) == null) {
            return;
        }
        List<Map<String, Object>> routes = new ArrayList<>();
        for (Network.Leg leg : way(from, to, styles(type))) {
            Network.Line line = leg.line();
            List<String> codes = line.stops(leg.direction());
            List<Map<String, Object>> stops = new ArrayList<>();
            for (String code : codes.subList(leg.from(), leg.to() + 1)) {
                stops.add(Map.of("stopId", code, "stopName", network.stop(code).name));
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("routeId", line.idf);
            info.put("agencyId", new String[] {"CRTM", "CRTM", "CRTM", "EMT", "CRTM", "METRO", "METRO", "RENFE"}[line.style]);
            info.put("routeShortName", line.name);
            info.put("routeLongName", line.headsign(network, 1) + " - " + line.headsign(network, 0));
            info.put("routeType", new String[] {"3", "3", "3", "3", "3", "1", "0", "2"}[line.style]);
            info.put("routeUrl", "");
            info.put("routeColor", line.color);
            info.put("routeTextColor", "FFFFFF");
            Map<String, Object> route = new LinkedHashMap<>();
            route.put("origin", network.stop(codes.get(leg.from())).name);
            route.put("destination", network.stop(codes.get(leg.to())).name);
            route.put("direction", line.headsign(network, leg.direction()));
            route.put("routeInfo", info);
            route.put("stops", stops);
            routes.add(route);
        }
        send(request, 200, Map.of("routes", routes));
    }

    // ---- journeys: JourneyList {stops {origin, transfers, destination}, journeys [Journey],
    // journeysType}, the runs of a day from an hour on

    private void journeys(Request request, String city, String type) throws IOException {
        String from = request.param("from");
        String to = request.param("to");
        Network.Stop origin;
        Network.Stop destination;
        if (!knownCity(request, city) || (origin = stop(request, from, type)) == null
                || (destination = stop(request, to, type)) == null) {
            return;
        }
        int hour = request.param("atHours") == null ? 0 : Integer.parseInt(request.param("atHours"));
        List<Network.Leg> legs = way(from, to, styles(type));
        List<Map<String, Object>> journeys = new ArrayList<>();
        List<Object> transferStops = new ArrayList<>();
        if (!legs.isEmpty()) {
            Network.Leg first = legs.get(0);
            Network.Leg second = legs.size() > 1 ? legs.get(1) : null;
            if (second != null) {
                transferStops.add(stopJson(network.stop(first.line().stops(first.direction()).get(first.to()))));
            }
            for (int departure : first.line().departures()) {
                int start = departure + first.line().offset(first.direction(), first.from());
                int end = departure + first.line().offset(first.direction(), first.to());
                if (start < hour * 60) {
                    continue;
                }
                String vehicle = first.line().trip(first.direction(), departure);
                List<Map<String, Object>> transfers = new ArrayList<>();
                if (second != null) {
                    Network.Line line = second.line();
                    Integer next = null;
                    for (int d : line.departures()) {
                        if (d + line.offset(second.direction(), second.from()) >= end) {
                            next = d;
                            break;
                        }
                    }
                    if (next == null) {
                        break;
                    }
                    String code = line.stops(second.direction()).get(second.from());
                    Map<String, Object> transfer = new LinkedHashMap<>();
                    transfer.put("stopId", code);
                    transfer.put("stopName", network.stop(code).name);
                    transfer.put("stopDescription", network.stop(code).address);
                    transfer.put("arrivalTime", Network.clock(end));
                    transfer.put("departureTime", Network.clock(next + line.offset(second.direction(), second.from())));
                    transfer.put("route", line.name);
                    transfer.put("vehicleId", line.trip(second.direction(), next));
                    transfer.put("properties", List.of());
                    transfers.add(transfer);
                    end = next + line.offset(second.direction(), second.to());
                }
                Map<String, Object> journey = new LinkedHashMap<>();
                journey.put("route", first.line().name);
                journey.put("originName", origin.name);
                journey.put("destinationName", destination.name);
                journey.put("vehicleId", vehicle);
                journey.put("startingTime", Network.clock(start));
                journey.put("arrivalTime", Network.clock(end));
                journey.put("duration", (end - start) + " min.");
                journey.put("accesible", "true");
                journey.put("type", first.line().style);
                journey.put("transfers", transfers);
                journeys.add(journey);
            }
        }
        Map<String, Object> stops = new LinkedHashMap<>();
        stops.put("origin", stopJson(origin));
        stops.put("transfers", transferStops);
        stops.put("destination", stopJson(destination));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("stops", stops);
        body.put("journeys", journeys);
        body.put("journeysType", transferStops.isEmpty() ? "DIRECT" : "TRANSFER");
        send(request, 200, body);
    }

    // ---- bike stations: BikeStation {id, name, properties {number, latitude, longitude,
    // dockBikes, freeBases}}, from stubs/server-data/bikes.json (each station's docks and the bikes
    // in them)

    private static JsonObject station(JsonObject source) {
        JsonObject properties = new JsonObject();
        properties.add("number", source.get("number"));
        properties.add("latitude", source.get("latitude"));
        properties.add("longitude", source.get("longitude"));
        int bikes = source.get("bikes").getAsInt();
        properties.addProperty("dockBikes", bikes);
        properties.addProperty("freeBases", source.get("docks").getAsInt() - bikes);
        JsonObject station = new JsonObject();
        station.add("id", source.get("id"));
        station.add("name", source.get("name"));
        station.add("properties", properties);
        return station;
    }

    private void bikes(Request request, String city, String id) throws IOException {
        if (!knownCity(request, city)) {
            return;
        }
        JsonArray stations = new JsonArray();
        for (JsonElement element : readData("bikes.json")) {
            JsonObject source = element.getAsJsonObject();
            if (id == null) {
                stations.add(station(source));
            } else if (source.get("id").getAsString().equals(id)) {
                send(request, 200, station(source));
                return;
            }
        }
        if (id != null) {
            error(request, 404, 404, "Unknown bike station: " + id);
        } else {
            send(request, 200, stations);
        }
    }

    // ---- service maps: [ServiceMapsData {serviceId, maps [ServiceMap {name, thumbUrl, imgUrl,
    // iconUrl}]}], each map drawn from the network's lines of its styles

    private void serviceMaps(Request request, String city) throws IOException {
        if (!knownCity(request, city)) {
            return;
        }
        JsonArray services = readData("servicemaps.json");
        String img = base(request) + "schemas/v2/" + CITY + "/img/";
        for (JsonElement service : services) {
            for (JsonElement element : service.getAsJsonObject().getAsJsonArray("maps")) {
                JsonObject map = element.getAsJsonObject();
                String image = map.remove("image").getAsString();
                map.remove("styles");
                map.addProperty("thumbUrl", img + image + "_thumb.png");
                map.addProperty("imgUrl", img + image + "_map.png");
                map.addProperty("iconUrl", img + image + "_icon.png");
            }
        }
        send(request, 200, services);
    }

    private JsonObject mapEntry(String image) throws IOException {
        for (JsonElement service : readData("servicemaps.json")) {
            for (JsonElement map : service.getAsJsonObject().getAsJsonArray("maps")) {
                if (map.getAsJsonObject().get("image").getAsString().equals(image)) {
                    return map.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private void mapImage(Request request, String city, String image, String size) throws IOException {
        if (!knownCity(request, city)) {
            return;
        }
        JsonObject map = mapEntry(image);
        if (map == null) {
            error(request, 404, 404, "No such map: " + image);
            return;
        }
        Set<Integer> styles = new HashSet<>();
        strings(map, "styles").forEach(s -> styles.add(Integer.parseInt(s)));
        List<Network.Line> lines = network.lines(styles);
        byte[] png = switch (size) {
            case "icon" -> Images.icon(lines.get(0).color);
            case "thumb" -> Images.map(network, lines, 160, false);
            default -> Images.map(network, lines, 900, true);
        };
        send(request, 200, "image/png", png);
    }

    // ---- static timetables: {code}H1.png and H2.png, a line's departures from the first stop of
    // each direction

    private void timetableImage(Request request, String city, String code, int direction) throws IOException {
        if (!knownCity(request, city)) {
            return;
        }
        for (Network.Line line : network.services) {
            if (line.name.equals(code)) {
                send(request, 200, "image/png", Images.timetable(network, line, direction));
                return;
            }
        }
        error(request, 404, 404, "No timetable for " + code);
    }
}
