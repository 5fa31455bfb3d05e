/*
 * Inflates the pm category listing layout, binds a new PMCategoryViewModel built from the host
 * activity to it, and forwards details data given through setData to that view model. The view
 * model is created in initDataBinding and reset in onDestroy, so setData works only after the view
 * has been created.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradalio.governeye.R;
import com.dradalio.governeye.databinding.FragmentPmCategoryListingBinding;
import com.dradalio.governeye.model.protestmarch.DetailsData;
import com.dradalio.governeye.ui.base.ReactiveBaseFragment;
import com.dradalio.governeye.viewmodel.PMCategoryViewModel;

/**
 * A simple {@link ReactiveBaseFragment} subclass.
 */
public class CategoryListingFragment extends ReactiveBaseFragment {

    private static final String TAG = "CategoryListingFragment";
    private PMCategoryViewModel mViewModel;

    @Override
    protected View initDataBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentPmCategoryListingBinding dataBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_pm_category_listing, container, false);
        // setData and onDestroy both dereference this field, so each relies on this assignment
        // having run first.
        mViewModel = new PMCategoryViewModel(getActivity());
        dataBinding.setPmCategory(mViewModel);
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewModel.reset();
    }

    /**
     * Passes the pm details data to the view model
     * @param detailsData pm details data
     */
    public void setData(DetailsData detailsData) {
        mViewModel.setData(detailsData);
    }
}
