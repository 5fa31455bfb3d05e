/*
 * Ties a presenter's lifetime to the fragment rather than to its view, so a rebuilt view keeps the
 * same presenter.
 */
package com.dradalio.governeye.arch;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Fragment that creates its presenter once its view exists, attaches itself as the presenter's
 * view and releases the presenter when the fragment is destroyed.
 */
public abstract class BaseFragment<V extends BaseContract.View, P extends BaseContract.Presenter<V>>
        extends com.dradalio.governeye.ui.base.BaseFragment {

    protected P presenter;
    protected FragmentActivity mActivity;

    protected abstract P initPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is non-null only between onAttach and onDetach.
        mActivity = getActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check keeps one presenter across repeated onViewCreated calls. initPresenter
        // must not return null.
        if (presenter == null) {
            presenter = initPresenter();
            // If the fragment doesn't implement BaseContract.View, this cast throws a
            // ClassCastException.
            presenter.attachView((V) this);
            presenter.onPresenterCreated();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // onPresenterDestroy runs before detachView so the presenter can still reach its view
            // while it cleans up.
            presenter.onPresenterDestroy();
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
