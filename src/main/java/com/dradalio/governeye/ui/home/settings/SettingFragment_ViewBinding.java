/*
 * Connects the four TextView fields of SettingFragment to views in an inflated layout and clears
 * them again on unbind. The constructor looks up each view by id as a required view of TextView
 * type. unbind may run only once per binding.
 */
package com.dradalio.governeye.ui.home.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    @UiThread
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;

        target.mTxtChngePswd = Utils.findRequiredViewAsType(source, R.id.txt_chnge_pswd, "field 'mTxtChngePswd'", TextView.class);
        target.mTxtChngeQstn = Utils.findRequiredViewAsType(source, R.id.txt_chnge_scrty_qstn, "field 'mTxtChngeQstn'", TextView.class);
        target.mNewsFeed = Utils.findRequiredViewAsType(source, R.id.txvNewsFeed, "field 'mNewsFeed'", TextView.class);
        target.mTwoFA = Utils.findRequiredViewAsType(source, R.id.txt_two_fa, "field 'mTwoFA'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind finds target already null and throws here, so the fields are never
        // cleared twice through the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtChngePswd = null;
        target.mTxtChngeQstn = null;
        target.mNewsFeed = null;
        target.mTwoFA = null;
    }
}
