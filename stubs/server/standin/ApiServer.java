package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's API server, which can't be had here. It answers the URLs of
 * ConstantUtil from stubs/api-data.json and each request's parameters, and serves plain PNGs for
 * the ads, news thumbnails and airline logos. The app reaches it through the JVM settings
 * http.proxyHost and http.proxyPort, so requests arrive with absolute URIs and are routed by path.
 */
public class ApiServer {
    public static final int NEWS_PAGE_SIZE = 5;
    /** Every request's URI, in order. */
    public final List<URI> requests = new CopyOnWriteArrayList<>();
    /** The bodies posted to the error log, in order. */
    public final List<String> logs = new CopyOnWriteArrayList<>();
    private final JsonObject data;
    private final HttpServer server;
    private final LocalDate today = LocalDate.now();

    public ApiServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/api-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Changes the version answer of every store. */
    public void setVersion(String lastVersion, String minVersion) {
        for (JsonElement market : data.getAsJsonObject("version").getAsJsonArray("version_android")) {
            market.getAsJsonObject().addProperty("last_version", lastVersion);
            market.getAsJsonObject().addProperty("min_version", minVersion);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        requests.add(uri);
        Map<String, String> query = query(uri.getRawQuery());
        String lang = "zh".equals(query.get("lang")) ? "zh" : "en";
        String path = uri.getPath();
        String host = "http://" + uri.getHost();
        Object answer = null;
        if (path.equals("/apps-mobile/log/log.php") && exchange.getRequestMethod().equals("POST")) {
            byte[] log = exchange.getRequestBody().readAllBytes();
            logs.add(new String(log, StandardCharsets.UTF_8));
            JsonObject saved = new JsonObject();
            saved.addProperty("success", 1);
            saved.addProperty("received", log.length);
            answer = saved;
        } else if (path.equals("/version")) {
            answer = data.get("version");
        } else if (path.equals("/cities")) {
            JsonArray cities = new JsonArray();
            for (JsonElement city : data.getAsJsonArray("cities")) {
                cities.add(object("name", city.getAsJsonObject().get(lang)));
            }
            answer = cities;
        } else if (path.equals("/airlines")) {
            JsonArray airlines = new JsonArray();
            for (JsonElement airline : data.getAsJsonArray("airlines")) {
                JsonObject item = object("code", airline.getAsJsonObject().get("code"));
                item.add("name", airline.getAsJsonObject().get(lang));
                airlines.add(item);
            }
            answer = airlines;
        } else if (path.matches("/(departures|arrivals)/realtime")) {
            answer = object("flights", flights(path.startsWith("/departures") ? "dep" : "arr", query, lang));
        } else if (path.matches("/(departures|arrivals)/schedule")) {
            answer = object("flights", schedules(path.startsWith("/departures") ? "dep" : "arr", query, lang));
        } else if (path.equals("/ads")) {
            JsonArray ads = new JsonArray();
            for (JsonElement ad : data.getAsJsonArray("ads")) {
                ads.add(host + ad.getAsString());
            }
            answer = ads;
        } else if (path.equals("/news") || path.equals("/news/hot")) {
            answer = news(path.equals("/news/hot"), query, lang, host);
        } else if (path.startsWith("/news/")) {
            answer = newsDetail(path.substring("/news/".length()), lang);
        } else if (path.matches("/apps-mobile/.+\\.php")) {
            JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(path.replaceAll(".*/|\\.php", ""));
            if (page != null) {
                String title = page.get(lang).getAsString();
                send(exchange, "text/html; charset=utf-8", ("<html><body><h1>" + title
                        + "</h1><a href=\"" + host + "/map?type=browser\">Map</a></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (path.matches("/img/[a-z0-9]+\\.png") && data.toString().contains(path)
                || path.matches("/MIA_CAM_backend/img/Airlines/[A-Z0-9]+\\.png") && airline(path.replaceAll(".*/|\\.png", "")) != null) {
            send(exchange, "image/png", png(path.hashCode()));
            return;
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray flights(String dir, Map<String, String> query, String lang) {
        JsonArray flights = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("flights")) {
            JsonObject flight = element.getAsJsonObject();
            JsonObject status = data.getAsJsonObject("statuses").getAsJsonObject(flight.get("status").getAsString());
            int day = flight.get("day").getAsInt();
            // Today's flights that have gone are listed only with showEarlierFlights=1.
            boolean gone = day == 0 && status.has("gone") && !"1".equals(query.get("showEarlierFlights"));
            String time = flight.get("time").getAsString();
            if (!flight.get("dir").getAsString().equals(dir) || gone || !matches(flight, query)
                    || query.containsKey("time") && !inRange(query.get("time"), time)) {
                continue;
            }
            String city = city(flight.get("city").getAsString()).get(lang).getAsString();
            String home = data.getAsJsonObject("home").get(lang).getAsString();
            JsonObject item = object("flight_number", flight.get("flight_number"));
            item.add("airline", flight.get("airline"));
            item.addProperty("origin", dir.equals("dep") ? home : city);
            item.addProperty("destination", dir.equals("dep") ? city : home);
            item.addProperty("date", today.plusDays(day).toString());
            item.addProperty("time", time);
            item.add("status", status.get(lang));
            item.add("status_code", status.get("code"));
            item.add("gate", flight.get("gate"));
            flights.add(item);
        }
        return flights;
    }

    private JsonArray schedules(String dir, Map<String, String> query, String lang) {
        JsonArray schedules = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("schedules")) {
            JsonObject schedule = element.getAsJsonObject();
            if (!schedule.get("dir").getAsString().equals(dir) || !matches(schedule, query)) {
                continue;
            }
            JsonObject item = object("flight_number", schedule.get("flight_number"));
            for (String key : new String[]{"airline", "aircraft", "start_date", "end_date", "week_days"}) {
                item.add(key, schedule.get(key));
            }
            item.add("city", city(schedule.get("city").getAsString()).get(lang));
            item.addProperty("departure_time", dir.equals("dep") ? schedule.get("time").getAsString() : "-");
            item.addProperty("arrival_time", dir.equals("arr") ? schedule.get("time").getAsString() : "-");
            schedules.add(item);
        }
        return schedules;
    }

    /** The filters of both flight lists: airline code, city name, flight number and search text. */
    private boolean matches(JsonObject flight, Map<String, String> query) {
        String number = flight.get("flight_number").getAsString().toUpperCase();
        JsonObject city = city(flight.get("city").getAsString());
        JsonObject airline = airline(flight.get("airline").getAsString());
        String names = (city.get("en").getAsString() + "|" + city.get("zh").getAsString()).toUpperCase();
        String search = query.getOrDefault("search", "").toUpperCase();
        return (!query.containsKey("airline") || airline.get("code").getAsString().equals(query.get("airline")))
                && (!query.containsKey("city") || ("|" + names + "|").contains("|" + query.get("city").toUpperCase() + "|"))
                && (!query.containsKey("flightNumber") || number.contains(query.get("flightNumber").toUpperCase()))
                && (search.isEmpty() || number.contains(search) || names.contains(search)
                    || (airline.get("en").getAsString() + airline.get("zh").getAsString()).toUpperCase().contains(search));
    }

    /** morning 06:00-12:00, afternoon 12:00-18:00, night 18:00-06:00. */
    private static boolean inRange(String range, String time) {
        if (range.equals("morning")) {
            return time.compareTo("06:00") >= 0 && time.compareTo("12:00") < 0;
        } else if (range.equals("afternoon")) {
            return time.compareTo("12:00") >= 0 && time.compareTo("18:00") < 0;
        }
        return time.compareTo("18:00") >= 0 || time.compareTo("06:00") < 0;
    }

    private JsonArray news(boolean hot, Map<String, String> query, String lang, String host) {
        JsonArray all = data.getAsJsonArray("news");
        JsonArray news = new JsonArray();
        int page = hot ? 0 : Integer.parseInt(query.getOrDefault("page", "0"));
        for (int i = 0; i < all.size(); i++) {
            JsonObject item = all.get(i).getAsJsonObject();
            if (hot ? !item.get("hot").getAsBoolean() : i / NEWS_PAGE_SIZE != page) {
                continue;
            }
            JsonObject row = object("news_id", item.get("news_id"));
            row.add("title", item.getAsJsonObject(lang).get("title"));
            row.add("timestamp", item.get("timestamp"));
            if (hot) {
                row.addProperty("thumbnail", host + item.get("thumbnail").getAsString());
            }
            news.add(row);
        }
        return news;
    }

    private JsonObject newsDetail(String id, String lang) {
        for (JsonElement element : data.getAsJsonArray("news")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("news_id").getAsString().equals(id)) {
                JsonObject detail = object("title", item.getAsJsonObject(lang).get("title"));
                detail.add("timestamp", item.get("timestamp"));
                detail.add("content", item.getAsJsonObject(lang).get("content"));
                return detail;
            }
        }
        return null;
    }

    private JsonObject city(String name) {
        return find("cities", "en", name);
    }

    private JsonObject airline(String code) {
        return find("airlines", "code", code);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 PNG of one colour, picked from seed. */
    private static byte[] png(int seed) throws IOException {
        byte[] rows = new byte[16 * (1 + 16 * 3)];
        for (int i = 0; i < rows.length; i++) {
            int x = i % 49;
            rows[i] = x == 0 ? 0 : (byte) (seed >> (8 * ((x - 1) % 3)));
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] compressed = new byte[1024];
        int length = deflater.deflate(compressed);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(compressed, length));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        png.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(body);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
