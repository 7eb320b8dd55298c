/*
 * Binds a HotelChainsViewModel to the hotel-chains screen: the constructor maps the inflated tree
 * into 15 view slots, passes the typed views to the superclass, clears their tags and schedules a
 * first full bind. Changes arrive through setViewModel and through onFieldChange for two observed
 * LiveData booleans and the view model itself, and each one sets a bit in mDirtyFlags under the
 * object lock: 0x1 loading visibility, 0x2 suggested-chains visibility, 0x4 view model, 0x8 full
 * invalidate. executeBindings takes and clears those bits, re-reads only the values whose bits are
 * set, moves the LiveData observers to the current instances, then pushes the values into the
 * views.
 */
package com.pelratra.android.databinding;

import android.view.View;

import com.pelratra.android.checkfelix.R;

public class HotelChainsFragmentBindingImpl extends HotelChainsFragmentBinding {

    /**
     * No included layouts here, so mapBindings gets null and treats every slot as a plain view.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id rather than by binding tag; they fill slots 12 to 14 of the mapped
     * array, which the superclass call in the constructor reads.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.preferredTitle, 12);
        sViewsWithIds.put(R.id.preferredSectionExplanation, 13);
        sViewsWithIds.put(R.id.suggestedHotelChainsBarrier, 14);
    }

    /**
     * Slot 0 of the mapped array, the root of the layout.
     */
    private final androidx.core.widget.NestedScrollView rootScrollView;
    /**
     * Slot 11; only loadingViewVisibility drives it.
     */
    private final com.pelratra.android.appbase.views.LoadingLayout loadingLayout;
    /**
     * Cached across rebinds so each bind retargets one instance via setValue instead of allocating
     * a new listener.
     */
    private HotelChainsFragmentBindingImpl.PreferredHotelChainsClickListener mViewModelPreferredHotelChainsSearchViewClickAndroidViewViewOnClickListener;
    private AvoidHotelChainsClickListener mViewModelAvoidHotelChainsSearchViewClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so all work counts as pending until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public HotelChainsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 15 must be one more than the highest index used (14, the barrier) or the
        // array reads in the other constructor go out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private HotelChainsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 3 is the number of observable local fields; ids 0 to 2 are the ones onFieldChange
        // switches on. The view order must match the superclass constructor's parameter order
        // exactly.
        super(bindingComponent, root, 3
                , (android.widget.TextView) views[10]
                , (android.widget.TextView) views[8]
                , (android.widget.TextView) views[7]
                , (android.view.View) views[6]
                , (android.widget.TextView) views[3]
                , (android.widget.TextView) views[13]
                , (android.widget.TextView) views[12]
                , (androidx.recyclerview.widget.RecyclerView) views[9]
                , (androidx.recyclerview.widget.RecyclerView) views[2]
                , (androidx.recyclerview.widget.RecyclerView) views[5]
                , (androidx.constraintlayout.widget.Barrier) views[14]
                , (android.widget.TextView) views[4]
                , (android.widget.TextView) views[1]
        );
        // Clears the layout tags that mapBindings used to find each bound view.
        this.avoidHotelChainsSearchView.setTag(null);
        this.avoidSectionExplanation.setTag(null);
        this.avoidTitle.setTag(null);
        this.divider.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) views[0];
        this.rootScrollView.setTag(null);
        this.loadingLayout = (com.pelratra.android.appbase.views.LoadingLayout) views[11];
        this.loadingLayout.setTag(null);
        this.preferredHotelChainsSearchView.setTag(null);
        this.rvAvoidedHotelChains.setTag(null);
        this.rvPreferredHotelChains.setTag(null);
        this.rvSuggestedHotelChains.setTag(null);
        this.suggestedHotelChainsTitle.setTag(null);
        this.tvPageDescription.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 alone is enough because every mask below (0xf, 0xd,
            // 0xe, 0xc) contains 0x8, so every branch runs, e.g. 0x8 & 0xd = 0x8.
            mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count; it holds no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 86 is the only variable id this binding accepts; any other id returns false so the
        // caller knows nothing was set.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.hotelchains.HotelChainsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.profile.hotelchains.HotelChainsViewModel ViewModel) {
        // Slot 2 observes the view model object itself and drops the observer on the previous one.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 sits in all of 0xd, 0xe and 0xc, so a new model re-reads both LiveData fields
            // and all plain getters.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners registered on this binding that the viewModel variable changed.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 and 1 are the LiveData slots from
        // updateLiveDataRegistration, 2 is the view model slot from updateRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoadingViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSuggestedHotelChainsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModel((com.pelratra.android.profile.hotelchains.HotelChainsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoadingViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingViewVisibility, int fieldId) {
        // Any change from a LiveData arrives as field id 0; other ids are ignored and false is
        // returned, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(com.pelratra.android.profile.hotelchains.HotelChainsViewModel ViewModel, int fieldId) {
        // Only a whole-object change (field id 0) counts; notifications naming a single property
        // of the view model leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSuggestedHotelChainsVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuggestedHotelChainsVisibility, int fieldId) {
        // Sets 0x2, which only the 0xe mask picks up, so only the suggested list and its title are
        // touched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear the bits in one locked step; a change arriving mid-bind sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPreferredHotelChainsHint = null;
        com.pelratra.android.profile.hotelchains.HotelChainsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoadingViewVisibility = null;
        java.lang.String viewModelPageDescription = null;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.profile.hotelchains.AvoidedHotelChainItem> viewModelAvoidedHotelChainsAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingViewVisibilityMViewModelGetLoadingViewVisibility = null;
        HotelChainsFragmentBindingImpl.PreferredHotelChainsClickListener viewModelPreferredHotelChainsSearchViewClickAndroidViewViewOnClickListener = null;
        boolean viewModelAvoidSectionVisible = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSuggestedHotelChainsVisibilityMViewModelGetSuggestedHotelChainsVisibility = null;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.profile.hotelchains.SuggestedHotelChainItem> viewModelSuggestedHotelChainsAdapter = null;
        AvoidHotelChainsClickListener viewModelAvoidHotelChainsSearchViewClickAndroidViewViewOnClickListener = null;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.profile.hotelchains.PreferredHotelChainViewModel> viewModelPreferredHotelChainsAdapter = null;
        java.lang.Boolean viewModelSuggestedHotelChainsVisibilityGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8. If only the suggested LiveData fired (0x2), 0x2 & 0xd = 0 and
            // this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingViewVisibility
                        viewModelLoadingViewVisibilityMViewModelGetLoadingViewVisibility = viewModel.getLoadingViewVisibility();
                    }
                    // Called even with null: it moves the slot-0 observer to the current LiveData
                    // or removes it when there is no model.
                    updateLiveDataRegistration(0, viewModelLoadingViewVisibilityMViewModelGetLoadingViewVisibility);


                if ((dirtyFlags & 0xdL) != 0) {

                        // read ViewModel.loadingViewVisibility.getValue()
                        viewModelLoadingViewVisibility = viewModelLoadingViewVisibilityMViewModelGetLoadingViewVisibility != null ? viewModelLoadingViewVisibilityMViewModelGetLoadingViewVisibility.getValue() : null;
                }
            }
            // 0xe = 0x2 | 0x4 | 0x8, the same pattern for the suggested-chains LiveData in slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.suggestedHotelChainsVisibility
                        viewModelSuggestedHotelChainsVisibilityMViewModelGetSuggestedHotelChainsVisibility = viewModel.getSuggestedHotelChainsVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelSuggestedHotelChainsVisibilityMViewModelGetSuggestedHotelChainsVisibility);


                if ((dirtyFlags & 0xeL) != 0) {

                        // read ViewModel.suggestedHotelChainsVisibility.getValue()
                        viewModelSuggestedHotelChainsVisibilityGetValue = viewModelSuggestedHotelChainsVisibilityMViewModelGetSuggestedHotelChainsVisibility != null ? viewModelSuggestedHotelChainsVisibilityMViewModelGetSuggestedHotelChainsVisibility.getValue() : null;
                }
            }
            // 0xc = 0x4 | 0x8: a LiveData change alone never re-reads these plain getters, which
            // are not observed.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.preferredHotelChainsText
                        viewModelPreferredHotelChainsHint = viewModel.getPreferredHotelChainsText();
                        // read viewModel.avoidSectionVisible
                        viewModelAvoidSectionVisible = viewModel.getAvoidSectionVisible();
                        // read viewModel.pageDescription
                        viewModelPageDescription = viewModel.getPageDescription();
                        // read viewModel.preferredHotelChainsAdapter
                        viewModelPreferredHotelChainsAdapter = viewModel.getPreferredHotelChainsAdapter();
                    }


                    // The cached listener is only retargeted when a model exists; with no model
                    // the local stays null and the click listener is removed below.
                    if (viewModel != null) {
                        // read viewModel::avoidHotelChainsSearchViewClick
                        viewModelAvoidHotelChainsSearchViewClickAndroidViewViewOnClickListener = (((mViewModelAvoidHotelChainsSearchViewClickAndroidViewViewOnClickListener == null) ? (mViewModelAvoidHotelChainsSearchViewClickAndroidViewViewOnClickListener = new AvoidHotelChainsClickListener()) : mViewModelAvoidHotelChainsSearchViewClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.avoidedHotelChainsAdapter
                        viewModelAvoidedHotelChainsAdapter = viewModel.getAvoidedHotelChainsAdapter();
                    }


                    if (viewModel != null) {
                        // read viewModel::preferredHotelChainsSearchViewClick
                        viewModelPreferredHotelChainsSearchViewClickAndroidViewViewOnClickListener = (((mViewModelPreferredHotelChainsSearchViewClickAndroidViewViewOnClickListener == null) ? (mViewModelPreferredHotelChainsSearchViewClickAndroidViewViewOnClickListener = new PreferredHotelChainsClickListener()) : mViewModelPreferredHotelChainsSearchViewClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.suggestedHotelChainsAdapter
                        viewModelSuggestedHotelChainsAdapter = viewModel.getSuggestedHotelChainsAdapter();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.avoidHotelChainsSearchView.setHint(viewModelPreferredHotelChainsHint);
            // Gets null when there is no view model, which clears any earlier listener.
            this.avoidHotelChainsSearchView.setOnClickListener(viewModelAvoidHotelChainsSearchViewClickAndroidViewViewOnClickListener);
            // One flag, avoidSectionVisible, shows or hides the avoid search view, explanation,
            // title, divider and avoided list together.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.avoidHotelChainsSearchView, viewModelAvoidSectionVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.avoidSectionExplanation, viewModelAvoidSectionVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.avoidTitle, viewModelAvoidSectionVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.divider, viewModelAvoidSectionVisible);
            this.preferredHotelChainsSearchView.setHint(viewModelPreferredHotelChainsHint);
            this.preferredHotelChainsSearchView.setOnClickListener(viewModelPreferredHotelChainsSearchViewClickAndroidViewViewOnClickListener);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.rvAvoidedHotelChains, viewModelAvoidedHotelChainsAdapter);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.rvAvoidedHotelChains, viewModelAvoidSectionVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.rvPreferredHotelChains, viewModelPreferredHotelChainsAdapter);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.rvSuggestedHotelChains, viewModelSuggestedHotelChainsAdapter);
            this.tvPageDescription.setText(viewModelPageDescription);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Receives the boxed value, which is null when there is no model or the LiveData
                // holds no value yet.
                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.loadingLayout, viewModelLoadingViewVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // The suggested list and its title share one visibility value, so they always
                // appear or hide together.
                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.rvSuggestedHotelChains, viewModelSuggestedHotelChainsVisibilityGetValue);
                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.suggestedHotelChainsTitle, viewModelSuggestedHotelChainsVisibilityGetValue);
        }
    }
    // Listener Stub Implementations
    public static class PreferredHotelChainsClickListener implements android.view.View.OnClickListener {
        /**
         * The view model clicks are forwarded to; replaced on each bind by setValue.
         */
        private com.pelratra.android.profile.hotelchains.HotelChainsViewModel value;

        public HotelChainsFragmentBindingImpl.PreferredHotelChainsClickListener setValue(
                com.pelratra.android.profile.hotelchains.HotelChainsViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener, which removes the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Only attached after setValue got a non-null model, so value is set whenever this
            // runs from a click.
            this.value.preferredHotelChainsSearchViewClick(arg0);
        }
    }

    /**
     * The same retargeting pattern as above, for the avoid search view.
     */
    public static class AvoidHotelChainsClickListener implements android.view.View.OnClickListener {
        private com.pelratra.android.profile.hotelchains.HotelChainsViewModel value;

        public AvoidHotelChainsClickListener setValue(
                com.pelratra.android.profile.hotelchains.HotelChainsViewModel value) {
            // Stores the target first; the return value tells the caller whether to attach this
            // listener.
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.avoidHotelChainsSearchViewClick(arg0);
        }
    }
}
