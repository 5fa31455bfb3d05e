/*
 * Assigns the fragment's four bound views from the root view, failing if any id is missing or its
 * view has the wrong type, and sets them back to null on unbind.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

import im.ene.toro.widget.Container;

public class PmCommentFragment_ViewBinding implements Unbinder {
  private PmCommentFragment target;

  @UiThread
  public PmCommentFragment_ViewBinding(PmCommentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_pm, "field 'mRecyclerView'", Container.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoCommentTxt = Utils.findRequiredViewAsType(source, R.id.txt_no_comments, "field 'mNoCommentTxt'", TextView.class);
    target.addCommentTxt = Utils.findRequiredViewAsType(source, R.id.txt_add_commnt, "field 'addCommentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PmCommentFragment target = this.target;
    // Unbinding is allowed once; because target is nulled below, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNoCommentTxt = null;
    target.addCommentTxt = null;
  }
}
