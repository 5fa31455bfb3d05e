package com.dradalio.governeye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dradalio.governeye.ui.home.metadata.MetaDataService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.SharedServer;
import stub.server.StubServer;

/** Base of the job tests: the app runs against the shared stub server. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    /**
     * Each test gets a new app with empty storage; the app's singletons over storage are dropped so
     * they don't keep the last test's data. The host binds HomeActivity's MetaDataService in
     * process; Robolectric needs the binder handed to it.
     */
    @Before
    public void freshAppState() throws Exception {
        for (String[] singleton : new String[][] {{"com.dradalio.governeye.persistent.SharedPrefHandler", "sInstance"},
                {"com.dradalio.governeye.persistent.db.DatabaseHandler", "sObj"}}) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MetaDataService.class);
        MetaDataService service = Robolectric.buildService(MetaDataService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, MetaDataService.class), service.onBind(intent));
    }

    protected static StubServer server() {
        return SharedServer.get();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (where Retrofit delivers answers) until the condition holds, 15 s at most. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits while letting the main looper's clock run (the screens close after a delay). */
    protected static void waitWithDelays(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
