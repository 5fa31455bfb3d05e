package com.dradalio.governeye.ui.home.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.gallery.GalleryActivity;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stub.server.PostStore;
import stub.server.State;

/** Helpers of the composer job tests: a logged-in user, the composer as Home opens it. */
public abstract class PostScreens extends AppTest {

    protected static State.User user(int level) throws Exception {
        State.User u = Accounts.newUser(null);
        u.levelId = level;
        u.state = 3;
        u.regions.add(3);
        u.languages.add(11);
        u.languages.add(15);
        Accounts.logIn(u);
        SharedPrefHandler.getInstance(app()).putLong("post_time", 0);
        return u;
    }

    private static final List<ActivityController<HomeActivity>> HOMES = new java.util.ArrayList<>();

    /** The feed lists are observed by one screen at a time, so home screens are closed after a test. */
    @After
    public void closeHomes() {
        for (ActivityController<HomeActivity> c : HOMES) {
            c.pause().stop().destroy();
        }
        HOMES.clear();
    }

    protected static HomeActivity home() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HOMES.add(c);
        return c.get();
    }

    /** Home, once the home feed has loaded the user's profile (regions and languages). */
    protected static HomeActivity homeWithProfile() {
        HomeActivity home = home();
        waitFor("the profile", () -> !SharedPrefHandler.getInstance(app()).getString("prfle_respnse").isEmpty());
        return home;
    }

    /** The composer as Home's button opens it. */
    protected static CreatePostActivity openComposer() {
        HomeActivity home = homeWithProfile();
        home.findViewById(R.id.fab_create_post).performClick();
        Intent intent = nextStarted(home);
        assertEquals(CreatePostActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();
    }

    protected static PostFragment fragment(CreatePostActivity a) {
        return (PostFragment) a.getSupportFragmentManager().findFragmentByTag(PostFragment.class.getSimpleName());
    }

    /** Opens both sheets and picks the first region and the first language, as a tap on their rows does. */
    protected static void chooseRegionAndLanguage(CreatePostActivity a) {
        click(a, R.id.post_txt_tg);
        a.onTargetClick(0);
        click(a, R.id.post_txt_lng);
        a.onLanguageClick(0);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static PostStore.Post newest(String author) {
        List<PostStore.Post> posts = PostStore.of(server()).newestFirst(p -> p.author.equals(author));
        return posts.isEmpty() ? null : posts.get(0);
    }

}
