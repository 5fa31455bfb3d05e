/*
 * Binds and releases the view fields of ProfileInfoFragment. The constructor looks up each id in
 * the given source view, casts it to the field's declared type and stores it straight into the
 * fragment's package-private fields. unbind then clears those fields so the fragment no longer
 * holds references to views. Each binding can be unbound only once; a second unbind throws.
 */
package com.dradalio.governeye.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class ProfileInfoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    private ProfileInfoFragment target;

    @UiThread
    public ProfileInfoFragment_ViewBinding(ProfileInfoFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view is
        // of another type, so the layout must contain all seventeen ids.
        target.mTxtGender = Utils.findRequiredViewAsType(source, R.id.txt_prfle_gndr, "field 'mTxtGender'", TextView.class);
        target.mTxtAge = Utils.findRequiredViewAsType(source, R.id.txt_prfle_age, "field 'mTxtAge'", TextView.class);
        target.mTxtQual = Utils.findRequiredViewAsType(source, R.id.txt_prfle_qual, "field 'mTxtQual'", TextView.class);
        target.mTxtPrfleLink = Utils.findRequiredViewAsType(source, R.id.txt_prfle_link, "field 'mTxtPrfleLink'", TextView.class);
        target.mTxtState = Utils.findRequiredViewAsType(source, R.id.txt_prfle_state, "field 'mTxtState'", TextView.class);
        target.mTxtParConst = Utils.findRequiredViewAsType(source, R.id.txt_prfle_parlmnt_const, "field 'mTxtParConst'", TextView.class);
        target.mAssemblyConstTxt = Utils.findRequiredViewAsType(source, R.id.txt_prfle_assembly_const, "field 'mAssemblyConstTxt'", TextView.class);
        target.mAssemblyLabel = Utils.findRequiredViewAsType(source, R.id.txt_assembly_const, "field 'mAssemblyLabel'", TextView.class);
        target.mLnrVtng = Utils.findRequiredViewAsType(source, R.id.lnr_prfle_vtng, "field 'mLnrVtng'", LinearLayout.class);
        target.mLnrUsrInfo = Utils.findRequiredViewAsType(source, R.id.lnr_usr_info, "field 'mLnrUsrInfo'", LinearLayout.class);
        target.mTxtVipBio = Utils.findRequiredViewAsType(source, R.id.prfle_vip_biography, "field 'mTxtVipBio'", TextView.class);
        target.llAbout = Utils.findRequiredViewAsType(source, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
        target.campaignLayout = Utils.findRequiredViewAsType(source, R.id.layout_campaign_pref, "field 'campaignLayout'", LinearLayout.class);
        target.campStateTxt = Utils.findRequiredViewAsType(source, R.id.txt_camp_state, "field 'campStateTxt'", TextView.class);
        target.campParliamentTxt = Utils.findRequiredViewAsType(source, R.id.txt_camp_parlmnt_const, "field 'campParliamentTxt'", TextView.class);
        target.mAssemblyConsTxt = Utils.findRequiredViewAsType(source, R.id.txt_camp_assembly_const, "field 'mAssemblyConsTxt'", TextView.class);
        target.mAssemblyCampLabel = Utils.findRequiredViewAsType(source, R.id.txt_camp_ass_label, "field 'mAssemblyCampLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileInfoFragment target = this.target;
        // Reading and clearing the target first makes a second unbind fail at once instead of
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so any field added to one list must
        // be added to the other.
        target.mTxtGender = null;
        target.mTxtAge = null;
        target.mTxtQual = null;
        target.mTxtPrfleLink = null;
        target.mTxtState = null;
        target.mTxtParConst = null;
        target.mAssemblyConstTxt = null;
        target.mAssemblyLabel = null;
        target.mLnrVtng = null;
        target.mLnrUsrInfo = null;
        target.mTxtVipBio = null;
        target.llAbout = null;
        target.campaignLayout = null;
        target.campStateTxt = null;
        target.campParliamentTxt = null;
        target.mAssemblyConsTxt = null;
        target.mAssemblyCampLabel = null;
    }
}
