/*
 * Binds a hotel badge, an icon and a fitted text view inside a LinearLayout, to a StayBadgeInfo
 * model. setModel stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * reads the badge text and icon resource id and pushes both to the views. The model is not
 * registered as an observable, since there are no local fields, so changes inside it show only
 * after setModel or invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

@SuppressWarnings("unchecked")
public class HotelBadgeTrustYouBindingImpl extends HotelBadgeTrustYouBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HotelBadgeTrustYouBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three slots: the root at 0, badgeIcon at 1 and badgeText at 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HotelBadgeTrustYouBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, so onFieldChange has no case
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        this.badgeIcon.setTag(null);
        this.badgeText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first bind.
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
        // Only variable id 38 is accepted; setModel announces the same id through
        // notifyPropertyChanged.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.hotel.mapping.StayBadgeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.mapping.StayBadgeInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        java.lang.CharSequence modelBadgeText = null;
        com.pelratra.android.streamingsearch.results.list.hotel.mapping.StayBadgeInfo Model = mModel;
        // Stays 0 when the model is null, so setImageBindingSource receives resource id 0 and the
        // text is set to null.
        int modelBadgeIconResId = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (Model != null) {
                    // read Model.badgeText
                    modelBadgeText = Model.getBadgeText();
                    // read Model.badgeIconResId
                    modelBadgeIconResId = Model.getBadgeIconResId();
                }
        }
        // Both bits lie within 0x3, so a new model (0x1) and invalidateAll (0x2) each refresh the
        // icon and text together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.badgeIcon, modelBadgeIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, modelBadgeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
