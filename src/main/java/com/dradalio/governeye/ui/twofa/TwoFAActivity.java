/*
 * Hosts a three-step two-factor setup flow made of a password step, an email step and an OTP step.
 * Each step is a fragment paired with a new TwoFAPresenter and added through the base activity.
 * The fragments report progress through TwoFACallback, and each success adds the next fragment and
 * changes the toolbar title. The title text is the shared state that tells which step is on top.
 * The next menu item and the back button both read it, either to route the click or to step the
 * title back. The next item starts hidden and is shown only while the password form is open.
 */
package com.dradalio.governeye.ui.twofa;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.presenter.twofa.OTPType;
import com.dradalio.governeye.presenter.twofa.TwoFAPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;

public class TwoFAActivity extends BaseActivity implements TwoFACallback {

    private static final String TAG = "TwoFAActivity";
    @BindView(R.id.txt_cat_name)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private MenuItem mMenuItem;

    @Override
    protected int getLayout() {
        return R.layout.activity_two_fa;
    }

    @Override
    protected void initLayout() {
        // Binding must happen before the toolbar and title fields are used below.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The title starts as the setup string, which onOptionsItemSelected matches to route next
        // clicks to TwoFAFragment.
        setActionBarTitle(getString(R.string.setup));
    }

    private void setActionBarTitle(String title) {
        mTitle.setText(title);
    }


    @Override
    protected void attachFragment() {
        TwoFAFragment fragment = new TwoFAFragment();
        // The presenter is built for its effect on the fragment; no reference to it is kept here.
        new TwoFAPresenter(this, fragment);
        addFragment(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_f2a, menu);
        // The item is kept so onSwitchChangeListener, setMenuText and onBackPressed can change it
        // later, and it stays hidden until the password form is opened.
        mMenuItem = menu.findItem(R.id.menu_next);
        mMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_next:
                // The step is recognised by comparing the current title, ignoring case, with the
                // email and setup strings, and any other title falls to the OTP branch. Each
                // fragment is looked up by a tag equal to its simple class name, and instanceof
                // also skips a null result.
                if (getString(R.string.email).equalsIgnoreCase(mTitle.getText().toString())) {
                    Fragment fragment = getSupportFragmentManager()
                            .findFragmentByTag(EmailValidationFragment.class.getSimpleName());
                    if (fragment instanceof EmailValidationFragment) {
                        ((EmailValidationFragment) fragment).onNextClick();
                    }
                } else if (getString(R.string.setup).equalsIgnoreCase(mTitle.getText().toString())) {
                    Fragment fragment = getSupportFragmentManager()
                            .findFragmentByTag(TwoFAFragment.class.getSimpleName());
                    if (fragment instanceof TwoFAFragment) {
                        ((TwoFAFragment) fragment).onNextClick();
                    }
                } else {
                    Fragment fragment = getSupportFragmentManager()
                            .findFragmentByTag(OTPValidationFragment.class.getSimpleName());
                    if (fragment instanceof OTPValidationFragment) {
                        ((OTPValidationFragment) fragment).onDoneClick(OTPType.PREFERENCE.getValue());
                    }
                }
                break;
        }
        return true;
    }

    private void callEmail() {
        EmailValidationFragment fragment = new EmailValidationFragment();
        new TwoFAPresenter(this, fragment);
        addFragment(fragment, true);
        setActionBarTitle(getString(R.string.email));
    }

    private void callOtp(Bundle bundle) {
        OTPValidationFragment fragment = new OTPValidationFragment();
        fragment.setArguments(bundle);
        new TwoFAPresenter(this, fragment);
        addFragment(fragment, true);
        setActionBarTitle(getString(R.string.otp));
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected TextView getHeaderTextView() {
        return mTitle;
    }

    @Override
    public void onSwitchChangeListener(boolean status) {
        // This is skipped while the options menu has not been created yet, because mMenuItem is
        // still unset then.
        if (mMenuItem != null) {
            mMenuItem.setVisible(status);
            if (status) {
                removeHeaderMargin();
            } else {
                addHeaderMargin();
            }
        }
    }

    @Override
    public void setMenuText(String txt) {
        mMenuItem.setTitle(txt);
    }

    @Override
    public void onBackPressed() {
        // Back always resets the menu label to next, then moves the title one step back (otp to
        // email, email to setup) before the default back handling, so the title keeps matching the
        // step shown.
        mMenuItem.setTitle(getString(R.string.next));
        if (getString(R.string.otp).equalsIgnoreCase(mTitle.getText().toString())) {
            setActionBarTitle(getString(R.string.email));
        } else if (getString(R.string.email).equalsIgnoreCase(mTitle.getText().toString())) {
            setActionBarTitle(getString(R.string.setup));
        }
        super.onBackPressed();
    }

    @Override
    public void onPassValidSuccess() {
        callEmail();
    }

    @Override
    public void onEmailValidSuccess(String email) {
        Bundle bundle = new Bundle();
        // The entered address reaches the OTP fragment as an argument under the "email" key.
        bundle.putString("email", email);
        callOtp(bundle);
    }

    @Override
    public void onOTPValidSuccess() {
        Toast.makeText(this, "Validation success", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getOTPType() {
        // This overrides the interface default of 0, so fragments hosted here get the preference
        // OTP type.
        return OTPType.PREFERENCE.getValue();
    }
}
