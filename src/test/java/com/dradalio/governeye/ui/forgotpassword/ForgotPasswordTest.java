/*
 * Drives the forgot-password screen against the stub server. answer submits the user name and the
 * security answer; update sets a new password and waits for the server's user record to accept it.
 * The tests cover the plain path, the detour through the mailed code when two-factor is on, and
 * the server's messages for a wrong answer and an unknown user.
 */
package com.dradalio.governeye.ui.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.ui.twofa.OTPValidationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.State;

/** New password after the security answer (and the mailed code with two-factor on). */
public class ForgotPasswordTest extends AppTest {

    private static void type(ForgotPasswordActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns right after tapping next without waiting, so each caller waits for whatever the
     * answer leads to.
     */
    private static ForgotPasswordActivity answer(State.User u, String answer) {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(screen, R.id.edt_frgt_pswd_uname, u.username);
        Accounts.menu(screen, R.id.menu_txt_submit);
        // The answer field exists only once the server's reply has brought up the question step.
        waitFor("the question", () -> screen.findViewById(R.id.edt_secrty_answr) != null);
        // The question shown must match the server's text for the user's question id.
        assertEquals(server().state().question(u.securityQuestionId).questionDesc,
                ((EditText) screen.findViewById(R.id.edt_secrty_qstn)).getText().toString());
        type(screen, R.id.edt_secrty_answr, answer);
        Accounts.menu(screen, R.id.menu_txt_nxt);
        return screen;
    }

    private static void update(ForgotPasswordActivity screen, State.User u) {
        // The new-password field likewise appears only once this step is reached.
        waitFor("the new password step", () -> screen.findViewById(R.id.edt_new_pswd) != null);
        type(screen, R.id.edt_new_pswd, "renewed99");
        type(screen, R.id.edt_cnfrm_pswd, "renewed99");
        Accounts.menu(screen, R.id.menu_txt_updte);
        // Polling the server's user record confirms that the request actually went through.
        waitFor("the new password", () -> u.checkPassword("renewed99"));
        assertFalse(u.checkPassword("pass1234"));
    }

    @Test
    public void answerThenNewPasswordReplacesTheOld() {
        State.User u = Accounts.newUser(null);
        // The stored answer is "blue", so this test passes only if the capitalised answer is
        // accepted.
        update(answer(u, "Blue"), u);
    }

    @Test
    public void withTwoFactorTheMailedCodeIsAskedBeforeTheNewPassword() {
        // Giving an email turns two-factor on, and nanoTime keeps the address unique among the
        // shared server's users.
        State.User u = Accounts.newUser("fp" + System.nanoTime() + "@mail.example");
        ForgotPasswordActivity screen = answer(u, "blue");
        // peek waits without taking the intent, which nextStarted then takes.
        waitFor("the code screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = nextStarted(screen);
        assertEquals(OTPValidationActivity.class.getName(), next.getComponent().getClassName());
        OTPValidationActivity otp = Robolectric.buildActivity(OTPValidationActivity.class, next).setup().get();
        // The code is read from the server once it has recorded one for this address.
        waitFor("the mail", () -> server().state().lastCode(u.email) != null);
        ((EditText) otp.findViewById(R.id.et_otp)).setText(server().state().lastCode(u.email));
        Accounts.menu(otp, R.id.menu_next);

        waitFor("back to the reset", () -> shadowOf(otp).peekNextStartedActivity() != null);
        // The OTP screen's intent reopens the reset screen, which update expects to find at the
        // new-password step.
        update(Robolectric.buildActivity(ForgotPasswordActivity.class, nextStarted(otp)).setup().get(), u);
    }

    @Test
    public void wrongAnswerAndUnknownUserShowServerMessages() {
        State.User u = Accounts.newUser(null);
        ForgotPasswordActivity screen = answer(u, "green");
        waitFor("the message", () -> Accounts.shows(screen, "The answer does not match."));
        // The rejected answer leaves the original password in place.
        assertTrue(u.checkPassword("pass1234"));

        ForgotPasswordActivity unknown = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // Prefixing the generated name gives a name that the server reports as unknown.
        type(unknown, R.id.edt_frgt_pswd_uname, "nobody" + u.username);
        Accounts.menu(unknown, R.id.menu_txt_submit);
        waitFor("the message", () -> Accounts.shows(unknown, "No account found with this username."));
    }
}
