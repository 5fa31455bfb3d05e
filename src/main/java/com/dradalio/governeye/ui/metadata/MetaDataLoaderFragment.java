/*
 * Fetches the field and network metadata that a metadata response flags, caches each result in
 * shared preferences, and then opens the next screen. The arguments are read in onCreateView
 * before super.onCreateView runs. initLayout then needs the presenter passed earlier through
 * setPresenter. It sends one request per set flag and counts the requests in mNetworkHitCount.
 * Every success and failure callback ends in navigateLogin. That method counts finished requests
 * in mCount and leaves only when the two counts are equal, so the host activity closes once, after
 * the last response.
 */
package com.dradalio.governeye.ui.metadata;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.api.Data;
import com.dradalio.governeye.model.api.MetaDataResponse;
import com.dradalio.governeye.model.fields.Field;
import com.dradalio.governeye.model.fields.FieldsResponse;
import com.dradalio.governeye.model.network.NetworkData;
import com.dradalio.governeye.model.network.NetworkResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.metadata.SplashContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.tutorial.TutorialActivity;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment to load meta data response
 */
public class MetaDataLoaderFragment extends BaseFragment implements SplashContract.View {

    private static final String TAG = "MetaDataLoaderFragment";

    private MetaDataResponse mMetaDataResponse;
    private SplashContract.Presenter mPresenter;
    /**
     * Number of delegated requests that have finished, counting failures as well as successes.
     */
    private int mCount = 0;
    private SharedPrefHandler mSharedPref;
    /**
     * Number of requests sent from initLayout, either zero, one or two; navigation waits until
     * mCount reaches this.
     */
    private int mNetworkHitCount = 0;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final
    Bundle savedInstanceState) {

        mMetaDataResponse = getArguments().getParcelable("meta_data_key");
        mSharedPref = SharedPrefHandler.getInstance(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_meta_data_loader;
    }

    @Override
    protected void initLayout(final View view) {

        // Without a response no request is sent and mNetworkHitCount stays zero.
        if (mMetaDataResponse != null) {
            Data data = mMetaDataResponse.getData();

            // Delegate for fields meta data
            if (data.getFields()) {
                mPresenter.delegateFields();
                ++mNetworkHitCount;
            }

            // Delegate for network meta data
            if (data.getNetwork()) {
                mPresenter.delegateNetworks();
                ++mNetworkHitCount;
            }
        }
    }

    @Override
    public void setPresenter(@NonNull final SplashContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onResponseFailure(final Throwable throwable) {
        // A failure still counts as a finished request, so the screen moves on once the other
        // request has also ended.
        showSnackbar(throwable.getMessage());
        navigateLogin();
    }

    @Override
    public void onNetworkResponse(@NonNull final NetworkResponse networkResponse) {
        // SplashFragment checks on later launches that this key and "fields_response" are not
        // empty, and skips the download when both are set.
        SharedPrefHandler.getInstance(getActivity()).putObject("network_response", networkResponse);
        mSharedPref.putString("network_last_date", getRecentDateFrmNetwork(networkResponse));
        mSharedPref.putString("last_network_id", getLastNetworkId(networkResponse));
        navigateLogin();
    }

    @Override
    public void onFieldResponse(@NonNull final FieldsResponse fieldsResponse) {
        // With no data nothing is stored, so the next launch finds no cached fields and downloads
        // them again.
        if (fieldsResponse.getData() != null) {
            SharedPrefHandler.getInstance(getActivity()).putObject("fields_response", fieldsResponse);
            // The date is the largest updated date in the list. The id is the highest field id.
            mSharedPref.putString("field_last_date", getRecentDateFrmField(fieldsResponse));
            mSharedPref.putString("last_field_id", getLastFieldId(fieldsResponse));
        }
        navigateLogin();
    }

    /**
     * Values are sorted ascending and the last is returned. For dates 30, 10, 20 this gives "30".
     * An empty list gives an empty string.
     */
    private String getRecentDateFrmField(FieldsResponse fieldsResponse) {
        List<Long> arrayList = new ArrayList<>();
        for (Field feed : fieldsResponse.getData().getFields()) {
            // The date is narrowed through intValue before it is widened to long, and sorting only
            // serves to put the largest value last.
            arrayList.add((long) feed.getUpdatedDate().intValue());
        }
        Collections.sort(arrayList);
        return arrayList.size() != 0 ? String.valueOf(arrayList.get(arrayList.size() - 1)) : StringUtil.getEmpty();
    }

    /**
     * Sorts the field ids and returns the highest as text, or an empty string when there are no
     * fields; for ids 4, 9, 7 this gives "9".
     */
    private String getLastFieldId(FieldsResponse fieldsResponse) {
        List<Long> arrayList = new ArrayList<>();
        for (Field feed : fieldsResponse.getData().getFields()) {
            arrayList.add((long) feed.getFieldId().intValue());
        }
        Collections.sort(arrayList);
        return arrayList.size() != 0 ? String.valueOf(arrayList.get(arrayList.size() - 1)) : StringUtil.getEmpty();
    }

    private String getRecentDateFrmNetwork(NetworkResponse networkResponse) {
        List<Long> arrayList = new ArrayList<>();
        // Null network data leaves the list empty, so the result is an empty string.
        if (networkResponse.getData() != null) {
            for (NetworkData networkData : networkResponse.getData()) {
                arrayList.add((long) networkData.getUpdatedDate().intValue());
            }
        }
        Collections.sort(arrayList);
        return arrayList.size() != 0 ? String.valueOf(arrayList.get(arrayList.size() - 1)) : StringUtil.getEmpty();
    }

    /**
     * Same highest-value rule as the field id: for network ids 2, 8, 5 it returns "8", and with
     * null or empty data it returns an empty string.
     */
    private String getLastNetworkId(NetworkResponse networkResponse) {
        List<Long> arrayList = new ArrayList<>();
        if (networkResponse.getData() != null) {
            for (NetworkData networkData : networkResponse.getData()) {
                arrayList.add((long) networkData.getNetworkId().intValue());
            }
        }
        Collections.sort(arrayList);
        return arrayList.size() != 0 ? String.valueOf(arrayList.get(arrayList.size() - 1)) : StringUtil.getEmpty();
    }

    /**
     * Opens the next screen once every delegated request has responded
     */
    private void navigateLogin() {
        // Example: with both flags set, mNetworkHitCount is 2. The first response makes mCount 1
        // and does nothing, and the second makes it 2 and navigates.
        ++mCount;
        if (mCount == mNetworkHitCount) {
            // A user who is not logged in goes to the tutorial. A logged-in user goes home.
            if (mSharedPref.getBoolean("login")) {
                startActivity(new Intent(getActivity(), HomeActivity.class));
            } else {
                startActivity(new Intent(getActivity(), TutorialActivity.class));
            }
            // Closing the host activity keeps back navigation from returning to the splash screen.
            getActivity().finish();
        }
    }

    @Override
    public void onSessionExpire() {
        // The loading dialog is hidden first so that only the session-expired dialog from
        // SessionUtils is left on screen.
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }
}
