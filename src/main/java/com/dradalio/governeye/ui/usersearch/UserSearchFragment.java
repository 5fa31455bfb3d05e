/*
 * Runs a paged username search and shows the results in a list, or shows a message when the server
 * reports no matches. onSubmitClick clears the list and starts a new search at page 1. Each
 * successful response appends its users and records the total page count. Scrolling near the end
 * then requests the next page until that count is reached. The list object is shared with the
 * adapter, so a response only needs to append to it and notify the adapter. Tapping a result opens
 * the profile screen for that username.
 */
package com.dradalio.governeye.ui.usersearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.usersearch.UserSearchData;
import com.dradalio.governeye.model.usersearch.UserSearchRequest;
import com.dradalio.governeye.model.usersearch.UserSearchResponse;
import com.dradalio.governeye.presenter.usersearch.UserSearchContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.profile.ProfileActivity;
import com.dradalio.governeye.ui.widget.EndlessRecyclerOnScrollListener;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.SessionUtils;

import java.util.ArrayList;

public class UserSearchFragment extends BaseFragment implements UserSearchContract.View {

    private static final String TAG = "UserSearchFragment";
    @BindView(R.id.rcv_user_search)     RecyclerView mRcvUserSearch;
    @BindView(R.id.txt_no_user)         TextView mTxtNoUser;
    private UserSearchContract.Presenter mPresenter;
    private ArrayList<UserSearchData> userSearchData = new ArrayList<>();
    private UserSearchAdapter userSearchAdapter;
    /**
     * The last page requested. onSubmitClick resets it to 1, and only onLoadMore advances it.
     */
    private int pageNo = 1;
    private Activity mActivity;
    private String userName;
    /**
     * The page count from the latest 200 response. It stays 0 until such a response arrives, which
     * keeps onLoadMore from requesting anything.
     */
    private int totalPages;

    @Override
    protected void initLayout(View v) {
        ButterKnife.bind(this, v);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcvUserSearch.setLayoutManager(layoutManager);

        EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The listener's own page number is ignored in favour of pageNo. With totalPages
                // at 3, scrolling requests page 2, then page 3, then nothing more.
                if (pageNo < totalPages) {
                    pageNo++;
                    UserSearchRequest request = new UserSearchRequest();
                    // userName holds the name from the last submit, so later pages continue the
                    // same search.
                    request.setUsername(userName);
                    request.setPage(pageNo);
                    mPresenter.searchUser(request);
                }
            }

            @Override
            public void onScroll(RecyclerView view, int dx, int dy) {

            }
        };
        mRcvUserSearch.addOnScrollListener(listener);
        userSearchAdapter = new UserSearchAdapter(userSearchData, mActivity, username -> {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra("other_user", username);
            startActivity(intent);
        });
        mRcvUserSearch.setAdapter(userSearchAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any loading dialog still open when the fragment stops.
        hideDialog();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_search;
    }

    @Override
    public void setPresenter(@NonNull UserSearchContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        hideDialog();
        showSnackbar(throwable.getMessage());
        throwable.printStackTrace();
    }

    public void onSubmitClick(String userName) {
        this.userName = userName;
        this.pageNo = 1;
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            showDialog();
            if (userSearchAdapter != null)
                userSearchAdapter.clearList();
            UserSearchRequest request = new UserSearchRequest();
            request.setUsername(userName);
            request.setPage(pageNo);
            mPresenter.searchUser(request);
        } else {
            showSnackbar(getString(R.string.nonetwork));
        }
    }

    @Override
    public void onUserSearchResponse(@NonNull UserSearchResponse response) {
        hideDialog();
        if (response.getStatus() == 200) {
            handleVisibility(View.GONE, View.VISIBLE);
            // totalPages is updated on every 200 response, even when that page brings no users.
            totalPages = response.getData().getTotalPageCount();
            if (response.getData().getData() != null && response.getData().getData().size() > 0) {
                // Appending rather than replacing lets later pages extend the list below the first
                // page.
                userSearchData.addAll(response.getData().getData());
                userSearchAdapter.notifyDataSetChanged();
            }
            Log.d(TAG, "onUserSearchResponse: " + response.toString());
        } else if (response.getStatus() == 204) {
            // A 204 response clears the list and shows the server's message in its place. Statuses
            // other than 200 and 204 only close the dialog.
            userSearchData.clear();
            userSearchAdapter.notifyDataSetChanged();
            handleVisibility(View.VISIBLE, View.GONE);
            mTxtNoUser.setText(response.getMsg());
            Log.d(TAG, "onUserSearchResponse: status" + response.getMsg());
        }
    }

    private void handleVisibility(int noUserVisibility, int recyclerViewVisibility) {
        mTxtNoUser.setVisibility(noUserVisibility);
        mRcvUserSearch.setVisibility(recyclerViewVisibility);
    }

    @Override
    public void onSessionExpire() {
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }
}
