/*
 * Connects a form to a CreateProtestViewModel: title, description and date edit texts, plus a
 * submit button, inside a linear layout. Model values are copied into the edit texts, and clicks
 * on the date field and the submit button are forwarded to the model. Three observer slots feed
 * changes in: the model itself, its date field and its description field. Each change sets a bit
 * in mDirtyFlags. executeBindings then consumes those bits, recomputing only the affected values
 * and writing only the views they reach. Two cached listener objects hold the current model and
 * pass clicks to its onClickDate and onClickSubmit methods.
 */
package com.dradalio.governeye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradalio.governeye.R;
import com.dradalio.governeye.viewmodel.CreateProtestViewModel;

public class FragmentCreateProtestBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // The attached image view and the attach button have ids but no expressions, so they take
        // slots 6 and 7.
        sViewsWithIds.put(R.id.attched_img, 6);
        sViewsWithIds.put(R.id.bt_attached_file, 7);
    }

    @Nullable
    public final View attchedImg;

    @NonNull
    public final Button btAttachedFile;

    @NonNull
    public final Button btCreatePm;

    @NonNull
    public final EditText etProtestDate;

    @NonNull
    public final EditText etProtestDesc;

    @NonNull
    public final EditText etProtestTitle;

    @NonNull
    public final LinearLayout lnrCreatePm;

    @NonNull
    private final RelativeLayout mboundView0;

    @Nullable
    private CreateProtestViewModel mPmCreate;

    /**
     * Listener instances are created once and reused across rebinds; setValue swaps in the current
     * model.
     */
    private OnClickListenerImpl mPmCreateOnClickDateAndroidViewViewOnClickListener;

    private OnClickListenerImpl1 mPmCreateOnClickSubmitAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means a new model or a whole-model change, and 0x2 means the date field changed. 0x4
     * means a description change (the field or model property 1), 0x8 means model property 8, and
     * 0x10 means a full invalidation. Starting at -1 sets all bits.
     */
    private long mDirtyFlags = -1L;

    public FragmentCreateProtestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // The 3 is the number of observer slots: 0 for the model, 1 for its date field, 2 for its
        // description field.
        super(bindingComponent, root, 3);

        // The 8 is the number of mapped views, indexes 0 through 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        this.attchedImg = (View) bindings[6];
        this.btAttachedFile = (Button) bindings[7];
        this.btCreatePm = (Button) bindings[5];
        this.btCreatePm.setTag(null);
        this.etProtestDate = (EditText) bindings[3];
        this.etProtestDate.setTag(null);
        this.etProtestDesc = (EditText) bindings[4];
        this.etProtestDesc.setTag(null);
        this.etProtestTitle = (EditText) bindings[2];
        this.etProtestTitle.setTag(null);
        this.lnrCreatePm = (LinearLayout) bindings[1];
        this.lnrCreatePm.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside every mask tested in executeBindings, so this alone rewrites all
            // listeners and texts.
            mDirtyFlags = 0x10L;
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

        // The 4 is the pmCreate variable id, which is also passed to notifyPropertyChanged. Other
        // ids return false.
        if (4 == variableId) {
            setPmCreate((CreateProtestViewModel) variable);

        } else {
            variableSet = false;

        }
        return variableSet;
    }

    public void setPmCreate(@Nullable CreateProtestViewModel PmCreate) {
        // Registering the model in slot 0 before storing it routes the model's own property
        // notifications to onChangePmCreate. Passing null removes the observer from the previous
        // model.
        updateRegistration(0, PmCreate);

        this.mPmCreate = PmCreate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public CreateProtestViewModel getPmCreate() {
        return mPmCreate;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            // Slot numbers match the updateRegistration calls: 0 from setPmCreate, 1 and 2 from
            // executeBindings.
            case 0
                    :
                return onChangePmCreate((CreateProtestViewModel) object, fieldId);
            case 1
                    :
                return onChangePmCreateDate((ObservableField<String>) object, fieldId);
            case 2
                    :
                return onChangePmCreateDesc((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePmCreate(CreateProtestViewModel PmCreate, int fieldId) {

        // Property id 0 is handled like a model replacement and redoes everything. Id 8 sets 0x8,
        // which only the title mask 0x19 covers. Id 1 shares bit 0x4 with the description field,
        // so it re-reads the description.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePmCreateDate(ObservableField<String> PmCreateDate, int fieldId) {

        // Setting the date field sets 0x2, which only the masks 0x13 and 0x1f contain. Example:
        // date.set("x") rewrites etProtestDate and nothing else.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePmCreateDesc(ObservableField<String> PmCreateDesc, int fieldId) {

        // Bit 0x4 is covered by the masks 0x15 and 0x1f, so only the description view is
        // rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so changes during this pass set
            // fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final CreateProtestViewModel pmCreate = mPmCreate;
        OnClickListenerImpl pmCreateOnClickDateAndroidViewViewOnClickListener = null;
        String pmCreateDate = null;
        OnClickListenerImpl1 pmCreateOnClickSubmitAndroidViewViewOnClickListener = null;
        String pmCreateDesc = null;
        String pmCreateTitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Listeners are rebuilt only when the model was replaced or everything was
            // invalidated; text-only changes leave the current listeners on the views.
            if ((dirtyFlags & 0x11L) != 0) {

                // With a null model both listeners stay null, so the writes below remove click
                // handling from the button and the date field.
                if (pmCreate != null) {
                    // read pmCreate::onClickDate(android.view.View)
                    pmCreateOnClickDateAndroidViewViewOnClickListener = (mPmCreateOnClickDateAndroidViewViewOnClickListener == null) ? (mPmCreateOnClickDateAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPmCreateOnClickDateAndroidViewViewOnClickListener;
                    // setValue returns the listener itself for a non-null model; the same object
                    // is reused each time.
                    pmCreateOnClickDateAndroidViewViewOnClickListener = pmCreateOnClickDateAndroidViewViewOnClickListener.setValue(pmCreate);

                    // read pmCreate::onClickSubmit(android.view.View)
                    pmCreateOnClickSubmitAndroidViewViewOnClickListener = (mPmCreateOnClickSubmitAndroidViewViewOnClickListener == null) ? (mPmCreateOnClickSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPmCreateOnClickSubmitAndroidViewViewOnClickListener;
                    pmCreateOnClickSubmitAndroidViewViewOnClickListener = pmCreateOnClickSubmitAndroidViewViewOnClickListener.setValue(pmCreate);
                }
            }

            if ((dirtyFlags & 0x19L) != 0) {

                // The title comes from a getter rather than an observable field. It reaches the
                // view only when the model is replaced, on property 8, or on full invalidation.
                pmCreateTitle = ((dirtyFlags & 0x19L) != 0) && (pmCreate != null) ? pmCreate.getTitle() : null;
            }

            if ((dirtyFlags & 0x13L) != 0) {

                final ObservableField<String> PmCreateDate = pmCreate != null ? pmCreate.date : null;
                // Re-registering slot 1 moves the observer to the current model's date field. With
                // a null model the old observer is dropped and the text becomes null.
                updateRegistration(1, PmCreateDate);

                if (PmCreateDate != null) {

                    String PmCreateDateGet = PmCreateDate.get();

                    pmCreateDate = PmCreateDateGet;
                }
            }

            if ((dirtyFlags & 0x15L) != 0) {

                final ObservableField<String> PmCreateDesc = pmCreate != null ? pmCreate.desc : null;
                // Same pattern as the date: slot 2 follows the current model's description field.
                updateRegistration(2, PmCreateDesc);

                if (PmCreateDesc != null) {

                    String PmCreateDescGet = PmCreateDesc.get();

                    pmCreateDesc = PmCreateDescGet;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // Each view is written only when its own mask matches, so unrelated changes do not
            // reset its listener or text.
            this.btCreatePm.setOnClickListener(pmCreateOnClickSubmitAndroidViewViewOnClickListener);
            this.etProtestDate.setOnClickListener(pmCreateOnClickDateAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 0x13L) != 0) {

            // Example: with bits 0x2 set, only this block and no other view write runs, putting
            // the new date string into etProtestDate.
            TextViewBindingAdapter.setText(this.etProtestDate, pmCreateDate);
        }

        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.etProtestDesc, pmCreateDesc);
        }

        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.etProtestTitle, pmCreateTitle);
        }
    }

    @NonNull
    public static FragmentCreateProtestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreateProtestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {

        // DataBindingUtil inflates the layout and returns the binding class for it, cast to this
        // type.
        return (FragmentCreateProtestBinding) DataBindingUtil.<FragmentCreateProtestBinding>inflate(inflater, R.layout.fragment_create_protest, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCreateProtestBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreateProtestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {

        // Inflates with no parent, then uses bind so the tag check runs.
        return bind(inflater.inflate(R.layout.fragment_create_protest, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCreateProtestBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreateProtestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // Only a root tagged with this layout's tag string is accepted; otherwise a
        // RuntimeException reports the tag it found.
        if (!"layout/fragment_create_protest_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCreateProtestBinding(bindingComponent, view);
    }

    /**
     * A reusable click listener that forwards date-field clicks to the stored model's onClickDate.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {

        private CreateProtestViewModel value;

        public OnClickListenerImpl setValue(CreateProtestViewModel value) {

            this.value = value;
            // Returning null for a null model lets executeBindings clear the view's listener
            // instead of attaching one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {

            // A view only holds this listener after setValue received a non-null model, so value
            // is set when a click arrives through the binding.
            this.value.onClickDate(view);
        }
    }

    /**
     * A reusable click listener that forwards submit-button clicks to the stored model's
     * onClickSubmit.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {

        private CreateProtestViewModel value;

        public OnClickListenerImpl1 setValue(CreateProtestViewModel value) {

            this.value = value;
            // As with the date listener, a null model yields null so the button loses its click
            // handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {

            this.value.onClickSubmit(view);
        }
    }
}
