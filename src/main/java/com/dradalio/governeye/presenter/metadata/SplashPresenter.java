/*
 * Drives the splash screen's start-up requests for metadata, the network list and the field list,
 * each sent with the common headers through the shared API client. The request builders read
 * last-sync markers from shared preferences and fall back to fixed defaults when none are stored.
 * A metadata reply first passes its app-flag header to the view, which can stop further handling
 * by showing an update dialog; otherwise the body is handled in a posted Handler task. Field
 * replies are written to the local database before the view is told. A 401 on any call goes to
 * onSessionExpire.
 */
package com.dradalio.governeye.presenter.metadata;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BasePresenter;
import com.dradalio.governeye.model.api.MetaDataRequest;
import com.dradalio.governeye.model.api.MetaDataResponse;
import com.dradalio.governeye.model.fields.FieldsResponse;
import com.dradalio.governeye.model.network.NetworkFieldRequest;
import com.dradalio.governeye.model.network.NetworkResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;
import com.dradalio.governeye.utils.StringUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    private static final String TAG = "SplashPresenter";
    /**
     * Used for error strings and to obtain the shared-preference and database singletons.
     */
    private final Context mContext;
    /**
     * Set by the two-argument constructor or by onPresenterCreated. It is null after the
     * one-argument constructor until onPresenterCreated runs, and every callback dereferences it.
     */
    private SplashContract.View mView;
    private final ApiClient mNetworkApi;
    /**
     * Source of the stored sync markers read by the three request builders.
     */
    private final SharedPrefHandler mSharedPrefHandler;
    /**
     * Receives the field data saved in delegateFields.
     */
    private final DatabaseHandler mDbHandler;
    public SplashPresenter(final Context context, final SplashContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mNetworkApi = GovernEyeApplication.getClient();
        this.mSharedPrefHandler = SharedPrefHandler.getInstance(mContext);
        this.mDbHandler = DatabaseHandler.getInstance(context);
    }

    /**
     * Leaves mView null, so onPresenterCreated must run before any delegate call's reply arrives.
     */
    public SplashPresenter(final Context context) {
        this.mContext = context;
        this.mNetworkApi = GovernEyeApplication.getClient();
        this.mSharedPrefHandler = SharedPrefHandler.getInstance(this.mContext);
        this.mDbHandler = DatabaseHandler.getInstance(context);
    }



    @Override
    public void onPresenterCreated() {
        this.mView = getView();
    }
    @Override
    public void delegateMetaData(@NonNull MetaDataRequest metaDataRequest) {
        final Map<String, String> headers = GovernEyeApplication.getCommonHeaders();
        this.mNetworkApi.getMetaData(metaDataRequest, headers).enqueue(new Callback<MetaDataResponse>() {
            @Override
            public void onResponse(@NonNull final Call<MetaDataResponse> call,
                                   @NonNull final Response<MetaDataResponse> response) {
                if (response.code() != 401) {
                    // A missing header counts as 0, and a present one is parsed as a decimal int;
                    // for example, "app-flag: 2" gives 2.
                    final int appFlag = response.headers().get("app-flag") != null ?
                            Integer.parseInt(response.headers().get("app-flag")) : 0;
                    // When the view shows an update dialog it returns true, and the body is then
                    // ignored with no success or failure callback.
                    if (!mView.showUpdateDialog(appFlag)) {
                        // Handler() binds to the current thread's looper, so the body handling
                        // runs as a later task on that thread after this callback returns.
                        final Handler responseHandler = new Handler();
                        responseHandler.post(() -> {
                            if (response.body() != null) {
                                final MetaDataResponse metaDataResponse = response.body();
                                if (metaDataResponse != null &&
                                        metaDataResponse.getStatus().intValue() == 200) {
                                    // Only body status 200 finishes the splash. Other statuses
                                    // report a failure.
                                    mView.onSplashFinish(metaDataResponse);
                                } else {
                                    mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                                }
                            } else {
                                mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                            }
                        });
                    }
                } else {
                    // Session expired
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<MetaDataResponse> call,
                                  @NonNull final Throwable throwable) {
                // Unlike the other two failure callbacks, this one logs the cause and posts its
                // report through a Handler, matching the deferred handling of metadata replies.
                Log.d(TAG, "Error while getting error", throwable);
                final Handler responseHandler = new Handler();
                responseHandler.post(() -> mView.onResponseFailure(new Exception
                        (NetworkErrorUtil.getErrorMessage(mContext, throwable))));
            }
        });
    }

    @Override
    public void delegateNetworks() {
        final Map<String, String> headers = GovernEyeApplication.getCommonHeaders();
        this.mNetworkApi.getNetworkResponse(headers).enqueue(new Callback<NetworkResponse>() {
            @Override
            public void onResponse(@NonNull final Call<NetworkResponse> call,
                                   @NonNull final Response<NetworkResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        Log.d(TAG, "Network response" + response.body());
                        // No status field is checked, so any non-null body goes to the view.
                        mView.onNetworkResponse(response.body());
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString
                                (R.string.network_error)));
                    }
                } else {
                    // Session expired
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<NetworkResponse> call,
                                  @NonNull final Throwable throwable) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, throwable)));
            }
        });
    }

    @Override
    public void delegateFields() {
        final Map<String, String> headers = GovernEyeApplication.getCommonHeaders();
        this.mNetworkApi.getFieldsResponse(headers).enqueue(new Callback<FieldsResponse>() {
            @Override
            public void onResponse(@NonNull final Call<FieldsResponse> call,
                                   @NonNull final Response<FieldsResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        // Saves the data list to the database before notifying the view. As in
                        // delegateNetworks, no body status is checked.
                        mDbHandler.insertField(response.body().getData());
                        mView.onFieldResponse(response.body());
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    // Session expired
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<FieldsResponse> call,
                                  @NonNull final Throwable throwable) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, throwable)));
            }
        });
    }

    @NonNull
    @Override
    public MetaDataRequest getMetaDataRequest() {
        final MetaDataRequest metaDataRequest = new MetaDataRequest();
        // Each marker falls back when the stored value is null or empty: dates default to the
        // fixed string "3661000" and ids to "0". With nothing stored, the request carries all four
        // defaults; once "last_network_id" holds "42", that value is sent as is.
        metaDataRequest.setNetworkLastdate(StringUtil.isNullOrEmpty(mSharedPrefHandler.getString("network_last_date")) ? "3661000" : mSharedPrefHandler.getString("network_last_date"));
        metaDataRequest.setFieldsLastdate(StringUtil.isNullOrEmpty(mSharedPrefHandler.getString("field_last_date")) ? "3661000" : mSharedPrefHandler.getString("field_last_date"));
        metaDataRequest.setLastNetworkId(StringUtil.isNullOrEmpty(mSharedPrefHandler.getString("last_network_id")) ? "0" : mSharedPrefHandler.getString("last_network_id"));
        metaDataRequest.setLastFieldId(StringUtil.isNullOrEmpty(mSharedPrefHandler.getString("last_field_id")) ? "0" : mSharedPrefHandler.getString("last_field_id"));
        return metaDataRequest;
    }

    @NonNull
    @Override
    public NetworkFieldRequest getNetworkRequest() {
        final NetworkFieldRequest networkFieldRequest = new NetworkFieldRequest();
        networkFieldRequest.setLastdate(StringUtil.isNullOrEmpty(mSharedPrefHandler.getString("network_last_date")) ? "3661000" : mSharedPrefHandler.getString("network_last_date"));
        // The network id is always 1 here. Only the date comes from preferences, read from the
        // network date key.
        networkFieldRequest.setNetworkId(1);
        return networkFieldRequest;
    }

    @NonNull
    @Override
    public NetworkFieldRequest getFieldsRequest() {
        final NetworkFieldRequest networkFieldRequest = new NetworkFieldRequest();
        // Same shape as getNetworkRequest but reads the field date key, so the two requests can
        // carry different dates while both use id 1.
        networkFieldRequest.setLastdate(StringUtil.isNullOrEmpty(mSharedPrefHandler.getString("field_last_date")) ? "3661000" : mSharedPrefHandler.getString("field_last_date"));
        networkFieldRequest.setNetworkId(1);
        return networkFieldRequest;
    }
}
