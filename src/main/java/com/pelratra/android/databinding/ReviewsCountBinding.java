/*
 * Shows two strings from a ReviewsLegendViewModel in two TextViews and applies its visibility
 * value to the surrounding LinearLayout. Nothing inside the view model is observed, so the views
 * are refreshed only when setViewModel or invalidateAll marks them dirty and executeBindings reads
 * the three getters.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ReviewsCountBinding extends HotelReviewDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.TextView reviewsCountView;
    @NonNull
    private final android.widget.TextView reviewsLegendView;

    public ReviewsCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReviewsCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed objects and no views handed to the superclass; all three views are kept as
        // private fields here.
        super(bindingComponent, root, 0
            );
        // The cast order follows the bindings array: container in slot 0, legend in slot 1, count
        // in slot 2.
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.reviewsLegendView = (android.widget.TextView) bindings[1];
        this.reviewsLegendView.setTag(null);
        this.reviewsCountView = (android.widget.TextView) bindings[2];
        this.reviewsCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 has no variable; it falls inside mask 0x3, so the first pass pushes values
                // even before a view model is set.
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
        // Only variable id 86 is accepted; other ids return false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.hotel.ReviewsLegendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.details.hotel.ReviewsLegendViewModel ViewModel) {
        // The view model is stored before bit 0x1 is set, so the requested pass sees it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
            notifyPropertyChanged(86);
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
        java.lang.String viewModelReviewsLegend = null;
        // With a null view model these defaults are applied: visibility 0, which Android's View
        // defines as VISIBLE, and null text for both labels.
        int viewModelVisibility = 0;
        com.pelratra.android.streamingsearch.results.details.hotel.ReviewsLegendViewModel viewModel = mViewModel;
        java.lang.String viewModelReviewsCount = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All three getters are read together because any bit in mask 0x3 refreshes all
                // three views at once.
                if (viewModel != null) {
                    // read viewModel.reviewsLegend
                    viewModelReviewsLegend = viewModel.getReviewsLegend();
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                    // read viewModel.reviewsCount
                    viewModelReviewsCount = viewModel.getReviewsCount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The int goes straight to setVisibility; a model returning 8 (View.GONE) hides both
            // labels along with their container.
            this.containerLayout.setVisibility(viewModelVisibility);
            // Null legend or count text from the model is handed to the adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewsLegendView, viewModelReviewsLegend);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewsCountView, viewModelReviewsCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
