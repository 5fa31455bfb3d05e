/*
 * Binds one option-menu row to a PmItemBSheetViewModel: the row's TextView takes its text from
 * getName and is also passed getIcon through the view model's static setImageResource. Bit 0x1
 * marks a new model or a whole-object change notification, and 0x2 marks a full refresh; either
 * one re-reads both values. The model object itself is observed in slot 0, so a change
 * notification from it triggers a rebind.
 */
package com.dradalio.governeye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.viewmodel.PmItemBSheetViewModel;

public class ItemPmOptionMenuBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView txtCrdOptItm;
    private long mDirtyFlags = -1L;
    @Nullable
    private PmItemBSheetViewModel mPmOption;

    public ItemPmOptionMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the model object itself.
        super(bindingComponent, root, 1);
        // Two views, both found by tag, so no id table is needed.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.txtCrdOptItm = (TextView) bindings[1];
        this.txtCrdOptItm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-refresh bit, which the mask 3 in executeBindings covers.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 6 (the option model) is accepted; any other id returns false.
        if (6 != variableId) {
            return false;
        }
        setPmOption((PmItemBSheetViewModel) variable);
        return true;
    }

    public void setPmOption(@Nullable PmItemBSheetViewModel PmOption) {
        // Registering before storing moves the observer from the old model to the new one, and a
        // null model just removes it.
        updateRegistration(0, PmOption);
        this.mPmOption = PmOption;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public PmItemBSheetViewModel getPmOption() {
        return this.mPmOption;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePmOption((PmItemBSheetViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePmOption(PmItemBSheetViewModel PmOption, int fieldId) {
        // Only fieldId 0 (all properties) triggers a refresh. Notifications for a single property
        // id return false and leave the row unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int optionIcon = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String name = null;
        PmItemBSheetViewModel pmOption = this.mPmOption;

        // With a null model the name stays null and the icon stays 0, and both are still written
        // below.
        if ((dirtyFlags & 3) != 0 && pmOption != null) {
            name = pmOption.getName();
            optionIcon = pmOption.getIcon();
        }

        if ((dirtyFlags & 3) != 0) {
            // The icon is applied before the text on the same TextView.
            PmItemBSheetViewModel.setImageResource(this.txtCrdOptItm, optionIcon);
            TextViewBindingAdapter.setText(this.txtCrdOptItm, name);
        }
    }

    @NonNull
    public static ItemPmOptionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPmOptionMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's marker string, otherwise a RuntimeException
        // naming the actual tag is thrown.
        if ("layout/item_pm_option_menu_0".equals(view.getTag())) {
            return new ItemPmOptionMenuBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ItemPmOptionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPmOptionMenuBinding) DataBindingUtil.inflate(inflater, R.layout.item_pm_option_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPmOptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPmOptionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_pm_option_menu, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPmOptionMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
