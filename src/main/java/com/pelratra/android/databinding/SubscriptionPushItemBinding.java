/*
 * Implements a push-authorization subscription row. The model's title is written into a title text
 * view, and a tap on the action view calls onAllowNotificationClicked on the model. The
 * constructor maps four views, wires a ViewClickListener back to this class and calls
 * invalidateAll. executeBindings then applies the title whenever the model or everything is dirty,
 * but installs the click listener only on a full invalidate. Because the click handler reads the
 * model at tap time, a later setModel needs no listener rewiring.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public class SubscriptionPushItemBinding extends PushAuthorizationSubscriptionListItemBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The message view is found by its id into slot 3, while the views in slots 0 to 2 are
        // found through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subscriptionPushItemMessage, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback99;

    private long mDirtyFlags = -1L;

    public SubscriptionPushItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SubscriptionPushItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only tag-found views have tags to clear; the message view in slot 3 was found by id.
        this.subscriptionPushItemAction.setTag(null);
        this.subscriptionPushItemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback99 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces the whole mask, leaving only 0x2, which still triggers
                // the title pass because 0x2 falls inside the 0x3 mask.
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
            setModel((com.pelratra.android.notifications.push.viewmodel.PushAuthorizationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.notifications.push.viewmodel.PushAuthorizationViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.notifications.push.viewmodel.PushAuthorizationViewModel model = mModel;
        java.lang.String modelTitle = null;

        // The 0x3 mask covers both bits: after setModel the flags are 0x1 and the title refreshes,
        // and after invalidateAll they are 0x2 (0x2 & 0x3 = 0x2), so it refreshes too.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no model, modelTitle stays null and that null is passed to the title view.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.subscriptionPushItemAction.setOnClickListener(mCallback99);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionPushItemTitle, modelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.pelratra.android.notifications.push.viewmodel.PushAuthorizationViewModel model = mModel;



        // Reading mModel once into a local keeps the null check and the call on the same object; a
        // tap without a model does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.onAllowNotificationClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
