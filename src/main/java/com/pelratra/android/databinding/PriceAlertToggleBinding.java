/*
 * Drives a hotel price-alert row from a view model that exposes three LiveData values: enabled
 * state, saved state and container visibility. Each source owns a dirty bit: 0x1 for the model
 * itself, 0x2 for enabled, 0x4 for saved and 0x8 for visibility, while invalidateAll sets 0x10.
 * onFieldChange maps the four local field ids to those bits. executeBindings re-reads only the
 * sources whose own bit, the model bit or the full bit is set, moves their LiveData observers, and
 * then applies visibility, enabled state and the saved state with its listener to the views.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.checkfelix.R;

public class PriceAlertToggleBinding extends HotelPriceAlertToggleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // bell and priceAlertMessage are found by view id into slots 2 and 3. Nothing in
        // executeBindings uses them; they are only handed to the superclass.
        sViewsWithIds.put(R.id.bell, 2);
        sViewsWithIds.put(R.id.priceAlertMessage, 3);
    }

    @NonNull
    private final ConstraintLayout priceAlertContainer;
    private long mDirtyFlags = -1L;

    public PriceAlertToggleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PriceAlertToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here matches the four local field ids, 0 to 3, that onFieldChange
        // dispatches.
        super(bindingComponent, root, 4
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (SwitchCompat) bindings[1]
        );
        this.priceAlertContainer = (ConstraintLayout) bindings[0];
        this.priceAlertContainer.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings, so a full rebind reads and
            // applies all three LiveData values.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.details.hotel.PriceAlertViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.details.hotel.PriceAlertViewModel Model) {
        // Registering the model under local id 0 routes its change notifications to onChangeModel.
        // Passing a different model replaces the earlier registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Returning true from any of these handlers tells the base class that a rebind is
                // needed. Unknown local ids return false.
                return onChangeModel((com.pelratra.android.streamingsearch.results.details.hotel.PriceAlertViewModel) object, fieldId);
            case 1:
                return onChangeModelIsEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeModelIsResultSaved((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeModelVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(com.pelratra.android.streamingsearch.results.details.hotel.PriceAlertViewModel Model, int fieldId) {
        // Only field id 0 marks the model dirty. Notifications with any other field id return
        // false and change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each LiveData handler sets only its own bit, so a change in one value reruns only the
     * bindings that depend on it.
     */
    private boolean onChangeModelIsEnabled(MutableLiveData<Boolean> ModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIsResultSaved(MutableLiveData<Boolean> ModelIsResultSaved, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelVisibility(MutableLiveData<Integer> ModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.details.hotel.PriceAlertViewModel model = mModel;
        int modelVisibilityGetValueAndroidxLifecycleMutableLiveDataJavaLangIntegerNullable = 0;
        boolean modelIsEnabledGetValueJavaLangBooleanNullable = false;
        boolean modelIsResultSavedGetValueJavaLangBooleanNullable = false;
        CompoundButton.OnCheckedChangeListener modelGetListener = null;

        // Example: a change to isResultSaved alone leaves the flags at 0x4. Then 0x4 & 0x13 and
        // 0x4 & 0x19 are zero, while 0x4 & 0x15 is 0x4, so only the saved state and the listener
        // are re-read and reapplied.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                LiveData<Boolean> modelIsEnabled = null;
                if (model != null) {
                    // read model.isEnabled
                    modelIsEnabled = model.isEnabled();
                }
                // Re-pointing local id 1 at the current LiveData moves the observer when the model
                // or its LiveData is replaced. A null value removes the observer.
                updateLiveDataRegistration(1, modelIsEnabled);
                // read model.isEnabled.getValue()
                modelIsEnabledGetValueJavaLangBooleanNullable = ViewDataBinding.safeUnbox(modelIsEnabled != null ? modelIsEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<Boolean> modelIsResultSaved = null;
                if (model != null) {
                    // read model.isResultSaved
                    modelIsResultSaved = model.isResultSaved();
                    // read model.listener
                    modelGetListener = model.getListener();
                }
                updateLiveDataRegistration(2, modelIsResultSaved);
                // read model.isResultSaved.getValue()
                modelIsResultSavedGetValueJavaLangBooleanNullable = ViewDataBinding.safeUnbox(modelIsResultSaved != null ? modelIsResultSaved.getValue() : null);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Integer> modelVisibility = null;
                if (model != null) {
                    // read model.visibility
                    modelVisibility = model.getVisibility();
                }
                updateLiveDataRegistration(3, modelVisibility);
                // read model.visibility.getValue()
                modelVisibilityGetValueAndroidxLifecycleMutableLiveDataJavaLangIntegerNullable = ViewDataBinding.safeUnbox(modelVisibility != null ? modelVisibility.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.priceAlertContainer.setVisibility(modelVisibilityGetValueAndroidxLifecycleMutableLiveDataJavaLangIntegerNullable);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.toggle.setEnabled(modelIsEnabledGetValueJavaLangBooleanNullable);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The saved state and the model's listener are always passed together in this one
            // call. With a null model they are false and null.
            com.pelratra.android.streamingsearch.results.details.hotel.CheckedChangeHelper.setUserCheckedChangeListener(this.toggle, modelIsResultSavedGetValueJavaLangBooleanNullable, modelGetListener);
        }
    }

}
