/*
 * Binds a CCPA profile screen's switch, hint text, delete-information text, learn-more text and
 * loading view to four LiveData values of a CcpaViewModel, and routes clicks and switch toggles
 * back to that model. Pending work is kept as bits in mDirtyFlags: setViewModel, invalidateAll and
 * the onChange handlers set bits and ask for a rebind. executeBindings then takes and clears the
 * bits under the object lock and refreshes only the views whose bits are set. Each read
 * re-registers its LiveData in a numbered slot, so later value changes come back through
 * onFieldChange.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public class CcpaProfileBinding extends DoNotSellMyInformationFragmentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback, com.pelratra.android.callbacks.CompoundButtonCheckedListener.CompoundButtonCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds one entry, explanationViewOne at slot 6, which the constructor hands to the superclass
     * as bindings[6].
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with flag 5
     * alone before any pass runs.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView4;

    /**
     * The listeners call back into this object with ids 2, 3 and 1, and ids 2 and 3 choose the
     * action in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback265;

    private final android.view.View.OnClickListener mCallback266;

    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback264;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.explanationViewOne, 6);
    }

    public CcpaProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, indices 0 to 6, and index 6 is filled through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CcpaProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching slots 0 to 3 in onFieldChange and
        // in executeBindings.
        super(bindingComponent, root, 4, (androidx.appcompat.widget.SwitchCompat) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (com.pelratra.android.appbase.views.LoadingLayout) bindings[5]
        );
        this.doNotShareMyPersonalInfoSwitch.setTag(null);
        this.learnMoreAboutCCPA.setTag(null);
        this.loading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback265 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        mCallback266 = new com.pelratra.android.callbacks.ViewClickListener(this, 3);
        mCallback264 = new com.pelratra.android.callbacks.CompoundButtonCheckedListener(this, 1);
        // Sets flag 5 so that the first pass also attaches the listeners.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x20 falls inside every mask tested in executeBindings
            // (0x31, 0x32, 0x34, 0x38), so the next pass re-reads all model values and re-attaches
            // the listeners.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted; any other id returns false and leaves the model as it
        // was.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.ccpa.CcpaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.profile.ccpa.CcpaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 lies in all four read masks, so a new model, or null, makes the next pass
            // re-read every LiveData; for example 0x10 & 0x31 = 0x10, which is nonzero.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDoNotSellMyInfo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDeleteMyInformationButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelSwitchHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDoNotSellMyInfo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDoNotSellMyInfo, int fieldId) {
        // Only field id 0, a change of the LiveData value itself, counts. It sets flag 0, which
        // matches the 0x31 mask alone, so only the switch's checked state is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeleteMyInformationButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDeleteMyInformationButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSwitchHint, int fieldId) {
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
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingViewVisibilityGetValue = 0;
        java.lang.String viewModelSwitchHintGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDeleteMyInformationButtonVisibility = null;
        com.pelratra.android.profile.ccpa.CcpaViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDoNotSellMyInfo = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingViewVisibility = null;
        boolean viewModelDoNotSellMyInfoGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSwitchHint = null;
        java.lang.Boolean viewModelDeleteMyInformationButtonVisibilityGetValue = null;

        // 0x3f covers all six flags.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.doNotSellMyInfo
                        viewModelDoNotSellMyInfo = viewModel.getDoNotSellMyInfo();
                    }
                    // Re-registers slot 0 with the current LiveData, which is null when there is
                    // no model, so observation follows a swapped model.
                    updateLiveDataRegistration(0, viewModelDoNotSellMyInfo);
                    // read viewModel.doNotSellMyInfo.getValue()
                    viewModelDoNotSellMyInfoGetValue = ViewDataBinding.safeUnbox(viewModelDoNotSellMyInfo != null ? viewModelDoNotSellMyInfo.getValue() : null);
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deleteMyInformationButtonVisibility()
                        viewModelDeleteMyInformationButtonVisibility = viewModel.getDeleteMyInformationButtonVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelDeleteMyInformationButtonVisibility);
                    // With no LiveData the value stays null and is passed to setViewVisible as
                    // null.
                    if(viewModelDeleteMyInformationButtonVisibility != null) {
                        // read viewModel.deleteMyInformationButtonVisibility().getValue()
                        viewModelDeleteMyInformationButtonVisibilityGetValue = viewModelDeleteMyInformationButtonVisibility.getValue();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingViewVisibility()
                        viewModelLoadingViewVisibility = viewModel.getLoadingViewVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelLoadingViewVisibility);
                    // read viewModel.loadingViewVisibility().getValue()
                    viewModelLoadingViewVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelLoadingViewVisibility != null ? viewModelLoadingViewVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.switchHint
                        viewModelSwitchHint = viewModel.getSwitchHint();
                    }
                    updateLiveDataRegistration(3, viewModelSwitchHint);
                    if(viewModelSwitchHint != null) {
                        // read viewModel.switchHint.getValue()
                        viewModelSwitchHintGetValue = viewModelSwitchHint.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // On the first pass this runs before the flag-5 block attaches the listener, so the
            // initial state does not reach onSwitcherClicked. On later passes, a value that
            // differs from the switch's current state fires the checked listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.doNotShareMyPersonalInfoSwitch, viewModelDoNotSellMyInfoGetValue);
        }
        // Only flag 5 attaches listeners, so a model change (flag 4) alone leaves them in place.
        if ((dirtyFlags & 0x20L) != 0) {

            // No attribute-change listener is passed, only the checked callback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.doNotShareMyPersonalInfoSwitch, mCallback264, null);
            this.learnMoreAboutCCPA.setOnClickListener(mCallback265);
            this.mboundView4.setOnClickListener(mCallback266);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.loading.setVisibility(viewModelLoadingViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The text becomes null when there is no model or hint.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSwitchHintGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView4, viewModelDeleteMyInformationButtonVisibilityGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackView) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.profile.ccpa.CcpaViewModel viewModel = mViewModel;



        // sourceId is the id given to each ViewClickListener in the constructor: 2 for
        // learnMoreAboutCCPA and 3 for mboundView4. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // A click with no model set is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.learnMoreAboutCCPAClick();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.deleteMyInformationClick();
                }
                break;
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId, android.widget.CompoundButton buttonView, boolean isChecked) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.profile.ccpa.CcpaViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Every checked change goes to the model whatever the sourceId is; with no model it is
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSwitcherClicked(isChecked);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.doNotSellMyInfo
        flag 1 (0x2L): viewModel.deleteMyInformationButtonVisibility()
        flag 2 (0x4L): viewModel.loadingViewVisibility()
        flag 3 (0x8L): viewModel.switchHint
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
