/*
 * Shows a StayDetailsReviewSectionCountItem's label text in a single TextView that is also the
 * layout's root. setModel stores the item, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings clears the mask under the instance lock and, when bit 0x1 or 0x2 was set, copies
 * getLabelText into the view. The constructor's invalidateAll sets 0x2, so the first pass always
 * runs.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ReviewCountBinding extends com.pelratra.android.databinding.StayDetailsReviewSectionCountBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ReviewCountBinding(DataBindingComponent bindingComponent, View root) {
        // One slot only: the root itself, index 0, is the reviewCount TextView handed to the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ReviewCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.reviewCount.setTag(null);
        setRootTag(root);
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
        // Returns true while any bit is set, including the 0x2 left by the constructor before the
        // first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 38 is the only one handled. Other ids return false without touching mModel.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel.StayDetailsReviewSectionCountItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel.StayDetailsReviewSectionCountItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelLabelText = null;
        com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel.StayDetailsReviewSectionCountItem model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model keeps the label null, which clears whatever count a reused view
                // showed before.
                if (model != null) {
                    // read model.labelText
                    modelLabelText = model.getLabelText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCount, modelLabelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
