/*
 * Fills AttchmntViewHolder's text, divider and root fields by ID from the item view, and sets them
 * back to null on unbind, which may run only once.
 */
package com.dradalio.governeye.ui.home.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class AttachmentAdapter$AttchmntViewHolder_ViewBinding implements Unbinder {
  private AttachmentAdapter.AttchmntViewHolder target;

  @UiThread
  public AttachmentAdapter$AttchmntViewHolder_ViewBinding(AttachmentAdapter.AttchmntViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the ID is missing or the view is not a TextView.
    target.attchmntText = Utils.findRequiredViewAsType(source, R.id.rcv_post_attchmnt_txt, "field 'attchmntText'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.divider, "field 'view'");
    target.rootView = Utils.findRequiredView(source, R.id.recycle_view_attchmnt, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentAdapter.AttchmntViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a repeated unbind throws instead of clearing the fields twice.
    this.target = null;

    target.attchmntText = null;
    target.view = null;
    target.rootView = null;
  }
}
