/*
 * Runs the registration flow as a stack of fragments inside one activity. initLayout binds the
 * views, empties three stored preference lists and reads the profile_flag extra; attachFragment
 * uses that flag to pick the first screen, account details when true or absent and personal info
 * when false. The fragments report back through the callbacks: account-details next adds the
 * personal-info screen with the same bundle, and personal-info next replaces it with a
 * feed-preference screen that has a registration presenter. Each of the three preference saves
 * pops the back stack and refreshes that screen, and the toolbar's done item forwards to its save.
 */
package com.dradalio.governeye.ui.registration;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.userregistration.UserRegistrationPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.userpreference.FeedPreferenceFragment;

import java.util.ArrayList;

public class RegistrationActivity extends BaseActivity implements RegiCallback, FeedContactable {

    private static final String TAG = "UserRegistrationActivit";

    @BindView(R.id.txt_cat_name)
    TextView mTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Stays true unless the launching intent passes profile_flag as false; it decides which
     * fragment attachFragment adds first.
     */
    private boolean mProfileFlag = true;

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // Each layout setup stores empty regional, ministerial and language lists, so no
        // selections from an earlier run remain.
        clearPrefLists();

        mProfileFlag = getIntent().getBooleanExtra("profile_flag", true);

        setActionBarEnabled(true);
        mTitle.setText(getString(R.string.rgstrtitle));
    }

    public void setActionBarEnabled(boolean value) {
        // getSupportActionBar can return null when no support action bar is set, so both calls are
        // guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(value);
            getSupportActionBar().setDisplayShowHomeEnabled(value);
        }
    }

    @Override
    protected void attachFragment() {
        addFragment(mProfileFlag ?
                new RegiAccDetailsFragment() :
                new RegiPersonnalInfoFragment());
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    private Fragment getVisibleFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_registration;
    }

    @Override
    protected TextView getHeaderTextView() {
        return null;
    }

    @Override
    public void onSaveClick() {

    }

    private void clearPrefLists() {
        SharedPrefHandler.getInstance(this).saveArrayList(new ArrayList<String>(),
                "regional_pref", this);
        SharedPrefHandler.getInstance(this).saveArrayList(new ArrayList<String>(),
                "ministrial_pref", this);
        SharedPrefHandler.getInstance(this).saveArrayList(new ArrayList<String>(),
                "language_pref", this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home acts as back, and the done item returns true even when no preference fragment is
        // found, so the event is consumed either way; other items return false and are left to
        // other handlers.
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.preference_menu_done:
                // The fragment is found only if it was added with its simple class name as tag;
                // otherwise the done click has no effect.
                Fragment fragment = getSupportFragmentManager().
                        findFragmentByTag(FeedPreferenceFragment.class.getSimpleName());
                if (fragment != null && fragment instanceof FeedPreferenceFragment) {
                    ((FeedPreferenceFragment) fragment).onSaveClick("from_registration");
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onAccDetailsNextClick(Bundle bundle) {
        RegiPersonnalInfoFragment fragment = new RegiPersonnalInfoFragment();
        // The bundle from the account step becomes the personal-info fragment's arguments
        // unchanged.
        fragment.setArguments(bundle);
        addFragment(fragment, true);
    }

    @Override
    public void onPersonalInfoNextClick(Bundle bundle) {
        FeedPreferenceFragment fragment = new FeedPreferenceFragment();
        // The presenter receives both this activity and the fragment, and is attached before
        // replaceFragment hands the fragment over.
        fragment.setPresenter(new UserRegistrationPresenter(RegistrationActivity.this, fragment));
        fragment.setArguments(bundle);
        replaceFragment(fragment, true);
    }

    public boolean ismProfileFlag() {
        return mProfileFlag;
    }

    @Override
    public void onRegionalSaveClick() {
        resetFlow();
    }

    @Override
    public void onMinistrySaveClick() {
        resetFlow();
    }

    @Override
    public void onLanguageSaveClick() {
        resetFlow();
    }

    /**
     * popBackStack is asynchronous, so the tag lookup below runs before the pop is carried out.
     */
    private void resetFlow() {
        getSupportFragmentManager().popBackStack();
        Fragment fragment = getSupportFragmentManager().
                findFragmentByTag(FeedPreferenceFragment.class.getSimpleName());
        if (fragment != null && fragment instanceof FeedPreferenceFragment) {
            ((FeedPreferenceFragment) fragment).setLayout();
        }
    }
}
