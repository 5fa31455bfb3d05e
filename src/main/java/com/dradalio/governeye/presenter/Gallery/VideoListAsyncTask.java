/*
 * Reads a video cursor on a background thread into VideoItems, each unselected and carrying the
 * row's id and file path, then passes the list to the view's loadVideos on the main thread. The
 * task owns the cursor and closes it whether or not any rows were read.
 */
package com.dradalio.governeye.presenter.Gallery;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.dradalio.governeye.model.gallery.VideoItems;

import java.util.ArrayList;
import java.util.List;

class VideoListAsyncTask extends AsyncTask<Void, Void, List<VideoItems>> {

    private Cursor mCursor;
    private GalleryContract.View view;

    VideoListAsyncTask(@NonNull Cursor cursor, @NonNull GalleryContract.View view) {
        this.mCursor = cursor;
        this.view = view;
    }

    @Override
    protected List<VideoItems> doInBackground(Void... voids) {

        List<VideoItems> mList = new ArrayList<>();
        // The cursor must be open, non-empty and able to move to its first row before the loop
        // runs; otherwise the list stays empty.
        if (mCursor != null && !mCursor.isClosed() && mCursor.getCount() > 0 && mCursor.moveToFirst()) {
            try {
                do {
                    VideoItems obj_model = new VideoItems();

                    // Unlike the two path reads below, _ID is located with getColumnIndex, which
                    // does not throw when the column is missing.
                    obj_model.setId(mCursor.getInt(
                            mCursor.getColumnIndex(MediaStore.Video.Media._ID)
                    ));
                    obj_model.setBoolean_selected(false);
                    obj_model.setStr_path(mCursor.getString(
                            mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    ));
                    // The thumbnail comes from the same DATA column as the path, so both fields
                    // hold the video file path.
                    obj_model.setStr_thumb(
                            mCursor.getString(
                                    mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            )
                    );
                    mList.add(obj_model);

                } while (mCursor.moveToNext());
            } catch (Exception e) {
                // Any failure stops reading and keeps the items already added, so the view gets a
                // partial or empty list.
                e.printStackTrace();
            } finally {
                if (mCursor != null && !mCursor.isClosed()) {
                    mCursor.close();
                }
            }

        }
        // Covers the path where the loop was skipped; after the try block the finally has already
        // closed the cursor, so this check then finds it closed.
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return mList;
    }

    @Override
    protected void onPostExecute(List<VideoItems> videoItems) {
        super.onPostExecute(videoItems);
        view.loadVideos(videoItems);
    }
}
