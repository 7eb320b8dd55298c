/*
 * Binds an EnterPasswordViewModel to a password screen with a two-way password input, a
 * show-password view, a view whose taps call onForgotPasswordClick, a sign-in button, an error
 * view, an explanation text and a loading overlay. Six LiveData values from the model are observed
 * in slots 0 to 5, and each sets its own bit in mDirtyFlags; setViewModel sets bit 64 and
 * invalidateAll sets bit 128. executeBindings takes a snapshot of those bits, then reads and
 * applies only the values whose mask they hit; every mask includes 64 and 128. Typed text flows
 * back through passwordInputprefillTextAttrChanged into the password LiveData, and three click
 * callbacks forward taps to the model.
 */
package com.pelratra.android.databinding;

import android.text.SpannableString;
import android.text.method.TransformationMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.login.magiclink.password.EnterPasswordViewModel;

public class EnterPasswordFragmentBindingImpl extends EnterPasswordFragmentBinding implements ViewClickListener.ViewClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mboundView0;
    private final FitTextView mboundView4;
    private final TextView mboundView5;
    private final LoadingLayout mboundView7;
    /**
     * Click listeners with source ids 1, 2 and 3, for the show-password view, the forgot-password
     * view and the sign-in button; _internalCallbackOnClick dispatches on that id.
     */
    private final View.OnClickListener mCallback123;
    private final View.OnClickListener mCallback124;
    private final View.OnClickListener mCallback125;
    /**
     * Bits 1 to 32 map in order to the six observed LiveData slots, 64 to a new view model and 128
     * to a full rebind.
     */
    private long mDirtyFlags;
    /**
     * Attached to passwordInput only during a full rebind, because it is the same object for the
     * life of this binding.
     */
    private InverseBindingListener passwordInputprefillTextAttrChanged;

    static {
        // The title view is found by its id and stored in slot 8; it takes part in no expression,
        // so its tag is not cleared below.
        sViewsWithIds.put(R.id.title, 8);
    }

    public EnterPasswordFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root FrameLayout; 1 to 3, 6 and 8 go to the base class fields; 4
        // and 5 are the show-password and forgot-password views; 7 is the loading overlay. Six
        // local fields are observed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EnterPasswordFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (TextView) bindings[2], (TextView) bindings[1], (KayakTextInputLayout) bindings[3], (TextView) bindings[6], (TextView) bindings[8]);
        // Writes the text typed into the password input back to the view model
        this.passwordInputprefillTextAttrChanged = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                // Reads the current input text; with a null view model or a null password LiveData
                // the text is dropped. Setting the value marks bit 32, so the next pass writes it
                // back into passwordInput.
                String passwordInputprefillText = TextViewBindings.getText(EnterPasswordFragmentBindingImpl.this.passwordInput);
                EnterPasswordViewModel viewModel = EnterPasswordFragmentBindingImpl.this.mViewModel;
                if (viewModel != null) {
                    MutableLiveData<String> password = viewModel.getPassword();
                    if (password != null) {
                        password.setValue(passwordInputprefillText);
                    }
                }
            }
        };
        // Starts with every bit set, and invalidateAll below narrows it to 128, which every
        // executeBindings mask covers.
        this.mDirtyFlags = -1L;
        this.error.setTag(null);
        this.explanation.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (FitTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (LoadingLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.passwordInput.setTag(null);
        this.signInButton.setTag(null);
        setRootTag(root);
        // These ids are what _internalCallbackOnClick receives as sourceId.
        this.mCallback124 = new ViewClickListener(this, 2);
        this.mCallback125 = new ViewClickListener(this, 3);
        this.mCallback123 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 128 is needed, because each mask in executeBindings includes it.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is the show-password text, 1
        // the transformation method, 2 error visibility, 3 show-password visibility, 4 loading
        // visibility and 5 the password.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowPasswordText((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelTransformationMethod((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelErrorVisible((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelShowPasswordVisible((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelLoadingVisible((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelPassword((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelShowPasswordText(MutableLiveData<String> viewModelShowPasswordText, int fieldId) {
        // Each handler acts only on fieldId 0 and otherwise returns false, so no rebind is
        // scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTransformationMethod(MutableLiveData<TransformationMethod> viewModelTransformationMethod, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelErrorVisible(MutableLiveData<Boolean> viewModelErrorVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelShowPasswordVisible(MutableLiveData<Boolean> viewModelShowPasswordVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelLoadingVisible(MutableLiveData<Boolean> viewModelLoadingVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelPassword(MutableLiveData<String> viewModelPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override // com.pelratra.android.databinding.EnterPasswordFragmentBinding
    public void setViewModel(EnterPasswordViewModel viewModel) {
        // The view model itself is not registered for observation; only its LiveData are, once
        // executeBindings registers them.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variableValue) {
        // 86 is the only id handled; a different id returns false and leaves the binding
        // untouched.
        if (86 != variableId) {
            return false;
        }
        setViewModel((EnterPasswordViewModel) variableValue);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String explanationT;
        Boolean errorViewVisibleGetValue;
        Boolean showPasswordVisibleGetValue;
        Boolean loadingVisibleGetValue;
        String viewModelPasswordGetValue = null;
        TransformationMethod viewModelTransformationMethodGetValue;
        String viewModelShowPasswordTextGetValue;
        LiveData<Boolean> errorViewVisibleT;
        LiveData<Boolean> showPasswordVisibleT;
        LiveData<TransformationMethod> transformationMethodT;
        LiveData<Boolean> loadingVisibleT;
        MutableLiveData<String> passwordT;
        LiveData<String> showPasswordTextT;
        synchronized (this) {
            j = this.mDirtyFlags;
            // The snapshot is taken and cleared under the lock, so updates that arrive during this
            // pass schedule a new one.
            this.mDirtyFlags = 0L;
        }
        EnterPasswordViewModel viewModel = this.mViewModel;
        // 255 covers all eight bits; with none set, every value stays null and no view is touched.
        if ((255 & j) != 0) {
            // Each block below tests its LiveData bit together with 64 and 128, so a new view
            // model or a full rebind reads and re-registers all six. Example: error visibility
            // changed, so j = 4; only 196&4 is nonzero, so only the error view is updated.
            if ((193 & j) != 0) {
                showPasswordTextT = viewModel != null ? viewModel.getShowPasswordText() : null;
                updateLiveDataRegistration(0, showPasswordTextT);
                viewModelShowPasswordTextGetValue = showPasswordTextT != null ? showPasswordTextT.getValue() : null;
            } else {
                viewModelShowPasswordTextGetValue = null;
            }
            // The explanation text is a plain value, not LiveData, so it is read only when the
            // view model is replaced or on a full rebind.
            explanationT = (192 & j) != 0 ? viewModel != null ? viewModel.getExplanationText() : null : null;
            if ((194 & j) != 0) {
                transformationMethodT = viewModel != null ? viewModel.getTransformationMethod() : null;
                updateLiveDataRegistration(1, transformationMethodT);
                viewModelTransformationMethodGetValue = transformationMethodT != null ? transformationMethodT.getValue() : null;
            } else {
                viewModelTransformationMethodGetValue = null;
            }
            if ((196 & j) != 0) {
                // A null view model passes null to updateLiveDataRegistration, which releases
                // whatever slot 2 observed before.
                errorViewVisibleT = viewModel != null ? viewModel.getErrorVisible() : null;
                updateLiveDataRegistration(2, errorViewVisibleT);
                errorViewVisibleGetValue = errorViewVisibleT != null ? errorViewVisibleT.getValue() : null;
            } else {
                errorViewVisibleGetValue = null;
            }
            if ((200 & j) != 0) {
                showPasswordVisibleT = viewModel != null ? viewModel.getShowPasswordVisible() : null;
                updateLiveDataRegistration(3, showPasswordVisibleT);
                showPasswordVisibleGetValue = showPasswordVisibleT != null ? showPasswordVisibleT.getValue() : null;
            } else {
                showPasswordVisibleGetValue = null;
            }
            if ((208 & j) != 0) {
                loadingVisibleT = viewModel != null ? viewModel.getLoadingVisible() : null;
                updateLiveDataRegistration(4, loadingVisibleT);
                loadingVisibleGetValue = loadingVisibleT != null ? loadingVisibleT.getValue() : null;
            } else {
                loadingVisibleGetValue = null;
            }
            // viewModelPasswordGetValue stays null when there is no password LiveData.
            if ((224 & j) != 0) {
                passwordT = viewModel != null ? viewModel.getPassword() : null;
                updateLiveDataRegistration(5, passwordT);
                if (passwordT != null) {
                    viewModelPasswordGetValue = passwordT.getValue();
                }
            }
        } else {
            viewModelShowPasswordTextGetValue = null;
            explanationT = null;
            viewModelTransformationMethodGetValue = null;
            errorViewVisibleGetValue = null;
            showPasswordVisibleGetValue = null;
            loadingVisibleGetValue = null;
            viewModelPasswordGetValue = null;
        }
        if ((196 & j) != 0) {
            ViewBindings.setViewVisible(this.error, errorViewVisibleGetValue);
        }
        if ((192 & j) != 0) {
            TextViewBindingAdapter.setText(this.explanation, explanationT);
        }
        if ((128 & j) != 0) {
            // Listeners and the text hook are set once per full rebind, and the callbacks read
            // mViewModel at click time, so a view model set later still receives taps.
            this.mboundView4.setOnClickListener(this.mCallback123);
            this.mboundView5.setOnClickListener(this.mCallback124);
            TextViewBindings.setPrefillTextListener(this.passwordInput, this.passwordInputprefillTextAttrChanged);
            this.signInButton.setOnClickListener(this.mCallback125);
        }
        if ((193 & j) != 0) {
            // mboundView4 takes its text from slot 0 here and its visibility from slot 3 below.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelShowPasswordTextGetValue);
        }
        if ((200 & j) != 0) {
            ViewBindings.setViewVisible(this.mboundView4, showPasswordVisibleGetValue);
        }
        if ((208 & j) != 0) {
            ViewBindings.setViewVisible(this.mboundView7, loadingVisibleGetValue);
        }
        if ((224 & j) != 0) {
            // Driven by the password LiveData, so text typed by the user comes back here after the
            // inverse listener stores it.
            TextViewBindings.setText(this.passwordInput, viewModelPasswordGetValue);
        }
        if ((j & 194) != 0) {
            // Applied after the text whenever the transformation LiveData, the view model or a
            // full rebind is dirty.
            TextViewBindings.setTextTransformationMethod(this.passwordInput, viewModelTransformationMethodGetValue);
        }
    }

    @Override // com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Dispatches by source id: 1 calls onShowPasswordClick, 2 calls onForgotPasswordClick and
        // 3 calls onSignInClick. Any other id, or a null view model, does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    EnterPasswordViewModel viewModel = this.mViewModel;
                    if (viewModel != null) {
                        viewModel.onSignInClick();
                    }
                }
            } else {
                EnterPasswordViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onForgotPasswordClick();
                }
            }
        } else {
            EnterPasswordViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onShowPasswordClick();
            }
        }
    }
}
