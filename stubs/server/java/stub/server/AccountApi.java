package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static stub.server.StubServer.map;
import static stub.server.StubServer.needLogin;
import static stub.server.StubServer.reply;

/**
 * Accounts: login/logout, registration and profile, forgot/change password and security
 * question, two-factor OTPs by mail, profile photo and user search.
 */
class AccountApi {

    static final int OTP_PREFERENCE = 1;
    static final int OTP_LOGIN = 2;
    static final int OTP_FORGOT = 3;
    static final int OTP_TRIES = 3;
    static final long OTP_LIFETIME = 600;
    static final int SEARCH_PAGE = 10;

    private static class Otp {
        String code;
        String email;
        long expires;
        int wrongTries;
    }

    private final State state;
    /** "userId:type" -> the code last sent. */
    private final Map<String, Otp> otps = new HashMap<>();
    /** user id -> token handed out with the security question (echoed back as encrpyt_answer). */
    private final Map<Integer, String> forgotTokens = new HashMap<>();
    /** Users that gave the right security answer in the forgot-password flow. */
    private final Set<Integer> answered = new HashSet<>();
    /** Users that may set a new password: answer given, and with two-factor also the e-mailed code. */
    private final Set<Integer> resetAllowed = new HashSet<>();

    AccountApi(StubServer s) {
        state = s.state();
        s.route("POST", "/api/v2/login", this::login);
        s.route("GET", "/api/front/logout", this::logout);
        s.route("POST", "/api/front/user-exist", this::userExist);
        s.route("POST", "/api/front/profile", this::profilePost);
        s.route("GET", "/api/front/profile", this::profileGet);
        s.route("POST", "/api/front/forgot-password", this::forgotPassword);
        s.route("POST", "/api/front/change-password", this::changePassword);
        s.route("POST", "/api/front/isvalid-password", this::validPassword);
        s.route("POST", "/api/front/setup-2fa", this::setup2fa);
        s.route("POST", "/api/front/send-otp-mail", this::sendOtp);
        s.route("POST", "/api/front/validate-otp", this::validateOtp);
        s.route("POST", "/api/v2/disable2fa", this::disable2fa);
        s.route("POST", "/api/front/upload-profile-file", this::uploadPhoto);
        s.route("POST", "/geservice/front/search-user", this::search);
    }

    // ---- login / logout / registration

    private Object login(Request r) {
        State.User u = state.userByName(r.str("user", "username"));
        if (u == null || !u.checkPassword(r.str("password"))) {
            return reply(404, "Invalid username or password.");
        }
        // With two-factor on, the session is only issued by validate-otp.
        String sid = u.twoFactor ? "" : state.newSession(u);
        return reply(200, u.twoFactor ? "Enter the code sent to your e-mail." : "Login successful.", loginData(u, sid));
    }

    private static Map<String, Object> loginData(State.User u, String sid) {
        return map("sid", sid, "level_id", u.levelId, "user_name", u.username, "profile_flag", u.profileFlag,
                "two_factor", u.twoFactor ? 1 : 0, "email", u.email != null ? u.email : "");
    }

    private Object logout(Request r) {
        if (!r.sid.isEmpty()) {
            state.endSession(r.sid);
        }
        return reply(200, "Logged out successfully.");
    }

    private Object userExist(Request r) {
        String name = r.str("username");
        if (name == null || !name.matches("[A-Za-z0-9]{4,16}")) {
            return reply(400, "Username must be 4 to 16 letters or digits.");
        }
        if (state.userByName(name) != null) {
            return reply(409, "This username is already taken.");
        }
        return reply(200, "Username is available.");
    }

    /** Registration ("register" + "profile"), profile completion/preferences, or edit (isProfile true). */
    private Object profilePost(Request r) {
        JsonObject body = r.json();
        JsonObject p = obj(body, "profile");
        if (body.has("register")) {
            return register(obj(body, "register"), p);
        }
        if (r.user == null) {
            return needLogin();
        }
        String err = applyProfile(r.user, p);
        if (err != null) {
            return reply(400, err);
        }
        if ("true".equals(text(p, "isProfile"))) {
            return reply(200, "Profile updated successfully.");
        }
        r.user.profileFlag = true;
        return reply(200, p.has("isProfile") ? "Preferences saved successfully." : "Profile saved successfully.");
    }

    private Object register(JsonObject reg, JsonObject profile) {
        String name = text(reg, "username");
        String password = text(reg, "password");
        String answer = text(reg, "answer");
        int question = (int) number(reg, "security_question");
        if (!"true".equals(text(reg, "terms"))) {
            return reply(400, "Please accept the terms and conditions.");
        }
        if (name == null || !name.matches("[A-Za-z0-9]{4,16}")) {
            return reply(400, "Username must be 4 to 16 letters or digits.");
        }
        if (state.userByName(name) != null) {
            return reply(409, "This username is already taken.");
        }
        if (password == null || password.trim().length() < 6) {
            return reply(400, "Password must have at least 6 characters.");
        }
        if (state.question(question) == null) {
            return reply(400, "Please choose a security question.");
        }
        if (answer == null || answer.trim().isEmpty()) {
            return reply(400, "Please answer the security question.");
        }
        State.User u = new State.User();
        String err = applyProfile(u, profile);
        if (err != null) {
            return reply(400, err);
        }
        u.username = name;
        u.setPassword(password);
        u.securityQuestionId = question;
        u.securityAnswer = answer.trim();
        u.profileFlag = true;
        state.addUser(u);
        return reply(200, "Registration successful.", map("sid", state.newSession(u), "level_id", u.levelId));
    }

    /**
     * Applies the field-id keys of a profile body: 5 gender, 6 birth date, 19 qualification,
     * 20/21/22 state/constituencies, 24 bio, 25 regions, 26 ministries, 18 languages. 0 or ""
     * leaves a value unchanged. Returns an error message, or null when all was applied.
     */
    private String applyProfile(State.User u, JsonObject p) {
        String gender = id(p, "5");
        String qualification = id(p, "19");
        long dob = number(p, "6");
        String s = id(p, "20");
        String pc = id(p, "21");
        String ac = id(p, "22");
        Integer st = s != null ? Integer.valueOf(s) : u.state;
        Integer con = pc != null ? Integer.valueOf(pc) : u.constituency;
        if (gender != null && state.field(5, gender) == null) {
            return "Please choose a valid gender.";
        }
        if (qualification != null && state.field(19, qualification) == null) {
            return "Please choose a valid qualification.";
        }
        if (dob > State.now()) {
            return "Please enter a valid date of birth.";
        }
        if (s != null && !isNetwork(st, 4)) {
            return "Please choose a valid state.";
        }
        if (pc != null && (!isNetwork(con, 1) || !String.valueOf(state.network(con).stateId).equals(String.valueOf(st)))) {
            return "Please choose a parliamentary constituency of your state.";
        }
        if (ac != null && (!isNetwork(Integer.valueOf(ac), 3)
                || !String.valueOf(state.network(Integer.valueOf(ac)).parentNetworkTypeId).equals(String.valueOf(con)))) {
            return "Please choose an assembly constituency of your parliamentary constituency.";
        }
        List<Integer> regions = idList(p, "25");
        List<Integer> ministries = idList(p, "26");
        List<Integer> languages = idList(p, "18");
        for (Integer id : regions != null ? regions : new ArrayList<Integer>()) {
            if (!isNetwork(id, 4)) {
                return "Unknown region " + id + ".";
            }
        }
        for (Integer id : ministries != null ? ministries : new ArrayList<Integer>()) {
            if (!isNetwork(id, 2)) {
                return "Unknown ministry " + id + ".";
            }
        }
        for (Integer id : languages != null ? languages : new ArrayList<Integer>()) {
            if (state.field(18, String.valueOf(id)) == null) {
                return "Unknown language " + id + ".";
            }
        }
        if (gender != null) {
            u.gender = gender;
        }
        if (qualification != null) {
            u.qualification = qualification;
        }
        if (dob != 0) {
            u.dob = dob;
        }
        u.state = st;
        u.constituency = con;
        if (ac != null) {
            u.assembly = Integer.valueOf(ac);
        }
        if (p.has("24")) {
            u.bio = text(p, "24");
        }
        if (regions != null) {
            u.regions = regions;
        }
        if (ministries != null) {
            u.ministries = ministries;
        }
        if (languages != null) {
            u.languages = languages;
        }
        return null;
    }

    private boolean isNetwork(Integer id, int type) {
        State.Network n = state.network(id);
        return n != null && n.networkType == type;
    }

    // ---- profile

    private Object profileGet(Request r) {
        State.User u = state.userByName(r.str("id"));
        if (u == null) {
            return reply(404, "User not found.");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        State.FieldRow gender = state.field(5, u.gender);
        if (gender != null) {
            f.put("Gender", map("label", gender.label, "value", String.valueOf(gender.optionId)));
        }
        if (u.dob != 0) {
            f.put("Birthday", map("value", u.dob));
        }
        State.FieldRow qualification = state.field(19, u.qualification);
        if (qualification != null) {
            f.put("Qualification", map("label", qualification.label, "value", String.valueOf(qualification.optionId)));
        }
        putNetwork(f, "State", u.state);
        putNetwork(f, "ParliamentConstituency", u.constituency);
        putNetwork(f, "AssemblyConstituency", u.assembly);
        if (u.bio != null && !u.bio.isEmpty()) {
            f.put("AboutMe", map("label", u.bio));
        }
        List<Object> languages = new ArrayList<>();
        for (Integer id : u.languages) {
            State.FieldRow l = state.field(18, String.valueOf(id));
            languages.add(map("label", l != null ? l.label : null, "value", String.valueOf(id)));
        }
        List<Object> regions = new ArrayList<>();
        for (Integer id : u.regions) {
            regions.add(map("label", title(id), "value", String.valueOf(id)));
        }
        List<Object> ministries = new ArrayList<>();
        for (Integer id : u.ministries) {
            ministries.add(map("label", title(id), "value", id));
        }
        f.put("languages", languages);
        f.put("regionpreferences", regions);
        f.put("ministrypreferences", ministries);
        if (u.campaign != null) {
            f.put("campaignpreferences", map("state_name", title(u.campaign.state),
                    "constituency_name", title(u.campaign.constituency), "assembly_name", title(u.campaign.assembly)));
        }
        f.put("photourl", r.absolute(u.photo));
        f.put("user_rating", u.userRating);
        f.put("two_factor", u.twoFactor ? 1 : 0);
        // The address is only shown to its owner.
        f.put("verify_email", r.user == u ? u.email : null);
        f.put("level_id", u.levelId);
        return reply(200, "Profile", map("fields", f));
    }

    private void putNetwork(Map<String, Object> f, String key, Integer id) {
        State.Network n = state.network(id);
        if (n != null) {
            f.put(key, map("label", n.title, "value", String.valueOf(n.networkId)));
        }
    }

    private String title(Integer networkId) {
        State.Network n = state.network(networkId);
        return n != null ? n.title : null;
    }

    private Object uploadPhoto(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        Request.Part p = r.parts.get("file");
        if (p == null || p.bytes.length == 0) {
            return reply(400, "Please choose a photo.");
        }
        String type = p.contentType;
        if (type == null || type.contains("*")) {
            type = p.filename != null ? URLConnection.guessContentTypeFromName(p.filename) : null;
        }
        if (type == null || !type.startsWith("image/")) {
            return reply(400, "Only an image can be used as profile photo.");
        }
        r.user.photo = state.storeFile(p.filename, type, p.bytes);
        return reply(200, "Profile photo updated.");
    }

    private Object search(Request r) {
        String q = r.str("username");
        int page = (int) Math.max(1, r.num(1, "page"));
        List<State.User> hits = new ArrayList<>();
        for (State.User u : state.users()) {
            if (q != null && !q.trim().isEmpty() && u.username.toLowerCase().contains(q.trim().toLowerCase())) {
                hits.add(u);
            }
        }
        if (hits.isEmpty()) {
            return reply(204, "No user found.");
        }
        hits.sort((a, b) -> a.username.compareToIgnoreCase(b.username));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * SEARCH_PAGE; i < Math.min(hits.size(), page * SEARCH_PAGE); i++) {
            State.User u = hits.get(i);
            State.FieldRow gender = state.field(5, u.gender);
            String st = title(u.state);
            rows.add(map("username", u.username, "url", r.absolute(u.photo),
                    "gender", gender != null ? gender.label : "", "level_id", u.levelId,
                    "user_rating", u.userRating, "birthday", u.dob != 0 ? day.format(new Date(u.dob * 1000)) : "",
                    "state", st != null ? st : ""));
        }
        int pages = (hits.size() + SEARCH_PAGE - 1) / SEARCH_PAGE;
        return reply(200, hits.size() + " users found.", map("totalPageCount", pages, "currPage", page, "data", rows));
    }

    // ---- forgot / change password

    /** Three steps: {username} -> question; {user_id, answer, encrpyt_answer}; {user_id, password}. */
    private Object forgotPassword(Request r) {
        if (r.str("user_id") == null) {
            State.User u = state.userByName(r.str("username"));
            if (u == null) {
                return reply(404, "No account found with this username.");
            }
            String token = State.randomToken();
            forgotTokens.put(u.id, token);
            State.Question q = state.question(u.securityQuestionId);
            return reply(200, "Security question", map("user_name", u.username, "two_factor", u.twoFactor ? 1 : 0,
                    "user_id", String.valueOf(u.id), "question", q != null ? q.questionDesc : "",
                    "question_id", u.securityQuestionId,
                    // The stored answer is shown to its owner only (change-question screen).
                    "answer", r.user == u ? u.securityAnswer : "", "encrpyt_answer", token));
        }
        State.User u = state.userById(r.num(0, "user_id"));
        if (u == null) {
            return reply(404, "No account found.");
        }
        String password = r.str("password");
        if (password != null) {
            if (!resetAllowed.contains(u.id)) {
                return reply(403, "Please answer your security question first.");
            }
            if (password.trim().length() < 6) {
                return reply(400, "Password must have at least 6 characters.");
            }
            u.setPassword(password);
            resetAllowed.remove(u.id);
            answered.remove(u.id);
            forgotTokens.remove(u.id);
            state.endSessions(u);
            return reply(200, "Your password has been updated. Please log in.");
        }
        String token = forgotTokens.get(u.id);
        if (token == null || !token.equals(r.str("encrpyt_answer"))) {
            return reply(400, "Please start again from your username.");
        }
        String answer = r.str("answer");
        if (answer == null || !answer.trim().equalsIgnoreCase(u.securityAnswer)) {
            return reply(404, "The answer does not match.");
        }
        answered.add(u.id);
        // With two-factor on, the e-mailed code (validate-otp type 3) grants the reset.
        if (!u.twoFactor) {
            resetAllowed.add(u.id);
        }
        return reply(200, "Answer verified.");
    }

    private Object changePassword(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        if (r.flag("password_submit")) {
            if (!r.user.checkPassword(r.str("current_password"))) {
                return reply(400, "Your current password is incorrect.");
            }
            String password = r.str("password");
            if (password == null || password.trim().length() < 6) {
                return reply(400, "Password must have at least 6 characters.");
            }
            r.user.setPassword(password);
            return reply(200, "Your password has been changed.");
        }
        if (r.flag("question_submit")) {
            State.Question q = state.question((int) r.num(0, "security_question_id"));
            String answer = r.str("answer");
            if (q == null) {
                return reply(400, "Please choose a security question.");
            }
            if (answer == null || answer.trim().isEmpty()) {
                return reply(400, "Please answer the security question.");
            }
            r.user.securityQuestionId = q.questionId;
            r.user.securityAnswer = answer.trim();
            return reply(200, "Your security question has been changed.");
        }
        return reply(400, "Nothing to change.");
    }

    // ---- two-factor

    private Object validPassword(Request r) {
        State.User u = r.user != null ? r.user : state.userByName(r.str("email", "username"));
        if (u == null) {
            return reply(404, "User not found.");
        }
        if (!u.checkPassword(r.str("password"))) {
            return reply(400, "Incorrect password.");
        }
        return reply(200, "Password verified.", map("level_id", u.levelId, "user_rating", String.valueOf(u.userRating),
                "profile_flag", String.valueOf(u.profileFlag), "user_name", u.username, "user_id", u.id,
                "two_factor", u.twoFactor ? 1 : 0, "verify_email", u.email));
    }

    private Object setup2fa(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        String email = r.str("verify_email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return reply(400, "Please enter a valid e-mail address.");
        }
        for (State.User other : state.users()) {
            if (other != r.user && email.trim().equalsIgnoreCase(other.email)) {
                return reply(409, "This e-mail address is already in use.");
            }
        }
        r.user.pendingEmail = email.trim();
        return reply(200, "E-mail address accepted.");
    }

    private Object sendOtp(Request r) {
        int type = (int) r.num(0, "type");
        State.User u;
        String to;
        if (type == OTP_PREFERENCE) {
            u = r.user;
            if (u == null) {
                return needLogin();
            }
            String email = r.str("email");
            to = email != null && !email.trim().isEmpty() ? email.trim() : u.pendingEmail;
            if (to == null || !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return reply(400, "Please enter a valid e-mail address.");
            }
            u.pendingEmail = to;
        } else if (type == OTP_LOGIN || type == OTP_FORGOT) {
            u = state.userByName(r.str("username"));
            if (u == null) {
                return reply(404, "User not found.");
            }
            if (!u.twoFactor || u.email == null) {
                return reply(400, "Two-factor authentication is not enabled for this account.");
            }
            // Codes for login and reset only go to the verified address.
            to = u.email;
        } else {
            return reply(400, "Unknown code type.");
        }
        Otp otp = new Otp();
        otp.code = State.randomDigits(6);
        otp.email = to;
        otp.expires = State.now() + OTP_LIFETIME;
        otps.put(u.id + ":" + type, otp);
        state.sendMail(to, u.username, type, otp.code);
        return reply(200, "A verification code has been sent to " + to + ".");
    }

    /** 404 = wrong code (the app gives up after its third 404); the code dies after OTP_TRIES wrong tries. */
    private Object validateOtp(Request r) {
        int type = (int) r.num(0, "type");
        String name = r.str("username");
        State.User u = name != null && !name.isEmpty() ? state.userByName(name) : r.user;
        if (u == null) {
            return r.user == null && (name == null || name.isEmpty()) ? needLogin() : reply(400, "User not found.");
        }
        String key = u.id + ":" + type;
        Otp otp = otps.get(key);
        if (otp == null) {
            return reply(400, "Please request a new code.");
        }
        if (otp.expires < State.now()) {
            otps.remove(key);
            return reply(410, "The code has expired. Please request a new one.");
        }
        if (!otp.code.equals(r.str("otp") != null ? r.str("otp").trim() : "")) {
            if (++otp.wrongTries >= OTP_TRIES) {
                otps.remove(key);
                return reply(404, "Invalid code. Too many wrong attempts; please request a new code.");
            }
            return reply(404, "Invalid code. " + (OTP_TRIES - otp.wrongTries) + " attempt(s) left.");
        }
        Map<String, Object> answer;
        if (type == OTP_LOGIN) {
            if (!u.checkPassword(r.str("password"))) {
                return reply(400, "Incorrect password. Please log in again.");
            }
            answer = reply(200, "Login successful.", loginData(u, state.newSession(u)));
        } else if (type == OTP_FORGOT) {
            if (!answered.contains(u.id)) {
                return reply(403, "Please answer your security question first.");
            }
            resetAllowed.add(u.id);
            answer = reply(200, "Code verified. Please choose a new password.");
        } else if (type == OTP_PREFERENCE) {
            u.email = otp.email;
            u.twoFactor = true;
            u.pendingEmail = null;
            answer = reply(200, "Two-factor authentication is enabled.");
        } else {
            return reply(400, "Unknown code type.");
        }
        otps.remove(key);
        answer.put("two_factor", u.twoFactor ? 1 : 0);
        return answer;
    }

    private Object disable2fa(Request r) {
        if (r.user == null) {
            return needLogin();
        }
        if (!r.user.checkPassword(r.str("password"))) {
            return reply(400, "Incorrect password.");
        }
        r.user.twoFactor = false;
        r.user.email = null;
        Map<String, Object> answer = reply(200, "Two-factor authentication is disabled.");
        answer.put("two_factor", 0);
        return answer;
    }

    // ---- JSON helpers for HashMap bodies (values may be strings or numbers)

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static long number(JsonObject o, String key) {
        try {
            String s = text(o, key);
            return s == null || s.trim().isEmpty() ? 0 : (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An id value as text, or null when absent, empty or 0 (= unchanged). */
    private static String id(JsonObject o, String key) {
        long n = number(o, key);
        return n == 0 ? null : String.valueOf(n);
    }

    private static List<Integer> idList(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            return null;
        }
        List<Integer> out = new ArrayList<>();
        for (JsonElement x : (JsonArray) e) {
            out.add((int) x.getAsDouble());
        }
        return out;
    }
}
