/*
 * Sets up the settings screen: the toolbar becomes the action bar with an up arrow, the title is
 * sized and filled in code, and the settings fragment is added; the up arrow acts like the back
 * key.
 */
package com.dradalio.governeye.ui.home.settings;

import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.base.BaseActivity;

/**
 * Hosts SettingFragment. The fragment itself sets RESULT_OK and finishes this activity when the
 * news-feed preferences were changed.
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.txt_cat_name)
    TextView mTitle;

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // getDimension returns pixels, so the unit must be COMPLEX_UNIT_PX; the default
        // scaled-pixel unit would scale the size a second time.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13ssp));
        mTitle.setText(getString(R.string.settings));
        removeHeaderMargin();
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void attachFragment() {
        addFragment(new SettingFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the action bar gives the up arrow; handling it here sends it
        // through onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected TextView getHeaderTextView() {
        return mTitle;
    }

    @Override
    protected int getLayout() {
        // Reuses the gallery activity's layout, which must contain toolbar and txt_cat_name for
        // the bindings above.
        return R.layout.activity_gallery;
    }
}
