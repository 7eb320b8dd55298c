/*
 * Binds a TravelPolicyViewModel to a layout made of a constraint root, a policy TextView and a
 * request-approval button. setViewModel and invalidateAll only mark bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the object lock, then
 * pushes the model's policy text, colour, icon and button visibility into the views. Bit 0x1
 * stands for the view model and bit 0x2 for a full invalidation, and only the full invalidation
 * reattaches the click listener. Button clicks come back through _internalCallbackOnClick, which
 * forwards to the model's onClick when a model is set.
 */
package com.pelratra.android.appbase.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BindingIds;

/**
 * Implements ClickCallback so the listener built in the constructor can route button clicks back
 * into this binding.
 */
public class ApprovalPolicyBindingImpl extends RequestTripApprovalBinding implements com.pelratra.android.appbase.clicklistener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Receives the policy text, its colour and its leading icon; the button itself is the
     * superclass field requestApprovalButton.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Created once in the constructor and attached to the button only when the full-invalidate bit
     * 0x2 is dirty.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ApprovalPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills a three-slot array from the inflated tree: slot 0 is the root, slot 1
        // the policy text and slot 2 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ApprovalPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field slot, used by updateRegistration(0, …) for the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.requestApprovalButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.pelratra.android.appbase.clicklistener.ClickListener(this, 1);
        // Invalidate and request the callback
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones value becomes exactly 0x2,
                // which executeBindings treats as rebind everything and attach the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows it was
        // not consumed.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.pelratra.android.tripapprovals.TravelPolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.tripapprovals.TravelPolicyViewModel ViewModel) {
        // Moves the observer in local slot 0 to the new model, so later notifications from it
        // reach onFieldChange with id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits that are already pending, such as 0x2 right after construction.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot ever registered.
                return onChangeViewModel((com.pelratra.android.tripapprovals.TravelPolicyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.tripapprovals.TravelPolicyViewModel ViewModel, int fieldId) {
        // Only the all-properties notification dirties the model; any other fieldId returns false
        // and causes no rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelratra.android.tripapprovals.TravelPolicyViewModel viewModel = mViewModel;
        // The model is copied to a local before the null check so a concurrent setViewModel cannot
        // null it between the check and the call; with no model the click does nothing.
        boolean viewModelNonNull = false;
        // viewModel != null
        viewModelNonNull = (viewModel) != (null);
        if (viewModelNonNull) {
            // viewModel.onClick()
            viewModel.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so bits set while the views are being written
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        int viewModelPolicyColor = 0;
        int viewModelPolicyIcon = 0;
        java.lang.String viewModelPolicyText = null;
        boolean viewModelApprovalButtonVisible = false;

        // localize variables for thread safety
        com.pelratra.android.tripapprovals.TravelPolicyViewModel viewModel = mViewModel;

        // viewModel != null
        boolean viewModelNonNull = (viewModel) != (null);

        // 0x3 is the model bit plus the full-invalidate bit. Example: after setViewModel alone
        // dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the getters run; with a null model the
        // defaults 0, 0, null and false are kept and still written to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelNonNull) {
                // read viewModel.policyColor
                viewModelPolicyColor = viewModel.getPolicyColor();
                // read viewModel.policyIcon
                viewModelPolicyIcon = viewModel.getPolicyIcon();
                // read viewModel.policyText
                viewModelPolicyText = viewModel.getPolicyText();
                // read viewModel.approvalButtonVisible
                viewModelApprovalButtonVisible = viewModel.getApprovalButtonVisible();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPolicyText);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.mboundView1, viewModelPolicyColor);
            com.pelratra.android.appbase.binding2.ViewBindings.setSvgDrawableIntoTextView(this.mboundView1, viewModelPolicyIcon, null, null, null);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.requestApprovalButton, viewModelApprovalButtonVisible);
        }
        // Example: dirtyFlags 0x1 gives 0x1 & 0x2 = 0, so the listener attached earlier is left
        // alone; only a full invalidation sets it again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.requestApprovalButton.setOnClickListener(mCallback4);
        }
    }
}
