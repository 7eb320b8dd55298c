/*
 * Binds a SimilarResultsInfo model to a title FitTextView inside a FrameLayout, setting its text
 * and visibility. setModel marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings copies
 * and clears the flags under the lock, then rewrites both properties when either bit is set.
 */
package com.pelratra.android.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.streamingsearch.results.list.common.SimilarResultsInfo;

public class ResultsListItemSimilarResultsTitleV2BindingImpl extends ResultsListItemSimilarResultsTitleV2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits are set at construction, so hasPendingBindings is true until the first pass clears
     * them.
     */
    private long mDirtyFlags = -1L;

    public ResultsListItemSimilarResultsTitleV2BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: index 0 is the FrameLayout root and index 1 is the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private ResultsListItemSimilarResultsTitleV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.similarHotelsTitle.setTag(null);
        setRootTag(root);
        // Queues the first pass; if no model has been set by the time it runs, the title is
        // cleared and left visible.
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
        // This binding takes variable id 38 under the name model, not the 86 used by the
        // view-model bindings; other ids return false.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.common.SimilarResultsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SimilarResultsInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The notified id matches the one setVariable checks.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the model is observed, so a change to it shows only after a new setModel
        // or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelSimilarResultsVisibility = 0;
        com.pelratra.android.streamingsearch.results.list.common.SimilarResultsInfo model = mModel;
        java.lang.CharSequence modelSimilarResultsTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the title null and the visibility 0, which is View.VISIBLE.
                if (model != null) {
                    // read model.similarResultsVisibility
                    modelSimilarResultsVisibility = model.getSimilarResultsVisibility();
                    // read model.similarResultsTitle
                    modelSimilarResultsTitle = model.getSimilarResultsTitle();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.similarHotelsTitle, modelSimilarResultsTitle);
            this.similarHotelsTitle.setVisibility(modelSimilarResultsVisibility);
        }
    }
}
