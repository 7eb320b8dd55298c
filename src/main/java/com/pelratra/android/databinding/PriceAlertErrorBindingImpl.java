/*
 * Binds an error list item for price alerts: an error title and message in two text views, and a
 * click on a third text view that calls the model's onRefreshActionClicked. setModel stores the
 * model, sets dirty bit 0x1 and requests a rebind. executeBindings copies and clears the flags,
 * rewrites the texts when bit 0x1 or 0x2 is set, and attaches the listener only on full
 * invalidation (0x2). The model is not registered for change notifications, so new title or
 * message values appear only after setModel is called again or the binding is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.callbacks.ViewClickListener;

public class PriceAlertErrorBindingImpl extends PricealertListitemErrorBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because each view used here carries a binding tag, so mapBindings fills
        // only indexes 0 to 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback170;

    public PriceAlertErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0 and the three text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PriceAlertErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed; to match this, onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback170 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: both masks in executeBindings include 0x2, so
                // pending 0x1 work is covered.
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
        // Only variable id 38 routes to setModel; any other id returns false and changes nothing.
        if (38 == variableId) {
            setModel((com.pelratra.android.pricealerts.newpricealerts.listitems.ErrorPriceAlertListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.listitems.ErrorPriceAlertListItem model) {
        // No observation is registered here, so the model's own property changes do not reach this
        // binding.
        this.mModel = model;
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
            // The flags are read and zeroed atomically so that a setModel during the rebind leaves
            // bit 0x1 set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelErrorMessage = null;
        java.lang.String modelErrorTitle = null;
        com.pelratra.android.pricealerts.newpricealerts.listitems.ErrorPriceAlertListItem model = mModel;

        // Example: a new model gives flags 0x1, so 0x1 & 0x3 rereads title and message, while 0x1
        // & 0x2 is 0 and the listener stays as is.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, and they are still handed to setText
                // below.
                if (model != null) {
                    // read model.errorTitle
                    modelErrorTitle = model.getErrorTitle();
                    // read model.errorMessage
                    modelErrorMessage = model.getErrorMessage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelErrorTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelErrorMessage);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView3.setOnClickListener(mCallback170);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // localize variables for thread safety
        // model != null
        com.pelratra.android.pricealerts.newpricealerts.listitems.ErrorPriceAlertListItem model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // The model is read once into a local so the null check and the call act on the same
        // object. sourceId is ignored since only one listener exists.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.onRefreshActionClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
