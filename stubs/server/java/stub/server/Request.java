/*
 * Wraps one HTTP call, splitting a multipart/form-data body into named parts when it is
 * constructed and, when there are no parts, parsing the body as a JSON object lazily on first use.
 * The str, num and flag accessors check each key in turn in the JSON body, then in parts without a
 * filename, then in the query, and return the first match. The baseUrl and absolute methods build
 * http URLs from the Host header, falling back to 127.0.0.1.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One incoming call: method, path, query parameters, headers (lower-case names), the body as
 * text or JSON, multipart parts by name, and the logged-in user (null for a guest).
 */
public class Request {

    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final byte[] bodyBytes;
    public final Map<String, Part> parts;
    public final String sid;
    public final State.User user;
    private JsonObject json;

    Request(String method, String path, Map<String, String> query, Map<String, String> headers,
            byte[] bodyBytes, String sid, State.User user) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.bodyBytes = bodyBytes;
        this.sid = sid;
        this.user = user;
        String type = headers.get("content-type");
        this.parts = type != null && type.startsWith("multipart/form-data")
                ? parseMultipart(bodyBytes, type) : new LinkedHashMap<String, Part>();
    }

    public String body() {
        return new String(bodyBytes, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object; empty when the body is empty or not an object. */
    public JsonObject json() {
        if (json == null) {
            JsonElement e = null;
            try {
                e = parts.isEmpty() ? new JsonParser().parse(body()) : null;
            } catch (RuntimeException ignored) {
            }
            json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        return json;
    }

    /** The first of the given keys found in the JSON body, a text part or the query, as text. */
    public String str(String... keys) {
        for (String key : keys) {
            JsonElement e = json().get(key);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
            Part p = parts.get(key);
            if (p != null && p.filename == null) {
                return p.text();
            }
            if (query.containsKey(key)) {
                return query.get(key);
            }
        }
        return null;
    }

    /** Like str, parsed as a number; def when absent or not numeric. */
    public long num(long def, String... keys) {
        String s = str(keys);
        try {
            return s == null ? def : (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean flag(String... keys) {
        String s = str(keys);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    /** "http://host:port/" as the caller addressed this server. */
    public String baseUrl() {
        String host = headers.get("host");
        return "http://" + (host != null ? host : "127.0.0.1") + "/";
    }

    /** A stored relative path such as "files/x.jpg" as a full URL; null stays null. */
    public String absolute(String relative) {
        return relative == null ? null : baseUrl() + relative;
    }

    static Map<String, Part> parseMultipart(byte[] body, String contentType) {
        Map<String, Part> result = new LinkedHashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return result;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = null;
            String filename = null;
            String type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (name != null && !result.containsKey(name)) {
                result.put(name, new Part(name, filename, type, data));
            }
            pos = next;
        }
        return result;
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
