/*
 * Shows or hides the five views of the unlock-private-deals block together from the model's
 * unlockPrivateDealsViewsVisible LiveData, and routes clicks on the sign-in button to the model's
 * onSignInButtonClicked. The layout has several root views, so the binding is built from an array
 * of roots. A new model sets bit 0x2, a change of the observed LiveData arrives through
 * onFieldChange and sets 0x1, and invalidateAll sets 0x4; executeBindings takes and clears these
 * bits and updates only what the set bits affect. Each rebind reads the LiveData from the current
 * model and registers it in observation slot 0, so replacing the model also moves the observation
 * to the new model's LiveData.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.streamingsearch.results.details.flight.providers.FlightBookingOptionsViewModel;

public class FlightProvidersBottomSheetUnlockPrivateDealsLayoutBindingImpl extends FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created on first need and then reused; each rebind only swaps the model it forwards to.
     */
    private SignInButtonClickListener mModelOnSignInButtonClickedAndroidViewViewOnClickListener;

    private long mDirtyFlags = -1L;


    public FlightProvidersBottomSheetUnlockPrivateDealsLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // The 5 is the size of the bindings array, one slot per tagged view; the icon sits in slot
        // 0 and the divider in slot 4.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }

    private FlightProvidersBottomSheetUnlockPrivateDealsLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 1
                , (TextView) bindings[1]
                , (View) bindings[4]
                , (ImageView) bindings[0]
                , (Button) bindings[3]
                , (TextView) bindings[2]
        );
        this.unlockPrivateDealLearnMoreText.setTag(null);
        this.unlockPrivateDealsDivider.setTag(null);
        this.unlockPrivateDealsIcon.setTag(null);
        this.unlockPrivateDealsSignInButton.setTag(null);
        this.unlockPrivateDealsSignInToUnlockText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((FlightBookingOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(FlightBookingOptionsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one registered by updateLiveDataRegistration in executeBindings; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUnlockPrivateDealsViewsVisible((MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observed value changed
    private boolean onChangeModelUnlockPrivateDealsViewsVisible(MediatorLiveData<Boolean> ModelUnlockPrivateDealsViewsVisible, int fieldId) {
        // Returning true reports that the binding needs a rebind; other field ids are ignored.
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
        Boolean modelUnlockPrivateDealsViewsVisibleViewBindingsViewVisible = null;
        FlightBookingOptionsViewModel model = mModel;
        View.OnClickListener modelOnSignInButtonClickedAndroidViewViewOnClickListener = null;


        if ((dirtyFlags & 0x7L) != 0) {
            // Only a new model or a full invalidate (mask 0x6) touches the listener; a LiveData
            // change alone (0x1) leaves it as it was.
            if ((dirtyFlags & 0x6L) != 0 && model != null) {
                        // read model::onSignInButtonClicked, reusing the cached listener
                        if (mModelOnSignInButtonClickedAndroidViewViewOnClickListener == null) {
                            mModelOnSignInButtonClickedAndroidViewViewOnClickListener = new SignInButtonClickListener();
                        }
                        modelOnSignInButtonClickedAndroidViewViewOnClickListener = mModelOnSignInButtonClickedAndroidViewViewOnClickListener.setValue(model);
            }

            // read model.unlockPrivateDealsViewsVisible
            MediatorLiveData<Boolean> modelUnlockPrivateDealsViewsVisible = null;
            if (model != null) {
                modelUnlockPrivateDealsViewsVisible = model.getUnlockPrivateDealsViewsVisible();
            }
            // Passing null when the model or its LiveData is missing drops the observation held in
            // slot 0, so an old model's LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, modelUnlockPrivateDealsViewsVisible);

            if (modelUnlockPrivateDealsViewsVisible != null) {
                // With no model or no LiveData the value stays null, and that null Boolean is what
                // all five views receive.
                modelUnlockPrivateDealsViewsVisibleViewBindingsViewVisible = modelUnlockPrivateDealsViewsVisible.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.setViewVisible(this.unlockPrivateDealLearnMoreText, modelUnlockPrivateDealsViewsVisibleViewBindingsViewVisible);
            ViewBindings.setViewVisible(this.unlockPrivateDealsDivider, modelUnlockPrivateDealsViewsVisibleViewBindingsViewVisible);
            ViewBindings.setViewVisible(this.unlockPrivateDealsIcon, modelUnlockPrivateDealsViewsVisibleViewBindingsViewVisible);
            ViewBindings.setViewVisible(this.unlockPrivateDealsSignInButton, modelUnlockPrivateDealsViewsVisibleViewBindingsViewVisible);
            ViewBindings.setViewVisible(this.unlockPrivateDealsSignInToUnlockText, modelUnlockPrivateDealsViewsVisibleViewBindingsViewVisible);
        }
        // Example: when only the LiveData fires the flags are 0x1, so 0x1 & 0x7 is non-zero and
        // visibility is reapplied, but 0x1 & 0x6 is 0 and the button's listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.unlockPrivateDealsSignInButton.setOnClickListener(modelOnSignInButtonClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SignInButtonClickListener implements View.OnClickListener{
        private FlightBookingOptionsViewModel value;
        public SignInButtonClickListener setValue(FlightBookingOptionsViewModel value) {
            this.value = value;
            // Returning null for a null model lets the button's listener be cleared rather than
            // set to one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onSignInButtonClicked(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.unlockPrivateDealsViewsVisible
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
