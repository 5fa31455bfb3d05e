/*
 * Checks the two ways a session ends. The first test selects Logout in the drawer and confirms the
 * dialog. It expects the login screen, a session id the server no longer knows, and cleared stored
 * login values. The second test ends the session on the server first, then submits a password
 * change. That request must bring up the session-expired dialog, and confirming it must lead to
 * login and clear the stored user name. The helpers confirm the latest dialog and search the
 * started intents for the login screen.
 */
package com.dradalio.governeye.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.changepassword.ChangePasswordActivity;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.State;

/** Logging out from the drawer, and a call answered with HTTP 401. */
public class LogoutTest extends AppTest {

    @Test
    public void drawerLogoutEndsServerSessionAndClearsStoredOne() throws Exception {
        Accounts.logIn(Accounts.newUser(null));
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());
        // The session id is read before logout so the test can then ask the server whether it
        // still knows it.
        String sid = prefs.getString("sid");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The drawer handler is called with a fake menu item of the logout id instead of opening
        // the drawer and tapping.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_logout));
        // Logout asks for confirmation; the positive button goes on with it.
        confirm();

        waitFor("the login screen", () -> startedLogin(home));
        // The server must have dropped the session, not just the app.
        assertFalse(server().state().knowsSid(sid));
        // After logout the stored "sid" reads as an empty string and the "login" flag reads false.
        assertEquals("", prefs.getString("sid"));
        assertFalse(prefs.getBoolean("login"));
    }

    @Test
    public void http401ShowsSessionExpiredAndLogsOut() throws Exception {
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());
        // The session is ended on the server while the app still holds its id, so the app's next
        // call is made with an id the server no longer accepts.
        server().state().endSession(prefs.getString("sid"));
        // The form is filled with the current password and a matching new pair, so that submitting
        // sends a request to the server instead of stopping at a form check.
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_current_pswd)).setText("pass1234");
        ((EditText) screen.findViewById(R.id.edt_new_pswd)).setText("other1234");
        ((EditText) screen.findViewById(R.id.edt_cnfrm_pswd)).setText("other1234");
        Accounts.menu(screen, R.id.menu_txt_submit);

        // Both checks are needed: the latest dialog may be null before the app reacts, and showing
        // must be true for the dialog to count.
        waitFor("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The dialog's message must be the session_expire string resource.
        assertEquals(app().getString(R.string.session_expire),
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        waitFor("the login screen", () -> startedLogin(screen));
        // The stored user name is cleared as part of the forced logout.
        assertEquals("", prefs.getString("u_name"));
        // The old password still works, which shows the server did not apply the change the
        // rejected request carried.
        assertTrue(u.checkPassword("pass1234"));
    }

    /**
     * Precondition: a dialog must already exist; if none was shown, getLatestAlertDialog gives
     * null and the next line throws.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Drains the started-activity queue and returns true at the first LoginActivity intent. Each
     * call uses up the intents it reads, so an intent seen once is not seen again. It returns
     * false when nextStarted gives null.
     */
    private static boolean startedLogin(Activity activity) {
        for (Intent i = nextStarted(activity); i != null; i = nextStarted(activity)) {
            if (LoginActivity.class.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
