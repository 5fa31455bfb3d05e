/*
 * Pairs a view that receives the built list of filter option groups with a presenter asked to load
 * the basic data behind them.
 */
package com.dradalio.governeye.presenter.custompost;

import com.dradalio.governeye.model.home.custompost.FilterOptionsListData;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

import java.util.ArrayList;

public interface CustomPostFilterContract {


    interface View extends BaseView<Presenter> {
        void setData(ArrayList<FilterOptionsListData> filterOptionsListData);
    }

   interface  Presenter extends BasePresenter {
       void delegateBasicData();


    }

}
