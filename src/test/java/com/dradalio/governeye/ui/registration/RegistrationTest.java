/*
 * Drives RegistrationActivity through its three steps: account details, personal info and feed
 * preferences. It then checks that the stub server stored the user and that the preferences hold
 * the new session. The @Before method loads the reference data through SplashActivity when it is
 * missing, then builds screen. The view, type, choose and pick helpers find views inside each
 * step's fragment, which is tagged with its class's simple name. A second test covers a taken
 * username and the terms link.
 */
package com.dradalio.governeye.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.home.feed.WebActivity;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.ui.metadata.SplashActivity;
import com.dradalio.governeye.ui.userpreference.FeedPreferenceFragment;
import com.dradalio.governeye.ui.userpreference.LanguageFragment;
import com.dradalio.governeye.ui.userpreference.MinistrialFragment;
import com.dradalio.governeye.ui.userpreference.RegionalFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import stub.server.State;

/** The three registration steps create the account and log it in. */
public class RegistrationTest extends AppTest {

    /**
     * Rebuilt before each test, and read by every helper.
     */
    private RegistrationActivity screen;

    @Before
    public void referenceData() {
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());
        // SplashActivity is run only when either stored response string is empty.
        if (prefs.getString("network_response").isEmpty() || prefs.getString("fields_response").isEmpty()) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash starting its next activity marks the reference data as loaded. That
            // intent is taken and not used.
            waitFor("reference data and the next screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
            nextStarted(splash);
        }
        screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
    }

    private View view(Class<? extends Fragment> step, int id) {
        // This throws if the step's fragment has not been added yet, so the tests wait for each
        // step's fragment first.
        return screen.getSupportFragmentManager().findFragmentByTag(step.getSimpleName()).getView().findViewById(id);
    }

    private void type(Class<? extends Fragment> step, int id, String text) {
        ((EditText) view(step, id)).setText(text);
    }

    private void choose(Class<? extends Fragment> step, int spinnerId) {
        Spinner spinner = (Spinner) view(step, spinnerId);
        // The wait needs more than one entry because position 1 is selected; position 0 is never
        // chosen.
        waitFor("choices", () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        spinner.setSelection(1);
        // Idling the main looper runs the selection callbacks that Android posts after
        // setSelection.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the first choice of a picker and saves it. */
    private void pick(int headingId, Class<? extends Fragment> picker, int layoutId) {
        // The heading opens the picker fragment. After idling, the first flow-layout entry's
        // txt_pref is ticked and the submit menu saves it.
        view(FeedPreferenceFragment.class, headingId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CompoundButton) ((ViewGroup) view(picker, layoutId)).getChildAt(0).findViewById(R.id.txt_pref)).setChecked(true);
        Accounts.menu(screen, R.id.menu_txt_submit);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void accountDetails(String name) {
        type(RegiAccDetailsFragment.class, R.id.edt_rgstr_uname, name);
        type(RegiAccDetailsFragment.class, R.id.edt_rgstr_pswd, "secret12");
        type(RegiAccDetailsFragment.class, R.id.et_confirm_pass, "secret12");
        choose(RegiAccDetailsFragment.class, R.id.spnnr_security_question);
        type(RegiAccDetailsFragment.class, R.id.et_security_answer, "mango");
        ((CheckBox) view(RegiAccDetailsFragment.class, R.id.cb_terms_condition)).setChecked(true);
        view(RegiAccDetailsFragment.class, R.id.txt_btn_next).performClick();
    }

    @Test
    public void threeStepsCreateTheUserAndOpenHome() {
        // Builds a fresh name in base 36 from nanoTime modulo 2,000,000,000, which is at most six
        // digits. For example, 123456789 gives "21i3v9", so the name is "ja21i3v9".
        String name = "ja" + Long.toString(System.nanoTime() % 2000000000L, 36);
        accountDetails(name);
        waitFor("personal info", () -> screen.getSupportFragmentManager()
                .findFragmentByTag(RegiPersonnalInfoFragment.class.getSimpleName()) != null);

        choose(RegiPersonnalInfoFragment.class, R.id.spnnr_gender);
        view(RegiPersonnalInfoFragment.class, R.id.et_dob).performClick();
        // The date field opens a DatePickerDialog. Its months count from 0, so (1990, 0, 15) is 15
        // January 1990.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose(RegiPersonnalInfoFragment.class, R.id.spnr_qualification);
        choose(RegiPersonnalInfoFragment.class, R.id.spnr_state);
        choose(RegiPersonnalInfoFragment.class, R.id.spnr_constituency);
        choose(RegiPersonnalInfoFragment.class, R.id.assembly_constituency);
        view(RegiPersonnalInfoFragment.class, R.id.txt_btn_next).performClick();
        waitFor("feed preferences", () -> screen.getSupportFragmentManager()
                .findFragmentByTag(FeedPreferenceFragment.class.getSimpleName()) != null);

        pick(R.id.txvRegionPref, RegionalFragment.class, R.id.region_flow_layout);
        pick(R.id.txvLanguagePref, LanguageFragment.class, R.id.language_flow_layout);
        pick(R.id.txvMinisterPref, MinistrialFragment.class, R.id.ministry_flow_layout);
        Accounts.menu(screen, R.id.preference_menu_done);

        // The account must appear in the server state before the test waits for home.
        waitFor("the account", () -> server().state().userByName(name) != null);
        // The app hears of the account after the server stored it, and opens home a second later.
        waitWithDelays("home", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent home = nextStarted(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        State.User u = server().state().userByName(name);
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());
        // The stored sid must map on the server to the new user.
        assertEquals(name, server().state().userForSid(prefs.getString("sid")).username);
        assertEquals(name, prefs.getString("u_name"));
        assertTrue(prefs.getBoolean("login"));
        assertTrue(u.checkPassword("secret12"));
        // Gender is stored as "1" after spinner position 1 was chosen.
        assertEquals("1", u.gender);
        assertTrue(u.dob > 0);
        assertNotNull(u.assembly);
        // Each of the three pickers ticked exactly one entry.
        assertEquals(1, u.regions.size());
        assertEquals(1, u.languages.size());
        assertEquals(1, u.ministries.size());
    }

    @Test
    public void takenUsernameIsRefusedAndTermsOpenWebPage() {
        // "ravi" must already exist on the stub server for the name to be refused.
        accountDetails("ravi");
        TextView error = (TextView) view(RegiAccDetailsFragment.class, R.id.txt_uname_error);
        waitFor("the message", () -> "This username is already taken.".equals(error.getText().toString()));
        // After the refusal, the personal info step must not have been added.
        assertTrue(screen.getSupportFragmentManager()
                .findFragmentByTag(RegiPersonnalInfoFragment.class.getSimpleName()) == null);

        view(RegiAccDetailsFragment.class, R.id.txt_terms_condition).performClick();
        Intent web = nextStarted(screen);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The terms link opens WebActivity with a fixed URL under "url_key".
        assertEquals("https://www.terms-portal.example/help/terms?flag=1", web.getStringExtra("url_key"));
    }
}
