/*
 * Tests the login code screen against the shared stub server. A helper logs a fresh user in
 * through the login form, waits until the code screen is started and the server holds a code for
 * the user's e-mail, then builds that screen. One test enters the mailed code and checks the home
 * screen, the server session and the stored prefs. The other tests enter three wrong codes while
 * checking the countdown messages, then check that the screen closes by itself or survives being
 * backed out of and destroyed straight away.
 */
package com.dradalio.governeye.ui.twofa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stub.server.State;

/** The e-mailed code asked at login when two-factor is on. */
public class LoginOtpTest extends AppTest {

    /**
     * Returns the controller rather than the activity so that a test can drive later lifecycle
     * steps, such as pause, stop and destroy, itself.
     */
    private ActivityController<OTPValidationActivity> otpScreenAfterLogin(State.User u) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(u.username);
        ((EditText) login.findViewById(R.id.et_user_password)).setText("pass1234");
        login.findViewById(R.id.btn_login).performClick();
        // Login completes asynchronously, so the helper polls until an activity start has been
        // recorded before reading it.
        waitFor("the code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = nextStarted(login);
        assertEquals(OTPValidationActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<OTPValidationActivity> otp = Robolectric.buildActivity(OTPValidationActivity.class, next).setup();
        // The code is read only after this wait, since lastCode stays null until the server has
        // recorded a code for that address.
        waitFor("the mail", () -> server().state().lastCode(u.email) != null);
        return otp;
    }

    private static void enter(OTPValidationActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.et_otp)).setText(code);
        Accounts.menu(otp, R.id.menu_next);
    }

    @Test
    public void mailedCodeCompletesLogin() {
        // A nanoTime suffix keeps each run's user distinct on the single server that the whole
        // test JVM shares.
        State.User u = Accounts.newUser(Accounts.class.getSimpleName() + System.nanoTime() + "@mail.example");
        OTPValidationActivity otp = otpScreenAfterLogin(u).get();

        enter(otp, server().state().lastCode(u.email));

        waitFor("home", () -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());
        // The stored session id must resolve on the server to the user who logged in, which shows
        // that the code step completed the login.
        assertEquals(u.username, server().state().userForSid(prefs.getString("sid")).username);
        assertTrue(prefs.getBoolean("2fa"));
        assertEquals(u.email, prefs.getString("verified_email"));
        assertEquals("", prefs.getString("u_pass"));
    }

    @Test
    public void wrongCodesAreRefusedAndTheThirdClosesTheScreen() {
        State.User u = Accounts.newUser("wrong" + System.nanoTime() + "@mail.example");
        OTPValidationActivity otp = otpScreenAfterLogin(u).get();

        threeWrongCodes(otp, server().state().lastCode(u.email));
        // Runs the main looper five seconds ahead so that any delayed close queued after the last
        // message can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(otp.isFinishing());
        assertNull(nextStarted(otp));
        // String.valueOf turns a sid that maps to no user into the text null instead of throwing.
        assertNotEquals(u.username, String.valueOf(server().state().userForSid(
                SharedPrefHandler.getInstance(app()).getString("sid"))));
    }

    @Test
    public void leavingRightAfterTheThirdWrongCodeKeepsTheAppRunning() {
        State.User u = Accounts.newUser("leave" + System.nanoTime() + "@mail.example");
        ActivityController<OTPValidationActivity> otp = otpScreenAfterLogin(u);
        threeWrongCodes(otp.get(), server().state().lastCode(u.email));

        // Backing out and destroying happen right after the third wrong code, before any delayed
        // close. The test has no assertion, so it fails only if something throws while the looper
        // then runs for five seconds.
        otp.get().onBackPressed();
        otp.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void threeWrongCodes(OTPValidationActivity otp, String right) {
        // Chooses a code that can never match the mailed one: 000000, or 111111 when the right
        // code happens to be 000000.
        String wrong = right.equals("000000") ? "111111" : "000000";
        TextView error = otp.findViewById(R.id.otp_error_txt);
        enter(otp, wrong);
        // The message counts down from 2 attempts to 1, and the third wrong code replaces it with
        // the too-many-attempts text.
        waitFor("the message", () -> "Invalid code. 2 attempt(s) left.".equals(error.getText().toString()));
        enter(otp, wrong);
        waitFor("the message", () -> "Invalid code. 1 attempt(s) left.".equals(error.getText().toString()));
        enter(otp, wrong);
        waitFor("the last message", () -> error.getText().toString().contains("Too many wrong attempts"));
    }
}
