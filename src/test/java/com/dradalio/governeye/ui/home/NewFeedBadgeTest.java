/*
 * Checks the unread marks on Home's tabs that the feed polling sets. tick runs the polling
 * TimerTask by hand through reflection instead of waiting for the timer. refresh calls the
 * swipe-to-refresh listener straight. marked reads the visibility of a tab's unread view. The
 * first test clears both marks by refreshing. It adds a public post, ticks, and expects only the
 * Home tab marked until that tab is refreshed. The second test loads the fact-checker tab and adds
 * a fact-checker post. After a tick it expects that tab marked until it is opened.
 */
package com.dradalio.governeye.ui.home;

import static org.junit.Assert.assertFalse;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.home.feed.FeedFragment;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.TimerTask;

import stub.server.PostStore;

/** The polling timer marks the tab whose feed has posts above its stored first id; opening or refreshing it clears the mark. */
public class NewFeedBadgeTest extends FeedScreenTest {

    /**
     * A tab counts as marked only when its custom view's txt_unread is VISIBLE; INVISIBLE and GONE
     * both read as unmarked.
     */
    private static boolean marked(HomeActivity home, int tab) {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        return tabs.getTabAt(tab).getCustomView().findViewById(R.id.txt_unread).getVisibility() == View.VISIBLE;
    }

    /** Runs the presenters' polling task once, as the timer does every two minutes. */
    private static void tick(HomeActivity home) throws Exception {
        // The three feed tabs are searched in order. The first presenter whose mtask is set runs
        // it, so only one polling task runs per tick.
        for (int i = 0; i < 3; i++) {
            // The field is declared on BaseFragment, not on the feed fragment, so it is looked up
            // on that class; getDeclaredField does not search superclasses.
            Field presenter = com.dradalio.governeye.arch.BaseFragment.class.getDeclaredField("presenter");
            presenter.setAccessible(true);
            Object p = presenter.get(tab(home, i));
            // Looked up on the presenter's runtime class; this throws if that class does not
            // itself declare mtask.
            Field task = p.getClass().getDeclaredField("mtask");
            task.setAccessible(true);
            if (task.get(p) != null) {
                ((TimerTask) task.get(p)).run();
                return;
            }
        }
        // No tab had a task, so the test fails here instead of passing without polling.
        throw new AssertionError("no polling task");
    }

    /**
     * SwipeRefreshLayout keeps its listener in the private mListener field; calling onRefresh on
     * it does what a pull-down would, without touch events.
     */
    private static void refresh(FeedFragment feed) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.getView().findViewById(R.id.refresh_layout))).onRefresh();
    }

    @Test
    public void newPublicPostMarksHomeTabUntilRefreshed() throws Exception {
        HomeActivity home = openHome("ravi", "ravi1234");
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor("VIP feed", () -> FeedTestUser.count(tab(home, 1)) > 0);
        // Both tabs are refreshed first so that each stores its current first post id and starts
        // unmarked.
        refresh(tab(home, 1));
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(0);
        refresh(tab(home, 0));
        waitFor("no marks", () -> !marked(home, 0) && !marked(home, 1));

        String text = "Badge " + System.nanoTime();
        // The post is added after the refreshes, so its id is above the stored first id of the
        // public feed only.
        PostStore.of(server()).add("ravi", 4, text, null);
        tick(home);
        waitFor("home tab marked", () -> marked(home, 0));
        // The VIP tab must stay unmarked even though the same tick polled for new posts.
        assertFalse(marked(home, 1));
        assertFalse(marked(home, 2));

        // Refreshing the marked tab loads the new post and clears the mark.
        refresh(tab(home, 0));
        waitFor("mark cleared", () -> !marked(home, 0));
        // After the refresh the new post is the top row of the public tab.
        waitFor("new post shown", () -> text.equals(FeedTestUser.texts(tab(home, 0)).get(0)));
    }

    @Test
    public void factCheckTabMarkClearsWhenOpened() throws Exception {
        HomeActivity home = openHome("ravi", "ravi1234");
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());
        // The fact-checker feed stores its first post id in "fact_first_id" once it has loaded;
        // without that stored id there would be nothing to compare the new post against.
        waitFor("fact-checker feed", () -> !prefs.getString("fact_first_id").isEmpty());
        pager.setCurrentItem(0);

        // The pager is on tab 0 when the post is added, so the fact tab can only learn of it
        // through the tick.
        PostStore.of(server()).add("factdesk", 19, "Fact " + System.nanoTime(), null);
        tick(home);
        waitFor("fact tab marked", () -> marked(home, 2));
        // Only switching to the tab is done here; the mark must clear without any refresh.
        pager.setCurrentItem(2);
        waitFor("mark cleared", () -> !marked(home, 2));
    }
}
