/*
 * Adapter that shows TargetGroup items as single-line text rows, taking each row's text from the
 * group's label. It inflates the same option item layout as the language list and binds the
 * holder's TextView with ButterKnife. A null list is treated as empty.
 */
package com.dradalio.governeye.ui.home.post.bottomsheet;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.TargetGroup;

import java.util.ArrayList;

public class TargetOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CardOptionAdapter";
    private ArrayList<TargetGroup> mTargetList;

    public TargetOptionAdapter(ArrayList<TargetGroup> list) {
        this.mTargetList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_post_option_item, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Indexes by the holder's adapter position, not the position argument; only the label of
        // each group is shown.
        final TargetGroup targets = mTargetList.get(holder.getAdapterPosition());
        ((CardViewHolder) holder).text.setText(targets.getTargetlabel());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called and the null list is
        // never read.
        if (mTargetList != null)
            return mTargetList.size();
        return 0;
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_post_opt_itm)
        TextView text;

        CardViewHolder(View view) {
            super(view);
            // Binds text to the row's option TextView; binding throws if the layout lacks that id.
            ButterKnife.bind(this, view);
        }
    }
}
