/*
 * Looks up BaseFeedFragment's list container by id when the fragment is bound, and nulls the field
 * when the binding is undone.
 */
package com.dradalio.governeye.ui.home.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

import im.ene.toro.widget.Container;

public class BaseFeedFragment_ViewBinding implements Unbinder {
    private BaseFeedFragment target;

    @UiThread
    public BaseFeedFragment_ViewBinding(BaseFeedFragment target, View source) {
        this.target = target;

        // Required lookup: it fails here if the layout has no recycler_view id, or if that view is
        // not a Container.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", Container.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseFeedFragment target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
