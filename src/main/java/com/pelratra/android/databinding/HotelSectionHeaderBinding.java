/*
 * Binds a hotel section header: the model's header title and click listener go onto one text view
 * inside a frame layout. Only setModel marks the model dirty. The model is not registered for
 * change notifications and onFieldChange has no cases. So changes made inside a model that is
 * already set appear only after setModel or invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HotelSectionHeaderBinding extends HotelFrenchDisclaimerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final android.widget.FrameLayout sectionHeaderLayout;

    /**
     * Starts with all bits set so a binding is pending at once; invalidateAll then narrows the
     * value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public HotelSectionHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HotelSectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of watched fields, matching the empty switch in onFieldChange.
        // bindings[1] is the header text view and bindings[0] the root frame layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.header.setTag(null);
        this.sectionHeaderLayout = (android.widget.FrameLayout) bindings[0];
        this.sectionHeaderLayout.setTag(null);
        setRootTag(root);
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
                setModel((com.pelratra.android.streamingsearch.results.list.hotel.banner.FrenchTermsHeaderItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.banner.FrenchTermsHeaderItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so every call falls through and returns false.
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
        java.lang.String modelHeaderTitle = null;
        com.pelratra.android.streamingsearch.results.list.hotel.banner.FrenchTermsHeaderItem model = mModel;
        android.view.View.OnClickListener modelClickListener = null;

        // Both the read and the apply use mask 0x3, so any setModel (0x1) or invalidateAll (0x2)
        // rebinds the text and the listener together. A null model leaves both null: the listener
        // is cleared and null text is passed on.
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.headerTitle
                modelHeaderTitle = model.getHeaderTitle();
                // read model.clickListener
                modelClickListener = model.getClickListener();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.header.setOnClickListener(modelClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, modelHeaderTitle);
        }
    }
	/* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
