/*
 * Adapter that shows a list of language names as plain text rows in a RecyclerView. Each row is
 * inflated from the shared option item layout, and its holder gets its TextView through
 * ButterKnife. Binding writes the string at the holder's adapter position into that view. A null
 * list gives zero rows.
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

import java.util.ArrayList;

public class LangOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CardOptionAdapter";
    private ArrayList<String> mLangList;

    public LangOptionAdapter(ArrayList<String> langList) {
        this.mLangList = langList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_post_option_item, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Indexes the list by the holder's adapter position, not by the position argument.
        final String language = mLangList.get(holder.getAdapterPosition());
        ((CardViewHolder) holder).text.setText(language);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row and never
        // reads the null list.
        if (mLangList != null)
            return mLangList.size();
        return 0;
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_post_opt_itm)
        TextView text;

        CardViewHolder(View view) {
            super(view);
            // Fills the text field from the row view; binding throws if the layout lacks the
            // option TextView.
            ButterKnife.bind(this, view);
        }
    }
}
