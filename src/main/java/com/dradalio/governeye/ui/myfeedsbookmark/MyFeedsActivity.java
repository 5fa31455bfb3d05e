/*
 * Shows a user's own feeds in one feed fragment under a toolbar with up navigation, and lays two
 * full-screen overlays on top of it: a zoomed image container and a full-screen video container.
 * The fragment is looked up by its class simple name on each call, so every callback and lifecycle
 * step does nothing when it is not attached. Back is handled in layers: it first closes an open
 * image, then an open video, and only then releases media and leaves. The video helper in
 * animationUtils is set when full-screen video opens and cleared when it closes, and player events
 * reach it only while it is set.
 */
package com.dradalio.governeye.ui.myfeedsbookmark;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.home.feed.CardOptionBSheetFragment;
import com.dradalio.governeye.ui.home.feed.FeedFragment;
import com.dradalio.governeye.utils.AnimationUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

@SuppressWarnings("FieldCanBeLocal")
public class MyFeedsActivity extends BaseActivity implements FeedFragment.FeedUICallback, CardOptionBSheetFragment.CardOptionCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_cat_name)
    TextView mTitle;

    @BindView(R.id.img_container)
    FrameLayout mImgContainer;
    @BindView(R.id.iv_expended_img)
    ImageView mExpendedView;
    @BindView(R.id.video_container)
    FrameLayout mVideoContainer;
    @BindView(R.id.video_player)
    PlayerView mVideoPlayer;
    @BindView(R.id.exo_fullscreen)
    ImageButton fullscreen;

    /**
     * Helper for full-screen video; it is non-null only between onVideoFullScreen and the video
     * branch of onBackPressed, and it gates the player callbacks below.
     */
    private AnimationUtils animationUtils;

    /**
     * Intent extras, passed unchanged as the fragment's arguments in attachFragment; stays null
     * when the intent carries none.
     */
    private Bundle bundle;
    private String mVideoRes;
    private boolean mPaused = false;
    private SimpleExoPlayer mPlayer;


    /**
     * Binds the views, sets up the toolbar and keeps the intent extras for the feed fragment.
     */
    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        mPaused = false;
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        }
        // The full-screen button goes through onBackPressed, so it closes the video the same way
        // the back key does.
        fullscreen.setOnClickListener(view -> onBackPressed());

    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null)
            feedFrgment.releaseMedia();

        // If video is still full screen when the activity pauses, it is collapsed through the same
        // path as back, after the fragment has released its media.
        if (mVideoContainer.getVisibility() == View.VISIBLE) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {

        // The branches are tested in the order image, video, default, and one press runs only one
        // of them, so with both overlays visible the image closes first.
        if (mImgContainer.getVisibility() == View.VISIBLE)
            mExpendedView.performClick();
        else if (mVideoContainer.getVisibility() == View.VISIBLE) {
            // The player view is clicked before and after the fragment's onVideoBackPressed;
            // clearing animationUtils afterwards makes onPlayerError and onPlayerStateChanged drop
            // any later events.
            mVideoPlayer.performClick();

            FeedFragment feedFrgment = getFeedFrgment();
            if (feedFrgment != null) {
                feedFrgment.onVideoBackPressed(mVideoPlayer);
                mVideoPlayer.performClick();
                animationUtils = null;
            }
        } else {
            // Only when no overlay is open does the activity release the fragment's media and fall
            // back to the default back behaviour.
            FeedFragment feedFrgment = getFeedFrgment();
            if (feedFrgment != null)
                feedFrgment.releaseMedia();
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 500 and 700 both reach the feed update below, and any other code returns
        // early; 500 also flags the fragment when the result is OK. Example: a 700 result with
        // "feed" and "feed_delete" set to true removes that feed from the fragment.
        if (requestCode == 500) {
            if (resultCode == RESULT_OK) {
                FeedFragment feedFrgment = getFeedFrgment();
                if (feedFrgment != null)
                    feedFrgment.isFromUser(true);
            }
        } else if (requestCode != 700) {
            return;
        }

        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null) {
            // With no data or no extras the feed is left as it is, but the fragment is still
            // flagged as from user.
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle != null) {
                Feed feed = bundle.getParcelable("feed");
                // getBoolean returns false when the key is absent, so a missing flag updates the
                // feed instead of deleting it.
                boolean isDeleted = bundle.getBoolean("feed_delete");
                if (isDeleted) {
                    feedFrgment.deleteFeed(feed);
                } else {
                    feedFrgment.setUserFeed(feed);
                }
            }
            feedFrgment.isFromUser(true);
        }

    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected TextView getHeaderTextView() {
        return null;
    }

    /*** Method to return the layout id of this activity */
    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }

    /**
     * Method to attach the feed fragment to BaseActivty with the intent extras as arguments
     */
    @Override
    protected void attachFragment() {

        // The arguments are null when the launching intent had no extras.
        FeedFragment mCatListFrag = new FeedFragment();
        mCatListFrag.setArguments(bundle);
        addFragment(mCatListFrag);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only the home item triggers anything.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onProfileClick() {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null)
            feedFrgment.isFromUser(true);
    }

    @Override
    public void zoomImageFromThumb(View view, String id) {
        // Unlike the video case, this helper is not stored, so player callbacks are never routed
        // to it.
        new AnimationUtils(view, mExpendedView, id, this, mImgContainer);
    }

    @Override
    public void onVideoFullScreen(PlayerView playerView) {
        animationUtils = new AnimationUtils(this, playerView, playerView.getPlayer(), mVideoPlayer, mVideoContainer);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Events are dropped unless a full-screen session is active and the full-screen player
        // view is visible.
        if (animationUtils == null || mVideoPlayer.getVisibility() != View.VISIBLE)
            return;
        animationUtils.onPlayerError(error);
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Same gate as onPlayerError, so state changes from a player that is no longer full screen
        // are ignored.
        if (animationUtils == null || mVideoPlayer.getVisibility() != View.VISIBLE)
            return;
        animationUtils.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment is flagged as from user again on every resume.
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null)
            feedFrgment.isFromUser(true);
    }

    @Override
    public void onProfileResponse() {

    }

    @Override
    public void onShareClick() {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null) {
            feedFrgment.onShareClick();
            feedFrgment.isFromUser(true);
        }
    }

    @Override
    public void onStatsClick() {

    }

    @Override
    public void onBookmarkClick(int position) {
        // This and the card option callbacks after it pass the position unchanged to the fragment
        // and do nothing when the fragment is missing.
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null)
            feedFrgment.onBookmarkClick(position);
    }

    @Override
    public void onDeleteClick(int position) {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null) {
            feedFrgment.onDeleteClick(position);
        }
    }

    @Override
    public void onEditClick() {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null) {
            feedFrgment.onEditClick();
        }
    }

    @Override
    public void onReportAbuseClick(int position) {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null) {
            feedFrgment.onReportAbuseClick(position);
        }
    }

    @Override
    public void onEmbedPostClick() {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null) {
            feedFrgment.onEmbedPostClick();
        }
    }

    @Override
    public void onReactionAnalysisClick(int position) {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null) {
            feedFrgment.onReactionAnalysisClick(position);
        }
    }

    @Override
    public void onDownloadClick(int position, int uploadType) {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null) {
            feedFrgment.onDownloadClick(position, uploadType);
        }
    }

    @Nullable
    private FeedFragment getFeedFrgment() {
        // The tag is the fragment class's simple name; the instanceof check also returns null when
        // the tag is unused or maps to a different fragment type.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FeedFragment.class.getSimpleName());
        return (fragment instanceof FeedFragment) ? (FeedFragment) fragment : null;
    }
}
