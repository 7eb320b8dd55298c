/*
 * Binds a multi-root fare-option layout that has no variables and no observed fields. The
 * constructor maps five views, clears their tags and schedules a bind, while executeBindings only
 * clears the dirty flags and sets no view values.
 */
package com.pelratra.android.databinding;

import android.view.View;

public class FareOptionBindingImpl extends FareOptionSectionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are registered by id, so all five slots are located through binding tags.
        sViewsWithIds = null;
    }

    public FareOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // This View[] form maps across every root of the layout; roots[0] is passed to the
        // superclass as the root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private FareOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        this.expanderCollapser.setTag(null);
        this.fareOptionButton.setTag(null);
        this.fareOptionFeatures.setTag(null);
        this.fareOptionName.setTag(null);
        this.fareOptionPrice.setTag(null);
        // setRootTag receives all roots, so each one is linked back to this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, the one for constant-null expressions.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as accepted, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, so hasPendingBindings returns false after the
            // first bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
