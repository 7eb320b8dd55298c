/*
 * Binds a ThemeItem to a ConstraintLayout row holding a title TextView and a CheckBox whose
 * checked state follows the item's isSelected MutableLiveData. Bits in mDirtyFlags record what
 * changed: 0x1 the LiveData value, 0x2 the item, and 0x4 a full invalidate. executeBindings reads
 * the item under those bits, re-registers the LiveData observer in slot 0, and updates only the
 * views whose inputs changed. When the LiveData emits, onFieldChange sets 0x1, so the next pass
 * refreshes the checkbox without touching the title.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ExploreSelectableItemBinding extends ExploreHorizontalFiltersThemesAdapterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final TextView mboundView1;

    // binding bitmask
    private long mDirtyFlags = -1L;

    public ExploreSelectableItemBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                                        @NonNull final View root) {
        // There are three slots: 0 is the root, 1 is the title TextView, and 2 is the CheckBox
        // handed to the base class as checkBox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExploreSelectableItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 reserves one observable slot, used for item.isSelected.
        super(bindingComponent, root, 1
                , (android.widget.CheckBox) bindings[2]
        );
        this.checkBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. It lies inside both the 0x7 and 0x6 masks, so both the
            // checkbox and the title are refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 29 is the generated id of the item variable. Any other id is rejected with false.
        if (29 == variableId) {
            setItem((com.pelratra.android.explore.filters.ThemeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable final com.pelratra.android.explore.filters.ThemeItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x2 marks the item itself as replaced, which makes the next pass re-read both
            // the title and the isSelected LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and only slot 0
        // exists here.
        switch (localFieldId) {
            case 0:
                return onChangeItemIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Item, int fieldId) {
        // LiveData changes arrive with fieldId 0. Returning true tells the base class the binding
        // is dirty and needs a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean itemIsSelectedGetValue = null;
        java.lang.String itemTitle = null;
        com.pelratra.android.explore.filters.ThemeItem item = mItem;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemIsSelected = null;

        // Any bit re-reads isSelected, because either the LiveData value or the item holding it
        // may have changed.
        if ((dirtyFlags & 0x7L) != 0) {

            // The title depends only on the item, so a selection change alone (flags 0x1) skips
            // it.
            if ((dirtyFlags & 0x6L) != 0) {

                // read item.title
                itemTitle = (item != null) ? item.getTitle() : null;
            }

            // read item.isSelected
            itemIsSelected = (item != null) ? item.isSelected() : null;
            // Points slot 0 at the current item's LiveData and drops the observer on the previous
            // one. A null item leaves nothing observed.
            updateLiveDataRegistration(0, itemIsSelected);


            if (itemIsSelected != null) {
                // read item.isSelected.getValue()
                itemIsSelectedGetValue = itemIsSelected.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null value into false, so the box is unchecked when there is no
            // item or the LiveData holds no value yet.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, ViewDataBinding.safeUnbox(itemIsSelectedGetValue));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
    }

}
