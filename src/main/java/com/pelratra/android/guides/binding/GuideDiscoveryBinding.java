/*
 * Binds a GuideDiscoveryViewModel to the discovery layout. It shows or hides two containers from
 * the view model's visibility LiveData and feeds the items LiveData to the RecyclerView. It also
 * sets that list's decorations, scroll listener and snap helper, and routes taps on the see-all
 * view to onSeeAllClicked. Setters and LiveData callbacks only OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. The two LiveData observers are attached inside
 * executeBindings, so nothing is observed until a pass has run with a view model.
 */
package com.pelratra.android.guides.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.guides.discovery.GuideDiscoveryViewModel;
import com.pelratra.android.guides.listeners.ClickForwarder;

public class GuideDiscoveryBinding extends com.pelratra.android.guides.binding.FrontDoorGuideDiscoveryBinding implements com.pelratra.android.guides.listeners.ClickForwarder.ClickCallback {

    /**
     * With no included layouts, mapBindings has nothing to expand.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are found by id rather than by tag. title goes to slot 4 and description
        // to slot 5 of the array mapBindings returns.
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.title, 4);
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.description, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback42;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public GuideDiscoveryBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, one slot per mapped view, indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GuideDiscoveryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching slots 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[5]
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the lookup tag on each bound view. setRootTag then tags the root with this
        // binding.
        this.guideDiscoveryRoot.setTag(null);
        this.guidesList.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.seeAll.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new ClickForwarder(this, 1);
        // By now mCallback42 wraps this binding as its ClickCallback with source id 1, and
        // invalidateAll queues the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x8, a bit missing from the flag mapping below. Every mask tested in
            // executeBindings (0xf, 0xc, 0xd, 0xe, 0x8) includes it. So one pass with dirtyFlags 8
            // rereads every view model property and rebinds all views plus the click listener.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // or LiveData callback.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        
        
        // viewModel is the only variable accepted. Any other id leaves the binding untouched and
        // returns false.
        if (com.pelratra.android.guides.GuideBindingIds.viewModel == variableId) {
            setViewModel((com.pelratra.android.guides.discovery.GuideDiscoveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for visibility, 1 for
        // items.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewModelVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
        }
        // Only slots 0 and 1 are ever registered, so any other id reports no change.
        return false;
    }
    private boolean onChangeViewModelViewModelVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelViewModelVisibility, int fieldId) {
        // Only the _all field id marks bit 0x1. Any other id returns false, so no rebind is
        // requested from here.
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelItems, int fieldId) {
        // Same rule as for visibility, but marks bit 0x2, which only the 0xe mask tests.
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }



    @Override
    public void setViewModel(GuideDiscoveryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside the 0xc, 0xd and 0xe masks. So the next pass rereads every view model
            // property and moves both LiveData observers to the new instance. The view model
            // object itself is not registered for change callbacks.
            mDirtyFlags |= 0x4L;
        }
        // ViewDataBinding is itself observable, so listeners on this binding hear that viewModel
        // changed.
        notifyPropertyChanged(com.pelratra.android.guides.GuideBindingIds.viewModel);
        super.requestRebind();
    }



    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.guides.discovery.GuideDiscoveryViewModel ViewModel = mViewModel;



        // The view model is read once into a local, so a null model makes the tap do nothing.
        // sourceId and the clicked view are ignored.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {




            ViewModel.onSeeAllClicked();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change arriving during the pass
            // sets bits again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.guides.discovery.GuideDiscoveryViewModel ViewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelViewModelVisibility = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelItemsGetValue = null;
        java.lang.Boolean viewModelViewModelVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelItems = null;
        java.util.List<com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration> viewModelCheddarDecorations = null;
        androidx.recyclerview.widget.RecyclerView.OnScrollListener viewModelGuidesScrollListener = null;
        androidx.recyclerview.widget.SnapHelper viewModelCheddarSnapHelper = null;

        // 0xf covers all four bits; when none is set, no reads happen.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means the view model was replaced (0x4) or everything was invalidated (0x8).
            // These three values come from plain getters that are not observed, so only those two
            // events refresh them.
            if ((dirtyFlags & 0xcL) != 0) {


                    if (ViewModel != null) {
                        // read viewModel.cheddarDecorations()
                        viewModelCheddarDecorations = ViewModel.cheddarDecorations();
                        // read viewModel.guidesScrollListener
                        viewModelGuidesScrollListener = ViewModel.getGuidesScrollListener();
                        // read viewModel.cheddarSnapHelper()
                        viewModelCheddarSnapHelper = ViewModel.cheddarSnapHelper();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                    if (ViewModel != null) {
                        // read viewModel.viewModelVisibility
                        viewModelViewModelVisibility = ViewModel.getViewModelVisibility();
                    }

                    // Moves observer slot 0 to the current visibility LiveData. With a null view
                    // model, null is passed, which drops any earlier registration.
                    updateLiveDataRegistration(0, viewModelViewModelVisibility);


                    // getValue can be null before the LiveData holds a value, and that null then
                    // reaches setViewVisible.
                    if (viewModelViewModelVisibility != null) {
                        // read viewModel.viewModelVisibility.getValue()
                        viewModelViewModelVisibilityGetValue = viewModelViewModelVisibility.getValue();
                    }
            }
            // Example: the items LiveData emits, so onChangeViewModelItems sets 0x2. 0x2 & 0xe is
            // nonzero, but 0x2 & 0xc and 0x2 & 0xd are zero, so only the adapter items are
            // rebound.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (ViewModel != null) {
                        // read viewModel.items
                        viewModelItems = ViewModel.getItems();
                    }

                    updateLiveDataRegistration(1, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // One Boolean drives both containers, so they are shown or hidden together.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.guideDiscoveryRoot, viewModelViewModelVisibilityGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView1, viewModelViewModelVisibilityGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // All three list setters run whenever 0xc is set, even if only one of the values
            // changed.
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.guidesList, viewModelCheddarDecorations);
            com.pelratra.android.appbase.binding2.ViewBindings.setOnScrollListener(this.guidesList, viewModelGuidesScrollListener);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewSnapHelper(this.guidesList, viewModelCheddarSnapHelper);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The third argument to bindAdapterItems is always null here.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.guidesList, viewModelItemsGetValue, null);
        }
        // 0x8 comes only from invalidateAll, including the call in the constructor. setViewModel
        // does not reattach the listener; the forwarder reads mViewModel at tap time instead.
        if ((dirtyFlags & 0x8L) != 0) {

            this.seeAll.setOnClickListener(mCallback42);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.viewModelVisibility
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
    flag mapping end*/
}
