/*
 * Static no-op counterparts for part of FeedContract.Presenter. Each method takes the presenter as
 * its first argument, _this, followed by the parameters of the interface method of the same name.
 * Every body is empty, so a call has no effect and reads none of its arguments. The class keeps no
 * state and, being abstract, cannot be instantiated.
 */
package com.dradalio.governeye.presenter.home.feed;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.home.BookmarkRequest;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.notification.NewNotification;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;

public abstract class FeedContract$Presenter$$CC {
    /**
     * Takes the same four values as delegateReaction, but both booleans are ignored along with the
     * request and Feed, so nothing is sent and no View callback fires.
     */
    public static void delegateReaction(FeedContract.Presenter _this, ReactionRequest reactionRequest, Feed feed, boolean isApiCalling, boolean addOrRemoveReaction) {
    }

    public static void delegateNewFeed(FeedContract.Presenter _this) {
    }

    public static void delegateNewNotification(FeedContract.Presenter _this, NewNotification newNotification) {
    }

    public static void delegateSpecialFeed(FeedContract.Presenter _this) {
    }

    public static void delegateBookmark(@NonNull FeedContract.Presenter _this, BookmarkRequest bookmarkRequest, int deleteType) {
    }

    public static void delegateUnbookmark(@NonNull FeedContract.Presenter _this, BookmarkRequest bookmarkRequest, int position) {
    }

    public static void delegateProfile(FeedContract.Presenter _this, String userId) {
    }

    /**
     * Overloads the no-argument delegateFeed below, matching both delegateFeed overloads in
     * FeedContract.Presenter.
     */
    public static void delegateFeed(FeedContract.Presenter _this, String userId) {
    }

    public static void delegateFeed(FeedContract.Presenter _this) {
    }

    public static void delegateFactFeed(FeedContract.Presenter _this, String categoryId) {
    }

    public static void delegateSpecialFeed(FeedContract.Presenter _this, String categoryId) {
    }

    public static void delegateNewFeedList(FeedContract.Presenter _this) {
    }

    public static void delegateNewFactFeedList(FeedContract.Presenter _this) {
    }

    public static void delegateNewSpecialFeedList(FeedContract.Presenter _this) {
    }

    public static void delegateReferendumCounter(FeedContract.Presenter _this) {
    }
}
