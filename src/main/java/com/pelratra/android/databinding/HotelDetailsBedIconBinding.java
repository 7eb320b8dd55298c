/*
 * Binds a HotelDetailsBedIconViewModel to one ImageView, the layout's root, and sets its image
 * from the model's icon value. setViewModel and invalidateAll each record a dirty bit and request
 * a rebind. executeBindings later takes and clears those bits under the object lock. If either bit
 * is set, it pushes the icon into the view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsBedIconViewModel;

public class HotelDetailsBedIconBinding extends HotelDetailsSleepingBedIconBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new view model and bit 2 marks a full invalidation. The mask 3 in
     * executeBindings tests both bits at once.
     */
    private long mDirtyFlags;
    // views
    private final ImageView mboundView0;

    // ===========================================================
    // Constructors
    // ===========================================================

    public HotelDetailsBedIconBinding(DataBindingComponent bindingComponent, View root) {
        // Only one slot is mapped, because the layout holds only the root view, stored at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HotelDetailsBedIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // This sets every bit, but invalidateAll below overwrites the value with 2, so the first
        // pass runs as a full invalidation.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so a pending model bit is replaced. The
            // result is the same, since mask 3 treats both bits alike.
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 86 is the only variable this binding accepts, and any other id returns false. An
        // object of another type makes the cast throw ClassCastException.
        if (86 == variableId) {
            setViewModel((HotelDetailsBedIconViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // ===========================================================
    // Getters & Setters
    // ===========================================================

    @Override
    public void setViewModel(HotelDetailsBedIconViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock. A change made while this pass runs
            // then sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotelDetailsBedIconViewModel viewModel = mViewModel;

        Integer androidDrawableIconVal = null;
        if ((dirtyFlags & 3L) != 0) {
                // With a null view model the icon stays null and is still passed to
                // setAndroidImageSource.
                if (viewModel != null) {
                    androidDrawableIconVal = viewModel.getIcon();
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            ImageViewBindings.setAndroidImageSource(this.mboundView0, androidDrawableIconVal);
        }
    }
}
