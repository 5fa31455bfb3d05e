/*
 * Exercises the composer's publish path and its guards. A user of a chosen level is logged in and
 * Home's create button opens the composer. The tests then check the stored post and the post_time
 * stamp, and the hints shown when region or language is missing. They also check the limits
 * enforced by Home and by the server, the draft kept on leaving, and the picker intent started by
 * the camera icon.
 */
package com.dradalio.governeye.ui.home.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.gallery.GalleryActivity;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stub.server.PostStore;
import stub.server.State;

/** Home's button opens the composer; a post with region and language reaches the public feed. */
public class CreatePostTest extends PostScreens {

    @Test
    public void textPostReachesTheTopOfThePublicFeed() throws Exception {
        State.User u = user(4);
        CreatePostActivity a = openComposer();
        ((EditText) a.findViewById(R.id.post_edt_txt)).setText("Potholes on MG Road " + u.username);
        chooseRegionAndLanguage(a);
        // After the pick, the target field shows the first region row's label.
        assertEquals("Kerala", ((TextView) a.findViewById(R.id.post_txt_tg)).getText().toString());
        Accounts.menu(a, R.id.post_menu_done);
        waitFor("the post", a::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        PostStore.Post p = newest(u.username);
        assertEquals("Potholes on MG Road " + u.username, p.text);
        // chooseRegionAndLanguage takes the first region and the first language set up in user():
        // region 3, and language 11 of 11 and 15; both are stored as strings.
        assertEquals("3", p.toNetwork);
        assertEquals("11", p.language);
        assertEquals(p, PostStore.of(server()).newestFirst(x -> true).get(0));
        // A successful post stamps post_time, which Home's button checks before it will open the
        // composer again.
        assertTrue(SharedPrefHandler.getInstance(app()).getLong("post_time") > 0);
    }

    @Test
    public void regionAndLanguageMustBeChosen() throws Exception {
        State.User u = user(6);
        CreatePostActivity a = openComposer();
        ((EditText) a.findViewById(R.id.post_edt_txt)).setText("No region yet");
        // With neither choice made, done shows the region hint first; once a region is picked the
        // language hint follows, and the screen stays open with nothing stored.
        Accounts.menu(a, R.id.post_menu_done);
        waitFor("the region hint", () -> Accounts.shows(a, a.getString(R.string.sbtg)));
        click(a, R.id.post_txt_tg);
        a.onTargetClick(0);
        Accounts.menu(a, R.id.post_menu_done);
        waitFor("the language hint", () -> Accounts.shows(a, a.getString(R.string.sblng)));
        assertFalse(a.isFinishing());
        assertNull(newest(u.username));
    }

    @Test
    public void levelRulesOnHomesButtonAndServer() throws Exception {
        // A level-7 user gets a disabled create button.
        user(7);
        HomeActivity home = home();
        assertFalse(home.findViewById(R.id.fab_create_post).isEnabled());

        State.User u = user(4);
        // For a level-4 user whose post_time is now, the click starts no screen at all.
        SharedPrefHandler.getInstance(app()).putLong("post_time", System.currentTimeMillis());
        home = home();
        home.findViewById(R.id.fab_create_post).performClick();
        assertNull(nextStarted(home));

        // Resetting post_time lifts only Home's local limit; the server still refuses a second
        // post from the same user, so the first stays newest.
        SharedPrefHandler.getInstance(app()).putLong("post_time", 0);
        CreatePostActivity a = openComposer();
        ((EditText) a.findViewById(R.id.post_edt_txt)).setText("first");
        chooseRegionAndLanguage(a);
        Accounts.menu(a, R.id.post_menu_done);
        waitFor("the post", a::isFinishing);
        SharedPrefHandler.getInstance(app()).putLong("post_time", 0);
        a = openComposer();
        ((EditText) a.findViewById(R.id.post_edt_txt)).setText("second");
        chooseRegionAndLanguage(a);
        Accounts.menu(a, R.id.post_menu_done);
        // A final copy of a for the lambda, since a is reassigned above.
        CreatePostActivity shown = a;
        waitFor("the refusal", () -> Accounts.shows(shown, "You can post once every 30 minutes."));
        assertEquals("first", newest(u.username).text);
    }

    @Test
    public void draftIsKeptWhenLeaving() throws Exception {
        user(6);
        CreatePostActivity a = openComposer();
        ((EditText) a.findViewById(R.id.post_edt_txt)).setText("half a thought");
        // Leaving with text asks first; the positive button finishes the screen, and the next
        // composer restores the text.
        a.onBackPressed();
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        a = openComposer();
        assertEquals("half a thought", ((EditText) a.findViewById(R.id.post_edt_txt)).getText().toString());
    }

    @Test
    public void cameraButtonOpensThePicker() throws Exception {
        user(6);
        CreatePostActivity a = openComposer();
        click(a, R.id.post_icn_camera);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("fromCamera", picker.getStringExtra("fromPost"));
        // The post fragment is still attached after the picker starts.
        assertNotNull(fragment(a));
    }
}
