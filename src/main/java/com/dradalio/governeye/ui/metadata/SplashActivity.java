/*
 * Hosts the splash screen by adding a SplashFragment. It has no header view, presenter or layout
 * setup of its own. Its empty back handler ignores the back key while the metadata loads.
 */
package com.dradalio.governeye.ui.metadata;

import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.base.BaseActivity;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void attachFragment() {
        addFragment(new SplashFragment());
    }

    @Override
    public void attachPresenter() {
    }

    @Override
    protected TextView getHeaderTextView() {
        return null;
    }

    @Override
    protected void initLayout() {

    }

    @Override
    public void onBackPressed() {

    }
}
