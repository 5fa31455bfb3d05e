package com.dradalio.governeye.ui.login;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dradalio.governeye.model.login.LoginData;
import com.dradalio.governeye.model.login.LoginRequest;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import stub.server.SharedServer;
import stub.server.State;

/** Account helpers of the login-related job tests. */
public final class Accounts {

    private Accounts() {
    }

    /** A new user on the server with password "pass1234"; two-factor on when email is given. */
    public static State.User newUser(String email) {
        State.User u = new State.User();
        u.username = "ja" + Long.toString(System.nanoTime() % 2000000000L, 36);
        u.setPassword("pass1234");
        u.securityQuestionId = 1;
        u.securityAnswer = "blue";
        u.profileFlag = true;
        u.email = email;
        u.twoFactor = email != null;
        return SharedServer.get().state().addUser(u);
    }

    /** Logs in through the server's login route and stores what LoginFragment stores. */
    public static void logIn(State.User u) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setUser(u.username);
        request.setPassword("pass1234");
        LoginData data = GovernEyeApplication.getClient()
                .loginCall(GovernEyeApplication.getCommonHeaders(), request).execute().body().getLoginData();
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("sid", data.getSid());
        prefs.putInt("level_id", data.getLevelId());
        prefs.putString("u_name", data.getUserName());
        prefs.putBoolean("login", data.getProfileFlag());
        prefs.putBoolean("2fa", data.getTwoFactor() == 1);
        prefs.putString("verified_email", data.getEmail());
    }

    /** Chooses an options-menu item the way the toolbar does (activity first, then its fragments). */
    public static void menu(Activity activity, int id) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
    }

    /** Whether some visible text of the activity's window (e.g. a snackbar) equals the text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
