/*
 * Fills a LinkViewHolder's image, title, description, link layout and card option views by
 * resource id after the base binding has run, and clears them on unbind. Each lookup is required,
 * so a layout missing any id fails at construction. A second unbind throws.
 */
package com.dradalio.governeye.ui.home.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class BaseFeedAdapter$LinkViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private BaseFeedAdapter.LinkViewHolder target;

  @UiThread
  public BaseFeedAdapter$LinkViewHolder_ViewBinding(BaseFeedAdapter.LinkViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.imageIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageIv'", ImageView.class);
    target.feedTitle = Utils.findRequiredViewAsType(source, R.id.txt_feed_title, "field 'feedTitle'", TextView.class);
    target.feedDesc = Utils.findRequiredViewAsType(source, R.id.txt_feed_desc, "field 'feedDesc'", TextView.class);
    target.layoutLink = Utils.findRequiredViewAsType(source, R.id.link_layout, "field 'layoutLink'", LinearLayout.class);
    // target is typed as LinkViewHolder, so this fills that class's own cardOption field and not
    // the same-named field reached through a BaseViewHolder reference.
    target.cardOption = Utils.findRequiredViewAsType(source, R.id.iv_card_option, "field 'cardOption'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseFeedAdapter.LinkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
    target.feedTitle = null;
    target.feedDesc = null;
    target.layoutLink = null;
    target.cardOption = null;

    super.unbind();
  }
}
