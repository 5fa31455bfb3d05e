/*
 * Exercises ProfileActivity for the user's own profile and for another user's. `myProfile` logs
 * in, opens Home, waits until the profile and reference data are stored, then follows the drawer's
 * profile item into ProfileActivity. Other tests open the screen with an "other_user" extra, edit
 * fields through option sheets tapped by `pick`, or feed a faked camera result back to the edit
 * form. Server-side changes are checked on the `State.User` objects and on stored
 * SharedPrefHandler values. Every screen opened through `open` is torn down after each test.
 */
package com.dradalio.governeye.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.home.FeedTestUser;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.ui.profile.bottomsheet.OptionsBSheetFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.server.PostStore;
import stub.server.State;

/** The profile screen's tabs and share link; editing the profile and its photo. */
public class ProfileTest extends AppTest {

    /** The feed lists are observed by one screen at a time, so the test's screens are closed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set only by `myProfile`; it stays null in tests that open ProfileActivity directly.
     */
    private HomeActivity home;

    @After
    public void closeScreens() {
        // Screens were added at index 0, so they are destroyed newest first.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Records the controller before returning, so `closeScreens` tears down even screens from a
     * failed test.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, screen);
        return screen.get();
    }

    /**
     * Fills the profile fields the info tab reads; the edit test later watches these same objects
     * change, so it relies on the server keeping the user that was added.
     */
    private static State.User user(int level) {
        State.User u = Accounts.newUser(null);
        u.levelId = level;
        u.gender = "1";
        u.dob = 631152000;
        u.qualification = "23";
        u.state = 1;
        u.constituency = 21;
        u.assembly = 42;
        return u;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Home, where the profile and reference data are stored, then the drawer's "my profile". */
    private ProfileActivity myProfile(State.User u) throws Exception {
        // Stores sid and the other login values directly, so Home starts as this user without
        // going through the login screen.
        Accounts.logIn(u);
        home = open(HomeActivity.class, null);
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());
        // Home must have stored the profile and both reference lists before the profile screen is
        // opened.
        waitFor("stored data", () -> !prefs.getString("prfle_respnse").isEmpty()
                && !prefs.getString("fields_response").isEmpty() && !prefs.getString("network_response").isEmpty());
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_my_profile));
        // The profile is started for a result, and the test pins the request code Home uses.
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(700, open.requestCode);
        ProfileActivity screen = open(ProfileActivity.class, open.intent);
        // The info tab's views may not exist yet, so the null check comes before the text is read.
        waitFor("the info tab", () -> screen.findViewById(R.id.txt_prfle_state) != null
                && !text(screen, R.id.txt_prfle_state).isEmpty());
        return screen;
    }

    private Fragment publicFeed() {
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
    }

    /** Taps the row of the options sheet that the view opens. */
    private static void pick(ProfileActivity screen, int field, String label) {
        // Clicking the field opens the sheet; idling the main looper lets its fragment be added
        // before it is looked up.
        screen.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OptionsBSheetFragment sheet = (OptionsBSheetFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(OptionsBSheetFragment.class.getSimpleName());
        // Only rows that are currently laid out are searched, so the label must be on a visible
        // row.
        RecyclerView rows = FeedTestUser.list(sheet);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.txt_post_opt_itm)).getText().toString())) {
                // Taps the row's vertical centre at x = 10; for a row with top 96 and height 48, y
                // is 96 + 24 = 120.
                float y = row.getTop() + row.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                // A DOWN and an UP 10 ms apart, sent to the list itself, make up the tap its row
                // listener handles.
                rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
                rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no laid-out row carries the label.
        throw new AssertionError("no option " + label);
    }

    @Test
    public void myProfileFromDrawerShowsInfoPostsAndShares() throws Exception {
        State.User u = user(4);
        String post = "Profile post " + System.nanoTime();
        PostStore.of(server()).add(u.username, 4, post, null);
        ProfileActivity screen = myProfile(u);
        // The names expected here follow from the ids that `user` set.
        assertEquals("Karnataka", text(screen, R.id.txt_prfle_state));
        assertEquals("Mysore", text(screen, R.id.txt_prfle_parlmnt_const));
        assertEquals("Male", text(screen, R.id.txt_prfle_gndr));
        assertEquals(u.username, text(screen, R.id.prfle_usr_name_img));

        Accounts.menu(screen, R.id.prfle_share);
        // The started intent wraps the share intent, which is read from its EXTRA_INTENT extra.
        Intent share = nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.civicportal.example/" + u.username, share.getStringExtra(Intent.EXTRA_TEXT));

        ((ViewPager) screen.findViewById(R.id.prfle_view_pager)).setCurrentItem(2);
        // Tab 2 is the posts tab; the post made before login must appear there.
        waitFor("the posts tab", () -> Accounts.shows(screen, post));
    }

    @Test
    public void otherUsersProfileShowsTheirAnswersAndAuthorTapOpensIt() throws Exception {
        State.User author = user(4);
        author.state = 2;
        author.constituency = 23;
        author.assembly = 44;
        // Saves a referendum answer as the author through a direct HTTP call with the author's
        // session id, so the other user's referendum tab has something to show.
        String sid = server().state().newSession(author);
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + "api/front/save-referendum").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("sid", sid);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write("{\"poll_id\":2,\"option_id\":21}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        String post = "Author post " + System.nanoTime();
        PostStore.of(server()).add(author.username, 4, post, null);
        // Logging in as a second, new user makes the opened profile someone else's.
        Accounts.logIn(user(4));
        Intent byName = new Intent(app(), ProfileActivity.class).putExtra("other_user", author.username);
        ProfileActivity screen = open(ProfileActivity.class, byName);
        // The author's changed state must show, which proves the profile loaded for the named
        // user.
        waitFor("the info tab", () -> "Maharashtra".equals(text(screen, R.id.txt_prfle_state)));
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        // A freshly built menu is passed in, and the edit item must be hidden for another user's
        // profile.
        assertFalse(menu.findItem(R.id.prfle_edt).isVisible());
        ViewPager pager = screen.findViewById(R.id.prfle_view_pager);
        pager.setCurrentItem(1);
        // The author's saved answer should appear as "Yes" on tab 1.
        waitFor("the referendum tab", () -> Accounts.shows(screen, "Yes"));

        pager.setCurrentItem(2);
        Fragment posts = ((ProfileFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(ProfileFragment.class.getSimpleName())).getFeedFrgment();
        waitFor("the posts tab", () -> FeedTestUser.texts(posts).contains(post));
        // The tap uses the author name on the card that holds the author's post.
        FeedTestUser.card(posts, FeedTestUser.texts(posts).indexOf(post)).findViewById(R.id.txv_feed_author).performClick();
        Intent open = nextStarted(screen);
        // Skips intents started earlier until one carrying "other_user" turns up.
        while (open != null && !open.hasExtra("other_user")) {
            open = nextStarted(screen);
        }
        assertEquals(author.username, open.getStringExtra("other_user"));
    }

    @Test
    public void editedFieldsAreSavedAndShownOnReturn() throws Exception {
        State.User u = user(4);
        ProfileActivity screen = myProfile(u);
        Accounts.menu(screen, R.id.prfle_edt);
        // Lets the edit form appear before its fields are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        pick(screen, R.id.edt_prfle_gender, "Female");
        pick(screen, R.id.edt_prfle_state, "Maharashtra");
        assertEquals("Maharashtra", text(screen, R.id.edt_prfle_state));
        Accounts.menu(screen, R.id.menu_txt_submit);
        // Changing the state without choosing a new constituency must be refused with that error.
        waitFor("the first refusal", () -> Accounts.shows(screen, app().getString(R.string.parconsterror)));
        pick(screen, R.id.edt_prfle_par_const, "Pune");
        Accounts.menu(screen, R.id.menu_txt_submit);
        // With the constituency now chosen, the missing assembly is refused next.
        waitFor("the second refusal", () -> Accounts.shows(screen, app().getString(R.string.assembly_consterror)));
        // Both refusals must leave the server's stored state unchanged.
        assertEquals(Integer.valueOf(1), u.state);

        pick(screen, R.id.edt_prfle_assem_const, "Kothrud");
        Accounts.menu(screen, R.id.menu_txt_submit);
        // The assembly value of 44 shows that the save reached the server; the other fields are
        // then checked on the same user.
        waitFor("saved", () -> Integer.valueOf(44).equals(u.assembly));
        // Choosing "Female" is stored on the server as "2".
        assertEquals("2", u.gender);
        assertEquals(Integer.valueOf(2), u.state);
        assertEquals(Integer.valueOf(23), u.constituency);
        // After a save the info tab must come back and show the new state.
        waitWithDelays("the info tab again", () -> screen.findViewById(R.id.txt_prfle_state) != null
                && "Maharashtra".equals(text(screen, R.id.txt_prfle_state)));
        assertEquals("Female", text(screen, R.id.txt_prfle_gndr));
    }

    @Test
    public void capturedPhotoIsUploadedAndShown() throws Exception {
        State.User u = user(6);
        ProfileActivity screen = myProfile(u);
        Accounts.menu(screen, R.id.prfle_edt);
        shadowOf(Looper.getMainLooper()).idle();
        // Both permissions are granted in advance so the capture path is not stopped by a
        // permission request.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers a fake activity that answers ACTION_IMAGE_CAPTURE, so the app finds a camera
        // to start.
        ComponentName camera = new ComponentName("camera", "camera.Capture");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(camera, capturing);
        screen.findViewById(R.id.edt_prfle_camera).performClick();
        // Item 0 of the photo dialog is expected to start the capture.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = nextStarted(screen);
        // Skips started intents without an action until the capture intent turns up.
        while (capture != null && capture.getAction() == null) {
            capture = nextStarted(screen);
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // No photo may exist before the capture result arrives.
        assertNull(u.photo);

        // The result carries a 40×40 bitmap under "data", the way a capture returns a thumbnail.
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, result);
        waitFor("uploaded", () -> u.photo != null);
        // The uploaded file must be stored on the server with an image content type.
        assertTrue(server().state().file(u.photo.substring(6)).contentType.startsWith("image/"));
        waitFor("stored profile", () -> SharedPrefHandler.getInstance(app()).getString("prfle_respnse").contains(u.photo));

        // Going back leaves the edit form; the profile fragment must then show the new photo.
        screen.onBackPressed();
        ProfileFragment profile = (ProfileFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(ProfileFragment.class.getSimpleName());
        waitFor("the photo", () -> profile.imgProfile.endsWith(u.photo));
    }
}
