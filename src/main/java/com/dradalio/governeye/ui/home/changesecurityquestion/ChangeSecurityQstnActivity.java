/*
 * Hosts the change-security-question screen: a toolbar with an up arrow, a title and a submit menu
 * item. attachFragment creates the fragment, gives it a presenter built from this activity and
 * that fragment, and adds it. The submit menu item and the options bottom sheet's callback both
 * reach the fragment by looking it up under the tag equal to its simple class name; if nothing is
 * found under that tag, the event is dropped.
 */
package com.dradalio.governeye.ui.home.changesecurityquestion;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.presenter.SecurityQstnChange.ChngeSecrtyQstnPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.profile.bottomsheet.OptionsBSheetFragment;

/**
 * This class is use to get the widgets from View.
 * and to set the title to toolbar and to set listener to the widgets of parent Fragment.
 *
 */

public class ChangeSecurityQstnActivity extends BaseActivity implements OptionsBSheetFragment.OptionsCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.txt_cat_name)
    TextView mTitle;
    private static final String TAG = "ChangeSecurityQstnActiv";

    @Override
    protected void initLayout() {
        // Binding must happen first, since the toolbar and title fields are used right after.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // getDimension already returns pixels, so the unit is set to pixels to avoid scaling the
        // size a second time.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13ssp));
        mTitle.setText(getString(R.string.chngeqstntitle));
        removeHeaderMargin();
    }

    /**
     * This method returns a toolbar.
     *
     * @return mToolbar.
     */
    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void attachFragment() {
        ChangeSecurityQstnFragment changeSecurityQstnFragment = new ChangeSecurityQstnFragment();
        // The presenter must be set before the fragment lays out its views, because the fragment's
        // initLayout calls the presenter at once when the network is available.
        changeSecurityQstnFragment.setPresenter(new ChngeSecrtyQstnPresenter(this, changeSecurityQstnFragment));
        addFragment(changeSecurityQstnFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submitmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow behaves exactly like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.menu_txt_submit) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChangeSecurityQstnFragment.class.getSimpleName());
            if (fragment != null) {
                if (fragment instanceof ChangeSecurityQstnFragment) {
                    ((ChangeSecurityQstnFragment) fragment).onSubmitClick();
                }
            }
        }
        // Returns true for every item, so items not matched above are also reported as handled.
        return true;
    }

    @Override
    public void onOptionClick(int optionClicked) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChangeSecurityQstnFragment.class.getSimpleName());
        if (fragment != null) {
            if (fragment instanceof ChangeSecurityQstnFragment) {
                ((ChangeSecurityQstnFragment) fragment).onQstnSelected(optionClicked);
            }
        }
    }

    @Override
    protected TextView getHeaderTextView() {
        return mTitle;
    }

    @Override
    protected int getLayout() {
        // This layout must contain the toolbar and txt_cat_name views, or binding fails.
        return R.layout.activity_gallery;
    }
}
