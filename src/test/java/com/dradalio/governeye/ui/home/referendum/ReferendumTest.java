/*
 * Drives Home's referendum tab against the server. openReferendumTab switches the pager to
 * position 3 and waits for at least three polls, and row scrolls the list to find the fixed
 * question. A logged-in user's tap on the first option stores a vote, and the change-answer link
 * opens an update screen whose result is handed back to Home by hand. A guest's tap shows a dialog
 * and stores nothing.
 */
package com.dradalio.governeye.ui.home.referendum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.ReferendumApi;
import stub.server.State;

/** Home's referendum tab lists polls, takes a vote and a changed vote. */
public class ReferendumTest extends AppTest {

    private static final String QUESTION = "Should public transport be free for students?";

    @Test
    public void voteThenChangeAnswer() throws Exception {
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        HomeActivity home = openReferendumTab();
        RecyclerView list = home.findViewById(R.id.rcv_referendum);
        View row = row(list);
        ((RadioGroup) row.findViewById(R.id.rdg_options)).getChildAt(0).performClick();
        // Polls the server's record of this user's vote on poll 2 until it reads 21.
        waitFor("vote stored", () -> Integer.valueOf(21).equals(ReferendumApi.of(server()).vote(u.username, 2)));
        // The row is looked up afresh on every poll, because RecyclerView may recycle a held view
        // to another position.
        waitFor("answer shown", () -> "Yes".equals(((TextView) row(list).findViewById(R.id.tv_answr)).getText().toString()));

        row(list).findViewById(R.id.tv_change_answr).performClick();
        Intent change = nextStarted(home);
        assertEquals(ReferendumUpdateActivity.class.getName(), change.getComponent().getClassName());
        ReferendumUpdateActivity update = Robolectric.buildActivity(ReferendumUpdateActivity.class, change).setup().get();
        ((RadioGroup) update.findViewById(R.id.rdg_options)).getChildAt(1).performClick();
        Accounts.menu(update, R.id.post_menu_done);
        waitFor("changed vote", () -> update.isFinishing());
        // Choosing the second option replaces the stored vote with 22.
        assertEquals(Integer.valueOf(22), ReferendumApi.of(server()).vote(u.username, 2));

        // The update screen was built on its own, so Home only gets its result intent through this
        // call, matched by the intent that started it.
        shadowOf(home).receiveResult(change, Activity.RESULT_OK, shadowOf(update).getResultIntent());
        waitFor("changed answer shown", () -> "No".equals(((TextView) row(list).findViewById(R.id.tv_answr)).getText().toString()));
    }

    @Test
    public void guestGetsLoginPrompt() {
        State.User u = Accounts.newUser(null);
        // The login flag is false and the session id empty, and u is never logged in, so no vote
        // can be stored under its name.
        SharedPrefHandler.getInstance(app()).putBoolean("login", false);
        SharedPrefHandler.getInstance(app()).putString("sid", "");
        HomeActivity home = openReferendumTab();
        ((RadioGroup) row(home.findViewById(R.id.rcv_referendum)).findViewById(R.id.rdg_options)).getChildAt(0).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ReferendumApi.of(server()).vote(u.username, 2));
    }

    private static HomeActivity openReferendumTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);
        RecyclerView list = home.findViewById(R.id.rcv_referendum);
        // Waits until the adapter is set and holds at least three polls.
        waitFor("polls", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        return home;
    }

    /** The row of QUESTION. */
    private static View row(RecyclerView list) {
        // Each position is scrolled into view and the looper idled so its holder is bound;
        // positions without a holder come back null and are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && ((TextView) h.itemView.findViewById(R.id.tv_question)).getText().toString().contains(QUESTION)) {
                return h.itemView;
            }
        }
        // Reached only when no bound row's question text contains QUESTION.
        throw new AssertionError("no row for " + QUESTION);
    }
}
