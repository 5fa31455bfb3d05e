/*
 * Shows one post, or one comment in reply mode, at the top of a list followed by its comments or
 * replies, and routes every user action on that list to a presenter. Arguments read in initLayout
 * decide which load request delegateCommentData sends, and the presenter answers through
 * onCommentResponse, onReplyResponse or onNoCommentPost, which fill the adapter's feed list.
 * Card-menu, delete, report, bookmark and reaction handlers first record the chosen position in
 * mCardPosition or an id in actionId, and later callbacks read those fields, so the menu click
 * must come before the option handler. The top item sits at adapter position 0 and comment i sits
 * at position i + 2, which is why comment lookups index the first feed's comment list with
 * position - 2.
 */
package com.dradalio.governeye.ui.home.comment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.listener.VideoPlayerListener;
import com.dradalio.governeye.model.comment.CommentDeleteRequest;
import com.dradalio.governeye.model.comment.CommentResponse;
import com.dradalio.governeye.model.deletepost.DeletePost;
import com.dradalio.governeye.model.home.BookmarkRequest;
import com.dradalio.governeye.model.home.DeletePostResponse;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.FeedResponse;
import com.dradalio.governeye.model.home.custompost.StatisticsResponse;
import com.dradalio.governeye.model.home.feed.BookmarkResponse;
import com.dradalio.governeye.model.home.reactions.CommentReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionResponse;
import com.dradalio.governeye.model.reply.CommentReply;
import com.dradalio.governeye.network.NetworkApi;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.comment.CommentContract;
import com.dradalio.governeye.ui.home.EmbeddedPostDialog;
import com.dradalio.governeye.ui.home.feed.BaseFeedAdapter;
import com.dradalio.governeye.ui.home.feed.BaseFeedFragment;
import com.dradalio.governeye.ui.home.feed.BaseViewHolder;
import com.dradalio.governeye.ui.home.feed.CardOptionBSheetFragment;
import com.dradalio.governeye.ui.home.feed.VideoViewHolder;
import com.dradalio.governeye.ui.home.feed.WebActivity;
import com.dradalio.governeye.ui.home.post.CreatePostActivity;
import com.dradalio.governeye.ui.imageview.ImageViewActivity;
import com.dradalio.governeye.ui.profile.ProfileActivity;
import com.dradalio.governeye.utils.CommentUtils;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.LinkDownloadManager;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.RequestPermissionUtil;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CommentFragment extends BaseFeedFragment implements
    CommentContract.View,
    CommentListAdapter.CommentCallback,
    VideoPlayerListener {

  private static final String TAG = "CommentFragment";
  /**
   * View-type codes compared against adapter item types and post types in getCategory,
   * onCardOptionClick, onCardOptionClick's download flag and downloadFile.
   */
  public static final int TYPE_COMMENT_HEADING = 9;
  public static final int TYPE_COMMENT_TEXT = 8;
  public static final int TYPE_COMMENT_AUDIO = 7;
  public static final int TYPE_COMMENT_LINK = 6;
  public static final int TYPE_COMMENT_IMAGE = 5;
  public static final int TYPE_COMMENT_VIDEO = 10;
  @BindView(R.id.linerLayout)
  public LinearLayout layout;
  @BindView(R.id.txt_no_cmnt_post)
  TextView mTxtNoPost;
  @BindView(R.id.txt_add_commnt)
  TextView mTxtAddComment;
  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout mRefreshLayout;
  private CommentContract.Presenter mPresenter;
  private CommentListAdapter mAdapter;
  /**
   * Set from the "is_comment" argument; true means the top item is a comment and the rows below
   * are its replies, which changes titles, delete targets, report targets and the add button text.
   */
  private boolean isReply;
  private LinearLayoutManager llm;
  private String mActionId;
  private String mSubjectId;
  private String mPostUsername;
  private String mCommentId;
  private String mShareUrl;
  private String mShortUrlId;
  private String mCategory;
  private StatisticsResponse mStatisticsResponse;
  /**
   * Id of the item last chosen through a card menu, reaction or delete; bookmark, edit, embed,
   * reaction-analysis, delete and report handlers read it, so it always reflects whichever
   * selection happened last.
   */
  private Integer actionId;
  /**
   * Action id from the latest post or comment reaction request; onReactionChanged uses it as the
   * key into the cached comment lists.
   */
  private int actionIdComment;
  /**
   * Snapshot state for onReactionChanged: the new reaction type, and the previous reaction and
   * counts captured before the change is applied.
   */
  private int userCommentReaction;
  private int previousUserReaction;
  private int previousLikeCount;
  private int previousDisLikeCount;
  private int previousConfuseCount;
  private int commentId;
  private int commentPosition;
  private boolean reply;
  /**
   * Remembered so onRequestPermissionsResult can resume the download the user asked for once
   * storage permission is granted.
   */
  private int downloadPosition;
  private int fileType;

  private CommentUICallback mCallback;
  /**
   * Set from the campaign end date in onCommentResponse; while true the add-comment button only
   * shows the post-expired message and reactions are disabled.
   */
  private boolean isCampaignExpired;
  private boolean canReact;
  private boolean mCampaignPost;
  /**
   * Holder whose player was last played or sent fullscreen; onVideoBackPressed moves playback back
   * into it.
   */
  private BaseViewHolder mPlayerHolder;

  private boolean isVIP;

  /**
   * Maps a post id to its comment list, filled only when the loaded post has a nonzero comment
   * count; onReactionChanged reads previous reaction counts from it.
   */
  private HashMap<Integer, List<CommentResponse>> getCommentResponse = new HashMap<>();

  /**
   * Set by refreshFeed so the next successful load scrolls to the last row, then cleared.
   */
  private boolean isRefreshDown = false;

  /**
   * Implemented by the hosting activity; the fragment delegates titles, share state, zoom,
   * fullscreen video, player events, reply navigation and post-deletion to it.
   */
  public interface CommentUICallback {

    void zoomImageFromThumb(View view, String mediaUrl);

    void onVideoFullScreen(PlayerView videoPlayer);

    void onReplyClick(String actionId, String subjectId, String postUsername, String category);

    /**
     * Default body does nothing, so a host must override it to react; this fragment itself only
     * calls the category overload.
     */
    default void onReplyClick(String actionId, String subjectId, String postUsername,
        boolean isVIP) {
    }

    void onPlayerError(ExoPlaybackException error);

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onDeleteFeed(boolean refreshFeed);

    void setShareUrl(String url);

    void setTitle(String title);

    void setShareVisibility(boolean visible);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A host that does not implement the interface is only logged here, leaving mCallback null,
      // while the header updates in delegateCommentData call it unconditionally.
      mCallback = (CommentUICallback) context;
    } catch (ClassCastException excep) {
      Logger.err(TAG, "Error while casting callback, Activity must implement FeedUICallback",
          excep);
    }
  }

  @Override
  protected void initLayout(View view) {
    super.initLayout(view);

    final Bundle bundle = getArguments();
    if (bundle != null) {
      // Argument keys: "mp_mla" is forwarded with reactions and deletes, "s_url_id" loads by short
      // URL, and "comment_id" switches the load to replies.
      isVIP = bundle.getBoolean("mp_mla");
      mCampaignPost = bundle.getBoolean("campaign_post", false);
      canReact = bundle.getBoolean("can_react", true);
      mShortUrlId = bundle.getString("s_url_id");
      mActionId = bundle.getString("comment_key");
      mSubjectId = bundle.getString("subject_key");
      mCommentId = bundle.getString("comment_id");
      isReply = bundle.getBoolean("is_comment");
      mCategory = bundle.getString("category");
    }

    // Created after isReply is read because the adapter is built for either comment or reply mode.
    mAdapter = new CommentListAdapter(getActivity(), this, isReply);

    llm = new LinearLayoutManager(getActivity());
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(llm);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setCacheManager(mAdapter);

    // For "pm_comment" screens the add button is hidden unless the "can_comment " flag (key as
    // spelled, with trailing space) is true.
    if (getArguments().getBoolean("pm_comment")) {
      if (!getArguments().getBoolean("can_comment ")) {
        mTxtAddComment.setVisibility(View.GONE);
      }
    }

    // Add-comment flow: logged-out users get the login dialog, expired campaigns get a snackbar,
    // otherwise CreatePostActivity opens for the top item; startActivityForResult is called on the
    // activity, so request code 500 is delivered to the activity's onActivityResult.
    mTxtAddComment.setOnClickListener(v -> {
      if (SharedPrefHandler.getInstance(getActivity()).getBoolean("login")) {
        if (isCampaignExpired) {
          showSnackbar(getString(R.string.post_expired));
          return;
        }
        if (getActivity() != null) {
          final List<Feed> feedList = mAdapter.getFeedList();
          // Needs a loaded feed list; before the first load response the click does nothing.
          if (feedList != null && feedList.size() > 0) {
            Intent intent = new Intent(getActivity(), CreatePostActivity.class);
            intent.putExtra("feed_id", feedList.get(0).getId());
            intent.putExtra("actionid ", (long) feedList.get(0).getId());
            intent.putExtra("post_edt",
                getString(isReply ? R.string.add_valuable_replies : R.string.add_valuable_comments));
            intent.putExtra("post_title", getString(isReply ? R.string.reply : R.string.comm));
            if (getArguments() != null) {
              intent.putExtra("pm_comment",
                  getArguments().getBoolean("pm_comment"));
            }
            // In reply mode the top item's comment id is passed so the new entry is attached as a
            // reply to that comment.
            if (isReply) {
              intent.putExtra("comment_id", feedList.get(0).getCommentId());
            }
            getActivity().startActivityForResult(intent, 500);
          }
        }
      } else {
        onLoginCallback();
      }
    });

    DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) mRecyclerView.getItemAnimator();
    // Turning off change animations stops the cross-fade that notifyItemChanged would play after
    // every reaction count update.
    defaultItemAnimator.setSupportsChangeAnimations(false);

    // First load passes false so a progress dialog is shown; pull-to-refresh passes true and
    // relies on the refresh spinner instead.
    delegateCommentData(false);
    // An "isItemRejected" extra of 1 disables the items unless this is a campaign post; any other
    // value of that extra leaves the state untouched, and without the extra items are explicitly
    // enabled.
    if (getActivity() != null && getActivity().getIntent().hasExtra("isItemRejected")) {
      if (getActivity().getIntent().getIntExtra("isItemRejected", 0) == 1) {
        if (!mCampaignPost) {
          mAdapter.setiSItemDisable(true);
          mAdapter.notifyDataSet();
        }
      }
    } else {
      mAdapter.setiSItemDisable(false);
      mAdapter.notifyDataSet();
    }

    checkModerator();
    // Offline, the swipe gesture is disabled and the spinner stopped instead of sending a request.
    mRefreshLayout.setOnRefreshListener(() -> {
      if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
        delegateCommentData(true);
      } else {
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setRefreshing(false);
        showInternetMsg(false);
      }
    });
    mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
        android.R.color.holo_green_light,
        android.R.color.holo_orange_light,
        android.R.color.holo_red_light);
  }

  @Override
  protected int getLayout() {
    return R.layout.fragment_comment;
  }

  /**
   * With pullToRefresh true the list is shown and the empty text hidden before the no-network
   * snackbar.
   */
  private void showInternetMsg(boolean pullToRefresh) {
    if (getView() != null) {
      if (pullToRefresh) {
        handleVisibility(View.VISIBLE, View.GONE);
      }
      showSnackbar(getString(R.string.nonetwork));
    }
  }

  private void checkModerator() {
    // users at level 7 may not add comments
    if (SharedPrefHandler.getInstance(getActivity()).getInt("level_id") == 7) {
      mTxtAddComment.setEnabled(false);
    }
  }

  private void handleVisibility(int layoutVisibility, int textVisibility) {
    handleVisibility(layoutVisibility, textVisibility, null);
  }

  /**
   * A null reason keeps whatever text the empty-state view already had.
   */
  private void handleVisibility(int layoutVisibility, int textVisibility, String reason) {
    layout.setVisibility(layoutVisibility);
    mTxtNoPost.setVisibility(textVisibility);
    if (reason != null) {
      mTxtNoPost.setText(reason);
    }
  }

  /**
   * Called after a loaded post turns out to be a campaign, so the title switches to the campaign
   * heading.
   */
  private void updateText() {
    if (isReply) {
      mTxtAddComment.setText(getString(R.string.addreply));
      mCallback.setTitle(getString(R.string.replies));
      mCallback.setShareVisibility(false);
    } else {
      mTxtAddComment.setText(getString(R.string.addcomment));
      mCallback.setTitle(getString(mCampaignPost ? R.string.campaign_post : R.string.comment));
      mCallback.setShareVisibility(true);
    }

  }

  /**
   * Header texts are set first, then one request is chosen: a short URL id wins; else a comment id
   * asks for replies; else action and subject ids ask for comments; with none of them set no
   * request is sent.
   */
  public void delegateCommentData(boolean isPullToRefresh) {

    if (isReply) {
      mTxtAddComment.setText(getString(R.string.addreply));
      mCallback.setTitle(getString(R.string.replies));
      mCallback.setShareVisibility(false);
    } else {
      mTxtAddComment.setText(getString(R.string.addcomment));
      mCallback.setTitle(getString(mCampaignPost ? R.string.campaign_post : R.string.comment));
      mCallback.setShareVisibility(true);
    }

    // setPresenter must run before any load; without a presenter the method logs and returns after
    // the header update.
    if (mPresenter == null) {
      Logger.err(TAG, "Error while fetching comments",
          new Exception("Presenter becoming null while fetching comments"));
      return;
    }
    if (!isPullToRefresh) {
      showDialog();
    }

    if (StringUtil.isNullOrEmpty(mShortUrlId)) {
      if (!StringUtil.isNullOrEmpty(mCommentId)) {
        mPresenter.delegateReply(mActionId, mSubjectId, mCommentId);
      } else if (!StringUtil.isNullOrEmpty(mActionId) && !StringUtil.isNullOrEmpty(mSubjectId)) {
        mPresenter.delegateComment(mActionId, mSubjectId);
      }
    } else {
      mPresenter.delegateComment(mShortUrlId);
    }
  }

  public void refreshFeed() {
    isRefreshDown = true;
    delegateCommentData(true);
  }

  /**
   * On API 23 and above both read and write storage must already be granted; otherwise only write
   * permission is requested under code 100, and the saved position and type resume the download
   * later.
   */
  public void onDownloadClick(final int position, int postType) {
    downloadPosition = position;
    fileType = postType;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (RequestPermissionUtil.checkPermission(getActivity(),
          android.Manifest.permission.READ_EXTERNAL_STORAGE) &&
          RequestPermissionUtil.checkPermission(getActivity(),
              android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        downloadFile(position, postType);
      } else {

        requestPermissions(
            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}
            , 100);
      }
    } else {
      downloadFile(position, postType);
    }
  }

  /**
   * Position indexes the feed list, not the comment list; videos use the mp4 link, images download
   * every link in the multi-image list one by one, and other types use the single link.
   */
  public void downloadFile(int position, int postType) {
    if (getActivity() != null) {
      LinkDownloadManager downloadManager = new LinkDownloadManager(getActivity());
      if (postType == TYPE_COMMENT_VIDEO) {
        downloadManager.downloadCommentFile(
            mAdapter.getFeedList().get(position).getAttachment().getMp4href(),
            postType);
      } else if (postType == TYPE_COMMENT_IMAGE) {
        for (String link : mAdapter.getFeedList().get(position).getAttachment().getHref_multi()) {
          downloadManager.downloadFile(link, postType);
        }
      } else {
        downloadManager.downloadCommentFile(
            mAdapter.getFeedList().get(position).getAttachment().getHref(), postType);
      }
    }
  }

  @Override
  public void setPresenter(@NonNull CommentContract.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override
  public void onResponseFailure(Throwable throwable) {
    // Exceptions while updating the UI here are logged instead of propagating from the failure
    // callback.
    try {
      hideDialog();
      mRefreshLayout.setRefreshing(false);
      showSnackbar(throwable.getMessage());
      Logger.err(TAG, throwable.toString());
    } catch (Exception exception) {
      Logger.err(TAG, "onResponseFailure", exception);
    }
  }

  @Override
  public void onCommentResponse(FeedResponse feedResponse) {
    // The first entry of the response data is treated as the post; its ids, author name and share
    // URL replace the argument values, so later requests work even when the screen was opened by
    // short URL.
    if (feedResponse != null && feedResponse.getData() != null
        && feedResponse.getData().getData() != null) {
      mRefreshLayout.setRefreshing(false);
      handleVisibility(View.VISIBLE, View.GONE);
      mActionId = String.valueOf(feedResponse.getData().getData().get(0).getId());
      mSubjectId = String.valueOf(feedResponse.getData().getData().get(0).getSubjectId());
      mPostUsername = feedResponse.getData().getData().get(0).getUname();
      mShareUrl = feedResponse.getData().getData().get(0).getShortUrl();
      mCallback.setShareUrl(feedResponse.getData().getData().get(0).getShortUrl());
      mAdapter.setFeedList(feedResponse.getData().getData());

      // Only posts with comments are cached, so a reaction on a post with zero comments finds no
      // cache entry in onReactionChanged.
      if (mAdapter.getFeedList().get(0).getCommentCnt() != 0) {
        getCommentResponse.put(mAdapter.getFeedList().get(0).getId(),
            mAdapter.getFeedList().get(0).getComment());

      }

      if (isRefreshDown) {
        mRecyclerView
            .smoothScrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
        isRefreshDown = false;
      }

      // A campaign end date marks the post as a campaign: the header is refreshed and the date,
      // parsed as a long, decides whether reactions stay enabled.
      if (feedResponse.getData().getData().get(0).getCampaignEndDate() != null) {
        mCampaignPost = true;
        updateText();
        isCampaignExpired = DateTimeUtils
            .isPreviousDate(
                Long.parseLong(feedResponse.getData().getData().get(0).getCampaignEndDate()));
        mAdapter.setReactionEnable(!isCampaignExpired);
        mAdapter.setCampaignPost(mCampaignPost);
        mAdapter.setTargetUser(canReact);
      }

    }

    // Runs even when the response was empty, so the progress dialog never stays open after a
    // reply.
    hideDialog();
    // Statistics are fetched for campaign posts only when the user's level is 1 or 2 or equals the
    // post's level; for example a level 3 user gets them on a level 3 post but not on a level 5
    // post.
    if (mCampaignPost) {
      final int campaignLevel = SharedPrefHandler.getInstance(getActivity())
          .getInt("level_id");
      if (feedResponse != null && getArguments() != null
          && feedResponse.getData() != null && feedResponse.getData().getData() != null
          && (campaignLevel == 1
          || campaignLevel == 2
          || campaignLevel == feedResponse.getData().getData().get(0).getLevelId())) {
        mPresenter.delegateStats(mActionId);
      }
    }
  }

  /**
   * Example: a text or link top item, or an image post with 3 links, gives "activity_comment"; an
   * image post with 1 link or any other type gives "core_comment".
   */
  private String getCategory() {
    int itemType = mAdapter.getItemViewType(0);
    return itemType == TYPE_COMMENT_LINK || itemType == TYPE_COMMENT_TEXT ||
        (itemType == TYPE_COMMENT_IMAGE
            && mAdapter.getFeedList().get(0).getAttachment().getHref_multi().size() > 1) ?
        "activity_comment" : "core_comment";
  }

  @Override
  public void onCardOptionClick(int cardPosition, int cardItemType) {
    if (getActivity() == null) {
      return;
    }
    // Stored so the option handlers that run after the sheet closes know which row was chosen.
    mCardPosition = cardPosition;

    final Bundle bundle = new Bundle();
    bundle.clear();

    final List<Feed> feedList = mAdapter.getFeedList();
    if (StringUtil.isNullOrEmpty(mCategory)) {
      mCategory = getCategory();
    }
    // Position 0 opens the post options with bookmark, report, ownership, stats and download
    // flags; positions from 2 upward open options for comment position - 2.
    if (cardPosition == 0) {
      actionId = feedList.get(mCardPosition).getId();
      final Feed feed = feedList.get(cardPosition);
      CardOptionBSheetFragment mCardOptionBSheetFragment = new CardOptionBSheetFragment();
      bundle.putInt("level_id", feed.getLevelId());
      bundle.putInt("bookmark_key", Objects.requireNonNull(feed).getIsBookmarked() ? 1 : 0);
      bundle.putInt("report_abuse", feed.getIsReportabused() ? 1 : 0);
      bundle.putBoolean("is_comment", isReply);
      bundle.putBoolean("embedded_post", feedList.get(cardPosition).getIsDisplay());
      if (getArguments() != null) {
        bundle.putBoolean("campaign_post", mCampaignPost);
        // Statistics are offered only when the logged-in user name matches the post author,
        // ignoring case.
        bundle.putBoolean("show_stats", SharedPrefHandler.getInstance(getActivity())
            .getString("u_name").equalsIgnoreCase(mPostUsername));
      }

      if (StringUtil.isStringEqual(feed.getUname(),
          SharedPrefHandler.getInstance(getActivity()).getString("u_name"))) {
        bundle.putBoolean("same_user", true);
      } else {
        bundle.putBoolean("same_user", false);
      }
      // Text and link items have nothing to download, so the sheet hides that option for them.
      if (cardItemType == TYPE_COMMENT_TEXT || cardItemType == TYPE_COMMENT_LINK) {
        bundle.putBoolean("can_download", false);
        bundle.putInt("post_type", cardItemType);
      } else {
        bundle.putBoolean("can_download", true);
        bundle.putInt("post_type", cardItemType);
      }
      mCardOptionBSheetFragment.setArguments(bundle);
      mCardOptionBSheetFragment.show(getActivity().getSupportFragmentManager(),
          CardOptionBSheetFragment.class.getSimpleName());
    } else {
      actionId = feedList.get(0).getComment().get(cardPosition - 2).getComment_id();
      if (cardPosition >= 2) {
        CardOptionBSheetFragment mCardOptionBSheetFragment = new CardOptionBSheetFragment();
        // Passes the adapter position of the comment so the sheet knows it is acting on a comment
        // rather than the post.
        bundle.putInt("comment_post", cardPosition);
        bundle.putInt("report_abuse",
            (mAdapter.getFeedList().get(0).getComment().get(cardPosition - 2).isReport_abused()) ? 1
                : 0);
        bundle.putInt("can_delete",
            (mAdapter.getFeedList().get(0).getComment().get(cardPosition - 2).isCan_delete_comment())
                ? 1 : 0);
        bundle.putBoolean("same_user", StringUtil.isStringEqual(
            mAdapter.getFeedList().get(0).getComment().get(cardPosition - 2).getPosterName(),
            SharedPrefHandler.getInstance(getActivity()).getString("u_name")));
        mCardOptionBSheetFragment.setArguments(bundle);
        mCardOptionBSheetFragment.show(getActivity().getSupportFragmentManager(),
            CardOptionBSheetFragment.class.getSimpleName());
      }

    }
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only results for request code 100 are counted; any other code leaves granted at 0 and shows
    // the permission snackbar.
    int granted = 0;
    if (requestCode == 100) {
      for (int permission : grantResults) {
        if (permission == PackageManager.PERMISSION_GRANTED) {
          granted++;
        }
      }
    }

    // Since && binds tighter than ||, this reads (2 granted on API 26+) or (1 granted on API 23+);
    // onDownloadClick asks for write permission alone, so on API 28 one grant gives granted = 1
    // and the download starts.
    if (granted == 2 && Build.VERSION.SDK_INT >= 26 || granted == 1
        && Build.VERSION.SDK_INT >= 23) {
      downloadFile(downloadPosition, fileType);
    } else {
      showSnackbar(getString(R.string.media_download_permission_required));
    }
  }

  public void onShareClick() {
    // Operator precedence makes campaign posts always shareable, while other posts share only when
    // arguments exist and the screen was not opened from a notification.
    if (getActivity() != null && getArguments() != null &&
        !getArguments().containsKey("from_notification") || mCampaignPost) {
      Log.d(TAG, "onShareClick: ");
      Intent sharingIntent = new Intent();
      sharingIntent.setAction(Intent.ACTION_SEND);
      // mShareUrl is filled by onCommentResponse, so before a load response the shared text is
      // null.
      sharingIntent.putExtra(Intent.EXTRA_TEXT, mShareUrl);
      sharingIntent.setType("text/plain");
      getActivity().startActivity(Intent.createChooser(sharingIntent, "Share link"));
    }

  }

  @Override
  public void onBookmarkResponse(BookmarkResponse response) {
    // Bookmark responses always update the first feed item, which is the post.
    mAdapter.getFeedList().get(0).setIsBookmarked(true);
  }

  @Override
  public void onUnbookmarkResponse(BookmarkResponse response) {
    mAdapter.getFeedList().get(0).setIsBookmarked(false);
  }

  @Override
  public void onReactionResponse(ReactionResponse response) {

  }

  public void onReactionAnalysisClick(int position) {
    Intent reactionIntent = new Intent(getActivity(), WebActivity.class);
    // Uses actionId from the last card selection; the position argument is not consulted.
    reactionIntent.putExtra("url_key", NetworkApi.getReactionUrl(actionId));
    reactionIntent.putExtra("title_key", getString(R.string.reaction_analys));
    startActivity(reactionIntent);
  }

  @Override
  public void onCommentOptionClicked(final int position, final int action, int typeOfAction) {

  }

  @Override
  public void onOneLinePostClick(int position, int action, boolean isOneLiner) {

  }

  @Deprecated
  public void onReactionChanged(int reaction) {
    mAdapter.getFeedList().get(0).getComment().get(reaction - 2).setUser_reacted(userCommentReaction);

    List<CommentResponse> cachedComment = getCommentResponse.get(actionIdComment);
    previousLikeCount = cachedComment.get(reaction - 2).getReaction().getLike_cnt();
    previousDisLikeCount = cachedComment.get(reaction - 2).getReaction().getDislike_cnt();
    previousConfuseCount = cachedComment.get(reaction - 2).getReaction().getConfuse_cnt();

    // reaction types: 0 = dislike, 1 = like, 2 = confuse
    switch (mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getUser_reacted()) {
      case 0:

        if (previousUserReaction == 1 && previousLikeCount != 0) {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setLike_cnt(previousLikeCount - 1);
        } else {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setLike_cnt(previousLikeCount);
        }
        if (previousUserReaction == 2 && previousConfuseCount != 0) {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setConfuse_cnt(previousConfuseCount - 1);
        } else {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setConfuse_cnt(previousConfuseCount);
        }

        mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
            .setDislike_cnt(previousDisLikeCount + 1);
        mAdapter.getFeedList().get(0).getComment().get(reaction - 2).setCommentDislike(true);
        break;

      case 1:
        mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
            .setLike_cnt(previousLikeCount + 1);
        mAdapter.getFeedList().get(0).getComment().get(reaction - 2).setCommentLike(true);

        if (previousUserReaction == 0 && previousDisLikeCount != 0) {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setDislike_cnt(previousDisLikeCount - 1);
        } else {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setDislike_cnt(previousDisLikeCount);
        }
        if (previousUserReaction == 2 && previousConfuseCount != 0) {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setConfuse_cnt(previousConfuseCount - 1);
        } else {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setConfuse_cnt(previousConfuseCount);
        }
        break;

      case 2:

        if (previousUserReaction == 0 && previousDisLikeCount != 0) {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setDislike_cnt(previousDisLikeCount - 1);
        } else {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setDislike_cnt(previousDisLikeCount);
        }

        if (previousUserReaction == 1 && previousLikeCount != 0) {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setLike_cnt(previousLikeCount - 1);
        } else {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setLike_cnt(previousLikeCount);
        }

        mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
            .setConfuse_cnt(previousConfuseCount + 1);
        mAdapter.getFeedList().get(0).getComment().get(reaction - 2).setCommentConfuse(true);
        break;
      default:
        // Any other value clears the reaction, so only the count matching the previous reaction is
        // lowered by one.
        if (previousUserReaction == 1) {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setLike_cnt(previousLikeCount - 1);
        } else {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setLike_cnt(previousLikeCount);
        }
        if (previousUserReaction == 2) {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setConfuse_cnt(previousConfuseCount - 1);
        } else {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setConfuse_cnt(previousConfuseCount);
        }
        if (previousUserReaction == 0) {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setDislike_cnt(previousDisLikeCount - 1);
        } else {
          mAdapter.getFeedList().get(0).getComment().get(reaction - 2).getReaction()
              .setDislike_cnt(previousDisLikeCount);
        }
    }
    // Only the changed comment row is redrawn, at its adapter position.
    mAdapter.notifyItemChanged(reaction);
  }

  public void onBookmarkClick() {
    Log.d(TAG, "onBookmarkClick: ");
    List<Feed> feedList = mAdapter.getFeedList();
    // Bookmarking sends actionId from the card selection, while unbookmarking sends the id of the
    // feed item at mCardPosition.
    if (!feedList.get(mCardPosition).getIsBookmarked()) {
      BookmarkRequest mBookmarkRequest = new BookmarkRequest();
      mBookmarkRequest.setAction_id(actionId);
      mPresenter.delegateBookmark(mBookmarkRequest);
    } else {
      BookmarkRequest mBookmarkRequest = new BookmarkRequest();
      mBookmarkRequest.setAction_id(feedList.get(mCardPosition).getId());
      mPresenter.delegateUnbookmark(mBookmarkRequest);
    }
  }

  @Override
  public void setPosition(int position) {
    mCardPosition = position;
  }

  @Override
  public void onDeleteClick() {
    Log.d(TAG, "onDeleteClick: mCardPosition=>" + mCardPosition);

    // The post at position 0 always gets the confirmation dialog; a comment gets it only when the
    // server marked it deletable, otherwise a snackbar explains it cannot be deleted.
    if (mCardPosition == 0) {
      deleteDialog(mCardPosition);
    } else if (mAdapter.getFeedList().get(0).getComment().get(mCardPosition - 2)
        .isCan_delete_comment() && mCardPosition != 0) {
      deleteDialog(mCardPosition);
    } else if (!mAdapter.getFeedList().get(0).getComment().get(mCardPosition - 2)
        .isCan_delete_comment() && getActivity() != null) {
      showSnackbar(getActivity().getString(R.string.delete_commnet),
          ContextCompat.getColor(getActivity(), R.color.green_snack_bg));
    }
  }

  @Override
  public void showMessage(String message) {
    showSnackbar(message);
  }

  private void deleteDialog(final int position) {
    // Confirm handler: position 0 deletes the top comment in reply mode or the whole post
    // otherwise; a comment row is removed locally and its count lowered right after the request is
    // sent, without waiting for the response.
    DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
      switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
          if (position == 0) {
            if (isReply) {
              CommentDeleteRequest mCommentDeleteRequest = new CommentDeleteRequest();
              mCommentDeleteRequest.setAction_id(mActionId);
              mCommentDeleteRequest.setCommentId(mCommentId);
              mPresenter.delegateDeleteComment(mCommentDeleteRequest);
            } else {
              DeletePost mDeletePost = new DeletePost();
              mDeletePost.setAction_id(String.valueOf(actionId));
              mPresenter
                  .delegateDeletePost(String.valueOf(actionId), position, mDeletePost, isVIP);
            }
          } else {
            // actionId is overwritten with the deleted comment's id, so later handlers that read
            // it see this comment.
            actionId = mAdapter.getFeedList().get(0).getComment().get(position - 2).getComment_id();
            CommentDeleteRequest mCommentDeleteRequest = new CommentDeleteRequest();
            mCommentDeleteRequest.setAction_id(String.valueOf(mAdapter.getFeedList().get(0).getId()));
            mCommentDeleteRequest.setCommentId(String
                .valueOf(mAdapter.getFeedList().get(0).getComment().get(position - 2)
                    .getComment_id()));
            mPresenter.delegateDeleteComment(mCommentDeleteRequest);
            mAdapter.getFeedList().get(0).getComment().remove(position - 2);
            mAdapter.getFeedList().get(0)
                .setCommentCnt(mAdapter.getFeedList().get(0).getCommentCnt() - 1);
            mAdapter.notifyItemRemoved(position);
            mAdapter.notifyDataSetChanged();
          }
          break;

        case DialogInterface.BUTTON_NEGATIVE:
          dialog.cancel();
          break;
      }
    };

    String message;
    // Message choice: position 0 uses the comment text in reply mode and the post text otherwise;
    // lower rows use the reply text in reply mode and the comment text otherwise.
    if (position == 0) {
      if (isReply) {
        message = getString(
            R.string.delete_comment_message);
      } else {
        message = getString(
            R.string.deletepostmessage);
      }
    } else {
      if (isReply) {
        message = getString(R.string.delete_reply_message);
      } else {
        message = getString(R.string.delete_comment_message);
      }
    }
    if (getActivity() != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(
          message
      )
          .setPositiveButton(getActivity().getString(R.string.yes), dialogClickListener)
          .setNegativeButton(getActivity().getString(R.string.no), dialogClickListener).show();
    }
  }

  @Override
  public void onDeletePostResposnse(DeletePostResponse deletePostResponse) {
    if (getActivity() != null) {
      // After deleting the post the video is released, the host is told to refresh its feed, and
      // the screen is closed.
      mAdapter.releaseVideoPlayer(true);
      mCallback.onDeleteFeed(true);
      getActivity().onBackPressed();
    }
  }

  @Override
  public void onDeleteCommentPost(DeletePostResponse deletePostResponse) {
    // Relies on mCardPosition still pointing at the deleted row: deleting the top comment in reply
    // mode closes the screen, any other delete reloads the list with a progress dialog and shows
    // the server message.
    if (isReply && mCardPosition == 0) {
      if (getActivity() != null) {
        mAdapter.releaseVideoPlayer(true);
        mCallback.onDeleteFeed(true);
        getActivity().onBackPressed();
      }
    } else {
      if (deletePostResponse != null && getActivity() != null) {
        delegateCommentData(false);
        mAdapter.releaseVideoPlayer(true);
        showSnackbar(deletePostResponse.getMsg(),
            ContextCompat.getColor(getActivity(), R.color.green_snack_bg));
      }
    }
  }

  @Override
  public void onReportAbuseResponse(BookmarkResponse response) {
    if (getActivity() == null) {
      return;
    }
    showSnackbar(response.getMsg(),
        ContextCompat.getColor(getActivity(), R.color.green_snack_bg));
    // Marks the post or the comment at mCardPosition as reported so a repeat report shows the
    // already-reported message.
    if (mCardPosition == 0) {
      mAdapter.getFeedList().get(0).setIsReportabused(true);
    } else {
      mAdapter.getFeedList().get(0).getComment().get(mCardPosition - 2)
          .setReport_abused(true);
    }

    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onCommentResponseFail(int failureId) {

  }

  @Override
  public void onCommentReactionResponse(ReactionResponse reactionResponse, int actionId) {

  }

  @Override
  public void onNoCommentPost(String message) {
    // Hides the list and shows the server's message in the empty-state text.
    hideDialog();
    handleVisibility(View.GONE, View.VISIBLE, message);
  }

  @Override
  public void onReplyResponse(CommentReply commentReply) {
    if (commentReply != null && commentReply.getData() != null) {
      hideDialog();
      mRefreshLayout.setRefreshing(false);
      handleVisibility(View.VISIBLE, View.GONE);
      // Reply payloads are converted into the same feed shape as comment loads, so the adapter
      // handles both alike; caching and the refresh scroll match onCommentResponse.
      mAdapter
          .setFeedList(CommentUtils.generateCommentData(commentReply).getData().getData());
      if (mAdapter.getFeedList().get(0).getCommentCnt() != 0) {
        getCommentResponse.put(mAdapter.getFeedList().get(0).getId(),
            mAdapter.getFeedList().get(0).getComment());

      }

      if (isRefreshDown) {
        mRecyclerView
            .smoothScrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
        isRefreshDown = false;
      }
    }
  }

  public void onEditClick() {
    Log.d(TAG, "onEditClick: ");
    if (getActivity() != null) {
      Intent intent = new Intent(getActivity(), CreatePostActivity.class);
      // The edit screen receives actionId, the id of the last selected item.
      intent.putExtra("edit_post", actionId);
      getActivity().startActivity(intent);
    }
  }

  public void onReportAbuse(int reportPostPosition) {
    // Post at position 0 outside reply mode: campaign posts only show the recorded message without
    // a request; other posts are reported once, using actionId.
    if (mCardPosition == 0 && !isReply && getActivity() != null) {
      if (mCampaignPost) {
        showSnackbar(getString(R.string.report_abuse_recorded),
            ContextCompat.getColor(getActivity(),
                R.color.green_snack_bg));
        return;
      }
      if (!mAdapter.getFeedList().get(0).getIsReportabused()) {
        mPresenter.delegatePostAbuse(String.valueOf(actionId));
      } else {
        showSnackbar(getString(R.string.already_abusive),
            ContextCompat.getColor(getActivity(), R.color.green_snack_bg));
      }
    } else {
      // Otherwise a comment is reported: the top comment in reply mode or the comment at
      // mCardPosition - 2, and the request also carries the category from getCategory when none
      // was given.
      if (StringUtil.isNullOrEmpty(mCategory)) {
        mCategory = getCategory();
      }
      boolean isReportSet;
      if (mCardPosition == 0) {
        actionId = mAdapter.getFeedList().get(0).getCommentId();
        isReportSet = mAdapter.getFeedList().get(0).getIsReportabused();
      } else {
        actionId = mAdapter.getFeedList().get(0).getComment().get(mCardPosition - 2)
            .getComment_id();
        isReportSet = mAdapter.getFeedList().get(0).getComment().get(mCardPosition - 2)
            .isReport_abused();
      }
      if (isReportSet) {
        if (getActivity() != null) {
          showSnackbar(getString(R.string.already_abusive),
              ContextCompat.getColor(getActivity(), R.color.green_snack_bg));
        }

      } else {
        mPresenter.delegatePostAbuse(String.valueOf(actionId), mCategory);
      }
    }
  }

  @Override
  public void onImageFeedClick(View v, String mediaUrl) {
    mCallback.zoomImageFromThumb(v, mediaUrl);
  }

  public void onEmbedPostClick() {
    // The embed address ends in actionId and is wrapped in a blockquote, iframe and script snippet
    // that EmbeddedPostDialog receives.
    String embedData = "https://www.civicwatch.example/embed/" + actionId;
    new EmbeddedPostDialog(getActivity(),
        "<blockquote class=\"container-block-govn\" style=\"margin: 0px\"><span id=\"content-data\" data-href=\""
            + embedData
            + "\" class=\"active\">Please wait while CivicWatch servers are being contacted.</span><iframe id=\"live-govn-data\" style=\"display: none;\" frameborder=\"0\" width=\"500\" height=\"500\" allowTransparency=\"true\"></iframe></blockquote><script src=\"https://www.civicwatch.example//embed.js\"></script>");
  }

  @Override
  protected void onUserReaction(ReactionRequest reactionRequest) {
    // Without arguments the reaction is dropped silently; otherwise the "mp_mla" flag is forwarded
    // and actionIdComment records the post's action id.
    if (getArguments() == null) {
      return;
    }
    mPresenter.delegateReaction(reactionRequest, getArguments().getBoolean("mp_mla"));
    actionIdComment = reactionRequest.getAction_id();
  }

  /**
   * Returns Integer.MIN_VALUE when nothing is loaded, so callers can tell no post from any real
   * reaction value.
   */
  public int getUserReacted() {
    List<Feed> mFeedList = mAdapter.getFeedList();
    if (mFeedList != null) {
      return mFeedList.get(0).getUserReacted();
    } else {
      return Integer.MIN_VALUE;
    }
  }

  public Feed getFeed() {
    List<Feed> mFeedList = mAdapter.getFeedList();
    return mFeedList != null ? mFeedList.get(0) : null;
  }

  @Override
  protected void onUserCommentReaction(CommentReactionRequest commentReactionRequest,
      int reaction) {
    // Records the request details before sending it; outside reply mode the comment's current
    // reaction is captured first, so onReactionChanged can undo the old count.
    userCommentReaction = commentReactionRequest.getAction_type();
    commentId = commentReactionRequest.getComment_id();
    actionIdComment = commentReactionRequest.getAction_id();
    commentPosition = reaction;
    if (!isReply) {
      previousUserReaction = mAdapter.getFeedList().get(0).getComment().get(reaction - 2)
          .getUser_reacted();
    }
    mPresenter.delegateCommentReaction(commentReactionRequest, reaction);
  }

  @Override
  public void onSessionExpire() {
    hideDialog();
    SessionUtils.showSessionExpireDialog(getActivity());
  }

  @Override
  public void onLoginCallback() {
    SessionUtils.loginDialog(getActivity());
  }

  public void releaseMedia() {
    stopVideoPlayer();
  }

  @Override
  protected BaseFeedAdapter getAdapter() {
    return mAdapter;
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    // When a video is about to play, an idle scroll state is reported to the list as though
    // scrolling had stopped, then the event goes to the host.
    if ((playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING)
        && playWhenReady) {
      mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
    mCallback.onPlayerStateChanged(playWhenReady, playbackState);
  }

  @Override
  public void onPlayerError(ExoPlaybackException error) {
    mCallback.onPlayerError(error);
  }

  @Override
  public void onFullscreenClick(VideoViewHolder holder) {
    // Remembers the holder so onVideoBackPressed can move playback back from the fullscreen view.
    mPlayerHolder = holder;
    mCallback.onVideoFullScreen(holder.videoPlayer);
  }

  @Override
  public void onPlayButtonClick(@NonNull BaseViewHolder holder) {
    mPlayerHolder = holder;
    mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
  }

  @Override
  public void setCurrentPosChange(int pos) {
    resetVideoPosition(pos);
  }

  @Override
  public int getItemPos(Feed item) {
    // List.indexOf gives -1 when the item is not in the feed list.
    return mAdapter.getFeedList().indexOf(item);
  }

  @Override
  public int getCurrentlyPlayingPos() {
    return getmVideoPlayingPosition();
  }

  @Override
  public void onFeedAuthorClick(String username) {
    if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
      Intent intent = new Intent(getActivity(), ProfileActivity.class);
      intent.putExtra("other_user", username);
      startActivity(intent);
    } else {
      showSnackbar(getString(R.string.network_error));
    }
  }

  @Override
  public void onReportAbuse() {
    // Delegates to the positional overload, which chooses its target from mCardPosition.
    onReportAbuse(2);
  }

  public void onVideoBackPressed(PlayerView videoPlayer) {
    // Only a VideoViewHolder owns a player view to return to; other holders or none leave playback
    // where it is.
    if (mPlayerHolder == null || !(mPlayerHolder instanceof VideoViewHolder)) {
      return;
    }
    VideoViewHolder videoViewHolder = (VideoViewHolder) mPlayerHolder;
    // ExoPlayer's switchTargetView moves the same player from the fullscreen view back to the
    // row's view without recreating it.
    PlayerView.switchTargetView(videoPlayer.getPlayer(), videoPlayer, videoViewHolder.videoPlayer);
  }

  @Override
  public void onMultiImageFeedClick(ArrayList<String> mediaUrlList, int clickPosition) {
    Intent imageIntent = new Intent(getActivity(), ImageViewActivity.class);
    imageIntent.putExtra("IMAGE_POSITION", clickPosition);
    imageIntent.putStringArrayListExtra("image_list", mediaUrlList);
    startActivity(imageIntent);
  }

  @Override
  public void onOneLinerUserNameClick(String username) {

  }

  @Override
  public void onReplyClick(String commentText) {
    // Playback stops before the host opens replies, passing the current action and subject ids,
    // the given text and the category from getCategory.
    stopVideoPlayer();
    mCallback.onReplyClick(mActionId, mSubjectId, commentText, getCategory());
  }

  public void setReply(boolean reply) {
    this.reply = reply;
    // Clearing mCommentId makes the next delegateCommentData request comments instead of replies.
    mCommentId = null;
  }

  public void onStatsClick() {
    final StatsFragmentBSheetFragment statsSheetFragment = new StatsFragmentBSheetFragment();
    final Bundle bundle = new Bundle();
    // Passes the last statistics response, which stays null until onStatisticsResponse has run.
    bundle.putParcelable("statistics", mStatisticsResponse);
    statsSheetFragment.setArguments(bundle);
    statsSheetFragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(),
        StatsFragmentBSheetFragment.class.getSimpleName());
  }

  @Override
  public void onStatisticsResponse(StatisticsResponse statisticsResponse) {
    mStatisticsResponse = statisticsResponse;
  }
}
