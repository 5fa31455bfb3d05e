/*
 * Runs the profile requests asynchronously and maps each outcome onto the view. These are loading
 * a profile by name, submitting edited fields and uploading an image. A 401 code calls
 * onSessionExpire, a missing body or transport failure calls onResponseFailure, a non-200 body
 * status calls showErrorMsg, and a 200 body reaches the matching success callback. The view comes
 * from the two-argument constructor, or from getView() in onPresenterCreated when only a context
 * is given. That step must happen before any reply arrives, since every callback reads mView.
 */
package com.dradalio.governeye.presenter.profile;

import android.content.Context;
import android.util.Log;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BasePresenter;
import com.dradalio.governeye.model.profile.ProfileImageResponse;
import com.dradalio.governeye.model.profile.ProfileResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenter extends BasePresenter<ProfileContract.View> implements ProfileContract.Presenter {
    private static final String TAG = "ProfilePresenter";
    private final Context mContext;
    /**
     * Not final because onPresenterCreated replaces it with the view held by the base presenter.
     */
    private ProfileContract.View mView;
    private final ApiClient mNetworkApi;

    public ProfilePresenter(Context mContext, ProfileContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mNetworkApi = GovernEyeApplication.getClient();
    }

    /**
     * Leaves mView unset; only onPresenterCreated fills it for presenters built this way.
     */
    public ProfilePresenter(Context mContext) {
        this.mContext = mContext;
        mNetworkApi = GovernEyeApplication.getClient();
    }

    @Override
    public void onPresenterCreated() {
        mView = getView();
    }

    @Override
    public void delegateEditProfile(HashMap<String, Object> requestBody) {
        // Sends the field map as the body with the feed headers; the status inside the body, not
        // the HTTP code, decides between success and showErrorMsg.
        mNetworkApi.getProfileUpdateResponse(GovernEyeApplication.getFeedHeaders(),requestBody).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            mView.onEditProfileResponse(response.body());
                        } else {
                            // String.valueOf turns a null message into the text "null" rather than
                            // passing null to the view.
                            mView.showErrorMsg(String.valueOf(response.body().getMsg()));
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable e) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, e)));
                e.printStackTrace();

            }
        });
    }

    @Override
    public void delegateUserProfile(String userName) {
        // The reply type is the home.profile ProfileResponse, which differs from the model.profile
        // type used by the edit request.
        mNetworkApi.getProfileResponse(userName,GovernEyeApplication.getCommonHeaders()).enqueue(new Callback<com.dradalio.governeye.model.home.profile.ProfileResponse>() {
            @Override
            public void onResponse(Call<com.dradalio.governeye.model.home.profile.ProfileResponse> call, Response<com.dradalio.governeye.model.home.profile.ProfileResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        com.dradalio.governeye.model.home.profile.ProfileResponse profileResponse = response.body();
                        if (profileResponse != null && profileResponse.getStatus() == 200) {
                            mView.onUseProfileResponse(profileResponse);
                        } else if( profileResponse != null){
                            mView.showErrorMsg(response.body().getMsg());
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<com.dradalio.governeye.model.home.profile.ProfileResponse> call, Throwable e) {
                Log.e(TAG, "onFailure: Profile api failure", e );
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext,e)));
            }
        });
    }

    @Override
    public void delegateUpdateImage(File file) {
        //creating request body for file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
       mNetworkApi.getProfileImageResponse(GovernEyeApplication.getFeedHeaders(),body).enqueue(new Callback<ProfileImageResponse>() {
            @Override
            public void onResponse(Call<ProfileImageResponse> call, Response<ProfileImageResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        ProfileImageResponse profileListResponse = response.body();
                        if (profileListResponse != null && profileListResponse.getStatus() == 200) {
                            mView.onImageUpdateResponse(profileListResponse);
                        } else {
                            // A null message reaches the view as the text "null" through
                            // String.valueOf.
                            mView.showErrorMsg(String.valueOf(profileListResponse != null ? profileListResponse.getMsg() : null));
                        }

                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<ProfileImageResponse> call, Throwable e) {
                // Logs before notifying the view, so the stack trace is recorded even if the view
                // callback throws.
                Log.e(TAG, "onFailure: delegateImagePreviewRequest", e );
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext,e)));

            }
        });
    }
}
