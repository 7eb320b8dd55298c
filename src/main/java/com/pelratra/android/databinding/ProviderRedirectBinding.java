/*
 * Drives the provider redirect overlay from a RedirectOverlayViewModel: title, provider name,
 * description, close-button text, root visibility and a progress bar call. Four MutableLiveData
 * values are observed in slots 0 to 3 and the view model itself in slot 4, and onFieldChange maps
 * each change to its own bit in mDirtyFlags. setViewModel raises 0x10 and invalidateAll sets 0x20.
 * executeBindings snapshots the bits, reads and re-registers only the LiveData whose mask matches,
 * then writes the matching views. A close-button click goes through a ViewClickListener to
 * _internalCallbackOnClick, which calls closeOverlay on the view model.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public class ProviderRedirectBinding extends ProviderRedirectOverlayBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are located by id into slots 6 to 12 and handed to the parent as plain
     * fields. None of them is written in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.providerRedirectDetails, 6);
        sViewsWithIds.put(R.id.providerRedirectDisclaimer, 7);
        sViewsWithIds.put(R.id.providerRedirectProgressDotStart, 8);
        sViewsWithIds.put(R.id.providerRedirectProgressDotEnd, 9);
        sViewsWithIds.put(R.id.brandName, 10);
        sViewsWithIds.put(R.id.arrowRight, 11);
        sViewsWithIds.put(R.id.providerRedirectImage, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback156;

    public ProviderRedirectBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses thirteen slots, 0 to 12: slots 0 to 5 come from layout tags and the rest from the
        // id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProviderRedirectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves observation slots 0 to 4, matching the slot numbers used by
        // updateRegistration, updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[11]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[10]
            , (android.widget.Button) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.providerName.setTag(null);
        this.providerRedirectDescription.setTag(null);
        this.providerRedirectProgressBar.setTag(null);
        this.providerRedirectTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback156 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // The click listener built just above receives this binding as its callback and the source
        // id 1. It is attached only under bit 0x20. invalidateAll sets that bit, and since every
        // mask in executeBindings includes it, the first pass writes all views, attaches the
        // listener and makes the progress call even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones start value and any pending bits. Since 0x20
                // matches every mask, nothing is skipped.
                mDirtyFlags = 0x20L;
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
        // Only id 86, the id setViewModel reports through notifyPropertyChanged, is handled. Other
        // ids return false, and a wrong-typed value under 86 throws ClassCastException at the
        // cast.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.web.redirect.RedirectOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.web.redirect.RedirectOverlayViewModel ViewModel) {
        // Observes the view model in slot 4 before storing it. A whole-object change notified with
        // field id 0 then sets 0x10 through onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every data mask (0x31, 0x32, 0x30, 0x34, 0x38) but is not 0x20. A new
            // view model therefore rereads every value and re-registers all LiveData without
            // reattaching the click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the first argument of the registration calls. An unknown
        // slot returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelProviderName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.pelratra.android.web.redirect.RedirectOverlayViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelButtonText, int fieldId) {
        // Only field id 0 marks bit 0x1. Returning true tells ViewDataBinding the binding is
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A visibility change sets 0x2, which among the per-view masks only 0x32 includes.
     */
    private boolean onChangeViewModelIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A description change sets 0x4, matched among the per-view masks only by 0x34.
     */
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Re-marks every data value through 0x10 when the view model itself reports a change with
     * field id 0.
     */
    private boolean onChangeViewModel(com.pelratra.android.web.redirect.RedirectOverlayViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A provider name change sets 0x8, matched among the per-view masks only by 0x38.
     */
    private boolean onChangeViewModelProviderName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProviderName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so LiveData updates arriving during this
        // pass raise new bits and cause another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.web.redirect.RedirectOverlayViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProviderName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelButtonTextGetValue = null;
        java.lang.String viewModelProviderNameGetValue = null;
        int viewModelIsVisibleNull0 = 0;
        java.lang.Integer viewModelIsVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIsVisible = null;
        java.lang.String viewModelDescriptionNull1GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelButtonText = null;
        java.lang.String viewModelTitle = null;

        // 0x3f is the union of all six bits, so every read below is skipped when none is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a new buttonText value sets only 0x1. 0x1 & 0x31 is nonzero while 0x1 &
            // 0x32, 0x30, 0x34 and 0x38 are all zero, so only the button text is reread and
            // rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }
                    // Registering the current LiveData, or null when the view model is null, keeps
                    // slot 0 pointed at the object now in use.
                    updateLiveDataRegistration(0, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.getValue()
                        viewModelButtonTextGetValue = viewModelButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVisible
                        viewModelIsVisible = viewModel.isVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsVisible);


                    if (viewModelIsVisible != null) {
                        // read viewModel.isVisible.getValue()
                        viewModelIsVisibleGetValue = viewModelIsVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVisible.getValue())
                    viewModelIsVisibleNull0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVisibleGetValue);
            }
            // The title is a plain value, not LiveData, so it is reread only when the view model
            // is replaced or on a full rebind (0x10 or 0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(2, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionNull1GetValue = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.providerName
                        viewModelProviderName = viewModel.getProviderName();
                    }
                    updateLiveDataRegistration(3, viewModelProviderName);


                    if (viewModelProviderName != null) {
                        // read viewModel.providerName.getValue()
                        viewModelProviderNameGetValue = viewModelProviderName.getValue();
                    }
            }
        }
        // Only a full rebind reaches this block, since no other path sets 0x20.
        if ((dirtyFlags & 0x20L) != 0) {

            this.closeButton.setOnClickListener(mCallback156);
            // The fixed value 5 is passed on every full rebind, independent of the view model.
            com.pelratra.android.web.redirect.ProgressBarAnimator.setAnimatedProgress(this.providerRedirectProgressBar, 5);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeButton, viewModelButtonTextGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null view model, a null LiveData or a null value unboxes to 0, which is
            // View.VISIBLE, so the overlay shows unless isVisible holds another value.
            this.mboundView0.setVisibility(viewModelIsVisibleNull0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerName, viewModelProviderNameGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerRedirectDescription, viewModelDescriptionNull1GetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerRedirectTitle, viewModelTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.web.redirect.RedirectOverlayViewModel viewModel = mViewModel;



        // The view model is read once into a local and checked, so a click while it is null does
        // nothing. The sourceId argument is not consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.closeOverlay();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonText
        flag 1 (0x2L): viewModel.isVisible
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel.providerName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
