/*
 * Binds a filter-blocks view model to a LinearLayout holding a RecyclerView and three text views:
 * one acting as a clear-all button and two for an explanation title and subtitle. setModel,
 * reached directly or through setVariable with id 38, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock,
 * then, if either bit is set, reads every value from the model once and writes them all to the
 * views in one pass. onFieldChange always returns false and nothing is registered, so changes
 * inside the model appear only after setModel or invalidateAll runs again.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FilterBlocksBinding extends NoOrLowResultsAreaBinding {

    /**
     * With no included layouts and no id-only views, mapBindings finds all five views through
     * their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    /**
     * Overwritten with 0x2 by invalidateAll in the constructor, so every new binding starts with a
     * full bind pending.
     */
    private long mDirtyFlags = -1L;
    public FilterBlocksBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is indexed by tag number: index 0 is the root LinearLayout, 1 the RecyclerView
        // handed to the parent, and 2 to 4 the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilterBlocksBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.filterBlocks.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone already makes executeBindings
                // rebind everything that bit 0x1 would.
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
        // Any id other than 38 returns false, telling the caller this layout has no such variable.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.common.FilterBlocksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.common.FilterBlocksViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the bits, so a
            // model set during a pass stays dirty for the next one.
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
            mDirtyFlags = 0;
        }
        // Defaults used when the model is null: visibility 0, which is View.VISIBLE, and null for
        // the listener, list, layout manager, decorations and texts.
        int modelClearAllButtonVisibility = 0;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelItems = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager modelRecyclerViewLayoutManager = null;
        android.content.Context getRootContext = null;
        com.pelratra.android.streamingsearch.results.list.common.FilterBlocksViewModel model = mModel;
        java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> modelRecyclerViewItemDecorations = null;
        android.view.View.OnClickListener modelOnClearAllButtonClick = null;
        java.lang.CharSequence modelExplanationTitleText = null;
        java.lang.CharSequence modelExplanationSubtitleText = null;

        // 0x3 tests both bits; for example after setModel alone the flags are 0x1, 0x1 & 0x3 = 1,
        // and every value is re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // The root view's context is fetched only with a model, since it is needed solely
                // to build the model's layout manager.
                if (model != null) {
                    // read getRoot().getContext()
                    getRootContext = getRoot().getContext();
                    // read model.getRecyclerViewLayoutManager(getRootContext)
                    modelRecyclerViewLayoutManager = model.getRecyclerViewLayoutManager(getRootContext);
                    // read model.items
                    modelItems = model.getItems();
                    // read model.onClearAllButtonClick
                    modelOnClearAllButtonClick = model.getOnClearAllButtonClick();
                    // read model.recyclerViewItemDecorations
                    modelRecyclerViewItemDecorations = model.getRecyclerViewItemDecorations();
                    // read model.clearAllButtonVisibility
                    modelClearAllButtonVisibility = model.getClearAllButtonVisibility();
                    // read model.explanationTitleText
                    modelExplanationTitleText = model.getExplanationTitleText();
                    // read model.explanationSubtitleText
                    modelExplanationSubtitleText = model.getExplanationSubtitleText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The layout manager and decorations are applied before bindAdapterItems receives the
            // item list, whose third argument is always null here.
            this.filterBlocks.setLayoutManager(modelRecyclerViewLayoutManager);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.filterBlocks, modelRecyclerViewItemDecorations);
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.filterBlocks, modelItems, null);
            // The clear-all text view takes both its click listener and its visibility from the
            // model.
            this.mboundView2.setOnClickListener(modelOnClearAllButtonClick);
            this.mboundView2.setVisibility(modelClearAllButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelExplanationTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelExplanationSubtitleText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
