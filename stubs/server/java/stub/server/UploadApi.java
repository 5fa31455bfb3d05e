/*
 * Registers three upload routes on a StubServer and keeps one instance per server in a static map,
 * which of() reads. Image and audio uploads are stored through State and take ids from one shared
 * counter. Video file ids also come from that counter, and each records the requesting user name
 * so videoFileOf can check ownership later.
 */
package stub.server;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads for posts and comments: files (photos, audio), link previews derived from the link
 * itself, and the folder and file id handed out before a video goes to S3.
 */
public class UploadApi {

    private static final Map<StubServer, UploadApi> BY_SERVER = new HashMap<>();

    private final State state;
    /** upload id -> stored relative path, per kind. */
    private final Map<Integer, String> photos = new HashMap<>();
    private final Map<Integer, String> songs = new HashMap<>();
    /** video file id -> user name it was given to. */
    private final Map<Integer, String> videoFiles = new HashMap<>();
    private int nextId = 1;

    UploadApi(StubServer s) {
        state = s.state();
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, this);
        }
        s.route("POST", "/api/front/upload-file", this::upload);
        s.route("POST", "/api/front/attachment", this::attachment);
        s.route("GET", "/api/front/get-aws-folder", this::awsFolder);
    }

    static UploadApi of(StubServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    public synchronized String photo(int id) {
        return photos.get(id);
    }

    public synchronized String song(int id) {
        return songs.get(id);
    }

    public synchronized boolean videoFileOf(int fileId, String username) {
        return username.equals(videoFiles.get(fileId));
    }

    private synchronized Object upload(Request r) {
        if (r.user == null) {
            return StubServer.needLogin();
        }
        Request.Part file = r.parts.get("file");
        if (file == null || file.bytes.length == 0) {
            return StubServer.reply(400, "Please choose a file.");
        }
        String type = file.contentType == null ? "" : file.contentType;
        String path = state.storeFile(file.filename, type, file.bytes);
        int id = nextId++;
        if (type.startsWith("image/")) {
            photos.put(id, path);
            return StubServer.reply(200, "Uploaded", StubServer.map("photo_id", id, "url", r.absolute(path)));
        }
        if (type.startsWith("audio/")) {
            songs.put(id, path);
            return StubServer.reply(200, "Uploaded", StubServer.map("song_id", id, "url", r.absolute(path)));
        }
        return StubServer.reply(400, "Unsupported file type " + type);
    }

    /** type "link": title from the host, description from the path; chunked uploads are not offered. */
    private Object attachment(Request r) {
        if (!"link".equals(r.str("type"))) {
            return StubServer.reply(400, "Chunked upload is not supported.");
        }
        String uri = r.str("uri");
        URI u;
        try {
            u = new URI(uri.trim().contains("://") ? uri.trim() : "http://" + uri.trim());
        } catch (Exception e) {
            return StubServer.reply(400, "Invalid link.");
        }
        if (u.getHost() == null) {
            return StubServer.reply(400, "Invalid link.");
        }
        String path = u.getPath() == null ? "" : u.getPath().replaceAll("^/+|/+$", "");
        return StubServer.reply(200, "Link preview", StubServer.map(
                "uri", u.toString(),
                "title", u.getHost().replaceFirst("^www\\.", ""),
                "description", path.isEmpty() ? u.getHost() : path.replaceAll("[/_-]+", " "),
                "images", ""));
    }

    private synchronized Object awsFolder(Request r) {
        if (r.user == null) {
            return StubServer.needLogin();
        }
        int id = nextId++;
        videoFiles.put(id, r.user.username);
        return StubServer.reply(200, "Folder", StubServer.map("folder_name", r.user.id + "/", "file_id", id));
    }
}
