/*
 * Fetches referendum data and submits edits over the shared API client, turning each asynchronous
 * reply into one callback on the view. The three request methods share one path: read the feed
 * headers, enqueue the call, then sort the reply by HTTP 401 (session expired), missing body
 * (generic network error), or the status field inside the body. Transport failures go to
 * onResponseFailure with a message built by NetworkErrorUtil. Every callback dereferences mView,
 * so it must be set before any reply arrives, either by the two-argument constructor or by
 * onPresenterCreated.
 */
package com.dradalio.governeye.presenter.home.referendum;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BasePresenter;
import com.dradalio.governeye.model.home.referendum.AfterEditResponse.ReferendumEditResponse;
import com.dradalio.governeye.model.home.referendum.AfterEditResponse.UpdateReferendumRequest;
import com.dradalio.governeye.model.home.referendum.GetReferendumList.ReferendumResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferendumPresenter extends BasePresenter<ReferendumContract.View> implements ReferendumContract.Presenter {
    private static final String TAG = "NotificationPresenter";
    /**
     * Used only to read string resources for error messages.
     */
    private final Context mContext;
    /**
     * Not final: set by the two-argument constructor or replaced in onPresenterCreated. It stays
     * null after the one-argument constructor until then.
     */
    private ReferendumContract.View mView;
    private final ApiClient mNetworkApi;
    /**
     * Leaves mView unset and relies on onPresenterCreated to take the view from getView().
     */
    public ReferendumPresenter(final Context context) {
        this.mContext = context;
        this.mNetworkApi = GovernEyeApplication.getClient();
    }

    public ReferendumPresenter(final Context context, final ReferendumContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mNetworkApi = GovernEyeApplication.getClient();
    }


    @Override
    public void onPresenterCreated() {
        // Replaces any view given to the constructor with the one the base class holds.
        this.mView = getView();
    }

    @Override
    public void delegateReferendum() {
        // Uses the feed headers, unlike the common headers used by the login and splash
        // presenters.
        final Map<String, String> headers = GovernEyeApplication.getFeedHeaders();
        this.mNetworkApi.getReferendumResponse(headers).enqueue(new Callback<ReferendumResponse>() {
            @Override
            public void onResponse(@NonNull final Call<ReferendumResponse> call,
                                   @NonNull final Response<ReferendumResponse> response) {
                // Checked first because Retrofit leaves body() null for non-2xx replies. Without
                // this check, a 401 would fall into the generic network error branch instead of
                // onSessionExpire.
                if (response.code() != 401) {
                    if (response.body() != null) {
                        final ReferendumResponse referendumResponse = response.body();
                        // The body carries its own status, separate from the HTTP code. For
                        // example, HTTP 200 with body status 204 goes to onNoReferendum with the
                        // server message, and body status 500 becomes a failure whose message is
                        // the body's msg.
                        if (referendumResponse != null &&
                                referendumResponse.getStatus().intValue() == 200) {
                            mView.onReferendumResponse(referendumResponse);
                        } else if (referendumResponse != null &&
                                referendumResponse.getStatus().intValue()
                                        == 204) {
                            mView.onNoReferendum(referendumResponse.getMsg());
                        } else {
                            mView.onResponseFailure(new Throwable(referendumResponse != null ?
                                    referendumResponse.getMsg() : null));
                        }
                    } else {
                        // Any other non-2xx HTTP code, such as 500, arrives with a null body and
                        // ends here with the localized network error text.
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    // Session expired
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ReferendumResponse> call,
                                  @NonNull final Throwable throwable) {
                // Called when no HTTP reply was received, such as on a connection error. The
                // throwable is turned into a user-facing message before it reaches the view.
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, throwable)));
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void delegateMyReferendum(String token) {
        // Same headers as delegateReferendum. The token is passed to the client call as a separate
        // argument.
        final Map<String, String> headers = GovernEyeApplication.getFeedHeaders();
        this.mNetworkApi.getMyReferendumResponse(headers, token).enqueue(new Callback<ReferendumResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReferendumResponse> call, @NonNull Response<ReferendumResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        final ReferendumResponse referendumResponse = response.body();
                        // Same handling as the full list.
                        if (referendumResponse != null &&
                                referendumResponse.getStatus().intValue() == 200) {
                            mView.onReferendumResponse(referendumResponse);
                        } else if (referendumResponse != null &&
                                referendumResponse.getStatus().intValue()
                                        == 204) {
                            mView.onNoReferendum(referendumResponse.getMsg());
                        } else {
                            mView.onResponseFailure(new Throwable(referendumResponse != null ?
                                    referendumResponse.getMsg() : null));
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReferendumResponse> call, @NonNull Throwable throwable) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, throwable)));
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void delegateUpdateReferendum(@NonNull UpdateReferendumRequest updateRequest) {
        final Map<String, String> headers = GovernEyeApplication.getFeedHeaders();
        // Sends the edit request. A successful reply goes to onReferendumUpdateResponse, not
        // onReferendumResponse.
        this.mNetworkApi.getReferendumEditResponse(headers, updateRequest).enqueue(new Callback<ReferendumEditResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReferendumEditResponse> call, @NonNull Response<ReferendumEditResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        final ReferendumEditResponse referendumEditResponse = response.body();
                        // Only a body status of 200 reaches the view as data. Any other status
                        // becomes a failure.
                        if (referendumEditResponse != null &&
                                referendumEditResponse.getStatus().intValue() == 200) {
                            mView.onReferendumUpdateResponse(referendumEditResponse);
                        } else {
                            mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                        }
                    } else {
                        // An empty body and a non-200 body status end with the same generic text
                        // here. The list calls instead forward the server's msg.
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReferendumEditResponse> call, @NonNull Throwable throwable) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, throwable)));
                throwable.printStackTrace();
            }
        });
    }
}
