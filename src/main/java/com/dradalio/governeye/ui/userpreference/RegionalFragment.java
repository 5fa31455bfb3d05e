/*
 * Lists the regions (state entries of the stored network response) as checkable buttons, checks
 * again those whose titles were saved before, and saves the checked titles and ids on submit.
 * addRegion builds buttons and ids in list order, setOptionsClicked restores earlier checks by
 * title, and checkRegionSelected gathers the current checks for onOptionsItemSelected to store
 * under "regional_pref" and "select_regional_pref". A successful save calls onRegionalSaveClick on
 * the host.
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

public class RegionalFragment extends BaseFragment {

    @BindView(R.id.region_flow_layout)
    FlowLayout mRegionPrefLayout;

    private static final String TAG = "RegionalFragment";
    /**
     * Null when the host activity is not a FeedContactable. In that case submit still saves but
     * notifies nobody.
     */
    private FeedContactable mCallaback;
    private NetworkResponse mNetworkResponse;
    /**
     * Same indexes as list and regionalPrefList: button i is region i.
     */
    private CompoundButton[] mRegionPref;
    private List<NetworkData> list;
    private ArrayList<String> regionalPref = new ArrayList<>();
    /**
     * Region network ids appended in list order while buttons are built.
     */
    private ArrayList<Integer> regionalPrefList = new ArrayList<>();
    /**
     * Ids of checked regions in button order, cleared and refilled on each submit.
     */
    private ArrayList<Integer> selectedRegionPrefList = new ArrayList<>();
    /**
     * Counts the checked buttons on the latest submit; reset at the start of each check.
     */
    private int count = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is logged, leaving the callback null.
            mCallaback = (FeedContactable) context;
        } catch (ClassCastException e) {
            Logger.err(TAG, "Error while casting", e);
        }
    }

    @Override
    protected void initLayout(View v) {
        ButterKnife.bind(this, v);
        try {
            // Reading the stored response and building buttons share one try, so a cast or null
            // failure in either step is logged.
            mNetworkResponse = (NetworkResponse) SharedPrefHandler.getInstance(getActivity()).getObject("network_response", NetworkResponse.class);
            addRegion();
        } catch (ClassCastException | NullPointerException e) {
            Logger.err(TAG, "Error while getting shared pref data", e);
        }
        setHasOptionsMenu(true);
        // Must follow addRegion, which fills list and mRegionPref that this method indexes.
        setOptionsClicked();
    }

    private void setOptionsClicked() {
        // Saved entries are titles, so list entries whose title appears in the saved list get
        // their button checked. Example: saved [North] with titles [East, North, South] checks
        // button 1.
        ArrayList<String> mSavedOptionsTextsList = SharedPrefHandler.getInstance(getActivity()).getArrayList("regional_pref", getActivity());
        ArrayList<Integer> mSavedOptionsIdsList = new ArrayList<>();
        if (mSavedOptionsTextsList != null && mSavedOptionsTextsList.size() > 0)
            for (int i = 0; i < list.size(); i++)
                if (mSavedOptionsTextsList.contains(list.get(i).getTitle()))
                    mSavedOptionsIdsList.add(i);
        for (int i = 0; i <mSavedOptionsIdsList.size(); i++) {
            mRegionPref[mSavedOptionsIdsList.get(i)].setChecked(true);
        }
    }

    /**
     * Reads every button's state. Example: regions X and Y with ids 3 and 5 and only Y checked
     * give count 1, regionalPref [Y] and selectedRegionPrefList [5].
     */
    private void checkRegionSelected() {
        count = 0;
        regionalPref.clear();
        selectedRegionPrefList.clear();
        for (int i = 0; i < mRegionPref.length; i++) {
            if (mRegionPref[i].isChecked()) {
                count = count + 1;
                regionalPref.add(mRegionPref[i].getText().toString());
                selectedRegionPrefList.add(regionalPrefList.get(i));
            } else if (!mRegionPref[i].isChecked() && regionalPref.contains(mRegionPref[i].getText().toString())) {
                regionalPref.remove(mRegionPref[i].getText().toString());
                selectedRegionPrefList.remove(regionalPrefList.get(i));
            }
        }
    }

    private void addRegion() {
        list = RegistrationUtil.getValueFrmNetwork("", NetworkType.STATE.getValue(), mNetworkResponse);
        mRegionPref = new CompoundButton[list.size()];
        for (int index = 0; index < list.size(); index++) {
            // The row is inflated without a parent and added to the FlowLayout right after its
            // button is set up.
            View pref = LayoutInflater.from(getActivity()).inflate(R.layout.layout_regi_checkable_pref, null, false);
            mRegionPref[index] = (CompoundButton) pref.findViewById(R.id.txt_pref);
            mRegionPref[index].setText(list.get(index).getTitle());
            regionalPrefList.add(list.get(index).getNetworkId());
            mRegionPrefLayout.addView(pref);

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_txt_submit:
                checkRegionSelected();
                // Saving needs at least one checked region. Otherwise a snackbar is shown and
                // false is returned.
                if (count != 0) {
                    SharedPrefHandler.getInstance(getActivity()).saveArrayList(regionalPref, "regional_pref", getActivity());
                    SharedPrefHandler.getInstance(getActivity()).saveSelectedArrayList(selectedRegionPrefList, "select_regional_pref", getActivity());
                    if (mCallaback != null)
                        mCallaback.onRegionalSaveClick();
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
        // Removes items already in the menu before inflating the submit menu, whose first item is
        // renamed to done.
        menu.clear();
        inflater.inflate(R.menu.submitmenu, menu);
        menu.getItem(0).setTitle(R.string.done);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_regional;
    }
}
