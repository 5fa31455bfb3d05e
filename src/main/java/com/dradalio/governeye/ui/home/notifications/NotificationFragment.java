/*
 * Shows the signed-in user's notifications in a paged list that can be pulled to refresh, and
 * opens other screens when items are tapped. loadData clears paging and the adapter, then asks the
 * presenter for page 1. The endless scroll listener asks for later pages up to mTotalPageCount,
 * and pull-to-refresh asks for page 1 along with mNotificationId. The presenter answers through
 * onNotificationResponse, onNoNotification, onResponseFailure or onSessionExpire. Each of these
 * hides the progress dialog, and all but the last stop the refresh spinner. initLayout must run
 * before loadData or a refresh, since it creates the scroll listener and adapter they use, and
 * setPresenter must supply the presenter before any request.
 */
package com.dradalio.governeye.ui.home.notifications;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.notification.NotificationData;
import com.dradalio.governeye.model.home.notification.NotificationItem;
import com.dradalio.governeye.model.home.notification.NotificationRequest;
import com.dradalio.governeye.model.home.notification.NotificationResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.notification.NotificationContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.home.comment.CommentActivity;
import com.dradalio.governeye.ui.home.feed.WebActivity;
import com.dradalio.governeye.ui.profile.ProfileActivity;
import com.dradalio.governeye.ui.protestmarch.PmDetailsActivity;
import com.dradalio.governeye.ui.widget.EndlessRecyclerOnScrollListener;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.SessionUtils;

import java.util.List;

/**
 * <p>The fragment to show the notifications</p>
 */
public class NotificationFragment extends BaseFragment
        implements NotificationContract.View, NotificationAdapter.NotificationCallback {

    /**
     * Tag used for log lines from this fragment.
     */
    private static final String TAG = "NotificationFragment";
    @BindView(R.id.recycler_view_notification)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.txt_no_notification)
    TextView mTxtNoNotification;
    @BindView(R.id.live_layout)
    View liveView;

    /**
     * presenter that loads the notifications
     */
    public NotificationContract.Presenter mPresenter;

    private NotificationAdapter mNotificationAdapter;
    private NotificationUICallback mCallback;
    /**
     * Last page number from the latest response that carried data. onLoadMore asks for no page
     * beyond it, so while it is still 0 no page of 1 or more is requested.
     */
    private int mTotalPageCount;
    /**
     * ID of the first item in the latest page-1 response. Pull-to-refresh sends it with page 1. It
     * stays 0 until such a response arrives.
     */
    private int mNotificationId;
    private EndlessRecyclerOnScrollListener recyclerOnScrollListener;

    /**
     * callbacks implemented in hosting activity
     */
    @Override
    public void onAttach(Context context) {
        // The base class attaches first; after that the host activity is taken as the counter
        // callback.
        super.onAttach(context);
        //try to cast the UI callbacks
        try {
            // If the host does not implement NotificationUICallback, the ClassCastException is
            // only logged and mCallback stays null.
            mCallback = (NotificationUICallback) context;
        } catch (ClassCastException e) {
            Logger.err(TAG, "error while casting", e);
        }
    }

    /**
     * Defines layout specifications
     */
    @Override
    protected void initLayout(@NonNull View view) {

        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The listener passes the page it wants, and only pages up to mTotalPageCount are
        // requested. With 3 total pages, page 3 is fetched but page 4 does nothing. When offline,
        // no request is sent and the listener's page state is reset.
        recyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (currentPage <= mTotalPageCount) {
                    if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
                        mPresenter.delegateNotification(getRequest(currentPage));
                    } else {
                        resetCurrentPage();
                    }
                }
            }

            // Nothing extra is done on scroll; only onLoadMore drives paging.
            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {

            }
        };
        mRecyclerView.addOnScrollListener(recyclerOnScrollListener);

        // A pull gesture runs callRefreshLayout.
        mRefreshLayout.setOnRefreshListener(this::callRefreshLayout);

        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //set adapter
        mNotificationAdapter = new NotificationAdapter(getActivity(), this);
        // The adapter gets this fragment as its NotificationCallback, so taps on items come back
        // to the click methods below.
        mRecyclerView.setAdapter(mNotificationAdapter);
    }

    /**
     * Resets the scroll listener's page state, then asks for the newest notifications. When
     * offline it stops the spinner itself, because no response will arrive to stop it.
     */
    private void callRefreshLayout() {
        recyclerOnScrollListener.resetCurrentPage();
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            mPresenter.delegateNewNotification(getNewNotificationRequest());
        } else {
            mRefreshLayout.setRefreshing(false);
            showSnackbar(getString(R.string.nonetwork));
        }
    }

    /**
     * Gets the request for notification data
     *
     * @param page the index of page
     */
    private NotificationRequest getRequest(int page) {
        // The page goes into the request as text, so page 2 becomes "2".
        NotificationRequest notificationRequest = new NotificationRequest();
        notificationRequest.setPage(String.valueOf(page));
        return notificationRequest;
    }

    /**
     * <p>Gets the request to get newest notification list</p>
     * @return the request to get data about newest notification
     */
    private NotificationRequest getNewNotificationRequest() {
        // Always page "1" plus the newest known ID. If the newest item had ID 57, the request
        // carries "1" and "57". Before any page-1 data has arrived, the ID is "0".
        NotificationRequest notificationRequest = new NotificationRequest();
        notificationRequest.setPage("1");
        notificationRequest.setNotificationId(String.valueOf(mNotificationId));
        return notificationRequest;
    }

    /**
     * @return ID of layout
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_notification;
    }

    /**
     * @param presenter the presenter to be set
     */
    @Override
    public void setPresenter(@NonNull NotificationContract.Presenter presenter) {
        // loadData checks this for null and only logs an error when it is missing. The scroll and
        // refresh paths call it without a check.
        this.mPresenter = presenter;
    }

    /**
     * Undoes all loading state (dialog, spinner and the listener's page), then shows the
     * throwable's message in a snackbar.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        hideDialog();
        mRefreshLayout.setRefreshing(false);
        recyclerOnScrollListener.resetCurrentPage();
        showSnackbar(throwable.getMessage());
    }

    /**
     * @param response the notification list response
     */
    @Override
    public void onNotificationResponse(@NonNull NotificationResponse response) {
        hideDialog();
        Log.d(TAG, "onNotificationResponse: " + response.toString());
        mRefreshLayout.setRefreshing(false);
        // The list is shown if the adapter already holds items or the response has data. If both
        // are empty, only the dialog and spinner change. Showing the list also tells the host to
        // hide its new-notification counter.
        if (mNotificationAdapter.getItemCount() > 0 || response.getData() != null) {
            handleVisibility(View.GONE, View.VISIBLE);
            mCallback.setNewNotificationCounterVisibility(View.INVISIBLE);

            NotificationData notificationModel = response.getData();
            if (notificationModel != null) {
                // Every response with data updates the total page count used by onLoadMore.
                mTotalPageCount = notificationModel.getTotalPageCount();
                List<NotificationItem> list = notificationModel.getData();
                if (list != null && list.size() > 0) {
                    // Only a page-1 response updates mNotificationId, taking it from the first
                    // item. A page 1 holding IDs 90, 89, 88 sets 90, and a later page 2 leaves it
                    // at 90.
                    if (notificationModel.getCurrPage() == 1) {
                        mNotificationId = list.get(0).getNotificationId();
                    }
                    // Null or empty lists are skipped, so the adapter keeps what it already shows.
                    mNotificationAdapter.setData(list);
                }
            }
        }
    }

    @Override
    public void onNoNotification(String message) {
        // Shows the message text and keeps the refresh layout visible and enabled, so the user can
        // still pull to retry.
        hideDialog();
        handleVisibility(View.VISIBLE, View.VISIBLE);
        mTxtNoNotification.setText(message);
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(true);
    }

    /**
     * Changes the visibility of views
     *
     * @param textVisible    the visibility controller for textview
     * @param recyclerVisible the visibility controller for the refresh layout
     */
    private void handleVisibility(int textVisible, int recyclerVisible) {
        mTxtNoNotification.setVisibility(textVisible);
        mRefreshLayout.setVisibility(recyclerVisible);
    }

    /**
     * starts comment activity to view comment
     */
    @Override
    public void onCommentClick(int commentKey, int subjectKey) {
        // The keys are sent as text, so comment key 12 becomes "12". The fixed extras mark that
        // the screen was opened from a notification.
        Intent commentIntent = new Intent(getActivity(), CommentActivity.class);
        commentIntent.putExtra("from_notification", "from_notification");
        commentIntent.putExtra("comment_key", String.valueOf(commentKey));
        commentIntent.putExtra("subject_key", String.valueOf(subjectKey));
        commentIntent.putExtra("isItemRejected", 1);
        commentIntent.putExtra("can_react", true);
        commentIntent.putExtra("campaign_post", true);
        startActivity(commentIntent);
    }

    /**
     * Calls the initial loading of the data
     */
    public void loadData() {
        // If the login flag is false, a login dialog is shown and nothing is loaded.
        boolean isLoggedIn = SharedPrefHandler.getInstance(getActivity())
                .getBoolean("login");
        if (!isLoggedIn) {
            SessionUtils.loginDialog(getActivity());
        } else {
            if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
                showDialog();
                if (mPresenter != null) {
                    // A full reload clears the listener's page state and the adapter contents
                    // before asking for page 1, so the list starts again from the top.
                    recyclerOnScrollListener.resetCurrentPage();
                    mNotificationAdapter.reset();
                    mPresenter.delegateNotification(getRequest(1));
                } else
                    Logger.err(TAG,"Presenter becoming null for notification",
                            new Exception("Presenter is null while calling delegateNotification()"));
            } else {
                // Offline: only a snackbar is shown; no dialog is opened and no request is sent.
                showSnackbar(getString(R.string.nonetwork));
            }
        }
    }

    @Override
    public void onUserClick(String userName) {
        // Opens the profile screen for the tapped user name, passed under "other_user".
        Intent userDetailIntent = new Intent(getActivity(), ProfileActivity.class);
        userDetailIntent.putExtra("other_user", userName);
        startActivity(userDetailIntent);
    }

    @Override
    public void onReplyClick(int commentKey, int subjectKey, int commentId) {
        // Like onCommentClick, but it also sends the comment ID as text and sets the is_comment
        // flag.
        Intent commentIntent = new Intent(getActivity(), CommentActivity.class);
        commentIntent.putExtra("from_notification", "from_notification");
        commentIntent.putExtra("comment_key", String.valueOf(commentKey));
        commentIntent.putExtra("subject_key", String.valueOf(subjectKey));
        commentIntent.putExtra("comment_id", String.valueOf(commentId));
        commentIntent.putExtra("is_comment", true);
        startActivity(commentIntent);
    }

    @Override
    public void onGuideLinesClick() {
        // Opens the guidelines page in WebActivity, with a title taken from a string resource.
        Intent webIntent = new Intent(getActivity(), WebActivity.class);
        webIntent.putExtra("url_key", "https://www.app.example//help/guidelines?flag=1");
        webIntent.putExtra("title_key", getString(R.string.guidelines));
        startActivity(webIntent);
    }

    @Override
    public void onProtestMarchClick(int eventId, int subjectKey, int eventKey) {
        // Only eventKey is sent, widened to long under "event_id"; the eventId and subjectKey
        // arguments are not read here.
        Intent protestMarchIntent = new Intent(getActivity(), PmDetailsActivity.class);
        protestMarchIntent.putExtra("event_id", (long) eventKey);
        startActivity(protestMarchIntent);
    }

    @Override
    public void onProtestMarchCommentClick(int actionId, int subjectKey, int eventId, long canComment) {
        // Opens the event details screen. The int IDs are widened to long, and canComment is
        // passed as it is.
        Intent commentIntent = new Intent(getActivity(), PmDetailsActivity.class);
        commentIntent.putExtra("event_id", (long) eventId);
        commentIntent.putExtra("subject_key", (long) subjectKey);
        commentIntent.putExtra("actionid ", (long) actionId);
        commentIntent.putExtra("can_comment ", canComment);
        startActivity(commentIntent);
    }

    @Override
    public void onSessionExpire() {
        // Hides the dialog before handing control to the session-expired dialog.
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }

    /**
     * <p>Callback implemented by the hosting activity</p>
     */
    public interface NotificationUICallback {

        /**
         * action on setting the visibility on new notification counter
         *
         * @param visible the visibility to be set for new notification counter
         */
        void setNewNotificationCounterVisibility(int visible);
    }
}
