/*
 * Bottom sheet that lists target groups by label and reports the tapped one to its host. onAttach
 * takes the host context as the callback. onCreateView reads Parcelable TargetGroup items from the
 * arguments and shows them in a vertical RecyclerView through TargetOptionAdapter. A row tap
 * passes the position to the callback before the sheet is dismissed.
 */
package com.dradalio.governeye.ui.home.post.bottomsheet;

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
import com.dradalio.governeye.model.TargetGroup;
import com.dradalio.governeye.ui.widget.RecyclerItemClickListener;

import java.util.ArrayList;

public class TargetGpOptionBSheetFragment extends BottomSheetDialogFragment {

    private TargetGpCallback mCallback;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private static final String TAG = "TargetGpBSheetFragment";

    /**
     * Implemented by the host; position is the index of the tapped group in the list passed under
     * the target key.
     */
    public interface TargetGpCallback {
        void onTargetClick(int position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // If the host does not implement the interface, the cast fails, the error is logged,
            // and mCallback stays null.
            mCallback = (TargetGpCallback) context;
        } catch (ClassCastException e) {
            Log.e(TAG, "onAttach: Activitiy must implements TargetGpCallback interface", e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_card_option_bottom_sheet, container, false);
        ButterKnife.bind(this, view);

        // Stays null when there are no arguments; the adapter then reports zero rows.
        ArrayList<TargetGroup> mTargetList = null;
        if (getArguments() != null)
            mTargetList = getArguments().getParcelableArrayList("target_key");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new TargetOptionAdapter(mTargetList));

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), (view1, position) -> {

            // The callback runs before dismiss, so the host receives the choice while the sheet is
            // still attached.
            mCallback.onTargetClick(position);
            dismiss();

        }));


        return view;
    }
}
