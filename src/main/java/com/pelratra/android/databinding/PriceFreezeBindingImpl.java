/*
 * Binds the price freeze lookup form, whose layout has several root views, to its view model.
 * Email and reference code are two-way: executeBindings writes their LiveData values into the two
 * input layouts, and inverse listeners copy typed text back into the same LiveData. A third
 * LiveData, the lookup-enabled mediator, decides whether the search view is enabled, and a click
 * on it calls onLookupClicked. setViewModel raises bit 0x8, each observed change raises its own
 * bit through onFieldChange, and invalidateAll raises 0x10, which also attaches the listeners.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.TextViewBindings;

public class PriceFreezeBindingImpl extends PriceFreezeLookupViewBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback141;
    /**
     * Copies the email input's text into viewModel.email. Nothing happens when the view model or
     * that LiveData is null. The local copy of mViewModel keeps the checks and the write on one
     * instance.
     */
    private androidx.databinding.InverseBindingListener pfEmailprefillTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindings.getText(pfEmail);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getEmail()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetEmail = null;
            // viewModel
            com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel viewModel = mViewModel;
            // viewModel.getEmail() != null
            boolean viewModelGetEmailJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelGetEmail = viewModel.getEmail();

                viewModelGetEmailJavaLangObjectNull = (viewModelGetEmail) != (null);
                if (viewModelGetEmailJavaLangObjectNull) {




                    viewModelGetEmail.setValue(text);
                }
            }
        }
    };
    /**
     * Works like the email listener, but reads the reference code input and writes
     * viewModel.referenceCode, with the same null checks.
     */
    private androidx.databinding.InverseBindingListener pfReferenceCodeprefillTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindings.getText(pfReferenceCode);
            // localize variables for thread safety
            // viewModel.getReferenceCode()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetReferenceCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel viewModel = mViewModel;
            // viewModel.getReferenceCode() != null
            boolean viewModelGetReferenceCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelGetReferenceCode = viewModel.getReferenceCode();

                viewModelGetReferenceCodeJavaLangObjectNull = (viewModelGetReferenceCode) != (null);
                if (viewModelGetReferenceCodeJavaLangObjectNull) {




                    viewModelGetReferenceCode.setValue(text);
                }
            }
        }
    };

    public PriceFreezeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // There are 4 slots, all bound: index 0 is the subtitle, 1 and 2 are the inputs, and 3 is
        // the search view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private PriceFreezeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root, while setRootTag below tags every root. 3 is the
        // count of observed LiveData fields, cases 0 to 2 of onFieldChange.
        super(bindingComponent, roots[0], 3
            , (com.pelratra.android.appbase.ui.component.KayakTextInputLayout) bindings[1]
            , (com.pelratra.android.appbase.ui.component.KayakTextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[0]
            );
        this.pfEmail.setTag(null);
        this.pfReferenceCode.setTag(null);
        this.pfSearch.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback141 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask of executeBindings, so this refreshes all values and
                // re-attaches the text and click listeners.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 86 matches the id that setViewModel passes to notifyPropertyChanged; other ids return
        // false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new view model rereads all three
            // LiveData and moves each observer onto the new objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelReferenceCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                // This field is registered as a MediatorLiveData but handled like the other two:
                // fieldId 0 raises its bit.
                return onChangeViewModelLookupEnabledMediator((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReferenceCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReferenceCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLookupEnabledMediator(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelLookupEnabledMediator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a change arriving during the bind
        // raises a fresh bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGetValue = null;
        java.lang.Boolean viewModelLookupEnabledMediatorGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelLookupEnabledMediator = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelReferenceCode = null;
        java.lang.String viewModelReferenceCodeGetValue = null;
        boolean viewModelLookupEnabledMediatorGetValueViewDataBindingSafeUnboxViewModelLookupEnabledMediatorGetValueJavaLangBooleanFalse = false;
        com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmail = null;

        // 0x1f covers all five bits. Each inner mask is one field's bit plus 0x8 and 0x10. For
        // example, a reference code change gives flags 0x2, which only 0x1a matches.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.email
                    viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                // The observer is registered under field id 0, which is the case in onFieldChange
                // that raises bit 0x1. With a null view model, null is passed and nothing is
                // observed.
                updateLiveDataRegistration(0, viewModelEmail);

                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.referenceCode
                    viewModelReferenceCode = null;
                if (viewModel != null) {
                    viewModelReferenceCode = viewModel.getReferenceCode();
                }
                updateLiveDataRegistration(1, viewModelReferenceCode);

                if (viewModelReferenceCode != null) {
                    // read viewModel.referenceCode.getValue()
                    viewModelReferenceCodeGetValue = viewModelReferenceCode.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.lookupEnabledMediator
                    viewModelLookupEnabledMediator = null;
                if (viewModel != null) {
                    viewModelLookupEnabledMediator = viewModel.getLookupEnabledMediator();
                }
                updateLiveDataRegistration(2, viewModelLookupEnabledMediator);

                if (viewModelLookupEnabledMediator != null) {
                    // read viewModel.lookupEnabledMediator.getValue()
                    viewModelLookupEnabledMediatorGetValue = viewModelLookupEnabledMediator.getValue();
                }


                // safeUnbox turns a null Boolean into false. So when the view model, the mediator
                // or its value is null, the flag is false and the search view is disabled.
                viewModelLookupEnabledMediatorGetValueViewDataBindingSafeUnboxViewModelLookupEnabledMediatorGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLookupEnabledMediatorGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindings.setText(this.pfEmail, viewModelEmailGetValue);
        }
        // Listeners are attached only when invalidateAll has run, never on a field or view model
        // change alone.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindings.setPrefillTextListener(this.pfEmail, pfEmailprefillTextAttrChanged);
            TextViewBindings.setPrefillTextListener(this.pfReferenceCode, pfReferenceCodeprefillTextAttrChanged);
            this.pfSearch.setOnClickListener(mCallback141);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindings.setText(this.pfReferenceCode, viewModelReferenceCodeGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.pfSearch.setEnabled(viewModelLookupEnabledMediatorGetValueViewDataBindingSafeUnboxViewModelLookupEnabledMediatorGetValueJavaLangBooleanFalse);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // There is only one click callback, source id 1 on the search view, so sourceId is not
        // checked. A click with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onLookupClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.referenceCode
        flag 2 (0x4L): viewModel.lookupEnabledMediator
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): listeners (set by invalidateAll)
    flag mapping end*/
}
