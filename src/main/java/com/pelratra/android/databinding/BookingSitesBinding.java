/*
 * Concrete binding for the booking-sites screen. It pushes a BookingSitesViewModel's two list
 * adapters, two search click handlers and two LiveData<Boolean> visibility flags into views held
 * by the superclass, plus a private scroll root and a loading layout. Changes are recorded as bits
 * in mDirtyFlags under a lock on this binding. setViewModel, invalidateAll and LiveData callbacks
 * routed through onFieldChange set bits and request a rebind. executeBindings later takes and
 * clears the bits and refreshes only the views those bits cover.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.checkfelix.R;

public class BookingSitesBinding extends BookingSitesFragmentBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array;
     * these three texts are only handed to the superclass and are never updated here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot numbers must match the indexes read in the private constructor: 9, 10 and 11
        // there become the page description and the two preferred-section texts.
        sViewsWithIds.put(R.id.tvPageDescription, 9);
        sViewsWithIds.put(R.id.preferredTitle, 10);
        sViewsWithIds.put(R.id.preferredSectionExplanation, 11);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Loading overlay from slot 8; its visibility follows loadingViewVisibility, and like the root
     * it is kept privately so it can be updated.
     */
    private final com.pelratra.android.appbase.views.LoadingLayout mboundView8;
    // variables
    private com.pelratra.android.databinding.BookingSitesBinding.AvoidBookingSitesClickListener mViewModelAvoidBookingSitesSearchViewClickAndroidViewViewOnClickListener;
    /**
     * Cached listener instances are created lazily in executeBindings and reused across rebinds,
     * so each search view keeps the same listener object while its target model is swapped.
     */
    private com.pelratra.android.databinding.BookingSitesBinding.PreferredBookingSitesClickListener mViewModelPreferredBookingSitesSearchViewClickAndroidViewViewOnClickListener;

    // ViewModel Live Updates

    private boolean onChangeViewModelAvoidSectionVisible(MutableLiveData<Boolean> ViewModelAvoidSectionVisible, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true so that a rebind follows; any other id
        // returns false and leaves the flags untouched.
        switch (fieldId) {
            case 0: {
                // Uses the same lock as executeBindings, so a bit set here is not lost while the
                // flags are being read and cleared.
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisibility(MutableLiveData<Boolean> ViewModelLoadingViewVisibility, int fieldId) {
        // Same pattern as above, but it marks bit 0x2 for the loading overlay.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id but 86, telling the caller this layout has no such variable; a
        // value of the wrong type for id 86 throws ClassCastException at the cast.
        boolean variableSet = true;
        // 86 is the binding id of the viewModel variable
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.bookingsites.BookingSitesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.profile.bookingsites.BookingSitesViewModel ViewModel) {
        // The model is stored before bit 0x4 is set, so the rebind that follows reads the new
        // model; 0x4 falls in every mask below, so adapters, listeners and both LiveData values
        // are all re-read.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners on this binding that variable 86 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for avoidSectionVisible
        // and 1 for loadingViewVisibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvoidSectionVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingViewVisibility((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change arriving while the views
        // update sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a null model pushes null adapters, null listeners and
        // null visibility values to the views.
        Boolean viewModelAvoidSectionVisibleGetValue = null;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.profile.bookingsites.AvoidedBookingProviderItem> viewModelAvoidedBookingProvidersAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingViewVisibility = null;
        java.lang.Boolean viewModelLoadingViewVisibilityGetValue = null;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.profile.bookingsites.PreferredBookingProviderItem> viewModelPreferredBookingProvidersAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAvoidSectionVisible = null;
        com.pelratra.android.databinding.BookingSitesBinding.AvoidBookingSitesClickListener viewModelAvoidBookingSitesSearchViewClickAndroidViewViewOnClickListener = null;
        com.pelratra.android.databinding.BookingSitesBinding.PreferredBookingSitesClickListener viewModelPreferredBookingSitesSearchViewClickAndroidViewViewOnClickListener = null;
        com.pelratra.android.profile.bookingsites.BookingSitesViewModel viewModel = mViewModel;


        // 0xf covers all four bits, so nothing is read unless at least one bit is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc is viewModel (0x4) or invalidateAll (0x8); LiveData bits 0x1 and 0x2 do not
            // touch adapters or listeners, so those are refreshed only on a new model or a full
            // invalidation.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.avoidedBookingProvidersAdapter
                    viewModelAvoidedBookingProvidersAdapter = viewModel.getAvoidedBookingProvidersAdapter();
                    // read viewModel.preferredBookingProvidersAdapter
                    viewModelPreferredBookingProvidersAdapter = viewModel.getPreferredBookingProvidersAdapter();

                    // the click listeners are created once and rebound to the current view model
                    viewModelAvoidBookingSitesSearchViewClickAndroidViewViewOnClickListener = (mViewModelAvoidBookingSitesSearchViewClickAndroidViewViewOnClickListener == null) ? (mViewModelAvoidBookingSitesSearchViewClickAndroidViewViewOnClickListener = new com.pelratra.android.databinding.BookingSitesBinding.AvoidBookingSitesClickListener()) : mViewModelAvoidBookingSitesSearchViewClickAndroidViewViewOnClickListener;
                    // setValue returns null only for a null model; inside this non-null branch it
                    // gives back the cached listener itself.
                    viewModelAvoidBookingSitesSearchViewClickAndroidViewViewOnClickListener = viewModelAvoidBookingSitesSearchViewClickAndroidViewViewOnClickListener.setValue(viewModel);

                    viewModelPreferredBookingSitesSearchViewClickAndroidViewViewOnClickListener = (mViewModelPreferredBookingSitesSearchViewClickAndroidViewViewOnClickListener == null) ? (mViewModelPreferredBookingSitesSearchViewClickAndroidViewViewOnClickListener = new com.pelratra.android.databinding.BookingSitesBinding.PreferredBookingSitesClickListener()) : mViewModelPreferredBookingSitesSearchViewClickAndroidViewViewOnClickListener;
                    viewModelPreferredBookingSitesSearchViewClickAndroidViewViewOnClickListener = viewModelPreferredBookingSitesSearchViewClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            // 0xd is 0x1, 0x4 and 0x8 together; for example, after only setViewModel the flags are
            // 0x4, and 0x4 & 0xd = 0x4, so the avoid-section flag is re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.avoidSectionVisible
                    viewModelAvoidSectionVisible = viewModel.getAvoidSectionVisible();
                }
                // Makes slot 0 observe the current LiveData, replacing any earlier one; with a
                // null model it passes null, which drops the previous observation.
                updateLiveDataRegistration(0, viewModelAvoidSectionVisible);


                if (viewModelAvoidSectionVisible != null) {
                    // read viewModel.avoidSectionVisible.getValue()
                    viewModelAvoidSectionVisibleGetValue = viewModelAvoidSectionVisible.getValue();
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 together: the same pattern for loading visibility, using
            // slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingViewVisibility
                    viewModelLoadingViewVisibility = viewModel.getLoadingViewVisibility();
                }
                updateLiveDataRegistration(1, viewModelLoadingViewVisibility);


                if (viewModelLoadingViewVisibility != null) {
                    // read viewModel.loadingViewVisibility.getValue()
                    viewModelLoadingViewVisibilityGetValue = viewModelLoadingViewVisibility.getValue();
                }
            }
        }
        // Views change only after all values are read, and the same masks pick which ones change;
        // a lone 0x2 update (0x2 & 0xd = 0) leaves the avoid section alone and only touches
        // mboundView8.
        if ((dirtyFlags & 0xdL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.avoidSectionExplanation, viewModelAvoidSectionVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.avoidTitle, viewModelAvoidSectionVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.divider, viewModelAvoidSectionVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.rvAvoidedBookingProviders, viewModelAvoidSectionVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.searchAvoidedBookingProviders, viewModelAvoidSectionVisibleGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView8, viewModelLoadingViewVisibilityGetValue);
        }
        // With a null model both adapters and both listeners are set to null, which removes any
        // earlier click handling from the search views.
        if ((dirtyFlags & 0xcL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.rvAvoidedBookingProviders, viewModelAvoidedBookingProvidersAdapter);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.rvPreferredBookingProviders, viewModelPreferredBookingProvidersAdapter);
            this.searchAvoidedBookingProviders.setOnClickListener(viewModelAvoidBookingSitesSearchViewClickAndroidViewViewOnClickListener);
            this.searchPreferredBookingProviders.setOnClickListener(viewModelPreferredBookingSitesSearchViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class AvoidBookingSitesClickListener implements android.view.View.OnClickListener{
        /**
         * Model that clicks are forwarded to; onClick has no null check, and the listener is only
         * installed after setValue has been given a non-null model.
         */
        private com.pelratra.android.profile.bookingsites.BookingSitesViewModel value;
        /**
         * Returns this for a non-null model and null otherwise, so the result can go straight to
         * setOnClickListener.
         */
        public AvoidBookingSitesClickListener setValue(com.pelratra.android.profile.bookingsites.BookingSitesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Hands the clicked view to the model's handler for the avoided-sites search.
            this.value.avoidBookingSitesSearchViewClick(view); 
        }
    }
    public static class PreferredBookingSitesClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.bookingsites.BookingSitesViewModel value;
        public PreferredBookingSitesClickListener setValue(com.pelratra.android.profile.bookingsites.BookingSitesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Hands the clicked view to the model's handler for the preferred-sites search.
            this.value.preferredBookingSitesSearchViewClick(view); 
        }
    }
    // dirty flags: 0x1 avoidSectionVisible, 0x2 loadingViewVisibility, 0x4 viewModel, 0x8 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects up to 12 views of the inflated layout into an array indexed by binding slot, using
     * sViewsWithIds for the id-only views; the private constructor then picks out each one.
     */
    public BookingSitesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BookingSitesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, one slot for each observed LiveData.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // The tags on bound views only served to locate them during mapBindings, so they are
        // cleared once the views are mapped.
        this.avoidSectionExplanation.setTag(null);
        this.avoidTitle.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rvAvoidedBookingProviders.setTag(null);
        this.rvPreferredBookingProviders.setTag(null);
        this.searchAvoidedBookingProviders.setTag(null);
        this.searchPreferredBookingProviders.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass pushes all values even before
        // a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than combined, because 0x8 alone falls in every
                // mask (0xf, 0xc, 0xd, 0xe) and already forces every branch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a change has not yet been
            // consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
