/*
 * Shows string options from the "profile" argument as a vertical list in a bottom sheet. The host
 * context is expected to implement OptionsCallback; a tapped row's index is passed to
 * onOptionClick, and then the sheet dismisses itself. The index matches the position in the
 * argument list, so the caller maps it back to the option.
 */
package com.dradalio.governeye.ui.profile.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.widget.RecyclerItemClickListener;

import java.util.ArrayList;

public class OptionsBSheetFragment extends BottomSheetDialogFragment {

    private static final String TAG = "LangBSheetFragment";

    private OptionsCallback mCallback;
    private ArrayList<String> mCardOptionsList;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to OptionsCallback; if it does not implement it, the cast
        // failure is logged and mCallback stays null.
        try {
            mCallback = (OptionsBSheetFragment.OptionsCallback) context;
        } catch (ClassCastException e) {
            Log.e(TAG, "onAttach: Activitiy must implements TargetGpCallback interface", e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_option_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        // Without the "profile" key the list stays null and the adapter shows zero rows.
        if (getArguments() != null && getArguments().containsKey("profile")) {
            mCardOptionsList = getArguments().getStringArrayList("profile");
        }
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearlayoutManager);
        OptionsAdapter optionAdapter = new OptionsAdapter(mCardOptionsList);
        mRecyclerView.setAdapter(optionAdapter);
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), (view1, position) -> {
                    // The callback runs before dismiss, so the host receives the index while the
                    // sheet is still attached.
                    mCallback.onOptionClick(position);
                    dismiss();
                })
        );
        return view;
    }

    /**
     * Implemented by the host activity to receive the zero-based index of the tapped option.
     */
    public interface OptionsCallback {
        void onOptionClick(int position);
    }
}
