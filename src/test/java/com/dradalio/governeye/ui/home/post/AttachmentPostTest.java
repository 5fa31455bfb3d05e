/*
 * Drives the composer through each attachment kind and checks the post the server stores. Each
 * test logs in a level-6 user and opens the composer from Home. attach answers the icon's picker
 * with a result intent, and publish fills the text, picks region and language, taps done and polls
 * until the screen finishes before reading the author's newest post. Uploaded bytes are fetched
 * back from the stored href: photos and audio resolve relative to the post server, while video
 * goes to a separate S3 server named through a system property.
 */
package com.dradalio.governeye.ui.home.post;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.gallery.AlbumItems;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.server.PostStore;
import stub.server.S3Server;
import stub.server.State;

/** Photo, link, audio and video posts reach the server with their attachment. */
public class AttachmentPostTest extends PostScreens {

    /**
     * Writes the bytes to a file of that name in the app's cache directory, replacing any earlier
     * content, so the app can read it back by absolute path.
     */
    private static File file(String name, byte[] bytes) throws Exception {
        File f = new File(app().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /**
     * Reads the whole response body of the URL into memory in 8 KB chunks; the loop ends when read
     * returns -1 at the end of the stream.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Taps the attachment icon and answers the picker it opens with the given result. */
    private static void attach(CreatePostActivity a, int icon, Intent result) {
        // click idles the main looper, so the icon's handler has already started the picker before
        // it is taken from the shadow's queue of started intents.
        click(a, icon);
        Intent picker = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /**
     * The text carries the author's name so each run's post is distinct; the result is the
     * author's newest stored post, or null if none is stored.
     */
    private static PostStore.Post publish(CreatePostActivity a, String author) {
        ((EditText) a.findViewById(R.id.post_edt_txt)).setText("With attachment " + author);
        chooseRegionAndLanguage(a);
        Accounts.menu(a, R.id.post_menu_done);
        // The video upload's listener passes each state on 10 ms later; the main looper's clock moves only here.
        waitFor("the post", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return a.isFinishing();
        });
        return newest(author);
    }

    @Test
    public void photosArePostedAsAnAlbum() throws Exception {
        State.User u = user(6);
        CreatePostActivity a = openComposer();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        ArrayList<AlbumItems> chosen = new ArrayList<>();
        for (String name : new String[]{"one.png", "two.png"}) {
            AlbumItems item = new AlbumItems();
            item.setImagePath(file(name, png).getAbsolutePath());
            chosen.add(item);
        }
        // The picker result carries the chosen items under img_selection_list; both items point at
        // files holding the same bytes.
        attach(a, R.id.post_icn_camera, new Intent().putParcelableArrayListExtra("img_selection_list", chosen));
        PostStore.Post p = publish(a, u.username);

        assertEquals("album_photo", p.attachment.get("type"));
        // href_multi holds one path per photo, relative to the server URL; the second one is
        // fetched back to check that its bytes arrived unchanged.
        List<?> photos = (List<?>) p.attachment.get("href_multi");
        assertEquals(2, photos.size());
        assertArrayEquals(png, fetch(server().url() + photos.get(1)));
    }

    @Test
    public void linkPreviewComesFromTheLink() throws Exception {
        State.User u = user(6);
        CreatePostActivity a = openComposer();
        click(a, R.id.post_icn_link);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_link)).setText("https://www.civic.example/roads/ward-12");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the link's host name shows in the composer before publishing.
        waitFor("the preview", () -> Accounts.shows(a, "civic.example"));
        PostStore.Post p = publish(a, u.username);

        assertEquals("core_link", p.attachment.get("type"));
        assertEquals("https://www.civic.example/roads/ward-12", p.attachment.get("href"));
        // The expected description is the link's path with slashes and hyphens turned into spaces:
        // /roads/ward-12 gives roads ward 12.
        assertEquals("roads ward 12", p.attachment.get("description"));
    }

    @Test
    public void audioIsUploadedAndPosted() throws Exception {
        State.User u = user(6);
        CreatePostActivity a = openComposer();
        byte[] audio = "3gp audio".getBytes();
        // The picker result names the recorded file under audio_path.
        attach(a, R.id.post_icn_audio, new Intent().putExtra("audio_path", file("note.3gpp", audio).getAbsolutePath()));
        PostStore.Post p = publish(a, u.username);

        assertEquals("music_playlist_song", p.attachment.get("type"));
        assertArrayEquals(audio, fetch(server().url() + p.attachment.get("href")));
    }

    @Test
    public void videoGoesToS3AndIsPosted() throws Exception {
        S3Server s3 = new S3Server().start();
        // The system property points the app at the S3 server's URL, which is where the video href
        // must start.
        System.setProperty("governeye.s3.url", s3.url());
        State.User u = user(6);
        CreatePostActivity a = openComposer();
        byte[] video = "mp4 video bytes".getBytes();
        String path = file("clip.mp4", video).getAbsolutePath();
        // The same file serves as both the video and its thumbnail.
        attach(a, R.id.post_icn_video, new Intent().putExtra("videoPath", path).putExtra("videoThumbPath", path));
        PostStore.Post p = publish(a, u.username);

        assertEquals("video", p.attachment.get("type"));
        String href = (String) p.attachment.get("href");
        // Unlike photo and audio, the video href is absolute and lies on the S3 server.
        assertTrue(href.startsWith(s3.url()));
        assertArrayEquals(video, fetch(href));
        // The video post also heads the whole feed, not only this author's posts.
        assertEquals(p, PostStore.of(server()).newestFirst(x -> true).get(0));
    }
}
