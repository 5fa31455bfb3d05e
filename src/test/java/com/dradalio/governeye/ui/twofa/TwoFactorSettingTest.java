/*
 * Tests the two-factor settings screen against the stub server. Each step's views are found
 * through the fragment registered under the step class's simple name. Enabling goes through the
 * password step, then the e-mail step, then the code the server mailed, and is checked on both the
 * server's user record and the stored prefs. Running the password step again turns two-factor off.
 * A wrong password must show the server's message and never reach the e-mail step.
 */
package com.dradalio.governeye.ui.twofa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.State;

/** Turning two-factor on (password, e-mail, mailed code) and off (password). */
public class TwoFactorSettingTest extends AppTest {

    /**
     * This throws a null pointer if the step's fragment is not yet added or has no view, which is
     * why later steps are awaited before this is called.
     */
    private static View view(TwoFAActivity screen, Class<? extends Fragment> step, int id) {
        return screen.getSupportFragmentManager().findFragmentByTag(step.getSimpleName()).getView().findViewById(id);
    }

    private static TwoFAActivity enterPassword(String password) {
        TwoFAActivity screen = Robolectric.buildActivity(TwoFAActivity.class).setup().get();
        view(screen, TwoFAFragment.class, R.id.btn_enable).performClick();
        ((EditText) view(screen, TwoFAFragment.class, R.id.et_user_password)).setText(password);
        Accounts.menu(screen, R.id.menu_next);
        return screen;
    }

    @Test
    public void enableWithMailedCodeThenDisable() throws Exception {
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        // The address is built from the username so that the mailed code can be looked up under
        // that same address afterwards.
        String email = u.username + "@mail.example";
        TwoFAActivity screen = enterPassword("pass1234");
        waitFor("the e-mail step", () -> screen.getSupportFragmentManager()
                .findFragmentByTag(EmailValidationFragment.class.getSimpleName()) != null);
        ((EditText) view(screen, EmailValidationFragment.class, R.id.et_email)).setText(email);
        Accounts.menu(screen, R.id.menu_next);
        waitFor("the code step", () -> screen.getSupportFragmentManager()
                .findFragmentByTag(OTPValidationFragment.class.getSimpleName()) != null);
        ((EditText) view(screen, OTPValidationFragment.class, R.id.et_otp)).setText(server().state().lastCode(email));
        Accounts.menu(screen, R.id.menu_next);

        // The server record and the stored flag are updated separately, so each one is awaited on
        // its own.
        waitFor("two-factor on", () -> u.twoFactor);
        waitFor("the stored flag", () -> SharedPrefHandler.getInstance(app()).getBoolean("2fa"));
        assertEquals(email, u.email);
        assertEquals(email, SharedPrefHandler.getInstance(app()).getString("verified_email"));

        // A new screen runs the same password step while two-factor is on, and this time it is
        // expected to switch two-factor off.
        enterPassword("pass1234");
        waitFor("two-factor off", () -> !u.twoFactor);
        waitFor("the stored flag", () -> !SharedPrefHandler.getInstance(app()).getBoolean("2fa"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        TwoFAActivity screen = enterPassword("wrong123");

        TextView error = (TextView) view(screen, TwoFAFragment.class, R.id.password_error_txt);
        waitFor("the message", () -> "Incorrect password.".equals(error.getText().toString()));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(u.twoFactor);
        // The absence of an e-mail step fragment shows that the rejected password stopped the flow
        // at the first step.
        assertTrue(screen.getSupportFragmentManager()
                .findFragmentByTag(EmailValidationFragment.class.getSimpleName()) == null);
    }
}
