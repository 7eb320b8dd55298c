/*
 * Binds a review sort sheet to a ReviewSortViewModel. Four radio buttons get their labels and one
 * shared click listener, a cancel button gets its listener, and the radio group's checked button
 * and layout direction follow two observed LiveData values. Selection works both ways: the group's
 * change listener writes the checked button id into checkedSortType, whose observer raises a dirty
 * bit so executeBindings re-applies it. Dirty bits in mDirtyFlags decide what each pass reads and
 * sets.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.stetho.R;

public class ReviewSortOptionsBinding extends ReviewSortOptionsBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title view has no binding tag, so it is found by its id and placed at index 7, the
        // last of the eight slots that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ReviewSortOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ReviewSortOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {

        // There are two observer slots, for checkedSortType and radioButtonsDirection. The other
        // views are passed to the base class by array index.
        super(bindingComponent, root, 2
            ,(android.widget.TextView) bindings[1]
            ,(android.widget.RadioButton) bindings[5]
            ,(android.widget.RadioButton) bindings[6]
            ,(android.widget.RadioButton) bindings[4]
            ,(android.widget.RadioButton) bindings[3]
            ,(android.widget.RadioGroup) bindings[2]
            ,(android.widget.TextView) bindings[7]);
        this.cancelButton.setTag(null);
        this.highest.setTag(null);
        this.lowest.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.oldest.setTag(null);
        this.recent.setTag(null);
        this.sortOptions.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is bit 0x8. It is the only bit the listener install at the end tests, and it is
            // part of every other mask too.
            mDirtyFlags = 8;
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
        // Only variable id 86 is accepted, and setViewModel notifies the same id.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.ReviewSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.ReviewSortViewModel ViewModel) {
        // The view model is not itself observed. Bit 0x4 makes every part re-read from the new
        // instance, and its two LiveData slots are registered again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is checkedSortType and slot 1 is radioButtonsDirection, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckedSortType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRadioButtonsDirection((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckedSortType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCheckedSortType, int fieldId) {
        // Marks only the radio group's checked state for refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRadioButtonsDirection(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRadioButtonsDirection, int fieldId) {
        // Marks only the radio group's layout direction for refresh.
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
            // The flags are read and cleared under the lock, so changes made during the pass queue
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelLabelArrayIndex1 = null;
        int viewModelCheckedSortTypeGet = 0;
        java.lang.CharSequence viewModelLabelArrayIndex3 = null;
        java.lang.CharSequence viewModelLabelArrayIndex0 = null;
        com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.ReviewSortViewModel viewModel = mViewModel;
        int viewModelRadioButtonsDirectionGet = 0;
        java.lang.CharSequence viewModelLabelArrayIndex2 = null;
        android.view.View.OnClickListener viewModelOnCancelButtonClicked = null;
        android.view.View.OnClickListener viewModelOnSortTypeClicked = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCheckedSortType = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioButtonsDirection = null;
        java.lang.CharSequence[] viewModelLabelArray = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is checked type (0x1), view model (0x4) and full (0x8). Example: a tap writes
            // the new id, the observer raises 0x1, and only this branch runs, so labels and
            // listeners are not reset.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCheckedSortType()
                        viewModelCheckedSortType = viewModel.getCheckedSortType();
                    }
                    updateLiveDataRegistration(0, viewModelCheckedSortType);


                    if (viewModelCheckedSortType != null) {
                        // read viewModel.checkedSortType.get()
                        viewModelCheckedSortTypeGet = ViewDataBinding.safeUnbox(viewModelCheckedSortType.getValue());
                    }
            }
            // Labels and listeners are not observed. They are read only when the view model was
            // set or everything was invalidated (0xc).
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLabelArray()
                        viewModelLabelArray = viewModel.getLabelArray();
                        // read viewModel.getOnSortTypeClicked()
                        viewModelOnSortTypeClicked = viewModel.getOnSortTypeClicked();
                        // read viewModel.getOnCancelButtonClicked()
                        viewModelOnCancelButtonClicked = viewModel.getOnCancelButtonClicked();
                    }


                    // getFromArray yields null for an index past the end, so an array shorter than
                    // four leaves the later buttons without text instead of throwing.
                    if (viewModelLabelArray != null) {
                        // read ViewDataBinding.getFromArray(viewModel.labelArray,1)
                        viewModelLabelArrayIndex1 = ViewDataBinding.getFromArray(viewModelLabelArray, 1);
                        // read ViewDataBinding.getFromArray(viewModel.labelArray,3)
                        viewModelLabelArrayIndex3 = ViewDataBinding.getFromArray(viewModelLabelArray, 3);
                        // read ViewDataBinding.getFromArray(viewModel.labelArray,0)
                        viewModelLabelArrayIndex0 = ViewDataBinding.getFromArray(viewModelLabelArray, 0);
                        // read ViewDataBinding.getFromArray(viewModel.labelArray,2)
                        viewModelLabelArrayIndex2 = ViewDataBinding.getFromArray(viewModelLabelArray, 2);
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRadioButtonsDirection()
                        viewModelRadioButtonsDirection = viewModel.getRadioButtonsDirection();
                    }
                    updateLiveDataRegistration(1, viewModelRadioButtonsDirection);


                    if (viewModelRadioButtonsDirection != null) {
                        // read viewModel.radioButtonsDirection.get()
                        viewModelRadioButtonsDirectionGet = ViewDataBinding.safeUnbox(viewModelRadioButtonsDirection.getValue());
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.cancelButton.setOnClickListener(viewModelOnCancelButtonClicked);
            // All four radio buttons share the one sort listener from the view model.
            this.highest.setOnClickListener(viewModelOnSortTypeClicked);
            // Label order: index 0 goes to recent, 1 to oldest, 2 to highest and 3 to lowest.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highest, viewModelLabelArrayIndex2);
            this.lowest.setOnClickListener(viewModelOnSortTypeClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lowest, viewModelLabelArrayIndex3);
            this.oldest.setOnClickListener(viewModelOnSortTypeClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldest, viewModelLabelArrayIndex1);
            this.recent.setOnClickListener(viewModelOnSortTypeClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recent, viewModelLabelArrayIndex0);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value is used as a radio button view id, the same kind the inverse listener
            // stores. setCheckedButton only checks a button when it differs from the current one,
            // so the write-back from a tap does not loop.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.sortOptions, viewModelCheckedSortTypeGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // setLayoutDirection needs API 17
            if (getBuildSdkInt() >= 17) {
                // The int goes straight to setLayoutDirection, so the LiveData has to hold one of
                // View's layout direction values.
                this.sortOptions.setLayoutDirection(viewModelRadioButtonsDirectionGet);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed only on a full invalidation. The listener reads mViewModel when it fires,
            // so a later setViewModel needs no new listener.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.sortOptions, null, sortOptionsCheckedChangeListener);
        }
    }
    // writes the checked radio button back into viewModel.checkedSortType
    private androidx.databinding.InverseBindingListener sortOptionsCheckedChangeListener = new androidx.databinding.InverseBindingListener()
    {
            // Runs when the group reports a change. If the view model or its LiveData is null,
            // nothing is written and the selection exists only in the view.
            @Override
            public void onChange()
            {
                // This is -1 when no button is checked, and that -1 is what gets stored.
                int checkedButtonId = sortOptions.getCheckedRadioButtonId();
                com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.ReviewSortViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    // read viewModel.getCheckedSortType()
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCheckedSortType = viewModel.getCheckedSortType();

                    if (viewModelCheckedSortType != null) {
                        viewModelCheckedSortType.setValue(checkedButtonId);
                    }
                }
            }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checkedSortType
        flag 1 (0x2L): viewModel.radioButtonsDirection
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
