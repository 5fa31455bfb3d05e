/*
 * Builds the protest-march screen: the toolbar with its header text and the wcross drawable as up
 * indicator, a menu with a done item, and the creation fragment wired to its presenter. The done
 * item is handed to that fragment's onDoneClick, and the up button goes back.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.presenter.protestmarch.ProtestMarchPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;

/**
 * Hosts CreateProtestMarchFragment with its presenter. The fragment returns "success_msg" with
 * RESULT_OK once the protest is created.
 */
public class CreateProtestActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private TextView mHeaderText;

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        // The header is looked up inside the toolbar by hand because only mToolbar is a bound
        // field; bind must have run first or mToolbar is null here.
        mHeaderText = mToolbar.findViewById(R.id.txt_cat_name);
        mHeaderText.setText(getString(R.string.protest_march));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.wcross);
        }
        removeHeaderMargin();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.post_menu_done:
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag(CreateProtestMarchFragment.class.getSimpleName());
                if (fragment instanceof CreateProtestMarchFragment) {
                    ((CreateProtestMarchFragment) fragment).onDoneClick();
                }
                break;
            default:
                break;
        }
        // Every item is reported as handled, unknown ones included, and the superclass is never
        // consulted.
        return true;
    }

    @Override
    protected void attachFragment() {
        CreateProtestMarchFragment fragment = new CreateProtestMarchFragment();
        // The presenter receives both the activity and the fragment and is attached before
        // addFragment, so it is in place when the fragment's lifecycle starts.
        fragment.setPresenter(new ProtestMarchPresenter(this, fragment));
        addFragment(fragment);
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected TextView getHeaderTextView() {
        return mHeaderText;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_post;
    }
}
