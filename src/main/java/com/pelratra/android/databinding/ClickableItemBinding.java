/*
 * Holds a FrenchImpressumFooterItem and, on each rebind, copies its click listener onto the inner
 * TextView. A 64-bit dirty mask decides whether a rebind has work. setModel stores the item, sets
 * bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears the mask under the instance lock, then reads the item and applies the listener when
 * either bit was set. The constructor ends with invalidateAll, so the first pass runs even before
 * any model is given.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds a FrenchImpressumFooterItem's click listener onto the text view. The frame root gets no binding.
 */
public class ClickableItemBinding extends com.pelratra.android.databinding.SearchStaysResultsListitemFrenchDisclaimerFooterBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public ClickableItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 2 slots: index 0 is the root FrameLayout and index 1 is
        // the TextView. No included layouts or id-only views are listed, so both static tables
        // stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Field initialisers run right after the super call, so the mask starts as all ones and
        // invalidateAll then narrows it to 0x2. A later setModel makes it 0x3.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 38 is accepted. Any other id leaves mModel untouched and returns false,
        // so the caller knows nothing was set.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.hotel.banner.FrenchImpressumFooterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.streamingsearch.results.list.hotel.banner.FrenchImpressumFooterItem Model) {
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
            // The mask is read and cleared under the lock. A setModel arriving during the pass
            // sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.list.hotel.banner.FrenchImpressumFooterItem model = mModel;
        android.view.View.OnClickListener modelClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the listener null, so setOnClickListener clears any listener
                // an earlier item left on the view.
                if (model != null) {
                    // read model.clickListener
                    modelClickListener = model.getClickListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(modelClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
