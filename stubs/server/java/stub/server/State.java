/*
 * Keeps all server data in memory. The constructor loads reference data and seed users from
 * classpath JSON through Gson, so a missing resource stops construction. Users, sessions and
 * stored files are guarded by the instance lock. addUser raises nextUserId past any explicit id,
 * so later automatic ids do not reuse a seeded one. The mail outbox is a copy-on-write list read
 * without that lock, and each reference-data lookup scans the matching list in ref in order.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Everything the server knows, in memory: reference data and users from the seed files,
 * sessions, the mail outbox and uploaded files.
 */
public class State {

    public static class FieldRow {
        @SerializedName("field_id") public int fieldId;
        @SerializedName("option_id") public int optionId;
        @SerializedName("label") public String label;
        @SerializedName("updated_date") public long updatedDate;
    }

    public static class Question {
        @SerializedName("question_id") public int questionId;
        @SerializedName("question_desc") public String questionDesc;
        @SerializedName("updated_date") public long updatedDate;
    }

    public static class Network {
        @SerializedName("network_id") public int networkId;
        @SerializedName("network_type") public int networkType;
        @SerializedName("title") public String title;
        @SerializedName("state_id") public Integer stateId;
        @SerializedName("parent_network_type_id") public Integer parentNetworkTypeId;
        @SerializedName("updated_date") public long updatedDate;
    }

    public static class TabLabel {
        @SerializedName("id") public int id;
        @SerializedName("tab") public String tab;
        @SerializedName("label") public String label;
        @SerializedName("updated_date") public long updatedDate;
    }

    public static class VipLevel {
        @SerializedName("level_id") public int levelId;
        @SerializedName("updated_date") public long updatedDate;
    }

    public static class Reference {
        @SerializedName("fields") public List<FieldRow> fields = new ArrayList<>();
        @SerializedName("security_questions") public List<Question> questions = new ArrayList<>();
        @SerializedName("networks") public List<Network> networks = new ArrayList<>();
        @SerializedName("tab_labels") public List<TabLabel> tabLabels = new ArrayList<>();
        @SerializedName("vip_levels") public List<VipLevel> vipLevels = new ArrayList<>();
    }

    /** A campaign targeting choice: network ids of state, parliamentary and assembly constituency. */
    public static class Campaign {
        @SerializedName("state") public Integer state;
        @SerializedName("constituency") public Integer constituency;
        @SerializedName("assembly") public Integer assembly;
    }

    public static class User {
        @SerializedName("id") public int id;
        @SerializedName("username") public String username;
        /** SHA-256 of the password (the seed file holds it in clear; State hashes it on load). */
        @SerializedName("password") public String password;
        @SerializedName("security_question_id") public int securityQuestionId;
        @SerializedName("security_answer") public String securityAnswer;
        /** Verified e-mail, set when two-factor is on. */
        @SerializedName("email") public String email;
        public transient String pendingEmail;
        @SerializedName("two_factor") public boolean twoFactor;
        @SerializedName("level_id") public int levelId = 4;
        @SerializedName("user_rating") public int userRating;
        @SerializedName("profile_flag") public boolean profileFlag;
        /** Option ids of fields 5 and 19. */
        @SerializedName("gender") public String gender;
        @SerializedName("qualification") public String qualification;
        /** Date of birth, epoch seconds; 0 = unknown. */
        @SerializedName("dob") public long dob;
        /** Network ids. */
        @SerializedName("state") public Integer state;
        @SerializedName("constituency") public Integer constituency;
        @SerializedName("assembly") public Integer assembly;
        @SerializedName("bio") public String bio;
        /** Relative path of the photo ("files/..."), or null. */
        @SerializedName("photo") public String photo;
        @SerializedName("regions") public List<Integer> regions = new ArrayList<>();
        @SerializedName("ministries") public List<Integer> ministries = new ArrayList<>();
        @SerializedName("languages") public List<Integer> languages = new ArrayList<>();
        @SerializedName("campaign") public Campaign campaign;
        @SerializedName("created") public long created;

        public void setPassword(String plain) {
            password = hash(plain);
        }

        public boolean checkPassword(String plain) {
            return plain != null && hash(plain).equals(password);
        }
    }

    public static class Mail {
        public final String to;
        public final String username;
        public final int type;
        public final String code;
        public final long time;

        Mail(String to, String username, int type, String code, long time) {
            this.to = to;
            this.username = username;
            this.type = type;
            this.code = code;
            this.time = time;
        }
    }

    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    public final Reference ref;
    public final List<Mail> outbox = new CopyOnWriteArrayList<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextUserId = 1;
    private int nextFileId = 1;

    public State() {
        Gson gson = new Gson();
        ref = gson.fromJson(resource("/reference-data.json"), Reference.class);
        List<User> seed = gson.fromJson(resource("/seed-users.json"), new TypeToken<List<User>>() { }.getType());
        for (User u : seed) {
            u.setPassword(u.password);
            addUser(u);
        }
    }

    private static InputStreamReader resource(String name) {
        InputStream in = State.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("missing resource " + name);
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String randomToken() {
        return String.format("%032x", new java.math.BigInteger(128, RANDOM));
    }

    public static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    // ---- users

    public synchronized User addUser(User u) {
        if (u.id <= 0) {
            u.id = nextUserId;
        }
        nextUserId = Math.max(nextUserId, u.id + 1);
        if (u.created == 0) {
            u.created = now();
        }
        users.put(u.id, u);
        return u;
    }

    public synchronized User userById(long id) {
        return users.get((int) id);
    }

    /** Case-insensitive. */
    public synchronized User userByName(String username) {
        if (username == null) {
            return null;
        }
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(username.trim())) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    // ---- sessions

    public synchronized String newSession(User u) {
        String sid = randomToken();
        sessions.put(sid, u.id);
        return sid;
    }

    public synchronized User userForSid(String sid) {
        Integer id = sid == null ? null : sessions.get(sid);
        return id == null ? null : users.get(id);
    }

    public synchronized boolean knowsSid(String sid) {
        return sessions.containsKey(sid);
    }

    public synchronized void endSession(String sid) {
        sessions.remove(sid);
    }

    public synchronized void endSessions(User u) {
        Iterator<Integer> it = sessions.values().iterator();
        while (it.hasNext()) {
            if (it.next() == u.id) {
                it.remove();
            }
        }
    }

    // ---- mail

    public Mail sendMail(String to, String username, int type, String code) {
        Mail m = new Mail(to, username, type, code, now());
        outbox.add(m);
        System.out.println("OUTBOX to=" + to + " code=" + code);
        return m;
    }

    /** The newest code mailed to that address or user name, or null. */
    public String lastCode(String toOrUsername) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Mail m = outbox.get(i);
            if (toOrUsername.equalsIgnoreCase(m.to) || toOrUsername.equalsIgnoreCase(m.username)) {
                return m.code;
            }
        }
        return null;
    }

    // ---- files (served under /files/<name>)

    /** Stores the bytes and returns their relative path "files/<name>". */
    public synchronized String storeFile(String filename, String contentType, byte[] bytes) {
        String ext = filename != null && filename.lastIndexOf('.') > 0
                ? filename.substring(filename.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        String name = "f" + (nextFileId++) + ext;
        files.put(name, new StoredFile(contentType, bytes));
        return "files/" + name;
    }

    public synchronized StoredFile file(String name) {
        return files.get(name);
    }

    // ---- reference data

    public FieldRow field(int fieldId, String optionId) {
        for (FieldRow f : ref.fields) {
            if (f.fieldId == fieldId && String.valueOf(f.optionId).equals(optionId)) {
                return f;
            }
        }
        return null;
    }

    public Network network(Integer id) {
        if (id != null) {
            for (Network n : ref.networks) {
                if (n.networkId == id) {
                    return n;
                }
            }
        }
        return null;
    }

    public Question question(int id) {
        for (Question q : ref.questions) {
            if (q.questionId == id) {
                return q;
            }
        }
        return null;
    }

    public String tabLabel(String tab) {
        for (TabLabel t : ref.tabLabels) {
            if (t.tab.equals(tab)) {
                return t.label;
            }
        }
        return null;
    }
}
