/*
 * Binds a bottom sheet for choosing stay property types. It holds an options list, All, None and
 * Apply buttons whose enabled states come from LiveData, and a cancel area. setViewModel stores a
 * StaysPropertyTypeFilterViewModel. executeBindings reads the model's four LiveData fields,
 * observes each in its own slot, and pushes the current values into the RecyclerView and the
 * buttons. A change in one LiveData arrives through onFieldChange and sets only that field's dirty
 * bit, so only the matching view is rebound. Clicks go through four ViewClickListener instances
 * into _internalCallbackOnClick, which calls the view model current at click time.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.StaysPropertyTypeFilterViewModel;
import com.pelratra.android.callbacks.ViewClickListener;

import java.util.List;

public class StayTypeFilterBinding extends FrontDoorPropertyTypeOptionsBottomSheetBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout cancelFrame;
    @NonNull
    private final RecyclerView optionsList;
    @NonNull
    private final TextView applyButton;
    /**
     * Each listener gets a source id in the constructor: the cancel area uses 1, None 2, All 3 and
     * Apply 4, matching the cases in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        // The two views found by id take slots 6 and 7; slots 0 to 5 are tagged views cast in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.typeOfStay, 6);
        sViewsWithIds.put(R.id.allNoneDivider, 7);
    }

    /**
     * Bits 0x1 to 0x8 mark the options, apply, all and none LiveData as changed, 0x10 a replaced
     * view model and 0x20 a full invalidation. Bits from 0x40 upward are set only on the local
     * copy inside executeBindings, to record whether each Boolean value was null.
     */
    private long mDirtyFlags = -1L;

    public StayTypeFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StayTypeFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots, one for each of onFieldChange cases 0 to
        // 3.
        super(bindingComponent, root, 4, (TextView) bindings[3], (View) bindings[7],
                (TextView) bindings[2], (TextView) bindings[6]);

        this.allButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelFrame = (FrameLayout) bindings[1];
        this.cancelFrame.setTag(null);
        this.optionsList = (RecyclerView) bindings[4];
        this.optionsList.setTag(null);
        this.applyButton = (TextView) bindings[5];
        this.applyButton.setTag(null);
        this.noneButton.setTag(null);
        setRootTag(root);
        // The listeners are created once here and attached only when bit 0x20 is set. They survive
        // view model changes because each click reads mViewModel when it happens.
        mCallback3 = new ViewClickListener(this, 3);
        mCallback1 = new ViewClickListener(this, 1);
        mCallback4 = new ViewClickListener(this, 4);
        mCallback2 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough, because every mask in executeBindings includes it; a full
            // invalidation therefore rereads all four LiveData values and reattaches the click
            // listeners.
            mDirtyFlags = 32L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 86 is the same id that setViewModel passes to notifyPropertyChanged; any other id
        // returns false.
        if (86 == variableId) {
            setViewModel((StaysPropertyTypeFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StaysPropertyTypeFilterViewModel ViewModel) {
        // Only stores the model and sets 0x10. The four LiveData registrations move to the new
        // model's fields on the next executeBindings.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptions((LiveData<List<AdapterItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelApplyButtonEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAllButtonEnabled((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNoneButtonEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the four handlers accepts only field id 0 and sets its own bit; any other id returns
     * false and requests no rebind.
     */
    private boolean onChangeViewModelOptions(LiveData<List<AdapterItem>> ViewModelOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelApplyButtonEnabled(LiveData<Boolean> ViewModelApplyButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllButtonEnabled(LiveData<Boolean> ViewModelAllButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoneButtonEnabled(LiveData<Boolean> ViewModelNoneButtonEnabled, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StaysPropertyTypeFilterViewModel viewModel = mViewModel;
        LiveData<List<AdapterItem>> viewModelOptions = null;
        java.util.List<AdapterItem> viewModelOptionsValue = null;
        LiveData<Boolean> viewModelApplyButtonEnabled = null;
        java.lang.Boolean viewModelApplyButtonEnabledValue = null;
        boolean viewModelApplyButtonEnabledValueIsNull = false;
        LiveData<Boolean> viewModelAllButtonEnabled = null;
        java.lang.Boolean viewModelAllButtonEnabledValue = null;
        boolean viewModelAllButtonEnabledValueIsNull = false;
        LiveData<Boolean> viewModelNoneButtonEnabled = null;
        java.lang.Boolean viewModelNoneButtonEnabledValue = null;
        boolean viewModelNoneButtonEnabledValueIsNull = false;

        // 0x3f covers all six change bits, and each inner mask combines one LiveData bit with 0x10
        // and 0x20. For example, a lone apply-state change (dirtyFlags 0x2) gives 0x2 & 0x31 = 0
        // and 0x2 & 0x32 = 2, so only applyButtonEnabled is reread.
        if ((dirtyFlags & 0x3fL) != 0) {



                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.options
                            viewModelOptions = viewModel.getOptions();
                        }
                        // Registers the options LiveData in slot 0 in place of whatever was there,
                        // so its updates reach onFieldChange case 0. With a null view model, null
                        // is registered and the list is later bound with null.
                        updateLiveDataRegistration(0, viewModelOptions);


                        if (viewModelOptions != null) {
                            // read viewModel.options.getValue()
                            viewModelOptionsValue = viewModelOptions.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.applyButtonEnabled
                            viewModelApplyButtonEnabled = viewModel.getApplyButtonEnabled();
                        }
                        // Same pattern for slot 1. A null view model or a LiveData holding no
                        // value leaves the Boolean null, which the IsNull flag captures.
                        updateLiveDataRegistration(1, viewModelApplyButtonEnabled);


                        if (viewModelApplyButtonEnabled != null) {
                            // read viewModel.applyButtonEnabled.getValue()
                            viewModelApplyButtonEnabledValue = viewModelApplyButtonEnabled.getValue();
                        }
                        viewModelApplyButtonEnabledValueIsNull = viewModelApplyButtonEnabledValue == null;
                        // records whether the value was null
                        if((dirtyFlags & 0x32L) != 0) {
                            if(viewModelApplyButtonEnabledValueIsNull) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.allButtonEnabled
                            viewModelAllButtonEnabled = viewModel.getAllButtonEnabled();
                        }
                        updateLiveDataRegistration(2, viewModelAllButtonEnabled);


                        if (viewModelAllButtonEnabled != null) {
                            // read viewModel.allButtonEnabled.getValue()
                            viewModelAllButtonEnabledValue = viewModelAllButtonEnabled.getValue();
                        }
                        viewModelAllButtonEnabledValueIsNull = viewModelAllButtonEnabledValue == null;
                        if((dirtyFlags & 0x34L) != 0) {
                            if(viewModelAllButtonEnabledValueIsNull) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.noneButtonEnabled
                            viewModelNoneButtonEnabled = viewModel.getNoneButtonEnabled();
                        }
                        updateLiveDataRegistration(3, viewModelNoneButtonEnabled);


                        if (viewModelNoneButtonEnabled != null) {
                            // read viewModel.noneButtonEnabled.getValue()
                            viewModelNoneButtonEnabledValue = viewModelNoneButtonEnabled.getValue();
                        }
                        viewModelNoneButtonEnabledValueIsNull = viewModelNoneButtonEnabledValue == null;
                        if((dirtyFlags & 0x38L) != 0) {
                            if(viewModelNoneButtonEnabledValueIsNull) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                }
        }
        // a missing value disables the button
        boolean viewModelApplyButtonEnabledGetValue = (dirtyFlags & 0x32L) != 0 && !viewModelApplyButtonEnabledValueIsNull
                ? viewModelApplyButtonEnabledValue.booleanValue() : false;
        // The null test has to come first, because booleanValue() on a null Boolean would throw; a
        // null value yields false. When the mask misses, false is computed here but never applied,
        // because setEnabled below is guarded by the same mask.
        boolean viewModelNoneButtonEnabledGetValue = (dirtyFlags & 0x38L) != 0 && !viewModelNoneButtonEnabledValueIsNull
                ? viewModelNoneButtonEnabledValue.booleanValue() : false;
        boolean viewModelAllButtonEnabledGetValue = (dirtyFlags & 0x34L) != 0 && !viewModelAllButtonEnabledValueIsNull
                ? viewModelAllButtonEnabledValue.booleanValue() : false;
        // Each view update is guarded by the same mask that gated its read, so views whose inputs
        // did not change keep their current state.
        if ((dirtyFlags & 0x34L) != 0) {

            this.allButton.setEnabled(viewModelAllButtonEnabledGetValue);
        }
        // Only a full invalidation attaches the listeners. A setViewModel call (0x10) does not
        // need to reattach them, because each click looks up mViewModel itself.
        if ((dirtyFlags & 0x20L) != 0) {

            this.allButton.setOnClickListener(mCallback3);
            this.cancelFrame.setOnClickListener(mCallback1);
            this.applyButton.setOnClickListener(mCallback4);
            this.noneButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Binds the LiveData's current list, which is null when the view model, its options
            // LiveData or the LiveData's value is null.
            RecyclerViewBindings.bindAdapterItems(this.optionsList, viewModelOptionsValue, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.applyButton.setEnabled(viewModelApplyButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.noneButton.setEnabled(viewModelNoneButtonEnabledGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                StaysPropertyTypeFilterViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCancelButtonClicked();
                }
                break;
            }
            case 2: {
                StaysPropertyTypeFilterViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onNoneButtonClicked();
                }
                break;
            }
            case 3: {
                StaysPropertyTypeFilterViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onAllButtonClicked();
                }
                break;
            }
            case 4: {
                StaysPropertyTypeFilterViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onApplyButtonClicked();
                }
                break;
            }
        }
    }
}
