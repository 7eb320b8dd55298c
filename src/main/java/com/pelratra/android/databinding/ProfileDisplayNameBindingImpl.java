/*
 * Concrete two-way binding between a DisplayNameViewModel and a screen with a text input and a
 * save button, inside a toolbar frame. In the forward direction, executeBindings reads the view
 * model's displayName LiveData, registers it in observed slot 0, and copies its value into the
 * input. In the reverse direction, the inverse listener copies the input's text back into that
 * LiveData. Clicks on the save button reach _internalCallbackOnClick, which calls onSaveClick.
 * Bits 0x1 (LiveData changed), 0x2 (view model set) and 0x4 (invalidateAll) decide which parts
 * run. Listeners are attached only on 0x4, which the constructor's invalidateAll sets.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProfileDisplayNameBindingImpl extends ChangeDisplayNameBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With both tables null, no view is mapped by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback158;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener displayNameInputprefillTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // This is the reverse side of the binding: it reads the input's current text and writes it
        // into viewModel.displayName. If the view model or its LiveData is null, it skips without
        // an error, so edits made in that state are dropped.
        @Override
        public void onChange() {
            // Inverse of DisplayNameViewModel.displayName.getValue()
            java.lang.String s = com.pelratra.android.appbase.binding2.TextViewBindings.getText(ProfileDisplayNameBindingImpl.this.displayNameInput);
            // DisplayNameViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // DisplayNameViewModel.displayName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDisplayName = null;
            // DisplayNameViewModel.displayName != null
            boolean viewModelDisplayNameJavaLangObjectNull = false;
            // DisplayNameViewModel
            com.pelratra.android.profile.account.displayname.DisplayNameViewModel viewModel = ProfileDisplayNameBindingImpl.this.mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelDisplayName = viewModel.getDisplayName();

                viewModelDisplayNameJavaLangObjectNull = (viewModelDisplayName) != (null);
                if (viewModelDisplayNameJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread. When the registration in slot
                    // 0 is active, this change returns through onFieldChange as bit 0x1, and the
                    // rebind it schedules sets the same text back on the input.
                    viewModelDisplayName.setValue(s);
                }
            }
        }
    };

    public ProfileDisplayNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileDisplayNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, slot 0, which executeBindings fills
        // with viewModel.displayName.
        super(bindingComponent, root, 1
            , (com.pelratra.android.appbase.ui.component.KayakTextInputLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.displayNameInput.setTag(null);
        this.mboundView0 = (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.save.setTag(null);
        setRootTag(root);
        // listeners
        mCallback158 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Runs after mCallback158 exists, because the first pass, driven by bit 0x4, attaches that
        // callback to the save button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches listeners. Only invalidateAll, including the
                // call in the constructor, wires the prefill listener and the save click.
                mDirtyFlags = 0x4L;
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
            // Only id 86 is accepted, the same id that setViewModel announces. Other ids return
            // false, and a value of the wrong type fails at the cast.
            if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.account.displayname.DisplayNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelratra.android.profile.account.displayname.DisplayNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings; changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplayName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDisplayName, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and asks for a rebind; any other property id reported by the
        // LiveData returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        com.pelratra.android.profile.account.displayname.DisplayNameViewModel viewModel = mViewModel;
        java.lang.String viewModelDisplayNameGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDisplayName = null;

        // Any of the three bits re-reads displayName. A new view model (0x2) may hold a different
        // LiveData, so slot 0's registration is moved to it, or cleared to null when there is no
        // view model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read DisplayNameViewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                }
                updateLiveDataRegistration(0, viewModelDisplayName);


                // With no LiveData, the text passed to the input is null.
                if (viewModelDisplayName != null) {
                    // read DisplayNameViewModel.displayName.get()
                    viewModelDisplayNameGet = viewModelDisplayName.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.pelratra.android.appbase.binding2.TextViewBindings.setText(this.displayNameInput, viewModelDisplayNameGet);
        }
        // Listeners are wired only on 0x4, so a later setViewModel does not attach them again.
        // Both listeners read mViewModel when the event happens, so they follow whichever view
        // model is current.
        if ((dirtyFlags & 0x4L) != 0) {

            com.pelratra.android.appbase.binding2.TextViewBindings.setPrefillTextListener(this.displayNameInput, displayNameInputprefillTextAttrChanged);
            this.save.setOnClickListener(mCallback158);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // DisplayNameViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // DisplayNameViewModel
        com.pelratra.android.profile.account.displayname.DisplayNameViewModel viewModel = mViewModel;


        // The source id is ignored, since this binding creates only one callback, and a click with
        // no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSaveClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
