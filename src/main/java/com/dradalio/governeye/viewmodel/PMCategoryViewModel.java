/*
 * Drives the protest-march category screen: it fetches the first page of today's marches as soon
 * as it is built and shows the first entry as a featured card. Taps route to a details screen, to
 * a create screen, or to a ListingFragment for the upcoming, previous or personal category. The
 * hosting context is used as an Activity, as an AppCompatActivity for fragment transactions and as
 * a CategoryCallback for title changes, so it must be all three. The fetched PmListingData is kept
 * so that later detail results can be written back into its first item.
 */
package com.dradalio.governeye.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.protestmarch.DetailsData;
import com.dradalio.governeye.model.protestmarch.PmData;
import com.dradalio.governeye.model.protestmarch.PmListingData;
import com.dradalio.governeye.model.protestmarch.PmListingResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.ui.protestmarch.CreateProtestActivity;
import com.dradalio.governeye.ui.protestmarch.ListingFragment;
import com.dradalio.governeye.ui.protestmarch.PmDetailsActivity;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.utils.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * ViewModel that represents the PM category listing related UI states
 */

public class PMCategoryViewModel extends BaseViewModel {
    private final static String TAG = "PMCategoryViewModel";
    private final ApiClient mNetworkApi;
    public ObservableInt todayPMVisibility, layoutVisibility, progressVisibility;
    public ObservableField<String> title, date, author;
    public ObservableField<Drawable> userRating, src;
    private Context mContext;
    private CategoryCallback mCallback;
    private CompositeDisposable mCompositeDisposable;
    private PmListingData mPmListingData;

    /**
     * Construction has a side effect: the network request starts before the constructor returns.
     */
    public PMCategoryViewModel(@NonNull Context context) {
        mContext = context;
        try {
            // If the context does not implement CategoryCallback, the failure is only logged and
            // mCallback stays null.
            mCallback = (CategoryCallback) context;
        } catch (ClassCastException e) {
            Logger.err(TAG, "Activity must implements CategoryCallback", e);
        }
        // The initial state is loading: only the progress indicator is visible, and the featured
        // card and the surrounding layout stay hidden until the request finishes either way.
        todayPMVisibility = new ObservableInt(View.GONE);
        layoutVisibility = new ObservableInt(View.GONE);
        progressVisibility = new ObservableInt(View.VISIBLE);
        mNetworkApi = GovernEyeApplication.getClientFrRx();
        mCompositeDisposable = new CompositeDisposable();
        title = new ObservableField<>(StringUtil.getEmpty());
        date = new ObservableField<>(StringUtil.getEmpty());
        author = new ObservableField<>(StringUtil.getEmpty());
        userRating = new ObservableField<>();
        src = new ObservableField<>();
        delegatePMListing();
    }

    /**
     * To delegate PM listing network service
     */
    public void delegatePMListing() {
        // Asks for the TODAY filter value, page 1, and applies the result on the main thread
        // because it writes bound fields.
        Disposable disposable = mNetworkApi.getProtestMarch(GovernEyeApplication.getFeedHeaders()
                , PMFilterType.TODAY.getValue(), 1)
                .subscribeOn(GovernEyeApplication.getInstance().subscribeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success shows the layout whatever the content; whether the featured card
                    // appears is decided inside setDataSet.
                    setDataSet(response);
                    layoutVisibility.set(View.VISIBLE);
                    progressVisibility.set(View.GONE);
                }, throwable -> {
                    Logger.err(TAG, "Error while getting Protest march listing", throwable);
                    // On failure the layout still appears, without the featured card, so the
                    // category buttons stay usable.
                    todayPMVisibility.set(View.GONE);
                    layoutVisibility.set(View.VISIBLE);
                    progressVisibility.set(View.GONE);
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void unSubscribeFromObservable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * To set listing data
     * @param response
     */
    private void setDataSet(@NonNull PmListingResponse response) {
        // The response data is stored even when its list is empty, because setData and
        // onClickTodayPM read it later.
        mPmListingData = response.getData();
        if (mPmListingData != null && mPmListingData.getData() != null
                && mPmListingData.getData().size() > 0) {
            todayPMVisibility.set(View.VISIBLE);
            // Only the first item fills the card. TextUtils builds the badge and rating drawables
            // from the creator level and the user rating, and the author line fills the
            // protest_author format string with the creator name.
            PmData data = mPmListingData.getData().get(0);
            title.set(data.getTitle());
            src.set(TextUtils.getBadgeIcon(data.getProtestCreatorLevelid(), mContext));
            userRating.set(TextUtils.getUserRating(data.getUserRating(), mContext));
            author.set(String.format(mContext.getString(R.string.protest_author)
                    , data.getProtestCreator()));
            date.set(DateTimeUtils.getDate("MMM dd, yyyy", data.getStarttime()));
        }

        // Observers are notified on every call, including when the list was missing or empty.
        setChanged();
        notifyObservers();
    }

    /**
     * To set details data when modified
     */
    public void setData(DetailsData updatedDetailData) {
        // Copies the joined flag, the comment count and the member count from a details result
        // into the cached first item, so a later tap on the card passes the updated values to the
        // details screen.
        if (mPmListingData != null && mPmListingData.getData() != null) {
            mPmListingData.getData().get(0).setProtestJoined(updatedDetailData.getProtestJoined());
            mPmListingData.getData().get(0).setCommentCount(updatedDetailData.getCommentCount());
            mPmListingData.getData().get(0).setMemberCount(updatedDetailData.getMemberCount());
        }
    }

    /**
     * To show details of today PM
     * @param view
     */
    public void onClickTodayPM(View view) {
        if (mPmListingData != null && mPmListingData.getData() != null) {
            // The details screen receives both the event id and the whole first item as a
            // Parcelable, and its result returns to the host activity under request code 1000.
            Intent intent = new Intent(mContext, PmDetailsActivity.class);
            intent.putExtra("event_id", mPmListingData.getData().get(0).getEventId());
            intent.putExtra("event_data", (Parcelable) mPmListingData.getData().get(0));
            ((Activity) mContext).startActivityForResult(intent, 1000);
        }
    }

    /**
     * To show upcoming PM listing
     * @param view
     */
    public void onClickUpcoming(View view) {
        // Each category handler first checks connectivity. Without a network it only shows a red
        // snackbar on the tapped view, and it neither changes the title nor adds a fragment.
        if (ConnectivityUtils.isNetworkEnabled(mContext)) {
            mCallback.onUpdateTitle(mContext.getString(R.string.protest_upcoming));
            ListingFragment fragment = new ListingFragment();
            Bundle bundle = new Bundle();
            // The category is passed to ListingFragment under the "category" key as the filter's
            // string value.
            bundle.putString("category", PMFilterType.UPCOMING.getValue());
            fragment.setArguments(bundle);
            // attachFragment adds the fragment into R.id.container and onto the back stack, so
            // Back returns to this category screen.
            attachFragment(fragment);
        } else {
            showErrorSnackbar(view, mContext.getString(R.string.nonetwork), Color.RED);
        }
    }

    /**
     * To show previous PM listing
     * @param view
     */
    public void onClickPrevious(View view) {
        if (ConnectivityUtils.isNetworkEnabled(mContext)) {
            mCallback.onUpdateTitle(mContext.getString(R.string.protest_previous));
            ListingFragment fragment = new ListingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("category", PMFilterType.PREVIOUS.getValue());
            fragment.setArguments(bundle);
            attachFragment(fragment);
        } else {
            showErrorSnackbar(view, mContext.getString(R.string.nonetwork), Color.RED);
        }
    }

    /**
     * To show my PM listing
     * @param view
     */
    public void onClickMyProtest(View view) {
        if (ConnectivityUtils.isNetworkEnabled(mContext)) {
            mCallback.onUpdateTitle(mContext.getString(R.string.protest_my_protest));
            ListingFragment fragment = new ListingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("category", PMFilterType.MYPROTEST.getValue());
            fragment.setArguments(bundle);
            attachFragment(fragment);
        } else {
            showErrorSnackbar(view, mContext.getString(R.string.nonetwork), Color.RED);
        }
    }

    /**
     * To navigate to create protest screen
     * @param view
     */
    public void onClickCreateProtest(View view) {
        // Opening the create screen also requires a network; its result returns to the host
        // activity under request code 500.
        if (ConnectivityUtils.isNetworkEnabled(mContext)) {
            ((Activity) mContext).startActivityForResult(new Intent(
                    mContext, CreateProtestActivity.class), 500);

        } else {
            showErrorSnackbar(view, mContext.getString(R.string.nonetwork), Color.RED);
        }
    }

    @Override
    public void attachFragment(Fragment fragment) {
        // Uses the back-stack form of addFragment, so the fragment's simple class name serves as
        // both the tag and the back-stack entry name.
        addFragment(mContext, fragment, true);
    }

    @Override
    public void reset() {
        // The context is cleared before the request is disposed; disposal stops the pending
        // callbacks, so none of them reaches the cleared context.
        mContext = null;
        unSubscribeFromObservable();
    }

    /**
     * Callback interface to update the activity title
     */
    public interface CategoryCallback {
        /**
         * Implemented by the host activity, which receives the category's title string before the
         * fragment is added.
         */
        void onUpdateTitle(String title);
    }
}
