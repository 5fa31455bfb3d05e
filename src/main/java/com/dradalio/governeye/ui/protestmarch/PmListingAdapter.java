/*
 * Lists protest marches in a RecyclerView, with one data-bound row per PmData. The adapter keeps
 * the caller's list reference, so clearList empties the caller's list too. Each row creates its
 * view model on first bind and reuses it with new data after that.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dradalio.governeye.R;
import com.dradalio.governeye.databinding.ItemProtestMarchBinding;
import com.dradalio.governeye.model.protestmarch.PmData;
import com.dradalio.governeye.viewmodel.PmItemListViewModel;

import java.util.List;

public class PmListingAdapter extends RecyclerView.Adapter<PmListingAdapter.ListingViewHolder> {
    private final static String TAG = "PmListingAdapter";
    private List<PmData> mList;

    public PmListingAdapter(List<PmData> list) {
        this.mList = list;
    }

    public void clearList() {
        if (mList != null)
            mList.clear();
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getEventId();
    }

    @Override
    public ListingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemProtestMarchBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_protest_march, parent, false);
        return new ListingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ListingViewHolder holder, int position) {
        // Reads the item at the position argument rather than the holder's current adapter
        // position.
        PmData mListing = mList.get(position);
        holder.bindListing(mListing);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, while getItemId and onBindViewHolder index the list
        // directly.
        return mList != null ? mList.size() : 0;
    }

    static class ListingViewHolder extends RecyclerView.ViewHolder {
        ItemProtestMarchBinding mBinding;

        public ListingViewHolder(ItemProtestMarchBinding binding) {
            super(binding.layout);
            mBinding = binding;
        }

        /**
         * Reuses the binding's existing view model when there is one, so recycled rows update in
         * place instead of allocating; the holder's adapter position is passed along with the
         * data.
         */
        void bindListing(PmData listing) {
            if (mBinding.getPmListing() == null) {
                mBinding.setPmListing(new PmItemListViewModel(itemView.getContext(), listing, getAdapterPosition()));
            } else {
                mBinding.getPmListing().setData(listing, getAdapterPosition());
            }
        }

    }
}
