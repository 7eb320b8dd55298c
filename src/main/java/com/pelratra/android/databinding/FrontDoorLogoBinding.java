/*
 * Binds the front-door start logo, a layout with no binding expressions. The binding tags the
 * single ImageView, stores a FrontDoorViewModel and clears its dirty flags when executed.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.frontdoor.FrontDoorViewModel;

public class FrontDoorLogoBinding extends FrontDoorStartLogoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public FrontDoorLogoBinding(DataBindingComponent bindingComponent, View view) {
        // Only one view is mapped: the root. That root is the ImageView handed to the superclass
        // as startLogo.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private FrontDoorLogoBinding(DataBindingComponent bindingComponent, View view, Object[] objArray) {
        super(bindingComponent, view, 0, (ImageView) objArray[0]
        );
        this.startLogo.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Accepts only variable id 86, and any other id returns false. The cast throws for a value
        // that is not a FrontDoorViewModel.
        if (86 == variableId) {
            setViewModel((FrontDoorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FrontDoorViewModel ViewModel) {
        // executeBindings reads no model property. The setter therefore only stores the reference,
        // without marking flags or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push into views. Clearing the flags is what lets
            // hasPendingBindings return false after the first pass.
            mDirtyFlags = 0;
        }
    }
}
