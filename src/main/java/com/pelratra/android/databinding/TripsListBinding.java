/*
 * Binds a TripsFrontDoorViewModel to a trips section made of a title, a show-all TextView and a
 * RecyclerView inside a ConstraintLayout. Two LiveData values are observed, adapterItems in slot 0
 * and isVisible in slot 1; their changes come through onFieldChange and set bits 0x1 and 0x2,
 * while a new view model sets 0x4. executeBindings reads each group of values only under its mask
 * and re-registers the LiveData it reads. As a result the item list, the visibility of three
 * views, and the click listener, decorations, scroll listener and snap helper are refreshed
 * independently.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TripsListBinding extends FrontDoorTripsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    private final android.widget.TextView showAllView;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView tripsList;
    /**
     * Cached click listener: created on the first bind with a non-null view model, then pointed at
     * each later model through setValue.
     */
    private com.pelratra.android.databinding.TripsListBinding.ShowAllClickListener showAllClickListener;

    public TripsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TripsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed objects, matching LiveData slots 0 and 1; only tripsTitle is held by the
        // superclass.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.showAllView = (android.widget.TextView) bindings[2];
        this.showAllView.setTag(null);
        this.tripsList = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.tripsList.setTag(null);
        this.tripsTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in masks 0xd, 0xc and 0xe, so a full invalidation refreshes every
                // group.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 also lies in all three masks: every value is read again and both LiveData
            // registrations move to the new model's objects.
            mDirtyFlags |= 0x4L;
        }
            notifyPropertyChanged(86);
            super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdapterItems((androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdapterItems(androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelAdapterItems, int fieldId) {
        // For a LiveData only fieldId 0 counts; it sets bit 0x1, which under mask 0xd re-reads
        // adapterItems and rebinds the list while leaving listeners and visibility untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsVisible, int fieldId) {
        // An isVisible change sets 0x2, which only mask 0xe selects, so just the three views'
        // visibility is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelAdapterItemsGet = null;
        java.util.List<com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration> viewModelDecorations = null;
        com.pelratra.android.databinding.TripsListBinding.ShowAllClickListener viewModelOnShowAllClickAndroidViewViewOnClickListener = null;
        com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsVisibleGet = null;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelAdapterItems = null;
        androidx.recyclerview.widget.RecyclerView.OnScrollListener viewModelTripsListScrollListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVisible = null;
        androidx.recyclerview.widget.SnapHelper viewModelListSnapHelper = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.adapterItems
                            viewModelAdapterItems = viewModel.getAdapterItems();
                        }
                        // Registration runs even when the model is null, passing null so no
                        // LiveData from an earlier model stays observed in slot 0.
                        updateLiveDataRegistration(0, viewModelAdapterItems);


                        // getValue can be null before the LiveData holds a value; that null list
                        // is then given to bindAdapterItems.
                        if (viewModelAdapterItems != null) {
                            // read viewModel.adapterItems.getValue()
                            viewModelAdapterItemsGet = viewModelAdapterItems.getValue();
                        }
                    }
                if ((dirtyFlags & 0xcL) != 0) {

                        // Inside this branch the model is non-null, so setValue returns the cached
                        // listener now aimed at this model; with a null model the local stays null
                        // and the show-all view's listener is cleared.
                        if (viewModel != null) {
                            // read viewModel::decorations
                            viewModelDecorations = viewModel.decorations();
                            // read viewModel::onShowAllClick
                            viewModelOnShowAllClickAndroidViewViewOnClickListener = (((showAllClickListener == null) ? (showAllClickListener = new com.pelratra.android.databinding.TripsListBinding.ShowAllClickListener()) : showAllClickListener).setValue(viewModel));
                            // read viewModel.tripsListScrollListener
                            viewModelTripsListScrollListener = viewModel.getTripsListScrollListener();
                            // read viewModel.listSnapHelper
                            viewModelListSnapHelper = viewModel.getListSnapHelper();
                        }
                    }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isVisible
                            viewModelIsVisible = viewModel.isVisible();
                        }
                        // Same rule as slot 0: a null model registers null, leaving no earlier
                        // isVisible LiveData observed.
                        updateLiveDataRegistration(1, viewModelIsVisible);


                        // viewModelIsVisibleGet stays null when the model, its LiveData or the
                        // LiveData's value is missing, and that null Boolean goes to
                        // setViewVisible for all three views.
                        if (viewModelIsVisible != null) {
                            // read viewModel.isVisible.getValue()
                            viewModelIsVisibleGet = viewModelIsVisible.getValue();
                        }
                    }
            }
        // Mask 0xc is only the model bit 0x4 plus full invalidation 0x8, because these four values
        // are read straight off the model and are not observed.
        if ((dirtyFlags & 0xcL) != 0) {

            this.showAllView.setOnClickListener(viewModelOnShowAllClickAndroidViewViewOnClickListener);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.tripsList, viewModelDecorations);
            com.pelratra.android.appbase.binding2.ViewBindings.setOnScrollListener(this.tripsList, viewModelTripsListScrollListener);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewSnapHelper(this.tripsList, viewModelListSnapHelper);
        }
        // Title, show-all view and list share one visibility value, so they always show or hide
        // together.
        if ((dirtyFlags & 0xeL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.showAllView, viewModelIsVisibleGet);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tripsList, viewModelIsVisibleGet);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tripsTitle, viewModelIsVisibleGet);
        }
        // Items are bound after the other RecyclerView setup of the same pass; a null list from
        // the model is passed on as is.
        if ((dirtyFlags & 0xdL) != 0) {

            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.tripsList, viewModelAdapterItemsGet, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adapterItems
        flag 1 (0x2L): viewModel.isVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    public static class ShowAllClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel value;
        /**
         * Returns this only for a non-null model, so executeBindings can hand the result straight
         * to setOnClickListener.
         */
        public ShowAllClickListener setValue(com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the model stored by the most recent setValue, read when the click happens.
            this.value.onShowAllClick(arg0);
        }
    }
}
