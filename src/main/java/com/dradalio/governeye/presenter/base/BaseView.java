/*
 * Callbacks shared by every view: presenter wiring, request failure and session expiry.
 */
package com.dradalio.governeye.presenter.base;

import android.support.annotation.NonNull;

public interface BaseView<T> {

    void setPresenter(@NonNull T presenter);

    void onResponseFailure(Throwable throwable);

    void onSessionExpire();

}
