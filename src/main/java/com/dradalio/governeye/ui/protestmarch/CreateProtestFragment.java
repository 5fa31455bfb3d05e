/*
 * Inflates the create-protest layout and attaches a CreateProtestViewModel, built from the host
 * activity, as its pmCreate binding variable, then returns the root view to the base fragment.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradalio.governeye.R;
import com.dradalio.governeye.databinding.FragmentCreateProtestBinding;
import com.dradalio.governeye.ui.base.ReactiveBaseFragment;
import com.dradalio.governeye.viewmodel.CreateProtestViewModel;

/**
 * A simple {@link ReactiveBaseFragment} subclass.
 */
public class CreateProtestFragment extends ReactiveBaseFragment {

    private static final String TAG = "CreateProtestFragment";
    private CreateProtestViewModel mViewModel;

    @Override
    protected View initDataBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentCreateProtestBinding dataBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_create_protest, container, false);
        // Each inflation creates a fresh view model instance, and this field is the fragment's
        // only reference to it.
        mViewModel = new CreateProtestViewModel(getActivity());
        dataBinding.setPmCreate(mViewModel);
        return dataBinding.getRoot();
    }
}
