/*
 * Drives the feed screens by sending Retrofit requests for the normal, special and fact-checker
 * feeds, the user's posts, bookmarks, reactions, deletions, abuse reports, the profile, the
 * referendum counter, notifications and the live protest, and passing each outcome to the attached
 * view. Normal and special feed pages go into the database through DatabaseHandler, and reach the
 * view only through the static LiveData observed in onPresenterCreated; the other lists are handed
 * to the view directly. Paging cursors live in SharedPrefHandler under next_id/first_id,
 * s_next_id/s_first_id and fact_next_id/fact_first_id, and the polling task started by
 * delegateNewFeed reads the first ids to ask for newer posts. onPresenterCreated must run first,
 * because every callback calls mView. Bookmark, reaction and delete change local data before the
 * request is sent, and some failure paths put the old state back.
 */
package com.dradalio.governeye.presenter.home.feed;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BasePresenter;
import com.dradalio.governeye.model.deletepost.DeletePost;
import com.dradalio.governeye.model.home.BookmarkRequest;
import com.dradalio.governeye.model.home.DeletePostResponse;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.FeedResponse;
import com.dradalio.governeye.model.home.feed.BookmarkResponse;
import com.dradalio.governeye.model.home.feed.NewFeed;
import com.dradalio.governeye.model.home.feed.NewFeedResponse;
import com.dradalio.governeye.model.home.notification.NewNotification;
import com.dradalio.governeye.model.home.notification.NewNotificationResponse;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionResponse;
import com.dradalio.governeye.model.home.referendum.ReferendumCounterResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.persistent.db.FeedDataGenerator;
import com.dradalio.governeye.persistent.db.entity.FeedEntity;
import com.dradalio.governeye.persistent.db.entity.SpecialFeedEntity;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.NetworkErrorUtil;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.viewmodel.PMFilterType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * FeedPresenter : Intermediate between the feed view and the feed contract, facilitating event communication
 * between these two.
 */
public class FeedPresenter extends BasePresenter<FeedContract.View> implements FeedContract.Presenter {

    private static final String TAG = "FeedPresenter";
    private final ApiClient mNetworkApi;
    /**
     * Null until onPresenterCreated copies getView() into it, and every network callback below
     * dereferences it, so no delegate method should be called before the presenter is created.
     */
    private FeedContract.View mView;
    private final DatabaseHandler mDbHandler;
    private final Context mContext;
    /**
     * Starts false in the constructor and becomes true after the first insert of either feed type;
     * nothing in this class sets it back to false.
     */
    private boolean newFeedLoading;
    private final SharedPrefHandler mPrefHandler;
    /**
     * Non-null only in the presenter whose delegateNewFeed actually scheduled the polling task;
     * onPresenterDestroy uses that to decide whether it may cancel the task and clear the shared
     * flag.
     */
    private TimerTask mtask;
    /**
     * Holds the Rx subscriptions made by delegateLiveProtest so that onPresenterDestroy can cancel
     * any still in flight.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Static, so every FeedPresenter shares one java.util.Timer, and its scheduled tasks run on
     * that timer's single background thread, not on the main thread.
     */
    private final static Timer TIMER = new Timer();
    /**
     * Static guard that lets only one polling task exist across all presenter instances; it is set
     * in delegateNewFeed and cleared only by the presenter that owns mtask.
     */
    private static boolean IS_FEED_UPDATE_TIMER_SET = false;
    /**
     * Both LiveData fields are static and fetched once when the class is initialised, through
     * getInstance(null), so all presenters observe the same two streams; onPresenterCreated checks
     * hasActiveObservers to avoid stacking observers on them.
     */
    private final static LiveData<List<SpecialFeedEntity>> liveDataSpecialFeedEntity = DatabaseHandler.getInstance(null).getSpecialFeedList();
    private final static LiveData<List<FeedEntity>> liveDataFeedEntity = DatabaseHandler.getInstance(null).getFeedList();
    /**
     * Chooses which of the two static LiveData streams onPresenterCreated observes: special
     * entities when true, normal entities when false.
     */
    private final boolean isSpecialfeed;


    /**
     * Only stores collaborators and resets the loading flag; no request is sent and no view is
     * attached yet.
     */
    public FeedPresenter(Context context, boolean isSpecialfeed) {
        mContext = context;
        mDbHandler = DatabaseHandler.getInstance(mContext);
        this.isSpecialfeed = isSpecialfeed;
        mPrefHandler = SharedPrefHandler.getInstance(context);
        mNetworkApi = GovernEyeApplication.getClient();
        newFeedLoading = false;

    }


    /**
     * delegateFeed : To call the feed api and get the result .
     */

    @Override
    public void delegateFeed() {
        Logger.inf(TAG, "Network call >> 1>>" +this.toString());
        // The integer argument picks the feed across this class: 1 pairs with the next_id/first_id
        // keys, 0 with the s_ keys and 2 with the fact_ keys. This is the first page, so both
        // cursors are replaced.
        mNetworkApi.getFeedResponse(GovernEyeApplication.getFeedHeaders(), 1).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                // HTTP 401 is checked before the body is read and always ends in onSessionExpire;
                // no body parsing or local writes happen in that case.
                if (response.code() != 401) {
                    // The app-flag header is parsed as an integer and passed to onForceUpdate on
                    // every non-401 reply; when the header is missing the view gets 0.
                    mView.onForceUpdate(response.headers().get("app-flag") != null ? Integer.parseInt(response.headers().get("app-flag")) : 0);
                    // The body's own status field is checked separately from the HTTP code. Only
                    // status 200 with data stores the cursors and inserts the page; the view then
                    // receives the posts through the LiveData observer, not from here.
                    if (response != null && response.body() != null && response.body().getData() != null && response.body().getStatus()==200) {
                        // next_id is the cursor for the next older page; first_id is later sent by
                        // delegateNormalNewFeed as the minimum id when polling for newer posts.
                        mPrefHandler.putString("next_id", String.valueOf(response.body().getData().getNextid()));
                        mPrefHandler.putString("first_id", String.valueOf(response.body().getData().getFirstid()));
                        insertFeedData(response.body());
                    } else if (response != null && response.body() != null && response.body().getStatus()==204) {
                        // Body status 204 means the server has no posts; its message is shown
                        // instead of a generic error.
                        mView.onNoFeeds(response.body().getMsg());
                    } else {
                        // Any other case, such as a missing body or an unexpected status, falls
                        // back to the localised network_error string.
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                // Transport-level failures (no connection, timeout, parse error) are turned into a
                // readable message by NetworkErrorUtil before being shown.
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * delegateSpecialFeed : To call the special feed api and get the result .
     */
    @Override
    public void delegateSpecialFeed() {
        // Same flow as delegateFeed with feed type 0, but the cursors go to the s_ keys and rows
        // go to the special feed table.
        mNetworkApi.getFeedResponse(GovernEyeApplication.getFeedHeaders(), 0).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                if (response.code() != 401) {
                    mView.onForceUpdate(response.headers().get("app-flag") != null ? Integer.parseInt(response.headers().get("app-flag")) : 0);
                    if (response != null && response.body() != null && response.body().getData() != null && response.body().getStatus()==200) {
                        // s_first_id is what delegateSpecialNewFeed sends as its minimum id when
                        // polling.
                        mPrefHandler.putString("s_next_id", String.valueOf(response.body().getData().getNextid()));
                        mPrefHandler.putString("s_first_id", String.valueOf(response.body().getData().getFirstid()));
                        insertSpecialFeedData(response.body());
                    } else if (response != null && response.body() != null && response.body().getStatus()==204) {
                        mView.onNoFeeds(response.body().getMsg());
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * delegateBookmark : To call the bookmark api and get the result.
     * @param request : bookmark request
     * @param adapterPosition : card position
     */

    @Override
    public void delegateBookmark(@NonNull final BookmarkRequest request, final int adapterPosition) {
        // The post is marked bookmarked in the database before the request, so the UI reacts at
        // once; only onFailure reverses it. A reply with no body reports an error and leaves the
        // local mark in place.
        mDbHandler.updateBookmarkList(request.getAction_id(), true);
        mNetworkApi.getBookmarkResponse(GovernEyeApplication.getFeedHeaders(), request).enqueue(new Callback<BookmarkResponse>() {
            @Override
            public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
                if (response.code() != 401) {
                    if (response != null && response.body() != null) {
                        // Any non-null body is passed on with the card position, whatever its
                        // status field says; the view decides what that status means.
                        mView.onBookmarkResponse(response.body(), adapterPosition);
                    } else {
                        // Progress is hidden before the error so the view does not stay in a
                        // loading state.
                        mView.hideProgress();
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<BookmarkResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                // Reverses the optimistic bookmark from the top of the method, so the stored state
                // matches the server again after a transport failure.
                mDbHandler.updateBookmarkList(request.getAction_id(), false);
            }


        });
    }

    /**
     * delegateUnbookmark : To call the Unbookmark api and get the result.
     * @param request : bookmark request
     * @param adapterPosition : card position
     */
    @Override
    public void delegateUnbookmark(@NonNull final BookmarkRequest request, final int adapterPosition) {
        // Mirror of delegateBookmark: the bookmark is cleared locally first, and onFailure sets it
        // back to true. A reply without a body is silently ignored here.
        mDbHandler.updateBookmarkList(request.getAction_id(), false);
        mNetworkApi.getUnbookmarkResponse(GovernEyeApplication.getFeedHeaders(), request).enqueue(new Callback<BookmarkResponse>() {
            @Override
            public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
                if (response.code() != 401) {
                    if (response != null && response.body() != null) {
                        mView.onUnbookmarkResponse(response.body(), adapterPosition);
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<BookmarkResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                mDbHandler.updateBookmarkList(request.getAction_id(), true);
            }
        });
    }

    /**
     * delegateFeed : To call the feed api and get the result .
     * @param nextId : feed next id (used for auto pagination)
     */

    @Override
    public void delegateFeed(String nextId) {
        // Next-page request for the normal feed. Only next_id advances; first_id stays, so the
        // polling base still points at the top of the list.
        mNetworkApi.getFeedResponse(GovernEyeApplication.getFeedHeaders(), 1, nextId).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                if (response.code() != 401) {
                    mView.onForceUpdate(response.headers().get("app-flag") != null ? Integer.parseInt(response.headers().get("app-flag")) : 0);
                    if (response != null && response.body() != null) {
                        if (response.body() != null && response.body().getData() != null &&  response.body().getStatus()==200) {
                            mPrefHandler.putString("next_id", String.valueOf(response.body().getData().getNextid()));
                            // The view is told about a successful page before the rows are
                            // inserted; the posts themselves still arrive through the LiveData
                            // observer.
                            mView.onFeedResponse();
                            insertFeedData(response.body());
                        } else if (response.body() != null) {
                            // Any body whose status is not 200 with data, including 204, is
                            // treated as the end of the list and its message is passed to
                            // onNoFeeds.
                            mView.onNoFeeds(response.body().getMsg());
                        } else {
                            mView.onResponseFailure(new Exception(response.body().getMsg()));
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * delegateSpecialFeed : To call the special feed api and get the result .
     * @param nextId : special feed next id (used for auto pagination)
     */
    @Override
    public void delegateSpecialFeed(String nextId) {
        // Next-page request for the special feed (type 0); it follows the normal paging flow but
        // does not call onFeedResponse.
        mNetworkApi.getFeedResponse(GovernEyeApplication.getFeedHeaders(), 0, nextId).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                if (response.code() != 401) {
                    mView.onForceUpdate(response.headers().get("app-flag") != null ? Integer.parseInt(response.headers().get("app-flag")) : 0);
                    if (response != null && response.body() != null) {
                        if (response.body() != null && response.body().getData() != null && response.body().getStatus()==200) {
                            // Only s_next_id moves forward; s_first_id is left alone for the
                            // polling request.
                            mPrefHandler.putString("s_next_id", String.valueOf(response.body().getData().getNextid()));
                            insertSpecialFeedData(response.body());
                        } else if (response.body() != null) {
                            mView.onNoFeeds(response.body().getMsg());
                        } else {
                            mView.onResponseFailure(new Exception(response.body().getMsg()));
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * delegateProfile: To get the user profile.
     * @param userId : User id
     */

    @Override
    public void delegateProfile(String userId) {
        // Fetches a user's profile; only body status 200 reaches the view, and other statuses are
        // silently dropped.
        mNetworkApi.getProfileResponse(userId, GovernEyeApplication.getFeedHeaders()).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.code() != 401) {
                    if (response != null && response.body() != null) {
                        ProfileResponse profile = response.body();
                        if (profile != null && profile.getStatus()==200) {
                            // The whole profile object is cached under prfle_respnse so other
                            // screens can read it without another request.
                            SharedPrefHandler.getInstance(mContext).putObject("prfle_respnse", profile);
                            // Two-factor is on only when the server's value is exactly 1; for
                            // example 1 stores true and 0 or 2 store false.
                            SharedPrefHandler.getInstance(mContext).putBoolean("2fa", profile.getData().getFields().getTwoFactor()==1);
                            // The verified email is stored only when two-factor is 1; otherwise
                            // the key is overwritten with an empty string, so a stale address
                            // never remains.
                            SharedPrefHandler.getInstance(mContext).putString("verified_email", profile.getData().getFields().getTwoFactor()==1?(String) profile.getData().getFields().getVerifyEmail():"");
                            mView.onProfileResponse(profile);
                        }
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * delegateReferendumCounter: To get the referendum counter.
     */
    @Override
    public void delegateReferendumCounter() {
        // Reads the referendum counter; a non-200 body status produces no callback at all, so the
        // view keeps its previous count.
        mNetworkApi.getReferendumCounterResponse(GovernEyeApplication.getFeedHeaders()).enqueue(new Callback<ReferendumCounterResponse>() {
            @Override
            public void onResponse(Call<ReferendumCounterResponse> call, Response<ReferendumCounterResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        ReferendumCounterResponse counter = response.body();
                        if (counter.getStatus()==200) {
                            mView.onReferendumCounterResponse(counter);
                        }
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<ReferendumCounterResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * Writes a feed page to the normal feed table; the static LiveData then emits and the observer
     * from onPresenterCreated pushes the list to the view. A null response or null data skips the
     * insert but still sets the loading flag.
     */
    private void insertFeedData(final FeedResponse response) {
        if (response != null && response.getData() != null) {
            mDbHandler.insertFeed(response.getData());
        }
        if (!newFeedLoading) {
            newFeedLoading = true;
        }
    }

    /**
     * Same as insertFeedData but for the special feed table, which the special-feed LiveData
     * observes.
     */
    private void insertSpecialFeedData(final FeedResponse response) {
        if (response != null && response.getData() != null) {
            mDbHandler.insertSpecialFeed(response.getData());
        }
        if (!newFeedLoading) {
            newFeedLoading = true;
        }
    }

    /**
     * delegateReaction: To delegate user reaction on a given post.
     * @param request : Reaction request needs the action type and the action id of the post
     * @param feed : data regarding the post, basically the model to update the view accordingly
     * @param isVip : is special feed
     * @param fromDb : read the current reaction from the database instead of the feed
     */
   
    @Override
    public void delegateReaction(final ReactionRequest request, Feed feed, boolean isVip, boolean fromDb) {
        // The call object is created first, but the request is changed below before enqueue runs,
        // so the callbacks see the toggled action type.
        final Call<ReactionResponse> reactionResponse = mNetworkApi.getReactionResponse(GovernEyeApplication.getFeedHeaders(), request);
        // The reaction currently held by the post comes from the database when fromDb is set,
        // otherwise from the Feed model; this value is what onFailure restores.
        int localCachedReaction = fromDb ? mDbHandler.getUserReacted(request.getAction_id(), isVip) : feed.getUserReacted();
        // A different reaction replaces the old one locally; for example a held 2 and a tap on 3
        // stores 3. Tapping 2 again on a post holding 2 takes the else branch.
        if (localCachedReaction != request.getAction_type()) {
            mDbHandler.updateFeedList(request.getAction_id(), request.getAction_type(), feed, isVip);
        } else {
            // Same reaction again removes it
            mDbHandler.updateFeedList(request.getAction_id(), -1, feed, isVip);
            // The outgoing request is changed to -1 as well, so the server, the view callback and
            // reaction_status all see the removal rather than the original tap.
            request.setAction_type(-1);
        }
        reactionResponse.enqueue(new Callback<ReactionResponse>() {
            @Override
            public void onResponse(Call<ReactionResponse> call, Response<ReactionResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        // The view receives the request as sent, with -1 when the reaction was
                        // removed, so it can redraw the card to match.
                        mView.onReactionResponse(response.body(), request);
                        // reaction_status records the last action type the server accepted, which
                        // may be -1 for a removed reaction.
                        SharedPrefHandler.getInstance(mContext).putInt("reaction_status", request.getAction_type());
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<ReactionResponse> call, Throwable t) {
                // A transport failure restores the reaction the post held before the tap, and
                // reaction_status matches that.
                mDbHandler.updateFeedList(request.getAction_id(), localCachedReaction, feed, isVip);
                // localCachedReaction, feed and isVip are read inside the anonymous callback, so
                // they must stay effectively final.
                SharedPrefHandler.getInstance(mContext).putInt("reaction_status", localCachedReaction);
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }
    
    /**
     * delegateDeletePost to delegate a delete
     * @param post : to get the action id and status post .
     * @param actionId : post id
     * @param cardPosition : position of the adapter
     * @param isVip : is special feed
     */


  
    @Override
    public void delegateDeletePost(DeletePost post, String actionId, int cardPosition, boolean isVip) {
        // The request body is the DeletePost passed by the caller, while actionId and isVip pick
        // the local row; the two are expected to name the same post.
        Call<DeletePostResponse> deleteResponse = mNetworkApi.getDeleteResponse(GovernEyeApplication.getFeedHeaders(), post);
        // The post is removed locally before the request with flag 0. A non-200 reply or onFailure
        // calls the same method with flag 1 to undo it. The video position is reset because the list shifts.
        mDbHandler.deleteFeed(actionId, 0,isVip);
        mView.initVideoPosition();
        deleteResponse.enqueue(new Callback<DeletePostResponse>() {
            @Override
            public void onResponse(Call<DeletePostResponse> call, Response<DeletePostResponse> response) {
                if (response.code()!=401) {
                    if (null != response && null != response.body() && 200 == response.body().getStatus()) {
                        // The view hears of a 200 status as a deletion. Other statuses restore the
                        // post and report a failure.
                        mView.onDeletePost(response.body(), cardPosition);
                        // Logs the Retrofit response for tracing a successful deletion.
                        Logger.inf(TAG, String.valueOf(response));
                    } else {
                        mDbHandler.deleteFeed(actionId, 1,isVip);
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                }
                else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<DeletePostResponse> call, Throwable t) {
                mDbHandler.deleteFeed(actionId, 1,isVip);
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });


    }

    /**
     * delegatePostAbuse to allow user report abuse on a post.
     * @param actionId : post id
     * @param cardPosition : position of the adapter
     */

    @Override
    public void delegatePostAbuse(final String actionId, final int cardPosition) {
        // Reuses DeletePost as the payload, filled only with the post id; the server reply is
        // parsed as a BookmarkResponse.
        DeletePost post = new DeletePost();
        post.setAction_id(actionId);

        mNetworkApi.getPostAbuseResponse(GovernEyeApplication.getFeedHeaders(), post).enqueue(new Callback<BookmarkResponse>() {
            @Override
            public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
                if (response.code() != 401) {
                    // Only body status 200 counts as a successful report; the view gets the card
                    // position and post id so it can update that card.
                    if (response != null && response.body() != null && response.body().getStatus()==200) {
                        mView.onReportAbuseReponse(response.body(), cardPosition, actionId);
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<BookmarkResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                // Logs the stack trace alongside the user-facing failure message.
                Log.e(TAG, "onFailure: failure on feed response" , t);
            }
        });
    }

    /**
     * delegateUserFeed To get the list of user posts
     * @param userId : User id
     */


    @Override
    public void delegateUserFeed(String userId) {
        // User posts are not stored in the database; they go straight to the view. Both status 200
        // and 204 clear the list first, so posts of a previously shown user never remain.
        mNetworkApi.getUserFeedResponse(GovernEyeApplication.getFeedHeaders(), userId).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                if (response.code() != 401) {
                    if (response != null && response.body() != null && response.body().getStatus()==200) {
                        mView.onClearListData();
                        mView.getUserFeedResponse(response.body());
                    } else if (response != null && response.body() != null && response.body().getStatus()==204) {
                        mView.onClearListData();
                        mView.onNoFeeds(response.body().getMsg());
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                // The log text says feed response for this and the other user-list failures.
                Log.e(TAG, "onFailure: failure on feed response" , t);
            }
        });
    }

    /**
     * delegateUserNextFeeds To get the list of user posts ( for auto pagination )
     * @param userId user id
     * @param nextId next Id
     */


    @Override
    public void delegateUserNextFeeds(String userId, String nextId) {
        // Next page of a user's posts; it does not clear the list, so results are appended to what
        // is already shown.
        mNetworkApi.getUserNextFeedResponse(GovernEyeApplication.getFeedHeaders(), userId, nextId).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                if (response.code() != 401) {
                    if (response != null && response.body() != null && response.body().getStatus()==200) {
                        mView.getUserFeedResponse(response.body());
                    } else if (response != null && response.body() != null && response.body().getStatus()==204) {
                        mView.onNoFeeds(response.body().getMsg());
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * delegateNewFactFeedList To get the updated list of Fact checker posts
     */


    @Override
    public void delegateNewFactFeedList() {
        // Refreshes the fact-checker list (type 2). Unlike delegateFeed, the app-flag check runs
        // before the 401 test, so onForceUpdate fires even when the session has expired.
        mNetworkApi.getNewFeedResponse(GovernEyeApplication.getFeedHeaders(), 2).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                mView.onForceUpdate(response.headers().get("app-flag") != null ? Integer.parseInt(response.headers().get("app-flag")) : 0);
                if (response.code() != 401) {
                    if (response.body() != null) {
                        if (200 == response.body().getStatus() && response.body().getData() != null) {
                            // Hides the new-posts counter for type 2, the same type
                            // delegateFactCheckerNewFeed reports through onNewFeedResponse.
                            mView.hideFeedCounter(2);
                            // Setting fact_first_id here is what turns on fact-checker polling,
                            // because delegateFactCheckerNewFeed does nothing while that key is
                            // empty.
                            mPrefHandler.putString("fact_next_id", String.valueOf(response.body().getData().getNextid()));
                            mPrefHandler.putString("fact_first_id", String.valueOf(response.body().getData().getFirstid()));
                            // The old list is cleared first, then the fresh page is delivered
                            // through onUserBookmarkResponse, the same view method the bookmark
                            // list uses; fact posts never go through the database.
                            mView.clearFeed();
                            mView.onUserBookmarkResponse(response.body());

                        } else {
                            if (response.body().getStatus()==204){
                                mView.onNoFeeds(response.body().getMsg());
                                // 204 shows the server message and stops the spinner; other
                                // non-200 statuses show the generic network error.
                                mView.hideProgress();
                            }else {
                                mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * delegateFactFeed To get the list of Fact checker posts
     * @param nextId : Feed next id (used for auto pagination)
     */


    @Override
    public void delegateFactFeed(String nextId) {
        // Next page of fact-checker posts; any non-200 body status just stops the spinner, with no
        // message.
        mNetworkApi.getFeedResponse(GovernEyeApplication.getFeedHeaders(), 2, nextId).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                mView.onForceUpdate(response.headers().get("app-flag") != null ? Integer.parseInt(response.headers().get("app-flag")) : 0);
                if (response.code() != 401) {
                    if (response != null && response.body() != null) {
                        if (response.body() != null && response.body().getData() != null && response.body().getStatus()==200) {
                            // Only fact_next_id advances; fact_first_id stays as the polling base.
                            mPrefHandler.putString("fact_next_id", String.valueOf(response.body().getData().getNextid()));
                            mView.onUserBookmarkResponse(response.body());
                        } else {
                            mView.hideProgress();
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * delegateUserBookmarks : To get the list of bookmarked posts
     * @param userId : user id
     * @param nextId : feed next id (used for auto pagination)
     *
     */

    @Override
    public void delegateUserBookmarks(String userId, String nextId) {
        // The request carries only the headers and the nextId cursor.
        mNetworkApi.getUserBookmarksResponse(GovernEyeApplication.getFeedHeaders(), nextId).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                if (response.code() != 401) {
                    if (response != null && response.body() != null && response.body().getStatus()==200) {
                        mView.onUserBookmarkResponse(response.body());
                    } else if (response != null && response.body() != null && response.body().getStatus()==204) {
                        // On a later page, 204 means there are no more bookmarks, so only the
                        // spinner is hidden and no message is shown.
                        mView.hideProgress();
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                Log.e(TAG, "onFailure: failure on feed response" , t);
            }
        });
    }
    /**
     * delegateUserBookmarks : To get the list of bookmarked posts
     * @param userId : user id
     *
     */

    @Override
    public void delegateUserBookmarks(String userId) {
        // First page of bookmarks: the list is cleared before delivery so a refresh does not
        // duplicate entries, and 204 shows the server's empty message.
        mNetworkApi.getUserBookmarksResponse(GovernEyeApplication.getFeedHeaders()).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                if (response.code() != 401) {
                    if (response != null && response.body() != null && response.body().getStatus()==200) {
                        mView.clearFeed();
                        mView.onUserBookmarkResponse(response.body());
                    } else if (response != null && response.body() != null && response.body().getStatus()==204) {
                        mView.onNoFeeds(response.body().getMsg());
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                Log.e(TAG, "onFailure: failure on feed response" , t);
            }
        });
    }


    /**
     * delegateNewFeed Starts the shared timer that periodically checks for new notifications and new posts
     *
     */

    @Override
    public synchronized void delegateNewFeed() {
        // Only the first call while the static flag is clear schedules a task; later calls from
        // any presenter return without doing anything until onPresenterDestroy clears the flag.
        if (!IS_FEED_UPDATE_TIMER_SET) {
            mtask = new TimerTask() {
                @Override
                public void run() {
                    Logger.inf(TAG, "inside timer task for update available");
                    // Connectivity is checked on each tick, so an offline tick sends nothing and
                    // the next try comes one period later.
                    if (ConnectivityUtils.isNetworkEnabled(mContext)) {
                        NewNotification notification = new NewNotification();
                        // The last seen notification id comes from preferences; "0" is sent when
                        // it is null or empty, for example before any notification has been
                        // received.
                        notification.setNotificationId(StringUtil.isNullOrEmpty(mPrefHandler.getString("notification_id")) ? "0" : mPrefHandler.getString("notification_id"));
                        // The four requests are sent together and each completes on its own, so
                        // their view callbacks may arrive in any order; all use this presenter's
                        // mView.
                        delegateNewNotification(notification);
                        delegateNormalNewFeed();
                        delegateSpecialNewFeed();
                        delegateFactCheckerNewFeed();
                    }
                }
            };
            // First run after 1 ms, then every 120000 ms (two minutes); Timer.schedule with a
            // period uses fixed-delay timing, so a late run pushes later runs back.
            TIMER.schedule(mtask, 1, 120000);
            // Set only after scheduling succeeds, so a failure in schedule leaves the flag clear
            // for another try.
            IS_FEED_UPDATE_TIMER_SET = true;
        }
    }

    /**
     * Polls for normal posts newer than first_id (type 1). If no first page has loaded yet,
     * whatever the preference holds is sent unchanged.
     */
    private void delegateNormalNewFeed() {
        NewFeed feed = new NewFeed();
        feed.setMinId(mPrefHandler.getString("first_id"));
        feed.setNormal(1);
        mNetworkApi.getNewFeedResponse(GovernEyeApplication.getFeedHeaders(), feed).enqueue(new Callback<NewFeedResponse>() {
            @Override
            public void onResponse(Call<NewFeedResponse> call, Response<NewFeedResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        // A non-null body is passed as type 1 so the view updates the counter for
                        // the normal feed.
                        mView.onNewFeedResponse(response.body(), 1);
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<NewFeedResponse> call, Throwable t) {
                Logger.err(TAG, "Error while getting new feed response", t);
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * Fact-checker polling waits until delegateNewFactFeedList has stored fact_first_id; until
     * then each tick skips this request.
     */
    private void delegateFactCheckerNewFeed() {
        if (!StringUtil.isNullOrEmpty(mPrefHandler.getString("fact_first_id"))) {
            NewFeed feed = new NewFeed();
            feed.setMinId(mPrefHandler.getString("fact_first_id"));
            feed.setNormal(2);
            mNetworkApi.getNewFeedResponse(GovernEyeApplication.getFeedHeaders(), feed).enqueue(new Callback<NewFeedResponse>() {
                @Override
                public void onResponse(Call<NewFeedResponse> call, Response<NewFeedResponse> response) {
                    if (response.code() != 401) {
                        if (response.body() != null) {
                            mView.onNewFeedResponse(response.body(), 2);
                        }
                    } else {
                        mView.onSessionExpire();
                    }
                }

                @Override
                public void onFailure(Call<NewFeedResponse> call, Throwable t) {
                    Logger.err(TAG, "Error while getting new feed response", t);
                    mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                }
            });
        }
    }

    /**
     * Polls for special posts newer than s_first_id (type 0); the body goes to the view as type 0
     * without a null check, unlike the other two polls.
     */
    private void delegateSpecialNewFeed() {
        NewFeed feed = new NewFeed();
        feed.setMinId(mPrefHandler.getString("s_first_id"));
        feed.setNormal(0);
        mNetworkApi.getNewFeedResponse(GovernEyeApplication.getFeedHeaders(), feed).enqueue(new Callback<NewFeedResponse>() {
            @Override
            public void onResponse(Call<NewFeedResponse> call, Response<NewFeedResponse> response) {
                if (response.code() != 401) {
                    mView.onNewFeedResponse(response.body(), 0);
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<NewFeedResponse> call, Throwable t) {
                Logger.err(TAG, "Error while getting new feed response", t);
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * delegateNewFeedList To get the updated list of normal posts
     */
    @Override
    public void delegateNewFeedList() {
        // Full refresh of the normal feed. It uses the getNewFeedResponse overload that takes a
        // type and returns a FeedResponse page, unlike the NewFeed overload used for polling.
        mNetworkApi.getNewFeedResponse(GovernEyeApplication.getFeedHeaders(), 1).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                mView.onForceUpdate(response.headers().get("app-flag") != null ? Integer.parseInt(response.headers().get("app-flag")) : 0);
                if (response.code() != 401) {
                    if (response != null && response.body() != null) {
                        if (200 == response.body().getStatus() && response.body().getData() != null) {
                            // The order matters: the counter is hidden, the normal feed table is
                            // reset, the cursors are replaced, and then the fresh page is
                            // inserted, so the LiveData ends up holding only the new page.
                            mView.hideFeedCounter(1);
                            SessionUtils.resetFeedDb(mContext);
                            mPrefHandler.putString("next_id", String.valueOf(response.body().getData().getNextid()));
                            mPrefHandler.putString("first_id", String.valueOf(response.body().getData().getFirstid()));
                            insertFeedData(response.body());
                        } else {
                            // Any body that is not status 200 with data, including 204, goes to
                            // onNoFeeds with the server message, and the existing rows are kept.
                            mView.onNoFeeds(response.body().getMsg());
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * delegateNewSpecialFeedList To get the updated list of special feed posts
     *
     */


    @Override
    public void delegateNewSpecialFeedList() {
        // Same refresh as delegateNewFeedList for the special feed: type 0, resetSpecialFeedDb,
        // and s_ cursors.
        mNetworkApi.getNewFeedResponse(GovernEyeApplication.getFeedHeaders(), 0).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                mView.onForceUpdate(response.headers().get("app-flag") != null ? Integer.parseInt(response.headers().get("app-flag")) : 0);
                if (response.code() != 401) {
                    if (response != null && response.body() != null) {
                        if (200 == response.body().getStatus() && response.body().getData() != null) {
                            mView.hideFeedCounter(0);
                            SessionUtils.resetSpecialFeedDb(mContext);
                            mPrefHandler.putString("s_next_id", String.valueOf(response.body().getData().getNextid()));
                            mPrefHandler.putString("s_first_id", String.valueOf(response.body().getData().getFirstid()));
                            insertSpecialFeedData(response.body());
                        } else {
                            mView.onNoFeeds(response.body().getMsg());
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }

    /**
     * delegateNewNotification To get the new notification
     *
     */

    @Override
    public void delegateNewNotification(NewNotification notification) {
        // Any non-null body is forwarded without checking its status field; the view reads the
        // notification data from it.
        mNetworkApi.getNewNotificationResponse(GovernEyeApplication.getFeedHeaders(), notification).enqueue(new Callback<NewNotificationResponse>() {
            @Override
            public void onResponse(Call<NewNotificationResponse> call, Response<NewNotificationResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        NewNotificationResponse notificationResponse = response.body();
                        if (notificationResponse != null) {
                            mView.onNewNotificationResponse(notificationResponse);
                        }
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<NewNotificationResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                Logger.err(TAG, "error while getting new notification", t);
            }
        });
    }

    /**
     * onPresenterDestroy To stop the timer task of feed update
     *
     */

    @Override
    public void onPresenterDestroy() {
        // The base presenter's teardown runs first, then this presenter's own resources are
        // released.
        super.onPresenterDestroy();
        // Clearing the flag lets the next presenter's delegateNewFeed schedule a fresh task. Only
        // the presenter that scheduled the task clears it.
        if(mtask!=null){
            // Cancelling the TimerTask stops its future runs, but the shared Timer thread keeps
            // running for the next presenter.
            mtask.cancel();
            IS_FEED_UPDATE_TIMER_SET = false;
        }
        // clear() disposes any live-protest subscription still running and keeps the container
        // usable, so its callback cannot reach a destroyed view.
        mCompositeDisposable.clear();
        Log.e("onPresenterDestroy ", "onPresenterDestroy");

    }

    /**
     * onPresenterCreated To observe changes happens in the live data of normal and special feed data
     *
     */

    @Override
    public void onPresenterCreated() {
        // mView is assigned here, so this must run before any delegate method whose callback uses
        // the view.
        mView = getView();
        // Observers are attached only when the view is a Fragment; its lifecycle is used, so
        // LiveData removes the observer when that fragment is destroyed.
        if (getView() instanceof Fragment) {
            Fragment fragment = ((Fragment) getView());
            // hasActiveObservers counts only observers whose lifecycle is at least started, so a
            // second presenter adds nothing while another fragment is visible on the same stream.
            // An observer of a stopped fragment does not count, and another can be added then.
            if (isSpecialfeed && !liveDataSpecialFeedEntity.hasActiveObservers()) {
                liveDataSpecialFeedEntity.observe(fragment, list -> {
                    // Null or empty lists are ignored, so an emptied table leaves the view's
                    // current list in place rather than blanking it.
                    if (list != null && list.size() > 0) {
                        // Database entities are converted into the Feed models the view displays
                        // before they are handed over.
                        mView.setFeedList(FeedDataGenerator.getSpecialFeed(list),true);
                    }
                });
            } else if (!isSpecialfeed && !liveDataFeedEntity.hasActiveObservers()) {
                liveDataFeedEntity.observe(fragment, list -> {
                    if (list != null && list.size() > 0) {
                        mView.setFeedList(FeedDataGenerator.getFeed(list),true);
                    }
                });
            }
        }
    }

    /**
     * delegateLiveProtest To call the server and get the live protest details and update to the view
     *
     */

    @Override
    public void delegateLiveProtest() {
        // The subscription is kept in the presenter's container and disposed in onPresenterDestroy.
        mCompositeDisposable.add(GovernEyeApplication.getClientFrRx()
                .getProtestMarch(GovernEyeApplication.getFeedHeaders(), PMFilterType.TODAY.getValue(), 1)
                .subscribeOn(GovernEyeApplication.getInstance().subscribeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // When data is present, the first item of the nested list is stored: its
                    // trimmed title, its member count as text and its event id. The view is then
                    // told to read these preferences.
                    if (response.getData() != null ) {
                        mPrefHandler.putString("live_protest_title", response.getData().getData().get(0).getTitle().trim());
                        mPrefHandler.putString("live_protest_join", String.valueOf(response.getData().getData().get(0).getMemberCount()).trim());
                        mPrefHandler.putString("event_key", String.valueOf(response.getData().getData().get(0).getEventId()));
                        mView.onLiveProtestResponse();
                    }
                    else {
                        // A reply without data clears all three protest keys, so a protest that
                        // has ended is no longer shown.
                        resetProtestPref();
                    }
                }, e -> {
                    // Any error in the stream also clears the stored protest, so stale details are
                    // not shown after a failed refresh.
                    resetProtestPref();
                    Logger.err(TAG, "Error while getting Protest march listing", e);
                    Logger.inf(TAG, "Error while getting protest data");
                }));

    }

    /**
     * Writes StringUtil's empty value to the three keys that delegateLiveProtest fills, and leaves
     * other preferences untouched.
     */
    private void resetProtestPref() {
        mPrefHandler.putString("live_protest_title", StringUtil.getEmpty());
        mPrefHandler.putString("live_protest_join", StringUtil.getEmpty());
        mPrefHandler.putString("event_key", StringUtil.getEmpty());
    }
}
