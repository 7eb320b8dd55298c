/*
 * Binds a PolicyBadgeViewModel onto a badge layout made of a ConstraintLayout root, a Space and
 * two TextViews. It pushes text, color and background resources, an icon, visibility, enabled
 * state, bold styling and a click handler into those views. Setting the view model, or an
 * all-properties change on it, sets a dirty bit and requests a rebind. executeBindings later takes
 * and clears the bits under the instance lock, reads every getter once and writes every view in
 * one pass. A null view model leaves all values at their defaults: null text, resource id 0, false
 * flags and no click listener.
 */
package com.pelratra.android.appbase.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.tripapprovals.PolicyBadgeViewModel;

public class ApprovalButtonBindingImpl extends BusinessTripBadgeBinding  {

    /**
     * With no included layouts and no views looked up by id alone, mapBindings locates all four
     * views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mboundView0;
    // variables
    private ViewModelClickListener mViewModelClickListener;

    public ApprovalButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated hierarchy into an array of four view slots, which the private
        // constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ApprovalButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only field 0, the view model, is used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (Space) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Clearing the tags drops the markers that mapBindings used to find these views.
        this.gap.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.policy.setTag(null);
        this.requestApprovalButton.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view returns it.
        setRootTag(root);
        // Forces a first full bind before any view model is set, so the views start from default
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The single 0x2 bit stands for everything, and
                // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask. For example, a
                // fresh binding holds 0x2, which passes (0x2 & 0x3) != 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so a flag set on another
        // thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any variable id other than BR.viewModel. Passing an object of another
        // type for viewModel throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PolicyBadgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PolicyBadgeViewModel ViewModel) {
        // Moves the change listener from the previous view model to this one as local field 0, so
        // later notifications arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after the constructor leaves 0x2, this gives 0x2 | 0x1 = 0x3. The next
            // executeBindings resets it to 0.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object that its viewModel property changed; the view
        // refresh itself comes from requestRebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PolicyBadgeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PolicyBadgeViewModel ViewModel, int fieldId) {
        // Only a whole-object notification marks the binding dirty. A notification for a single
        // property id returns false, and the views keep their old values.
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
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means a change that arrives while the views are
        // written below sets fresh flags and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPolicyText = null;
        PolicyBadgeViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelClickListenerAndroidViewViewOnClickListener = null;
        java.lang.Integer viewModelBackground = null;
        java.lang.Integer viewModelApprovalButtonColor = null;
        java.lang.String viewModelApprovalButtonText = null;
        int safeUnboxViewModelApprovalButtonColor = 0;
        boolean viewModelGapVisible = false;
        boolean viewModelApprovalButtonEnabled = false;
        boolean viewModelBadgeVisible = false;
        boolean viewModelPolicyVisible = false;
        java.lang.Integer viewModelPolicyColor = null;
        java.lang.Integer viewModelPolicyIcon = null;
        boolean viewModelApprovalButtonVisible = false;
        int safeUnboxViewModelBackground = 0;
        int safeUnboxViewModelPolicyColor = 0;
        boolean viewModelApprovalButtonBold = false;

        // Either bit, a replaced view model or a full invalidation, makes every getter be read;
        // there is no bit per property.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model every local keeps the default declared above. The three
                // Integer values stay null, and safeUnbox turns each into 0.
                if (viewModel != null) {
                    // read viewModel.policyText
                    viewModelPolicyText = viewModel.getPolicyText();
                    // read viewModel.approvalButtonEnabled
                    viewModelApprovalButtonEnabled = viewModel.getApprovalButtonEnabled();
                    // read viewModel.gapVisible
                    viewModelGapVisible = viewModel.getGapVisible();
                    // read viewModel::onClick
                    viewModelClickListenerAndroidViewViewOnClickListener = (((mViewModelClickListener == null) ? (mViewModelClickListener = new ViewModelClickListener()) : mViewModelClickListener).setValue(viewModel));
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                    // read viewModel.approvalButtonVisible
                    viewModelApprovalButtonVisible = viewModel.getApprovalButtonVisible();
                    // read viewModel.badgeVisible
                    viewModelBadgeVisible = viewModel.getBadgeVisible();
                    // read viewModel.policyVisible
                    viewModelPolicyVisible = viewModel.getPolicyVisible();
                    // read viewModel.approvalButtonColor
                    viewModelApprovalButtonColor = viewModel.getApprovalButtonColor();
                    // read viewModel.policyColor
                    viewModelPolicyColor = viewModel.getPolicyColor();
                    // read viewModel.policyIcon
                    viewModelPolicyIcon = viewModel.getPolicyIcon();
                    // read viewModel.approvalButtonText
                    viewModelApprovalButtonText = viewModel.getApprovalButtonText();
                    // read viewModel.approvalButtonBold
                    viewModelApprovalButtonBold = viewModel.getApprovalButtonBold();
                }


                // read safeUnbox(viewModel.background)
                safeUnboxViewModelBackground = ViewDataBinding.safeUnbox(viewModelBackground);
                // read safeUnbox(viewModel.approvalButtonColor)
                safeUnboxViewModelApprovalButtonColor = ViewDataBinding.safeUnbox(viewModelApprovalButtonColor);
                // read safeUnbox(viewModel.policyColor)
                safeUnboxViewModelPolicyColor = ViewDataBinding.safeUnbox(viewModelPolicyColor);
        }
        // Every bound attribute is rewritten on each pass, even when only one value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setViewVisible(this.gap, viewModelGapVisible);
            ViewBindings.setBackgroundResource(this.mboundView0, safeUnboxViewModelBackground);
            ViewBindings.setViewVisible(this.mboundView0, viewModelBadgeVisible);
            TextViewBindingAdapter.setText(this.policy, viewModelPolicyText);
            ViewBindings.setTextColorId(this.policy, safeUnboxViewModelPolicyColor);
            ViewBindings.setViewVisible(this.policy, viewModelPolicyVisible);
            // The icon goes into the first of four drawable arguments; the other three are null.
            ViewBindings.setSvgDrawableIntoTextView(this.policy, viewModelPolicyIcon, null, null, null);
            this.requestApprovalButton.setEnabled(viewModelApprovalButtonEnabled);
            // When the view model is null this listener is null, which removes any earlier click
            // handler from the button.
            this.requestApprovalButton.setOnClickListener(viewModelClickListenerAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.requestApprovalButton, viewModelApprovalButtonText);
            ViewBindings.setTextBold(this.requestApprovalButton, viewModelApprovalButtonBold);
            ViewBindings.setTextColorId(this.requestApprovalButton, safeUnboxViewModelApprovalButtonColor);
            ViewBindings.setViewVisible(this.requestApprovalButton, viewModelApprovalButtonVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * Target of the forwarded click. It is replaced on each executeBindings pass that has a
         * non-null view model.
         */
        private PolicyBadgeViewModel value;
        public ViewModelClickListener setValue(PolicyBadgeViewModel value) {
            this.value = value;
            // Returning null for a null value lets executeBindings clear the button's listener.
            // This instance is therefore attached only while it holds a view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the view model's onClick.
            this.value.onClick(arg0); 
        }
    }
}
