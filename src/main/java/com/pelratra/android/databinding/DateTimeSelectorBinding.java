/*
 * Binds a TimeRangeCalendarOptions object to two DateHourView widgets inside a ConstraintLayout:
 * its start view model goes to firstDateTimeView and its end view model to secondDateTimeView.
 * Setters and change callbacks only set bits in mDirtyFlags under a lock and ask for a rebind.
 * executeBindings later takes and clears those bits and pushes only the view models whose bits are
 * set. The options object is registered as observed slot 0, so its own property changes reach the
 * same flags through onFieldChange.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public class DateTimeSelectorBinding extends CalendarTimeRangeSelectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the separator view is found by id; it fills slot 3 of the bindings array the
        // constructor receives, while the tagged views fill slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separatorView, 3);
    }

    public DateTimeSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DateTimeSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observed objects, matching the single registration slot
        // 0 used in setSelectorViewModel.
        super(bindingComponent, root, 1
            , (com.pelratra.android.dateselector.widgets.DateHourView) bindings[1]
            , (com.pelratra.android.dateselector.widgets.DateHourView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The tags were only used so mapBindings could find these views; clearing them leaves each
        // view's tag free.
        this.timeSelectionLayout.setTag(null);
        this.firstDateTimeView.setTag(null);
        this.secondDateTimeView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the current view models, even
        // while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3 of the flag mapping and lies in both the 0xb and 0xd masks, so a
                // full invalidation rebinds both date views.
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
        // Only variable id 72 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (72 == variableId) {
            setSelectorViewModel((com.pelratra.android.dateselector.calendar.TimeRangeCalendarOptions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectorViewModel(@Nullable com.pelratra.android.dateselector.calendar.TimeRangeCalendarOptions SelectorViewModel) {
        // Registering at slot 0 makes property changes on the new options object call
        // onFieldChange with localFieldId 0; passing another object moves the listener to it.
        updateRegistration(0, SelectorViewModel);
        this.mSelectorViewModel = SelectorViewModel;
        synchronized(this) {
            // Bit 0x1 lies in both masks 0xb and 0xd, so a new options object refreshes the start
            // and end views together.
            mDirtyFlags |= 0x1L;
        }
            notifyPropertyChanged(72);
            super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectorViewModel((com.pelratra.android.dateselector.calendar.TimeRangeCalendarOptions) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectorViewModel(com.pelratra.android.dateselector.calendar.TimeRangeCalendarOptions SelectorViewModel, int fieldId) {
        // fieldId 0 means every property changed, so both views rebind; 75 and 16 set only the
        // start (0x2) or end (0x4) bit. For example fieldId 16 gives flags 0x4, which matches 0xd
        // but not 0xb, so only secondDateTimeView is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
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
            // Copying and zeroing the flags under the lock means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.dateselector.calendar.TimeRangeCalendarOptions selectorViewModel = mSelectorViewModel;
        com.pelratra.android.dateselector.widgets.TimeSelectorViewModel selectorViewModelEndDateTimeViewModel = null;
        com.pelratra.android.dateselector.widgets.TimeSelectorViewModel selectorViewModelStartDateTimeViewModel = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        // With a null options object both locals stay null, so both views receive
                        // null view models.
                        if (selectorViewModel != null) {
                            // read selectorViewModel.endDateTimeViewModel
                            selectorViewModelEndDateTimeViewModel = selectorViewModel.getEndDateTimeViewModel();
                        }
                    }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (selectorViewModel != null) {
                            // read selectorViewModel.startDateTimeViewModel
                            selectorViewModelStartDateTimeViewModel = selectorViewModel.getStartDateTimeViewModel();
                        }
                    }
            }
        // Mask 0xb is bits 0x1, 0x2 and 0x8: a new options object, a start property change, or a
        // full invalidation.
        if ((dirtyFlags & 0xbL) != 0) {

            this.firstDateTimeView.setViewModel(selectorViewModelStartDateTimeViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.secondDateTimeView.setViewModel(selectorViewModelEndDateTimeViewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectorViewModel
        flag 1 (0x2L): selectorViewModel.startDateTimeViewModel
        flag 2 (0x4L): selectorViewModel.endDateTimeViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
