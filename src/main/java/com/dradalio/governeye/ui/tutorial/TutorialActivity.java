/*
 * Shows the tutorial: adds a TutorialFragment through the base activity's fragment hook over the
 * activity_tutorial layout, with no extra setup and no header text view.
 */
package com.dradalio.governeye.ui.tutorial;

import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.base.BaseActivity;

public class TutorialActivity extends BaseActivity {

    @Override
    protected void initLayout() {
    }

    @Override
    protected void attachFragment() {
        addFragment(new TutorialFragment());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected TextView getHeaderTextView() {
        return null;
    }
}
