/*
 * Runs the app's REST API on a loopback HttpServer. Each domain class built in the constructor
 * registers its handlers into routes, keyed by the upper-cased method plus the decoded path. A
 * request whose sid header names no known session gets HTTP 401. Other routed requests get HTTP
 * 200 with a JSON envelope whose status field carries the outcome, including 404 for unknown
 * endpoints and 500 when a handler throws. Handlers run while holding the State lock. Paths under
 * /files/ skip routing and are served directly from State.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's REST server, in memory. Serves /api/..., /geservice/front/search-user and the
 * uploaded files under /files/. Domain classes add their routes from their constructor.
 */
public class StubServer {

    private final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private int appFlag;

    public StubServer() {
        new MetaApi(this);
        new AccountApi(this);
        new ProtestApi(this);
        new FeedApi(this);
        new Notices(this);
        new ReferendumApi(this);
        new PostApi(this);
        new CampaignApi(this);
        new ProtestCommentApi(this);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + s.url());
    }

    /** Starts on 127.0.0.1 on a free port. */
    public StubServer start() throws IOException {
        return start(0);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    public int getAppFlag() {
        return appFlag;
    }

    /** Value of the "app-flag" response header: 0 none, 1 optional update, 2 forced update. */
    public void setAppFlag(int appFlag) {
        this.appFlag = appFlag;
    }

    /** path is the full server path, e.g. "/api/v2/login". */
    public void route(String method, String path, Handler handler) {
        routes.put(method.toUpperCase() + " " + path, handler);
    }

    /** The handler registered so far for a route, or null. */
    public Handler handler(String method, String path) {
        return routes.get(method.toUpperCase() + " " + path);
    }

    /** The JSON envelope {status, msg} used by every answer. */
    public static Map<String, Object> reply(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        return m;
    }

    public static Map<String, Object> reply(int status, String msg, Object data) {
        Map<String, Object> m = reply(status, msg);
        m.put("data", data);
        return m;
    }

    /** The answer for a guest calling something that needs a logged-in user. */
    public static Map<String, Object> needLogin() {
        return reply(403, "Please log in to continue.");
    }

    /** An ordered map from key, value pairs; null values are left out of the JSON. */
    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            byte[] body = readAll(ex.getRequestBody());
            String sid = headers.get("sid");
            if (sid != null && !sid.trim().isEmpty() && !state.knowsSid(sid.trim())) {
                log(method + " " + path + " -> HTTP 401 (unknown sid)");
                send(ex, 401, reply(401, "Your session has expired. Please log in again."));
                return;
            }
            sid = sid == null ? "" : sid.trim();
            Request r = new Request(method, decode(path), query(ex.getRequestURI().getRawQuery()),
                    headers, body, sid, state.userForSid(sid));
            Handler h = routes.get(method + " " + r.path);
            Object answer;
            if (h == null) {
                answer = reply(404, "Unknown endpoint " + method + " " + r.path);
            } else {
                try {
                    synchronized (state) {
                        answer = h.handle(r);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = reply(500, "Server error: " + e);
                }
            }
            log(method + " " + r.path + (r.user != null ? " [" + r.user.username + "]" : "")
                    + " -> " + (answer instanceof Map ? ((Map<?, ?>) answer).get("status") : "200"));
            send(ex, 200, answer);
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        State.StoredFile f = state.file(decode(name));
        if (f == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", f.contentType != null ? f.contentType : "application/octet-stream");
        ex.sendResponseHeaders(200, f.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(f.bytes);
        }
    }

    private void send(HttpExchange ex, int code, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("app-flag", String.valueOf(appFlag));
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    void log(String line) {
        System.out.println("[stub] " + line);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    q.put(decodeForm(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decodeForm(pair.substring(eq + 1)));
                }
            }
        }
        return q;
    }

    private static String decode(String path) {
        return decodeForm(path.replace("+", "%2B"));
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
