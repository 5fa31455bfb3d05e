package stub.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The posts of one server: text, attachment, per-user reactions, bookmarks and abuse reports.
 * Seeded from seed-posts.json; "res:<name>" attachment values become stored files.
 */
public class PostStore {

    /** Reaction codes as the app sends them (utils/UserReaction); -1 removes. */
    public static final int DISLIKE = 0;
    public static final int LIKE = 1;
    public static final int CONFUSE = 2;
    public static final String NORMAL = "normal";
    public static final String CAMPAIGN = "campaign";

    /**
     * Sets the user's reaction (LIKE, DISLIKE or CONFUSE) in a post's or comment's reactions; -1
     * clears it. Returns the answer the app reads.
     */
    static Map<String, Object> react(Map<String, Integer> reactions, String user, int type) {
        if (type == -1) {
            reactions.remove(user);
            return StubServer.reply(200, "Reaction removed.");
        }
        if (type != LIKE && type != DISLIKE && type != CONFUSE) {
            return StubServer.reply(400, "Unknown reaction.");
        }
        reactions.put(user, type);
        return StubServer.reply(200, "Reaction saved.");
    }

    private static final Map<StubServer, PostStore> STORES = new IdentityHashMap<>();

    /** Short links point at the site whose links the app opens. */
    public static final String SHORT_URL_HOST = "https://www.civiclens.example/";

    public static class Post {
        public int id;
        public String author;
        public int level;
        public String text;
        /** Keys as the app's Attachment: type, href, href_multi, mp4href, posterUrl, title, description, image. */
        public Map<String, Object> attachment;
        public long created;
        /** username -> LIKE / DISLIKE / CONFUSE. */
        public final Map<String, Integer> reactions = new LinkedHashMap<>();
        /** username -> bookmark sequence number (higher = more recent). */
        public final Map<String, Integer> bookmarks = new LinkedHashMap<>();
        public final Set<String> reports = new LinkedHashSet<>();
        public int comments;
        public String shortUrl;
        public boolean deleted;
        public String kind = NORMAL;
        public String toNetwork;
        public String language;
        /** Campaign targeting as sent by the app, and the end date (epoch seconds). */
        public Map<String, Object> target;
        public Long endDate;

        public int count(int reaction) {
            int n = 0;
            for (int r : reactions.values()) {
                n += r == reaction ? 1 : 0;
            }
            return n;
        }
    }

    private static class Seed {
        String author;
        String text;
        Map<String, Object> attachment;
        long created;
        String kind;
        Long endDate;
    }

    private final StubServer server;
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private int nextId = 1;
    private int nextBookmark = 1;

    public static synchronized PostStore of(StubServer s) {
        PostStore store = STORES.get(s);
        if (store == null) {
            store = new PostStore(s);
            STORES.put(s, store);
        }
        return store;
    }

    private PostStore(StubServer s) {
        server = s;
        InputStream in = PostStore.class.getResourceAsStream("/seed-posts.json");
        List<Seed> seeds = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<List<Seed>>() { }.getType());
        for (Seed seed : seeds) {
            State.User u = s.state().userByName(seed.author);
            Post p = add(u.username, u.levelId, seed.text, seed.attachment == null ? null : storeSeedFiles(seed.attachment));
            p.created = seed.created;
            if (CAMPAIGN.equals(seed.kind)) {
                p.kind = CAMPAIGN;
                p.endDate = seed.endDate;
                p.shortUrl = "se-" + p.id;
            }
        }
    }

    private Map<String, Object> storeSeedFiles(Map<String, Object> attachment) {
        Map<String, Object> a = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : attachment.entrySet()) {
            Object v = e.getValue();
            if (v instanceof List) {
                List<Object> list = new ArrayList<>();
                for (Object item : (List<?>) v) {
                    list.add(storeSeedFile(item));
                }
                v = list;
            }
            a.put(e.getKey(), storeSeedFile(v));
        }
        return a;
    }

    private Object storeSeedFile(Object v) {
        if (!(v instanceof String) || !((String) v).startsWith("res:")) {
            return v;
        }
        String name = ((String) v).substring(4);
        try (InputStream in = PostStore.class.getResourceAsStream("/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "video/mp4";
            return server.state().storeFile(name, type, out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized Post add(String author, int level, String text, Map<String, Object> attachment) {
        Post p = new Post();
        p.id = nextId++;
        p.author = author;
        p.level = level;
        p.text = text;
        p.attachment = attachment;
        p.created = State.now();
        p.shortUrl = "su-" + p.id;
        posts.put(p.id, p);
        return p;
    }

    /** Null when unknown. */
    public synchronized Post get(int id) {
        return posts.get(id);
    }

    /** Oldest first, deleted ones included. */
    public synchronized List<Post> all() {
        return new ArrayList<>(posts.values());
    }

    public synchronized Post byShortUrl(String shortId) {
        for (Post p : posts.values()) {
            if (p.shortUrl.equals(shortId)) {
                return p;
            }
        }
        return null;
    }

    public synchronized void bookmark(Post p, String user, boolean on) {
        if (!on) {
            p.bookmarks.remove(user);
        } else if (!p.bookmarks.containsKey(user)) {
            p.bookmarks.put(user, nextBookmark++);
        }
    }

    /** A stored relative path ("files/...") as a URL on this server; full URLs stay. */
    private Object absolute(Object v) {
        if (v instanceof String && ((String) v).startsWith("files/")) {
            return server.url() + v;
        }
        if (v instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) v) {
                list.add(absolute(item));
            }
            return list;
        }
        return v;
    }

    /** The post as the app's model/home/Feed, with the viewer's own reaction, bookmark and report. */
    public Object toFeedJson(Post p, String viewer) {
        State.User author = server.state().userByName(p.author);
        Map<String, Object> attachment = null;
        if (p.attachment != null) {
            attachment = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : p.attachment.entrySet()) {
                attachment.put(e.getKey(), absolute(e.getValue()));
            }
        }
        Integer reacted = viewer == null ? null : p.reactions.get(viewer);
        Map<String, Object> m = StubServer.map(
                "id", p.id,
                "is_display", true,
                "subject_id", author != null ? author.id : 0,
                "uname", p.author,
                "level_id", p.level,
                "feed", p.text,
                "feed_time", p.created,
                "action_type", CAMPAIGN.equals(p.kind) ? "campaign_post" : "activity_update",
                "shortUrl", SHORT_URL_HOST + p.shortUrl,
                "user_reacted", reacted == null ? -1 : reacted,
                "reaction", StubServer.map("like_cnt", p.count(LIKE), "dislike_cnt", p.count(DISLIKE),
                        "confuse_cnt", p.count(CONFUSE)),
                "comment_cnt", p.comments,
                "comment_count_color", p.comments > 0 ? "#1E88E5" : "#757575",
                "comment_icon", "comment_normal_unselected",
                "is_bookmarked", viewer != null && p.bookmarks.containsKey(viewer),
                "is_reportabused", viewer != null && p.reports.contains(viewer),
                "attachment", attachment,
                "user_rating", author != null ? author.userRating : 0);
        if (p.endDate != null) {
            m.put("campaign_end_date", String.valueOf(p.endDate));
        }
        return m;
    }

    /** Posts matching the filter, newest first. */
    public synchronized List<Post> newestFirst(java.util.function.Predicate<Post> filter) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (!p.deleted && filter.test(p)) {
                list.add(p);
            }
        }
        Collections.reverse(list);
        return list;
    }
}
