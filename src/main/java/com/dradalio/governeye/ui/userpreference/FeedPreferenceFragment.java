/*
 * Shows the user's saved region, ministry and language choices as read-only chips and sends them
 * to the registration presenter. initLayout styles the step header and calls setLayout, which
 * fills three FlowLayouts from label lists kept in SharedPrefHandler. Tapping a section title
 * pushes that section's editor fragment onto the host BaseActivity. onSaveClick checks the stored
 * lists, builds a nested HashMap under "profile", plus "register" when signing up, and passes it
 * to delegateRegister. The presenter answers through the UserRegistrationContract.View callbacks,
 * which hide the progress dialog and then store the session, open HomeActivity or finish the host,
 * depending on whether arguments were passed.
 */
package com.dradalio.governeye.ui.userpreference;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.model.userregistration.RegistrationResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.userregistration.UserRegistrationContract;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.registration.RegistrationActivity;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedPreferenceFragment extends BaseFragment implements View.OnClickListener, UserRegistrationContract.View {
    @BindView(R.id.txvLanguagePref)
    TextView mLanguagePref;

    @BindView(R.id.txvMinisterPref)
    TextView mMinistryPref;

    @BindView(R.id.txvRegionPref)
    TextView mRegionalPref;

    @BindView(R.id.ministry_flow_layout)
    FlowLayout mMinistryPrefLayout;

    @BindView(R.id.language_flow_layout)
    FlowLayout mLanguagePrefLayout;

    @BindView(R.id.region_flow_layout)
    FlowLayout mRegionPrefLayout;

    @BindView(R.id.reg_view_feed)
    View mViewFeed;

    @BindView(R.id.img_news)
    ImageView mImgStep3;

    @BindView(R.id.reg_view_accnt)
    View mViewAccnt;

    @BindView(R.id.reg_view_prsnl)
    View mViewPrsnl;

    @BindView(R.id.img_presonnel)
    ImageView mImgStep2;

    private static final String TAG = "FeedPreferenceFragment";
    /**
     * Host captured in onAttach; the delayed tasks in onRegistrationResponse read it and write
     * preferences through it.
     */
    private Activity mActivity;
    /**
     * Assigned by setPresenter; onSaveClick and onRegistrationResponse dereference it, so it must
     * be set before a save.
     */
    private UserRegistrationContract.Presenter mPresenter;

    /**
     * Label lists loaded in setLayout; onSaveClick also tests the region and language ones, so
     * those checks see what was stored when setLayout last ran.
     */
    ArrayList<String> mGetMinistrialPref = new ArrayList<>();
    ArrayList<String> mGetRegionalPref = new ArrayList<>();
    ArrayList<String> mGetLanguagePref = new ArrayList<>();
    /**
     * Chip buttons built in setLayout, one per stored label, at the same index as their label in
     * the matching list.
     */
    private CompoundButton[] mLanguagePrefButton;
    private CompoundButton[] mRegionPrefButton;
    private CompoundButton[] mMinistryPrefButton;

    @Override
    protected void initLayout(View rootView) {
        ButterKnife.bind(this, rootView);
        mViewFeed.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        mImgStep3.setImageDrawable(getResources().getDrawable(R.drawable.step1_header));
        mViewAccnt.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        mViewPrsnl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        mImgStep2.setImageDrawable(getResources().getDrawable(R.drawable.step1_header));
        rootView.findViewById(R.id.btnNext).setVisibility(View.GONE);
        // Without arguments onSaveClick has no form fields to send and onRegistrationResponse
        // takes the profile-refresh path, and the registration header is hidden as well.
        if (getArguments() == null)
            rootView.findViewById(R.id.registerHeader).setVisibility(View.GONE);
        LinearLayout mLayoutMain = rootView.findViewById(R.id.lnr_regi_news_preference);
        mLayoutMain.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        mRegionalPref.setOnClickListener(this);
        mMinistryPref.setOnClickListener(this);
        mLanguagePref.setOnClickListener(this);
        setLayout();
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        // Only a RegistrationActivity host gets its action bar switched on; other hosts are left
        // as they are.
        if (getActivity() instanceof RegistrationActivity) {
            ((RegistrationActivity) getActivity()).setActionBarEnabled(true);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_regi_news_feed_pref;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity context.
        mActivity = (Activity) context;
    }

    /**
     * Rebuilds each chip group from its stored label list. A group is cleared and refilled only
     * when its list is non-null and non-empty; a null or empty list leaves that layout as it was.
     * Each chip is unchecked, disabled and unfocusable, so the groups only display choices and all
     * edits happen in the editor fragments. For example, stored regions [A, B] give two disabled
     * chips labelled A and B.
     */
    @SuppressLint("CutPasteId")
    public void setLayout() {
        mGetRegionalPref = SharedPrefHandler.getInstance(getActivity()).getArrayList("regional_pref", getActivity());
        mGetLanguagePref = SharedPrefHandler.getInstance(getActivity()).getArrayList("language_pref", getActivity());
        mGetMinistrialPref = SharedPrefHandler.getInstance(getActivity()).getArrayList("ministrial_pref", getActivity());
        // Entered when at least one list exists; each block below still checks its own list.
        if (mGetMinistrialPref != null || mGetRegionalPref != null || mGetLanguagePref != null) {
            View lanView, min, regi;
            if (mGetMinistrialPref != null && mGetMinistrialPref.size() > 0) {
                // Clearing first keeps a repeat call from adding duplicate chips.
                mMinistryPrefLayout.removeAllViews();
                mMinistryPrefButton = new CompoundButton[mGetMinistrialPref.size()];
                for (int i = 0; i < mGetMinistrialPref.size(); i++) {
                    // Inflated without a parent; addView below attaches it to the FlowLayout.
                    min = LayoutInflater.from(getActivity()).inflate(R.layout.layout_regi_checkable_pref, null, false);
                    mMinistryPrefButton[i] = min.findViewById(R.id.txt_pref);
                    mMinistryPrefButton[i].setText(mGetMinistrialPref.get(i));
                    mMinistryPrefButton[i].setChecked(false);
                    mMinistryPrefButton[i].setFocusable(false);
                    mMinistryPrefButton[i].setEnabled(false);
                    mMinistryPrefLayout.addView(min);
                }
            }

            if (mGetRegionalPref != null && mGetRegionalPref.size() > 0) {
                mRegionPrefLayout.removeAllViews();
                mRegionPrefButton = new CompoundButton[mGetRegionalPref.size()];
                for (int i = 0; i < mGetRegionalPref.size(); i++) {
                    regi = LayoutInflater.from(getActivity()).inflate(R.layout.layout_regi_checkable_pref, null, false);
                    mRegionPrefButton[i] = regi.findViewById(R.id.txt_pref);
                    mRegionPrefButton[i].setText(mGetRegionalPref.get(i));
                    mRegionPrefButton[i].setChecked(false);
                    mRegionPrefButton[i].setFocusable(false);
                    mRegionPrefButton[i].setEnabled(false);
                    mRegionPrefLayout.addView(regi);
                }

            }

            if (mGetLanguagePref != null && mGetLanguagePref.size() > 0) {
                mLanguagePrefLayout.removeAllViews();
                mLanguagePrefButton = new CompoundButton[mGetLanguagePref.size()];
                for (int i = 0; i < mGetLanguagePref.size(); i++) {
                    lanView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_regi_checkable_pref, null, false);
                    mLanguagePrefButton[i] = lanView.findViewById(R.id.txt_pref);
                    mLanguagePrefButton[i].setText(mGetLanguagePref.get(i));
                    mLanguagePrefButton[i].setChecked(false);
                    mLanguagePrefButton[i].setFocusable(false);
                    mLanguagePrefButton[i].setEnabled(false);
                    mLanguagePrefLayout.addView(lanView);
                }
            }
        }
    }

    /**
     * Each section title opens its editor as a fragment through the host, which must be a
     * BaseActivity; clicks on any other id are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txvRegionPref:
                ((BaseActivity) getActivity()).addFragment(new RegionalFragment(), true);
                break;

            case R.id.txvMinisterPref:
                ((BaseActivity) getActivity()).addFragment(new MinistrialFragment(), true);
                break;

            case R.id.txvLanguagePref:
                ((BaseActivity) getActivity()).addFragment(new LanguageFragment(), true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items left by a previous fragment before the done menu is inflated and its item
        // retitled to the save string.
        menu.clear();
        inflater.inflate(R.menu.preference_done, menu);
        menu.findItem(R.id.preference_menu_done).setTitle(R.string.save);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Reads the selected id lists for region, ministry and language, validates them, then sends
     * one of three payload shapes through delegateRegister with the progress dialog shown. The
     * checks run in this order and stop at the first failure: region labels, language labels,
     * region ids, language ids; ministry may be empty. For example, stored region labels with an
     * empty select_language_pref list show the language error and send nothing.
     */
    public void onSaveClick(String value) {
        ArrayList<Integer> getLanguagePref;
        ArrayList<Integer> getRegionalPref;
        ArrayList<Integer> getMinistrialPref;
        getRegionalPref = SharedPrefHandler.getInstance(getActivity()).getSelectedArrayList("select_regional_pref", getActivity());
        getMinistrialPref = SharedPrefHandler.getInstance(getActivity()).getSelectedArrayList("select_ministrial_pref", getActivity());
        getLanguagePref = SharedPrefHandler.getInstance(getActivity()).getSelectedArrayList("select_language_pref", getActivity());

        if (mGetRegionalPref == null || mGetRegionalPref.size() == 0) {
            showSnackbar(getString(R.string.regionerror));
        } else if (mGetLanguagePref == null || mGetLanguagePref.size() == 0) {
            showSnackbar(getString(R.string.langerror));
        } else if (getRegionalPref == null || getRegionalPref.size() == 0) {
            showSnackbar(getString(R.string.regionerror));
        } else if (getLanguagePref == null || getLanguagePref.size() == 0) {
            showSnackbar(getString(R.string.langerror));
        } else {
            HashMap<String, Object> profileMap = new HashMap<>();
            HashMap<String, Object> registerMap = new HashMap<>();
            // Top-level request: "profile" on every branch, plus "register" only on the sign-up
            // branch.
            HashMap<String, Object> vHashMap = new HashMap<>();

            // Values sent when no arguments were passed: empty strings and zeros.
            String gender = "";
            String qualification = "";
            long dob = 0;
            int stateId, assemblyId, constituencyId;
            assemblyId = constituencyId = stateId = 0;
            if (getArguments() != null) {
                // Bundle.getString returns null for a missing key, so gender and qualification can
                // become null here. getLong and getInt return 0.
                gender = getArguments().getString("5");
                qualification = getArguments().getString("19");
                dob = getArguments().getLong("6");
                stateId = getArguments().getInt("20");
                constituencyId = getArguments().getInt("21");
                assemblyId = getArguments().getInt("22");
            }
            // Profile-only request built from the form values, with the ministry ids under "26".
            if (getActivity() instanceof RegistrationActivity && !(((RegistrationActivity) getActivity()).ismProfileFlag())) {
                profileMap.put("5", gender);
                profileMap.put("6", dob);
                profileMap.put("19", qualification);
                profileMap.put("20", stateId);
                profileMap.put("21", constituencyId);
                profileMap.put("22", assemblyId);
                profileMap.put("25", getRegionalPref);
                profileMap.put("26", getMinistrialPref);
                profileMap.put("18", getLanguagePref);
                vHashMap.put("profile", profileMap);
                showDialog();
                mPresenter.delegateRegister(vHashMap);
            } else if (StringUtil.isStringEqual(value, "from_registration")) {
                if (getArguments() != null) {
                    String userName = getArguments().getString("username");
                    String password = getArguments().getString("password");
                    int sequrityQuestion = getArguments().getInt("security_question");
                    String ans = getArguments().getString("answer");
                    boolean accept = getArguments().getBoolean("terms");

                    profileMap.put("5", gender);
                    profileMap.put("6", dob);
                    profileMap.put("19", qualification);
                    profileMap.put("20", stateId);
                    profileMap.put("21", constituencyId);
                    profileMap.put("22", assemblyId);
                    profileMap.put("25", getRegionalPref);
                    profileMap.put("26", getMinistrialPref);
                    profileMap.put("18", getLanguagePref);
                    // isProfile is the String "false" here, while the last branch puts a Boolean
                    // under the same key.
                    profileMap.put("isProfile", "false");

                    registerMap.put("username", userName);
                    registerMap.put("password", password);
                    registerMap.put("security_question", sequrityQuestion);
                    registerMap.put("answer", ans);
                    registerMap.put("terms", accept);
                    registerMap.put("1", "1");

                    vHashMap.put("profile", profileMap);
                    vHashMap.put("register", registerMap);
                    showDialog();
                    mPresenter.delegateRegister(vHashMap);
                }
            } else {
                // Sends only region, ministry and language ids, with no form fields.
                profileMap.put("25", getRegionalPref);
                profileMap.put("26", getMinistrialPref);
                profileMap.put("18", getLanguagePref);
                profileMap.put("isProfile", false);
                vHashMap.put("profile", profileMap);
                showDialog();
                mPresenter.delegateRegister(vHashMap);
            }
        }
    }

    @Override
    public void setPresenter(@NonNull UserRegistrationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The dialog and snackbar are touched only while the fragment is attached; the stack trace is
     * printed either way.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        if (getActivity() != null) {
            hideDialog();
            showSnackbar(throwable.getMessage());
        }
        throwable.printStackTrace();
    }

    /**
     * With arguments and a stored host, saves sid, level_id and the username from the arguments,
     * then after one second sets the login flag, finishes every activity in the task affinity and
     * starts HomeActivity. Otherwise it requests the profile for the stored u_name, and
     * onProfileResponse later hides the dialog. On both paths a second one-second task sets
     * RESULT_OK and finishes the host if the fragment is still added.
     */
    @Override
    public void onRegistrationResponse(RegistrationResponse response) {
        if (getView() != null)
            showSnackbar(response.getMsg(), ContextCompat.getColor(getActivity(), R.color.green_snack_bg));
        if (getArguments() != null && mActivity != null) {
            hideDialog();
            if (response != null && response.getData() != null) {
                SharedPrefHandler.getInstance(mActivity).putString("sid", response.getData().getSid());
                SharedPrefHandler.getInstance(mActivity).putInt("level_id", response.getData().getLevelId());
                SharedPrefHandler.getInstance(mActivity).putString("u_name", getArguments().getString("username"));
            }
            new Handler().postDelayed(() -> {
                SharedPrefHandler.getInstance(mActivity).putBoolean("login", true);
                mActivity.finishAffinity();
                Intent intent = new Intent(mActivity, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK starts HomeActivity as the root of a new task with
                // nothing behind it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mActivity.startActivity(intent);
            }, 1000);
        } else {
            mPresenter.delegateProfile(SharedPrefHandler.getInstance(getActivity()).getString("u_name"));
        }
        new Handler().postDelayed(() -> {
            // Guarded because the host may already be gone, for example after the first delayed
            // task finished it.
            if (getActivity() != null && isAdded()) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }, 1000);
    }

    @Override
    public void showErrorMsg(String msg) {
        // The dialog is hidden every time; the snackbar appears only while the view exists.
        hideDialog();
        if (getView() != null)
            showSnackbar(msg);
    }

    @Override
    public void onProfileResponse(ProfileResponse profileResponse) {
        hideDialog();
    }

    @Override
    public void onSessionExpire() {
        // The progress dialog is closed before the shared session-expiry dialog is shown.
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }
}
