/*
 * Checks the protest rules on the stub server. The date and permission rules are exercised through
 * ApiClient calls, and the deleted-protest case goes through the details screen. Create requests
 * use the call-based client with execute(), while join and delete go through the Rx client and
 * blockingFirst(). Users are switched between calls to test who may do what.
 */
package com.dradalio.governeye.ui.protestmarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.databinding.FragmentPmDetailsBinding;
import com.dradalio.governeye.model.protestmarch.DeleteProtestRequest;
import com.dradalio.governeye.model.protestmarch.JoinUnJoinRequest;
import com.dradalio.governeye.model.protestmarch.PmBookedDatesData;
import com.dradalio.governeye.model.protestmarch.PmCreateResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.viewmodel.PMDetailsModelView;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stub.server.ProtestApi;
import stub.server.State;

/** The protest rules the jobs rest on: one protest a day, who may join or delete, a gone protest. */
public class ProtestRulesTest extends AppTest {

    private static ProtestApi.Protest newProtest(State.User creator, long seconds) {
        // seconds is an absolute time. It is used both as the protest's date and in its title.
        return ProtestApi.of(server()).add(creator.username, "Rules " + seconds, "About it.", seconds, null);
    }

    private static RequestBody text(String s) {
        // Each create field is sent as a text/plain part.
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    @Test
    public void aBookedOrPastDayIsRefusedAndBookedDaysAreListed() throws Exception {
        Accounts.logIn(Accounts.newUser(null));
        ApiClient api = GovernEyeApplication.getClient();
        // Integer division floors the time to the start of the UTC day. For example, 100000 /
        // 86400 = 1, so today becomes 86400.
        long today = State.now() / 86400 * 86400;
        boolean todayBooked = false;
        for (PmBookedDatesData d : api.getBookedProtestDatesResponse(GovernEyeApplication.getFeedHeaders()).execute().body().getData()) {
            // The |= keeps the flag true once any booked date, parsed from its string, equals
            // today's start.
            todayBooked |= Long.parseLong(d.getDate()) == today;
        }
        // The server must already list today as booked before anything is created here.
        assertTrue(todayBooked);
        // Today is refused because it is booked, and yesterday because it is past; both must give
        // status 400.
        for (long day : new long[] {today, today - 86400}) {
            PmCreateResponse res = api.getCreateProtestMarchResponse(GovernEyeApplication.getFeedHeaders(), null,
                    text("Again"), text(String.valueOf(day)), text("Refused.")).execute().body();
            assertEquals(400L, res.getmStatus().longValue());
        }
    }

    @Test
    public void onlyOthersJoinUpcomingProtestsAndOnlyTheCreatorDeletes() throws Exception {
        State.User creator = Accounts.newUser(null);
        ProtestApi.Protest past = newProtest(creator, State.now() - 500 * 86400L);
        ProtestApi.Protest upcoming = newProtest(creator, State.now() + 450 * 86400L);
        // The Rx client returns observables, and blockingFirst() waits for the first response.
        ApiClient rx = GovernEyeApplication.getClientFrRx();
        // The same request objects are reused across users. Only the join's event id changes
        // between calls.
        JoinUnJoinRequest join = new JoinUnJoinRequest();
        DeleteProtestRequest delete = new DeleteProtestRequest();
        delete.setEventId((long) upcoming.eventId);

        Accounts.logIn(Accounts.newUser(null));
        join.setEventId(String.valueOf(past.eventId));
        // Another user cannot join a past protest (400) or delete someone else's protest (403).
        assertEquals(400L, rx.joinProtstMarch(GovernEyeApplication.getFeedHeaders(), join).blockingFirst().getStatus().longValue());
        assertEquals(403L, rx.deleteProtestMarch(GovernEyeApplication.getFeedHeaders(), delete).blockingFirst().getStatus().longValue());
        Accounts.logIn(creator);
        join.setEventId(String.valueOf(upcoming.eventId));
        // The creator cannot join their own upcoming protest either.
        assertEquals(400L, rx.joinProtstMarch(GovernEyeApplication.getFeedHeaders(), join).blockingFirst().getStatus().longValue());
        // The refused calls must leave no member added and no delete flag set.
        assertEquals(0, upcoming.members.size());
        assertTrue(!upcoming.deleted);
    }

    @Test
    public void aDeletedProtestShowsTheServersMessage() throws Exception {
        ProtestApi.Protest p = newProtest(Accounts.newUser(null), State.now() + 460 * 86400L);
        // The stub record is flagged deleted directly, without the delete call.
        p.deleted = true;
        Accounts.logIn(Accounts.newUser(null));
        PmDetailsActivity a = Robolectric.buildActivity(PmDetailsActivity.class,
                new Intent(app(), PmDetailsActivity.class).putExtra("event_id", (long) p.eventId)).setup().get();
        PMDetailsModelView details = ((FragmentPmDetailsBinding) ProtestBrowseTest.binding(a, PmDetailsFragment.class)).getDetails();
        // The details show the error view, with the server's message in errorMsg.
        waitFor("the error", () -> details.errorVisibility.get() == View.VISIBLE);
        assertEquals("This protest march is no longer available.", details.errorMsg.get());
    }
}
