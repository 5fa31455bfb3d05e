package com.dradalio.governeye.ui.home;

import static com.dradalio.governeye.ui.home.FeedTestUser.count;
import static org.robolectric.Shadows.shadowOf;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.DefaultTaskExecutor;
import android.os.Looper;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.home.feed.FeedFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the tests that open the home feeds. FeedPresenter keeps the feed lists of the first
 * database in static fields, so every test of a class uses that database (emptied) and closes its
 * home screen after it: the lists are observed by one screen at a time. A list update still on its
 * way when a test ends would be dropped with the main looper's queue, and the list would post no
 * more updates; so Room's background work runs on one thread that closeHome waits for.
 */
public abstract class FeedScreenTest extends AppTest {

    private static DatabaseHandler database;
    private static ActivityController<HomeActivity> open;
    private static final ExecutorService DISK_IO = Executors.newSingleThreadExecutor();

    @Before
    public void sameDatabase() throws Exception {
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                DISK_IO.execute(runnable);
            }
        });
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
        CompletableFuture.runAsync(() -> { }, DISK_IO).join();
        shadowOf(Looper.getMainLooper()).idle();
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
