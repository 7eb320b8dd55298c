/*
 * Binds a CheapestDatesViewModel to a container LinearLayout and a TextView. The container gets
 * the model's sorting click listener, and the text view shows the current value of its sortingText
 * LiveData. The dirty bits are 0x1 when sortingText changes, 0x2 when a new model is set and 0x4
 * from invalidateAll. executeBindings takes and clears them under the lock and then reapplies only
 * what they cover.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

public class SortingTextBinding extends ExploreMapBottomSheetCheapestDatesSortingBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView sortingTextView;

    // dirty flag
    private  long mDirtyFlags = -1;

    public SortingTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up 2 views, kept below as container and sortingTextView. The
        // superclass gets one local field, slot 0, used for sortingText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SortingTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 1
            );

        this.container = (LinearLayout) bindings[0];
        // Each layout tag is cleared once its view is captured, and setRootTag records this
        // binding on root before the first bind is scheduled.
        this.container.setTag(null);
        this.sortingTextView = (TextView) bindings[1];
        this.sortingTextView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks, 0x6 and 0x7, so a full invalidation sets the
                // listener and the text again.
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
        // Only id 86 sets the model, matching notifyPropertyChanged in setViewModel. Any other id
        // returns false.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads both the click listener and the LiveData, so the registration moves
            // to the new model's sortingText.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast depends on local field 0 only being registered with sortingText in
                // executeBindings.
                return onChangeViewModelSortingText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSortingText(LiveData<String> ViewModelSortingText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets 0x1. For example, when the text LiveData emits, dirtyFlags becomes
                        // 0x1. Then 0x1 & 0x6 is 0, so the listener is kept, and 0x1 & 0x7 is
                        // non-zero, so the new text is shown.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change during this pass sets new
            // bits and leads to another bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.explore.details.CheapestDatesViewModel viewModel = mViewModel;
        // With a null view model the listener and the text stay null and are still applied below.
        java.lang.String viewModelSortingTextGetValue = null;
        android.view.View.OnClickListener viewModelChangeSortingClickListener = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSortingText = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.changeSortingClickListener
                        viewModelChangeSortingClickListener = viewModel.getChangeSortingClickListener();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sortingText
                        viewModelSortingText = viewModel.getSortingText();
                    }
                    // Runs even with null, so a previous model's sortingText stops being observed.
                    // A non-null one reports back through onFieldChange as local field 0.
                    updateLiveDataRegistration(0, viewModelSortingText);


                    if (viewModelSortingText != null) {
                        // read viewModel.sortingText.getValue()
                        viewModelSortingTextGetValue = viewModelSortingText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Set under the same 0x6 mask as the read above. A null listener, as when no model is
            // set, removes any earlier one.
            this.container.setOnClickListener(viewModelChangeSortingClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortingTextView, viewModelSortingTextGetValue);
        }
    }
}
