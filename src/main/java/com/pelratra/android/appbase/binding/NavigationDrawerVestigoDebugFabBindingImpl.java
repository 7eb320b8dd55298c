/*
 * Concrete binding for the debug button layout, where the root is the FloatingActionButton itself
 * and the model is the only variable. Setting the model, or invalidating, raises a dirty bit and
 * schedules a rebind. executeBindings copies and clears the flags under the lock, then installs
 * one reusable click listener that forwards to the model's onFabClicked. If the model is null, it
 * removes the listener instead.
 */
package com.pelratra.android.appbase.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelratra.android.appbase.BR;
import com.pelratra.android.common.view.BaseDrawerActivity;

public class NavigationDrawerVestigoDebugFabBindingImpl extends NavigationDrawerVestigoDebugFabBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FloatingActionButton mboundView0;
    // listeners
    private FabClickListener mModelOnFabClickedAndroidViewViewOnClickListener;

    /**
     * Accepts only BR.model; any other id returns false, telling the caller the variable is not
     * part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((BaseDrawerActivity.DebugFabListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public NavigationDrawerVestigoDebugFabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NavigationDrawerVestigoDebugFabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FloatingActionButton) bindings[0];
        // The root is the bound view itself, found in slot 0 of a one-slot array with no id map;
        // its layout tag is cleared before the root is tagged with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh and bit 0x1 a model change; executeBindings tests
                // both through the mask 0x3.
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
    public void setModel(BaseDrawerActivity.DebugFabListener Model) {
        // The field is written before the dirty bit, so the pass that requestRebind schedules
        // reads this model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FabClickListener modelOnFabClickedAndroidViewViewOnClickListener = null;
        BaseDrawerActivity.DebugFabListener model = mModel;
        // Example: after setModel alone, the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // listener is rebuilt. With a null model the local stays null, and the button's click
        // listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model::onFabClicked
                        if (mModelOnFabClickedAndroidViewViewOnClickListener == null) {
                            mModelOnFabClickedAndroidViewViewOnClickListener = new FabClickListener();
                        }
                    // One listener object is kept across passes and re-pointed at the current
                    // model; setValue returns null for a null model, so it is only installed while
                    // it has a target.
                    modelOnFabClickedAndroidViewViewOnClickListener = mModelOnFabClickedAndroidViewViewOnClickListener.setValue(model);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(modelOnFabClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FabClickListener implements android.view.View.OnClickListener{
        /**
         * Receiver of each click; setValue hands out this listener only when the value is
         * non-null.
         */
        private BaseDrawerActivity.DebugFabListener value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onFabClicked(view);
        }
        public FabClickListener setValue(BaseDrawerActivity.DebugFabListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
