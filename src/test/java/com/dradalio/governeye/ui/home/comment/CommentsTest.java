/*
 * Drives a post's comment screen and offers helpers that the notification tests also use. screen
 * finds the comment fragment and shown joins the texts of its visible rows. compose runs the
 * composer that "add" starts and hands its result back to the screen. byShortLink opens a post by
 * its short URL. The tests cover commenting from a feed card, replying, deleting, opening by short
 * link, and liking a comment and taking the like back. Each result is checked against the stub
 * server's store.
 */
package com.dradalio.governeye.ui.home.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.home.FeedTestUser;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.home.post.CreatePostActivity;
import com.dradalio.governeye.ui.home.post.PostScreens;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stub.server.PostApi;
import stub.server.PostStore;
import stub.server.State;

/** A post's comments screen from the feed card; comments and replies through the composer. */
public class CommentsTest extends PostScreens {

    /**
     * The fragment is found by the tag that equals CommentFragment's simple class name; the lookup
     * gives null if no such fragment has been added.
     */
    public static Fragment screen(CommentActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag(CommentFragment.class.getSimpleName());
    }

    /** The texts of the rows the comment screen shows. */
    public static String shown(CommentActivity a) {
        // Only children the RecyclerView has laid out are read, not every adapter item. Each child
        // adds one line, and a row without expandable_text adds an empty line.
        RecyclerView rv = FeedTestUser.list(screen(a));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.expandable_text);
            sb.append(t == null ? "" : t.getText()).append('\n');
        }
        return sb.toString();
    }

    /** Writes text in the composer that the screen's "add" opens and returns its result to the screen. */
    public static void compose(CommentActivity a, String text) {
        // The click must start the composer; its intent is taken next and is also the one the
        // result is returned for.
        a.findViewById(R.id.txt_add_commnt).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The composer is built from the started intent so it gets the same extras the screen
        // sent.
        CreatePostActivity composer = Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();
        ((EditText) composer.findViewById(R.id.post_edt_txt)).setText(text);
        // The language control is clicked and the first language picked, ahead of the done menu
        // item.
        click(composer, R.id.post_txt_lng);
        composer.onLanguageClick(0);
        Accounts.menu(composer, R.id.post_menu_done);
        // The composer finishes once the comment has been sent; waiting on that keeps the result
        // code from being read too early.
        waitFor("the comment", composer::isFinishing);
        // Robolectric does not deliver results between separately built activities, so the
        // composer's result code goes back by hand with null data.
        shadowOf(a).receiveResult(intent, shadowOf(composer).getResultCode(), null);
    }

    /** The post's comment screen, opened by its short link, once it shows the post. */
    public static CommentActivity byShortLink(PostStore.Post p) {
        // A VIEW intent whose URL path is the post's shortUrl, the form in which a shared link
        // reaches the screen.
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/" + p.shortUrl))).setup().get();
        // The screen is returned only after the post's text shows, so callers can start work on
        // the screen at once.
        waitFor("the post by its short link", () -> shown(a).contains(p.text));
        return a;
    }

    private static PostStore.Post postBy(State.User author, String text) {
        // The author's name is added to the text, which keeps posts from different tests apart.
        return PostStore.of(server()).add(author.username, author.levelId, text + " " + author.username, null);
    }

    @Test
    public void commentFromTheFeedCardShowsOnReturn() throws Exception {
        State.User author = Accounts.newUser(null);
        PostStore.Post p = postBy(author, "Bus stop without shade");
        State.User u = user(4);
        // The local database table is cleared before Home opens, so the feed cannot show rows
        // stored by earlier tests.
        DatabaseHandler.getInstance(app()).clearTable();
        HomeActivity home = home();
        // The "android:switcher:<pager id>:<position>" tag is the one FragmentPagerAdapter gives
        // its pages; position 0 is the public feed.
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        waitFor("public feed", () -> FeedTestUser.count(tab) > 0);
        // The first card is expected to be this test's new post, as it is the newest on the
        // server.
        FeedTestUser.card(tab, 0).findViewById(R.id.txt_feed_comment).performClick();
        Intent open = nextStarted(home);
        assertEquals(CommentActivity.class.getName(), open.getComponent().getClassName());

        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
        waitFor("the post", () -> shown(a).contains(p.text));
        compose(a, "Agreed " + u.username);
        waitFor("the new comment", () -> shown(a).contains("Agreed " + u.username));

        // The second argument is the parent comment id; 0 lists top-level comments, as the reply
        // test's use of c.id shows.
        List<PostApi.Comment> comments = PostApi.of(server()).comments(p.id, 0);
        assertEquals("Agreed " + u.username, comments.get(0).text);
        // The server's comment count on the post rises to 1.
        assertEquals(1, p.comments);
    }

    @Test
    public void replyDeleteAndShortLink() throws Exception {
        State.User u = user(6);
        PostStore.Post p = postBy(u, "Streetlights out");
        // homeWithProfile comes before the short link, and its result is not used here.
        homeWithProfile();
        CommentActivity a = byShortLink(p);

        compose(a, "First comment " + u.username);
        waitFor("the comment", () -> shown(a).contains("First comment " + u.username));
        PostApi.Comment c = PostApi.of(server()).comments(p.id, 0).get(0);

        RecyclerView rv = FeedTestUser.list(screen(a));
        // On this screen the comment sits at adapter position 2; its reply button opens the reply
        // screen for that comment.
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txt_comment_reply).performClick();
        // Idling the main looper runs the pending fragment change that swaps in the reply screen.
        shadowOf(Looper.getMainLooper()).idle();
        // The reply screen shows the parent comment's text.
        waitFor("the reply screen", () -> shown(a).contains(c.text));
        compose(a, "A reply " + u.username);
        // The reply is found by listing comments under the parent comment's id, not top-level
        // ones.
        waitFor("the reply", () -> !PostApi.of(server()).comments(p.id, c.id).isEmpty());
        assertEquals("A reply " + u.username, PostApi.of(server()).comments(p.id, c.id).get(0).text);

        // Back leaves the reply screen for the comment list; the wait then makes sure position 2
        // is bound again before it is used.
        a.onBackPressed();
        waitFor("the comment list", () -> FeedTestUser.list(screen(a)).findViewHolderForAdapterPosition(2) != null);
        rv = FeedTestUser.list(screen(a));
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txt_feed_delete).performClick();
        // Deleting asks for confirmation, which the positive button gives.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> PostApi.of(server()).comments(p.id, 0).isEmpty());
        // Deleting the only comment brings the post's comment count back to 0.
        assertEquals(0, p.comments);
    }

    @Test
    public void reactingToACommentChangesItsCountsUntilTappedAgain() throws Exception {
        State.User u = user(6);
        PostStore.Post p = postBy(u, "Potholes on the ring road");
        homeWithProfile();
        CommentActivity a = byShortLink(p);
        compose(a, "Fixed last year " + u.username);
        waitFor("the comment", () -> shown(a).contains("Fixed last year " + u.username));
        PostApi.Comment c = PostApi.of(server()).comments(p.id, 0).get(0);

        FeedTestUser.list(screen(a)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txt_feed_likes).performClick();
        // The server keeps reactions per comment as username to reaction code, so the like is
        // checked for this user only.
        waitFor("the like", () -> Integer.valueOf(PostStore.LIKE).equals(c.reactions.get(u.username)));
        TextView likes = FeedTestUser.list(screen(a)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txt_feed_likes);
        // The row's like count reads 1 after the like.
        assertEquals("1", likes.getText().toString());
        // A second tap on the same button withdraws the like.
        likes.performClick();
        // After the withdrawal the reaction map is empty and the row shows 0.
        waitFor("the like withdrawn", () -> c.reactions.isEmpty());
        assertEquals("0", ((TextView) FeedTestUser.list(screen(a)).findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.txt_feed_likes)).getText().toString());
    }
}
