/*
 * Binds a name form of two text-input layouts to a ChangeRealNameViewModel, writing first and last
 * name values and attaching a text watcher to each input. It observes three sources: the firstName
 * LiveData as local field 0, the view model as 1 and the lastName LiveData as 2, each with its own
 * dirty bit, plus 0x8 for a full refresh. executeBindings takes and clears those bits under the
 * lock, re-reads only the values whose bits are set, and updates only the matching inputs. The
 * layout has several root views, so the constructor takes an array of roots.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RealNameFormBindingImpl extends ChangeNameActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views; both inputs are found through their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings scans every root and fills two slots, the first-name and last-name inputs.
     */
    public RealNameFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private RealNameFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view; 3 is the number of observed fields.
        super(bindingComponent, roots[0], 3
            , (com.pelratra.android.appbase.ui.component.KayakTextInputLayout) bindings[0]
            , (com.pelratra.android.appbase.ui.component.KayakTextInputLayout) bindings[1]
            );
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        // Tags every root with this binding so a later bind on any of them can find it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in the 0xa, 0xb and 0xe masks, so the first pass sets both watchers and
                // both texts.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the binding id of the viewModel variable
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.account.realname.ChangeRealNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.account.realname.ChangeRealNameViewModel ViewModel) {
        // The view model takes slot 1 because slots 0 and 2 hold the name LiveData registrations.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in all three masks, so a new view model refreshes watchers and both names.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations: 0 first name, 1 view model, 2 last name.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.pelratra.android.profile.account.realname.ChangeRealNameViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstName, int fieldId) {
        // Sets 0x1, which is inside only the 0xb and 0xf masks, so only the first-name text is
        // rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.profile.account.realname.ChangeRealNameViewModel ViewModel, int fieldId) {
        // Only field id 0 counts; other property ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLastName, int fieldId) {
        // Example: a lastName emission sets 0x4; it fails 0xa and 0xb but passes 0xe, so only
        // lastNameInput gets new text.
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
        // Taking and zeroing the flags in one locked step keeps changes made during binding for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFirstNameGetValue = null;
        java.lang.String viewModelLastNameGetValue = null;
        com.pelratra.android.profile.account.realname.ChangeRealNameViewModel viewModel = mViewModel;
        com.pelratra.android.core.decorations.SearchTextWatcher viewModelFirstNameEditTextTextWatcher = null;
        com.pelratra.android.core.decorations.SearchTextWatcher viewModelLastNameEditTextTextWatcher = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFirstName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLastName = null;

        if ((dirtyFlags & 0xfL) != 0) {



                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                // 0xa is view model or full refresh; watchers are not re-read when only a name
                // value changes.
                if((dirtyFlags & 0xaL) != 0) {
                    if(viewModelJavaLangObjectNull) {
                            // read viewModel.firstNameEditTextTextWatcher
                            viewModelFirstNameEditTextTextWatcher = viewModel.getFirstNameEditTextTextWatcher();
                            // read viewModel.lastNameEditTextTextWatcher
                            viewModelLastNameEditTextTextWatcher = viewModel.getLastNameEditTextTextWatcher();
                    }
                }
                // 0xb covers first name, view model or full refresh, the inputs that can change
                // the first-name value.
                if((dirtyFlags & 0xbL) != 0) {

                        if(viewModelJavaLangObjectNull) {
                            // read viewModel.firstName
                            viewModelFirstName = viewModel.getFirstName();
                        }
                        // Moves the slot-0 observer to the current firstName LiveData, or removes
                        // it when the view model is null.
                        updateLiveDataRegistration(0, viewModelFirstName);


                        if (viewModelFirstName != null) {
                            // read viewModel.firstName.getValue()
                            viewModelFirstNameGetValue = viewModelFirstName.getValue();
                        }
                }
                // 0xe covers view model, last name or full refresh.
                if((dirtyFlags & 0xeL) != 0) {

                        if(viewModelJavaLangObjectNull) {
                            // read viewModel.lastName
                            viewModelLastName = viewModel.getLastName();
                        }
                        // Same re-registration as for first name, but in slot 2.
                        updateLiveDataRegistration(2, viewModelLastName);


                        if (viewModelLastName != null) {
                            // read viewModel.lastName.getValue()
                            viewModelLastNameGetValue = viewModelLastName.getValue();
                        }
                }
        }
        // A null view model or null LiveData passes a null value here.
        if ((dirtyFlags & 0xbL) != 0) {

            com.pelratra.android.appbase.binding2.TextViewBindings.setText(this.firstNameInput, viewModelFirstNameGetValue);
        }
        // Both watchers are bound together because both come from the view model and share the 0xa
        // mask.
        if ((dirtyFlags & 0xaL) != 0) {

            com.pelratra.android.appbase.binding2.TextViewBindings.bindTextWatcher(this.firstNameInput, viewModelFirstNameEditTextTextWatcher);
            com.pelratra.android.appbase.binding2.TextViewBindings.bindTextWatcher(this.lastNameInput, viewModelLastNameEditTextTextWatcher);
        }
        // Mirrors the first-name update, driven by the 0xe mask.
        if ((dirtyFlags & 0xeL) != 0) {

            com.pelratra.android.appbase.binding2.TextViewBindings.setText(this.lastNameInput, viewModelLastNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.firstName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.lastName
        flag 3 (0x8L): null
    flag mapping end*/
}
