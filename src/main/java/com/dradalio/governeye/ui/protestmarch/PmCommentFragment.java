/*
 * Shows either the comment list of an item or the reply list of one comment, in a video-capable
 * list, and loads that list through the presenter. initLayout reads the arguments, which choose
 * reply or comment mode and supply the ids sent with every request. onViewCreated starts the first
 * load; swipe-to-refresh, refreshPage, a returned activity result and a new post all reload.
 * Presenter callbacks either rebuild the adapter or patch it in place. The adapter's first feed
 * entry holds the comment list that the reaction, delete and abuse handlers index by position.
 * Player events are tracked in mPlayerHolder and mVideoPlayingPosition and forwarded to the host
 * activity's callback.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BaseFragment;
import com.dradalio.governeye.listener.VideoPlayerListener;
import com.dradalio.governeye.model.comment.CommentDeleteRequest;
import com.dradalio.governeye.model.home.DeletePostResponse;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.FeedResponse;
import com.dradalio.governeye.model.home.feed.BookmarkResponse;
import com.dradalio.governeye.model.home.post.PostResponse;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionResponse;
import com.dradalio.governeye.model.reply.CommentReply;
import com.dradalio.governeye.ui.home.comment.CommentActivity;
import com.dradalio.governeye.ui.home.comment.CommentFragment;
import com.dradalio.governeye.ui.home.feed.BaseViewHolder;
import com.dradalio.governeye.ui.home.feed.VideoViewHolder;
import com.dradalio.governeye.ui.home.post.CreatePostActivity;
import com.dradalio.governeye.ui.imageview.ImageViewActivity;
import com.dradalio.governeye.ui.profile.ProfileActivity;
import com.dradalio.governeye.ui.protestmarch.pmCommentPresenter.PmCommentContract;
import com.dradalio.governeye.ui.protestmarch.pmCommentPresenter.PmCommentPresenter;
import com.dradalio.governeye.utils.CommentUtils;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import im.ene.toro.widget.Container;

import java.util.ArrayList;

public class PmCommentFragment extends BaseFragment<PmCommentContract.View, PmCommentContract.Presenter> implements PmCommentContract.View
        , PmAdapterCallBack,
        View.OnClickListener, VideoPlayerListener {
    private static final String TAG = "PmCommentFragment";
    @BindView(R.id.recycler_view_pm)
    public Container mRecyclerView;
    /**
     * Index of the comment awaiting deletion; onDeletePostClicked sets it before the request
     * because onDeleteCommentPost receives no position and removes this row.
     */
    public int mPosition;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.txt_no_comments)
    TextView mNoCommentTxt;
    @BindView(R.id.txt_add_commnt)
    TextView addCommentTxt;
    private PmCommentRecyclerAdapter mAdapter;
    private CommentFragment.CommentUICallback mCallback;
    private String mCommentId, mSubjectId, mActionId;
    /**
     * pageRefresh is set only by refreshPage and cleared once onCommentResponse has pushed data
     * into the existing adapter; canComment controls the add button and is forwarded to the reply
     * screen.
     */
    private boolean isReply, pageRefresh, canComment;
    private LinearLayoutManager llm;
    /**
     * Holder of the last played or fullscreened video; onVideoBackPressed moves the player back
     * into it.
     */
    private BaseViewHolder mPlayerHolder;
    private TextView mHeaderText;
    /**
     * Integer.MIN_VALUE marks that no item is playing; stopVideoPlayer resets the video position
     * to it.
     */
    private int mAudioPlayingPosition = Integer.MIN_VALUE, mVideoPlayingPosition = Integer.MIN_VALUE;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A failed cast is only logged, so mCallback stays null when the host does not implement
        // CommentUICallback, and the zoom and player forwarding methods dereference it.
        try {
            mCallback = (CommentFragment.CommentUICallback) context;
        } catch (ClassCastException e) {
            Logger.err(TAG, "Error while casting callback, Activity must implement FeedUICallback", e);
        }
    }

    @Override
    protected void initLayout(View view) {
        ButterKnife.bind(this, view);
        View headerView = mActivity.findViewById(R.id.toolbar);
        // Without arguments the ids stay null and getCommmentList sends no request at all.
        if (getArguments() != null) {
            isReply = getArguments().getBoolean("is_comment");
            mCommentId = getArguments().getString("comment_id");
            mSubjectId = getArguments().getString("user_id");
            mActionId = getArguments().getString("actionid ");
        }
        mHeaderText = headerView.findViewById(R.id.txt_pm_cat_name);
        mHeaderText.setText(getString(R.string.comment));
        llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        // Defaults to false when there are no arguments, hiding the add-comment button.
        canComment = getArguments() != null && getArguments().getBoolean("can_comment ");
        addCommentTxt.setVisibility(canComment ? View.VISIBLE : View.GONE);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A swipe reloads with isRefresh false and no loader, so onCommentResponse builds a new
        // adapter unless pageRefresh is set.
        mRefreshLayout.setOnRefreshListener(() -> getCommmentList(false, false));
        addCommentTxt.setOnClickListener(this);
        mNoCommentTxt.setText(getString(isReply ? R.string.no_reply_found : R.string.no_comment_found));


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getCommmentList(false, true);
    }

    /**
     * Both branches make the same presenter call; they differ only in the loader, which isRefresh
     * true always shows and isRefresh false shows only when showLoader is set. isRefresh comes
     * back in the response callbacks, where it decides whether the old list is cleared and the
     * view scrolled to the end. When offline, only the spinner is stopped and a snackbar is shown.
     */
    private void getCommmentList(boolean isRefresh, boolean showLoader) {
        if (!ConnectivityUtils.isNetworkEnabled(mActivity)) {
            mRefreshLayout.setRefreshing(false);
            showSnackbar(getString(R.string.nonetwork), Color.RED);
        } else {
            addCommentTxt.setText(getString(isReply ? R.string.addreply : R.string.addcomment));
            if (!isRefresh) {
                if (getArguments() != null) {
                    if (showLoader)
                        showDialog();
                    // Reply mode needs a non-empty comment id; without one, the comment list is
                    // requested even in reply mode.
                    if (isReply && !StringUtil.isNullOrEmpty(mCommentId)) {
                        presenter.delegateReply(mActionId, mSubjectId, mCommentId, isRefresh);
                    } else {
                        presenter.delegateComment(mSubjectId, mActionId, true, isRefresh);
                    }
                }
            } else {
                if (getArguments() != null) {
                    showDialog();
                    if (isReply && !StringUtil.isNullOrEmpty(mCommentId)) {
                        presenter.delegateReply(mActionId, mSubjectId, mCommentId, isRefresh);
                    } else {
                        presenter.delegateComment(mSubjectId, mActionId, true, isRefresh);
                    }
                }
            }
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Clears both the blocking loader and the swipe spinner, because either may be active
        // depending on how the load started.
        hideDialog();
        mRefreshLayout.setRefreshing(false);
        showSnackbar(throwable.getMessage(), ContextCompat.getColor(mActivity, R.color.error_red));
    }

    @Override
    public void onCommentResponse(FeedResponse feedData, boolean isRefresh) {
        hideDialog();
        mRefreshLayout.setRefreshing(false);
        // Reads the first entry of the response data, so that list must not be empty. An empty
        // comment list only shows the empty label and leaves any existing adapter in place.
        if (feedData.getData().getData().get(0).getComment() != null && feedData.getData().getData().get(0).getComment().size() > 0) {
            mNoCommentTxt.setVisibility(View.GONE);
            // After refreshPage, the existing adapter receives the new list instead of being
            // replaced.
            if (pageRefresh && mAdapter != null) {
                mAdapter.setData(feedData.getData().getData());
                pageRefresh = false;
            } else {
                // Because && binds tighter than ||, this branch runs when (isRefresh and an
                // adapter exists) or the activity is gone, and the inner check then does nothing
                // for a detached fragment. Example: with isRefresh true, mAdapter null and an
                // attached activity, the else branch builds the adapter without scrolling.
                if (isRefresh && mAdapter != null || mActivity == null) {
                    if (mActivity != null) {
                        // Empties the old adapter's list before a new adapter replaces it.
                        if (mAdapter.getFeedList() != null && mAdapter.getFeedList().size() > 0)
                            mAdapter.getFeedList().clear();
                        mAdapter = new PmCommentRecyclerAdapter(feedData.getData().getData(), this, mActivity, isReply);
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setCacheManager(mAdapter);
                        // Only a refresh scrolls to the last row, for instance after a post has
                        // been added.
                        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);

                    }
                } else {
                    mAdapter = new PmCommentRecyclerAdapter(feedData.getData().getData(), this, mActivity, isReply);
                    mRecyclerView.setAdapter(mAdapter);
                    mRecyclerView.setCacheManager(mAdapter);

                }
            }
        } else {
            mNoCommentTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReplyResponse(CommentReply replyResponse, boolean isRefresh) {
        hideDialog();
        mRefreshLayout.setRefreshing(false);
        // CommentUtils.generateCommentData turns the reply response into the feed shape, so the
        // same adapter renders replies.
        if (replyResponse.getData() != null) {
            mNoCommentTxt.setVisibility(View.GONE);
            if (isRefresh && mAdapter != null || mActivity == null) {
                if (mActivity != null) {
                    if (mAdapter.getFeedList() != null && mAdapter.getFeedList().size() > 0)
                        mAdapter.getFeedList().clear();
                    mAdapter = new PmCommentRecyclerAdapter(CommentUtils.generateCommentData(replyResponse).getData().getData(), this, mActivity, isReply);
                    mRecyclerView.setAdapter(mAdapter);
                    mRecyclerView.setCacheManager(mAdapter);
                    mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);

                }
            } else {
                mAdapter = new PmCommentRecyclerAdapter(CommentUtils.generateCommentData(replyResponse).getData().getData(), this, mActivity, isReply);
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.setCacheManager(mAdapter);

            }
            // Data can be present yet convert to an empty list or to a first entry without
            // comments; both cases still show the empty label.
            if (mAdapter.getFeedList() == null || mAdapter.getFeedList().size() <= 0 || mAdapter.getFeedList().get(0).getComment() == null)
                mNoCommentTxt.setVisibility(View.VISIBLE);
        } else {
            mNoCommentTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDelegateReactionResponse(ReactionResponse reactionResponse, ReactionRequest request, Feed feed, int position) {
        hideDialog();
        // Sets the clicked comment's own reaction from the request and copies its counts from the
        // feed passed back, then redraws. The position indexes the first feed entry's comment
        // list.
        mAdapter.getFeedList().get(0).getComment().get(position).setUser_reacted(request.getAction_type());
        mAdapter.getFeedList().get(0).getComment().get(position).setReaction(feed.getComment().get(position).getReaction());
        mAdapter.notifyDataSet();
    }

    @Override
    public void onPostResponse(PostResponse postResponse) {
        // A successful post reloads with the refresh flag and the loader.
        getCommmentList(true, true);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        hideDialog();
        showSnackbar(errorMsg, ContextCompat.getColor(mActivity, R.color.error_red));
    }

    @Override
    public void onDeleteCommentPost(DeletePostResponse deletePostResponse) {
        hideDialog();
        // Removes the row saved in mPosition when the delete was confirmed, then notifies the
        // removal and a full change.
        mAdapter.getFeedList().get(0).getComment().remove(mPosition);
        mAdapter.notifyItemRemoved(mPosition);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getFeedList().get(0).getComment().size() == 0)
            mNoCommentTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReportAbuseResponse(BookmarkResponse bookmarkResponse, int position) {
        hideDialog();
        showSnackbar(bookmarkResponse.getMsg(), ContextCompat.getColor(mActivity, R.color.green_snack_bg));
        // Marks the comment as reported, so a later onReportAbuse only shows the already-reported
        // message and sends no request.
        mAdapter.getFeedList().get(0).getComment().get(position).setReport_abused(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReactionClicked(int reactionId, int actionType, int pos, Feed feed) {
        Logger.inf("PmCommentFragment", "ActionTYpe=>" + actionType);
        if (!ConnectivityUtils.isNetworkEnabled(mActivity)) {
            showSnackbar(getString(R.string.nonetwork), Color.RED);
        } else {
            showDialog();
            // The request carries the action type, the reaction id and the id of the comment at
            // pos; the presenter passes the feed and pos back to onDelegateReactionResponse.
            ReactionRequest request = new ReactionRequest();
            request.setAction_type(actionType);
            request.setAction_id(reactionId);
            request.setCommentId(feed.getComment().get(pos).getComment_id());
            presenter.delegateReaction(request, feed, pos);
        }
    }

    @Override
    public void onDeletePostClicked(int postId, int pos) {
        // Connectivity is checked only after the user confirms with yes; no just dismisses the
        // dialog.
        new AlertDialog.Builder(mActivity)
                .setMessage(getString(isReply ? R.string.delete_reply_message : R.string.delete_comment_message))
                .setPositiveButton(mActivity.getString(R.string.yes), (dialog, which) -> {
                    if (!ConnectivityUtils.isNetworkEnabled(mActivity)) {
                        showSnackbar(getString(R.string.nonetwork), Color.RED);
                    } else {
                        showDialog();
                        CommentDeleteRequest request = new CommentDeleteRequest();
                        request.setAction_id(mActionId);
                        request.setCommentId(String.valueOf(postId));
                        mPosition = pos;
                        presenter.delegateDeleteComment(request);
                    }
                })
                .setNegativeButton(mActivity.getString(R.string.no), (dialog, which) -> dialog.dismiss())
                .show();

    }

    @Override
    public void onReportAbuse(int comment_id, int pos) {
        if (mAdapter.getFeedList().get(0).getComment().get(pos).isReport_abused()) {
            showSnackbar(getString(R.string.already_abusive), ContextCompat.getColor(mActivity, R.color.green_snack_bg));
        } else {
            if (!ConnectivityUtils.isNetworkEnabled(mActivity)) {
                showSnackbar(getString(R.string.nonetwork), Color.RED);
            } else {
                showDialog();
                // Sends the comment id with the "activity_comment" type; pos returns in
                // onReportAbuseResponse to mark that row.
                presenter.delegatePostAbuse(String.valueOf(comment_id), "activity_comment", pos);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Opens the post editor with request code 900. When arguments exist, mActionId is parsed
        // both as long and as int, so it must be numeric: "42" gives 42L and 42.
        if (v.getId() == R.id.txt_add_commnt) {
            Intent intent = new Intent(mActivity, CreatePostActivity.class);
            intent.putExtra("pm_comment", true);
            if (getArguments() != null) {
                intent.putExtra("actionid ", Long.parseLong(mActionId));
                intent.putExtra("feed_id", Integer.parseInt(mActionId));
                intent.putExtra("post_edt", getString(isReply ? R.string.add_valuable_replies : R.string.add_valuable_comments));
                intent.putExtra("post_title", getString(isReply ? R.string.reply : R.string.comm));
                // In reply mode the editor also receives the comment id of the adapter's first
                // feed entry.
                if (isReply && mAdapter != null) {
                    intent.putExtra("comment_id", mAdapter.getFeedList().get(0).getCommentId());
                }
            }
            startActivityForResult(intent, 900);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so any activity that returns to this
        // fragment triggers a load with the loader shown.
        getCommmentList(true, true);
    }

    @Override
    public void onFeedAuthorClick(String userId) {
        if (ConnectivityUtils.isNetworkEnabled(mActivity)) {
            Intent intent = new Intent(mActivity, ProfileActivity.class);
            intent.putExtra("other_user", userId);
            startActivity(intent);
        } else {
            showSnackbar(getString(R.string.nonetwork));
        }
    }

    @Override
    public void onImageFeedClick(View imgView, String imgUrl) {
        // Zooming is handed to the host activity through mCallback.
        mCallback.zoomImageFromThumb(imgView, imgUrl);
    }

    @Override
    public void onMultiImageFeedClick(ArrayList<String> imgList, int pos) {
        // Opens the image viewer at the tapped index of the given list.
        Intent intent = new Intent(mActivity, ImageViewActivity.class);
        intent.putExtra("IMAGE_POSITION", pos);
        intent.putStringArrayListExtra("image_list", imgList);
        startActivity(intent);
    }

    @Override
    public void onLinkFeedClick(String url, String description) {
        // Lets the system choose an app that can view the URL.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onAudioPlayingPosChange(int currentPlayingPos) {
        mAudioPlayingPosition = currentPlayingPos;
    }

    @Override
    public void onVideoPlayingPosChange(int currentPlayingPos) {
        mVideoPlayingPosition = currentPlayingPos;
    }

    /**
     * Hands the player from the fullscreen view back to the stored holder's view, only when that
     * holder is a VideoViewHolder.
     */
    public void onVideoBackPressed(PlayerView playerView) {
        if (mPlayerHolder != null && mPlayerHolder instanceof VideoViewHolder)
            PlayerView.switchTargetView(playerView.getPlayer(), playerView, ((VideoViewHolder) mPlayerHolder).videoPlayer);
    }

    public void releaseMedia() {
        stopVideoPlayer();
    }

    public void stopVideoPlayer() {
        resetVideoPosition(Integer.MIN_VALUE);
        // Resets the video position to "none" and reports an idle scroll state, so the container
        // runs its idle-scroll handling again.
        mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    public void resetVideoPosition(int mVideoPlayingPosition) {
        this.mVideoPlayingPosition = mVideoPlayingPosition;
    }

    public int getmVideoPlayingPosition() {
        return mVideoPlayingPosition;
    }

    @Override
    public void onReplyClick(String commentId) {
        // Opens the reply screen for the tapped comment with reactions disabled. It starts from
        // the activity with code 700, so the activity, not this fragment, receives the result.
        if (getArguments() != null) {
            if (!ConnectivityUtils.isNetworkEnabled(mActivity)) {
                showSnackbar(getString(R.string.nonetwork));
            } else {
                if (mActivity != null) {
                    Intent intent = new Intent(mActivity, CommentActivity.class);
                    intent.putExtra("comment_key", mActionId);
                    intent.putExtra("subject_key", mSubjectId);
                    intent.putExtra("comment_id", commentId);
                    intent.putExtra("pm_comment", true);
                    intent.putExtra("can_react", false);
                    intent.putExtra("can_comment ", canComment);
                    mActivity.startActivityForResult(intent, 700);
                }
            }
        }
    }

    /**
     * Sets pageRefresh so the next comment response updates the existing adapter through setData
     * instead of replacing it. Only onCommentResponse clears the flag.
     */
    public void refreshPage() {
        pageRefresh = true;
        getCommmentList(false, false);
    }

    @Override
    public void onSessionExpire() {
        hideDialog();
        SessionUtils.showSessionExpireDialog(mActivity);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // When playback is ready or buffering and set to play, an idle scroll state is reported to
        // the container. Every state change is also forwarded to the host.
        if ((playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING) && playWhenReady)
            mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        mCallback.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        mCallback.onPlayerError(error);
    }

    @Override
    public void onFullscreenClick(VideoViewHolder currentHolder) {
        // Remembers the holder so that onVideoBackPressed can return the player to it.
        mPlayerHolder = currentHolder;
        mCallback.onVideoFullScreen(currentHolder.videoPlayer);
    }

    @Override
    public void onFullscreenClick(SimpleExoPlayerView view, SimpleExoPlayer player, String title) {

    }

    @Override
    public void onPlayButtonClick(@NonNull BaseViewHolder currentViewHolder) {
        // Stores the holder and reports an idle scroll state to the container.
        mPlayerHolder = currentViewHolder;
        mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public void setCurrentPosChange(int currentPosition) {
        resetVideoPosition(currentPosition);
    }

    @Override
    public int getItemPos(Feed feed) {
        // Uses equals matching and returns -1 when the feed is not in the adapter list.
        return mAdapter.getFeedList().indexOf(feed);
    }

    @Override
    public int getCurrentlyPlayingPos() {
        return getmVideoPlayingPosition();
    }

    @Override
    protected synchronized PmCommentContract.Presenter initPresenter() {
        // The presenter is built with the host activity.
        return new PmCommentPresenter(mActivity);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pm_comment;
    }

    @Override
    public void setPresenter(@NonNull PmCommentContract.Presenter presenter) {

    }
}
