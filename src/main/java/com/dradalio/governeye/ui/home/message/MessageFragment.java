/*
 * Shows the message layout through BaseFragment's getLayout hook; initLayout is empty, so the
 * screen binds no views and adds no behaviour.
 */
package com.dradalio.governeye.ui.home.message;

import android.view.View;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.base.BaseFragment;

public class MessageFragment extends BaseFragment {

    public MessageFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initLayout(View view) {

    }

}
