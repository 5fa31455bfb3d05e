/*
 * Connects HomeActivity's view fields to the views in its layout and releases them again. The
 * one-argument constructor uses the window's decor view as the root, and the two-argument one
 * looks up each id under that root and casts it to the field's type, failing when a required view
 * is absent. unbind sets every bound field back to null and may be called only once per binding.
 */
package com.dradalio.governeye.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;
import com.dradalio.governeye.utils.RoundImageView;
import com.google.android.exoplayer2.ui.PlayerView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Because the decor view is the lookup root, the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mFabCreatePost = Utils.findRequiredViewAsType(source, R.id.fab_create_post, "field 'mFabCreatePost'", RoundImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.mExpendedView = Utils.findRequiredViewAsType(source, R.id.iv_expended_img, "field 'mExpendedView'", ImageView.class);
    target.mImgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'mImgContainer'", FrameLayout.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", PlayerView.class);
    target.fullscreen = Utils.findRequiredViewAsType(source, R.id.exo_fullscreen, "field 'fullscreen'", ImageButton.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.liveView = Utils.findRequiredView(source, R.id.live_layout, "field 'liveView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes a later unbind hit the check
    // above.
    this.target = null;

    target.mFabCreatePost = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mExpendedView = null;
    target.mImgContainer = null;
    target.mVideoContainer = null;
    target.mVideoPlayer = null;
    target.fullscreen = null;
    target.mToolbar = null;
    target.liveView = null;
  }
}
