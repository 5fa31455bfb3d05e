package com.dradalio.governeye.ui.home;

import static com.dradalio.governeye.ui.home.FeedTestUser.count;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.home.feed.FeedFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Base of the tests that open the home feeds. FeedPresenter keeps the feed lists of the first
 * database in static fields, so every test of a class uses that database (emptied) and closes its
 * home screen after it: the lists are observed by one screen at a time.
 */
public abstract class FeedScreenTest extends AppTest {

    private static DatabaseHandler database;
    private static ActivityController<HomeActivity> open;

    @Before
    public void sameDatabase() throws Exception {
        if (database == null) {
            database = DatabaseHandler.getInstance(app());
        }
        Field field = DatabaseHandler.class.getDeclaredField("sObj");
        field.setAccessible(true);
        field.set(null, database);
        database.clearTable();
    }

    @After
    public void closeHome() {
        if (open != null) {
            open.pause().stop().destroy();
            open = null;
        }
    }

    protected static FeedFragment tab(HomeActivity home, int position) {
        return (FeedFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    protected static HomeActivity openHome(String user, String password) {
        FeedTestUser.login(user, password);
        return openGuestHome();
    }

    protected static HomeActivity openGuestHome() {
        open = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = open.get();
        waitFor("public feed", () -> count(tab(home, 0)) > 0);
        return home;
    }
}
