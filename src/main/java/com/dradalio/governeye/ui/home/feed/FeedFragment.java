/*
 * Shows a scrolling list of posts in one of several modes picked from its argument bundle: the
 * main feed, the mp_mla special feed, a user's own posts, bookmarks or the fact-checker list.
 * initLayout reads the mode flags and wires the recycler view, pull-to-refresh and an
 * endless-scroll listener whose page requests depend on the mode, while initPresenter builds the
 * FeedPresenter and starts the profile, referendum counter and new-feed requests. The presenter
 * answers through the FeedContract.View methods, which fill or edit the adapter's list and switch
 * between the list and the empty-message text. Row events arrive through FeedAdapterCallback and
 * VideoPlayerListener and are either handled here or forwarded to the host activity through
 * FeedUICallback. The card option sheet must be opened first, since it stores action_id and
 * mShareUrl, which the later share, bookmark, delete, edit, report and embed actions read.
 */
package com.dradalio.governeye.ui.home.feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BaseFragment;
import com.dradalio.governeye.listener.VideoPlayerListener;
import com.dradalio.governeye.model.home.DeletePostResponse;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.FeedData;
import com.dradalio.governeye.model.home.FeedResponse;
import com.dradalio.governeye.model.home.feed.BookmarkResponse;
import com.dradalio.governeye.model.home.feed.NewFeedResponse;
import com.dradalio.governeye.model.home.notification.NewNotificationResponse;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionResponse;
import com.dradalio.governeye.model.home.referendum.ReferendumCounterResponse;
import com.dradalio.governeye.network.NetworkApi;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.persistent.db.FeedDataGenerator;
import com.dradalio.governeye.persistent.db.entity.FeedEntity;
import com.dradalio.governeye.persistent.db.entity.SpecialFeedEntity;
import com.dradalio.governeye.presenter.home.feed.FeedContract;
import com.dradalio.governeye.presenter.home.feed.FeedContract$View$$CC;
import com.dradalio.governeye.presenter.home.feed.FeedPresenter;
import com.dradalio.governeye.ui.home.EmbeddedPostDialog;
import com.dradalio.governeye.ui.home.comment.CommentActivity;
import com.dradalio.governeye.ui.imageview.ImageViewActivity;
import com.dradalio.governeye.ui.profile.ProfileActivity;
import com.dradalio.governeye.ui.widget.EndlessRecyclerOnScrollListener;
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

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Class to display feeds
 *
 */
public class FeedFragment extends
        BaseFragment<FeedContract.View, FeedContract.Presenter>
        implements FeedContract.View, FeedAdapterCallback, VideoPlayerListener {

    private static final String TAG = "FeedFragment";
    /**
     * Post types for which onCardOptionClick always passes can_download as false.
     */
    private static final int TYPE_LINK = 2;
    private static final int TYPE_TEXT = 4;
    private static final int TYPE_ONE_LINER = 6;
    /**
     * Static, so one timer thread serves every instance; each onResume schedules a fresh
     * live-protest task on it and onPause cancels that task.
     */
    private static final Timer TIMER = new Timer();

    /**
     * A toro Container that also takes the adapter as its cache manager; several methods call
     * onScrollStateChanged on it with an idle state to make it handle playback as if scrolling had
     * just stopped.
     */
    @BindView(R.id.recycler_view)
    public Container mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.txt_no_feeds)
    TextView mTxtNoFeeds;

    @BindView(R.id.layout_load_more_progress)
    RelativeLayout mLoadMoreProgress;

    /**
     * Holder whose play or full-screen button was clicked last; onVideoBackPressed moves the
     * full-screen player back into it.
     */
    private BaseViewHolder mPlayerHolder;
    /**
     * Adapter position of the last comment click; setUserReacted and setUserFeed write their
     * results to the row at this position, so it must still point at the same post when they run.
     */
    private int mCommentClickPosition = 0;
    /**
     * Filled only from the local database in loadData; network results go straight into the
     * adapter, so the empty check in delegateFeedData sees only cached posts.
     */
    private List<Feed> mFeedList = new ArrayList<>();
    private FeedAdapter mAdapter;
    private SharedPrefHandler mPrefHandler;
    private FeedUICallback mCallback;
    /**
     * Mode flags read from the argument bundle in initLayout; a missing key or a null bundle
     * leaves the flag false.
     */
    private boolean isMPMLA, isFeed, isProfile, isBookmark, isFactChecker;
    private String mShareUrl;
    /**
     * Id of the post whose card options were opened last, read by the share, bookmark, delete,
     * edit, report and embed actions.
     */
    public int action_id;
    /**
     * Next-page id from the last user feed or bookmark response, built with String.valueOf, so a
     * null id is stored as the text "null".
     */
    private String mUserNextFeedId;
    /**
     * One-shot flag set through isFromUser and cleared by getUserFeedResponse and
     * onUserBookmarkResponse after a single use.
     */
    boolean mIsFrom;
    private TimerTask mtask;
    private String mUserName;
    /**
     * Remembered by onDownloadClick so the permission result callback can start the same download.
     */
    private int downloadPosition, fileType;
    /**
     * Created in initPresenter; the option handlers below call into it, so they need the presenter
     * to have been built.
     */
    private BaseOptionClick mBaseOption;
    private LinearLayoutManager llm;

    /**
     * Integer.MIN_VALUE marks that no audio or video row is playing.
     */
    private int mAudioPlayingPosition = Integer.MIN_VALUE;
    private int mVideoPlayingPosition = Integer.MIN_VALUE;

    private EndlessRecyclerOnScrollListener recyclerOnScrollListener;

    @Override
    public void onAttach(Context aContext) {
        super.onAttach(aContext);
        try {
            // If the context does not implement FeedUICallback the error is only logged and
            // mCallback stays null; of the methods here only onProfileResponse checks it for null
            // before use.
            mCallback = (FeedUICallback) aContext;
        } catch (ClassCastException e) {
            Log.e(TAG, "Error while casting callback, Activity must " +
                    "implement FeedUICallback", e);
        }
    }

    /**
     * interface which help this class to communicate with parent components
     */
    public interface FeedUICallback {
        /**
         * Implemented by the host activity; the default methods are no-ops, so a host only has to
         * provide the abstract ones and may override the counter, profile-click and live-protest
         * hooks.
         */
        void zoomImageFromThumb(View view, String aImagePath);

        /**
         * aType is passed on unchanged from onNewFeedResponse and hideFeedCounter.
         */
        default void setNewFeedCounterVisibility(int aVisibility, int aType) {}

        default void setNewNotificationCounterVisibility(int aVisibility) {}

        default void setReferendumCounterVisibility(int aVisibility) {}

        void onPlayerStateChanged(final boolean playWhenReady, final int
                playbackState);

        void onPlayerError(ExoPlaybackException aException);

        void onVideoFullScreen(PlayerView aPlayerView);

        default void onProfileClick() {}

        void onProfileResponse();

        default void onLiveProtest() {}
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_feed;
    }

    public void setPresenter(@NonNull FeedContract.Presenter presenter) {
        // presenter is created in initPresenter
    }

    @Override
    protected void initLayout(View aRootView) {
        ButterKnife.bind(this, aRootView);
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            isMPMLA = bundle.getBoolean("mp_mla");
            isFeed = bundle.getBoolean("feed");
            isProfile = bundle.getBoolean("profile");
            isBookmark = bundle.getBoolean("bookmark");
            isFactChecker = bundle.getBoolean("fact_checker");
        }
        // Only the profile mode takes part in the options menu; onCreateOptionsMenu then hides its
        // first item.
        if (isProfile) {
            setHasOptionsMenu(true);
        }

        mPrefHandler = SharedPrefHandler.getInstance(mActivity);
        llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        // Pull-to-refresh stays enabled for profile, main feed and fact-checker modes; every other
        // mode, bookmarks included, turns it off.
        if (isProfile || isFeed || isFactChecker) {
            
        } else {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setEnabled(false);
        }
        mRefreshLayout.setOnRefreshListener(() -> {
            // Resets the endless-scroll listener's page counter before the new first page is
            // requested.
            recyclerOnScrollListener.resetCurrentPage();
            if (ConnectivityUtils.isNetworkEnabled(mActivity)) {
                // First match wins: profile reloads the named user's posts, then fact checker,
                // then the special feed, otherwise the main feed.
                if (isProfile) {
                    mUserName = getArguments().getString("user_name");
                    presenter.delegateUserFeed(getArguments().getString
                            ("user_name"));
                } else if (isFactChecker) {
                    presenter.delegateNewFactFeedList();
                } else if (isMPMLA) {
                    presenter.delegateNewSpecialFeedList();
                } else {
                    presenter.delegateNewFeedList();
                }
            } else {
                // Offline: the spinner stops and only a snackbar appears, keeping the current list
                // on screen.
                mRefreshLayout.setRefreshing(false);
                showInternetMsg(false);
            }

        });

        mRefreshLayout.setColorSchemeResources(android.R.color
                        .holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Main feed mode gets an adapter tagged with an empty string; other modes get one tagged
        // "userdata" only when the arguments hold userfeeds, bookmark_key or fact_checker_key,
        // otherwise mAdapter stays null.
        if (isFeed) {
            mAdapter = new FeedAdapter(mActivity, this, "");
        } else {
            if (getArguments().containsKey("userfeeds") || getArguments()
                    .containsKey("bookmark_key")
                    || getArguments().containsKey("fact_checker_key")) {
                mAdapter = new FeedAdapter(mActivity, this, "userdata");
            }
        }

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setCacheManager(mAdapter);

        // Requests the next page on scroll. Outside main feed mode bookmarks page with
        // mUserNextFeedId, fact checker with the stored fact_next_id, and user feeds with
        // mUserNextFeedId for the user_name argument or the stored u_name; in main feed mode the
        // special or normal feed pages with the stored s_next_id or next_id.
        recyclerOnScrollListener = new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int current_page) {
                Log.e(TAG, "Loading FEED NEXT PAGE Count=>"
                        + current_page);

                if (ConnectivityUtils.isNetworkEnabled(mActivity)) {
                    // Returns before the bottom loader is shown, so no spinner is left visible
                    // when no presenter exists yet.
                    if (presenter == null) {
                        return;
                    }
                    setLoadMoreVisibility(View.VISIBLE);
                    if (!isFeed) {
                        if (getArguments().containsKey("bookmark_key")) {
                            mUserName = mPrefHandler.getString("u_name");
                            presenter.delegateUserBookmarks(mPrefHandler
                                    .getString("u_name"), mUserNextFeedId);
                        } else if (getArguments().containsKey
                                ("fact_checker_key")) {
                            presenter.delegateFactFeed(mPrefHandler
                                    .getString("fact_next_id"));
                        } else {
                            if (getArguments() != null && getArguments()
                                    .containsKey
                                            ("user_name")) {
                                mUserName = getArguments().getString
                                        ("user_name");
                                presenter.delegateUserNextFeeds(getArguments()
                                        .getString("user_name"), mUserNextFeedId);

                            } else {
                                mUserName = mPrefHandler.getString("u_name");
                                presenter.delegateUserNextFeeds(mPrefHandler
                                        .getString("u_name"), mUserNextFeedId);

                            }

                        }
                    } else {
                        if (isMPMLA) {
                            presenter.delegateSpecialFeed(mPrefHandler
                                    .getString("s_next_id"));
                        } else {
                            presenter.delegateFeed(mPrefHandler
                                    .getString("next_id"));
                        }
                    }
                } else {
                    // Offline: no request is made and the listener's page counter is reset.
                    resetCurrentPage();
                }
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {
            }
        };
        // Must run after recyclerOnScrollListener is assigned, since resetLoadMore dereferences
        // it.
        setLoadMoreListener();
    }


    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int
            playbackState) {

        // Only when playback is ready or buffering and meant to play does the container get the
        // idle nudge; every state change is still forwarded to the host.
        if ((playbackState == Player.STATE_READY || playbackState == Player
                .STATE_BUFFERING) && playWhenReady) {

            mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        }
        mCallback.onPlayerStateChanged(playWhenReady, playbackState);

    }

    /**
     * Callback from ExoPlayer when error occurs
     *
     * @param aException ExoPlaybackException
     */
    @Override
    public void onPlayerError(@NonNull ExoPlaybackException aException) {

        mCallback.onPlayerError(aException);
    }

    /**
     * Callback from VideoViewHolder when full screen is clicked
     *
     * @param aHolder VideoViewHolder
     */
    @Override
    public void onFullscreenClick(@NonNull VideoViewHolder aHolder) {

        // Kept so onVideoBackPressed can return the player to this holder's view when full screen
        // ends.
        mPlayerHolder = aHolder;
        mCallback.onVideoFullScreen(aHolder.videoPlayer);
    }

    /**
     * Callback from VideoViewHolder when play button is clicked
     *
     * @param playerHolder BaseViewHolder
     */
    @Override
    public void onPlayButtonClick(@NonNull BaseViewHolder playerHolder) {

        mPlayerHolder = playerHolder;
        // Gives the container an idle scroll state right after the click, as if scrolling had just
        // stopped.
        mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Function to set current position of playing video
     *
     * @param currentPlayingPos
     */
    @Override
    public void setCurrentPosChange(int currentPlayingPos) {

        resetVideoPosition(currentPlayingPos);
    }

    @Override
    public int getItemPos(Feed feed) {
        // Finds the post with Feed.equals in the adapter's list; returns -1 when it is not there.
        return mAdapter.getFeedList().indexOf(feed);
    }

    /**
     * Return the playing position of video
     *
     * @return int
     */
    @Override
    public int getCurrentlyPlayingPos() {
        return mVideoPlayingPosition;
    }

    public void resetVideoPosition(int pos) {
        // Integer.MIN_VALUE is the no-video value that initVideoPosition and stopVideoPlayer pass
        // here.
        mVideoPlayingPosition = pos;
    }

    /**
     * force update
     *
     * @param aVersion
     */

    @Override
    public void onForceUpdate(int aVersion) {

        // aVersion 1 shows the dialog unless DateTimeUtils.isCurrentDateSame accepts the stored
        // normal_update_ack time; aVersion 2 shows it every time; any other value shows nothing.
        if ((1 == aVersion && !DateTimeUtils.isCurrentDateSame(SharedPrefHandler
                .getInstance(mActivity).getLong("normal_update_ack")))
                || (2 == aVersion)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.new_version_dialog_title));
            builder.setMessage(getString(R.string.new_version_dialog_msg));
            // Only version 1 gets a cancel button; with setCancelable(false) this leaves version 2
            // no way to close the dialog except Update.
            if (2 != aVersion) {
                builder.setNegativeButton(getString(R.string.cancel),
                        (arg0, arg1) -> {
                            arg0.cancel();
                            // Cancelling records the time, which the check above reads on the next
                            // call.
                            SharedPrefHandler.getInstance(mActivity).putLong
                                    ("normal_update_ack", System
                                            .currentTimeMillis());
                        });
            }

            builder.setPositiveButton(getString(R.string.update), (arg0, arg1)
                    -> {
                // Accepting a version 1 prompt also records the time, so the check above skips the
                // prompt while that stored time still passes.
                if (2 != aVersion) {
                    SharedPrefHandler.getInstance(mActivity).putLong
                            ("normal_update_ack", System.currentTimeMillis());
                }
                // Tries the store app URI first and falls back to the web page when no activity
                // can handle it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example" +
                                    ".civiclens")));
                } catch (ActivityNotFoundException e) {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google" +
                                            ".com/store/apps/details?id=com" +
                                            ".example.civiclens")));

                }

                //finish activity after redirecting to the store
                if (mActivity != null) {
                    // The host activity is finished after redirecting, for both versions.
                    mActivity.finish();
                }

            });
            builder.show();
        }
    }

    @Override
    public void onViewCreated(View aView, @Nullable Bundle aSavedInstanceState) {
        super.onViewCreated(aView, aSavedInstanceState);
        // Loads at once only in modes other than main feed, profile and fact checker, such as
        // bookmarks; those three are not loaded from here.
        if (!isFeed && !isProfile && !isFactChecker) {
            loadData();
        }

        // The live-protest check runs here once for the main feed and then from the timer task set
        // in onResume.
        if (!isProfile && isFeed) {
            presenter.delegateLiveProtest();
        }
    }


    /**
     * Clears Feed Adapter Data
     */
    @Override
    public void onClearListData() {
        mAdapter.clearData();
    }

    /**
     * Handles load more listener. Loads next page of the feed
     * whenever user scrolls to feed end/bottom
     */
    private void setLoadMoreListener() {
        resetLoadMore();
        mRecyclerView.addOnScrollListener(recyclerOnScrollListener);
    }


    /**
     * Load data
     */
    public void loadData() {
        // Outside main feed mode this goes straight to the network. In main feed mode cached posts
        // from the special or normal table are shown first, and a network request is made only
        // when the cache gives no posts; for example an empty normal table leaves mFeedList empty
        // and triggers delegateFeed.
        if (!isFeed) {
            delegateFeed();
        } else {
            if (isMPMLA) {
                List<SpecialFeedEntity> specialFeedEntities =
                        DatabaseHandler.getInstance(mActivity)
                                .getSpecialFeedsList();
                // A null result keeps the previous mFeedList, which the adapter then receives
                // again.
                if (specialFeedEntities != null) {
                    mFeedList = FeedDataGenerator.getSpecialFeed(specialFeedEntities);
                }
            } else {
                List<FeedEntity> feedEntities =
                        DatabaseHandler.getInstance(mActivity).getFeeds();
                if (feedEntities != null) {
                    mFeedList = FeedDataGenerator.getFeed(feedEntities);
                }
            }
            mAdapter.setFeedList(mFeedList);
            if (mFeedList == null || mFeedList.size() == 0) {
                delegateFeed();
            }
        }
    }


    /**
     * Delegate fetching of user's feed to the presenter
     */
    private void delegateFeed() {
        delegateFeedData();
    }

    @Override
    public void onCreateOptionsMenu(Menu aMenu, MenuInflater aMenuInflater) {
        super.onCreateOptionsMenu(aMenu, aMenuInflater);
        // The first menu item, when the menu has any, is hidden.
        if (aMenu.size() > 0)
            aMenu.getItem(0).setVisible(false);
    }


    @Override
    public void setFeedList(@NonNull List<Feed> feedList, boolean isFromHome) {
        // Ignored outside main feed mode; the adapter update is queued on the calling thread's
        // looper, so it runs after the current pass.
        if (isFeed) {
            handleVisibility(View.GONE, View.VISIBLE);
            new Handler().post(() -> mAdapter.setFeedList((feedList)));
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Hides the progress dialog whenever the fragment stops.
        hideDialog();
    }


    /**
     * Set action bar title
     *
     * @param title @notnull
     */
    private void setActionBarTitle(String title) {
        if (mActivity == null)
            return;
        // Expects the host activity layout to hold R.id.toolbar containing R.id.txt_cat_name.
        View toolbar = mActivity.findViewById(R.id.toolbar);
        TextView txtCatName = (TextView) toolbar.findViewById(R.id
                .txt_cat_name);
        txtCatName.setAllCaps(false);
        txtCatName.setText(title);

    }

    /**
     * Function to set current position of audio play/pause
     *
     * @param currentPosition
     */
    @Override
    public void onAudioPlayingPosChange(int currentPosition) {

        // A non-negative position means audio has started, so any playing video is stopped first;
        // negative positions are only stored.
        if (currentPosition >= 0) {
            stopVideoPlayer();
        }
        mAudioPlayingPosition = currentPosition;
    }

    /**
     * Function to set current adapter position of playing video
     *
     * @param currentPosition
     */
    @Override
    public void onVideoPlayingPosChange(int currentPosition) {
        mVideoPlayingPosition = currentPosition;
    }

    @Override
    public synchronized void onReactionClicked(final int aPostType, final
    int action_type, int pos, Feed feed) {
        // Offline the request is skipped with a snackbar; the progress dialog is shown only
        // outside main feed mode.
        if (ConnectivityUtils.isNetworkEnabled(mActivity)) {
            if (!isFeed) {
                showDialog();
            }
            final ReactionRequest reactionRequest = new
                    ReactionRequest();
            reactionRequest.setAction_type(action_type);
            // aPostType is stored as the request's action id, and the adapter position travels
            // with the request so onReactionResponse can update the same row.
            reactionRequest.setAction_id(aPostType);
            reactionRequest.setAdapterPosition(pos);
            presenter.delegateReaction(reactionRequest, feed, isMPMLA,
                    isFeed);
        } else {
            showInternetMsg(false);
        }
    }


    @Override
    public void onCommentOptionClicked(final int aSubjectId, final int
            aCommentId, int clickPosition) {
        // Saved so the comment screen's result can later be written to this row through
        // setUserReacted or setUserFeed.
        mCommentClickPosition = clickPosition;
        openComment(aSubjectId, aCommentId, false);
    }

    private void openComment(int subjectId, int commentId, boolean
            isCampaignPost) {
        // Offline the comment screen is not opened and only the snackbar appears.
        if (!ConnectivityUtils.isNetworkEnabled(mActivity)) {
            showInternetMsg(false);
            return;
        }

        if (mActivity != null) {
            final Intent i = new Intent(mActivity, CommentActivity.class);
            i.putExtra("comment_key", String.valueOf(commentId));
            i.putExtra("subject_key", String.valueOf(subjectId));
            i.putExtra("mp_mla", isMPMLA);
            i.putExtra("campaign_post", isCampaignPost);
            i.putExtra("can_react", false);
            // Started from the host activity with request code 700, so the result goes to that
            // activity rather than to this fragment; ids are passed as strings and can_react is
            // always false.
            mActivity.startActivityForResult(i, 700);
        }
    }

    /**
     * Main Feed Data
     */
    public void delegateFeedData() {
        if (!ConnectivityUtils.isNetworkEnabled(mActivity)) {
            // Offline, the empty-message view replaces the list only when no cached posts were
            // loaded; otherwise just the snackbar appears.
            showInternetMsg(mFeedList.size() <= 0);
            return;
        }
        showDialog();
        //Profile feed data
        if (!isFeed && getArguments() != null) {
            // Keys are checked in order: user feeds, bookmarks, fact checker. The user name comes
            // from the user_name argument when present, else from the stored u_name. If none of
            // the three keys exists, no request is sent although the dialog was shown.
            if (getArguments().containsKey("userfeeds")) {
                if (getArguments().containsKey("Referendum")) {
                    // The Referendum argument, when present, becomes the toolbar title instead of
                    // the my-feed text.
                    setActionBarTitle(getArguments().getString("Referendum"));
                } else {
                    setActionBarTitle(getString(R.string.myfeed));
                }
                if (getArguments() != null && getArguments().containsKey
                        ("user_name")) {
                    mUserName = getArguments().getString("user_name");
                    presenter.delegateUserFeed(
                            getArguments().getString("user_name"));
                } else {
                    mUserName = mPrefHandler.getString("u_name");
                    presenter.delegateUserFeed(
                            mPrefHandler.getString("u_name"));
                }
            } else if (getArguments().containsKey("bookmark_key")) {
                setActionBarTitle(getString(R.string.mybookmark));
                if (getArguments() != null && getArguments().containsKey
                        ("user_name")) {
                    mUserName = getArguments().getString("user_name");
                    presenter.delegateUserBookmarks(
                            getArguments().getString("user_name"));
                } else {
                    mUserName = mPrefHandler.getString("u_name");
                    presenter.delegateUserBookmarks(
                            mPrefHandler.getString("u_name"));
                }
            } else if (getArguments().containsKey("fact_checker_key")) {
                setActionBarTitle(getString(R.string.fact_checker));
                // The fact-checker load resets the load-more page counter before requesting the
                // list.
                resetLoadMore();
                presenter.delegateNewFactFeedList();
            }
        }
        //other feed
        else {
            // Main feed, or any mode whose arguments are null: paging continues from a stored id
            // only when both next_id and s_next_id pass StringUtil.isNullOrEmpty; if either fails
            // a fresh list is requested, so a stored next_id with an empty s_next_id still makes
            // the main feed start fresh.
            final String feedNextId = mPrefHandler.getString("next_id");
            final String specialFeedId = mPrefHandler.getString("s_next_id");

            if (!StringUtil.isNullOrEmpty(feedNextId) && !StringUtil.isNullOrEmpty(specialFeedId)) {
                if (isMPMLA) {
                    presenter.delegateSpecialFeed(specialFeedId);
                } else {
                    presenter.delegateFeed(feedNextId);
                }
            } else {
                if (isMPMLA) {
                    presenter.delegateSpecialFeed();
                } else {
                    presenter.delegateNewFeedList();
                }
            }
        }
    }

    /**
     * Reset current page of the load more listener
     */
    private void resetLoadMore() {
        recyclerOnScrollListener.resetCurrentPage();
    }

    /**
     * With setError the message text replaces the list; the text is always set to the generic
     * error string, and nothing happens once the view is gone.
     */
    private void showInternetMsg(boolean setError) {
        if (getView() != null) {
            if (setError) {
                handleVisibility(View.VISIBLE, View.GONE);
            }
            mTxtNoFeeds.setText(getString(R.string.something_went_wrong));
            showSnackbar(getString(R.string.nonetwork));
        }
    }

    /**
     * Refreshes the feed records
     */

    public void refereshFeeds() {
        // Special feed first, then fact checker, otherwise the main feed; nothing happens while
        // the presenter is null.
        if (ConnectivityUtils.isNetworkEnabled(mActivity)) {
            if (presenter != null) {
                if (isMPMLA) {
                    presenter.delegateSpecialFeed();
                } else if (isFactChecker) {
                    presenter.delegateNewFactFeedList();
                } else {
                    presenter.delegateFeed();
                }
            }
        } else {
            showInternetMsg(false);
        }
    }

    /**
     * Only resets the page counter and sends no request itself; it skips even that while the
     * presenter or adapter is null.
     */
    public void refereshFeedFromHome() {
        if (ConnectivityUtils.isNetworkEnabled(mActivity)) {
            if (presenter != null && mAdapter != null) {
                recyclerOnScrollListener.resetCurrentPage();
            }

        } else {
            showInternetMsg(false);
        }
    }


    @Override
    public void onBookmarkResponse(BookmarkResponse aBookmarkResp, int
            position) {

        // Assumes position still indexes the same post in the adapter's list.
        mAdapter.getFeedList().get(position).setIsBookmarked(true);
    }

    @Override
    public void onUnbookmarkResponse(BookmarkResponse aBookmarkResp, int
            position) {
        // Any failure, such as a stale position, is only logged.
        try {
            mAdapter.getFeedList().get(position).setIsBookmarked(false);
            if (getArguments() != null && (getArguments()
                    .containsKey("bookmark_key"))) {
                // In bookmark mode the row leaves the list, and an emptied list switches to the
                // no-bookmark message.
                mAdapter.getFeedList().remove(position);
                mAdapter.notifyItemRemoved(position);

                //show no bookmark message if bookmark list has zero items
                if (mAdapter.getFeedList().size() == 0) {
                    handleVisibility(View.VISIBLE, View.GONE);
                    mTxtNoFeeds.setText(getString(R.string.no_bookmark));
                }
            }
        } catch (Exception e) {
            Logger.err(TAG, "error inside unbookmark", e);
        }
    }


    @Override
    public void onImageFeedClick(View view, String uri) {
        // The host performs the zoom from the tapped view and image path.
        mCallback.zoomImageFromThumb(view, uri);

    }

    @Override
    public void onFeedAuthorClick(String username) {

        // Needs network; the profile screen receives the name as other_user, while
        // onOneLinerUserNameClick uses some_other_user.
        if (!ConnectivityUtils.isNetworkEnabled(mActivity)) {
            showSnackbar(getString(R.string.network_error));
            return;
        }
        Intent intent = new Intent(mActivity, ProfileActivity.class);
        intent.putExtra("other_user", username);
        startActivity(intent);
        // The host is told only after the profile screen has been started.
        mCallback.onProfileClick();
    }

    @Override
    public void onOneLinePostClick(int actionId, int actionType, boolean
            isCampaignPost) {
        // The action type is passed as the subject id and the action id as the comment id.
        openComment(actionType, actionId, isCampaignPost);
    }

    @Override
    public void onOneLinerUserNameClick(String username) {
        if (!ConnectivityUtils.isNetworkEnabled(mActivity)) {
            showSnackbar(getString(R.string.network_error));
            return;
        }
        Intent intent = new Intent(mActivity, ProfileActivity.class);
        intent.putExtra("some_other_user", username);
        startActivity(intent);
        mCallback.onProfileClick();
    }

    @Override
    public void onLinkFeedClick(String url, String feedtype) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // No chooser is used; when no app can open the URL the error is only logged.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.err(TAG, "No activity found to open link", e);
        }
    }

    /**
     * Open Card Option
     *
     * @param position
     */
    @Override
    public void onCardOptionClick(int position, int postType) {

        if (mActivity == null)
            return;
        // A stale position is caught below and only logged.
        try {
            List<Feed> feedsList = mAdapter.getFeedList();
            // action_id and mShareUrl are kept for the option callbacks that follow the sheet's
            // choice.
            action_id = feedsList.get(position).getId();

            Feed feed = feedsList.get(position);
            mShareUrl = feedsList.get(position).getShortUrl();
            CardOptionBSheetFragment postOptionDialog =
                    new CardOptionBSheetFragment();
            Bundle bundle = new Bundle();
            // Flags go into the sheet as ints: 1 for true, 0 for false.
            bundle.putInt("bookmark_key", feed.getIsBookmarked() ? 1 : 0);
            bundle.putInt("report_abuse", feed.getIsReportabused() ? 1 : 0);
            bundle.putInt("card_position", position);

            // Link, text and one-liner posts are never downloadable; other types are also blocked
            // on devices matched by the case-sensitive manufacturer, device, brand or model
            // checks. Example: postType 4 always gives can_download false.
            if (postType == TYPE_TEXT || postType == TYPE_ONE_LINER ||
                    postType == TYPE_LINK) {
                bundle.putBoolean("can_download", false);
                bundle.putInt("post_type", postType);
            } else if (Build.MANUFACTURER.contains("OnePlus") || Build.DEVICE
                    .contains("OnePlus") || Build.BRAND.contains("OnePlus")
                    || Build.MODEL.contains("ONEPLUS")) {
                bundle.putBoolean("can_download", false);
                bundle.putInt("post_type", postType);
            } else {
                bundle.putBoolean("can_download", true);
                bundle.putInt("post_type", postType);
            }

            bundle.putInt("feed_id", feed.getId());
            // if current userName matches the post username
            if (StringUtil.isStringEqual(feed.getUname(),
                    SharedPrefHandler.getInstance(mActivity).getString
                            ("u_name"))) {
                // same_user is true when the post's uname matches the stored u_name, as
                // StringUtil.isStringEqual decides.
                bundle.putBoolean("same_user", true);
            } else {
                bundle.putBoolean("same_user", false);
            }
            // embedded_post carries the post's display flag.
            bundle.putBoolean("embedded_post", feedsList.get(position)
                    .getIsDisplay());
            postOptionDialog.setArguments(bundle);
            postOptionDialog.show(mActivity.getSupportFragmentManager(),
                    CardOptionBSheetFragment.class.getSimpleName());

        } catch (IndexOutOfBoundsException aE) {
            Logger.err(TAG, "error inside oncard option click", aE);
        }
    }

    public void onShareClick() {
        // Shares the short URL of the post whose card options were opened last.
        mBaseOption.onShareClick(mShareUrl);

    }

    /**
     * Bookmark click functionality
     *
     * @param position
     */
    public void onBookmarkClick(int position) {
        List<Feed> feedList = mAdapter.getFeedList();
        // action_id comes from the last card option click, while position is given by the caller.
        mBaseOption.onBookmarkClick(feedList, position, action_id);

    }

    public void onDeleteClick(int position) {
        mBaseOption.onDeleteClick(action_id, position, isMPMLA);
    }

    @Override
    public void initVideoPosition() {
        resetVideoPosition(Integer.MIN_VALUE);
    }

    public void onEditClick() {
        mBaseOption.onEditClick(mActivity, action_id);
    }

    public void onReportAbuseClick(int adapterPosition) {
        // An already reported post gets a green snackbar and no request; otherwise the report is
        // sent for action_id together with the position so the response can update that row.
        if (mAdapter.getFeedList().get(adapterPosition).getIsReportabused()) {
            if (mActivity != null) {
                showSnackbar(getString(R.string.already_abusive),
                        ContextCompat.getColor(mActivity, R
                                .color.green_snack_bg));
            }
        } else {
            presenter.delegatePostAbuse(String.valueOf(action_id),
                    adapterPosition);
        }
    }

    /**
     * Open dialog to show generated embed code
     */
    public void onEmbedPostClick() {
        // The embed snippet points at an address built from action_id, and EmbeddedPostDialog
        // shows it.
        String url = "https://www.civiclens.example/embed/" + action_id;
        String script = "<blockquote class=\"container-block-govn\" style=" +
                "\"margin: 0px\"><span id=\"content-data\" data-href=\"" + url
                + "\" class=\"active\">Please wait while CivicLens servers " +
                "are being contacted" + ".</span><iframe id=\"live-govn-data" +
                "\" style=\"display: none;\" frameborder=\"0\" width=\"500\" " +
                "height=\"500\" allowTransparency=\"true\"></iframe>" +
                "</blockquote><script src=\"https://www.civiclens.example/embed" +
                ".js\"></script>";
        new EmbeddedPostDialog(mActivity, script);
    }


    /**
     * List all user reaction analytics
     *
     * @param aId
     */
    public void onReactionAnalysisClick(int aId) {
        final Intent webActivityIntent = new Intent(mActivity,
                WebActivity.class);
        // The page URL is built by NetworkApi.getReactionUrl from the given id.
        webActivityIntent.putExtra("url_key", NetworkApi.getReactionUrl(aId));
        webActivityIntent.putExtra("title_key", getString(R.string
                .reaction_analys));
        startActivity(webActivityIntent);
    }

    /**
     * Download the feed attachment
     *
     * @param aPosition
     * @param aType
     */
    public void onDownloadClick(int aPosition, int aType) {
        // Position and type are stored first so onRequestPermissionsResult can resume the same
        // download.
        downloadPosition = aPosition;
        fileType = aType;
        // From API 23 both storage permissions must already be granted; otherwise only the write
        // permission is requested, under code 100.
        if (Build.VERSION.SDK_INT >= 23) {
            //check if permission is granted
            if (RequestPermissionUtil.checkPermission(mActivity,
                    READ_EXTERNAL_STORAGE)
                    && RequestPermissionUtil.checkPermission(
                    mActivity, WRITE_EXTERNAL_STORAGE)) {
                downloadFile(aPosition, aType);
            } else {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 100);
            }
        } else {
            downloadFile(aPosition, aType);
        }

    }

    /**
     * Download attachment
     *
     * @param aPosition
     * @param aType
     */
    public void downloadFile(int aPosition, int aType) {
        // Does nothing once detached from the activity.
        if (mActivity == null)
            return;
        // Type 5 downloads the attachment's mp4 link, type 1 every link in its multi list, and any
        // other type its single link; the position must index the adapter's list.
        LinkDownloadManager mLnkMn = new LinkDownloadManager(mActivity);
        /*Download mp4 file*/
        if (aType == 5) {
            mLnkMn.downloadFile(mAdapter.getFeedList().get(aPosition)
                    .getAttachment().getMp4href(), aType);
        } else if (aType == 1) {
            for (String url : mAdapter.getFeedList().get(aPosition)
                    .getAttachment().getHref_multi()) {
                mLnkMn.downloadFile(url, aType);
            }
        } else {
            /*Download single attachment*/
            mLnkMn.downloadFile(mAdapter.getFeedList().get(aPosition)
                    .getAttachment().getHref(), aType);
        }
    }

    /**
     * Hide all refresh and progress dialog
     */
    @Override
    public void hideProgress() {
        // Clears all three loaders: dialog, bottom load-more bar and pull-to-refresh spinner.
        hideDialog();
        setLoadMoreVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onMultiImageFeedClick(ArrayList<String> arrayList, int
            position) {
        // Opens the full-screen image viewer at the tapped image's index.
        final Intent i = new Intent(mActivity, ImageViewActivity.class);
        i.putExtra("IMAGE_POSITION", position);
        i.putStringArrayListExtra("image_list", arrayList);
        startActivity(i);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull
            final String
            permissions[], @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Counts granted results only for request code 100; any other code leaves count at 0 and
        // shows the permission snackbar.
        int count = 0;
        if (requestCode == 100) {
            //noinspection Duplicates
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    ++count;
                }
            }
        }
        // onDownloadClick requests one permission, so normally one result comes back. Example on
        // API 28 with it granted: count is 1, the first test fails, the second passes and the
        // download starts; if denied, count is 0 and the snackbar appears.
        if (((count == 2) && (Build.VERSION.SDK_INT >= 26)) || ((count == 1) &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M))) {
            downloadFile(downloadPosition, fileType);
        } else {
            showSnackbar(getString(R.string.media_download_permission_required));
        }
    }

    /**
     * Updates the user reaction of the reacted post
     *
     * @param reactionResponse
     * @param reactionRequest
     */

    @Override
    public void onReactionResponse(ReactionResponse reactionResponse,
                                   @NonNull ReactionRequest reactionRequest) {
        hideDialog();
        // The request's adapter position must still index the reacted post, since it is used to
        // find the row.
        mAdapter.setReactionPosition(reactionRequest.getAdapterPosition());
        Log.d(TAG, "List size=>" + mAdapter.getFeedList().size() + "pos=>" +
                reactionRequest.getAdapterPosition());
        mAdapter.getFeedList().get(reactionRequest.getAdapterPosition())
                .setUserReacted(reactionRequest.getAction_type());
        mAdapter.notifyDataSet();
        if (mActivity != null) {
            // Sets the host activity's result to RESULT_OK, as the other successful edit responses
            // here do.
            mActivity.setResult(Activity.RESULT_OK);
        }

    }

    @Override
    public void onPause() {
        // Cancelling stops further live-protest runs while paused; onResume creates a new task.
        if (mtask != null) {
            mtask.cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // A new task is built on each resume because a cancelled TimerTask cannot be scheduled
        // again.
        mtask = new TimerTask() {
            @Override
            public void run() {
                if (!isProfile) {
                    if (isFeed) {
                        Logger.inf(TAG, "init request for live protest info");
                        presenter.delegateLiveProtest();
                    }
                }
            }
        };
        // First run after 1 ms, then every 300000 ms (five minutes); the task runs on the timer's
        // background thread and calls the presenter from there.
        TIMER.schedule(mtask, 1, 300000);
        super.onResume();
        // Also tells the host at once about a joined live protest, without waiting for the timer.
        refreshProtest();
    }

    /**
     * Notify parent about live protest if one has been joined
     */
    public void refreshProtest() {
        // Only in main feed mode with a non-empty stored live_protest_join value.
        if (!mPrefHandler.getString("live_protest_join")
                .equals("") && isFeed) {
            onLiveProtestResponse();
        }
    }

    public void isFromUser(boolean isFrom) {
        this.mIsFrom = isFrom;
    }

    @Override
    public void getUserFeedResponse(FeedResponse feedResponse) {
        // In either branch below the posts reach the adapter with false as the second argument,
        // and mIsFrom is cleared after use.
        setLoadMoreVisibility(View.GONE);
        if (feedResponse.getData() != null) {
            handleVisibility(View.GONE, View.VISIBLE);
            if (mIsFrom) {
                mAdapter.setFeedList((feedResponse.getData().getData()),
                        false);
                mIsFrom = false;
            } else {
                mAdapter.setFeedList(feedResponse.getData().getData(), false);
            }
            mUserNextFeedId = String.valueOf(feedResponse.getData()
                    .getNextid());
            if (mActivity != null) {
                mActivity.setResult(Activity.RESULT_OK);
            }
        } else {
            // With no data only the dialog is hidden; the list stays as it was.
            hideDialog();
        }
    }

    @Override
    public void onUserBookmarkResponse(final FeedResponse alBookmarks) {
        setLoadMoreVisibility(View.GONE);
        // The list is shown before the null check, so even an empty response hides the
        // empty-message text.
        handleVisibility(View.GONE, View.VISIBLE);
        if (alBookmarks != null && alBookmarks.getData() != null) {
            // Here mIsFrom itself is passed to the adapter, then cleared.
            mAdapter.setFeedList(alBookmarks.getData().getData(), mIsFrom);
            mIsFrom = false;
            mUserNextFeedId = String.valueOf(alBookmarks.getData().getNextid());
            if (mActivity != null) {
                mActivity.setResult(Activity.RESULT_OK);
            }
        } else {
            hideDialog();
        }
    }

    @Override
    public void clearFeed() {
        mAdapter.clearData();
    }

    @Override
    public void onNoFeeds(String message) {
        // Stops every loader; the message replaces the list only when the adapter holds no posts,
        // so earlier pages stay visible.
        hideDialog();
        mRefreshLayout.setRefreshing(false);
        setLoadMoreVisibility(View.GONE);
        List<Feed> feedList = mAdapter.getFeedList();
        if (feedList == null || feedList.size() == 0) {
            handleVisibility(View.VISIBLE, View.GONE);
            mTxtNoFeeds.setText(message);
        }
    }

    /**
     * Show or Hide Progress Loader at the bottom of the feed
     *
     * @param isVisible
     */
    private void setLoadMoreVisibility(int isVisible) {
        mLoadMoreProgress.setVisibility(isVisible);
    }

    @Override
    public void onProfileResponse(ProfileResponse profileResponse) {
        // Skipped entirely when no host callback exists; otherwise the host is told before the
        // response is cached under prfle_respnse.
        if (mCallback != null) {
            mCallback.onProfileResponse();
            SharedPrefHandler.getInstance(mActivity).putObject("prfle_respnse"
                    , profileResponse);
        }
    }

    @Override
    public void onReferendumCounterResponse(ReferendumCounterResponse
                                                    referendumCounterResponse) {

        // The counter flag is set when newPollsAdded is 1 or isBeenSoLong is true, and the date is
        // saved in dd-MM-yyyy form so initPresenter reuses this flag instead of asking again while
        // the saved date equals the current one.
        SharedPrefHandler.getInstance(mActivity).putBoolean("showReferendumCounter",
                referendumCounterResponse.getData().getNewPollsAdded() == 1 ||
                        referendumCounterResponse.getData().isBeenSoLong());
        SharedPrefHandler.getInstance(mActivity).putString("lastSavedDate", DateTimeUtils
                .getDate(Calendar.getInstance(), "dd-MM-yyyy"));
        setReferendumCounterVisibility();
    }

    /**
     * Function to show the referendum counter in the parent if flagged
     */
    private void setReferendumCounterVisibility() {
        // Only ever shows the counter; nothing here hides it.
        if (SharedPrefHandler.getInstance(mActivity).getBoolean("showReferendumCounter")) {
            mCallback.setReferendumCounterVisibility(View.VISIBLE);
        }
    }

    /**
     * Retrive Delete post response
     *
     * @param aDeletePostResponse
     * @param aPosition
     */
    @Override
    public void onDeletePost(DeletePostResponse aDeletePostResponse, int
            aPosition) {

        if (mActivity != null) {
            showSnackbar(getString(R.string.post_delete), ContextCompat
                    .getColor(mActivity, R.color.green_snack_bg));

            mAdapter.getItemViewType(aPosition);
            // Rows are removed only in user-feed, bookmark or fact-checker lists; in main feed
            // mode only the snackbar appears. An emptied list switches to the no-post message.
            if (!isFeed && getArguments() != null && (getArguments()
                    .containsKey("userfeeds") || getArguments().containsKey
                    ("bookmark_key") || getArguments().containsKey
                    ("fact_checker_key"))) {
                mAdapter.getFeedList().remove(aPosition);
                mAdapter.notifyItemRemoved(aPosition);
                mActivity.setResult(Activity.RESULT_OK);
                // show no post message if the list has zero items
                if (mAdapter.getFeedList().size() == 0) {
                    handleVisibility(View.VISIBLE, View.GONE);
                    mTxtNoFeeds.setText(getString(R.string.no_post_yet));
                }
            }
        }
    }

    /**
     * Set report abuse status
     *
     * @param aBookmarkResp bookmark response
     * @param aPosition position at which report abuse was called
     * @param aPostId post id requested to report
     */
    @Override
    public void onReportAbuseReponse(final BookmarkResponse aBookmarkResp,
                                     int aPosition, String aPostId) {
        hideDialog();

        // aPostId must be a decimal integer string, as Integer.parseInt throws otherwise; the
        // special or normal local table is updated along with the row.
        if (mActivity != null) {
            showSnackbar(aBookmarkResp.getMsg(), ContextCompat
                    .getColor(mActivity, R.color.green_snack_bg));
            //update the local storage
            DatabaseHandler.getInstance(mActivity)
                    .updateReportAbuseStatus(Integer.parseInt(aPostId), true,
                            isMPMLA);

            // Update list
            mAdapter.getFeedList().get(aPosition).setIsReportabused(true);

            //Set activity result to ok
            mActivity.setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Show or hide the view
     *
     * @param aTextVisibility
     * @param aRecyclerVisibility
     */
    private void handleVisibility(int aTextVisibility, int
            aRecyclerVisibility) {
        mTxtNoFeeds.setVisibility(aTextVisibility);
        mRecyclerView.setVisibility(aRecyclerVisibility);
    }

    @Override
    public void onNewFeedResponse(NewFeedResponse aNewFeedResponse, int type) {
        // Shows the counter only for a positive activity count; other responses leave it as it is,
        // and hideFeedCounter hides it with INVISIBLE.
        if (aNewFeedResponse != null && aNewFeedResponse.getData() != null && aNewFeedResponse.
                getData().getActivityCount() > 0) {
            mCallback.setNewFeedCounterVisibility(View.VISIBLE, type);
        }
    }

    /**
     * Set counter visibility if
     * new notification count is greater than 0
     *
     * @param aNewNotificationResponse
     */

    @Override
    public void onNewNotificationResponse(NewNotificationResponse
                                                  aNewNotificationResponse) {

        // As with the feed counter, only a positive count shows it and nothing here hides it.
        if (aNewNotificationResponse != null && aNewNotificationResponse
                .getData() != null && aNewNotificationResponse.getData()
                .getNotificationsCount() > 0) {
            mCallback.setNewNotificationCounterVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFeedCounter(int aType) {
        mCallback.setNewFeedCounterVisibility(View.INVISIBLE, aType);
    }

    public void setUserReacted(int aSelfReaction) {
        try {
            // Writes to the row of the last comment click; a stale position is only logged.
            mAdapter.getFeedList().get(mCommentClickPosition).setUserReacted
                    (aSelfReaction);
            mAdapter.notifyDataSet();
        } catch (Exception aE) {
            Logger.err(TAG, "Error while setting userReacted", aE);
        }
    }

    /**
     * Function is used to update UI of the post at the last
     * comment click position.
     *
     * @param aFeed which is returned by presenter operation after successful
     *              delegate.
     */
    public void setUserFeed(Feed aFeed) {
        // A null post is ignored; unlike setUserReacted there is no catch, so a stale
        // mCommentClickPosition throws.
        if (aFeed != null) {
            // Reaction, comment count, comment text, icon name and colour are copied onto the
            // existing row rather than replacing the post object.
            mAdapter.getFeedList().get(mCommentClickPosition).setUserReacted
                    (aFeed.getUserReacted());
            mAdapter.getFeedList().get(mCommentClickPosition).setReaction(aFeed
                    .getReaction());
            mAdapter.getFeedList().get(mCommentClickPosition).setCommentCnt
                    (aFeed.getCommentCnt());
            mAdapter.getFeedList().get(mCommentClickPosition).setComment
                    (aFeed.getComment());
            mAdapter.getFeedList().get(mCommentClickPosition)
                    .setCommentIconName(aFeed.getCommentIconName());

            mAdapter.getFeedList().get(mCommentClickPosition).setCommentColor
                    (aFeed.getCommentColor());
            mAdapter.notifyDataSet();
        }
    }

    /**
     * Function is used to store an individual post in the local DB.
     *
     * @param aFeed which is returned by presenter operation after successful
     *              delegate.
     */
    public void setFeed(Feed aFeed) {
        // Wraps the single post in a FeedData so the same insert used for whole pages can store
        // it, in the special table when isMPMLA is set.
        FeedData feedData = new FeedData();
        List<Feed> feedList = new ArrayList<>();
        feedList.add(aFeed);
        feedData.setData(feedList);


        /*
         * Writing data to local DB
         */
        if (isMPMLA) {
            DatabaseHandler.getInstance(mActivity).insertSpecialFeed(feedData);

        } else {
            DatabaseHandler.getInstance(mActivity).insertFeed(feedData);
        }

    }


    @Override
    public void onCommentResponse(FeedResponse alComments) {
        // Delegates to the static FeedContract$View$$CC.onCommentResponse with this view.
        FeedContract$View$$CC.onCommentResponse(this, alComments);
    }

    public void onProfileShareClick() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // mUserName is set only by the loading paths above; while it is still null the link ends
        // in the text "null".
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.civiclens.example/"
                + mUserName);
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, "Share link"));
    }


    @Override
    public void onResponseFailure(Throwable aThrowable) {
        // hideProgress already stops the refresh spinner; the shown message may be null, and the
        // load-more page counter is reset.
        hideProgress();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        if (mActivity != null) {
            showSnackbar(aThrowable.getMessage());
        }
        if (recyclerOnScrollListener != null) {
            resetLoadMore();
        }
    }

    /**
     * Synchronized and reads isMPMLA at call time. Online it requests the profile and, unless the
     * saved lastSavedDate equals the current dd-MM-yyyy date, the referendum counter; on a
     * matching date the saved flag is shown instead. The new-feed check is requested even offline,
     * and mBaseOption shares this presenter.
     */
    @Override
    protected synchronized FeedContract.Presenter initPresenter() {
        FeedPresenter feedPresenter = new FeedPresenter(mActivity, isMPMLA);
        if (ConnectivityUtils.isNetworkEnabled(mActivity)) {
            feedPresenter.delegateProfile(SharedPrefHandler.getInstance
                    (mActivity).getString("u_name"));
            String referendumSavedDate = SharedPrefHandler.getInstance
                    (mActivity).getString("lastSavedDate");
            String currentDate = DateTimeUtils.getDate(Calendar
                    .getInstance(), "dd-MM-yyyy");
            if ((!referendumSavedDate.isEmpty()) && referendumSavedDate
                    .equals(currentDate)) {
                setReferendumCounterVisibility();
            } else {
                feedPresenter.delegateReferendumCounter();
            }
        }
        feedPresenter.delegateNewFeed();
        mBaseOption = new BaseOptionClick(mActivity, feedPresenter);
        return feedPresenter;
    }

    public void deleteFeed(Feed aFeed) {
        for (Feed feed : mAdapter.getFeedList()) {
            // Matches by id with equals; the break is needed because removing during a for-each
            // over the same list would throw ConcurrentModificationException on the next step.
            if (feed.getId().equals(aFeed.getId())) {
                mAdapter.getFeedList().remove(feed);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSessionExpire() {
        SessionUtils.showSessionExpireDialog(mActivity);
    }

    @Override
    public void onLiveProtestResponse() {
        mCallback.onLiveProtest();
    }

    @Override
    public void onLoginCallback() {
        SessionUtils.loginDialog(mActivity);
    }

    /**
     * Stops media playing in the recyclerview
     */
    public void releaseMedia() {
        // Does nothing before the adapter exists.
        if (mAdapter != null) {
            stopVideoPlayer();
        }
    }

    /**
     * Stop video player
     */
    private void stopVideoPlayer() {
        // Clears the playing position first, then gives the container an idle scroll state with no
        // video marked as playing.
        resetVideoPosition(Integer.MIN_VALUE);
        mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Function to switch back the full screen video to it's old container
     *
     * @param aPlayerView
     */
    public void onVideoBackPressed(PlayerView aPlayerView) {
        // Only a VideoViewHolder can take the player back; for any other holder, or when none was
        // clicked, nothing happens.
        if (mPlayerHolder != null && mPlayerHolder instanceof VideoViewHolder) {
            PlayerView.switchTargetView(aPlayerView.getPlayer(), aPlayerView,
                    ((VideoViewHolder) mPlayerHolder).videoPlayer);
        }
    }

    /**
     * This and the following callbacks pass straight to the static FeedAdapterCallback$$CC helpers
     * with this fragment, except onFeedResponse, which does nothing.
     */
    @Override
    public void onCommentClick(int actionId, int actionType, int position, int postType) {
        FeedAdapterCallback$$CC.onCommentClick(this, actionId, actionType, position, postType);
    }

    @Override
    public void onDeleteClick() {
        FeedAdapterCallback$$CC.onDeleteClick(this);
    }

    @Override
    public void onFeedResponse() {
    }

    @Override
    public void onReactionClicked(int aPostType, int actionType) {
        FeedAdapterCallback$$CC.onReactionClicked(this, aPostType, actionType);
    }

    @Override
    public void onReportAbuse() {
        FeedAdapterCallback$$CC.onReportAbuse(this);
    }
}
