/*
 * Shows a user's profile by picking which user to load, asking the presenter for that profile, and
 * then building a three-page pager once the answer arrives. The user is taken from an "other_user"
 * or "some_other_user" argument, or else from the stored "u_name". When onUseProfileResponse runs,
 * it fills either the VIP header or the plain header, caches the response, and creates the info,
 * referendum and feed pages. The host activity sends menu and item actions through the public
 * click methods. Each of these looks up the fragment of the current page and forwards the call
 * only if that fragment has the expected type. Tab icons and the toolbar title follow the selected
 * page through the tab and page listeners.
 */
package com.dradalio.governeye.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.adapter.ViewPagerAdapter;
import com.dradalio.governeye.arch.BaseFragment;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.model.profile.ProfileImageResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.profile.ProfileContract;
import com.dradalio.governeye.presenter.profile.ProfilePresenter;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.home.feed.FeedFragment;
import com.dradalio.governeye.ui.home.referendum.ReferendumFragment;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.utils.TextUtils;
import com.squareup.picasso.Picasso;

public class ProfileFragment extends BaseFragment<ProfileContract.View, ProfileContract.Presenter>
    implements ProfileContract.View, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener,
    View.OnClickListener
{
    private static final String TAG = "ProfileFragment";

    /**
     * URL of the loaded profile photo. Only the VIP branch of updateProfile sets it, and only from
     * a non-empty URL, so onClick zooms only after a real photo has loaded.
     */
    String imgProfile = "";
    /**
     * Header views bound by ButterKnife in initLayout. updateProfile makes exactly one of the two
     * LinearLayouts, the plain or the VIP header, visible.
     */
    @BindView(R.id.lnr_prfle) LinearLayout mLnrUsrPrfle;
    @BindView(R.id.user_rating) TextView userRating;
    @BindView(R.id.vip_user_rating) TextView vipUserRating;
    @BindView(R.id.prfle_view_pager) ViewPager mViewPager;
    @BindView(R.id.prfle_tab_layout) TabLayout mTabLayout;
    @BindView(R.id.prfle_usr_name_img) TextView mTxtName;
    @BindView(R.id.lnr_vip_prfle) LinearLayout mLinearVip;
    @BindView(R.id.prfle_vip_usr_img) ImageView mImgUsr;
    @BindView(R.id.prfle_vip_usr_name) TextView mTxtVipName;


    /**
     * Indexed by page position: 0 info, 1 referendum, 2 feed, which is the order pages are added
     * in onUseProfileResponse. Both icon arrays need one entry per page, since the icon setters
     * index them directly.
     */
    private int[] mUnSelectedIconArr = {
        R.drawable.info_grey,
        R.drawable.profile_referendum,
        R.drawable.profile_feed
    };
    private int[] mSelectedIconArr = {
        R.drawable.info_blue,
        R.drawable.profile_referendum_selected,
        R.drawable.profile_feed_selected
    };
    private ViewPagerAdapter mViewPagerAdapter;

    /**
     * Implemented by the host activity to enlarge the avatar. onAttach takes it from the context.
     */
    public interface ProfileZoomCallBack{

        void zoomImageFromThumb(View thumbView, String imageUri);
    }

    private ProfileZoomCallBack mCallback;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // If the activity does not implement the interface, the cast failure is only logged
            // and mCallback stays null.
            mCallback = (ProfileZoomCallBack) context;
        }
        catch (ClassCastException ex)
        {
            Log.e(TAG, "Error while casting callback, " +
                "Activity must implement FeedUICallback", ex);
        }
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initLayout(View view)
    {
        // Binding has to happen before the click listener below, which uses mImgUsr. The adapter
        // uses the child fragment manager, so the pages are nested under this fragment.
        ButterKnife.bind(this, view);
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mImgUsr.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the feed page is current on resume, it is told that it is showing a user's feeds.
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null)
        {
            feedFrgment.isFromUser(true);
        }
    }

    public FeedFragment getFeedFragment(){
        return getFeedFrgment();
    }

    @Override
    protected ProfileContract.Presenter initPresenter() {
        return new ProfilePresenter(getActivity());
    }

    private String userName;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Argument priority is "other_user", then "some_other_user", then the logged-in user's
        // stored name. onUseProfileResponse checks the same keys in the same order.
        if (getArguments() != null && getArguments().containsKey("other_user")) {
            userName = getArguments().getString("other_user");
        } else if (getArguments() != null && getArguments().containsKey("some_other_user")){
            userName = getArguments().getString("some_other_user");
        } else {
            userName = SharedPrefHandler.getInstance(getActivity())
                    .getString("u_name");
        }
        // With no network the profile is never requested, so the pager and tabs stay empty.
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            showDialog();
            presenter.delegateUserProfile(userName);
        } else {
            showInternetMsg();
        }

    }

    private void updateProfile(ProfileResponse response) {

        // A null response or null data leaves both headers hidden. Past this check, getFields() is
        // assumed to be non-null.
        if (response != null && response.getData() != null) {
            TextUtils.setBadgeForOneLiner(response.getData().getFields().getLevelId(), mTxtVipName, getActivity());

            int levelId = response.getData().getFields().getLevelId();
            // Level ids other than 4, 13 and 7 get the VIP header with the avatar image. Those
            // three get the plain header with a gender badge beside the name.
            if (levelId != 4 && levelId != 13 && levelId != 7)
            {
                mLinearVip.setVisibility(View.VISIBLE);
                mTxtVipName.setText(userName);
                TextUtils.setUserRating(response.getData().getFields().getUserRating(),
                    vipUserRating, getActivity());

                // A photo URL takes precedence over gender. With no URL and no gender, the avatar
                // keeps whatever image the layout set.
                if (!StringUtil.isNullOrEmpty(response.getData().getFields().getPhotourl())) {
                    imgProfile = response.getData().getFields().getPhotourl();
                    Picasso.with(getActivity()).load(response.getData().getFields().getPhotourl())
                            .placeholder(R.drawable.no_image).into(mImgUsr);
                } else if(response.getData().getFields().getGender() != null) {
                    String gender = response.getData().getFields().getGender().getLabel();
                    if (StringUtil.isStringEqual(gender, "Male")) {
                        mImgUsr.setImageDrawable(getResources().getDrawable(R.drawable.vip_male));
                    } else if (StringUtil.isStringEqual(gender, "Female")) {
                        mImgUsr.setImageDrawable(getResources().getDrawable(R.drawable.vip_female));
                    } else {
                        mImgUsr.setImageDrawable(getResources().getDrawable(R.drawable.vip_other));
                    }
                }

            } else {
                if (response.getData().getFields().getGender() != null)
                {
                    setUserBadge(response.getData().getFields().getGender().getLabel());
                }
                mLnrUsrPrfle.setVisibility(View.VISIBLE);
                mTxtName.setText(userName);
                TextUtils.setUserRating(response.getData().getFields().getUserRating(),
                        userRating, getActivity());
            }
        }
    }

    /**
     * Only the exact labels "Male" and "Female" get their own icons; any other label gets the
     * generic user icon, drawn to the left of the name.
     */
    private void setUserBadge(String gender) {
        if (StringUtil.isStringEqual(gender, "Male")) {

            mTxtName.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.user_male), null, null, null);

        } else if (StringUtil.isStringEqual(gender, "Female")) {

            mTxtName.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.user_female), null, null, null);

        } else {

            mTxtName.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.user), null, null, null);
        }
    }

    /**
     * Gives each tab a fresh layout_tab view showing its unselected icon. The tab count must not
     * exceed mUnSelectedIconArr's length, and this must run after setupWithViewPager has created
     * the tabs.
     */
    private void setTabIcons() {
        for(int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null)
            {
                View inflate = getLayoutInflater().inflate(R.layout.layout_tab, null);
                ImageView imageView = inflate.findViewById(R.id.iv_tab);
                imageView.setImageResource(mUnSelectedIconArr[i]);
                tab.setCustomView(inflate);
            }
        }
    }

    /**
     * Swaps in the selected icon, then sets the toolbar title from profile_tab_arr at the same
     * position. That array therefore needs an entry for each page.
     */
    public void setIconWhenSelected(int position) {
        TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
        if (tabAt != null) {
            View customView = tabAt.getCustomView();
            if (customView != null) {
                ImageView tabIcon = customView.findViewById(R.id.iv_tab);
                tabIcon.setImageResource(mSelectedIconArr[position]);
            }
        }
        String titleArray[] = getResources().getStringArray(R.array.profile_tab_arr);
        setActionBarTitle(titleArray[position]);
    }

    /**
     * Expects the host activity's layout to contain a toolbar with a txt_cat_name TextView.
     */
    private void setActionBarTitle(String title) {
        ((TextView) getActivity()
                .findViewById(R.id.toolbar)
                .findViewById(R.id.txt_cat_name)).setText(title);
    }

    public void onLinkShareClick() {
        // Looks up the fragment for the current page and forwards the share action according to
        // whether it is the info, referendum or feed page.
        Fragment fragment1 = mViewPagerAdapter.findFragmentByPosition(mViewPager.getCurrentItem(), mViewPager.getId());
        if (fragment1 instanceof ProfileInfoFragment) {
            ProfileInfoFragment profileFragment = (ProfileInfoFragment) fragment1;
            profileFragment.onShareClick();
        }

        Fragment fragmentProfile = mViewPagerAdapter.findFragmentByPosition(mViewPager.getCurrentItem(), mViewPager.getId());

        if (fragmentProfile != null && fragmentProfile instanceof ReferendumFragment) {
            ReferendumFragment view = (ReferendumFragment) fragment1;
            view.onShareClick();
        }

        Fragment fragmentFeed = mViewPagerAdapter.findFragmentByPosition(mViewPager.getCurrentItem(), mViewPager.getId());

        if (fragmentFeed != null && fragmentFeed instanceof FeedFragment) {
            FeedFragment feedFragment = (FeedFragment)fragment1;
            feedFragment.onProfileShareClick();
        }

    }

    /**
     * Returns null when the page at that position is not a feed fragment, so every caller
     * null-checks before forwarding.
     */
    public FeedFragment getFeedFrgment(int position) {
        Fragment fragment = mViewPagerAdapter.findFragmentByPosition(position, mViewPager.getId());
        if (fragment instanceof FeedFragment) {
            return (FeedFragment) fragment;
        }
        return null;
    }

    /**
     * The feed page only while it is current, otherwise null. The action forwarders below
     * therefore do nothing unless the feed page is showing.
     */
    @Nullable
    public FeedFragment getFeedFrgment() {
        return getFeedFrgment(mViewPager.getCurrentItem());
    }

    public void onShareClick() {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null) {
            feedFrgment.onShareClick();
        }
    }

    public void onBookmarkClick(int position) {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null) {
            feedFrgment.onBookmarkClick(position);
        }
    }

    public void onDeleteClick(int position) {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null) {
            feedFrgment.onDeleteClick(position);
        }
    }

    public void onEditClick() {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null) {
            feedFrgment.onEditClick();
        }
    }

    public void onReportAbuseClick(int position) {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null)
        {
            feedFrgment.onReportAbuseClick(position);
        }
    }

    public void downloadClick(int position, int val) {
        FeedFragment feedFrgment = getFeedFrgment();
        if (feedFrgment != null)
            feedFrgment.onDownloadClick(position, val);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab sets its selected icon and the matching toolbar title.
        setIconWhenSelected(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setIconWhenUnselected(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting re-applies the same icon and title.
        setIconWhenSelected(tab.getPosition());
    }

    /**
     * Restores the unselected icon for the tab being left, using the tab's position as the index.
     */
    public void setIconWhenUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            ImageView screenIcon = customView.findViewById(R.id.iv_tab);
            screenIcon.setImageResource(mUnSelectedIconArr[tab.getPosition()]);
        }
    }

    /**
     * Asks the page at position 2 to release its media whichever page is current. It runs before
     * each page change is handled.
     */
    private void releaseMedia() {
        FeedFragment feedFrgment = getFeedFrgment(2);
        if (feedFrgment != null) {
            feedFrgment.releaseMedia();
        }
    }

    @Override
    public void onPageSelected(int position) {
        releaseMedia();
        setIconWhenSelected(position);

        // Pages 1 and 2 load their data when they are selected; page 0 loads nothing here.
        if (position == 1) {
            ReferendumFragment referendumFrgment = getReferendumFrgment();
            if (referendumFrgment != null) {
                referendumFrgment.loadData();
            }
        } else if (position == 2) {
            FeedFragment feedFrgment = getFeedFrgment();
            if (feedFrgment != null) {
                feedFrgment.loadData();
            }
        }

        String titleArray[] = getResources().getStringArray(R.array.profile_tab_arr);
        setActionBarTitle(titleArray[position]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Nullable
    private ReferendumFragment getReferendumFrgment() {
        // Uses the pager's tag for the current position, so this returns the referendum page only
        // while it is current.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag());
        if (fragment instanceof ReferendumFragment) {
            return (ReferendumFragment) fragment;
        }
        return null;
    }

    // Tag under which the pager adapter registers the current page's fragment
    private String fragmentTag() {
        return "android:switcher:" + R.id.prfle_view_pager + ":" + mViewPager.getCurrentItem();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResponseFailure(Throwable throwable)
    {
        // Each presenter callback first hides the loading dialog that onViewCreated showed.
        hideDialog();
        showSnackbar((throwable.getMessage()));
        Log.e(TAG, "Error " + throwable.toString());
    }

    @Override
    public void showErrorMsg(String errorMsg)
    {
        hideDialog();
        showSnackbar(errorMsg);
    }

    @Override
    public void onUseProfileResponse(ProfileResponse mProfileResponse)
    {
        hideDialog();
        // The header is filled before the pages are built.
        updateProfile(mProfileResponse);

        Bundle args = new Bundle();
        ProfileInfoFragment mInfoFragment = new ProfileInfoFragment();

        // The response is cached under a key chosen by whose profile this is, so the own-profile,
        // other_user and some_other_user caches stay separate. The info page gets the user name
        // only in the two other-user cases.
        if (getArguments() != null && getArguments().containsKey("other_user")) {

            SharedPrefHandler.getInstance(getActivity()).putObject("profileinfo_response" ,
                mProfileResponse);

            args.putString("other_user", userName);
            mInfoFragment.setArguments(args);

        } else if (getArguments() != null && getArguments().containsKey("some_other_user")){

            SharedPrefHandler.getInstance(getActivity()).putObject("profileinfo_response_one_liner" ,
                mProfileResponse);

            args.putString("some_other_user", userName);
            mInfoFragment.setArguments(args);
        } else {

            SharedPrefHandler.getInstance(getActivity()).putObject("profile_response",
                mProfileResponse);
        }
        mViewPagerAdapter.addFragment(mInfoFragment);

        // The same bundle is shared by all three pages
        ReferendumFragment mReferendumFragment = new ReferendumFragment();
        // The referendum page gets the profile flag and the user name.
        args.putBoolean("isFromProfile", true);
        args.putString("user_name",userName);
        mReferendumFragment.setArguments(args);
        mViewPagerAdapter.addFragment(mReferendumFragment);

        FeedFragment mFeedFragment = new FeedFragment();
        String[] titleArray = getResources().getStringArray(R.array.profile_tab_arr);
        // The feed page also gets the "userfeeds" marker, the profile flag, the third tab title
        // under "Referendum", and the activity's VIP state under "mp_mla".
        args.putString("userfeeds", "userfeeds");
        args.putBoolean("profile", true);

        args.putString("Referendum", titleArray[2]);
        args.putBoolean("mp_mla", ((BaseActivity)getActivity()).isVIPUser());
        mFeedFragment.setArguments(args);
        mViewPagerAdapter.addFragment(mFeedFragment);

        // A limit of 2 keeps all three pages alive, so position-based lookups such as
        // releaseMedia's can find the page at index 2 even while another page is showing.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // setupWithViewPager rebuilds the tabs from the adapter, so the listener and custom icon
        // views are attached after it.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(this);
        // Posting delays the first-tab highlight until after setTabIcons below has attached custom
        // views. setIconWhenSelected skips any tab that has no custom view.
        mTabLayout.post(() -> setIconWhenSelected(0));
        setTabIcons();

    }

    /**
     * The edit, image-update and presenter-setter callbacks are empty here; this screen only
     * handles the profile fetch.
     */
    @Override
    public void onEditProfileResponse(@NonNull com.dradalio.governeye.model.profile.ProfileResponse profileResponse) {

    }

    @Override
    public void onImageUpdateResponse(@NonNull ProfileImageResponse response) {

    }

    @Override
    public void setPresenter(@NonNull ProfileContract.Presenter presenter) {

    }

    public void onReactionAnalysisClick(int position) {
        // Same tag lookup as fragmentTag(), so this forwards only while the feed is the current
        // page.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.prfle_view_pager + ":" + mViewPager.getCurrentItem());
        if (fragment instanceof FeedFragment) {
            FeedFragment f = (FeedFragment) fragment;
            f.onReactionAnalysisClick(position);
        }
    }

    public void onDownloadClick(int position, int val) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.prfle_view_pager + ":" + mViewPager.getCurrentItem());
        if (fragment instanceof FeedFragment) {
            FeedFragment f = (FeedFragment) fragment;
            f.onDownloadClick(position, val);
        }
    }

    private void showInternetMsg() {
        // Skips the snackbar when the fragment has no view.
        if (getView() != null) {
            showSnackbar(getString(R.string.nonetwork));
        }
    }

    @Override
    public void onSessionExpire()
    {
        // Session expiry is handed to SessionUtils after the dialog is closed.
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }

    public void onEmbedPostClick() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.prfle_view_pager + ":" + mViewPager.getCurrentItem());
        if (fragment instanceof FeedFragment) {
            FeedFragment f = (FeedFragment) fragment;
            f.onEmbedPostClick();
        }
    }

    @Override
    public void onClick(View view)
    {
        // Does nothing until a photo URL has loaded. Then it passes the avatar view and the URL to
        // the activity.
        if (!StringUtil.isNullOrEmpty(imgProfile))
            mCallback.zoomImageFromThumb(mImgUsr, imgProfile);
    }

}
