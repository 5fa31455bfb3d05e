/*
 * Robolectric tests of the media picker, run against a fake MediaStore. device() registers the
 * MediaRows provider under MediaStore.AUTHORITY and grants camera, storage and recording
 * permissions before each test, so each test only fills the uri tables it needs. Each test opens
 * GalleryActivity with an intent, waits in grid() until the adapter has the expected cell count,
 * and lays the grid out so view holders exist. It then taps or clicks and reads the result intent
 * the picker sets as it finishes. In every test here the grid has one more cell than the table has
 * rows: two images give three cells, and an empty table gives one.
 */
package com.dradalio.governeye.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.gallery.AlbumItems;
import com.dradalio.governeye.ui.home.post.CreatePostActivity;
import com.dradalio.governeye.ui.home.post.PostScreens;
import com.dradalio.governeye.ui.home.post.bottomsheet.AudioBSheetFragment;
import com.dradalio.governeye.ui.login.Accounts;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The media picker lists the device's MediaStore, takes a camera photo or records audio, and answers its caller. */
public class GalleryTest extends PostScreens {

    /** The device's MediaStore: rows per content uri, whatever the projection asks. */
    public static class MediaRows extends ContentProvider {
        /**
         * Keyed by the exact content uri the picker queries; a uri with no entry has no table.
         */
        final Map<Uri, MatrixCursor> tables = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection, arguments and sort order, and answers with a fresh cursor
         * on every call, so a caller that moves or closes it leaves the stored rows intact for the
         * next query.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor rows = tables.get(uri);
            // An unregistered uri answers null, as a provider with no such table would.
            if (rows == null) {
                return null;
            }
            // The copy keeps the column names, so the picker's column lookups by name still match.
            MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
            // Walking moves the stored cursor; starting with moveToFirst resets it, so a second
            // query again sees every row. An empty table gives an empty copy with the same
            // columns.
            for (rows.moveToFirst(); !rows.isAfterLast(); rows.moveToNext()) {
                Object[] row = new Object[rows.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    // Every value is copied as a string, e.g. the duration 61000 becomes "61000".
                    row[i] = rows.getString(i);
                }
                copy.addRow(row);
            }
            return copy;
        }
        /**
         * The picker only reads, so type, insert, delete and update do nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty tables
     * map.
     */
    private final MediaRows media = new MediaRows();

    @Before
    public void device() {
        // Registered before each test, so content resolver queries on the MediaStore authority
        // reach this instance and its tables.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        // Granted up front, so permission checks on the camera, storage and recording paths pass.
        shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    private static GalleryActivity open(Intent intent) {
        // setup() runs the activity through create, start and resume, so the grid's loading starts
        // before this returns.
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    private static RecyclerView grid(Activity a, int cells) {
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // The count is awaited because the adapter may be set or filled after the activity is set
        // up; an exact count also proves the number of rows read.
        waitFor(cells + " cells", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == cells);
        // Without a measure and layout the grid has no children, and
        // findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        return grid;
    }

    /** A finger tap on a cell of the grid. */
    private static void tap(RecyclerView grid, int position) {
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // The centre of the cell in the grid's coordinates, where both touch events land.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatched to the grid instead of calling performClick, so the tap goes through the
        // grid's own touch handling.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A click, then the main-looper tasks queued up to it (the click debouncer's re-enable among them), not
     * those they queue again.
     */
    private static void press(View view) {
        view.performClick();
        boolean[] reached = {false};
        // The marker is posted at the end of the queue, so once it has run every task queued
        // before it has run too.
        view.post(() -> reached[0] = true);
        // Runs tasks one at a time, because idling would never end while animations repost
        // themselves; the cap bounds the loop and the assert fails if the marker was never
        // reached.
        for (int i = 0; i < 10000 && !reached[0]; i++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        assertTrue(reached[0]);
    }

    @Test
    public void composerGetsThePhotosPickedFromMediaStore() throws Exception {
        user(4);
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        images.addRow(new Object[]{"/sdcard/DCIM/ward12-road.jpg"});
        images.addRow(new Object[]{"/sdcard/DCIM/ward12-drain.jpg"});
        // Two rows give a grid of three cells; cell 2 holds the second row.
        media.tables.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images);
        CreatePostActivity composer = openComposer();
        click(composer, R.id.post_icn_camera);
        Intent request = nextStarted(composer);
        assertEquals(GalleryActivity.class.getName(), request.getComponent().getClassName());

        GalleryActivity picker = open(request);
        RecyclerView grid = grid(picker, 3);
        // Clicking cell 2 selects "ward12-drain.jpg"; the returned position extra is the cell's
        // adapter position "2", not the row index 1.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout).performClick();
        Accounts.menu(picker, R.id.post_menu_done);

        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        List<AlbumItems> chosen = result.getParcelableArrayListExtra("img_selection_list");
        assertEquals(1, chosen.size());
        assertEquals("/sdcard/DCIM/ward12-drain.jpg", chosen.get(0).getImagePath());
        assertEquals("2", result.getStringArrayListExtra("img_selection_position").get(0));
        // The picker's result is fed back to the composer as if the picker had returned it.
        shadowOf(composer).receiveResult(request, Activity.RESULT_OK, result);
        assertTrue(Accounts.shows(composer, composer.getString(R.string.img_attached)));
    }

    @Test
    public void cameraPhotoIsReturned() {
        // An empty image table leaves the grid with its single extra cell.
        media.tables.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new MatrixCursor(new String[]{MediaStore.Images.Media.DATA}));
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Gives the capture intent an activity to resolve to on the shadow package manager.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        GalleryActivity picker = open(new Intent(app(), GalleryActivity.class).putExtra("fromPost", "fromCamera"));
        tap(grid(picker, 1), 0);
        Intent capture = nextStarted(picker);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // A 4x3 bitmap under "data" plays the camera's reply; reading width 4 back from
        // "imageExtras" shows the same extras were passed on.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        assertTrue(picker.isFinishing());
        Bundle extras = shadowOf(picker).getResultIntent().getBundleExtra("imageExtras");
        assertEquals(4, ((Bitmap) extras.get("data")).getWidth());
    }

    @Test
    public void recordedAudioIsReturned() {
        MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION});
        // Album id 7 and the 61000 duration are stored as strings by MediaRows.
        songs.addRow(new Object[]{7, "Ward anthem", "/sdcard/Music/anthem.mp3", "Choir", "anthem.mp3", 61000});
        media.tables.put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songs);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);

        GalleryActivity picker = open(new Intent(app(), GalleryActivity.class).putExtra("fromPost", "fromAudio"));
        // One song gives two cells; tapping cell 0 brings up the audio sheet, as the lookup of the
        // sheet by its class name shows.
        RecyclerView grid = grid(picker, 2);
        assertTrue(Accounts.shows(picker, "Ward anthem"));
        tap(grid, 0);
        // The sheet's pulse animation and record timer repost themselves forever: no looper idling from here.
        picker.getSupportFragmentManager().executePendingTransactions();
        Fragment sheet = picker.getSupportFragmentManager().findFragmentByTag(AudioBSheetFragment.class.getSimpleName());
        assertNotNull(sheet);
        View record = sheet.getView().findViewById(R.id.img_audio_record);
        // Each press drains the tasks queued up to it, so the debounced record view accepts the
        // second press.
        press(record);
        press(record);
        sheet.getView().findViewById(R.id.img_audio_send).performClick();

        assertTrue(picker.isFinishing());
        String path = shadowOf(picker).getResultIntent().getStringExtra("audio_path");
        // The path is the assert message, so a failure shows the path that was returned.
        assertTrue(path, path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"));
        assertTrue(path, path.endsWith(".3gpp"));
    }
}
