/*
 * Binds a NearbyHotelsViewModel to a hotels bottom-sheet layout. The view model supplies two
 * LiveData values (visibility and hotel items) and plain values (title, button text, click
 * listener, scroll listeners), and executeBindings pushes them onto the root ConstraintLayout, the
 * title, the button and the ExplorePagerRecyclerView. Changes are tracked as bits in mDirtyFlags.
 * setViewModel, invalidateAll and the LiveData callbacks routed through onFieldChange set bits
 * under the object lock and request a rebind. executeBindings then takes and clears the bits and
 * updates only the views whose masks match, so a new view model refreshes every view.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public class ExploreHotelsBindingImpl extends ExploreMapBottomSheetHotelsBinding {

    /**
     * With no included layouts, mapBindings has no nested bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the bed view is registered by id, at slot 4, which the private constructor passes
        // on as the ImageView; the other slots are found through view tags that the constructor
        // clears afterwards.
        sViewsWithIds.put(R.id.bed, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ExploreHotelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps up to 5 views from the inflated tree into an array indexed 0 to 4, which the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExploreHotelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for hotelsVisible and slot 1 for
        // hotelItems, matching the ids used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.pelratra.android.explore.details.ExplorePagerRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used to locate views during mapping are cleared so they do not stay on the views.
        this.findMoreHotelsButton.setTag(null);
        this.hotelList.setTag(null);
        this.hotelsTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the flag for constant-null expressions. Every mask in executeBindings
                // (0xf, 0xd, 0xe, 0xc) includes it, so this single bit makes the next pass refresh
                // all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 86 is the binding id of the viewModel variable
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.details.NearbyHotelsViewModel) variable);
        }
        else {
            // Unknown ids return false, so a caller can detect a variable this layout does not
            // declare.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.explore.details.NearbyHotelsViewModel ViewModel) {
        // Bit 0x4 is contained in all three masks (0xd, 0xe, 0xc), so the next pass re-reads every
        // viewModel getter and re-registers both LiveData observers against the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id that setVariable matches, so property listeners see the viewModel
        // change.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Each
        // handler below accepts only fieldId 0; any other id returns false and sets no flag.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHotelsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHotelItems((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHotelsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHotelsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches only the 0xd mask, so a visibility change re-reads
                    // hotelsVisible and touches just the root view's visibility.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHotelItems(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelHotelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 matches only the 0xe mask, so a new item list rebinds just the list
                    // adapter.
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
            // The flags are copied and zeroed under the lock, so changes arriving during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelHotelsVisibleGetValue = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelHotelItemsGetValue = null;
        java.lang.String viewModelFindMoreButtonText = null;
        android.view.View.OnClickListener viewModelFindMoreClickListener = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelHotelItems = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHotelsVisible = null;
        com.pelratra.android.explore.details.NearbyHotelsViewModel viewModel = mViewModel;
        java.lang.String viewModelHotelsTitleText = null;
        java.util.List<androidx.recyclerview.widget.RecyclerView.OnScrollListener> viewModelGetScrollListener = null;

        // 0xf covers all four flags; if no bit is set, nothing is read and every view update below
        // is skipped.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getHotelsVisible()
                        viewModelHotelsVisible = viewModel.getHotelsVisible();
                    }
                    // Registration runs even when the view model or its LiveData is null, so the
                    // slot 0 observer always follows the current LiveData; in that case the
                    // visibility value stays null.
                    updateLiveDataRegistration(0, viewModelHotelsVisible);


                    if (viewModelHotelsVisible != null) {
                        // read viewModel.getHotelsVisible().getValue()
                        viewModelHotelsVisibleGetValue = viewModelHotelsVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getHotelItems()
                        viewModelHotelItems = viewModel.getHotelItems();
                    }
                    // Slot 1 follows the current items LiveData. When it is null, bindAdapterItems
                    // later receives a null list.
                    updateLiveDataRegistration(1, viewModelHotelItems);


                    if (viewModelHotelItems != null) {
                        // read viewModel.getHotelItems().getValue()
                        viewModelHotelItemsGetValue = viewModelHotelItems.getValue();
                    }
            }
            // Plain getters have no observer to report later changes, so they are re-read only
            // when the view model or the null flag changed.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFindMoreButtonText()
                        viewModelFindMoreButtonText = viewModel.getFindMoreButtonText();
                        // read viewModel.getFindMoreClickListener()
                        viewModelFindMoreClickListener = viewModel.getFindMoreClickListener();
                        // read viewModel.getHotelsTitleText()
                        viewModelHotelsTitleText = viewModel.getHotelsTitleText();
                        // read viewModel.getScrollListener()
                        viewModelGetScrollListener = viewModel.getScrollListener();
                    }
            }
        }
        // Example: after setViewModel the flags are 0x4, which matches 0xc, 0xe and 0xd, so all
        // views update. After only a hotelItems change the flags are 0x2, and only the 0xe block
        // below runs.
        if ((dirtyFlags & 0xcL) != 0) {

            this.findMoreHotelsButton.setOnClickListener(viewModelFindMoreClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.findMoreHotelsButton, viewModelFindMoreButtonText);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewOnScrollListeners(this.hotelList, viewModelGetScrollListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotelsTitle, viewModelHotelsTitleText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.hotelList, viewModelHotelItemsGetValue, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Visibility of the whole sheet comes from the boxed Boolean, which is null when no
            // view model or LiveData is set.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, viewModelHotelsVisibleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hotelsVisible
        flag 1 (0x2L): viewModel.hotelItems
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
