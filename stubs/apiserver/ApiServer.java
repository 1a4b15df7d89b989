/*
 * Serves the app's HTTP API in memory: start() binds a loopback server on a free port once per
 * JVM, registers the picture and page routes and those of Accounts, Events, Posts and Tickets,
 * then returns the base URL. Each request is parsed into a Req and, under one shared lock, matched
 * against the routes in registration order by segment count, pattern and then method. An older
 * Android client version is refused with 400 and code 1000 before matching. A handler's result
 * becomes JSON, or a Raw answer as given. An ApiError keeps its status, any other exception gives
 * 500, a known path with the wrong method gives 405, and an unknown path gives 404.
 */
package apiserver;

// Stand-in for the app's API server: a small in-memory HTTP server on loopback (JDK HttpServer +
// Gson). The app reaches it through the system property comeup.api.server, which OkHttpStack
// applies to every request. This file holds the plumbing: routing, request parsing, JSON,
// paging, errors, the configuration values and the picture store.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;

public final class ApiServer {

    /** Host name of the URLs the server hands out (pictures, next pages), so the app's requests to them are rewritten too. */
    static final String HOST = "https://api.service.example";

    // Configuration, kept in one place. No version is above the app's own 3.2.0, so no update is offered or forced;
    // a test may change the two versions for its run (and restore them).
    public static String LAST_ANDROID_VERSION = "3.2.0";
    public static String MIN_ANDROID_VERSION = "3.0.0";
    static final long FACEBOOK_APP_ID = 100000000000001L;
    static final String CONTACT_EMAIL = "help@service.example";
    static final long TOKEN_LIFETIME_SECONDS = 24 * 3600;
    static final int PAGE_SIZE = 10;
    static final int RECOMMEND_SIZE = 5;
    static final int BOOST_PRICE = 100;
    static final double FEE_PERCENT = 5.0;
    /** The page of the (outside) payment service that paid orders are sent to; tickets are held for an order this long. */
    static final String PAYMENT_PAGE = "https://pay.service.example/iamport/checkout";
    static final int ORDER_HOLD_MINUTES = 15;
    static final String[] CATEGORIES_EN = {"Music", "Party", "Sports", "Study", "Food", "Art", "Business", "Travel", "Game", "Etc"};
    static final String[] CATEGORIES_KO = {"음악", "파티", "스포츠", "스터디", "음식", "예술", "비즈니스", "여행", "게임", "기타"};
    static final String[][] PRODUCTS = {{"credit_100", "100", "0", "1100"}, {"credit_500", "500", "50", "5500"}, {"credit_1000", "1000", "150", "11000"}};
    static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("terms", "Terms of Service");
        PAGES.put("privacy", "Privacy Policy");
        PAGES.put("about", "About Us");
        PAGES.put("selling-terms", "Terms for Selling Tickets");
        PAGES.put("purchasing-terms", "Terms for Purchasing Tickets");
        PAGES.put("howto-buy", "How to Buy Tickets");
        PAGES.put("howto-use", "How to Use Tickets");
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    static final Gson GSON = new GsonBuilder().registerTypeAdapter(OffsetDateTime.class, new TypeAdapter<OffsetDateTime>() {
        @Override
        public void write(JsonWriter out, OffsetDateTime value) throws IOException {
            if (value == null) out.nullValue();
            else out.value(TIME.format(value));
        }

        @Override
        public OffsetDateTime read(JsonReader in) throws IOException {
            return time(in.nextString());
        }
    }).create();

    /** Every request runs under this lock, so the handlers share the in-memory data without further care. */
    static final Object LOCK = new Object();
    static final Map<String, byte[]> pictures = new HashMap<>();
    private static final List<Route> routes = new ArrayList<>();
    private static String baseUrl;

    private ApiServer() {
    }

    /** Starts the server once per JVM on 127.0.0.1 with a free port; returns its base URL, e.g. "http://127.0.0.1:34567". */
    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                server.createContext("/", ApiServer::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "apiserver");
                    t.setDaemon(true);
                    return t;
                }));
                registerFiles();
                Accounts.register();
                Events.register();
                Posts.register();
                Tickets.register();
                pictures.put("default", png(200, 200, (x, y) -> (x - 100) * (x - 100) + (y - 80) * (y - 80) < 1600
                        || (x - 100) * (x - 100) + (y - 200) * (y - 200) < 5600 ? 0xe6e6e6 : 0xb3b3b3));
                // Started from a daemon thread, so the dispatcher thread is a daemon too and never keeps the JVM alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return baseUrl;
    }

    // ---- routing

    interface Handler {
        Object handle(Req q) throws Exception;
    }

    private static class Route {
        String method;
        String[] segs;
        Handler handler;
    }

    /** Pattern segments: "{n}" matches a number, "{s}" any text; both are handed to the handler in q.args. */
    static void on(String method, String pattern, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.segs = pattern.substring(1).split("/");
        r.handler = handler;
        routes.add(r);
    }

    private static void serve(HttpExchange ex) {
        Raw answer;
        try {
            Req q = new Req(ex);
            synchronized (LOCK) {
                answer = dispatch(q);
            }
        } catch (ApiError e) {
            answer = new Raw(e.status, "application/json; charset=utf-8", GSON.toJson(e.body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            answer = json(500, obj("message", String.valueOf(e)));
        }
        try {
            if (answer.contentType != null) ex.getResponseHeaders().set("Content-Type", answer.contentType);
            if (answer.location != null) ex.getResponseHeaders().set("Location", answer.location);
            ex.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer.body);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static Raw dispatch(Req q) throws Exception {
        // A client older than the lowest supported version gets 400 with sub-code 1000 (forced update) on every call.
        String version = q.header("X-ComeUp-Version");
        if ("android".equals(q.header("X-ComeUp-Device")) && version != null && versionNumber(version) < versionNumber(MIN_ANDROID_VERSION)) {
            throw fail(400, 1000);
        }
        boolean pathKnown = false;
        for (Route r : routes) {
            if (r.segs.length != q.segs.length) continue;
            List<String> args = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < r.segs.length && match; i++) {
                if (r.segs[i].equals("{n}")) match = q.segs[i].matches("-?\\d{1,9}");
                else if (!r.segs[i].equals("{s}")) match = r.segs[i].equals(q.segs[i]);
                if (match && r.segs[i].startsWith("{")) args.add(q.segs[i]);
            }
            if (!match) continue;
            pathKnown = true;
            if (!r.method.equals(q.method)) continue;
            q.args = args;
            Object result = r.handler.handle(q);
            return result instanceof Raw ? (Raw) result : json(200, result == null ? new JsonObject() : result);
        }
        throw new ApiError(pathKnown ? 405 : 404, obj("message", "No resource matches " + q.method + " " + q.path));
    }

    /** "3.2.0" gives 30200. */
    static int versionNumber(String v) {
        String[] p = (v + ".0.0").split("\\.");
        int n = 0;
        for (int i = 0; i < 3; i++) n = n * 100 + (p[i].matches("\\d{1,2}") ? Integer.parseInt(p[i]) : 0);
        return n;
    }

    // ---- requests

    static class Req {
        final String method, path;
        final String[] segs;
        final Map<String, String> query;
        final byte[] body;
        private final HttpExchange ex;
        List<String> args;
        private Map<String, byte[]> parts;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            // Taken from the raw request target: a path starting with "//" would otherwise be read as a host name.
            String target = ex.getRequestURI().toString();
            int qm = target.indexOf('?');
            String p = (qm < 0 ? target : target.substring(0, qm)).replaceAll("/{2,}", "/");
            if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
            path = p;
            segs = p.substring(1).split("/");
            for (int i = 0; i < segs.length; i++) segs[i] = decode(segs[i].replace("+", "%2B"));
            query = parseForm(qm < 0 ? null : target.substring(qm + 1));
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        int n(int i) {
            return Integer.parseInt(args.get(i));
        }

        String s(int i) {
            return args.get(i);
        }

        String q(String name) {
            return query.get(name);
        }

        int qInt(String name, int fallback) {
            String v = query.get(name);
            return v != null && v.matches("\\d{1,9}") ? Integer.parseInt(v) : fallback;
        }

        double qDouble(String name) {
            try {
                return Double.parseDouble(query.get(name));
            } catch (RuntimeException e) {
                throw fail(400, 0, "Parameter " + name + " is missing or not a number.");
            }
        }

        Map<String, String> form() {
            return parseForm(new String(body, StandardCharsets.UTF_8));
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw fail(400, 0, "The request body is not JSON.");
            }
        }

        /** Parts of a multipart/form-data body by name. */
        Map<String, byte[]> parts() {
            if (parts == null) {
                parts = new HashMap<>();
                String type = String.valueOf(header("Content-Type"));
                int b = type.indexOf("boundary=");
                if (b < 0) return parts;
                String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
                byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
                byte[] all = new byte[body.length + 2];
                all[0] = '\r';
                all[1] = '\n';
                System.arraycopy(body, 0, all, 2, body.length);
                int pos = indexOf(all, delim, 0);
                while (pos >= 0) {
                    int start = pos + delim.length;
                    if (start + 1 >= all.length || (all[start] == '-' && all[start + 1] == '-')) break;
                    int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                    int next = headEnd < 0 ? -1 : indexOf(all, delim, headEnd + 4);
                    if (next < 0) break;
                    String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
                    int n = head.indexOf("name=\"");
                    if (n >= 0) parts.put(head.substring(n + 6, head.indexOf('"', n + 6)), Arrays.copyOfRange(all, headEnd + 4, next));
                    pos = next;
                }
            }
            return parts;
        }

        String part(String name) {
            byte[] v = parts().get(name);
            return v == null ? null : new String(v, StandardCharsets.UTF_8);
        }

        /** The logged-in user of this request, or null without a valid access token. */
        Accounts.User user() {
            return Accounts.userOf(header("Authorization"));
        }

        /** Same, but a request without a valid access token is answered with 401. */
        Accounts.User me() {
            Accounts.User u = user();
            if (u == null) throw new ApiError(401, obj("message", "Authorization has been denied for this request."));
            return u;
        }

        /** This request's URL on the app's host with the paging offset set to the given value. */
        String link(int offset) {
            Map<String, String> params = new LinkedHashMap<>(query);
            params.put("offset", String.valueOf(offset));
            StringBuilder sb = new StringBuilder(HOST).append(path);
            char sep = '?';
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
                sep = '&';
            }
            return sb.toString();
        }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- JSON helpers

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static Integer integer(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static Double dbl(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    static OffsetDateTime time(JsonObject o, String name) {
        return time(str(o, name));
    }

    /** ISO-8601 as the app's DateTime converter writes it ("2026-12-17T19:00:00.000+09:00"); without an offset the server's zone is taken. */
    static OffsetDateTime time(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return OffsetDateTime.parse(s);
        } catch (RuntimeException e) {
            try {
                return LocalDateTime.parse(s).atZone(ZoneId.systemDefault()).toOffsetDateTime();
            } catch (RuntimeException e2) {
                throw fail(400, 0, "Not an ISO-8601 date: " + s);
            }
        }
    }

    /** A JSON object from name/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static <T> List<Object> list(List<T> items, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : items) out.add(f.apply(t));
        return out;
    }

    /** One page of items, {data, pagination {total, next, previous}}, paged by the query's offset and limit. */
    static <T> Map<String, Object> page(Req q, List<T> items, Function<T, Object> f) {
        return page(q, items, f, true);
    }

    static <T> Map<String, Object> page(Req q, List<T> items, Function<T, Object> f, boolean withTotal) {
        int limit = Math.max(1, q.qInt("limit", PAGE_SIZE)), offset = q.qInt("offset", 0), size = items.size();
        List<T> data = items.subList(Math.min(offset, size), Math.min(offset + limit, size));
        return obj("data", list(data, f), "pagination", obj("total", withTotal ? size : null,
                "next", offset + limit < size ? q.link(offset + limit) : null,
                "previous", offset > 0 ? q.link(Math.max(0, offset - limit)) : null));
    }

    static OffsetDateTime now() {
        return OffsetDateTime.now();
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- answers and errors

    static class Raw {
        final int status;
        final String contentType;
        final byte[] body;
        String location;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static Raw json(int status, Object body) {
        return new Raw(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The target is this server's own address, so a client that follows the redirect stays here. */
    static Raw redirect(String location) {
        Raw r = new Raw(302, null, new byte[0]);
        r.location = location.replace(HOST, baseUrl);
        return r;
    }

    static class ApiError extends RuntimeException {
        final int status;
        final Map<String, Object> body;

        ApiError(int status, Map<String, Object> body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    /** An error answer in the ErrorModel shape {message, errorCode}; the app branches on the status and errorCode. */
    static ApiError fail(int status, int errorCode) {
        return fail(status, errorCode, "Request failed (" + errorCode + ").");
    }

    static ApiError fail(int status, int errorCode, String message) {
        return new ApiError(status, obj("message", message, "errorCode", errorCode));
    }

    /** An OAuth error {error, error_description}, as the token endpoint answers. */
    static ApiError oauth(String error, String description) {
        return new ApiError(400, obj("error", error, "error_description", description));
    }

    // ---- pictures

    /** Stores an uploaded picture; anything that is not a JPEG, PNG, GIF, BMP or WebP image is refused with 400 / 7. */
    static String savePicture(byte[] data) {
        if (data == null || extension(data) == null) throw fail(400, 7, "The image format is not supported.");
        String id = newId() + "." + extension(data);
        pictures.put(id, data);
        return id;
    }

    static String pictureUrl(String id) {
        return id == null ? null : HOST + "/pictures/" + id;
    }

    private static String extension(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "jpg";
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "png";
        if (d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "gif";
        if (d.length > 2 && d[0] == 'B' && d[1] == 'M') return "bmp";
        if (d.length > 12 && d[0] == 'R' && d[1] == 'I' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') return "webp";
        return null;
    }

    static Raw image(byte[] data) {
        String ext = extension(data);
        return new Raw(200, "image/" + ("jpg".equals(ext) ? "jpeg" : ext), data);
    }

    /** The given rectangle of the picture as PNG; the picture itself when it cannot be decoded or the rectangle is empty. */
    static byte[] crop(byte[] data, int x, int y, int w, int h) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img == null) return data;
            x = Math.max(0, Math.min(x, img.getWidth() - 1));
            y = Math.max(0, Math.min(y, img.getHeight() - 1));
            w = Math.min(w, img.getWidth() - x);
            h = Math.min(h, img.getHeight() - y);
            if (w <= 0 || h <= 0) return data;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img.getSubimage(x, y, w, h), "png", out);
            return out.toByteArray();
        } catch (Exception | LinkageError e) {
            return data;
        }
    }

    /** A w x h RGB PNG whose pixel colours come from rgb(x, y). */
    static byte[] png(int w, int h, IntBinaryOperator rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = rgb.applyAsInt(x, y);
                raw.write(c >> 16 & 0xff);
                raw.write(c >> 8 & 0xff);
                raw.write(c & 0xff);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            raw.writeTo(z);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Routes of the server itself: stored pictures and the pages that the configuration links to. */
    static void registerFiles() {
        on("GET", "/pictures/{s}", q -> {
            byte[] data = pictures.get(q.s(0).startsWith("default") ? "default" : q.s(0));
            if (data == null) throw fail(404, 0, "No such picture.");
            return image(data);
        });
        on("GET", "/pages/{s}/{s}", q -> {
            String title = PAGES.get(q.s(1));
            if (title == null) throw fail(404, 0, "No such page.");
            return new Raw(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html lang=\"" + q.s(0) + "\"><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        });
    }

    static String pageUrl(String lang, String name) {
        return HOST + "/pages/" + lang + "/" + name;
    }

    static <T> List<T> reversed(List<T> items) {
        List<T> out = new ArrayList<>(items);
        Collections.reverse(out);
        return out;
    }
}
