/*
 * Binds each filter entry into one row layout, choosing its look both from whether the entry is
 * null and from its fixed position, so the order of the list is part of the contract with whoever
 * builds it. Taps on editable rows are forwarded to the listener by adapter position.
 */
package com.dradalio.governeye.ui.home.custompost;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.custompost.FilterOptionsListData;

import java.util.ArrayList;

/**
 * Rows of the campaign filter. A null entry is a section heading (audience before index 8, polls
 * after it), the state row (index 1) has a single fixed option, and every other row shows its
 * title and selected option and asks the listener to change it when tapped.
 */
public class CustomPostFilterAdapter extends RecyclerView.Adapter<CustomPostFilterAdapter.FilterHolder> {

    /**
     * Positions are hard-coded: reordering the data list without updating these constants changes
     * which row is locked and which heading text appears.
     */
    private static final int STATE_ROW = 1;
    private static final int POLL_HEADING_ROW = 8;

    private final Context mContext;
    private final ArrayList<FilterOptionsListData> mFilterOptionsListData;
    /**
     * Not final and not null-checked on click, so setChangeOptionClickListener must be called
     * before any editable row is tapped.
     */
    private OnChangeOptionClickListener mListener;

    public CustomPostFilterAdapter(Context context, ArrayList<FilterOptionsListData> filterOptionsListData) {
        this.mContext = context;
        this.mFilterOptionsListData = filterOptionsListData;
    }

    public void setChangeOptionClickListener(OnChangeOptionClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_custom_post_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
        FilterOptionsListData data = mFilterOptionsListData.get(position);
        // Heading rows hide the value and clear the click listener because a recycled holder may
        // still carry the listener and visible value of an editable row.
        if (data == null) {
            holder.title.setText(position < POLL_HEADING_ROW ? R.string.txttg : R.string.national_pulse);
            holder.value.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.value.setVisibility(View.VISIBLE);
        int selected = data.getSelectedOptionPosition();
        // A selected position below zero means nothing is chosen yet and shows the select text;
        // otherwise it indexes the options, e.g. selected 2 shows the third option's label.
        holder.value.setText(selected >= 0 ? data.getOptions().get(selected).getLabel() : mContext.getString(R.string.select));
        if (position == STATE_ROW) {
            holder.title.setText(R.string.state);
            // Zeros remove any dropdown arrow a recycled holder kept, marking the state row as
            // fixed.
            holder.value.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.title.setText(data.getTitle().getLabel());
            holder.value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.blue_dropdown, 0);
            // getAdapterPosition is read at click time instead of capturing position, so the index
            // stays right if rows shift after binding.
            holder.itemView.setOnClickListener(v -> mListener.onChangeOptionClicked(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return mFilterOptionsListData != null ? mFilterOptionsListData.size() : 0;
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        FilterHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_question);
            value = itemView.findViewById(R.id.tv_answr);
        }
    }
}
