/*
 * Checks campaign posts. The first test sets up a campaigner, starts from the drawer, picks
 * targeting options and writes the post in the composer. It then checks the stored target and who
 * the post reaches. Next it reopens Home, opens the post's comments and reads the statistics sheet
 * against the server's viewer set. The second test creates a campaign post through the API client.
 * It then checks that a user in another state does not see it in the public feed. resident builds
 * users at a given location so that reach can be tested.
 */
package com.dradalio.governeye.ui.home.custompost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.custompost.CustomPostTextRequest;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.ui.home.FeedTestUser;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.home.comment.CommentActivity;
import com.dradalio.governeye.ui.home.comment.CommentFragment;
import com.dradalio.governeye.ui.home.comment.StatsFragmentBSheetFragment;
import com.dradalio.governeye.ui.home.post.CreatePostActivity;
import com.dradalio.governeye.ui.home.post.PostScreens;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import stub.server.CampaignApi;
import stub.server.PostStore;
import stub.server.State;

/** A campaigner targets a post from the drawer; it reaches the targeted users; stats show the server's figures. */
public class CampaignPostTest extends PostScreens {

    /**
     * The resident gets language 11, the same language the campaign post is later targeted at, so
     * only the location decides reach.
     */
    private static State.User resident(int state, int constituency, int assembly) {
        State.User u = Accounts.newUser(null);
        u.state = state;
        u.constituency = constituency;
        u.assembly = assembly;
        u.languages.add(11);
        return u;
    }

    @Test
    public void campaignPostFromTheDrawerReachesTargetedUsersAndShowsStats() throws Exception {
        State.User u = user(22);
        // The campaign area set on the author; the targeted resident below uses the same state,
        // constituency and assembly.
        u.campaign = new State.Campaign();
        u.campaign.state = 3;
        u.campaign.constituency = 24;
        u.campaign.assembly = 45;
        HomeActivity home = home();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_custom_post));
        Intent options = nextStarted(home);
        assertEquals(CustomPostOptionsActivity.class.getName(), options.getComponent().getClassName());

        CustomPostOptionsActivity a = Robolectric.buildActivity(CustomPostOptionsActivity.class, options).setup().get();
        RecyclerView rows = a.findViewById(R.id.rv_filter_options);
        // More than 7 rows must exist, because row 7 is clicked below.
        waitFor("the choices", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 7);
        ((EditText) a.findViewById(R.id.edt_max_reach)).setText("100");
        a.findViewById(R.id.txt_btn_create_post).performClick();
        // Pressing create before a language is chosen must show the select_one_language hint and
        // start no composer.
        waitFor("the language hint", () -> Accounts.shows(a, a.getString(R.string.select_one_language)));
        // Measuring and laying out the list at 1080×40000 gives every row a view holder. Without a
        // layout pass, findViewHolderForAdapterPosition(7) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 40000);
        // Row 7 opens a chooser; idling lets it show before option 0 is picked, which gives
        // language 11, as the target check below shows.
        rows.findViewHolderForAdapterPosition(7).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.onOptionClick(0);
        a.findViewById(R.id.txt_btn_create_post).performClick();
        // With a language set, create starts the composer, whose intent carries the chosen
        // options.
        Intent compose = nextStarted(a);
        CreatePostActivity composer = Robolectric.buildActivity(CreatePostActivity.class, compose).setup().get();
        ((EditText) composer.findViewById(R.id.post_edt_txt)).setText("Vote for clean water " + u.username);
        Accounts.menu(composer, R.id.post_menu_done);
        waitFor("the campaign post", composer::isFinishing);

        // The newest post by this author is the one just sent.
        PostStore.Post p = newest(u.username);
        assertEquals(PostStore.CAMPAIGN, p.kind);
        // Target values are compared as Long, the type the stub store keeps them in.
        assertEquals(11L, p.target.get("language"));
        assertEquals(3L, p.target.get("state"));
        // The resident inside the campaign area is reached, and the one in state 1, constituency
        // 20, assembly 40 is not.
        assertTrue(CampaignApi.reaches(server(), p, resident(3, 24, 45)));
        assertFalse(CampaignApi.reaches(server(), p, resident(1, 20, 40)));

        // Home is closed and the stored feed cleared, so the reopened Home loads the feed from the
        // server.
        closeHomes();
        DatabaseHandler.getInstance(app()).clearTable();
        HomeActivity again = home();
        Fragment tab = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        waitFor("the campaign post on the feed", () -> FeedTestUser.count(tab) > 0 && FeedTestUser.texts(tab).contains(p.text));
        // The card index is the post's index in the list of texts, which assumes cards and texts
        // are in the same order.
        FeedTestUser.card(tab, FeedTestUser.texts(tab).indexOf(p.text)).findViewById(R.id.txt_feed_comment).performClick();
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, nextStarted(again)).setup().get();
        CommentFragment screen = (CommentFragment) c.getSupportFragmentManager().findFragmentByTag(CommentFragment.class.getSimpleName());
        waitFor("the post", () -> FeedTestUser.count(screen) > 0);
        // The pause lets background work post its results to the main looper, and idle then runs
        // them, before the options menu is used.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0's options are expected to include the stats entry, which opens the statistics
        // sheet.
        assertTrue(FeedTestUser.option(c, screen, 0, R.string.stats));
        StatsFragmentBSheetFragment stats = (StatsFragmentBSheetFragment) c.getSupportFragmentManager()
                .findFragmentByTag(StatsFragmentBSheetFragment.class.getSimpleName());
        assertNotNull("the statistics sheet", stats);
        RecyclerView figures = FeedTestUser.list(stats);
        // Total views must be the total_views string filled with the size of the post's "viewers"
        // set on the server.
        assertEquals(c.getString(R.string.total_views, String.valueOf(((java.util.Set<?>) p.target.get("viewers")).size())),
                ((TextView) figures.getChildAt(0).findViewById(R.id.txt_total_views)).getText().toString());
        // The third row holds the first opinion question, which must start with "Q1. ".
        assertTrue(((TextView) figures.getChildAt(2).findViewById(R.id.tx_opinion)).getText().toString().startsWith("Q1. "));
    }

    @Test
    public void campaignPostStaysOutOfThePublicFeedOfUsersOutsideItsTarget() throws Exception {
        State.User u = user(22);
        u.campaign = new State.Campaign();
        u.campaign.state = 3;
        // The post is sent straight through the API client, without the screens, with only the
        // state set as target.
        CustomPostTextRequest post = new CustomPostTextRequest();
        post.setState(3);
        post.setTargetedUserCount("100");
        // 86400 is the number of seconds in a day, so the end lies 20 × 86400 = 1,728,000 seconds
        // after State.now().
        post.setEndDate(State.now() + 20 * 86400);
        post.setBody("Clean the lake " + u.username);
        // execute() makes the call synchronously on this thread, so the post exists on the server
        // before the next step.
        assertEquals(200, (int) GovernEyeApplication.getClient()
                .getCreateCustomPostResponse(GovernEyeApplication.getFeedHeaders(), post).execute().body().getStatus());

        State.User outsider = user(4);
        // The outsider lives in state 1 while the post targets state 3.
        outsider.state = 1;
        DatabaseHandler.getInstance(app()).clearTable();
        Fragment tab = home().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        waitFor("the public feed", () -> FeedTestUser.count(tab) > 0);
        // The texts are joined so that one contains call covers all rows.
        assertFalse(String.join("\n", FeedTestUser.texts(tab)).contains(post.getBody()));
    }
}
