/*
 * Concrete binding for a layout whose single LinearLayout is handed to
 * ExploreHorizontalFilterBinding, holding an ExploreFiltersViewModel. Pending work is kept as bits
 * in mDirtyFlags: 0x1 when the view model reports field 0 changed, and 0x2 from invalidateAll.
 * executeBindings reads nothing from the model and only clears the bits, so a rebind leaves the
 * views as they are.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel;

public class ExploreRootBinding extends ExploreHorizontalFilterBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flag
    private  long mDirtyFlags = -1;

    public ExploreRootBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up the layout's one view, with no includes or id map. Slot 0 of the
        // result becomes the LinearLayout passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ExploreRootBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            );
        // Clears the layout tag on the root LinearLayout, then setRootTag records this binding on
        // root. invalidateAll ends construction by scheduling the first bind.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone is enough for hasPendingBindings to report
                // work until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // 86 is the only variable id accepted. Any other id leaves the binding unchanged and
        // returns false.
        if (86 == variableId) {
            setViewModel((ExploreFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExploreFiltersViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the view model itself. Any other local field id reports no
                // change.
                return onChangeViewModel((ExploreFiltersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ExploreFiltersViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply it just clears the bits, so hasPendingBindings returns false
            // until the next change.
            mDirtyFlags = 0;
        }
    }
}
