package com.dradalio.governeye.arch;

/**
 * Holds the attached view; subclasses read it through getView once onPresenterCreated runs.
 */
public abstract class BasePresenter<V extends BaseContract.View> implements BaseContract.Presenter<V> {

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    @Override
    public void onPresenterCreated() {
    }

    @Override
    public void onPresenterDestroy() {
    }
}
