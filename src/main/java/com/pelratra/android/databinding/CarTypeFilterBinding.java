/*
 * Binds a bottom-sheet layout to a CarTypeFilterViewModel. A bit mask of pending changes is set
 * when the view model is replaced, when any of four observed LiveData values changes, or when
 * everything is invalidated. executeBindings then reads only the dirty sources and pushes them
 * into the views: the options list goes to a RecyclerView, and three Boolean values enable the
 * all, none and apply views. Four click listeners are attached on a full rebind and report back
 * through numeric source ids. Each id is routed to the matching view model method only when a view
 * model is set at click time.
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
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.CarTypeFilterViewModel;

import java.util.List;

/**
 * Implements ViewClickCallback so the ViewClickListener objects it creates can call back into
 * _internalCallbackOnClick with their source ids.
 */
public class CarTypeFilterBinding extends FrontDoorCarTypeOptionsBottomSheetBinding implements ViewClickListener.ViewClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expressions to their slots in the bindings array, so
     * mapBindings still places typeOfCar in slot 6 and allNoneDivider in slot 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.typeOfCar, 6);
        sViewsWithIds.put(R.id.allNoneDivider, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final RecyclerView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback174;
    @Nullable
    private final android.view.View.OnClickListener mCallback172;
    @Nullable
    private final android.view.View.OnClickListener mCallback175;
    @Nullable
    private final android.view.View.OnClickListener mCallback173;

    public CarTypeFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills an array of 8 slots, one per tagged or
        // id-mapped view, which the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CarTypeFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData fields this binding observes, matching local field ids 0
        // to 3 in onFieldChange and in the updateLiveDataRegistration calls.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Tags used to locate views during mapping are cleared once each view is held in a field.
        this.allButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.noneButton.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback174 = new ViewClickListener(this, 3);
        mCallback172 = new ViewClickListener(this, 1);
        mCallback175 = new ViewClickListener(this, 4);
        mCallback173 = new ViewClickListener(this, 2);
        // Schedules the first bind, so listeners and initial enabled states are applied even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing: bit 0x20 is part of every group mask
                // in executeBindings (0x31, 0x32, 0x34, 0x38). It therefore forces all four
                // sources to be re-read and the listeners to be attached.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the only variable id this binding accepts; for any other id nothing is stored and
        // false is returned.
        if (86 == variableId) {
            setViewModel((CarTypeFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CarTypeFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in masks 0x31, 0x32, 0x34 and 0x38, so a new view model re-reads and
            // re-registers all four LiveData sources. It does not reattach the click listeners,
            // which only bit 0x20 triggers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // options, 1 apply enabled, 2 all enabled, 3 none enabled. Returning true asks the base
        // class for a rebind; unknown slots return false.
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
    private boolean onChangeViewModelOptions(LiveData<List<AdapterItem>> ViewModelOptions, int fieldId) {
        // Only fieldId 0 marks the options bit 0x1; any other field id is ignored and reported as
        // no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelApplyButtonEnabled(LiveData<Boolean> ViewModelApplyButtonEnabled, int fieldId) {
        // Bit 0x2 is picked up by the 0x32 group in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllButtonEnabled(LiveData<Boolean> ViewModelAllButtonEnabled, int fieldId) {
        // Bit 0x4 is picked up by the 0x34 group in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoneButtonEnabled(LiveData<Boolean> ViewModelNoneButtonEnabled, int fieldId) {
        // Bit 0x8 is picked up by the 0x38 group in executeBindings.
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
            // Copying and clearing under the lock means a change arriving mid-bind sets fresh bits
            // for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<AdapterItem> viewModelOptionsGetValue = null;
        LiveData<List<AdapterItem>> viewModelOptions = null;
        CarTypeFilterViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelApplyButtonEnabled = null;
        Boolean viewModelApplyButtonEnabledGetValue = null;
        boolean viewModelApplyButtonEnabledGetValueIsNull = false;
        boolean applyButtonEnabled = false;
        LiveData<Boolean> viewModelAllButtonEnabled = null;
        Boolean viewModelAllButtonEnabledGetValue = null;
        boolean viewModelAllButtonEnabledGetValueIsNull = false;
        boolean allButtonEnabled = false;
        LiveData<Boolean> viewModelNoneButtonEnabled = null;
        Boolean viewModelNoneButtonEnabledGetValue = null;
        boolean viewModelNoneButtonEnabledGetValueIsNull = false;
        boolean noneButtonEnabled = false;

        // 0x3f covers bits 0 to 5, the only bits set outside this method; the bits 0x40 to 0x800
        // are added only inside this block.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 matches an options change (0x1), a new view model (0x10) or a full rebind
                // (0x20).
                if ((dirtyFlags & 0x31L) != 0) {
                        // read viewModel.options
                        viewModelOptions = ((viewModel != null) ? viewModel.getOptions() : null);
                        // Registering under slot 0 replaces any earlier observation in that slot,
                        // or drops it when the LiveData is null, so later changes reach
                        // onFieldChange as local field 0.
                        updateLiveDataRegistration(0, viewModelOptions);


                        if (viewModelOptions != null) {
                            // read viewModel.options.getValue()
                            viewModelOptionsGetValue = viewModelOptions.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        // read viewModel.applyButtonEnabled
                        viewModelApplyButtonEnabled = ((viewModel != null) ? viewModel.getApplyButtonEnabled() : null);
                        updateLiveDataRegistration(1, viewModelApplyButtonEnabled);


                        if (viewModelApplyButtonEnabled != null) {
                            // read viewModel.applyButtonEnabled.getValue()
                            viewModelApplyButtonEnabledGetValue = viewModelApplyButtonEnabled.getValue();
                        }


                        // read viewModel.applyButtonEnabled.getValue() == null
                        viewModelApplyButtonEnabledGetValueIsNull = (viewModelApplyButtonEnabledGetValue) == (null);
                    // Records in dirtyFlags whether the value was null (0x80) or present (0x40),
                    // following the flag mapping at the end of the class.
                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelApplyButtonEnabledGetValueIsNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        // read viewModel.allButtonEnabled
                        viewModelAllButtonEnabled = ((viewModel != null) ? viewModel.getAllButtonEnabled() : null);
                        updateLiveDataRegistration(2, viewModelAllButtonEnabled);


                        if (viewModelAllButtonEnabled != null) {
                            // read viewModel.allButtonEnabled.getValue()
                            viewModelAllButtonEnabledGetValue = viewModelAllButtonEnabled.getValue();
                        }


                        // read viewModel.allButtonEnabled.getValue() == null
                        viewModelAllButtonEnabledGetValueIsNull = (viewModelAllButtonEnabledGetValue) == (null);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelAllButtonEnabledGetValueIsNull) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        // read viewModel.noneButtonEnabled
                        viewModelNoneButtonEnabled = ((viewModel != null) ? viewModel.getNoneButtonEnabled() : null);
                        updateLiveDataRegistration(3, viewModelNoneButtonEnabled);


                        if (viewModelNoneButtonEnabled != null) {
                            // read viewModel.noneButtonEnabled.getValue()
                            viewModelNoneButtonEnabledGetValue = viewModelNoneButtonEnabled.getValue();
                        }


                        // read viewModel.noneButtonEnabled.getValue() == null
                        viewModelNoneButtonEnabledGetValueIsNull = (viewModelNoneButtonEnabledGetValue) == (null);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelNoneButtonEnabledGetValueIsNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
        }

        // a missing value counts as disabled
        if ((dirtyFlags & 0x32L) != 0) {
                // The null test must come first because unboxing a null Boolean would throw;
                // Boolean.TRUE gives true, Boolean.FALSE or null gives false.
                applyButtonEnabled = ((viewModelApplyButtonEnabledGetValueIsNull) ? (false) : (viewModelApplyButtonEnabledGetValue.booleanValue()));
        }
        if ((dirtyFlags & 0x38L) != 0) {
                noneButtonEnabled = ((viewModelNoneButtonEnabledGetValueIsNull) ? (false) : (viewModelNoneButtonEnabledGetValue.booleanValue()));
        }
        if ((dirtyFlags & 0x34L) != 0) {
                allButtonEnabled = ((viewModelAllButtonEnabledGetValueIsNull) ? (false) : (viewModelAllButtonEnabledGetValue.booleanValue()));
        }

        // Example: a change only to allButtonEnabled leaves dirtyFlags at 0x4 (plus 0x400 or 0x800
        // added above), so only the 0x34 checks pass and only allButton.setEnabled runs.
        if ((dirtyFlags & 0x34L) != 0) {

            this.allButton.setEnabled(allButtonEnabled);
        }
        // Listeners are set only on a full rebind; each one reads mViewModel when clicked, so
        // swapping the view model later needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.allButton.setOnClickListener(mCallback173);
            this.mboundView1.setOnClickListener(mCallback172);
            this.mboundView5.setOnClickListener(mCallback175);
            this.noneButton.setOnClickListener(mCallback174);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The list is null when there is no view model, no options LiveData or no value yet,
            // and is passed on unchanged.
            RecyclerViewBindings.bindAdapterItems(this.mboundView4, viewModelOptionsGetValue, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // mboundView5 is the apply view, enabled from applyButtonEnabled.
            this.mboundView5.setEnabled(applyButtonEnabled);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.noneButton.setEnabled(noneButtonEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mViewModel is read at click time, so a click with no view model set does nothing.
        switch(sourceId) {
            case 3: {
                CarTypeFilterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onNoneButtonClicked();
                }
                break;
            }
            case 1: {
                CarTypeFilterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCancelButtonClicked();
                }
                break;
            }
            case 4: {
                CarTypeFilterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onApplyButtonClicked();
                }
                break;
            }
            case 2: {
                CarTypeFilterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAllButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.options
        flag 1 (0x2L): viewModel.applyButtonEnabled
        flag 2 (0x4L): viewModel.allButtonEnabled
        flag 3 (0x8L): viewModel.noneButtonEnabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.applyButtonEnabled.getValue() != null
        flag 7 (0x80L): viewModel.applyButtonEnabled.getValue() == null
        flag 8 (0x100L): viewModel.noneButtonEnabled.getValue() != null
        flag 9 (0x200L): viewModel.noneButtonEnabled.getValue() == null
        flag 10 (0x400L): viewModel.allButtonEnabled.getValue() != null
        flag 11 (0x800L): viewModel.allButtonEnabled.getValue() == null
    flag mapping end*/
}
