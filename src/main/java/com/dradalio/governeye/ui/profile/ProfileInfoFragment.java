/*
 * Shows a user's profile details from a JSON profile response cached in SharedPrefHandler.
 * onResume picks the cache key from the fragment arguments ("other_user", then "some_other_user",
 * else the signed-in user's own entry), parses it with Gson into a ProfileResponse and passes it
 * to updateProfile. updateProfile fills the views that initLayout binds through ButterKnife, so it
 * relies on binding having happened first. The same argument keys choose which user name goes into
 * the profile link text, and onShareClick sends that text as plain text.
 */
package com.dradalio.governeye.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.profile.CampaignPreference;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.StringUtil;
import com.google.gson.Gson;

public class ProfileInfoFragment extends BaseFragment {

    private static final String TAG = "ProfileInfoFragment";

    @BindView(R.id.txt_prfle_gndr)
    TextView mTxtGender;
    @BindView(R.id.txt_prfle_age)
    TextView mTxtAge;
    @BindView(R.id.txt_prfle_qual)
    TextView mTxtQual;
    @BindView(R.id.txt_prfle_link)
    TextView mTxtPrfleLink;
    @BindView(R.id.txt_prfle_state)
    TextView mTxtState;
    @BindView(R.id.txt_prfle_parlmnt_const)
    TextView mTxtParConst;
    @BindView(R.id.txt_prfle_assembly_const)
    TextView mAssemblyConstTxt;
    @BindView(R.id.txt_assembly_const)
    TextView mAssemblyLabel;
    @BindView(R.id.lnr_prfle_vtng)
    LinearLayout mLnrVtng;
    @BindView(R.id.lnr_usr_info)
    LinearLayout mLnrUsrInfo;
    @BindView(R.id.prfle_vip_biography)
    TextView mTxtVipBio;
    @BindView(R.id.llAbout)
    LinearLayout llAbout;
    @BindView(R.id.layout_campaign_pref)
    LinearLayout campaignLayout;
    @BindView(R.id.txt_camp_state)
    TextView campStateTxt;
    @BindView(R.id.txt_camp_parlmnt_const)
    TextView campParliamentTxt;
    @BindView(R.id.txt_camp_assembly_const)
    TextView mAssemblyConsTxt;
    @BindView(R.id.txt_camp_ass_label)
    TextView mAssemblyCampLabel;

    @Override
    protected int getLayout() {
        return R.layout.fragment_prfle_info;
    }

    @Override
    protected void initLayout(View view) {
        // Fills every @BindView field below from the inflated view; a missing id or a wrong view
        // type makes binding fail instead of leaving a field null.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on every resume, so a response saved to preferences while the
        // screen was away is shown when it comes back.
        String profileResponse;
        // Only the presence of a key matters here, not its value; "other_user" is checked first,
        // so it wins if both keys are present, and updateProfile uses the same order for the link.
        if (getArguments() != null && getArguments().containsKey("other_user"))
            profileResponse = SharedPrefHandler.getInstance(getActivity()).getObject("profileinfo_response");
        else if (getArguments() != null && getArguments().containsKey("some_other_user"))
            profileResponse = SharedPrefHandler.getInstance(getActivity()).getObject("profileinfo_response_one_liner");
        else
            profileResponse = SharedPrefHandler.getInstance(getActivity()).getObject("profile_response");
        // Gson returns null for a null JSON string, for example when nothing is stored under the
        // key; updateProfile then leaves every view as it was.
        ProfileResponse responseObject = new Gson().fromJson(profileResponse, ProfileResponse.class);
        updateProfile(responseObject);

    }

    public void updateProfile(ProfileResponse responseObject) {
        // getFields() is not null-checked, so a response with data is expected to always carry its
        // fields object.
        if (responseObject != null && responseObject.getData() != null){
            int levelId = responseObject.getData().getFields().getLevelId();
                // The about section is shown only when the about-me label has text; otherwise the
                // whole llAbout block is hidden, not just emptied.
                if (responseObject.getData().getFields().getAboutMe() != null
                        && !StringUtil.isNullOrEmpty(responseObject.getData().getFields().getAboutMe().getLabel())) {
                    llAbout.setVisibility(View.VISIBLE);
                    // The movement method lets a long biography scroll inside its TextView.
                    mTxtVipBio.setMovementMethod(new ScrollingMovementMethod());
                    mTxtVipBio.setText(responseObject.getData().getFields().getAboutMe().getLabel());
                } else {
                    llAbout.setVisibility(View.GONE);
                }

            // Level ids 14, 17, 19, 20, 21 and 22 hide both the user-info and voting blocks; any
            // other id fills them. For example, levelId 18 fills the fields below, while levelId
            // 20 skips them and hides both layouts.
            if(levelId!= 14 && levelId!=17
                    && levelId != 19
                    && levelId != 20
                    && levelId != 21
                    && levelId != 22){
                // Gender falls back to an empty string so the view is cleared when absent, while
                // age, qualification, state and parliament constituency keep their previous text
                // when their field is null.
                String gender = "";
                if (responseObject.getData().getFields().getGender() != null)
                    gender = responseObject.getData().getFields().getGender().getLabel();
                mTxtGender.setText(gender);
                if( responseObject.getData().getFields().getBirthday() != null){
                // The birthday value is unboxed to a long and converted to an age by
                // DateTimeUtils; the value itself is not null-checked, only the birthday field.
                mTxtAge.setText(DateTimeUtils.getUserAge(responseObject.getData().getFields().getBirthday().getValue().longValue() ));}
                if (responseObject.getData().getFields().getQualification() != null)
                    mTxtQual.setText(responseObject.getData().getFields().getQualification().getLabel());
                if ( responseObject.getData().getFields().getState() != null){
                    mTxtState.setText( responseObject.getData().getFields().getState().getLabel());
                }
                if ( responseObject.getData().getFields().getParliamentConstituency() != null){
                    mTxtParConst.setText( responseObject.getData().getFields().getParliamentConstituency().getLabel());
                }
                // The assembly value and its label are shown or hidden together so a label never
                // appears without a value.
                if ( responseObject.getData().getFields().getAssemblyConstituency() != null){
                    mAssemblyConstTxt.setVisibility(View.VISIBLE);
                    mAssemblyLabel.setVisibility(View.VISIBLE);
                    mAssemblyConstTxt.setText( responseObject.getData().getFields().getAssemblyConstituency().getLabel());
                }else {
                    mAssemblyConstTxt.setVisibility(View.GONE);
                    mAssemblyLabel.setVisibility(View.GONE);
                }
            }else {
                mLnrUsrInfo.setVisibility(View.GONE);
                mLnrVtng.setVisibility(View.GONE);
            }
            // The link is built from the R.string.years format with the base URL and a user name:
            // the argument's value for another user, or the stored "u_name" for the signed-in
            // user.
            if (getArguments() != null && getArguments().containsKey("other_user")) {
                mTxtPrfleLink.setText(getString(R.string.years, "https://www.civicportal.example/", getArguments().getString("other_user")));
            }else if (getArguments() != null && getArguments().containsKey("some_other_user")){
                mTxtPrfleLink.setText(getString(R.string.years, "https://www.civicportal.example/", getArguments().getString("some_other_user")));

            }
            else{
                mTxtPrfleLink.setText(getString(R.string.years, "https://www.civicportal.example/", SharedPrefHandler.getInstance(getActivity()).getString("u_name")));
            }

            // With no campaign preference, the whole campaign block is hidden; otherwise state and
            // parliament names are set, and the assembly row inside it is toggled on its own.
            CampaignPreference campaignPreference = responseObject.getData().getFields().getCampaignPreference();
            if (campaignPreference == null) {
                campaignLayout.setVisibility(View.GONE);
            } else {
                campaignLayout.setVisibility(View.VISIBLE);
                campStateTxt.setText(campaignPreference.getStateName());
                campParliamentTxt.setText(campaignPreference.getConstituencyName());
                if (campaignPreference.getAssemblyName() != null) {
                    mAssemblyConsTxt.setVisibility(View.VISIBLE);
                    mAssemblyCampLabel.setVisibility(View.VISIBLE);
                    mAssemblyConsTxt.setText(campaignPreference.getAssemblyName());
                } else {
                    mAssemblyConsTxt.setVisibility(View.GONE);
                    mAssemblyCampLabel.setVisibility(View.GONE);
                }
            }
        }
    }

    public void onShareClick() {
        // Shares whatever link text updateProfile last set, trimmed, through the system chooser as
        // a plain-text ACTION_SEND.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, mTxtPrfleLink.getText().toString().trim());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share link"));
    }
}
