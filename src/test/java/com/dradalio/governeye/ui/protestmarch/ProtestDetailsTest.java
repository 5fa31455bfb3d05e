/*
 * Tests for PmDetailsActivity against the stub server: joining and leaving, the creator deleting
 * through the option sheet and a confirmation dialog, a two-photo grid opening the image viewer,
 * and a short link opening a protest. The tests build the activity, take PMDetailsModelView from
 * the fragment's binding, and wait on its observable fields because the loads finish
 * asynchronously. withText searches the view tree for a shown label and is also used by
 * ProtestCommentsTest.
 */
package com.dradalio.governeye.ui.protestmarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.databinding.FragmentPmBottomsheetBinding;
import com.dradalio.governeye.databinding.FragmentPmDetailsBinding;
import com.dradalio.governeye.databinding.ItemPmOptionMenuBinding;
import com.dradalio.governeye.ui.imageview.ImageViewActivity;
import com.dradalio.governeye.ui.login.Accounts;
import com.dradalio.governeye.viewmodel.PMDetailsModelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.ProtestApi;
import stub.server.State;

/** Details show the protest; join and leave change the server's count; its creator deletes it; a short link opens it. */
public class ProtestDetailsTest extends AppTest {

    private static ProtestApi.Protest newProtest(State.User creator, int day) {
        // The start is day × 86400 seconds ahead, and the title includes the day. For example, 410
        // gives "March 410", starting 35,424,000 seconds after State.now().
        return ProtestApi.of(server()).add(creator.username, "March " + day, "About it.", State.now() + day * 86400L, null);
    }

    private static PmDetailsActivity open(Intent intent) {
        PmDetailsActivity a = Robolectric.buildActivity(PmDetailsActivity.class, intent).setup().get();
        return a;
    }

    private static PMDetailsModelView details(PmDetailsActivity a) {
        return ((FragmentPmDetailsBinding) ProtestBrowseTest.binding(a, PmDetailsFragment.class)).getDetails();
    }

    /** The shown view whose text is the given one, or null. */
    static View withText(View v, String text) {
        // A match must be a TextView, or a subclass such as Button, with exactly this text, and it
        // must pass isShown(). Copies that are hidden, or sit under a hidden parent, are skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        // Searches depth-first in child order and returns the first match. For a view that is not
        // a ViewGroup the loop body never runs.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Callers that call performClick on the result right away would throw here if the text is
        // not shown.
        return null;
    }

    @Test
    public void joinAndLeaveChangeTheCount() throws Exception {
        ProtestApi.Protest p = newProtest(Accounts.newUser(null), 410);
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        PmDetailsActivity a = open(new Intent(app(), PmDetailsActivity.class).putExtra("event_id", (long) p.eventId));
        PMDetailsModelView b = details(a);
        // A matching title alone is not enough; the progress view must also be GONE before the
        // Join button is clicked.
        waitFor("the details", () -> p.title.equals(b.title.get()) && b.progressVisibility.get() == View.GONE);
        withText(a.getWindow().getDecorView(), "Join").performClick();
        // The join counts as done only when the button is enabled again and the count reads
        // "Joined by 1".
        waitFor("the join", () -> b.joinEnabled.get() && "Joined by 1".equals(b.joinedCount.get()));
        // The member list is checked on the server's record, not only in the UI.
        assertTrue(p.members.contains(u.username));
        withText(a.getWindow().getDecorView(), "Leave").performClick();
        waitFor("the leave", () -> b.joinEnabled.get() && "Joined by 0".equals(b.joinedCount.get()));
        assertFalse(p.members.contains(u.username));
        // After leaving, the count is back to 0 and the button label is back to "Join".
        assertEquals("Join", b.joinButton.get());
    }

    @Test
    public void creatorDeletesThroughTheOptionSheet() throws Exception {
        State.User creator = Accounts.newUser(null);
        ProtestApi.Protest p = newProtest(creator, 420);
        Accounts.logIn(creator);
        PmDetailsActivity a = open(new Intent(app(), PmDetailsActivity.class).putExtra("event_id", (long) p.eventId)
                .putExtra("event_click", 3));
        PMDetailsModelView b = details(a);
        waitFor("the details", () -> p.title.equals(b.title.get()) && b.progressVisibility.get() == View.GONE);
        // The creator gets no Join button.
        assertEquals(View.GONE, b.joinButtonVisibility.get());

        // The option sheet is opened by calling the model directly, with a null view argument.
        b.onClickOption(null);
        waitFor("the option sheet", () -> a.getSupportFragmentManager().findFragmentByTag("CardOptionBSheetFragment") != null);
        RecyclerView options = ((FragmentPmBottomsheetBinding) android.databinding.DataBindingUtil.getBinding(
                a.getSupportFragmentManager().findFragmentByTag("CardOptionBSheetFragment").getView())).recyclerView;
        // measure(0, 0) uses an UNSPECIFIED spec, and layout gives the list a 600×600 area.
        // Together they make the RecyclerView create its rows, so getChildCount() is above zero.
        options.measure(0, 0);
        options.layout(0, 0, 600, 600);
        // Every row labelled "Delete" is clicked. If there is none, no dialog appears and the wait
        // below fails.
        for (int i = 0; i < options.getChildCount(); i++) {
            ItemPmOptionMenuBinding item = android.databinding.DataBindingUtil.getBinding(options.getChildAt(i));
            if ("Delete".equals(item.txtCrdOptItm.getText().toString())) {
                item.layout.performClick();
            }
        }
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the activity to close", a::isFinishing);

        assertTrue(p.deleted);
        // The record is flagged as deleted, and find no longer returns it.
        assertNull(ProtestApi.of(server()).find(p.eventId));
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("event_click", -1));
    }

    @Test
    public void twoPhotosShowInTheGridAndOpenTheViewer() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 7};
        // Both stored files hold the same bytes. storeFile returns server paths that the media map
        // below points to.
        List<String> paths = Arrays.asList(server().state().storeFile("a.png", "image/png", png),
                server().state().storeFile("b.png", "image/png", png));
        // The protest's media map uses type "photo", "href" for the first path and "href_multi"
        // for the full list.
        Map<String, Object> photos = new HashMap<>();
        photos.put("type", "photo");
        photos.put("href", paths.get(0));
        photos.put("href_multi", paths);
        ProtestApi.Protest p = ProtestApi.of(server()).add(Accounts.newUser(null).username, "March 440", "About it.",
                State.now() + 440 * 86400L, photos);
        Accounts.logIn(Accounts.newUser(null));
        PmDetailsActivity a = open(new Intent(app(), PmDetailsActivity.class).putExtra("event_id", (long) p.eventId));
        FragmentPmDetailsBinding binding = (FragmentPmDetailsBinding) ProtestBrowseTest.binding(a, PmDetailsFragment.class);
        // Both grid images must be shown before the first one is clicked.
        waitFor("both photos", () -> binding.multi1st.isShown() && binding.ivImageMultiple.isShown());

        binding.multi1st.performClick();
        Intent viewer = nextStarted(a);
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets each stored path prefixed with the server URL, in the order stored.
        assertEquals(Arrays.asList(server().url() + paths.get(0), server().url() + paths.get(1)),
                viewer.getStringArrayListExtra("image_list"));
    }

    @Test
    public void shortLinkOpensTheProtest() throws Exception {
        ProtestApi.Protest p = newProtest(Accounts.newUser(null), 430);
        Accounts.logIn(Accounts.newUser(null));
        // This intent has only an ACTION_VIEW URI of the server URL plus the short code, with no
        // event_id extra, yet the details must still load this protest.
        PmDetailsActivity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse(server().url() + p.shortCode)));
        PMDetailsModelView b = details(a);
        waitFor("the details", () -> p.title.equals(b.title.get()) && b.progressVisibility.get() == View.GONE);
    }
}
