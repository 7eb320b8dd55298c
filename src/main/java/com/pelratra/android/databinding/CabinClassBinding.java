/*
 * Binds a CabinClassViewModel to a bottom sheet that holds a RadioGroup of cabin classes, a cancel
 * button and a done button. Setters and LiveData observers only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose inputs changed. The radio group works in both directions: the checked-class LiveData
 * drives which button is checked, and a user's check is written back into that same LiveData
 * through an inverse listener while the view model's onCheckedChanged is also called. Until a view
 * model with values is set, a pass binds zero for the direction and checked id and null click
 * listeners.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.facebook.stetho.R;
import com.pelratra.android.frontdoor.cartype.CabinClassViewModel;
import com.pelratra.android.callbacks.RadioGroupCheckedListener;

/**
 * Implements RadioGroupCallback so this binding can be handed to the RadioGroupCheckedListener
 * built in the constructor as its callback.
 */
public class CabinClassBinding extends CabinClassBottomSheetBinding implements RadioGroupCheckedListener.RadioGroupCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to slots 4 to 8 of the bindings array, so
     * mapBindings can find them by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RadioGroup.OnCheckedChangeListener checkedChangeListener;
    @NonNull
    private InverseBindingListener cabinClassesCheckedButtonAttrChanged;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit meanings are 1 for a radio direction LiveData change, 2 for a checked-class LiveData
     * change, 4 for a replaced view model and 8 for a full invalidation. The all-ones start value
     * is overwritten with 8 by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.economy, 5);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.premiumEconomy, 6);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.business, 7);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.first, 8);
    }

    public CabinClassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills a 9-slot array: slot 0 is the root ConstraintLayout, slots 1 to 3 are
        // tagged views with expressions, and slots 4 to 8 come from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private CabinClassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // The 2 is the number of observed LiveData slots, matching registration ids 0 and 1 in
        // executeBindings.
        super(bindingComponent, view, 2, (RadioButton) bindings[7], (RadioGroup) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (RadioButton) bindings[5], (RadioButton) bindings[8], (RadioButton) bindings[6], (TextView) bindings[4]);
        // Writes the checked radio button back into the view model
        this.cabinClassesCheckedButtonAttrChanged = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                boolean hasViewModel;
                int checkedRadioButtonId = CabinClassBinding.this.cabinClasses.getCheckedRadioButtonId();
                CabinClassViewModel cabinClassViewModel = CabinClassBinding.this.mViewModel;
                // If either the view model or its checked-class LiveData is null, the user's
                // choice is dropped and nothing is stored.
                if (cabinClassViewModel != null) {
                    hasViewModel = true;
                } else {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    MutableLiveData<Integer> checkedCabinClass = cabinClassViewModel.getCheckedCabinClass();
                    boolean hasCheckedCabinClass = false;
                    if (checkedCabinClass != null) {
                        hasCheckedCabinClass = true;
                    }
                    if (hasCheckedCabinClass) {
                        checkedCabinClass.setValue(Integer.valueOf(checkedRadioButtonId));
                    }
                }
            }
        };
        // Clears the tags mapBindings used to locate these views; from here on the views are
        // reached through fields.
        this.cabinClasses.setTag(null);
        this.cancelButton.setTag(null);
        this.done.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // The listener is built with this binding as callback and id 1, but it is attached to the
        // RadioGroup only in executeBindings during a full invalidation.
        this.checkedChangeListener = new RadioGroupCheckedListener(this, 1);
        // Sets the flags to 8 and schedules the first executeBindings, which installs listeners
        // and binds every value.
        invalidateAll();
    }

    private boolean onChangeViewModelCheckedCabinClass(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        // fieldId 0 means the observed LiveData value itself changed; setting bit 2 makes the next
        // pass rebind only the checked button.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRadioButtonsDirection(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        // Same scheme for slot 0: bit 1 makes the next pass re-apply only the layout direction.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // com.pelratra.android.callbacks.RadioGroupCheckedListener.RadioGroupCallback
    public final void _internalCallbackOnCheckedChanged(int sourceId, RadioGroup radioGroup, int checkedId) {
        CabinClassViewModel cabinClassViewModel = this.mViewModel;
        boolean hasViewModel = false;
        if (cabinClassViewModel != null) {
            hasViewModel = true;
        }
        if (hasViewModel) {
            cabinClassViewModel.onCheckedChanged();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener onClickListener = null;
        View.OnClickListener onClickListener2;
        int radioButtonsDirectionValue = 0;
        int checkedCabinClassValue = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set while this pass runs
            // are kept for the next pass rather than lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CabinClassViewModel cabinClassViewModel = this.mViewModel;
        if ((dirtyFlags & 15) != 0) {
            // Mask 13 is 1 | 4 | 8. Calling the getter again also moves the observer to the
            // current view model's LiveData, or drops it when the view model is null.
            if ((dirtyFlags & 13) != 0) {
                MutableLiveData<Integer> radioButtonsDirection = cabinClassViewModel != null ? cabinClassViewModel.getRadioButtonsDirection() : null;
                updateLiveDataRegistration(0, radioButtonsDirection);
                // safeUnbox turns a null LiveData or null value into 0.
                radioButtonsDirectionValue = ViewDataBinding.safeUnbox(radioButtonsDirection != null ? radioButtonsDirection.getValue() : null);
            }
            if ((dirtyFlags & 14) != 0) {
                MutableLiveData<Integer> checkedCabinClass = cabinClassViewModel != null ? cabinClassViewModel.getCheckedCabinClass() : null;
                updateLiveDataRegistration(1, checkedCabinClass);
                checkedCabinClassValue = ViewDataBinding.safeUnbox(checkedCabinClass != null ? checkedCabinClass.getValue() : null);
            }
            // The click listeners are plain values read only under mask 12 (new view model or full
            // invalidation). Replacing them inside the view model has no effect until setViewModel
            // runs again.
            if ((dirtyFlags & 12) != 0 && cabinClassViewModel != null) {
                onClickListener = cabinClassViewModel.getOnCancelButtonClicked();
                onClickListener2 = cabinClassViewModel.getOnDoneButtonClicked();
            } else {
                onClickListener2 = null;
            }
        } else {
            onClickListener2 = null;
        }
        // View.setLayoutDirection exists only from API 17, so older devices skip this step.
        if ((dirtyFlags & 13) != 0 && ViewDataBinding.getBuildSdkInt() >= 17) {
            this.cabinClasses.setLayoutDirection(radioButtonsDirectionValue);
        }
        if ((dirtyFlags & 14) != 0) {
            RadioGroupBindingAdapter.setCheckedButton(this.cabinClasses, checkedCabinClassValue);
        }
        // Bit 8 comes only from invalidateAll, so the listeners are attached once per full
        // invalidation and not on every value change.
        if ((dirtyFlags & 8) != 0) {
            RadioGroupBindingAdapter.setListeners(this.cabinClasses, this.checkedChangeListener, this.cabinClassesCheckedButtonAttrChanged);
        }
        if ((dirtyFlags & 12) != 0) {
            this.cancelButton.setOnClickListener(onClickListener);
            this.done.setOnClickListener(onClickListener2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone is part of every mask in executeBindings (13,
            // 14, 12 and 8), so no other bit is needed.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration (0 for direction, 1 for
        // checked class); the return value tells the framework whether a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRadioButtonsDirection((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelCheckedCabinClass((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 86, the same id setViewModel notifies, is accepted; any other id
        // returns false to show it was not handled.
        if (86 != variableId) {
            return false;
        }
        setViewModel((CabinClassViewModel) variable);
        return true;
    }

    @Override // com.pelratra.android.databinding.CabinClassBottomSheetBinding
    public void setViewModel(@Nullable CabinClassViewModel cabinClassViewModel) {
        // The field is written before the bit is set. A null here makes the next pass unregister
        // both LiveData and bind zeros and null click listeners.
        this.mViewModel = cabinClassViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
}
