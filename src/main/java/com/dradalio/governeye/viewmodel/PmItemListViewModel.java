package com.dradalio.governeye.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.protestmarch.PmData;
import com.dradalio.governeye.ui.protestmarch.PmDetailsActivity;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.TextUtils;

/**
 * ViewModel of one protest march row in the listing
 */
public class PmItemListViewModel extends BaseObservable {

    private final static String TAG = "PmItemListViewModel";
    private PmData mData;
    private Context mContext;
    private int mPosition;

    public PmItemListViewModel(@NonNull Context context, @NonNull PmData data, int position) {
        mContext = context;
        mData = data;
        mPosition = position;
    }

    /**
     * To update the data set of a reused row
     * @param data {@link PmData}
     * @param position adapter position of the row
     */
    public void setData(PmData data, int position) {
        mData = data;
        mPosition = position;
        notifyChange();
    }

    public String getTitle() {
        return mData.getTitle();
    }

    public Drawable getSrc() {
        return TextUtils.getBadgeIcon(mData.getProtestCreatorLevelid(), mContext);
    }

    public Drawable getUserRating() {
        return TextUtils.getUserRating(mData.getUserRating(), mContext);
    }

    public String getAuthor() {
        return String.format(mContext.getString(R.string.protest_author), mData.getProtestCreator());
    }

    public String getDate() {
        return DateTimeUtils.getDate("MMM dd, yyyy", mData.getStarttime());
    }

    /**
     * To show details of the clicked PM; the result returns with request code 1000
     * @param view
     */
    public void onItemClick(View view) {
        Intent intent = new Intent(mContext, PmDetailsActivity.class);
        intent.putExtra("event_id", mData.getEventId());
        intent.putExtra("event_data", (Parcelable) mData);
        intent.putExtra("event_click", mPosition);
        ((Activity) mContext).startActivityForResult(intent, 1000);
    }
}
