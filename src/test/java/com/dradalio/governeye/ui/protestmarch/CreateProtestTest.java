/*
 * Covers creating a protest march with CreateProtestActivity, opened from the category screen or
 * built directly. Each test logs in a new user, fills title, date and description, and submits
 * through the done menu item. `pickDay` sets the date through the date dialog, counting UTC days
 * ahead. The results are read back through ProtestApi's `matching` lists on the stub server. One
 * test expects a day two days ahead to be refused as booked. Another marks every listed protest
 * deleted and restores them in `finally`, so no day is booked. A third attaches a picked photo and
 * checks it in PmDetailsActivity.
 */
package com.dradalio.governeye.ui.protestmarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.databinding.FragmentPmCategoryListingBinding;
import com.dradalio.governeye.databinding.FragmentPmDetailsBinding;
import com.dradalio.governeye.model.gallery.AlbumItems;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.viewmodel.PMDetailsModelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import stub.server.ProtestApi;
import stub.server.State;

/** The create button opens the form; a booked day is refused, a free one is taken and the protest is created; a picked photo goes with it and shows in its details. */
public class CreateProtestTest extends AppTest {

    /**
     * Opens the date dialog, moves it `daysFromToday` days ahead of the current UTC date and
     * confirms it.
     */
    private static void pickDay(Activity a, int daysFromToday) {
        a.findViewById(R.id.et_protest_date).performClick();
        // Lets 600 ms of fake main-looper time pass so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // `Calendar.add` handles month and year rollover: from 31 Jan, +2 gives 2 Feb.
        c.add(Calendar.DATE, daysFromToday);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, as `updateDate` expects, so the month needs no
        // adjustment.
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the date check the confirm button starts can run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createFromTheCategoryScreen() throws Exception {
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        ProtestMarchActivity home = Robolectric.buildActivity(ProtestMarchActivity.class).setup().get();
        FragmentPmCategoryListingBinding category = ProtestBrowseTest.binding(home, CategoryListingFragment.class);
        // Calls the create handler on the binding's model directly; the null view argument is
        // passed as is.
        category.getPmCategory().onClickCreateProtest(null);
        Intent next = nextStarted(home);
        assertEquals(CreateProtestActivity.class.getName(), next.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(CreateProtestActivity.class, next).setup().get();
        ((EditText) a.findViewById(R.id.et_protest_title)).setText("Footpaths for all");
        String booked = app().getString(R.string.already_date_book);
        // The condition picks the day again on each check, so the refusal is awaited across
        // repeated picks until the booked message shows.
        waitFor("the booked day refused", () -> {
            pickDay(a, 2);
            return Accounts.shows(a, booked);
        });
        pickDay(a, 30);
        // A filled date field means the day 30 days ahead was accepted.
        assertEquals(false, ((EditText) a.findViewById(R.id.et_protest_date)).getText().toString().isEmpty());
        ((EditText) a.findViewById(R.id.et_protest_desc)).setText("Clear the footpaths of the main road.");
        Accounts.menu(a, R.id.post_menu_done);
        // The form finishes only after the create call succeeds.
        waitFor("the form to close", a::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNotNull(shadowOf(a).getResultIntent().getStringExtra("success_msg"));
        // Only one protest is expected in the user's own list, since the user is new.
        List<ProtestApi.Protest> mine = ProtestApi.of(server()).matching("myprotest", u.username);
        assertEquals(1, mine.size());
        ProtestApi.Protest created = mine.get(0);
        assertEquals("Footpaths for all", created.title);
        // Both sides are divided by 86400 seconds, so only day numbers are compared: now =
        // 1,000,000,000 gives day 11574, and the start must fall on day 11604.
        assertEquals(State.now() / 86400 + 30, created.starttime / 86400);
    }

    @Test
    public void aDayIsAcceptedWhenNoneIsBooked() throws Exception {
        List<ProtestApi.Protest> live = new ArrayList<>();
        // Collects protests from all three lists so that none of them books a day.
        for (String filter : new String[] {"today", "future", "past"}) {
            live.addAll(ProtestApi.of(server()).matching(filter, null));
        }
        // Protests are marked deleted rather than removed, so the `finally` block can restore them
        // for other tests.
        live.forEach(p -> p.deleted = true);
        try {
            State.User u = Accounts.newUser(null);
            Accounts.logIn(u);
            CreateProtestActivity a = Robolectric.buildActivity(CreateProtestActivity.class).setup().get();
            ((EditText) a.findViewById(R.id.et_protest_title)).setText("First march");
            pickDay(a, 3);
            assertEquals(false, ((EditText) a.findViewById(R.id.et_protest_date)).getText().toString().isEmpty());
            ((EditText) a.findViewById(R.id.et_protest_desc)).setText("Nothing is booked yet.");
            Accounts.menu(a, R.id.post_menu_done);
            waitFor("the form to close", a::isFinishing);
            // With nothing booked, the day three days ahead must be accepted and the protest
            // created.
            assertEquals(1, ProtestApi.of(server()).matching("myprotest", u.username).size());
        } finally {
            live.forEach(p -> p.deleted = false);
        }
    }

    @Test
    public void aPickedPhotoIsAttachedAndShownInTheDetails() throws Exception {
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        CreateProtestActivity a = Robolectric.buildActivity(CreateProtestActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_protest_title)).setText("Lights on the bridge");
        pickDay(a, 45);
        ((EditText) a.findViewById(R.id.et_protest_desc)).setText("The bridge lamps are out.");
        File photo = new File(app().getCacheDir(), "bridge.png");
        // The photo file only needs to exist and hold a few bytes for the upload.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 7});
        AlbumItems item = new AlbumItems();
        item.setImagePath(photo.getAbsolutePath());
        ArrayList<AlbumItems> chosen = new ArrayList<>();
        chosen.add(item);
        // The camera icon starts a picker, and the next line answers it with the chosen list under
        // "img_selection_list".
        a.findViewById(R.id.post_icn_camera).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("img_selection_list", chosen));
        Accounts.menu(a, R.id.post_menu_done);
        waitFor("the form to close", a::isFinishing);

        ProtestApi.Protest created = ProtestApi.of(server()).matching("myprotest", u.username).get(0);
        // The created protest's attachment must be recorded as a photo.
        assertEquals("photo", created.attachment.get("type"));
        String href = (String) created.attachment.get("href");
        // The event id is passed as a long extra to open the created protest's details.
        PmDetailsActivity d = Robolectric.buildActivity(PmDetailsActivity.class,
                new Intent(app(), PmDetailsActivity.class).putExtra("event_id", (long) created.eventId)).setup().get();
        PMDetailsModelView b = ((FragmentPmDetailsBinding) ProtestBrowseTest.binding(d, PmDetailsFragment.class)).getDetails();
        waitFor("the photo", () -> b.imageVisibility.get() == View.VISIBLE);
        // The details view must build the picture address from the server base URL plus the stored
        // href.
        assertEquals(server().url() + href, b.protestPic.get());
    }
}
