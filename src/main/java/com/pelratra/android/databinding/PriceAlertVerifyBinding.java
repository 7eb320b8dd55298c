/*
 * Binds a StrongOptinViewModel to a dialog with content, error, loading and success sections, a
 * resend control and two close controls. Four MutableLiveData Booleans from the view model each
 * drive the visibility of one section. Their changes, and setting a new view model, set bits in
 * mDirtyFlags, and executeBindings reapplies only the affected sections. The click listeners do
 * not capture the view model. Each carries a numeric source id, and _internalCallbackOnClick reads
 * the current view model at click time and calls onCloseClick or onResendClick. Only the four
 * LiveData are observed, at local field ids 0 to 3; the view model itself is not.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.stetho.R;
import com.pelratra.android.pricealerts.optin.StrongOptinViewModel;

public class PriceAlertVerifyBinding extends PriceAlertsStrongOptinDialogBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Four views without binding expressions are still placed into the bindings array by view
        // id, at slots 8 to 11, so the superclass can hold them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(com.google.ar.sceneform.R.id.message, 9);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.successTitle, 10);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.successMessage, 11);
    }

    /**
     * The root FrameLayout from slot 0 and the close label from slot 7 are kept here; the
     * superclass receives the other slots.
     */
    private final FrameLayout rootFrame;
    private final TextView closeLabel;
    // listeners
    private final android.view.View.OnClickListener errorClickListener;
    /**
     * Each listener is created once in the constructor and is not replaced later.
     */
    private final android.view.View.OnClickListener closeLabelClickListener;
    private final android.view.View.OnClickListener closeClickListener;
    private final android.view.View.OnClickListener resendClickListener;
    /**
     * Bits: 0x1 error visible, 0x2 content visible, 0x4 success visible, 0x8 loading visible, 0x10
     * view model, 0x20 full rebind. It starts at -1L until the constructor's invalidateAll sets
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    public PriceAlertVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots, 0 to 11. Slots 8 to 11 come from sViewsWithIds and the rest from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PriceAlertVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local field ids, matching the four LiveData in
        // onFieldChange. The cast order must match the superclass constructor's parameters.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.pelratra.android.appbase.ui.component.EmptyExplanationLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
        );
        this.close.setTag(null);
        this.content.setTag(null);
        this.error.setTag(null);
        this.loading.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.closeLabel = (android.widget.TextView) bindings[7];
        this.closeLabel.setTag(null);
        this.resend.setTag(null);
        this.success.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        errorClickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 3);
        // Including the error listener above, the source ids map to cases in
        // _internalCallbackOnClick: 1 (close) and 4 (close label) call onCloseClick, and 2
        // (resend) and 3 (error) call onResendClick.
        closeLabelClickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 4);
        closeClickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        resendClickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        // The listeners must exist before this call, because the first pass, driven by 0x20,
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every block in executeBindings tests 0x20, so this bit alone reruns all of them. It
            // is also the only bit that attaches the click listeners.
            mDirtyFlags = 0x20L;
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
        // Only variable id 86 is accepted. Other ids return false and leave the binding unchanged.
        if (86 == variableId) {
            setViewModel((StrongOptinViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(StrongOptinViewModel ViewModel) {
        // The view model is not registered for observation; only this setter marks it dirty.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is part of every LiveData mask, so all four sections are fetched again. The
            // listeners are not re-attached, because they read mViewModel at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 match the updateLiveDataRegistration calls in executeBindings; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelContentVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSuccessVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        // Only fieldId 0 sets 0x1. The 0x31 blocks test that bit, so only the error view is
        // refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelContentVisible, int fieldId) {
        // Sets 0x2, which the 0x32 blocks test to refresh the content section.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuccessVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuccessVisible, int fieldId) {
        // Sets 0x4, which the 0x34 blocks test to refresh the success section.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingVisible, int fieldId) {
        // Sets 0x8, which the 0x38 blocks test to refresh the loading indicator.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives mid-pass sets a
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The null defaults carry through when the view model is null, so each section receives a
        // null visibility value.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingVisible = null;
        java.lang.Boolean viewModelContentVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelErrorVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSuccessVisible = null;
        java.lang.Boolean viewModelSuccessVisibleGetValue = null;
        com.pelratra.android.pricealerts.optin.StrongOptinViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelErrorVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelContentVisible = null;
        java.lang.Boolean viewModelLoadingVisibleGetValue = null;

        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 means the error LiveData, the view model or a full rebind. Example: if only the
            // error LiveData fires, the flags are 0x1; 0x1 & 0x31 is non-zero but 0x1 & 0x32, 0x34
            // and 0x38 are all zero, so only the error view updates.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getErrorVisible()
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
                // Registers whatever LiveData the current view model returns at local id 0. This
                // runs even when it is null, so observation follows a view model swap.
                updateLiveDataRegistration(0, viewModelErrorVisible);


                if (viewModelErrorVisible != null) {
                    // read viewModel.getErrorVisible().getValue()
                    viewModelErrorVisibleGetValue = viewModelErrorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getContentVisible()
                    viewModelContentVisible = viewModel.getContentVisible();
                }
                updateLiveDataRegistration(1, viewModelContentVisible);


                if (viewModelContentVisible != null) {
                    // read viewModel.getContentVisible().getValue()
                    viewModelContentVisibleGetValue = viewModelContentVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSuccessVisible()
                    viewModelSuccessVisible = viewModel.getSuccessVisible();
                }
                updateLiveDataRegistration(2, viewModelSuccessVisible);


                if (viewModelSuccessVisible != null) {
                    // read viewModel.getSuccessVisible().getValue()
                    viewModelSuccessVisibleGetValue = viewModelSuccessVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLoadingVisible()
                    viewModelLoadingVisible = viewModel.getLoadingVisible();
                }
                updateLiveDataRegistration(3, viewModelLoadingVisible);


                if (viewModelLoadingVisible != null) {
                    // read viewModel.getLoadingVisible().getValue()
                    viewModelLoadingVisibleGetValue = viewModelLoadingVisible.getValue();
                }
            }
        }
        // Listeners are attached only on a full rebind. A new view model (0x10) does not reach
        // this block, which is enough because each click looks up mViewModel itself.
        if ((dirtyFlags & 0x20L) != 0) {

                // read viewModel::onCloseClick
                this.close.setOnClickListener(closeClickListener);
                // read viewModel::onResendClick
                this.error.setOnClickListener(errorClickListener);
                // read viewModel::onCloseClick
                this.closeLabel.setOnClickListener(closeLabelClickListener);
                // read viewModel::onResendClick
                this.resend.setOnClickListener(resendClickListener);
        }
        // Each visibility uses the same mask as its fetch, so the value applied here was read in
        // this pass.
        if ((dirtyFlags & 0x32L) != 0) {

                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.content, viewModelContentVisibleGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.error, viewModelErrorVisibleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.loading, viewModelLoadingVisibleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.success, viewModelSuccessVisibleGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each ViewClickListener in the constructor.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.pelratra.android.pricealerts.optin.StrongOptinViewModel viewModel = mViewModel;
                // A click before any view model is set, or after it is set to null, does nothing.
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.pelratra.android.pricealerts.optin.StrongOptinViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onResendClick();
                }
                break;
            }
            // Clicking the error section calls the same onResendClick as the resend control.
            case 3: {
                // localize variables for thread safety
                com.pelratra.android.pricealerts.optin.StrongOptinViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onResendClick();
                }
                break;
            }
            // The close label calls the same onCloseClick as the close control.
            case 4: {
                // localize variables for thread safety
                com.pelratra.android.pricealerts.optin.StrongOptinViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
            }
        }
    }
}
