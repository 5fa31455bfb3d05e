/*
 * Runs the app's main tabbed home screen: a navigation drawer, a toolbar title and a five-page
 * ViewPager holding three FeedFragment instances (configured by bundle flags), a
 * ReferendumFragment and a NotificationFragment. It binds MetaDataService when the layout is built
 * and registers itself as that service's action listener, so the service and the page fragments
 * report back through the callback methods below. Card-option clicks, player events and results
 * from launched activities go to whichever FeedFragment sits on the current page, found by its
 * pager fragment tag. Tab and page selection share one path: media on the feed pages is released,
 * the new page loads its data, tab icons swap and the header title comes from mTabTextArr. The
 * login flag, level id and cached profile JSON in SharedPrefHandler decide which drawer items,
 * post button and header badge the user gets.
 */
package com.dradalio.governeye.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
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
import com.dradalio.governeye.adapter.ViewPagerAdapter;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.model.logout.LogOutResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.home.navigationmenu.NavigationContract;
import com.dradalio.governeye.presenter.home.navigationmenu.NavigationPresenter;
import com.dradalio.governeye.presenter.notification.NotificationPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.home.custompost.CustomPostOptionsActivity;
import com.dradalio.governeye.ui.home.feed.CardOptionBSheetFragment;
import com.dradalio.governeye.ui.home.feed.FeedFragment;
import com.dradalio.governeye.ui.home.feed.WebActivity;
import com.dradalio.governeye.ui.home.metadata.MetaDataService;
import com.dradalio.governeye.ui.home.metadata.OnServiceActionListener;
import com.dradalio.governeye.ui.home.notifications.NotificationFragment;
import com.dradalio.governeye.ui.home.post.CreatePostActivity;
import com.dradalio.governeye.ui.home.referendum.ReferendumFragment;
import com.dradalio.governeye.ui.home.settings.SettingsActivity;
import com.dradalio.governeye.ui.myfeedsbookmark.MyFeedsActivity;
import com.dradalio.governeye.ui.profile.ProfileActivity;
import com.dradalio.governeye.ui.protestmarch.PmDetailsActivity;
import com.dradalio.governeye.ui.protestmarch.ProtestMarchActivity;
import com.dradalio.governeye.ui.usersearch.UserSearchActivity;
import com.dradalio.governeye.utils.AnimationUtils;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.RoundImageView;
import com.dradalio.governeye.utils.SaveUserPreferences;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.utils.TextUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class HomeActivity extends BaseActivity implements FeedFragment.FeedUICallback,
        NavigationView.OnNavigationItemSelectedListener, NavigationContract.View,
        CardOptionBSheetFragment.CardOptionCallback, TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, NotificationFragment.NotificationUICallback,
        OnServiceActionListener {

    /**
     * Pager positions used by onPageSelected and releaseMedia. They follow the order in which
     * initLayout adds the five fragments, which is also the order of the icon and title arrays, so
     * all of these must change together.
     */
    private static final int NORMAL_FEED = 0;

    private static final int MP_MLA_FEED = 1;

    private static final int FACT_CHECKER = 2;

    private static final int REFERENDUM = 3;

    private static final int NOTIFICATION = 4;

    private static final int SEARCH_USER = 4;

    private static final String TAG = "HomeActivity";

    /**
     * ButterKnife fills these view fields in initLayout, so they are null until ButterKnife.bind
     * has run.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.nav_view)
    NavigationView mNavigationView;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.fab_create_post)
    RoundImageView mFabCreatePost;

    /**
     * Target of the zoom animation started in zoomImageFromThumb. onBackPressed performs a click
     * on it to collapse the overlay while mImgContainer is visible.
     */
    @BindView(R.id.iv_expended_img)
    ImageView mExpendedView;

    @BindView(R.id.img_container)
    FrameLayout mImgContainer;

    /**
     * Full-screen player view. onVideoFullScreen hands the feed's player to it, and onBackPressed
     * returns playback to the feed.
     */
    @BindView(R.id.video_player)
    PlayerView mVideoPlayer;

    @BindView(R.id.video_container)
    FrameLayout mVideoContainer;

    /**
     * The full-screen button reuses the back-press logic, which leaves full-screen video when
     * mVideoContainer is visible.
     */
    @BindView(R.id.exo_fullscreen)
    ImageButton fullscreen;

    /**
     * Live-protest banner, hidden until onLiveProtest makes it visible and fills its text.
     */
    @BindView(R.id.live_layout)
    View liveView;

    /**
     * Indexed by tab position in setTabIcons and setIconWhenUnselected, so it needs one entry for
     * each of the five tabs, in page order.
     */
    private int[] mUnSelectedIconArr = {
            R.drawable.feed, R.drawable.verified_feed, R.drawable.fact_checker_unselected,
            R.drawable.referendum, R.drawable.notification
    };

    /**
     * Same length and order as mUnSelectedIconArr; setIconWhenSelected indexes it by tab position.
     */
    private int[] mSelectedIconArr = {
            R.drawable.feed_selected, R.drawable.verified_feed_selected,
            R.drawable.fact_checker_selected, R.drawable.referendumselected,
            R.drawable.notification_selected
    };

    /**
     * Header titles by page position, built in createTabTxtArr. Tab and page callbacks index it
     * directly, so it must hold five entries.
     */
    private String[] mTabTextArr;

    private ViewPagerAdapter mViewPagerAdapter;

    private SharedPrefHandler mPrefHandler;

    private String mVideoRes;

    /**
     * Set true in onPause and false in onResume.
     */
    private boolean mPaused = false;

    /**
     * Assigned through setPresenter during initLayout; the logout confirmation calls
     * delegateLogout on it.
     */
    private NavigationContract.Presenter mPresenter;

    private SimpleExoPlayer mPlayer;

    /**
     * Non-null only while a full-screen video started by onVideoFullScreen is showing.
     * onBackPressed clears it, and the player callbacks forward events only while it is set.
     */
    private AnimationUtils animationUtils;

    /**
     * A new connection is created on each doBindService. mIsBound records whether unbindService
     * still has to be called for it.
     */
    private ServiceConnection mConnection;

    private boolean mIsBound;

    /**
     * Null until onServiceConnected delivers the local binder, and null again after
     * onServiceDisconnected.
     */
    private MetaDataService metaDataService;

    /**
     * Title TextView inside the toolbar layout. initLayout finds it before the first
     * setActionBarTitle call, which writes to it.
     */
    private TextView headerText;

    /**
     * Binds with BIND_AUTO_CREATE, so the service is created if it is not running. mIsBound is set
     * as soon as bindService is called, before any connection arrives, so doUnbindService will
     * unbind even if onServiceConnected never ran.
     */
    void doBindService() {
        mConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder service) {
                // The binder is cast to MetaDataService.LocalBinder, so this only works for the
                // in-process service. The listener is registered before delegateMetaData so that
                // any callback the request triggers already reaches this activity.
                HomeActivity.this.metaDataService = ((MetaDataService.LocalBinder) service).getService();
                HomeActivity.this.metaDataService.setServiceActionListener(HomeActivity.this);
                HomeActivity.this.metaDataService.delegateMetaData();
            }

            public void onServiceDisconnected(ComponentName className) {
                // Only the service reference is dropped here. The binding itself stays registered,
                // so mIsBound is left true and onDestroy still unbinds.
                HomeActivity.this.metaDataService = null;
            }
        };
        Intent intent = new Intent(this, MetaDataService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy releases the connection while the activity is still
        // valid.
        doUnbindService();
        super.onDestroy();
    }

    /**
     * Guarded by mIsBound, so calls from unBindService, the forced-upgrade dialog and onDestroy
     * unbind only once. unbindService on a connection that is not bound throws
     * IllegalArgumentException.
     */
    void doUnbindService() {
        if (mIsBound) {
            unbindService(mConnection);
            mIsBound = false;
        }
    }

    @Override
    protected void initLayout() {
        // Order matters from here on. ButterKnife.bind must come before any use of a bound view,
        // and mPrefHandler must be set before createTabTxtArr reads it. headerText must be found
        // before setActionBarTitle writes to it.
        doBindService();
        ButterKnife.bind(this);
        mPrefHandler = SharedPrefHandler.getInstance(this);
        createTabTxtArr();
        setSupportActionBar(mToolbar);
        View appBarView = findViewById(R.id.toolbar);
        headerText = appBarView.findViewById(R.id.txt_cat_name);
        // The toggle connects the toolbar's navigation icon to the drawer; syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this);
        // The last drawer item reads logout or login/register depending on the "login" flag. It is
        // read once here, so it reflects the state when the layout was built.
        mNavigationView.getMenu().findItem(R.id.nav_logout).setTitle(
                getString(mPrefHandler.getBoolean("login") ? R.string.logout_menu : R.string.login_regi));
        setPresenter(new NavigationPresenter(this, this));
        getWindow().setEnterTransition(null);
        setActionBarTitle(mTabTextArr[NORMAL_FEED]);
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Page 0: the general feed, with mp_mla false.
        FeedFragment mNormalFeedFrgment = new FeedFragment();
        Bundle mNormalBundle = new Bundle();
        mNormalBundle.putBoolean("mp_mla", false);
        mNormalBundle.putBoolean("feed", true);
        mNormalFeedFrgment.setArguments(mNormalBundle);
        mViewPagerAdapter.addFragment(mNormalFeedFrgment);

        // Page 1: the same fragment class with mp_mla true.
        FeedFragment mMpMlaFeedFragment = new FeedFragment();
        Bundle mMpMlaBundle = new Bundle();
        mMpMlaBundle.putBoolean("mp_mla", true);
        mMpMlaBundle.putBoolean("feed", true);
        mMpMlaFeedFragment.setArguments(mMpMlaBundle);
        mViewPagerAdapter.addFragment(mMpMlaFeedFragment);

        // Page 2: the fact-checker feed. Its mp_mla flag follows isVIPUser() for the current user
        // rather than a fixed value.
        FeedFragment mFactCheckerFragment = new FeedFragment();
        Bundle mFactCheckerbundle = new Bundle();
        mFactCheckerbundle.putString("fact_checker_key", "fact_checker_key");
        mFactCheckerbundle.putBoolean("mp_mla", isVIPUser());
        mFactCheckerbundle.putBoolean("fact_checker", true);
        mFactCheckerFragment.setArguments(mFactCheckerbundle);
        mViewPagerAdapter.addFragment(mFactCheckerFragment);

        ReferendumFragment referendumFragment = new ReferendumFragment();
        Bundle referendumBundle = new Bundle();
        // is_home tells the referendum fragment it is hosted on this screen.
        referendumBundle.putBoolean("is_home", true);
        referendumFragment.setArguments(referendumBundle);
        mViewPagerAdapter.addFragment(referendumFragment);

        NotificationFragment notificationFragment = new NotificationFragment();
        // The notification page gets its presenter here because it is constructed here; the
        // presenter receives the fragment as its view.
        notificationFragment.setPresenter(new NotificationPresenter(this, notificationFragment));
        mViewPagerAdapter.addFragment(notificationFragment);
        // A limit of 4 with five pages keeps every page attached. Fragment-tag lookups for pages 0
        // to 4 can then find their fragments whichever page is current.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // setupWithViewPager creates one tab for each adapter page. setTabIcons must run after it,
        // or getTabCount would not yet be five.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(this);
        // Posted rather than called directly: setTabIcons, called synchronously on the next line,
        // installs the custom tab views. The posted runnable runs after that, so the selected icon
        // lands on a custom view that exists.
        mTabLayout.post(() -> setIconWhenSelected(NORMAL_FEED));
        setTabIcons();
        // Logged-out users get the login dialog. Level ids 4, 18 and 25 go through the
        // post-interval check, and every other logged-in level opens the composer at once.
        mFabCreatePost.setOnClickListener(view -> {
            if (mPrefHandler.getBoolean("login")) {
                int levelId = SharedPrefHandler.getInstance(HomeActivity.this).getInt("level_id");
                // These levels may only post once per half hour
                if (levelId == 4 || levelId == 18 || levelId == 25) {
                    // isTimeValid compares the stored "post_time" against a 1,800,000 ms window
                    // (30 × 60 × 1000). "post_time" is not written in this class.
                    if (DateTimeUtils.isTimeValid(
                            mPrefHandler.getLong("post_time"), 1800000L)) {
                        startPostActivity();
                    } else {
                        // The dialog sets only a positive button. OK cancels the dialog, and the
                        // negative case is never delivered.
                        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE: {
                                    dialog.cancel();
                                    break;
                                }
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                        builder.setMessage(getString(R.string.post_interval_msg)).setPositiveButton(
                                getString(R.string.okk), dialogClickListener).show();
                    }
                } else {
                    startPostActivity();
                }
            } else {
                SessionUtils.loginDialog(HomeActivity.this);
            }
        });
        fullscreen.setOnClickListener(view -> onBackPressed());
        // ViewPager does not report its initial page to OnPageChangeListener, so page 0's load is
        // triggered by hand. Posting defers it until the adapter has attached the fragments, so
        // the tag lookup can find them.
        mViewPager.post(() -> onPageSelected(NORMAL_FEED));
        checkModerator();
    }

    /**
     * The first three titles can be overridden by values stored in preferences, falling back to
     * string resources. The referendum and notification titles always come from resources.
     */
    private void createTabTxtArr() {
        mTabTextArr = new String[]{
                mPrefHandler.getString("normal_tab_name", getString(R.string.public_discussion)),
                mPrefHandler.getString("vip_tab_label", getString(R.string.campaign_update)),
                mPrefHandler.getString("factchecker_tab_label", getString(R.string.fake_news_alert)),
                getString(R.string.national_pulse), getString(R.string.notifications)
        };
    }

    /**
     * Request code 500 is handled in onActivityResult, which refreshes the feed or shows a
     * snackbar depending on page and user type.
     */
    private void startPostActivity() {
        Intent intent = new Intent(HomeActivity.this, CreatePostActivity.class);
        startActivityForResult(intent, 500);

    }

    /**
     * Level id 7 disables the post button. setIconWhenSelected still toggles its visibility, but a
     * disabled view receives no clicks.
     */
    private void checkModerator() {
        if (SharedPrefHandler.getInstance(this).getInt("level_id") == 7) {
            mFabCreatePost.setEnabled(false);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_feed;
    }

    @Override
    protected void attachFragment() {
    }

    @Override
    public void attachPresenter() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        // Only the current page's feed releases its media here. releaseMedia over all three feed
        // pages runs on page changes instead.
        FeedFragment fragment = getFeedFrgment();
        if (fragment != null) {
            fragment.releaseMedia();
        }
        // onBackPressed handles an open drawer and a zoomed image first, so the video branch is
        // reached only when both are closed.
        if (mVideoContainer.getVisibility() == View.VISIBLE) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        // The header refresh runs 250 ms after resuming on a Handler bound to the main thread's
        // looper. onProfileResponse uses the same delay when fresh profile data arrives.
        new Handler().postDelayed(this::setBadgeIcon, 250);
    }

    @Override
    public void onProfileResponse() {
        new Handler().postDelayed(this::setBadgeIcon, 250);
    }

    /**
     * Fills the drawer header from preferences: version text, user name, rating, photo or gender
     * badge, and the level badge. It also shows or hides the custom-post menu item by level.
     */
    private void setBadgeIcon() {
        View headerView = mNavigationView.getHeaderView(0);

        View actionView = mNavigationView.getMenu().findItem(R.id.nav_version).getActionView();
        TextView tvVersion = actionView.findViewById(R.id.tv_version_info);
        // The version string is formatted into the version_info resource and shown in the version
        // menu item's action view.
        tvVersion.setText(String.format(getResources().getString(R.string.version_info), "7.1.0"));

        ImageView imgUsr = (ImageView) headerView.findViewById(R.id.img_usr);
        ImageView imgVipUsr = (ImageView) headerView.findViewById(R.id.img_vip_usr);
        TextView txtUsr = (TextView) headerView.findViewById(R.id.txt_header_usr_nme);
        TextView txtUserRating = headerView.findViewById(R.id.nav_user_rating);

        String mUserName = SharedPrefHandler.getInstance(this).getString("u_name");
        // The name is written only when it is longer than one character; otherwise the header
        // keeps whatever text it already had.
        if (mUserName.length() > 1) {
            txtUsr.setText(mUserName);
        }
        // The cached profile is stored as JSON and parsed with Gson on each call.
        // SaveUserPreferences then writes values from it back into preferences.
        String res = SharedPrefHandler.getInstance(this).getObject("prfle_respnse");
        Gson gson = new Gson();
        // Starts at 0 and is used after the try block. If parsing fails before the level is read,
        // the badge is set for level 0.
        int levelId = 0;
        try {
            ProfileResponse response = gson.fromJson(res, ProfileResponse.class);
            if (response != null && response.getData() != null) {
                TextUtils.setUserRating(response.getData().getFields().getUserRating(), txtUserRating, this);
                SaveUserPreferences.saveUserPreferences(response, this);
                levelId = response.getData().getFields().getLevelId();
                // Level 4 never shows a photo, only a gender badge when a gender exists. Other
                // levels show the photo if its URL is non-empty, else a gender badge, and level 14
                // without photo or gender only logs.
                if (levelId != 4) {
                    if (!StringUtil.isNullOrEmpty(response.getData().getFields().getPhotourl())) {
                        Picasso.with(this).load(response.getData().getFields().getPhotourl()).
                                placeholder(R.drawable.no_image).into(imgVipUsr);
                        imgVipUsr.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imgVipUsr.setVisibility(View.VISIBLE);
                        imgUsr.setVisibility(View.GONE);
                    } else if (response.getData().getFields().getGender() != null) {
                        setUserbadge(imgUsr, imgVipUsr, response.getData().getFields().getGender().getLabel());
                    } else if (levelId == 14) {
                        Log.d(TAG, "setBadgeIcon: organisation type");
                    }
                } else {
                    if (response.getData().getFields().getGender() != null) {
                        setUserbadge(imgUsr, imgVipUsr, response.getData().getFields().getGender().getLabel());
                    }
                }
                // The custom-post item is visible only for level ids 17, 22, 23 and 24. Every
                // other level hides it, so each refresh re-evaluates the item.
                if (levelId == 17 || levelId == 22
                        || levelId == 23 || levelId == 24) {
                    mNavigationView.getMenu().findItem(R.id.nav_custom_post).setVisible(true);
                } else {
                    mNavigationView.getMenu().findItem(R.id.nav_custom_post).setVisible(false);
                }
            } else {
                // With no cached profile, or a profile without data, the header falls back to the
                // male badge.
                setUserbadge(imgUsr, imgVipUsr, "Male");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try block so the level badge is applied even when the profile could not
        // be read.
        TextUtils.setBadgeForOneLiner(levelId, txtUsr, this);
    }

    /**
     * Shows the round generic icon and hides the photo view. "Male" and "Female" pick their
     * drawables; any other label gets the "other" drawable.
     */
    private void setUserbadge(ImageView imgUsr, ImageView imgVipUsr, String label) {
        imgUsr.setVisibility(View.VISIBLE);
        imgVipUsr.setVisibility(View.GONE);
        imgUsr.setBackground(getDrawable(R.drawable.usr_oval_shape));
        if (StringUtil.isStringEqual(label, "Male")) {
            imgUsr.setImageResource(R.drawable.male);
        } else if (StringUtil.isStringEqual(label, "Female")) {
            imgUsr.setImageResource(R.drawable.female);
        } else {
            imgUsr.setImageResource(R.drawable.other);
        }
    }

    /**
     * Besides setting the text, this calls removeHeaderMargin from the base activity each time the
     * title changes.
     */
    private void setActionBarTitle(String title) {
        headerText.setText(title);
        removeHeaderMargin();
    }

    @Override
    protected TextView getHeaderTextView() {
        return headerText;
    }

    /**
     * Each tab gets an inflated layout_tab view with its unselected icon. The index i also indexes
     * mUnSelectedIconArr, so the tab count must not exceed five.
     */
    private void setTabIcons() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                View view = getLayoutInflater().inflate(R.layout.layout_tab, null);
                ImageView imgTab = view.findViewById(R.id.iv_tab);
                imgTab.setImageResource(mUnSelectedIconArr[i]);
                tab.setCustomView(view);
            }

        }
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }


    /**
     * Back has four levels in this order: close the drawer, collapse the zoomed image, leave
     * full-screen video, then the default behaviour. Only one of them runs per press.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (mImgContainer.getVisibility() == View.VISIBLE) {
            mExpendedView.performClick();
        } else if (mVideoContainer.getVisibility() == View.VISIBLE) {
            FeedFragment fragment = getFeedFrgment();
            if (fragment != null) {
                // The feed fragment receives the full-screen player view so it can take playback
                // back. animationUtils is then cleared so player callbacks stop forwarding to it.
                fragment.onVideoBackPressed(mVideoPlayer);
            }
            mVideoPlayer.performClick();
            animationUtils = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLiveProtest() {
        liveView.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Spannable spannable = new SpannableString(mPrefHandler.getString("live_protest_title"));
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                R.color.colorPrimary)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.1f), 0, spannable.length(), 0);
        builder.append(spannable);

        builder.append(" ");
        Spannable mJoinBy = new SpannableString(String.format(getString(R.string.protest_live_joined_by),
                mPrefHandler.getString("live_protest_join")));
        mJoinBy.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                R.color.protest_join)), 0, mJoinBy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mJoinBy.setSpan(new RelativeSizeSpan(0.9f), 0, mJoinBy.length(), 0);
        builder.append(mJoinBy);
        TextView txtLiveProtest = liveView.findViewById(R.id.txt_live_protest);
        txtLiveProtest.setText(builder);
        txtLiveProtest.setSelected(true);
        TextView txtJoinby = liveView.findViewById(R.id.txt_live_protest_join);
        // The same joined-by text is also set on its own view, separate from the combined banner
        // text above.
        txtJoinby.setText(String.format(getString(R.string.protest_live_joined_by),
                mPrefHandler.getString("live_protest_join")));
        // A click does nothing but show the no-network snackbar when offline, and does nothing
        // when event_key is empty. Otherwise event_key must hold a decimal long, because it is
        // parsed with Long.parseLong for the details screen.
        liveView.setOnClickListener(view -> {
            if (!ConnectivityUtils.isNetworkEnabled(HomeActivity.this)) {
                showSnackbar(getString(R.string.nonetwork), Color.RED);
                return;
            }
            if (!StringUtil.isNullOrEmpty(mPrefHandler.getString("event_key"))) {
                Intent intent = new Intent(this, PmDetailsActivity.class);
                intent.putExtra("event_id",
                        Long.parseLong(mPrefHandler.getString("event_key")));
                startActivity(intent);
            }
        });
    }

    /**
     * When offline, the method shows a snackbar and returns true without closing the drawer.
     * Request codes 600, 700 and 1200 used here are handled in onActivityResult, and most items
     * require the login flag, otherwise showing the login dialog.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (!ConnectivityUtils.isNetworkEnabled(this)) {
            showSnackbar(getString(R.string.nonetwork), Color.RED);
            return true;
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        Bundle bundle = new Bundle();
        switch (item.getItemId()) {
            case R.id.nav_logout: {
                // When logged in, logout goes through a confirmation dialog. When logged out, this
                // item reads login/register, and selecting it calls SessionUtils.logout and
                // finishes this activity.
                if (mPrefHandler.getBoolean("login")) {
                    logoutDialog();
                } else {
                    SessionUtils.logout(this);
                    finish();
                }
                break;
            }
            case R.id.nav_my_profile: {
                if (mPrefHandler.getBoolean("login")) {
                    startActivityForResult(new Intent(this, ProfileActivity.class),
                            700);
                } else {
                    SessionUtils.loginDialog(this);
                }
                break;
            }
            case R.id.nav_settings: {
                if (mPrefHandler.getBoolean("login")) {
                    Intent intent = new Intent(this, SettingsActivity.class);
                    startActivityForResult(intent, 600);
                } else {
                    SessionUtils.loginDialog(this);
                }
                break;
            }
            case R.id.nav_feedback: {
                // The help and policy pages open inside WebActivity with a title and a fixed URL.
                startWebActivity(getString(R.string.feedback_menu), "https://www.civicportal.example/help/feedback?flag=1");
                break;
            }
            case R.id.nav_verified_users: {
                startWebActivity(getString(R.string.verified), "https://www.civicportal.example/help/verified-users?flag=1");
                break;
            }
            case R.id.nav_diamond_rating: {
                startWebActivity(getString(R.string.diamond_rating), "https://www.civicportal.example/help/rating?flag=1");
                break;
            }
            case R.id.nav_help: {
                startWebActivity(getString(R.string.help), "https://www.civicportal.example/help/appview?flag=1");
                break;
            }
            case R.id.nav_privacy_policy: {
                startWebActivity(getString(R.string.privacy_policy), "https://www.civicportal.example/help/privacy?flag=1");
                break;
            }
            case R.id.nav_guidelines: {
                startWebActivity(getString(R.string.guide), "https://www.civicportal.example/help/guidelines?flag=1");
                break;
            }

            case R.id.nav_parliamentarians: {
                if (mPrefHandler.getBoolean("login")) {
                    startWebActivity(getString(R.string.parliamentarian_directory),
                            "https://www.civicportal.example/portalmobile/specialuserlist?flag=1");
                } else {
                    SessionUtils.loginDialog(this);
                }
                break;
            }

            // The "userfeeds" marker is nested in a Bundle extra under the same key, and mp_mla is
            // passed from isVIPUser(). The result comes back under request code 700, shared with
            // profile and bookmarks.
            case R.id.nav_my_feeds: {
                if (mPrefHandler.getBoolean("login")) {
                    Intent intent = new Intent(this, MyFeedsActivity.class);
                    bundle.clear();
                    bundle.putString("userfeeds", "userfeeds");
                    intent.putExtra("userfeeds", bundle);
                    intent.putExtra("mp_mla", isVIPUser());
                    if (ConnectivityUtils.isNetworkEnabled(this)) {
                        startActivityForResult(intent, 700);
                    }
                } else {
                    SessionUtils.loginDialog(this);
                }
                break;
            }
            case R.id.nav_protest_march: {
                if (mPrefHandler.getBoolean("login")) {
                    startActivity(new Intent(this, ProtestMarchActivity.class));
                } else {
                    SessionUtils.loginDialog(this);
                }
                break;
            }
            case R.id.nav_search_user: {
                if (mPrefHandler.getBoolean("login")) {
                    startActivity(new Intent(this, UserSearchActivity.class));
                } else {
                    SessionUtils.loginDialog(this);
                }
                break;
            }
            case R.id.nav_custom_post: {
                if (mPrefHandler.getBoolean("login")) {
                    Intent intent = new Intent(this, CustomPostOptionsActivity.class);
                    if (ConnectivityUtils.isNetworkEnabled(this)) {
                        startActivityForResult(intent, 1200);
                    }
                } else {
                    SessionUtils.loginDialog(this);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * WebActivity receives the title and URL under the extras "title_key" and "url_key".
     */
    private void startWebActivity(String title, String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title_key", title);
        intent.putExtra("url_key", url);
        startActivity(intent);
    }

    /**
     * Yes shows the progress dialog and asks the presenter to log out. The outcome arrives in
     * onLogoutResponse or onResponseFailure, both of which hide that dialog.
     */
    private void logoutDialog() {

        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {

            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    showDialog();
                    mPresenter.delegateLogout();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
                default:
                    break;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setMessage(getString(R.string.logoutmsg)).setPositiveButton(getString(R.string.yes), dialogClickListener)
                .setNegativeButton(getString(R.string.no), dialogClickListener).show();

    }

    /**
     * The home button toggles the drawer. post_menu_done opens bookmarks in MyFeedsActivity under
     * request code 700, and the method returns super's result even for items it handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        } else if (item.getItemId() == R.id.post_menu_done) {
            if (mPrefHandler.getBoolean("login")) {
                if (!ConnectivityUtils.isNetworkEnabled(HomeActivity.this)) {
                    showSnackbar(getString(R.string.nonetwork), Color.RED);
                    return true;
                }
                Intent intent = new Intent(this, MyFeedsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bookmark_key", "bookmark_key");
                intent.putExtra("bookmark_key", bundle);
                intent.putExtra("mp_mla", isVIPUser());
                startActivityForResult(intent, 700);
            } else {
                SessionUtils.loginDialog(this);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(@NonNull NavigationContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;

    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Hides the progress dialog opened by the logout confirmation before showing the error
        // message in red.
        hideDialog();
        showSnackbar(throwable.getMessage(), Color.RED);
        throwable.printStackTrace();
    }

    private void showSnackbar(String message, int color) {
        // 5000 is passed as a custom duration in milliseconds rather than one of Snackbar's LENGTH
        // constants. The text is white and may wrap to five lines.
        Snackbar snackbar = Snackbar.make(mNavigationView, message, 5000);

        View snackbarView = snackbar.getView();

        snackbarView.setBackgroundColor(color);

        final TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);

        textView.setMaxLines(5);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * The response may be null and is not inspected. Any logout response clears the local session
     * and closes this screen.
     */
    @Override
    public void onLogoutResponse(@Nullable LogOutResponse response) {
        hideDialog();
        com.dradalio.governeye.utils.SessionUtils.logout(this);
        finish();

    }

    @Override
    public void zoomImageFromThumb(View thumbView, String url) {
        // The AnimationUtils constructor runs the zoom itself; the instance is not kept.
        new AnimationUtils(thumbView, mExpendedView, url, this, mImgContainer);
    }

    /**
     * Card-option callbacks go to the current page's FeedFragment. On the referendum or
     * notification page the lookup returns null and the click is dropped.
     */
    @Override
    public void onShareClick() {
        FeedFragment fragment = getFeedFrgment();
        if (fragment != null) {
            fragment.onShareClick();
        }
    }

    @Override
    public void onBookmarkClick(int position) {
        FeedFragment fragment = getFeedFrgment();
        if (fragment != null) {
            fragment.onBookmarkClick(position);
        }
    }

    @Override
    public void onDeleteClick(int position) {
        FeedFragment fragment = getFeedFrgment();
        if (fragment != null) {
            fragment.onDeleteClick(position);
        }
    }

    @Override
    public void onEditClick() {
        FeedFragment fragment = getFeedFrgment();
        if (fragment != null) {
            fragment.onEditClick();
        }
    }

    @Override
    public void onReportAbuseClick(int position) {
        FeedFragment fragment = getFeedFrgment();
        if (fragment != null) {
            fragment.onReportAbuseClick(position);
        }
    }

    @Override
    public void onEmbedPostClick() {
        FeedFragment fragment = getFeedFrgment();
        if (fragment != null) {
            fragment.onEmbedPostClick();
        }
    }

    @Override
    public void onReactionAnalysisClick(int position) {
        FeedFragment fragment = getFeedFrgment();
        if (fragment != null) {
            fragment.onReactionAnalysisClick(position);
        }
    }

    @Override
    public void onDownloadClick(int position, int resType) {
        FeedFragment fragment = getFeedFrgment();
        if (fragment != null) {
            fragment.onDownloadClick(position, resType);
        }
    }

    /**
     * setIconWhenSelected also sets the title, so the title is written twice here; both writes use
     * the same array entry.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        setIconWhenSelected(position);
        setActionBarTitle(mTabTextArr[position]);

    }

    /**
     * Restores the unselected icon; the new tab's icon is set by onTabSelected.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setIconWhenUnselected(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        int postion = tab.getPosition();
        setIconWhenSelected(postion);
        setActionBarTitle(mTabTextArr[postion]);
    }

    /**
     * The post button shows only on feed pages 0, 1 and 2 and is hidden on the referendum and
     * notification pages.
     */
    public void setIconWhenSelected(int postion) {
        TabLayout.Tab tab = mTabLayout.getTabAt(postion);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                ImageView imgTab = view.findViewById(R.id.iv_tab);
                imgTab.setImageResource(mSelectedIconArr[postion]);
            }
        }
        if (postion == 0 || postion == 1 || postion == 2) {
            mFabCreatePost.setVisibility(View.VISIBLE);
        } else {
            mFabCreatePost.setVisibility(View.GONE);
        }
        setActionBarTitle(mTabTextArr[postion]);
    }


    public void setIconWhenUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            ImageView imgTab = view.findViewById(R.id.iv_tab);
            imgTab.setImageResource(mUnSelectedIconArr[tab.getPosition()]);
        }
    }

    @Override
    public void setNewFeedCounterVisibility(int visibility, int index) {
        if (index == 0) {
            setUnreadVisibility(mTabLayout.getTabAt(1), visibility);
        } else if (index == 1) {
            setUnreadVisibility(mTabLayout.getTabAt(0), visibility);
        } else {
            setUnreadVisibility(mTabLayout.getTabAt(2), visibility);
        }
    }

    @Override
    public void setNewNotificationCounterVisibility(int visibility) {
        // Tab 4 is the notification page.
        setUnreadVisibility(mTabLayout.getTabAt(4), visibility);
    }

    /**
     * @param visibility Pass view container status
     */
    @Override
    public void setReferendumCounterVisibility(int visibility) {
        // Tab 3 is the referendum page.
        setUnreadVisibility(mTabLayout.getTabAt(3), visibility);
    }

    @Override
    public void unBindService() {
        doUnbindService();
    }

    /**
     * The tab must be non-null, since getTabAt returns null for an out-of-range index. The badge
     * changes only after setTabIcons has installed the custom view.
     */
    public void setUnreadVisibility(TabLayout.Tab tab, int visibility) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView txtUnread = view.findViewById(R.id.txt_unread);
            txtUnread.setVisibility(visibility);
        }
    }


    /**
     * Returns null when no fragment is registered under that page's tag, or when the fragment
     * there is not a FeedFragment, as on pages 3 and 4.
     */
    private FeedFragment getFeedFrgment(int position) {
        Fragment mFeedFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag(position));
        if (mFeedFragment instanceof FeedFragment) {
            return (FeedFragment) mFeedFragment;
        }
        return null;
    }


    @Nullable
    private FeedFragment getFeedFrgment() {
        // The current page decides which fragment answers, so callers get null whenever a non-feed
        // page is showing.
        return getFeedFrgment(mViewPager.getCurrentItem());
    }

    @Nullable
    private NotificationFragment getNotificationFrgment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag(mViewPager.getCurrentItem()));
        if (fragment instanceof NotificationFragment) {
            return (NotificationFragment) fragment;
        }
        return null;
    }

    @Nullable
    private ReferendumFragment getReferendumFrgment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag(mViewPager.getCurrentItem()));
        if (fragment instanceof ReferendumFragment) {
            return (ReferendumFragment) fragment;
        }
        return null;
    }


    // Tag under which the pager adapter registers the page fragment
    private String fragmentTag(int position) {
        // Page 2, for example, yields "android:switcher:" followed by the view_pager id and ":2".
        // This must match the tag the adapter uses or every lookup returns null.
        return "android:switcher:" + R.id.view_pager + ":" + position;
    }

    /**
     * refreshFeed and refreshFeedFromHome call different refresh methods on the current feed.
     * actionAfterPost uses the first, and request 700 results use the second.
     */
    private void refreshFeed() {
        FeedFragment fragment = getFeedFrgment();
        if (fragment != null) {
            fragment.refereshFeeds();
        }
    }

    private void refreshFeedFromHome() {
        FeedFragment fragment = getFeedFrgment();
        if (fragment != null) {
            fragment.refereshFeedFromHome();
        }
    }

    @Override
    public void onStatsClick() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 500 create post, 600 settings, 700 profile, my feeds and bookmarks, 1200
        // custom post.
        switch (requestCode) {
            case 500: {
                if (resultCode == Activity.RESULT_OK) {
                    switch (mViewPager.getCurrentItem()) {
                        case 0:
                            // Refreshes only when the page matches the poster's type, otherwise
                            // shows a success snackbar. On page 0 a plain user gets a refresh
                            // while a VIP or fact checker gets the snackbar; on page 1 a VIP user
                            // gets a refresh.
                            actionAfterPost(isVIPUser() || isFactChecker() ? false : true);
                            break;
                        case 1:
                            actionAfterPost(isVIPUser());
                            break;
                        case 2:
                            actionAfterPost(isFactChecker());
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            case 600: {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful settings result resets the local database and reloads the
                    // current feed, between showing and hiding the progress dialog.
                    FeedFragment fragment = getFeedFrgment();
                    if (fragment != null) {
                        fragment.showProgressDialog();
                        SessionUtils.resetDb(this);
                        fragment.refereshFeeds();
                        fragment.hideProgress();
                    }
                }
                break;
            }
            case 700: {
                // On page 2 the result is applied whatever the resultCode. The returned feed is
                // deleted when "feed_delete" is true and set as a user feed otherwise, and
                // isFromUser(true) runs whenever data is present.
                if (mViewPager.getCurrentItem() == 2) {
                    FeedFragment fragment = getFeedFrgment();
                    if (fragment != null) {
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            if (bundle != null) {
                                Feed feed = bundle.getParcelable("feed");
                                if (bundle.getBoolean("feed_delete")) {
                                    fragment.deleteFeed(feed);
                                } else {
                                    fragment.setUserFeed(feed);
                                }
                            }
                            fragment.isFromUser(true);
                        }
                    }
                } else {
                    // On the other pages only RESULT_OK counts. A returned "feed" parcelable is
                    // set on the fragment, then the page refreshes through refreshFeedFromHome.
                    if (resultCode == Activity.RESULT_OK) {
                        FeedFragment fragment = getFeedFrgment();
                        if (fragment != null) {
                            if (data != null && data.getExtras() != null
                                    && data.getExtras().getParcelable("feed") != null) {
                                fragment.setFeed(data.getExtras().getParcelable("feed"));
                            }
                        }
                        refreshFeedFromHome();
                    }
                }
                break;
            }
            case 1200: {
                if (resultCode == Activity.RESULT_OK) {
                    showSnackbar(getString(R.string.campaign_post_success), ContextCompat.getColor(this, R.color.green_snack_bg));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * True refreshes the current feed; false leaves the list as is and confirms the post with a
     * green snackbar.
     */
    private void actionAfterPost(boolean isRefresh) {
        if (isRefresh) {
            refreshFeed();
        } else {
            showSnackbar(getString(R.string.posted_successfully), ContextCompat.getColor(this, R.color.green_snack_bg));
        }
    }

    /**
     * Only the feed pages 0–2 are visited here.
     */
    private void releaseMedia() {
        // Every feed fragment found is told to release its media, not just the one being left, so
        // changing pages stops playback on all three.
        for (int i = 0; i <= FACT_CHECKER; i++) {
            FeedFragment fragment = getFeedFrgment(i);
            if (fragment != null) {
                fragment.releaseMedia();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Media is released before the new page loads, so playback from the old page does not
        // overlap.
        releaseMedia();
        if (position == MP_MLA_FEED || position == NORMAL_FEED || position == FACT_CHECKER) {
            FeedFragment fragment = getFeedFrgment();
            if (fragment != null) {
                fragment.loadData();
                fragment.refreshProtest();
                // The fact-checker page is additionally marked with isFromUser(true) each time it
                // is selected.
                if (position == FACT_CHECKER) {
                    fragment.isFromUser(true);
                }
            }
        } else if (position == NOTIFICATION) {
            NotificationFragment fragment = getNotificationFrgment();
            if (fragment != null) {
                fragment.loadData();
            }
        } else if (position == REFERENDUM) {
            ReferendumFragment fragment = getReferendumFrgment();
            if (fragment != null) {
                fragment.loadData();
                // The referendum fragment's onResume is called directly here, in addition to
                // loadData.
                fragment.onResume();
            }
        }
        setActionBarTitle(mTabTextArr[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onShowUpgradeDialog(int upgradeType) {
        // Type 1 is an optional prompt shown at most once per calendar day, based on
        // "normal_update_ack". Type 2 is always shown. Returns true only when a dialog is shown;
        // for example, type 1 already acknowledged today, or any type other than 1 or 2, returns
        // false.
        if ((1 == upgradeType && !DateTimeUtils.
                isCurrentDateSame(SharedPrefHandler.getInstance(this).getLong("normal_update_ack")))
                || 2 == upgradeType) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the user must press a button. A forced upgrade (type 2) gets no
            // cancel button and the service is unbound at once.
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.new_version_dialog_title));
            builder.setMessage(getString(R.string.new_version_dialog_msg));
            if (2 != upgradeType) {
                // Cancelling an optional upgrade records today's acknowledgement and asks the
                // service for metadata again. It uses metaDataService, which is non-null only
                // while the service is connected.
                builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    dialog.cancel();
                    SharedPrefHandler.getInstance(this).putLong("normal_update_ack", System.currentTimeMillis());
                    metaDataService.delegateMetaData();
                });
            } else {
                doUnbindService();
            }
            // Update records the acknowledgement for optional upgrades only. It opens the store
            // listing through a market URI, falls back to the store's web page when no app handles
            // that URI, and then finishes this activity.
            builder.setPositiveButton(getString(R.string.update), (dialog, which) -> {
                if (2 != upgradeType) {
                    SharedPrefHandler.getInstance(this).putLong("normal_update_ack", System.currentTimeMillis());
                }
                final String packageName = "com.example.civicportal";
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                finish();
            });
            builder.show();
            return true;
        }
        return false;
    }

    @Override
    public void onVideoFullScreen(PlayerView playerView) {
        // The feed's PlayerView and its player are handed to AnimationUtils along with the
        // full-screen view and container. The instance is kept so player events and back presses
        // can reach it.
        animationUtils = new AnimationUtils(this, playerView, playerView.getPlayer(),
                mVideoPlayer, mVideoContainer);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Forwarded only while full-screen playback is active and its view is visible; otherwise
        // the event is ignored here.
        if (animationUtils != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
            animationUtils.onPlayerError(error);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Same guard as onPlayerError: state changes go to AnimationUtils only during visible
        // full-screen playback.
        if (animationUtils != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
            animationUtils.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onSessionExpire() {
        // Any open progress dialog is hidden before the session-expired dialog is shown.
        hideDialog();
        SessionUtils.showSessionExpireDialog(this);
    }
}
