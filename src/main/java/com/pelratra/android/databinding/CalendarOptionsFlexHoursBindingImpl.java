/*
 * Binds a FlexHoursCalendarOptions selector model to a constraint layout that holds two
 * DateOptionView instances and a separator. The model is observed in slot 0, and each field change
 * it reports sets one bit in mDirtyFlags. executeBindings later takes and clears those bits and
 * updates only the views tied to them. The first option view follows the start flex model. The
 * second option view follows the end flex model and is shown, together with the separator, only
 * when the return flex visibility flag is true.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.dateselector.calendar.FlexHoursCalendarOptions;
import com.pelratra.android.dateselector.widgets.DateOptionView;
import com.pelratra.android.dateselector.widgets.FlexibleDateOptionViewModel;

/**
 * A binding class for two {@link DateOptionView}s and a separator view; the second option and the
 * separator are only visible when the return flex options are visible.
 */
public class CalendarOptionsFlexHoursBindingImpl extends CalendarOptionsFlexHoursBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings collects only the four
     * tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // values
    private final ConstraintLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    public CalendarOptionsFlexHoursBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of view slots: bindings[0] is the root layout, slots 1 and 3 are the
        // option views, and slot 2 is the separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CalendarOptionsFlexHoursBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, slot 0, which setSelectorViewModel registers the
        // model into and onFieldChange dispatches from.
        super(bindingComponent, root, 1, (DateOptionView) bindings[1], (DateOptionView) bindings[3], (View) bindings[2]);
        this.firstDateOptionView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondDateOptionView.setTag(null);
        this.separatorView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so before any model is set the option views get null
        // models and the second option stays hidden.
        invalidateAll();
    }

    /**
     * Maps each observed property id to its own dirty bit: 76 to 0x2 (start option), 60 to 0x4
     * (return visibility), 17 to 0x8 (end option); any other id returns false, so no rebind is
     * requested.
     */
    private boolean onChangeSelectorViewModel(FlexHoursCalendarOptions selectorViewModel, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, and 0x10 is part of every mask in
            // executeBindings, so all three views are refreshed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectorViewModel((FlexHoursCalendarOptions) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setSelectorViewModel((FlexHoursCalendarOptions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectorViewModel(FlexHoursCalendarOptions selectorViewModel) {
        // Moves the change listener from the previous model to this one, so only the current
        // model's property notifications reach onChangeSelectorViewModel.
        updateRegistration(0, selectorViewModel);
        this.mSelectorViewModel = selectorViewModel;
        synchronized (this) {
            // 0x1 is part of every mask, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock, so changes reported during binding set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fields
        FlexHoursCalendarOptions selectorViewModel = mSelectorViewModel;
        boolean returnDateSelected = false;
        FlexibleDateOptionViewModel endOptionViewModel = null;
        FlexibleDateOptionViewModel startOptionViewModel = null;
        // bindings
        if ((dirtyFlags & 0x1fL) != 0) {
            // get flex option models
            if ((dirtyFlags & 0x19L) != 0) {
                endOptionViewModel = selectorViewModel != null ? selectorViewModel.getEndFlexOptionsViewModel() : null;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // With no model this stays false, which hides the second option and the separator.
                returnDateSelected = selectorViewModel != null && selectorViewModel.getReturnFlexOptionsVisibility();
            }
            if ((dirtyFlags & 0x13L) != 0) {
                startOptionViewModel = selectorViewModel != null ? selectorViewModel.getStartFlexOptionsViewModel() : null;
            }
        }
        // binding setters
        if ((dirtyFlags & 0x13L) != 0) {
            this.firstDateOptionView.setViewModel(startOptionViewModel);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindings.setViewVisible(this.secondDateOptionView, returnDateSelected);
            ViewBindings.setViewVisible(this.separatorView, returnDateSelected);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.secondDateOptionView.setViewModel(endOptionViewModel);
        }
    }
}
