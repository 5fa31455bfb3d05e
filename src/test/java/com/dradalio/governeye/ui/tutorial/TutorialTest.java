/*
 * Drives the tutorial activity under Robolectric by clicking the next label once per page and
 * checking that the pager moves one page each time. On the last page the label must read done, and
 * one more click must start the login activity and finish the tutorial. The started intent is then
 * used to build a login screen, which must show its skip view.
 */
package com.dradalio.governeye.ui.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A new user pages through the tutorial and goes on to the login screen. */
public class TutorialTest extends AppTest {

    @Test
    public void pagesThroughTheTutorialToLogin() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.view_pager);
        TextView next = tutorial.findViewById(R.id.txt_btn_next);
        int pages = pager.getAdapter().getCount();
        // With only one page the loop would not run and the done label would be checked on the
        // first page, so at least two pages are required.
        assertTrue(pages > 1);

        // Starting at 1 means the i-th click must land on page i: with three pages, the clicks
        // land on 1 and then 2.
        for (int i = 1; i < pages; i++) {
            next.performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        assertEquals(tutorial.getString(R.string.done), next.getText().toString());
        next.performClick();

        Intent login = nextStarted(tutorial);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertNotNull(screen.findViewById(R.id.txt_skip));
    }
}
