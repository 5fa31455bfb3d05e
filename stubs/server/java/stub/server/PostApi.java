package stub.server;

import static stub.server.StubServer.map;
import static stub.server.StubServer.needLogin;
import static stub.server.StubServer.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creating and editing posts (front/post) and the comments and replies of a post: list, add,
 * delete, report. Posts live in the PostStore; the attachment is resolved from stored uploads.
 */
public class PostApi {

    /** Levels 4, 18 and 25 may start a post once per this many seconds; 7 (moderator) never. */
    static final long POST_INTERVAL = 30 * 60;
    static final int MODERATOR = 7;

    public static class Comment {
        public int id;
        public int postId;
        public int parentId;
        public String author;
        public String text;
        public Map<String, Object> attachment;
        public long created;
        public final Map<String, Integer> reactions = new LinkedHashMap<>();
        public final Set<String> reports = new LinkedHashSet<>();
        public boolean deleted;
    }

    private static final Map<StubServer, PostApi> BY_SERVER = new LinkedHashMap<>();

    private final StubServer server;
    private final PostStore posts;
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, Long> lastPost = new LinkedHashMap<>();

    PostApi(StubServer s) {
        server = s;
        posts = PostStore.of(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, this);
        }
        new UploadApi(s);
        s.route("POST", "/api/front/post", this::post);
        s.route("POST", "/api/front/comment-new", this::addComment);
        s.route("GET", "/api/front/get-comment", r -> withComments(r, post(r.num(0, "action_id"))));
        s.route("GET", "/api/front/short-url", r -> withComments(r, posts.byShortUrl(r.str("short_id"))));
        s.route("GET", "/api/front/get-reply", this::replies);
        s.route("POST", "/api/front/delete-comment", this::deleteComment);
        s.route("POST", "/api/front/report-abuse-comment", this::reportComment);
    }

    public static PostApi of(StubServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /** Comments (parent 0) or replies of a post, oldest first, deleted ones left out. */
    public synchronized List<Comment> comments(int postId, int parentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) {
            if (c.postId == postId && c.parentId == parentId && !c.deleted) {
                out.add(c);
            }
        }
        return out;
    }

    public synchronized Comment comment(long id) {
        for (Comment c : comments) {
            if (c.id == id && !c.deleted) {
                return c;
            }
        }
        return null;
    }

    private PostStore.Post post(long id) {
        PostStore.Post p = posts.get((int) id);
        return p == null || p.deleted ? null : p;
    }

    /**
     * The "attachment" of a post/comment body as the app's Attachment keys, from stored uploads:
     * photo (photo_id "1,2"), music (song_id), link (uri, title, description, thumb), video
     * (video_url, file_id handed out to this user). Null for none; throws for an unknown upload.
     */
    static Map<String, Object> attachment(StubServer s, Request r) {
        JsonElement e = r.json().get("attachment");
        if (e == null || !e.isJsonObject()) {
            return null;
        }
        JsonObject a = e.getAsJsonObject();
        String type = text(a, "type");
        UploadApi up = UploadApi.of(s);
        if ("photo".equals(type)) {
            List<String> urls = new ArrayList<>();
            for (String id : text(a, "photo_id").split(",")) {
                String path = up.photo(Integer.parseInt(id.trim()));
                if (path == null) {
                    throw new IllegalArgumentException("Unknown photo " + id);
                }
                urls.add(path);
            }
            return map("type", "album_photo", "href", urls.get(0), "href_multi", urls, "title", text(a, "title"));
        }
        if ("music".equals(type)) {
            String path = up.song(a.get("song_id").getAsInt());
            if (path == null) {
                throw new IllegalArgumentException("Unknown audio");
            }
            return map("type", "music_playlist_song", "href", path);
        }
        if ("link".equals(type)) {
            return map("type", "core_link", "href", text(a, "uri"), "title", text(a, "title"),
                    "description", text(a, "description"), "image", text(a, "thumb"));
        }
        if ("video".equals(type)) {
            if (a.get("file_id") == null || !up.videoFileOf(a.get("file_id").getAsInt(), r.user.username)) {
                throw new IllegalArgumentException("Unknown video file");
            }
            String url = text(a, "video_url");
            return map("type", "video", "href", url, "mp4href", url, "isTranscoded", true, "is_transcoded", 1,
                    "title", text(a, "title"));
        }
        throw new IllegalArgumentException("Unknown attachment type " + type);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** action_id absent or "0": a new post (level rules apply); else an edit of the user's own post. */
    private synchronized Object post(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        String body = r.str("body") == null ? "" : r.str("body").trim();
        Map<String, Object> attachment;
        try {
            attachment = attachment(server, r);
        } catch (RuntimeException e) {
            return reply(400, e.getMessage());
        }
        if (body.isEmpty() && attachment == null) {
            return reply(400, "Please write something to post.");
        }
        long actionId = r.num(0, "action_id");
        if (actionId != 0) {
            PostStore.Post p = post(actionId);
            if (p == null) {
                return reply(404, "Post not found.");
            }
            if (!p.author.equalsIgnoreCase(r.user.username)) {
                return reply(403, "You can edit only your own posts.");
            }
            p.text = body;
            if (attachment != null) {
                p.attachment = attachment;
            }
            return reply(200, "Post updated.", posts.toFeedJson(p, r.user.username));
        }
        int level = r.user.levelId;
        if (level == MODERATOR) {
            return reply(403, "Moderators cannot post.");
        }
        Long last = lastPost.get(r.user.username);
        if ((level == 4 || level == 18 || level == 25) && last != null && State.now() - last < POST_INTERVAL) {
            return reply(429, "You can post once every 30 minutes.");
        }
        String language = r.str("language_id");
        if (language == null || language.isEmpty()) {
            return reply(400, "Please choose a language.");
        }
        PostStore.Post p = posts.add(r.user.username, level, body, attachment);
        p.language = language;
        p.toNetwork = r.str("to_network");
        lastPost.put(r.user.username, State.now());
        return reply(200, "Posted.", posts.toFeedJson(p, r.user.username));
    }

    private synchronized Object addComment(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        if (r.user.levelId == MODERATOR) {
            return reply(403, "Moderators cannot comment.");
        }
        PostStore.Post p = post(r.num(0, "action_id"));
        if (p == null) {
            return reply(404, "Post not found.");
        }
        if (p.endDate != null && p.endDate < State.now()) {
            return reply(400, "This campaign has ended.");
        }
        int parentId = (int) r.num(0, "parent_comment_id");
        Comment parent = parentId == 0 ? null : comment(parentId);
        if (parentId != 0 && (parent == null || parent.postId != p.id)) {
            return reply(404, "Comment not found.");
        }
        Comment c = new Comment();
        try {
            c.attachment = attachment(server, r);
        } catch (RuntimeException e) {
            return reply(400, e.getMessage());
        }
        c.text = r.str("body") == null ? "" : r.str("body").trim();
        if (c.text.isEmpty() && c.attachment == null) {
            return reply(400, "Please write a comment.");
        }
        c.id = comments.size() + 1;
        c.postId = p.id;
        c.parentId = parentId;
        c.author = r.user.username;
        c.created = State.now();
        comments.add(c);
        if (parent == null) {
            p.comments++;
        }
        Notices.comment(server, p.author, parent, r.user.username, "commented", "commented_reply", p.id, "post");
        return reply(200, "Comment added.", map("comment_id", c.id));
    }

    private Object withComments(Request r, PostStore.Post p) {
        if (p == null || p.deleted) {
            return reply(404, "This post is no longer available.");
        }
        String viewer = r.user == null ? null : r.user.username;
        @SuppressWarnings("unchecked")
        Map<String, Object> feed = (Map<String, Object>) posts.toFeedJson(p, viewer);
        List<Object> list = new ArrayList<>();
        for (Comment c : comments(p.id, 0)) {
            list.add(commentJson(c, p, viewer, true));
        }
        feed.put("comment", list);
        return onePage("Comments", p.id, feed);
    }

    private Map<String, Object> commentJson(Comment c, PostStore.Post p, String viewer, boolean withReplies) {
        return commentJson(server, c, p.author, withReplies ? comments(p.id, c.id).size() : -1, viewer);
    }

    /** A comment list or reply list answer: one page holding the one item, as the app's comment models read it. */
    static Map<String, Object> onePage(String msg, int id, Object item) {
        List<Object> data = new ArrayList<>();
        data.add(item);
        return reply(200, msg, map("ln", "1", "cnt", 1, "nextid", id, "firstid", id, "end_of_feed", true, "data", data));
    }

    /**
     * A comment as the app's comment models read it; subjectOwner (the post's or protest's author)
     * may delete it too. replies < 0 leaves out the reply fields.
     */
    static Map<String, Object> commentJson(StubServer server, Comment c, String subjectOwner, int replies, String viewer) {
        State.User u = server.state().userByName(c.author);
        Integer reacted = viewer == null ? null : c.reactions.get(viewer);
        Map<String, Object> m = map(
                "comment_id", c.id,
                "poster_link", u != null && u.photo != null ? server.url() + u.photo : null,
                "poster_name", c.author,
                "poster_level_id", u != null ? u.levelId : 4,
                "body", c.text,
                "commented_at", c.created,
                "attachment", absolute(server, c.attachment),
                "user_reacted", reacted == null ? -1 : reacted,
                "reaction", map("like_cnt", count(c, PostStore.LIKE), "dislike_cnt", count(c, PostStore.DISLIKE),
                        "confuse_cnt", count(c, PostStore.CONFUSE)),
                "can_delete_comment", viewer != null && (viewer.equalsIgnoreCase(c.author) || viewer.equalsIgnoreCase(subjectOwner)),
                "can_report_comment", viewer != null && !viewer.equalsIgnoreCase(c.author),
                "report_abused", viewer != null && c.reports.contains(viewer),
                "poster_user_rating", u != null ? u.userRating : 0);
        if (replies >= 0) {
            m.put("reply_cnt", replies);
            m.put("reply_icon", "comment_normal_unselected");
            m.put("reply_count_color", replies > 0 ? "#1E88E5" : "#757575");
        }
        return m;
    }

    private static int count(Comment c, int reaction) {
        int n = 0;
        for (int v : c.reactions.values()) {
            n += v == reaction ? 1 : 0;
        }
        return n;
    }

    private static Map<String, Object> absolute(StubServer server, Map<String, Object> a) {
        if (a == null) {
            return null;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : a.entrySet()) {
            Object v = e.getValue();
            if (v instanceof List) {
                List<Object> list = new ArrayList<>();
                for (Object item : (List<?>) v) {
                    list.add(item instanceof String && ((String) item).startsWith("files/") ? server.url() + item : item);
                }
                v = list;
            } else if (v instanceof String && ((String) v).startsWith("files/")) {
                v = server.url() + v;
            }
            out.put(e.getKey(), v);
        }
        return out;
    }

    /** The post as CommentReply: its parent comment with the replies. */
    private Object replies(Request r) {
        PostStore.Post p = post(r.num(0, "action_id"));
        Comment parent = comment(r.num(0, "comment_id"));
        if (p == null || parent == null || parent.postId != p.id) {
            return reply(404, "This comment is no longer available.");
        }
        String viewer = r.user == null ? null : r.user.username;
        List<Object> list = new ArrayList<>();
        for (Comment c : comments(p.id, parent.id)) {
            list.add(commentJson(c, p, viewer, false));
        }
        State.User author = server.state().userByName(p.author);
        Map<String, Object> item = map("id", p.id, "is_display", true, "subject_id", author != null ? author.id : 0,
                "uname", p.author, "level_id", p.level, "feed", p.text, "feed_time", p.created,
                "user_rating", author != null ? author.userRating : 0,
                "comment", commentJson(parent, p, viewer, true), "reply", list);
        return onePage("Replies", parent.id, item);
    }

    private synchronized Object deleteComment(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        Comment c = comment(r.num(0, "comment_id"));
        PostStore.Post p = c == null ? null : posts.get(c.postId);
        if (c == null || p == null) {
            return reply(404, "Comment not found.");
        }
        if (!r.user.username.equalsIgnoreCase(c.author) && !r.user.username.equalsIgnoreCase(p.author)) {
            return reply(403, "You can delete only your own comments.");
        }
        c.deleted = true;
        for (Comment reply : comments(p.id, c.id)) {
            reply.deleted = true;
        }
        if (c.parentId == 0) {
            p.comments--;
        }
        return reply(200, "Comment deleted.");
    }

    private synchronized Object reportComment(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        Comment c = comment(r.num(0, "comment_id"));
        if (c == null) {
            return reply(404, "Comment not found.");
        }
        c.reports.add(r.user.username);
        return reply(200, "Thanks, the comment has been reported.");
    }
}
