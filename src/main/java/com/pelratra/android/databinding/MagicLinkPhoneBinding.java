/*
 * Keeps the phone-number entry views in step with a PhoneNumberViewModel in both directions. A new
 * view model, or a change in one of its seven observed LiveData values, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits under the instance lock,
 * reads only the values whose bits are set, re-registers the LiveData observers and pushes the
 * values into the views. Input flows back the other way: typed text goes to the view model's phone
 * text, and send-code clicks and terms-of-use check changes call the view model's handlers.
 */
package com.pelratra.android.databinding;

import android.text.SpannableStringBuilder;
import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.login.magiclink.phone.AccountPhoneNumberEditType;
import com.pelratra.android.login.magiclink.phone.PhoneNumberViewModel;

/**
 * Bit layout of mDirtyFlags: 1 send-button-enabled, 2 default country index, 4 loading visibility,
 * 8 country code adapter, 16 error visibility, 32 phone text, 64 error text, 128 a new view model,
 * 256 a full rebind. Each mask in executeBindings combines one value's bits with 128 and 256, so
 * swapping the view model or invalidating everything refreshes every view.
 */
public class MagicLinkPhoneBinding extends EnterPhoneNumberFragmentBinding implements ViewClickListener.ViewClickCallback, CompoundButtonCheckedListener.CompoundButtonCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; here only the extra explanation view,
     * placed at slot 10 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mboundView0;
    private final TextView mboundView3;
    private final AppCompatSpinner mboundView5;
    private final LoadingLayout mboundView9;
    private final View.OnClickListener mCallback237;
    private final CompoundButton.OnCheckedChangeListener mCallback236;
    private InverseBindingListener phoneInputandroidTextAttrChanged;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.extraExplanation, 10);
    }

    public MagicLinkPhoneBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into an 11-entry array, indexed by the slots the private
        // constructor casts below.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private MagicLinkPhoneBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 10 goes to the superclass untouched, while the bound views get their tags cleared
        // after being stored. The 7 passed to super matches the seven LiveData local ids, 0 to 6,
        // handled by onFieldChange.
        super(bindingComponent, view, 7, (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[10], (TextInputEditText) bindings[6], (TextView) bindings[8], (CheckBox) bindings[7], (TextView) bindings[1]);
        // Two-way binding: pushes text typed into the phone field back to the view model
        this.phoneInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // getTextString reads the field's current text as a String. With no view model, or
                // a null phone text LiveData, the typed text is dropped.
                String text = TextViewBindingAdapter.getTextString(MagicLinkPhoneBinding.this.phoneInput);
                PhoneNumberViewModel phoneNumberViewModel = MagicLinkPhoneBinding.this.mViewModel;
                if (phoneNumberViewModel != null) {
                    MutableLiveData<String> phoneNumberText = phoneNumberViewModel.getPhoneNumberText();
                    if (phoneNumberText != null) {
                        phoneNumberText.setValue(text);
                    }
                }
            }
        };
        // Starts with every bit set. invalidateAll below then narrows this to 256, which every
        // mask in executeBindings includes, so the first pass binds everything.
        this.mDirtyFlags = -1L;
        this.error.setTag(null);
        this.explanation.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        TextView textView = (TextView) bindings[3];
        this.mboundView3 = textView;
        textView.setTag(null);
        AppCompatSpinner appCompatSpinner = (AppCompatSpinner) bindings[5];
        this.mboundView5 = appCompatSpinner;
        appCompatSpinner.setTag(null);
        LoadingLayout loadingLayout = (LoadingLayout) bindings[9];
        this.mboundView9 = loadingLayout;
        loadingLayout.setTag(null);
        this.phoneInput.setTag(null);
        this.sendCodeButton.setTag(null);
        this.termsOfUse.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        // Source ids 2 and 1 identify the two callbacks. Each callback method below serves only
        // one source and ignores the id.
        this.mCallback237 = new ViewClickListener(this, 2);
        this.mCallback236 = new CompoundButtonCheckedListener(this, 1);
        invalidateAll();
    }

    /**
     * Each onChange helper runs when a registered LiveData reports a change through onFieldChange.
     * It marks its own dirty bit under the lock and returns true so a rebind follows. Any field id
     * other than 0 is ignored and returns false, leaving the flags untouched.
     */
    private boolean onChangeViewModelSendButtonEnabled(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelDefaultCountryIndex(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelLoadingVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelCountryCodesAdapter(MutableLiveData<PhoneNumberViewModel.CountryCodeAdapter> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelErrorVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelPhoneNumberText(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelErrorText(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Forwards the terms-of-use check state to the view model. mViewModel is read when the event
     * fires, so a model set later is used without re-attaching the listener; events arriving while
     * no model is set are dropped.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId, CompoundButton compoundButton, boolean checked) {
        PhoneNumberViewModel phoneNumberViewModel = this.mViewModel;
        if (phoneNumberViewModel != null) {
            phoneNumberViewModel.onTermsOfUseCheckedStateChanged(checked);
        }
    }

    /**
     * Send-code clicks go to whichever view model is current, and are dropped when none is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        PhoneNumberViewModel phoneNumberViewModel = this.mViewModel;
        if (phoneNumberViewModel != null) {
            phoneNumberViewModel.onSendCodeClickClick();
        }
    }

    /**
     * The flags are copied and cleared inside the lock. A change that arrives while the views are
     * being updated then sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PhoneNumberViewModel phoneNumberViewModel = this.mViewModel;
        SpannableStringBuilder termsOfUseText;
        AdapterView.OnItemSelectedListener onCountrySelected;
        boolean termOfUseVisible;
        boolean currentPhoneNumberLabelVisible;
        String errorTextValue;
        Boolean errorVisibleValue;
        PhoneNumberViewModel.CountryCodeAdapter countryCodeAdapter;
        SpannableStringBuilder currentPhoneNumberLabel;
        Integer defaultCountryIndexValue;
        int titleResId;
        int labelResId;
        // Only given a real value when a mask containing bit 1 is set, and that same mask guards
        // its only use below.
        boolean sendButtonEnabledValue = false;
        Boolean loadingVisibleValue;
        MovementMethod movementMethod;
        String phoneNumberTextValue;
        // 511 is all nine bits. When none are set, every value stays null, false or 0 and no
        // setter below runs.
        if ((dirtyFlags & 511) != 0) {
            // 384 is 128|256. These getters do not return LiveData, so they are re-read only when
            // the view model changes or everything is invalidated.
            if ((dirtyFlags & 384) != 0) {
                AccountPhoneNumberEditType editType;
                if (phoneNumberViewModel != null) {
                    termsOfUseText = phoneNumberViewModel.getTermsOfUseText();
                    onCountrySelected = phoneNumberViewModel.getOnCountrySelected();
                    termOfUseVisible = phoneNumberViewModel.getTermOfUseVisible();
                    editType = phoneNumberViewModel.getEditType();
                    movementMethod = phoneNumberViewModel.getLinkMovementMethod();
                    currentPhoneNumberLabel = phoneNumberViewModel.getCurrentPhoneNumberLabel();
                    currentPhoneNumberLabelVisible = phoneNumberViewModel.getCurrentPhoneNumberLabelVisible();
                } else {
                    termsOfUseText = null;
                    onCountrySelected = null;
                    termOfUseVisible = false;
                    editType = null;
                    movementMethod = null;
                    currentPhoneNumberLabel = null;
                    currentPhoneNumberLabelVisible = false;
                }
                // With no edit type, both resource ids become 0, and setTextResId receives 0 for
                // the title and the explanation.
                if (editType != null) {
                    titleResId = editType.getTitle();
                    labelResId = editType.getLabel();
                } else {
                    labelResId = 0;
                    titleResId = 0;
                }
            } else {
                termsOfUseText = null;
                onCountrySelected = null;
                termOfUseVisible = false;
                labelResId = 0;
                movementMethod = null;
                currentPhoneNumberLabel = null;
                currentPhoneNumberLabelVisible = false;
                titleResId = 0;
            }
            if ((dirtyFlags & 385) != 0) {
                LiveData<Boolean> sendButtonEnabled = phoneNumberViewModel != null ? phoneNumberViewModel.getSendButtonEnabled() : null;
                // The first argument is the local id that onFieldChange later receives, so id 0
                // here must stay paired with the handler that sets bit 1. Ids 1 and 3 below pair
                // with bits 2 and 8 in the same way.
                updateLiveDataRegistration(0, sendButtonEnabled);
                // safeUnbox turns a missing or null Boolean into false, so the send button stays
                // disabled until a value exists.
                sendButtonEnabledValue = safeUnbox(sendButtonEnabled != null ? sendButtonEnabled.getValue() : null);
            }
            // 394 is 2|8|128|256. Index and adapter are read together because setupSpinner needs
            // both. For example, a new adapter sets bit 8, 8 & 394 is non-zero, so the pair is
            // re-read and re-applied.
            if ((dirtyFlags & 394) != 0) {
                LiveData<Integer> defaultCountryIndex;
                LiveData<PhoneNumberViewModel.CountryCodeAdapter> countryCodesAdapter;
                if (phoneNumberViewModel != null) {
                    defaultCountryIndex = phoneNumberViewModel.getDefaultCountryIndex();
                    countryCodesAdapter = phoneNumberViewModel.getCountryCodesAdapter();
                } else {
                    defaultCountryIndex = null;
                    countryCodesAdapter = null;
                }
                updateLiveDataRegistration(1, defaultCountryIndex);
                updateLiveDataRegistration(3, countryCodesAdapter);
                defaultCountryIndexValue = defaultCountryIndex != null ? defaultCountryIndex.getValue() : null;
                countryCodeAdapter = countryCodesAdapter != null ? countryCodesAdapter.getValue() : null;
            } else {
                defaultCountryIndexValue = null;
                countryCodeAdapter = null;
            }
            // Loading, error visibility, phone text and error text follow the same pattern with
            // masks 388, 400, 416 and 448, each being its own bit plus 128 and 256. A value whose
            // mask is clear stays null, and its setter below is skipped.
            if ((dirtyFlags & 388) != 0) {
                LiveData<Boolean> loadingVisible = phoneNumberViewModel != null ? phoneNumberViewModel.getLoadingVisible() : null;
                updateLiveDataRegistration(2, loadingVisible);
                loadingVisibleValue = loadingVisible != null ? loadingVisible.getValue() : null;
            } else {
                loadingVisibleValue = null;
            }
            if ((dirtyFlags & 400) != 0) {
                LiveData<Boolean> errorVisible = phoneNumberViewModel != null ? phoneNumberViewModel.getErrorVisible() : null;
                updateLiveDataRegistration(4, errorVisible);
                errorVisibleValue = errorVisible != null ? errorVisible.getValue() : null;
            } else {
                errorVisibleValue = null;
            }
            // Typing sets phoneNumberText, its observer sets bit 32, and 32 & 416 is non-zero, so
            // the text is written back to phoneInput. TextViewBindingAdapter.setText leaves the
            // view alone when the text is unchanged, which keeps this from looping.
            if ((dirtyFlags & 416) != 0) {
                LiveData<String> phoneNumberText = phoneNumberViewModel != null ? phoneNumberViewModel.getPhoneNumberText() : null;
                updateLiveDataRegistration(5, phoneNumberText);
                phoneNumberTextValue = phoneNumberText != null ? phoneNumberText.getValue() : null;
            } else {
                phoneNumberTextValue = null;
            }
            if ((dirtyFlags & 448) != 0) {
                LiveData<String> errorText = phoneNumberViewModel != null ? phoneNumberViewModel.getErrorText() : null;
                updateLiveDataRegistration(6, errorText);
                errorTextValue = errorText != null ? errorText.getValue() : null;
            } else {
                errorTextValue = null;
            }
        } else {
            errorTextValue = null;
            termsOfUseText = null;
            onCountrySelected = null;
            titleResId = 0;
            labelResId = 0;
            movementMethod = null;
            defaultCountryIndexValue = null;
            loadingVisibleValue = null;
            errorVisibleValue = null;
            currentPhoneNumberLabel = null;
            countryCodeAdapter = null;
            termOfUseVisible = false;
            phoneNumberTextValue = null;
            currentPhoneNumberLabelVisible = false;
        }
        // Each setter runs under the same mask that produced its value, so a view is only touched
        // when one of its inputs was re-read.
        if ((dirtyFlags & 448) != 0) {
            TextViewBindingAdapter.setText(this.error, errorTextValue);
        }
        if ((dirtyFlags & 400) != 0) {
            ViewBindings.setViewVisible(this.error, errorVisibleValue);
        }
        if ((dirtyFlags & 384) != 0) {
            ViewBindings.setTextResId(this.explanation, labelResId);
            TextViewBindingAdapter.setText(this.mboundView3, currentPhoneNumberLabel);
            TextViewBindings.setTextViewMovementMethod(this.mboundView3, movementMethod);
            ViewBindings.setViewVisible(this.mboundView3, currentPhoneNumberLabelVisible);
            ViewBindings.setOnItemSelectedListener(this.mboundView5, onCountrySelected);
            TextViewBindingAdapter.setText(this.termsOfUse, termsOfUseText);
            TextViewBindings.setTextViewMovementMethod(this.termsOfUse, movementMethod);
            ViewBindings.setViewVisible(this.termsOfUse, termOfUseVisible);
            ViewBindings.setTextResId(this.title, titleResId);
        }
        if ((dirtyFlags & 394) != 0) {
            ViewBindings.setupSpinner(this.mboundView5, countryCodeAdapter, defaultCountryIndexValue);
        }
        if ((dirtyFlags & 388) != 0) {
            ViewBindings.setViewVisible(this.mboundView9, loadingVisibleValue);
        }
        if ((dirtyFlags & 416) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, phoneNumberTextValue);
        }
        // This mask is bit 256 alone, so the text watcher and the click and check listeners are
        // attached only on a full rebind. Setting a new view model sets only 128, but the
        // listeners reach the new model through mViewModel anyway.
        if ((dirtyFlags & 256) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.phoneInputandroidTextAttrChanged);
            this.sendCodeButton.setOnClickListener(this.mCallback237);
            CompoundButtonBindingAdapter.setListeners(this.termsOfUse, this.mCallback236, null);
        }
        // sendButtonEnabledValue was assigned under this same 385 mask above, so it holds the read
        // value here rather than its false default.
        if ((dirtyFlags & 385) != 0) {
            this.sendCodeButton.setEnabled(sendButtonEnabledValue);
        }
    }

    /**
     * True while any change is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Assigns exactly bit 256 rather than or-ing it in, which drops other pending bits. No update
     * is lost, because every mask includes 256.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * Routes a LiveData change by the local id given to updateLiveDataRegistration: 0
     * send-enabled, 1 default index, 2 loading, 3 adapter, 4 error visibility, 5 phone text, 6
     * error text. Any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModelSendButtonEnabled((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelDefaultCountryIndex((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeViewModelLoadingVisible((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeViewModelCountryCodesAdapter((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeViewModelErrorVisible((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 5) {
            return onChangeViewModelPhoneNumberText((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 6) {
            return false;
        }
        return onChangeViewModelErrorText((MutableLiveData) object, fieldId);
    }

    /**
     * Only variable id 86 is accepted; it sets the view model and returns true. Any other id
     * returns false, telling the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (86 == variableId) {
            setViewModel((PhoneNumberViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The model is stored before bit 128 is marked, so the next executeBindings reads the new
     * model and registers its LiveData objects in place of the old ones. Id 86 is then announced
     * to property observers, and a rebind is requested.
     */
    @Override
    public void setViewModel(PhoneNumberViewModel phoneNumberViewModel) {
        this.mViewModel = phoneNumberViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
}
