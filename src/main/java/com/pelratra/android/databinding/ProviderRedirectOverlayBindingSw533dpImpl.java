/*
 * Binds a redirect-overlay view model to the overlay's views. Button text, description and
 * provider name come from String LiveData, root visibility from an Integer LiveData, and the title
 * from a plain getter. The view model is observed in local field 4 and its four LiveData in fields
 * 0 to 3. Each change ORs its own bit into mDirtyFlags, and executeBindings re-reads only the
 * expressions whose mask meets a set bit. A close-button click is routed back through
 * _internalCallbackOnClick to the view model's closeOverlay, and the progress bar call runs only
 * on full invalidation.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Implementing ViewClickCallback lets the binding itself serve as the callback passed to the
 * ViewClickListener created in the constructor.
 */
public class ProviderRedirectOverlayBindingSw533dpImpl extends ProviderRedirectOverlayBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven id-only views go into slots 6 to 12; slots 0 to 5 hold the root and the five views
     * that carry binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.providerRedirectDetails, 6);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.providerRedirectDisclaimer, 7);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.providerRedirectProgressDotStart, 8);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.providerRedirectProgressDotEnd, 9);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.brandName, 10);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.arrowRight, 11);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.providerRedirectImage, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ProviderRedirectOverlayBindingSw533dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, five tagged views and seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProviderRedirectOverlayBindingSw533dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the local field count: four LiveData slots plus the view model in slot 4. The array
        // entries are passed in the superclass constructor's parameter order, not slot order.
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
        // closeButton is a superclass field, so it can only be touched after super() returns;
        // rootLayout is this class's own field and is assigned from slot 0 next.
        this.closeButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.providerName.setTag(null);
        this.providerRedirectDescription.setTag(null);
        this.providerRedirectProgressBar.setTag(null);
        this.providerRedirectTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, yet every mask in executeBindings includes that bit, so all
                // expressions are re-read and the one-time close listener and progress call also
                // run.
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
        // 86 is the viewModel variable id; any other id returns false.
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
        // Registration comes before the assignment: it stops observing the earlier view model and
        // observes the new one in slot 4, so its whole-object changes reach onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every field mask (0x31, 0x32, 0x30, 0x34, 0x38), so a new view
            // model re-fetches every LiveData and the title.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are the LiveData re-registered in executeBindings and slot 4 is the view
        // model; the handlers below differ only in the bit they set.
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
        // Only fieldId 0 counts; any other id returns false and schedules nothing. A new button
        // text sets 0x1, which meets only the 0x31 mask, so only the button text is re-read and
        // set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 meets only the 0x32 mask, so a visibility change touches nothing but the
                    // root's visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 meets only 0x34, limiting the rebind to the description.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProviderName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProviderName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 meets only 0x38, limiting the rebind to the provider name.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.web.redirect.RedirectOverlayViewModel ViewModel, int fieldId) {
        // For the view model, only fieldId 0 marks it dirty. Notifications with other field ids
        // return false, so they neither refresh the title nor re-fetch the LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelButtonText = null;
        java.lang.Integer viewModelIsVisibleGetValue = null;
        int viewModelIsVisibleViewVISIBILITYGONEInt0Int1ViewVISIBLE = 0;
        java.lang.String viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelButtonTextGetValue = null;
        java.lang.String viewModelDescriptionGetValue = null;
        com.pelratra.android.web.redirect.RedirectOverlayViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProviderName = null;
        java.lang.String viewModelProviderNameGetValue = null;

        // 0x3f is all six bits; each inner block tests its own bit together with 0x10 and 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {


            // For example, flags 0x1 from a button-text change give 0x1 & 0x31 = 0x1, so this
            // block runs. Meanwhile 0x1 & 0x32, 0x30, 0x34 and 0x38 are all 0, so the other reads
            // are skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }
                    // Re-registering on each pass keeps slot 0 on whichever LiveData the current
                    // view model returns; a null view model unregisters it.
                    updateLiveDataRegistration(0, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read ViewModel.buttonText.getValue()
                        viewModelButtonTextGetValue = viewModelButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isVisible
                        viewModelIsVisible = viewModel.isVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsVisible);


                    // A missing LiveData or value leaves the Integer null, which safeUnbox turns
                    // into 0, View.VISIBLE. Otherwise the integer goes to setVisibility unchanged,
                    // so a value of 8 hides the root as View.GONE.
                    if (viewModelIsVisible != null) {
                        // read ViewModel.isVisible.getValue()
                        viewModelIsVisibleGetValue = viewModelIsVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isVisible.getValue())
                    viewModelIsVisibleViewVISIBILITYGONEInt0Int1ViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVisibleGetValue);
            }
            // The title comes from a plain getter, not LiveData, so its mask 0x30 has no bit of
            // its own. It refreshes only when the view model is set, reports a whole change, or
            // everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(2, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read ViewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.providerName
                        viewModelProviderName = viewModel.getProviderName();
                    }
                    updateLiveDataRegistration(3, viewModelProviderName);


                    if (viewModelProviderName != null) {
                        // read ViewModel.providerName.getValue()
                        viewModelProviderNameGetValue = viewModelProviderName.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // This runs only when 0x20 is set, which only invalidateAll does, so the listener and
            // the progress call with the constant 5 are applied once per full invalidation rather
            // than on each data change.
            this.closeButton.setOnClickListener(mCallback1);
            com.pelratra.android.web.redirect.ProgressBarAnimator.setAnimatedProgress(this.providerRedirectProgressBar, 5);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Each setter uses the same mask as its read above, so a value is written only in
            // batches where it was re-read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeButton, viewModelButtonTextGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.rootLayout.setVisibility(viewModelIsVisibleViewVISIBILITYGONEInt0Int1ViewVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerName, viewModelProviderNameGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerRedirectDescription, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerRedirectTitle, viewModelTitle);
        }
    }
    /**
     * sourceId is ignored because there is a single listener, and a click made while no view model
     * is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.web.redirect.RedirectOverlayViewModel viewModel = mViewModel;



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
