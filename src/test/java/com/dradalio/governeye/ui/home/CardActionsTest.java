/*
 * Tests of the actions on a home feed card, run against the stub server's PostStore. Each test
 * adds a post with unique text, opens home as a user or a guest, and waits until that post is the
 * top card of tab 0. It then clicks card views or taps rows of the option sheet through
 * FeedTestUser.option. Finally it waits until the server's store and the list or database show the
 * effect. FeedScreenTest supplies the shared, emptied database and closes the home screen after
 * each test.
 */
package com.dradalio.governeye.ui.home;

import static com.dradalio.governeye.ui.home.FeedTestUser.card;
import static com.dradalio.governeye.ui.home.FeedTestUser.list;
import static com.dradalio.governeye.ui.home.FeedTestUser.option;
import static com.dradalio.governeye.ui.home.FeedTestUser.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.network.NetworkApi;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.home.feed.WebActivity;
import com.dradalio.governeye.ui.home.feed.FeedAdapter;
import com.dradalio.governeye.ui.home.feed.FeedFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.Handler;
import stub.server.PostStore;

/** Reacting to, bookmarking, reporting, deleting, sharing, downloading and analysing a card of the home feed. */
public class CardActionsTest extends FeedScreenTest {

    private static PostStore.Post newPost(String author, int level) {
        // The nanoTime suffix makes the text unique, so onTop matches only this post; a null
        // attachment gives a text-only card.
        return PostStore.of(server()).add(author, level, "Card " + System.nanoTime(), null);
    }

    /** The screen first shows the list it had cached, then the server's. */
    private static void onTop(FeedFragment feed, PostStore.Post post) {
        waitFor("new post on top", () -> post.text.equals(texts(feed).get(0)));
    }

    /** The top card's like count; it changes once the database's update has reached the list. */
    private static String likes(FeedFragment feed) {
        // Reads card 0's like count, which is the new post once onTop has passed.
        return ((TextView) card(feed, 0).findViewById(R.id.txt_feed_likes)).getText().toString();
    }

    @Test
    public void likeCountsOnServerAndCardAndSameAgainClears() {
        PostStore.Post post = newPost("meeramla", 6);
        HomeActivity home = openHome("ravi", "ravi1234");
        FeedFragment feed = tab(home, 0);
        onTop(feed, post);

        card(feed, 0).findViewById(R.id.txt_feed_likes).performClick();
        // First click: the server stores one LIKE and the card shows "1"; the second click on the
        // same reaction clears both back to empty and "0".
        waitFor("like stored", () -> post.count(PostStore.LIKE) == 1);
        waitFor("like shown", () -> "1".equals(likes(feed)));

        card(feed, 0).findViewById(R.id.txt_feed_likes).performClick();
        waitFor("like cleared", () -> post.reactions.isEmpty());
        waitFor("like count back", () -> "0".equals(likes(feed)));
    }

    /** The like shows at once; an answer the app can't read takes it back. */
    @Test
    public void likeIsTakenBackWhenTheCallFails() {
        PostStore.Post post = newPost("meeramla", 6);
        HomeActivity home = openHome("ravi", "ravi1234");
        FeedFragment feed = tab(home, 0);
        onTop(feed, post);
        // The current handler is kept, so the finally block restores the usual route for later
        // tests even when an assert fails.
        Handler reactions = server().handler("POST", "/api/front/reactions");
        // Every reaction call now answers with a body that is not JSON.
        server().route("POST", "/api/front/reactions", r -> "unreadable");
        try {
            card(feed, 0).findViewById(R.id.txt_feed_likes).performClick();
            // Right after the click the database already holds LIKE for the post, before any
            // answer has come back.
            assertEquals(PostStore.LIKE, DatabaseHandler.getInstance(app()).getUserReacted(post.id, false));
            // -1 is what getUserReacted gives once no reaction is recorded.
            waitFor("like taken back", () -> DatabaseHandler.getInstance(app()).getUserReacted(post.id, false) == -1);
            // The replaced route never reached the store, so the post has no reactions.
            assertTrue(post.reactions.isEmpty());
        } finally {
            server().route("POST", "/api/front/reactions", reactions);
        }
    }

    @Test
    public void guestReactionAsksToLogIn() {
        PostStore.Post post = newPost("meeramla", 6);
        HomeActivity home = openGuestHome();
        onTop(tab(home, 0), post);
        // A guest's click on the dislike view shows the login message and stores nothing.
        card(tab(home, 0), 0).findViewById(R.id.txt_feed_unlikes).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.login_msg), shadowOf(dialog).getMessage().toString());
        assertTrue(post.reactions.isEmpty());
    }

    @Test
    public void bookmarkReportAndShareReachServerAndChooser() {
        PostStore.Post post = newPost("meeramla", 6);
        HomeActivity home = openHome("ravi", "ravi1234");
        FeedFragment feed = tab(home, 0);
        onTop(feed, post);

        // option() is true only when the sheet had a row with that text and it was tapped.
        assertTrue(option(home, feed, 0, R.string.bookmark));
        waitFor("bookmark stored", () -> post.bookmarks.containsKey("ravi"));

        assertTrue(option(home, feed, 0, R.string.reportabuse));
        waitFor("report stored", () -> post.reports.contains("ravi"));
        // The sheet is reopened only after the list's item carries the report flag, since the
        // reportabuserecord row expected next depends on it.
        waitFor("report answered", () -> ((FeedAdapter) list(feed).getAdapter()).getFeedList().get(0).getIsReportabused());
        assertTrue(option(home, feed, 0, R.string.reportabuserecord));
        // On another user's text post the delete, download and reaction analysis rows are absent.
        assertFalse(option(home, feed, 0, R.string.delete));
        assertFalse(option(home, feed, 0, R.string.download));
        assertFalse(option(home, feed, 0, R.string.reaction_analysis));

        assertTrue(option(home, feed, 0, R.string.share));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share starts a chooser; the send intent is wrapped in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.civiclens.example/" + post.shortUrl, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ownPostIsDeletedAfterConfirm() {
        // The post is by "ravi", the user who logs in, so delete is offered but reaction analysis
        // is not.
        PostStore.Post post = newPost("ravi", 4);
        HomeActivity home = openHome("ravi", "ravi1234");
        FeedFragment feed = tab(home, 0);
        onTop(feed, post);
        assertFalse(option(home, feed, 0, R.string.reaction_analysis));

        assertTrue(option(home, feed, 0, R.string.delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        // The positive button confirms; the store then marks the post deleted and the card leaves
        // the list.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("post deleted", () -> post.deleted);
        waitFor("card gone", () -> !texts(feed).contains(post.text));
    }

    @Test
    public void downloadHandsEveryPhotoOfAMediaPostToDownloadManager() {
        // Seed post 2 carries a photo attachment with an "href_multi" list, which the new post
        // reuses.
        PostStore.Post album = PostStore.of(server()).get(2);
        PostStore.Post post = PostStore.of(server()).add("meeramla", 6, "Photos " + System.nanoTime(), album.attachment);
        // Storage permissions are granted, so the download path runs without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = openHome("ravi", "ravi1234");
        FeedFragment feed = tab(home, 0);
        onTop(feed, post);

        assertTrue(option(home, feed, 0, R.string.download));
        DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        List<String> urls = new ArrayList<>();
        // Scans ids 0 up to and including the request count and skips missing ids, so every
        // request is found whether numbering starts at 0 or 1.
        for (long id = 0; id <= shadowOf(downloads).getRequestCount(); id++) {
            DownloadManager.Request r = shadowOf(downloads).getRequest(id);
            if (r != null) {
                urls.add(shadowOf(r).getUri().toString());
            }
        }
        List<String> expected = new ArrayList<>();
        for (Object file : (List<?>) album.attachment.get("href_multi")) {
            expected.add(server().url() + file);
        }
        // List equality checks both the order and the count: one request per photo, each the
        // server url plus the photo's path.
        assertEquals(expected, urls);
    }

    @Test
    public void reactionAnalysisOpensWebPageForListedLevelOnOwnPost() {
        PostStore.Post post = newPost("meeramla", 6);
        // Logged in as the post's author, so the reaction analysis row is offered.
        HomeActivity home = openHome("meeramla", "meera1234");
        FeedFragment feed = tab(home, 0);
        onTop(feed, post);

        assertTrue(option(home, feed, 0, R.string.reaction_analysis));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen gets the reaction url for this post id under "url_key".
        assertEquals(NetworkApi.getReactionUrl(post.id), web.getStringExtra("url_key"));
    }
}
