/*
 * Binds a status and action row, made of an icon, a status text and an action text button, to a
 * StatusActionItem. Nothing inside the item is observed. Its getters are read only after setModel
 * or invalidateAll raises a dirty bit, and every pass then sets all the views together. To change
 * what the row shows, a caller passes the item to setModel again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StatusActionBinding extends StayK4bListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView statusIcon;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.TextView actionButton;

    public StatusActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StatusActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {

        // Zero observer slots, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.actionButton = (android.widget.TextView) bindings[3];
        this.actionButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is bit 0x2, which the single 0x3 mask covers.
            mDirtyFlags = 2;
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
        // Only variable id 38 is accepted, and setModel notifies the same id.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.hotel.banner.StatusActionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.banner.StatusActionItem Model) {
        // Raising bit 0x1 is enough. The one mask covers both bits, so every call re-reads all
        // eight getters.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local names below shadow the view fields statusText and statusIcon, which is why the
        // views are reached through this.
        com.pelratra.android.streamingsearch.results.list.hotel.banner.StatusActionItem Model = mModel;
        int statusVisibility = 0;
        int actionVisibility = 0;
        java.lang.CharSequence statusText = null;
        int statusColor = 0;
        int statusIcon = 0;
        int actionColor = 0;
        java.lang.CharSequence actionText = null;
        android.view.View.OnClickListener actionClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every int stays 0 and the texts stay null. A visibility of 0
                // is View.VISIBLE, so the views remain shown but empty.
                if (Model != null) {
                    // read model.getActionVisibility()
                    actionVisibility = Model.getActionVisibility();
                    // read model.getActionColor()
                    actionColor = Model.getActionColor();
                    // read model.getStatusText()
                    statusText = Model.getStatusText();
                    // read model.getStatusColor()
                    statusColor = Model.getStatusColor();
                    // read model.getStatusVisibility()
                    statusVisibility = Model.getStatusVisibility();
                    // read model.getActionClickListener()
                    actionClickListener = Model.getActionClickListener();
                    // read model.getActionText()
                    actionText = Model.getActionText();
                    // read model.getStatusIcon()
                    statusIcon = Model.getStatusIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.statusIcon, statusIcon);
            // statusVisibility is shared by the icon and the status text, and statusColor is both
            // the icon tint and the text color, so those two parts always change together.
            this.statusIcon.setVisibility(statusVisibility);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.statusIcon, statusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusText);
            this.statusText.setVisibility(statusVisibility);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.statusText, statusColor);
            this.actionButton.setOnClickListener(actionClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionText);
            // The action button has its own visibility, so it can be hidden while the status stays
            // visible.
            this.actionButton.setVisibility(actionVisibility);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.actionButton, actionColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
