/*
 * Binds a titled list block to a TopDestinationsItem. A FitTextView receives the title text and
 * its visibility, and a RecyclerView receives the item list through
 * RecyclerViewBindings.bindAdapterItems. Replacing the model or invalidating sets a dirty bit and
 * requests a rebind, and executeBindings then reads all three values and applies them together.
 * The model is not observed, so edits inside it show only after another setModel or invalidateAll
 * call.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.streamingsearch.results.list.hotel.banner.TopDestinationsItem;
import com.pelratra.android.core.uicomponents.FitTextView;

public class TitledItemsBinding extends TopDestinationsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No view here is reached by id; all three views come from the layout's binding tags into
     * slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a replaced model and 0x2 a full rebind; the initial -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout mboundView0;

    private final FitTextView mboundView1;

    private final RecyclerView mboundView2;

    public TitledItemsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitledItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to route and always returns
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FitTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone is enough, because the only mask used in executeBindings is
                // 0x3.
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
        // 38 is the binding id of the model variable
        if (38 == variableId) {
            setModel((TopDestinationsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(TopDestinationsItem Model) {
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
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared under the lock so a setModel arriving during binding
            // schedules a fresh pass.
            mDirtyFlags = 0;
        }
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelItems = null;
        java.lang.String modelTitle = null;
        int modelTitleVisibility = 0;
        com.pelratra.android.streamingsearch.results.list.hotel.banner.TopDestinationsItem model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the title is cleared, the visibility falls back to 0
                // (View.VISIBLE) and the list gets null.
                if (model != null) {
                    // read model.items
                    modelItems = model.getItems();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.titleVisibility
                    modelTitleVisibility = model.getTitleVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTitle);
            this.mboundView1.setVisibility(modelTitleVisibility);
            // The list is handed over whole on each pass; the third argument is passed as null.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.mboundView2, modelItems, null);
        }
    }
}
