/*
 * Backs the home feed list: getItemViewType maps each Feed to one of six card types,
 * onCreateViewHolder inflates that card, and onBindViewHolder fills it. Every card except a
 * one-liner shares the author, description, comment and reaction rows that setHeaderFooter fills.
 * Taps go to the fragment passed in as FeedAdapterCallback. For a reaction tap, the tapped holder
 * and position are first stored in mvvh and reactionPosition. When the list is replaced,
 * notifyDataSet reads those two fields and the listener's currently playing position to refresh
 * only the reacted row while audio or video plays, instead of rebinding everything. Audio and
 * video cards fill themselves from the attachment, and the CacheManager methods translate between
 * positions and Feed objects.
 */
package com.dradalio.governeye.ui.home.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.listener.VideoPlayerListener;
import com.dradalio.governeye.model.FeedType;
import com.dradalio.governeye.model.home.Attachment;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.Reaction;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.protestmarch.PmDetailsActivity;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.utils.TextUtils;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.squareup.picasso.Picasso;

import im.ene.toro.CacheManager;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CacheManager {
    /**
     * View-type codes from getItemViewType. onCreateViewHolder checks 1, 2, 3, 4 and 6 and builds
     * a video card for anything else, so 5 reaches it only through that fallback.
     */
    public static final int TYPE_IMG = 1;
    private static final int TYPE_LINK = 2;
    public static final int TYPE_AUDIO = 3;
    private static final int TYPE_TEXT = 4;
    public static final int TYPE_VIDEO = 5;
    private static final int TYPE_ONE_LINER = 6;
    /**
     * One-liner type strings, matched case-insensitively against getOneLiner().getType() in
     * onBindViewHolder to choose which words become links.
     */
    private static final String CREATE_CAMPAIGN = "create_campaign";
    private static final String PROTEST_COMMENT_TYPE = "event_comment";
    private static final String PROTEST_TYPE = "event";
    private static final String PROTEST_CREATE_TYPE = "event_create";
    private static final String PROTEST_JOIN_TYPE = "event_join";
    private static final String TAG = "FeedAdapter";
    private final Context mContext;
    int lineCount = 0;
    /**
     * Lines shown before a description is expanded. setHeaderFooter resets it on every bind
     * because a recycled holder may still be expanded.
     */
    private static final int MAX_LINES = 3;
    private int mPlayingPosition;
    /**
     * Screen density, read once in the constructor to turn 30 dp into pixels.
     */
    private float mDensity;
    private SimpleExoPlayer mVideoPlayer;
    /**
     * -1 means no video position is recorded; resetVideoPosition restores it.
     */
    private int mVideoPlayingPosition = -1;
    private long mVideoPlayerPos = 0;
    private boolean fullScreenEnable = false;
    /**
     * The first setFeedList adopts the caller's list object, and later calls may clear and refill
     * that same object.
     */
    private List<Feed> mFeedList;
    private VideoViewHolder mVideoHolder;
    private int availableWidth;
    private FeedAdapterCallback mCallback;
    /**
     * Holder whose reaction was last tapped, with its position in reactionPosition. Both are set
     * just before onReactionClicked and read by notifyDataSet and updateReaction.
     */
    private RecyclerView.ViewHolder mvvh;
    private static final int MSG_UPDATE_SEEK_BAR = 1845;
    private AudioViewHolder mAudioHolder;
    private String mIsFrom;
    private VideoPlayerListener mVideoPlayerListener;
    /**
     * -1 until the first reaction tap.
     */
    private int reactionPosition = -1;
    TextUtils textUtils;
    private DatabaseHandler mDbHandler;

    /**
     * The fragment is stored twice: as the click callback, and as the VideoPlayerListener that
     * reports which item is playing and is handed to audio and video holders.
     */
    FeedAdapter(Context mContext, FeedFragment mCallback, String mIsFrom) {
        this.mContext = mContext;
        this.mIsFrom = mIsFrom;
        try {
            this.mCallback = mCallback;
            mVideoPlayerListener = mCallback;
        } catch (ClassCastException ex) {
            Log.e(TAG, "error while casting", ex);
        }
        mDensity = mContext.getResources().getDisplayMetrics().density;
        // Three times the screen width minus a 30 dp margin, in pixels. For example, 1080 px wide
        // at density 3 gives (1080 - 90) * 3 = 2970.
        availableWidth = (int) ((mContext.getResources().getDisplayMetrics().widthPixels - (30 * mDensity)) * 3);
        textUtils = new TextUtils();
        mDbHandler = DatabaseHandler.getInstance(mContext);
    }

    public List<Feed> getFeedList() {
        return mFeedList;
    }

    public void setFeedList(List<Feed> feedList) {
        setFeedList(feedList, true);
    }

    /**
     * Replaces or extends the list. The first call takes the new list as is and announces every
     * item as inserted. Later calls with shouldReset compute a DiffUtil diff and dispatch it;
     * without shouldReset the items are appended. Every later call then runs notifyDataSet, and
     * every call ends by hiding the progress indicator.
     */
    public void setFeedList(final List<Feed> feedList, boolean shouldReset) {
        if (mFeedList == null) {
            mFeedList = feedList;
            notifyItemRangeInserted(0, mFeedList.size());
        } else {
            // The diff is computed against the current list before either list is changed.
            // detectMoves is true, so reordered feeds are reported as moves.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mFeedList.size();
                }

                @Override
                public int getNewListSize() {
                    return feedList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Two positions hold the same item when their ids are equal; whether the
                    // content is unchanged is decided by Feed.equals below.
                    return mFeedList.get(oldItemPosition).getId().equals(feedList.get(newItemPosition).getId());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return mFeedList.get(oldItemPosition).equals(feedList.get(newItemPosition));
                }
            }, true);
            //check if video is not playing then only change data set
            if (shouldReset && mVideoPlayerListener.getCurrentlyPlayingPos() < 0) {
                // Nothing is playing, so the adapter switches to the caller's list object itself.
                this.mFeedList = feedList;
                result.dispatchUpdatesTo(this);
            } else if (shouldReset) {
                // While something plays, the current list object is kept and refilled in place
                // with the new items before the diff is dispatched.
                mFeedList.clear();
                mFeedList.addAll(feedList);
                result.dispatchUpdatesTo(this);
            } else {
                // Append: with 10 items shown and 5 new ones, the new items land at 10..14 and
                // notifyItemRangeInserted(10, 5) is sent.
                int start = mFeedList.size();
                mFeedList.addAll(feedList);
                notifyItemRangeInserted(start, feedList.size());
            }
            // Runs after every diff or append; with nothing playing it rebinds every row via
            // notifyDataSetChanged.
            notifyDataSet();
        }
        // Reached on every path, including the first load.
        mCallback.hideProgress();
    }


    /**
     * Only clears the recorded position; no row is refreshed.
     */
    public void resetVideoPosition() {
        mVideoPlayingPosition = -1;
    }

    /**
     * Refreshes rows with playback in mind. With nothing playing, every row is rebound. While an
     * item plays, an audio or video holder that was last reacted to is repainted in place by
     * updateReaction, so that holder is not rebound. Any other holder, or none, leads to
     * notifyItemChanged(reactionPosition).
     */
    public void notifyDataSet() {
        if (this.mVideoPlayerListener.getCurrentlyPlayingPos() >= 0) {
            if (mvvh instanceof VideoViewHolder || mvvh instanceof AudioViewHolder) {
                updateReaction();
            } else {
                // Only the row recorded at the last reaction tap is rebound here.
                notifyItemChanged(reactionPosition);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Repaints only the like, dislike and confused counters of the stored holder from the feed at
     * reactionPosition, using the same states as setHeaderFooter. Nothing changes when the feed
     * has no Reaction.
     */
    private void updateReaction() {
        BaseViewHolder holder = (BaseViewHolder) mvvh;
        Feed feed = mFeedList.get(reactionPosition);
        Reaction mReaction = feed.getReaction();
        if (mReaction != null)
            switch (feed.getUserReacted()) {
                case 1: // like
                    holder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.green_snack_bg));
                    holder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedLikes.setText(String.valueOf(mReaction.getLikeCnt()));
                    holder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_selected, 0, 0, 0);
                    holder.feedUnLikes.setText(String.valueOf(mReaction.getDislikeCnt()));
                    holder.feedAbout.setText(String.valueOf(mReaction.getConfuseCnt()));
                    holder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected, 0, 0, 0);
                    holder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected, 0, 0, 0);
                    break;
                case 0: // dislike
                    holder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.dislike_color));
                    holder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedUnLikes.setText(String.valueOf(mReaction.getDislikeCnt()));
                    holder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_selected, 0, 0, 0);
                    holder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected, 0, 0, 0);
                    holder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected, 0, 0, 0);
                    holder.feedAbout.setText(String.valueOf(mReaction.getConfuseCnt()));
                    holder.feedLikes.setText(String.valueOf(mReaction.getLikeCnt()));
                    break;
                case 2: // confused
                    holder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.confuse_color));
                    holder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedUnLikes.setText(String.valueOf(mReaction.getDislikeCnt()));
                    holder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected, 0, 0, 0);
                    holder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected, 0, 0, 0);
                    holder.feedAbout.setText(String.valueOf(mReaction.getConfuseCnt()));
                    holder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_selected, 0, 0, 0);
                    holder.feedLikes.setText(String.valueOf(mReaction.getLikeCnt()));
                    break;
                default:
                    holder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedUnLikes.setText(String.valueOf(mReaction.getDislikeCnt()));
                    holder.feedAbout.setText(String.valueOf(mReaction.getConfuseCnt()));
                    holder.feedLikes.setText(String.valueOf(mReaction.getLikeCnt()));
                    holder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected, 0, 0, 0);
                    holder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected, 0, 0, 0);
                    holder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected, 0, 0, 0);
                    break;
            }
    }

    /**
     * Inflates the card layout for the view type; audio and video holders also receive the
     * VideoPlayerListener.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == TYPE_IMG) {
            Logger.d(TAG, "Feed type image");
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_feed_image_card, parent, false);
            holder = new ImageViewHolder(view);
        } else if (viewType == TYPE_LINK) {
            Logger.d(TAG, "Feed type link");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_feed_link_card, parent, false);
            holder = new LinkViewHolder(view);
        } else if (viewType == TYPE_AUDIO) {
            Logger.d(TAG, "onCreateViewHolder: Audio Type");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_feed_audio_card, parent, false);
            holder = new AudioViewHolder(view, mVideoPlayerListener);
        } else if (viewType == TYPE_TEXT) {
            Logger.d(TAG, "onCreateViewHolder: Text type");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_feed_text_card, parent, false);
            holder = new TextViewHolder(view);
        } else if (viewType == TYPE_ONE_LINER) {
            Logger.d(TAG, "onCreateViewHolder: one liner type");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_one_liner_card, parent, false);
            holder = new OneLinerViewHolder(view);
        } else {
            // Fallback for every other code, TYPE_VIDEO included.
            Logger.d(TAG, "onCreateViewHolder: Video type");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_feed_video_card, parent, false);
            holder = new VideoViewHolder(view, mContext, mVideoPlayerListener);
        }
        return holder;
    }


    /**
     * Chooses the card. A one-liner wins over any attachment. Otherwise an attachment with a type
     * becomes image, link or audio by name, and any other type name becomes video. No attachment,
     * or one without a type, gives a text card.
     */
    @Override
    public int getItemViewType(int position) {
        Attachment attachment = mFeedList.get(position).getAttachment();
        if (mFeedList.get(position).getOneLiner() != null) {
            return TYPE_ONE_LINER;
        }
        if (attachment != null && attachment.getType() != null) {
            if (FeedType.IMAGE.getName().equals(attachment.getType())) {
                return TYPE_IMG;
            } else if (FeedType.LINK.getName().equals(attachment.getType())) {
                return TYPE_LINK;
            } else if (FeedType.AUDIO.getName().equals(attachment.getType())) {
                return TYPE_AUDIO;
            }
            return TYPE_VIDEO;
        }
        return TYPE_TEXT;
    }

    /**
     * Fills a card. Every card except a one-liner gets the shared header and footer first, since
     * setHeaderFooter needs a BaseViewHolder and OneLinerViewHolder is not one. The feed is read
     * at getAdapterPosition(), while setHeaderFooter and its click handlers keep the position
     * argument.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Feed feed = mFeedList.get(holder.getAdapterPosition());
        boolean isOneLiner = holder instanceof OneLinerViewHolder;
        if (!isOneLiner) {
            setHeaderFooter(holder, feed, position);
        }
        if (holder instanceof ImageViewHolder) {
            final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            Attachment attachment = feed.getAttachment();
            if (attachment != null) {
                // The number of image URLs picks the layout: 1 shows one image, and 2 adds the
                // second image in the side frame. 3 and 4 also show a label from image_plus_2 or
                // image_plus_3 over it. Other sizes, 0 or above 4, only log, so the views keep
                // whatever state a recycled holder had.
                switch (attachment.getHref_multi().size()) {
                    case 1:
                        setImageInFirstPosition(imageViewHolder.imageIv, attachment.getHref_multi().get(0));
                        imageViewHolder.multiImageIv.setVisibility(View.GONE);
                        imageViewHolder.multiImageIvFrame.setVisibility(View.GONE);
                        // Hidden explicitly because a recycled holder may have shown them for a
                        // multi-image feed.
                        imageViewHolder.layout.setVisibility(View.GONE);
                        break;
                    case 2:
                        setImageInFirstPosition(imageViewHolder.imageIv, attachment.getHref_multi().get(0));
                        imageViewHolder.multiImageIv.setVisibility(View.VISIBLE);
                        imageViewHolder.multiImageIvFrame.setVisibility(View.GONE);
                        imageViewHolder.layout.setVisibility(View.VISIBLE);
                        Picasso.with(mContext)
                                .load(attachment.getHref_multi().get(1))
                                .error(R.drawable.no_image)
                                .placeholder(R.drawable.no_image)
                                .into(imageViewHolder.multiImageIv);
                        break;
                    case 3:
                        setImageInFirstPosition(imageViewHolder.imageIv, attachment.getHref_multi().get(0));
                        imageViewHolder.multiImageIv.setVisibility(View.VISIBLE);
                        imageViewHolder.multiImageIvFrame.setVisibility(View.VISIBLE);
                        imageViewHolder.layout.setVisibility(View.VISIBLE);
                        // Every extra image beyond the second is only counted in this label; only
                        // the second image itself is loaded.
                        imageViewHolder.multiImageIvFrame.setText(mContext.getString(R.string.image_plus_2));
                        Picasso.with(mContext)
                                .load(attachment.getHref_multi().get(1))
                                .error(R.drawable.no_image)
                                .placeholder(R.drawable.no_image)
                                .into(imageViewHolder.multiImageIv);
                        break;
                    case 4:
                        setImageInFirstPosition(imageViewHolder.imageIv, attachment.getHref_multi().get(0));
                        imageViewHolder.multiImageIv.setVisibility(View.VISIBLE);
                        imageViewHolder.multiImageIvFrame.setVisibility(View.VISIBLE);
                        imageViewHolder.layout.setVisibility(View.VISIBLE);
                        imageViewHolder.multiImageIvFrame.setText(mContext.getString(R.string.image_plus_3));
                        Picasso.with(mContext)
                                .load(attachment.getHref_multi().get(1))
                                .error(R.drawable.no_image)
                                .placeholder(R.drawable.no_image)
                                .into(imageViewHolder.multiImageIv);
                        break;
                    default:
                        Logger.inf(TAG, "wrong image list size");
                }
                // One image opens alone with its view; several open the gallery at index 0, and
                // the side image opens it at index 1.
                if (attachment.getHref_multi().size() == 1) {
                    imageViewHolder.imageIv.setOnClickListener(view -> mCallback.onImageFeedClick(imageViewHolder.imageIv, attachment.getHref_multi().get(0)));
                } else {
                    imageViewHolder.imageIv.setOnClickListener(view -> mCallback.onMultiImageFeedClick(attachment.getHref_multi(), 0));
                }
                imageViewHolder.multiImageIv.setOnClickListener(view -> mCallback.onMultiImageFeedClick(attachment.getHref_multi(), 1));
            }
        } else if (holder instanceof LinkViewHolder) {
            final LinkViewHolder linkViewHolder = (LinkViewHolder) holder;
            Attachment attachment = feed.getAttachment();
            if (attachment != null) {
                linkViewHolder.feedTitle.setText(attachment.getTitle());
                linkViewHolder.feedDesc.setText(attachment.getDescription());
                // The preview is hidden when the link has no image URL, so a recycled holder shows
                // no leftover picture.
                if (!StringUtil.isNullOrEmpty(attachment.getImage())) {
                    linkViewHolder.imageIv.setVisibility(View.VISIBLE);
                    Picasso.with(mContext)
                            .load(attachment.getImage())
                            .error(R.drawable.no_image)
                            .placeholder(R.drawable.no_image)
                            .into(linkViewHolder.imageIv);
                } else {
                    linkViewHolder.imageIv.setVisibility(View.GONE);
                }
                linkViewHolder.layoutLink.setOnClickListener(view -> mCallback.onLinkFeedClick(attachment.getHref(), attachment.getTitle()));
            }
        } else if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).setFeedAttachment(feed.getAttachment());
        } else if (holder instanceof TextViewHolder) {
            // Text cards need nothing beyond the header and footer already set.
            TextViewHolder textViewHolder = ((TextViewHolder) holder);
        } else if (isOneLiner) {
            // Four clickable regions for one-liners. The campaign and title spans both open the
            // post and differ only in the last flag passed (true for campaigns). The protest span
            // opens PmDetailsActivity, and the user span reports the post author's name.
            ClickableSpan campaignUrlSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // getPostUserId() goes through Integer.valueOf so the callback receives an
                    // Integer.
                    mCallback.onOneLinePostClick(feed.getOneLiner().getPostId(), Integer.valueOf(feed.getOneLiner().getPostUserId()), true);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link styling set by super but drops the underline.
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan protestUrlSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(mContext, PmDetailsActivity.class);
                    // The post id is narrowed to int and widened back to long for the event_id
                    // extra.
                    intent.putExtra("event_id", (long) feed.getOneLiner().getPostId().intValue());
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan userUrlSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    mCallback.onOneLinerUserNameClick(feed.getOneLiner().getPostUserName());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan titleUrlSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    mCallback.onOneLinePostClick(feed.getOneLiner().getPostId(), Integer.valueOf(feed.getOneLiner().getPostUserId()), false);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            OneLinerViewHolder oneLinerViewHolder = (OneLinerViewHolder) holder;
            oneLinerViewHolder.txtFeedAuthor.setText(feed.getUname());
            TextUtils.setUserRating(feed.getUserRating(), oneLinerViewHolder.userRating, mContext);
            TextUtils.setBadgeForOneLiner(feed.getLevelId(), oneLinerViewHolder.txtFeedAuthor, mContext);
            // The author tap reports the name as displayed, read back from the text view.
            oneLinerViewHolder.txtFeedAuthor.setOnClickListener(view -> mCallback.onFeedAuthorClick(oneLinerViewHolder.txtFeedAuthor.getText().toString()));
            oneLinerViewHolder.txtFeedTime.setText(DateTimeUtils.getFeedTime(feed.getFeedTime().intValue()));
            // event_create, event_join and event_comment link only "protest march". event also
            // links the author after "by" and adds badge and rating icons. create_campaign links
            // "post", and every other type links "post" plus the author and icons.
            if (feed.getOneLiner().getType().equalsIgnoreCase(PROTEST_CREATE_TYPE) || feed.getOneLiner().getType().equalsIgnoreCase(PROTEST_JOIN_TYPE) || feed.getOneLiner().getType().equalsIgnoreCase(PROTEST_COMMENT_TYPE)) {
                makeSpannableText(feed, protestUrlSpan, oneLinerViewHolder, "protest march");
            } else if (feed.getOneLiner().getType().equalsIgnoreCase(PROTEST_TYPE)) {
                makeSpannableTextWithRating(feed, protestUrlSpan, userUrlSpan, oneLinerViewHolder, "protest march", "by");
            } else if (feed.getOneLiner().getType().equalsIgnoreCase(CREATE_CAMPAIGN)) {
                makeSpannableText(feed, campaignUrlSpan, oneLinerViewHolder, "post");
            } else {
                makeSpannableTextWithRating(feed, titleUrlSpan, userUrlSpan, oneLinerViewHolder, "post", "by");
            }
        } else {
            ((VideoViewHolder) holder).setFeedAttachment(feed.getAttachment());
        }
    }

    /**
     * Links the first occurrence of keyText. For example, "Joined protest march" with keyText
     * "protest march" gets a span over 7–20. If keyText is absent, the text is shown without a
     * link.
     */
    private void makeSpannableText(Feed feed, ClickableSpan url, OneLinerViewHolder oneLinerViewHolder, String keyText) {
        SpannableString spannableString = new SpannableString(feed.getFeed());
        if (spannableString.toString().contains(keyText))
            spannableString.setSpan(url, spannableString.toString().indexOf(keyText), spannableString.toString().indexOf(keyText) + keyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSpan(oneLinerViewHolder, spannableString);
    }

    /**
     * Two trailing spaces are appended as slots for image spans: the badge covers both, the rating
     * the last one. For an 8-char feed, str has 10 chars, the badge covers 8–10 and the rating
     * 9–10. If keyText is absent the title is left unlinked. The user span starts after the
     * first "by", even one inside an earlier word, and runs to the end including the slots.
     */
    private void makeSpannableTextWithRating(Feed feed, ClickableSpan title, ClickableSpan user, OneLinerViewHolder oneLinerViewHolder, String keyText, String removeText) {
        String str = feed.getFeed().replaceFirst(" ", " ").concat("  ");
        SpannableString spannableString = new SpannableString(str);
        if (str.contains(keyText))
            spannableString.setSpan(title, str.indexOf(keyText), str.indexOf(keyText) + keyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // If removeText does not occur, indexOf gives -1 and the span starts at 1, so almost the
        // whole text becomes the author link.
        spannableString.setSpan(user, spannableString.toString().indexOf(removeText) + removeText.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable = TextUtils.getBadgeIcon(feed.getOneLiner().getPostLevelId().intValue(), mContext);
        if (drawable != null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            // Bounds are raw pixels: 24x24 only at a density of exactly 1.5, and 48x48 at every
            // other density, so density 2 and density 3 screens get the same size.
            if (density == 1.5) {
                drawable.setBounds(0, 0, 24, 24);
            } else {
                drawable.setBounds(0, 0, 48, 48);
            }
            // ALIGN_BASELINE puts the bottom of the badge on the text baseline.
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, str.length() - 2, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            Logger.inf(TAG, "span image null");
        }
        setUserRating(feed, spannableString);
        setSpan(oneLinerViewHolder, spannableString);
    }

    /**
     * Adds the post author's rating icon over the last slot. When TextUtils has no drawable for
     * the rating, the text is left as is.
     */
    private void setUserRating(Feed feed, SpannableString spannableString) {
        Drawable dr = TextUtils.getUserRating(feed.getOneLiner().getPostUserRating(), mContext);
        if (dr != null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            Logger.inf(TAG, "density value->" + density);
            if (density == 1.5) {
                // The left edge at 5 px leaves a gap and narrows the icon: 19 px wide at density
                // 1.5 and 43 px otherwise, 24 or 48 px tall.
                dr.setBounds(5, 0, 24, 24);
            } else {
                dr.setBounds(5, 0, 48, 48);
            }
            ImageSpan imageSpan = new ImageSpan(dr, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Shows the text with working links: LinkMovementMethod routes taps to the ClickableSpans, and
     * the transparent highlight hides the tap flash.
     */
    private void setSpan(OneLinerViewHolder oneLinerViewHolder, SpannableString spannableString) {
        oneLinerViewHolder.txtOneLiner.setText(spannableString);
        oneLinerViewHolder.txtOneLiner.setMovementMethod(LinkMovementMethod.getInstance());
        oneLinerViewHolder.txtOneLiner.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Loads a URL with no_image as both placeholder and error image, so a failed load still
     * replaces any picture left by a recycled holder.
     */
    public void setImageInFirstPosition(ImageView view, String imageUrl) {
        Picasso.with(mContext)
                .load(imageUrl)
                .error(R.drawable.no_image)
                .placeholder(R.drawable.no_image)
                .into(view);
    }

    /**
     * Hides the description when its text is empty; setHeaderFooter calls it after setting that
     * text.
     */
    private void setFeedDescVisibility(TextView feedDesc) {
        if (StringUtil.isNullOrEmpty(String.valueOf(feedDesc.getText()))) {
            feedDesc.setVisibility(View.GONE);
        } else {
            feedDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the parts every card except a one-liner shares: author, rating, badge, time,
     * collapsible description, comment count and icon, the three reaction counters, and their
     * click handlers. The cast fails for a OneLinerViewHolder.
     */
    private void setHeaderFooter(RecyclerView.ViewHolder viewHolder, Feed feed, int position) {
        final BaseViewHolder holder = (BaseViewHolder) viewHolder;
        holder.feedAuthor.setText(feed.getUname());
        TextUtils.setUserRating(feed.getUserRating(), holder.userRating, mContext);
        textUtils.setBadgeIcon(feed.getLevelId(), viewHolder, mContext);
        holder.feedTime.setText(DateTimeUtils.getFeedTime(feed.getFeedTime().intValue()));
        // Newlines become <br> before parsing, because Html.fromHtml treats raw line breaks as
        // spaces. trim then removes only surrounding spaces, so "a\n" keeps its break as "a<br>".
        final String feedDescriptionData = feed.getFeed().replace("\n", "<br>").trim();
        holder.feedDescription.setMaxLines(MAX_LINES);
        holder.feedDescription.setText(Html.fromHtml(feedDescriptionData));
        // The line count is known only after layout, so a one-shot listener waits for a non-null
        // Layout and then removes itself. It shows "See more" only when the text has more than
        // MAX_LINES lines and the view is still collapsed, and the description is clickable only
        // in that case.
        holder.feedDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = holder.feedDescription.getLayout();
                if (layout != null) {
                    holder.feedDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (layout.getLineCount() > MAX_LINES && holder.feedDescription.getMaxLines() != Integer.MAX_VALUE) {
                        holder.feedDescription.setClickable(true);
                        holder.feedDescription.setFocusable(true);
                        holder.showMore.setText(Html.fromHtml("<font color='#666666'>...</font>See more"));
                        holder.showMore.setVisibility(View.VISIBLE);
                    } else {
                        holder.feedDescription.setClickable(false);
                        holder.showMore.setVisibility(View.GONE);
                        holder.feedDescription.setFocusable(false);
                    }
                }
            }
        });
        // Runs before the layout listener fires, so an empty description is hidden at once.
        setFeedDescVisibility(holder.feedDescription);
        holder.feedComment.setText(String.valueOf(feed.getCommentCnt()));
        // getCommentColor() must be a string Color.parseColor accepts; unlike the icon below, this
        // call is outside the try.
        holder.feedComment.setTextColor(Color.parseColor(feed.getCommentColor()));
        try {
            // The icon is looked up by name. An unknown name resolves to id 0, getDrawable then
            // throws, and the catch falls back to comment_normal_unselected. setBounds is required
            // because setCompoundDrawables uses the drawable's own bounds.
            Drawable image = mContext.getResources().getDrawable(mContext.getResources().getIdentifier(feed.getCommentIconName(), "drawable", mContext.getPackageName()));
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            holder.feedComment.setCompoundDrawables(image, null, null, null);
        } catch (Exception ex) {
            Drawable image = ContextCompat.getDrawable(mContext, R.drawable.comment_normal_unselected);
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            holder.feedComment.setCompoundDrawables(image, null, null, null);
        }
        Reaction mReaction = feed.getReaction();
        // The same reaction states as updateReaction, applied during a full bind.
        if (mReaction != null)
            switch (feed.getUserReacted()) {
                case 1: // like
                    holder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.green_snack_bg));
                    holder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedLikes.setText(String.valueOf(mReaction.getLikeCnt()));
                    holder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_selected, 0, 0, 0);
                    holder.feedUnLikes.setText(String.valueOf(mReaction.getDislikeCnt()));
                    holder.feedAbout.setText(String.valueOf(mReaction.getConfuseCnt()));
                    holder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected, 0, 0, 0);
                    holder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected, 0, 0, 0);
                    break;
                case 0: // dislike
                    holder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.dislike_color));
                    holder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedUnLikes.setText(String.valueOf(mReaction.getDislikeCnt()));
                    holder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_selected, 0, 0, 0);
                    holder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected, 0, 0, 0);
                    holder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected, 0, 0, 0);
                    holder.feedAbout.setText(String.valueOf(mReaction.getConfuseCnt()));
                    holder.feedLikes.setText(String.valueOf(mReaction.getLikeCnt()));
                    break;
                case 2: // confused
                    holder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.confuse_color));
                    holder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedUnLikes.setText(String.valueOf(mReaction.getDislikeCnt()));
                    holder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected, 0, 0, 0);
                    holder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected, 0, 0, 0);
                    holder.feedAbout.setText(String.valueOf(mReaction.getConfuseCnt()));
                    holder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_selected, 0, 0, 0);
                    holder.feedLikes.setText(String.valueOf(mReaction.getLikeCnt()));
                    break;
                default:
                    holder.feedLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedUnLikes.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedAbout.setTextColor(ContextCompat.getColor(mContext, R.color.feed_text_color));
                    holder.feedUnLikes.setText(String.valueOf(mReaction.getDislikeCnt()));
                    holder.feedAbout.setText(String.valueOf(mReaction.getConfuseCnt()));
                    holder.feedLikes.setText(String.valueOf(mReaction.getLikeCnt()));
                    holder.feedLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected, 0, 0, 0);
                    holder.feedUnLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected, 0, 0, 0);
                    holder.feedAbout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected, 0, 0, 0);
                    break;
            }
        holder.feedAuthor.setOnClickListener(view -> mCallback.onFeedAuthorClick(holder.feedAuthor.getText().toString()));
        holder.feedAbout.setOnClickListener(view -> {
            // Reaction taps need the login flag. When it is set, the holder and position are
            // recorded for notifyDataSet before the callback gets the reaction code (2 confused, 0
            // dislike, 1 like), which matches userReacted. The position is the one captured at
            // bind time.
            if (SharedPrefHandler.getInstance(mContext).getBoolean("login")) {
                setmvvh(viewHolder);
                setReactionPosition(position);
                mCallback.onReactionClicked(mFeedList.get(position).getId().intValue(), 2, position, mFeedList.get(position));
            } else
                mCallback.onLoginCallback();
        });
        holder.feedUnLikes.setOnClickListener(view -> {
            if (SharedPrefHandler.getInstance(mContext).getBoolean("login")) {
                setmvvh(viewHolder);
                setReactionPosition(position);
                mCallback.onReactionClicked(mFeedList.get(position).getId().intValue(), 0, position, mFeedList.get(position));
            } else
                mCallback.onLoginCallback();
        });
        holder.feedLikes.setOnClickListener(view -> {
            if (SharedPrefHandler.getInstance(mContext).getBoolean("login")) {
                setmvvh(viewHolder);
                setReactionPosition(position);
                mCallback.onReactionClicked(mFeedList.get(position).getId().intValue(), 1, position, mFeedList.get(position));
            } else
                mCallback.onLoginCallback();
        });
        // Comment taps skip the login check and pass the feed's subject id, id and bind-time
        // position.
        holder.feedComment.setOnClickListener(view -> mCallback.onCommentOptionClicked(mFeedList.get(position).getSubjectId(), mFeedList.get(position).getId(), position));
        holder.cardOption.setOnClickListener(view -> {
            // The option menu uses the holder's current adapter position and its view type rather
            // than the bind-time position.
            if (SharedPrefHandler.getInstance(mContext).getBoolean("login"))
                mCallback.onCardOptionClick(holder.getAdapterPosition(), holder.getItemViewType());
            else
                mCallback.onLoginCallback();
        });
        // Tapping a collapsed description expands it: unlimited lines, no ellipsis, "See more"
        // hidden, and further taps disabled until the next bind resets MAX_LINES.
        holder.feedDescription.setOnClickListener(view -> {
            holder.showMore.setVisibility(View.GONE);
            holder.feedDescription.setText(Html.fromHtml(feedDescriptionData));
            holder.feedDescription.setMaxLines(Integer.MAX_VALUE);
            holder.feedDescription.setEllipsize(null);
            holder.feedDescription.setClickable(false);
            holder.feedDescription.setFocusable(false);
        });
    }

    @Override
    public int getItemCount() {
        // 0 until the first setFeedList.
        return mFeedList != null ? mFeedList.size() : 0;
    }

    public void setReactionPosition(int reactionPosition) {
        this.reactionPosition = reactionPosition;
    }

    private void setmvvh(RecyclerView.ViewHolder mvvh) {
        this.mvvh = mvvh;
    }

    /**
     * Empties the list in place without any notify call; the list object itself remains.
     */
    public void clearData() {
        if (mFeedList != null) mFeedList.clear();
    }

    @Nullable
    @Override
    public Object getKeyForOrder(int order) {
        // Returns the Feed at an adapter position, or null for a position past the end or before
        // the first load.
        return mFeedList != null && mFeedList.size() > order ? mFeedList.get(order) : null;
    }

    @Nullable
    @Override
    public Integer getOrderForKey(@NonNull Object key) {
        // Inverse of getKeyForOrder: the index of an equal Feed, -1 if none matches, and null for
        // keys that are not Feeds.
        return key instanceof Feed ? mFeedList.indexOf(key) : null;
    }

    /**
     * Image card: the first image plus a second image in a frame with an optional label over it.
     */
    static class ImageViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView imageIv;
        @BindView(R.id.iv_image_multiple_frame)
        TextView multiImageIvFrame;
        @BindView(R.id.iv_image_multiple)
        ImageView multiImageIv;
        @BindView(R.id.frame_layout_more_image)
        FrameLayout layout;

        private ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Link card: preview image, title, description and a tappable link area.
     */
    static class LinkViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView imageIv;
        @BindView(R.id.txt_feed_title)
        TextView feedTitle;
        @BindView(R.id.txt_feed_desc)
        TextView feedDesc;
        @BindView(R.id.link_layout)
        LinearLayout layoutLink;
        @BindView(R.id.iv_card_option)
        ImageView cardOption;

        private LinkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Text card with no views of its own beyond those BaseViewHolder provides.
     */
    static class TextViewHolder extends BaseViewHolder {
        TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A plain RecyclerView.ViewHolder, not a BaseViewHolder, so setHeaderFooter is never applied
     * to it.
     */
    static class OneLinerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_cmnt_feed_author)
        TextView txtFeedAuthor;
        @BindView(R.id.cmnt_rating_user)
        TextView userRating;
        @BindView(R.id.txt_cmnt_feed_time)
        TextView txtFeedTime;
        @BindView(R.id.txt_one_liner)
        TextView txtOneLiner;

        OneLinerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
