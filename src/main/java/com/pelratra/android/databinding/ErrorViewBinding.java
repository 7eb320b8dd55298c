/*
 * Binds an error layout that has no data variables. The constructor maps the layout's five views
 * into an array, passes four of them to the parent class and keeps the root container, then
 * schedules one rebind. Because no expression reads any state, the dirty flag only affects what
 * hasPendingBindings reports until executeBindings clears it.
 */
package com.pelratra.android.databinding;

import android.view.View;

import com.facebook.stetho.R;

@SuppressWarnings({"unchecked","deprecation"})
public class ErrorViewBinding extends PriceFreezeLookupErrorDialogBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These numbers are slots in the array that mapBindings fills. The private constructor
        // reads slots 1 to 4 back in the parent constructor's parameter order (2, 3, 4, 1), so
        // moving a slot here means changing the matching cast as well.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.closeButton, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.retry, 4);
    }

    // Starting at -1 sets every bit, so hasPendingBindings reports true before the first pass even
    // if invalidateAll has not run yet.
    private long mDirtyFlags = -1L;
    
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ErrorViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ErrorViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value would do here, since no mask is ever tested against these
                // flags.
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
        // Every id is reported as accepted, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // this layout has no bound expressions; only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
