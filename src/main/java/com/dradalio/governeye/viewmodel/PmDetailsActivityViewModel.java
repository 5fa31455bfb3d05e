/*
 * Supplies the details screen's bound title, preset from the title_activity_pm_details string, and
 * places fragments into R.id.container of the host AppCompatActivity. The one-argument
 * attachFragment never adds to the back stack, while the two-argument form lets the caller choose.
 * It holds no subscriptions, so reset only drops the context and the title.
 */
package com.dradalio.governeye.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.dradalio.governeye.R;

/**
 * ViewModel for protest march details
 */

public class PmDetailsActivityViewModel extends BaseViewModel {
    private final static String TAG = "PmDetailsActivityViewMo";
    public ObservableField<String> title;
    private Context mContext;

    public PmDetailsActivityViewModel(@NonNull Context context) {
        mContext = context;
        title = new ObservableField<>(mContext.getString(R.string.title_activity_pm_details));
    }

    @Override
    public void reset() {
        mContext = null;
        title = null;
        unSubscribeFromObservable();
    }

    @Override
    protected void unSubscribeFromObservable() {

    }

    @Override
    public void attachFragment(Fragment fragment) {
        addFragment(mContext, fragment);
    }

    /**
     * Add a fragment into current view at top level
     * @param fragment
     * @param isBackstack whether to add to backstack
     */
    public void attachFragment(Fragment fragment, boolean isBackstack) {
        addFragment(mContext, fragment, isBackstack);
    }

}
