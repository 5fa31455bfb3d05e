/*
 * Defines the presenter and view pair for protest march comments. The presenter side starts
 * requests to load comments and replies, react, post, delete and report comments. The view side
 * receives each result or failure. Values that are not sent come back with the result: the flags
 * from delegateComment and delegateReply, the feed and pos from delegateReaction, and pos from
 * delegatePostAbuse. This lets the view match each answer to its call or row.
 */
package com.dradalio.governeye.ui.protestmarch.pmCommentPresenter;

import android.support.annotation.NonNull;

import com.dradalio.governeye.arch.BaseContract;
import com.dradalio.governeye.model.comment.CommentDeleteRequest;
import com.dradalio.governeye.model.home.DeletePostResponse;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.FeedResponse;
import com.dradalio.governeye.model.home.feed.BookmarkResponse;
import com.dradalio.governeye.model.home.post.PostResponse;
import com.dradalio.governeye.model.home.post.request.PostTextRequest;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionResponse;
import com.dradalio.governeye.model.reply.CommentReply;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

public interface PmCommentContract {

    interface Presenter extends BasePresenter, BaseContract.Presenter<PmCommentContract.View> {

        /**
         * protestVersion is sent with the request. isCommented is not sent; it comes back unchanged
         * in onCommentResponse.
         */
        void delegateComment(String subjectId,
                             String actionId,
                             boolean protestVersion,
                             boolean isCommented);

        /**
         * pos indexes feed's comment list. The presenter reads the user's current reaction from
         * that entry before sending.
         */
        void delegateReaction(ReactionRequest reactionRequest,
                              Feed feed,
                              int pos);

        /**
         * isReplied is not sent; it returns unchanged in onReplyResponse.
         */
        void delegateReply(String actionId,
                           String subjectId,
                           String commentId,
                           boolean isReplied);

        void delegateCommentPostTextRequest(@NonNull PostTextRequest request);

        void delegateDeleteComment(@NonNull CommentDeleteRequest request);

        /**
         * pos is not sent; it comes back in onReportAbuseResponse.
         */
        void delegatePostAbuse(String cmtId, String cmtType, int pos);
    }


    /**
     * This specifies the contract between the view and the presenter.
     */
    interface View extends BaseView<PmCommentContract.Presenter>, BaseContract.View {

        void onCommentResponse(FeedResponse response,
                               boolean isCommented);
        /**
         * request is the object passed to delegateReaction. Its action type is -1 when the user
         * repeated their current reaction.
         */
        void onDelegateReactionResponse(@io.reactivex.annotations.NonNull ReactionResponse response,
                                        ReactionRequest request,
                                        Feed feed,
                                        int pos);

        void onReplyResponse(CommentReply replies,
                             boolean isReplied);

        void onPostResponse(PostResponse response);

        /**
         * Receives post errors: the msg of a non-200 post response, or the text for a transport
         * failure.
         */
        void showErrorMsg(String msg);

        void onDeleteCommentPost(DeletePostResponse deleteCmtPost);

        /**
         * pos is the value given to delegatePostAbuse.
         */
        void onReportAbuseResponse(BookmarkResponse bookmarkResponse,
                                   int pos);

    }
}
