package com.dradalio.governeye.ui.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.tutorial.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J01: a new install loads the reference data from the server, stores it and routes on. */
public class StartupSyncTest extends AppTest {

    @Test
    public void newInstallLoadsFieldsAndNetworksThenOpensTutorial() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());

        waitFor("the next screen", () -> nextStartedPeek(splash) != null);

        assertFalse(prefs.getString("fields_response").isEmpty());
        assertFalse(prefs.getString("network_response").isEmpty());
        Intent next = nextStarted(splash);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Intent nextStartedPeek(SplashActivity activity) {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
    }
}
