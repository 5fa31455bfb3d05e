/*
 * Tests of a feed card's media. Each test copies a seed post's attachment into a new top post by
 * another user, opens home as "ravi", and waits for the post and the next page. The seeds used are
 * 2 for photos, 4 for audio and 5 for video. A tapped photo zooms in its container or opens
 * ImageViewActivity on the album's pager. The video's player instance moves to the full-screen
 * view and back. Audio plays through to its end and then pauses. player() reads the card's player
 * through reflection on the holder's fields.
 */
package com.dradalio.governeye.ui.home;

import static com.dradalio.governeye.ui.home.FeedTestUser.card;
import static com.dradalio.governeye.ui.home.FeedTestUser.list;
import static com.dradalio.governeye.ui.home.FeedTestUser.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.home.feed.FeedFragment;
import com.dradalio.governeye.ui.home.feed.VideoViewHolder;
import com.dradalio.governeye.ui.imageview.ImageViewActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.PostStore;

/** Photos zoom and open in the gallery, a video goes full screen and back, audio plays and pauses. */
public class FullScreenMediaTest extends FeedScreenTest {

    /** A new post on top of the public feed with the attachment of a seed post, changed by the extra pairs. */
    private static FeedFragment homeWith(PostStore.Post[] made, int seed, Object... extra) {
        // Copied into a new map, so the puts below leave the seed's attachment untouched.
        Map<String, Object> attachment = new LinkedHashMap<>(PostStore.of(server()).get(seed).attachment);
        // Extra arguments come as key and value pairs, e.g. "href_multi", one replaces the photo
        // list; an odd count throws.
        for (int i = 0; i < extra.length; i += 2) {
            attachment.put((String) extra[i], extra[i + 1]);
        }
        PostStore.Post post = PostStore.of(server()).add("meeramla", 6, "Media " + System.nanoTime(), attachment);
        // Handed back through the array because the method returns the feed.
        made[0] = post;
        HomeActivity home = openHome("ravi", "ravi1234");
        FeedFragment feed = tab(home, 0);
        waitFor("new post on top", () -> post.text.equals(texts(feed).get(0)));
        // The tall list asks for the next page at once; its rows rebind every card, so it must land before a tap.
        waitFor("next page", () -> feed.getView().findViewById(R.id.layout_load_more_progress).getVisibility() == View.GONE);
        return feed;
    }

    private static void animate() {
        // Advances the main looper by one second, running animations and the delayed tasks due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Player player(Object holder) throws Exception {
        // getDeclaredField looks only at the object's own class, so this needs "helper" on the
        // holder's class and "exoPlayer" on the helper's class, or it throws.
        Field helper = holder.getClass().getDeclaredField("helper");
        helper.setAccessible(true);
        Object h = helper.get(holder);
        Field exo = h.getClass().getDeclaredField("exoPlayer");
        exo.setAccessible(true);
        return (Player) exo.get(h);
    }

    private static String url(Player player) {
        return player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void photoZoomsAndShrinksBack() {
        PostStore.Post[] post = new PostStore.Post[1];
        // Only the first photo of seed 2, so the card shows the single-photo view iv_image.
        List<Object> one = Collections.singletonList(((List<?>) PostStore.of(server()).get(2).attachment.get("href_multi")).get(0));
        FeedFragment feed = homeWith(post, 2, "href_multi", one);
        HomeActivity home = (HomeActivity) feed.getActivity();
        View container = home.findViewById(R.id.img_container);

        card(feed, 0).findViewById(R.id.iv_image).performClick();
        animate();
        assertEquals(View.VISIBLE, container.getVisibility());
        // Checked after a second of animation, with the scale back at 1 within 0.01.
        assertEquals(1f, home.findViewById(R.id.iv_expended_img).getScaleX(), 0.01f);
        home.onBackPressed();
        animate();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void tappedPhotoOfAlbumOpensGalleryThere() {
        PostStore.Post[] post = new PostStore.Post[1];
        FeedFragment feed = homeWith(post, 2);
        card(feed, 0).findViewById(R.id.iv_image_multiple).performClick();
        Intent gallery = nextStarted(feed.getActivity());
        assertEquals(ImageViewActivity.class.getName(), gallery.getComponent().getClassName());

        ImageViewActivity screen = Robolectric.buildActivity(ImageViewActivity.class, gallery).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Seed 2's album gives two pages, and the gallery opens on index 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());
    }

    /** A screen as wide as the laid-out list and tall, so that the video card is on it as a tap on play needs. */
    @Test
    @Config(qualifiers = "w1080dp-h2000dp")
    public void videoPlaysFullScreenAndComesBack() throws Exception {
        PostStore.Post[] post = new PostStore.Post[1];
        FeedFragment feed = homeWith(post, 5);
        HomeActivity home = (HomeActivity) feed.getActivity();
        // Position 0 is the new video post, so its holder is a VideoViewHolder.
        VideoViewHolder holder = (VideoViewHolder) list(feed).findViewHolderForAdapterPosition(0);

        holder.playBtn.performClick();
        Player player = holder.videoPlayer.getPlayer();
        // The player's item is the server url plus the attachment's "mp4href".
        assertEquals(server().url() + post[0].attachment.get("mp4href"), url(player));
        assertTrue(player.getPlayWhenReady());

        holder.itemView.findViewById(R.id.exo_fullscreen).performClick();
        View container = home.findViewById(R.id.video_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The same player instance, not a new one, is shown in the full-screen view.
        assertSame(player, ((PlayerView) container.findViewById(R.id.video_player)).getPlayer());

        home.onBackPressed();
        // Back returns that instance to the card's view and hides the container.
        assertSame(player, holder.videoPlayer.getPlayer());
        assertEquals(View.GONE, container.getVisibility());
    }

    private static Player playThrough(FeedFragment feed, int position) throws Exception {
        card(feed, position).findViewById(R.id.iv_play).performClick();
        Player player = player(list(feed).findViewHolderForAdapterPosition(position));
        assertTrue(player.getPlayWhenReady());
        // Each check first advances a second, so playback moves on until it reaches the ended
        // state.
        waitFor("played through", () -> {
            animate();
            return player.getPlaybackState() == Player.STATE_ENDED;
        });
        // At the end the position is 1000 ms.
        assertEquals(1000, player.getCurrentPosition());
        return player;
    }

    @Test
    public void audioPlaysAndPauses() throws Exception {
        PostStore.Post[] post = new PostStore.Post[1];
        FeedFragment feed = homeWith(post, 4);
        Player player = playThrough(feed, 0);
        // Audio plays from the attachment's "href".
        assertEquals(server().url() + post[0].attachment.get("href"), url(player));
        // A second click on play pauses, which leaves playWhenReady false.
        card(feed, 0).findViewById(R.id.iv_play).performClick();
        assertFalse(player.getPlayWhenReady());
    }
}
