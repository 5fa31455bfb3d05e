package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stub.server.PostApi.Comment;

import static stub.server.StubServer.map;
import static stub.server.StubServer.needLogin;
import static stub.server.StubServer.reply;

/**
 * Comments and replies of protest marches. Shares the comment routes with PostApi and FeedApi:
 * a request for a protest (get-comment with protest_version=true, a protest action id, or a
 * protest comment id) is answered here, any other goes to the route's earlier handler.
 * Must be created after those.
 */
public class ProtestCommentApi {

    /** Protest comment ids start here, apart from post comment ids. */
    static final int COMMENT_BASE = 5000000;

    private static final Map<StubServer, ProtestCommentApi> BY_SERVER = new LinkedHashMap<>();

    private final StubServer server;
    private final ProtestApi protests;
    private final List<Comment> comments = new ArrayList<>();

    ProtestCommentApi(StubServer s) {
        server = s;
        protests = ProtestApi.of(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, this);
        }
        Predicate<Request> mine = r -> r.flag("protest_version") || r.num(0, "action_id") >= ProtestApi.ACTION_BASE
                || r.num(0, "comment_id") >= COMMENT_BASE;
        share(s, "GET", "/api/front/get-comment", mine, this::withComments);
        share(s, "POST", "/api/front/comment-new", mine, this::add);
        share(s, "GET", "/api/front/get-reply", mine, this::replies);
        share(s, "POST", "/api/front/delete-comment", mine, this::delete);
        share(s, "POST", "/api/front/report-abuse-comment", mine, this::report);
        share(s, "POST", "/api/front/reactions", mine, this::react);
    }

    public static ProtestCommentApi of(StubServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    private static void share(StubServer s, String method, String path, Predicate<Request> mine, Handler handler) {
        Handler other = s.handler(method, path);
        s.route(method, path, r -> mine.test(r) || other == null ? handler.handle(r) : other.handle(r));
    }

    /** Comments (parent 0) or replies of a protest, oldest first, deleted ones left out. */
    public synchronized List<Comment> comments(int eventId, int parentId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.postId == eventId && c.parentId == parentId && !c.deleted) {
                list.add(c);
            }
        }
        return list;
    }

    private synchronized Comment comment(long id) {
        int i = (int) (id - COMMENT_BASE - 1);
        return i < 0 || i >= comments.size() || comments.get(i).deleted ? null : comments.get(i);
    }

    private ProtestApi.Protest protest(Request r) {
        return protests.byActionId(r.num(0, "action_id"));
    }

    private synchronized Object add(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        if (r.user.levelId == PostApi.MODERATOR) {
            return reply(403, "Moderators cannot comment.");
        }
        ProtestApi.Protest p = protest(r);
        if (p == null) {
            return reply(404, "This protest march is no longer available.");
        }
        int parentId = (int) r.num(0, "parent_comment_id");
        Comment parent = parentId == 0 ? null : comment(parentId);
        if (parentId != 0 && (parent == null || parent.postId != p.eventId)) {
            return reply(404, "Comment not found.");
        }
        Comment c = new Comment();
        try {
            c.attachment = PostApi.attachment(server, r);
        } catch (RuntimeException e) {
            return reply(400, e.getMessage());
        }
        c.text = r.str("body") == null ? "" : r.str("body").trim();
        if (c.text.isEmpty() && c.attachment == null) {
            return reply(400, "Please write a comment.");
        }
        c.id = COMMENT_BASE + comments.size() + 1;
        c.postId = p.eventId;
        c.parentId = parentId;
        c.author = r.user.username;
        c.created = State.now();
        comments.add(c);
        Notices.Notice n = Notices.comment(server, p.creator, parent, r.user.username, "commented_on_protest",
                "commented_reply_protest", p.actionId, "protest march");
        if (n != null) {
            n.protestId = p.eventId;
        }
        return reply(200, "Comment added.", map("comment_id", c.id));
    }

    /** The protest as a Feed item holding its comments (FeedResponse). */
    private Object withComments(Request r) {
        ProtestApi.Protest p = protest(r);
        if (p == null) {
            return reply(404, "This protest march is no longer available.");
        }
        String viewer = r.user == null ? null : r.user.username;
        List<Object> list = new ArrayList<>();
        for (Comment c : comments(p.eventId, 0)) {
            list.add(commentJson(c, p, viewer, true));
        }
        Map<String, Object> feed = item(p);
        feed.put("comment_cnt", list.size());
        feed.put("comment_count_color", list.isEmpty() ? "#757575" : "#1E88E5");
        feed.put("comment_icon", "comment_normal_unselected");
        feed.put("reaction", map("like_cnt", 0, "dislike_cnt", 0, "confuse_cnt", 0));
        feed.put("user_reacted", -1);
        feed.put("comment", list);
        return PostApi.onePage("Comments", p.actionId, feed);
    }

    private Map<String, Object> item(ProtestApi.Protest p) {
        State.User creator = server.state().userByName(p.creator);
        return map("id", p.actionId, "is_display", true, "subject_id", creator != null ? creator.id : 0,
                "uname", p.creator, "level_id", creator != null ? creator.levelId : 4, "feed", p.title,
                "feed_time", p.starttime, "action_type", "event",
                "user_rating", creator != null ? creator.userRating : 0);
    }

    private Map<String, Object> commentJson(Comment c, ProtestApi.Protest p, String viewer, boolean withReplies) {
        return PostApi.commentJson(server, c, p.creator, withReplies ? comments(p.eventId, c.id).size() : -1, viewer);
    }

    /** CommentReply: the parent comment with its replies. */
    private Object replies(Request r) {
        ProtestApi.Protest p = protest(r);
        Comment parent = comment(r.num(0, "comment_id"));
        if (p == null || parent == null || parent.postId != p.eventId) {
            return reply(404, "This comment is no longer available.");
        }
        String viewer = r.user == null ? null : r.user.username;
        List<Object> list = new ArrayList<>();
        for (Comment c : comments(p.eventId, parent.id)) {
            list.add(commentJson(c, p, viewer, false));
        }
        Map<String, Object> item = item(p);
        item.put("comment", commentJson(parent, p, viewer, true));
        item.put("reply", list);
        return PostApi.onePage("Replies", parent.id, item);
    }

    private synchronized Object delete(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        Comment c = comment(r.num(0, "comment_id"));
        ProtestApi.Protest p = c == null ? null : protests.find(c.postId);
        if (c == null || p == null) {
            return reply(404, "Comment not found.");
        }
        if (!r.user.username.equalsIgnoreCase(c.author) && !r.user.username.equalsIgnoreCase(p.creator)) {
            return reply(403, "You can delete only your own comments.");
        }
        c.deleted = true;
        for (Comment reply : comments(p.eventId, c.id)) {
            reply.deleted = true;
        }
        return reply(200, "Comment deleted.");
    }

    private synchronized Object report(Request r) {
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

    /** action_type 0/1/2 sets the viewer's reaction to a comment, -1 clears it. */
    private synchronized Object react(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        Comment c = comment(r.num(0, "comment_id"));
        if (c == null) {
            return reply(404, "Comment not found.");
        }
        return PostStore.react(c.reactions, r.user.username, (int) r.num(-1, "action_type"));
    }
}
