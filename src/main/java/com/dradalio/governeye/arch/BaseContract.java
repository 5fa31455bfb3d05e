package com.dradalio.governeye.arch;

/**
 * View and presenter types of the generic MVP base.
 */
public interface BaseContract {

    interface View {
    }

    interface Presenter<V extends BaseContract.View> {

        void attachView(V view);

        void detachView();

        void onPresenterCreated();

        void onPresenterDestroy();
    }
}
