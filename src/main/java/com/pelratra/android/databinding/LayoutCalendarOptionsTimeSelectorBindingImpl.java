/*
 * Binds a calendar time-selector view model to a layout whose root is a constraint layout holding
 * one date-hour view. Setting the view model registers it for change callbacks, marks a dirty bit
 * and schedules a rebind. Change callbacks from the view model set more dirty bits. When
 * executeBindings runs, it reads and clears the bits under the lock. If any bit is set, it hands
 * the view model's start date-time view model to the date-hour view, or null when no view model is
 * set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dateselector.calendar.CalendarTimeSelectorViewModel;
import com.pelratra.android.dateselector.widgets.DateHourView;

public class LayoutCalendarOptionsTimeSelectorBindingImpl extends LayoutCalendarOptionsTimeSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-update bits: 0x1 means the view model reference changed or it reported a
     * whole-object change, 0x2 means it reported field id 75, and 0x4 means full invalidation. The
     * initial value of all ones makes the first pass bind everything.
     */
    private long mDirtyFlags = -1L;

    public LayoutCalendarOptionsTimeSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 views. The private constructor casts index 0 to the root
        // layout and index 1 to the date-hour view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutCalendarOptionsTimeSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observer slots; slot 0 is the one used, for the view model.
        super(bindingComponent, root, 1, (DateHourView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.firstDateTimeView.setTag(null);
        this.timeSelectionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with 0x4. The 0x7 mask in
                // executeBindings covers that bit, so everything is rebound.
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
        if (72 == variableId) {
            setSelectorViewModel((CalendarTimeSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectorViewModel(@Nullable CalendarTimeSelectorViewModel SelectorViewModel) {
        // Registering in slot 0 drops the listener on any earlier view model and listens to this
        // one, so its callbacks reach onFieldChange with localFieldId 0.
        updateRegistration(0, SelectorViewModel);
        this.mSelectorViewModel = SelectorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectorViewModel((CalendarTimeSelectorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectorViewModel(CalendarTimeSelectorViewModel SelectorViewModel, int fieldId) {
        // Field id 0 is a whole-object change and 75 is the other id this layout reacts to. Any
        // other id returns false, so no rebind is requested.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.dateselector.calendar.CalendarTimeSelectorViewModel selectorViewModel = mSelectorViewModel;
        com.pelratra.android.dateselector.widgets.TimeSelectorViewModel selectorViewModelStartDateTimeViewModel = null;

        // Every bit leads to the same work. For example, flags of 0x2 from a property change still
        // re-read getStartDateTimeViewModel.
        if ((dirtyFlags & 0x7L) != 0) {
                selectorViewModelStartDateTimeViewModel = (selectorViewModel != null) ? selectorViewModel.getStartDateTimeViewModel() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.firstDateTimeView.setViewModel(selectorViewModelStartDateTimeViewModel);
        }
    }
}
