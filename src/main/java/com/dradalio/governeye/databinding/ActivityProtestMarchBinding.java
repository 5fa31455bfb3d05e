/*
 * Binds a layout holding a toolbar, a container frame and a title text view to a
 * ProtestMarchViewModel, copying the model's title into the text view. It registers no observers,
 * so the text changes only when setProtestMarch is called or all bindings are invalidated. Both of
 * those set bits in mDirtyFlags and request a rebind, and executeBindings consumes the bits and
 * writes the text. The static inflate and bind methods build instances after checking the root
 * view's layout tag.
 */
package com.dradalio.governeye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.viewmodel.ProtestMarchViewModel;

public class ActivityProtestMarchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // Only the toolbar and the container have ids without expressions, so they take slots 2
        // and 3. Slot 0 is the root and slot 1 is the title view.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    @NonNull
    public final FrameLayout container;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtCatName;

    @Nullable
    private ProtestMarchViewModel mProtestMarch;

    /**
     * Bit 0x1 means a new model was set and 0x2 means a full invalidation. Starting at -1 sets
     * both, so the first pass writes the title.
     */
    private long mDirtyFlags = -1L;

    public ActivityProtestMarchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // The 0 means no observer slots are used, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);

        // The 4 is the number of mapped views, indexes 0 through 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.container = (FrameLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.txtCatName = (TextView) bindings[1];
        this.txtCatName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone triggers the title write, because executeBindings tests the mask 0x3.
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

        // The 7 is the protestMarch variable id, which is also passed to notifyPropertyChanged.
        // Other ids are refused with false.
        if (7 == variableId) {
            setProtestMarch((ProtestMarchViewModel) variable);

        } else {
            variableSet = false;

        }
        return variableSet;
    }

    public void setProtestMarch(@Nullable ProtestMarchViewModel ProtestMarch) {
        this.mProtestMarch = ProtestMarch;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ProtestMarchViewModel getProtestMarch() {
        return mProtestMarch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // With no observer slots registered, no field change applies here, so the method always
        // returns false.
        switch (localFieldId) {

        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a model set during this pass sets
            // 0x1 again and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final ProtestMarchViewModel protestMarch = mProtestMarch;
        String protestMarchTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // The title is read once as a plain String field. Later assignments to
            // protestMarch.title reach the view only after setProtestMarch or invalidateAll. A
            // null model yields null text.
            protestMarchTitle = protestMarch != null ? protestMarch.title : null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever either bit was set, writing the value read above, which can be null.
            TextViewBindingAdapter.setText(this.txtCatName, protestMarchTitle);
        }
    }

    @NonNull
    public static ActivityProtestMarchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProtestMarchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {

        return (ActivityProtestMarchBinding) DataBindingUtil.<ActivityProtestMarchBinding>inflate(inflater, R.layout.activity_protest_march, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityProtestMarchBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProtestMarchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {

        // Inflates with no parent, then passes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_protest_march, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityProtestMarchBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProtestMarchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // Only a root tagged with this layout's tag string is accepted; any other tag, including
        // null, throws a RuntimeException.
        if (!"layout/activity_protest_march_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProtestMarchBinding(bindingComponent, view);
    }
}
