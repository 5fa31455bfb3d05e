/*
 * Hosts the profile screen. It builds a ProfileFragment from either a deep-link path or intent
 * extras, sets up the toolbar, and relays callbacks from feed cards, bottom sheets and image zoom
 * to the ProfileFragment or EditProfileFragment found under its simple-class-name tag. It also
 * owns two full-screen overlays, an image container and a video container, whose visibility
 * decides what Back does. After onVideoFullScreen, player events go to the stored AnimationUtils
 * only while the full-screen player is visible. onActivityResult writes reaction and feed data
 * back into the ProfileFragment's nested FeedFragment.
 */
package com.dradalio.governeye.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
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
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.profile.ProfilePresenter;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.home.feed.CardOptionBSheetFragment;
import com.dradalio.governeye.ui.home.feed.FeedFragment;
import com.dradalio.governeye.ui.profile.bottomsheet.OptionsBSheetFragment;
import com.dradalio.governeye.utils.AnimationUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.StringUtil;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Objects;

/**
 * Fragments and bottom sheets reach the activity through these four callback interfaces, and most
 * methods below just find the current fragment by tag and pass the call on.
 */
public class ProfileActivity extends BaseActivity implements FeedFragment.FeedUICallback, CardOptionBSheetFragment.CardOptionCallback,
        OptionsBSheetFragment.OptionsCallback, ProfileFragment.ProfileZoomCallBack {
    private static final String TAG = "ProfileActivity";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_cat_name)
    TextView mTitle;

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
    private String mVideoRes;
    private boolean mPaused = false;
    private SimpleExoPlayer mPlayer;

    /**
     * Set only by onVideoFullScreen and cleared in the video branch of onBackPressed, so a
     * non-null value means a full-screen video session is active.
     */
    private AnimationUtils animationUtils;

    @Override
    protected int getLayout() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initLayout() {
        // Binding must come first: mToolbar, mTitle and fullscreen are null until ButterKnife
        // fills them, and the next lines use all three.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mTitle.setText(getString(R.string.prfletitle));
        // The player's fullscreen button exits through the same Back logic, which collapses the
        // video container while it is visible.
        fullscreen.setOnClickListener(view -> onBackPressed());
        removeHeaderMargin();

    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected TextView getHeaderTextView() {
        return mTitle;
    }

    @Override
    protected void attachFragment() {
        // Deep-link data takes priority, so extras are only read when the intent carries no URI.
        Uri deepLinkData = getIntent().getData();
        ProfileFragment profileFragment = new ProfileFragment();
        if (deepLinkData != null) {
            Bundle mBundle = new Bundle();
            // The user is read only when the path has at least one segment. For example,
            // "/alice/posts" splits into ["", "alice", "posts"], so index 1 is "alice".
            String[] pathParts = deepLinkData.getPath().split("/");
            if (pathParts.length > 1) {
                String user = pathParts[1];
                mBundle.putString("other_user", user);
                profileFragment.setArguments(mBundle);
            }
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("other_user")) {
            profileFragment.setArguments(getIntent().getExtras());
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("some_other_user")) {
            profileFragment.setArguments(getIntent().getExtras());
        }
        addFragment(profileFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.prflemenu, menu);
        // Hiding applies only when the profile was opened for some user through extras; a
        // deep-link or own-profile launch keeps the full menu.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("other_user")) {
            hideMenuItem(menu);
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("some_other_user")) {
            hideMenuItem(menu);
        }
        return true;
    }

    private void hideMenuItem(Menu menu) {
        String loggedInUser = SharedPrefHandler.getInstance(this).getString("u_name");
        // Throws NullPointerException if the intent has no extras; both callers check for extras
        // first.
        Objects.requireNonNull(getIntent().getExtras());
        // Hides the first item of prflemenu unless StringUtil.isStringEqual says the stored
        // "u_name" matches the "other_user" extra, so the item stays visible when users view their
        // own profile.
        if (!StringUtil.isStringEqual(loggedInUser, getIntent().getExtras().getString("other_user")))
            menu.getItem(0).setVisible(false);
    }

    /**
     * Returns null both when no fragment has that tag and when the tagged fragment is another
     * type, because instanceof is false for null.
     */
    private ProfileFragment getProfileFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (fragment instanceof ProfileFragment) {
            return (ProfileFragment) fragment;
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ProfileFragment profileFragment = getProfileFragment();

        // Request 500 does its own RESULT_OK step and then falls into the shared handling for 700.
        switch (requestCode) {
            case 500:
                // Only a successful 500 result marks the feed as user-originated before the shared
                // step; a cancelled one skips to the case below.
                if (resultCode == Activity.RESULT_OK && profileFragment != null) {
                    FeedFragment feedFragment = profileFragment.getFeedFrgment();
                    if (feedFragment != null)
                        feedFragment.isFromUser(true);
                }
                // falls through

            case 700:
                // This runs for 500 and 700 with any result code. Whenever a feed fragment exists
                // and data is non-null, its extras must be non-null, and must carry "u_reacted"
                // and a Feed under "feed".
                if (profileFragment != null) {
                    FeedFragment feedFragment = profileFragment.getFeedFrgment();
                    if (feedFragment != null && data != null) {
                        feedFragment.setUserReacted(Objects.requireNonNull(data.getExtras()).getInt("u_reacted"));
                        feedFragment.isFromUser(true);
                        feedFragment.setUserFeed((Feed) data.getExtras().getParcelable("feed"));
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open image overlay is closed first, then an open video overlay; only
        // with no overlay does Back navigate away.
        if (mImgContainer.getVisibility() == View.VISIBLE) {
            // While the image overlay is shown, Back becomes a click on the expanded image instead
            // of leaving the screen.
            mExpendedView.performClick();
        } else if (mVideoContainer.getVisibility() == View.VISIBLE) {
            // The player is clicked before and after the feed fragment's onVideoBackPressed, and
            // the full-screen session reference is dropped.
            mVideoPlayer.performClick();
            ProfileFragment fragment = getProfileFragment();
            if (fragment != null) {
                FeedFragment feedFragment = fragment.getFeedFrgment();
                if (feedFragment != null) {
                    feedFragment.onVideoBackPressed(mVideoPlayer);
                    mVideoPlayer.performClick();
                    animationUtils = null;
                }
            }
            animationUtils = null;
        } else if (getIntent().getExtras() != null && !getIntent().getExtras().containsKey("from_p_list")
                && getIntent().getData() != null) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else if (getFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            replaceFragment(new ProfileFragment(), true);
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the editor with a ProfilePresenter wired to this activity and to the new
            // fragment.
            case R.id.prfle_edt:
                EditProfileFragment editProfileFragment = new EditProfileFragment();
                editProfileFragment.setPresenter(new ProfilePresenter(this, editProfileFragment));
                replaceFragment(editProfileFragment, true);
                break;
            // Submit only acts when an EditProfileFragment is attached under its tag; otherwise
            // the click is ignored.
            case R.id.menu_txt_submit:
                Fragment frg = getSupportFragmentManager().findFragmentByTag(EditProfileFragment.class.getSimpleName());
                if (frg != null && (frg instanceof EditProfileFragment))
                    ((EditProfileFragment) frg).onSubmitClick();
                break;
            case R.id.prfle_share:
                Fragment profileFragment = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
                if (profileFragment != null && (profileFragment instanceof ProfileFragment))
                    ((ProfileFragment) profileFragment).onLinkShareClick();
                break;
            // The toolbar's up arrow behaves exactly like the hardware Back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Every item id, handled or not, reports the event as consumed.
        return true;
    }

    @Override
    public void zoomImageFromThumb(View view, String imageUrl) {
        // The instance is not stored, because only the video path forwards later player events to
        // AnimationUtils.
        new AnimationUtils(view, mExpendedView, imageUrl, this, mImgContainer);
    }

    @Override
    public void onVideoFullScreen(PlayerView playerView) {
        // Kept in animationUtils so onPlayerError and onPlayerStateChanged can reach this session.
        animationUtils = new AnimationUtils(this, playerView, playerView.getPlayer(), mVideoPlayer, mVideoContainer);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Errors are dropped when no session exists or the full-screen player is hidden.
        if(animationUtils != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
            animationUtils.onPlayerError(error);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if(animationUtils != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
            animationUtils.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        // Media in the embedded feed is released whenever the screen pauses.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (fragment != null && fragment instanceof ProfileFragment) {
            FeedFragment feedFragment = ((ProfileFragment) fragment).getFeedFrgment();
            if (feedFragment != null) {
                feedFragment.releaseMedia();
            }
        }
        // An open full-screen video is collapsed through the Back logic so the overlay is not left
        // open on return.
        if (mVideoContainer.getVisibility() == View.VISIBLE) {
            onBackPressed();
        }
    }

    @Override
    public void onProfileResponse() {

    }

    @Override
    public void onShareClick() {
        // Option-sheet clicks keep the given position unchanged and are dropped when no
        // ProfileFragment is attached.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (fragment != null && fragment instanceof ProfileFragment)
            ((ProfileFragment) fragment).onShareClick();
    }

    @Override
    public void onBookmarkClick(int position) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (fragment != null && fragment instanceof ProfileFragment)
            ((ProfileFragment) fragment).onBookmarkClick(position);
    }

    @Override
    public void onDeleteClick(int position) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (fragment != null && fragment instanceof ProfileFragment)
            ((ProfileFragment) fragment).onDeleteClick(position);
    }

    @Override
    public void onEditClick() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (fragment != null && fragment instanceof ProfileFragment)
            ((ProfileFragment) fragment).onEditClick();
    }

    @Override
    public void onReportAbuseClick(int position) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (fragment != null && fragment instanceof ProfileFragment)
            ((ProfileFragment) fragment).onReportAbuseClick(position);
    }

    @Override
    public void onEmbedPostClick() {
        ProfileFragment fragment = getProfileFrgment();
        if (fragment != null)
            fragment.onEmbedPostClick();
    }

    @Override
    public void onReactionAnalysisClick(int position) {
        ProfileFragment fragment = getProfileFrgment();
        if (fragment != null)
            fragment.onReactionAnalysisClick(position);
    }

    /**
     * The download type passes through together with the position to the fragment's downloadClick.
     */
    @Override
    public void onDownloadClick(int position, int downloadType) {
        ProfileFragment fragment = getProfileFrgment();
        if (fragment != null)
            fragment.downloadClick(position, downloadType);
    }

    /**
     * Does the same tagged lookup as getProfileFragment and returns null under the same
     * conditions.
     */
    @Nullable
    private ProfileFragment getProfileFrgment() {
        Fragment profileFragment = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (profileFragment instanceof ProfileFragment)
            return (ProfileFragment) profileFragment;
        return null;
    }

    @Override
    public void onOptionClick(int option) {
        // Options from OptionsBSheetFragment go to the editor; an IndexOutOfBoundsException from
        // it is logged rather than allowed to crash the activity.
        Fragment frg = getSupportFragmentManager().findFragmentByTag(EditProfileFragment.class.getSimpleName());
        if (frg != null && (frg instanceof EditProfileFragment))
            try {
                ((EditProfileFragment) frg).onOptionClick(option);
            } catch (IndexOutOfBoundsException e) {
                Logger.err(TAG, "Error while option item click=>", e);
            }
    }

    /**
     * This and the following overrides call the FeedUICallback interface defaults, so they add no
     * behaviour of their own.
     */
    @Override
    public void onLiveProtest() {
        FeedFragment.FeedUICallback.super.onLiveProtest();
    }

    /**
     * Stats clicks from the feed have no effect on this screen.
     */
    @Override
    public void onStatsClick() {

    }

    @Override
    public void onProfileClick() {
        FeedFragment.FeedUICallback.super.onProfileClick();
    }

    @Override
    public void setNewFeedCounterVisibility(int newFeedCounterVisibility, int countValue) {
        FeedFragment.FeedUICallback.super.setNewFeedCounterVisibility(newFeedCounterVisibility, countValue);
    }

    @Override
    public void setNewNotificationCounterVisibility(int newNotificationCounterVisibility) {
        FeedFragment.FeedUICallback.super.setNewNotificationCounterVisibility(newNotificationCounterVisibility);
    }

    @Override
    public void setReferendumCounterVisibility(int visibility) {
        FeedFragment.FeedUICallback.super.setReferendumCounterVisibility(visibility);
    }
}
