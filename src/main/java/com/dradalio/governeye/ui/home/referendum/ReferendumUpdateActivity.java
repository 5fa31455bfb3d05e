/*
 * Hosts ReferendumUpdateFragment under a toolbar whose done item submits the changed answer.
 * attachFragment passes the launching intent's extras on as the fragment's arguments. It also
 * wires the fragment to a new ReferendumPresenter built with this activity and the fragment. The
 * done item finds the fragment by its simple class name and calls radioChangeAnswr; the home item
 * acts as back.
 */
package com.dradalio.governeye.ui.home.referendum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.presenter.home.referendum.ReferendumPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;

public class ReferendumUpdateActivity extends BaseActivity {

  private static final String TAG = "ReferendumUpdateActivity";

  @BindView(R.id.toolbar) Toolbar mToolbar;

  @Override protected void initLayout() {
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);

    TextView tv = mToolbar.findViewById(R.id.txt_cat_name);
    // Clears the toolbar's own title text view.
    tv.setText("");
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.createpostmenu, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;

      case R.id.post_menu_done:
        // If no fragment carries the simple class name as its tag, the tap does nothing.
        Fragment fragment =
            getSupportFragmentManager().findFragmentByTag(ReferendumUpdateFragment.class.getSimpleName());
        if (fragment != null && fragment instanceof ReferendumUpdateFragment) {
          ((ReferendumUpdateFragment) fragment).radioChangeAnswr();
        }
        break;
    }

    // Returns true for every item, including ones not handled above.
    return true;
  }

  @Override public Toolbar getToolbar() {
    return mToolbar;
  }

  @Override protected int getLayout() {
    return R.layout.activity_referendum_update;
  }

  @Override protected TextView getHeaderTextView() {
    return null;
  }

  @Override protected void attachFragment() {

    // With no extras the fragment gets null arguments, and its initLayout then shows no question
    // or options.
    Bundle arguments = null;
    if (getIntent().getExtras() != null) {
      arguments = getIntent().getExtras();
    }

    ReferendumUpdateFragment referendumUpdateFragment = new ReferendumUpdateFragment();
    referendumUpdateFragment.setArguments(arguments);
    // The presenter is handed over before the fragment is added, so mPresenter is already set when
    // radioChangeAnswr runs.
    referendumUpdateFragment.setPresenter(new ReferendumPresenter(ReferendumUpdateActivity.this,referendumUpdateFragment));
    addFragment(referendumUpdateFragment);
  }
}
