/*
 * Tests for a protest's comments, built from three public helpers that are called in order. logIn
 * stores the user's profile. details opens PmDetailsActivity by event id and waits for the "0
 * Comments" label. comment clicks that label, goes through CreatePostActivity and returns the
 * composer's intent so the result can be delivered later. The second test calls ApiClient directly
 * and switches the logged-in user between calls, to check where reactions, reports and deletes of
 * a protest comment land.
 */
package com.dradalio.governeye.ui.protestmarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.ui.home.post.CreatePostActivity;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import com.dradalio.governeye.model.comment.CommentDeleteRequest;
import com.dradalio.governeye.model.home.ReportAbuseComment;
import com.dradalio.governeye.model.home.post.request.PostTextRequest;
import com.dradalio.governeye.model.home.reactions.CommentReactionRequest;
import com.dradalio.governeye.network.ApiClient;

import stub.server.PostApi;
import stub.server.ProtestApi;
import stub.server.ProtestCommentApi;
import stub.server.State;

/** A protest's comments list; a comment added through the composer shows there and counts on the server. */
public class ProtestCommentsTest extends AppTest {

    /** Logs u in and stores the profile (its languages) that the composer reads. */
    public static void logIn(State.User u) throws Exception {
        Accounts.logIn(u);
        // The profile is fetched synchronously with execute(), so it is in SharedPrefHandler
        // before any activity is built. The key string must stay exactly as written.
        SharedPrefHandler.getInstance(app()).putObject("prfle_respnse", GovernEyeApplication.getClient()
                .getProfileResponse(u.username, GovernEyeApplication.getFeedHeaders()).execute().body());
    }

    public static PmDetailsActivity details(ProtestApi.Protest p) {
        // The cast makes putExtra store a long extra under "event_id" rather than an int.
        PmDetailsActivity details = Robolectric.buildActivity(PmDetailsActivity.class,
                new Intent(app(), PmDetailsActivity.class).putExtra("event_id", (long) p.eventId)).setup().get();
        // Waiting for a shown "0 Comments" label means the details have loaded and the protest has
        // no comments yet, so this helper expects a protest with no comments.
        waitFor("the details", () -> ProtestDetailsTest.withText(details.getWindow().getDecorView(), "0 Comments") != null);
        return details;
    }

    /** Opens the empty comment list from the details and writes text through the composer; returns the composer's intent. */
    public static Intent comment(PmDetailsActivity details, String text) {
        ProtestDetailsTest.withText(details.getWindow().getDecorView(), "0 Comments").performClick();
        // The empty-state view has to exist and be shown before its add-comment button is clicked.
        waitFor("the empty comment list", () -> details.findViewById(R.id.txt_no_comments) != null
                && details.findViewById(R.id.txt_no_comments).isShown());
        details.findViewById(R.id.txt_add_commnt).performClick();
        // The composer is started for a result. Its intent is kept so the caller can later hand
        // back RESULT_OK for the same request.
        Intent compose = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(CreatePostActivity.class.getName(), compose.getComponent().getClassName());

        CreatePostActivity composer = Robolectric.buildActivity(CreatePostActivity.class, compose).setup().get();
        ((EditText) composer.findViewById(R.id.post_edt_txt)).setText(text);
        // Opening the language list and idling the main looper lets the posted work run before
        // onLanguageClick(0) selects the first entry. The caller gives the user a language before
        // logIn so that the list has one.
        composer.findViewById(R.id.post_txt_lng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        composer.onLanguageClick(0);
        // The done menu item sends the comment, and the composer finishing marks the send as
        // complete.
        Accounts.menu(composer, R.id.post_menu_done);
        waitFor("the composer to close", composer::isFinishing);
        return compose;
    }

    @Test
    public void addACommentThroughTheComposer() throws Exception {
        // The creator is a separate new user. The start is 440 days of 86400 seconds ahead, so the
        // protest is upcoming.
        ProtestApi.Protest p = ProtestApi.of(server()).add(Accounts.newUser(null).username, "March 440", "About it.",
                State.now() + 440 * 86400L, null);
        State.User u = Accounts.newUser(null);
        u.languages.add(11);
        logIn(u);
        PmDetailsActivity details = details(p);
        Intent compose = comment(details, "See you there");
        // Reads the comments straight from the stub server's state for this event, before the
        // details screen has refreshed.
        List<PostApi.Comment> comments = ProtestCommentApi.of(server()).comments(p.eventId, 0);
        assertEquals(1, comments.size());
        assertEquals("See you there", comments.get(0).text);
        // Robolectric does not route the composer's result by itself. receiveResult delivers
        // RESULT_OK for the captured intent, and only then does the test wait for the row to
        // appear in the list.
        shadowOf(details).receiveResult(compose, Activity.RESULT_OK, new Intent());
        RecyclerView list = details.findViewById(R.id.recycler_view_pm);
        waitFor("the comment in the list", () -> ProtestDetailsTest.withText(list, "See you there") != null);
        // Once a comment is shown, the empty-state view must not stay visible.
        assertTrue(details.findViewById(R.id.txt_no_comments).getVisibility() != View.VISIBLE);
    }

    @Test
    public void commentReactionsReportsAndDeletesGoToTheProtestWhilePostCommentsStayWithPosts() throws Exception {
        State.User creator = Accounts.newUser(null);
        ProtestApi.Protest p = ProtestApi.of(server()).add(creator.username, "March 470", "About it.",
                State.now() + 470 * 86400L, null);
        Accounts.logIn(Accounts.newUser(null));
        ApiClient api = GovernEyeApplication.getClient();
        PostTextRequest comment = new PostTextRequest();
        comment.setBody("Count me in");
        // The comment is attached through the protest's action id, not its event id.
        comment.setAction_id(String.valueOf(p.actionId));
        comment.setParentCommentId("0");
        assertEquals(200, api.postComment(GovernEyeApplication.getFeedHeaders(), comment).execute().body().getStatus().intValue());
        // c is the server's own comment record, so the effects of the calls below show on it
        // without fetching it again.
        PostApi.Comment c = ProtestCommentApi.of(server()).comments(p.eventId, 0).get(0);

        // A second new user, neither the commenter nor the creator, reacts, reports and tries to
        // delete.
        Accounts.logIn(Accounts.newUser(null));
        CommentReactionRequest like = new CommentReactionRequest();
        like.setAction_type(1);
        like.setAction_id(p.actionId);
        like.setComment_id(c.id);
        api.getReactionResponse(GovernEyeApplication.getFeedHeaders(), like).execute();
        ReportAbuseComment report = new ReportAbuseComment();
        report.setCommnetType("activity_comment");
        report.setCommentId(String.valueOf(c.id));
        api.getCommentAbuseResponse(GovernEyeApplication.getFeedHeaders(), report).execute();
        CommentDeleteRequest delete = new CommentDeleteRequest();
        delete.setAction_id(String.valueOf(p.actionId));
        delete.setCommentId(String.valueOf(c.id));
        api.getDeleteCommentResponse(GovernEyeApplication.getFeedHeaders(), delete).execute();
        // One reaction and one report are recorded, but the delete by this third user leaves the
        // comment in place.
        assertEquals(1, c.reactions.size());
        assertEquals(1, c.reports.size());
        assertTrue(!c.deleted);

        Accounts.logIn(creator);
        // The same delete request, sent again as the protest's creator, is accepted.
        api.getDeleteCommentResponse(GovernEyeApplication.getFeedHeaders(), delete).execute();
        assertTrue(c.deleted);
        // The post comment call must still give id 1 as its first comment. The test takes this to
        // mean that protest comments do not mix into post comments.
        assertEquals(1L, (long) api.getCommentResponse(GovernEyeApplication.getFeedHeaders(), "1", "0").execute()
                .body().getData().getData().get(0).getId());
    }
}
