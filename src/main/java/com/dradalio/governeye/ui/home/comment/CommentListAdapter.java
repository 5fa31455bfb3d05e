/*
 * Drives the comment and reply screens' RecyclerView from the first Feed in mFeedList and its
 * comment list. getItemCount and getItemViewType map positions to rows, onCreateViewHolder picks a
 * feed-style or comment-style card from the attachment type, and onBindViewHolder sends row 0 to
 * bindPost and the other content rows to bindComment. Reaction, delete and report taps first pass
 * canInteract and, for reactions, campaignAllowsReaction, then go out through mCallback or the
 * fragment's CommentCallback. After a reaction the model is changed locally and the row is
 * rebound. The CacheManager methods map play order to keys in orderList.
 */
package com.dradalio.governeye.ui.home.comment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.FeedType;
import com.dradalio.governeye.model.comment.CommentReaction;
import com.dradalio.governeye.model.comment.CommentResponse;
import com.dradalio.governeye.model.home.Attachment;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.home.feed.AudioViewHolder;
import com.dradalio.governeye.ui.home.feed.BaseFeedAdapter;
import com.dradalio.governeye.ui.home.feed.BaseViewHolder;
import com.dradalio.governeye.ui.home.feed.FeedAdapterCallback;
import com.dradalio.governeye.ui.home.feed.VideoViewHolder;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.TextUtils;

import im.ene.toro.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the comment screen: the post (or, on the reply screen, the parent comment) at 0, a
 * heading at 1, then one row per comment or reply, so comment index = position - 2. A reaction is
 * written into the list as soon as it is sent, so the feed handed back to the caller is current.
 */
public class CommentListAdapter extends BaseFeedAdapter implements CacheManager {

    /**
     * The same fragment the base class receives, held again under this interface so the adapter
     * can reach showMessage, setPosition and onReplyClick.
     */
    private final CommentCallback mCommentCallback;
    /**
     * Fixed at construction; picks the heading text, hides the reply button on rows and routes row
     * 0's reactions through onCommentClick.
     */
    private final boolean isReply;
    /**
     * Read by canInteract on every tap; false until the fragment sets it.
     */
    private boolean iSItemDisable;

    /**
     * Row events besides those of FeedAdapterCallback.
     */
    public interface CommentCallback extends FeedAdapterCallback {

        void showMessage(String message);

        void setPosition(int position);

        void onReplyClick(String commentId);
    }

    public CommentListAdapter(Context context, CommentFragment fragment, boolean isReply) {
        super(context, fragment);
        this.mCommentCallback = fragment;
        this.isReply = isReply;
    }

    /**
     * A disabled item (rejected by moderation) shows a message instead of reacting, replying,
     * deleting or reporting.
     */
    public void setiSItemDisable(boolean iSItemDisable) {
        this.iSItemDisable = iSItemDisable;
    }

    /**
     * Lets the fragment rebind every row, row 0 and the heading included.
     */
    public void notifyDataSet() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no feed there is no row at all, not even the heading; only element 0 of the list is
        // ever read.
        if (mFeedList == null || mFeedList.isEmpty()) {
            return 0;
        }
        List<CommentResponse> comments = mFeedList.get(0).getComment();
        // EXTRA_CONTENT counts the fixed rows before the first comment; a null comment list still
        // yields those rows, so the post and heading show with no comments below.
        return EXTRA_CONTENT + (comments != null ? comments.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 gets the TYPE_COMMENT_* family so it inflates feed-card layouts, while comment
        // rows get COMMENT_* and comment-card layouts; the two families share one switch in
        // onCreateViewHolder, so their values must stay distinct.
        if (position == 0) {
            return viewType(mFeedList.get(0).getAttachment(), TYPE_COMMENT_IMAGE, TYPE_COMMENT_LINK,
                    TYPE_COMMENT_AUDIO, TYPE_COMMENT_VIDEO, TYPE_COMMENT_TEXT);
        }
        if (position == 1) {
            return TYPE_COMMENT_HEADING;
        }
        return viewType(getComment(position).getAttachment(), COMMENT_IMAGE, COMMENT_LINK,
                COMMENT_AUDIO, COMMENT_VIDEO, COMMENT_TEXT);
    }

    /**
     * No attachment (or no type) is text; any type other than image, link and audio is video.
     */
    private int viewType(Attachment attachment, int image, int link, int audio, int video, int text) {
        if (attachment == null || attachment.getType() == null) {
            return text;
        }
        if (FeedType.IMAGE.getName().equals(attachment.getType())) {
            return image;
        } else if (FeedType.LINK.getName().equals(attachment.getType())) {
            return link;
        } else if (FeedType.AUDIO.getName().equals(attachment.getType())) {
            return audio;
        }
        return video;
    }

    private CommentResponse getComment(int position) {
        // Only called for positions from EXTRA_CONTENT on, and only when getItemCount counted a
        // non-null comment list.
        return mFeedList.get(0).getComment().get(position - EXTRA_CONTENT);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_COMMENT_HEADING:
                // The heading needs no holder class of its own, so an empty anonymous subclass is
                // used; the layout's root must be a TextView because onBindViewHolder casts
                // itemView to one.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.adapter_comment_heading, parent, false)) {
                };
            case TYPE_COMMENT_IMAGE:
                return new ImageViewHolder(inflater.inflate(R.layout.layout_feed_image_card, parent, false));
            case COMMENT_IMAGE:
                return new ImageViewHolder(inflater.inflate(R.layout.adapter_comment_image_card, parent, false));
            case TYPE_COMMENT_LINK:
                return new LinkViewHolder(inflater.inflate(R.layout.adapter_feed_link_card, parent, false));
            case COMMENT_LINK:
                return new LinkViewHolder(inflater.inflate(R.layout.adapter_comment_link_card, parent, false));
            case TYPE_COMMENT_AUDIO:
                return new AudioViewHolder(inflater.inflate(R.layout.adapter_feed_audio_card, parent, false), videoListener);
            case COMMENT_AUDIO:
                return new AudioViewHolder(inflater.inflate(R.layout.adapter_comment_audio_card, parent, false), videoListener);
            case TYPE_COMMENT_VIDEO:
                return new VideoViewHolder(inflater.inflate(R.layout.adapter_feed_video_card, parent, false), mContext, videoListener);
            case COMMENT_VIDEO:
                return new VideoViewHolder(inflater.inflate(R.layout.adapter_comment_video_card, parent, false), mContext, videoListener);
            case TYPE_COMMENT_TEXT:
                return new TextViewHolder(inflater.inflate(R.layout.adapter_feed_text_card, parent, false));
            // Catches COMMENT_TEXT and any type not listed above.
            default:
                return new TextViewHolder(inflater.inflate(R.layout.adapter_comment_text_card, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe to read index 0 here because getItemCount returns 0 for an empty list, so no row is
        // bound then.
        final Feed feed = mFeedList.get(0);
        // The heading holder is not a BaseViewHolder, so it returns before the cast below.
        if (position == 1) {
            ((TextView) holder.itemView).setText(isReply ? R.string.replies : R.string.comment);
            return;
        }
        // Every non-heading holder built in onCreateViewHolder has to be a BaseViewHolder or this
        // cast throws.
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        Attachment attachment;
        if (position == 0) {
            // bindPost runs after setHeaderFooter so its reaction listeners are the ones left on
            // the views.
            setHeaderFooter(holder, feed, 0);
            bindPost(baseHolder, feed);
            attachment = feed.getAttachment();
        } else {
            CommentResponse comment = getComment(position);
            bindComment(baseHolder, feed, comment);
            attachment = comment.getAttachment();
        }
        // A null attachment always produced a text card in getItemViewType, so there is nothing
        // more to bind.
        if (attachment == null) {
            return;
        }
        // The holder class was chosen from the same attachment type, so this chain matches it; a
        // text holder falls through untouched.
        if (holder instanceof ImageViewHolder) {
            bindImages((ImageViewHolder) holder, attachment.getHref_multi());
        } else if (holder instanceof LinkViewHolder) {
            setLinkDesc((LinkViewHolder) holder, attachment);
        } else if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).setFeedAttachment(attachment);
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).setFeedAttachment(attachment);
        }
    }

    /**
     * Header and counters come from setHeaderFooter; only the reaction taps are replaced so the
     * choice is kept in the feed. On the reply screen row 0 is a comment and reacts as one.
     */
    private void bindPost(BaseViewHolder holder, final Feed feed) {
        holder.layoutReply.setVisibility(View.GONE);
        holder.layoutDelete.setVisibility(View.GONE);
        holder.layoutReportAbuse.setVisibility(View.GONE);
        // Reaction codes: 1 like, 0 dislike, 2 confuse, the same values showReaction uses to
        // highlight.
        holder.feedLikes.setOnClickListener(v -> onPostReaction(feed, 1));
        holder.feedUnLikes.setOnClickListener(v -> onPostReaction(feed, 0));
        holder.feedAbout.setOnClickListener(v -> onPostReaction(feed, 2));
    }

    /**
     * Tapping the current reaction again withdraws it (-1).
     */
    private void onPostReaction(Feed feed, int type) {
        if (!canInteract() || !campaignAllowsReaction()) {
            return;
        }
        // A null getUserReacted means no reaction yet. Example: stored 1, tap like gives -1;
        // stored 1, tap dislike gives 0.
        int reaction = feed.getUserReacted() != null && feed.getUserReacted() == type ? -1 : type;
        if (isReply) {
            // Row 0 on the reply screen is itself a comment, so it goes out as a comment reaction
            // at position 0 with the feed's comment id.
            mCallback.onCommentClick(feed.getId(), reaction, 0, feed.getCommentId());
        } else {
            mCallback.onReactionClicked(feed.getId(), reaction);
        }
        // The feed is updated without waiting for a reply, then row 0 is rebound from it.
        feed.setUserReacted(reaction);
        notifyItemChanged(0);
    }

    private void bindComment(final BaseViewHolder holder, final Feed feed, final CommentResponse comment) {
        holder.feedAuthor.setText(comment.getPosterName());
        // The author tap passes the poster's name, not an id.
        holder.feedAuthor.setOnClickListener(v -> mCallback.onFeedAuthorClick(comment.getPosterName()));
        TextUtils.setUserRating(comment.getUserRating(), holder.userRating, mContext);
        TextUtils.setBadgeIcon(comment.getPoster_level_id(), holder, mContext);
        holder.feedTime.setText(DateTimeUtils.getFeedTime(comment.getCommentedAt()));
        setDescription(holder, comment.getBody());

        // Counts are painted before the listeners are set; each listener reads the same comment
        // object that onCommentReaction later changes.
        showReaction(holder, comment);
        holder.feedLikes.setOnClickListener(v -> onCommentReaction(holder, feed, comment, 1));
        holder.feedUnLikes.setOnClickListener(v -> onCommentReaction(holder, feed, comment, 0));
        holder.feedAbout.setOnClickListener(v -> onCommentReaction(holder, feed, comment, 2));

        // These two are hidden on every comment row, whatever the screen.
        holder.cardOption.setVisibility(View.GONE);
        holder.layoutComment.setVisibility(View.GONE);
        holder.layoutReply.setVisibility(isReply ? View.GONE : View.VISIBLE);
        if (!isReply) {
            holder.replyComment.setText(comment.getReplyCount());
            // The color string must be in a form Color.parseColor accepts, or binding this row
            // throws IllegalArgumentException.
            holder.replyComment.setTextColor(Color.parseColor(comment.getReplyCountColor()));
            // The icon is looked up by drawable name; getIdentifier returns 0 for an unknown name,
            // which leaves no icon.
            holder.replyComment.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources()
                    .getIdentifier(comment.getReplyIcon(), "drawable", mContext.getPackageName()), 0, 0, 0);
            holder.replyComment.setOnClickListener(v ->
                    mCommentCallback.onReplyClick(String.valueOf(comment.getComment_id())));
        }

        // Delete and report are shown one at a time: a deletable comment shows delete, any other
        // shows report.
        boolean canDelete = comment.isCan_delete_comment();
        holder.layoutDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        holder.layoutReportAbuse.setVisibility(canDelete ? View.GONE : View.VISIBLE);
        // The report icon shows whether this user has already reported the comment.
        holder.reportAbusive.setCompoundDrawablesWithIntrinsicBounds(comment.isReport_abused()
                ? R.drawable.report_abuse_selected : R.drawable.report_abuse_unselected, 0, 0, 0);
        // The holder is passed instead of a position so the position is read at tap time and
        // matches the list as it is then.
        holder.deleteComment.setOnClickListener(v -> onCommentAction(holder, true));
        holder.reportAbusive.setOnClickListener(v -> onCommentAction(holder, false));
    }

    /**
     * The fragment deletes or reports the row it was given through setPosition.
     */
    private void onCommentAction(BaseViewHolder holder, boolean delete) {
        if (!canInteract()) {
            return;
        }
        // The position is handed over before the delete or report callback so the fragment knows
        // which row to act on.
        mCommentCallback.setPosition(holder.getAdapterPosition());
        if (delete) {
            mCallback.onDeleteClick();
        } else {
            mCallback.onReportAbuse();
        }
    }

    /**
     * Comment counts include the user's own reaction: the old one is taken off and the new one
     * added. Tapping the current reaction again withdraws it (-1).
     */
    private void onCommentReaction(BaseViewHolder holder, Feed feed, CommentResponse comment, int type) {
        if (!canInteract() || !campaignAllowsReaction()) {
            return;
        }
        int position = holder.getAdapterPosition();
        // Example: previous 1 and tap dislike gives like_cnt down one, dislike_cnt up one and
        // stored 0; previous 1 and tap like gives like_cnt down one and stored -1, with no count
        // added.
        int previous = comment.getUser_reacted();
        int reaction = previous == type ? -1 : type;
        // The callback gets the new reaction before the local counts change.
        mCallback.onCommentClick(feed.getId(), reaction, position, comment.getComment_id());
        CommentReaction counts = comment.getReaction();
        // Without counts only the user's reaction is stored; nothing is counted.
        if (counts != null) {
            changeCount(counts, previous, -1);
            changeCount(counts, reaction, 1);
        }
        comment.setUser_reacted(reaction);
        // Rebinding the row makes showReaction repaint from the changed counts.
        notifyItemChanged(position);
    }

    private static void changeCount(CommentReaction counts, int type, int delta) {
        // Any type outside 0 to 2, including -1 for no reaction, changes nothing; counts are
        // floored at 0, so a decrement from 0 stays 0.
        switch (type) {
            case 0:
                counts.setDislike_cnt(Math.max(0, counts.getDislike_cnt() + delta));
                break;
            case 1:
                counts.setLike_cnt(Math.max(0, counts.getLike_cnt() + delta));
                break;
            case 2:
                counts.setConfuse_cnt(Math.max(0, counts.getConfuse_cnt() + delta));
                break;
            default:
                break;
        }
    }

    private void showReaction(BaseViewHolder holder, CommentResponse comment) {
        CommentReaction reaction = comment.getReaction();
        if (reaction == null) {
            return;
        }
        // Only the user's own reaction is highlighted, using the same codes as the taps.
        int reacted = comment.getUser_reacted();
        showCount(holder.feedLikes, reaction.getLike_cnt(), reacted == 1, R.color.green_snack_bg,
                R.drawable.like_selected, R.drawable.like_unselected);
        showCount(holder.feedUnLikes, reaction.getDislike_cnt(), reacted == 0, R.color.dislike_color,
                R.drawable.dislike_selected, R.drawable.dislike_unselected);
        showCount(holder.feedAbout, reaction.getConfuse_cnt(), reacted == 2, R.color.confuse_color,
                R.drawable.confuse_selected, R.drawable.confuse_unselected);
    }

    private void showCount(TextView view, int count, boolean selected, int selectedColor, int selectedIcon, int icon) {
        view.setText(String.valueOf(count));
        // Unselected reactions fall back to the plain feed text color.
        view.setTextColor(ContextCompat.getColor(mContext, selected ? selectedColor : R.color.feed_text_color));
        view.setCompoundDrawablesWithIntrinsicBounds(selected ? selectedIcon : icon, 0, 0, 0);
    }

    /**
     * Same collapsed text with "See more" as the post header; a tap expands it until the row is
     * bound again.
     */
    private void setDescription(final BaseViewHolder holder, String body) {
        // Max lines are reset on every bind because a recycled view may still be expanded from an
        // earlier tap.
        holder.feedDescription.setMaxLines(MAX_LINES);
        // Newlines become <br> because Html.fromHtml collapses plain whitespace; the body must not
        // be null.
        holder.feedDescription.setText(Html.fromHtml(body.replace("\n", "<br>").trim()));
        setFeedDescVisibility(holder.feedDescription);
        holder.showMore.setText(Html.fromHtml("<font color='#666666'>...</font>See more"));
        // Expanding removes the line limit and ellipsis and turns the tap off, so the text cannot
        // be collapsed again until the next bind.
        holder.feedDescription.setOnClickListener(v -> {
            holder.showMore.setVisibility(View.GONE);
            holder.feedDescription.setMaxLines(Integer.MAX_VALUE);
            holder.feedDescription.setEllipsize(null);
            holder.feedDescription.setClickable(false);
        });
        // The line count is only known once the text has been laid out, so the check waits for a
        // layout and then removes its listener so it runs once per bind.
        holder.feedDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = holder.feedDescription.getLayout();
                if (layout != null) {
                    holder.feedDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // More is shown only when the text wraps past MAX_LINES and has not already
                    // been expanded.
                    boolean more = layout.getLineCount() > MAX_LINES
                            && holder.feedDescription.getMaxLines() != Integer.MAX_VALUE;
                    holder.feedDescription.setClickable(more);
                    holder.showMore.setVisibility(more ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * One image opens on its own; with more, both thumbnails open the image list (at 0 and 1).
     */
    private void bindImages(ImageViewHolder holder, ArrayList<String> urls) {
        // At least one URL is required; an empty list throws here.
        setImage(holder.imageIv, urls.get(0));
        boolean multiple = urls.size() > 1;
        holder.layout.setVisibility(multiple ? View.VISIBLE : View.GONE);
        holder.multiImageIv.setVisibility(multiple ? View.VISIBLE : View.GONE);
        // The count overlay appears only from the third image on.
        holder.multiImageIvFrame.setVisibility(urls.size() > 2 ? View.VISIBLE : View.GONE);
        if (multiple) {
            setImage(holder.multiImageIv, urls.get(1));
            // Exactly three images pick image_plus_2; four or more pick image_plus_3.
            holder.multiImageIvFrame.setText(urls.size() == 3 ? R.string.image_plus_2 : R.string.image_plus_3);
            holder.imageIv.setOnClickListener(v -> mCallback.onMultiImageFeedClick(urls, 0));
            holder.multiImageIv.setOnClickListener(v -> mCallback.onMultiImageFeedClick(urls, 1));
        } else {
            holder.imageIv.setOnClickListener(v -> mCallback.onImageFeedClick(holder.imageIv, urls.get(0)));
        }
    }

    /**
     * Guests get the login prompt, disabled items a message.
     */
    private boolean canInteract() {
        // A false or missing "login" flag counts as a guest.
        if (!SharedPrefHandler.getInstance(mContext).getBoolean("login")) {
            mCallback.onLoginCallback();
            return false;
        }
        if (iSItemDisable) {
            mCommentCallback.showMessage(mContext.getString(R.string.post_delete));
            return false;
        }
        return true;
    }

    /**
     * On a campaign post only targeted users may react, and only until it expires.
     */
    private boolean campaignAllowsReaction() {
        // The three flags come from the base adapter; a campaign post blocks reactions when either
        // the user is not allowed or reactions are switched off.
        if (isCampaignPost && (!canReact || !reactionEnable)) {
            mCommentCallback.showMessage(mContext.getString(R.string.expired_post));
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public Object getKeyForOrder(int order) {
        // An order past the end of orderList has no key and gives null.
        return order < orderList.size() ? orderList.get(order) : null;
    }

    @Nullable
    @Override
    public Integer getOrderForKey(@NonNull Object key) {
        // List.indexOf compares with equals and gives -1 for a key not in orderList.
        return orderList.indexOf(key);
    }
}
