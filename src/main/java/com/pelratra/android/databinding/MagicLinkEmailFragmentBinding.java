/*
 * Binds an email entry screen to a MagicLinkEmailViewModel. Three LiveData values drive the
 * input's text, the error view's visibility and the loading overlay's visibility, autoFocus sets
 * focus on the input, and the continue button calls the model's onButtonClick. Each LiveData has
 * its own observation slot and dirty bit, so a change to one rebinds only the views that depend on
 * it, while a new model (0x8) or a full invalidate (0x10) refreshes everything. Text prefilled
 * into the input flows the other way through an inverse listener that writes into the emailText
 * LiveData, and both listeners are attached only on a full invalidate.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.login.magiclink.email.MagicLinkEmailViewModel;

public class MagicLinkEmailFragmentBinding extends EnterEmailFragmentBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // title has an id but no binding expression, so it is stored in slot 5, which the
        // constructor passes to the parent as its fourth view.
        sViewsWithIds.put(R.id.title, 5);
    }

    /**
     * Built in the constructor with this binding as its ViewClickCallback and source id 1.
     */
    private final View.OnClickListener mCallback70;
    // Inverse Binding Event Handlers: writes the prefilled text of emailInput back to viewModel.emailText
    private InverseBindingListener emailInputprefillTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // When the model or its emailText is null the text is dropped; otherwise the observed
            // emailText reports slot 1 as changed, which sets bit 0x2 so the next rebind writes
            // that text back through setText.
            String prefillTextValue = TextViewBindings.getText(emailInput);
            MagicLinkEmailViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // read viewModel.emailText
                MutableLiveData<String> viewModelEmailText = viewModel.getEmailText();
                if (viewModelEmailText != null) {
                    viewModelEmailText.setValue(prefillTextValue);
                }
            }
        }
    };
    private final FrameLayout mboundView0;
    private final LoadingLayout mboundView4;

    /**
     * Starts at -1 until the constructor's invalidateAll leaves only 0x10 set.
     */
    private long mDirtyFlags = -1L;

    public MagicLinkEmailFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MagicLinkEmailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (TextView) bindings[3]
                , (KayakTextInputLayout) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        this.continueButton.setTag(null);
        this.emailInput.setTag(null);
        this.error.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LoadingLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((MagicLinkEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MagicLinkEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match those passed to updateLiveDataRegistration (0 errorVisible, 1
        // emailText, 2 loadingVisible); a mismatch would set the wrong bit and refresh the wrong
        // view.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observed value changed
    private boolean onChangeViewModelErrorVisible(MutableLiveData<Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailText(MutableLiveData<String> ViewModelEmailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(MutableLiveData<Boolean> ViewModelLoadingVisible, int fieldId) {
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
        // Taking and clearing the flags under the lock keeps any change flagged during the view
        // updates for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAutoFocus = false;
        Boolean viewModelErrorVisibleViewBindingsViewVisible = null;
        MutableLiveData<Boolean> viewModelErrorVisible = null;
        MutableLiveData<String> viewModelEmailText = null;
        String viewModelEmailTextGet = null;
        Boolean viewModelLoadingVisibleViewBindingsViewVisible = null;
        MutableLiveData<Boolean> viewModelLoadingVisible = null;
        MagicLinkEmailViewModel viewModel = mViewModel;

        // Each inner mask combines one LiveData bit with 0x8 and 0x10, e.g. 0x19 = 0x10 | 0x8 |
        // 0x1 for errorVisible, so a new model or full invalidate reads all three while a single
        // LiveData change reads only its own.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                        // read viewModel.errorVisible
                        if (viewModel != null) {
                            viewModelErrorVisible = viewModel.getErrorVisible();
                        }
                        // Registering again whenever this branch runs moves the slot 0 observation
                        // onto the current model's LiveData, and a null drops it.
                        updateLiveDataRegistration(0, viewModelErrorVisible);

                        // read viewModel.errorVisible.getValue()
                        if (viewModelErrorVisible != null) {
                            viewModelErrorVisibleViewBindingsViewVisible = viewModelErrorVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        // read viewModel.emailText
                        if (viewModel != null) {
                            viewModelEmailText = viewModel.getEmailText();
                        }
                        updateLiveDataRegistration(1, viewModelEmailText);

                        // read viewModel.emailText.getValue()
                        if (viewModelEmailText != null) {
                            viewModelEmailTextGet = viewModelEmailText.getValue();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        // read viewModel.loadingVisible
                        if (viewModel != null) {
                            viewModelLoadingVisible = viewModel.getLoadingVisible();
                        }
                        updateLiveDataRegistration(2, viewModelLoadingVisible);

                        // read viewModel.loadingVisible.getValue()
                        if (viewModelLoadingVisible != null) {
                            viewModelLoadingVisibleViewBindingsViewVisible = viewModelLoadingVisible.getValue();
                        }
                }
            // autoFocus is a plain value, not LiveData, so only a new model or a full invalidate
            // (0x18) reads it again; false applies when there is no model.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.autoFocus
                viewModelAutoFocus = viewModel.getAutoFocus();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full invalidate (0x10), since neither listener holds the model:
            // the click callback reads mViewModel when clicked and the inverse listener reads it
            // when the text changes.
            this.continueButton.setOnClickListener(mCallback70);
            TextViewBindings.setPrefillTextListener(this.emailInput, emailInputprefillTextAttrChanged);
        }
        // Example: when only the emailText LiveData fires, the flags are 0x2, so of the masks
        // below only 0x1a matches and only the input's text is rewritten, while focus, error and
        // loading views stay untouched.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindings.setText(this.emailInput, viewModelEmailTextGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindings.setFocus(this.emailInput, viewModelAutoFocus);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindings.setViewVisible(this.error, viewModelErrorVisibleViewBindingsViewVisible);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindings.setViewVisible(this.mboundView4, viewModelLoadingVisibleViewBindingsViewVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        MagicLinkEmailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no model set a click does nothing; sourceId is not checked because this binding
        // creates only one callback, with id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onButtonClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.errorVisible
        flag 1 (0x2L): viewModel.emailText
        flag 2 (0x4L): viewModel.loadingVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
