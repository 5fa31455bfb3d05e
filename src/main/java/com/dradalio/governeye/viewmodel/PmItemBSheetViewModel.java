package com.dradalio.governeye.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.dradalio.governeye.model.home.feed.CardOptionMenu;

/**
 * Bottom sheet view model
 */
public class PmItemBSheetViewModel extends BaseObservable {

    private final static String TAG = "PmItemBSheetViewModel";
    private CardOptionMenu mData;
    private Context mContext;

    public PmItemBSheetViewModel(@NonNull Context context, @NonNull CardOptionMenu data) {
        mContext = context;
        mData = data;
    }

    /**
     * To update the data set
     * @param data {@link CardOptionMenu}
     */
    public void setData(CardOptionMenu data) {
        mData = data;
        // notifyChange refreshes every bound property, so name and icon both update.
        notifyChange();
    }

    public String getName() {
        // mData must not be null; both getters read it directly.
        return mData.getName();
    }

    public int getIcon() {
        return mData.getIcon();
    }

    /**
     * To show only one icon
     *
     * @param view TextView in item layout
     * @param icon Icon resource id of each item
     */
    @BindingAdapter("imageResource")
    public static void setImageResource(TextView view, int icon) {
        // The icon is placed on the left only. A 0 for the other sides means no drawable, and an
        // icon of 0 clears the left one too.
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }
}
