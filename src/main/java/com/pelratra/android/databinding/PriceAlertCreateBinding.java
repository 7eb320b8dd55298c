/*
 * Binds a CreatePriceAlertItem to a single button, the layout's root, and routes its clicks to the
 * item's onCreatePriceAlertClicked. The click listener is made once in the constructor with source
 * id 1 and calls back into _internalCallbackOnClick. That method reads the current model at click
 * time, so setModel only stores the model and marks it dirty. executeBindings attaches the
 * listener only on a full invalidation.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.pricealerts.newpricealerts.listitems.CreatePriceAlertItem;

public class PriceAlertCreateBinding extends PriceAlertCreateAlertItemBinding implements ViewClickListener.ViewClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    // listeners
    private final View.OnClickListener createAlertClickListener;

    // ===========================================================
    // Constructors
    // ===========================================================

    public PriceAlertCreateBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root button at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PriceAlertCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[0]
            );
        // Overwritten with 2 by invalidateAll, so the first pass attaches the click listener.
        this.mDirtyFlags = -1L;
        this.createAlertButton.setTag(null);
        setRootTag(root);
        // listeners
        createAlertClickListener = new ViewClickListener(this, 1);
        // Must run after the listener is assigned, so the pass it requests never attaches a null
        // listener.
        invalidateAll();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation and bit 1 a new model.
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 38 is accepted; any other id returns false and leaves mModel unchanged.
        if (38 == variableId) {
            setModel((CreatePriceAlertItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // ===========================================================
    // Getters & Setters
    // ===========================================================

    @Override
    public void setModel(CreatePriceAlertItem model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 2 matters here. A new model sets bit 1, and for flags 1 the test 1 & 2 = 0
        // skips this, since the listener already reads mModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.createAlertButton.setOnClickListener(createAlertClickListener);
        }
    }

    /**
     * Every sourceId and view argument lead to the same action, and with a null model a click does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // model
        CreatePriceAlertItem model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            // model.onCreatePriceAlertClicked()
            model.onCreatePriceAlertClicked();
        }
    }
}
