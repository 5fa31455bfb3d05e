/*
 * Shows a paged list of protest marches for one category in a RecyclerView. initDataBinding reads
 * the category argument, sets up the list and its endless-scroll listener, registers as observer
 * of the ListingViewModel and requests page 1; later pages are requested as scrolling reaches the
 * end. Results arrive through update, which appends the view model's latest data to mList, the
 * list backing the adapter. Callers edit single rows by adapter position through removeElement and
 * setData.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradalio.governeye.R;
import com.dradalio.governeye.databinding.FragmentListingBinding;
import com.dradalio.governeye.model.protestmarch.DetailsData;
import com.dradalio.governeye.model.protestmarch.PmData;
import com.dradalio.governeye.ui.base.ReactiveBaseFragment;
import com.dradalio.governeye.ui.widget.EndlessRecyclerOnScrollListener;
import com.dradalio.governeye.viewmodel.ListingViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * A simple {@link ReactiveBaseFragment} subclass.
 */
public class ListingFragment extends ReactiveBaseFragment implements Observer {

    private static final String TAG = "ListingFragment";
    /**
     * The adapter shares this list by reference, so each change to it must go with the matching
     * notify call.
     */
    private List<PmData> mList = new ArrayList<>();
    private ListingViewModel mViewModel;
    private PmListingAdapter mAdapter;
    private FragmentListingBinding mDataBinding;
    private EndlessRecyclerOnScrollListener recyclerOnScrollListener;
    private String mCategory;

    @Override
    protected View initDataBinding(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_listing, container, false);
        mViewModel = new ListingViewModel(getActivity(), mDataBinding.getRoot());
        mDataBinding.setPmListing(mViewModel);
        // The arguments bundle must be set and must carry a "category" string; that value is
        // passed unchanged to every page request.
        mCategory = getArguments().getString("category");
        // setRecyclerView has to run before resetCurrentPage below, because it is where
        // recyclerOnScrollListener is created.
        setRecyclerView(mDataBinding.recyclerView);
        // The observer is registered before the first request so that the page 1 results reach
        // update.
        setObserver();
        mViewModel.setListClear(true);
        recyclerOnScrollListener.resetCurrentPage();
        mViewModel.delegatePMListing(mCategory, 1);

        if (mAdapter != null) {
            mAdapter.clearList();
        }

        return mDataBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setObserver() {
        mViewModel.addObserver(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewModel.reset();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PmListingAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        recyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Pages past the view model's total count are not requested: with a total of 3, a
                // load for page 4 does nothing.
                if (mViewModel.getTotalpageCount() >= current_page) {
                    mViewModel.setListClear(false);
                    mViewModel.delegatePMListing(mCategory, current_page);
                }
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {

            }
        };

        recyclerView.addOnScrollListener(recyclerOnScrollListener);

    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ListingViewModel) {
            ((SimpleItemAnimator)mDataBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            int previousSize = mList.size();
            mList.addAll(mViewModel.getData());
            // Only the new range is reported: if mList held 10 items and the page brought 10, rows
            // 10 to 19 are inserted.
            mAdapter.notifyItemRangeInserted(previousSize, mViewModel.getData().size());
        }
    }

    /**
     * function to remove element from listing
     * @param position adapter position
     */
    public void removeElement(int position) {
        // position must be a valid index of mList, otherwise remove throws
        // IndexOutOfBoundsException.
        mList.remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyDataSetChanged();
        // When the last row is removed, the view model is told to show the no-data message.
        if (mList.size() == 0) {
            mViewModel.showError(getString(R.string.no_data_found));
        }
    }

    /**
     * set updated data to selected position
     * @param detailsData whose data will set
     * @param mSelectedItem position of item
     */
    public void setData(DetailsData detailsData, int mSelectedItem) {
        // Only the joined flag, comment count and member count are copied onto the existing row,
        // and then only that row is redrawn.
        mList.get(mSelectedItem).setProtestJoined(detailsData.getProtestJoined());
        mList.get(mSelectedItem).setCommentCount(detailsData.getCommentCount());
        mList.get(mSelectedItem).setMemberCount(detailsData.getMemberCount());
        mAdapter.notifyItemChanged(mSelectedItem);
    }
}
