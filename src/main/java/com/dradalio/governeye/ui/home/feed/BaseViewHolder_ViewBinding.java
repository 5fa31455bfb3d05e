/*
 * Looks up each view field shared by BaseViewHolder from the card's item view, and nulls those
 * fields again when the binding is undone. Subclass bindings call this constructor first and this
 * unbind last, so the shared fields are bound before theirs and cleared after them. All lookups
 * are required, so a card layout missing any of these ids fails while the holder is being built,
 * with an error naming the field.
 */
package com.dradalio.governeye.ui.home.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class BaseViewHolder_ViewBinding implements Unbinder {
    private BaseViewHolder target;

    @UiThread
    public BaseViewHolder_ViewBinding(BaseViewHolder target, View source) {
        // target is kept only so that unbind can clear the same holder's fields later.
        this.target = target;

        // findRequiredViewAsType both finds the view by id and checks its type. A missing id or a
        // view of another class fails here, and the message names the field.
        target.feedAuthor = Utils.findRequiredViewAsType(source, R.id.txv_feed_author, "field 'feedAuthor'", TextView.class);
        target.cardOption = Utils.findRequiredViewAsType(source, R.id.iv_card_option, "field 'cardOption'", ImageView.class);
        target.feedTime = Utils.findRequiredViewAsType(source, R.id.txv_feed_time, "field 'feedTime'", TextView.class);
        target.feedLikes = Utils.findRequiredViewAsType(source, R.id.txt_feed_likes, "field 'feedLikes'", TextView.class);
        target.feedUnLikes = Utils.findRequiredViewAsType(source, R.id.txt_feed_unlikes, "field 'feedUnLikes'", TextView.class);
        target.feedAbout = Utils.findRequiredViewAsType(source, R.id.txt_feed_about, "field 'feedAbout'", TextView.class);
        target.feedComment = Utils.findRequiredViewAsType(source, R.id.txt_feed_comment, "field 'feedComment'", TextView.class);
        target.feedDescription = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'feedDescription'", TextView.class);
        target.showMore = Utils.findRequiredViewAsType(source, R.id.txt_show_more, "field 'showMore'", TextView.class);
        target.replyComment = Utils.findRequiredViewAsType(source, R.id.txt_comment_reply, "field 'replyComment'", TextView.class);
        // Fields declared as plain View are found by id alone, with no type check.
        target.layoutReply = Utils.findRequiredView(source, R.id.layout_reply, "field 'layoutReply'");
        target.deleteComment = Utils.findRequiredViewAsType(source, R.id.txt_feed_delete, "field 'deleteComment'", TextView.class);
        target.layoutDelete = Utils.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete'");
        target.layoutComment = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
        target.layoutReportAbuse = Utils.findRequiredView(source, R.id.report_abuse, "field 'layoutReportAbuse'");
        target.reportAbusive = Utils.findRequiredViewAsType(source, R.id.txt_feed_report_abusive, "field 'reportAbusive'", TextView.class);
        target.userRating = Utils.findRequiredViewAsType(source, R.id.feed_rating_user, "field 'userRating'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseViewHolder target = this.target;
        // A second unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the holder's references to the item view's children, so the
        // view tree is not kept alive through the holder.
        target.feedAuthor = null;
        target.cardOption = null;
        target.feedTime = null;
        target.feedLikes = null;
        target.feedUnLikes = null;
        target.feedAbout = null;
        target.feedComment = null;
        target.feedDescription = null;
        target.showMore = null;
        target.replyComment = null;
        target.layoutReply = null;
        target.deleteComment = null;
        target.layoutDelete = null;
        target.layoutComment = null;
        target.layoutReportAbuse = null;
        target.reportAbusive = null;
        target.userRating = null;
    }
}
