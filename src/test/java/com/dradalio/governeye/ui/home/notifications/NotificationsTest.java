/*
 * Checks the notifications tab, index 4, and the unread marks on Home's tabs. The tests page and
 * refresh the inbox and follow each kind of link in a row. They also check that comments made in
 * the app become the expected notifications. A pushed notification must mark tab 4, and a new poll
 * must mark the referendum tab, index 3, until the tab is opened. tap picks a row's links in text
 * order, mark reads a tab's unread view, feedPresenter reaches the public feed's presenter by
 * reflection, and refresh calls a swipe listener straight.
 */
package com.dradalio.governeye.ui.home.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.notification.NewNotification;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.home.feed.FeedContract;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.home.FeedTestUser;
import com.dradalio.governeye.ui.home.comment.CommentActivity;
import com.dradalio.governeye.ui.home.comment.CommentsTest;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.ui.profile.ProfileActivity;
import com.dradalio.governeye.ui.protestmarch.PmDetailsActivity;
import com.dradalio.governeye.ui.protestmarch.ProtestCommentsTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.Notices;
import stub.server.PostStore;
import stub.server.ProtestApi;
import stub.server.ReferendumApi;
import stub.server.State;

/** The notifications inbox and the notification / referendum marks on Home's tabs. */
public class NotificationsTest extends AppTest {

    /**
     * The message used for plain comment notices.
     */
    private static final String MSG = "Your post has a new comment by ravi";

    @Test
    public void inboxPagesRefreshesAndOpensThePost() throws Exception {
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        // Twelve notices, more than the first page of ten that the first wait expects, so a second
        // page must load.
        for (int i = 0; i < 12; i++) {
            Notices.add(server(), u.username, "ravi", "commented", 100 + i, 1, MSG);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(4);
        RecyclerView list = home.findViewById(R.id.recycler_view_notification);
        waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        // Scrolling to position 9, the last row of the first page, makes the list load the next
        // page, which takes the count to 12.
        list.scrollToPosition(9);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);

        // The id the server gives the new notice is kept to check what the app stores after the
        // refresh.
        int newest = Notices.add(server(), u.username, "ravi", "commented", 200, 1, MSG).id;
        // The notification tab's fragment is found by the pager tag for position 4, and its
        // refresh listener is called.
        refresh(home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":4")
                .getView().findViewById(R.id.refresh_layout));
        waitFor("refreshed list", () -> list.getAdapter().getItemCount() == 13);
        // After a refresh, "notification_id" holds the newest notice's id.
        assertEquals(String.valueOf(newest), SharedPrefHandler.getInstance(app()).getString("notification_id"));

        list.scrollToPosition(0);
        waitFor("row", () -> list.findViewHolderForAdapterPosition(0) != null);
        TextView row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_Notification_Data);
        Spanned text = (Spanned) row.getText();
        // The first link in the top row, the newest notice, opens CommentActivity with "200" in
        // the "comment_key" extra.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(row);
        Intent opened = nextStarted(home);
        assertEquals(CommentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("200", opened.getStringExtra("comment_key"));
    }

    @Test
    public void tapsOpenTheProtestTheUserAndTheLink() throws Exception {
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        // The protest id is set on the stored notice after adding it, so the row's protest link
        // carries 77.
        Notices.add(server(), u.username, "ravi", "tagged_protest", 400, 1, "ravi tagged you in a protest march by ravi").protestId = 77;
        Notices.add(server(), u.username, "factdesk", "targeted_announcement", 401, 1, "Town hall dates are out, read here")
                .url = "https://town.example/hall";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(4);
        RecyclerView list = home.findViewById(R.id.recycler_view_notification);
        // Waiting for row 1 makes sure both rows are bound; the protest notice, added first, shows
        // as row 1.
        waitFor("rows", () -> list.findViewHolderForAdapterPosition(1) != null);

        // In row 1, link 0 opens the protest and link 1 opens the profile of "ravi"; row 0's only
        // link opens the URL.
        tap(list, 1, 0);
        Intent opened = nextStarted(home);
        assertEquals(PmDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(77L, opened.getLongExtra("event_id", 0));
        tap(list, 1, 1);
        opened = nextStarted(home);
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ravi", opened.getStringExtra("other_user"));
        tap(list, 0, 0);
        opened = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://town.example/hall", opened.getDataString());
    }

    @Test
    public void commentsWrittenInTheAppShowAndLinkThePost() throws Exception {
        State.User owner = Accounts.newUser(null);
        State.User other = Accounts.newUser(null);
        // Both users add language 11; the test then relies on each seeing the other's posts.
        owner.languages.add(11);
        other.languages.add(11);
        PostStore.Post p = PostStore.of(server()).add(owner.username, owner.levelId, "Library hours " + owner.username, null);
        // The march is dated 450 days ahead, at 86400 seconds a day.
        ProtestApi.Protest march = ProtestApi.of(server()).add(owner.username, "March 450", "About it.",
                State.now() + 450 * 86400L, null);
        // The owner comments on their own post first, so there is an owner comment for the other
        // user to reply to.
        ProtestCommentsTest.logIn(owner);
        CommentsTest.compose(CommentsTest.byShortLink(p), "Open till nine");
        ProtestCommentsTest.logIn(other);
        CommentActivity a = CommentsTest.byShortLink(p);
        CommentsTest.compose(a, "Open on Sundays too");
        waitFor("the comments", () -> CommentsTest.shown(a).contains("Open on Sundays too"));
        // At position 2 the reply button must belong to the owner's comment; the wait checks that
        // the reply screen starts with it.
        FeedTestUser.list(CommentsTest.screen(a)).findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.txt_comment_reply).performClick();
        waitFor("the reply screen", () -> CommentsTest.shown(a).startsWith("Open till nine"));
        CommentsTest.compose(a, "Even at noon");
        // The other user also comments on the owner's march, so the owner ends up with three
        // notices: a post comment, a reply and a march comment.
        ProtestCommentsTest.comment(ProtestCommentsTest.details(march), "See you there");

        Accounts.logIn(owner);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(4);
        RecyclerView list = home.findViewById(R.id.recycler_view_notification);
        waitFor("three rows", () -> list.findViewHolderForAdapterPosition(2) != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_Notification_Data))
                    .getText().toString().trim());
        }
        // containsAll does not depend on row order, and the rows are given as the failure message.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Your post has a new comment by " + other.username,
                "Your comment has a new reply by " + other.username, "Your protest march has a new comment by " + other.username)));

        // The row is found by its text, since the order of the three rows is not fixed by the
        // test.
        tap(list, rows.indexOf("Your post has a new comment by " + other.username), 0);
        Intent opened = nextStarted(home);
        CommentActivity post = Robolectric.buildActivity(CommentActivity.class, opened).setup().get();
        waitFor("the commented post", () -> CommentsTest.shown(post).contains(p.text));
    }

    /**
     * getSpans gives no promise about order, so the spans are sorted by start offset; link 0 is
     * then the first link in the text.
     */
    private static void tap(RecyclerView list, int row, int link) {
        TextView text = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_Notification_Data);
        Spanned s = (Spanned) text.getText();
        ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> s.getSpanStart(a) - s.getSpanStart(b));
        spans[link].onClick(text);
    }

    @Test
    public void newNotificationMarksTabUntilOpened() throws Exception {
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        // The second notice names the user as its own sender; only one row is expected later, so
        // the list must leave it out.
        Notices.add(server(), u.username, "meeramla", "commented", 300, 1, MSG);
        Notices.add(server(), u.username, u.username, "commented", 301, 1, MSG);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A notification with id "0" is pushed through the feed presenter, as a poll would, to set
        // the mark on tab 4.
        NewNotification seen = new NewNotification();
        seen.setNotificationId("0");
        feedPresenter(home).delegateNewNotification(seen);
        waitFor("notification mark", () -> mark(home, 4) == View.VISIBLE);

        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(4);
        // Opening the tab hides the mark as INVISIBLE; the referendum tab uses GONE, so the two
        // waits differ.
        waitFor("mark cleared", () -> mark(home, 4) == View.INVISIBLE);
        RecyclerView list = home.findViewById(R.id.recycler_view_notification);
        // Only the notice from the other user is listed.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void newPollMarksReferendumTabUntilOpened() throws Exception {
        State.User u = Accounts.newUser(null);
        // The account is 60 seconds old, so a poll added now is newer than the user.
        u.created = State.now() - 60;
        Accounts.logIn(u);
        ReferendumApi.of(server()).addPoll("Should every town have a public library?", "Yes", "No");
        // "lastSavedDate" is cleared so Home checks for polls again instead of relying on an
        // earlier check.
        SharedPrefHandler.getInstance(app()).putString("lastSavedDate", "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("referendum mark", () -> mark(home, 3) == View.VISIBLE);

        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);
        waitFor("mark cleared", () -> mark(home, 3) == View.GONE);
        // Opening the referendum tab sets the stored "showReferendumCounter" flag to false as well
        // as hiding the mark.
        assertEquals(false, SharedPrefHandler.getInstance(app()).getBoolean("showReferendumCounter"));
    }

    /**
     * Returns the raw visibility, so callers can tell INVISIBLE from GONE.
     */
    private static int mark(HomeActivity home, int tab) {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        return tabs.getTabAt(tab).getCustomView().findViewById(R.id.txt_unread).getVisibility();
    }

    /**
     * The presenter sits in BaseFragment's private "presenter" field on the public feed fragment,
     * pager position 0.
     */
    private static FeedContract.Presenter feedPresenter(HomeActivity home) throws Exception {
        Object feed = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        Field f = com.dradalio.governeye.arch.BaseFragment.class.getDeclaredField("presenter");
        f.setAccessible(true);
        return (FeedContract.Presenter) f.get(feed);
    }

    /**
     * Calls the private refresh listener of the given layout as a pull-down would, without touch
     * events.
     */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }
}
