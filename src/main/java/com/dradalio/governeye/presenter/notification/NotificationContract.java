/*
 * Pairs the notification screen with its presenter: the presenter runs two notification requests,
 * and the view gets a response, a no-notification message, or the base view's failure and session
 * callbacks.
 */
package com.dradalio.governeye.presenter.notification;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.home.notification.NotificationRequest;
import com.dradalio.governeye.model.home.notification.NotificationResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

public interface NotificationContract {
    interface View extends BaseView<Presenter> {
        void onNotificationResponse(@NonNull NotificationResponse notificationResponse);
        /**
         * Receives the server message when the listing call's body reports status 204.
         */
        void onNoNotification(String message);
    }

    interface Presenter extends BasePresenter {
        void delegateNotification(NotificationRequest notificationRequest);

        void delegateNewNotification(NotificationRequest notificationRequest);

    }
}
