/*
 * Abstract RecyclerView adapter base that binds feed posts and their comments into shared view
 * holders and passes user taps to a FeedAdapterCallback. setFeedList stores and diffs the list,
 * then rebuilds orderList, whose length is two plus the first feed's comment count. updateReaction
 * subtracts that same two from an adapter position. setHeaderFooter fills each row's author, time,
 * collapsible description, comment count and reaction bar. Video playback state lives in shared
 * fields that releaseVideoPlayer resets, along with a static wake lock.
 */
package com.dradalio.governeye.ui.home.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.listener.VideoPlayerListener;
import com.dradalio.governeye.model.comment.CommentReaction;
import com.dradalio.governeye.model.comment.CommentResponse;
import com.dradalio.governeye.model.home.Attachment;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.Reaction;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.utils.TextUtils;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Collapsed description height in lines; the layout listener in setHeaderFooter shows See more
     * only when the text needs more lines than this.
     */
    protected static final int MAX_LINES = 3;
    public final DatabaseHandler mDbHandler;
    protected final Context mContext;
    public TextUtils mTextUtils;
    public int availableWidth;
    protected List<Feed> mFeedList;
    protected boolean isCampaignPost;
    protected boolean canReact;
    protected VideoViewHolder mVideoHolder;
    protected int mPlayingPosition;
    protected int reactionPosition = -1;
    protected AudioViewHolder mAudioHolder;
    /**
     * -1 means no video row is playing; releaseVideoPlayer restores it only when called with
     * isFinish true.
     */
    protected int mVideoPlayingPosition = -1;
    protected boolean fullScreenEnable = false;
    protected long mVideoPlayerPos = 0;
    protected SimpleExoPlayer mVideoPlayer;
    protected boolean reactionEnable;
    /**
     * Holder that updateReaction redraws; it must be a BaseViewHolder sitting on a comment row
     * when that method runs.
     */
    protected RecyclerView.ViewHolder mvvh;
    /**
     * One entry per row, rebuilt by createOrderList; only the length of the list is set in this
     * class.
     */
    protected List<Object> orderList = new ArrayList<>();
    protected VideoPlayerListener videoListener;
    protected MediaPlayer mMediaPlayer;
    protected static final String TAG = "BaseFeedAdapter";
    /**
     * Row view-type ids; every value from 1 to 15 is used once.
     */
    protected static final int TYPE_IMG = 1;
    protected static final int TYPE_LINK = 2;
    protected static final int TYPE_AUDIO = 3;
    protected static final int TYPE_TEXT = 4;
    protected static final int TYPE_COMMENT_IMAGE = 5;
    public static final int TYPE_COMMENT_LINK = 6;
    protected static final int TYPE_COMMENT_AUDIO = 7;
    public static final int TYPE_COMMENT_TEXT = 8;
    protected static final int TYPE_COMMENT_HEADING = 9;
    protected static final int TYPE_COMMENT_VIDEO = 10;
    protected static final int COMMENT_TEXT = 11;
    protected static final int COMMENT_LINK = 12;
    protected static final int COMMENT_IMAGE = 13;
    protected static final int COMMENT_AUDIO = 14;
    protected static final int COMMENT_VIDEO = 15;
    /**
     * Rows that come before the first comment: createOrderList adds it to the comment count, and
     * updateReaction subtracts it from the adapter position.
     */
    protected static final int EXTRA_CONTENT = 2;
    public static final int MSG_UPDATE_SEEK_BAR = 1845;
    public final float mDensity;
    protected FeedAdapterCallback mCallback;
    private DefaultTrackSelector trackSelector;
    private Timeline.Window window;
    private DataSource.Factory mediaDataSourceFactory;
    private BandwidthMeter bandwidthMeter = null;
    /**
     * Static, so every adapter instance shares one wake lock; releaseVideoPlayer releases it only
     * while it is held.
     */
    private static PowerManager.WakeLock wl;

    protected BaseFeedAdapter(Context context, BaseFeedFragment activity) {
        this.mContext = context;
        // This cast throws ClassCastException if the fragment does not implement
        // VideoPlayerListener, and it sits outside the try below.
        videoListener = (VideoPlayerListener) activity;
        try {
            mCallback = activity;
        } catch (ClassCastException e) {
            Log.e(TAG, "error while casting", e);
        }
        mDbHandler = DatabaseHandler.getInstance(mContext);
        mDensity = context.getResources().getDisplayMetrics().density;
        // Three times the screen width less 30 dp, in pixels; e.g. 1080 px at density 3 gives
        // (1080 - 90) * 3 = 2970.
        availableWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels - (30 * mDensity)) * 3);
        mTextUtils = new TextUtils();
    }

    /**
     * Shows the description only when its current text is non-empty, so call it after setText.
     */
    protected void setFeedDescVisibility(TextView feedDescription) {
        if (StringUtil.isNullOrEmpty(String.valueOf(feedDescription.getText()))) {
            feedDescription.setVisibility(View.GONE);
        } else {
            feedDescription.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the shared header and footer of a row. Position 0 reads the post itself, and any other
     * position reads feed.getComment().get(position), so the comment list must have an entry at
     * that index. Reaction and comment taps look up mFeedList with the bind-time position, while
     * the card option reads the holder's adapter position at click time.
     */
    protected void setHeaderFooter(RecyclerView.ViewHolder holder, Feed feed, int position) {
        final BaseViewHolder baseHolder = (BaseViewHolder) holder;
        String feedDescription = null;
        String authorName = null;
        int size = -10;
        if (position == 0) {
            // Html.fromHtml drops raw newlines, so they are turned into <br> to keep the line
            // breaks.
            feedDescription = feed.getFeed().replace("\n", "<br>");
            size = feed.getFeedTime();
            authorName = feed.getUname();
        } else {
            feedDescription = feed.getComment().get(position).getBody().replace("\n", "<br>");
            // commentedAt is cast to int, so a value beyond int range wraps.
            size = (int) feed.getComment().get(position).getCommentedAt();
            authorName = feed.getComment().get(position).getPosterName();
        }
        baseHolder.feedAuthor.setText(authorName);
        TextUtils.setUserRating(feed.getUserRating(), baseHolder.userRating, mContext);
        mTextUtils.setBadgeIcon(feed.getLevelId(), holder, mContext);
        baseHolder.feedTime.setText(DateTimeUtils.getFeedTime(size));
        // Every bind resets the description to the collapsed height, which undoes an expansion
        // left on a recycled holder.
        baseHolder.feedDescription.setMaxLines(MAX_LINES);
        baseHolder.feedDescription.setText(Html.fromHtml(feedDescription));
        setFeedDescVisibility(baseHolder.feedDescription);

        final String finalFeedDescription = feedDescription;
        // The line count is only known after layout, so the See more decision waits for a layout
        // pass. The listener removes itself once a layout is available. If the text has been
        // expanded (maxLines is Integer.MAX_VALUE), the toggle stays hidden.
        baseHolder.feedDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = baseHolder.feedDescription.getLayout();
                if (layout != null) {
                    baseHolder.feedDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int lines = layout.getLineCount();
                    // e.g. 5 laid-out lines with maxLines 3 shows See more, while 3 lines or fewer
                    // hides it and makes the text non-clickable.
                    if (lines > MAX_LINES && ((baseHolder.feedDescription.getMaxLines() != Integer.MAX_VALUE))) {
                        baseHolder.feedDescription.setClickable(true);
                        baseHolder.feedDescription.setFocusable(true);
                        baseHolder.showMore.setText(Html.fromHtml("<font color='#666666'>...</font>See more"));
                        baseHolder.showMore.setVisibility(View.VISIBLE);
                    } else {
                        baseHolder.feedDescription.setClickable(false);
                        baseHolder.showMore.setVisibility(View.GONE);
                        baseHolder.feedDescription.setFocusable(false);
                    }
                }
            }
        });
        baseHolder.feedComment.setText(String.valueOf(feed.getCommentCnt()));
        // Color.parseColor throws IllegalArgumentException if the feed's color string is not in a
        // recognized format.
        baseHolder.feedComment.setTextColor(Color.parseColor(feed.getCommentColor()));
        // Finds the icon by name at run time; an unknown name yields 0, and getDrawable then
        // throws Resources.NotFoundException.
        int commentIcon = mContext.getResources().getIdentifier(feed.getCommentIconName(), "drawable", mContext.getPackageName());
        Drawable drawable = mContext.getResources().getDrawable(commentIcon);
        // setCompoundDrawables draws with the bounds it is given, so the drawable is sized to its
        // intrinsic dimensions first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        baseHolder.feedComment.setCompoundDrawables(drawable, null, null, null);
        Reaction feedReaction = feed.getReaction();
        if (feedReaction != null) {
            // 0 = dislike, 1 = like, 2 = confuse
            switch (feed.getUserReacted()) {
                // The user's own reaction is drawn selected and colored, and its count is shown
                // one above the stored count; e.g. likeCnt 4 with userReacted 1 shows 5 likes.
                case 0:
                    baseHolder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.dislike_color));
                    baseHolder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedUnLikes.setText(String.valueOf(feedReaction.getDislikeCnt() + 1));
                    baseHolder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_selected, 0, 0, 0);
                    baseHolder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected, 0, 0, 0);
                    baseHolder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected, 0, 0, 0);
                    baseHolder.feedAbout.setText(String.valueOf(feedReaction.getConfuseCnt()));
                    baseHolder.feedLikes.setText(String.valueOf(feedReaction.getLikeCnt()));
                    break;
                case 1:
                    baseHolder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.green_snack_bg));
                    baseHolder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedLikes.setText(String.valueOf(feedReaction.getLikeCnt() + 1));
                    baseHolder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_selected, 0, 0, 0);
                    baseHolder.feedUnLikes.setText(String.valueOf(feedReaction.getDislikeCnt()));
                    baseHolder.feedAbout.setText(String.valueOf(feedReaction.getConfuseCnt()));
                    baseHolder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected, 0, 0, 0);
                    baseHolder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected, 0, 0, 0);
                    break;
                case 2:
                    baseHolder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.confuse_color));
                    baseHolder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedUnLikes.setText(String.valueOf(feedReaction.getDislikeCnt()));
                    baseHolder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected, 0, 0, 0);
                    baseHolder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected, 0, 0, 0);
                    baseHolder.feedAbout.setText(String.valueOf(feedReaction.getConfuseCnt() + 1));
                    baseHolder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_selected, 0, 0, 0);
                    baseHolder.feedLikes.setText(String.valueOf(feedReaction.getLikeCnt()));
                    break;
                // Any other userReacted value shows all three stored counts with nothing selected.
                default:
                    baseHolder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedLikes.setText(String.valueOf(feedReaction.getLikeCnt()));
                    baseHolder.feedUnLikes.setText(String.valueOf(feedReaction.getDislikeCnt()));
                    baseHolder.feedAbout.setText(String.valueOf(feedReaction.getConfuseCnt()));
                    baseHolder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected, 0, 0, 0);
                    baseHolder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected, 0, 0, 0);
                    baseHolder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected, 0, 0, 0);
                    break;
            }
        }
        baseHolder.feedAuthor.setOnClickListener(v -> {
            mCallback.onFeedAuthorClick(baseHolder.feedAuthor.getText().toString());
        });
        baseHolder.feedAbout.setOnClickListener(v -> {
            // For a campaign post where setTargetUser(false) was called, tapping shows the
            // expired-post toast instead of reporting the reaction.
            if (isCampaignPost && !canReact) {
                Toast.makeText(mContext, mContext.getString(R.string.expired_post), Toast.LENGTH_SHORT).show();
            } else {
                // Passes the id of the mFeedList entry at the bind-time position, on comment rows
                // as well as on the post row.
                mCallback.onReactionClicked(mFeedList.get(position).getId().intValue(), 2);
            }
        });
        baseHolder.feedUnLikes.setOnClickListener(v -> {
            if (isCampaignPost && !canReact) {
                Toast.makeText(mContext, mContext.getString(R.string.expired_post), Toast.LENGTH_SHORT).show();

            } else {
                mCallback.onReactionClicked(mFeedList.get(position).getId().intValue(), 0);
            }
        });
        baseHolder.feedLikes.setOnClickListener(v -> {
            if (isCampaignPost && !canReact) {
                Toast.makeText(mContext, mContext.getString(R.string.expired_post), Toast.LENGTH_SHORT).show();

            } else {
                mCallback.onReactionClicked(mFeedList.get(position).getId().intValue(), 1);
            }
        });
        final String finalFeedDescription1 = finalFeedDescription;
        baseHolder.feedComment.setOnClickListener(v -> {
            mCallback.onCommentOptionClicked(mFeedList.get(position).getSubjectId(), mFeedList.get(position).getId(), position);
        });
        baseHolder.cardOption.setOnClickListener(v -> {
            // The position is read when the click happens, so it follows the row if items have
            // moved since binding.
            mCallback.onCardOptionClick(baseHolder.getAdapterPosition(), baseHolder.getItemViewType());
        });
        // A tap expands the text for the rest of this bind: full text, no line cap, no ellipsis,
        // and clicking turned off so it stays open until setHeaderFooter runs again.
        baseHolder.feedDescription.setOnClickListener(v -> {
            String finalString = finalFeedDescription1.trim();
            baseHolder.showMore.setVisibility(View.GONE);
            baseHolder.feedDescription.setText(Html.fromHtml(finalString));
            baseHolder.feedDescription.setMaxLines(Integer.MAX_VALUE);
            baseHolder.feedDescription.setEllipsize(null);
            baseHolder.feedDescription.setClickable(false);
            baseHolder.feedDescription.setFocusable(false);
        });
    }

    /**
     * Redraws the reaction bar of mvvh from its comment's stored reaction, where the comment index
     * is the adapter position minus EXTRA_CONTENT (e.g. position 4 is comment 2). It also writes
     * back which of like, dislike or confuse the user chose. Counts are shown as stored, with none
     * of setHeaderFooter's +1. A null reaction leaves both the row and the model untouched.
     */
    protected void updateReaction() {
        BaseViewHolder baseHolder = (BaseViewHolder) mvvh;
        CommentReaction reaction = mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).getReaction();
        if (reaction != null) {
            // 0 = dislike, 1 = like, 2 = confuse
            switch (mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).getUser_reacted()) {
                case 0:
                    baseHolder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.dislike_color));
                    baseHolder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedUnLikes.setText(String.valueOf(reaction.getDislike_cnt()));
                    // Exactly one of the three flags is set true, matching the selected icon; the
                    // default branch clears all three.
                    mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).setCommentLike(false);
                    mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).setCommentDislike(true);
                    mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).setCommentConfuse(false);
                    baseHolder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_selected, 0, 0, 0);
                    baseHolder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected, 0, 0, 0);
                    baseHolder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected, 0, 0, 0);
                    baseHolder.feedAbout.setText(String.valueOf(reaction.getConfuse_cnt()));
                    baseHolder.feedLikes.setText(String.valueOf(reaction.getLike_cnt()));
                    break;
                case 1:
                    baseHolder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.green_snack_bg));
                    baseHolder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedLikes.setText(String.valueOf(reaction.getLike_cnt()));
                    baseHolder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_selected, 0, 0, 0);
                    baseHolder.feedUnLikes.setText(String.valueOf(reaction.getDislike_cnt()));
                    baseHolder.feedAbout.setText(String.valueOf(reaction.getConfuse_cnt()));
                    mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).setCommentLike(true);
                    mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).setCommentDislike(false);
                    mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).setCommentConfuse(false);
                    baseHolder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected, 0, 0, 0);
                    baseHolder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected, 0, 0, 0);
                    break;
                case 2:
                    baseHolder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.confuse_color));
                    baseHolder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedUnLikes.setText(String.valueOf(reaction.getDislike_cnt()));
                    baseHolder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected, 0, 0, 0);
                    baseHolder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected, 0, 0, 0);
                    baseHolder.feedAbout.setText(String.valueOf(reaction.getConfuse_cnt()));
                    mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).setCommentLike(false);
                    mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).setCommentDislike(false);
                    mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).setCommentConfuse(true);
                    baseHolder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_selected, 0, 0, 0);
                    baseHolder.feedLikes.setText(String.valueOf(reaction.getLike_cnt()));
                    break;
                default:
                    baseHolder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    baseHolder.feedLikes.setText(String.valueOf(reaction.getLike_cnt()));
                    baseHolder.feedUnLikes.setText(String.valueOf(reaction.getDislike_cnt()));
                    baseHolder.feedAbout.setText(String.valueOf(reaction.getConfuse_cnt()));
                    mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).setCommentLike(false);
                    mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).setCommentDislike(false);
                    mFeedList.get(0).getComment().get(baseHolder.getAdapterPosition() - 2).setCommentConfuse(false);
                    baseHolder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected, 0, 0, 0);
                    baseHolder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected, 0, 0, 0);
                    baseHolder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected, 0, 0, 0);
                    break;
            }
        }

    }

    public List<Feed> getFeedList() {
        return mFeedList;
    }

    public void setReactionEnable(boolean reactionEnable) {
        this.reactionEnable = reactionEnable;
    }

    /**
     * The first call stores the list and reports every row as inserted, and a null list throws on
     * size(). Later calls diff by feed id, swap the list, and then also call notifyDataSetChanged,
     * which rebinds every row. Both paths rebuild orderList from the new list's first feed, so the
     * list must not be empty.
     */
    public void setFeedList(final List<Feed> list) {
        if (mFeedList == null) {
            mFeedList = list;
            notifyItemRangeInserted(0, list.size());
        } else {
            // calculateDiff runs synchronously and reads mFeedList as the old list, so the field
            // must not be replaced until it returns.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mFeedList.size();
                }

                @Override
                public int getNewListSize() {
                    return list.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return mFeedList.get(oldItemPosition).getId().equals(list.get(newItemPosition).getId());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Contents are compared by id as well, so the diff never reports an edited
                    // post that keeps its id as changed; only the full refresh below rebinds it.
                    return mFeedList.get(oldItemPosition).getId().equals(list.get(newItemPosition).getId());
                }
            });
            mFeedList = list;
            result.dispatchUpdatesTo(this);
            notifyDataSetChanged();
        }
        createOrderList();
    }

    /**
     * Fills orderList with EXTRA_CONTENT entries plus one per comment on the first feed; e.g. 3
     * comments give 5 entries, and a null comment list gives 2.
     */
    private void createOrderList() {
        orderList.clear();
        int size = EXTRA_CONTENT;
        if (mFeedList.get(0).getComment() != null) {
            size += mFeedList.get(0).getComment().size();
        }
        for (int i = 0; i < size; i++) {
            orderList.add(new Object());
        }
    }

    /**
     * Returns the current video row to its idle look: cover and play button shown, player hidden
     * by alpha, and the preview label shown unless the video is transcoded. It then releases and
     * drops the player and any held wake lock. Only isFinish resets the playing position to -1.
     * The callback receives the position either way, so passing false keeps reporting the same row
     * index.
     */
    public void releaseVideoPlayer(boolean isFinish) {
        if (mVideoHolder != null) {
            mVideoHolder.cover.setVisibility(View.VISIBLE);
            mVideoHolder.playBtn.setVisibility(View.VISIBLE);
            mVideoHolder.videoPlayer.setAlpha(0f);
            mVideoHolder.playBtn.setImageResource(R.drawable.play);
            mVideoHolder.previewTxt.setVisibility(
                    mVideoHolder.isTranscoded ? View.GONE : View.VISIBLE);
        }
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }

        // Checking isHeld first matters because releasing a reference-counted wake lock that is
        // not held throws a RuntimeException.
        if (wl != null && wl.isHeld()) {
            wl.release();
        }

        mVideoPlayer = null;
        if (isFinish) mVideoPlayingPosition = -1;
        mCallback.onVideoPlayingPosChange(mVideoPlayingPosition);
    }


    /**
     * Loads src with Picasso and shows no_image both while loading and when loading fails.
     */
    protected void setImage(ImageView imageView, final String src) {
        Picasso.with(mContext).load(src).error(R.drawable.no_image)
                .placeholder(R.drawable.no_image).into(imageView);
    }

    /**
     * Fills a link card from its attachment. The image view is hidden when there is no image URL,
     * and tapping the card passes the href and title to the callback.
     */
    protected void setLinkDesc(LinkViewHolder holder, final Attachment attachment) {
        holder.feedTitle.setText(attachment.getTitle());
        holder.feedDesc.setText(attachment.getDescription());
        if (!StringUtil.isNullOrEmpty(attachment.getImage())) {
            holder.imageIv.setVisibility(View.VISIBLE);
            setImage(holder.imageIv, attachment.getImage());
        } else {
            holder.imageIv.setVisibility(View.GONE);
        }
        holder.layoutLink.setOnClickListener(v -> mCallback.onLinkFeedClick(attachment.getHref(), attachment.getTitle()));
    }


    /**
     * The isCampaignPost parameter decides here, not the field: campaign posts hide the card
     * option view.
     */
    protected void setVisiblity(final BaseViewHolder viewHolder, boolean isCampaignPost) {
        if (isCampaignPost) {
            viewHolder.cardOption.setVisibility(View.GONE);
        } else {
            viewHolder.cardOption.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reaction click handlers read this and canReact when tapped, so a change applies without
     * rebinding.
     */
    public void setCampaignPost(boolean isCampaignPost) {
        this.isCampaignPost = isCampaignPost;
    }

    public void setTargetUser(boolean canReact) {
        this.canReact = canReact;
    }

    /**
     * Has only the shared BaseViewHolder views, which ButterKnife.bind fills through the base
     * binding.
     */
    public static class TextViewHolder extends BaseViewHolder {
        public TextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Declares its own cardOption, which hides BaseViewHolder's field of that name; code that
     * holds a BaseViewHolder reference, such as setHeaderFooter, reads the base field instead.
     */
    public static class LinkViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_feed_desc)
        public TextView feedDesc;
        @BindView(R.id.txt_feed_title)
        public TextView feedTitle;
        @BindView(R.id.iv_image)
        public ImageView imageIv;
        @BindView(R.id.link_layout)
        public LinearLayout layoutLink;
        @BindView(R.id.iv_card_option)
        ImageView cardOption;

        public LinkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a main ImageView, a second ImageView, a TextView and a FrameLayout, and the layout
     * must contain every one of them.
     */
    public static class ImageViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_image)
        public ImageView imageIv;
        @BindView(R.id.iv_image_multiple)
        public ImageView multiImageIv;
        @BindView(R.id.iv_image_multiple_frame)
        public TextView multiImageIvFrame;
        @BindView(R.id.frame_layout_more_image)
        public FrameLayout layout;

        public ImageViewHolder(View view) {
            super(view);
            // A layout missing any required id makes bind throw IllegalStateException.
            ButterKnife.bind(this, view);
        }
    }

}
