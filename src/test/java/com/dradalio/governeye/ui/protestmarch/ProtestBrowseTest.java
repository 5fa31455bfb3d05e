/*
 * Robolectric tests that drive the protest screens against the stub server. Each test logs in a
 * fresh user, starts the activities and polls with waitFor until the asynchronous loads reach the
 * data-bound views. It then clicks views and checks either the intents that were started or the
 * data behind the list. binding() is also used by the other protest tests to reach a fragment's
 * data binding.
 */
package com.dradalio.governeye.ui.protestmarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.dradalio.governeye.AppTest;
import com.dradalio.governeye.R;
import com.dradalio.governeye.databinding.FragmentListingBinding;
import com.dradalio.governeye.databinding.FragmentPmCategoryListingBinding;
import com.dradalio.governeye.databinding.ItemProtestMarchBinding;
import com.dradalio.governeye.model.protestmarch.PmData;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import stub.server.ProtestApi;
import stub.server.State;

/** The protest screen shows today's protest and the upcoming, previous and own lists; an item opens its details. */
public class ProtestBrowseTest extends AppTest {

    /**
     * The title both tests expect on the category card for today's protest. Waiting for it also
     * waits for the category screen to finish loading.
     */
    static final String TODAY = "Clean Yamuna march";

    /**
     * Finds the fragment by its simple class name used as a tag. findFragmentByTag gives null
     * before that fragment is added, and getView() would then throw, so callers check that the
     * fragment exists first. T is inferred from the assignment, so any binding type can be
     * returned without a cast.
     */
    static <T extends android.databinding.ViewDataBinding> T binding(FragmentActivity a, Class<?> fragment) {
        return DataBindingUtil.getBinding(a.getSupportFragmentManager()
                .findFragmentByTag(fragment.getSimpleName()).getView());
    }

    @Test
    public void todayCardAndUpcomingListOpenDetails() throws Exception {
        Accounts.logIn(Accounts.newUser(null));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Selecting the protest item in the navigation menu must start ProtestMarchActivity. That
        // intent is captured and then reused to build the protest screen.
        home.get().onNavigationItemSelected(new RoboMenuItem(R.id.nav_protest_march));
        Intent open = nextStarted(home.get());
        // Home is taken through pause, stop and destroy before the next activity is built, so it
        // is finished before the protest screen starts.
        home.pause().stop().destroy();
        assertEquals(ProtestMarchActivity.class.getName(), open.getComponent().getClassName());
        ProtestMarchActivity a = Robolectric.buildActivity(ProtestMarchActivity.class, open).setup().get();
        FragmentPmCategoryListingBinding category = binding(a, CategoryListingFragment.class);
        waitFor("today's protest", () -> TODAY.equals(category.txtPmTitle.getText().toString()));

        // The upcoming label swaps in ListingFragment. The wait checks for the fragment and for at
        // least one laid-out row, because getChildAt(0) below is null while the list is empty.
        category.txtUpcoming.performClick();
        waitFor("the upcoming list", () -> a.getSupportFragmentManager().findFragmentByTag("ListingFragment") != null
                && ((FragmentListingBinding) binding(a, ListingFragment.class)).recyclerView.getChildCount() > 0);
        RecyclerView list = ((FragmentListingBinding) binding(a, ListingFragment.class)).recyclerView;
        ItemProtestMarchBinding first = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("Save the city lakes", first.txtPmTitle.getText().toString());

        // The click goes to the first child of the item's layout, not to the row's root view.
        first.layout.getChildAt(0).performClick();
        Intent details = nextStarted(a);
        assertEquals(PmDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the whole PmData parcel under "event_data", so the title can
        // be read from it without the server.
        assertEquals("Save the city lakes", ((PmData) details.getParcelableExtra("event_data")).getTitle());
    }

    @Test
    public void myProtestsListOnlyTheUsersOwn() throws Exception {
        State.User u = Accounts.newUser(null);
        Accounts.logIn(u);
        ProtestApi protests = ProtestApi.of(server());
        // The start is 400 days of 86400 seconds ahead of State.now(), so the protest is upcoming:
        // 400 × 86400 = 34,560,000 seconds.
        protests.add(u.username, "Own march", "Mine.", State.now() + 400 * 86400L, null);
        ProtestMarchActivity a = Robolectric.buildActivity(ProtestMarchActivity.class).setup().get();
        FragmentPmCategoryListingBinding category = binding(a, CategoryListingFragment.class);
        waitFor("the category screen", () -> TODAY.equals(category.txtPmTitle.getText().toString()));

        category.txtMyPm.performClick();
        waitFor("my protests", () -> a.getSupportFragmentManager().findFragmentByTag("ListingFragment") != null
                && ((FragmentListingBinding) binding(a, ListingFragment.class)).recyclerView.getChildCount() > 0);
        // The assertions read the listing's data, not its rows, so they cover every item and not
        // just the ones laid out.
        List<PmData> mine = ((FragmentListingBinding) binding(a, ListingFragment.class)).getPmListing().getData();
        assertEquals(1, mine.size());
        assertEquals("Own march", mine.get(0).getTitle());
        // Protests the user created come back marked deletable.
        assertTrue(mine.get(0).getCanDelete());
    }
}
