/*
 * Shows one checkable button per ministry entry read from the network response stored in shared
 * preferences, checks again the ones whose titles were saved earlier, and saves the checked titles
 * and ids when the submit item is tapped. initLayout builds the buttons through addMinistry and
 * then restores the checks through setOptionsClicked. onOptionsItemSelected collects the checks
 * through checkMinistrySelected before it writes them. The button array, list and
 * ministrialPrefList share indexes, so entry i of each refers to the same ministry. After a save,
 * the host activity is told through FeedContactable.onMinistrySaveClick.
 */
package com.dradalio.governeye.ui.userpreference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.network.NetworkData;
import com.dradalio.governeye.model.network.NetworkResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.registration.FeedContactable;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.NetworkType;
import com.dradalio.governeye.utils.RegistrationUtil;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MinistrialFragment extends BaseFragment {
    @BindView(R.id.ministry_flow_layout)
    FlowLayout mMinistryPrefLayout;

    private static final String TAG = "MinistrialFragment";
    /**
     * Host activity as a FeedContactable. It stays null when the host does not implement the
     * interface, and then a save completes without notifying anyone.
     */
    private FeedContactable mCallaback;
    private NetworkResponse mNetworkResponse;
    /**
     * Button i shows the title of list entry i. addMinistry sizes this array to the list.
     */
    private CompoundButton[] mMinistryPref;
    private List<NetworkData> list;
    /**
     * Counts the checked buttons; reset at the start of every submit.
     */
    public int count = 0;
    private ArrayList<String> ministrialPref = new ArrayList<>();
    /**
     * Network ids in list order, so the id at index i belongs to button i. Ids are only appended,
     * once per button built.
     */
    private ArrayList<Integer> ministrialPrefList = new ArrayList<>();
    /**
     * Ids of the checked buttons in button order, rebuilt on each submit and saved under
     * "select_ministrial_pref".
     */
    private ArrayList<Integer> selectedMinistryPrefList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the cast fails, the error is only logged and mCallaback stays null.
            mCallaback = (FeedContactable) context;
        } catch (ClassCastException e) {
            Logger.err(TAG, "Error while casting", e);
        }
    }

    @Override
    protected void initLayout(View v) {
        ButterKnife.bind(this, v);
        try {
            // A ClassCastException or NullPointerException while reading the stored response or
            // building the buttons is caught and logged, so the screen still opens.
            mNetworkResponse = (NetworkResponse) SharedPrefHandler.getInstance(getActivity()).getObject("network_response", NetworkResponse.class);
            addMinistry();
        } catch (ClassCastException | NullPointerException e) {
            Logger.err(TAG, "Error while getting shared pref data", e);
        }

        setHasOptionsMenu(true);
        // Runs after addMinistry because it indexes into list and mMinistryPref, which addMinistry
        // fills.
        setOptionsClicked();
    }


    private void setOptionsClicked() {
        // Saved entries are matched by title text, because the saved list holds button texts and
        // those were set from titles. Example: saved [Health] with list titles [Finance, Health]
        // checks button 1.
        ArrayList<String> mSavedOptionsTextsList = SharedPrefHandler.getInstance(getActivity()).getArrayList("ministrial_pref", getActivity());
        ArrayList<Integer> mSavedOptionsIdsList = new ArrayList<>();
        if (mSavedOptionsTextsList != null && mSavedOptionsTextsList.size() > 0)
            for (int i = 0; i < list.size(); i++)
                if (mSavedOptionsTextsList.contains(list.get(i).getTitle()))
                    mSavedOptionsIdsList.add(i);
        for (int i = 0; i < mSavedOptionsIdsList.size(); i++) {
            mMinistryPref[mSavedOptionsIdsList.get(i)].setChecked(true);
        }
    }

    /**
     * Rebuilds the checked titles, ids and count from the buttons' current state. Example: titles
     * A, B, C with ids 7, 9, 12 and B, C checked give count 2, ministrialPref [B, C] and
     * selectedMinistryPrefList [9, 12].
     */
    private void checkMinistrySelected() {
        count = 0;
        ministrialPref.clear();
        selectedMinistryPrefList.clear();
        for (int i = 0; i < mMinistryPref.length; i++) {
            if (mMinistryPref[i].isChecked()) {
                count = count + 1;
                ministrialPref.add(mMinistryPref[i].getText().toString());
                selectedMinistryPrefList.add(ministrialPrefList.get(i));
            } else if (!mMinistryPref[i].isChecked() && ministrialPref.contains(mMinistryPref[i].getText().toString())) {
                ministrialPref.remove(mMinistryPref[i].getText().toString());
                selectedMinistryPrefList.remove(ministrialPrefList.get(i));
            }
        }
    }


    private void addMinistry() {

        list = RegistrationUtil.getValueFrmNetwork("", NetworkType.MINISTRY.getValue(), mNetworkResponse);
        mMinistryPref = new CompoundButton[list.size()];
        for (int index = 0; index < list.size(); index++) {
            // Each button is inflated with no parent and then added to the FlowLayout, so the
            // buttons appear in list order.
            View pref = LayoutInflater.from(getActivity()).inflate(R.layout.layout_regi_checkable_pref, null, false);
            mMinistryPref[index] = (CompoundButton) pref.findViewById(R.id.txt_pref);
            mMinistryPref[index].setText(list.get(index).getTitle());
            ministrialPrefList.add(list.get(index).getNetworkId());
            mMinistryPrefLayout.addView(pref);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_txt_submit:
                checkMinistrySelected();
                // With nothing checked, a snackbar asks for a selection, nothing is saved and the
                // item is reported as unhandled.
                if (count != 0) {
                    SharedPrefHandler.getInstance(getActivity()).saveArrayList(ministrialPref, "ministrial_pref", getActivity());
                    SharedPrefHandler.getInstance(getActivity()).saveSelectedArrayList(selectedMinistryPrefList, "select_ministrial_pref", getActivity());
                    if (mCallaback != null)
                        mCallaback.onMinistrySaveClick();
                    return true;
                } else {
                    showSnackbar(getString(R.string.select_item));
                    return false;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only the submit menu shows. Its
        // first item is then given the done title.
        menu.clear();
        inflater.inflate(R.menu.submitmenu, menu);
        menu.getItem(0).setTitle(R.string.done);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_ministrial;
    }
}
