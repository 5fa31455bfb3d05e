/*
 * Shows the comments of the first feed in mFeedList as RecyclerView rows, each using one of five
 * card layouts chosen from the comment's attachment type. getItemViewType maps each attachment to
 * a type code and onCreateViewHolder inflates the matching card. onBindViewHolder first fills the
 * shared author, body, reaction and delete/report parts through setHeaderFooter, then binds the
 * attachment-specific part. A reaction tap stores the tapped holder and position before handing
 * off to the callback, and notifyDataSet later uses them to repaint that row in place, refresh one
 * item, or refresh everything. orderList holds one placeholder key per comment for the
 * CacheManager lookups.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.listener.VideoPlayerListener;
import com.dradalio.governeye.model.FeedType;
import com.dradalio.governeye.model.comment.CommentReaction;
import com.dradalio.governeye.model.comment.CommentResponse;
import com.dradalio.governeye.model.home.Attachment;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.ui.home.feed.AudioViewHolder;
import com.dradalio.governeye.ui.home.feed.BaseFeedAdapter;
import com.dradalio.governeye.ui.home.feed.BaseViewHolder;
import com.dradalio.governeye.ui.home.feed.VideoViewHolder;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.utils.TextUtils;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.squareup.picasso.Picasso;

import im.ene.toro.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This File is responsible for show Comment adapter View.
 */

public class PmCommentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements CacheManager {
	/**
	 * View type codes. getItemViewType returns the same numbers as literals (1, 2, 3, 4, 5), so a
	 * change here must be made there too.
	 */
	private static final int COMMENT_TEXT = 1;
	private static final int COMMENT_LINK = 2;
	private static final int COMMENT_IMAGE = 3;
	private static final int COMMENT_AUDIO = 4;
	private static final int COMMENT_VIDEO = 5;
	private static final String TAG = "PmCommentRecyclerAdapte";
	/**
	 * Number of lines the comment body shows while collapsed. A longer body gets a "See more"
	 * label.
	 */
	private static final int MAX_LINES = 3;
	protected int mVideoPlayingPosition = -1;
	protected boolean fullScreenEnable = false;
	protected long mVideoPlayerPos = 0;
	protected VideoViewHolder mVideoHolder;
	protected SimpleExoPlayer mVideoPlayer;
	protected List<Feed> mFeedList;
	/**
	 * One distinct placeholder Object per comment, rebuilt by createOrderList. Each object's index
	 * is its order for the CacheManager methods.
	 */
	protected List<Object> orderList = new ArrayList<>();
	private PmAdapterCallBack mCallBack;
	private Context mContext;
	private VideoPlayerListener mVideoPlayerListener;
	private AudioViewHolder mAudioHolder;
	private MediaPlayer mMediaPlayer;
	private int mPlayingPosition;
	private DataSource.Factory mediaDataSourceFactory;
	private BandwidthMeter bandwidthMeter;
	private Timeline.Window window;
	private static PowerManager.WakeLock wakeLock;
	/**
	 * Holder of the row whose reaction was tapped last. notifyDataSet and updateReaction read it
	 * after the callback reports back.
	 */
	private RecyclerView.ViewHolder mvvh;
	/**
	 * Adapter position of the last reaction tap. It stays -1 until a reaction is tapped.
	 */
	private int reactionPosition = -1;
	/**
	 * When false, setHeaderFooter shows the reply row with its count, colour and icon. When true,
	 * that row is not touched.
	 */
	private boolean isReply;

	/**
	 * The fragment serves both as the adapter callback
	 * and as the video player listener.
	 */
	public PmCommentRecyclerAdapter(List<Feed> feedList, PmCommentFragment callBack, Context context, boolean isReply) {
		mFeedList = feedList;
		mContext = context;
		this.isReply = isReply;

		try {
			mCallBack = callBack;
			mVideoPlayerListener = callBack;
		} catch (ClassCastException e) {
			Logger.err(TAG, "Error while casting CommentFragment", e);
		}

		// initBandwidth reads mContext, so it must run after mContext is assigned above.
		initBandwidth();
		// createOrderList reads mFeedList.get(0) without a size check, so the list passed in must
		// hold at least one feed.
		createOrderList();
	}

	/**
	 * Builds a DefaultBandwidthMeter and a DefaultDataSourceFactory whose user agent is derived
	 * from the app_name string. The meter is also passed as the factory's transfer listener
	 * through a cast.
	 */
	private void initBandwidth() {
		bandwidthMeter = new DefaultBandwidthMeter();
		mediaDataSourceFactory = new DefaultDataSourceFactory(mContext,
				Util.getUserAgent(mContext, mContext.getString(R.string.app_name)), (TransferListener) bandwidthMeter);
		window = new Timeline.Window();
	}

	/**
	 * Sizes orderList to the first feed's comment count, with zero when that list is null. For
	 * example, three comments give three fresh objects with orders 0, 1 and 2. Clearing first
	 * keeps the key count equal to the comment count after a reload.
	 */
	private void createOrderList() {
		orderList.clear();
		int size = mFeedList.get(0).getComment() != null ?
				mFeedList.get(0).getComment().size() : 0;
		for (int i = 0; i < size; i++) {
			orderList.add(new Object());
		}
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
	                                                  int viewType) {

		switch (viewType) {
			case COMMENT_VIDEO:
				Logger.d(TAG, "onCreateViewHolder: Comment Video type");
				@SuppressLint("InflateParams") View v =
						LayoutInflater.from(parent.getContext()).
								inflate(R.layout.adapter_comment_video_card, parent, false);
				// Video cards get the context as well as the listener. Audio cards get only the
				// listener.
				return new VideoViewHolder(v, mContext, mVideoPlayerListener);


			case COMMENT_AUDIO:
				Log.d(TAG, "onCreateViewHolder: Audio Type");
				@SuppressLint("InflateParams") View v1 = LayoutInflater.from(parent.getContext()).
						inflate(R.layout.adapter_comment_audio_card, parent, false);
				return new AudioViewHolder(v1, mVideoPlayerListener);


			case COMMENT_IMAGE:
				Log.d(TAG, "Feed type comment image");
				@SuppressLint("InflateParams") View v2 = LayoutInflater.from(parent.getContext()).
						inflate(R.layout.adapter_comment_image_card, parent, false);
				return new BaseFeedAdapter.ImageViewHolder(v2);

			case COMMENT_LINK:
				Log.d(TAG, "Feed type comment link");
				@SuppressLint("InflateParams") View v3 = LayoutInflater.from(parent.getContext()).
						inflate(R.layout.adapter_comment_link_card, parent, false);
				return new BaseFeedAdapter.LinkViewHolder(v3);

			case COMMENT_TEXT:
				Log.d(TAG, "onCreateViewHolder: Text type");
				@SuppressLint("InflateParams") View v4 = LayoutInflater.from(parent.getContext()).
						inflate(R.layout.adapter_comment_text_card, parent, false);
				return new BaseFeedAdapter.TextViewHolder(v4);
		}

		// Unknown types fall back to the video card
		Logger.d(TAG, "onCreateViewHolder: Comment Video type");
		View v3;
		v3 =
				LayoutInflater.from(parent.getContext()).
						inflate(R.layout.adapter_comment_video_card, parent, false);
		return new VideoViewHolder(v3, mContext, mVideoPlayerListener);
	}

	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
	                             final int position) {
		// The header and footer are filled for every type before the type checks. setHeaderFooter
		// casts to BaseViewHolder, so every holder created above must extend it.
		setHeaderFooter(holder, position);

		// A text card needs nothing past setHeaderFooter, because the body is already set there.
		if (holder instanceof BaseFeedAdapter.TextViewHolder) {
			BaseFeedAdapter.TextViewHolder textViewHolder = (BaseFeedAdapter.TextViewHolder) holder;

		} else if (holder instanceof BaseFeedAdapter.ImageViewHolder) {
			final BaseFeedAdapter.ImageViewHolder imageViewHolder = (BaseFeedAdapter.ImageViewHolder) holder;
			// The attachment is read only when getCommentCnt is positive. That count comes from
			// the feed and is separate from the comment list size that getItemCount uses.
			if (mFeedList.get(0).getCommentCnt() > 0) {
				Attachment feedAttachment = mFeedList.get(0).getComment().get(position).getAttachment();
				if (feedAttachment != null && feedAttachment.getHref_multi() != null) {
					// Only attachments with a multi-image list are bound. Otherwise the recycled
					// card keeps its earlier images.
					setMultipleImage(imageViewHolder, feedAttachment);
				}
			}
		} else if (holder instanceof BaseFeedAdapter.LinkViewHolder) {
			final BaseFeedAdapter.LinkViewHolder linkViewHolder = (BaseFeedAdapter.LinkViewHolder) holder;
			if (mFeedList.get(0).getCommentCnt() > 0) {
				Attachment feedAttachment = mFeedList.get(0).getComment().get(position).getAttachment();
				if (feedAttachment != null) {
					setLinkDesc(linkViewHolder, feedAttachment);
				}
			}

		} else if (holder instanceof AudioViewHolder) {
			AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
			Attachment feedAttachment;
			// Unlike the image and link branches, the audio and video holders always receive
			// setFeedAttachment, with null when the count is zero.
			if (mFeedList.get(0).getCommentCnt() > 0) {
				feedAttachment = mFeedList.get(0).getComment().get(position).getAttachment();
			} else {
				feedAttachment = null;
			}

			audioViewHolder.setFeedAttachment(feedAttachment);
		} else if (holder instanceof VideoViewHolder) {
			VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
			Attachment feedAttachment;

			if (mFeedList.get(0).getCommentCnt() > 0) {
				feedAttachment = mFeedList.get(0).getComment().get(position).getAttachment();
			} else {
				feedAttachment = null;
			}

			videoViewHolder.setFeedAttachment(feedAttachment);
		}

	}

	/**
	 * Fills the link card's title and description. The preview image is shown only when its URL is
	 * non-empty. Tapping the card sends the link's href and title to the callback.
	 */
	private void setLinkDesc(BaseFeedAdapter.LinkViewHolder holder, final Attachment feedAttachment) {
		holder.feedTitle.setText(feedAttachment.getTitle());
		holder.feedDesc.setText(feedAttachment.getDescription());
		if (!StringUtil.isNullOrEmpty(feedAttachment.getImage())) {
			holder.imageIv.setVisibility(View.VISIBLE);
			setImage(holder.imageIv, feedAttachment.getImage());
		} else {
			// Hiding the image on empty input keeps a recycled card from showing the previous
			// link's picture.
			holder.imageIv.setVisibility(View.GONE);
		}

		holder.layoutLink.setOnClickListener(v ->
				mCallBack.onLinkFeedClick(feedAttachment.getHref(),
						feedAttachment.getTitle()));
	}

	/**
	 * Loads a URL into the view with Picasso, using no_image as both the placeholder and the error
	 * image.
	 */
	protected void setImage(ImageView imageIv, String feed_image) {
		Picasso.with(mContext)
				.load(feed_image)
				.error(R.drawable.no_image)
				.placeholder(R.drawable.no_image)
				.into(imageIv);
	}

	/**
	 * Lays out one to four images. The first always goes into imageIv. A second goes into
	 * multiImageIv when there are two or more. For three or four images, the frame overlays a "+2"
	 * or "+3" label string. For example, four URLs show URLs 0 and 1, with the image_plus_3 text
	 * over the second. A size of 0 or above 4 matches no case, so the views keep their recycled
	 * state, but the listeners below are still set.
	 */
	private void setMultipleImage(BaseFeedAdapter.ImageViewHolder holder,
	                              final Attachment feedAttachment) {
		if (feedAttachment != null && feedAttachment.getHref_multi() != null) {
			switch (feedAttachment.getHref_multi().size()) {
				case 1:
					setImage(holder.imageIv, feedAttachment.getHref_multi().get(0));
					holder.multiImageIv.setVisibility(View.GONE);
					holder.multiImageIvFrame.setVisibility(View.GONE);
					holder.layout.setVisibility(View.GONE);
					break;
				case 2:
					setImage(holder.imageIv, feedAttachment.getHref_multi().get(0));
					holder.multiImageIv.setVisibility(View.VISIBLE);
					holder.multiImageIvFrame.setVisibility(View.GONE);
					holder.layout.setVisibility(View.VISIBLE);
					setImage(holder.multiImageIv, feedAttachment.getHref_multi().get(1));
					break;
				case 3:
					setImage(holder.imageIv, feedAttachment.getHref_multi().get(0));
					holder.multiImageIv.setVisibility(View.VISIBLE);
					holder.multiImageIvFrame.setVisibility(View.VISIBLE);
					holder.layout.setVisibility(View.VISIBLE);
					holder.multiImageIvFrame.setText(mContext.getString(R.string.image_plus_2));
					setImage(holder.multiImageIv, feedAttachment.getHref_multi().get(1));
					break;
				case 4:
					setImage(holder.imageIv, feedAttachment.getHref_multi().get(0));
					holder.multiImageIv.setVisibility(View.VISIBLE);
					holder.multiImageIvFrame.setVisibility(View.VISIBLE);
					holder.layout.setVisibility(View.VISIBLE);
					holder.multiImageIvFrame.setText(mContext.getString(R.string.image_plus_3));
					setImage(holder.multiImageIv, feedAttachment.getHref_multi().get(1));
					break;
			}

			// A single image opens on its own. Otherwise a tap on the first view opens the gallery
			// at index 0, and a tap on the second view opens it at index 1.
			if (feedAttachment.getHref_multi().size() == 1) {
				holder.imageIv.setOnClickListener(v -> mCallBack.onImageFeedClick(holder.imageIv,
						feedAttachment.getHref_multi().get(0)));
			} else {
				holder.imageIv.setOnClickListener(v ->
						mCallBack.onMultiImageFeedClick(feedAttachment.getHref_multi(), 0));
			}

			holder.multiImageIv.setOnClickListener(v ->
					mCallBack.onMultiImageFeedClick(feedAttachment.getHref_multi(), 1));
		}
	}

	/**
	 * Binds the parts shared by every card type for the comment at position: author, time, body,
	 * rating, level badge, reply count, reaction counts, delete or report action, and the
	 * collapsible description. The click lambdas capture position as it was at bind time.
	 */
	private void setHeaderFooter(final RecyclerView.ViewHolder holder, final int position) {

		BaseViewHolder viewHolder = (BaseViewHolder) holder;

		viewHolder.feedAuthor.
				setText(mFeedList.get(0).getComment().get(position).getPoster_name());
		viewHolder.feedAuthor.setOnClickListener(v -> mCallBack
				.onFeedAuthorClick(mFeedList.get(0).getComment().
						get(position).getPoster_name()));
		viewHolder.feedTime.setText(DateTimeUtils.getFeedTime(mFeedList.get(0).getComment().
				get(position).getCommented_at()));
		// This plain body is replaced further down by the HTML-rendered, line-limited version.
		viewHolder.feedDescription.setText(mFeedList.get(0).getComment().get(position).getBody());
		viewHolder.replyComment.setOnClickListener(v -> {
			List<CommentResponse> mResponses = mFeedList.get(0).getComment();
			// The reply callback receives the comment id as a String.
			mCallBack.onReplyClick(String.valueOf(mResponses.get(position).getComment_id()));
		});

		CommentResponse feedResponse = mFeedList.get(0).getComment().get(position);
		TextUtils.setUserRating(feedResponse.getUserRating(), viewHolder.userRating, mContext);
		TextUtils.setBadgeForOneLiner(feedResponse.getPoster_level_id(), viewHolder.feedAuthor, mContext);


		CommentReaction feedReaction = mFeedList.get(0).
				getComment().get(position).getReaction();

		// The comment row is always hidden on comment cards.
		viewHolder.layoutComment.setVisibility(View.GONE);
		if (!isReply) {
			viewHolder.layoutReply.setVisibility(View.VISIBLE);
			viewHolder.replyComment.setText(String.valueOf(feedResponse.getReplyCount()));
			// getReplyCountColor must be a string Color.parseColor accepts, such as "#RRGGBB", or
			// binding throws.
			viewHolder.replyComment.setTextColor(Color.parseColor(feedResponse.getReplyCountColor()));

			// The reply icon is looked up by resource name in the app's package. getIdentifier
			// returns 0 for an unknown name, and getDrawable then throws
			// Resources.NotFoundException.
			Drawable img = mContext.getResources().getDrawable(mContext.getResources().getIdentifier(feedResponse.getReplyIcon(),
					"drawable", mContext.getPackageName()));
			// setCompoundDrawables draws nothing without bounds, so the drawable is given its
			// intrinsic size first.
			img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
			viewHolder.replyComment.setCompoundDrawables(img, null, null, null);
		}
		// user_reacted picks the highlighted reaction: 0 for dislike, 1 for like, 2 for confuse,
		// and any other value for none. The chosen one gets its own colour and selected icon. The
		// other two get feed_text_color and unselected icons, and all three counts are written in
		// every branch. With a null reaction, these views keep whatever a recycled row showed.
		if (feedReaction != null) {
			switch (mFeedList.get(0).getComment().get(position).
					getUser_reacted()) {

				case 0:
					viewHolder.feedUnLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.dislike_color));
					viewHolder.feedLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedAbout.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedUnLikes.setText(String.valueOf(feedReaction.getDislike_cnt()));
					viewHolder.feedUnLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_selected,
									0, 0, 0);
					viewHolder.feedLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected,
									0, 0, 0);
					viewHolder.feedAbout
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected,
									0, 0, 0);
					viewHolder.feedAbout.setText(String.valueOf(feedReaction.getConfuse_cnt()));
					viewHolder.feedLikes.setText(String.valueOf(feedReaction.getLike_cnt()));
					break;
				case 1:
					viewHolder.feedLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.green_snack_bg));
					viewHolder.feedUnLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedAbout.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedLikes.setText(String.valueOf(feedReaction.getLike_cnt()));
					viewHolder.feedLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_selected,
									0, 0, 0);
					viewHolder.feedUnLikes.setText(String.valueOf(feedReaction.getDislike_cnt()));
					viewHolder.feedAbout.setText(String.valueOf(feedReaction.getConfuse_cnt()));
					viewHolder.feedAbout
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected,
									0, 0, 0);
					viewHolder.feedUnLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected,
									0, 0, 0);
					break;
				case 2:

					viewHolder.feedAbout.setTextColor(ContextCompat.
							getColor(mContext, R.color.confuse_color));
					viewHolder.feedLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedUnLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedUnLikes.setText(String.valueOf(feedReaction.getDislike_cnt()));
					viewHolder.feedLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected,
									0, 0, 0);
					viewHolder.feedUnLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected,
									0, 0, 0);
					viewHolder.feedAbout.setText(String.valueOf(feedReaction.getConfuse_cnt()));
					viewHolder.feedAbout
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_selected,
									0, 0, 0);
					viewHolder.feedLikes.setText(String.valueOf(feedReaction.getLike_cnt()));
					break;
				default:
					viewHolder.feedLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedUnLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedAbout.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedLikes.setText(String.valueOf(feedReaction.getLike_cnt()));
					viewHolder.feedUnLikes.setText(String.valueOf(feedReaction.getDislike_cnt()));
					viewHolder.feedAbout.setText(String.valueOf(feedReaction.getConfuse_cnt()));
					viewHolder.feedLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected,
									0, 0, 0);
					viewHolder.feedUnLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected,
									0, 0, 0);
					viewHolder.feedAbout
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected,
									0, 0, 0);

					break;

			}
		}

		String html;

		// The delete/report row is always shown, and the card's option menu is always hidden.
		viewHolder.layoutDelete.setVisibility(View.VISIBLE);
		viewHolder.cardOption.setVisibility(View.GONE);
		viewHolder.deleteComment.setVisibility(View.VISIBLE);
		// A comment the user may delete shows the delete icon. Otherwise the report icon is shown,
		// in its selected form when the comment is already reported.
		if (mFeedList.get(0).getComment().get(position).isCan_delete_comment()) {
			viewHolder.deleteComment.setCompoundDrawablesWithIntrinsicBounds
					(R.drawable.comment_delete, 0,
							0, 0);
		} else {
			int reportImage = mFeedList.get(0).getComment().get(position).isReport_abused() ?
					R.drawable.report_abuse_selected : R.drawable.report_abuse_unselected;
			viewHolder.deleteComment.setCompoundDrawablesWithIntrinsicBounds
					(reportImage, 0, 0, 0);
		}

		// The same flag chooses the action. Both callbacks receive the comment id and the bound
		// position.
		if (mFeedList.get(0).getComment().get(position).isCan_delete_comment()) {
			viewHolder.deleteComment.
					setOnClickListener(v -> mCallBack.onDeletePostClicked(mFeedList.get(0).getComment().get(position).getComment_id()
							, position));
		} else {
			viewHolder.deleteComment.
					setOnClickListener(v -> mCallBack.onReportAbuse(mFeedList.get(0).getComment().get(position).getComment_id()
							, position));
		}


		html = mFeedList.get(0).getComment().get(position).getBody();
		// Html.fromHtml folds raw newlines into spaces, so they become <br> tags first. trim runs
		// afterwards, so trailing newlines are not removed. For example, "Hi\nthere\n" becomes
		// "Hi<br>there<br>". getBody must not be null here.
		html = html.replace("\n", "<br>");
		html = html.trim();

		// The line limit is reset on every bind, because the expand click sets it to
		// Integer.MAX_VALUE and a recycled row would otherwise stay expanded.
		viewHolder.feedDescription.setMaxLines(MAX_LINES);
		viewHolder.feedDescription.setText(Html.fromHtml(html));
		setFeedDescVisibility(viewHolder.feedDescription);

		final String finalHtml = html;
		// The line count is only known after layout, so it is checked in a layout listener. The
		// listener removes itself at the first callback that has a Layout.
		viewHolder.feedDescription.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Layout l = viewHolder.feedDescription.getLayout();
				if (l != null) {
					viewHolder.feedDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					int lines = l.getLineCount();
					// "See more" is shown only when the body runs past MAX_LINES and the view is
					// not already expanded.
					if (lines > MAX_LINES && viewHolder.feedDescription.getMaxLines() != Integer.MAX_VALUE) {
						viewHolder.feedDescription.setClickable(true);
						viewHolder.feedDescription.setFocusable(true);
						CharSequence seq =
								Html.fromHtml("<font color='#666666'>" + "..." + "</font>" + "See more");
						viewHolder.showMore.setText(seq);
						viewHolder.showMore.setVisibility(View.VISIBLE);
					} else {
						viewHolder.feedDescription.setClickable(false);
						viewHolder.showMore.setVisibility(View.GONE);
						viewHolder.feedDescription.setFocusable(false);
					}

				}
			}
		});

		// Reaction values: 1 = like, 0 = dislike, 2 = confuse
		viewHolder.feedLikes.setOnClickListener(v -> {
			// The holder and position are recorded before the callback runs, so notifyDataSet can
			// find this row. The parent feed's id and the feed itself are passed, along with the
			// row position.
			setmvvh(holder);
			setReactionPosition(position);
			mCallBack
					.onReactionClicked
							(mFeedList.get(0).getId(), 1, position, mFeedList.get(0));
		});
		viewHolder.feedUnLikes.setOnClickListener(v -> {
			setmvvh(holder);
			setReactionPosition(position);
			mCallBack
					.onReactionClicked(mFeedList.get(0).getId(),
							0, position, mFeedList.get(0));
		});
		viewHolder.feedAbout.setOnClickListener(v -> {
			setmvvh(holder);
			setReactionPosition(position);
			mCallBack
					.onReactionClicked(mFeedList.get(0).getId(),
							2, position, mFeedList.get(0));
		});

		// Tapping the body expands it: the full text, unlimited lines, no ellipsis and no "See
		// more" label. The view is then made non-clickable.
		viewHolder.feedDescription.setOnClickListener(v -> {
			try {
				viewHolder.showMore.setVisibility(View.GONE);
				viewHolder.feedDescription.setText(Html.fromHtml(finalHtml));
				viewHolder.feedDescription.setMaxLines(Integer.MAX_VALUE);
				viewHolder.feedDescription.setEllipsize(null);

				viewHolder.feedDescription.setClickable(false);
				viewHolder.feedDescription.setFocusable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	/**
	 * Hides the description when its text is null or empty, and shows it otherwise.
	 */
	protected void setFeedDescVisibility(TextView descTv) {
		if (StringUtil.isNullOrEmpty(String.valueOf(descTv.getText()))) {
			descTv.setVisibility(View.GONE);
		} else {
			descTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Public so the reaction position can also be set from outside the click listeners.
	 */
	public void setReactionPosition(int reactionPosition) {
		this.reactionPosition = reactionPosition;
	}

	private void setmvvh(RecyclerView.ViewHolder holder) {
		mvvh = holder;

	}

	/**
	 * Returns 0 when the feed list is null or empty, or the first feed has no comment list.
	 * Otherwise it returns the size of that comment list.
	 */
	@Override
	public int getItemCount() {
		if (mFeedList != null && mFeedList.size() > 0
				&& mFeedList.get(0).getComment() != null) {
			return mFeedList.get(0).getComment().size();
		}

		return 0;
	}

	/**
	 * A comment with no attachment, or an attachment with no type, is text (1). Image, link and
	 * audio map to 3, 2 and 4. Any other type string, video included, maps to 5.
	 */
	@Override
	public int getItemViewType(int position) {
		Attachment feedAttachment = mFeedList.get(0).getComment().get(position).getAttachment();
		if (feedAttachment != null && feedAttachment.getType() != null) {
			if (FeedType.IMAGE.getName().equals(feedAttachment.getType())) {
				return 3;
			} else if (FeedType.LINK.getName().equals(feedAttachment.getType())) {
				return 2;
			} else if (FeedType.AUDIO.getName().equals(feedAttachment.getType())) {
				return 4;
			} else {
				return 5;
			}
		} else {
			return 1;
		}
	}

	/**
	 * Returns the placeholder at this order, or null when the order is past the end of orderList.
	 */
	@Nullable
	@Override
	public Object getKeyForOrder(int order) {
		return orderList != null && orderList.size() > order ? orderList.get(order) : null;
	}

	/**
	 * indexOf relies on Object.equals, which is identity for these placeholders. Only the exact
	 * instances held in orderList match, and any other key gives null.
	 */
	@Nullable
	@Override
	public Integer getOrderForKey(@NonNull Object key) {
		int order = orderList.indexOf(key);
		return order >= 0 ? order : null;
	}

	List<Feed> getFeedList() {
		return mFeedList;
	}

	/**
	 * When the listener reports a playing position of zero or more, a full notifyDataSetChanged is
	 * avoided, since it would rebind every row, the playing one included. A reacted video or audio
	 * row is repainted in place by updateReaction. Any other reacted row is refreshed alone
	 * through notifyItemChanged. With nothing playing, every row is rebound.
	 */
	void notifyDataSet() {
		if (mVideoPlayerListener.getCurrentlyPlayingPos() >= 0) {
			if (mvvh instanceof VideoViewHolder || mvvh instanceof AudioViewHolder) {
				updateReaction();
			} else {
				notifyItemChanged(reactionPosition);
			}

		} else {
			notifyDataSetChanged();
		}
	}

	/**
	 * Repaints the reaction views of mvvh directly and writes the matching like, dislike and
	 * confuse flags into the comment. For example, user_reacted 1 sets like to true and the other
	 * two to false. It uses the holder's current adapter position rather than reactionPosition, so
	 * the comment is read by where the row sits now.
	 */
	private void updateReaction() {
		BaseViewHolder viewHolder;
		// notifyDataSet calls this only when mvvh is a video or audio holder, so the cast holds.
		viewHolder = (BaseViewHolder) mvvh;
		// A holder no longer bound to a position cannot be repainted, so the stored position is
		// refreshed through the adapter instead.
		if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
			notifyItemChanged(reactionPosition);
			return;
		}


		CommentReaction feedReaction = mFeedList.get(0).
				getComment().get(viewHolder.getAdapterPosition()).getReaction();
		// With a null reaction, neither the views nor the comment flags are changed.
		if (feedReaction != null) {
			switch (mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).
					getUser_reacted()) {

				case 0:
					viewHolder.feedUnLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.dislike_color));
					viewHolder.feedLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedAbout.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedUnLikes.setText(String.valueOf(feedReaction.getDislike_cnt()));
					mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).setCommentLike(false);
					mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).setCommentDislike(true);
					mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).setCommentConfuse(false);
					viewHolder.feedUnLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_selected,
									0, 0, 0);
					viewHolder.feedLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected,
									0, 0, 0);
					viewHolder.feedAbout
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected,
									0, 0, 0);
					viewHolder.feedAbout.setText(String.valueOf(feedReaction.getConfuse_cnt()));
					viewHolder.feedLikes.setText(String.valueOf(feedReaction.getLike_cnt()));
					break;
				case 1:
					viewHolder.feedLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.green_snack_bg));
					viewHolder.feedUnLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedAbout.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedLikes.setText(String.valueOf(feedReaction.getLike_cnt()));
					viewHolder.feedLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_selected,
									0, 0, 0);
					viewHolder.feedUnLikes.setText(String.valueOf(feedReaction.getDislike_cnt()));
					viewHolder.feedAbout.setText(String.valueOf(feedReaction.getConfuse_cnt()));
					mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).setCommentLike(true);
					mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).setCommentDislike(false);
					mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).setCommentConfuse(false);
					viewHolder.feedAbout
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected,
									0, 0, 0);
					viewHolder.feedUnLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected,
									0, 0, 0);
					break;
				case 2:

					viewHolder.feedAbout.setTextColor(ContextCompat.
							getColor(mContext, R.color.confuse_color));
					viewHolder.feedLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedUnLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedUnLikes.setText(String.valueOf(feedReaction.getDislike_cnt()));
					viewHolder.feedLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected,
									0, 0, 0);
					viewHolder.feedUnLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected,
									0, 0, 0);
					viewHolder.feedAbout.setText(String.valueOf(feedReaction.getConfuse_cnt()));
					mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).setCommentLike(false);
					mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).setCommentDislike(false);
					mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).setCommentConfuse(true);
					viewHolder.feedAbout
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_selected,
									0, 0, 0);
					viewHolder.feedLikes.setText(String.valueOf(feedReaction.getLike_cnt()));
					break;
				default:
					viewHolder.feedLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedUnLikes.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedAbout.setTextColor(ContextCompat.
							getColor(mContext, R.color.feed_text_color));
					viewHolder.feedLikes.setText(String.valueOf(feedReaction.getLike_cnt()));
					viewHolder.feedUnLikes.setText(String.valueOf(feedReaction.getDislike_cnt()));
					viewHolder.feedAbout.setText(String.valueOf(feedReaction.getConfuse_cnt()));
					mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).setCommentLike(false);
					mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).setCommentDislike(false);
					mFeedList.get(0).getComment().get(viewHolder.getAdapterPosition()).setCommentConfuse(false);
					viewHolder.feedLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_unselected,
									0, 0, 0);
					viewHolder.feedUnLikes
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dislike_unselected,
									0, 0, 0);
					viewHolder.feedAbout
							.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confuse_unselected,
									0, 0, 0);

					break;

			}
		}
	}

	/**
	 * Swaps in a new feed list and rebuilds orderList before notifying, so the cache keys match
	 * the new comment count. The list must be non-empty, because createOrderList reads index 0.
	 */
	public void setData(List<Feed> response) {
		mFeedList = response;
		createOrderList();
		notifyDataSetChanged();
	}

}
