/*
 * Binds a screen layout to a PmDetailsActivityViewModel and keeps one text view in step with the
 * model's observable title. The layout also holds a toolbar, a video frame and an image frame with
 * a zoomable image. The constructor maps the inflated view tree into fields and marks everything
 * dirty. setDetails and changes to the watched title set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, re-registers the title observer
 * and writes the text. The static inflate and bind methods build instances, and bind rejects a
 * root whose tag does not match this layout.
 */
package com.dradalio.governeye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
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
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.widget.ZoomImageView;
import com.dradalio.governeye.viewmodel.PmDetailsActivityViewModel;

public class ActivityPmDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // Views that have ids but no binding expressions take slots 3 to 6 of the bindings array.
        // Slots 0 to 2 are the tagged views that the constructor reads directly.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.img_container, 5);
        sViewsWithIds.put(R.id.iv_expended_img, 6);
    }

    @NonNull
    public final FrameLayout container;

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    public final FrameLayout imgContainer;

    @NonNull
    public final ZoomImageView ivExpendedImg;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtPmCatName;

    @NonNull
    public final FrameLayout videoContainer;

    @Nullable
    private PmDetailsActivityViewModel mDetails;

    /**
     * Bit 0x1 means the observed title field changed, 0x2 means a new details model was set, and
     * 0x4 means a full invalidation. Starting at -1 sets every bit, so the first pass runs all
     * bindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityPmDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // The 1 is the number of observer slots this binding uses; slot 0 tracks details.title.
        super(bindingComponent, root, 1);

        // The 7 is the total number of mapped views, matching indexes 0 through 6 used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.container = (FrameLayout) bindings[4];
        this.imgContainer = (FrameLayout) bindings[5];
        this.ivExpendedImg = (ZoomImageView) bindings[6];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tag on views that carry expressions removes their layout markers once they
        // have been mapped.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        this.txtPmCatName = (TextView) bindings[1];
        this.txtPmCatName.setTag(null);
        this.videoContainer = (FrameLayout) bindings[2];
        this.videoContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind shows the current model state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 alone is enough, because executeBindings tests the combined mask 0x7.
            mDirtyFlags = 0x4L;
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

        // The 2 is the id of the details variable, also passed to notifyPropertyChanged. Any other
        // id returns false, so the caller knows this binding has no such variable.
        if (2 == variableId) {
            setDetails((PmDetailsActivityViewModel) variable);

        } else {
            variableSet = false;

        }
        return variableSet;
    }

    /**
     * Only the title field is observed, and it is registered later in executeBindings. Replacing
     * the model just sets 0x2 so the next pass re-reads the title from the new model.
     */
    public void setDetails(@Nullable PmDetailsActivityViewModel Details) {
        this.mDetails = Details;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public PmDetailsActivityViewModel getDetails() {
        return mDetails;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            // Slot 0 is the title ObservableField registered in executeBindings; no other slot
            // exists here.
            case 0
                    :
                return onChangeDetailsTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDetailsTitle(ObservableField<String> DetailsTitle, int fieldId) {

        // The ObservableField reports 0 when its value is set. Returning true makes the base class
        // schedule a rebind, and bit 0x1 ensures that rebind rewrites the text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. Changes that arrive during
            // this pass set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final PmDetailsActivityViewModel details = mDetails;
        String detailsTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // A null model gives a null field, and registering null in slot 0 drops any observer
            // left on the previous model's title. Example: setDetails(null) sets 0x2, so the text
            // view receives null.
            final ObservableField<String> DetailsTitle = details != null ? details.title : null;
            updateRegistration(0, DetailsTitle);

            if (DetailsTitle != null) {

                String DetailsTitleGet = DetailsTitle.get();

                detailsTitle = DetailsTitleGet;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // This uses the same 0x7 mask as the read above, so any of the three bits re-reads the
            // title and rewrites the view.
            TextViewBindingAdapter.setText(this.txtPmCatName, detailsTitle);
        }
    }

    @NonNull
    public static ActivityPmDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPmDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {

        return (ActivityPmDetailsBinding) DataBindingUtil.<ActivityPmDetailsBinding>inflate(inflater, R.layout.activity_pm_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPmDetailsBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPmDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {

        // Inflates with no parent and then goes through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_pm_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPmDetailsBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPmDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // The root's tag must equal this layout's tag string. A view inflated from another layout
        // fails here with a RuntimeException instead of producing wrong casts in the constructor.
        if (!"layout/activity_pm_details_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPmDetailsBinding(bindingComponent, view);
    }
}
