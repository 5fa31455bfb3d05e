/*
 * Shows a list of strings in a RecyclerView, one row per entry, each inflated from
 * adapter_post_option_item and holding a single TextView. The adapter keeps the list reference it
 * is given and treats a null list as empty.
 */
package com.dradalio.governeye.ui.profile.bottomsheet;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;

import java.util.ArrayList;

public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CardOptionAdapter";
    private ArrayList<String> mOptionsList;

    public OptionsAdapter(ArrayList<String> list) {
        this.mOptionsList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_post_option_item, parent, false);
        return new CardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The guard skips binding when the list is empty; the label is read by the holder's
        // adapter position rather than the position argument.
        if (mOptionsList != null && mOptionsList.size() > 0) {
            final String option = mOptionsList.get(holder.getAdapterPosition());
            ((CardViewHolder) holder).text.setText(option);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so RecyclerView never binds a row when there is no list.
        return mOptionsList != null ? mOptionsList.size() : 0;
    }

    /**
     * Binds its TextView through ButterKnife in the constructor, so text is ready before the first
     * onBindViewHolder.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_post_opt_itm)
        TextView text;

        CardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
