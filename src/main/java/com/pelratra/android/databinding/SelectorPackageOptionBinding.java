/*
 * Feeds a PackageOptionView root with the FlexDatesViewModel held by a calendar options object,
 * and keeps it current as either object changes. The outer object is observed under local id 0 and
 * the nested view model under local id 1. A whole-object change of the outer object sets bit 0x1,
 * its field 51 or a whole change of the nested model sets 0x2, and invalidateAll sets 0x4. Any of
 * these bits makes executeBindings read the nested model again, move the id-1 observer onto it and
 * hand it to the view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dateselector.widgets.PackageOptionView;

public class SelectorPackageOptionBinding extends com.pelratra.android.databinding.PackageFlexOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public SelectorPackageOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is the only mapped view. It is taken as bindings[0] and exposed by the
        // superclass as view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SelectorPackageOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here matches the two local field ids observed, 0 and 1.
        super(bindingComponent, root, 2
                , (PackageOptionView) bindings[0]
        );
        this.view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setSelectorViewModel((com.pelratra.android.dateselector.calendar.PackageOptionsCalendarOptions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectorViewModel(@Nullable com.pelratra.android.dateselector.calendar.PackageOptionsCalendarOptions SelectorViewModel) {
        // Observation of the outer object starts here, so its property notifications reach
        // onChangeSelectorViewModel through onFieldChange.
        updateRegistration(0, SelectorViewModel);
        this.mSelectorViewModel = SelectorViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectorViewModel((com.pelratra.android.dateselector.calendar.PackageOptionsCalendarOptions) object, fieldId);
            case 1:
                return onChangeSelectorViewModelPackageOptionViewViewModel((com.pelratra.android.dateselector.widgets.FlexDatesViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectorViewModel(com.pelratra.android.dateselector.calendar.PackageOptionsCalendarOptions SelectorViewModel, int fieldId) {
        // Field ids 0 and 51 are the only notifications acted on. Field 51 sets the same bit as a
        // nested-model change because both require the nested model to be re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectorViewModelPackageOptionViewViewModel(com.pelratra.android.dateselector.widgets.FlexDatesViewModel SelectorViewModelPackageOptionViewViewModel, int fieldId) {
        // Only field id 0 from the nested model triggers a rebind; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.dateselector.calendar.PackageOptionsCalendarOptions selectorViewModel = mSelectorViewModel;
        com.pelratra.android.dateselector.widgets.FlexDatesViewModel selectorViewModelPackageOptionViewViewModel = null;

        // Every dirty bit falls within 0x7, so any change re-reads the nested model. With a null
        // outer object the nested model stays null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (selectorViewModel != null) {
                    // read selectorViewModel.packageOptionViewViewModel
                    selectorViewModelPackageOptionViewViewModel = selectorViewModel.getPackageOptionViewViewModel();
                }
                // Example: when the outer object raises field 51 and now returns a different
                // nested model, the id-1 observer moves from the old model to the new one, and
                // changes in the old model no longer trigger rebinds.
                updateRegistration(1, selectorViewModelPackageOptionViewViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The view receives the nested model on every pass, including null when no outer
            // object is set.
            this.view.setViewModel(selectorViewModelPackageOptionViewViewModel);
        }
    }

}
