package com.dradalio.governeye.ui.home.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.changepassword.ChangePasswordActivity;
import com.dradalio.governeye.ui.home.changesecurityquestion.ChangeSecurityQstnActivity;
import com.dradalio.governeye.ui.twofa.TwoFAActivity;
import com.dradalio.governeye.ui.userpreference.UserPreferenceActivity;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.Logger;

/**
 * Setting Fragment
 *
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "SettingFragment";
    @BindView(R.id.txt_chnge_pswd)
    TextView mTxtChngePswd;
    @BindView(R.id.txt_chnge_scrty_qstn)
    TextView mTxtChngeQstn;
    @BindView(R.id.txvNewsFeed)
    TextView mNewsFeed;
    @BindView(R.id.txt_two_fa)
    TextView mTwoFA;

    /**
     * method for initialize layout and context
     *
     * @param mView
     */
    @Override
    protected void initLayout(View mView) {
        ButterKnife.bind(this, mView);

        mTxtChngePswd.setOnClickListener(this);
        mTxtChngeQstn.setOnClickListener(this);
        mNewsFeed.setOnClickListener(this);
        mTwoFA.setOnClickListener(this);
    }

    /**
     * method to handle click event of view
     *
     * @param view: view
     */
    @Override
    public void onClick(View view) {
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            switch (view.getId()) {
                case R.id.txt_chnge_pswd:
                    startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                    break;
                case R.id.txt_chnge_scrty_qstn:
                    startActivity(new Intent(getActivity(), ChangeSecurityQstnActivity.class));
                    break;
                case R.id.txt_two_fa:
                    startActivity(new Intent(getActivity(), TwoFAActivity.class));
                    break;
                case R.id.txvNewsFeed:
                    startActivityForResult(new Intent(getActivity(), UserPreferenceActivity.class), 600);
                    break;
            }
        } else {
            showSnackbar(getString(R.string.nonetwork));
        }
    }

    /**
     * Callback for an activity, started for result.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 600 && resultCode == Activity.RESULT_OK && getActivity() != null) {
            Logger.inf(TAG, "Inside onActivityResult=>");

            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * method to get layout id of fragment view
     *
     * @return: layout resource id
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_setting;
    }
}
