/*
 * Binds an EmptyPriceAlertListItem to a small layout. The item's description goes into an
 * ImageSpanTextView, and a click on the button is forwarded to the item. Setting the model marks a
 * dirty bit and requests a rebind; executeBindings later drains the bits and touches only the
 * views whose inputs changed. The click listener is attached only on a full invalidation and reads
 * the current model when clicked, so swapping the model needs no new listener.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.ImageSpanTextModel;
import com.pelratra.android.core.uicomponents.ImageSpanTextView;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.pricealerts.newpricealerts.listitems.EmptyPriceAlertListItem;

public class CreatePriceAlertBinding extends PriceAlertEmptyBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final ImageSpanTextView mboundView1;
    /**
     * One listener is shared across all models; its id 1 comes back as sourceId in
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback9;

    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2. Bit 0x1 means
     * the model changed and 0x2 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public CreatePriceAlertBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CreatePriceAlertBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // mapBindings filled three slots by layout position, and slot 2 becomes the inherited
        // createAlertButton.
        super(bindingComponent, root, 0, (Button) bindings[2]);
        this.createAlertButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageSpanTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        this.mCallback9 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setModel that races with this pass
            // marks a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ImageSpanTextModel modelDescription = null;
        EmptyPriceAlertListItem model1 = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model1 != null) {
                    // read model.description
                    modelDescription = model1.getDescription();
                }
        }
        // Only a full invalidation reattaches the listener; a model swap alone (0x1) skips this
        // because the listener reads mModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.createAlertButton.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setContent(modelDescription);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        EmptyPriceAlertListItem model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // A click that arrives while no model is set is dropped.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onCreatePriceAlertClicked();
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x2 already satisfies every 0x3 check, so a
            // pending 0x1 needs no keeping.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 38:
                setModel((EmptyPriceAlertListItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setModel(EmptyPriceAlertListItem Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        switch (localFieldId) {
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
