/*
 * Base fragment for data-binding screens. onCreateView returns whatever root view the subclass's
 * initDataBinding builds from the inflater, container and saved state.
 */
package com.dradalio.governeye.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ReactiveBaseFragment extends Fragment {
    private static final String TAG = "ReactiveBaseFragment";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Nothing else creates the view, so initDataBinding must inflate its layout and return the
        // root.
        return initDataBinding(inflater, container, savedInstanceState);
    }

    protected abstract View initDataBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
}
