/*
 * Holds the fragment_pm_bottomsheet root LinearLayout and its RecyclerView without binding any
 * value to them. The details variable can be stored and read back, but no view depends on it and
 * no observable is registered. As a result, executeBindings only clears the dirty bits.
 */
package com.dradalio.governeye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dradalio.governeye.R;
import com.dradalio.governeye.viewmodel.PmOptionViewModel;

/**
 * Binds the fragment_pm_bottomsheet layout. The details variable drives no view; the option rows
 * are filled through the recycler view's adapter.
 */
public class FragmentPmBottomsheetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The recycler view has an id but no binding expression, so this map gives it slot 1 for
     * mapBindings. Unlike the root view, its tag isn't cleared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    private PmOptionViewModel mDetails;

    /**
     * The flags start with every bit set, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentPmBottomsheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots means nothing here is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // 2 is the size of the bindings array: the root is at index 0 and the recycler view at
        // index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind. Nothing reads it except the non-zero test in
            // hasPendingBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the index of "details" in DataBinderMapper's name table. Other ids return false.
        if (2 == variableId) {
            setDetails((PmOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDetails(@Nullable PmOptionViewModel Details) {
        // This only stores the model: it sets no dirty bit, sends no property change and requests
        // no rebind.
        this.mDetails = Details;
    }

    @Nullable
    public PmOptionViewModel getDetails() {
        return mDetails;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound values, a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPmBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPmBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPmBottomsheetBinding) DataBindingUtil.<FragmentPmBottomsheetBinding>inflate(inflater, R.layout.fragment_pm_bottomsheet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPmBottomsheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPmBottomsheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's tag, null included, throws before a binding is built.
        if (!"layout/fragment_pm_bottomsheet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPmBottomsheetBinding(bindingComponent, view);
    }
}
