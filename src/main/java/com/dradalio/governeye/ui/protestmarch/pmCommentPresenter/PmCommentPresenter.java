/*
 * Sends the protest march comment requests through the application's Retrofit ApiClient, with the
 * shared feed headers, and hands each outcome to the view. Every request is queued asynchronously.
 * Its callback checks the response body and, for most calls, a status of 200, then calls the
 * matching view method. Otherwise it calls onResponseFailure with the body's msg, the
 * network_error string, or text derived from the thrown error. mView is set only in
 * onPresenterCreated, so that must run before any delegate method. Reactions also update the local
 * database before the request goes out.
 */
package com.dradalio.governeye.ui.protestmarch.pmCommentPresenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BasePresenter;
import com.dradalio.governeye.model.comment.CommentDeleteRequest;
import com.dradalio.governeye.model.comment.CommentResponse;
import com.dradalio.governeye.model.home.DeletePostResponse;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.FeedResponse;
import com.dradalio.governeye.model.home.ReportAbuseComment;
import com.dradalio.governeye.model.home.feed.BookmarkResponse;
import com.dradalio.governeye.model.home.post.PostResponse;
import com.dradalio.governeye.model.home.post.request.PostTextRequest;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionResponse;
import com.dradalio.governeye.model.reply.CommentReply;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.NetworkErrorUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PmCommentPresenter extends BasePresenter<PmCommentContract.View> implements PmCommentContract.Presenter {

    private static final String TAG = "PmCommentPresenter";

    private final Context mContext;
    private final ApiClient mNetworkApi;
    /**
     * Taken once from getView() and used by every callback when the answer arrives.
     */
    private PmCommentContract.View mView;

    public PmCommentPresenter(Context context) {
        mContext = context;
        mNetworkApi = GovernEyeApplication.getClient();
    }

    @Override
    public void onPresenterCreated() {
        mView = getView();
    }

    @Override
    public void delegateReply(String actionId,
                              String subjectId,
                              String commentId,
                              boolean isReplied) {

        // Replies are fetched by action, subject and comment id. isReplied stays local and is
        // passed back to the view.
        mNetworkApi
                .getCommentReplyResponse(GovernEyeApplication.getFeedHeaders(), actionId, subjectId, commentId)
                .enqueue(new Callback<CommentReply>() {
                    @Override
                    public void onResponse(@NonNull Call<CommentReply> call, @NonNull Response<CommentReply> response) {
                        if (response.body() != null) {

                            CommentReply replies = response.body();

                            if (replies != null) {

                                int status = replies.getStatus();

                                // Only status 200 with non-null data reaches onReplyResponse.
                                // Status 200 without data, 204, and any other status all fail with
                                // the body's msg, which may be null.
                                if (status == 200) {
                                    if (replies.getData() != null) {
                                        mView.onReplyResponse(replies, isReplied);
                                    } else {
                                        mView.onResponseFailure(new Throwable(response.body() != null ? response.body().getMsg() : null));
                                    }

                                } else if (replies.getStatus() == 204) {
                                    mView.onResponseFailure(new Throwable(response.body() != null ? response.body().getMsg() : null));

                                } else {
                                    mView.onResponseFailure(new Throwable(response.body() != null ? response.body().getMsg(): null));
                                }
                            }
                        } else {
                            // Retrofit leaves the body null for non-2xx HTTP responses, and such
                            // responses are reported as the generic network error.
                            mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommentReply> call, Throwable t) {
                        // Transport errors such as timeouts land here; NetworkErrorUtil turns the
                        // throwable into display text.
                        mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                    }
                });

    }

    @Override
    public void delegateComment(String subjectId,
                                String actionId,
                                boolean protestVersion,
                                boolean isCommented) {

        // The API takes the action id before the subject id, the reverse of this method's
        // parameter order.
        mNetworkApi
                .getPmCommentResponse(GovernEyeApplication.getFeedHeaders(), actionId, subjectId, protestVersion)
                .enqueue(new Callback<FeedResponse>() {
                    @Override
                    public void onResponse(Call<FeedResponse> call,
                                           Response<FeedResponse> response) {
                        if (response.body() != null) {
                            FeedResponse feedResponse = response.body();

                            if (feedResponse != null) {
                                 /* Status */
                                if (feedResponse.getStatus() == 200) {
                                    mView.onCommentResponse(response.body(), isCommented);
                                } else {
                                    mView.onResponseFailure(new Throwable(response.body() != null ? response.body().getMsg() : null));
                                }
                            }
                        } else {
                            // A null body gives the generic network error, as in the reply flow.
                            mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                        }
                    }

                    @Override
                    public void onFailure(Call<FeedResponse> call, Throwable t) {
                        mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                    }
                });
    }

    @Override
    public void delegateReaction(ReactionRequest reactionRequest, Feed feed, int pos) {
        // The call is built here but enqueued only after the local database is updated, so local
        // counts change before the server answers.
        Call<ReactionResponse> call = mNetworkApi.getReactionResponse(GovernEyeApplication.getFeedHeaders(), reactionRequest);
        // pos indexes feed.getComment(), and that entry must be a CommentResponse. prevReaction is
        // the user's current reaction on it.
        int prevReaction = ((CommentResponse) feed.getComment().get(pos)).getUser_reacted();

        // Example: with prevReaction 2 and a requested type of 3, the database moves the reaction
        // from 2 to 3 and 3 is sent. With both at 2, the database moves it from 2 to -1 and -1 is
        // sent, clearing the reaction.
        if (prevReaction != reactionRequest.getAction_type()) { // Updated
            reactionRequest.setAction_type(reactionRequest.getAction_type());
            DatabaseHandler.getInstance(mContext)
                    .updateCommentList(prevReaction, reactionRequest.getAction_type(), ((CommentResponse) feed.getComment().get(pos)).getReaction());

        } else {
            // Same reaction again removes it
            DatabaseHandler.getInstance(mContext)
                    .updateCommentList(prevReaction, -1, ((CommentResponse) feed.getComment().get(pos)).getReaction());
            reactionRequest.setAction_type(-1);
        }


        // Any non-null body goes to the view without a status check, unlike the other calls here.
        // The view receives the possibly changed request along with feed and pos.
        call.enqueue(new Callback<ReactionResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReactionResponse> call, @NonNull Response<ReactionResponse> response) {
                if (response.body() != null) {
                    mView.onDelegateReactionResponse(response.body(), reactionRequest, feed, pos);

                } else {
                    mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReactionResponse> call, @NonNull Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });

    }

    @Override
    public void delegateCommentPostTextRequest(@NonNull PostTextRequest request) {
        // Posting a comment: status 200 goes to onPostResponse. Any other status goes to
        // showErrorMsg, where String.valueOf turns a null msg into the text null.
        mNetworkApi.postComment(GovernEyeApplication.getFeedHeaders(), request).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {

                if (response.body() != null) {
                    PostResponse postResponse = response.body();

                    if (postResponse != null) {
                         /* Status */
                        if (postResponse.getStatus() == 200) {
                            mView.onPostResponse(postResponse);

                        } else {
                            mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                        }

                    }
                } else {
                    // Only a null body goes to onResponseFailure; the other post errors use
                    // showErrorMsg.
                    mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                // Transport failures are logged and shown through showErrorMsg instead of
                // onResponseFailure.
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    @Override
    public void delegateDeleteComment(@NonNull CommentDeleteRequest request) {
        mNetworkApi.getDeleteCommentResponse(GovernEyeApplication.getFeedHeaders(), request).enqueue(new Callback<DeletePostResponse>() {
            @Override
            public void onResponse(Call<DeletePostResponse> call, Response<DeletePostResponse> response) {

                // A null response, a null body and a non-200 status all give the same generic
                // network error, without the body's msg.
                if (response != null && response.body() != null && 200 == response.body().getStatus()) {
                    mView.onDeleteCommentPost(response.body());
                } else {
                    mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                }
            }

            @Override
            public void onFailure(Call<DeletePostResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    @Override
    public void delegatePostAbuse(String cmtId, String cmtType, int pos) {
        // The request carries only the comment id and type. pos stays in this closure and is
        // returned with the result.
        ReportAbuseComment abuseComment = new ReportAbuseComment();
        abuseComment.setCommentId(cmtId);
        abuseComment.setCommnetType(cmtType);
        mNetworkApi
                .getCommentAbuseResponse(GovernEyeApplication.getFeedHeaders(), abuseComment)
                .enqueue(new Callback<BookmarkResponse>() {
                    @Override
                    public void onResponse(Call<BookmarkResponse> call,
                                           Response<BookmarkResponse> response) {
                        // Success requires a non-null body with status 200. Every other answer
                        // becomes the generic network error.
                        if (response != null && response.body() != null && response.body().getStatus() == 200) {
                            mView.onReportAbuseResponse(response.body(), pos);

                        } else {
                            mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                        }
                    }

                    @Override
                    public void onFailure(Call<BookmarkResponse> call, Throwable t) {
                        mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                        // The stack trace is printed after the view has been notified.
                        t.printStackTrace();
                    }
                });
    }


}
