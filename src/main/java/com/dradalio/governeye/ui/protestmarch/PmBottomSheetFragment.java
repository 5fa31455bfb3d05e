/*
 * Bottom sheet that lists share, delete and report-abuse actions for a pm and forwards the chosen
 * one to the host activity. onCreateView sets up the list, its adapter and the observer, then asks
 * PmOptionViewModel to generate options from three boolean arguments; the view model notifies
 * update, which hands the list to the adapter. A click is matched back to an action by its text,
 * the host's PmOptionCallback method is called, and the sheet closes.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradalio.governeye.R;
import com.dradalio.governeye.databinding.FragmentPmBottomsheetBinding;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.viewmodel.PmOptionViewModel;

import java.util.Observable;
import java.util.Observer;

/**
 * Bottom Sheet fragment to show share, delete and report abuse options of a pm
 */
public class PmBottomSheetFragment extends BottomSheetDialogFragment implements Observer, PmOptionBSheetAdapter.OptionCallback {

    private static final String TAG = "PmBottomSheetFragment";
    private FragmentPmBottomsheetBinding mBinding;
    private PmOptionViewModel mViewModel;
    private PmOptionCallback mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {

            // The host context must implement PmOptionCallback; if it does not, the failure is
            // only logged and mCallback stays null.
            mCallback = (PmOptionCallback) context;

        } catch (ClassCastException exception) {
            Logger.err(TAG, "Activity must implements PmOptionCallback", exception);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pm_bottomsheet, container, false);
        mViewModel = new PmOptionViewModel(getActivity());
        mBinding.setDetails(mViewModel);
        setRecyclerView(mBinding.recyclerView);
        setObserver();
        // Runs last so the adapter and observer already exist when the generated list is
        // published. The arguments bundle must be set, and a missing flag reads as false.
        mViewModel.generateList(getArguments().getBoolean("can_share"), getArguments().getBoolean("can_delete"), getArguments().getBoolean("can_report"));
        return mBinding.getRoot();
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new PmOptionBSheetAdapter(this));
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PmOptionViewModel) {
            // The adapter is read back from the RecyclerView rather than stored, so this relies on
            // setRecyclerView having installed a PmOptionBSheetAdapter.
            PmOptionBSheetAdapter mAdapter = (PmOptionBSheetAdapter) mBinding.recyclerView.getAdapter();
            mAdapter.setList(mViewModel.getList());
        }
    }

    @Override
    public void onItemClick(String item) {
        // Items are identified by comparing their text, ignoring case, with the share, delete and
        // report-abuse string resources; text that matches none of them triggers no callback.
        if (getString(R.string.share).equalsIgnoreCase(item)) {
            mCallback.onShareClick();
        }else if (getString(R.string.delete).equalsIgnoreCase(item)) {
            mCallback.onDeleteClick();
        } else if (getString(R.string.reportabuse).equalsIgnoreCase(item)) {
            mCallback.onReportAbuseClick();
        }
        // The sheet closes after every click, whether or not it matched an action.
        dismiss();
    }

    public interface PmOptionCallback {
        /**
         * callback to activity of delete pm click
         */
        void onDeleteClick();

        /**
         * callback to activity of report abuse pm click
         */
        void onReportAbuseClick();

        /**
         * callback to activity of share pm click
         */
        void onShareClick();

    }
}
