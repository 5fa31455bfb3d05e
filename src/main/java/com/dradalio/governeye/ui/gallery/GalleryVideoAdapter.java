/*
 * Shows video thumbnails in the gallery grid, one cell per list item. Cell 0 is a fixed camera
 * icon that the fragment uses to start recording, and every other cell loads from a MediaStore
 * content Uri built from the item id through Picasso. The list is shared with GalleryFragment,
 * which reads it at the same positions on taps.
 */
package com.dradalio.governeye.ui.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.gallery.VideoItems;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = GalleryVideoAdapter.class.getSimpleName();

  private final Context mContext;
  private final List<VideoItems> videoItems;

  GalleryVideoAdapter(Context mContext, List<VideoItems> videoItems) {
    this.mContext = mContext;
    this.videoItems = videoItems;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_for_gallery, parent, false);
    return new GalleryImageHolder(v);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof GalleryImageHolder) {
      GalleryImageHolder imageHolder = (GalleryImageHolder) holder;
      // A recycled cell may still have a Picasso load running from its earlier position, so that
      // load is cancelled first; otherwise it could replace the camera icon when it finishes.
      if (position == 0) {
        Picasso.with(mContext).cancelRequest(imageHolder.mGalleryImage);
        imageHolder.mGalleryImage.setImageResource(android.R.drawable.ic_menu_camera);
        imageHolder.mGalleryImage.setScaleType(ImageView.ScaleType.CENTER);
      } else {
        imageHolder.mGalleryImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The Uri is built from the video's row id in external storage; Picasso scales the image
        // to 200 by 200 pixels, center-cropped.
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoItems.get(position).getId());
        Picasso.with(mContext).load(uri).resize(200, 200).centerCrop().into(imageHolder.mGalleryImage);
      }
    }
  }

  @Override public int getItemCount() {
    return videoItems.size();
  }

  static class GalleryImageHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_GalleryImage) ImageView mGalleryImage;

    GalleryImageHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
