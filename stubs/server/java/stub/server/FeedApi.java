package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stub.server.StubServer.map;
import static stub.server.StubServer.needLogin;
import static stub.server.StubServer.reply;

/**
 * Feeds (public, VIP, fact-checker, a user's posts, bookmarks), the new-post count, reactions,
 * bookmarks, deleting and reporting posts. Campaign posts show only to the users they reach.
 */
class FeedApi {

    static final int PAGE_SIZE = 10;
    static final int FACT_CHECKER = 19;

    private final StubServer server;
    private final PostStore posts;

    FeedApi(StubServer s) {
        server = s;
        posts = PostStore.of(s);
        s.route("GET", "/api/v3/feed", this::feed);
        s.route("POST", "/api/front/new-feed", this::newFeed);
        s.route("POST", "/api/front/reactions", this::react);
        s.route("POST", "/api/front/save-bookmark", r -> bookmark(r, true));
        s.route("POST", "/api/front/remove-bookmark", r -> bookmark(r, false));
        s.route("GET", "/api/front/bookmarks", this::bookmarks);
        s.route("POST", "/api/front/delete-post", this::delete);
        s.route("POST", "/api/front/report-abuse", this::report);
    }

    private boolean vipLevel(int level) {
        for (State.VipLevel v : server.state().ref.vipLevels) {
            if (v.levelId == level) {
                return true;
            }
        }
        return level == 6 || level == 8;
    }

    /** normal: 1 public, 0 VIP authors, 2 fact-checkers. */
    private Predicate<PostStore.Post> feedFilter(long normal) {
        if (normal == 0) {
            return p -> vipLevel(p.level);
        }
        if (normal == 2) {
            return p -> p.level == FACT_CHECKER;
        }
        return p -> true;
    }

    private Object feed(Request r) {
        String user = r.str("id");
        Predicate<PostStore.Post> filter = user != null ? p -> p.author.equalsIgnoreCase(user) : feedFilter(r.num(1, "normal"));
        String maxid = r.str("maxid");
        if (maxid != null && !maxid.isEmpty()) {
            if (!maxid.matches("\\d+")) {
                return reply(204, "No more posts.");
            }
            int max = Integer.parseInt(maxid);
            filter = filter.and(p -> p.id < max);
        }
        List<PostStore.Post> list = posts.newestFirst(filter.and(p -> CampaignApi.reaches(server, p, r.user)));
        return page(list, r, null);
    }

    /** cursors: per post the value sent back as maxid; null = the post id. */
    private Object page(List<PostStore.Post> list, Request r, Map<PostStore.Post, Integer> cursors) {
        if (list.isEmpty()) {
            return reply(204, "No posts to show.");
        }
        List<Object> data = new ArrayList<>();
        List<PostStore.Post> shown = list.subList(0, Math.min(PAGE_SIZE, list.size()));
        for (PostStore.Post p : shown) {
            data.add(posts.toFeedJson(p, r.user == null ? null : r.user.username));
        }
        PostStore.Post last = shown.get(shown.size() - 1);
        return reply(200, "Posts", map(
                "ln", String.valueOf(data.size()),
                "cnt", data.size(),
                "nextid", cursors == null ? last.id : cursors.get(last),
                "firstid", shown.get(0).id,
                "end_of_feed", shown.size() == list.size(),
                "data", data));
    }

    private Object newFeed(Request r) {
        long min = r.num(0, "min_id");
        int count = 0;
        Predicate<PostStore.Post> shown = feedFilter(r.num(1, "normal")).and(p -> CampaignApi.reaches(server, p, r.user));
        for (PostStore.Post p : posts.newestFirst(shown)) {
            count += p.id > min ? 1 : 0;
        }
        return reply(200, "New posts", map("activity_count", count));
    }

    private PostStore.Post post(Request r) {
        PostStore.Post p = posts.get((int) r.num(0, "action_id"));
        return p == null || p.deleted ? null : p;
    }

    private Object react(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        if (r.num(0, "comment_id") != 0) {
            return reactToComment(r);
        }
        PostStore.Post p = post(r);
        if (p == null) {
            return reply(404, "Post not found.");
        }
        if (p.endDate != null && p.endDate < State.now()) {
            return reply(400, "This campaign has ended.");
        }
        int type = (int) r.num(-1, "action_type");
        return PostStore.react(p.reactions, r.user.username, type);
    }

    /** One reaction per user and comment of a post: the same again or -1 clears it. */
    private Object reactToComment(Request r) {
        PostApi.Comment c = PostApi.of(server).comment(r.num(0, "comment_id"));
        if (c == null) {
            return reply(404, "Comment not found.");
        }
        int type = (int) r.num(-1, "action_type");
        boolean same = Integer.valueOf(type).equals(c.reactions.get(r.user.username));
        return PostStore.react(c.reactions, r.user.username, same ? -1 : type);
    }

    private Object bookmark(Request r, boolean on) {
        if (r.user == null) {
            return needLogin();
        }
        PostStore.Post p = post(r);
        if (p == null) {
            return reply(404, "Post not found.");
        }
        posts.bookmark(p, r.user.username, on);
        return reply(200, on ? "Post bookmarked." : "Bookmark removed.");
    }

    /** The session user's bookmarks, latest bookmark first; the cursor is the bookmark number. */
    private Object bookmarks(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        String user = r.user.username;
        String maxid = r.str("maxid");
        if (maxid != null && !maxid.isEmpty() && !maxid.matches("\\d+")) {
            return reply(204, "No more bookmarks.");
        }
        long max = maxid == null || maxid.isEmpty() ? Long.MAX_VALUE : Long.parseLong(maxid);
        List<PostStore.Post> list = posts.newestFirst(p -> p.bookmarks.containsKey(user) && p.bookmarks.get(user) < max);
        list.sort((a, b) -> b.bookmarks.get(user) - a.bookmarks.get(user));
        Map<PostStore.Post, Integer> cursors = new HashMap<>();
        for (PostStore.Post p : list) {
            cursors.put(p, p.bookmarks.get(user));
        }
        return list.isEmpty() ? reply(204, "You have no bookmarks.") : page(list, r, cursors);
    }

    private Object delete(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        PostStore.Post p = post(r);
        if (p == null) {
            return reply(404, "Post not found.");
        }
        if (!p.author.equalsIgnoreCase(r.user.username)) {
            return reply(403, "You can delete only your own posts.");
        }
        p.deleted = true;
        return reply(200, "Post deleted.");
    }

    private Object report(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        PostStore.Post p = post(r);
        if (p == null) {
            return reply(404, "Post not found.");
        }
        p.reports.add(r.user.username);
        return reply(200, "Thanks, the post has been reported.");
    }
}
