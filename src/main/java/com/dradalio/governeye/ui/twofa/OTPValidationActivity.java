/*
 * Hosts OTPValidationFragment under a toolbar titled with the OTP string. The fragment gets the
 * launching intent's extras as its arguments, with "frm_preference" set to false, and a
 * TwoFAPresenter is wired to it. As the fragment's TwoFACallback, the activity answers getOTPType
 * and getUserName from the "otp_type" and "user_name" intent extras. Its Next menu item forwards
 * to the fragment's onDoneClick. A successful OTP opens HomeActivity as a fresh task. Several
 * callback methods here are empty, so those events have no effect in this host.
 */
package com.dradalio.governeye.ui.twofa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.presenter.twofa.TwoFAPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.home.HomeActivity;

import java.util.Objects;

public class OTPValidationActivity extends BaseActivity implements TwoFACallback {
    private static final String TAG = "OTPValidationActivity";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_cat_name)
    TextView mTitle;
    private MenuItem mMenuItem;

    @Override
    protected int getLayout() {
        return R.layout.activity_two_fa;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mTitle.setText(getString(R.string.otp));
        removeHeaderMargin();
    }

    @Override
    protected void attachFragment() {
        OTPValidationFragment fragment = new OTPValidationFragment();
        Bundle bundle;
        // With no extras a new bundle is used, so the fragment's "email" argument is null. The
        // fragment then asks for an OTP itself as soon as its layout is set up.
        if(getIntent().getExtras() == null) {
            bundle = new Bundle();
        }else {
            bundle = getIntent().getExtras();
        }
        bundle.putBoolean("frm_preference", false);
        fragment.setArguments(bundle);
        // The presenter is not stored here. The fragment must already have received it through
        // setPresenter before its initLayout sends a request.
        new TwoFAPresenter(this, fragment);
        addFragment(fragment);
    }

    @Override
    protected TextView getHeaderTextView() {
        return mTitle;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_f2a, menu);
        mMenuItem = menu.findItem(R.id.menu_next);
        return true;
    }

    @Override
    public void setMenuText(String text) {
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onSwitchChangeListener(boolean isChecked) {
    }

    @Override
    public void onEmailValidSuccess(String email) {
    }

    @Override
    public void onOTPValidSuccess() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the back stack, so Back from HomeActivity
        // cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onPassValidSuccess() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
               onBackPressed();
                break;
            case R.id.menu_next:
                // The fragment is looked up by its simple class name used as its tag. If it is not
                // found, or the intent has no extras, the tap does nothing.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(OTPValidationFragment.class.getSimpleName());
                if(fragment instanceof OTPValidationFragment && getIntent().getExtras() != null) {
                    ((OTPValidationFragment) fragment).onDoneClick(getIntent().getExtras().getInt("otp_type"));
                }
                break;
        }
        // Every item reports itself as handled, including ids not matched above.
        return true;
    }

    @Override
    public int getOTPType() {
        // Throws NullPointerException if the activity was started without extras. A missing
        // "otp_type" key gives 0.
        return Objects.requireNonNull(getIntent().getExtras()).getInt("otp_type");
    }

    @Override
    public String getUserName() {
        // A missing "user_name" key returns null, which is then passed into the OTP requests.
        return Objects.requireNonNull(getIntent().getExtras()).getString("user_name");
    }
}
