/*
 * Binds a layout whose views are spread over an array of root views: three views are mapped, two
 * go to FareOptionAccordionBinding and one stays here as mboundView0. A single dirty flag drives
 * the rebind cycle. The constructor and invalidateAll set it, hasPendingBindings reports it, and
 * executeBindings clears it without updating any view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BaggageFeeReminderBinding extends FareOptionAccordionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final TextView mboundView0;

    /**
     * Starts at -1 so hasPendingBindings is true even before the constructor's invalidateAll sets
     * it to 1; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = null;
    }

    public BaggageFeeReminderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the roots into an array of size 3: index 0 becomes mboundView0, and
        // indices 1 and 2 go to the superclass, with no include or id tables.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private BaggageFeeReminderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots, @NonNull Object[] bindings) {
        super(bindingComponent, roots[0], 0, (TextView) bindings[1], (RadioGroup) bindings[2]);
        this.baggageFeeReminder.setTag(null);
        this.fareFamilyAccordion.setTag(null);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags every root with this binding before invalidateAll schedules the first rebind.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variableId and value and returns true, storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
