/*
 * Binds a flight sort filter view model to a constraint layout sheet holding a done button, a
 * second clickable text view, another text view and a recycler view of sort items. Setting the
 * model sets dirty bit 0x2, and a change in the observed sort-items LiveData sets 0x1; each
 * requests a rebind. executeBindings takes and clears the flags and re-reads the click listeners
 * and decorations only when the model itself changed. On every pass with any flag set, it re-reads
 * the sort items and hands them to the recycler view.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.stetho.R;

public class SortFilterBinding extends FlightsHorizontalFilterSortBottomSheetBinding  {

    /**
     * No included layouts; one view is found by its id rather than by a binding tag, and the table
     * below maps that id to slot 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public SortFilterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: 0 the root layout, 1 the text view given the cancel listener,
        // 2 the recycler view, 3 the done button, 4 the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SortFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, slot 0 for the sort items; slots 3, 2 and 4 go to the
        // superclass's final view fields.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.doneButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.stops.setTag(null);
        // Stores this binding on the root so a later bind or lookup on that root returns this
        // instance.
        setRootTag(root);
        // Called last, after all views are held, because the rebind it requests writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x6 and 0x7, so the first pass sets listeners,
                // decorations and items.
                mDirtyFlags = 0x4L;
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
        // Only variable id 86 is accepted; other ids return false to show this layout has no such
        // variable.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort.FlightSortFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort.FlightSortFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 matches both masks, so a new model, or null, refreshes listeners, decorations
            // and the list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered LiveData; any other slot returns false and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSortItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole value changed; bit 0x1 matches only mask 0x7, so the list is
     * rebound while the listeners are left alone.
     */
    private boolean onChangeViewModelSortItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelSortItems, int fieldId) {
        // 0 is the id for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnFilterCancelledAndroidViewViewOnClickListenerNull1 = null;
        android.view.View.OnClickListener viewModelOnFilterAppliedAndroidViewViewOnClickListenerNull2 = null;
        java.util.List<com.pelratra.android.core.decorations.SkippableDividerItemDecoration> viewModelItemDecorationsJavaUtilListCastComKayakAndroidCoreDecorationsSkippableDividerItemDecorationNull3 = null;
        com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort.FlightSortFilterViewModel viewModel = mViewModel;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelSortItemsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelSortItems = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // 0x6 is bits 1 and 2; with a null model these stay null, so the listeners and
                // decorations set below are cleared.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.onFilterCancelled
                    viewModelOnFilterCancelledAndroidViewViewOnClickListenerNull1 = viewModel.getOnFilterCancelled();
                    // read viewModel.onFilterApplied
                    viewModelOnFilterAppliedAndroidViewViewOnClickListenerNull2 = viewModel.getOnFilterApplied();
                    // read viewModel.getItemDecorations()
                    viewModelItemDecorationsJavaUtilListCastComKayakAndroidCoreDecorationsSkippableDividerItemDecorationNull3 = viewModel.getItemDecorations();
                }


                // Read on any flag, including 0x1 alone, because a LiveData change needs its
                // current value.
                if (viewModel != null) {
                    // read viewModel.getSortItems()
                    viewModelSortItems = viewModel.getSortItems();
                }
            // A null LiveData stops observing the previous one; a new one moves the observer, so a
            // replaced model's list is no longer watched.
            updateLiveDataRegistration(0, viewModelSortItems);


            if (viewModelSortItems != null) {
                // read viewModel.getSortItems().getValue()
                viewModelSortItemsGetValue = viewModelSortItems.getValue();
            }
        }
        // For example, dirtyFlags 0x1 gives 0x1 & 0x6 = 0, so the buttons keep their listeners,
        // while 0x1 & 0x7 is nonzero, so the list below is rebound.
        if ((dirtyFlags & 0x6L) != 0) {

            this.doneButton.setOnClickListener(viewModelOnFilterAppliedAndroidViewViewOnClickListenerNull2);
            this.mboundView1.setOnClickListener(viewModelOnFilterCancelledAndroidViewViewOnClickListenerNull1);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.stops, viewModelItemDecorationsJavaUtilListCastComKayakAndroidCoreDecorationsSkippableDividerItemDecorationNull3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The items are null when there is no model, no LiveData or no value yet, and that
            // null is passed to bindAdapterItems unchanged.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.stops, viewModelSortItemsGetValue, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sortItems
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
