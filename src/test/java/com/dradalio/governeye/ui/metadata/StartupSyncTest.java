/*
 * Starts SplashActivity under Robolectric and checks its startup routing. Whether it loads depends
 * on the "fields_response" and "network_response" values in SharedPrefHandler: when they are empty
 * it fetches both from the server and stores them, then starts TutorialActivity, or HomeActivity
 * when the "login" flag is set. Values that are already stored lead to routing without a reload.
 * Without an active network it shows a try-again layout, and its retry button loads once
 * connectivity returns.
 */
package com.dradalio.governeye.ui.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.tutorial.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A new install loads the reference data from the server, stores it and routes on. */
public class StartupSyncTest extends AppTest {

    @Test
    public void newInstallLoadsFieldsAndNetworksThenOpensTutorial() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());

        // Peeks rather than takes, so the intent is still there for `nextStarted` afterwards.
        waitFor("the next screen", () -> nextStartedPeek(splash) != null);

        assertFalse(prefs.getString("fields_response").isEmpty());
        assertFalse(prefs.getString("network_response").isEmpty());
        Intent next = nextStarted(splash);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserWithNothingStoredGoesHomeOnceItLoads() {
        // The flag must be stored before the activity is built, because routing is decided during
        // startup.
        SharedPrefHandler.getInstance(app()).putBoolean("login", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitFor("the next screen", () -> nextStartedPeek(splash) != null);

        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void storedDataRoutesOnWithoutLoadingAgain() {
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());
        // Any non-empty stored value counts as loaded, even an empty JSON object.
        prefs.putString("fields_response", "{}");
        prefs.putString("network_response", "{}");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances 2.2 s of fake main-looper time instead of waiting on the server; routing is
        // expected within that span.
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);

        assertEquals(TutorialActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // The placeholder is still there, which shows nothing was fetched to replace it.
        assertEquals("{}", prefs.getString("fields_response"));
    }

    @Test
    public void offlineShowsRetryWhichLoadsOnceTheNetworkIsBack() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored before the retry that should
        // succeed.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is what makes the splash screen treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_try_again).getVisibility());
        splash.findViewById(R.id.btn_retry).performClick();
        // A retry while still offline must keep the try-again layout up, not route or crash.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_try_again).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        splash.findViewById(R.id.btn_retry).performClick();
        waitFor("the next screen", () -> nextStartedPeek(splash) != null);
        assertFalse(SharedPrefHandler.getInstance(app()).getString("fields_response").isEmpty());
    }

    /**
     * Peeks without taking the intent, so it serves as a condition that later `nextStarted` calls
     * do not disturb.
     */
    private static Intent nextStartedPeek(SplashActivity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }
}
