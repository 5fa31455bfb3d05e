/*
 * Checks the live-protest banner on Home. The test logs in a new user, reads the seeded protest
 * from the stub protest API and opens Home. It then checks the banner's title and joined count
 * against that protest, taps the banner and checks the started intent.
 */
package com.dradalio.governeye.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.ui.protestmarch.PmDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.server.ProtestApi;

/** Home shows today's protest with its joined count; a tap opens it. */
public class LiveProtestBannerTest extends AppTest {

    @Test
    public void bannerShowsTodaysProtestAndOpensIt() throws Exception {
        Accounts.logIn(Accounts.newUser(null));
        ProtestApi.Protest today = ProtestApi.of(server()).find(1); // the seed protest of today
        // The expected count is the size of the protest's member list on the server, so "Joined by
        // N" shows N members.
        String count = String.valueOf(today.members.size());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View banner = home.findViewById(R.id.live_layout);
        // The banner is checked only once it becomes visible, because it shows after the protest
        // data has arrived.
        waitFor("the live banner", () -> banner.getVisibility() == View.VISIBLE);

        TextView text = banner.findViewById(R.id.txt_live_protest);
        // Only the start of the text is checked, so the title may be followed by more text.
        assertTrue(text.getText().toString().startsWith(today.title));
        assertEquals("Joined by " + count, ((TextView) banner.findViewById(R.id.txt_live_protest_join)).getText().toString());
        banner.performClick();
        Intent details = nextStarted(home);
        assertEquals(PmDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The protest's id must travel in the "event_id" extra; 0 is only the default that
        // getLongExtra returns when the extra is missing.
        assertEquals(today.eventId, details.getLongExtra("event_id", 0));
        // The activity is taken through pause, stop and destroy so it does not outlive this test.
        controller.pause().stop().destroy();
    }
}
