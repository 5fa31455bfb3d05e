/*
 * Shows image thumbnails for a list of AlbumItems, loading each image file through Picasso, and
 * lets the user remove items that are not yet uploaded. The list is kept by reference and the
 * adapter never changes it. The cross button reports the position to PreviewCallback.onRemoveItem
 * and then calls notifyDataSetChanged, so a removal only shows if the callback has already changed
 * the shared list. Uploaded items show a tick instead of the cross.
 */
package com.dradalio.governeye.ui.home.post;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.gallery.AlbumItems;
import com.dradalio.governeye.ui.protestmarch.CreateProtestMarchFragment;
import com.dradalio.governeye.utils.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PreviewGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "PreviewGridAdapter";
    private final Context mContext;
    private final List<AlbumItems> mAlbumList;
    /**
     * The assignments in both constructors compile because PostFragment and
     * CreateProtestMarchFragment are each usable as a PreviewCallback.
     */
    private PreviewCallback mCallback;


    PreviewGridAdapter(Context context, List<AlbumItems> albumList, PostFragment callback) {
        mContext = context;
        mAlbumList = albumList;
        try {
            mCallback = callback;
        } catch (ClassCastException e) {
            Logger.err(TAG, "PostFragment must implements PreviewCallback interface",e);
        }
    }

    public PreviewGridAdapter(Context context, List<AlbumItems> albumList, CreateProtestMarchFragment callback) {
        mContext = context;
        mAlbumList = albumList;
        try {
            mCallback = callback;
        } catch (ClassCastException e) {
            Logger.err(TAG, "PostFragment must implements PreviewCallback interface",e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_multiple_img_preview, parent,
                false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageHolder imageholder = (ImageHolder) holder;
        // The item is read at the holder's current adapter position rather than at the position
        // argument.
        AlbumItems albumItem = mAlbumList.get(holder.getAdapterPosition());
        // getImagePath is treated as a local file path. Picasso scales the image to 200 by 200
        // pixels and shows no_image while it loads.
        Uri imgUri = Uri.fromFile(new File(albumItem.getImagePath()));
        Picasso.with(mContext)
                .load(imgUri)
                .resize(200,200)
                .placeholder(R.drawable.no_image)
                .into(imageholder.imageView);
        // The position is read when the click happens, not when the row is bound, so the callback
        // gets the holder's index at the moment of the tap. notifyDataSetChanged then rebinds
        // every row.
        imageholder.cross.setOnClickListener(view -> {
            mCallback.onRemoveItem(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
        // Both views are set in each branch because a recycled holder keeps the visibility left by
        // its previous item.
        if (albumItem.isUploaded()){
            imageholder.cross.setVisibility(View.GONE);
            imageholder.uploadTickIv.setVisibility(View.VISIBLE);
        }else {
            imageholder.cross.setVisibility(View.VISIBLE);
            imageholder.uploadTickIv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mAlbumList.size();
    }


    static class ImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_iv)
        ImageView imageView;
        @BindView(R.id.preview_iv_cross)
        ImageView cross;

        @BindView(R.id.iv_tick)
        ImageView uploadTickIv;

        ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PreviewCallback {
        void onRemoveItem(int position);
    }

}
