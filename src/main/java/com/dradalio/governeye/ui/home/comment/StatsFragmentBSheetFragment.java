/*
 * Inflates the bottom-sheet layout, fills its list with a StatisticsAdapter built from the
 * Parcelable "statistics" argument, and falls back to a toast plus a deferred dismiss when that
 * argument or its data is absent.
 */
package com.dradalio.governeye.ui.home.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.custompost.StatisticsAdapter;
import com.dradalio.governeye.model.home.custompost.StatisticsResponse;

/**
 * Shows the campaign statistics passed under "statistics". When they have not arrived yet, a
 * message is shown and the sheet closes.
 */
public class StatsFragmentBSheetFragment extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_option_bottom_sheet, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // getArguments() is checked first because the fragment may be created without a bundle; a
        // bundle without the key also gives null here.
        StatisticsResponse response = getArguments() != null ? getArguments().getParcelable("statistics") : null;
        if (response != null && response.getData() != null) {
            recyclerView.setAdapter(new StatisticsAdapter(getActivity(), response.getData()));
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            // The dismiss is posted to the view's queue instead of called directly, since
            // onCreateView is still running; dismissAllowingStateLoss also avoids the exception a
            // plain dismiss throws once state has been saved.
            view.post(this::dismissAllowingStateLoss);
        }
        return view;
    }
}
