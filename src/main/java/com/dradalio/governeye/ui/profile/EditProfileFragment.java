/*
 * Lets a user edit profile details and photo starting from values cached as JSON in shared
 * preferences, and sends the changes through a ProfileContract presenter. initLayout deserializes
 * the cached profile, field-options and network responses with Gson, then shows one of two header
 * layouts and a set of fields chosen by the user level id. Tapping a field fills the shared
 * mOptionsList and a parallel id list, then opens an options bottom sheet; onOptionClick maps the
 * picked index back to a label and id, using mIsFrom to know which field was opened. State,
 * parliament constituency and assembly constituency depend on one another in that order: each list
 * is filtered by the previous id, and a new pick blanks the later ones. Submitting or uploading a
 * photo calls the presenter, and its callbacks hide the progress dialog, refresh and re-cache the
 * profile, and close the screen after a successful edit.
 */
package com.dradalio.governeye.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.fields.Field;
import com.dradalio.governeye.model.fields.FieldsResponse;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.model.network.NetworkData;
import com.dradalio.governeye.model.network.NetworkResponse;
import com.dradalio.governeye.model.profile.ProfileImageResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.profile.ProfileContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.profile.bottomsheet.OptionsBSheetFragment;
import com.dradalio.governeye.utils.Base64Utils;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.NetworkType;
import com.dradalio.governeye.utils.RequestPermissionUtil;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.utils.TextUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class EditProfileFragment extends BaseFragment implements View.OnClickListener, ProfileContract.View {

    private static final String TAG = "EditProfileFragment";
    /**
     * SELECT_FILE and REQUEST_CAMERA are activity-result codes checked in onActivityResult.
     * PERMISSION_REQUEST_CAMERA_IMAGE is the code for the camera-only permission request made from
     * selectImage. The combined camera-and-storage request uses the literal 100 instead.
     */
    private static final int SELECT_FILE=2;
    private static final int REQUEST_CAMERA=1;
    private static final int PERMISSION_REQUEST_CAMERA_IMAGE=3;

    @BindView(R.id.edt_prfle_usr_name_img) TextView mTxtUsrNameImg;
    @BindView(R.id.edt_prfle_gender) EditText mEdtGender;
    @BindView(R.id.edt_prfle_qual) EditText mEdtQual;
    @BindView(R.id.edt_prfle_state) EditText mEdtState;
    @BindView(R.id.edt_prfle_par_const) EditText mEdtParConst;
    @BindView(R.id.edt_prfle_dob) EditText mEdtDob;
    @BindView(R.id.edt_prfle_assem_const) EditText mEdtAssemblyConst;
    @BindView(R.id.edt_prfle_camera) ImageView mEdtCamera;
    @BindView(R.id.edt_prfle_vip_img) ImageView mVipImg;
    @BindView(R.id.edt_prfle_vip_name) TextView mTxtVipName;
    @BindView(R.id.edt_prfle_vip_bio) EditText mEdtVipBio;
    @BindView(R.id.txt_prfle_vip_user_rating) TextView mTxtVipUsrRating;
    @BindView(R.id.txt_prfle_user_rating) TextView mTxtUsrRating;
    @BindView(R.id.lnr_usr_edt_prfle) LinearLayout mLnrUserPrfle;
    @BindView(R.id.edt_lnr_vip_prfle) LinearLayout mLinearVip;
    @BindView(R.id.lnr_vtng_const) LinearLayout mLinearVtngConst;

    /**
     * Labels shown in the open bottom sheet. onClick clears and refills this list, and
     * onOptionClick reads the picked label back by index, so it must not change between opening
     * the sheet and handling the pick.
     */
    private ArrayList<String> mOptionsList = new ArrayList<>();
    private FieldsResponse mFieldsResponse;
    private NetworkResponse mNetworkResponse;
    /**
     * Birth date sent as field "6". The date picker stores it in seconds since the epoch, and zero
     * means there is no valid date, which onSubmitClick rejects.
     */
    private long mUserDob;
    /**
     * Currently selected option ids, sent in the submit request. Picking a state blanks both
     * constituency ids, and picking a parliament constituency blanks the assembly id.
     */
    private String mGenderId,mStateId,mParConsId,mAssemConsId,mQualId;
    /**
     * Id lists that run parallel to mOptionsList: index i of the list filled by the last getter
     * holds the id for label i. Each getter clears its own list before refilling it.
     */
    private ArrayList<String> mStateIds = new ArrayList<>();
    private ArrayList<String> mGenderIds = new ArrayList<>();
    private ArrayList<String> mQualIds = new ArrayList<>();
    private ArrayList<String> mParConsIds = new ArrayList<>();
    private ArrayList<String> mAssemblyConsIds = new ArrayList<>();
    /**
     * Name of the field whose sheet was opened last; onOptionClick uses it to decide which view
     * and id to update.
     */
    private String mIsFrom = "";
    private ProfileContract.Presenter mPresenter;
    private File mFile;
    private SharedPrefHandler mSharedPref;
    private  int mUserLevelId;
    /**
     * Set true after a successful profile edit and false after an image upload. This means the
     * profile refresh in onUseProfileResponse leaves the screen only after an edit.
     */
    private boolean back = false;

    @Override
    protected int getLayout() {
        return  R.layout.fragment_edt_prfle;
    }

    @Override
    protected void initLayout(View view) {

        // Binding has to happen before any of the bound views below are touched.
        ButterKnife.bind(this,view);
        mSharedPref = SharedPrefHandler.getInstance(getActivity());

        Drawable dropdown=getResources().getDrawable(R.drawable.blue_dropdown);
        dropdown.setTint(getResources().getColor(R.color.grey_color));
        mEdtGender.setCompoundDrawablesWithIntrinsicBounds(null,null,dropdown,null);
        mEdtDob.setCompoundDrawablesWithIntrinsicBounds(null,null,dropdown,null);
        mEdtQual.setCompoundDrawablesWithIntrinsicBounds(null,null,dropdown,null);
        mEdtState.setCompoundDrawablesWithIntrinsicBounds(null,null,dropdown,null);
        mEdtParConst.setCompoundDrawablesWithIntrinsicBounds(null,null,dropdown,null);
        mEdtAssemblyConst.setCompoundDrawablesWithIntrinsicBounds(null,null,dropdown,null);

        setActionBarTitle(getString(R.string.edtprfle));

        setHasOptionsMenu(true);

        // Gson returns null for null input, so a missing key leaves the matching response null.
        // The null checks below and in the list getters then skip filling.
        String json = mSharedPref.getObject("prfle_respnse");
        String fieldsJson=mSharedPref.getObject("fields_response");
        String networkJson=mSharedPref.getObject("network_response");

        Gson gson = new Gson();
        ProfileResponse profileResponse= gson.fromJson(json, ProfileResponse.class);
        mFieldsResponse=gson.fromJson(fieldsJson,FieldsResponse.class);
        mNetworkResponse=gson.fromJson(networkJson,NetworkResponse.class);


        if (profileResponse!=null && profileResponse.getData()!=null) {

            // Level ids 4, 13, 7 and 25 get the plain user header with a gendered name icon. Every
            // other level gets the header with photo, bio and camera button, and only there is the
            // camera click listener attached.
            mUserLevelId=profileResponse.getData().getFields().getLevelId();
            TextUtils.setBadgeForOneLiner(mUserLevelId,mTxtVipName,getActivity());

            if (mUserLevelId==4 || mUserLevelId==13 || mUserLevelId==7 || mUserLevelId==25)  {

                setUserBadge(profileResponse.getData().getFields().getGender() != null ? profileResponse.getData().getFields().getGender().getLabel() : "");
                mLnrUserPrfle.setVisibility(View.VISIBLE);

                String userName=mSharedPref.getString("u_name");
                mTxtUsrNameImg.setText(userName);
                TextUtils.setUserRating(profileResponse.getData().getFields().getUserRating(),mTxtUsrRating,getActivity());
            }
            else {

                mLinearVip.setVisibility(View.VISIBLE);
                String userName=mSharedPref.getString("u_name");

                mTxtVipName.setText(userName);

                TextUtils.setUserRating(profileResponse.getData().getFields().getUserRating(),mTxtVipUsrRating,getActivity());
                mEdtVipBio.setVisibility(View.VISIBLE);
                if (profileResponse.getData().getFields().getAboutMe()!=null)
                mEdtVipBio.setText(profileResponse.getData().getFields().getAboutMe().getLabel());

                // A non-empty photo URL is loaded with Picasso, showing no_image until the image
                // arrives. Otherwise a stock image is picked by gender label, and any label other
                // than Male or Female, including a missing gender, uses vip_other.
                if (!StringUtil.isNullOrEmpty(profileResponse.getData().getFields().getPhotourl()))
                {
                    Picasso.with(getActivity()).load(profileResponse.getData().getFields().getPhotourl()).placeholder(R.drawable.no_image).into(mVipImg);
                }
                else
                {
                    String gender = "";
                    if (profileResponse.getData().getFields().getGender() != null)
                        gender = profileResponse.getData().getFields().getGender().getLabel();


                    if (StringUtil.isStringEqual(gender, "Male")) {
                        mVipImg.setImageDrawable(getResources().getDrawable(R.drawable.vip_male));
                    } else if (StringUtil.isStringEqual(gender, "Female")) {
                        mVipImg.setImageDrawable(getResources().getDrawable(R.drawable.vip_female));
                    } else {
                        mVipImg.setImageDrawable(getResources().getDrawable(R.drawable.vip_other));
                    }

                }

                mEdtCamera.setOnClickListener(this);
            }


            // For level ids 14, 17, 19, 20, 21 and 22, the demographic and constituency fields are
            // hidden and left unfilled. onSubmitClick checks the same set of ids and sends zeros
            // for those fields.
            if (mUserLevelId==14 || mUserLevelId==17 || mUserLevelId==19 || mUserLevelId==20 || mUserLevelId==21 || mUserLevelId==22) {

                mLinearVtngConst.setVisibility(View.GONE);
                mEdtGender.setVisibility(View.GONE);
                mEdtDob.setVisibility(View.GONE);
                mEdtQual.setVisibility(View.GONE);
            }
            else
            {
                String gender = "";
                if (profileResponse.getData().getFields().getGender() != null)
                    gender = profileResponse.getData().getFields().getGender().getLabel();

                mEdtGender.setText(gender);

                // Only a present birthday value seeds mUserDob. Otherwise it stays 0, and for
                // levels outside the hidden-field set, submission is refused until a date is
                // picked.
                if (profileResponse.getData().getFields().getBirthday()!=null && profileResponse.getData().getFields().getBirthday().getValue()!=null){
                    mUserDob= profileResponse.getData().getFields().getBirthday().getValue();
                    Log.d(TAG, "initLayout: userdob in millis=>"+profileResponse.getData().getFields().getBirthday().getValue());
                    String dob = DateTimeUtils.getUserDOB(profileResponse.getData().getFields().getBirthday().getValue());
                    mEdtDob.setText(dob);
                }

                if (profileResponse.getData().getFields().getQualification()!=null)
                    mEdtQual.setText(profileResponse.getData().getFields().getQualification().getLabel());
                if (profileResponse.getData().getFields().getState()!=null)
                    mEdtState.setText(profileResponse.getData().getFields().getState().getLabel());
                if (profileResponse.getData().getFields().getParliamentConstituency()!=null)
                    mEdtParConst.setText(profileResponse.getData().getFields().getParliamentConstituency().getLabel());
                if (profileResponse.getData().getFields().getAssemblyConstituency()!=null)
                    mEdtAssemblyConst.setText(profileResponse.getData().getFields().getAssemblyConstituency().getLabel());
            }

            // The ids are read for every level, including levels whose fields are hidden, so they
            // hold the cached profile's values until the user picks new options. State and
            // constituency ids go through String.valueOf because the id lists and the filter
            // comparisons in the getters work on strings.
            if (profileResponse.getData().getFields().getGender()!=null)
                mGenderId = profileResponse.getData().getFields().getGender().getValue();
            if (profileResponse.getData().getFields().getQualification()!=null)
                mQualId = profileResponse.getData().getFields().getQualification().getValue();
            if (profileResponse.getData().getFields().getState()!=null)
                mStateId = String.valueOf(profileResponse.getData().getFields().getState().getValue());
            if (profileResponse.getData().getFields().getParliamentConstituency()!=null)
                mParConsId = String.valueOf(profileResponse.getData().getFields().getParliamentConstituency().getValue());
            if (profileResponse.getData().getFields().getAssemblyConstituency()!=null)
                mAssemConsId = String.valueOf(profileResponse.getData().getFields().getAssemblyConstituency().getValue());

        }

        // These listeners are attached even to fields hidden above; a view set to GONE receives no
        // clicks, so for those levels they never fire.
        mEdtGender.setOnClickListener(this);
        mEdtDob.setOnClickListener(this);
        mEdtQual.setOnClickListener(this);
        mEdtState.setOnClickListener(this);
        mEdtParConst.setOnClickListener(this);
        mEdtAssemblyConst.setOnClickListener(this);
    }

    /**
     * set user name image according to gender
     * @param gender
     */
    private void setUserBadge(String gender)
    {
        // Any label not matching Male or Female, including the empty string passed when gender is
        // missing, falls through to the neutral user icon.
        if (StringUtil.isStringEqual(gender,"Male"))
        {
            mTxtUsrNameImg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.user_male),null,null,null);
        }
        else if (StringUtil.isStringEqual(gender,"Female"))
        {
            mTxtUsrNameImg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.user_female),null,null,null);
        }
        else
            mTxtUsrNameImg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.user),null,null,null);
    }

    private void setActionBarTitle(String title) {

        // Looks up the title view inside the host activity's toolbar. The host layout must
        // therefore contain R.id.toolbar with a txt_cat_name child, or this line throws a
        // NullPointerException.
        TextView locationNameTxt=((TextView)getActivity().findViewById(R.id.toolbar).findViewById(R.id.txt_cat_name));
        locationNameTxt.setText(title);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // findItem returns null for an absent item, so the menu must already contain both the edit
        // and share items when it is prepared here.
        menu.findItem(R.id.prfle_edt).setVisible(false);
        menu.findItem(R.id.prfle_share).setVisible(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.submitmenu,menu);
    }

    /**
     * Builds the request {"profile": {key: value, ..., "isProfile": true}} and hands it to the
     * presenter. Key "5" matches the gender field id and "19" the qualification field id used by
     * the list getters. "24" carries the bio and "6" the birth date.
     */
    public void onSubmitClick() {

        HashMap<String,Object> profileFields=new HashMap<>();
        HashMap<String,Object> profileRequest =new HashMap<>();

        // For levels whose demographic fields are hidden, only the bio is sent for real, with 0
        // for the other six keys and no validation at all.
        if (mUserLevelId==14 || mUserLevelId==17 || mUserLevelId==19 || mUserLevelId==20 || mUserLevelId==21 || mUserLevelId==22) {

            profileFields.put("24",mEdtVipBio.getText().toString().trim());
            profileFields.put("5",0);
            profileFields.put("6",0);
            profileFields.put("19",0);
            profileFields.put("20",0);
            profileFields.put("21",0);
            profileFields.put("22",0);
            profileFields.put("isProfile",true);
            profileRequest.put("profile",profileFields);

            showDialog();
            mPresenter.delegateEditProfile(profileRequest);
        }
        else
        {
            // Checks run in order: parliament constituency text, then its id, then assembly text
            // or id, then birth date. The first failure shows its snackbar and nothing is sent.
            // Gender, qualification and state ids are not checked and go out as currently held.
            if (StringUtil.isNullOrEmpty(mEdtParConst.getText().toString())) {
                showSnackbar(getString(R.string.parconsterror));
            } else if (StringUtil.isNullOrEmpty(mParConsId)) {
                showSnackbar(getString(R.string.parconsterror));
            } else if (StringUtil.isNullOrEmpty(mEdtAssemblyConst.getText().toString()) || StringUtil.isNullOrEmpty(mAssemConsId)) {
                showSnackbar(getString(R.string.assembly_consterror));
            } else {
                if (mUserDob != 0) {

                    profileFields.put("24", mEdtVipBio.getText().toString().trim());
                    profileFields.put("5", mGenderId);
                    profileFields.put("6", mUserDob);
                    profileFields.put("19", mQualId);
                    profileFields.put("20", mStateId);
                    profileFields.put("21", mParConsId);
                    profileFields.put("22", mAssemConsId);
                    profileFields.put("isProfile",true);
                    profileRequest.put("profile",profileFields);

                    // The progress dialog shown here is hidden by whichever presenter callback
                    // arrives: onEditProfileResponse, onResponseFailure, showErrorMsg or
                    // onSessionExpire.
                    showDialog();
                    mPresenter.delegateEditProfile(profileRequest);

                } else {
                    showSnackbar(getString(R.string.dobrerror));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        OptionsBSheetFragment optionsBSheet=new OptionsBSheetFragment();
        Bundle bundle=new Bundle();

        // Emptying the shared list is required because every getter appends to mOptionsList rather
        // than building a new list. A getter that returns null leaves the field null; the null
        // branch here recreates the list on the next click.
        if (mOptionsList==null)
            mOptionsList=new ArrayList<>();
        else
            mOptionsList.clear();

        switch (v.getId()) {

            case R.id.edt_prfle_gender:

                mIsFrom="gender";
                mOptionsList=getGenderList();
                openBSheet(optionsBSheet,bundle);
                break;

            case R.id.edt_prfle_qual:

                mIsFrom="qualification";
                mOptionsList=getQualificationList();
                openBSheet(optionsBSheet,bundle);
                break;

            case R.id.edt_prfle_state:

                mIsFrom="state";
                mOptionsList=getStateList();
                openBSheet(optionsBSheet,bundle);
                break;

            case R.id.edt_prfle_par_const:

                mIsFrom="parliamentConstituency";
                mOptionsList=getParCosntList();
                openBSheet(optionsBSheet,bundle);
                break;

            case R.id.edt_prfle_assem_const:

                mIsFrom="assemblyConstituency";
                mOptionsList=getAssemblyCosntList();
                openBSheet(optionsBSheet,bundle);
                break;

            // The date field opens a picker rather than a sheet, so mIsFrom keeps its previous
            // value.
            case R.id.edt_prfle_dob:

                showDatePicker();
                break;

            case R.id.edt_prfle_camera:
                // Changing the photo requires connectivity. On Android M and later, both CAMERA
                // and WRITE_EXTERNAL_STORAGE must be held before the source dialog appears;
                // otherwise both are requested with code 100, which onRequestPermissionsResult
                // handles. Below M the dialog opens directly.
                if (ConnectivityUtils.isNetworkEnabled(getActivity())) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (RequestPermissionUtil.checkPermission(getActivity(),
                                Manifest.permission.CAMERA) && RequestPermissionUtil.checkPermission
                                (getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            selectImage();
                        } else {
                            String[] permissions1 = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA};
                            requestPermissions(permissions1, 100);
                        }
                    } else {
                        selectImage();
                    }
                } else {
                    showSnackbar(getString(R.string.nonetwork));
                }

                break;

                default:
                Log.d(TAG, "onClick: default case");
        }
    }

    private void selectImage() {

        // The tapped item is identified by comparing its text, so the labels in this array and the
        // strings compared below must stay identical.
        final CharSequence[] options = { "Take Photo", "Choose from Library","Cancel" };

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");

        builder.setItems(options, (dialog, item) -> {

            if (options[item].equals("Take Photo"))
            {

                // When CAMERA is not held, the request uses PERMISSION_REQUEST_CAMERA_IMAGE, so
                // that a grant in onRequestPermissionsResult opens the camera straight away.
                if (RequestPermissionUtil.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                    openCameraImage();
                } else {
                    String[] permissions = {Manifest.permission.CAMERA};
                    requestPermissions(permissions, PERMISSION_REQUEST_CAMERA_IMAGE);
                }
            }
            else if (options[item].equals("Choose from Library"))
            {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
            }
            else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void openCameraImage() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle image capture. In that case nothing
        // happens and no message is shown.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takePictureIntent,REQUEST_CAMERA);
        }
    }


    private void openBSheet(OptionsBSheetFragment optionsBSheet, Bundle bundle) {

        // A null list means the getter found no cached data, so no sheet opens. An empty list,
        // where data exists but nothing matched, still opens an empty sheet.
        if (mOptionsList!=null) {
            bundle.putStringArrayList("profile", mOptionsList);
            optionsBSheet.setArguments(bundle);

            optionsBSheet.show(getActivity().getSupportFragmentManager(),
                    OptionsBSheetFragment.class.getSimpleName());
        }
    }

    /**
     * Appends the label of every field whose field id is 5 to mOptionsList and puts its option id
     * at the same index of mGenderIds. Returns null when the cached fields response or its data is
     * missing, or when the field list is empty. It relies on onClick having cleared mOptionsList
     * first.
     */
    private ArrayList<String> getGenderList() {

        if (mFieldsResponse!=null && mFieldsResponse.getData()!=null)
        {
            if (mFieldsResponse.getData().getFields().size()>0)
            {
                List<Field> fieldList=mFieldsResponse.getData().getFields();
                mGenderIds.clear();
                for (Field field:fieldList)
                {
                    if (field.getFieldId()==5)
                    {
                        mOptionsList.add(field.getLabel());
                        mGenderIds.add(String.valueOf(field.getOptionId()));
                    }
                }
            }
            else
                return null;

        }
        else
            return null;

        return mOptionsList;
    }

    /**
     * Works like getGenderList but matches field id 19 and fills mQualIds.
     */
    private ArrayList<String> getQualificationList() {

        if (mFieldsResponse!=null && mFieldsResponse.getData()!=null)
        {
            if (mFieldsResponse.getData().getFields().size()>0)
            {
                List<Field> fieldList=mFieldsResponse.getData().getFields();
                mQualIds.clear();
                for (Field field:fieldList)
                {
                    if (field.getFieldId()==19)
                    {
                        mOptionsList.add(field.getLabel());
                        mQualIds.add(String.valueOf(field.getOptionId()));
                    }
                }
            }
            else
                return null;
        }
        else
            return null;

        return mOptionsList;
    }

    /**
     * Lists every network of type 4, independent of any other selection. Titles go to mOptionsList
     * and network ids to mStateIds at matching indexes.
     */
    private ArrayList<String> getStateList() {

        if (mNetworkResponse!=null && mNetworkResponse.getData()!=null)
        {
            if (mNetworkResponse.getData().size()>0)
            {
                List<NetworkData> networkDataList=mNetworkResponse.getData();
                mStateIds.clear();
                for (NetworkData network:networkDataList)
                {
                    // network type 4: state
                    if (network.getNetworkType()== 4)
                    {
                        mOptionsList.add(network.getTitle());
                        mStateIds.add(String.valueOf(network.getNetworkId()));
                    }
                }

            }
            else
                return null;
        }
        else
            return null;

        return mOptionsList;
    }

    /**
     * Only type-1 networks whose state id, as a string, equals mStateId are listed, so the
     * contents depend on the state picked or read from the cached profile. For example, with
     * mStateId "7", a type-1 network with state id 7 is listed and one with state id 8 is skipped.
     */
    private ArrayList<String> getParCosntList() {

        if (mNetworkResponse!=null && mNetworkResponse.getData()!=null)
        {
            if (mNetworkResponse.getData().size()>0)
            {
                List<NetworkData> networkDataList=mNetworkResponse.getData();
                mParConsIds.clear();
                for (NetworkData network:networkDataList)
                {
                    // network type 1: parliament constituency
                    if (network.getNetworkType()== 1 && StringUtil.isStringEqual(String.valueOf(network.getStateId()),mStateId))
                    {
                        mOptionsList.add(network.getTitle());
                        mParConsIds.add(String.valueOf(network.getNetworkId()));
                    }
                }

            }
            else
                return null;

        }else
            return null;

        return mOptionsList;
    }

    /**
     * Keeps assembly networks whose parent network type id, as a string, equals mParConsId. The
     * contents therefore follow the parliament constituency currently held, which a new state pick
     * blanks.
     */
    private ArrayList<String> getAssemblyCosntList() {

        if (mNetworkResponse!=null && mNetworkResponse.getData()!=null)
        {
            if (mNetworkResponse.getData().size()>0)
            {
                List<NetworkData> networkDataList=mNetworkResponse.getData();
                mAssemblyConsIds.clear();
                for (NetworkData network:networkDataList)
                {
                    if (network.getNetworkType()== NetworkType.ASSEMBLY.getValue() && StringUtil.isStringEqual(String.valueOf(network.getParentNetworkTypeId()),mParConsId))
                    {
                        mOptionsList.add(network.getTitle());
                        mAssemblyConsIds.add(String.valueOf(network.getNetworkId()));
                    }
                }

            }
            else
                return null;

        }
        else
            return null;

        return mOptionsList;
    }

    private void showDatePicker() {

        // Stores the picked date in seconds before validating it. If the date is less than 13
        // years before today, mUserDob is reset to 0, the field is cleared and an error snackbar
        // is shown.
        DatePickerDialog.OnDateSetListener datePickerListener = (view, selectedYear, selectedMonth, selectedDay) -> {
            try {
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.set(Calendar.YEAR, selectedYear);
                selectedCalendar.set(Calendar.MONTH, selectedMonth);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
                // Calendar.getInstance starts at the current moment, so the stored seconds are the
                // picked day at the current time of day, not midnight.
                mUserDob = TimeUnit.MILLISECONDS.toSeconds(selectedCalendar.getTimeInMillis());

                Calendar today = Calendar.getInstance(TimeZone.getDefault());
                // Example: if today is day 10 of month index 5 in year Y, the threshold year is
                // Y-13. Picking Y-12 fails the first check. Picking Y-13 with month 6 fails the
                // second. Picking Y-13, month 5, day 11 fails the third. Picking Y-13, month 5,
                // day 10 is accepted.
                int year = today.get(Calendar.YEAR) - 13;
                int month1 = today.get(Calendar.MONTH);
                int day = today.get(Calendar.DAY_OF_MONTH);

                if (selectedYear>year) {
                    mUserDob=0;
                    mEdtDob.setText("");
                    showSnackbar(getString(R.string.futuredoberror));
                }
                else if (selectedMonth>month1 && selectedYear==year) {
                    mEdtDob.setText("");
                    mUserDob=0;
                    showSnackbar(getString(R.string.futuredoberror));
                }
                else if (selectedDay>day && selectedYear==year && selectedMonth>=month1) {
                    mEdtDob.setText("");
                    mUserDob=0;
                    showSnackbar(getString(R.string.futuredoberror));
                }
                else
                    mEdtDob.setText(DateTimeUtils.getDate(selectedCalendar, "dd-MM-yyyy"));

            } catch (Exception e) {
                // Exceptions are only printed, leaving mUserDob at whatever was assigned before
                // the failure.
                e.printStackTrace();
            }
        };

        // The picker opens 13 years before today unless the field text parses as dd-MM-yyyy, in
        // which case it opens on that date. An empty or differently formatted field throws
        // ParseException, which is printed, and the default date is kept.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.add(Calendar.YEAR, -13);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        try {
            calendar.setTime(dateFormat.parse(String.valueOf(mEdtDob.getText())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                datePickerListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Only the year is replaced, so the earliest selectable date keeps today's month, day and
        // time of day.
        Calendar minimumCalender = Calendar.getInstance();
        minimumCalender.set(Calendar.YEAR,1938);
        datePickerDialog.getDatePicker().setMinDate(minimumCalender.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * Uses mIsFrom to decide which field pos belongs to. pos indexes both mOptionsList and the id
     * list filled by the same getter, and an out-of-range pos throws from ArrayList.get.
     */
    public void onOptionClick(int pos)throws IndexOutOfBoundsException {

        if (StringUtil.isStringEqual(mIsFrom, "gender")) {
            mEdtGender.setText(mOptionsList.get(pos));
            mGenderId = mGenderIds.get(pos);
        } else if (StringUtil.isStringEqual(mIsFrom, "qualification")) {
            mEdtQual.setText(mOptionsList.get(pos));
            mQualId = mQualIds.get(pos);
        } else if (StringUtil.isStringEqual(mIsFrom, "state")) {
            // A new state blanks both constituency labels and ids, because their option lists are
            // filtered by state and parliament constituency ids. onSubmitClick then refuses to
            // send until new ones are picked.
            mStateId = mStateIds.get(pos);
            mEdtState.setText(mOptionsList.get(pos));
            mEdtParConst.setText(StringUtil.getEmpty());
            mParConsId = StringUtil.getEmpty();
            mEdtAssemblyConst.setText(StringUtil.getEmpty());
            mAssemConsId=StringUtil.getEmpty();
        } else if (StringUtil.isStringEqual(mIsFrom, "parliamentConstituency")) {
            // A new parliament constituency blanks the assembly choice for the same reason, since
            // the assembly list is filtered by mParConsId.
            mParConsId = mParConsIds.get(pos);
            mEdtParConst.setText(mOptionsList.get(pos));
            mEdtAssemblyConst.setText(StringUtil.getEmpty());
            mAssemConsId = StringUtil.getEmpty();
        } else if (StringUtil.isStringEqual(mIsFrom, "assemblyConstituency")) {
            mAssemConsId = mAssemblyConsIds.get(pos);
            mEdtAssemblyConst.setText(mOptionsList.get(pos));
        }
       
    }

    @Override
    public void setPresenter(@NonNull ProfileContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Hides the progress dialog, shows a generic network error and logs the throwable.
        hideDialog();
        showSnackbar(getString(R.string.network_error));
        Logger.err(TAG, "API failure", throwable);
    }

    @Override
    public void onEditProfileResponse(@NonNull com.dradalio.governeye.model.profile.ProfileResponse message) {

        hideDialog();

        // getView() is null once the fragment's view is gone, and the snackbar is skipped in that
        // case.
        if (getView()!=null)
        {
            showSnackbar(message.getMsg(),ContextCompat.getColor(getActivity(),R.color.green_snack_bg));
        }

        // Setting back before the refresh makes onUseProfileResponse close the screen once the
        // updated profile arrives.
        back=true;
        mPresenter.delegateUserProfile(mSharedPref.getString("u_name"));
    }

    @Override
    public void onImageUpdateResponse(@NonNull ProfileImageResponse message) {
        hideDialog();
        // After a photo upload, the cached profile is refreshed but the screen stays open because
        // back is false.
        back=false;
        mPresenter.delegateUserProfile(mSharedPref.getString("u_name"));
    }

    @Override
    public void showErrorMsg(String errorMsg) {

        hideDialog();
        if (getView()!=null) {
            showSnackbar(errorMsg);
        }
    }

    @Override
    public void onUseProfileResponse(ProfileResponse response) {
        // Writes the refreshed profile under two keys. "prfle_respnse" is the key initLayout
        // reads, so the next opening of this screen shows the saved values.
        mSharedPref.putObject("profile_response",response);
        mSharedPref.putObject("prfle_respnse",response);
        if (back) {
            // onBackPressed is posted to run 200 ms later. The fragment may be detached by then,
            // so getActivity() is checked first.
            new Handler().postDelayed(() -> {

                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA_IMAGE:

                // This request asks only for CAMERA, so the first result alone decides whether the
                // camera opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCameraImage();
                } else {
                    // A denial tells the user the permission is required.
                    showSnackbar(getString(R.string.media_permission_required));
                }

                break;

            case 100:

                // Counts granted entries; the image dialog opens only when both requested
                // permissions were granted, that is c is 2. Example: storage granted and camera
                // denied gives c of 1 and shows the snackbar. An empty result array gives c of 0.
                int len = grantResults.length;
                int i = 0;
                int c = 0;

                while (i < len) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        c = c + 1;
                    }
                    i = i + 1;
                }

                if (c == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    selectImage();
                } else {
                    showSnackbar(getString(R.string.media_permission_required));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the current picture in place.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            }
        }
    }

    private void uploadImage(File file) {

        // Levels 4 and 25 never upload. A null file is also skipped, so a failed capture sends
        // nothing and shows no dialog.
        if (mUserLevelId!=4 && mUserLevelId!=25) {
            if (file!=null) {
                showDialog();
                mPresenter.delegateUpdateImage(file);
            }
        }
    }

    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm=null;
        if (data != null) {
            try {
                // Decodes the chosen image from the returned URI, then passes the bitmap to
                // Base64Utils to get a URI and resolve it to a file path. That file becomes mFile
                // and is what gets uploaded.
                bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                mFile = new File(Base64Utils.getRealPathFromURI(getActivity(),Base64Utils.getImageUri(getActivity(),bm)));
                uploadImage(mFile);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // This runs even when data was null or decoding threw, in which case bm is null and the
        // image view is set to a null bitmap.
        mVipImg.setImageBitmap(bm);
    }

    private void onCaptureImageResult(Intent data) {
        Bitmap thumbnail=null;
        FileOutputStream fo=null;

        try {
            // With ACTION_IMAGE_CAPTURE and no output URI, the camera app returns a small
            // thumbnail in the "data" extra. That thumbnail is what gets saved and uploaded, not a
            // full-size photo.
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    thumbnail = (Bitmap) bundle.get("data");
                    if (thumbnail != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // Compressed as JPEG at quality 90 and written to a file at the external
                        // storage root, named by the current time in milliseconds. If
                        // createNewFile returns false because that name already exists, the
                        // picture is neither shown nor uploaded.
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

                        File newFile = new File(Environment.getExternalStorageDirectory(),
                                System.currentTimeMillis() + ".jpg");
                        if (newFile.createNewFile()) {
                            fo = new FileOutputStream(newFile);
                            fo.write(bytes.toByteArray());
                            mVipImg.setImageBitmap(thumbnail);
                            mFile = newFile;
                            uploadImage(mFile);
                            }
                    }

                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            // The stream is closed in finally, so it is released whether the write succeeded or
            // threw.
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    Logger.err(TAG, "Error while closing fileOutput", e);
                }
            }
        }
    }

    @Override
    public void onSessionExpire() {
        // Hides any progress dialog before SessionUtils shows the session-expiry dialog.
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }
}
