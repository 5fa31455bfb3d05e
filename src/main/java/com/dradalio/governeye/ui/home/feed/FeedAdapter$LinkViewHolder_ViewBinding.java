/*
 * Fills a LinkViewHolder's link-card fields (image, title, description, link area, option icon)
 * from its item view by resource id, once the base binding has bound the shared card views. unbind
 * nulls them before the base binding clears its own.
 */
package com.dradalio.governeye.ui.home.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class FeedAdapter$LinkViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private FeedAdapter.LinkViewHolder target;

  @UiThread
  public FeedAdapter$LinkViewHolder_ViewBinding(FeedAdapter.LinkViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.imageIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageIv'", ImageView.class);
    target.feedTitle = Utils.findRequiredViewAsType(source, R.id.txt_feed_title, "field 'feedTitle'", TextView.class);
    target.feedDesc = Utils.findRequiredViewAsType(source, R.id.txt_feed_desc, "field 'feedDesc'", TextView.class);
    target.layoutLink = Utils.findRequiredViewAsType(source, R.id.link_layout, "field 'layoutLink'", LinearLayout.class);
    target.cardOption = Utils.findRequiredViewAsType(source, R.id.iv_card_option, "field 'cardOption'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedAdapter.LinkViewHolder target = this.target;
    // The first unbind sets target to null, so a second call reaches this check and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
    target.feedTitle = null;
    target.feedDesc = null;
    target.layoutLink = null;
    target.cardOption = null;

    // The base fields are cleared after this class's own, the reverse of the constructor's order.
    super.unbind();
  }
}
