/*
 * Checks that Home opens MyFeedsActivity for the bookmark list (toolbar item) and for the user's
 * own posts (drawer item). Each test creates twelve posts on the server, opens Home through
 * `openHome` from FeedScreenTest, selects the item and builds MyFeedsActivity from the intent Home
 * started. It then waits until the screen's FeedFragment holds all twelve texts and compares them,
 * in order, with the expected newest-first list. The last screen opened is kept in `screen` and
 * torn down after each test.
 */
package com.dradalio.governeye.ui.myfeedsbookmark;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MenuItem;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.home.FeedScreenTest;
import com.dradalio.governeye.ui.home.FeedTestUser;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.home.feed.FeedFragment;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import stub.server.PostStore;
import stub.server.State;

/** The bookmark list and my posts: Home opens MyFeedsActivity, which shows the server's list page by page. */
public class MyFeedsTest extends FeedScreenTest {

    /**
     * Set by `shown`; it stays null if a test fails before the screen is built, which
     * `closeScreen` checks.
     */
    private ActivityController<MyFeedsActivity> screen;

    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** Twelve posts made by make, newest-listed first: two pages. */
    private static List<String> twelve(Function<String, PostStore.Post> make) {
        // Inserting each text at index 0 reverses creation order: after the loop the list runs
        // from "Post 11 …" down to "Post 0 …".
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // The nanoTime suffix keeps texts distinct from posts left by other tests on the
            // shared server.
            expected.add(0, make.apply("Post " + i + " " + System.nanoTime()).text);
        }
        return expected;
    }

    /**
     * `drawer` chooses the path: true calls the navigation-drawer handler, false the options-menu
     * handler, and both must start MyFeedsActivity.
     */
    private List<String> shown(HomeActivity home, MenuItem item, boolean drawer) {
        if (drawer) {
            home.onNavigationItemSelected(item);
        } else {
            home.onOptionsItemSelected(item);
        }
        Intent intent = nextStarted(home);
        assertEquals(MyFeedsActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(MyFeedsActivity.class, intent).setup();
        // The list fragment is found by its simple class name as tag.
        FeedFragment list = (FeedFragment) screen.get().getSupportFragmentManager().findFragmentByTag(FeedFragment.class.getSimpleName());
        // Twelve texts only appear once the second page has been loaded as well, so this also
        // checks paging.
        waitFor("two pages", () -> FeedTestUser.texts(list).size() == 12);
        return FeedTestUser.texts(list);
    }

    @Test
    public void toolbarItemListsBookmarksLatestFirst() throws Exception {
        State.User u = Accounts.newUser(null);
        PostStore store = PostStore.of(server());
        List<String> expected = twelve(text -> {
            // Every post is bookmarked by the test user, so the bookmark list must contain exactly
            // these twelve.
            PostStore.Post p = store.add("ravi", 4, text, null);
            store.bookmark(p, u.username, true);
            return p;
        });
        HomeActivity home = openHome(u.username, "pass1234");
        assertEquals(expected, shown(home, new RoboMenuItem(R.id.post_menu_done), false));
    }

    @Test
    public void drawerMyFeedsListsOwnPosts() throws Exception {
        State.User u = Accounts.newUser(null);
        PostStore store = PostStore.of(server());
        // Posts are made as the user, at the user's level, so the drawer's own-posts list must
        // show them.
        List<String> expected = twelve(text -> store.add(u.username, u.levelId, text, null));
        HomeActivity home = openHome(u.username, "pass1234");
        assertEquals(expected, shown(home, new RoboMenuItem(R.id.nav_my_feeds), true));
    }
}
