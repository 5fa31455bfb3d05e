package com.dradalio.governeye.ui.changepassword;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.presenter.changepassword.ChangePswdPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;

/**
 * Hosts the change-password fragment and owns its action bar; the submit menu item is routed to
 * the fragment.
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.txt_cat_name)
    TextView mTitle;

    /**
     * Sets up the toolbar and the header title
     */

    @Override
    protected void initLayout() {
        // Binding must come first, because every later line reads mToolbar or mTitle, which stay
        // null until bound.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // The support action bar can be null, so the up arrow is only enabled when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // getDimension returns pixels, so the unit here is COMPLEX_UNIT_PX and not SP.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13ssp));
        mTitle.setText(getString(R.string.changepswd));

        removeHeaderMargin();

    }

    /**
     * Returns the toolbar of this activity
     *
     * @return Instance of Toolbar
     */
    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Creates the fragment, wires its presenter and adds it
     */
    @Override
    protected void attachFragment() {
        ChangePswdFragment fragment = new ChangePswdFragment();
        // The presenter takes both this activity and the fragment, so the fragment has to be
        // created before the presenter.
        fragment.setPresenter(new ChangePswdPresenter(this, fragment));
        addFragment(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.submitmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, submit forwards to the fragment
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_txt_submit:
                // The fragment is only found if it was added under its simple class name as tag;
                // otherwise submit does nothing.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChangePswdFragment.class.getSimpleName());
                if (fragment != null && fragment instanceof ChangePswdFragment) {
                    ((ChangePswdFragment) fragment).onSubmitClick();
                }
                break;

            default:
                break;
        }
        // Returns true for every item, so no selection is passed on to the superclass.
        return true;
    }

    /**
     * Get header title view
     *
     * @return Instance of TextView
     */
    @Override
    protected TextView getHeaderTextView() {
        return mTitle;
    }



    /**
     * Returns the Activity layout file<p>
     * For Example: {@code return R.layout.activity_main;}
     *
     * @return Layout resource id
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }


}
