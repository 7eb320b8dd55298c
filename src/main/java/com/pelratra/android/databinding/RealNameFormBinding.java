/*
 * Binds two text input layouts to a ChangeRealNameViewModel, keeping each input's text in step
 * with the model's first- and last-name LiveData and attaching the model's text watchers.
 * setViewModel registers the model as an observed field and executeBindings registers both
 * LiveData, so three sources feed onFieldChange, each setting its own dirty bit. executeBindings
 * then reads and pushes only the values whose bits are set, or all of them when the model or
 * full-rebind bit is set. The binding is built from an array of root views, and the first one is
 * passed to the parent as the root.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.profile.account.realname.ChangeRealNameViewModel;

public class RealNameFormBinding extends ChangeNameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 is first name, 0x2 is the model, 0x4 is last name and 0x8 is a full rebind.
     */
    private long mDirtyFlags = -1L;

    public RealNameFormBinding(DataBindingComponent bindingComponent, View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 2, sIncludes, sViewsWithIds));
    }

    private RealNameFormBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Three observed fields; slots 0, 1 and 2 match the cases in onFieldChange.
        super(bindingComponent, views[0], 3
                , (KayakTextInputLayout) bindings[1]
                , (KayakTextInputLayout) bindings[0]
        );
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is included in every mask used in executeBindings, so the next pass rebinds
            // everything.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((ChangeRealNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ChangeRealNameViewModel ViewModel) {
        // Registering in slot 1 routes the model's own change notifications to onChangeViewModel,
        // and a later call moves the registration to the new model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstName((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((ChangeRealNameViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelLastName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks only the first-name bit, so the next pass updates the first input and leaves the
     * watchers and last name alone.
     */
    private boolean onChangeViewModelFirstName(MutableLiveData<String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(MutableLiveData<String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A fieldId 0 notification from the model sets the same bit as replacing it, so both watchers
     * and both names are reread.
     */
    private boolean onChangeViewModel(ChangeRealNameViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            // Clearing the flags inside the lock keeps a change that arrives during the pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFirstNameGet = null;
        java.lang.String viewModelLastNameGet = null;
        com.pelratra.android.core.decorations.SearchTextWatcher viewModelFirstNameEditTextTextWatcher = null;
        com.pelratra.android.core.decorations.SearchTextWatcher viewModelLastNameEditTextTextWatcher = null;
        com.pelratra.android.profile.account.realname.ChangeRealNameViewModel ViewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xa means model or full rebind only, so edits to the names (0x1 or 0x4) never
            // reattach the watchers.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.getFirstNameEditTextTextWatcher()
                        viewModelFirstNameEditTextTextWatcher = ViewModel.getFirstNameEditTextTextWatcher();
                        // read ViewModel.getLastNameEditTextTextWatcher()
                        viewModelLastNameEditTextTextWatcher = ViewModel.getLastNameEditTextTextWatcher();
                    }
            }
            // Mask 0xb covers the first-name, model and full-rebind bits.
            if ((dirtyFlags & 0xbL) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.getFirstName()
                        viewModelFirstName = ViewModel.getFirstName();
                    }

                    // Re-registering on each pass makes slot 0 follow the current model's
                    // first-name LiveData, or none when the model is null.
                    updateLiveDataRegistration(0, viewModelFirstName);


                if (viewModelFirstName != null) {
                    // read ViewModel.getFirstName().getValue()
                    viewModelFirstNameGet = viewModelFirstName.getValue();
                }
            }
            // Example: a last-name change sets 0x4; 0xb & 0x4 is 0, so first name is skipped,
            // while 0xe & 0x4 is 4, so last name is read.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.getLastName()
                        viewModelLastName = ViewModel.getLastName();
                    }

                    // Slot 2 matches case 2 in onFieldChange, which sets bit 0x4.
                    updateLiveDataRegistration(2, viewModelLastName);


                if (viewModelLastName != null) {
                    // read ViewModel.getLastName().getValue()
                    viewModelLastNameGet = viewModelLastName.getValue();
                }
            }
        }
        // A null model or an unset LiveData pushes null text here.
        if ((dirtyFlags & 0xbL) != 0) {

            com.pelratra.android.appbase.binding2.TextViewBindings.setText(this.firstNameInput, viewModelFirstNameGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.pelratra.android.appbase.binding2.TextViewBindings.bindTextWatcher(this.firstNameInput, viewModelFirstNameEditTextTextWatcher);
            com.pelratra.android.appbase.binding2.TextViewBindings.bindTextWatcher(this.lastNameInput, viewModelLastNameEditTextTextWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs under the same mask as the read above, so the text is pushed only when it was
            // reread.
            com.pelratra.android.appbase.binding2.TextViewBindings.setText(this.lastNameInput, viewModelLastNameGet);
        }
    }

}
