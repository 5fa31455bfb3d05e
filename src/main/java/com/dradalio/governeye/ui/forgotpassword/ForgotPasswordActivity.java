/*
 * Hosts the forgot-password flow as a series of step fragments under one toolbar. BaseActivity is
 * given the layout and the first fragment through the overridden hooks; attachFragment picks the
 * starting step from the intent extras, and each step fragment gets its own ForgotPswdPresenter
 * bound to that fragment. The fragments do not handle toolbar actions themselves: this activity
 * finds the current step fragment by tag and calls its action method. Up and Back pop fragment
 * steps before leaving the screen.
 */
package com.dradalio.governeye.ui.forgotpassword;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.presenter.forgotpassword.ForgotPswdPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;

/**
 * This Activity contains the forgot password's all fragments.
 */

public class ForgotPasswordActivity extends BaseActivity {
    private static final String TAG = ForgotPasswordActivity.class.getSimpleName();
    @BindView(R.id.txt_cat_name)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension's result, already
        // converted to pixels.
        mTitle.setTextSize(0, getResources().getDimension(R.dimen._13ssp));
        mTitle.setText(getString(R.string.fptitle));
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected TextView getHeaderTextView() {
        return null;
    }

    @Override
    protected void attachFragment() {
        // Both user_id and user_name must be present to jump straight to setting a new password;
        // if either is missing, the flow starts at the username step. The extras are copied into
        // fragment arguments, where UpdatePaswdFragment reads them in initLayout.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("user_id")
                && getIntent().getExtras().containsKey("user_name")) {
            UpdatePaswdFragment updatePaswdFragment = new UpdatePaswdFragment();
            updatePaswdFragment.setPresenter(new ForgotPswdPresenter(this, updatePaswdFragment));

            Bundle bundle = new Bundle();
            bundle.putString("user_id", getIntent().getExtras().getString("user_id"));
            bundle.putString("user_name", getIntent().getExtras().getString("user_name"));
            updatePaswdFragment.setArguments(bundle);
            replaceFragment(updatePaswdFragment);
        } else {
            GetSecurityQuestionFragment getSecurityQuestionFragment = new GetSecurityQuestionFragment();
            getSecurityQuestionFragment.setPresenter(new ForgotPswdPresenter(this, getSecurityQuestionFragment));
            addFragment(getSecurityQuestionFragment);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submitmenu, menu);
        // Relabels the first item of the inflated menu, so submitmenu must contain at least one
        // item.
        menu.getItem(0).setTitle(getString(R.string.next));
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gallery;
    }

    @Override
    public void onBackPressed() {
        // Pops one fragment step per Back press and only leaves the activity when no back-stack
        // entries remain.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getFragmentManager().popBackStack();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_txt_submit:
                // The lookup uses the class's simple name as the tag, so a step fragment only
                // responds here if it was added under that tag; when no such fragment is present,
                // the press does nothing.
                final Fragment getSecurityQuestionFragment = getSupportFragmentManager()
                        .findFragmentByTag(GetSecurityQuestionFragment.class.getSimpleName());

                if (getSecurityQuestionFragment != null &&
                        getSecurityQuestionFragment instanceof GetSecurityQuestionFragment) {
                    ((GetSecurityQuestionFragment) getSecurityQuestionFragment).getSecurityQuestion();
                }
                break;
            case R.id.menu_txt_nxt:
                final Fragment validateSecurityFragment = getSupportFragmentManager()
                        .findFragmentByTag(ValidateSecurityFragment.class.getSimpleName());

                if (validateSecurityFragment != null &&
                        validateSecurityFragment instanceof ValidateSecurityFragment) {
                    ((ValidateSecurityFragment) validateSecurityFragment).validateQuestion();
                }
                break;
            case R.id.menu_txt_updte:
                final Fragment updatePasswordFragment = getSupportFragmentManager()
                        .findFragmentByTag(UpdatePaswdFragment.class.getSimpleName());

                if (updatePasswordFragment != null &&
                        updatePasswordFragment instanceof UpdatePaswdFragment) {
                    ((UpdatePaswdFragment) updatePasswordFragment).updatePassword();
                }
                break;
            // The toolbar Up arrow takes the same path as the Back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
        }
        // Returns true for every item, including unknown ids, so the selection is always treated
        // as consumed.
        return true;
    }
}
