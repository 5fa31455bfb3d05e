/*
 * Checks which posts the Home screen's first three tabs show. The first test adds a fact-checker
 * post to the stub server and reads the tabs in order. The public tab must list it, the VIP tab
 * must hold its seeded post but not this one, and the fact-checker tab must show it first. The
 * second test loads the public and VIP tabs online, closes Home and turns the network off. It then
 * reopens Home as a guest and expects only the posts seen before going offline.
 */
package com.dradalio.governeye.ui.home;

import static com.dradalio.governeye.ui.home.FeedTestUser.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.home.feed.FeedFragment;

import org.junit.Test;

import java.util.List;

import stub.server.PostStore;

/** The home tabs show the server's public, VIP and fact-checker feeds, and the stored ones offline. */
public class HomeFeedsTest extends FeedScreenTest {

    @Test
    public void tabsShowPublicVipAndFactCheckerPosts() {
        // The nanoTime suffix makes the text unique to this run, so the contains checks cannot
        // match a post left by another test.
        String fact = "Fact check " + System.nanoTime();
        // The post goes straight into the stub server's store before Home opens, so the first load
        // of the feeds can already return it.
        PostStore.of(server()).add("factdesk", 19, fact, null);
        HomeActivity home = openHome("ravi", "ravi1234");
        // Waiting on the public tab, index 0, shows the new post has come back from the server
        // before the pager moves.
        waitFor("new post", () -> texts(tab(home, 0)).contains(fact));

        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor("VIP feed", () -> FeedTestUser.count(tab(home, 1)) > 0);
        List<String> vip = texts(tab(home, 1));
        assertTrue(vip.contains("Road repair work has started in ward 12."));
        // The fact-checker post must stay out of the VIP tab even though it is the newest post on
        // the server.
        assertFalse(vip.contains(fact));

        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The post must be the first row, not just present, so the fact-checker tab puts its
        // newest post on top.
        waitFor("fact-checker feed", () -> FeedTestUser.count(tab(home, 2)) > 0 && fact.equals(texts(tab(home, 2)).get(0)));
    }

    @Test
    public void offlinePublicAndVipTabsShowStoredPosts() {
        // A unique text again; this post must be seen online so that it gets stored for the
        // offline phase.
        String stored = "Stored " + System.nanoTime();
        PostStore.of(server()).add("meeramla", 6, stored, null);
        HomeActivity home = openHome("ravi", "ravi1234");
        waitFor("public post", () -> texts(tab(home, 0)).contains(stored));
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor("VIP post", () -> texts(tab(home, 1)).contains(stored));
        // Home is closed before the network is cut, so the next Home starts from scratch with no
        // connection.
        closeHome();

        // This post is added after the last online load, so no Home screen has fetched it.
        String unseen = "Unseen " + System.nanoTime();
        PostStore.of(server()).add("meeramla", 6, unseen, null);
        // A null active network makes the shadowed ConnectivityManager report no connection to
        // anything that asks.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity offline = openGuestHome();
        // The tab is read without waiting: offline, the stored posts are expected as soon as Home
        // is set up.
        List<String> shown = texts(tab(offline, 0));
        assertTrue(shown.contains(stored));
        // The post added while offline must not appear, since it could only have come from the
        // server.
        assertFalse(shown.contains(unseen));
        ((ViewPager) offline.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The VIP tab is created only when the pager reaches it, so its stored post is waited for.
        waitFor("stored VIP post", () -> texts(tab(offline, 1)).contains(stored));
    }
}
