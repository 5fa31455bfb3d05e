/*
 * Binds the comment fragment's views on top of those bound by the base feed fragment binding. The
 * base constructor runs first, so base fields are set before the four comment-screen fields are
 * looked up in the same source view. Unbinding runs in the reverse order: this class clears its
 * own fields and then hands over to the base unbind.
 */
package com.dradalio.governeye.ui.home.comment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.home.feed.BaseFeedFragment_ViewBinding;

public class CommentFragment_ViewBinding extends BaseFeedFragment_ViewBinding {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    // The base binding must run first so the shared feed views exist before this class adds its
    // own.
    super(target, source);

    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.linerLayout, "field 'layout'", LinearLayout.class);
    target.mTxtNoPost = Utils.findRequiredViewAsType(source, R.id.txt_no_cmnt_post, "field 'mTxtNoPost'", TextView.class);
    target.mTxtAddComment = Utils.findRequiredViewAsType(source, R.id.txt_add_commnt, "field 'mTxtAddComment'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.mTxtNoPost = null;
    target.mTxtAddComment = null;
    target.mRefreshLayout = null;

    // Called last so the base binding clears its own fields after the comment fields are gone.
    super.unbind();
  }
}
