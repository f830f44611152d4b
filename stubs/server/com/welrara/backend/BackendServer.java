// Stand-in for the app's backend server (not part of the app): HTTP plumbing, routing, images, web pages and the hooks tests use.
package com.welrara.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * A small working replacement of the app's backend: every API path the app's Retrofit interfaces post
 * to, answered from in-memory state in the MessageTo envelope (HTTP 200, code 200 on success, a readable
 * message otherwise), plus placeholder images under img/ and simple web pages under h5/.
 */
public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One API path's handler; it returns the envelope's result or throws {@link Fail}. */
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A business error: answered as the envelope's code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(400, message);
    }

    /** One request as the handlers see it. */
    static class Call {
        final Store store;
        final String path;
        final JsonObject body;
        final byte[] raw;
        final String contentType;
        final String token;

        Call(Store store, String path, JsonObject body, byte[] raw, String contentType, String token) {
            this.store = store;
            this.path = path;
            this.body = body;
            this.raw = raw;
            this.contentType = contentType;
            this.token = token;
        }

        /** The JSON body as the app's param class; absent keys keep the class's defaults. */
        <T> T param(Class<T> type) {
            try {
                T t = GSON.fromJson(body, type);
                return t != null ? t : type.getDeclaredConstructor().newInstance();
            } catch (JsonSyntaxException | NumberFormatException e) {
                throw fail("请求参数格式错误");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        Store.Member memberOrNull() {
            return store.byToken(token);
        }

        /** The member the token header names; without a valid token the call is refused. */
        Store.Member member() {
            Store.Member m = memberOrNull();
            if (m == null) {
                throw new Fail(401, "请先登录");
            }
            return m;
        }
    }

    /** The page of a list that page/size ask for (page counts from 1). */
    static <T> List<T> page(List<T> list, BaseParam p) {
        int size = p.getSize() > 0 ? p.getSize() : 10;
        int page = Math.max(1, p.getPage());
        int from = (page - 1) * size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Text that should hold a number; null when it does not ("", null, words). */
    static Double number(String s) {
        if (empty(s)) {
            return null;
        }
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- server

    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> placeholders = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;

    private BackendServer(int port) throws IOException {
        AccountRoutes.register(routes);
        ShopRoutes.register(routes);
        OrderRoutes.register(routes);
        StaffRoutes.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store.baseUrl = baseUrl;
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1 at the given port (0 picks a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code the stand-in issued for this phone number (null if none). */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /**
     * The payment notice (WeChat's server telling the backend an order is paid): marks the order paid.
     * orderNo is the order's order_sn, or its numeric id. A repeated notice changes nothing.
     */
    public void notifyPaid(String orderNo) {
        synchronized (store) {
            Store.Order o = Store.find(store.orders, x -> x.sn.equals(orderNo) || String.valueOf(x.id).equals(orderNo));
            if (o == null) {
                throw new IllegalArgumentException("no order " + orderNo);
            }
            if (o.status == 10) {
                store.markPaid(o, "微信支付", Store.now());
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- dispatch

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith("img/")) {
                image(ex, path.substring(4));
            } else if (path.startsWith("h5/") && !routes.containsKey(path)) {
                String html;
                synchronized (store) {
                    html = H5Pages.page(store, path, query);
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "页面不存在" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                api(ex, path, raw);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, byte[] raw) throws IOException {
        MessageTo<Object> msg = new MessageTo<>();
        msg.setTime(Store.now());
        msg.setApiUrl(path);
        Handler handler = routes.get(path);
        if (handler == null) {
            msg.setCode(404);
            msg.setMessage("接口不存在: " + path);
        } else {
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String token = ex.getRequestHeaders().getFirst("token");
            try {
                JsonObject body = contentType != null && contentType.startsWith("multipart/") ? new JsonObject() : json(raw);
                synchronized (store) {
                    msg.setResult(handler.handle(new Call(store, path, body, raw, contentType, token)));
                }
                msg.setCode(200);
                msg.setMessage("success");
            } catch (Fail f) {
                msg.setCode(f.code);
                msg.setMessage(f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                msg.setCode(500);
                msg.setMessage("服务器内部错误");
            }
            if (msg.getCode() != 200) {
                System.out.println("[backend] " + path + " -> " + msg.getCode() + " " + msg.getMessage());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(msg).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject json(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (JsonSyntaxException e) {
            throw fail("请求内容不是有效的JSON");
        }
    }

    private void image(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = name.startsWith("upload/") ? store.uploads.get(name.substring(7)) : placeholder(name);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        send(ex, 200, lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".gif") ? "image/gif" : "image/png", bytes);
    }

    /** A plain coloured square, its colour taken from the name, so each picture looks different. */
    private byte[] placeholder(String name) throws IOException {
        byte[] cached = placeholders.get(name);
        if (cached != null) {
            return cached;
        }
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 120, 120);
        g.setColor(new Color(255, 255, 255, 160));
        g.fillOval(30, 30, 60, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        placeholders.put(name, out.toByteArray());
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is skipped
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- multipart (image upload)

    static class Part {
        String name, filename, contentType;
        byte[] data;
    }

    /** Splits a multipart/form-data body into its parts. */
    static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            Part p = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = headerParam(line, "name");
                    p.filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            p.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String line, String key) {
        for (String piece : line.split(";")) {
            String s = piece.trim();
            if (s.startsWith(key + "=")) {
                return s.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static List<String> nonNull(List<String> list) {
        return list == null ? Collections.<String>emptyList() : list;
    }
}
