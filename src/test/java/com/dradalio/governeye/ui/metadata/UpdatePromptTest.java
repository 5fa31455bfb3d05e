/*
 * Sets the stub server's app flag, starts SplashActivity and inspects the update dialog it shows.
 * With flag 2 the dialog must stay on screen and cannot be declined. With flag 1 it can be
 * declined, which stores an acknowledgement time so that a second launch skips the dialog and
 * routes on. `resetFlag` puts the flag back to 0 after each test so other tests on the shared
 * server see no prompt.
 */
package com.dradalio.governeye.ui.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.persistent.SharedPrefHandler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The server's app-flag header asks for an optional (once a day) or a forced update. */
public class UpdatePromptTest extends AppTest {

    @After
    public void resetFlag() {
        // The server is shared across tests, so a leftover flag would show update dialogs in
        // unrelated tests.
        server().setAppFlag(0);
    }

    /**
     * Returns the latest dialog Robolectric recorded, which is the update dialog once the wait
     * succeeds.
     */
    private static AlertDialog startAndWaitForDialog() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        server().setAppFlag(2);

        AlertDialog dialog = startAndWaitForDialog();

        assertTrue(dialog.isShowing());
        // The forced dialog may have a decline button but must not show it.
        assertNotEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void optionalUpdateIsOfferedOncePerDay() {
        server().setAppFlag(1);

        AlertDialog dialog = startAndWaitForDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining stores a positive "normal_update_ack" time; the second launch depends on this
        // value.
        waitFor("the acknowledgement", () -> SharedPrefHandler.getInstance(app()).getLong("normal_update_ack") > 0);

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the next screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        // The same dialog object as before means the second launch showed no new dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(nextStarted(again));
        // The flag is still 1, so the skipped prompt comes from the stored acknowledgement, not a
        // server change.
        assertEquals(1, server().getAppFlag());
    }
}
