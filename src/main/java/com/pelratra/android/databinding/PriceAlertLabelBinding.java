/*
 * Shows a more/less item's label in a single text view that is the layout root, and forwards taps
 * on it to the item. The model is not observed: only setModel sets a dirty bit. Changes inside the
 * item appear only after the model is set again or the binding is invalidated. A tap calls
 * onClicked on whichever model is current at that moment.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.pricealerts.newpricealerts.listitems.ViewMoreLessItem;

public class PriceAlertLabelBinding extends PriceAlertListItemMoreLessBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;
    @Nullable
    private final View.OnClickListener mCallback108;

    /**
     * Bit 0x1 means a model was set and bit 0x2 means full invalidation. The initial value of all
     * ones binds everything on the first pass.
     */
    private long mDirtyFlags = -1L;

    public PriceAlertLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PriceAlertLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observer slots match onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback108 = new ViewClickListener(this, 1);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((ViewMoreLessItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ViewMoreLessItem Model) {
        // The model is not registered for change callbacks, so updates inside it alone never
        // trigger a rebind.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
        ViewMoreLessItem model = mModel;
        java.lang.String modelGetLabel = null;

        // The label is read when either bit is set (0x3). A null model gives null text.
        if ((dirtyFlags & 0x3L) != 0) {
                modelGetLabel = ((model != null) ? model.getLabel() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only on full invalidation; it looks up mModel on each tap,
            // so a new model needs no new listener.
            this.mboundView0.setOnClickListener(mCallback108);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, modelGetLabel);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean modelJavaLangObjectNull = false;
        ViewMoreLessItem model = mModel;


        modelJavaLangObjectNull = (model) != (null);
        // A tap before any model is set does nothing.
        if (modelJavaLangObjectNull) {



            model.onClicked();
        }
    }
}
