/*
 * Loads one page of protest-march listings for a category and exposes the outcome as bindable
 * visibility flags, an error message and a data list. delegatePMListing fetches on the
 * application's subscribe scheduler and handles the result on the main thread. A status of 200
 * stores the page through setDataSet, which notifies java.util.Observable observers; other
 * statuses and errors go through showError. Every subscription goes into one CompositeDisposable,
 * which reset disposes.
 */
package com.dradalio.governeye.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.protestmarch.PmData;
import com.dradalio.governeye.model.protestmarch.PmListingResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.NetworkErrorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel that represents the PM listing related UI states
 */

public class ListingViewModel extends BaseViewModel {
    private final static String TAG = "ListingViewModel";
    private final ApiClient mNetworkApi;
    public ObservableInt recyclerVisibility, errorLabelVisibility, progressVisibility;
    public ObservableField<String> errorMsg;
    private CompositeDisposable mCompositeDisposable;
    private List<PmData> mData;
    private Context mContext;
    private View mView;
    private Long mTotalPageCount;
    private boolean mClearable;

    /**
     * The view starts in the loading state: progress visible, list and error label gone, and the
     * error text preset to the network-error string.
     */
    public ListingViewModel(@NonNull Context context, View view) {
        mContext = context;
        mView = view;
        recyclerVisibility = new ObservableInt(View.GONE);
        errorLabelVisibility = new ObservableInt(View.GONE);
        progressVisibility = new ObservableInt(View.VISIBLE);
        errorMsg = new ObservableField<>(context.getString(R.string.network_error));
        mNetworkApi = GovernEyeApplication.getClientFrRx();
        mCompositeDisposable = new CompositeDisposable();
        mData = new ArrayList<>();
    }

    @Override
    public void reset() {
        // Once the composite is disposed, RxJava disposes anything added to it later, so calls to
        // delegatePMListing after reset deliver no result.
        unSubscribeFromObservable();
        mContext = null;
    }

    /**
     * Whether to list is to be cleared or not
     */
    public void setListClear(boolean isClear) {
        mClearable = isClear;
    }

    /**
     * To set list
     * @param response
     */
    private void setDataSet(@NonNull PmListingResponse response) {
        // Only a response whose nested data and list are both present replaces mData and the page
        // count; otherwise the previous values remain and observers are not told.
        if (response.getData() != null && response.getData().getData()!= null) {
            mTotalPageCount = response.getData().getTotalPageCount();
            mData = response.getData().getData();

            // Observable.notifyObservers does nothing unless setChanged was called first.
            setChanged();
            notifyObservers();
        }
    }

    @Override
    protected void unSubscribeFromObservable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public void attachFragment(Fragment fragment) {

    }

    /**
     * To get total page count
     */
    public Long getTotalpageCount() {
        return mTotalPageCount;
    }

    /**
     * To get data set
     */
    public List<PmData> getData() {
        return mData;
    }

    /**
     * To delegate PM listing network service
     * @param type
     * @param page
     */
    public void delegatePMListing(String type, int page) {
        Disposable disposable = mNetworkApi.getProtestMarch(GovernEyeApplication.getFeedHeaders()
                , type, page)
                .subscribeOn(GovernEyeApplication.getInstance().subscribeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The list is shown after setDataSet even when that call kept the old data.
                    if (response.getStatus().longValue() == 200L) {
                        setDataSet(response);
                        recyclerVisibility.set(View.VISIBLE);
                        progressVisibility.set(View.GONE);
                        errorLabelVisibility.set(View.GONE);
                    } else {
                        String error;
                        // The error text comes from the server message when there is one.
                        // Otherwise an empty-data string is chosen, with a separate string when
                        // the requested type equals the UPCOMING value, compared ignoring case.
                        if (response.getMessage() != null) {
                            error = response.getMessage();
                        } else {
                            if (PMFilterType.UPCOMING.getValue().equalsIgnoreCase(type)) {
                                error = mContext.getString(R.string.upcoming_no_data_found);
                            } else {
                                error = mContext.getString(R.string.no_data_found);
                            }

                        }
                        showError(error);
                    }
                }, throwable -> {
                    Logger.err(TAG, "Error while getting Protest march listing", throwable);
                    // A failure puts the generic no-data text in the label. Separately, it shows a
                    // red snackbar on mView with the message NetworkErrorUtil derives from the
                    // throwable.
                    String msg = mContext.getString(R.string.no_data_found);
                    showError(msg);
                    showSnackbar(mView, NetworkErrorUtil.getErrorMessage(mContext, throwable));

                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Shared by the non-200 path and the failure path; it leaves the error label as the only
     * visible one of the three flags.
     */
    public void showError(String msg) {
        errorMsg.set(msg);
        errorLabelVisibility.set(View.VISIBLE);
        recyclerVisibility.set(View.GONE);
        progressVisibility.set(View.GONE);
    }
}
