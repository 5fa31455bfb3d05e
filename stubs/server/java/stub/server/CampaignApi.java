package stub.server;

import static stub.server.StubServer.map;
import static stub.server.StubServer.needLogin;
import static stub.server.StubServer.reply;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Campaign (targeted) posts: the choices a campaigner may target, creating the post, who it
 * reaches, and its statistics.
 */
public class CampaignApi {

    private static final String[] AGE_GROUPS = {"18-25", "26-35", "36-50", "51 and above"};
    private static final int[] AGE_FROM = {18, 26, 36, 51};
    private static final int[] AGE_TO = {25, 35, 50, 200};
    private static final String[] TARGET_KEYS = {"state", "constituency", "assembly", "gender", "language",
            "qualification", "age_group"};

    private final StubServer server;
    private final PostStore posts;

    CampaignApi(StubServer s) {
        server = s;
        posts = PostStore.of(s);
        s.route("GET", "/api/front/get-campaign-basic-data", this::basicData);
        s.route("POST", "/api/front/campaign-post", this::create);
        s.route("GET", "/api/front/campaign-statistics", this::statistics);
    }

    /** Levels whose campaign posts are enabled (17 and 23 must ask the team first). */
    static boolean campaigner(int level) {
        return level == 22 || level == 24;
    }

    private Map<String, Object> option(int value, String label) {
        return map("value", value, "label", label);
    }

    private List<Object> fieldOptions(int fieldId) {
        List<Object> list = new ArrayList<>();
        for (State.FieldRow f : server.state().ref.fields) {
            if (f.fieldId == fieldId) {
                list.add(option(f.optionId, f.label));
            }
        }
        return list;
    }

    private Object basicData(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        State.Campaign c = r.user.campaign;
        if (!campaigner(r.user.levelId) && r.user.levelId != 17 && r.user.levelId != 23 || c == null || c.state == null) {
            return reply(403, "Campaign posts are not enabled for your account.");
        }
        List<Object> constituencies = new ArrayList<>();
        List<Object> assemblies = new ArrayList<>();
        for (State.Network n : server.state().ref.networks) {
            if (n.networkType == 1 && c.state.equals(n.stateId) && (c.constituency == null || c.constituency == n.networkId)) {
                constituencies.add(option(n.networkId, n.title));
            }
        }
        for (State.Network n : server.state().ref.networks) {
            if (n.networkType == 3 && c.state.equals(n.stateId) && (c.assembly == null || c.assembly == n.networkId)
                    && (c.constituency == null || c.constituency.equals(n.parentNetworkTypeId))) {
                assemblies.add(option(n.networkId, n.title));
            }
        }
        List<Object> ages = new ArrayList<>();
        for (int i = 0; i < AGE_GROUPS.length; i++) {
            ages.add(option(i + 1, AGE_GROUPS[i]));
        }
        return reply(200, "Basic data", map(
                "state", option(c.state, server.state().network(c.state).title),
                "constituency", constituencies,
                "assembly", assemblies,
                "gender", fieldOptions(5),
                "languages", fieldOptions(18),
                "qualifications", fieldOptions(19),
                "age_group", ages,
                "polls", ReferendumApi.of(server).polls()));
    }

    @SuppressWarnings("unchecked")
    private synchronized Object create(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        State.Campaign c = r.user.campaign;
        if (!campaigner(r.user.levelId) || c == null) {
            return reply(403, "Campaign posts are not enabled for your account.");
        }
        long reach = r.num(0, "targeted_user_count");
        if (reach < 100) {
            return reply(400, "The maximum reach must be at least 100.");
        }
        long end = r.num(0, "end_date");
        long days = (end - State.now()) / 86400;
        if (days < 9 || days > 40) {
            return reply(400, "The expiry date must be 10 to 40 days from today.");
        }
        if (r.num(0, "state") != c.state || c.constituency != null && r.num(0, "constituency") != 0
                && r.num(0, "constituency") != c.constituency) {
            return reply(403, "You can target only your own region.");
        }
        Map<String, Object> attachment;
        try {
            attachment = PostApi.attachment(server, r);
        } catch (RuntimeException e) {
            return reply(400, e.getMessage());
        }
        String body = r.str("body") == null ? "" : r.str("body").trim();
        if (body.isEmpty() && attachment == null) {
            return reply(400, "Please write something to post.");
        }
        PostStore.Post p = posts.add(r.user.username, r.user.levelId, body, attachment);
        p.kind = PostStore.CAMPAIGN;
        p.endDate = end;
        p.shortUrl = "se-" + p.id;
        p.target = map("targeted_user_count", reach, "opinion", new ArrayList<>(), "viewers", new LinkedHashSet<String>());
        for (String key : TARGET_KEYS) {
            p.target.put(key, r.num(0, key));
        }
        JsonElement opinion = r.json().get("opinion");
        if (opinion != null && opinion.isJsonArray()) {
            for (JsonElement o : opinion.getAsJsonArray()) {
                ((List<Object>) p.target.get("opinion")).add(map("qId", o.getAsJsonObject().get("qId").getAsInt(),
                        "ansId", o.getAsJsonObject().get("ansId").getAsInt()));
            }
        }
        return reply(200, "Campaign post created.", posts.toFeedJson(p, r.user.username));
    }

    /**
     * Whether the post reaches the user: every post that is not a campaign post; a campaign post
     * for its author and for users matching its targets until the reach is used up (a reached
     * user is counted as a view).
     */
    @SuppressWarnings("unchecked")
    public static synchronized boolean reaches(StubServer s, PostStore.Post p, State.User u) {
        if (!PostStore.CAMPAIGN.equals(p.kind) || p.target == null) {
            return true;
        }
        if (u == null) {
            return false;
        }
        Set<String> viewers = (Set<String>) p.target.get("viewers");
        if (u.username.equalsIgnoreCase(p.author) || viewers.contains(u.username)) {
            return true;
        }
        boolean match = is(p, "state", u.state) && is(p, "constituency", u.constituency) && is(p, "assembly", u.assembly)
                && is(p, "gender", u.gender) && is(p, "qualification", u.qualification)
                && (num(p, "language") == 0 || u.languages.contains((int) num(p, "language")));
        long age = num(p, "age_group");
        if (age > 0) {
            int years = u.dob == 0 ? -1 : age(u.dob);
            match &= years >= AGE_FROM[(int) age - 1] && years <= AGE_TO[(int) age - 1];
        }
        for (Object o : (List<Object>) p.target.get("opinion")) {
            Map<String, Object> m = (Map<String, Object>) o;
            int answer = ((Number) m.get("ansId")).intValue();
            match &= answer == 0 || Integer.valueOf(answer).equals(ReferendumApi.of(s).vote(u.username, ((Number) m.get("qId")).intValue()));
        }
        if (!match || viewers.size() >= num(p, "targeted_user_count")) {
            return false;
        }
        viewers.add(u.username);
        return true;
    }

    private static long num(PostStore.Post p, String key) {
        return ((Number) p.target.get(key)).longValue();
    }

    private static boolean is(PostStore.Post p, String key, Object userValue) {
        return num(p, key) == 0 || userValue != null && String.valueOf(num(p, key)).equals(String.valueOf(userValue));
    }

    private static int age(long dob) {
        Calendar birth = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        birth.setTimeInMillis(dob * 1000);
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR) ? years - 1 : years;
    }

    private String label(PostStore.Post p, String key, int fieldId) {
        long v = num(p, key);
        if (v == 0) {
            return "All";
        }
        if (fieldId > 0) {
            return server.state().field(fieldId, String.valueOf(v)).label;
        }
        State.Network n = server.state().network((int) v);
        return n != null ? n.title : String.valueOf(v);
    }

    @SuppressWarnings("unchecked")
    private Object statistics(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        PostStore.Post p = posts.get((int) r.num(0, "action_id"));
        if (p == null || p.target == null) {
            return reply(404, "Campaign post not found.");
        }
        if (!p.author.equalsIgnoreCase(r.user.username) && r.user.levelId != 1 && r.user.levelId != 2) {
            return reply(403, "Only the campaigner can see the statistics.");
        }
        List<Object> opinions = new ArrayList<>();
        for (Object o : (List<Object>) p.target.get("opinion")) {
            Map<String, Object> m = (Map<String, Object>) o;
            int question = ((Number) m.get("qId")).intValue();
            int answer = ((Number) m.get("ansId")).intValue();
            String questionText = String.valueOf(question);
            String answerText = answer == 0 ? "Any" : String.valueOf(answer);
            for (ReferendumApi.Poll poll : ReferendumApi.of(server).polls()) {
                if (poll.id == question) {
                    questionText = poll.question;
                    for (ReferendumApi.Option option : poll.options) {
                        answerText = option.id == answer ? option.option : answerText;
                    }
                }
            }
            opinions.add(map("question", questionText, "answer", answerText));
        }
        long age = num(p, "age_group");
        return reply(200, "Statistics", map(
                "target_reactions", p.reactions.size(),
                "total_views", ((Set<String>) p.target.get("viewers")).size(),
                "campaign_end_date", p.endDate,
                "state_name", label(p, "state", 0),
                "constituency_name", label(p, "constituency", 0) + (num(p, "assembly") != 0 ? " / " + label(p, "assembly", 0) : ""),
                "gender", label(p, "gender", 5),
                "age_group", age == 0 ? "All" : AGE_GROUPS[(int) age - 1],
                "qualification", label(p, "qualification", 19),
                "language", label(p, "language", 18),
                "opinion", opinions));
    }
}
