/*
 * Drives the personal-details step of registration: gender, date of birth, qualification, and a
 * three-level choice of state, parliamentary constituency and assembly constituency. Option lists
 * come from two responses cached in shared preferences. The fields response supplies the gender
 * and qualification option ids, and the network response supplies the location hierarchy. Choosing
 * a state rebuilds the constituency list, and choosing a constituency rebuilds the assembly list;
 * each child spinner stays disabled while its parent shows the prompt entry. On start, answers
 * saved under "regi_pref" are restored through posted and delayed steps. On Next, the fields are
 * checked in order, the chosen ids go into a bundle and are saved back, and the host callback
 * receives the bundle.
 */
package com.dradalio.governeye.ui.registration;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.fields.Field;
import com.dradalio.governeye.model.fields.FieldsResponse;
import com.dradalio.governeye.model.network.NetworkData;
import com.dradalio.governeye.model.network.NetworkResponse;
import com.dradalio.governeye.model.userregistration.RegiPrefData;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.NetworkType;
import com.dradalio.governeye.utils.RegistrationUtil;
import com.dradalio.governeye.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class RegiPersonnalInfoFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "RegiPersonnalInfoFragme";
    /**
     * Host activity, set in onAttach, which receives the finished bundle from onClick.
     */
    private RegiCallback mCallback;
    private FieldsResponse mFieldResponse;
    private NetworkResponse mNetworkResponse;
    /**
     * Entries currently shown in the state, constituency and assembly spinners. Positions in these
     * lists match spinner positions, so validation and the bundle index them by the selected
     * position.
     */
    private List<NetworkData> stateList;
    private List<NetworkData> pcList;
    private List<NetworkData> acList;
    private SharedPrefHandler mSharedPref;

    @BindView(R.id.spnnr_gender)
    Spinner mGenderSpnr;

    @BindView(R.id.et_dob)
    EditText mDOBEt;

    @BindView(R.id.assembly_constituency)
    Spinner mAssemblyConstituencySpnr;

    @BindView(R.id.spnr_constituency)
    Spinner mConstituencySpnr;

    @BindView(R.id.spnr_state)
    Spinner mStateSpnr;

    @BindView(R.id.spnr_qualification)
    Spinner mQualificationSpnr;


    @BindView(R.id.img_presonnel)
    ImageView mImgStep2;

    @BindView(R.id.txt_btn_next)
    TextView mNextBtn;

    @BindView(R.id.reg_view_prsnl)
    View mViewPrsnl;

    @BindView(R.id.reg_view_accnt)
    View mViewAccnt;

    @BindView(R.id.spnr_gender_view)
    View mGenderView;

    @BindView(R.id.edt_dob_view)
    View mDOBView;

    @BindView(R.id.spnr_qual_view)
    View mQualView;

    @BindView(R.id.spnr_state_view)
    View mStateView;

    @BindView(R.id.spnr_const_view)
    View mConstView;

    @BindView(R.id.spnr_ass_const_view)
    View mAssemblyView;

    @BindView(R.id.txt_gender_error)
    TextView mTxtGenderError;

    @BindView(R.id.txt_dob_error)
    TextView mTxtDOBError;

    @BindView(R.id.txt_ass_const_error)
    TextView mTxtAssemblyError;

    @BindView(R.id.txt_const_error)
    TextView mTxtConstError;

    @BindView(R.id.txt_state_error)
    TextView mTxtStateError;


    @BindView(R.id.txt_qual_error)
    TextView mTxtQualError;

    /**
     * Written only where the DOB text is filled with a date: in autoFillData and in the accepted
     * branch of the picker callback. onClick sends it without re-reading the text.
     */
    private long mUserDob;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement RegiCallback, the cast fails, the error is logged and
            // mCallback stays null.
            mCallback = (RegiCallback) context;
        } catch (ClassCastException e) {
            Logger.err(TAG, "RegistrationActivity must implements RegiCallback interface", e);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_regi_personnal_info;
    }

    @Override
    protected void initLayout(View view) {
        // Binding must come first, because every view used below is injected here.
        ButterKnife.bind(this, view);
        mSharedPref = SharedPrefHandler.getInstance(getActivity());
        mViewAccnt.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        mViewPrsnl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        mImgStep2.setImageDrawable(getResources().getDrawable(R.drawable.step1_header));
        mNextBtn.setOnClickListener(this);
        mDOBEt.setOnClickListener(this);
        // Both child spinners start disabled. The state listener enables the constituency spinner
        // once a real state is chosen, and the constituency listener does the same for the
        // assembly spinner.
        mConstituencySpnr.setEnabled(false);
        mConstituencySpnr.setClickable(false);
        mAssemblyConstituencySpnr.setEnabled(false);
        mAssemblyConstituencySpnr.setClickable(false);

        // The action bar is shown or hidden according to the host's profile flag.
        if (getActivity() instanceof RegistrationActivity) {
            ((RegistrationActivity) getActivity()).setActionBarEnabled(((RegistrationActivity) getActivity()).ismProfileFlag());
        } else {
            ((RegistrationActivity) getActivity()).setActionBarEnabled(false);
        }
        // A missing or mistyped cached response ends this block early, leaving the location
        // spinners without adapters or listeners. autoFillData below still runs.
        try {
            mFieldResponse = (FieldsResponse) SharedPrefHandler
                    .getInstance(getActivity())
                    .getObject("fields_response", FieldsResponse.class);
            mNetworkResponse = (NetworkResponse) SharedPrefHandler
                    .getInstance(getActivity())
                    .getObject("network_response", NetworkResponse.class);

            // The state list is taken from the network response by the STATE type and is the root
            // of the cascade.
            stateList = RegistrationUtil.getValueFrmNetwork("state", NetworkType.STATE.getValue(),
                    mNetworkResponse);
            RegistrationUtil.setAdapter(getActivity(), stateList, mStateSpnr);

            mStateSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Rebuilds the constituency list from the chosen state's network id on every
                    // selection, including the prompt entry, and replaces the constituency
                    // adapter.
                    NetworkData networkData = (NetworkData) mStateSpnr.getSelectedItem();
                    pcList = RegistrationUtil.getParCosntList(NetworkType.PARLIAMENT.getValue(),
                            String.valueOf(networkData.getNetworkId()),
                            mNetworkResponse);
                    RegistrationUtil.setAdapter(getActivity(), pcList, mConstituencySpnr);

                    // A selected state whose title equals the prompt string means no state is
                    // chosen, so any constituency error is cleared and that spinner is locked.
                    if (StringUtil.isStringEqual(stateList.get(mStateSpnr.getSelectedItemPosition()).getTitle(), getString(R.string.state))) {
                        RegistrationUtil.removeError(getActivity(), mConstView, mTxtConstError);
                        mConstituencySpnr.setEnabled(false);
                        mConstituencySpnr.setClickable(false);
                    } else {
                        mConstituencySpnr.setEnabled(true);
                        mConstituencySpnr.setClickable(true);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            mConstituencySpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The same cascade one level down: the chosen constituency's network id
                    // selects the assembly list.
                    NetworkData networkData = (NetworkData) mConstituencySpnr.getSelectedItem();
                    acList = RegistrationUtil.getAssemblyList(NetworkType.ASSEMBLY.getValue(),
                            String.valueOf(networkData.getNetworkId()),
                            mNetworkResponse);
                    RegistrationUtil.setAdapter(getActivity(), acList, mAssemblyConstituencySpnr);

                    // The prompt entry in the constituency list locks the assembly spinner and
                    // clears its error.
                    if (StringUtil.isStringEqual(pcList.get(mConstituencySpnr.getSelectedItemPosition()).getTitle(), getString(R.string.parliament))) {
                        RegistrationUtil.removeError(getActivity(), mAssemblyView, mTxtAssemblyError);
                        mAssemblyConstituencySpnr.setEnabled(false);
                        mAssemblyConstituencySpnr.setClickable(false);
                    } else {
                        mAssemblyConstituencySpnr.setEnabled(true);
                        mAssemblyConstituencySpnr.setClickable(true);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (ClassCastException | NullPointerException e) {
            Logger.err(TAG, "Error while getting sharedpref data", e);
        }
        autoFillData();
        setHasOptionsMenu(false);
    }

    private void autoFillData() {
        // Answers saved by an earlier Next. If the value is absent or of another type, there is
        // nothing to restore.
        Object object = mSharedPref.getObject("regi_pref", RegiPrefData.class);
        if (object == null || !(object instanceof RegiPrefData))
            return;
        RegiPrefData data = (RegiPrefData) object;

        if (data.getGender() != null) {
            // Gender is stored as an option id. It is turned back into its label so the matching
            // spinner entry can be found by text.
            mGenderSpnr.setSelection(getIndex(mGenderSpnr, getGenderName(data.getGender())));
        }
        if (data.getDob() != null) {
            mDOBEt.setText(data.getDob());
            try {
                // Parses the saved text as local midnight and keeps epoch seconds. On a parse
                // error, mUserDob keeps its previous value.
                mUserDob = TimeUnit.MILLISECONDS.toSeconds(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(data.getDob()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (data.getQualification() != null) {
            mQualificationSpnr.setSelection(getIndex(mQualificationSpnr, getQualificationName(data.getQualification())));
        }
        if (data.getState() != null) {
            // Posted so the selection runs after the spinner is laid out with its adapter. The
            // constituency list is rebuilt here directly, rather than left to the state listener,
            // so that pcList matches the restored state before getPCIndex searches it.
            mStateSpnr.post(() -> {
                mStateSpnr.setSelection(getStateIndex(data.getState()), true);
                NetworkData networkData = (NetworkData) mStateSpnr.getSelectedItem();
                pcList = RegistrationUtil.getParCosntList(NetworkType.PARLIAMENT.getValue(),
                        String.valueOf(networkData.getNetworkId()),
                        mNetworkResponse);
                RegistrationUtil.setAdapter(getActivity(), pcList, mConstituencySpnr);
                // Also posted, so the constituency selection is applied after the new adapter is
                // attached. The assembly level is restored only when a parliament title was saved.
                mConstituencySpnr.post(() -> {
                    if (data.getParliament() != null) {
                        mConstituencySpnr.setSelection(getPCIndex(data.getParliament()));
                        // The assembly list is built 100 ms after the constituency selection, from
                        // the network id of whatever constituency is then selected.
                        new Handler().postDelayed(() -> {
                            acList = RegistrationUtil.getAssemblyList(NetworkType.ASSEMBLY.getValue(),
                                    String.valueOf(((NetworkData) mConstituencySpnr.getSelectedItem()).getNetworkId()),
                                    mNetworkResponse);
                            RegistrationUtil.setAdapter(getActivity(), acList, mAssemblyConstituencySpnr);
                            // Posted again so getAcIndex searches the freshly built acList after
                            // its adapter is in place.
                            mAssemblyConstituencySpnr.post(() -> {
                                if (data.getAssembly() != null) {
                                    mAssemblyConstituencySpnr.setSelection(getAcIndex(data.getAssembly()));
                                }
                            });
                        }, 100);
                    }
                });
            });
        }


    }

    /**
     * Finds a constituency's position by case-insensitive title. Returns 0 when the list is not
     * built yet or nothing matches, so restoration falls back to the first entry.
     */
    private int getPCIndex(String title) {
        if (pcList != null) {
            for (int i = 0; i < pcList.size(); ++i) {
                if (pcList.get(i).getTitle().equalsIgnoreCase(title))
                    return i;
            }
        }
        return 0;
    }

    /**
     * The same lookup over the assembly list, with the same fallback to position 0.
     */
    private int getAcIndex(String title) {
        if (acList != null) {
            for (int i = 0; i < acList.size(); ++i) {
                if (acList.get(i).getTitle().equalsIgnoreCase(title))
                    return i;
            }
        }
        return 0;
    }

    /**
     * The same lookup over the state list. It is protected, unlike the other two.
     */
    protected int getStateIndex(String title) {
        if (stateList != null) {
            for (int i = 0; i < stateList.size(); ++i) {
                if (stateList.get(i).getTitle().equalsIgnoreCase(title))
                    return i;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_dob:
                showDatePicker();
                break;
            case R.id.txt_btn_next:
                // Checks run in screen order and stop at the first failure. That field's error is
                // shown, and only the errors of fields already passed are cleared. For example,
                // with a gender chosen and the DOB empty, the gender error is removed and the DOB
                // error shown, while qualification and location errors are left as they were.
                if (StringUtil.isStringEqual(mGenderSpnr.getSelectedItem().toString(),
                        getString(R.string.gender))) {
                    RegistrationUtil.showError(getActivity(), mGenderView, mTxtGenderError, getString(R.string.gendererror));
                } else if (StringUtil.isNullOrEmpty(mDOBEt.getText().toString())) {
                    RegistrationUtil.removeError(getActivity(), mGenderView, mTxtGenderError);
                    RegistrationUtil.showError(getActivity(), mDOBView, mTxtDOBError, getString(R.string.dobrerror));
                } else if (StringUtil.isStringEqual(mQualificationSpnr.getSelectedItem().toString(),
                        getString(R.string.qualification))) {
                    RegistrationUtil.removeError(getActivity(), mDOBView, mTxtDOBError);
                    RegistrationUtil.removeError(getActivity(), mGenderView, mTxtGenderError);
                    RegistrationUtil.showError(getActivity(), mQualView, mTxtQualError, getString(R.string.qualerror));
                } else if (StringUtil.isStringEqual(stateList.get(mStateSpnr.getSelectedItemPosition()).getTitle(), getString(R.string.state))) {
                    RegistrationUtil.removeError(getActivity(), mQualView, mTxtQualError);
                    RegistrationUtil.removeError(getActivity(), mGenderView, mTxtGenderError);
                    RegistrationUtil.removeError(getActivity(), mDOBView, mTxtDOBError);
                    RegistrationUtil.showError(getActivity(), mStateView, mTxtStateError, getString(R.string.stateerror));
                } else if (StringUtil.isStringEqual(pcList.get(mConstituencySpnr.getSelectedItemPosition()).getTitle(), getString(R.string.parliament))) {
                    RegistrationUtil.removeError(getActivity(), mStateView, mTxtStateError);
                    RegistrationUtil.removeError(getActivity(), mQualView, mTxtQualError);
                    RegistrationUtil.removeError(getActivity(), mGenderView, mTxtGenderError);
                    RegistrationUtil.removeError(getActivity(), mDOBView, mTxtDOBError);
                    RegistrationUtil.showError(getActivity(), mConstView, mTxtConstError, getString(R.string.consterror));
                } else if (StringUtil.isStringEqual(acList.get(mAssemblyConstituencySpnr.getSelectedItemPosition()).getTitle(), getString(R.string.assembly))) {
                    RegistrationUtil.removeError(getActivity(), mGenderView, mTxtGenderError);
                    RegistrationUtil.removeError(getActivity(), mDOBView, mTxtDOBError);
                    RegistrationUtil.removeError(getActivity(), mQualView, mTxtQualError);
                    RegistrationUtil.removeError(getActivity(), mStateView, mTxtStateError);
                    RegistrationUtil.removeError(getActivity(), mConstView, mTxtConstError);
                    RegistrationUtil.showError(getActivity(), mAssemblyView, mTxtAssemblyError, getString(R.string.assembly_consterror));

                } else {

                    // Every check passed, so all six error markers are cleared.
                    RegistrationUtil.removeError(getActivity(), mGenderView, mTxtGenderError);
                    RegistrationUtil.removeError(getActivity(), mDOBView, mTxtDOBError);
                    RegistrationUtil.removeError(getActivity(), mQualView, mTxtQualError);
                    RegistrationUtil.removeError(getActivity(), mStateView, mTxtStateError);
                    RegistrationUtil.removeError(getActivity(), mConstView, mTxtConstError);
                    RegistrationUtil.removeError(getActivity(), mAssemblyView, mTxtAssemblyError);
                    Bundle bundle = new Bundle();
                    // Without arguments, Next is refused unless the host is RegistrationActivity
                    // with its profile flag off. When arguments exist, they are copied first so
                    // the values from earlier steps travel on.
                    if (getArguments() == null && (!(getActivity() instanceof RegistrationActivity)
                            || ((RegistrationActivity) getActivity()).ismProfileFlag())) {
                        showSnackbar(getString(R.string.bundleerror));
                    } else {
                        if (getArguments() != null)
                            bundle.putAll(getArguments());
                        // Spinner position 0 is the prompt entry, which is rejected above, so
                        // position minus one indexes the option ids gathered from the fields
                        // response in their listed order. Selecting position 2 sends
                        // genderlist.get(1).
                        ArrayList<String> genderlist = getGenderList();
                        ArrayList<String> qualificationist = getQualificationList();
                        // Bundle keys are the registration field ids
                        bundle.putString("5", Objects.requireNonNull(genderlist).get(mGenderSpnr.getSelectedItemPosition() - 1));
                        // Epoch seconds, written by the date picker callback or restored on autofill.
                        bundle.putLong("6", mUserDob);
                        bundle.putString("19", Objects.requireNonNull(qualificationist).get(mQualificationSpnr.getSelectedItemPosition() - 1));
                        // Location values go into the bundle as network ids, not titles.
                        bundle.putInt("20", stateList.get(mStateSpnr.getSelectedItemPosition()).getNetworkId());
                        bundle.putInt("21", pcList.get(mConstituencySpnr.getSelectedItemPosition()).getNetworkId());
                        bundle.putInt("22", acList.get(mAssemblyConstituencySpnr.getSelectedItemPosition()).getNetworkId());
                        // Answers are written over any earlier RegiPrefData, so autoFillData can
                        // restore them when this step is shown again.
                        Object object = mSharedPref.getObject("regi_pref", RegiPrefData.class);
                        RegiPrefData data;
                        if (object == null || !(object instanceof RegiPrefData))
                            data = new RegiPrefData();
                        else
                            data = (RegiPrefData) object;
                        data.setGender(Objects.requireNonNull(genderlist).get(mGenderSpnr.getSelectedItemPosition() - 1));
                        data.setDob(mDOBEt.getText().toString());
                        data.setQualification(Objects.requireNonNull(qualificationist).get(mQualificationSpnr.getSelectedItemPosition() - 1));
                        // Locations are saved by title, because restoration matches titles; gender
                        // and qualification above are saved as option ids.
                        data.setState(stateList.get(mStateSpnr.getSelectedItemPosition()).getTitle());
                        data.setParliament(pcList.get(mConstituencySpnr.getSelectedItemPosition()).getTitle());
                        data.setAssembly(acList.get(mAssemblyConstituencySpnr.getSelectedItemPosition()).getTitle());
                        mSharedPref.putObject("regi_pref", data);
                        // The callback runs only after the answers are saved.
                        mCallback.onPersonalInfoNextClick(bundle);
                    }
                }
                break;
        }
    }

    //Get Name from id
    private String getGenderName(final String genderId) {
        // Returns the label of the fields-response entry with field id 5 whose option id equals
        // the given numeric string. Returns the empty string when the response is missing, has no
        // fields, or nothing matches.
        if (null == mFieldResponse ||
                null == mFieldResponse.getData() ||
                mFieldResponse.getData().getFields().size() <= 0) {
            return "";
        }
        for (Field field : mFieldResponse.getData().getFields()) {
            if (5 == field.getFieldId()) {
                if (Integer.valueOf(genderId).equals(field.getOptionId()))
                    return field.getLabel();
            }
        }
        return "";
    }

    // Get gender list
    private ArrayList<String> getGenderList() {
        // Collects the option ids of field 5 as strings in response order. Returns null, not an
        // empty list, when the response is unusable.
        final ArrayList<String> genderList = new ArrayList<>();
        if (null == mFieldResponse ||
                null == mFieldResponse.getData() ||
                mFieldResponse.getData().getFields().size() <= 0) {
            return null;
        }
        for (Field field : mFieldResponse.getData().getFields()) {
            if (5 == field.getFieldId())
                genderList.add(String.valueOf(field.getOptionId()));
        }
        return genderList;
    }

    //Get Name from id
    private String getQualificationName(final String genderId) {
        // The same lookup as getGenderName, over field id 19.
        if (null == mFieldResponse ||
                null == mFieldResponse.getData() ||
                mFieldResponse.getData().getFields().size() <= 0) {
            return "";
        }
        for (Field field : mFieldResponse.getData().getFields()) {
            if (19 == field.getFieldId()) {
                if (Integer.valueOf(genderId).equals(field.getOptionId()))
                    return field.getLabel();
            }
        }
        return "";
    }

    // Get qualification list
    private ArrayList<String> getQualificationList() {
        // Option ids of field 19, built the same way as getGenderList, including the null return.
        final ArrayList<String> qualificationList = new ArrayList<>();
        if (null == mFieldResponse ||
                null == mFieldResponse.getData() ||
                mFieldResponse.getData().getFields().size() <= 0) {
            return null;
        }
        for (Field field : mFieldResponse.getData().getFields()) {
            if (19 == field.getFieldId()) {
                qualificationList.add(String.valueOf(field.getOptionId()));
            }
        }
        return qualificationList;
    }

    private void showDatePicker() {
        // Accepts only dates at least 13 years before today. The cutoff year is this year minus
        // 13: a later year fails, a later month in the cutoff year fails, and a later day in the
        // cutoff year and month fails. For example, if today is day 15 of month index 2, then in
        // the cutoff year day 16 of month 2 is refused and day 15 is accepted.
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            try {
                // The calendar keeps the current time of day; only the year, month and day are
                // replaced, so the stored seconds include that time.
                Calendar selectedDatePicker = Calendar.getInstance();
                selectedDatePicker.set(Calendar.YEAR, year);
                selectedDatePicker.set(Calendar.MONTH, monthOfYear);
                selectedDatePicker.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                Calendar currentDate = Calendar.getInstance(TimeZone.getDefault());
                int selectedYear = currentDate.get(Calendar.YEAR) - 13;
                int selectedMonth = currentDate.get(Calendar.MONTH);
                int selectedDay = currentDate.get(Calendar.DAY_OF_MONTH);
                // Months are zero-based on both sides, so the month comparisons line up.
                if (year > selectedYear) {
                    showSnackbar(getString(R.string.futuredoberror));
                } else if (monthOfYear > selectedMonth && year == selectedYear) {
                    mDOBEt.setText("");
                    showSnackbar(getString(R.string.futuredoberror));
                } else if (dayOfMonth > selectedDay && year == selectedYear && monthOfYear >= selectedMonth) {
                    mDOBEt.setText("");
                    showSnackbar(getString(R.string.futuredoberror));
                } else {
                    // An accepted date is shown as dd-MM-yyyy and stored as epoch seconds, and the
                    // earlier checks leave both untouched on refusal.
                    mDOBEt.setText(DateTimeUtils.getDate(selectedDatePicker, "dd-MM-yyyy"));
                    mUserDob = TimeUnit.MILLISECONDS.toSeconds(selectedDatePicker.getTimeInMillis());
                }

            } catch (Exception e) {
                // Any exception from formatting or the snackbar is only printed, so the dialog
                // closes without changing the field.
                e.printStackTrace();
            }
        };
        // The picker opens at today minus 13 years, or at the date already in the field when its
        // text parses. Empty or unparsable text leaves the default.
        Calendar myCalendar = Calendar.getInstance(TimeZone.getDefault());
        myCalendar.add(Calendar.YEAR, -13);

        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        try {
            myCalendar.setTime(format.parse(String.valueOf(mDOBEt.getText())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // A fresh calendar has only its year changed, so the earliest selectable date is today's
        // month and day in 1938.
        myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.YEAR, 1938);
        datePickerDialog.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
        datePickerDialog.show();
    }
}
