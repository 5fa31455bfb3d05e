/*
 * Pairs the interfaces for the home feed screen. Presenter is bound to FeedContract.View through
 * BaseContract.Presenter and holds the requests a screen can make: load, page, react, bookmark,
 * delete, report and load a profile. View holds the callbacks through which results, failures and
 * state changes come back. Several requests take an int position or deleteType, and the matching
 * callbacks take an int position alongside the reply.
 */
package com.dradalio.governeye.presenter.home.feed;

import android.support.annotation.NonNull;

import com.dradalio.governeye.arch.BaseContract;
import com.dradalio.governeye.model.deletepost.DeletePost;
import com.dradalio.governeye.model.home.BookmarkRequest;
import com.dradalio.governeye.model.home.DeletePostResponse;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.FeedResponse;
import com.dradalio.governeye.model.home.feed.BookmarkResponse;
import com.dradalio.governeye.model.home.feed.NewFeedResponse;
import com.dradalio.governeye.model.home.notification.NewNotification;
import com.dradalio.governeye.model.home.notification.NewNotificationResponse;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionResponse;
import com.dradalio.governeye.model.home.referendum.ReferendumCounterResponse;

import java.util.List;

public interface FeedContract {

    /**
     * Extends BaseContract.View, so implementers must also provide whatever that base declares.
     */
    interface View extends BaseContract.View {
        void hideProgress();
        void setFeedList(List<Feed> feedResponseList, boolean isClearAll);

        void clearFeed();

        void getUserFeedResponse(FeedResponse feedResponse);

        void onFeedResponse();

        void onReactionResponse(ReactionResponse response, @NonNull ReactionRequest reactionRequest);

        void onNewNotificationResponse(NewNotificationResponse response);

        void onNewFeedResponse(NewFeedResponse feedResponse, int position);

        void onCommentResponse(FeedResponse freshFeedResponse);

        void onDeletePost(DeletePostResponse response, int deleteType);

        void onBookmarkResponse(BookmarkResponse bookmarkResponse, int position);

        void onUnbookmarkResponse(BookmarkResponse bookmarkResponse, int position);

        void onUserBookmarkResponse(FeedResponse feedResponse);

        void initVideoPosition();

        void onLiveProtestResponse();

        /**
         * Uses BookmarkResponse as its reply type, as the bookmark callbacks do, and adds the post
         * position and a message string.
         */
        void onReportAbuseReponse(BookmarkResponse response,int position, String message);

        /**
         * Receives the required version as a plain int code.
         */
        void onForceUpdate(int requiredVersionCode);

        void onReferendumCounterResponse(ReferendumCounterResponse response);

        void hideFeedCounter(int position);

        void onClearListData();

        void onSessionExpire();

        /**
         * Receives a category label string instead of a list.
         */
        void onNoFeeds(String feedCategoryLabel);

        /**
         * Single generic failure callback that receives the Throwable.
         */
        void onResponseFailure(Throwable t);

        void onProfileResponse(ProfileResponse response);
    }

    /**
     * The generic parameter of BaseContract.Presenter ties this presenter to FeedContract.View.
     */
    interface Presenter extends BaseContract.Presenter<FeedContract.View> {
        void delegateSpecialFeed();

        void delegateNewFeedList();

        /**
         * Paging overloads take a String cursor next to the user id; delegateUserFeed and the
         * one-argument delegateUserBookmarks take only the id.
         */
        void delegateUserNextFeeds(String userId, String cursor);

        /**
         * The isApiCalling and AddOrRemoveReaction flags travel with the request and with the Feed
         * item it concerns.
         */
        void delegateReaction(ReactionRequest reactionRequest, Feed feed,boolean isApiCalling,boolean AddOrRemoveReaction);

        void delegateNewFeed();

        void delegateFeed();

        void delegateFeed(String userId);

        void delegateNewNotification(NewNotification newNotification);

        /**
         * Takes the DeletePost, a postType string, an int deleteType and an isMe flag;
         * View.onDeletePost receives the same deleteType int.
         */
        void delegateDeletePost(DeletePost deletePost, String postType, int deleteType,boolean isMe);

        void delegateBookmark(@NonNull BookmarkRequest bookmarkRequest, int deleteType);

        void delegateUnbookmark(@NonNull BookmarkRequest bookmarkRequest, int position);

        void delegateUserFeed(String userId);

        void delegateUserBookmarks(String userId);

        void delegateUserBookmarks(String userId, String cursor);

        void delegatePostAbuse(String postId, int deleteType);

        void delegateFactFeed(String categoryId);

        void delegateNewFactFeedList();

        void delegateReferendumCounter();

        void delegateSpecialFeed(String categoryId);

        void delegateNewSpecialFeedList();

        /**
         * Its reply arrives on View.onProfileResponse as a ProfileResponse.
         */
        void delegateProfile(String userId);

        void delegateLiveProtest();


    }
}
