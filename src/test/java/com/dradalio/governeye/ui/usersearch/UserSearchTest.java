/*
 * Tests user search against the stub server. A helper opens the search screen, types the text and
 * presses the done menu item. One test adds twelve users under a fresh prefix and checks that the
 * results arrive as ten rows and then twelve, and that tapping the first row starts the profile
 * screen for that user. The other test checks the too-short message and the no-user text.
 */
package com.dradalio.governeye.ui.usersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.ui.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stub.server.State;

/** Search users by name, ten a page, and open a profile. */
public class UserSearchTest extends AppTest {

    private static UserSearchActivity search(String text) {
        UserSearchActivity screen = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_search_user_name)).setText(text);
        Accounts.menu(screen, R.id.post_menu_done);
        return screen;
    }

    @Test
    public void pagedResultsAndTapOpensProfile() {
        // Taking nanoTime modulo 2e9 and writing it in base 36 gives a short prefix that changes
        // between runs, so users added earlier to the shared server do not match.
        String prefix = "js" + Long.toString(System.nanoTime() % 2000000000L, 36);
        // Usernames run from prefix10 to prefix21, twelve in all, so page one holds ten and page
        // two the remaining two.
        for (int i = 10; i < 22; i++) {
            State.User u = new State.User();
            u.username = prefix + i;
            u.setPassword("pass1234");
            server().state().addUser(u);
        }
        UserSearchActivity screen = search(prefix);
        RecyclerView list = screen.findViewById(R.id.rcv_user_search);
        // The list asks for page 2 as soon as page 1 fills it, so each page's count is caught as it lands.
        List<Integer> counts = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                counts.add(list.getAdapter().getItemCount());
            }
        });
        // The observer is added only after the search has started, so it catches the count changes
        // as pages arrive and the test waits for the count of ten among them.
        waitFor("page 1", () -> counts.contains(10));

        // Scrolling far past the end makes the list ask for the next page.
        list.scrollBy(0, 100000);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        // A row has no view holder until it has been laid out, so the test waits for row 0,
        // expected to be prefix10, after scrolling back.
        waitFor("the rows", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rltv_usr_search).performClick();
        Intent profile = nextStarted(screen);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(prefix + 10, profile.getStringExtra("other_user"));
    }

    @Test
    public void tooShortIsRefusedAndNoMatchIsShown() {
        UserSearchActivity shortText = search("abc");
        waitFor("the message", () -> Accounts.shows(shortText, app().getString(R.string.searcherror)));

        // The suffix again comes from nanoTime so that the search text matches no stored user.
        UserSearchActivity none = search("nomatch" + Long.toString(System.nanoTime() % 100000L, 36));
        TextView noUser = none.findViewById(R.id.txt_no_user);
        waitFor("no user", () -> "No user found.".equals(noUser.getText().toString()));
        assertNull(shadowOf(none).peekNextStartedActivity());
    }
}
