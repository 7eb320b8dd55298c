/*
 * Maps a trip detail screen's views into the parent's fields, with the root ConstraintLayout at
 * slot 0 and eight id-mapped views at slots 1 to 8, and holds a TripDetailsViewModel. No view is
 * bound to view-model data, because executeBindings only clears mDirtyFlags. invalidateAll,
 * onFieldChange and the view-model change handler still keep the usual dirty-flag bookkeeping.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.TripNotificationsTooltipView;
import com.pelratra.android.trips.details.share.TripDetailsViewModel;

public class TripDetailsBinding extends TripDetailActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a layout id to its slot in the bindings array. The constructor casts each
     * slot to the type the parent expects, for example slot 4 to R9Toolbar and slot 8 to
     * TripNotificationsTooltipView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.imageContainer, 1);
        sViewsWithIds.put(R.id.tripImage, 2);
        sViewsWithIds.put(R.id.tripImageMask, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbarShadow, 5);
        sViewsWithIds.put(R.id.tripDetailsFragment, 6);
        sViewsWithIds.put(R.id.progressIndicator, 7);
        sViewsWithIds.put(R.id.tripNotificationsTooltip, 8);
    }

    public TripDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots are mapped: the root plus the eight ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TripDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order. It runs imageContainer
        // (1), progressIndicator (7), toolbar (4), toolbarShadow (5), tripDetailsFragment (6),
        // root (0), tripImage (2), tripImageMask (3), then the tooltip (8).
        super(bindingComponent, root, 1, (FrameLayout) bindings[1], (View) bindings[7], (R9Toolbar) bindings[4], (View) bindings[5], (FrameLayout) bindings[6], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (View) bindings[3], (TripNotificationsTooltipView) bindings[8]);
        this.mDirtyFlags = -1;
        this.tripDetailsRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((TripDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the view model. No dirty bit is set and no rebind is requested, which fits
     * executeBindings binding nothing.
     */
    public void setViewModel(TripDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Clearing the flags is all this pass does, so hasPendingBindings turns false after the first
     * run.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Only local field 0 is handled, and only its field id 0 sets bit 1. Nothing reads that bit
     * afterwards except hasPendingBindings.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((TripDetailsViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(TripDetailsViewModel ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
