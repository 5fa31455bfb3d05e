/*
 * Bottom sheet that lists language names and reports the tapped one to its host. onAttach takes
 * the host context as the callback. onCreateView then reads the names from the fragment arguments
 * and shows them in a vertical RecyclerView through LangOptionAdapter. A row tap passes the row
 * position to the callback and closes the sheet.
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
import com.dradalio.governeye.ui.widget.RecyclerItemClickListener;

import java.util.ArrayList;

public class LangOptionBSheetFragment extends BottomSheetDialogFragment {

    private LanguageCallback mCallback;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private static final String TAG = "LangBSheetFragment";

    private ArrayList<String> mCardLangList;

    /**
     * Implemented by the host; it receives the index of the tapped row in the argument list, not
     * the language string.
     */
    public interface LanguageCallback {
        void onLanguageClick(int lang);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // If the host does not implement the interface, the cast fails, the error is logged,
            // and mCallback stays null.
            mCallback = (LanguageCallback) context;
        } catch (ClassCastException e) {
            Log.e(TAG, "onAttach: Activitiy must implements TargetGpCallback interface", e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_option_bottom_sheet, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            // Callers supply the names as a string list under this key; with no arguments the list
            // stays null and the sheet shows no rows.
            mCardLangList = getArguments().getStringArrayList("language_key");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new LangOptionAdapter(mCardLangList));

        // The listener covers the whole list and reports the row index, so position 2 means the
        // third language in the list.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), (view1, position) -> {

            mCallback.onLanguageClick(position);
            dismiss();

        }));

        return view;
    }
}
