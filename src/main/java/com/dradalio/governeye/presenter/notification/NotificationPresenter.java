/*
 * Fetches notification lists from the server asynchronously and routes each outcome to the view.
 * Both request methods follow one pattern. An HTTP 401 code ends the session, the status inside
 * the body chooses between the data, empty and error callbacks, and a transport failure becomes an
 * error message. Along the way the id of the first listed item is written to shared preferences
 * under notification_id, so it outlives the call. The two methods differ in when that id is
 * refreshed and in how a 204 body is passed on.
 */
package com.dradalio.governeye.presenter.notification;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.notification.NotificationData;
import com.dradalio.governeye.model.home.notification.NotificationItem;
import com.dradalio.governeye.model.home.notification.NotificationRequest;
import com.dradalio.governeye.model.home.notification.NotificationResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.NetworkErrorUtil;
import com.dradalio.governeye.utils.StringUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPresenter implements NotificationContract.Presenter {
    private static final String TAG = "NotificationPresenter";
    private final Context mContext;
    private final NotificationContract.View mView;
    private final ApiClient mNetworkApi;
    private final SharedPrefHandler mSharedPrefHandler;

    public NotificationPresenter(Context context, NotificationContract.View view) {
        mContext = context;
        mView = view;
        mNetworkApi = GovernEyeApplication.getClient();
        mSharedPrefHandler = SharedPrefHandler.getInstance(context);
    }

    @Override
    public void delegateNotification(final NotificationRequest notificationRequest) {
        // The call is enqueued and its callback runs later, so the request is captured as final
        // for the callback to read its page once the reply arrives.
        mNetworkApi.getNotificationResponse(GovernEyeApplication.getFeedHeaders(), notificationRequest).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(@NonNull Call<NotificationResponse> call, @NonNull Response<NotificationResponse> response) {
                // The HTTP code is checked before the body because Retrofit leaves body() null on
                // non-2xx replies, so a 401 reaches onSessionExpire whether or not a body was
                // parsed.
                if (response.code() != 401) {
                    if (response.body() != null) {
                        NotificationResponse notificationResponse = response.body();
                        if (notificationResponse != null && notificationResponse.getStatus() == 200) {
                            // The stored id is refreshed only for page "1" or when nothing is
                            // stored yet. For example, with "57" stored, a page "2" reply leaves
                            // "57" in place, while a page "1" reply whose first item has id 60
                            // replaces it with "60".
                            if (notificationRequest.getPage().equals("1") || StringUtil.isNullOrEmpty(mSharedPrefHandler.getString("notification_id"))) {
                                setNotificationId(notificationResponse);
                            }
                            mView.onNotificationResponse(notificationResponse);
                        } else if (notificationResponse != null && notificationResponse.getStatus() == 204) {
                            mView.onNoNotification(notificationResponse.getMsg());
                        } else if (response.body() != null) {
                            // Any other body status, such as 500, is reported with the server's
                            // own message as the failure text.
                            mView.onResponseFailure(new Throwable(response.body().getMsg()));
                        }
                    } else {
                        // A null body under a non-401 code, as with other non-2xx replies, falls
                        // back to the generic network error string.
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable e) {
                // Transport and parsing failures land here; NetworkErrorUtil builds the message
                // from the throwable before the view is told and the error is logged.
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, e)));
                Logger.err(TAG, "error while getting Notification", e);
            }
        });
    }

    @Override
    public void delegateNewNotification(final NotificationRequest notificationRequest) {
        mNetworkApi.getNewNotificationListResponse(GovernEyeApplication.getFeedHeaders(), notificationRequest).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                // The body is read once, and each branch tests it for null, so a null body under a
                // non-401 code falls through to the last else.
                if (response.code() != 401) {
                    NotificationResponse notificationResponse = response.body();
                    if (notificationResponse != null && (notificationResponse.getStatus() == 200 || notificationResponse.getStatus() == 204)) {
                        // Unlike delegateNotification, this path stores the first id whenever
                        // items are present and passes a 200 or 204 body on. Other statuses and a
                        // null body are reported as failures.
                        setNotificationId(notificationResponse);
                        mView.onNotificationResponse(notificationResponse);
                    } else if (notificationResponse != null) {
                        mView.onResponseFailure(new Throwable(notificationResponse.getMsg()));
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable e) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, e)));
                Logger.err(TAG, "error while getting new notification", e);

            }
        });
    }

    /**
     * Stores the first item's id as a string. A missing data wrapper, null list or empty list
     * leaves the stored value untouched, so a 204 body with no items keeps the previous id.
     */
    private void setNotificationId(NotificationResponse response) {
        NotificationData data = response.getData();
        if (data != null) {
            List<NotificationItem> list = data.getData();
            if (list != null && list.size() > 0) {
                mSharedPrefHandler.putString("notification_id", String.valueOf(list.get(0).getNotificationId()));
            }
        }
    }
}
