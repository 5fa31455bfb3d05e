package com.dradalio.governeye.ui.protestmarch;

import android.view.View;

import com.dradalio.governeye.model.home.Feed;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.util.ArrayList;

/**
 * Events raised from protest-march feed items to the host that shows them. Position arguments are
 * adapter positions: mainPost or mainPosition is the header item and subPosition the item after
 * it. onMultiImageFeedClick also has a static no-op form in PmAdapterCallBack$$CC that takes the
 * callback as $this.
 */
public interface PmAdapterCallBack {

    /**
     * Trigger when feed delete button clicked
     * @param position
     * @param mainPost
     */
    void onDeletePostClicked(int position, int mainPost);

    /**
     * Trigger when feed user image clicked
     * @param mauthorId
     */
    void onFeedAuthorClick(String mauthorId);

    /**
     * trigger when any image attachment clicked
     * @param mImageView
     * @param url
     */
    void onImageFeedClick(View mImageView, String url);

    /**
     * trigger on fullscreen click of video playing
     * @param mPlayerView
     * @param mVideoPlayer
     * @param url
     */
    void onFullscreenClick(SimpleExoPlayerView mPlayerView, SimpleExoPlayer mVideoPlayer, String url);

    /**
     * triggered when the any link item clicked
     * @param title
     * @param url
     */
    void onLinkFeedClick(String title, String url);

    /**
     * triggered when any feed video feed start/stop playing
     * @param mainPosition
     */
    void onVideoPlayingPosChange(int mainPosition);

    /**
     * triggered on report abuse clicked
     * @param mPost
     * @param mainPost
     */
    void onReportAbuse(int mPost, int mainPost);

    /**
     * triggered when any feed multiple images attachment clicked
     * @param multiAttachment
     * @param img_to_show
     */
    void onMultiImageFeedClick(ArrayList<String> multiAttachment, int img_to_show);

    /**
     * triggered when users reacted on any post
     * @param subPosition        sub position is the item after header
     * @param mainPost           main post is the header item
     * @param reactionType       reaction type
     * @param mDataToUi
     */
    void onReactionClicked(int subPosition, int mainPost, int reactionType, Feed mDataToUi);

    /**
     * triggered when audio playing and user start any video playing
     * @param mainPosition
     */
    void onAudioPlayingPosChange(int mainPosition);

    /**
     * triggered on reply button clicked
     * @param replyId
     */
    void onReplyClick(String replyId);

}
