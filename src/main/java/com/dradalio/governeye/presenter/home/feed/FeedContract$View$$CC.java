/*
 * Static no-op counterparts for part of FeedContract.View's callbacks. Each takes the view as
 * _this, followed by that callback's parameters. Every body is empty, so a call changes nothing on
 * screen and leaves its arguments untouched.
 */
package com.dradalio.governeye.presenter.home.feed;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.home.FeedResponse;
import com.dradalio.governeye.model.home.feed.BookmarkResponse;
import com.dradalio.governeye.model.home.feed.NewFeedResponse;
import com.dradalio.governeye.model.home.notification.NewNotificationResponse;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionResponse;

import java.util.List;

/**
 * Has only static members and no fields. It covers a subset of the View callbacks; onDeletePost,
 * for example, has no counterpart here.
 */
public abstract class FeedContract$View$$CC {
    public static void onReactionResponse(FeedContract.View _this, @NonNull ReactionResponse response, ReactionRequest reactionRequest) {
    }

    public static void onFeedResponse(FeedContract.View _this) {
    }

    public static void onNewNotificationResponse(FeedContract.View _this, NewNotificationResponse response) {
    }

    public static void onNewFeedResponse(FeedContract.View _this, NewFeedResponse feedResponse, int position) {
    }

    /**
     * Takes a raw List where FeedContract.View.setFeedList takes List<Feed>, so the element type
     * is not checked; isClearAll is ignored since the body is empty.
     */
    public static void setFeedList(FeedContract.View _this, List feedResponse, boolean isClearAll) {
    }

    public static void clearFeed(FeedContract.View _this) {
    }

    public static void hideProgress(FeedContract.View _this) {
    }

    public static void onCommentResponse(FeedContract.View _this, FeedResponse freshFeedResponse) {
    }

    public static void onBookmarkResponse(FeedContract.View _this, BookmarkResponse bookmarkResponse, int position) {
    }

    public static void onUnbookmarkResponse(FeedContract.View _this, BookmarkResponse bookmarkResponse, int position) {
    }

    /**
     * The position is neither range-checked nor used.
     */
    public static void hideFeedCounter(FeedContract.View _this, int position) {
    }
}
