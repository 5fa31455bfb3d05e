/*
 * Binds the four text views of a one-liner card directly to an OneLinerViewHolder and clears them
 * on unbind. Unlike the other card bindings it has no base binding, so it covers the whole holder
 * itself.
 */
package com.dradalio.governeye.ui.home.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class FeedAdapter$OneLinerViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.OneLinerViewHolder target;

  @UiThread
  public FeedAdapter$OneLinerViewHolder_ViewBinding(FeedAdapter.OneLinerViewHolder target,
      View source) {
    this.target = target;

    target.txtFeedAuthor = Utils.findRequiredViewAsType(source, R.id.txt_cmnt_feed_author, "field 'txtFeedAuthor'", TextView.class);
    target.userRating = Utils.findRequiredViewAsType(source, R.id.cmnt_rating_user, "field 'userRating'", TextView.class);
    target.txtFeedTime = Utils.findRequiredViewAsType(source, R.id.txt_cmnt_feed_time, "field 'txtFeedTime'", TextView.class);
    target.txtOneLiner = Utils.findRequiredViewAsType(source, R.id.txt_one_liner, "field 'txtOneLiner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedAdapter.OneLinerViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFeedAuthor = null;
    target.userRating = null;
    target.txtFeedTime = null;
    target.txtOneLiner = null;
  }
}
