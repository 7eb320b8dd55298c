/*
 * Binds the phone confirmation screen to its view model in both directions. setViewModel stores
 * the model and raises bit 0x10. executeBindings then reads the confirmation code, error flag,
 * loading flag and error text LiveData, registers an observer on each under local field ids 0 to
 * 3, and copies their values onto the code input, error view, loading overlay and done button
 * label. A later LiveData change returns through onFieldChange, which raises only that field's
 * bit, so the next pass rewrites only its views. Text typed into the code input flows back into
 * the confirmation code through an inverse listener, and the two click callbacks forward to the
 * view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.TextViewBindings;

public class MagicLinkPhoneBindingImpl extends PhoneConfirmationFragmentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here get a slot in the bindings array without being data-bound: the title
        // at 6 and the explanation at 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.explanation, 7);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.TextView mboundView3;
    private final com.pelratra.android.appbase.views.LoadingLayout mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback180;
    private final android.view.View.OnClickListener mCallback181;
    /**
     * Pulls the current text out of the code input and stores it in viewModel.confirmationCode. It
     * does nothing when the view model or that LiveData is null. The local copy of mViewModel
     * keeps both checks and the write on one instance even if setViewModel runs meanwhile.
     */
    private androidx.databinding.InverseBindingListener codeInputprefillTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindings.getText(codeInput);
            // localize variables for thread safety
            // viewModel
            com.pelratra.android.login.magiclink.phone.MagicLinkPhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getConfirmationCode()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetConfirmationCode = null;
            // viewModel.getConfirmationCode() != null
            boolean viewModelGetConfirmationCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelGetConfirmationCode = viewModel.getConfirmationCode();

                viewModelGetConfirmationCodeJavaLangObjectNull = (viewModelGetConfirmationCode) != (null);
                if (viewModelGetConfirmationCodeJavaLangObjectNull) {




                    viewModelGetConfirmationCode.setValue(text);
                }
            }
        }
    };

    public MagicLinkPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 8 slots: indices 0 to 5 are bound views, and 6 and 7 are the id-only views
        // mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MagicLinkPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData fields, matching cases 0 to 3 of onFieldChange.
        super(bindingComponent, root, 4
            , (com.pelratra.android.appbase.ui.component.KayakTextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.codeInput.setTag(null);
        this.doneButton.setTag(null);
        this.error.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback180 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on. Id 1, in mCallback180,
        // goes to mboundView3, and id 2 goes to the done button.
        mCallback181 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x20, so a full rebind refreshes every
                // view and is also the only state that attaches the click and text listeners.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 86 is the id that setViewModel reports through notifyPropertyChanged. Other ids return
        // false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.login.magiclink.phone.MagicLinkPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.pelratra.android.login.magiclink.phone.MagicLinkPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every per-field mask (0x31, 0x32, 0x34, 0x38, 0x30), so a new view
            // model rereads all five values and moves all four observers onto the new LiveData
            // objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings. A true
        // result means the change raised a dirty bit and needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfirmationCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfirmationCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmationCode, int fieldId) {
        // Only fieldId 0 raises this field's bit; any other fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorText, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared under the lock, so a change arriving mid-bind raises a
            // fresh bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelConfirmationCode = null;
        java.lang.Boolean errorVisibleGetValue = null;
        com.pelratra.android.login.magiclink.phone.AccountPhoneNumberEditType viewModelEditType = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisible = null;
        com.pelratra.android.login.magiclink.phone.MagicLinkPhoneViewModel viewModel = mViewModel;
        java.lang.String viewModelConfirmationCodeGetValue = null;
        int editTypeCompleteButtonLabel = 0;
        java.lang.Boolean loadingVisibleGetValue = null;
        java.lang.String viewModelErrorTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingVisible = null;

        // 0x3f is the union of all six bits. Each inner mask pairs one field's bit with 0x10 and
        // 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {


            // For example, when only the confirmation code changes, the flags are 0x1. Then 0x1 &
            // 0x31 is nonzero, while 0x1 & 0x32, 0x34, 0x38 and 0x30 are all zero, so only
            // codeInput is rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.confirmationCode
                    viewModelConfirmationCode = null;
                if (viewModel != null) {
                    viewModelConfirmationCode = viewModel.getConfirmationCode();
                }
                // Registering the freshly read LiveData keeps the observer on the current view
                // model's object. With a null view model, null is passed and nothing is observed
                // under id 0.
                updateLiveDataRegistration(0, viewModelConfirmationCode);

                if (viewModelConfirmationCode != null) {
                    // read viewModel.confirmationCode.getValue()
                    viewModelConfirmationCodeGetValue = viewModelConfirmationCode.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.errorVisible
                    viewModelErrorVisible = null;
                if (viewModel != null) {
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
                updateLiveDataRegistration(1, viewModelErrorVisible);

                if (viewModelErrorVisible != null) {
                    // read viewModel.errorVisible.getValue()
                    errorVisibleGetValue = viewModelErrorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.loadingVisible
                    viewModelLoadingVisible = null;
                if (viewModel != null) {
                    viewModelLoadingVisible = viewModel.getLoadingVisible();
                }
                updateLiveDataRegistration(2, viewModelLoadingVisible);

                if (viewModelLoadingVisible != null) {
                    // read viewModel.loadingVisible.getValue()
                    loadingVisibleGetValue = viewModelLoadingVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.errorText
                    viewModelErrorText = null;
                if (viewModel != null) {
                    viewModelErrorText = viewModel.getErrorText();
                }
                updateLiveDataRegistration(3, viewModelErrorText);

                if (viewModelErrorText != null) {
                    // read viewModel.errorText.getValue()
                    viewModelErrorTextGetValue = viewModelErrorText.getValue();
                }
            }
            // The edit type is read but not observed, so its label changes only through
            // setViewModel or invalidateAll. If the view model or edit type is null, the label id
            // stays 0.
            if ((dirtyFlags & 0x30L) != 0) {

                    // read viewModel.editType
                    viewModelEditType = null;
                if (viewModel != null) {
                    viewModelEditType = viewModel.getEditType();
                }


                if (viewModelEditType != null) {
                    // read viewModel.editType.completeButtonLabel
                    editTypeCompleteButtonLabel = viewModelEditType.getCompleteButtonLabel();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindings.setText(this.codeInput, viewModelConfirmationCodeGetValue);
        }
        // Listeners are attached only when invalidateAll has run, as the constructor does, not on
        // field or view model changes.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindings.setPrefillTextListener(this.codeInput, codeInputprefillTextAttrChanged);
            this.doneButton.setOnClickListener(mCallback181);
            this.mboundView3.setOnClickListener(mCallback180);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setTextResId(this.doneButton, editTypeCompleteButtonLabel);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Error text and error visibility have separate bits, so either LiveData can update
            // the error view without rereading the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.error, viewModelErrorTextGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.error, errorVisibleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView5, loadingVisibleGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.login.magiclink.phone.MagicLinkPhoneViewModel viewModel = mViewModel;



        // Id 1 is the resend callback on mboundView3 and id 2 the done callback on doneButton. A
        // click with no view model set is dropped.
        switch(sourceId) {
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDoneClick();
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onResendCodeClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmationCode
        flag 1 (0x2L): viewModel.errorVisible
        flag 2 (0x4L): viewModel.loadingVisible
        flag 3 (0x8L): viewModel.errorText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): listeners (set by invalidateAll)
    flag mapping end*/
}
