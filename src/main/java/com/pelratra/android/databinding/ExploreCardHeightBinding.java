/*
 * Binds a spacer view model's height onto the layout height of the one root view. Setting the view
 * model, or a change it reports, sets a dirty bit and requests a rebind. executeBindings then
 * takes and clears the bits under the lock and, if either bit is set, writes the height, using 0
 * when no view model is present.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExploreCardHeightBinding extends ExploreHorizontalEmptySpaceAdapterItemBinding {

    @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings is true from creation; the constructor's
     * invalidateAll then narrows it to the 0x2 bit alone.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.view.View mboundView0;

    public ExploreCardHeightBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Maps exactly one view, index 0, with no included layouts and no id lookup table, then
        // passes the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ExploreCardHeightBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, which setViewModel uses to observe the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Drops the tag used to find this view during mapping; setRootTag then stores the binding
        // itself on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first bind, so a height is applied even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // 86 is the only variable id accepted; any other id changes nothing and returns false.
            if (86 == variableId) {
                setViewModel((com.pelratra.android.explore.countries.ExploreSpacerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.countries.ExploreSpacerViewModel ViewModel) {
        // Registers the view model in slot 0 before storing it, so its later changes reach
        // onFieldChange; a null argument leaves nothing observed in that slot.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.explore.countries.ExploreSpacerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.explore.countries.ExploreSpacerViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true lets the base class schedule a
        // rebind, and other field ids are ignored.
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
            // Copying and clearing in one locked step means a change that arrives while views are
            // updated sets its bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHeight = 0;
        com.pelratra.android.explore.countries.ExploreSpacerViewModel viewModel = mViewModel;

        // Example: right after invalidateAll the flags are 0x2, 0x2 & 0x3 is nonzero, so the
        // height is read and applied even with no view model.
        if ((dirtyFlags & 0x3L) != 0) {


                // read viewModel != null ? viewModel.height : 0
                viewModelHeight = (viewModel) != (null) ? viewModel.getHeight() : 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setLayoutHeight(this.mboundView0, viewModelHeight);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
