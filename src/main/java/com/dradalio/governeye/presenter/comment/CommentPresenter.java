/*
 * Connects the comment screen's view to the REST API and the local database. Each delegate method
 * builds or forwards a request, sends it asynchronously with the shared feed headers, and turns
 * the outcome into callbacks on the view. Every response handler checks HTTP 401 first and reports
 * it as a session expiry before looking at the body. In most handlers the status field inside the
 * body, not the HTTP code, then picks the success, empty or failure callback. Bookmark and
 * unbookmark record success in the local database, post delete changes it up front and restores it
 * on failure, and a failed post reaction resets it.
 */
package com.dradalio.governeye.presenter.comment;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.comment.CommentDeleteRequest;
import com.dradalio.governeye.model.deletepost.DeletePost;
import com.dradalio.governeye.model.home.BookmarkRequest;
import com.dradalio.governeye.model.home.DeletePostResponse;
import com.dradalio.governeye.model.home.FeedResponse;
import com.dradalio.governeye.model.home.ReportAbuseComment;
import com.dradalio.governeye.model.home.custompost.StatisticsResponse;
import com.dradalio.governeye.model.home.feed.BookmarkResponse;
import com.dradalio.governeye.model.home.reactions.CommentReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionResponse;
import com.dradalio.governeye.model.reply.CommentReply;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter to execute comment screen actions.
 */

public class CommentPresenter implements CommentContract.Presenter {
    /**
     * Used to read string resources, to build messages through NetworkErrorUtil and to reach
     * SharedPrefHandler; the anonymous callbacks capture this presenter, so the context stays
     * referenced until each pending call completes.
     */
    private final Context mContext;
    /**
     * Receives every outcome of every request; no call made here is ever cancelled, so a callback
     * can still arrive after the view has been left.
     */
    private final CommentContract.View mView;
    private final ApiClient mNetworkApi;
    /**
     * Obtained through getInstance rather than constructed; bookmark, unbookmark, post delete and
     * failed post reaction outcomes are written to it.
     */
    private final DatabaseHandler mDbHandler;

    /**
     * Only stores collaborators; no request is sent until one of the delegate methods is called.
     */
    public CommentPresenter(Context mContext, CommentContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mDbHandler = DatabaseHandler.getInstance(mContext);
        mNetworkApi = GovernEyeApplication.getClient();
    }

    @Override
    public void delegateStats(String actionId) {
        // A non-null body goes to the view without its status field being checked, and a response
        // that is neither 401 nor has a body is dropped with no callback.
        mNetworkApi.getCampaignStats(GovernEyeApplication.getFeedHeaders(), actionId)
                .enqueue(new Callback<StatisticsResponse>() {
                    @Override
                    public void onResponse(Call<StatisticsResponse> call, Response<StatisticsResponse> response) {
                        if (response.code() == 401) {
                            mView.onSessionExpire();
                        } else if (response.body() != null)
                            mView.onStatisticsResponse(response.body());
                    }

                    // A transport failure is ignored here, so the view gets no callback at all
                    // when the statistics request cannot reach the server.
                    @Override
                    public void onFailure(Call<StatisticsResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Loads the post behind shortUrlId with its comments. Checks run in order: 401 first, then a
     * non-null body, then a null body. A null body is reported with the network_error string
     * rather than a server message.
     */
    @Override
    public void delegateComment(String shortUrlId) {
        mNetworkApi.getCommentResponse(GovernEyeApplication.getFeedHeaders(), shortUrlId)
                .enqueue(new Callback<FeedResponse>() {
                    @Override
                    public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                        if (response.code() == 401) {
                            mView.onSessionExpire();
                        } else if (response.body() != null) {
                            FeedResponse response1 = response.body();
                            if (response1 != null) {
                                // The branch is chosen by the body's status, not the HTTP code: an
                                // HTTP 200 whose body has status 204 goes to onNoCommentPost with
                                // its msg, and one with status 500 ends in onResponseFailure
                                // carrying the body's msg, which may be null.
                                if (response1.getStatus() == 200)
                                    mView.onCommentResponse(response.body());
                                else if (response1.getStatus() == 204)
                                    mView.onNoCommentPost(response1.getMsg());
                                else
                                    mView.onResponseFailure(
                                            new Throwable(response.body() != null
                                                    ? response.body().getMsg() : null));
                            }
                        } else
                            mView.onResponseFailure(
                                    new Exception(mContext.getString(R.string.network_error))
                            );
                    }

                    @Override
                    public void onFailure(Call<FeedResponse> call, Throwable t) {
                        // Reached only when no HTTP response arrived; NetworkErrorUtil turns the
                        // Throwable into a readable message, which is wrapped in a new Exception
                        // for the view.
                        mView.onResponseFailure(
                                new Exception(NetworkErrorUtil.getErrorMessage(mContext, t))
                        );
                    }
                });
    }

    /**
     * Loads the comments of actionId, whose author subjectId is sent as id. The outcome handling
     * is identical to the single-argument overload, so a change to one should be matched in the
     * other.
     */
    @Override
    public void delegateComment(String actionId, String subjectId) {
        // Only the request differs from the single-argument form: this getCommentResponse overload
        // sends actionId and subjectId instead of a single short URL id.
        mNetworkApi.getCommentResponse(GovernEyeApplication.getFeedHeaders(), actionId, subjectId)
                .enqueue(new Callback<FeedResponse>() {
                    @Override
                    public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                        if (response.code() == 401) {
                            mView.onSessionExpire();
                        } else if (response.body() != null) {
                            FeedResponse response1 = response.body();
                            if (response1 != null) {
                                if (response1.getStatus() == 200)
                                    mView.onCommentResponse(response.body());
                                else if (response1.getStatus() == 204)
                                    mView.onNoCommentPost(response1.getMsg());
                                else
                                    mView.onResponseFailure(
                                            new Throwable(response.body() != null
                                                    ? response.body().getMsg() : null));
                            }
                        } else
                            mView.onResponseFailure(
                                    new Exception(mContext.getString(R.string.network_error))
                            );
                    }

                    @Override
                    public void onFailure(Call<FeedResponse> call, Throwable t) {
                        mView.onResponseFailure(
                                new Exception(NetworkErrorUtil.getErrorMessage(mContext, t))
                        );
                    }
                });
    }

    /**
     * Loads the replies to commentId on actionId, whose author subjectId is sent as id. The 401,
     * null-body and transport-failure handling matches delegateComment.
     */
    @Override
    public void delegateReply(String actionId, String subjectId, String commentId) {
        // Sends actionId, subjectId and commentId together; the reply handling below differs from
        // delegateComment only in the status 200 branch.
        mNetworkApi.getCommentReplyResponse(GovernEyeApplication.getFeedHeaders(), actionId, subjectId, commentId)
                .enqueue(new Callback<CommentReply>() {
                    @Override
                    public void onResponse(Call<CommentReply> call, Response<CommentReply> response) {
                        if (response.code() == 401) {
                            mView.onSessionExpire();
                        } else if (response.body() != null) {
                            CommentReply commentReply = response.body();
                            if (commentReply != null) {
                                // A status of 200 alone is not enough here: if getData() is null
                                // the result is reported through onNoCommentPost, exactly as a 204
                                // would be. For example, status 200 with null data calls
                                // onNoCommentPost(msg), never onReplyResponse.
                                if (commentReply.getStatus() == 200) {
                                    if (commentReply.getData() != null) {
                                        mView.onReplyResponse(commentReply);
                                    } else {
                                        mView.onNoCommentPost(commentReply.getMsg());
                                    }
                                } else if (commentReply.getStatus() == 204) {
                                    mView.onNoCommentPost(commentReply.getMsg());
                                } else
                                    mView.onResponseFailure(
                                            new Throwable(response.body() != null
                                                    ? response.body().getMsg() : null));
                            }
                        } else
                            mView.onResponseFailure(
                                    new Exception(mContext.getString(R.string.network_error))
                            );
                    }

                    @Override
                    public void onFailure(Call<CommentReply> call, Throwable t) {
                        mView.onResponseFailure(
                                new Exception(NetworkErrorUtil.getErrorMessage(mContext, t))
                        );
                    }
                });
    }

    @Override
    public void delegateBookmark(@NonNull final BookmarkRequest bookmarkRequest) {
        // Sends the caller's bookmarkRequest unchanged; its action_id is reused after success to
        // update the local bookmark list.
        mNetworkApi.getBookmarkResponse(GovernEyeApplication.getFeedHeaders(), bookmarkRequest)
                .enqueue(new Callback<BookmarkResponse>() {
                    @Override
                    public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
                        if (response.code() == 401) {
                            mView.onSessionExpire();
                        } else if (response != null && response.body() != null && response.body().getStatus() == 200) {
                            mView.onBookmarkResponse(response.body());
                            //noinspection ConstantConditions
                            mDbHandler.updateBookmarkList(bookmarkRequest.getAction_id(), true);
                        }
                    }

                    @Override
                    public void onFailure(Call<BookmarkResponse> call, Throwable t) {
                        // Only transport failures reach the view as errors in this method, and the
                        // database is not touched on that path.
                        mView.onResponseFailure(
                                new Exception(NetworkErrorUtil.getErrorMessage(mContext, t))
                        );
                    }
                });
    }

    @Override
    public void delegateUnbookmark(@NonNull final BookmarkRequest bookmarkRequest) {
        // Mirrors delegateBookmark against the unbookmark endpoint; the status 200 path writes
        // false for the same action_id, and every other response is dropped silently.
        mNetworkApi.getUnbookmarkResponse(GovernEyeApplication.getFeedHeaders(), bookmarkRequest)
                .enqueue(new Callback<BookmarkResponse>() {
                    @Override
                    public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
                        if (response.code() == 401) {
                            mView.onSessionExpire();
                        } else if (response != null && response.body() != null
                                && response.body().getStatus() == 200) {
                            mView.onUnbookmarkResponse(response.body());
                            //noinspection ConstantConditions
                            mDbHandler.updateBookmarkList(bookmarkRequest.getAction_id(), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<BookmarkResponse> call, Throwable t) {
                        mView.onResponseFailure(
                                new Exception(NetworkErrorUtil.getErrorMessage(mContext, t))
                        );
                    }
                });
    }

    @Override
    public void delegateDeletePost(final String actionId, final int position,
                                   @NonNull final DeletePost deletePost, final boolean isVIP) {
        // The local feed entry is changed with 0 before the request is sent, so the list reflects
        // the delete at once. Any outcome other than a 200 status calls deleteFeed again, with 1,
        // to restore the local entry.
        mDbHandler.deleteFeed(actionId, 0, isVIP);
        mNetworkApi.getDeleteResponse(GovernEyeApplication.getFeedHeaders(), deletePost)
                .enqueue(new Callback<DeletePostResponse>() {
                    @Override
                    public void onResponse(Call<DeletePostResponse> call, Response<DeletePostResponse> response) {
                        if (response.code() == 401) {
                            // The local entry is restored before the session-expiry callback, so
                            // the feed does not keep showing the post as deleted when the request
                            // was refused.
                            mDbHandler.deleteFeed(actionId, 1, isVIP);
                            mView.onSessionExpire();
                        } else if (response != null && response.body() != null
                                && 200 == response.body().getStatus()) {
                            // On success nothing further is written; the change made to the local
                            // entry before the request is kept.
                            mView.onDeletePostResposnse(response.body());
                        } else {
                            // Any other HTTP outcome, including a null body or a non-200 status,
                            // restores the entry and reports the generic network_error string
                            // rather than the server's msg.
                            mDbHandler.deleteFeed(actionId, 1, isVIP);
                            mView.onResponseFailure(
                                    new Exception(mContext.getString(R.string.network_error))
                            );
                        }
                    }

                    @Override
                    public void onFailure(Call<DeletePostResponse> call, Throwable t) {
                        // Reached only when no HTTP response arrived. As for a 401 or a non-200
                        // status, the local entry is restored, passing 1 and the same isVIP.
                        mDbHandler.deleteFeed(actionId, 1, isVIP);
                        mView.onResponseFailure(
                                new Exception(NetworkErrorUtil.getErrorMessage(mContext, t))
                        );
                    }
                });
    }

    @Override
    public void delegateDeleteComment(@NonNull final CommentDeleteRequest deleteComment) {
        // Unlike post delete, no local data is changed before or after this request, and a non-200
        // status or null body produces no callback.
        mNetworkApi.getDeleteCommentResponse(GovernEyeApplication.getFeedHeaders(), deleteComment)
                .enqueue(new Callback<DeletePostResponse>() {
                    @Override
                    public void onResponse(Call<DeletePostResponse> call, Response<DeletePostResponse> response) {
                        if (response.code() == 401) {
                            mView.onSessionExpire();
                        } else if (response != null && response.body() != null
                                && 200 == response.body().getStatus()) {
                            mView.onDeleteCommentPost(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<DeletePostResponse> call, Throwable t) {
                        mView.onResponseFailure(
                                new Exception(NetworkErrorUtil.getErrorMessage(mContext, t))
                        );
                    }
                });
    }

    @Override
    public void delegateReaction(@NonNull final ReactionRequest reactionRequest, boolean isReacted) {
        // Only a body status of 200 reaches the view; any other HTTP response produces no callback
        // and no local change, unlike a transport failure below.
        mNetworkApi.getReactionResponse(GovernEyeApplication.getFeedHeaders(), reactionRequest)
                .enqueue(new Callback<ReactionResponse>() {
                    @Override
                    public void onResponse(Call<ReactionResponse> call, Response<ReactionResponse> response) {
                        if (response.code() == 401) {
                            mView.onSessionExpire();
                        } else if (response != null && response.body() != null
                                && response.body().getStatus() == 200) {
                            mView.onReactionResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReactionResponse> call, Throwable t) {
                        // Only when no response arrived, the feed entry for action_id is given -1
                        // and the shared preference reaction_status is set to -1, both before the
                        // view is told about the error.
                        mDbHandler.updateFeedList(reactionRequest.getAction_id(), -1);
                        SharedPrefHandler.getInstance(mContext)
                                .putInt("reaction_status", -1);
                        mView.onResponseFailure(
                                new Exception(NetworkErrorUtil.getErrorMessage(mContext, t))
                        );
                    }
                });
    }

    @Override
    public void delegateCommentReaction(CommentReactionRequest request, final int position) {
        // Uses the getReactionResponse overload that takes a CommentReactionRequest; position is
        // handed back in every outcome except 401, so the view can update the row it came from.
        mNetworkApi.getReactionResponse(GovernEyeApplication.getFeedHeaders(), request)
                .enqueue(new Callback<ReactionResponse>() {
                    @Override
                    public void onResponse(Call<ReactionResponse> call, Response<ReactionResponse> response) {
                        if (response.code() == 401) {
                            mView.onSessionExpire();
                        } else if (response != null && response.body() != null
                                && response.body().getStatus() == 200) {
                            // Any non-401 response without a body status of 200, including a null
                            // body, calls onCommentResponseFail with the same position.
                            mView.onCommentReactionResponse(response.body(), position);
                        } else
                            mView.onCommentResponseFail(position);
                    }

                    @Override
                    public void onFailure(Call<ReactionResponse> call, Throwable t) {
                        mView.onResponseFailure(
                                new Exception(NetworkErrorUtil.getErrorMessage(mContext, t))
                        );
                        // On a transport failure the view gets two calls in order: first the error
                        // message, then onCommentResponseFail for the position.
                        mView.onCommentResponseFail(position);
                    }
                });
    }

    @Override
    public void delegatePostAbuse(String commentId, String commentType) {
        // The request body is built here from the two arguments; setCommnetType is used as it is
        // declared on ReportAbuseComment.
        ReportAbuseComment comment = new ReportAbuseComment();
        comment.setCommentId(commentId);
        comment.setCommnetType(commentType);
        mNetworkApi.getCommentAbuseResponse(GovernEyeApplication.getFeedHeaders(), comment)
                .enqueue(new Callback<BookmarkResponse>() {
                    @Override
                    public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
                        // Any response that is neither 401 nor status 200 is reported with the
                        // generic network_error string, not the server's msg.
                        if (response.code() == 401) {
                            mView.onSessionExpire();
                        } else if (response != null && response.body() != null
                                && response.body().getStatus() == 200) {
                            mView.onReportAbuseResponse(response.body());
                        } else
                            mView.onResponseFailure(
                                    new Exception(mContext.getString(R.string.network_error))
                            );
                    }

                    @Override
                    public void onFailure(Call<BookmarkResponse> call, Throwable t) {
                        mView.onResponseFailure(
                                new Exception(NetworkErrorUtil.getErrorMessage(mContext, t))
                        );
                        // The stack trace is printed after the view callback; the post-report
                        // overload below does not print it.
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void delegatePostAbuse(String actionId) {
        // The post report reuses DeletePost as its request body, carrying only action_id.
        DeletePost deletePost = new DeletePost();
        deletePost.setAction_id(actionId);
        mNetworkApi.getPostAbuseResponse(GovernEyeApplication.getFeedHeaders(), deletePost)
                .enqueue(new Callback<BookmarkResponse>() {
                    @Override
                    public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
                        if (response.code() == 401) {
                            mView.onSessionExpire();
                        } else if (response != null && response.body() != null
                                && response.body().getStatus() == 200) {
                            // Both report overloads share onReportAbuseResponse, so the callback
                            // alone does not tell the view whether a post or a comment was
                            // reported.
                            mView.onReportAbuseResponse(response.body());
                        } else
                            mView.onResponseFailure(
                                    new Exception(mContext.getString(R.string.network_error))
                            );
                    }

                    @Override
                    public void onFailure(Call<BookmarkResponse> call, Throwable t) {
                        mView.onResponseFailure(
                                new Exception(NetworkErrorUtil.getErrorMessage(mContext, t))
                        );
                    }
                });

    }
}
