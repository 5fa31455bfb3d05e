/*
 * Drives LoginActivity under Robolectric. `submit` builds a fresh screen, fills both fields and
 * clicks the login button, and each test then waits for a started activity or a shown message.
 * Successful logins are checked through the started intent and through the session values that
 * SharedPrefHandler holds afterwards. Users come from `Accounts.newUser`, so each test logs in as
 * its own newly added server user. Skipping as a guest is checked without a server call.
 */
package com.dradalio.governeye.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.registration.RegistrationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.State;

/** Log in with username and password, or continue as guest. */
public class LoginTest extends AppTest {

    /**
     * Each call builds and sets up a new LoginActivity, so earlier screens' fields and started
     * intents do not leak into the next submission.
     */
    private LoginActivity submit(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_user_password)).setText(password);
        // The click may only start a server call, so callers must wait before checking where it
        // led.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void rightPasswordStoresSessionAndOpensHome() {
        State.User u = Accounts.newUser(null);
        LoginActivity login = submit(u.username, "pass1234");

        // Peeking leaves the intent queued, so `nextStarted` on the next line still finds it.
        waitFor("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());
        // The stored sid must belong to this user on the server, not just be any non-empty string.
        assertEquals(u.username, server().state().userForSid(prefs.getString("sid")).username);
        assertEquals(u.username, prefs.getString("u_name"));
        // Expects level 4 even though `newUser` sets no level on the user.
        assertEquals(4, prefs.getInt("level_id"));
        assertTrue(prefs.getBoolean("login"));
        assertFalse(prefs.getBoolean("2fa"));
    }

    @Test
    public void incompleteProfileContinuesAtPersonalInfo() {
        State.User u = Accounts.newUser(null);
        // Changing the user returned by `newUser` after it was added still changes what the server
        // reports at login, since the test then expects registration instead of home.
        u.profileFlag = false;
        LoginActivity login = submit(u.username, "pass1234");

        waitFor("registration", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = nextStarted(login);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The default of true means this passes only if the extra was set to false, not merely
        // left out.
        assertFalse(next.getBooleanExtra("profile_flag", true));
        // After handing off to registration the login button must be usable again.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldsAreRefused() {
        State.User u = Accounts.newUser(null);
        LoginActivity login = submit(u.username, "wrong123");
        // The text is the server's error message; no route is expected, so no activity may have
        // started.
        waitFor("the message", () -> Accounts.shows(login, "Invalid username or password."));
        assertNull(nextStarted(login));

        // An empty password is checked right after the click, without any waiting: the error label
        // shows, the button stays enabled and nothing starts.
        LoginActivity empty = submit(u.username, "");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.password_error_txt).getVisibility());
        assertTrue(empty.findViewById(R.id.btn_login).isEnabled());
        assertNull(nextStarted(empty));
    }

    @Test
    public void skipContinuesAsGuest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No wait is used, so the guest route and the "skip" flag must take effect within the
        // click itself.
        login.findViewById(R.id.txt_skip).performClick();

        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(SharedPrefHandler.getInstance(app()).getBoolean("skip"));
    }

    /**
     * Wraps `Shadows.shadowOf` for this class's one activity type, since it is not statically
     * imported here.
     */
    private static org.robolectric.shadows.ShadowActivity shadowOf(LoginActivity a) {
        return org.robolectric.Shadows.shadowOf(a);
    }
}
