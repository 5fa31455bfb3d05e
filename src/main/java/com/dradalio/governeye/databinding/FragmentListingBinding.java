/*
 * Keeps a RecyclerView, an error TextView and a ProgressBar in step with four observable fields of
 * a ListingViewModel. Setting the model, or a change in any of those fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits, re-reads and
 * re-registers only the fields whose bits are set, and pushes their values to the views. bind
 * checks the root's layout tag before it builds the binding.
 */
package com.dradalio.governeye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.viewmodel.ListingViewModel;

/**
 * Binds the fragment_listing layout to a ListingViewModel: list, error label and progress
 * visibility, and the error text.
 */
public class FragmentListingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final ProgressBar mboundView3;

    @Nullable
    private ListingViewModel mPmListing;

    /**
     * Dirty bits: 0x1 recyclerVisibility, 0x2 errorLabelVisibility, 0x4 progressVisibility,
     * 0x8 errorMsg, 0x10 a new pmListing and 0x20 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentListingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable slots, 0 to 3, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4);
        // mapBindings fills the four bound views into the array indices that are read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The binding starts with a full rebind so the first executeBindings reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough, because every mask in executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until the first executeBindings, since mDirtyFlags
            // starts at -1 with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the index of "pmListing" in DataBinderMapper's name table. Any other id returns
        // false and leaves the binding unchanged. A non-null value that isn't a ListingViewModel
        // throws a ClassCastException.
        if (5 == variableId) {
            setPmListing((ListingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPmListing(@Nullable ListingViewModel PmListing) {
        // Bit 0x10 makes all four field blocks re-read and re-register against the new model.
        // Passing null drops the registrations and resets the views to the defaults used in
        // executeBindings.
        this.mPmListing = PmListing;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public ListingViewModel getPmListing() {
        return mPmListing;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is recyclerVisibility, 1 is
        // errorLabelVisibility, 2 is progressVisibility and 3 is errorMsg.
        switch (localFieldId) {
            case 0:
                return onChangeField(0x1L, fieldId);
            case 1:
                return onChangeField(0x2L, fieldId);
            case 2:
                return onChangeField(0x4L, fieldId);
            case 3:
                return onChangeField(0x8L, fieldId);
        }
        return false;
    }

    private boolean onChangeField(long flag, int fieldId) {
        // Only fieldId 0, "_all" in the name table, marks the bit. Any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the lock. A change that lands during binding
            // therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ListingViewModel pmListing = mPmListing;
        // These defaults apply when pmListing or a field is null. 0 is View.VISIBLE, so every view
        // shows, and the error text is set to null.
        int recyclerVisibility = 0;
        int errorLabelVisibility = 0;
        int progressVisibility = 0;
        String errorMsg = null;

        // Each mask is the field's own bit plus 0x10 and 0x20. For example, a change to errorMsg
        // sets only 0x8, so only the 0x38 blocks run and the three visibilities are left alone.
        if ((dirtyFlags & 0x31L) != 0) {
            final ObservableInt field = pmListing != null ? pmListing.recyclerVisibility : null;
            // updateRegistration moves slot 0 to the new observable, or drops it when the
            // observable is null, so that later set calls reach onFieldChange.
            updateRegistration(0, field);
            if (field != null) {
                recyclerVisibility = field.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            final ObservableInt field = pmListing != null ? pmListing.errorLabelVisibility : null;
            updateRegistration(1, field);
            if (field != null) {
                errorLabelVisibility = field.get();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            final ObservableInt field = pmListing != null ? pmListing.progressVisibility : null;
            updateRegistration(2, field);
            if (field != null) {
                progressVisibility = field.get();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            final ObservableField<String> field = pmListing != null ? pmListing.errorMsg : null;
            updateRegistration(3, field);
            if (field != null) {
                errorMsg = field.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The error TextView takes its visibility from the 0x32 block and its text from the
            // 0x38 block.
            this.mboundView2.setVisibility(errorLabelVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, errorMsg);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView3.setVisibility(progressVisibility);
        }
    }

    @NonNull
    public static FragmentListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentListingBinding) DataBindingUtil.<FragmentListingBinding>inflate(inflater, R.layout.fragment_listing, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentListingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentListingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be the one that DataBinderMapper.getLayoutId maps to this layout. Any other
        // tag, null included, throws.
        if (!"layout/fragment_listing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentListingBinding(bindingComponent, view);
    }
}
