/*
 * Lets the user pick languages from the options cached in shared preferences and saves the choice
 * for the feed-preference screen. initLayout loads the cached FieldsResponse, and addLanguage
 * builds one checkable chip per language option before setOptionsClicked pre-checks the chips
 * whose labels are already saved, so that order is required. When the submit item is chosen,
 * checkLanguageSelected collects the checked labels and option ids. These are stored under
 * language_pref and select_language_pref before the FeedContactable host is told.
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
import com.dradalio.governeye.model.fields.Field;
import com.dradalio.governeye.model.fields.FieldsResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.registration.FeedContactable;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.NetworkType;
import com.dradalio.governeye.utils.RegistrationUtil;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LanguageFragment extends BaseFragment {

    @BindView(R.id.language_flow_layout)
    FlowLayout mLanguagePrefLayout;

    private static final String TAG = "LanguageFragment";
    /**
     * Null when the host does not implement FeedContactable; submit then saves without notifying
     * anyone.
     */
    private FeedContactable mCallaback;
    private ArrayList<String> languagePref = new ArrayList<>();
    /**
     * Option ids appended in addLanguage, at the same index as the chip in mLanguagePref and the
     * option in list.
     */
    private ArrayList<Integer> languagePrefList = new ArrayList<>();
    private ArrayList<Integer> selectedLangPrefList = new ArrayList<>();
    private FieldsResponse mFieldResponse;
    private List<Field> list;
    private CompoundButton[] mLanguagePref;
    private int count = 0;

    @Override
    protected int getLayout() {
        return R.layout.fragment_language;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallaback = ((FeedContactable) context);
        } catch (ClassCastException cce) {
            Logger.err(TAG, "Error while casting", cce);
        }
    }

    @Override
    protected void initLayout(View v) {
        ButterKnife.bind(this, v);
        // A cast failure or null while loading is logged instead of thrown, and the chips may then
        // be missing.
        try {
            mFieldResponse = (FieldsResponse) SharedPrefHandler.getInstance(getActivity()).getObject("fields_response", FieldsResponse.class);
            addLanguage();
        } catch (ClassCastException | NullPointerException cce) {
            Logger.err(TAG, "Error while getting shared pref data", cce);
        }
        setHasOptionsMenu(true);
        setOptionsClicked();
    }

    /**
     * Checks the chips whose option label matches a saved label by text. For example, options
     * labelled A, B, C with saved [C] give tempData [2], and chip 2 is checked. Saved labels that
     * are no longer offered are ignored.
     */
    private void setOptionsClicked() {
        ArrayList<String> getLanguagePref = SharedPrefHandler.getInstance(getActivity()).getArrayList("language_pref", getActivity());
        ArrayList<Integer> tempData = new ArrayList<>();
        if (list != null && getLanguagePref != null && getLanguagePref.size() > 0) {
            for (int i = 0; i < this.list.size(); i++) {
                if (getLanguagePref.contains(list.get(i).getLabel())) {
                    tempData.add(i);
                }
            }
        }
        for (int i = 0; i < tempData.size(); i++) {
            mLanguagePref[tempData.get(i)].setChecked(true);
        }
    }

    /**
     * Results are rebuilt in fields on each submit. count tallies checked buttons, and the
     * submit handler treats zero as nothing selected.
     */
    private void checkLanguageSelected() {
        count = 0;
        languagePref.clear();
        selectedLangPrefList.clear();
        // Example: with chips 0 and 2 checked and option ids 7, 9, 11, the loop keeps the labels
        // of chips 0 and 2, ids [7, 11] and a count of 2.
        for (int i = 0; i < mLanguagePref.length; i++) {
            if (mLanguagePref[i].isChecked()) {
                count++;
                languagePref.add(mLanguagePref[i].getText().toString());
                selectedLangPrefList.add(languagePrefList.get(i));
            } else if (!(mLanguagePref[i].isChecked())) {
                if (languagePref.contains(mLanguagePref[i].getText().toString())) {
                    languagePref.remove(mLanguagePref[i].getText().toString());
                    selectedLangPrefList.remove(languagePrefList.get(i));
                }
            }
        }
    }

    private void addLanguage() {
        // Reads the language options out of the cached response; the chip array is sized to match
        // them.
        list = RegistrationUtil.getValueFrmField(NetworkType.LANGUAGE.getValue(), mFieldResponse);

        mLanguagePref = new CompoundButton[list.size()];
        for (int i = 0; i < list.size(); i++) {
            final View lanView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_regi_checkable_pref, null, false);
            mLanguagePref[i] = lanView.findViewById(R.id.txt_pref);
            mLanguagePref[i].setText(list.get(i).getLabel());
            languagePrefList.add(list.get(i).getOptionId());
            mLanguagePrefLayout.addView(lanView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_txt_submit:
                checkLanguageSelected();
                // With no chips checked, a snackbar is shown, the stored lists stay as they were,
                // and false is returned.
                if (count != 0) {
                    // Labels and ids go under separate keys: FeedPreferenceFragment reads the
                    // labels for its chips and the ids for its request.
                    SharedPrefHandler.getInstance(getActivity()).saveArrayList(languagePref, "language_pref", getActivity());
                    SharedPrefHandler.getInstance(getActivity()).saveSelectedArrayList(selectedLangPrefList, "select_language_pref", getActivity());
                    if (mCallaback != null) {
                        mCallaback.onLanguageSaveClick();
                    }
                    return true;
                } else {
                    showSnackbar(getString(R.string.select_item));
                    return false;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Replaces any inherited items with submitmenu and retitles its first item to the done
        // string.
        menu.clear();
        inflater.inflate(R.menu.submitmenu, menu);
        menu.getItem(0).setTitle(R.string.done);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
