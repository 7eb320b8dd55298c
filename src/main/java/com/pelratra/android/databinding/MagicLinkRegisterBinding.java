/*
 * Connects a RegisterViewModel to a registration layout: a button, an email-deals checkbox,
 * explanation and terms texts, and a loading overlay. Setting the view model, or a change in one
 * of its two observed LiveData fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes the flags and refreshes only the views those bits cover. Checkbox
 * changes flow back into emailDealsChecked through an inverse listener, and button clicks reach
 * onButtonClick through ViewClickListener.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.R;
import com.pelratra.android.callbacks.ViewClickListener;

/**
 * Implements ViewClickCallback so the ViewClickListener created with source id 1 can call back
 * into _internalCallbackOnClick.
 */
public class MagicLinkRegisterBinding extends RegisterFragmentBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The title view has an id but no binding expression. This map puts it in slot 6 of the
        // array that mapBindings fills, and the constructor passes it on as the last TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Its visibility follows viewModel.loadingVisible in executeBindings.
     */
    @NonNull
    private final com.pelratra.android.appbase.views.LoadingLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailDealsandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Registered on the checkbox as the inverse listener during the first full rebind. If
        // viewModel or its emailDealsChecked is null, the new checked state is dropped and the
        // view model keeps its old value.
        @Override
        public void onChange() {
            // writes the checkbox state back into viewModel.emailDealsChecked
            boolean emailDealsjavaLangBooleanCallbackArg0 = emailDeals.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelratra.android.login.magiclink.register.RegisterViewModel viewModel = mViewModel;
            // viewModel.emailDealsChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmailDealsChecked = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmailDealsChecked = viewModel.getEmailDealsChecked();
                if (viewModelEmailDealsChecked != null) {
                    // setValue makes the observer in slot 1 set bit 0x2, so the next
                    // executeBindings writes this same value back to the checkbox.
                    viewModelEmailDealsChecked.setValue(emailDealsjavaLangBooleanCallbackArg0);
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 means loadingVisible changed, 0x2 means emailDealsChecked changed, 0x4 means
     * the view model was replaced, and 0x8 means full invalidation. Starting at -1 marks
     * everything dirty until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public MagicLinkRegisterBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings scans the root into a 7-entry array: slots 0 to 5 come from the views'
        // binding tags, and slot 6 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MagicLinkRegisterBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 2 is the number of observed fields, matching the two LiveData slots handled in
        // onFieldChange.
        super(bindingComponent, root, 2, (android.widget.TextView) bindings[2], (android.widget.CheckBox) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[6]);
        this.button
            .setTag(null);
        this.emailDeals
            .setTag(null);
        this.explanation
            .setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0
            .setTag(null);
        this.mboundView5 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[5];
        this.mboundView5
            .setTag(null);
        this.termsOfUse
            .setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback25 = new ViewClickListener(this, 1);
        // Schedules the first executeBindings, which is where the click and checked-change
        // listeners are installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment rather than OR. 0x8 is in every mask in executeBindings, so this bit
            // alone forces every view to refresh and the listeners to be set again.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only local dirty bits count here, because this binding holds no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is applied; any other id returns false, so the caller can tell the
        // variable was not set.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.login.magiclink.register.RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final com.pelratra.android.login.magiclink.register.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in masks 0xc, 0xd and 0xe, so a new view model refreshes the texts, the
            // loading state and the checkbox together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is loadingVisible and 1
        // is emailDealsChecked. An unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelEmailDealsChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoadingVisible(final MutableLiveData<Boolean> ViewModelLoadingVisible, final int fieldId) {
        // Only fieldId 0 is acted on; returning true tells ViewDataBinding to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmailDealsChecked(final MutableLiveData<Boolean> ViewModelEmailDealsChecked, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated then sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.method.MovementMethod viewModelGetLinkMovementMethodViewModel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingVisible = null;
        com.pelratra.android.login.magiclink.register.RegisterViewModel viewModel = mViewModel;
        android.text.SpannableStringBuilder viewModelTermsOfUseText = null;
        java.lang.Boolean viewModelLoadingVisibleValue = null;
        android.text.SpannableString viewModelExplanationText = null;
        java.lang.String viewModelEmailDealsText = null;
        boolean viewModelEmailDealsCheckedValue = false;
        java.lang.Boolean viewModelEmailDealsCheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmailDealsChecked = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // The texts and the movement method come from plain getters, not LiveData. They are
            // re-read only when the view model is replaced or everything is invalidated, so a
            // LiveData change alone (0x1 or 0x2) skips them.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLinkMovementMethod()
                        viewModelGetLinkMovementMethodViewModel = viewModel.getLinkMovementMethod();


                        // read viewModel.getTermsOfUseText()
                        viewModelTermsOfUseText = viewModel.getTermsOfUseText();
                        // read viewModel.getExplanationText()
                        viewModelExplanationText = viewModel.getExplanationText();
                        // read viewModel.getEmailDealsText()
                        viewModelEmailDealsText = viewModel.getEmailDealsText();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisible = viewModel.getLoadingVisible();
                    }
                    // Points observer slot 0 at the current view model's LiveData and drops any
                    // previous registration; when the value is null, the slot is simply cleared.
                    updateLiveDataRegistration(0, viewModelLoadingVisible);


                    if (viewModelLoadingVisible != null) {
                        // read viewModel.loadingVisible.getValue()
                        viewModelLoadingVisibleValue = viewModelLoadingVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailDealsChecked
                        viewModelEmailDealsChecked = viewModel.getEmailDealsChecked();
                    }
                    updateLiveDataRegistration(1, viewModelEmailDealsChecked);


                    if (viewModelEmailDealsChecked != null) {
                        // read viewModel.emailDealsChecked.getValue()
                        viewModelEmailDealsCheckedGetValue = viewModelEmailDealsChecked.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emailDealsChecked.getValue())
                    viewModelEmailDealsCheckedValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmailDealsCheckedGetValue);
            }
        }
        // Only invalidateAll sets 0x8, so the listeners are attached on the first pass and after
        // full invalidations, not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.button.setOnClickListener(mCallback25);
            // No plain OnCheckedChangeListener is passed; the inverse listener alone carries
            // checked changes back to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.emailDeals, (null), emailDealsandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.emailDeals, viewModelEmailDealsCheckedValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailDeals, viewModelEmailDealsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.explanation, viewModelExplanationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsOfUse, viewModelTermsOfUseText);
            // Applied under the same 0xc mask as the texts, so the movement method changes only
            // with the view model or a full invalidation.
            com.pelratra.android.appbase.binding2.TextViewBindings.setTextViewMovementMethod(this.termsOfUse, viewModelGetLinkMovementMethodViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the Boolean through unchanged, including null; how null is shown is left to
            // setViewVisible.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView5, viewModelLoadingVisibleValue);
        }
    }

    /**
     * sourceId is not checked because mCallback25 (id 1) is the only callback. The view model is
     * read at click time, so a click made before one is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.login.magiclink.register.RegisterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onButtonClick();
        }
    }
}
