/*
 * Hosts the preference screens: a feed preference list, plus region, ministry and language
 * fragments that FeedContactable callbacks report back from. attachFragment creates a
 * PreferencePresenter, and setPresenter shows a progress dialog. The dialog is hidden when the
 * profile response, a failure or a session expiry arrives. A profile response places a
 * FeedPreferenceFragment with its own UserRegistrationPresenter. Each of the three save callbacks
 * pops the back stack and asks that fragment to redraw. The feed fragment is found by its simple
 * class name, which is used as its tag.
 */
package com.dradalio.governeye.ui.userpreference;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.presenter.preference.PreferenceContract;
import com.dradalio.governeye.presenter.preference.PreferencePresenter;
import com.dradalio.governeye.presenter.userregistration.UserRegistrationPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.registration.FeedContactable;
import com.dradalio.governeye.utils.SessionUtils;

public class UserPreferenceActivity extends BaseActivity implements FeedContactable, PreferenceContract.View {

    private static final String TAG = "UserPreferenceActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private TextView headerText;

    private PreferenceContract.Presenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_preference;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The header text view is looked up inside the toolbar and returned to the base class
        // through getHeaderTextView.
        headerText = (TextView) findViewById(R.id.toolbar).findViewById(R.id.txt_cat_name);
        headerText.setText(R.string.preference);
    }

    @Override
    protected TextView getHeaderTextView() {
        return headerText;
    }

    @Override
    protected void attachFragment() {
        // Passes this activity as both context and view to the presenter, which reports back
        // through onProfileResponse, onResponseFailure or onSessionExpire.
        setPresenter(new PreferencePresenter(this, this));
    }

    @Override
    public Toolbar getToolbar() {
        return this.mToolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.preference_menu_done:
                // The done item forwards to the feed preference fragment, found by its class-name
                // tag, and does nothing if that fragment is absent.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(FeedPreferenceFragment.class.getSimpleName());
                if (fragment != null && fragment instanceof FeedPreferenceFragment) {
                    ((FeedPreferenceFragment) fragment).onSaveClick("from_user_preference");
                }
                return true;

        }
        return false;
    }

    private Fragment getVisibleFragment() {

        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public void onBackPressed() {
        // Back on the preference list ends the activity with RESULT_OK. super is called only when
        // the container is empty, so back on any other fragment does nothing.
        if (this.getVisibleFragment() instanceof FeedPreferenceFragment) {
            setResult(RESULT_OK);
            finish();
        }
        // Back from a region, ministry or language screen puts back a new FeedPreferenceFragment
        // under the same tag, so resetFlow and the done item can still find it.
        if (this.getVisibleFragment() instanceof RegionalFragment || this.getVisibleFragment() instanceof MinistrialFragment
                || this.getVisibleFragment() instanceof LanguageFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FeedPreferenceFragment feedPreferenceFragment = new FeedPreferenceFragment();
            feedPreferenceFragment.setPresenter(new UserRegistrationPresenter(this, feedPreferenceFragment));
            transaction.replace(R.id.container, feedPreferenceFragment, FeedPreferenceFragment.class.getSimpleName());
            transaction.commit();
        } else if (this.getVisibleFragment() == null) {
            super.onBackPressed();
        }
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
     * Pops the last back-stack entry, then has the tagged feed fragment redraw its layout with the
     * newly saved choices.
     */
    private void resetFlow() {
        getSupportFragmentManager().popBackStack();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FeedPreferenceFragment.class.getSimpleName());
        if (fragment != null && fragment instanceof FeedPreferenceFragment) {
            ((FeedPreferenceFragment) fragment).setLayout();
        }
    }

    @Override
    public void onProfileResponse(ProfileResponse response) {
        // Ends the dialog shown in setPresenter before the preference list is placed.
        hideDialog();

        FeedPreferenceFragment feedPreferenceFragment = new FeedPreferenceFragment();
        feedPreferenceFragment.setPresenter(new UserRegistrationPresenter(this, feedPreferenceFragment));
        replaceFragment(feedPreferenceFragment, true);
    }

    @Override
    public void setPresenter(@NonNull PreferenceContract.Presenter presenter) {
        this.mPresenter = presenter;
        showDialog();
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        hideDialog();
        // The failure is only printed, and no fragment is placed.
        throwable.printStackTrace();
    }

    @Override
    public void onSessionExpire() {
        hideDialog();
        SessionUtils.showSessionExpireDialog(this);
    }
}
