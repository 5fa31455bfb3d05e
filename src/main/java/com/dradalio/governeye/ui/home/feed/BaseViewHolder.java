/*
 * Holds the views shared by every feed card: author, time, likes and unlikes, description with its
 * show-more toggle, comment, reply, delete and report-abuse controls, and the user rating.
 * Subclasses such as AudioViewHolder add their own media views on top of these.
 */
package com.dradalio.governeye.ui.home.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txv_feed_author)
    public TextView feedAuthor;

    @BindView(R.id.iv_card_option)
    public ImageView cardOption;

    @BindView(R.id.txv_feed_time)
    public TextView feedTime;
    @BindView(R.id.txt_feed_likes)
    public TextView feedLikes;
    @BindView(R.id.txt_feed_unlikes)
    public TextView feedUnLikes;
    @BindView(R.id.txt_feed_about)
    public TextView feedAbout;
    @BindView(R.id.txt_feed_comment)
    public TextView feedComment;
    @BindView(R.id.expandable_text)
    public TextView feedDescription;
    @BindView(R.id.txt_show_more)
    public TextView showMore;
    @BindView(R.id.txt_comment_reply)
    public TextView replyComment;
    @BindView(R.id.layout_reply)
    public View layoutReply;
    @BindView(R.id.txt_feed_delete)
    public TextView deleteComment;
    @BindView(R.id.layout_delete)
    public View layoutDelete;
    @BindView(R.id.layout_comment)
    public View layoutComment;
    @BindView(R.id.report_abuse)
    public View layoutReportAbuse;
    @BindView(R.id.txt_feed_report_abusive)
    public TextView reportAbusive;


    @BindView(R.id.feed_rating_user)
    public TextView userRating;


    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
