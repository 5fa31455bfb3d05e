/*
 * Queries the device MediaStore for images, audio tracks and videos and returns each result to the
 * view asynchronously. Images and videos are queried into the shared mCursor field and passed to
 * AlbumListAsyncTask or VideoListAsyncTask, which read and close the cursor and then call the
 * view. Audio is read in an inline task that also looks up each track's album art. The view is
 * captured in onPresenterCreated, so the three get methods must be called after it, or the result
 * callbacks run against a null view.
 */
package com.dradalio.governeye.presenter.Gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dradalio.governeye.arch.BasePresenter;
import com.dradalio.governeye.model.gallery.AudioItems;
import com.dradalio.governeye.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class GalleryPresenter extends BasePresenter<GalleryContract.View> implements GalleryContract.Presenter {

    private static final String TAG = "GalleryPresenter";
    /**
     * Shared by getImage and getVideo; each call replaces the reference, while the task it started
     * keeps its own copy, and the presenter itself never closes it.
     */
    private android.database.Cursor mCursor;
    private Context mContext;
    private GalleryContract.View mView = null;

    public GalleryPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onPresenterCreated() {
        // getImage and getVideo hand this reference to their tasks when they start, so a task
        // already running keeps the view it was given.
        mView = getView();
    }

    @Override
    public void getImage() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATA
        };
        // The query runs on the calling thread, newest DATE_TAKEN first; only reading the rows is
        // moved to the background task.
        mCursor = mContext.getContentResolver().query(uri, projection, null,
                null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // When the resolver returns a null cursor, no task starts and loadImage is never called.
        if (mCursor != null) {
            new AlbumListAsyncTask(mCursor, mView).execute();
        }

    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void getAudio() {
        // Created on the calling thread, filled only in doInBackground and read in onPostExecute;
        // AsyncTask runs those steps in that order, so the list needs no lock.
        List<AudioItems> mList = new ArrayList<>();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Uri uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                String[] mstringCursorCol = {
                        MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DURATION
                };
                // Tracks come back newest DATE_MODIFIED first.
                Cursor audioCursor = mContext.getContentResolver().query(
                        uri,
                        mstringCursorCol,
                        null,
                        null,
                        MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
                );

                // A null, closed or empty cursor skips the loop, and onAudioList still receives
                // the empty list.
                if (audioCursor != null && !audioCursor.isClosed() && audioCursor.getCount() > 0 && audioCursor.moveToFirst()) {
                    do {
                        AudioItems obj_model = new AudioItems();

                        // The id stored on each item is the track's album id, not a track id.
                        obj_model.setId(
                                audioCursor.getInt(
                                        audioCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
                                )
                        );
                        obj_model.setArtist(
                                audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                        obj_model.setTitle(
                                audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                        );
                        obj_model.setData(
                                audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                        );
                        obj_model.setDisplayName(
                                audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                        );
                        obj_model.setDuration(
                                audioCursor.getInt(audioCursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                        );


                        // Each getAlbumArt call is an extra album query, and this line and the
                        // next each make one, so 50 tracks cost 100 album queries on top of the
                        // track query.
                        Logger.inf(TAG, "Aldum art path=>" + getAlbumArt(String.valueOf(audioCursor.getInt(audioCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)))));
                        obj_model.setAlbumArt(getAlbumArt(String.valueOf(audioCursor.getInt(audioCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)))));

                        // Adding data to list
                        mList.add(obj_model);

                    } while (audioCursor.moveToNext());
                }
                // Closed outside the if, so a cursor that was empty or could not move to its first
                // row is released too.
                if (audioCursor != null) {
                    audioCursor.close();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread; mView is read from the presenter at this point, not
                // captured when the task was created.
                mView.onAudioList(mList);
            }
        }.execute();

    }

    /**
     * Looks up one album row by _ID, passing the id as a selection argument, and returns its
     * ALBUM_ART value. It returns "" when the cursor is null or has no matching row, and whatever
     * getString yields, which may be null, when the row exists but ALBUM_ART is null.
     */
    private String getAlbumArt(String album_id) {
        String stringURL = "";
        // retrieve the album art
        Cursor albumCursor = mContext.getContentResolver().query(
                android.provider.MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Albums._ID,
                        android.provider.MediaStore.Audio.AlbumColumns.ALBUM_ART
                },
                MediaStore.Audio.Albums._ID + "=?",
                new String[]{String.valueOf(album_id)},
                null
        );
        if (albumCursor != null && albumCursor.moveToFirst()) {
            stringURL = albumCursor.getString(albumCursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART));
        }
        if (albumCursor != null) {
            albumCursor.close();
        }
        return stringURL;
    }

    @Override
    public void getVideo() {
        // The query runs on a new thread instead of the caller's; that thread then starts
        // VideoListAsyncTask, which reads and closes the cursor and calls loadVideos.
        new Thread(() -> {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Thumbnails.DATA
            };
            mCursor = mContext.getContentResolver().query(uri, projection,
                    null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

            // As in getImage, a null cursor means no task starts and loadVideos is never called.
            if (mCursor != null) {
                new VideoListAsyncTask(mCursor, mView).execute();
            }
        }).start();

    }
}
