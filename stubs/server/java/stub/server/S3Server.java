/*
 * Imitates path-style S3 on a loopback HttpServer bound to a free port. serve handles each request
 * under the instance lock: it reads the whole body, strips aws-chunked framing when
 * x-amz-content-sha256 starts with STREAMING-, then dispatches on method and query. Plain PUTs and
 * completed multipart uploads both land in objects, keyed by "bucket/key", which GET, HEAD and
 * object() read. Until completion, each upload id keeps its parts in a TreeMap by part number and
 * its content type in uploadTypes.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for S3 with path-style addresses (/bucket/key): object PUT, multipart upload
 * (initiate, upload part, complete) as the AWS SDK sends them, and GET of stored objects.
 */
public class S3Server {

    public static class S3Object {
        public final String contentType;
        public final byte[] bytes;

        S3Object(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, S3Object> objects = new HashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private HttpServer http;
    private int nextUpload = 1;

    public S3Server start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** "http://127.0.0.1:port/": the endpoint; objects are at url() + bucket + "/" + key. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The object at "bucket/key", or null. */
    public synchronized S3Object object(String bucketAndKey) {
        return objects.get(bucketAndKey);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            String method = ex.getRequestMethod().toUpperCase();
            byte[] body = readAll(ex.getRequestBody());
            String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
            if (sha != null && sha.startsWith("STREAMING-")) {
                // Chunk signatures are ignored here, and no request signature is checked anywhere,
                // whereas S3 verifies them and rejects mismatches.
                body = unchunk(body);
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String uploadId = param(query, "uploadId");
            synchronized (this) {
                if (method.equals("GET") || method.equals("HEAD")) {
                    S3Object o = objects.get(path);
                    if (o == null) {
                        send(ex, 404, "<Error><Code>NoSuchKey</Code></Error>");
                    } else {
                        ex.getResponseHeaders().set("Content-Type", o.contentType);
                        ex.getResponseHeaders().set("ETag", "\"" + md5(o.bytes) + "\"");
                        ex.sendResponseHeaders(200, method.equals("HEAD") ? -1 : o.bytes.length);
                        if (method.equals("GET")) {
                            try (OutputStream out = ex.getResponseBody()) {
                                out.write(o.bytes);
                            }
                        }
                    }
                } else if (method.equals("PUT") && uploadId == null) {
                    objects.put(path, new S3Object(type != null ? type : "application/octet-stream", body));
                    ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                    ex.sendResponseHeaders(200, -1);
                } else if (method.equals("POST") && query.startsWith("uploads")) {
                    String id = "u" + nextUpload++;
                    uploads.put(id, new TreeMap<Integer, byte[]>());
                    uploadTypes.put(id, type != null ? type : "application/octet-stream");
                    int slash = path.indexOf('/');
                    send(ex, 200, "<InitiateMultipartUploadResult><Bucket>" + path.substring(0, slash)
                            + "</Bucket><Key>" + path.substring(slash + 1) + "</Key><UploadId>" + id
                            + "</UploadId></InitiateMultipartUploadResult>");
                } else if (method.equals("PUT") && uploads.containsKey(uploadId)) {
                    uploads.get(uploadId).put(Integer.parseInt(param(query, "partNumber")), body);
                    ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                    ex.sendResponseHeaders(200, -1);
                } else if (method.equals("POST") && uploads.containsKey(uploadId)) {
                    ByteArrayOutputStream all = new ByteArrayOutputStream();
                    Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(body, StandardCharsets.UTF_8));
                    while (m.find()) {
                        all.write(uploads.get(uploadId).get(Integer.parseInt(m.group(1))));
                    }
                    uploads.remove(uploadId);
                    objects.put(path, new S3Object(uploadTypes.remove(uploadId), all.toByteArray()));
                    int slash = path.indexOf('/');
                    // The ETag is the MD5 of the whole joined data with "-1" appended. S3 instead
                    // builds it from the parts' MD5s and appends the real part count.
                    send(ex, 200, "<CompleteMultipartUploadResult><Location>" + url() + path + "</Location><Bucket>"
                            + path.substring(0, slash) + "</Bucket><Key>" + path.substring(slash + 1) + "</Key><ETag>\""
                            + md5(all.toByteArray()) + "-1\"</ETag></CompleteMultipartUploadResult>");
                } else if (method.equals("DELETE") && uploadId != null) {
                    uploads.remove(uploadId);
                    ex.sendResponseHeaders(204, -1);
                } else {
                    send(ex, 400, "<Error><Code>InvalidRequest</Code></Error>");
                }
            }
        } finally {
            ex.close();
        }
    }

    /** Body of "aws-chunked" encoding: "hexsize;chunk-signature=...\r\n" data "\r\n", up to size 0. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < body.length) {
            int eol = pos;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) {
                eol++;
            }
            String head = new String(body, pos, eol - pos, StandardCharsets.ISO_8859_1);
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(body, eol + 2, size);
            pos = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String param(String query, String key) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
