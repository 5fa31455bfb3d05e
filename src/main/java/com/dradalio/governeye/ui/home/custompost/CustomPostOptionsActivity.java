/*
 * Hosts CustomPostFilterFragment under a toolbar titled for a campaign post, with an up button.
 * attachFragment gives the fragment a presenter built from this activity and the fragment before
 * adding it, so the fragment's initLayout can use it. Choices from the options bottom sheet reach
 * this activity through OptionsCallback and are forwarded to the fragment.
 */
package com.dradalio.governeye.ui.home.custompost;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.presenter.custompost.CustomPostFilterPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.profile.bottomsheet.OptionsBSheetFragment;

public class CustomPostOptionsActivity extends BaseActivity implements OptionsBSheetFragment.OptionsCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_custom_post_filter;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);

        ((TextView) mToolbar.findViewById(R.id.txt_cat_name)).setText(getResources().getString(R.string.campaign_post));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void attachFragment() {
        CustomPostFilterFragment customPostFilterFragment = new CustomPostFilterFragment();
        // setPresenter has to run before addFragment, because the fragment calls the presenter
        // while building its layout.
        customPostFilterFragment.setPresenter(new CustomPostFilterPresenter(this, customPostFilterFragment));
        addFragment(customPostFilterFragment);
    }

    @Override
    protected TextView getHeaderTextView() {
        // No header text view is used here.
        return null;
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Every menu item is reported as handled, not only the up button.
        return true;
    }

    @Override
    public void onOptionClick(int position) {
        // The fragment is looked up by its simple class name. If no fragment of that type is
        // found, the choice is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CustomPostFilterFragment.class.getSimpleName());
        if (fragment instanceof CustomPostFilterFragment) {
            ((CustomPostFilterFragment) fragment).onOptionSelected(position);
        }
    }
}
