package com.valrabex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the shop's server (meiyi-web, plus meiyi-platform-web for the version check), which
 * cannot be had: a small working HTTP server on 127.0.0.1 for tests. It keeps the shop's data in
 * memory (Store, seeded from stubs/server/shop-data.json), answers the app's api calls from that
 * data, and serves the files in stubs/server/files/ (images, the update apk) under "files/".
 * Each area of the api is one class (SessionApi, ...) that registers its handlers by api name,
 * i.e. the path after the host, such as "meiyi-web/api/login.ed"; the PC site's appointment board
 * (AppointmentBoard) is served as an HTML page under "login".
 * 用法：ShopServer server = ShopServer.start(); ApiConfig.HOST = ApiConfig.PC_HOST = server.url(); ... server.stop();
 */
public class ShopServer {
    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** 每个接口（或文件 "files/x"）收到的请求数，测试用来查看 */
    private final Map<String, Integer> counts = new java.util.concurrent.ConcurrentHashMap<>();
    /** 不需要 sid 的接口 */
    private final Set<String> open = new HashSet<>();
    /** 网页（如 AppointmentBoard 的看板）：路径 → 由请求算出 HTML，null 为没有这个页面；都要登录 */
    private final Map<String, java.util.function.Function<Request, String>> pages = new HashMap<>();

    private ShopServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
    }

    public static ShopServer start() {
        try {
            ShopServer server = new ShopServer(Store.load());
            new SessionApi(server.store).register(server);
            new BillsApi(server.store).register(server);
            new EmployeeApi(server.store).register(server);
            new CashApi(server.store).register(server);
            new MemberApi(server.store).register(server);
            new MemberMoneyApi(server.store).register(server);
            new OrderApi(server.store).register(server);
            new CardApi(server.store).register(server);
            new PackageApi(server.store).register(server);
            new AppointmentBoard(server.store).register(server);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("替身服务器启动失败", e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start().url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** 这个接口已收到的请求数 */
    public int requests(String api) {
        return counts.getOrDefault(api, 0);
    }

    public Store store() {
        return store;
    }

    /** 登记一个要登录（sid）的接口 */
    public void on(String api, Handler handler) {
        handlers.put(api, handler);
    }

    /** 登记一个不需要登录的接口 */
    public void open(String api, Handler handler) {
        handlers.put(api, handler);
        open.add(api);
    }

    /** 登记一个网页 */
    public void page(String path, java.util.function.Function<Request, String> page) {
        pages.put(path, page);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Request req = new Request(ex);
            counts.merge(req.api, 1, Integer::sum);
            if (req.api.startsWith("files/")) {
                byte[] uploaded = store.upload(req.api.substring("files/".length()));
                if (uploaded != null) send(ex, 200, "application/octet-stream", uploaded);
                else sendFile(ex, store.file(req.api.substring("files/".length())));
                return;
            }
            if (pages.containsKey(req.api)) {
                String html;
                synchronized (store) {
                    req.session = store.session(req.sid);
                    html = req.session == null ? "<html><body><p>请重新登录</p></body></html>" : pages.get(req.api).apply(req);
                }
                int code = req.session == null ? 403 : html == null ? 404 : 200;
                send(ex, code, "text/html;charset=UTF-8", (html == null ? "没有这个页面" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler handler = handlers.get(req.api);
            JSONObject reply;
            if (handler == null) {
                reply = Reply.fail("没有这个接口：" + req.api);
            } else {
                synchronized (store) {
                    req.session = store.session(req.sid);
                    if (req.session == null && !open.contains(req.api)) {
                        reply = Reply.fail(Reply.RELOGIN, "请重新登录");
                    } else {
                        reply = handler.handle(req);
                    }
                }
            }
            // 登录时把 sid 也放进 cookie
            if (reply.getIntValue("state") == Reply.SUCCESS && reply.get("sid") instanceof String) {
                ex.getResponseHeaders().add("Set-Cookie", "sid=" + reply.getString("sid") + "; Path=/");
            }
            send(ex, handler == null ? 404 : 200, "application/json;charset=UTF-8",
                    JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=UTF-8",
                    JSON.toJSONString(Reply.fail("服务器出错：" + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void sendFile(HttpExchange ex, Path file) throws IOException {
        if (file == null) {
            send(ex, 404, "text/plain;charset=UTF-8", "没有这个文件".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
