/*
 * Checks the change-password screen against the stub server. A valid change updates the server's
 * user, while a wrong current password, a mismatched or differently cased confirmation, and a
 * too-short password each leave it unchanged.
 */
package com.dradalio.governeye.ui.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.State;

/** Change password from the settings. */
public class ChangePasswordTest extends AppTest {

    /**
     * Builds a new screen for each attempt, fills the three fields and triggers the submit menu
     * item. It returns at once, so callers either wait for a server answer or check what the
     * screen set synchronously.
     */
    private static ChangePasswordActivity submit(String current, String password, String confirm) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_current_pswd)).setText(current);
        ((EditText) screen.findViewById(R.id.edt_new_pswd)).setText(password);
        ((EditText) screen.findViewById(R.id.edt_cnfrm_pswd)).setText(confirm);
        Accounts.menu(screen, R.id.menu_txt_submit);
        return screen;
    }

    @Test
    public void newPasswordReplacesTheOld() throws Exception {
        // The user is created with password "pass1234" and no two-factor.
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        ChangePasswordActivity screen = submit("pass1234", "fresh5678", "fresh5678");

        // The main looper runs until the confirmation text is visible somewhere in the window.
        waitFor("the answer", () -> Accounts.shows(screen, "Your password has been changed."));
        assertTrue(u.checkPassword("fresh5678"));
        assertFalse(u.checkPassword("pass1234"));
    }

    @Test
    public void wrongCurrentPasswordAndScreenChecks() throws Exception {
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        ChangePasswordActivity wrong = submit("nothis123", "fresh5678", "fresh5678");
        waitFor("the message", () -> Accounts.shows(wrong, "Your current password is incorrect."));

        ChangePasswordActivity mismatch = submit("pass1234", "fresh5678", "fresh9999");
        // This is asserted right after submit without running the looper, so the error must be set
        // while the menu item is handled.
        assertEquals(View.VISIBLE, mismatch.findViewById(R.id.txt_cnfrm_pswd_error).getVisibility());
        // Here the confirmation differs only in the case of one letter, and it still counts as a
        // mismatch.
        ChangePasswordActivity otherCase = submit("pass1234", "fresh5678", "Fresh5678");
        assertEquals(View.VISIBLE, otherCase.findViewById(R.id.txt_cnfrm_pswd_error).getVisibility());
        ChangePasswordActivity tooShort = submit("pass1234", "abc", "abc");
        assertEquals(app().getString(R.string.correct_pass),
                ((android.widget.TextView) tooShort.findViewById(R.id.txt_new_pswd_error)).getText().toString());
        // None of the four failed attempts changed the password the server holds.
        assertTrue(u.checkPassword("pass1234"));
    }
}
