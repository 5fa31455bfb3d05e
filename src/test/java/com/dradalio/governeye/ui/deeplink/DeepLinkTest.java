/*
 * Checks where links and drawer pages lead. DeepLinkActivity turns a viewed link into the screen
 * it starts, based on the link's path and the stored login flag. LoginActivity forwards a held
 * link once the user is logged in. WebActivity loads a drawer page with the stored session id as a
 * cookie and sends mail links to a chooser.
 */
package com.dradalio.governeye.ui.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.home.comment.CommentActivity;
import com.dradalio.governeye.ui.home.feed.WebActivity;
import com.dradalio.governeye.ui.login.LoginActivity;
import com.dradalio.governeye.ui.profile.ProfileActivity;
import com.dradalio.governeye.ui.protestmarch.PmDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** Shared links and help pages. */
public class DeepLinkTest extends AppTest {

    /**
     * While the login flag is set, each path shape is checked against the screen or extra it leads
     * to.
     */
    @Test
    public void linksOpenTheirScreens() {
        SharedPrefHandler.getInstance(app()).putBoolean("login", true);
        assertEquals(CommentActivity.class.getName(), open("https://www.civiclens.example/su-4").getComponent().getClassName());
        Intent campaign = open("https://www.civiclens.example/se-5");
        // Only the extra is checked here. The logged-out test below shows the same kind of link
        // reaching CommentActivity.
        assertTrue(campaign.getBooleanExtra("campaign_post", false));
        assertEquals(PmDetailsActivity.class.getName(), open("https://www.civiclens.example/sl-6").getComponent().getClassName());
        Intent profile = open("https://www.civicportal.example/ravi");
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the link itself as its data, with the user name as the path.
        assertEquals("/ravi", profile.getData().getPath());
    }

    @Test
    public void loggedOutUserLogsInThenReachesTheLink() {
        // With the flag cleared, the link leads to the login screen instead.
        SharedPrefHandler.getInstance(app()).putBoolean("login", false);
        Intent login = open("https://www.civicapp.example/se-5");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent is handed to LoginActivity so that the link goes along with it.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The flag is set before callDeepLinkActivity, as a completed login would leave it.
        SharedPrefHandler.getInstance(app()).putBoolean("login", true);
        activity.callDeepLinkActivity();
        Intent next = nextStarted(activity);
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("campaign_post", false));
        // The path of the original link reaches the comment screen unchanged.
        assertEquals("/se-5", next.getData().getPath());
    }

    /** A drawer item opens its page with the session cookie for the page's host; mail links go to a chooser. */
    @Test
    public void drawerHelpPageLoadsWithTheSessionCookieAndMailLinksGoToAChooser() {
        // The session id stored here is the one expected in the cookie below.
        SharedPrefHandler.getInstance(app()).putString("sid", "abc123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_privacy_policy));
        Intent page = nextStarted(home);
        String url = "https://www.civicportal.example/help/privacy?flag=1";
        // The drawer item passes the page address to WebActivity in the "url_key" extra.
        assertEquals(url, page.getStringExtra("url_key"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The stored session id must be set as the PHPSESSID cookie for the page's address.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("PHPSESSID=abc123"));

        // A result of true means the WebView does not load the mailto link itself.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mailto:feedback@mail.example"));
        Intent chooser = nextStarted(web);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
    }

    /**
     * Starts DeepLinkActivity with a VIEW intent for the link and returns the intent it started,
     * or null if it started none.
     */
    private static Intent open(String link) {
        DeepLinkActivity a = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        return nextStarted(a);
    }
}
