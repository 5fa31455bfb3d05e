package com.dradalio.governeye.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.feed.CardOptionMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel of the protest march option bottom sheet
 */
public class PmOptionViewModel extends BaseViewModel {
    private final static String TAG = "PmOptionViewModel";
    private Context mContext;
    private List<CardOptionMenu> mList = new ArrayList<>();

    public PmOptionViewModel(@NonNull Context context) {
        mContext = context;
    }

    /**
     * To build the option list and notify observers
     */
    public void generateList(boolean canShare, boolean canDelete, boolean canReport) {
        mList = new ArrayList<>();
        if (canShare) {
            addOption(R.string.share, R.drawable.share);
        }
        if (canDelete) {
            addOption(R.string.delete, R.drawable.delete);
        }
        if (canReport) {
            addOption(R.string.reportabuse, R.drawable.report_abuse);
        }
        setChanged();
        notifyObservers();
    }

    private void addOption(int name, int icon) {
        CardOptionMenu option = new CardOptionMenu();
        option.setName(mContext.getString(name));
        option.setIcon(icon);
        mList.add(option);
    }

    public List<CardOptionMenu> getList() {
        return mList;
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

    }
}
