/*
 * Concrete binding for the save-to-trips select-trip dialog. It maps four views from the root,
 * reads the title, list decorations and items LiveData from a SaveToTripsViewModel, and sends taps
 * on the close view to the model's onCloseClicked. setViewModel and LiveData changes only set bits
 * in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits under
 * the object lock and updates only the views tied to the bits that were set. The items LiveData is
 * watched as local field 0, so a new item list sets bit 0x1 and reruns the adapter binding without
 * touching the title.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.callbacks.ViewClickListener;

/**
 * Implements ViewClickCallback; this binding is the callback passed to the ViewClickListener built
 * in the constructor.
 */
public class TripsDialogBinding extends SaveToTripsSelectTripDialogBinding implements ViewClickListener.ViewClickCallback {
    /**
     * Both this and sViewsWithIds are null, so mapBindings is given no included layouts and no
     * extra views looked up by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;

    @Nullable
    private final View.OnClickListener mCallback176;

    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    */
    private long mDirtyFlags = -1L;

    public TripsDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views. Index 0 is the root ConstraintLayout, indexes 1 and 2
        // are the text views handed to the superclass, and index 3 is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }

    private TripsDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
             @NonNull Object[] bindings) {
        // A local field count of 1 reserves the single observable slot, slot 0, used for
        // viewModel.items.
        super(bindingComponent, root, 1
            , (android.widget.TextView)bindings[2]
            , (android.widget.TextView)bindings[1]
            );
        // Tags are cleared once the views have been captured into fields.
        this.close.setTag(null);
        this.dialogTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        // Associates this binding with the root, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback176 = new ViewClickListener(this, 1);
        // Leaves only bit 0x4 set, so the first executeBindings sets the click listener and binds
        // every view. While no model is set, those views receive nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the initial -1. With 0x4 alone, every block in executeBindings runs on the
        // next pass.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether from a model change, an items change or full
            // invalidation, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 86, the same id that setViewModel reports through
     * notifyPropertyChanged. Any other id returns false and the value is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.trips.savetotrips.SaveToTripsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then sets bit 0x2 so the next pass rereads the title, decorations and
     * items. With a null model, that pass gives the views null text, null decorations and null
     * items.
     */
    public void setViewModel(@Nullable com.pelratra.android.trips.savetotrips.SaveToTripsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the items LiveData registered in executeBindings. No other local field
        // exists, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelItems, int fieldId) {
        // Only fieldId 0 marks items dirty. Returning true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock means a bit set while the views are updating
            // survives until the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.pelratra.android.trips.savetotrips.SaveToTripsViewModel viewModel = mViewModel;
        java.util.List<com.pelratra.android.core.decorations.SpacingItemDecoration> viewModelListDecorations = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelItems = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelItemsGetValue = null;

        // Any of the three bits leads to rereading items. For example, 0x1 from a LiveData update
        // skips the title and decoration reads but still fetches the current list.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // The title and decorations are read only when the model itself changed or
                    // everything was invalidated.
                    if ((dirtyFlags & 0x6L) != 0) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.listDecorations
                        viewModelListDecorations = viewModel.getListDecorations();
                    }
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Runs even when viewModelItems is null, keeping local field 0 pointed at the
                // current model's LiveData or at nothing.
                updateLiveDataRegistration(0, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
        }
        // Set only on full invalidation. mCallback176 never changes, so setting it on every pass
        // would change nothing.
        if ((dirtyFlags & 0x4L) != 0) {

            this.close.setOnClickListener(mCallback176);
        }
        // Example: after setViewModel the flags are 0x2, so this block applies the new title and
        // decorations while the 0x4 block above is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTitle, viewModelTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.mboundView3, viewModelListDecorations);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the list read above, which is null when there is no model or when the
            // LiveData holds no value yet.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.mboundView3, viewModelItemsGetValue, null);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.trips.savetotrips.SaveToTripsViewModel viewModel = mViewModel;



        // The model is read at click time, so a tap before setViewModel, or after it was set to
        // null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCloseClicked();
        }
    }
}
