/*
 * Binding over a layout with several root views, an ImageView and a TextView. It accepts a
 * FlightDetailsVisibilityViewModel but writes nothing to the views. setViewModel only stores the
 * model: it sets no dirty bit, sends no property notification and requests no rebind.
 * executeBindings just clears the mask.
 */
package com.pelratra.android.databinding;

public class SelfTransferWarningViewBindingImpl extends com.pelratra.android.databinding.SelfTransferWarningViewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.ImageView mboundView0;
    private final android.widget.TextView mboundView1;

    public SelfTransferWarningViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] roots) {
        // mapBindings walks every root. The two slots hold the ImageView at index 0 and the
        // TextView at index 1.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private SelfTransferWarningViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] roots, Object[] bindings) {
        // Only the first root goes to the base class as its root view. setRootTag below tags the
        // whole array.
        super(bindingComponent, roots[0], 0
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.flight.FlightDetailsVisibilityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.streamingsearch.results.details.flight.FlightDetailsVisibilityViewModel ViewModel) {
        // No dirty bit or rebind follows, so hasPendingBindings is unaffected by a new view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
