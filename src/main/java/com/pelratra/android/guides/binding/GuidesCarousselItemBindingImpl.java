/*
 * Binds a carousel row: the GuideCarousel's title goes into the title view, and its content items,
 * margin decorations and snap helper are applied to a RecyclerView that has no id. Changes are
 * tracked in a dirty-bit word, with bit 1 for a new view model and bit 2 for a full invalidation,
 * and executeBindings reads and clears that word. No observable slot is registered, so the views
 * refresh only through setViewModel or invalidateAll, not when the carousel object itself reports
 * changes.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.ui.frontdoor.GuideCarousel;

import java.util.List;

public class GuidesCarousselItemBindingImpl extends GuidesCarousselItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;
    /**
     * This RecyclerView is found by mapping order rather than by id, so the base class has no
     * public field for it.
     */
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    private long mDirtyFlags = -1L;

    public GuidesCarousselItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: index 0 is the root ConstraintLayout, 1 is the title and 2 is
        // the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GuidesCarousselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there is no slot for observing the view model.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the flags to 2, which the 3 mask selects in executeBindings, so the first pass
        // binds all four values.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every id falls to default and returns false, because nothing is registered for change
        // callbacks.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Only stores the value and sets bit 1; no observer is registered on the carousel.
     */
    public void setViewModel(GuideCarousel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (GuideBindingIds.viewModel == variableId) {
            setViewModel((GuideCarousel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock, so changes arriving mid-bind schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.appbase.ui.component.EdgeAwarePagerSnapHelper viewModelSnapHelper = null;
        GuideCarousel viewModel = mViewModel;
        List<AdapterItem> viewModelContent = null;
        java.util.List<com.pelratra.android.core.decorations.SpacingItemDecoration> viewModelMarginItemDecoration = null;
        java.lang.String viewModelTitle = null;

        if ((dirtyFlags & 3L) != 0) {
            // With a null view model, all four values stay null and are still handed to the
            // adapters below.
            if (viewModel != null) {
                viewModelContent = viewModel.getContent();
                viewModelTitle = viewModel.getTitle();
                // read viewModel.snapHelper
                viewModelSnapHelper = viewModel.getSnapHelper();
                viewModelMarginItemDecoration = viewModel.getMarginItemDecoration();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            ViewBindings.setRecyclerViewDecorations(this.mboundView2, viewModelMarginItemDecoration);
            ViewBindings.setRecyclerViewSnapHelper(this.mboundView2, viewModelSnapHelper);
            RecyclerViewBindings.bindAdapterItems(this.mboundView2, viewModelContent, null);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
}
