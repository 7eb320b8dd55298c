/*
 * Binds a ResetPasswordViewModel to the password-reset screen: its errorVisible and loadingVisible
 * LiveData drive the visibility of the error text and the loading layout, its emailText LiveData
 * fills the email input, and edits to that input are written back into emailText. Bits in
 * mDirtyFlags record what changed: 0x1 errorVisible, 0x2 emailText, 0x4 loadingVisible, 0x8 a new
 * view model, 0x10 a full invalidation. Setters and LiveData change callbacks set bits and request
 * a rebind, and executeBindings later takes and clears the bits, re-reads only the affected values
 * and pushes them into the views. A click on the send button reaches _internalCallbackOnClick,
 * which calls the view model's onButtonClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.login.magiclink.password.ResetPasswordViewModel;

public class MagicLinkPasswordBinding extends ResetPasswordFragmentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids but no bound values get fixed slots in the bindings array: title in
        // slot 5 and explanation in slot 6, which the constructor passes to the superclass as
        // bindings[5] and bindings[6].
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.explanation, 6);
    }
    // writes the entered email back into viewModel.emailText
    private InverseBindingListener emailInputprefillTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the view model or its emailText LiveData is null, the typed text is dropped and
            // nothing is stored.
            String text = TextViewBindings.getText(emailInput);
            ResetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelEmailText = viewModel.getEmailText();
                if (viewModelEmailText != null) {
                    viewModelEmailText.setValue(text);
                }
            }
        }
    };
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Loading overlay whose visibility follows viewModel.loadingVisible.
     */
    @NonNull
    private final com.pelratra.android.appbase.views.LoadingLayout mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback148;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;
    public MagicLinkPasswordBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds 7 views in all, mapped into slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MagicLinkPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: errorVisible, emailText and
        // loadingVisible, registered as ids 0, 1 and 2 in executeBindings.
        super(bindingComponent, root, 3
            , (com.pelratra.android.appbase.ui.component.KayakTextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.emailInput.setTag(null);
        this.error.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback148 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Called last so that the first binding pass writes every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x10 is part of every mask in executeBindings, so a
                // full pass still covers everything.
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the variable id for viewModel; any other id returns false so the caller knows the
        // variable was not taken.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.login.magiclink.password.ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.login.magiclink.password.ResetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three LiveData masks, so the next pass reads errorVisible,
            // emailText and loadingVisible again from the new model and moves the observers onto
            // them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 errorVisible, 1
        // emailText, 2 loadingVisible; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        // Only fieldId 0 marks the error bit; other field ids return false and leave the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailText, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelErrorVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingVisible = null;
        java.lang.Boolean viewModelErrorVisibleGetValue = null;
        java.lang.String viewModelEmailTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailText = null;
        com.pelratra.android.login.magiclink.password.ResetPasswordViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoadingVisibleGetValue = null;

        // 0x1f is the union of all five bits; with none set, no LiveData is read at all.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is errorVisible 0x1, new model 0x8 and full refresh 0x10; for example a
            // setViewModel call gives 0x8, and 0x8 & 0x19 is nonzero, so the error value is read
            // again.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorVisible
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
                // When there is no view model this registers null for slot 0, which drops any
                // earlier observer, and the error view then receives a null value.
                updateLiveDataRegistration(0, viewModelErrorVisible);
                if (viewModelErrorVisible != null) {
                    // read viewModel.errorVisible.getValue()
                    viewModelErrorVisibleGetValue = viewModelErrorVisible.getValue();
                }
            }
            // 0x1a is emailText 0x2 plus 0x8 and 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailText
                    viewModelEmailText = viewModel.getEmailText();
                }
                updateLiveDataRegistration(1, viewModelEmailText);
                if (viewModelEmailText != null) {
                    // read viewModel.emailText.getValue()
                    viewModelEmailTextGetValue = viewModelEmailText.getValue();
                }
            }
            // 0x1c is loadingVisible 0x4 plus 0x8 and 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingVisible
                    viewModelLoadingVisible = viewModel.getLoadingVisible();
                }
                updateLiveDataRegistration(2, viewModelLoadingVisible);
                if (viewModelLoadingVisible != null) {
                    // read viewModel.loadingVisible.getValue()
                    viewModelLoadingVisibleGetValue = viewModelLoadingVisible.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // This also runs after the inverse listener stores typed text, because that store
            // changes emailText and sets bit 0x2.
            com.pelratra.android.appbase.binding2.TextViewBindings.setText(this.emailInput, viewModelEmailTextGetValue);
        }
        // Only a full invalidation sets 0x10, so the text listener and the click listener are
        // attached on the first pass and not again after setViewModel.
        if ((dirtyFlags & 0x10L) != 0) {

            com.pelratra.android.appbase.binding2.TextViewBindings.setPrefillTextListener(this.emailInput, emailInputprefillTextAttrChanged);
            this.sendButton.setOnClickListener(mCallback148);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The Boolean can be null when the view model or its LiveData is missing, and it is
            // passed through as it is.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.error, viewModelErrorVisibleGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView4, viewModelLoadingVisibleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.pelratra.android.login.magiclink.password.ResetPasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onButtonClick();
        }
    }
}
