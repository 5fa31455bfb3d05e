/*
 * Checks the change-security-question screen. The test makes sure the reference data is stored,
 * then logs in a new user and opens the screen. It checks that the current question and answer
 * load. Picking question 2 and submitting at once must show the error view. Submitting again with
 * a typed answer must save the new question and answer on the server.
 */
package com.dradalio.governeye.ui.home.changesecurityquestion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.ui.metadata.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.State;

/** The current question and answer show, another question with its answer is saved. */
public class ChangeSecurityQuestionTest extends AppTest {

    @Test
    public void showsCurrentThenSavesAnotherQuestion() throws Exception {
        SharedPrefHandler prefs = SharedPrefHandler.getInstance(app());
        // The splash screen runs only while "fields_response" is empty, because an earlier test
        // may have stored it already.
        if (prefs.getString("fields_response").isEmpty()) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            waitFor("reference data", () -> !prefs.getString("fields_response").isEmpty());
        }
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        ChangeSecurityQstnActivity screen = Robolectric.buildActivity(ChangeSecurityQstnActivity.class).setup().get();
        EditText question = screen.findViewById(R.id.edt_chnge_qstn);
        EditText answer = screen.findViewById(R.id.edt_chnge_answr);
        // The screen must show question 1 and the answer "blue", the values the server holds for
        // this user.
        waitFor("the current question", () -> server().state().question(1).questionDesc.equals(question.getText().toString()));
        assertEquals("blue", answer.getText().toString());

        // Tapping the question field opens a chooser; idling the main looper lets it show before
        // option 1 is picked.
        question.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.onOptionClick(1);
        // Option index 1 maps to the server's question 2.
        assertEquals(server().state().question(2).questionDesc, question.getText().toString());
        // The first submit, made before any new answer is typed, must be rejected with
        // txt_uname_error shown.
        Accounts.menu(screen, R.id.menu_txt_submit);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_uname_error).getVisibility());

        answer.setText("Pune");
        Accounts.menu(screen, R.id.menu_txt_submit);
        // Success is read from the server's user record, whose question id becomes 2.
        waitFor("the new question", () -> u.securityQuestionId == 2);
        assertEquals("Pune", u.securityAnswer);
    }
}
