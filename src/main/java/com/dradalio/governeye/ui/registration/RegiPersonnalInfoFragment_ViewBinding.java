/*
 * Binds the view fields of RegiPersonnalInfoFragment to views found by resource id under a given
 * root view, and clears them again. The constructor stores the fragment and assigns each field
 * through Utils.findRequiredView or findRequiredViewAsType, passing the quoted field name for the
 * error text used when a view is missing or has the wrong class. unbind works once per binding: it
 * drops the stored fragment first, then nulls each of the same 22 fields the constructor set, so
 * the fragment stops holding views from a torn-down layout.
 */
package com.dradalio.governeye.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class RegiPersonnalInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as already
     * cleared.
     */
    private RegiPersonnalInfoFragment target;

    /**
     * Must run on the UI thread after source is inflated; a layout that lacks any of these ids, or
     * holds one with another class, fails here at bind time rather than later as a null field.
     */
    @UiThread
    public RegiPersonnalInfoFragment_ViewBinding(RegiPersonnalInfoFragment target, View source) {
        this.target = target;

        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.txt_btn_next, "field 'mNextBtn'", TextView.class);
        target.mGenderSpnr = Utils.findRequiredViewAsType(source, R.id.spnnr_gender, "field 'mGenderSpnr'", Spinner.class);
        // Lookups without a class argument bind as plain View, so the fragment can use those
        // fields only through the View API.
        target.mGenderView = Utils.findRequiredView(source, R.id.spnr_gender_view, "field 'mGenderView'");
        target.mTxtGenderError = Utils.findRequiredViewAsType(source, R.id.txt_gender_error, "field 'mTxtGenderError'", TextView.class);
        target.mDOBEt = Utils.findRequiredViewAsType(source, R.id.et_dob, "field 'mDOBEt'", EditText.class);
        target.mDOBView = Utils.findRequiredView(source, R.id.edt_dob_view, "field 'mDOBView'");
        target.mTxtDOBError = Utils.findRequiredViewAsType(source, R.id.txt_dob_error, "field 'mTxtDOBError'", TextView.class);
        target.mTxtStateError = Utils.findRequiredViewAsType(source, R.id.txt_state_error, "field 'mTxtStateError'", TextView.class);
        target.mTxtConstError = Utils.findRequiredViewAsType(source, R.id.txt_const_error, "field 'mTxtConstError'", TextView.class);
        target.mTxtAssemblyError = Utils.findRequiredViewAsType(source, R.id.txt_ass_const_error, "field 'mTxtAssemblyError'", TextView.class);
        target.mQualificationSpnr = Utils.findRequiredViewAsType(source, R.id.spnr_qualification, "field 'mQualificationSpnr'", Spinner.class);
        target.mQualView = Utils.findRequiredView(source, R.id.spnr_qual_view, "field 'mQualView'");
        target.mStateView = Utils.findRequiredView(source, R.id.spnr_state_view, "field 'mStateView'");
        target.mConstView = Utils.findRequiredView(source, R.id.spnr_const_view, "field 'mConstView'");
        target.mAssemblyView = Utils.findRequiredView(source, R.id.spnr_ass_const_view, "field 'mAssemblyView'");
        target.mTxtQualError = Utils.findRequiredViewAsType(source, R.id.txt_qual_error, "field 'mTxtQualError'", TextView.class);
        target.mStateSpnr = Utils.findRequiredViewAsType(source, R.id.spnr_state, "field 'mStateSpnr'", Spinner.class);
        target.mConstituencySpnr = Utils.findRequiredViewAsType(source, R.id.spnr_constituency, "field 'mConstituencySpnr'", Spinner.class);
        target.mAssemblyConstituencySpnr = Utils.findRequiredViewAsType(source, R.id.assembly_constituency, "field 'mAssemblyConstituencySpnr'", Spinner.class);
        target.mViewAccnt = Utils.findRequiredView(source, R.id.reg_view_accnt, "field 'mViewAccnt'");
        target.mViewPrsnl = Utils.findRequiredView(source, R.id.reg_view_prsnl, "field 'mViewPrsnl'");
        target.mImgStep2 = Utils.findRequiredViewAsType(source, R.id.img_presonnel, "field 'mImgStep2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegiPersonnalInfoFragment target = this.target;
        // A second unbind throws instead of doing nothing, so a double teardown shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextBtn = null;
        target.mGenderSpnr = null;
        target.mGenderView = null;
        target.mTxtGenderError = null;
        target.mDOBEt = null;
        target.mDOBView = null;
        target.mTxtDOBError = null;
        target.mTxtStateError = null;
        target.mTxtConstError = null;
        target.mTxtAssemblyError = null;
        target.mQualificationSpnr = null;
        target.mQualView = null;
        target.mStateView = null;
        target.mConstView = null;
        target.mAssemblyView = null;
        target.mTxtQualError = null;
        target.mStateSpnr = null;
        target.mConstituencySpnr = null;
        target.mAssemblyConstituencySpnr = null;
        target.mViewAccnt = null;
        target.mViewPrsnl = null;
        target.mImgStep2 = null;
    }
}
