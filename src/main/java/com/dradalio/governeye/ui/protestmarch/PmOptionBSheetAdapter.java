/*
 * Shows a list of CardOptionMenu entries as RecyclerView rows and reports the name of a tapped row
 * to the bottom-sheet fragment that owns the adapter. That fragment is stored as the
 * OptionCallback. setList swaps in a new list and redraws every row. Each row binding keeps one
 * PmItemBSheetViewModel, created on the first bind and refilled with new data when the holder is
 * recycled.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dradalio.governeye.R;
import com.dradalio.governeye.databinding.ItemPmOptionMenuBinding;
import com.dradalio.governeye.model.home.feed.CardOptionMenu;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.viewmodel.PmItemBSheetViewModel;

import java.util.Collections;
import java.util.List;

public class PmOptionBSheetAdapter extends RecyclerView.Adapter<PmOptionBSheetAdapter.OptionViewHolder> {

    private static final String TAG = "PmOptionBSheetAdapter";
    /**
     * Starts as an empty list, so getItemCount returns 0 until setList is called.
     */
    private List<CardOptionMenu> mList = Collections.emptyList();

    //region # Variable
    private OptionCallback mCallback;
    //endregion

    public PmOptionBSheetAdapter(PmBottomSheetFragment fragment) {
        try {
            mCallback = fragment;
        } catch (final ClassCastException ex) {
            Logger.err(TAG, "PmBottomSheetFragment must implements", ex);
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws all rows rather than diffing them.
     */
    public void setList(List<CardOptionMenu> list) {
        mList = list;
        notifyDataSetChanged();
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        ItemPmOptionMenuBinding mBinding;

        public OptionViewHolder(ItemPmOptionMenuBinding binding) {
            super(binding.layout);
            mBinding = binding;
        }

        /**
         * A recycled holder already has a view model on its binding, so only its data is swapped;
         * a new one is built once per holder.
         */
        void bindListing(CardOptionMenu data) {
            if (mBinding.getPmOption() == null) {
                mBinding.setPmOption(new PmItemBSheetViewModel(itemView.getContext(), data));
            } else {
                mBinding.getPmOption().setData(data);
            }
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPmOptionMenuBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_pm_option_menu, parent, false);
        return new OptionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int pos) {
        holder.bindListing(mList.get(holder.getAdapterPosition()));
        // The listener reads the adapter position at click time, not the bound pos, because rows
        // can shift after binding. NO_POSITION means the row is gone or pending, and the click is
        // dropped.
        holder.mBinding.layout.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mCallback.onItemClick(mList.get(position).getName());
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /* Interface for fragment callback */
    interface OptionCallback {
        void onItemClick(String name);
    }
}
