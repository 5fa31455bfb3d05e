/*
 * Binds one PmItemListViewModel to the views of the item_protest_march layout. The constructor
 * finds and stores the views, and setPmListing stores the model and observes it. executeBindings
 * then copies the title, date, author, rating and source drawables and a click handler onto those
 * views. Changes are recorded as bits in mDirtyFlags under synchronized(this) and applied in a
 * later rebind pass, not at once. The static inflate and bind methods build instances, either from
 * a LayoutInflater or from an already inflated view whose root tag must match.
 */
package com.dradalio.governeye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.viewmodel.PmItemListViewModel;

public class ItemProtestMarchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the arrow image's view id to slot 6 of the bindings array so mapBindings can place it
     * by id; slots 0 to 5 get no id entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView ivNextArrow;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    private final RelativeLayout itemContainer;
    @NonNull
    private final TextView txtRating;
    @NonNull
    private final TextView txtDate;
    @NonNull
    public final TextView txtPmTitle;
    @NonNull
    public final TextView txtUsrName;

    @Nullable
    private PmItemListViewModel mPmListing;

    private OnClickListenerImpl mPmListingOnClickListener;

    /**
     * Bit 0x1 marks a new or changed pmListing and bit 0x2 a full invalidation; starting at -1
     * sets every bit, so a fresh binding reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {

        sViewsWithIds.put(R.id.iv_next_arrow, 6);
    }


    public ItemProtestMarchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field 0, which setPmListing fills through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Seven slots: the root layout at 0 and the other views at 1 to 6, matching the casts
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivNextArrow = (ImageView) bindings[6];
        this.layout = (LinearLayout) bindings[0];
        // Each view mapped here without an id entry has its tag cleared once it is stored in a
        // field; the arrow, placed by id, is left as is.
        this.layout.setTag(null);
        this.itemContainer = (RelativeLayout) bindings[1];
        this.itemContainer.setTag(null);
        this.txtRating = (TextView) bindings[4];
        this.txtRating.setTag(null);
        this.txtDate = (TextView) bindings[5];
        this.txtDate.setTag(null);
        this.txtPmTitle = (TextView) bindings[2];
        this.txtPmTitle.setTag(null);
        this.txtUsrName = (TextView) bindings[3];
        this.txtUsrName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits already set are replaced by the full-invalidation
            // bit 0x2, which executeBindings still catches through its 0x3 mask.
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
        // 5 is the generated id of the pmListing variable
        if (5 == variableId) {
            setPmListing((PmItemListViewModel) variable);
        } else {
            // Any other id is ignored and reported as false, so the caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPmListing(@Nullable PmItemListViewModel PmListing) {
        // Moves the observer registration at local field 0 to the new model, so later
        // notifications from it reach onFieldChange.
        updateRegistration(0, PmListing);
        this.mPmListing = PmListing;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // Views are not touched here; the update happens in a later executeBindings pass. Example:
        // after construction the flags are 0x2, this setter ORs in 0x1 to give 0x3, and the next
        // pass reads 0x3 and binds every view.
        super.requestRebind();
    }

    @Nullable
    public PmItemListViewModel getPmListing() {
        return mPmListing;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the pmListing registration, is the only one, so any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangePmListing((PmItemListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePmListing(PmItemListViewModel PmListing, int fieldId) {
        // 0 means every property of the observable changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A notification naming one specific property marks nothing dirty, so such a change does
        // not rebind the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change that arrives while views
        // are being set raises a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String pmListingTitle = null;
        String pmListingGetDate = null;
        String pmListingGetAuthor = null;
        android.graphics.drawable.Drawable pmListingUserRating = null;
        PmItemListViewModel pmListing = mPmListing;
        OnClickListenerImpl pmListingOnClickListener = null;
        android.graphics.drawable.Drawable pmListingGetSrc = null;

        // Both the model bit and the invalidate bit lead to a full read of the model, since there
        // is no bit per property.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value stays null, so the views below get null text and
                // drawables and the click listener is removed.
                if (pmListing != null) {
                    // read pmListing.title
                    pmListingTitle = pmListing.getTitle();
                    // read pmListing.getSrc()
                    pmListingGetSrc = pmListing.getSrc();
                    // read pmListing.getDate()
                    pmListingGetDate = pmListing.getDate();
                    // read pmListing.onItemClick(view)
                    if (mPmListingOnClickListener == null) {
                        // One listener is created lazily and then reused, repointed at the current
                        // model on each pass.
                        mPmListingOnClickListener = new OnClickListenerImpl();
                    }
                    pmListingOnClickListener = mPmListingOnClickListener.setValue(pmListing);
                    // read pmListing.getAuthor()
                    pmListingGetAuthor = pmListing.getAuthor();
                    // read pmListing.getUserRating()
                    pmListingUserRating = pmListing.getUserRating();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemContainer.setOnClickListener(pmListingOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.txtRating, pmListingUserRating);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtDate, pmListingGetDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtPmTitle, pmListingTitle);
            // The user-name view shows both the author text and the getSrc drawable on its right.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.txtUsrName, pmListingGetSrc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtUsrName, pmListingGetAuthor);
        }
    }
    @NonNull
    public static ItemProtestMarchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProtestMarchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates this binding for the layout and attaches
        // to root only when attachToRoot is true.
        return (ItemProtestMarchBinding)DataBindingUtil.<ItemProtestMarchBinding>inflate(inflater, R.layout.item_protest_march, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemProtestMarchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProtestMarchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then applies the root-tag check in bind.
        return bind(inflater.inflate(R.layout.item_protest_march, null, false), bindingComponent);
    }
    @NonNull
    public static ItemProtestMarchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProtestMarchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view whose tag differs from this layout's marker is rejected with a
        // RuntimeException showing the tag it had.
        if (!"layout/item_protest_march_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProtestMarchBinding(bindingComponent, view);
    }



    /**
     * setValue returns null for a null model, so executeBindings never installs a listener that
     * would call onItemClick on null.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private PmItemListViewModel value;
        public OnClickListenerImpl setValue(PmItemListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to the model stored by the last setValue.
            this.value.onItemClick(view);
        }
    }
}
