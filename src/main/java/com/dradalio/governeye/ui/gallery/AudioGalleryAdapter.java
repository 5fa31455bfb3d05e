/*
 * Adapts a list of audio items for a RecyclerView, with one row per list entry. Row 0 always shows
 * a fixed audio icon and no text, while every other row shows a music icon and the title of the
 * item at that index. Each holder inflates the shared gallery row layout and makes its name label
 * visible.
 */
package com.dradalio.governeye.ui.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.gallery.AudioItems;

import java.util.List;

public class AudioGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = "AudioGalleryAdapter";

  private final Context mContext;
  private final List<AudioItems> mAudioList;

  /**
   * The list is kept by reference, so changes to it show up after the next notify call.
   */
  AudioGalleryAdapter(Context context, List<AudioItems> mList) {
    this.mContext = context;
    this.mAudioList = mList;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new AudioHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_view_for_gallery, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Uses the holder's adapter position rather than the position parameter to pick the item.
    int pos = holder.getAdapterPosition();
    if (holder instanceof AudioHolder) {
      AudioHolder mHolder = (AudioHolder) holder;
      // Example: with three items there are three rows; row 0 shows the audio drawable and empty
      // text, rows 1 and 2 show the titles of items 1 and 2, so item 0's title is never shown.
      if (holder.getAdapterPosition() == 0) {
        mHolder.mGalleryImage.setImageResource(R.drawable.audio);
        mHolder.mGalleryImage.setScaleType(ImageView.ScaleType.CENTER);
        // Text is cleared because a recycled holder may still carry a title from another row.
        mHolder.name.setText("");
      } else {
        mHolder.mGalleryImage.setScaleType(ImageView.ScaleType.CENTER);
        mHolder.mGalleryImage.setImageResource(R.drawable.music_icon);
        mHolder.name.setText(mAudioList.get(pos).getTitle());
      }
    }
  }

  @Override
  public int getItemCount() {
    // A null list gives zero rows instead of failing.
    return mAudioList != null ? mAudioList.size() : 0;
  }

  static class AudioHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_GalleryImage)
    ImageView mGalleryImage;

    @BindView(R.id.txt_name)
    TextView name;

    AudioHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      name.setVisibility(View.VISIBLE);
    }
  }
}
