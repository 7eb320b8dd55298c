/*
 * Shows a SuggestionItem as a clickable TextView inside a FrameLayout: the item's label becomes
 * the text, and a click calls the item's onSuggestionClicked. In mDirtyFlags, setModel sets bit 0
 * and invalidateAll sets bit 1. executeBindings snapshots and clears those bits under the lock
 * before touching views. The click listener is built once in the constructor, attached only on a
 * full rebind, and reads the current model when clicked, so later setModel calls need no
 * reattachment.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.kayakhotels.BindingIds;
import com.pelratra.android.kayakhotels.chat.suggestions.SuggestionItem;
import com.pelratra.android.kayakhotels.f.callback.ClickListener;

public class ChatSuggestionMessageBindingImpl extends ChatSuggestionMessageBinding implements ClickListener.Callback2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // bit 0: model changed, bit 1: full rebind requested
    private long mDirtyFlags;
    /**
     * Single listener reused for the life of the binding; it routes clicks back to
     * _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback1;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ChatSuggestionMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the root FrameLayout at index 0 and the label TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChatSuggestionMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits start set, but invalidateAll below overwrites them with the full-rebind bit.
        this.mDirtyFlags = -1;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source id 1 identifies this listener in _internalCallbackOnClick. It must exist before
        // the first binding pass attaches it.
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is bit 1 only, and bit 1 drives both the listener attachment and the label
            // update in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model id is accepted; any other id returns false, telling the caller the layout
        // has no such variable.
        if (BindingIds.model != variableId) {
            variableSet = false;
        } else {
            // A value of another type passed under the model id throws ClassCastException here.
            setModel((SuggestionItem) variable);
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SuggestionItem Model) {
        this.mModel = Model;
        synchronized (this) {
            // OR-ing keeps a pending full-rebind bit intact when the model changes before the next
            // pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing under the lock means a setModel arriving mid-pass sets bits that survive
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SuggestionItem model = this.mModel;
        CharSequence modelLabel = null;
        // Mask 3 covers both bits. With dirtyFlags 1 (only setModel) the label is read and set but
        // the listener is not reattached. With 2 both happen.
        if ((dirtyFlags & 3) != 0 && model != null) {
            modelLabel = model.getLabel();
        }
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 3) != 0) {
            // A null model leaves modelLabel null, so the text is cleared rather than left stale.
            TextViewBindingAdapter.setText(this.mboundView1, modelLabel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time, not at bind time; with no model the click does nothing.
        SuggestionItem model = this.mModel;
        boolean modelNotNull = false;
        if (model != null) {
            modelNotNull = true;
        }
        if (modelNotNull) {
            model.onSuggestionClicked();
        }
    }
}
