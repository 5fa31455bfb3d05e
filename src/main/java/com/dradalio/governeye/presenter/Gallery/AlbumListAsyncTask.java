/*
 * Turns an image cursor into a list of AlbumItems on a background thread, then hands the list to
 * the view's loadImage on the main thread. The task takes over the cursor and closes it on every
 * path where it is not null, so the caller must not use the cursor after execute().
 */
package com.dradalio.governeye.presenter.Gallery;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.dradalio.governeye.model.gallery.AlbumItems;

import java.util.ArrayList;
import java.util.List;

class AlbumListAsyncTask extends AsyncTask<Void, Void, List<AlbumItems>> {

    private Cursor mCursor;
    private GalleryContract.View view;

    AlbumListAsyncTask(@NonNull Cursor cursor, @NonNull GalleryContract.View view) {
        this.mCursor = cursor;
        this.view = view;
    }

    @Override
    protected List<AlbumItems> doInBackground(Void... voids) {
        List<AlbumItems> mList = new ArrayList<>();
        // moveToFirst is checked as well as the count, so a cursor that cannot be positioned skips
        // the loop; that case and the empty one fall through to the close below.
        if (mCursor != null && mCursor.getCount() > 0 && mCursor.moveToFirst()) {
            try {
                do {
                    AlbumItems obj_model = new AlbumItems();
                    obj_model.setImagePath(
                            mCursor.getString(
                                    mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            )
                    );
                    // The thumbnail is read from the same DATA column as the path, so both fields
                    // hold the image file path.
                    obj_model.setImageThumb(
                            mCursor.getString(
                                    mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            )
                    );

                    mList.add(obj_model);

                } while (mCursor.moveToNext());
            } catch (Exception e) {
                // Any failure, such as getColumnIndexOrThrow not finding DATA, stops the loop but
                // keeps the items already added, so the view gets a partial or empty list.
                e.printStackTrace();
            } finally {
                if (mCursor != null && !mCursor.isClosed()) {
                    mCursor.close();
                }
            }
        } else if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return mList;
    }

    @Override
    protected void onPostExecute(List<AlbumItems> albumItemsList) {
        super.onPostExecute(albumItemsList);
        // Runs on the main thread; the view passed to the constructor must still be non-null here.
        view.loadImage(albumItemsList);
    }
}
