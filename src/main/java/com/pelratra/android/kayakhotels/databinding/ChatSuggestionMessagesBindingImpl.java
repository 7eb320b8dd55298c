/*
 * Shows a SuggestionGroup as a header label plus a RecyclerView of its suggestion items. Items are
 * pushed to the list through RecyclerViewBindings.bindAdapterItems. setModel sets bit 0 of
 * mDirtyFlags and invalidateAll sets bit 1. executeBindings snapshots and clears the flags under
 * the lock, then updates both views together whenever either bit was set. The list view is not
 * exposed publicly, so the group's item list is the only way to change its contents through this
 * binding.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.kayakhotels.BindingIds;
import com.pelratra.android.kayakhotels.chat.suggestions.SuggestionGroup;
import com.pelratra.android.kayakhotels.chat.suggestions.SuggestionItem;

import java.util.List;

public class ChatSuggestionMessagesBindingImpl extends ChatSuggestionMessagesBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: model changed, bit 1: full rebind requested
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView2;

    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public ChatSuggestionMessagesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: root ConstraintLayout at 0, header TextView at 1 and
        // RecyclerView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatSuggestionMessagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the header view, handed to the parent constructor as
        // commonMessageStartMessage.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // All bits start set, but invalidateAll below overwrites them with bit 1.
        this.mDirtyFlags = -1;
        this.commonMessageStartMessage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-rebind bit, which the mask in executeBindings treats the same as
            // a model change.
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
        // Any id other than model returns false so callers know the variable does not belong to
        // this layout.
        if (BindingIds.model != variableId) {
            variableSet = false;
        } else {
            setModel((SuggestionGroup) variable);
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SuggestionGroup Model) {
        this.mModel = Model;
        synchronized (this) {
            // OR-ing preserves a pending full-rebind bit.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        CharSequence str;
        List<SuggestionItem> list;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so changes made during the pass are kept for the
            // next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SuggestionGroup model = this.mModel;
        // Both values stay null when nothing relevant is dirty or the model is null. For example,
        // dirtyFlags 1 with a non-null group reads both its label and its suggestions.
        if ((dirtyFlags & 3) == 0 || model == null) {
            list = null;
            str = null;
        } else {
            str = model.getLabel();
            list = model.getSuggestions();
        }
        if ((dirtyFlags & 3) != 0) {
            // A null model here clears the header text and passes a null item list to the
            // RecyclerView helper.
            TextViewBindingAdapter.setText(this.commonMessageStartMessage, str);
            RecyclerViewBindings.bindAdapterItems(this.mboundView2, list, null);
        }
    }
}
