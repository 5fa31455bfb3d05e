/*
 * Parses a two-item feed page with Gson, stores it through DatabaseHandler and reads it back. It
 * checks that an item's text and its list of image links survive the round trip.
 */
package com.dradalio.governeye.persistent;

import static org.junit.Assert.assertEquals;

import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.FeedData;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.persistent.db.FeedDataGenerator;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The public feed as the server sends it is kept in the Room cache and read back whole. */
@RunWith(RobolectricTestRunner.class)
public class FeedCacheTest {

    @Test
    public void feedPageIsKeptInRoomWithItsAttachment() {
        // These are the fields both items share, placed ahead of each item's own fields.
        String counts = "\"subject_id\":1,\"user_reacted\":-1,\"comment_cnt\":0,\"is_bookmarked\":false,"
                + "\"is_reportabused\":false,\"user_rating\":0,\"reaction\":{\"like_cnt\":0,\"dislike_cnt\":0,\"confuse_cnt\":0},";
        // Item 9 has an attachment with two links and item 7 has none, so the stored rows cover
        // both shapes.
        FeedData page = new Gson().fromJson("{\"nextid\":7,\"firstid\":9,\"data\":["
                + "{" + counts + "\"id\":9,\"uname\":\"asha\",\"level_id\":4,\"feed\":\"Roads\",\"feed_time\":1700000000,"
                + "\"attachment\":{\"type\":\"image\",\"href_multi\":[\"http://h/a.jpg\",\"http://h/b.jpg\"]}},"
                + "{" + counts + "\"id\":7,\"uname\":\"ravi\",\"level_id\":6,\"feed\":\"Water\",\"feed_time\":1690000000}]}",
                FeedData.class);
        // This class uses the plain Robolectric runner, so no stub server is involved and
        // AppTest's reset of this singleton does not run.
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());

        db.insertFeed(page);

        List<Feed> feeds = FeedDataGenerator.getFeed(db.getFeeds());
        assertEquals(2, feeds.size());
        // The read-back order is not relied on: whichever row has id 9 is the one checked.
        Feed first = feeds.get(0).getId() == 9 ? feeds.get(0) : feeds.get(1);
        assertEquals("Roads", first.getFeed());
        // List equality also checks that the two links keep their order.
        assertEquals(Arrays.asList("http://h/a.jpg", "http://h/b.jpg"), first.getAttachment().getHref_multi());
    }
}
