/*
 * Walks from Home's drawer into settings and back. Home is opened with its feed loaded, and the
 * settings item starts SettingsActivity for request code 600. The test checks the screen each
 * listed item starts, and that an OK result from the preferences screen finishes settings with OK.
 * Passing that result to Home must reload the feed, shown by a post that is added on the server
 * only after Home's first load.
 */
package com.dradalio.governeye.ui.home.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.changepassword.ChangePasswordActivity;
import com.dradalio.governeye.ui.home.FeedTestUser;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.home.changesecurityquestion.ChangeSecurityQstnActivity;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.ui.twofa.TwoFAActivity;
import com.dradalio.governeye.ui.userpreference.UserPreferenceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import stub.server.PostStore;

/** The drawer's settings lists its screens; a changed preference comes back to Home as 600. */
public class SettingsTest extends AppTest {

    /**
     * Finds position 0 of the view pager by the tag that FragmentPagerAdapter gives its pages.
     */
    private static Fragment feed(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
    }

    @Test
    public void itemsOpenTheirScreensAndPreferenceChangeReloadsHome() throws Exception {
        Accounts.logIn(Accounts.newUser(null));
        DatabaseHandler.getInstance(app()).clearTable();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitFor("the feed", () -> FeedTestUser.count(feed(home)) > 0);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_settings));
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(600, open.requestCode);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open.intent).setup().get();

        // items and screens pair up by index; each click must start the screen at the same index.
        int[] items = {R.id.txt_chnge_pswd, R.id.txt_chnge_scrty_qstn, R.id.txt_two_fa};
        Class<?>[] screens = {ChangePasswordActivity.class, ChangeSecurityQstnActivity.class, TwoFAActivity.class};
        for (int i = 0; i < items.length; i++) {
            settings.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(settings).getComponent().getClassName());
        }
        settings.findViewById(R.id.txvNewsFeed).performClick();
        ShadowActivity.IntentForResult preferences = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(UserPreferenceActivity.class.getName(), preferences.intent.getComponent().getClassName());
        // Opening preferences leaves settings open until a result comes back.
        assertFalse(settings.isFinishing());

        // nanoTime makes the text unique, so the reloaded feed can only match the post added here,
        // after Home's first load.
        String post = "After preferences " + System.nanoTime();
        PostStore.of(server()).add("ravi", 4, post, null);
        shadowOf(settings).receiveResult(preferences.intent, Activity.RESULT_OK, null);
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Home and settings were built separately, so Home only sees the settings result through
        // this call.
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitFor("the reloaded feed", () -> FeedTestUser.texts(feed(home)).contains(post));
        // The feed lists are observed by one screen at a time.
        controller.pause().stop().destroy();
    }
}
