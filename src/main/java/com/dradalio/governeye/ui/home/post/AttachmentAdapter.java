/*
 * Supplies four fixed attachment options (photo, link, audio, video) to a RecyclerView, each shown
 * as an icon in a cell a quarter of the screen wide. The constructor builds the options and the
 * cell width once; binding only reads them.
 */
package com.dradalio.governeye.ui.home.post;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.post.AttachmentTypeList;

import java.util.ArrayList;

/**
 * <p>Class to show the attachment options</p>
 */
public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A quarter of the display width in pixels, using integer division: 1080 gives 270, and so
     * does 1083.
     */
    private final int mWidth;
    private ArrayList<AttachmentTypeList> attachmentTypeLists = new ArrayList<>();
    private static final String TAG = "AttachmentAdapter";
    AttachmentAdapter(Activity activity) {
        // This count must match the length of both arrays below. Index i pairs each icon with the
        // label at the same position.
        int attachmentTypesSize = 4;
        Integer images[] = { R.drawable.camera, R.drawable.link, R.drawable.audio, R.drawable.video}
                ;
        String types[] = {"Photo", "Link", "Audio", "Video"};
        for (int i = 0; i < attachmentTypesSize; i++) {
            AttachmentTypeList attachmentTypeList = new AttachmentTypeList();
            attachmentTypeList.setIcon(images[i]);
            // The label is stored on the option, but onBindViewHolder only draws the icon.
            attachmentTypeList.setItemType(types[i]);
            attachmentTypeLists.add(attachmentTypeList);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        mWidth = width / 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_for_post_attchmnt, parent, false);
        return new AttchmntViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AttchmntViewHolder attchmntViewHolder = (AttchmntViewHolder) holder;
        // The option is picked with getAdapterPosition, while the divider check below uses the
        // position argument.
        AttachmentTypeList attachmentTypeList = attachmentTypeLists.get(attchmntViewHolder.getAdapterPosition());
        // Every cell gets the same quarter width, so the four cells together span about the screen
        // width.
        attchmntViewHolder.rootView.getLayoutParams().width = mWidth;
        // The icon is drawn to the left of the text; the zeros leave the other three sides without
        // a drawable.
        attchmntViewHolder.attchmntText.setCompoundDrawablesWithIntrinsicBounds(attachmentTypeList.getIcon(), 0, 0, 0);
        // no divider after the last option
        if (position == getItemCount() - 1)
            attchmntViewHolder.view.setVisibility(View.GONE);
        else
            attchmntViewHolder.view.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {

        return attachmentTypeLists.size();
    }

    static class AttchmntViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rcv_post_attchmnt_txt)
        TextView attchmntText;
        @BindView(R.id.divider)
        View view;
        @BindView(R.id.recycle_view_attchmnt)
        View rootView;

        /**
         * ButterKnife fills the three annotated fields from the item view.
         */
        private AttchmntViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
