/*
 * Static no-op counterparts of the FeedFragment.FeedUICallback default methods: each takes the
 * callback as its first argument, ignores it and every other argument, and returns without doing
 * anything.
 */
package com.dradalio.governeye.ui.home.feed;

public abstract class FeedFragment$FeedUICallback$$CC {
    public static void onLiveProtest(FeedFragment.FeedUICallback callback) {
    }

    public static void onProfileClick(FeedFragment.FeedUICallback callback) {
    }

    public static void setNewFeedCounterVisibility(FeedFragment.FeedUICallback callback, int visibility, int type) {
    }

    public static void setNewNotificationCounterVisibility(FeedFragment.FeedUICallback callback, int visibility) {
    }

    public static void setReferendumCounterVisibility(FeedFragment.FeedUICallback callback, int visibility) {
    }
}
