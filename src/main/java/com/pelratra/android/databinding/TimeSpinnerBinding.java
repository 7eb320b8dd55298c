/*
 * Binds a TimeSelectorViewModel to a layout with several roots, holding a title TextView and an
 * AppCompatSpinner of selectable times. setViewModel stores the model and marks it dirty, and
 * executeBindings reads every property at once and pushes the listener, selection, time items,
 * title text, colour and activated state to the two views. The model is not observed, since there
 * are no local field slots. Later changes inside it reach the views only after setViewModel or
 * invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.dateselector.widgets.TimeSelectorViewModel;

import java.time.LocalTime;

import java.util.List;

@SuppressWarnings("unchecked")
public class TimeSpinnerBinding extends ViewDateHourBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Dirty bits: 0x1 view model set, 0x2 full invalidate; both fall inside the single 0x3 mask,
     * so any pass rebinds everything.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public TimeSpinnerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The layout has more than one root, hence the View array; slot 0 is the title and slot 1
        // the spinner.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }

    private TimeSpinnerBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false; roots[0] serves as the base class's root view.
        super(bindingComponent, roots[0], 0
                , (AppCompatSpinner) bindings[1]
                , (TextView) bindings[0]
        );
        this.itemsSpinner.setTag(null);
        this.titleTextView.setTag(null);
        // Tags every root, not just the first, with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeSelectorViewModel viewModel = mViewModel;
        AdapterView.OnItemSelectedListener viewModelItemSelectedListener = null;
        boolean viewModelActive = false;
        int viewModelSelectedItemPosition = 0;
        Boolean viewModelIncludeMinutes = null;
        List<LocalTime> viewModelSelectableTimes = null;
        String viewModelTitle = null;
        int viewModelTitleColorGetValue = 0;
        Integer viewModelTitleColor = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With no view model every value keeps its default: a null listener, position 0, null
            // times and title, inactive, and colour 0.
            if (viewModel != null) {
                // read viewModel.active
                viewModelActive = viewModel.getActive();
                // read viewModel.itemSelectedListener
                viewModelItemSelectedListener = viewModel.getItemSelectedListener();
                // read viewModel.titleColor
                viewModelTitleColor = viewModel.getTitleColor();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.selectedItemPosition
                viewModelSelectedItemPosition = viewModel.getSelectedItemPosition();
                // read viewModel.selectableTimes
                viewModelSelectableTimes = viewModel.getSelectableTimes();
                // read viewModel.includeMinutes
                viewModelIncludeMinutes = viewModel.getIncludeMinutes();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.titleColor)
            viewModelTitleColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setOnItemSelectedListener(this.itemsSpinner, viewModelItemSelectedListener);
            AdapterViewBindingAdapter.setSelection(this.itemsSpinner, viewModelSelectedItemPosition);
            ViewBindings.setSpinnerTimeItems(this.itemsSpinner, viewModelSelectableTimes, viewModelIncludeMinutes);
            TextViewBindingAdapter.setText(this.titleTextView, viewModelTitle);
            this.titleTextView.setTextColor(viewModelTitleColorGetValue);
            ViewBindings.setActivated(this.titleTextView, viewModelActive);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x2; since 0x3 is the only mask, nothing is lost.
            mDirtyFlags = 0x2L;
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
        // 86 matches the id that setViewModel passes to notifyPropertyChanged; other ids return
        // false.
        if (86 == variableId) {
            setViewModel((TimeSelectorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TimeSelectorViewModel ViewModel) {
        // Stored without updateRegistration, so property changes inside the model do not mark the
        // binding dirty.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because with no observed slots there is no field to handle.
        switch (localFieldId) {
        }
        return false;
    }
}
