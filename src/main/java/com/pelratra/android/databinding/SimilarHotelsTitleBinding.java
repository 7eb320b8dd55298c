/*
 * Binds a single title view inside a frame to a SimilarResultsInfo model, taking both the text and
 * an integer visibility from it. setModel marks bit 0x1 and invalidateAll marks 0x2, and
 * executeBindings applies both values when either bit is set. With a null model the title becomes
 * null and the visibility stays 0, which is View.VISIBLE, so an empty title is still shown.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.common.SimilarResultsInfo;

public class SimilarHotelsTitleBinding extends SimilarResultsTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout boundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SimilarHotelsTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root frame and the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SimilarResultsInfo model = this.mModel;
        int modelSimilarResultsVisibility = 0;
        java.lang.CharSequence modelSimilarResultsTitle = null;
        if ((dirtyFlags & 3L) != 0L) {
            if (model != null) {
                // The integer is passed straight to setVisibility without any conversion.
                modelSimilarResultsVisibility = model.getSimilarResultsVisibility();
                modelSimilarResultsTitle = model.getSimilarResultsTitle();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.similarHotelsTitle, modelSimilarResultsTitle);
            this.similarHotelsTitle.setVisibility(modelSimilarResultsVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone meets the mask of 3 used in executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 38 is the only variable id handled; others return false.
        if (38 == variableId) {
            this.setModel((SimilarResultsInfo) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(SimilarResultsInfo model) {
        this.mModel = model;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    private SimilarHotelsTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots: the model is read only through plain getters.
        super(bindingComponent, root, 0, (FitTextView) bindings[1]);
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        this.similarHotelsTitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
