/*
 * Populates ProfileActivity's @BindView fields from a view hierarchy through ButterKnife and sets
 * them back to null on unbind. It looks up each view by its layout id and checks its type. The
 * target reference doubles as the marker for whether the bindings are still live.
 */
package com.dradalio.governeye.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // The window's decor view is used as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has a
        // different type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_cat_name, "field 'mTitle'", TextView.class);
        target.mExpendedView = Utils.findRequiredViewAsType(source, R.id.iv_expended_img, "field 'mExpendedView'", ImageView.class);
        target.mImgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'mImgContainer'", FrameLayout.class);
        target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", PlayerView.class);
        target.fullscreen = Utils.findRequiredViewAsType(source, R.id.exo_fullscreen, "field 'fullscreen'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to its views.
        target.mToolbar = null;
        target.mTitle = null;
        target.mExpendedView = null;
        target.mImgContainer = null;
        target.mVideoContainer = null;
        target.mVideoPlayer = null;
        target.fullscreen = null;
    }
}
