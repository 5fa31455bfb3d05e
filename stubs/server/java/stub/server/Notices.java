package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Notifications per user, and the NotificationApi routes (v5/notifications,
 * v5/new-notifications-list, v5/new-notifications) computed from them.
 */
public class Notices {

    static final int PAGE_SIZE = 10;
    private static final Map<StubServer, Notices> BY_SERVER = new WeakHashMap<>();

    public static class Notice {
        public final int id;
        public final String toUser;
        public final String fromUser;
        public final String kind;
        public final int actionId;
        public final int subjectId;
        public final String text;
        public final long time;
        public int protestId;
        public int parentCommentId;
        public String url;

        Notice(int id, String toUser, String fromUser, String kind, int actionId, int subjectId, String text) {
            this.id = id;
            this.toUser = toUser;
            this.fromUser = fromUser;
            this.kind = kind;
            this.actionId = actionId;
            this.subjectId = subjectId;
            this.text = text;
            this.time = State.now();
        }
    }

    private final StubServer server;
    private final List<Notice> all = new ArrayList<>();
    private int nextId = 1;

    public Notices(StubServer s) {
        server = s;
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, this);
        }
        s.route("POST", "/api/v5/notifications", this::list);
        s.route("POST", "/api/v5/new-notifications-list", this::newer);
        s.route("POST", "/api/v5/new-notifications", this::count);
    }

    static Notices of(StubServer s) {
        synchronized (BY_SERVER) {
            Notices n = BY_SERVER.get(s);
            return n != null ? n : new Notices(s);
        }
    }

    /** Stores a notification for toUser; nothing when a user acts on his own item. Returns it or null. */
    public static Notice add(StubServer s, String toUser, String fromUser, String kind, int actionId, int subjectId, String text) {
        if (toUser == null || toUser.equalsIgnoreCase(fromUser)) {
            return null;
        }
        Notices n = of(s);
        synchronized (n) {
            Notice notice = new Notice(n.nextId++, toUser, fromUser, kind, actionId, subjectId, text);
            n.all.add(notice);
            return notice;
        }
    }

    /**
     * A new comment (parent null) for the owner of the item, or a reply for the parent comment's author, worded as
     * NotificationAdapter links it: "Your post has a new comment by ravi", "Your comment has a new reply by ravi".
     */
    public static Notice comment(StubServer s, String owner, PostApi.Comment parent, String fromUser, String kind,
                                 String replyKind, int actionId, String item) {
        State.User o = s.state().userByName(owner);
        Notice n = add(s, parent == null ? owner : parent.author, fromUser, parent == null ? kind : replyKind, actionId,
                o != null ? o.id : 0, (parent == null ? "Your " + item + " has a new comment by "
                        : "Your comment has a new reply by ") + fromUser);
        if (n != null) {
            n.parentCommentId = parent == null ? 0 : parent.id;
        }
        return n;
    }

    /** The user's notifications, newest first. */
    public synchronized List<Notice> forUser(String username) {
        List<Notice> out = new ArrayList<>();
        for (Notice n : all) {
            if (n.toUser.equalsIgnoreCase(username)) {
                out.add(n);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private Object list(Request r) {
        if (r.user == null) {
            return StubServer.needLogin();
        }
        return page(r, forUser(r.user.username), (int) Math.max(1, r.num(1, "page")));
    }

    private Object newer(Request r) {
        if (r.user == null) {
            return StubServer.needLogin();
        }
        return page(r, since(r.user.username, r.num(0, "notification_id")), 1);
    }

    private Object count(Request r) {
        int n = r.user == null ? 0 : since(r.user.username, r.num(0, "notification_id")).size();
        return StubServer.reply(200, "OK", StubServer.map("notificationsCount", n));
    }

    private List<Notice> since(String username, long id) {
        List<Notice> out = new ArrayList<>();
        for (Notice n : forUser(username)) {
            if (n.id > id) {
                out.add(n);
            }
        }
        return out;
    }

    private Object page(Request r, List<Notice> notices, int page) {
        int total = (notices.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        if (notices.isEmpty() || page > total) {
            return StubServer.reply(204, "You have no notifications yet.");
        }
        List<Object> items = new ArrayList<>();
        for (Notice n : notices.subList((page - 1) * PAGE_SIZE, Math.min(notices.size(), page * PAGE_SIZE))) {
            State.User from = server.state().userByName(n.fromUser);
            items.add(StubServer.map(
                    "notification_id", n.id,
                    "message", n.text,
                    "action_id", n.actionId,
                    "subject_id", n.subjectId,
                    "parent_comment_id", String.valueOf(n.parentCommentId),
                    "notification_type", n.kind,
                    "commented_user_id", n.fromUser,
                    "commented_user_level_id", from != null ? String.valueOf(from.levelId) : null,
                    "protest_id", n.protestId,
                    "datetime", n.time,
                    "commented_user_user_rating", from != null ? from.userRating : 0,
                    "url", n.url));
        }
        return StubServer.reply(200, "OK", StubServer.map("currPage", page, "totalPageCount", total, "data", items));
    }
}
