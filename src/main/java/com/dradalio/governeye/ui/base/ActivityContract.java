/*
 * Hooks a base activity exposes for its action-bar toolbar and for attaching its presenter.
 */
package com.dradalio.governeye.ui.base;

import android.support.v7.widget.Toolbar;

public interface ActivityContract {
    Toolbar getToolbar();
    void attachPresenter();
}
