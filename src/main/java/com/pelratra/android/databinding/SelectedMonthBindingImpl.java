/*
 * Binds a single FitTextView root to a CheapestDatesViewModel: the text and visibility come from
 * two LiveData, observed as slots 0 and 1, and the click listener from a plain getter. LiveData
 * posts and setViewModel set bits in mDirtyFlags, and executeBindings rereads and writes only what
 * those bits select. The view model itself is not observed, so a new click listener is picked up
 * only through setViewModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SelectedMonthBindingImpl extends ExploreMapBottomSheetCheapestDatesMonthFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits follow the table at the end: 0x1 text, 0x2 visibility, 0x4 view model, 0x8 full
     * invalidation. It starts at all ones until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.pelratra.android.core.uicomponents.FitTextView mboundView0;

    public SelectedMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array whose slot 0 is the root FitTextView; no ids or
        // included layouts are involved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SelectedMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, for the two LiveData slots that onFieldChange handles.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (com.pelratra.android.core.uicomponents.FitTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because every mask in executeBindings (0xf, 0xd, 0xe and
                // 0xc) contains it.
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
        // Only id 86 is accepted and routed to setViewModel; any other id returns false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.details.CheapestDatesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.details.CheapestDatesViewModel ViewModel) {
        // The 0x4 bit set below is part of every mask, so the next pass rereads text, visibility
        // and click listener from the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedMonthText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedMonthVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the text bit and returns true; other ids return false. The visibility
     * handler below does the same with 0x2.
     */
    private boolean onChangeViewModelSelectedMonthText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectedMonthText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedMonthVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSelectedMonthVisibility, int fieldId) {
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
        // Flags are snapshotted and cleared under the lock first, so a post during the pass is
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedMonthTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedMonthText = null;
        int viewModelSelectedMonthVisibilityInt = 0;
        com.pelratra.android.explore.details.CheapestDatesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSelectedMonthVisibility = null;
        android.view.View.OnClickListener viewModelSelectedMonthTextClickListener = null;
        java.lang.Integer viewModelSelectedMonthVisibilityGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x1 | 0x4 | 0x8. A text post alone gives dirtyFlags 0x1, which matches
                // 0xd but not 0xe or 0xc, so only the text is reread and written.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedMonthText
                        viewModelSelectedMonthText = viewModel.getSelectedMonthText();
                    }
                    // Moves slot 0's observer to the current LiveData, or drops it when the view
                    // model or LiveData is null.
                    updateLiveDataRegistration(0, viewModelSelectedMonthText);

                    if (viewModelSelectedMonthText != null) {
                        // read viewModel.selectedMonthText.getValue()
                        viewModelSelectedMonthTextGetValue = viewModelSelectedMonthText.getValue();
                    }
                }
                // A null visibility value unboxes to 0, which is View.VISIBLE, so the text shows
                // unless the LiveData holds another value.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedMonthVisibility
                        viewModelSelectedMonthVisibility = viewModel.getSelectedMonthVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelSelectedMonthVisibility);

                    if (viewModelSelectedMonthVisibility != null) {
                        // read viewModel.selectedMonthVisibility.getValue()
                        viewModelSelectedMonthVisibilityGetValue = viewModelSelectedMonthVisibility.getValue();
                    }
                    // read viewModel.selectedMonthVisibility.getValue() != null ? viewModel.selectedMonthVisibility.getValue() : 0
                    viewModelSelectedMonthVisibilityInt = safeUnbox(viewModelSelectedMonthVisibilityGetValue);
                }
                // The listener has no bit of its own; it changes only with the view model (0x4) or
                // full invalidation (0x8).
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedMonthTextClickListener
                        viewModelSelectedMonthTextClickListener = viewModel.getSelectedMonthTextClickListener();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Null is passed when there is no view model, which removes any listener set earlier.
            this.mboundView0.setOnClickListener(viewModelSelectedMonthTextClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelSelectedMonthTextGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView0.setVisibility(viewModelSelectedMonthVisibilityInt);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedMonthText
        flag 1 (0x2L): viewModel.selectedMonthVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
