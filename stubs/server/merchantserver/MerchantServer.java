// Stand-in for the app's merchant server (MerchantApi.apiUrl), which cannot be had here: a small
// working replacement on this machine. Requests are POSTs to /index.php with the route in the
// query parameter s (s=/App/User/info), bodies form-urlencoded or multipart. Its state lives in
// memory, loaded at start from seed.json beside this folder; every answer is computed from it.
// Seed records keep every value as a string, as the app reads them; orders keep their full
// "created" time, from which orderView derives the order_time the app shows.
// Uploaded images are kept and served as GET /Uploads/<name>.
// Run: java merchantserver.MerchantServer [port]
package merchantserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import okhttp3.MultipartReader;
import okio.Buffer;

public class MerchantServer {

    /** One request: its form fields and uploaded files, and the merchant its key names. */
    public static class Call {
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public Map<String, Object> merchant;

        public String get(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }
    }

    public interface Route {
        Object answer(Call call) throws Exception;
    }

    static final Path HOME = Paths.get(System.getProperty("merchantserver.home", "stubs/server"));
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Route> openRoutes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    public Map<String, Object> db;
    HttpServer http;
    int nextId = 1000;

    public MerchantServer() throws IOException {
        reset();
        AccountRoutes.register(this);
        OrderRoutes.register(this);
        ShopRoutes.register(this);
        GoodsRoutes.register(this);
        ManageRoutes.register(this);
        HubRoutes.register(this);
    }

    /** Loads the seed again, forgetting every change and upload. */
    public synchronized void reset() throws IOException {
        db = GSON.fromJson(new String(Files.readAllBytes(HOME.resolve("seed.json")), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        uploads.clear();
    }

    /** A route that needs a valid key; an unknown key gets status 999. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route that takes no key. */
    public void openRoute(String path, Route route) {
        openRoutes.put(path, route);
    }

    public MerchantServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/Uploads/")) {
                byte[] image = image(path);
                send(exchange, image == null ? 404 : 200, image == null ? new byte[0] : image);
                return;
            }
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String route = query.getOrDefault("s", "").replaceFirst("^/App/", "");
            Call call = readCall(exchange);
            Object answer;
            synchronized (this) {
                answer = dispatch(route, call);
            }
            send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        }
    }

    Object dispatch(String route, Call call) throws Exception {
        Route open = openRoutes.get(route);
        if (open != null) {
            return open.answer(call);
        }
        Route keyed = routes.get(route);
        if (keyed == null) {
            return fail("未知的接口：" + route);
        }
        for (Map<String, Object> merchant : list("merchants")) {
            if (call.get("key").equals(merchant.get("key"))) {
                call.merchant = merchant;
                return keyed.answer(call);
            }
        }
        return status("999");
    }

    Call readCall(HttpExchange exchange) throws IOException {
        Call call = new Call();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9);
            try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String disposition = part.headers().get("Content-Disposition");
                    String name = parameter(disposition, "name");
                    if (parameter(disposition, "filename") != null) {
                        call.files.put(name, part.body().readByteArray());
                    } else {
                        call.form.put(name, part.body().readUtf8());
                    }
                }
            }
        } else {
            call.form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        return call;
    }

    static String parameter(String header, String name) {
        for (String piece : header.split(";")) {
            String[] kv = piece.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return kv[1].replaceAll("^\"|\"$", "");
            }
        }
        return null;
    }

    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- helpers for the routes ----

    /** A seeded image under uploads/ beside the seed, or one the app uploaded. */
    synchronized byte[] image(String path) throws IOException {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        Path file = HOME.resolve("uploads").resolve(path.substring("/Uploads/".length()));
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    /** Keeps an uploaded image and returns the path it is served under. */
    public String saveUpload(byte[] image) {
        String path = "/Uploads/" + newId() + ".png";
        uploads.put(path, image);
        return path;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public static Map<String, Object> status(String status) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        return answer;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = status("1");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = status("0");
        answer.put("msg", msg);
        return answer;
    }

    /** Rows a page of every paged list. */
    public static final int PAGE = 10;

    /** The page'th slice (1-based) of rows. */
    public static <T> List<T> page(List<T> rows, String page) {
        int from = Math.max(0, (Integer.parseInt(page.isEmpty() ? "1" : page) - 1) * PAGE);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size())));
    }

    /** The record of the named list whose field equals value, or null. */
    public Map<String, Object> find(String list, String field, Object value) {
        for (Map<String, Object> record : list(list)) {
            if (value.equals(record.get(field))) {
                return record;
            }
        }
        return null;
    }

    /** The orders of the named list in one of the statuses, newest first, as the app reads them. */
    public List<Map<String, Object>> orders(String list, String statuses) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : newestFirst(list(list), "created")) {
            if (statuses.contains((String) order.get("order_status"))) {
                rows.add(orderView(order));
            }
        }
        return rows;
    }

    /** By time, newest first; records of the same time, last added first. */
    public static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records, String timeField) {
        List<Map<String, Object>> sorted = new ArrayList<>(records);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((Map<String, Object> record) -> (String) record.get(timeField)).reversed());
        return sorted;
    }

    /**
     * Whether the order was created between the picker times start and end, each bound inclusive
     * to the minute; an empty one leaves that end open.
     */
    public static boolean createdWithin(Map<String, Object> order, String start, String end) {
        String created = ((String) order.get("created")).substring(0, 16);
        String from = time(start);
        String to = time(end);
        return (from == null || created.compareTo(from) >= 0) && (to == null || created.compareTo(to) <= 0);
    }

    /**
     * An order as the app reads it: the seed's full "created" time gives order_time as
     * "MM-dd HH:mm", the form the lists parse.
     */
    public static Map<String, Object> orderView(Map<String, Object> order) {
        Map<String, Object> view = new LinkedHashMap<>(order);
        view.put("order_time", ((String) order.get("created")).substring(5, 16));
        return view;
    }

    /**
     * A time as the app's pickers write it ("2026-12-5 09:05", month and day unpadded) in the
     * seed's sortable form "2026-12-05 09:05", or null when it is empty.
     */
    public static String time(String text) {
        if (text.trim().isEmpty()) {
            return null;
        }
        String[] parts = text.trim().split("[- :]");
        return String.format("%s-%02d-%02d %02d:%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                parts.length > 3 ? Integer.parseInt(parts[3]) : 0, parts.length > 4 ? Integer.parseInt(parts[4]) : 0);
    }

    /** A password field as the app sends it: Base64 of Base64 of the RSA-encrypted text. */
    public static String decryptPassword(String field) throws Exception {
        String pem = new String(Files.readAllBytes(HOME.resolve("rsa_private_key.pem")), StandardCharsets.UTF_8)
                .replaceAll("-----[A-Z ]+-----|\\s", "");
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] once = Base64.getMimeDecoder().decode(Base64.getMimeDecoder().decode(field));
        return new String(cipher.doFinal(once), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        MerchantServer server = new MerchantServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("merchant server on http://127.0.0.1:" + server.port());
    }
}
