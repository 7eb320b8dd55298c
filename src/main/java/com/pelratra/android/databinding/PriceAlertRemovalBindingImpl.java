/*
 * Binds a swipeable list item model to a removal-confirmation row that has a subtitle and two
 * buttons. setModel stores the model, sets bit 0x1 of mDirtyFlags and requests a rebind.
 * executeBindings then copies the model's delete subtitle into removalSubtitle and, on a full
 * rebind, attaches two click listeners. Each listener carries a source id (1 or 2) and routes
 * through _internalCallbackOnClick, which calls the delete or cancel handler on whichever model is
 * set at click time. mDirtyFlags is the shared state and is read and cleared under the instance
 * lock.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public class PriceAlertRemovalBindingImpl extends PriceAlertListItemDeleteSearchBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // removalTitle is located by id rather than by tag and lands in slot 4 of the five-slot
        // bindings array, which is why the constructor clears no tag on it.
        sViewsWithIds.put(R.id.removalTitle, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback203;
    private final android.view.View.OnClickListener mCallback204;

    public PriceAlertRemovalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PriceAlertRemovalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.cancelRemoval.setTag(null);
        this.confirmRemoval.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.removalSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback203 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        mCallback204 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        // Forces a first pass, so the listeners are attached and the subtitle is set even if
        // setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; 0x2 alone is enough because every check in
                // executeBindings masks with 0x2 or 0x3.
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
        // 38 is the id this binding uses for its model variable; any other id returns false so the
        // caller knows it was not handled.
        if (38 == variableId) {
            setModel((com.pelratra.android.pricealerts.newpricealerts.listitems.SwipeableListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.listitems.SwipeableListItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only notifies and schedules; the views are actually updated later in executeBindings.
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
        // Snapshot and clear under the lock, so a setModel arriving during binding sets a fresh
        // bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDeleteSubtitleText = null;
        com.pelratra.android.pricealerts.newpricealerts.listitems.SwipeableListItem model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model the subtitle stays null and null is passed to the text adapter.
                if (model != null) {
                    // read model.deleteSubtitleText
                    modelDeleteSubtitleText = model.getDeleteSubtitleText();
                }
        }
        // The listeners are fixed objects that never depend on the model, so they are attached
        // only on a full rebind (bit 0x2) and not on each setModel.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelRemoval.setOnClickListener(mCallback204);
            this.confirmRemoval.setOnClickListener(mCallback203);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.removalSubtitle, modelDeleteSubtitleText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mModel is read at click time, so after setModel the same listeners reach the new model;
        // a click with no model set does nothing.
        switch(sourceId) {
            case 1: {
                com.pelratra.android.pricealerts.newpricealerts.listitems.SwipeableListItem model = mModel;
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onDeleteButtonClicked();
                }
                break;
            }
            case 2: {
                com.pelratra.android.pricealerts.newpricealerts.listitems.SwipeableListItem model = mModel;
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onCancelButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): all bindings
    flag mapping end*/
}
