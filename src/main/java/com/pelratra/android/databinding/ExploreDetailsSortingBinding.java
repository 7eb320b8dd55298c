package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Binds a CheapestDatesViewModel: its sortingText LiveData feeds the text view, and its click
 * listener goes on the root LinearLayout.
 */
public class ExploreDetailsSortingBinding extends ExploreMapBottomSheetCheapestDatesSortingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ExploreDetailsSortingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout, 1 the text view. No view is looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ExploreDetailsSortingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the sortingText LiveData, which is tracked as local field 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no variable behind it. It lies in both masks, 0x7 and 0x6, so a full
                // invalidate rewrites the text and the listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the id of the viewModel variable. Any other id returns false and changes nothing.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.details.CheapestDatesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.details.CheapestDatesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 is in both masks, so a new model rewrites the text and the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSortingText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSortingText(LiveData<String> ViewModelSortingText, int fieldId) {
        // Only fieldId 0 marks the text dirty; other ids return false and leave the flags as they
        // are.
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only 0x1, which is inside 0x7 but not 0x6. For example, flags 0x1 give
                    // 0x1 & 0x6 = 0, so the listener is skipped and only the text is rewritten.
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
        androidx.lifecycle.LiveData<java.lang.String> viewModelSortingText = null;
        java.lang.String viewModelSortingTextGetValue = null;
        android.view.View.OnClickListener viewModelChangeSortingClickListener = null;
        com.pelratra.android.explore.details.CheapestDatesViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.sortingText
                    viewModelSortingText = viewModel.getSortingText();
                }
            // Runs even when the LiveData is null, so the observation moves to the current
            // LiveData and a previous one is dropped.
            updateLiveDataRegistration(0, viewModelSortingText);


            if (viewModelSortingText != null) {
                // read viewModel.sortingText.getValue()
                viewModelSortingTextGetValue = viewModelSortingText.getValue();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getChangeSortingClickListener()
                    viewModelChangeSortingClickListener = viewModel.getChangeSortingClickListener();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setOnClickListener(viewModelChangeSortingClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelSortingTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sortingText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
