package stub.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static stub.server.StubServer.map;
import static stub.server.StubServer.needLogin;
import static stub.server.StubServer.reply;

/**
 * Protest marches: lists by day (today, future, past, mine), details by event id or short code,
 * join/unjoin, member counts, delete, booked days and creation (one protest per UTC day).
 */
public class ProtestApi {

    static final int PAGE_SIZE = 10;
    static final long DAY = 86400;
    /** Protest action ids (used by their comments) start here, apart from post ids. */
    static final int ACTION_BASE = 900000;

    public static class Protest {
        public int eventId;
        public int actionId;
        public String creator;
        public String title;
        public String description;
        public long starttime;
        /** PMDetailsAttachment keys, with stored files as relative "files/..." paths; or null. */
        public Map<String, Object> attachment;
        public final Set<String> members = new LinkedHashSet<>();
        public String shortCode;
        public boolean deleted;
    }

    private static class Seed {
        String creator;
        String title;
        String description;
        int day;
        int hour;
        List<String> members = new ArrayList<>();
    }

    private static final Map<StubServer, ProtestApi> BY_SERVER = new LinkedHashMap<>();

    private final StubServer server;
    private final Map<Integer, Protest> protests = new LinkedHashMap<>();
    private int nextId = 1;

    ProtestApi(StubServer s) {
        server = s;
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, this);
        }
        List<Seed> seeds = new Gson().fromJson(new InputStreamReader(
                ProtestApi.class.getResourceAsStream("/seed-protests.json"), StandardCharsets.UTF_8),
                new TypeToken<List<Seed>>() { }.getType());
        long today = State.now() / DAY * DAY;
        for (Seed seed : seeds) {
            Protest p = add(seed.creator, seed.title, seed.description, today + seed.day * DAY + seed.hour * 3600L, null);
            p.members.addAll(seed.members);
        }
        s.route("GET", "/api/front/get-all-protests", this::list);
        s.route("GET", "/api/front/get-protest-detail", r -> details(r, find(r.num(0, "event_id"))));
        s.route("GET", "/api/front/protest-short-url", r -> details(r, byShortCode(r.str("short_id"))));
        s.route("POST", "/api/front/join-protest", r -> join(r, true));
        s.route("POST", "/api/front/unjoin-protest", r -> join(r, false));
        s.route("POST", "/api/front/protest-member-count", this::memberCount);
        s.route("POST", "/api/front/delete-protest", this::delete);
        s.route("GET", "/api/front/get-booked-protest-dates", this::bookedDates);
        s.route("POST", "/api/front/create-protest", this::createMultipart);
        s.route("POST", "/api/front/create-protest-multi", this::createWithAttachment);
    }

    public static ProtestApi of(StubServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    public synchronized Protest add(String creator, String title, String description, long starttime,
                                    Map<String, Object> attachment) {
        Protest p = new Protest();
        p.eventId = nextId++;
        p.actionId = ACTION_BASE + p.eventId;
        p.creator = creator;
        p.title = title;
        p.description = description;
        p.starttime = starttime;
        p.attachment = attachment;
        p.shortCode = "sl-" + Integer.toString(p.eventId * 7919 + 100000, 36);
        protests.put(p.eventId, p);
        return p;
    }

    /** A live (not deleted) protest, or null. */
    public synchronized Protest find(long eventId) {
        Protest p = protests.get((int) eventId);
        return p == null || p.deleted ? null : p;
    }

    public synchronized Protest byActionId(long actionId) {
        return find(actionId - ACTION_BASE);
    }

    public synchronized Protest byShortCode(String code) {
        for (Protest p : protests.values()) {
            if (!p.deleted && p.shortCode.equals(code)) {
                return p;
            }
        }
        return null;
    }

    /** Days since the epoch (UTC). */
    static long day(long seconds) {
        return Math.floorDiv(seconds, DAY);
    }

    static boolean isPast(Protest p) {
        return day(p.starttime) < day(State.now());
    }

    /** The live protests of a filter (today, future, past, or myprotest of the viewer), in list order. */
    public synchronized List<Protest> matching(String filter, String viewer) {
        long today = day(State.now());
        List<Protest> list = new ArrayList<>();
        for (Protest p : protests.values()) {
            long d = day(p.starttime);
            boolean in = "today".equals(filter) ? d == today
                    : "future".equals(filter) ? d > today
                    : "past".equals(filter) ? d < today
                    : "myprotest".equals(filter) && p.creator.equalsIgnoreCase(viewer);
            if (!p.deleted && in) {
                list.add(p);
            }
        }
        Comparator<Protest> byTime = Comparator.comparingLong(p -> p.starttime);
        list.sort("past".equals(filter) || "myprotest".equals(filter) ? byTime.reversed() : byTime);
        return list;
    }

    private synchronized Object list(Request r) {
        String filter = r.str("filter");
        if ("myprotest".equals(filter) && r.user == null) {
            return map("status", 403, "message", "Please log in to continue.");
        }
        List<Protest> list = matching(filter, r.user == null ? null : r.user.username);
        int total = (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page = (int) r.num(1, "page");
        if (list.isEmpty() || page < 1 || page > total) {
            return map("status", 204);
        }
        List<Object> data = new ArrayList<>();
        for (Protest p : list.subList((page - 1) * PAGE_SIZE, Math.min(page * PAGE_SIZE, list.size()))) {
            data.add(toJson(p, r));
        }
        return map("status", 200, "message", "Protests",
                "data", map("currPage", page, "totalPageCount", total, "data", data));
    }

    private int commentCount(Protest p) {
        return ProtestCommentApi.of(server).comments(p.eventId, 0).size();
    }

    /** The protest as the app's PmData / DetailsData, with the viewer's join and permission flags. */
    Map<String, Object> toJson(Protest p, Request r) {
        State.User creator = server.state().userByName(p.creator);
        String viewer = r.user == null ? null : r.user.username;
        boolean own = viewer != null && viewer.equalsIgnoreCase(p.creator);
        Map<String, Object> attachment = attachmentJson(p, r);
        Object photo = null;
        if (attachment != null && "photo".equals(attachment.get("type"))) {
            photo = attachment.get("href");
        }
        return map(
                "event_id", p.eventId,
                "action_id", p.actionId,
                "title", p.title,
                "description", p.description,
                "starttime", p.starttime,
                "user_id", creator != null ? creator.id : 0,
                "protest_creator", p.creator,
                "protest_creator_levelid", creator != null ? creator.levelId : 0,
                "user_rating", creator != null ? creator.userRating : 0,
                "member_count", p.members.size(),
                "comment_count", commentCount(p),
                "protest_joined", viewer != null && p.members.contains(viewer),
                "can_join", viewer != null && !own && !isPast(p),
                "can_delete", own,
                "can_report", viewer != null && !own,
                "can_comment", viewer != null,
                "is_display", "1",
                "protest_photo", photo,
                "share_url", server.url() + p.shortCode,
                "attachment", attachment);
    }

    private Map<String, Object> attachmentJson(Protest p, Request r) {
        if (p.attachment == null) {
            return null;
        }
        Map<String, Object> a = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : p.attachment.entrySet()) {
            Object v = e.getValue();
            if (v instanceof List) {
                List<Object> urls = new ArrayList<>();
                for (Object path : (List<?>) v) {
                    urls.add(map("url", r.absolute((String) path)));
                }
                v = urls;
            } else if (v instanceof String && ((String) v).startsWith("files/")) {
                v = r.absolute((String) v);
            }
            a.put(e.getKey(), v);
        }
        return a;
    }

    private synchronized Object details(Request r, Protest p) {
        if (p == null) {
            return reply(404, "This protest march is no longer available.");
        }
        return reply(200, "Protest details", toJson(p, r));
    }

    private synchronized Object join(Request r, boolean join) {
        if (r.user == null) {
            return map("status", 403, "message", "Please log in to continue.");
        }
        Protest p = find(r.num(0, "event_id"));
        if (p == null) {
            return map("status", 404, "message", "This protest march is no longer available.");
        }
        if (p.creator.equalsIgnoreCase(r.user.username) || isPast(p)) {
            return map("status", 400, "message", "You cannot join this protest march.");
        }
        if (join) {
            p.members.add(r.user.username);
        } else {
            p.members.remove(r.user.username);
        }
        return map("status", 200, "message", join ? "Joined." : "Left.");
    }

    private synchronized Object memberCount(Request r) {
        Protest p = find(r.num(0, "event_id"));
        if (p == null) {
            return reply(404, "This protest march is no longer available.");
        }
        return reply(200, "Member count", map("member_count", p.members.size(),
                "comment_count", commentCount(p), "attachment", attachmentJson(p, r)));
    }

    private synchronized Object delete(Request r) {
        if (r.user == null) {
            return map("status", 403, "message", "Please log in to continue.");
        }
        Protest p = find(r.num(0, "event_id"));
        if (p == null) {
            return map("status", 404, "message", "This protest march is no longer available.");
        }
        if (!p.creator.equalsIgnoreCase(r.user.username)) {
            return map("status", 403, "message", "Only its creator can delete a protest march.");
        }
        p.deleted = true;
        return map("status", 200, "message", "Protest march deleted.");
    }

    private synchronized Set<Long> bookedDays() {
        Set<Long> days = new TreeSet<>();
        for (Protest p : protests.values()) {
            if (!p.deleted) {
                days.add(day(p.starttime));
            }
        }
        return days;
    }

    private Object bookedDates(Request r) {
        List<Object> data = new ArrayList<>();
        for (long d : bookedDays()) {
            data.add(map("date", String.valueOf(d * DAY)));
        }
        return reply(200, "Booked dates", data);
    }

    /** Null when the fields allow a new protest, else the refusal. */
    private Object refuse(Request r, String title, String description, long time) {
        if (r.user == null) {
            return needLogin();
        }
        if (title == null || title.trim().isEmpty() || description == null || description.trim().isEmpty()) {
            return reply(400, "Please enter a title and a description.");
        }
        if (day(time) < day(State.now())) {
            return reply(400, "Please choose today or a later date.");
        }
        if (bookedDays().contains(day(time))) {
            return reply(400, "Another protest march is already booked on that date.");
        }
        return null;
    }

    private synchronized Object createMultipart(Request r) {
        String title = r.str("title");
        String description = r.str("description");
        long time = r.num(-1, "protesttime");
        Object refused = refuse(r, title, description, time);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> attachment = null;
        Request.Part photo = r.parts.get("photo");
        if (photo != null && photo.filename != null && photo.bytes.length > 0) {
            String path = server.state().storeFile(photo.filename, photo.contentType, photo.bytes);
            attachment = photoAttachment(java.util.Collections.singletonList(path));
        }
        return created(add(r.user.username, title.trim(), description.trim(), time, attachment));
    }

    private static Map<String, Object> photoAttachment(List<String> paths) {
        return map("type", "photo", "href", paths.get(0), "href_multi", paths);
    }

    private synchronized Object createWithAttachment(Request r) {
        String title = r.str("title");
        String description = r.str("description");
        long time = r.num(-1, "protesttime");
        Object refused = refuse(r, title, description, time);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> attachment;
        try {
            attachment = PostApi.attachment(server, r);
        } catch (RuntimeException e) {
            return reply(400, e.getMessage());
        }
        if (attachment != null && "album_photo".equals(attachment.get("type"))) {
            attachment.put("type", "photo");
        }
        return created(add(r.user.username, title.trim(), description.trim(), time, attachment));
    }

    private static Object created(Protest p) {
        return map("status", 200, "msg", "Protest march created.", "protest_id", p.eventId);
    }
}
