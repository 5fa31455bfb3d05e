/*
 * Hosts either a protest-march details screen or its comment thread, chosen from the launch
 * intent, and routes toolbar, option-sheet and video callbacks to whichever fragment is showing.
 * onCreate builds the fragment, and the view model attaches it. The other callbacks find that
 * fragment again by looking it up under its class's simple name as the tag. onBackPressed walks a
 * fixed ladder: close a zoomed image, then leave fullscreen video, then pop a comment fragment.
 * After that, a deep-link launch goes to the home screen, and any other launch finishes with a
 * result. mPaused and isReply are shared state that change how that ladder behaves.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.databinding.ActivityPmDetailsBinding;
import com.dradalio.governeye.ui.base.ReactiveBaseActivity;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.home.comment.CommentFragment;
import com.dradalio.governeye.utils.AnimationUtils;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.viewmodel.PmDetailsActivityViewModel;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Implements the option-sheet, details and comment callbacks so that its fragments can reach the
 * shared toolbar title and the fullscreen video and image containers.
 */
public class PmDetailsActivity extends ReactiveBaseActivity implements PmBottomSheetFragment.PmOptionCallback,
        PmDetailsFragment.DetailsCallback,
        CommentFragment.CommentUICallback {

    private static final String TAG = PmDetailsActivity.class.getSimpleName();
    @BindView(R.id.iv_expended_img)
    ImageView mExpendedView;
    @BindView(R.id.img_container)
    FrameLayout mImgContainer;
    @BindView(R.id.video_container)
    FrameLayout mVideoContainer;
    @BindView(R.id.video_player)
    PlayerView mVideoPlayer;
    @BindView(R.id.exo_fullscreen)
    ImageButton fullscreen;
    /**
     * mBinding and mViewModel are assigned only in initDataBinding, and every other method
     * dereferences them without a null check.
     */
    private ActivityPmDetailsBinding mBinding;
    private PmDetailsActivityViewModel mViewModel;
    /**
     * Set only while fullscreen video is showing and cleared when it closes, so the player
     * callbacks below do nothing when it is null.
     */
    private AnimationUtils animationUtils;
    private SimpleExoPlayer mPlayer;
    private Bundle bundleExtra;
    /**
     * True while a reply thread is on top, so that going back restores the "comment" title instead
     * of "replies".
     */
    private boolean isReply;
    private String mVideoRes;
    /**
     * Set in onPause and cleared in onResume so that onBackPressed does not hand the player back
     * to a fragment while the activity is paused.
     */
    private boolean mPaused = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields through the generated binder; fullscreen, used at the end of
        // this method, is null until this runs.
        ButterKnife.bind(this);
        displayHomeAsUpEnabled();

        bundleExtra = getIntent().getExtras();

        // A "subject_key" extra opens the comment thread; its long values are turned into strings,
        // and "can_comment " becomes a boolean through DateTimeUtils.isPreviousDate.
        if (bundleExtra != null && bundleExtra.containsKey("subject_key")) {
            mViewModel.title.set(getString(R.string.comment));
            PmCommentFragment fragment = new PmCommentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("user_id", String.valueOf(bundleExtra.getLong("subject_key")));
            // These keys include a trailing space, so whatever reads them must use exactly the
            // same string.
            bundle.putString("actionid ", String.valueOf(bundleExtra.getLong("actionid ")));
            bundle.putBoolean("can_comment ", DateTimeUtils.isPreviousDate(
                    bundleExtra.getLong("can_comment ")));
            fragment.setArguments(bundle);
            mViewModel.attachFragment(fragment);
        } else {
            Uri data = getIntent().getData();
            Bundle bundle = getIntent().getExtras();
            // A deep link such as path "/abc" is stored as s_url_id "abc", because replaceFirst
            // strips only the leading slash.
            if (data != null && data.getPath() != null) {
                if (!ConnectivityUtils.isNetworkEnabled(this)) {
                    showSnackbar(mImgContainer, getString(R.string.nonetwork),
                            Color.RED);
                    // With no network the method returns before any fragment is attached, and also
                    // before the fullscreen listener is set.
                    return;
                } else {
                    // A deep link may arrive without any extras
                    if (bundle == null) bundle = new Bundle();
                    bundle.putString("s_url_id", data.getPath().replaceFirst("/", ""));
                }
            }

            PmDetailsFragment detailsFragment = new PmDetailsFragment();
            detailsFragment.setArguments(bundle);
            mViewModel.attachFragment(detailsFragment);
        }


        // The fullscreen button behaves like Back, which onBackPressed turns into leaving
        // fullscreen while the video container is visible.
        fullscreen.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before the fragments release their players, so the onBackPressed call below skips
        // onVideoBackPressed on a player that is already released.
        mPaused = true;
        Fragment fragment =
                getSupportFragmentManager()
                        .findFragmentByTag(PmDetailsFragment.class.getSimpleName());

        if (fragment instanceof PmDetailsFragment) {
            PmDetailsFragment details = (PmDetailsFragment) fragment;
            details.releaseVideoPlayer(true);
            details.releaseMediaPlayer();
            // Leaves fullscreen video so that the activity never comes back to a visible container
            // holding a released player.
            if (mVideoContainer.getVisibility() == View.VISIBLE) onBackPressed();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;

        Fragment fragment =
                getSupportFragmentManager()
                        .findFragmentByTag(PmCommentFragment.class.getSimpleName());

        // Reloads the comments on every resume, including the first one after onCreate; instanceof
        // also covers a null lookup when no comment fragment exists.
        if (fragment instanceof PmCommentFragment) {
            ((PmCommentFragment) fragment).refreshPage();
        }

    }

    private void displayHomeAsUpEnabled() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    @Override
    protected void initDataBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pm_details);
        mViewModel = new PmDetailsActivityViewModel(this);
        mBinding.setDetails(mViewModel);
    }

    @Override
    protected Toolbar getSupportedActionBar() {
        return mBinding.toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the view model when the activity is destroyed.
        mViewModel.reset();
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void onShareClick() {
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(PmDetailsFragment.class.getSimpleName());
        if (fragment instanceof PmDetailsFragment) {
            ((PmDetailsFragment) fragment).onShareClick();
        }
    }

    @Override
    public void onDeleteClick() {
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(PmDetailsFragment.class.getSimpleName());
        if (fragment instanceof PmDetailsFragment) {
            ((PmDetailsFragment) fragment).onDeleteClick();
        }
    }

    @Override
    public void onReportAbuseClick() {
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(PmDetailsFragment.class.getSimpleName());
        if (fragment instanceof PmDetailsFragment) {
            ((PmDetailsFragment) fragment).onReportAbuseClick();
        }
    }

    @Override
    public void zoomImageFromThumb(View thumbView, String imageResId) {
        new AnimationUtils(thumbView, mExpendedView,
                imageResId, this, mImgContainer);
    }

    @Override
    public void onBackPressed() {
        // Restores the details title on every Back press unless the activity was opened as a
        // comment thread.
        if (bundleExtra == null || !bundleExtra.containsKey("subject_key")) {
            mBinding.txtPmCatName.setText(getString(R.string.title_activity_pm_details));
        }
        if (mImgContainer.getVisibility() == View.VISIBLE) {

            // Clicking the expanded image closes the zoom.
            mExpendedView.performClick();

        } else if (mVideoContainer.getVisibility() == View.VISIBLE) {

            // Puts back the title that was in place before fullscreen: "replies" inside a reply
            // thread, otherwise "comment".
            mViewModel.title.set(getString(isReply ? R.string.replies : R.string.comment));

            mVideoPlayer.performClick();

            Fragment fragment =
                    getSupportFragmentManager()
                            .findFragmentByTag(PmCommentFragment.class.getSimpleName());

            // The comment fragment takes precedence; the details fragment gets the player back
            // only when no comment fragment is found.
            if (fragment instanceof PmCommentFragment) {
                if (!mPaused) ((PmCommentFragment) fragment).onVideoBackPressed(mVideoPlayer);
            } else {

                fragment =
                        getSupportFragmentManager()
                                .findFragmentByTag(PmDetailsFragment.class.getSimpleName());

                if (fragment instanceof PmDetailsFragment) {

                    if (!mPaused) ((PmDetailsFragment) fragment).onVideoBackPressed(mVideoPlayer);

                }
            }

            animationUtils = null;
        } else {

            Fragment fragment =
                    getSupportFragmentManager()
                            .findFragmentByTag(PmCommentFragment.class.getSimpleName());

            // Releases the comment fragment's media before it is popped; if this was a reply
            // thread, isReply is reset so the next Back shows the "comment" title.
            if (fragment instanceof PmCommentFragment) {

                ((PmCommentFragment) fragment).releaseMedia();

                if (isReply) {
                    mViewModel.title.set(getString(R.string.comment));
                    isReply = false;
                }

                super.onBackPressed();

            } else {
                Uri data = getIntent().getData();
                // A deep-link launch has no caller to return to, so it starts HomeActivity and
                // finishes instead.
                if (data != null && data.getPath() != null) {

                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {

                    fragment =
                            getSupportFragmentManager()
                                    .findFragmentByTag(PmDetailsFragment.class.getSimpleName());

                    // Returns the possibly updated item and its list position to the caller under
                    // "pm_data" and "event_click"; without a details fragment, the result is left
                    // unset.
                    if (fragment instanceof PmDetailsFragment) {
                        Intent intent = new Intent();
                        Bundle extras = new Bundle();
                        PmDetailsFragment detailsFragment = (PmDetailsFragment) fragment;
                        extras.putParcelable("pm_data", detailsFragment.getDetails());
                        extras.putInt("event_click", detailsFragment.getPosition());
                        intent.putExtras(extras);
                        setResult(RESULT_OK, intent);
                    }

                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onVideoFullScreen(PlayerView playerView) {
        // The instance is stored so that the later player-state and error callbacks can be
        // forwarded to it.
        animationUtils =
                new AnimationUtils(this, playerView, playerView.getPlayer(), mVideoPlayer, mVideoContainer);

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Forwards state changes only while fullscreen is active and the fullscreen player is
        // visible.
        if (animationUtils != null && mVideoPlayer.getVisibility() == View.VISIBLE)
            animationUtils.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (animationUtils != null && mVideoPlayer.getVisibility() == View.VISIBLE)
            animationUtils.onPlayerError(error);
    }

    @Override
    public void onDeleteFeed(boolean isFailed) {

    }

    @Override
    public void setShareUrl(String shareUrl) {

    }

    @Override
    public void setShareVisibility(boolean isVisible) {

    }

    @Override
    public void onFullscreenClick(PlayerView playerView) {
        // Reaches the same fullscreen path as onVideoFullScreen.
        onVideoFullScreen(playerView);
    }

    @Override
    public void onReplyClick(String actionId, String userId,
                             String commentId, String extra) {

    }

    @Override
    public void onReplyClick(String actionId, String userId,
                             String commentId, boolean canComment) {

        Fragment fragment =
                getSupportFragmentManager().
                        findFragmentByTag(PmCommentFragment.class.getSimpleName());

        // Releases the current comment fragment's media before the reply thread is attached on top
        // of it.
        if (fragment instanceof PmCommentFragment) {
            ((PmCommentFragment) fragment).releaseMedia();
        }

        isReply = true;

        mViewModel.title.set(getString(R.string.replies));

        PmCommentFragment pmCommentFragment = new PmCommentFragment();

        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("actionid ", actionId);
        bundle.putString("comment_id", commentId);
        // Unlike the thread opened in onCreate, this one carries a comment_id and is_comment set
        // to true, and can_comment is the caller's boolean instead of a date check.
        bundle.putBoolean("is_comment", true);
        bundle.putBoolean("can_comment ", canComment);
        pmCommentFragment.setArguments(bundle);

        // Uses attachFragment's two-argument form, where onCreate uses the one-argument form.
        mViewModel.attachFragment(pmCommentFragment, true);
    }
}
