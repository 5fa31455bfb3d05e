package stub.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Referendum polls (seeded from referendum-polls.json), votes per user and the daily counter. */
public class ReferendumApi {

    /** A user who has voted before but not for this long gets the "been so long" reminder. */
    static final long SO_LONG = 30L * 24 * 3600;

    public static class Option {
        public int id;
        public String option;
    }

    public static class Poll {
        public int id;
        public String question;
        public long created;
        public List<Option> options = new ArrayList<>();
    }

    private static final Map<StubServer, ReferendumApi> instances = new java.util.WeakHashMap<>();

    private final List<Poll> polls;
    /** username (lower case) -> poll id -> option id. */
    private final Map<String, Map<Integer, Integer>> votes = new HashMap<>();
    private final Map<String, Long> lastVote = new HashMap<>();
    private final Map<String, Long> lastSeen = new HashMap<>();
    private final StubServer server;

    public ReferendumApi(StubServer s) {
        server = s;
        polls = new Gson().fromJson(new InputStreamReader(ReferendumApi.class.getResourceAsStream("/referendum-polls.json"),
                StandardCharsets.UTF_8), new TypeToken<List<Poll>>() { }.getType());
        s.route("GET", "/api/v2/referendum", this::list);
        s.route("GET", "/api/front/new-referendum", this::counter);
        s.route("POST", "/api/front/save-referendum", this::save);
        instances.put(s, this);
    }

    public static ReferendumApi of(StubServer s) {
        return instances.get(s);
    }

    /** Adds a poll created now; returns it. */
    public synchronized Poll addPoll(String question, String... options) {
        Poll p = new Poll();
        p.id = polls.get(polls.size() - 1).id + 1;
        p.question = question;
        p.created = State.now();
        for (int i = 0; i < options.length; i++) {
            Option o = new Option();
            o.id = p.id * 10 + i + 1;
            o.option = options[i];
            p.options.add(o);
        }
        polls.add(p);
        return p;
    }

    /** The polls, oldest first. */
    public synchronized List<Poll> polls() {
        return new ArrayList<>(polls);
    }

    /** The user's chosen option id for the poll, or null. */
    public synchronized Integer vote(String username, int pollId) {
        return votesOf(username).get(pollId);
    }

    /** Sets when the user last voted (epoch seconds). */
    public synchronized void setLastVote(String username, long time) {
        lastVote.put(username.toLowerCase(), time);
    }

    private Map<Integer, Integer> votesOf(String username) {
        String key = username.toLowerCase();
        if (!votes.containsKey(key)) {
            votes.put(key, new HashMap<Integer, Integer>());
        }
        return votes.get(key);
    }

    private float percentage(Poll p, int optionId) {
        int all = 0;
        int chosen = 0;
        for (Map<Integer, Integer> v : votes.values()) {
            Integer o = v.get(p.id);
            if (o != null) {
                all++;
                if (o == optionId) {
                    chosen++;
                }
            }
        }
        return all == 0 ? 0f : Math.round(chosen * 1000f / all) / 10f;
    }

    private boolean beenSoLong(State.User u) {
        Long last = u == null ? null : lastVote.get(u.username.toLowerCase());
        return last != null && State.now() - last > SO_LONG;
    }

    private synchronized Object list(Request r) {
        String id = r.str("id");
        boolean mine = id != null;
        State.User owner = mine ? server.state().userByName(id) : r.user;
        List<Object> items = new ArrayList<>();
        for (int i = polls.size() - 1; i >= 0; i--) {
            Poll p = polls.get(i);
            Integer chosen = owner == null ? null : votesOf(owner.username).get(p.id);
            if (mine && chosen == null) {
                continue;
            }
            List<Object> options = new ArrayList<>();
            String answer = null;
            for (Option o : p.options) {
                Object row = StubServer.map("option_id", o.id, "option", o.option, "percentage", percentage(p, o.id));
                if (chosen != null && chosen == o.id) {
                    answer = o.option;
                    if (mine) {
                        options.add(0, row);
                        continue;
                    }
                }
                options.add(row);
            }
            items.add(StubServer.map("id", p.id, "question", p.question, "options", options,
                    "has_voted", chosen != null, "user_answer", answer));
        }
        if (!mine && r.user != null) {
            lastSeen.put(r.user.username.toLowerCase(), State.now());
        }
        if (items.isEmpty()) {
            return StubServer.reply(204, mine ? "No answers yet." : "No referendum yet.");
        }
        return StubServer.reply(200, "OK", StubServer.map("data", items, "been_so_long", !mine && beenSoLong(r.user)));
    }

    private synchronized Object counter(Request r) {
        int added = 0;
        if (r.user != null) {
            Long seen = lastSeen.get(r.user.username.toLowerCase());
            long since = seen != null ? seen : r.user.created;
            for (Poll p : polls) {
                if (p.created > since) {
                    added = 1;
                }
            }
        }
        return StubServer.reply(200, "OK", StubServer.map("new_polls_added", added, "been_so_long", beenSoLong(r.user)));
    }

    private synchronized Object save(Request r) {
        if (r.user == null) {
            return StubServer.needLogin();
        }
        Poll poll = null;
        for (Poll p : polls) {
            if (p.id == r.num(-1, "poll_id")) {
                poll = p;
            }
        }
        Option option = null;
        for (Option o : poll == null ? new ArrayList<Option>() : poll.options) {
            if (o.id == r.num(-1, "option_id")) {
                option = o;
            }
        }
        if (option == null) {
            return StubServer.reply(400, "Please choose one of the poll's options.");
        }
        votesOf(r.user.username).put(poll.id, option.id);
        lastVote.put(r.user.username.toLowerCase(), State.now());
        List<Object> rows = new ArrayList<>();
        for (Option o : poll.options) {
            rows.add(StubServer.map("option", o.option, "id", o.id, "percentage", percentage(poll, o.id)));
        }
        return StubServer.reply(200, "Your vote is saved.", StubServer.map("user_vote", option.option, "poll_option", rows));
    }
}
