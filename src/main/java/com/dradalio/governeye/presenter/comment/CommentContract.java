/*
 * Declares what a comment screen can ask for and what it gets back. Requests cover loading a
 * post's comments, statistics, abuse reports, deletion, replies, reactions and bookmarks. Most
 * requests have a matching View callback for their response type. Failures can arrive through
 * onCommentResponseFail with a status code or through the inherited onResponseFailure.
 */
package com.dradalio.governeye.presenter.comment;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.comment.CommentDeleteRequest;
import com.dradalio.governeye.model.deletepost.DeletePost;
import com.dradalio.governeye.model.home.BookmarkRequest;
import com.dradalio.governeye.model.home.DeletePostResponse;
import com.dradalio.governeye.model.home.FeedResponse;
import com.dradalio.governeye.model.home.custompost.StatisticsResponse;
import com.dradalio.governeye.model.home.feed.BookmarkResponse;
import com.dradalio.governeye.model.home.reactions.CommentReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionResponse;
import com.dradalio.governeye.model.reply.CommentReply;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

public interface CommentContract {

    interface Presenter extends BasePresenter {

        /**
         * One-argument form, keyed by a short URL id rather than by action and subject ids.
         */
        void delegateComment(String shortUrlId);

        /**
         * Both overloads take Strings and share a name; this form takes the post's action id, then
         * its author's subject id, so swapped arguments still compile.
         */
        void delegateComment(String actionId, String subjectId);

        /**
         * The result arrives through onStatisticsResponse.
         */
        void delegateStats(String postId);

        void delegatePostAbuse(String postId);

        /**
         * Overload that also carries a message text with the report; both forms answer through
         * onReportAbuseResponse.
         */
        void delegatePostAbuse(String postId,String message);

        void delegateDeleteComment(@NonNull CommentDeleteRequest commentDeleteRequest);

        /**
         * The position and flag travel with the request. onDeletePostResposnse itself receives
         * only the response.
         */
        void delegateDeletePost(String postId, int position, @NonNull DeletePost deletePost, boolean isCommentActivity);

        /**
         * Three String parameters in the order actionId, subjectId, commentId; mixing them up
         * still compiles.
         */
        void delegateReply(String actionId, String subjectId, String commentId);

        /**
         * The view callback onCommentReactionResponse carries an int faviconId alongside the
         * response.
         */
        void delegateCommentReaction(CommentReactionRequest commentReactionRequest, int faviconId);

        /**
         * Post-level reaction, answered through onReactionResponse. Comment reactions use
         * delegateCommentReaction instead.
         */
        void delegateReaction(@NonNull ReactionRequest reactionRequest, boolean selectedState);

        void delegateBookmark(@NonNull BookmarkRequest bookmarkRequest);

        /**
         * Takes the same request type as delegateBookmark. The result comes back through
         * onUnbookmarkResponse.
         */
        void delegateUnbookmark(@NonNull BookmarkRequest bookmarkRequest);

    }

    interface View extends BaseView<Presenter> {

        void onDeletePostResposnse(DeletePostResponse deletePostResposnse);


        void onCommentResponse(FeedResponse commentResponse);

        /**
         * Receives only an int status code, unlike onResponseFailure, which gets a Throwable.
         */
        void onCommentResponseFail(int statusCode);

        /**
         * Receives a message string instead of a FeedResponse.
         */
        void onNoCommentPost(String msg);

        void onDeleteCommentPost(DeletePostResponse deletePostResposnse);

        void onReplyResponse(CommentReply commentReplyResponse);

        void onCommentReactionResponse(ReactionResponse reactionResponse, int faviconId);

        void onStatisticsResponse(StatisticsResponse statisticsResponse);


        /**
         * The report-abuse result shares BookmarkResponse as its type.
         */
        void onReportAbuseResponse(BookmarkResponse unbookmarkResponse);


        void onReactionResponse(ReactionResponse reactionResponse);

        void onBookmarkResponse(BookmarkResponse bookmarkResponse);

        void onUnbookmarkResponse(BookmarkResponse unbookmarkResponse);
    }
}
