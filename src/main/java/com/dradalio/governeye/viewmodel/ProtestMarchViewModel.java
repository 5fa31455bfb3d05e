package com.dradalio.governeye.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.dradalio.governeye.R;

/**
 * ViewModel that represents the protest march screen related UI states
 */

public class ProtestMarchViewModel extends BaseViewModel {
    private final static String TAG = "ProtestMarchViewModel";
    public String title;
    private Context mContext;

    public ProtestMarchViewModel(@NonNull Context context) {
        mContext = context;
        title = mContext.getString(R.string.protest_march);
    }

    @Override
    public void reset() {
        unSubscribeFromObservable();
        mContext = null;
    }

    @Override
    protected void unSubscribeFromObservable() {

    }

    @Override
    public void attachFragment(Fragment fragment) {
        addFragment(mContext, fragment);
    }
}
