/*
 * Runs the app from its splash screen against the stub server and follows the chain of screens it
 * opens, printing each one's position and class and saving a PNG of it. start drives the loop,
 * next waits for and builds the following activity, classOf turns that activity's intent into a
 * class, and save renders the window. The walk ends at the login screen, or when no screen is
 * started within 15 seconds.
 */
package com.dradalio.governeye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dradalio.governeye.ui.login.LoginActivity;
import com.dradalio.governeye.ui.metadata.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): the stub server, then the app from its launcher activity as a new
 * install, following each screen the app opens. Prints each activity's name and saves its picture
 * under target/screenshots.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("stub server at " + server().url());
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The count starts at 1 and file names use two digits, so the splash picture is
        // "01-SplashActivity.png". current becomes null when next times out, which ends the loop.
        for (int shown = 1; current != null; shown++) {
            System.out.println("activity " + shown + ": " + current.getClass().getName());
            save(current, String.format("%02d-%s.png", shown, current.getClass().getSimpleName()));
            // The login screen's picture is already saved by this point, and the walk stops there.
            if (current instanceof LoginActivity) {
                break;
            }
            current = next(current);
        }
    }

    /** Waits for the screen the app opens next, tapping "next" where the screen asks for it. */
    private static Activity next(Activity activity) {
        // The button is looked up only once. A screen without it just waits for its own timer or
        // server answer.
        View next = activity.findViewById(R.id.txt_btn_next);
        long end = System.currentTimeMillis() + 15000;
        // peek leaves the started intent queued, so nextStarted can still take it below.
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            if (next != null && next.isShown()) {
                next.performClick();
            }
            // The always-true condition makes waitFor run the main looper once and return, so
            // posted work and server answers are delivered between checks.
            waitFor("a moment", () -> true);
        }
        Intent intent = nextStarted(activity);
        // This is null when nothing was started within the 15 seconds, which ends the loop in
        // start.
        return intent == null ? null : Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent must name an explicit component. asSubclass rejects a class that is not
            // an Activity.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The class's configuration sets a 360×640 dp screen, which is 720×1280 px at xhdpi's
        // density of 2. The NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory. mkdirs leaves an existing
        // folder as it is.
        File out = new File("target/screenshots", name);
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("  picture: " + out.getPath());
    }
}
