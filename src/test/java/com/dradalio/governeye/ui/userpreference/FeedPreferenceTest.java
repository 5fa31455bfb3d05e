/*
 * Tests the feed preference screen. A helper makes sure the splash screen has stored the reference
 * responses, sets the user's region, ministry and language ids on the server, logs in, and opens
 * the screen once two language chips appear. Chips are read by their visible text. A picker is
 * opened from its heading, its entries are tapped by text to toggle them, and the picker is
 * submitted. One test toggles entries in all three pickers and checks the ids the server holds
 * after done is pressed; the other checks that an empty region choice is refused.
 */
package com.dradalio.governeye.ui.userpreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.ui.metadata.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.State;

/** The stored regions, ministries and languages show; changed ones are saved on the server. */
public class FeedPreferenceTest extends AppTest {

    private static UserPreferenceActivity open(State.User u) throws Exception {
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());
        // Splash runs only while either stored response is empty; once both are stored, later
        // calls skip this step.
        if (prefs.getString("network_response").isEmpty() || prefs.getString("fields_response").isEmpty()) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            waitFor("reference data", () -> !prefs.getString("network_response").isEmpty()
                    && !prefs.getString("fields_response").isEmpty());
        }
        // Region 1, ministry 10 and languages 11 and 13 are set before login; the first test
        // expects them to show as Karnataka, Finance, English and Kannada.
        u.regions = new ArrayList<>(Arrays.asList(1));
        u.ministries = new ArrayList<>(Arrays.asList(10));
        u.languages = new ArrayList<>(Arrays.asList(11, 13));
        Accounts.logIn(u);
        UserPreferenceActivity screen = Robolectric.buildActivity(UserPreferenceActivity.class).setup().get();
        // Seeing both language chips is taken as the signal that the stored choices have finished
        // loading.
        waitFor("the list", () -> chips(screen, R.id.language_flow_layout).size() == 2);
        return screen;
    }

    private static List<String> chips(Activity screen, int layout) {
        List<String> texts = new ArrayList<>();
        ViewGroup flow = screen.findViewById(layout);
        // A layout that is not found gives an empty list rather than an exception.
        for (int i = 0; flow != null && i < flow.getChildCount(); i++) {
            View chip = flow.getChildAt(i).findViewById(R.id.txt_pref);
            // Only rows that are shown count, so hidden rows never appear in the result.
            if (chip.isShown()) {
                texts.add(((CompoundButton) chip).getText().toString());
            }
        }
        return texts;
    }

    /** Opens a picker from the list, taps the given entries and submits. */
    private static void change(UserPreferenceActivity screen, int heading, int layout, String... taps) {
        screen.findViewById(heading).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest fragment is taken to be the picker that the heading click opened.
        ViewGroup flow = screen.getSupportFragmentManager().getFragments().get(
                screen.getSupportFragmentManager().getFragments().size() - 1).getView().findViewById(layout);
        for (String tap : taps) {
            // Every entry whose text matches is tapped. Tapping an entry that is already chosen
            // removes it, as the Finance and Kannada taps below show.
            for (int i = 0; i < flow.getChildCount(); i++) {
                CompoundButton b = flow.getChildAt(i).findViewById(R.id.txt_pref);
                if (tap.equals(b.getText().toString())) {
                    b.performClick();
                }
            }
        }
        Accounts.menu(screen, R.id.menu_txt_submit);
        // Running the queued main-thread work lets the list redraw before the chips are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storedChoicesShowAndChangesAreSaved() throws Exception {
        State.User u = Accounts.newUser(null);
        UserPreferenceActivity screen = open(u);
        assertEquals(Arrays.asList("Karnataka"), chips(screen, R.id.region_flow_layout));
        assertEquals(Arrays.asList("Finance"), chips(screen, R.id.ministry_flow_layout));
        assertEquals(Arrays.asList("English", "Kannada"), chips(screen, R.id.language_flow_layout));

        change(screen, R.id.txvRegionPref, R.id.region_flow_layout, "Kerala");
        change(screen, R.id.txvMinisterPref, R.id.ministry_flow_layout, "Finance", "Health");
        change(screen, R.id.txvLanguagePref, R.id.language_flow_layout, "Kannada");
        // Regions gain Kerala next to Karnataka, Finance is tapped off and Health on, and Kannada
        // is tapped off, leaving English.
        assertEquals(Arrays.asList("Karnataka", "Kerala"), chips(screen, R.id.region_flow_layout));
        assertEquals(Arrays.asList("Health"), chips(screen, R.id.ministry_flow_layout));
        assertEquals(Arrays.asList("English"), chips(screen, R.id.language_flow_layout));

        Accounts.menu(screen, R.id.preference_menu_done);
        // After done, the server should hold region ids 1 and 3, with language 11 for English and
        // ministry 11 for the remaining choice.
        waitFor("saved", () -> u.regions.equals(Arrays.asList(1, 3)));
        assertEquals(Arrays.asList(11), u.languages);
        assertEquals(Arrays.asList(11), u.ministries);
        waitWithDelays("the screen closing", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void pickerRefusesAnEmptyChoice() throws Exception {
        State.User u = Accounts.newUser(null);
        UserPreferenceActivity screen = open(u);
        // Tapping the only chosen region would leave none, so the picker must show the select-item
        // message and the server must keep regions as [1].
        change(screen, R.id.txvRegionPref, R.id.region_flow_layout, "Karnataka");
        assertTrue(Accounts.shows(screen, app().getString(R.string.select_item)));
        assertEquals(Arrays.asList(1), u.regions);
    }
}
