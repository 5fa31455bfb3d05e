/*
 * Shows device images in the gallery grid and, when clicks are enabled, lets the user toggle up to
 * four of them as selected. Selection lives in each AlbumItems object of the list shared with
 * GalleryFragment, so the fragment's restored indices and this adapter's getters see the same
 * state. Cell 0 is the camera placeholder and never takes a selection click. Both getters scan the
 * whole list on each call, and the fragment reads them when the user confirms.
 */
package com.dradalio.governeye.ui.gallery;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.gallery.AlbumItems;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = ImageGalleryAdapter.class.getSimpleName();
  /**
   * A toggle that would push the selection count above this value is undone.
   */
  private static final int MAX_SELECTION = 4;
  private final Context mContext;
  private final List<AlbumItems> mAlbumList;
  /**
   * False in single-pick mode, where taps are handled only by the fragment's touch listener.
   */
  private final boolean isClickEnable;

  ImageGalleryAdapter(Context mContext, List<AlbumItems> mAlbumList, boolean isClickEnable) {
    this.mContext = mContext;
    this.mAlbumList = mAlbumList;
    this.isClickEnable = isClickEnable;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
      LayoutInflater.from(mContext).inflate(R.layout.recycler_view_for_gallery, parent, false);
    return new GalleryImageHolder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof GalleryImageHolder) {
      GalleryImageHolder imageHolder = (GalleryImageHolder) holder;
      if (position == 0) {
        imageHolder.mGalleryImage.setImageResource(android.R.drawable.ic_menu_camera);
        imageHolder.mGalleryImage.setScaleType(ImageView.ScaleType.CENTER);
        imageHolder.selectedImg.setVisibility(View.GONE);
        // A recycled holder may still carry a toggle listener from an image position, so it is
        // removed for the camera cell.
        imageHolder.layout.setOnClickListener(null);
      } else {
        // Unselected cells hide the overlay so a recycled holder does not keep one from its
        // previous item.
        if (mAlbumList.get(position).isSelection()) {
          Picasso.with(mContext)
            .load(R.drawable.select_pic)
            .into(imageHolder.selectedImg);
          imageHolder.selectedImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
          imageHolder.selectedImg.setVisibility(View.VISIBLE);
        } else {
          imageHolder.selectedImg.setVisibility(View.GONE);
        }
        imageHolder.mGalleryImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Image paths are local files; the placeholder shows until Picasso delivers the 200 by 200
        // image.
        Uri uri = Uri.fromFile(new File(mAlbumList.get(position).getImagePath()));
        Picasso.with(mContext)
          .load(uri)
          .resize(200, 200)
          .placeholder(R.drawable.no_image)
          .into(imageHolder.mGalleryImage);

        if (isClickEnable) {
          // Toggles first, then checks the count: selecting a fifth image gives 5, which is above
          // 4, so that item is deselected again and a toast explains. Deselecting never exceeds
          // the limit. notifyDataSetChanged redraws every overlay.
          imageHolder.layout.setOnClickListener(view -> {
            mAlbumList.get(position).setSelection(!mAlbumList.get(position).isSelection());
            if (getSelectionCount() > MAX_SELECTION) {
              mAlbumList.get(position).setSelection(false);
              Toast.makeText(mContext, mContext.getString(R.string.image_selection_error),
                Toast.LENGTH_SHORT).show();
            }
            notifyDataSetChanged();
          });
        }
      }
    }
  }

  @Override public int getItemCount() {
    return mAlbumList.size();
  }

  /**
   * Counts by building the full selection list.
   */
  private int getSelectionCount() {
    return getSelectionList().size();
  }

  public List<AlbumItems> getSelectionList() {
    List<AlbumItems> mSelectionList = new ArrayList<>();
    for (AlbumItems items : mAlbumList) {
      if (items.isSelection()) {
        mSelectionList.add(items);
      }
    }
    return mSelectionList;
  }

  /**
   * Indices include the camera cell at 0, so the first real image is "1"; loadImage relies on this
   * when it marks them again after inserting its own placeholder.
   */
  public ArrayList<String> getSelectionListPosition() {
    ArrayList<String> mSelectionList = new ArrayList<>();
    for (int i = 0; i < mAlbumList.size(); i++) {
      if (mAlbumList.get(i).isSelection()) {
        mSelectionList.add(String.valueOf(i));
      }
    }
    return mSelectionList;
  }

  static class GalleryImageHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_GalleryImage) ImageView mGalleryImage;
    @BindView(R.id.img_selection_overlay) ImageView selectedImg;
    @BindView(R.id.layout) View layout;

    GalleryImageHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
