/*
 * Binds a stepper row's views to a SearchOptionStepperViewModel. The count label and the enabled
 * state of the increment and decrement buttons follow three observed LiveData values. The title,
 * both click listeners and the bottom separator's visibility are plain getters, read again only
 * when the view model is replaced or everything is invalidated. setViewModel, a LiveData change
 * and invalidateAll each set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits and rewrites only the views whose bits are set, while onFieldChange routes
 * observer callbacks from slots 0 to 2 back to their bits.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelratra.android.frontdoor.cartype.SearchOptionStepperViewModel;

public class CounterBinding extends SearchOptionStepperViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.view.View mboundView5;

    public CounterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views, indices 0 to 5, into the array the private constructor
        // unpacks. With no included layouts and no id-mapped views given, every view is found
        // through its layout tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CounterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching slots 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange. Indices 3, 4 and 2 become the count label,
        // the decrement button and the increment button.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        // Each bound view's tag is cleared after mapping, so the tag used to locate it does not
        // stay on the view.
        this.count.setTag(null);
        this.decrementButton.setTag(null);
        this.incrementButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Runs last because the rebind it requests writes to every view field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with bit 4 alone. Bit 4
                // is in every mask executeBindings tests, so one pass rebinds all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding, including a lone LiveData bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id changes nothing and returns false, so the caller can
        // tell it was not handled.
        if (86 == variableId) {
            setViewModel((SearchOptionStepperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchOptionStepperViewModel ViewModel) {
        // Bit 3 is in every mask, so a new view model, null included, rebinds every view. With
        // null, the count and title become null, both buttons are disabled, the listeners are
        // removed and the separator gets false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is count, 1 is
        // incrementButtonEnabled and 2 is decrementButtonEnabled. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIncrementButtonEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDecrementButtonEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCount(LiveData<String> ViewModelCount, int fieldId) {
        // Only fieldId 0 sets bit 0. Any other field id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIncrementButtonEnabled(LiveData<Boolean> ViewModelIncrementButtonEnabled, int fieldId) {
        // Same rule as for count, using bit 1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDecrementButtonEnabled(LiveData<Boolean> ViewModelDecrementButtonEnabled, int fieldId) {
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
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while views are
            // being written sets fresh bits and requests another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCountGetValue = null;
        android.view.View.OnClickListener viewModelIncrementButtonClick = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCount = null;
        boolean viewModelIncrementButtonEnabledGetValue = false;
        com.pelratra.android.frontdoor.cartype.SearchOptionStepperViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIncrementButtonEnabled = null;
        boolean viewModelBottomSeparatorVisibility = false;
        java.lang.String viewModelTitle = null;
        boolean viewModelDecrementButtonEnabledGetValue = false;
        android.view.View.OnClickListener viewModelDecrementButtonClick = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDecrementButtonEnabled = null;

        if ((dirtyFlags & 0x1fL) != 0) {
                // Mask 0x19 is bit 0 (count), bit 3 (view model) or bit 4 (invalidateAll). For
                // example, a count change alone gives flags 0x1. That passes here but fails 0x18,
                // 0x1a and 0x1c, so only the count label is rewritten.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.count
                            viewModelCount = viewModel.getCount();
                        }
                        // Registration runs even when the view model is null, passing null so slot
                        // 0 stops observing the previous model's LiveData.
                        updateLiveDataRegistration(0, viewModelCount);


                        if (viewModelCount != null) {
                            // read viewModel.count.getValue()
                            viewModelCountGetValue = viewModelCount.getValue();
                        }
                }
                // 0x18 holds only bits 3 and 4, because these four values have no observer and can
                // change only when the view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModel  != null) {
                            // read viewModel.incrementButtonClick
                            viewModelIncrementButtonClick = viewModel.getIncrementButtonClick();
                            // read viewModel.decrementButtonClick
                            viewModelDecrementButtonClick = viewModel.getDecrementButtonClick();
                            // read viewModel.bottomSeparatorVisibility
                            viewModelBottomSeparatorVisibility = viewModel.getBottomSeparatorVisibility();
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.incrementButtonEnabled
                            viewModelIncrementButtonEnabled = viewModel.getIncrementButtonEnabled();
                        }
                        updateLiveDataRegistration(1, viewModelIncrementButtonEnabled);


                        if (viewModelIncrementButtonEnabled != null) {
                            // read viewModel.incrementButtonEnabled.getValue()
                            viewModelIncrementButtonEnabledGetValue = ViewDataBinding.safeUnbox(viewModelIncrementButtonEnabled.getValue());
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.decrementButtonEnabled
                            viewModelDecrementButtonEnabled = viewModel.getDecrementButtonEnabled();
                        }
                        updateLiveDataRegistration(2, viewModelDecrementButtonEnabled);


                        if (viewModelDecrementButtonEnabled != null) {
                            // read viewModel.decrementButtonEnabled.getValue()
                            viewModelDecrementButtonEnabledGetValue = ViewDataBinding.safeUnbox(viewModelDecrementButtonEnabled.getValue());
                        }
                }
        }
        // Each write reuses the mask of its read block, so a view is set only in a pass that also
        // read its value.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, viewModelCountGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.decrementButton.setEnabled(viewModelDecrementButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.decrementButton.setOnClickListener(viewModelDecrementButtonClick);
            this.incrementButton.setOnClickListener(viewModelIncrementButtonClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView5, viewModelBottomSeparatorVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.incrementButton.setEnabled(viewModelIncrementButtonEnabledGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.count
        flag 1 (0x2L): viewModel.incrementButtonEnabled
        flag 2 (0x4L): viewModel.decrementButtonEnabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
