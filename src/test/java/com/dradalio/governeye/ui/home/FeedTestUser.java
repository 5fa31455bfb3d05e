/*
 * Static helpers for the feed tests. login() posts to the shared stub server's login route and
 * writes the four preference values the app reads. The list helpers lay a fragment's recycler out
 * 1080 wide and 40000 tall, so every card gets a child view and a view holder. option() opens a
 * card's option sheet, finds a row by the first text inside it, and taps that row with touch
 * events.
 */
package com.dradalio.governeye.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.home.feed.CardOptionBSheetFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.server.SharedServer;

/** Helpers of the feed job tests: log in through the server's login route, read cards, tap card options. */
public final class FeedTestUser {

    private FeedTestUser() {
    }

    /** Stores what the login screen stores after the server's login answer. */
    public static void login(String user, String password) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SharedServer.get().url() + "api/v2/login").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                // The body is a JSON object with "user" and "password" fields.
                out.write(("{\"user\":\"" + user + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            // Only the "data" object of the answer is read.
            JsonObject data = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
            SharedPrefHandler prefs = SharedPrefHandler.getInstance(RuntimeEnvironment.getApplication());
            prefs.putString("sid", data.get("sid").getAsString());
            prefs.putInt("level_id", data.get("level_id").getAsInt());
            prefs.putString("u_name", data.get("user_name").getAsString());
            // "login" stores the answer's profile_flag, not a fixed true.
            prefs.putBoolean("login", data.get("profile_flag").getAsBoolean());
        } catch (Exception e) {
            // Any failure, such as no connection, a missing field or an unparsable answer, becomes
            // unchecked, so the calling test fails at once.
            throw new IllegalStateException(e);
        }
    }

    /** The list laid out tall enough to hold every card. */
    public static RecyclerView list(Fragment f) {
        // Laid out very tall, so every card is a child; texts() sees only laid-out children.
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        return rv;
    }

    public static int count(Fragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        // Zero until an adapter is set, so a wait on count() > 0 keeps polling instead of failing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The post texts the cards show, top first. */
    public static List<String> texts(Fragment f) {
        RecyclerView rv = list(f);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.expandable_text);
            // A child without expandable_text adds "", so list indices stay in step with the
            // children.
            texts.add(t == null ? "" : t.getText().toString());
        }
        return texts;
    }

    public static View card(Fragment f, int position) {
        // The holder is null for a position that is not laid out, which makes this throw.
        return list(f).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the card's option sheet and taps the row with that text; false when the sheet has no such row. */
    public static boolean option(AppCompatActivity activity, Fragment f, int position, int name) {
        card(f, position).findViewById(R.id.iv_card_option).performClick();
        // Idling lets the sheet fragment be added and its rows bound before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        CardOptionBSheetFragment sheet = (CardOptionBSheetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CardOptionBSheetFragment.class.getSimpleName());
        RecyclerView rows = list(sheet);
        String wanted = activity.getString(name);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (rowText(row).equals(wanted)) {
                // 10 px inside the row's left edge and at its vertical centre, so the tap lands on
                // the row.
                float x = row.getLeft() + 10;
                float y = row.getTop() + row.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
                // Idling runs the action's main-looper work before the caller checks its effects.
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        // Dismissed when no row matches, so the sheet does not stay open for the next option()
        // call.
        sheet.dismiss();
        return false;
    }

    /**
     * Depth first, returning the first non-empty text; a row holding an icon and a label gives the
     * label's text, and a row with no text gives "".
     */
    private static String rowText(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        if (row instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) row;
            for (int i = 0; i < g.getChildCount(); i++) {
                String s = rowText(g.getChildAt(i));
                if (!s.isEmpty()) {
                    return s;
                }
            }
        }
        return "";
    }
}
