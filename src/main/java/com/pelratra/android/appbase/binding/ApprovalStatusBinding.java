/*
 * Pushes an ApprovalSummaryViewModel's approved, rejected and pending labels and visibility flags
 * into a layout of five views, and reads every value again whenever the view model is replaced or
 * reports a change. Setters and observable callbacks only set bits in mDirtyFlags and ask for a
 * rebind. Later, executeBindings takes those bits under the lock, clears them and writes all the
 * views in one pass. Bit 0x1 marks the view model and bit 0x2 marks a full invalidation, and
 * either one triggers the same complete refresh.
 */
package com.pelratra.android.appbase.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.tripapprovals.ApprovalSummaryViewModel;

public class ApprovalStatusBinding extends BusinessTripStatusBinding {

    /**
     * There are no included layouts and no id-to-index map, so mapBindings places the five views
     * by their layout tags alone, with index 0 as the root LinearLayout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final View mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any bind
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ApprovalStatusBinding(DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private ApprovalStatusBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observation slots, and slot 0 is where setViewModel registers the
        // view model.
        super(bindingComponent, view, 1
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag only serves to place its view in the bindings array, so it is reset to null
        // once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(view);
        // Queues the first full bind so the views get values, null text and false flags, even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x2 already covers whatever 0x1 would, since
            // executeBindings tests both bits with the same 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x2 left by construction until the
            // first bind runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ApprovalSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ApprovalSummaryViewModel ViewModel) {
        // Moves observation slot 0 to the new view model, so its property changes come back
        // through onFieldChange; passing null leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ApprovalSummaryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ApprovalSummaryViewModel ViewModel, int fieldId) {
        // Only a BR._all notification marks the view model dirty and returns true; a report for
        // one named property is ignored here, so the view model must notify with _all for these
        // views to refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so bits set by another thread while the
        // views are being written survive for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRejectedVisibility = false;
        boolean viewModelApprovedDividerVisibility = false;
        java.lang.String viewModelApprovedLabel = null;
        java.lang.String viewModelRejectedLabel = null;
        boolean viewModelApprovedVisibility = false;
        boolean viewModelPendingVisibility = false;
        com.pelratra.android.tripapprovals.ApprovalSummaryViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every local keeps its default, so both labels get null
                // text and every visibility call receives false.
                if (viewModel != null) {
                    // read viewModel.rejectedVisibility
                    viewModelRejectedVisibility = viewModel.getRejectedVisibility();
                    // read viewModel.approvedDividerVisibility
                    viewModelApprovedDividerVisibility = viewModel.getApprovedDividerVisibility();
                    // read viewModel.approvedLabel
                    viewModelApprovedLabel = viewModel.getApprovedLabel();
                    // read viewModel.rejectedLabel
                    viewModelRejectedLabel = viewModel.getRejectedLabel();
                    // read viewModel.approvedVisibility
                    viewModelApprovedVisibility = viewModel.getApprovedVisibility();
                    // read viewModel.pendingVisibility
                    viewModelPendingVisibility = viewModel.getPendingVisibility();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Text and visibility are written together for each label; mboundView2 is a plain View
            // that only receives the approved-divider flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelApprovedLabel);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView1, viewModelApprovedVisibility);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView2, viewModelApprovedDividerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRejectedLabel);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView3, viewModelRejectedVisibility);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView4, viewModelPendingVisibility);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
