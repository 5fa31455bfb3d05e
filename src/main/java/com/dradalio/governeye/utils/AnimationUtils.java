package com.dradalio.governeye.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

/**
 * Full-screen overlays of the feed screens.
 * <ul>
 * <li>Image: the picture is loaded into the expanded view, which grows out of the thumbnail; a click
 * on it shrinks it back and hides its container.</li>
 * <li>Video: the player moves from the card's view to the full-screen view and the window goes
 * full screen. A click on the full-screen view hides it; giving the player back to the card is
 * left to the caller.</li>
 * </ul>
 */
public class AnimationUtils {
    private static final String TAG = "AnimationUtils";
    private static final int DURATION = 300;

    private PlayerView mFullScreenView;

    public AnimationUtils(final View thumbView, final ImageView expandedView, String imageUrl,
                          Context context, final FrameLayout container) {
        Picasso.with(context).load(imageUrl).into(expandedView);

        final Rect start = new Rect();
        final Rect end = new Rect();
        thumbView.getGlobalVisibleRect(start);
        ((View) container.getParent()).getGlobalVisibleRect(end);
        start.offset(-end.left, -end.top);
        final float scaleX = (float) start.width() / end.width();
        final float scaleY = (float) start.height() / end.height();

        container.setVisibility(View.VISIBLE);
        thumbView.setAlpha(0f);
        expandedView.setPivotX(0f);
        expandedView.setPivotY(0f);
        expandedView.setX(start.left);
        expandedView.setY(start.top);
        expandedView.setScaleX(scaleX);
        expandedView.setScaleY(scaleY);
        expandedView.animate().x(0f).y(0f).scaleX(1f).scaleY(1f).setDuration(DURATION)
                .setInterpolator(new DecelerateInterpolator()).start();

        expandedView.setOnClickListener(view -> {
            expandedView.setOnClickListener(null);
            expandedView.animate().x(start.left).y(start.top).scaleX(scaleX).scaleY(scaleY)
                    .setDuration(DURATION).setInterpolator(new DecelerateInterpolator())
                    .withEndAction(() -> {
                        container.setVisibility(View.GONE);
                        thumbView.setAlpha(1f);
                    }).start();
        });
    }

    public AnimationUtils(final Activity activity, PlayerView playerView, Player player,
                          final PlayerView fullScreenView, final FrameLayout container) {
        mFullScreenView = fullScreenView;
        container.setVisibility(View.VISIBLE);
        fullScreenView.setVisibility(View.VISIBLE);
        PlayerView.switchTargetView(player, playerView, fullScreenView);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreenView.setOnClickListener(view -> {
            fullScreenView.setOnClickListener(null);
            fullScreenView.setKeepScreenOn(false);
            fullScreenView.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        });
    }

    /**
     * Keeps the screen on while the full-screen video plays.
     */
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        mFullScreenView.setKeepScreenOn(playWhenReady
                && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED);
    }

    public void onPlayerError(ExoPlaybackException error) {
        Log.e(TAG, "Full-screen playback failed", error);
        mFullScreenView.setKeepScreenOn(false);
    }
}
