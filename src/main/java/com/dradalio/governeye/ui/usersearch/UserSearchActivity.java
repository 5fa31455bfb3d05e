/*
 * Hosts the user search screen. The toolbar shows a name entry field where the title would be. The
 * done menu item checks the trimmed name and, if it passes, hands it to the search fragment.
 * attachFragment creates the fragment and its presenter and links them before the fragment is
 * added, so the fragment can search once the user submits.
 */
package com.dradalio.governeye.ui.usersearch;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.presenter.usersearch.UserSearchContract;
import com.dradalio.governeye.presenter.usersearch.UserSearchPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.utils.InputFilterUtil;

public class UserSearchActivity extends BaseActivity {
    /**
     * Bounds on the trimmed name length, both inclusive, so 4 to 16 characters pass. For example,
     * "  abc " trims to 3 characters and fails the minimum, and 17 characters fails the maximum.
     */
    private static final int MAX_CHAR_LENGTH = 16;
    private static final int MIN_CHAR_LENGTH = 4;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_cat_name)
    TextView mTitle;
    @BindView(R.id.edt_search_user_name)
    EditText mEdtUserName;

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The header text is hidden so the entry field takes its place in the toolbar.
        mTitle.setVisibility(View.GONE);
        mEdtUserName.setVisibility(View.VISIBLE);
        InputFilterUtil filter = new InputFilterUtil();
        // setFilters replaces the field's existing filter array, so only this filter applies to
        // typed input.
        mEdtUserName.setFilters(new InputFilter[]{filter});
        removeHeaderMargin();
    }

    @Override
    public Toolbar getToolbar() {
        return this.mToolbar;
    }

    @Override
    protected TextView getHeaderTextView() {
        return mTitle;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_user_search;
    }

    @Override
    protected void attachFragment() {
        UserSearchFragment fragment = new UserSearchFragment();
        // The presenter receives both the activity and the fragment. It is set on the fragment
        // before addFragment, so it is already in place when a search is submitted.
        UserSearchContract.Presenter presenter = new UserSearchPresenter(this, fragment);
        fragment.setPresenter(presenter);
        addFragment(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();

                break;
            case R.id.post_menu_done:
                // Both length checks use the trimmed text, so leading and trailing spaces count
                // toward neither limit.
                if (mEdtUserName.getText().toString().trim().length() < MIN_CHAR_LENGTH) {
                    showErrorSnackbar(getString(R.string.searcherror));
                } else if (mEdtUserName.getText().toString().trim().length() > MAX_CHAR_LENGTH) {
                    showErrorSnackbar(getString(R.string.searcherror_max));
                } else {
                    // The fragment is looked up with its simple class name as the tag. If nothing
                    // is found under that tag, or the result is another type, the click does
                    // nothing.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(UserSearchFragment.class.getSimpleName());
                    if (fragment != null && (fragment instanceof UserSearchFragment)) {
                        UserSearchFragment mFragment = (UserSearchFragment) fragment;
                        mFragment.onSubmitClick(mEdtUserName.getText().toString().trim());
                    }
                }
        }
        // Every item is reported as handled, including ones that match no case above.
        return true;
    }
}
