/*
 * Checks that only the logged-in user's own post offers edit in its option sheet, and that editing
 * goes through the composer and updates the stored post. Posts are added straight to the server
 * before Home opens, and the public tab is then polled until the feed lists them.
 */
package com.dradalio.governeye.ui.home.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.home.FeedTestUser;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.PostStore;
import stub.server.State;

/** The option sheet of the user's own post offers edit; the composer opens with the post and saves the change. */
public class EditPostTest extends PostScreens {

    /**
     * Finds position 0 of the view pager by the tag that FragmentPagerAdapter gives its pages.
     */
    private static Fragment publicTab(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
    }

    private static HomeActivity homeWithFeed() {
        // Clears the local table before Home opens, then polls until the public tab lists at least
        // one post.
        DatabaseHandler.getInstance(app()).clearTable();
        HomeActivity home = home();
        waitFor("public feed", () -> FeedTestUser.count(publicTab(home)) > 0);
        return home;
    }

    @Test
    public void ownPostIsEditedFromItsOptionSheet() throws Exception {
        State.User u = user(6);
        PostStore.Post p = PostStore.of(server()).add(u.username, 6, "Water supply cut " + u.username, null);
        HomeActivity home = homeWithFeed();

        assertTrue(FeedTestUser.option(home, publicTab(home), 0, R.string.edit));
        Intent intent = nextStarted(home);
        // The composer learns which post to edit from the edit_post int extra; 0 is only the
        // default returned when the extra is absent.
        assertEquals(p.id, intent.getIntExtra("edit_post", 0));
        CreatePostActivity a = Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();
        EditText text = a.findViewById(R.id.post_edt_txt);
        assertEquals(p.text, text.getText().toString());

        text.setText("Water supply restored " + u.username);
        chooseRegionAndLanguage(a);
        Accounts.menu(a, R.id.post_menu_done);
        waitFor("the edit", a::isFinishing);
        assertEquals("Water supply restored " + u.username, PostStore.of(server()).get(p.id).text);
        // The edit changes the stored text in place, and the author's newest post is still the
        // same post.
        assertEquals(p, newest(u.username));
    }

    @Test
    public void othersPostsOfferNoEdit() throws Exception {
        State.User other = Accounts.newUser(null);
        PostStore.of(server()).add(other.username, 4, "Not yours " + other.username, null);
        user(6);
        HomeActivity home = homeWithFeed();
        assertFalse(FeedTestUser.option(home, publicTab(home), 0, R.string.edit));
    }
}
