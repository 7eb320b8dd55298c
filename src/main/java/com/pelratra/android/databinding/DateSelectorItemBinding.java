/*
 * Binding that shows one flexible-date option: a title TextView and a spinner of items, both
 * filled from a FlexibleDateOptionViewModel. It is built over an array of root views and declares
 * no observable fields. The model's contents are therefore read only when executeBindings runs
 * after setViewModel or invalidateAll has marked the binding dirty. executeBindings takes and
 * clears the dirty flags under the lock, reads every model property or falls back to defaults,
 * then applies all seven view properties together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.dateselector.widgets.FlexibleDateOptionViewModel;

import java.util.List;

public class DateSelectorItemBinding extends DateOptionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Bit 0: view model, bit 1: full rebind
    private long mDirtyFlags;

    public DateSelectorItemBinding(DataBindingComponent bindingComponent, View[] views) {
        // mapBindings scans the views for two bound views; views[0] is the root passed to the
        // superclass.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 2, sIncludes, sViewsWithIds));
    }

    private DateSelectorItemBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Index 1 is the spinner and index 0 the title text, in the order the superclass
        // constructor takes them; a local field count of 0 means nothing is observed.
        super(bindingComponent, views[0], 0, (AppCompatSpinner) bindings[1], (TextView) bindings[0]);
        this.mDirtyFlags = -1L;
        this.itemsSpinner.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        boolean active;
        String title;
        boolean itemsVisibility;
        List<Integer> items;
        AdapterView.OnItemSelectedListener onItemSelectedListener;
        int selectedItemPosition;
        int titleColor;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FlexibleDateOptionViewModel flexibleDateOptionViewModel = this.mViewModel;
        Integer titleColorValue = null;
        // Mask 3 is bit 0 or bit 1. After setViewModel the flags are 1, and after invalidateAll
        // they are 2; in both cases the whole block below runs, so no property is ever updated on
        // its own.
        long viewModelFlags = dirtyFlags & 3;
        if (viewModelFlags != 0) {
            if (flexibleDateOptionViewModel != null) {
                active = flexibleDateOptionViewModel.getActive();
                onItemSelectedListener = flexibleDateOptionViewModel.getItemSelectedListener();
                titleColorValue = flexibleDateOptionViewModel.getTitleColor();
                title = flexibleDateOptionViewModel.getTitle();
                itemsVisibility = flexibleDateOptionViewModel.getItemsVisibility();
                selectedItemPosition = flexibleDateOptionViewModel.getSelectedItemPosition();
                items = flexibleDateOptionViewModel.getItems();
            } else {
                // With a null model the views are set to empty, false or zero values rather than
                // left as they were.
                active = false;
                onItemSelectedListener = null;
                title = null;
                itemsVisibility = false;
                selectedItemPosition = 0;
                items = null;
            }
            // safeUnbox maps a null Integer to 0, so the title colour is 0 whenever the model or
            // its colour is null.
            titleColor = ViewDataBinding.safeUnbox(titleColorValue);
        } else {
            active = false;
            onItemSelectedListener = null;
            title = null;
            itemsVisibility = false;
            selectedItemPosition = 0;
            items = null;
            titleColor = 0;
        }
        if (viewModelFlags != 0) {
            AdapterViewBindingAdapter.setSelectedItemPosition(this.itemsSpinner, selectedItemPosition);
            ViewBindings.setOnItemSelectedListener(this.itemsSpinner, onItemSelectedListener);
            ViewBindings.setSpinnerStringResourceItems(this.itemsSpinner, items);
            ViewBindings.setViewVisible(this.itemsSpinner, itemsVisibility);
            TextViewBindingAdapter.setText(this.titleTextView, title);
            this.titleTextView.setTextColor(titleColor);
            ViewBindings.setActivated(this.titleTextView, active);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered, so no change notification can arrive here; a change inside the
        // model shows only after setViewModel or invalidateAll.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // 86 is the view model's variable id; other ids return false to tell the caller they do
        // not belong to this layout.
        if (86 != variableId) {
            return false;
        }
        setViewModel((FlexibleDateOptionViewModel) variable);
        return true;
    }

    @Override // com.pelratra.android.databinding.DateOptionBinding
    public void setViewModel(FlexibleDateOptionViewModel flexibleDateOptionViewModel) {
        // Only stores the model and marks bit 0; its values are read later in executeBindings.
        this.mViewModel = flexibleDateOptionViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
}
