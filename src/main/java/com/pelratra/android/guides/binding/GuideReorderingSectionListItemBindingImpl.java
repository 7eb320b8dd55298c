/*
 * Binds a section row of a reordering list by showing the ReorderingSectionItem's title in the
 * row's single TextView. Bit 0x1 marks a new or wholly changed item and bit 0x2 a full
 * invalidation; executeBindings consumes both together under the 0x3 mask.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.ui.reorder.items.ReorderingSectionItem;

public class GuideReorderingSectionListItemBindingImpl extends GuideReorderingSectionListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views exist, so the one slot mapBindings fills is the TextView in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    public GuideReorderingSectionListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GuideReorderingSectionListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the item in setViewModel.
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
            );
        this.noteText.setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the 0x3 mask in executeBindings picks up, so the title
                // is pushed on the first bind.
                mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (GuideBindingIds.viewModel == variableId) {
            setViewModel((ReorderingSectionItem) variable);
        }
        else {
            // Any other variable id is rejected so the caller knows it does not belong to this
            // row.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReorderingSectionItem ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ReorderingSectionItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReorderingSectionItem ViewModel, int fieldId) {
        // Only a whole-object change (_all) refreshes the row, so a title change shows up only
        // when the item announces it that way.
        if (fieldId == GuideBindingIds._all) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during binding queue another
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.pelratra.android.guides.ui.reorder.items.ReorderingSectionItem viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the title null, and the TextView is then given null text.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, viewModelTitle);
        }
    }
}
