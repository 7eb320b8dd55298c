/*
 * Binds a review sort bar to a StaysResultDetailsReviewSortItem. executeBindings copies
 * getSortOptionsText() into the sortOptions text view and, on full invalidation, sets one click
 * listener on the bar that forwards taps to onSortClicked(). Nothing is observed, so the text
 * refreshes only when setViewModel or invalidateAll sets a dirty bit.
 */
package com.pelratra.android.databinding;

import android.view.View;

import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;

/**
 * Binds the review sort bar to a StaysResultDetailsReviewSortItem. Bit 0x1 marks a new view model and 0x2 a
 * full invalidation.
 */
public class ReviewSortBinding extends StayDetailsReviewsSortBarSortItemBinding implements ViewClickListener.ViewClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The sort icon is found by id into slot 2 and receives no bound values.
        sViewsWithIds.put(R.id.sortIcon, 2);
    }
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback202;

    public ReviewSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReviewSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.sortBar.setTag(null);
        this.sortOptions.setTag(null);
        setRootTag(root);
        // Built with source id 1 and routing clicks to _internalCallbackOnClick; it must exist
        // before the first binding pass attaches it.
        mCallback202 = new ViewClickListener(this, 1);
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
        // Only id 86 is accepted; other ids return false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StaysResultDetailsReviewSortItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StaysResultDetailsReviewSortItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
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
        java.lang.CharSequence viewModelSortOptionsText = null;
        com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StaysResultDetailsReviewSortItem viewModel = mViewModel;

        // Mask 0x3 means a new view model or full invalidation re-reads the text; with no view
        // model the view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSortOptionsText()
                    viewModelSortOptionsText = viewModel.getSortOptionsText();
                }
        }
        // The listener never changes and reads mViewModel at click time, so it is set only on full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.sortBar.setOnClickListener(mCallback202);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortOptions, viewModelSortOptionsText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StaysResultDetailsReviewSortItem viewModel = mViewModel;

        // sourceId is not checked because this binding has one callback; a click with no view
        // model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onSortClicked();
        }
    }
}
