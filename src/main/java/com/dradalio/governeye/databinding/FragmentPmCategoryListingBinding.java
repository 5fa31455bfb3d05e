/*
 * Binds the category listing layout's views to a PMCategoryViewModel and keeps them in step with
 * it. Each of the model's eight observable fields owns one dirty bit (0x1 to 0x80), replacing the
 * model sets 0x100, and a full refresh sets 0x200. Field notifications and model swaps set bits
 * under the object's lock and request a rebind. executeBindings then takes and clears the bits,
 * moves observers onto the current model's fields, reads their values, and writes only to the
 * views whose bits were set. Click listeners are cached per binding and pointed at the current
 * model each time it changes.
 */
package com.dradalio.governeye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.utils.RoundImageView;
import com.dradalio.governeye.viewmodel.PMCategoryViewModel;

public class FragmentPmCategoryListingBinding extends ViewDataBinding {

    /**
     * This layout has no included layouts, so null is passed straight to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array
     * (12 and 13), so mapBindings finds them by id instead of by tag.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Found by id only, so unlike the tagged views its tag is never cleared.
     */
    public final ImageView ivNextArrow;

    private final RelativeLayout rootRelative;

    private final LinearLayout layoutVisibleContainer;

    private final RoundImageView pmImage;

    private final ProgressBar progressBar;

    private final RelativeLayout todayPmContainer;

    private final TextView userRatingView;

    private final TextView dateView;

    public final TextView txtMyPm;

    public final TextView txtPmTitle;

    public final TextView txtPrevious;

    public final TextView txtToday;

    public final TextView txtUpcoming;

    public final TextView txtUsrName;

    /**
     * May be null; every read in executeBindings then falls back to 0 or null defaults.
     */
    private PMCategoryViewModel mPmCategory;

    /**
     * The five listener objects are created on first use and then reused, so swapping the model
     * only repoints them instead of allocating new ones.
     */
    private OnClickListenerImpl1 mPmCategoryOnClickCreateProtestAndroidViewViewOnClickListener;

    private OnClickListenerImpl3 mPmCategoryOnClickPreviousAndroidViewViewOnClickListener;

    private OnClickListenerImpl mPmCategoryOnClickTodayPMAndroidViewViewOnClickListener;

    private OnClickListenerImpl2 mPmCategoryOnClickUpcomingAndroidViewViewOnClickListener;

    private OnClickListenerImpl4 mPmCategoryOnClickMyProtestAndroidViewViewOnClickListener;
    /**
     * Bits 0x1 to 0x80 map to localFieldId 0 to 7, 0x100 to the model variable and 0x200 to a full
     * refresh. It is read and written only under synchronized(this). The starting value -1 has
     * every bit set until invalidateAll replaces it in the constructor.
     */
    private long mDirtyFlags = -1L;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_today, 12);
        sViewsWithIds.put(R.id.iv_next_arrow, 13);
    }

    public FragmentPmCategoryListingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 8 is the number of observable slots, matching localFieldId 0 to 7 in onFieldChange and
        // the ids passed to updateRegistration.
        super(bindingComponent, root, 8);
        // 14 slots, indices 0 to 13, one per view located in the inflated hierarchy.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivNextArrow = (ImageView)bindings[13];
        this.rootRelative = (RelativeLayout)bindings[0];
        // Clears the tag mapBindings used to locate this view, so the tag no longer holds a
        // binding marker.
        this.rootRelative.setTag(null);
        this.layoutVisibleContainer = (LinearLayout)bindings[1];
        this.layoutVisibleContainer.setTag(null);
        this.pmImage = (RoundImageView)bindings[10];
        this.pmImage.setTag(null);
        this.progressBar = (ProgressBar)bindings[11];
        this.progressBar.setTag(null);
        this.todayPmContainer = (RelativeLayout)bindings[2];
        this.todayPmContainer.setTag(null);
        this.userRatingView = (TextView)bindings[5];
        this.userRatingView.setTag(null);
        this.dateView = (TextView)bindings[6];
        this.dateView.setTag(null);
        this.txtMyPm = (TextView)bindings[9];
        this.txtMyPm.setTag(null);
        this.txtPmTitle = (TextView)bindings[3];
        this.txtPmTitle.setTag(null);
        this.txtPrevious = (TextView)bindings[8];
        this.txtPrevious.setTag(null);
        this.txtToday = (TextView)bindings[12];
        this.txtUpcoming = (TextView)bindings[7];
        this.txtUpcoming.setTag(null);
        this.txtUsrName = (TextView)bindings[4];
        this.txtUsrName.setTag(null);
        // Links this binding to the root view, so later lookups on that view return this instance.
        setRootTag(root);
        // Forces the first executeBindings to push every value and install the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
            // Assigning 0x200 instead of ORing it in is enough, because every mask tested in
            // executeBindings includes 0x200, so each branch still runs.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            // Any set bit, whether from a field, the model or a full refresh, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Only variable id 3 (the model) is accepted. Any other id returns false and changes
        // nothing.
        if (3 == variableId)
        {
            setPmCategory((PMCategoryViewModel)variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPmCategory(@Nullable PMCategoryViewModel PmCategory)
    {
        // No observer is registered here. The 0x100 bit makes executeBindings call
        // updateRegistration for every field of the new model.
        this.mPmCategory = PmCategory;
        synchronized(this)
        {
            // Every field mask (0x301 to 0x380) and the listener mask 0x300 include 0x100, so a
            // new model re-reads all fields and rebuilds the listeners.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that property 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public PMCategoryViewModel getPmCategory() {
        return mPmCategory;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // localFieldId is the index given to updateRegistration for that field. For example the
        // date field is registered as 5, so a change to it lands in case 5 and sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangePmCategorySrc((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangePmCategoryTodayPMVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangePmCategoryTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePmCategoryProgressVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangePmCategoryUserRating((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onChangePmCategoryDate((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangePmCategoryLayoutVisibility((ObservableInt) object, fieldId);
            case 7 :
                return onChangePmCategoryAuthor((ObservableField<String>) object, fieldId);
        }
        // Ids outside 0 to 7 belong to no registered field, so no rebind is asked for.
        return false;
    }

    private boolean onChangePmCategorySrc(ObservableField<Drawable> PmCategorySrc, int fieldId)
    {
        // ObservableField and ObservableInt report a set() with fieldId 0. Any other id returns
        // false and leaves the views untouched.
        if (fieldId == 0)
        {
            synchronized(this)
            {
                // 0x1 selects the src branch, which feeds the drawable on txtUsrName.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePmCategoryTodayPMVisibility(ObservableInt PmCategoryTodayPMVisibility, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                // 0x2 selects the today-PM visibility branch.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePmCategoryTitle(ObservableField<String> PmCategoryTitle, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePmCategoryProgressVisibility(ObservableInt PmCategoryProgressVisibility, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                // 0x8 drives progressBar visibility.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePmCategoryUserRating(ObservableField<Drawable> PmCategoryUserRating, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePmCategoryDate(ObservableField<String> PmCategoryDate, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePmCategoryLayoutVisibility(ObservableInt PmCategoryLayoutVisibility, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                // 0x40 drives the visibility of layoutVisibleContainer.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePmCategoryAuthor(ObservableField<String> PmCategoryAuthor, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                // 0x80 drives the text of txtUsrName.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;

        // Ints default to 0 (View.VISIBLE) and text and drawables default to null; these values
        // reach the views when the model or one of its fields is null.
        int pmCategoryLayoutVisibility = 0;
        String pmCategoryTitle = null;
        android.graphics.drawable.Drawable pmCategorySrc = null;
        android.graphics.drawable.Drawable pmCategoryUserRating = null;
        int pmCategoryTodayPMVisibility = 0;
        int pmCategoryProgressVisibility = 0;
        OnClickListenerImpl3 pmCategoryOnClickPreviousAndroidViewViewOnClickListener = null;
        String pmCategoryAuthor = null;
        OnClickListenerImpl2 pmCategoryOnClickUpcomingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl pmCategoryOnClickTodayPMAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 pmCategoryOnClickMyProtestAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 pmCategoryOnClickCreateProtestAndroidViewViewOnClickListener = null;
        String pmCategoryDate = null;
        synchronized(this)
        {
            // Takes and clears the bits under the lock. A notification that arrives while the
            // views are being written then sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PMCategoryViewModel pmCategory = mPmCategory;

        // 0x3ff covers all ten bits. With none set, nothing is read or written.
        if ((dirtyFlags & 0x3ffL) != 0)
        {
            // Listeners are rebuilt only on a model change or full refresh. With a null model the
            // locals stay null, so the setOnClickListener calls below remove the listeners.
            if ((dirtyFlags & 0x300L) != 0 && pmCategory != null)
            {
                if (this.mPmCategoryOnClickTodayPMAndroidViewViewOnClickListener == null)
                {
                    this.mPmCategoryOnClickTodayPMAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the same cached instance here because pmCategory is non-null.
                pmCategoryOnClickTodayPMAndroidViewViewOnClickListener = this.mPmCategoryOnClickTodayPMAndroidViewViewOnClickListener.setValue(pmCategory);
                if (this.mPmCategoryOnClickCreateProtestAndroidViewViewOnClickListener == null)
                {
                    this.mPmCategoryOnClickCreateProtestAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                pmCategoryOnClickCreateProtestAndroidViewViewOnClickListener = this.mPmCategoryOnClickCreateProtestAndroidViewViewOnClickListener.setValue(pmCategory);
                if (this.mPmCategoryOnClickUpcomingAndroidViewViewOnClickListener == null)
                {
                    this.mPmCategoryOnClickUpcomingAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                pmCategoryOnClickUpcomingAndroidViewViewOnClickListener = this.mPmCategoryOnClickUpcomingAndroidViewViewOnClickListener.setValue(pmCategory);
                if (this.mPmCategoryOnClickPreviousAndroidViewViewOnClickListener == null)
                {
                    this.mPmCategoryOnClickPreviousAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                pmCategoryOnClickPreviousAndroidViewViewOnClickListener = this.mPmCategoryOnClickPreviousAndroidViewViewOnClickListener.setValue(pmCategory);
                if (this.mPmCategoryOnClickMyProtestAndroidViewViewOnClickListener == null)
                {
                    this.mPmCategoryOnClickMyProtestAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                pmCategoryOnClickMyProtestAndroidViewViewOnClickListener = this.mPmCategoryOnClickMyProtestAndroidViewViewOnClickListener.setValue(pmCategory);
            }
            // Runs for a src change, a model change or a full refresh, as 0x301 = 0x1 | 0x100 |
            // 0x200.
            if ((dirtyFlags & 0x301L) != 0)
            {

                ObservableField<Drawable> pmCategorySrcGet = null;

                if (pmCategory != null)
                {
                    pmCategorySrcGet = pmCategory.src;
                }
                // Moves slot 0's observer from the old field object to the current one, or drops
                // it when null. Later set() calls on src then arrive in onFieldChange case 0.
                updateRegistration(0, pmCategorySrcGet);

                if (pmCategorySrcGet != null)
                {
                    // get() may return null, which is passed on to the view unchanged.
                    pmCategorySrc = pmCategorySrcGet.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0)
            {


                ObservableInt pmCategoryTodayPMVisibilityGet = null;

                if (pmCategory != null)
                {
                    pmCategoryTodayPMVisibilityGet = pmCategory.todayPMVisibility;
                }
                // Slot 1 must match case 1 in onFieldChange, or changes would set the wrong dirty
                // bit.
                updateRegistration(1, pmCategoryTodayPMVisibilityGet);

                if (pmCategoryTodayPMVisibilityGet != null)
                {
                    pmCategoryTodayPMVisibility = pmCategoryTodayPMVisibilityGet.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0)
            {

                ObservableField<String> pmCategoryTitleGet = null;

                if (pmCategory != null)
                {
                    pmCategoryTitleGet = pmCategory.title;
                }
                // Registered as slot 2, matching case 2 (title, bit 0x4).
                updateRegistration(2,pmCategoryTitleGet);

                if (pmCategoryTitleGet != null)
                {
                    pmCategoryTitle = pmCategoryTitleGet.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0)
            {
                ObservableInt pmCategoryProgressVisibilityGet = null;

                if (pmCategory != null)
                {
                    pmCategoryProgressVisibilityGet = pmCategory.progressVisibility;
                }
                // Slot 3 feeds the progress bar.
                updateRegistration(3, pmCategoryProgressVisibilityGet);

                if (pmCategoryProgressVisibilityGet != null)
                {
                    pmCategoryProgressVisibility = pmCategoryProgressVisibilityGet.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0)
            {

                ObservableField<Drawable> pmCategoryUserRatingGet = null;

                if (pmCategory != null)
                {
                    pmCategoryUserRatingGet = pmCategory.userRating;
                }
                // Slot 4 feeds the drawable on userRatingView.
                updateRegistration(4, pmCategoryUserRatingGet);

                if (pmCategoryUserRatingGet != null)
                {
                    pmCategoryUserRating = pmCategoryUserRatingGet.get();
                }
            }

            if ((dirtyFlags & 0x320L) != 0)
            {

                ObservableField<String> pmCategoryDateGet = null;

                if (pmCategory != null)
                {
                    pmCategoryDateGet = pmCategory.date;
                }
                // Slot 5 feeds dateView's text.
                updateRegistration(5, pmCategoryDateGet);

                if (pmCategoryDateGet != null)
                {
                    pmCategoryDate = pmCategoryDateGet.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0)
            {

                ObservableInt pmCategoryLayoutVisibilityGetInt = null;

                if (pmCategory != null)
                {
                    pmCategoryLayoutVisibilityGetInt = pmCategory.layoutVisibility;
                }
                // Slot 6 feeds the container's visibility.
                updateRegistration(6, pmCategoryLayoutVisibilityGetInt);

                if (pmCategoryLayoutVisibilityGetInt != null)
                {
                    pmCategoryLayoutVisibility = pmCategoryLayoutVisibilityGetInt.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0)
            {

                ObservableField<String> pmCategoryAuthorGet = null;

                if (pmCategory != null)
                {
                    pmCategoryAuthorGet = pmCategory.author;
                }
                // Slot 7 feeds txtUsrName's text.
                updateRegistration(7, pmCategoryAuthorGet);

                if (pmCategoryAuthorGet != null)
                {
                    pmCategoryAuthor = pmCategoryAuthorGet.get();
                }
            }
        }

        // Second phase: each view is written only when its own bit, 0x100 or 0x200 is set, using
        // the values read above.
        if ((dirtyFlags & 0x340L) != 0)
        {
            this.layoutVisibleContainer.setVisibility(pmCategoryLayoutVisibility);
        }
        // All five listeners are replaced together, since one model change refreshes them all.
        if ((dirtyFlags & 0x300L) != 0)
        {
            this.pmImage.setOnClickListener(pmCategoryOnClickCreateProtestAndroidViewViewOnClickListener);
            this.todayPmContainer.setOnClickListener(pmCategoryOnClickTodayPMAndroidViewViewOnClickListener);
            this.txtMyPm.setOnClickListener(pmCategoryOnClickMyProtestAndroidViewViewOnClickListener);
            this.txtPrevious.setOnClickListener(pmCategoryOnClickPreviousAndroidViewViewOnClickListener);
            this.txtUpcoming.setOnClickListener(pmCategoryOnClickUpcomingAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x308L) != 0)
        {
            this.progressBar.setVisibility(pmCategoryProgressVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0)
        {
            this.todayPmContainer.setVisibility(pmCategoryTodayPMVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0)
        {
            // Sets the drawable shown to the right of userRatingView's text.
            TextViewBindingAdapter.setDrawableRight(this.userRatingView, pmCategoryUserRating);
        }
        if ((dirtyFlags & 0x320L) != 0)
        {
            // A null date from the model reaches setText as null.
            TextViewBindingAdapter.setText(this.dateView, pmCategoryDate);
        }
        if ((dirtyFlags & 0x304L) != 0)
        {
            TextViewBindingAdapter.setText(this.txtPmTitle, pmCategoryTitle);
        }

        // txtUsrName is driven by two bits that touch different properties. For example, an author
        // change sets only 0x80, so only the text is rewritten and the drawable stays.
        if ((dirtyFlags & 0x301L) != 0)
        {
            TextViewBindingAdapter.setDrawableRight(this.txtUsrName, pmCategorySrc);
        }
        if ((dirtyFlags & 0x380L) != 0)
        {
            TextViewBindingAdapter.setText(this.txtUsrName, pmCategoryAuthor);
        }

    }

    @NonNull
    public static FragmentPmCategoryListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Uses the default binding component; the full inflate overload below does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPmCategoryListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
    {
        // DataBindingUtil inflates the layout and returns the binding for it, which is this class.
        return (FragmentPmCategoryListingBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_pm_category_listing, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPmCategoryListingBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPmCategoryListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
    {
        // Inflates with no parent and no attach, then goes through bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.fragment_pm_category_listing, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPmCategoryListingBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPmCategoryListingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        // The root view's tag must equal this layout's marker string, else a RuntimeException
        // naming the actual tag is thrown before any binding is built.
        if (!"layout/fragment_pm_category_listing_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPmCategoryListingBinding(bindingComponent, view);
    }

    /**
     * Each listener class holds the model. setValue returns null for a null model so that no
     * listener is installed, and otherwise returns this. onClick forwards the clicked view to one
     * model method; this one is installed on pmImage.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private PMCategoryViewModel value;
        public OnClickListenerImpl1 setValue(PMCategoryViewModel value)
        {
            this.value = value;
            return this.value == null? null : this;
        }
        @Override
        public void onClick(android.view.View view)
        {
            this.value.onClickCreateProtest(view);
        }
    }
    /**
     * Installed on txtPrevious; forwards clicks to onClickPrevious.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private PMCategoryViewModel value;
        public OnClickListenerImpl3 setValue(PMCategoryViewModel value)
        {
            this.value = value;
            return this.value == null? null : this;
        }
        @Override
        public void onClick(android.view.View view)
        {
            this.value.onClickPrevious(view);
        }
    }
    /**
     * Installed on txtUpcoming; forwards clicks to onClickUpcoming.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private PMCategoryViewModel value;
        public OnClickListenerImpl2 setValue(PMCategoryViewModel value)
        {
            this.value = value;
            return this.value == null? null : this;
        }
        @Override
        public void onClick(android.view.View view)
        {
            this.value.onClickUpcoming(view);
        }
    }
    /**
     * Installed on todayPmContainer; forwards clicks to onClickTodayPM.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private PMCategoryViewModel value;
        public OnClickListenerImpl setValue(PMCategoryViewModel value)
        {
            this.value = value;
            return this.value == null? null : this;
        }
        @Override
        public void onClick(android.view.View view)
        {
            this.value.onClickTodayPM(view);
        }
    }
    /**
     * Installed on txtMyPm; forwards clicks to onClickMyProtest.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private PMCategoryViewModel value;
        public OnClickListenerImpl4 setValue(PMCategoryViewModel value)
        {
            this.value = value;
            return this.value == null? null : this;
        }
        @Override
        public void onClick(android.view.View view)
        {
            this.value.onClickMyProtest(view);
        }
    }
}
